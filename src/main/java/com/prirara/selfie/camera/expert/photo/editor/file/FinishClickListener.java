/*
 * Closes the Album_Act screen on click by calling finish, returning to the screen below it.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Album_Act activity;

    FinishClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
