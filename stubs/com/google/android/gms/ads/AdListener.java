/*
 * Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve.
 * The callbacks of an ad; every one does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
