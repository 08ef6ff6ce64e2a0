package com.prirara.selfie.camera.expert.photo.editor.file;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorSelectListener implements AdapterView.OnItemClickListener {
    final Album_Act activity;

    ColorSelectListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // colorPosition takes the tapped position. textFill 2 marks a plain color, whereas
        // PatternSelectListener sets 1 for a pattern.
        activity.colorPosition = position;
        activity.textFill = 2;

        // Position 8 opens the picker for a custom color.
        if (position == 8) {

            AmbilWarnaDialog dialog = new AmbilWarnaDialog(activity, Color.GREEN, true, new ColorPickedListener(this));
            dialog.show();

        } else {
            // The shader must be cleared or it overrides the text color. accentColors needs an
            // entry for every position other than 8.
            activity.dialogText.getPaint().setShader(null);
            activity.dialogText.setTextColor(MagicApplication.accentColors[position]);
        }

    }
}
