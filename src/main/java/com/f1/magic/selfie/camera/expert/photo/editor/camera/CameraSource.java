package com.f1.magic.selfie.camera.expert.photo.editor.camera;

import android.hardware.Camera;

/**
 * Defines methods to retrieve cameras and information about them.
 */
public interface CameraSource {

	/**
	 * Returns the number of available cameras.
	 */
	int getCameraCount();
	
	/**
	 * Opens a camera.
	 * @param cameraId the camera id to open
	 */
	Camera openCamera(int cameraId);
	
	/**
	 * Checks if a camera faces the given direction.
	 * 
	 * @param facing direction the camera is facing
	 * @return true if the device has a camera facing in the direction specified
	 */
	boolean hasFacingCamera(int facing);
	
	/**
	 * Retrieves information about a camera.
	 * 
	 * @param cameraId the camera id
	 * @param info the object where the information will be placed
	 */
	void getCameraInfo(int cameraId, CameraInfoHolder info);
}
