/*
 * Answers camera queries from the platform's multi-camera API: counts and ids come straight from
 * Camera, and info is copied field by field into the caller's CameraInfoHolder. Facing checks scan
 * ids from 0 upward and stop at the first match.
 */
package com.f1.magic.selfie.camera.expert.photo.editor.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;

/**
 * CameraSource implementation for API level 9 and onwards.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ModernCameraSource implements CameraSource {

	@Override
	public int getCameraCount() {
		return Camera.getNumberOfCameras();
	}

	@Override
	public Camera openCamera(int cameraId) {
		return Camera.open(cameraId);
	}

	@Override
	public boolean hasFacingCamera(int facing) {
		return findCameraId(facing) != -1;
	}

	@Override
	public void getCameraInfo(int cameraId, CameraInfoHolder holder) {
		CameraInfo info = new CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		holder.facing = info.facing;
		holder.orientation = info.orientation;
	}
	
	// Searches for a particular camera with a given facing
	private int findCameraId(int facing) {
		int numberOfCameras = Camera.getNumberOfCameras();
		// One CameraInfo is reused for every id; each getCameraInfo call overwrites its fields.
		CameraInfo cameraInfo = new CameraInfo();
		for (int id = 0; id < numberOfCameras; id++) {
			Camera.getCameraInfo(id, cameraInfo);
			if (cameraInfo.facing == facing) return id;
		}
		// -1 means no camera has that facing, which hasFacingCamera turns into false.
		return -1;
	}
}
