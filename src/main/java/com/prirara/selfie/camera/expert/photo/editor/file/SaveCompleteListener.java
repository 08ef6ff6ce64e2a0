/*
 * Runs when GPUImage finishes saving a picture: it opens Last_Act, closes Album_Act, plays the
 * transition and shows an ad; outputUri is not used.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.content.Intent;
import android.net.Uri;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class SaveCompleteListener implements GPUImage.OnPictureSavedListener {
    final Album_Act activity;

    SaveCompleteListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSaved(Uri outputUri) {
        Intent intent = new Intent(activity, Last_Act.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.anim1s, R.anim.anim2s);
        activity.showAd();
    }
}
