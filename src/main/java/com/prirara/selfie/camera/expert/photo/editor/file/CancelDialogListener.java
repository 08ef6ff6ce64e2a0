/*
 * Click handler that only dismisses the dialog it was built with; DeleteClickListener attaches it
 * to that dialog's no button.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final DeleteClickListener parent;
	private final Dialog dialog;

	CancelDialogListener(DeleteClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	public void onClick(View view) {
		dialog.dismiss();
	}
}
