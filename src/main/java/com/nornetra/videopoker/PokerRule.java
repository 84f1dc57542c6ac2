/*
 * One payout row: a multiplier, a screen position and text, plus a flag that set raises and reset
 * clears.
 */
package com.nornetra.videopoker;

public class PokerRule
{
	public int multi;
	public int x,y;
	public String text;
	public boolean set;
	
	public PokerRule()
	{
		multi = 0;
		set = false;
	}
	
	public void reset()
	{
		multi = 0;
		set = false;
		x = 0;
		y = 0;
	}
	
	public void set(int val)
	{
		multi = val;
		set = true;
	}		
}
