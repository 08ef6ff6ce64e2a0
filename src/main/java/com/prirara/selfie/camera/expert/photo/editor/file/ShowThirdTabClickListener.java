package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ShowThirdTabClickListener implements View.OnClickListener {
    final Album_Act activity;

    ShowThirdTabClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Afterwards only the third panel is visible, and then the keyboard is closed.
        activity.textListView.setVisibility(View.GONE);
        activity.filterGrid.setVisibility(View.GONE);
        activity.textOptionsLayout.setVisibility(View.VISIBLE);

        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
}
