/*
 * Hides the soft keyboard when the watched view loses focus, using that view's window token;
 * gaining focus does nothing.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class FocusHideKeyboardListener implements View.OnFocusChangeListener {
    final Album_Act activity;

    FocusHideKeyboardListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {

            activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        }
    }
}
