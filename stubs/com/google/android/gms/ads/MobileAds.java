/*
 * Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve.
 * It keeps only the members this app calls and serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, String applicationCode) {
	}
}
