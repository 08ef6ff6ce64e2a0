package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class ShowFirstCategoryClickListener implements View.OnClickListener {
    final Album_Act activity;

    ShowFirstCategoryClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Index 0 pairs with cPatterns both here and in PatternSelectListener, so both must change
        // together.
        activity.patternCategory = 0;

        activity.patternAdapter = new ImageAdapter(activity.getApplicationContext(), MagicApplication.cPatterns);
        activity.patternGrid.setAdapter(activity.patternAdapter);

    }
}
