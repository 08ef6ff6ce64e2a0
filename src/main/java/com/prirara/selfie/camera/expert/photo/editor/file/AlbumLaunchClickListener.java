/*
 * Handles a click on the Slash screen that opens the album screen, but only once
 * requestStoragePermission returns true; it then starts that screen for a result, plays a
 * transition and calls showAd.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.content.Intent;
import android.view.View;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

class AlbumLaunchClickListener implements View.OnClickListener {
    final Slash activity;

    AlbumLaunchClickListener(Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.requestStoragePermission()) {
            showAlbumAct();
        }

    }

    private void showAlbumAct() {
        // The gallery screen lives in com.syrelix, not in this package.
        Intent intent = new Intent(activity, com.syrelix.Album_Act.class);
        // The result comes back to the activity's onActivityResult with request code 11.
        activity.startActivityForResult(intent, 11);
        activity.overridePendingTransition(R.anim.anim1s, R.anim.anim2s);
        activity.showAd();
    }
}
