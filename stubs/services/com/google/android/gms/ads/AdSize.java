/*
 * Stand-in for the AdMob SDK (an ad service, not served by the registries here), with only the
 * members the launcher calls. Ads load at once; no network is used.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
