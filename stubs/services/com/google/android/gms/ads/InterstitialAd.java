/*
 * Stand-in for the AdMob SDK (an ad service, not served by the registries here), with only the
 * members the launcher calls. Ads load at once; no network is used.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full screen ad: show() of a loaded ad opens it and closes it at once.
 */
public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		Log.d("Ads", "interstitial shown");
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
