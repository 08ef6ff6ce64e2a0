/*
 * Closes the dialog it was given when its view is clicked, for use on the Slash screen; the stored
 * activity is not read.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final Slash activity;
    private final Dialog dialog;

    DismissDialogClickListener2(Slash activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
