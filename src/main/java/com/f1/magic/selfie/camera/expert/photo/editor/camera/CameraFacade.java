package com.f1.magic.selfie.camera.expert.photo.editor.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

/**
 * Utility for working with cameras by facing directions
 * instead of id's.
 */
public class CameraFacade {

	private final CameraSource source;
	
	/**
	 * Constructs a CameraFacade choosing the implementation of
	 * CameraSource based on the current API level.  
	 * 
	 * @param context context to use for the older camera implementation
	 */
	public CameraFacade(Context context) {
		// GINGERBREAD is API 9, the first level with Camera.getNumberOfCameras and
		// Camera.open(int); older devices get the single camera source.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			source = new ModernCameraSource();
		} else {
			source = new LegacyCameraSource(context);
		}
	}
	
	/**
	 * @return the number of available cameras
	 * @see CameraSource#getCameraCount()
	 */	
	public int getCameraCount() {
		return source.getCameraCount();
	}
	
	/**
	 * Opens a camera.
	 * 
	 * @see CameraSource#openCamera(int)
	 */
	public Camera openCamera(int cameraId) {
		return source.openCamera(cameraId);
	}
	
	/**
	 * @return true if a front facing camera is available
	 * @see CameraSource#hasFacingCamera(int)
	 */
	public boolean hasFrontCamera() {
		return source.hasFacingCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}
	
	/**
	 * @return true if a back facing camera is available
	 * @see CameraSource#hasFacingCamera(int)
	 */
	public boolean hasBackCamera() {
		return source.hasFacingCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
	}
	
	/**
	 * @see CameraSource#getCameraInfo(int, CameraInfoHolder)
	 */
	public void getCameraInfo(int cameraId, CameraInfoHolder info) {
		source.getCameraInfo(cameraId, info);
	}
	
	/**
	 * Computes the rotation the camera preview needs to match the current
	 * display rotation.
	 * 
	 * @param activity the activity whose display rotation is used
	 * @param cameraId the id of the camera you are dealing with
	 * @return the angle the camera preview must be rotated to match the display
	 * @see #getCameraInfo(int, CameraInfoHolder)
	 */
	public int getDisplayOrientation(Activity activity, int cameraId) {
		int rotation = getDisplayRotation(activity);
		CameraInfoHolder info = new CameraInfoHolder();
		getCameraInfo(cameraId, info);
		// Front cameras are mirrored, so the display rotation is added instead of subtracted. A
		// front camera with orientation 270 at rotation 90 gives (90 + 270) % 360 = 0. A back
		// camera with orientation 90 at rotation 270 gives (90 - 270 + 360) % 360 = 180.
		return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT 
				? (rotation + info.orientation) % 360
				: (info.orientation - rotation + 360) % 360;
	}

	private int getDisplayRotation(Activity activity) {
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		// Any rotation value not listed falls through to 0 degrees.
		default:
		case Surface.ROTATION_0: return 0;
		case Surface.ROTATION_90: return 90;
		case Surface.ROTATION_180: return 180;
		case Surface.ROTATION_270: return 270;
		}
	}
}
