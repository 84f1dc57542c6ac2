/*
 * Stand-in for the AdMob SDK (an ad service, not served by the registries here), with only the
 * members the launcher calls. Ads load at once; no network is used.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	public static void initialize(Context context, String appId) {
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd();
	}
}
