package com.nornetra.videopoker;

/**
 * The result of scoring a hand against one rule: whether it won, the rule's multiplier, its cell
 * in the rule panel, its rule index and which of the five cards form the winning hand.
 */
public class WinClass
{
	public boolean win;
	public int multi;
	public int x,y;
	public int index;
	public boolean[] card = new boolean[PokerGame.maxcards];

	public WinClass()
	{
		reset();
	}

	/**
	 * No win, no cards, zeros.
	 */
	public void reset()
	{
		win = false;
		multi = 0;
		x = 0;
		y = 0;
		index = 0;
		for (int i=0;i<PokerGame.maxcards;i++)
		{
			card[i] = false;
		}
	}

	public void copy(WinClass from)
	{
		win = from.win;
		multi = from.multi;
		x = from.x;
		y = from.y;
		index = from.index;
		for (int i=0;i<PokerGame.maxcards;i++)
		{
			card[i] = from.card[i];
		}
	}

	public void print()
	{
		System.out.print("win : rule "+index+" x"+multi+" cards");
		for (int i=0;i<PokerGame.maxcards;i++)
		{
			if (card[i])
			{
				System.out.print(" "+i);
			}
		}
		System.out.println("");
	}
}
