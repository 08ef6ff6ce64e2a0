/*
 * Click handler for a dialog shown by Camera_Act: a tap dismisses the dialog given to the
 * constructor and changes nothing else.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final Camera_Act activity;
	private final Dialog dialog;

	DismissDialogClickListener(Camera_Act act, Dialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
