/*
 * Pairs a store sku with a purchased flag that starts false.
 */
package com.nornetra.videopoker;

public class BuyApp {


    public String sku;
    public boolean purchased;


	
	public BuyApp(String skuParam) {
		sku =  skuParam;
		purchased = false;

	}


	
}
