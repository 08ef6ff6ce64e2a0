package com.privivik.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed by its centre, scaled and turned about that centre. The DrawDefaults limits
 * are in dp (pixels times the display density) and bound the shown size: at most maxWidth by
 * maxHeight, and never smaller than minWidth by minHeight on both sides at once. With separate X
 * and Y scales each side is bounded on its own.
 */
public class ShapeLayer implements Shape {

	private final Drawable drawable;
	private final float density;
	/**
	 * The drawable's own size, set by load.
	 */
	private int width;
	private int height;
	private float centerX;
	private float centerY;
	private float scaleX = 1.0F;
	private float scaleY = 1.0F;
	/**
	 * Degrees, clockwise on screen as Canvas.rotate turns.
	 */
	private float angle;

	public ShapeLayer(Drawable drawable, Resources resources) {
		this.drawable = drawable;
		this.density = resources.getDisplayMetrics().density;
	}

	/**
	 * Centres the shape on x,y, unturned, at its intrinsic size brought within the limits. A
	 * drawable with no intrinsic size takes the largest size.
	 */
	public void load(Context context, float x, float y) {
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
		if (width <= 0 || height <= 0) {
			width = Math.max(1, (int) maxWidth());
			height = Math.max(1, (int) maxHeight());
		}
		drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
		centerX = x;
		centerY = y;
		scaleX = scaleY = clamp(1.0F, minScale(), maxScale());
		angle = 0;
	}

	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(centerX, centerY);
		canvas.rotate(angle);
		canvas.scale(scaleX, scaleY);
		drawable.draw(canvas);
		canvas.restore();
	}

	/**
	 * Turns the point back around the centre by the angle, then compares it with the half sides
	 * of the scaled box.
	 */
	public boolean contains(float x, float y) {
		double a = Math.toRadians(-angle);
		double cos = Math.cos(a);
		double sin = Math.sin(a);
		float dx = x - centerX;
		float dy = y - centerY;
		double ux = dx * cos - dy * sin;
		double uy = dx * sin + dy * cos;
		return Math.abs(ux) <= width * scaleX / 2 && Math.abs(uy) <= height * scaleY / 2;
	}

	/**
	 * Takes the centre, the scale the callback asks to update (clamped to the limits) and the
	 * angle if asked. True when any of them changed.
	 */
	public boolean applyTransform(ShapeCallback callback) {
		float sx = scaleX;
		float sy = scaleY;
		float a = angle;
		if (callback.isUpdateScale()) {
			sx = sy = clamp(callback.getScale(), minScale(), maxScale());
		} else if (callback.isUpdateScaleXY()) {
			sx = clamp(callback.getScaleX(), minWidth() / width, maxWidth() / width);
			sy = clamp(callback.getScaleY(), minHeight() / height, maxHeight() / height);
		}
		if (callback.isUpdateAngle()) {
			a = callback.getAngle();
		}
		boolean changed = callback.getX() != centerX || callback.getY() != centerY
				|| sx != scaleX || sy != scaleY || a != angle;
		centerX = callback.getX();
		centerY = callback.getY();
		scaleX = sx;
		scaleY = sy;
		angle = a;
		return changed;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getAngle() {
		return angle;
	}

	/**
	 * Uniform scale below which both sides would be under their minimums.
	 */
	private float minScale() {
		return Math.min(minWidth() / width, minHeight() / height);
	}

	/**
	 * Uniform scale above which a side would be over its maximum.
	 */
	private float maxScale() {
		return Math.min(maxWidth() / width, maxHeight() / height);
	}

	private float minWidth() {
		return DrawDefaults.minWidth * density;
	}

	private float minHeight() {
		return DrawDefaults.minHeight * density;
	}

	private float maxWidth() {
		return DrawDefaults.maxWidth * density;
	}

	private float maxHeight() {
		return DrawDefaults.maxHeight * density;
	}

	private static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
