/*
 * Stand-in for the AdMob SDK (an ad service, not served by the registries here), with only the
 * members the launcher calls. Ads load at once; no network is used.
 */
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video: show() of a loaded video plays it through and rewards the viewer.
 */
public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener videoListener) {
		listener = videoListener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		loaded = true;
		if (listener != null) listener.onRewardedVideoAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		Log.d("Ads", "rewarded video shown");
		if (listener != null) {
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewarded(new RewardItem() {
			});
			listener.onRewardedVideoCompleted();
			listener.onRewardedVideoAdClosed();
		}
	}
}
