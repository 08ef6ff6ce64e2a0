/*
 * Takes the photo as soon as the autofocus pass reports back, whether or not focusing succeeded.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
	final Camera_Act cameraActivity;
	AutoFocusListener(Camera_Act cameraActivity) {
		this.cameraActivity = cameraActivity;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		cameraActivity.takePhoto();
	}
}
