/*
 * Callback through which game code asks the platform to show or hide a banner.
 */
package com.nornetra.videopoker;

public interface IBannerRequestHandler {
	public void showBanner (boolean show);
}
