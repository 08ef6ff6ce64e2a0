/*
 * Closes the dialog it was built with when its view is clicked; the held Album_Act is stored but
 * not used here.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final Album_Act activity;
    private final Dialog dialog;

    CancelDialogClickListener(Album_Act activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
