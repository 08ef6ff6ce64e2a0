package com.prirara.selfie.camera.expert.photo.editor.file;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final Last_Act activity;

	ShareClickListener(Last_Act act) {
		this.activity = act;
	}
	/**
	 * isRotated is true after a rotation to any index but 0. Then the on-screen view is captured and
	 * trimmed; otherwise the saved file is decoded again. Any failure ends the share silently.
	 */
	public void onClick(View view) {
		try {
			if (this.activity.isRotated) {
				MagicApplication.photoBitmap = Last_Act.trimBorder(
						Last_Act.captureView(this.activity.shareBitmapView),
						0);
			} else {
				MagicApplication.photoBitmap = BitmapFactory
						.decodeFile(this.activity.savedFile.getAbsolutePath());
			}
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			intent.putExtra(
					Intent.EXTRA_STREAM,
					this.activity.saveBitmap(this.activity.getApplicationContext(),
							MagicApplication.photoBitmap));
			this.activity.startActivity(Intent.createChooser(intent,
					"Share image using"));
		} catch (Exception shareError){}
	}
}
