/*
 * Stand-in for Google Play services on the device (not run here): only the result code the
 * launcher compares with.
 */
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
