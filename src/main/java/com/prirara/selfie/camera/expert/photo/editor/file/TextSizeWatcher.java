/*
 * Mirrors each edit of textInput into dialogText and picks a text size from the new length,
 * shrinking from 50 for short input down to 9 for very long input.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.text.Editable;
import android.text.TextWatcher;

class TextSizeWatcher implements TextWatcher {
    final Album_Act activity;

    TextSizeWatcher(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The preview text gets smaller as the input grows longer.
        if (s.toString().length() <= 20) {

            activity.dialogText.setTextSize(50);

        } else if (s.toString().length() <= 30) {

            activity.dialogText.setTextSize(40);

        } else if (s.toString().length() <= 40) {

            activity.dialogText.setTextSize(30);

        } else if (s.toString().length() < 500) {

            // Reached for lengths 41 to 499; for example, 120 characters gives size 20.
            activity.dialogText.setTextSize(20);

        } else if (s.toString().length() >= 500 && s.toString().length() <= 1000) {

            // 500 to 1000 characters give size 10, and 1001 or more fall to 9, so every length
            // gets a size.
            activity.dialogText.setTextSize(10);

        } else if (s.toString().length() >= 1001) {

            activity.dialogText.setTextSize(9);
        }

        activity.dialogText.setText(activity.textInput.getText().toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
