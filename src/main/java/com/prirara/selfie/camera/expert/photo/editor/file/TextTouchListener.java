/*
 * Forwards each touch on its view to the activity's gestureDetector and reports the event as
 * consumed only when that detector handles it.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TextTouchListener implements View.OnTouchListener {
    final Album_Act activity;

    TextTouchListener(Album_Act activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
