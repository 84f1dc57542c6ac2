/*
 * Stand-in for the in-app billing helper (a billing service, not run here), with only the
 * members the launcher calls. It answers unpaid: nothing is owned and no purchase completes.
 */
package com.nornetra.videopoker.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
