/*
 * Opens a confirmation dialog when the delete control is tapped, wiring its yes button to
 * ConfirmDeleteListener and its no button to CancelDialogListener.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
	final Last_Act activity;
	private final File file;

	DeleteClickListener(Last_Act act, File file) {
		this.activity = act;
		this.file = file;
	}
	public void onClick(View view) {

		final Dialog dialog = new Dialog(this.activity,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// The title bar must be removed before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(com.f1.magic.selfie.camera.expert.photo.editor.R.layout.are_you_sure);
		// A transparent window background lets only the are_you_sure layout show over the
		// fullscreen theme.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touches outside do not cancel it, so one of the two buttons must be used.
		dialog.setCanceledOnTouchOutside(false);
		Button yes = (Button) dialog
				.findViewById(com.f1.magic.selfie.camera.expert.photo.editor.R.id.button1234);
		Button no = (Button) dialog
				.findViewById(com.f1.magic.selfie.camera.expert.photo.editor.R.id.button5678);
		RelativeLayout dialogLayout = (RelativeLayout) dialog
				.findViewById(com.f1.magic.selfie.camera.expert.photo.editor.R.id.lin_dialog_anim);
		// The dialog content animates in with anim1s, the same animation used for the screen
		// transition after a delete.
		dialogLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), com.f1.magic.selfie.camera.expert.photo.editor.R.anim.anim1s));
		// The yes handler receives the directory but not the dialog; it ends the activity rather
		// than dismissing the dialog itself.
		yes.setOnClickListener(new ConfirmDeleteListener(this, file));
		no.setOnClickListener(new CancelDialogListener(this, dialog));
		dialog.show();
		// isEnabled ends up false after the dialog is shown, whatever its value before.
		if (this.activity.isEnabled) {
			this.activity.isEnabled = false;
		}
	}
}
