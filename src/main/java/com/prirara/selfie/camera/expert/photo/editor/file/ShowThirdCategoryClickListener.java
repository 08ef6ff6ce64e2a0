package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ShowThirdCategoryClickListener implements View.OnClickListener {
    final Album_Act activity;

    ShowThirdCategoryClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Index 2 pairs with tStickers both here and in PatternSelectListener, so both must change
        // together.
        activity.fontIndex = 2;

        activity.gridAdapter = new ImageAdapter(activity.getApplicationContext(), MagicApplication.tStickers);
        activity.colorGrid.setAdapter(activity.gridAdapter);
    }

}
