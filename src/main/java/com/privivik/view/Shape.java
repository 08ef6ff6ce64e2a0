package com.privivik.view;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Something DrawView places, draws and transforms: a centre, scales and an angle in degrees.
 */
public interface Shape {

	void load(Context context, float x, float y);

	void draw(Canvas canvas);

	float getCenterX();

	float getCenterY();

	float getScaleX();

	float getScaleY();

	float getAngle();

	boolean contains(float x, float y);

	boolean applyTransform(ShapeCallback callback);
}
