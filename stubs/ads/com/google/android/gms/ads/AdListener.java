/*
 * Stand-in for the ad SDK's AdListener (the SDK is not served). The stand-in ads never load, so
 * nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
