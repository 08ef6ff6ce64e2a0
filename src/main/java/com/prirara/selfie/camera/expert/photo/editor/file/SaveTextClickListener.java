/*
 * Turns the typed text into a sticker: it records the input in MagicApplication.addedText, draws
 * dialogText at its laid-out size into a new ARGB bitmap, adds that to drawView as a shape, then
 * closes the dialog.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

class SaveTextClickListener implements View.OnClickListener {
    final Album_Act activity;
    private final Dialog dialog;

    SaveTextClickListener(Album_Act activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        try {
            // addedText takes the raw input before the empty check, even when no shape is
            // added.
            MagicApplication.addedText = activity.textInput.getText().toString();
            // Whitespace-only text is skipped; for example, "  " trims to length 0, so no shape is
            // added.
            if (activity.dialogText.getText() != null && activity.dialogText.getText().toString().trim().length() > 0) {
                // createBitmap throws for a zero width or height or a size too large for memory,
                // and the catch turns that into a toast.
                Bitmap resultBitmap = Bitmap.createBitmap(activity.dialogText.getWidth(),
                        activity.dialogText.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas resultCanvas = new Canvas(resultBitmap);
                activity.dialogText.draw(resultCanvas);

                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), resultBitmap);
                activity.drawView.addShape(activity.getApplicationContext(), drawable);

            }

        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Do not enter more text !!!", Toast.LENGTH_SHORT)
                    .show();
        }

        // Runs after the try, so the dialog closes whether or not a shape was added.
        dialog.cancel();

    }
}
