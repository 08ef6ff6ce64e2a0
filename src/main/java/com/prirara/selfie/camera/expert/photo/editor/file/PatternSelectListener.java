/*
 * Fills the dialogText preview with a tiled image pattern: the tapped position indexes the set
 * chosen by patternCategory, the decoded bitmap becomes a mirrored BitmapShader on the text paint,
 * and textFill is set to 1.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;

class PatternSelectListener implements android.widget.AdapterView.OnItemClickListener {
    final Album_Act activity;

    PatternSelectListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.patternPosition = position;

        // patternCategory 0, 1 or 2 picks cPatterns, bPatterns or tPatterns. Any other value keeps
        // the previous patternBitmap, which must then be non-null for the shader.
        if (activity.patternCategory == 0) {

            activity.patternBitmap = BitmapFactory.decodeResource(activity.getResources(), MagicApplication.cPatterns[position]);
        } else if (activity.patternCategory == 1) {
            activity.patternBitmap = BitmapFactory.decodeResource(activity.getResources(), MagicApplication.bPatterns[position]);
        } else if (activity.patternCategory == 2) {
            activity.patternBitmap = BitmapFactory.decodeResource(activity.getResources(), MagicApplication.tPatterns[position]);
        }

        // MIRROR tiling flips each repeat, so the edges meet without seams when the pattern is
        // smaller than the text.
        android.graphics.BitmapShader bmpShader = new android.graphics.BitmapShader(activity.patternBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

        // textInput loses focus first, so a focus listener on it can hide the keyboard.
        activity.textInput.clearFocus();
        activity.dialogText.getPaint().setShader(bmpShader);
        // invalidate redraws the text, because changing the paint's shader alone does not.
        activity.dialogText.invalidate();
        activity.textFill = 1;
    }

}
