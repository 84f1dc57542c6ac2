package com.nornetra.videopoker;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 *Listener called once Google's Advertising ID information
 *has been retrieved
 */
public interface AdvertisingInfoListener {
	
	/**
	 * Receives the Advertising ID info once the lookup finishes.
	 */
	public void onInfoReceived(final AdvertisingIdClient.Info info);

}
