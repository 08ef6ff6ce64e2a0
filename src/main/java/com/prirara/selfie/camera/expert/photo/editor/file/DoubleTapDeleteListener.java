/*
 * Asks for confirmation on a double tap when DrawView.shapes holds at least one shape, showing a
 * title-less dialog with a transparent window; its yes and no buttons get LaterClickListener and
 * DismissClickListener, each given this listener and the dialog.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.privivik.view.DrawView;
import com.f1.magic.selfie.camera.expert.photo.editor.R;

class DoubleTapDeleteListener extends GestureDetector.SimpleOnGestureListener {
    final Album_Act activity;

    DoubleTapDeleteListener(Album_Act activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {

        if (DrawView.shapes.size() != 0) {

            final Dialog dialog = new Dialog(activity);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.are_you_sure);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Outside touches don't close it, so one of the two buttons or the back key must.
            dialog.setCanceledOnTouchOutside(false);

            final Button yes = (Button) dialog.findViewById(R.id.button1234);
            final Button no = (Button) dialog.findViewById(R.id.button5678);
            TextView tv = (TextView) dialog.findViewById(R.id.msgdialog);

            tv.setText("Are you sure want delete?");

            yes.setOnClickListener(new LaterClickListener(this, dialog));
            no.setOnClickListener(new DismissClickListener(this, dialog));

            dialog.show();
        }
        // Returns true even when no dialog is shown, so every double tap is consumed.
        return true;
    }
}
