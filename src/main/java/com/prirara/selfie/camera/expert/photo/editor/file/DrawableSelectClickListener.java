/*
 * Adds a sticker to the drawing: the clicked view's tag picks an entry of
 * MagicApplication.stickers, which is decoded into a BitmapDrawable and handed to
 * drawView.addShape.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class DrawableSelectClickListener implements View.OnClickListener {
    final Album_Act activity;

    DrawableSelectClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The tag indexes MagicApplication.stickers. Each click adds another shape to
        // drawView.
        int position = (Integer) v.getTag();

        // Marks the tool panel open, just as BitmapSelectClickListener does after a frame is
        // chosen.
        MagicApplication.toolPanelOpen = true;

        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),
                BitmapFactory.decodeResource(activity.getResources(),
                        MagicApplication.stickers[position]));

        activity.drawView.addShape(activity.getApplicationContext(), drawable);

    }
}
