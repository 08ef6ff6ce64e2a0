/*
 * Background loop that, once per second while timerActive holds, posts HintHideRunnable to hide
 * the timer text.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

class HintTimer implements Runnable {
	final Camera_Act activity;

	HintTimer(Camera_Act act) {
		this.activity = act;
	}

	public void run() {
		while (this.activity.timerActive) {
			try {
				Thread.sleep(1000);
				this.activity.handler.post(new HintHideRunnable(this));
			} catch (Exception e) {
			}
		}
	}
}
