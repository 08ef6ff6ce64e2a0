/*
 * Drawing surface that records freehand strokes into an offscreen bitmap and draws movable shape
 * layers on top of them. Touch events extend a Path and, on release, commit it to the bitmap
 * through strokeCanvas; each event then goes to a GestureHelper, which calls back through the
 * ShapeHandler methods to find, select, measure and transform shapes. The shape list is static, so
 * every DrawView shares it, and its order is the drawing order, with the last shape on top.
 * onSizeChanged must create the bitmap before onDraw runs.
 */
package com.privivik.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawView extends View implements ShapeHandler {

	/**
	 * Raw static list shared by all instances; each entry is cast to Shape or ShapeLayer when
	 * read.
	 */
	public static ArrayList shapes = new ArrayList<>();
	private Bitmap bitmap;
	private Canvas strokeCanvas;
	private Path path;
	private Paint bitmapPaint;

	private Paint paint;
	private int color = 0;
	/**
	 * This view is the gesture helper's handler, so gesture results come back through findShape,
	 * selectShape and transformShape.
	 */
	private GestureHelper gestureHelper = new GestureHelper(this);
	private TouchPoint touchTracker = new TouchPoint();
	private boolean interactive = true;
	/**
	 * Bits 0x1 and 0x2 choose the options reportGeometry passes; the value 1 sets only bit 0x1.
	 */
	private int flags = 1;
	private int screenWidth;
	private int screenHeight;

	public DrawView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initScreenSize(context);
	}

	public DrawView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// The path and paints are built here, after the chained constructor has set the background
		// and screen size.
		initPaints();

	}

	private void initScreenSize(Context context) {
		Resources resources = context.getResources();
		setBackgroundColor(Color.TRANSPARENT);

		DisplayMetrics metrics = resources.getDisplayMetrics();
		// In portrait, 1080x1920 gives screenWidth 1080 and screenHeight 1920.
		this.screenWidth = (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math
				.max(metrics.widthPixels,
						metrics.heightPixels) : Math.min(
				metrics.widthPixels,
				metrics.heightPixels));

		// Height takes the opposite choice from width, so the pair follows orientation whatever
		// order the metrics use; in landscape, 1080x1920 metrics give 1920x1080.
		this.screenHeight = (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math
				.min(metrics.widthPixels,
						metrics.heightPixels) : Math.max(
				metrics.widthPixels,
				metrics.heightPixels));
	}

	public void addShape(Context context, Drawable drawable) {
		Resources resources = context.getResources();
		shapes.add(new ShapeLayer(drawable, resources));

		// Integer division happens before widening, so an odd width such as 1081 gives a center of
		// 540.
		float centerX = getWidth() / 2;
		float centerY = getHeight() / 2;
		// The layer just added is last in the list, so it is loaded at the view center and drawn
		// on top.
		Shape shape = (Shape) shapes.get(shapes.size() - 1);
		shape.load(context, centerX, centerY);
		invalidate();
	}

	public void clearShapes() {
		shapes.removeAll(shapes);
		invalidate();
	}

	public void undoShape() {
		// Removes the most recent, topmost shape; on an empty list it only redraws.
		if (shapes.size() > 0) {
			shapes.remove(shapes.size() - 1);
		}
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Layering order: committed strokes, then the stroke in progress, then shapes in list
		// order.
		canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, this.bitmapPaint);
		canvas.drawPath(this.path, this.paint);
		int count = shapes.size();

		for (int i = 0; i < count; i++) {
			Shape shape = (Shape) shapes.get(i);
			shape.draw(canvas);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Only down, move and up are handled; any other action returns false without redrawing or
		// reaching the gesture helper.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.path.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			this.path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			this.path.lineTo(x, y);
			// On release the stroke is painted into the bitmap for good and the path is cleared,
			// so from then on onDraw shows it from the bitmap.
			this.strokeCanvas.drawPath(this.path, this.paint);
			this.path.reset();
			break;
		default:
			return false;
		}
		invalidate();
		// The gesture helper's result is returned, so it decides whether later events of this
		// gesture are still delivered.
		return gestureHelper.onTouchEvent(event);
	}

	public Shape hitTest(TouchPoint touch) {
		float x = touch.getX();
		float y = touch.getY();

		// Scans from the end because later shapes are drawn on top, so the first hit is the
		// topmost one.
		for (int index = shapes.size() - 1; index >= 0; index--) {
			ShapeLayer layer = (ShapeLayer) shapes.get(index);
			if (layer.contains(x, y)) {
				return layer;
			}
		}
		return null;
	}

	public void select(Shape shape, TouchPoint touch) {
		touchTracker.set(touch);
		if (shape != null) {
			// The selected shape moves to the end of the list so it draws above the others and
			// wins later hit tests; the stroke paint is also made transparent.
			paint.setColor(Color.TRANSPARENT);
			shapes.remove(shape);
			shapes.add(shape);
		}
		invalidate();
	}

	public void reportGeometry(Shape shape, ShapeCallback callback) {
		// With flags at 1, bit 0x2 is clear, so the uniform-scale slot is enabled and gets the
		// mean of both scales (1.2 and 0.8 give 1.0), while the separate-scale slot is disabled;
		// bit 0x1 sets the flag passed with the angle.
		callback.set(shape.getCenterX(), shape.getCenterY(), (flags & 0x2) == 0,
				(shape.getScaleX() + shape.getScaleY()) / 2.0F, (flags & 0x2) != 0,
				shape.getScaleX(), shape.getScaleY(), (flags & 0x1) != 0,
				shape.getAngle());
	}

	public boolean transformShape(Shape shape, ShapeCallback callback,
			TouchPoint touch) {
		touchTracker.set(touch);
		// Redraws only when applyTransform reports a change, and returns that result to the
		// gesture helper.
		boolean changed = ((ShapeLayer) shape).applyTransform(callback);
		if (changed) {
			invalidate();
		}
		return changed;

	}

	/**
	 * The Object overloads below satisfy ShapeHandler by casting and forwarding to the typed
	 * methods.
	 */
	@Override
	public Object findShape(TouchPoint touch) {
		return hitTest(touch);
	}

	@Override
	public void selectShape(Object shape, TouchPoint touch) {
		select((Shape) shape, touch);
	}

	@Override
	public void reportGeometry(Object shape, ShapeCallback callback) {
		reportGeometry(((Shape) shape), callback);
	}

	@Override
	public boolean canSelect(TouchPoint touch, Object shape) {
		return canSelect(touch, ((Shape) shape));
	}

	@Override
	public boolean transformShape(Object shape, ShapeCallback callback,
			TouchPoint touchPoint) {
		return transformShape(((Shape) shape), callback, touchPoint);
	}

	/**
	 * Returns false for every touch and shape.
	 */
	public boolean canSelect(TouchPoint touch, Shape shape) {
		return false;
	}

	private void initPaints() {
		this.path = new Path();
		this.paint = new Paint();
		// The color starts at 0, which is fully transparent in ARGB, so strokes drawn with this
		// paint are invisible while it stays 0.
		this.paint.setColor(this.color);
		this.paint.setAntiAlias(true);
		this.paint.setStrokeWidth(10.0f);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeJoin(Paint.Join.ROUND);
		this.paint.setStrokeCap(Paint.Cap.ROUND);

		// The filter flag smooths the bitmap when it is drawn scaled.
		this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	protected void onSizeChanged(int w, int h, int oldw,
			int oldh) {
		// Bitmap.createBitmap rejects zero or negative sizes, so allocation waits for a real size;
		// each resize replaces the bitmap, which drops earlier strokes.
		if ((w > 0) && (h > 0)) {
			super.onSizeChanged(w, h, oldw, oldh);
			this.bitmap = Bitmap.createBitmap(w, h,
					Bitmap.Config.ARGB_8888);
			this.strokeCanvas = new Canvas(this.bitmap);
			return;
		}
	}

}
