package com.privivik.view;

import android.content.Context;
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

/**
 * Freehand strokes are committed to an off-screen bitmap when the finger lifts. The shapes are
 * drawn on top of it.
 */
public class DrawView extends View implements ShapeHandler {

	/**
	 * Static, so all DrawView instances share these shapes. List order is draw order, and the last
	 * element is topmost.
	 */
	public static ArrayList shapes = new ArrayList<>();
	private Bitmap bitmap;
	private Canvas canvas;
	private Path path;
	private Paint bitmapPaint;

	private Paint paint;
	/**
	 * 0 is Color.TRANSPARENT, so strokes start out invisible.
	 */
	private int color = 0;
	private GestureHelper gestureHelper = new GestureHelper(this);
	private TouchPoint touchTracker = new TouchPoint();
	private boolean interactive = true;
	/**
	 * Bits 0x1 and 0x2 are read in reportGeometry.
	 */
	private int flags = 1;
	private int longSide;
	private int shortSide;

	public DrawView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);

		initScreenSize(paramContext);
	}

	/**
	 * Only this constructor creates path and paint, and onDraw and onTouchEvent both need them.
	 */
	public DrawView(Context paramContext, AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
		initPaints();

	}

	private void initScreenSize(Context paramContext) {
		Resources resources = paramContext.getResources();
		setBackgroundColor(Color.TRANSPARENT);

		DisplayMetrics localDisplayMetrics = resources.getDisplayMetrics();
		// Orientation 2 is landscape. In portrait, 1080x1920 gives longSide 1080 and shortSide
		// 1920.
		this.longSide = (resources.getConfiguration().orientation == 2 ? Math
				.max(localDisplayMetrics.widthPixels,
						localDisplayMetrics.heightPixels) : Math.min(
				localDisplayMetrics.widthPixels,
				localDisplayMetrics.heightPixels));

		this.shortSide = (resources.getConfiguration().orientation == 2 ? Math
				.min(localDisplayMetrics.widthPixels,
						localDisplayMetrics.heightPixels) : Math.max(
				localDisplayMetrics.widthPixels,
				localDisplayMetrics.heightPixels));
	}

	public void addShape(Context paramContext, Drawable paramDrawable) {
		Resources resources = paramContext.getResources();
		shapes.add(new ShapeLayer(paramDrawable, resources));

		// Integer division happens before widening, so a width of 301 gives 150.0.
		float centerX = getWidth() / 2;
		float centerY = getHeight() / 2;
		Shape shape = (Shape) shapes.get(shapes.size() - 1);
		shape.load(paramContext, centerX, centerY);
		invalidate();
	}

	public void clearShapes() {
		// Removing the list from itself empties it.
		shapes.removeAll(shapes);
		invalidate();
	}

	public void undoShape() {
		if (shapes.size() > 0) {
			shapes.remove(shapes.size() - 1);
		}
		invalidate();
	}

	protected void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
		// Needs onSizeChanged to have run with a non-zero size. The order is committed strokes,
		// then the live path, then shapes bottom to top.
		paramCanvas.drawBitmap(this.bitmap, 0.0F, 0.0F, this.bitmapPaint);
		paramCanvas.drawPath(this.path, this.paint);
		int k = shapes.size();

		for (int j = 0; j < k; j++) {
			Shape shape = (Shape) shapes.get(j);
			shape.draw(paramCanvas);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		float f1 = event.getX();
		float f2 = event.getY();
		// getAction is not masked, so a second finger's events reach default and skip the gesture
		// helper.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.path.moveTo(f1, f2);
			break;
		case MotionEvent.ACTION_MOVE:
			this.path.lineTo(f1, f2);
			break;
		case MotionEvent.ACTION_UP:
			this.path.lineTo(f1, f2);
			// The stroke is baked into the bitmap and the path reset, so onDraw stops drawing it
			// as live.
			this.canvas.drawPath(this.path, this.paint);
			this.path.reset();
			break;
		default:
			return false;
		}
		invalidate();
		return gestureHelper.onTouchEvent(event);
	}

	public Shape hitTest(TouchPoint touch) {
		float x = touch.getX();
		float y = touch.getY();

		// Walks from the top so the topmost shape under the touch wins. Every element must be a
		// ShapeLayer.
		for (int index = shapes.size() - 1; index >= 0; index--) {
			ShapeLayer layer = (ShapeLayer) shapes.get(index);
			if (layer.contains(x, y)) {
				return layer;
			}
		}
		return null;
	}

	public void select(Shape paramShape, TouchPoint paramTransformTouchPoint) {
		touchTracker.set(paramTransformTouchPoint);
		if (paramShape != null) {
			// After any selection, later freehand strokes draw in transparent colour.
			paint.setColor(Color.TRANSPARENT);
			// Remove-then-add moves the shape to the top of both draw and hit order.
			shapes.remove(paramShape);
			shapes.add(paramShape);
		}
		invalidate();
	}

	public void reportGeometry(Shape shape, ShapeCallback callback) {
		// Bit 0x2 chooses uniform scale, the mean of X and Y (1.0 and 2.0 give 1.5), or separate
		// scales. The default flags of 1 pick uniform.
		callback.set(shape.getCenterX(), shape.getCenterY(), (flags & 0x2) == 0,
				(shape.getScaleX() + shape.getScaleY()) / 2.0F, (flags & 0x2) != 0,
				shape.getScaleX(), shape.getScaleY(), (flags & 0x1) != 0,
				shape.getAngle());
	}

	public boolean transformShape(Shape shape, ShapeCallback callback,
			TouchPoint touch) {
		touchTracker.set(touch);
		// Redraws only when the transform reports a change.
		boolean changed = ((ShapeLayer) shape).applyTransform(callback);
		if (changed) {
			invalidate();
		}
		return changed;

	}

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
	 * Always false.
	 */
	public boolean canSelect(TouchPoint touch, Shape shape) {
		return false;
	}

	private void initPaints() {
		this.path = new Path();
		this.paint = new Paint();
		this.paint.setColor(this.color);
		this.paint.setAntiAlias(true);
		this.paint.setStrokeWidth(10.0f);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeJoin(Paint.Join.ROUND);
		this.paint.setStrokeCap(Paint.Cap.ROUND);

		// 4 is Paint.FILTER_BITMAP_FLAG.
		this.bitmapPaint = new Paint(4);
	}

	protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4) {
		// Zero sizes keep the old bitmap. Any new size allocates a fresh, empty bitmap, which
		// drops committed strokes.
		if ((paramInt1 > 0) && (paramInt2 > 0)) {
			super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
			this.bitmap = Bitmap.createBitmap(paramInt1, paramInt2,
					Bitmap.Config.ARGB_8888);
			this.canvas = new Canvas(this.bitmap);
			return;
		}
	}

}
