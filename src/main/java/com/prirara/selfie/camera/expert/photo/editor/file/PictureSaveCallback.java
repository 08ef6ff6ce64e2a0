package com.prirara.selfie.camera.expert.photo.editor.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.widget.Toast;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class PictureSaveCallback implements Camera.PictureCallback {
	final Camera_Act cameraActivity;

	PictureSaveCallback(Camera_Act cameraActivity) {
		this.cameraActivity = cameraActivity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// When createOutputFile returns null, the shot is dropped and nothing else happens.
		File pictureFile = Camera_Act.outputMediaFile(1);
		if (pictureFile != null) {
			// When the file cannot be written, the shot is dropped with a message and the
			// preview goes on.
			try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
				fos.write(data);
			} catch (IOException e) {
				pictureFile.delete();
				camera.startPreview();
				Toast.makeText(cameraActivity, "Please Try Again...", Toast.LENGTH_SHORT).show();
				return;
			}
			Bitmap fromFile = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
			cameraActivity.glSurfaceView = (GLSurfaceView) cameraActivity
					.findViewById(R.id.cameraview_1);
			// Rendering switches to on-demand while the still is processed; ShareListener switches
			// it back to continuous.
			cameraActivity.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			// Each shot gets a new timestamp name, and the share screen later reads this same
			// MagicApplication field.
			MagicApplication.imageFileName = System.currentTimeMillis() + ".jpg";
			cameraActivity.gpuImage.saveToPictures(
					cameraActivity.rotateBitmap(fromFile), 
					MagicApplication.appName, MagicApplication.imageFileName, new ShareListener(this, pictureFile, camera));
			
		}
	}
}
