/*
 * Quarter-turn rotations, each carrying its angle in degrees, which getAngle returns.
 */
package com.pritenia.bitmap;

public enum Rotation {
	ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270);
	
	private final int degrees;
	private Rotation(int degrees) { this.degrees = degrees;}
	public int getAngle() { return degrees;}
}
