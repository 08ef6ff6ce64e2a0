/*
 * Stand-in for the GPU under Robolectric (test class path only; the app keeps the real
 * gpuimage-library 1.4.0). Robolectric has no OpenGL, so this shadow of
 * jp.co.cyberagent.android.gpuimage.GPUImage:
 * - reports OpenGL ES 2.0 as supported (Robolectric's device configuration says 0, and the
 *   GPUImage constructor would throw);
 * - hands back the bitmap unchanged from getBitmapWithFilterApplied(Bitmap), as a new copy just
 *   as the real method returns a new bitmap, so a caller may recycle its input. Without it the
 *   call renders through an EGL pixel buffer or, with a GLSurfaceView set (the camera), waits
 *   forever for a GL frame. getBitmapWithFilterApplied() and saveToPictures(...) come through
 *   this method, so a save writes the unfiltered picture and carries on to the media scanner.
 * Everything else in GPUImage runs as is. src/test/resources/robolectric.properties registers it.
 */
package com.f1.magic.selfie.camera.expert.photo.editor.shadows;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@Implements(value = GPUImage.class, isInAndroidSdk = false)
public class ShadowGPUImage {

	@Implementation
	protected boolean supportsOpenGLES2(Context context) {
		return true;
	}

	@Implementation
	protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}
}
