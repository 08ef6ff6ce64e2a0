/*
 * Takes the picture once the camera's autofocus run ends, successful or not, then hides
 * Camera_Act's captureOverlay view.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.hardware.Camera;
import android.view.View;

class AutoFocusListener2 implements Camera.AutoFocusCallback {
	final Camera_Act activity;

	AutoFocusListener2(Camera_Act act) {
		this.activity = act;
	}

	public void onAutoFocus(boolean success, Camera camera) {
		this.activity.takePhoto();
		this.activity.captureOverlay.setVisibility(View.GONE);
	}
}
