/*
 * Stand-in for Google Play services' advertising id lookup (an ad service); only the type that
 * AdvertisingInfoListener names.
 */
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
	public static final class Info {
	}
}
