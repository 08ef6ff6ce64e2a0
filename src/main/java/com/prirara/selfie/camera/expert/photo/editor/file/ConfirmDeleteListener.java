/*
 * Handles the yes button of the delete dialog: it removes the activity's saved file, asks the
 * media scanner to rescan its path, then closes the screen.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ConfirmDeleteListener implements View.OnClickListener {
	final DeleteClickListener parent;
	private final File file;

	ConfirmDeleteListener(DeleteClickListener parent, File file) {
		this.parent = parent;
		this.file = file;
	}
	public void onClick(View view) {
		if (this.parent.activity.savedFile.exists()) {
			this.parent.activity.savedFile.delete();
			// The scan broadcast lets the media store drop the deleted image; its path is
			// file/appName/imageFileName, built from static MagicApplication values.
			this.parent.activity
					.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.fromFile(new File(
											file,
											MagicApplication.appName
													+ "/"
													+ MagicApplication.imageFileName))));
		}
		// Reached whether or not a file was deleted, so yes closes the screen either way.
		this.parent.activity.finish();
		this.parent.activity
				.overridePendingTransition(
						com.f1.magic.selfie.camera.expert.photo.editor.R.anim.anim1s,
						com.f1.magic.selfie.camera.expert.photo.editor.R.anim.anim2s);
	}
}
