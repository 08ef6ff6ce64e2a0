package com.prirara.selfie.camera.expert.photo.editor.file;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

class OpenAlbumClickListener implements View.OnClickListener {
	final Last_Act activity;

	OpenAlbumClickListener(Last_Act act) {
		this.activity = act;
	}

	/**
	 * Needs only storage permission. photoBitmap is set from the rotated view when isRotated is
	 * true, otherwise from the saved file, before Album_Act starts and this screen finishes.
	 */
	public void onClick(View view) {
		if (this.activity.requestStoragePermission()) {
			if (this.activity.isRotated) {
				MagicApplication.photoBitmap = Last_Act.trimBorder(
						Last_Act.captureView(this.activity.shareBitmapView), 0);
			} else {
				MagicApplication.photoBitmap = BitmapFactory
						.decodeFile(this.activity.savedFile.getAbsolutePath());
			}
			Intent intent = new Intent(this.activity, Album_Act.class);
			this.activity.startActivity(intent);
			this.activity
					.overridePendingTransition(
							com.f1.magic.selfie.camera.expert.photo.editor.R.anim.anim1s,
							com.f1.magic.selfie.camera.expert.photo.editor.R.anim.anim2s);
			this.activity.finish();
		}
	}
}
