package com.privivik.view;

import android.view.MotionEvent;

/**
 * A snapshot of the fingers down. getX/getY is the one finger, or the middle of the first two;
 * spread is the distance between the first two and angle their direction in degrees (screen
 * coordinates, so clockwise is positive, as Canvas.rotate turns).
 */
public class TouchPoint {

	private final float[] xs = new float[2];
	private final float[] ys = new float[2];
	private int count;
	private float x;
	private float y;
	private float spread;
	private float angle;
	private boolean down;

	/**
	 * A lifting finger (ACTION_POINTER_UP) is left out, so the point shows the fingers that stay.
	 */
	public void set(MotionEvent event) {
		int action = event.getActionMasked();
		int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i == skip) {
				continue;
			}
			if (count < 2) {
				xs[count] = event.getX(i);
				ys[count] = event.getY(i);
			}
			count++;
		}
		down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		if (count >= 2) {
			float dx = xs[1] - xs[0];
			float dy = ys[1] - ys[0];
			x = (xs[0] + xs[1]) / 2;
			y = (ys[0] + ys[1]) / 2;
			spread = (float) Math.hypot(dx, dy);
			angle = (float) Math.toDegrees(Math.atan2(dy, dx));
		} else {
			x = count > 0 ? xs[0] : 0;
			y = count > 0 ? ys[0] : 0;
			spread = 0;
			angle = 0;
		}
	}

	public void set(TouchPoint other) {
		count = other.count;
		x = other.x;
		y = other.y;
		spread = other.spread;
		angle = other.angle;
		down = other.down;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getCount() {
		return count;
	}

	public boolean isMulti() {
		return count >= 2;
	}

	public float getSpread() {
		return spread;
	}

	public float getAngle() {
		return angle;
	}

	public boolean isDown() {
		return down;
	}
}
