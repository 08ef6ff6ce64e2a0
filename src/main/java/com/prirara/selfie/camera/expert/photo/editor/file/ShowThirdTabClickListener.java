/*
 * Makes the pattern layout the only visible style panel, hiding the font list and color grid, then
 * closes the soft keyboard through the clicked view's window token.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ShowThirdTabClickListener implements View.OnClickListener {
    final Album_Act activity;

    ShowThirdTabClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.fontListView.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.patternLayout.setVisibility(View.VISIBLE);

        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
}
