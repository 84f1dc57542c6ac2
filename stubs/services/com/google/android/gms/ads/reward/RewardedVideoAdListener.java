/*
 * Stand-in for the AdMob SDK (an ad service, not served by the registries here), with only the
 * members the launcher calls. Ads load at once; no network is used.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
	void onRewarded(RewardItem reward);

	void onRewardedVideoAdClosed();

	void onRewardedVideoAdFailedToLoad(int errorCode);

	void onRewardedVideoAdLeftApplication();

	void onRewardedVideoAdLoaded();

	void onRewardedVideoAdOpened();

	void onRewardedVideoStarted();

	void onRewardedVideoCompleted();
}
