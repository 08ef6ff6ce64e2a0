/*
 * Rotates the current photo by a quarter turn on each tap, showing the result in the share view
 * and storing it as editedBitmap.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateClickListener implements View.OnClickListener {
	final Last_Act activity;

	RotateClickListener(Last_Act act) {
		this.activity = act;
	}

	/**
	 * Index 0 to 3 maps to -360, -270, -180 and -90 degrees. isRotated is true for every index
	 * except 0, where the image is upright again.
	 */
	public void onClick(View view) {
		try {
			this.activity.cycleRotation();

			if (this.activity.rotationIndex == 0) {
				this.activity.isRotated = false;
				this.activity.rotationAngle = -360.0F;
			} else if (this.activity.rotationIndex == 1) {
				this.activity.isRotated = true;
				this.activity.rotationAngle = -270.0F;
			} else if (this.activity.rotationIndex == 2) {
				this.activity.isRotated = true;
				this.activity.rotationAngle = -180.0F;
			} else if (this.activity.rotationIndex == 3) {
				this.activity.isRotated = true;
				this.activity.rotationAngle = -90.0F;
			}
			// Mirror, rotate, mirror nets a rotation by the negated angle: index 1 uses -270, so
			// the photo turns 270 degrees, and index 0 gives 360, the original.
			Matrix m = new Matrix();
			m.setScale(-1, 1);
			m.postRotate(this.activity.rotationAngle);
			m.postScale(-1, 1);
			MagicApplication.hasEditedBitmap = true;
			// Each rotation starts from photoBitmap rather than the last result, so the angle is
			// absolute, not added to earlier turns.
			MagicApplication.editedBitmap = MagicApplication.photoBitmap;
			MagicApplication.editedBitmap = Bitmap
					.createBitmap(MagicApplication.editedBitmap,
							0, 0, MagicApplication.editedBitmap.getWidth(),
							 MagicApplication.editedBitmap
									.getHeight(), m, true);

			this.activity.shareBitmapView
					.setImageBitmap(MagicApplication.editedBitmap);
		} catch (Exception rotateError) {
		}
		// Runs even when the rotation threw, by which point rotationIndex, isRotated and
		// rotationAngle were already updated.
		if (this.activity.isReady) {
			this.activity.isReady = false;
		}
		this.activity.advanceCycle();
	}
}
