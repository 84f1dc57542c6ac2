/*
 * Stand-in for Google Play Games (a sign-in service, not run here), with only the members the
 * launcher calls; nothing is sent anywhere.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {
	public void unlock(String achievementId) {
	}

	public Task<Intent> getAchievementsIntent() {
		return new Task<Intent>(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
	}
}
