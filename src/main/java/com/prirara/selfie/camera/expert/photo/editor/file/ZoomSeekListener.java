/*
 * Ties a seek bar to Camera_Act's capture delay: the value shows in timerText while dragging and
 * is passed to setCaptureDelay on every change.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.view.View;
import android.widget.SeekBar;

class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Camera_Act activity;

	ZoomSeekListener(Camera_Act act) {
		this.activity = act;
	}

	public void onProgressChanged(SeekBar seekBar, int delay, boolean fromUser) {
		this.activity.timerText.setText("" + seekBar.getProgress());
		this.activity.setCaptureDelay(delay);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		this.activity.timerText.setText("" + seekBar.getProgress());
		this.activity.timerText.setVisibility(View.VISIBLE);
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		// Only the label is hidden on release; the last value passed to setCaptureDelay is not
		// reset here.
		this.activity.timerText.setVisibility(View.GONE);
	}
}
