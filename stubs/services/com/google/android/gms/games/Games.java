/*
 * Stand-in for Google Play Games (a sign-in service, not run here), with only the members the
 * launcher calls; nothing is sent anywhere.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {
	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
		return new LeaderboardsClient();
	}

	public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
		return new AchievementsClient();
	}
}
