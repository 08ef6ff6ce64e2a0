package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the permission dialog and asks again for the permissions, in the order the screen's
 * camera button asks them.
 */
class GrantPermissionClickListener implements View.OnClickListener {
	final Last_Act activity;
	private final Dialog dialog;

	GrantPermissionClickListener(Last_Act activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if (activity.requestStoragePermission()) {
			activity.requestCameraPermission();
		}
	}
}
