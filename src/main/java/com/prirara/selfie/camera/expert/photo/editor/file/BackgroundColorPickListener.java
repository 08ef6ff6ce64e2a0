/*
 * Receives the outcome of the color picker opened by ColorPickClickListener: on OK it paints the
 * picked color behind textPanel of the parent's activity, and on cancel it does nothing.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickClickListener parent;

    BackgroundColorPickListener(ColorPickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Only textPanel changes, and cancelling keeps the current background.
        parent.activity.textPanel.setBackgroundColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {

    }
}
