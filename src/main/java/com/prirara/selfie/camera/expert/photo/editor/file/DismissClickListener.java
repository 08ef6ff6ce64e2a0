/*
 * Button handler that only dismisses the dialog it was built with; that dialog belongs to a
 * DoubleTapDeleteListener.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final DoubleTapDeleteListener owner;
	DismissClickListener(DoubleTapDeleteListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
