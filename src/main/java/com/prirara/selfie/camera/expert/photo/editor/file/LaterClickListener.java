package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog button handler owned by a DoubleTapDeleteListener; it calls undoShape() on the owner's drawView
 * before dismissing the dialog.
 */
class LaterClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	final DoubleTapDeleteListener owner;
	LaterClickListener(DoubleTapDeleteListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		owner.activity.drawView.undoShape();
		dialog.dismiss();
	}

}
