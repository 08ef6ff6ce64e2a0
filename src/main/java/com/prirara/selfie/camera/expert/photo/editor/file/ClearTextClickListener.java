/*
 * Empties the activity's textInput field on click; any TextWatcher on that field sees the change.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final Album_Act activity;

    ClearTextClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textInput.setText("");
    }
}
