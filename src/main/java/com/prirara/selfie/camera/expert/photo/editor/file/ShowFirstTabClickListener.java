/*
 * Shows the font list and hides the color grid and pattern layout, then hides the soft keyboard;
 * the second and third tab listeners do the same for their own panels.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ShowFirstTabClickListener implements View.OnClickListener {
    final Album_Act activity;

    ShowFirstTabClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.fontListView.setVisibility(View.VISIBLE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.patternLayout.setVisibility(View.GONE);

        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
}
