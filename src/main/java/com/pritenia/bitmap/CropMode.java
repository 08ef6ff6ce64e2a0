package com.pritenia.bitmap;

/**
 * The crop frame's ratio, width to height. RATIO_FIT_IMAGE takes the image's own ratio,
 * RATIO_FREE has none, RATIO_CUSTOM takes the one given to CropImageView.setCustomRatio, and
 * CIRCLE is 1:1 drawn and cut as a circle.
 */
public enum CropMode {
	RATIO_FIT_IMAGE(0, 0),
	RATIO_FREE(0, 0),
	RATIO_1_1(1, 1),
	RATIO_3_4(3, 4),
	RATIO_4_3(4, 3),
	RATIO_9_16(9, 16),
	RATIO_16_9(16, 9),
	RATIO_CUSTOM(0, 0),
	CIRCLE(1, 1);

	/** The fixed ratio's sides; 0 when the ratio comes from elsewhere (or there is none). */
	final int ratioX, ratioY;

	private CropMode(int ratioX, int ratioY) {
		this.ratioX = ratioX;
		this.ratioY = ratioY;
	}
}
