/*
 * Stand-in for the ad SDK's NativeExpressAdView (the SDK is not served): a plain, empty view that
 * layouts can hold; it loads and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
