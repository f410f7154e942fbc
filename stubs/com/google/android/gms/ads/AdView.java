/*
 * Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve.
 * A banner view that stays empty: loadAd loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
