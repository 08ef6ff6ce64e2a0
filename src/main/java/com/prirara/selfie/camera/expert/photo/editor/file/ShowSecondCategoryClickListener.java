package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ShowSecondCategoryClickListener implements View.OnClickListener {
    final Album_Act activity;

    ShowSecondCategoryClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 1 pairs with bPatterns both here and in PatternSelectListener, so both must change
        // together.
        activity.patternCategory = 1;

        activity.patternAdapter = new ImageAdapter(activity.getApplicationContext(), MagicApplication.bPatterns);
        activity.patternGrid.setAdapter(activity.patternAdapter);
    }
}
