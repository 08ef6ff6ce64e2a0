/*
 * Drives the camera's self-timer display. Each tick shows a countdown number; once the remaining
 * time reaches the last window, it cancels itself, hides the number, shows the capture overlay and
 * starts a focused capture.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

class CountdownTimerTask extends CountDownTimer {
	final Camera_Act cameraActivity;

	CountdownTimerTask(Camera_Act cameraActivity,
			long millisInFuture, long countDownInterval) {
		// The total countdown length and the tick interval, both in milliseconds.
		super(millisInFuture, countDownInterval);
		this.cameraActivity = cameraActivity;
	}

	@Override
	public void onFinish() {
		cameraActivity.timerText
		.setVisibility(View.GONE);
	}
	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		// Time is counted in 800 ms units, and the shown number is units minus 2. For example,
		// 3200 ms left gives 4 units and shows 2, while anything from 1600 to 2399 ms gives 2
		// units and fires the capture.
		long timer = millisUntilFinished / 800;
		if (timer - 2 == 0) {
			cancel();
			cameraActivity.timerText
					.setVisibility(View.GONE);
			cameraActivity.captureOverlay
					.setVisibility(View.VISIBLE);
			cameraActivity.captureWithFocus();
		}
		if (timer - 2 > 0) {
			cameraActivity.timerText
					.setVisibility(View.VISIBLE);
			
			cameraActivity.timerText
					.setText(""
							+ (millisUntilFinished / 800 - 2));
		}
	}
}
