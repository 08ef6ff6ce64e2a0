package com.prirara.selfie.camera.expert.photo.editor.file;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final Slash activity;

    SplashAdListener(Slash activity) {
        // Each time the ad closes, control passes to activity.loadAd.
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAd();
    }
}
