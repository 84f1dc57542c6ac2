/*
 * Stand-in for the in-app billing helper (a billing service, not run here), with only the
 * members the launcher calls. It answers unpaid: nothing is owned and no purchase completes.
 */
package com.nornetra.videopoker.util;

/**
 * The items the player owns: none.
 */
public class Inventory {
	public Purchase getPurchase(String sku) {
		return null;
	}
}
