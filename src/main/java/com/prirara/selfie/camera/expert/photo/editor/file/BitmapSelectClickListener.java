/*
 * Applies a frame chosen from a list: the tapped view's tag selects a drawable from
 * MagicApplication.frameImages, which is decoded, stretched to the current photo's pixel size and
 * shown in frameImage, while frameImage and saveView are resized to the activity's rotated
 * dimensions.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class BitmapSelectClickListener implements View.OnClickListener {
    final Album_Act activity;

    BitmapSelectClickListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The tag must hold an Integer index into MagicApplication.frameImages.
        int position = (Integer) v.getTag();

            Album_Act.frameImage.setVisibility(View.VISIBLE);
            Album_Act.frameImage.getLayoutParams().width = activity.rotatedWidth;
            Album_Act.frameImage.getLayoutParams().height = activity.rotatedHeight;

            activity.saveView.getLayoutParams().width = activity.rotatedWidth;
            activity.saveView.getLayoutParams().height = activity.rotatedHeight;

            // MagicApplication.photoBitmap must already be set, because its width and height set
            // the scale of the decoded frame.
            MagicApplication.sourceBitmap = BitmapFactory.decodeResource(activity.getResources(),
                    MagicApplication.frameImages[position]);
            Album_Act.frameImage.setImageBitmap(Bitmap.createScaledBitmap(
                    MagicApplication.sourceBitmap, MagicApplication.photoBitmap.getWidth(),
                    MagicApplication.photoBitmap.getHeight(), true));

            MagicApplication.toolPanelOpen = true;
    }
}
