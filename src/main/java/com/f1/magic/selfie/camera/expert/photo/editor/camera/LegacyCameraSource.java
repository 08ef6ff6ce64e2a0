/*
 * Answers camera queries without enumerating cameras. It reports at most one back-facing camera,
 * and only when the package manager lists the camera feature. It ignores cameraId and calls
 * Camera.open() with no id. Camera info is fixed rather than queried.
 */
package com.f1.magic.selfie.camera.expert.photo.editor.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * CameraSource implementation for API levels below 9, where only
 * a single back facing camera is reported.
 */
public class LegacyCameraSource implements CameraSource {

	private final Context context;

	public LegacyCameraSource(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCameraCount() {
		// Zero when the camera feature is absent, so callers then see no cameras at all.
		return hasCameraFeature() ? 1 : 0;
	}

	@Override
	public Camera openCamera(int cameraId) {
		return Camera.open();
	}

	@Override
	public boolean hasFacingCamera(int facing) {
		return (facing == Camera.CameraInfo.CAMERA_FACING_BACK) ? 
				hasCameraFeature() : false;
	}

	@Override
	public void getCameraInfo(int cameraId, CameraInfoHolder info) {
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Fixed at 90 for every id, so CameraFacade yields a display orientation of 90 at rotation
		// 0 and 0 at rotation 90.
		info.orientation = 90;
	}
	
	private boolean hasCameraFeature() {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}
}
