/*
 * Stand-in for the AdMob SDK (an ad service, not served by the registries here), with only the
 * members the launcher calls. Ads load at once; no network is used.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain view where the banner would show.
 */
public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) listener.onAdLoaded();
	}
}
