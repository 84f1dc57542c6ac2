/*
 * Keeps a card's suit and value, copied from a Card by set.
 */
package com.nornetra.videopoker;

public class CardData
{
	public char suit;
	public int val;
		
	public CardData()
	{		
		suit=0;
		val=0;				
	}

	public void set(Card cd)
	{
		suit = cd.suit;
		val = cd.val;
	}		
}
