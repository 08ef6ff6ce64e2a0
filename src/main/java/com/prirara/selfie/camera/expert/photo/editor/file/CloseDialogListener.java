/*
 * Click handler that dismisses the dialog passed to its constructor and changes nothing else on
 * the Last_Act screen.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	final Last_Act activity;
	private final Dialog dialog;

	CloseDialogListener(Last_Act act, Dialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}
	public void onClick(View view) {
		dialog.dismiss();
	}
}
