/*
 * Stand-in for the media scanner under Robolectric (test class path only). Robolectric never
 * calls MediaScannerConnection.scanFile's listener back, and GPUImage reports a save only from
 * there; this shadow answers each path at once with the file's Uri.
 */
package com.f1.magic.selfie.camera.expert.photo.editor.shadows;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {

	@Implementation
	protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
			MediaScannerConnection.OnScanCompletedListener callback) {
		if (callback == null) {
			return;
		}
		for (String path : paths) {
			callback.onScanCompleted(path, Uri.fromFile(new File(path)));
		}
	}
}
