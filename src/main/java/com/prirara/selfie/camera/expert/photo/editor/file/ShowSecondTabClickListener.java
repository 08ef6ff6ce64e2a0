/*
 * Shows only the color grid among the three text-style panels, hiding the font list and pattern
 * layout, and dismisses the soft keyboard using the clicked view's window token.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ShowSecondTabClickListener implements View.OnClickListener {
    final Album_Act activity;

    ShowSecondTabClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.fontListView.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.VISIBLE);
        activity.patternLayout.setVisibility(View.GONE);

        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
}
