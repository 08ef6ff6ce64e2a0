/*
 * Requests a fresh interstitial each time the shown one is closed, by calling back into
 * Cut_Act.loadAd.
 */
package com.pritenia.bitmap;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
	  final Cut_Act activity;

	  AdCloseListener(Cut_Act act) {
	    this.activity = act;
	  }

	  public void onAdClosed() {
	    activity.loadAd();
	  }
	}
