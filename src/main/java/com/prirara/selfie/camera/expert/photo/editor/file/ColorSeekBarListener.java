/*
 * Links a seek bar to the album activity's image adjustments. Every progress change is stored in
 * the activity's seekProgress, and an effect is applied only when the user lets go. With tintMode
 * set, the effect is a random overlay tint; otherwise the activity's saturation step runs.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.SeekBar;

import java.util.Random;

class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Album_Act activity;

	ColorSeekBarListener(Album_Act activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// When tintMode is false, the filter is reset instead of a new tint being applied.
		if (activity.tintMode) {
			activity.random=new Random();
			// nextInt(255) yields 0..254 for each channel, so a channel value of 255 never occurs.
			PorterDuffColorFilter filter = new PorterDuffColorFilter(
					Color.rgb(activity.random.nextInt(255),
							activity.random.nextInt(255),
							activity.random.nextInt(255)),
					PorterDuff.Mode.OVERLAY);
			activity.brightImage.setColorFilter(filter);
		} else {
			activity.applySaturation();
		}
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		activity.seekProgress = progress;

	}
}
