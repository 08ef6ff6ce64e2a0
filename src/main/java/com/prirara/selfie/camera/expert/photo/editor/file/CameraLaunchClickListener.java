/*
 * Opens Camera_Act from the Slash screen only when requestStoragePermission and then
 * requestCameraPermission both return true; the camera check is not made unless storage passes.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.content.Intent;
import android.view.View;

class CameraLaunchClickListener implements View.OnClickListener {
    final Slash activity;

    CameraLaunchClickListener(Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.requestStoragePermission()) {
            if (activity.requestCameraPermission()) {
                Intent intent = new Intent(activity, Camera_Act.class);
                activity.startActivity(intent);
            }
        }
    }
}
