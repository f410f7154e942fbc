/*
 * Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve.
 * An interstitial that never loads: loadAd tells its listener that no ad came.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	/** Error code the SDK gives when there is no ad to serve */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
