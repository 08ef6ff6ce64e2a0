package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ShowSecondTabClickListener implements View.OnClickListener {
    final Album_Act activity;

    ShowSecondTabClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Afterwards only the second panel is visible, and then the keyboard is closed.
        activity.textListView.setVisibility(View.GONE);
        activity.filterGrid.setVisibility(View.VISIBLE);
        activity.textOptionsLayout.setVisibility(View.GONE);

        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
}
