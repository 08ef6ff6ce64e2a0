package com.prirara.selfie.camera.expert.photo.editor.file;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.widget.Toast;

import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.f1.magic.selfie.camera.expert.photo.editor.camera.CameraInfoHolder;

import java.util.List;

class CameraSwitcher {
	final Camera_Act activity;
	Camera camera = null;

	CameraSwitcher(Camera_Act act) {
		this.activity = act;
	}

	public void closeCamera() {
		releaseCamera();
	}

	/**
	 * Moves to the next camera index and wraps at the camera count. With two cameras, 0 becomes 1
	 * and 1 becomes 0.
	 */
	public void switchCamera() {
		releaseCamera();
		Camera temporaryCamera = openCamera((this.activity.cameraId + 1)
				% this.activity.myCameraFacade.getCameraCount());
		this.activity.cameraId = (this.activity.cameraId + 1)
				% this.activity.myCameraFacade.getCameraCount();
		if (temporaryCamera != null) {
			temporaryCamera.release();
		}
		startPreview(this.activity.cameraId);
	}

	@SuppressLint("InlinedApi")
	final void startPreview(int cameraIndex) {
		List<String> modes = null;
		Camera.Parameters params = null;
		try {
			camera = openCamera(cameraIndex);
			params = camera.getParameters();
		} catch (Exception e) {
			// The camera could not be opened (busy or missing): say so, use no camera, and let
			// the switch button try the other one.
			Toast.makeText(this.activity, "Please Try Again...", Toast.LENGTH_SHORT).show();
			this.activity.canSwitchCamera = true;
			return;
		}
		try {
			// Flash mode and icon are set only for index 0. Every other index just shows the col_8
			// icon.
			if (this.activity.cameraId == 0) {
				if (this.activity.hasFlash) {
					if (camera != null) {
						params = camera
								.getParameters();
						modes = params.getSupportedFlashModes();
					}
					if (this.activity.flashAuto
							&& modes.contains("auto")) {
						params.setFlashMode("auto");
						this.activity.flashButton
								.setImageResource(R.drawable.col_7);
					} else if (this.activity.flashOn
							&& modes.contains("on")) {
						params.setFlashMode("on");
						this.activity.flashButton
								.setImageResource(R.drawable.col_10);
					} else if (this.activity.flashOff
							&& modes.contains("off")) {
						this.activity.flashButton
								.setImageResource(R.drawable.col_9);
						params.setFlashMode("off");
					}
				}
			} else {
				this.activity.flashButton.setImageResource(R.drawable.col_8);
			}
		} catch (Exception e) {
		}
		try {
			camera.setParameters(params);
			params.setPreviewSize(720, 480);

			if (params.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}
			// Applied again for the preview size and focus mode; a camera that refuses them keeps
			// the flash mode applied above.
			camera.setParameters(params);
		} catch (Exception e) {
		}
		try {
			int orientation = this.activity.myCameraFacade.getDisplayOrientation(this.activity, this.activity.cameraId);
			CameraInfoHolder cameraInfoHolder = new CameraInfoHolder();
			this.activity.myCameraFacade.getCameraInfo(this.activity.cameraId, cameraInfoHolder);

			// Front-facing cameras are passed to the GPU view as mirrored.
			boolean mirrored = cameraInfoHolder.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
			this.activity.gpuImage.setUpCamera(camera, orientation, mirrored, false);
		} catch (Exception e) {
		}
		try {
			// canSwitchCamera becomes true only after this half-second pause, and only if the
			// sleep is not interrupted.
			Thread.sleep(500);
			this.activity.canSwitchCamera = true;
		} catch (InterruptedException err) {
			err.printStackTrace();
		}
	}

	/**
	 * Returns null when myCameraFacade.openCamera throws.
	 */
	private Camera openCamera(int cameraIndex) {
		Camera camera = null;
		try {
			camera = this.activity.myCameraFacade.openCamera(cameraIndex);
		} catch (Exception error) {
		}
		return camera;
	}

	/**
	 * Clears the preview callback before release and leaves the field null; with no camera open
	 * there is nothing to release.
	 */
	private void releaseCamera() {
		if (camera == null) {
			return;
		}
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;
	}
}
