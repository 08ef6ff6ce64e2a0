/*
 * Checks ShapeLayer geometry: touch events from event() drive a laid-out DrawView through a drag
 * and a two-finger turn and scale, the drawn bitmap is compared with contains() point by point,
 * and load() and applyTransform() are checked against the size limits.
 */
package com.privivik.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shape rules stickers and text rest on: hit test after a turn and scale, size bounds. */
@RunWith(RobolectricTestRunner.class)
public class ShapeRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void hitTestFollowsTheTurnedScaledShape() {
		DrawView view = new DrawView(context, null);
		view.layout(0, 0, 400, 400);
		// shapes is static, so clearing it makes the new box index 0 whatever ran before.
		DrawView.shapes.clear();
		view.addShape(context, box(100, 40));
		ShapeLayer shape = (ShapeLayer) DrawView.shapes.get(0);
		assertEquals(200, shape.getCenterX(), 0);

		touch(view, MotionEvent.ACTION_DOWN, 20, 20); // empty space: nothing moves
		touch(view, MotionEvent.ACTION_MOVE, 80, 80);
		touch(view, MotionEvent.ACTION_UP, 80, 80);
		assertEquals(200, shape.getCenterX(), 0);

		// Two fingers 40 apart across, then 80 apart down-right: twice the size, turned 45 degrees.
		float d = (float) (40 / Math.sqrt(2));
		// The first finger lands inside the box; the second arrives in a move carrying two
		// pointers, 40 to its right.
		touch(view, MotionEvent.ACTION_DOWN, 180, 200);
		touch(view, MotionEvent.ACTION_MOVE, 180, 200, 220, 200);
		// d is 28.28, so the fingers are 80 apart along a 45 degree line, their midpoint still
		// 200, 200.
		touch(view, MotionEvent.ACTION_MOVE, 200 - d, 200 - d, 200 + d, 200 + d);
		touch(view, MotionEvent.ACTION_UP, 200 - d, 200 - d);
		assertEquals(2, shape.getScaleX(), 0.001);
		assertEquals(45, shape.getAngle(), 0.01);
		assertEquals(200, shape.getCenterY(), 0.01);

		// The 200 x 80 box now runs down-right: the hit test agrees with what is drawn.
		Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(drawn));
		// In the box's own frame 260, 260 lies 84.85 along the long axis, within the half-length
		// 100; 260, 140 lies 84.85 across it, past the half-height 40; 275, 275 lies 106.07 along
		// it, past 100.
		assertTrue(shape.contains(260, 260));
		assertNotEquals(0, Color.alpha(drawn.getPixel(260, 260)));
		assertFalse(shape.contains(260, 140));
		assertEquals(0, Color.alpha(drawn.getPixel(260, 140)));
		assertFalse(shape.contains(275, 275));
		assertEquals(0, Color.alpha(drawn.getPixel(275, 275)));
	}

	@Test
	public void sizeStaysWithinBounds() {
		ShapeLayer shape = new ShapeLayer(box(1000, 100), context.getResources());
		shape.load(context, 50, 60);
		assertEquals(250, 1000 * shape.getScaleX(), 0.01); // loaded within the largest size
		assertEquals(25, 100 * shape.getScaleY(), 0.01);

		shape = new ShapeLayer(box(100, 40), context.getResources());
		shape.load(context, 50, 60);
		assertEquals(100, 100 * shape.getScaleX(), 0.01);
		ShapeCallback c = new ShapeCallback();
		// A request with 10 would make the box 1000 wide but stops at 250, the largest width seen
		// above; repeating it changes nothing and returns false.
		c.set(50, 60, true, 10, false, 0, 0, true, 0);
		assertTrue(shape.applyTransform(c));
		assertEquals(250, 100 * shape.getScaleX(), 0.01);
		assertFalse(shape.applyTransform(c)); // already there: no change
		// With 0.01 the width stops at 50 and the height follows at the same factor 0.5.
		c.set(50, 60, true, 0.01F, false, 0, 0, true, 0);
		assertTrue(shape.applyTransform(c));
		assertEquals(50, 100 * shape.getScaleX(), 0.01);
		assertEquals(20, 40 * shape.getScaleY(), 0.01);
	}

	/**
	 * Red paint gives drawn pixels a nonzero alpha, which tells the box from empty space.
	 */
	private static ShapeDrawable box(int w, int h) {
		ShapeDrawable d = new ShapeDrawable();
		d.getPaint().setColor(Color.RED);
		d.setIntrinsicWidth(w);
		d.setIntrinsicHeight(h);
		return d;
	}

	private static void touch(DrawView view, int action, float... xy) {
		MotionEvent e = event(0, 0, action, 0, 0, xy);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger event with one pointer per x, y pair, each moved by (offX, offY). */
	public static MotionEvent event(long downTime, long time, int action, float offX, float offY, float... xy) {
		// A trailing unpaired value in xy is ignored; pointer ids run 0 to n - 1 in the given
		// order.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			p[i] = new MotionEvent.PointerProperties();
			p[i].id = i;
			p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			c[i] = new MotionEvent.PointerCoords();
			c[i].x = xy[2 * i] + offX;
			c[i].y = xy[2 * i + 1] + offY;
		}
		return MotionEvent.obtain(downTime, time, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
