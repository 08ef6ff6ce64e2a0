package com.pritenia.bitmap;

/**
 * Package-private, so it is visible only within com.pritenia.bitmap.
 */
enum TouchRegion{
	OUT_OF_BOUNDS, CENTER, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM;
}
