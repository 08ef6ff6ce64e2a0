/*
 * Opens MagicApplication.developerUrl in whatever app handles ACTION_VIEW for it, and shows a long
 * toast when no app can.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class WebLinkClickListener implements View.OnClickListener {
    final Slash activity;

    WebLinkClickListener(Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent in = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(MagicApplication.developerUrl));
        // Only ActivityNotFoundException is caught, which startActivity throws when no app
        // resolves the link.
        try {

            activity.startActivity(in);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
        }

    }
}
