/*
 * Ends the hint timer on the handler's thread: it clears timerActive so HintTimer's loop stops,
 * then hides timerText.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;

class HintHideRunnable implements Runnable {
	final HintTimer timer;

	HintHideRunnable(HintTimer timer) {
		this.timer = timer;
	}

	public void run() {
		this.timer.activity.timerActive = false;
		this.timer.activity.timerText.setVisibility(View.GONE);
	}
}
