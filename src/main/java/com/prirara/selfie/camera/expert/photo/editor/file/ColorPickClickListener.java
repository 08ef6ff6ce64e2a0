/*
 * Opens a color picker that starts at the activity's defaultColor and allows alpha; its result
 * goes to BackgroundColorPickListener, which recolors textPanel.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickClickListener implements View.OnClickListener {
    final Album_Act activity;

    ColorPickClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(activity, activity.defaultColor, true, new BackgroundColorPickListener(this));
        dialog.show();

    }
}
