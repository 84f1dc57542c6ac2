package com.nornetra.videopoker;

// Used to contain all the variables that relate to the In App Purchase strings
public class IAP {
	/**
	 * Fields of one purchase entry; chipsamount is the number of chips it gives.
	 */
	public String sku;
	public String pricetext;
	public String chipstext;
	public String percentage;
	public long chipsamount;
	
	public IAP()
	{
		
	}
	
	
}
