package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ShowThirdCategoryClickListener implements View.OnClickListener {
    final Album_Act activity;

    ShowThirdCategoryClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Index 2 pairs with tPatterns both here and in PatternSelectListener, so both must change
        // together.
        activity.patternCategory = 2;

        activity.patternAdapter = new ImageAdapter(activity.getApplicationContext(), MagicApplication.tPatterns);
        activity.patternGrid.setAdapter(activity.patternAdapter);
    }

}
