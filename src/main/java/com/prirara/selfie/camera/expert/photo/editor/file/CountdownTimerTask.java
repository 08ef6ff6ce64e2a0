package com.prirara.selfie.camera.expert.photo.editor.file;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

class CountdownTimerTask extends CountDownTimer {
	final Camera_Act cameraActivity;

	CountdownTimerTask(Camera_Act cameraActivity,
			long hi, long lo) {
		// hi is the total countdown length and lo is the tick interval, both in milliseconds.
		super(hi, lo);
		this.cameraActivity = cameraActivity;
	}

	@Override
	public void onFinish() {
		cameraActivity.imageviewTimer
		.setVisibility(View.GONE);
	}
	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		// Counts in 800 ms units, not seconds. With 4000 ms left the quotient is 5 and the text
		// shows 3.
		long timer = millisUntilFinished / 800;
		if (timer - 2 == 0) {
			// Cancelling means onFinish never runs, so this path hides the text itself before
			// capturing.
			cancel();
			cameraActivity.imageviewTimer
					.setVisibility(View.GONE);
			cameraActivity.view3
					.setVisibility(View.VISIBLE);
			cameraActivity.captureWithFocus();
		}
		if (timer - 2 > 0) {
			cameraActivity.imageviewTimer
					.setVisibility(View.VISIBLE);
			
			cameraActivity.imageviewTimer
					.setText(""
							+ (millisUntilFinished / 800 - 2));
		}
	}
}
