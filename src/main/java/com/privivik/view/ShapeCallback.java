package com.privivik.view;

/**
 * A shape's geometry: centre, scale (uniform, or separate X and Y) and angle in degrees. The
 * update flags say which of the scales and whether the angle are meant to be applied.
 */
public class ShapeCallback {

	private float x;
	private float y;
	private boolean updateScale;
	private float scale;
	private boolean updateScaleXY;
	private float scaleX;
	private float scaleY;
	private boolean updateAngle;
	private float angle;

	public void set(float x, float y, boolean updateScale, float scale,
			boolean updateScaleXY, float scaleX, float scaleY,
			boolean updateAngle, float angle) {
		this.x = x;
		this.y = y;
		this.updateScale = updateScale;
		this.scale = scale;
		this.updateScaleXY = updateScaleXY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.updateAngle = updateAngle;
		this.angle = angle;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isUpdateScale() {
		return updateScale;
	}

	public float getScale() {
		return scale;
	}

	public boolean isUpdateScaleXY() {
		return updateScaleXY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public boolean isUpdateAngle() {
		return updateAngle;
	}

	public float getAngle() {
		return angle;
	}
}
