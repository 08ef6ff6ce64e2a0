/*
 * Requests the next ad through Camera_Act.loadAd each time the shown ad is closed.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener {
	final Camera_Act activity;

	InterstitialCloseListener(Camera_Act act) {
		this.activity = act;
	}

	public void onAdClosed() {
		this.activity.loadAd();
	}
}
