/*
 * Completes a capture once GPUImage has written the edited picture. It deletes the raw temporary
 * file, restarts the camera preview and puts the GL view back into continuous rendering. It then
 * replaces the camera screen with Last_Act using the custom transition and asks the camera
 * activity to show an ad.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

import java.io.File;

class ShareListener implements jp.co.cyberagent.android.gpuimage.GPUImage.OnPictureSavedListener {
	final PictureSaveCallback callback;
	private final File tempFile;
	private final Camera camera;

	ShareListener(PictureSaveCallback callback, File tempFile, Camera camera) {
		this.callback = callback;
		this.tempFile = tempFile;
		this.camera = camera;
	}

	@Override
	public void onPictureSaved(final Uri uri) {
		tempFile.delete();
		camera.startPreview();
		callback.cameraActivity.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		Intent i = new Intent(callback.cameraActivity, Last_Act.class);
		callback.cameraActivity.startActivity(i);
		callback.cameraActivity.finish();
		callback.cameraActivity.overridePendingTransition(
				R.anim.anim1s, R.anim.anim2s);
		callback.cameraActivity.showAd();
	}

}
