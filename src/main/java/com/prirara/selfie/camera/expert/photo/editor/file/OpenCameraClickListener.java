/*
 * Opens Camera_Act from Last_Act once storage and camera permissions are granted, then finishes
 * the current screen.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.content.Intent;
import android.view.View;

class OpenCameraClickListener implements View.OnClickListener {
	final Last_Act activity;

	OpenCameraClickListener(Last_Act act) {
		this.activity = act;
	}

	public void onClick(View view) {
		// The && means camera permission is asked only after storage permission returns true; if
		// either is false, nothing else happens.
		if (this.activity.requestStoragePermission()
				&& this.activity.requestCameraPermission()) {
			Intent cameraIntent = new Intent(this.activity, Camera_Act.class);
			this.activity.startActivity(cameraIntent);
			this.activity.overridePendingTransition(
					com.f1.magic.selfie.camera.expert.photo.editor.R.anim.anim1s,
					com.f1.magic.selfie.camera.expert.photo.editor.R.anim.anim2s);
			this.activity.finish();
		}
	}
}
