/*
 * When the interstitial ad is dismissed, sends the album activity back to its previous screen.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
	final Album_Act activity;

	AdClosedListener(Album_Act activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.returnToPreviousScreen();
	}

}
