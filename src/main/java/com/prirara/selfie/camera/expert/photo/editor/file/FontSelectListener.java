/*
 * Sets the typeface of the dialogText preview from a font list. The tapped position, 0 to 17, maps
 * to one of the asset files text1 to text18, whose extensions are .otf or .ttf file by file. Each
 * tap loads the typeface fresh from assets. Positions outside 0 to 17 change nothing except
 * fontPosition.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontSelectListener implements AdapterView.OnItemClickListener {
    final Album_Act activity;

    FontSelectListener(Album_Act activity) {
        this.activity = activity;
    }

    /**
     * Called by the font list with the tapped row index; view and id are not used.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // fontPosition is stored before the branch, so a position with no matching font is still
        // recorded.
        activity.fontPosition = position;

        // Each branch maps position n to asset text(n+1); for example, position 4 loads text5.ttf.
        // Because the extensions differ, a new font must match the real file name exactly.
        if (position == 0) {

            // createFromAsset throws if the named file is not in assets, which would break this
            // click.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text1.otf");
            // Only the preview's typeface changes; the color, shader and text set elsewhere are
            // kept.
            activity.dialogText.setTypeface(typeface);

        } else if (position == 1) {
            // text2 through text5 are .ttf files, while text1 is .otf.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text2.ttf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 2) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text3.ttf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 3) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text4.ttf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 4) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text5.ttf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 5) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text6.otf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 6) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text7.otf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 7) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text8.otf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 8) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text9.ttf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 9) {
            // Position 9 loads text10.otf, the first two-digit file name.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text10.otf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 10) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text11.otf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 11) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text12.otf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 12) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text13.ttf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 13) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text14.ttf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 14) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text15.ttf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 15) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text16.ttf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 16) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text17.otf");
            activity.dialogText.setTypeface(typeface);

        } else if (position == 17) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "text18.ttf");
            activity.dialogText.setTypeface(typeface);

        }

    }
}
