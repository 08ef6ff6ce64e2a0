package com.f1.magic.selfie.camera.expert.photo.editor.camera;

/**
 * A JavaBean used to contain information about a camera. 
 */
public class CameraInfoHolder {

	/**
	 * If a camera faces the same direction the screen is pointing to
	 * or if it faces the opposite direction.
	 */
    public int facing;
    
    /**
     * The camera orientation in degrees.
     */
    public int orientation;
}
