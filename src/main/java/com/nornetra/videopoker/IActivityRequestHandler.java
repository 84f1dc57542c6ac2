/*
 * Callback through which game code asks the platform to show or hide ads.
 */
package com.nornetra.videopoker;

public interface IActivityRequestHandler {
	public void showAds (boolean show);
}
