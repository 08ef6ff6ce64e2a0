/*
 * Applies a custom color from the picker that ColorSelectListener opens for position 8: on OK it
 * drops any pattern shader from dialogText so the plain color shows, then sets and records that
 * color.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorSelectListener parent;

    ColorPickedListener(ColorSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {

        // The -1 lasts only until setTextColor returns. After that, customColor holds the picked
        // ARGB color.
        parent.activity.customColor = -1;
        parent.activity.dialogText.getPaint().setShader(null);
        parent.activity.dialogText.setTextColor(color);
        parent.activity.customColor = color;

    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {

    }
}
