/*
 * Stand-in for the AdMob SDK (an ad service, not served by the registries here), with only the
 * members the launcher calls. Ads load at once; no network is used.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
	public static class Builder {
		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
