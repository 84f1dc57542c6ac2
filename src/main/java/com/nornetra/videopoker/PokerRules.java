/*
 * Scores a five-card video poker hand against a table of 22 numbered pay rules, with pay settings
 * per game variant and optional wild cards. setUp must run first. It clears every rule and wild
 * slot, enables the rules for one of the variants 0 to 11, and makes deuces or sevens wild for
 * variants 0 and 9. checkWin then copies the live hand from sharedVariables.BasicGame.cards into
 * cdata and asks findWinner whether one chosen rule index matches. When a wild card is held,
 * replaceWilds tries values for it. findWinner hands off to private checkers that read cdata, and
 * sometimes the live cards, and each returns a WinClass whose card flags mark the cards forming
 * the hand.
 */
package com.nornetra.videopoker;

import java.util.Arrays;

public class PokerRules
{
	/**
	 * Rule index of a straight flush. Like the rule indices below, it selects a slot in rule and a
	 * case in findWinner.
	 */
	public static final int straightflush;
	
	/**
	 * Card values as compared with CardData.val: deuce is 0 and ace is 12. The range checks in the
	 * isFour* methods and isJacksOrBetter compare against these numbers with < and >, so they rely
	 * on them rising in rank order; jacks or better and four J-K start above ten, at jack (9).
	 */
	public static final int deuce;
	public static final int five;
	public static final int seven;
	public static final int eight;
	public static final int ten;
	public static final int jack;
	public static final int ace;
	
	/**
	 * Rule indices 0 to 21. Each one names one slot of rule and one case of findWinner, so the two
	 * must stay in step; the numbers do not follow declaration order.
	 */
	public static final int naturalroyalflush;
	public static final int wildroyalflush;
	public static final int fiveofakind;
	public static final int fourofakind;
	public static final int fourdeuces;
	public static final int fourwilds;
	public static final int fouraces;
	public static final int fourjk;
	public static final int four210;
	public static final int four24;
	public static final int four510;
	public static final int four5k;
	public static final int fouracesoreights;
	public static final int foursevens;
	public static final int fullhouse;
	public static final int flush;
	public static final int straight;
	public static final int threeofakind;
	public static final int twopair;
	public static final int jacksorbetter;
	public static final int pair;
	
	/**
	 * Size of the rule table. countRules and resetRules loop up to it, so it must equal the length
	 * of rule.
	 */
	public static final int totalrules;
	
	/**
	 * Number of wild slots. Every wild loop reads exactly this many entries of wild, which must
	 * match that array's length.
	 */
	public static final int maxwilds;
	
	/**
	 * Marker for an empty wild slot.
	 */
	public static final int notwild;
	
	/**
	 * Count of rules enabled by the last setUp call; it stays 0 until setUp runs.
	 */
	public int maxrules;
	
	/**
	 * Holds the live hand. wildInHand, copyData, isFourWilds and isFlush read
	 * sharedVariables.BasicGame.cards directly, so that array must hold five cards before any
	 * check.
	 */
	private SharedVariables sharedVariables;
	/**
	 * Working copy of the hand. copyData refills it from the live cards, and replaceWilds
	 * overwrites the values at wild positions while it searches. Anything that reads cdata after a
	 * wild search therefore sees substituted values, not dealt ones.
	 */
	private CardData[] cdata = new CardData[PokerGame.maxcards]; 
	public PokerRule[] rule = new PokerRule[totalrules];
	/**
	 * Scratch array that sortData fills with the five cdata values in ascending order. Positions
	 * no longer match card slots, and suits are not kept.
	 */
	public int[] sorted = new int[PokerGame.maxcards];
	public int[] wild = new int[maxwilds];
	/**
	 * Result object shared by checkWin and replaceWilds. The wild search stores each findWinner
	 * result here and returns it, and checkWin resets it first. A later checkWin on a wild hand
	 * can therefore reset an object an earlier call returned.
	 */
	private WinClass winner;
	
	static{
		straightflush=5;
		
		deuce=0;
		five=3;
		seven=5;
		eight=6;
		jack=9;
		ten = 8;
		ace=12;
		
		naturalroyalflush=0;
		wildroyalflush=3;
		fiveofakind=4;
		fourofakind=14;
		fourdeuces=1;
		fourwilds=2;
		fouraces=6;
		fourjk=9;
		four210=10;
		four24=11;
		four510=12;
		four5k=13;
		fouracesoreights=7;
		foursevens=8;
		fullhouse=15;
		flush=16;
		straight=17;
		threeofakind=18;
		twopair=19;
		jacksorbetter=20;
		pair=21;
		
		notwild=999;
		
		maxwilds = 2;
		
		totalrules = 22;
	}
	
	/**
	 * Builds all 22 rule slots and five card holders before naming the rules. Each slot's text is
	 * fixed here, except the natural royal flush, whose text setUp picks per variant.
	 */
	public PokerRules(SharedVariables sv)
	{
		sharedVariables = sv;
		int i;
		
		for(i=0;i<totalrules;i++)
		{
			rule[i]=new PokerRule();
		}
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			cdata[i]= new CardData();
		}
		
		rule[fouraces].text="Four Aces";
		rule[fourwilds].text="Four Wilds";
		rule[fouracesoreights].text="Four A's or 8's";
		rule[foursevens].text="Four Sevens";
		rule[fourdeuces].text="Four Deuces";
		rule[fourjk].text="Four J-K";
		rule[four210].text="Four 2-10";
		rule[four24].text="Four 2-4";
		rule[four510].text="Four 5-10";
		rule[four5k].text="Four 5-K";
		rule[wildroyalflush].text="Wild Royal Flush";		
		rule[fiveofakind].text="Five of a Kind";		
		rule[straightflush].text="Straight flush";		
		rule[fourofakind].text="Four of a kind";		
		rule[fullhouse].text="Full House";	
		rule[flush].text="Flush";	
		rule[straight].text="Straight";	
		rule[threeofakind].text="Three of a kind";	
		rule[twopair].text="Two Pair";	
		rule[jacksorbetter].text="Jacks or Better";	
		rule[pair].text="Pair";
		
		winner = new WinClass();
	}
	
	/**
	 * Rebuilds the pay table for one variant. resetRules and clearWilds run first so nothing from
	 * an earlier variant survives; then the switch enables only the rules that variant lists. A
	 * variant number outside 0 to 11 matches no case and leaves every rule reset and no wild set.
	 */
	public void setUp(int variant)
	{
		resetRules();
		clearWilds();
		switch(variant)
		{
			// Deuces wild: slot 0 gets value 0. This variant enables neither two pair nor jacks or
			// better, so three of a kind is its lowest rule.
			case SharedVariables.deuceswild:setWild(0,deuce);
				   rule[naturalroyalflush].set(800);
		           rule[fourdeuces].set(200);		          
		           rule[wildroyalflush].set(25);
		           rule[fiveofakind].set(15);
		           rule[straightflush].set(11);
		           rule[fourofakind].set(4);
		           rule[fullhouse].set(4);
		           rule[flush].set(3);
		           rule[straight].set(2);
		           rule[threeofakind].set(1);
		           break;
			case SharedVariables.jacksorbetter:rule[naturalroyalflush].set(800);
				   rule[straightflush].set(90);
		           rule[fourofakind].set(25);
		           rule[fullhouse].set(9);
		           rule[flush].set(6);
		           rule[straight].set(4);
		           rule[threeofakind].set(3);
		           rule[twopair].set(2);
		           rule[jacksorbetter].set(1);
		           break;
			case SharedVariables.acesandeights:rule[naturalroyalflush].set(800);
				   rule[straightflush].set(50);
				   rule[fouracesoreights].set(80);
				   rule[foursevens].set(50);
		           rule[fourofakind].set(25);
		           rule[fullhouse].set(8);
		           rule[flush].set(5);
		           rule[straight].set(4);
		           rule[threeofakind].set(3);
		           rule[twopair].set(2);
		           rule[jacksorbetter].set(1);
		           break;
			case SharedVariables.superdoublebonus:rule[naturalroyalflush].set(800);
				   rule[fouraces].set(160);
				   rule[straightflush].set(80);
		           rule[fourjk].set(120);
		           rule[four24].set(80);
		           rule[four510].set(50);
		           rule[fullhouse].set(9);
		           rule[flush].set(5);
		           rule[straight].set(4);
		           rule[threeofakind].set(3);
		           rule[twopair].set(1);
		           rule[jacksorbetter].set(1);
		           break;
			case SharedVariables.allamerican:rule[naturalroyalflush].set(800);
		           rule[straightflush].set(200);
		           rule[fourofakind].set(35);
		           rule[fullhouse].set(8);
		           rule[flush].set(8);
		           rule[straight].set(8);
		           rule[threeofakind].set(3);
		           rule[twopair].set(1);
		           rule[jacksorbetter].set(1);
		           break;		
			case SharedVariables.supertriplebonus:rule[naturalroyalflush].set(800);		           
		           rule[straightflush].set(80);
		           rule[fouraces].set(240);
		           rule[fourjk].set(160);
		           rule[four24].set(120);
		           rule[four510].set(50);
		           rule[fullhouse].set(9);
		           rule[flush].set(6);
		           rule[straight].set(4);
		           rule[threeofakind].set(2);
		           rule[twopair].set(1);
		           rule[pair].set(1);
		           break;
			case SharedVariables.whitehotaces:rule[naturalroyalflush].set(800);			           
		           rule[straightflush].set(80);
		           rule[fouraces].set(240);
		           rule[four24].set(120);
		           rule[four5k].set(50);
		           rule[fullhouse].set(9);
		           rule[flush].set(5);
		           rule[straight].set(4);
		           rule[threeofakind].set(3);
		           rule[twopair].set(1);
		           rule[jacksorbetter].set(1);
		           break;
			case SharedVariables.acesandfaces:rule[naturalroyalflush].set(800);			           
		           rule[fouraces].set(80);
		           rule[straightflush].set(50);
		           rule[fourjk].set(40);
		           rule[four210].set(25);
		           rule[fullhouse].set(8);
		           rule[flush].set(5);
		           rule[straight].set(4);
		           rule[threeofakind].set(3);
		           rule[twopair].set(2);
		           rule[jacksorbetter].set(1);
		           break;
			case SharedVariables.bonuspoker:rule[naturalroyalflush].set(800);
				   rule[straightflush].set(55);
                   rule[fouraces].set(80);
		           rule[four24].set(40);
		           rule[four5k].set(25);
		           rule[fullhouse].set(8);
		           rule[flush].set(5);
		           rule[straight].set(4);
		           rule[threeofakind].set(3);
		           rule[twopair].set(2);
		           rule[jacksorbetter].set(1);
		           break;
			// Sevens wild: slot 0 gets value 5. The four wilds rule takes the place that four
			// deuces holds in variant 0.
			case SharedVariables.sevenswild:setWild(0,seven);
                   rule[naturalroyalflush].set(800);		          
		           rule[fourwilds].set(200);
		           rule[wildroyalflush].set(25);
		           rule[fiveofakind].set(15);
		           rule[straightflush].set(10);
		           rule[fourofakind].set(5);
		           rule[fullhouse].set(3);
		           rule[flush].set(2);
		           rule[straight].set(2);
		           rule[threeofakind].set(1);
		           break;
			case SharedVariables.bigwinpoker:rule[naturalroyalflush].set(1000);
					rule[straightflush].set(250);
                    rule[fourofakind].set(50);
		            rule[fullhouse].set(12);
		            rule[flush].set(9);
		            rule[straight].set(4);
		            rule[threeofakind].set(3);		           
		            rule[jacksorbetter].set(1);
		            break;
			case SharedVariables.ultrabonuspoker:rule[naturalroyalflush].set(800);		            
                    rule[straightflush].set(50);
		            rule[fouraces].set(400);
		            rule[four24].set(160);
		            rule[four5k].set(50);
		            rule[fullhouse].set(9);
		            rule[flush].set(6);
		            rule[straight].set(4);
		            rule[threeofakind].set(2);
		            rule[twopair].set(1);
		            rule[jacksorbetter].set(1);
		            break;
		}
		// Only the two wild variants label rule 0 as a natural royal, setting it apart from the
		// wild royal flush they also enable.
		if((variant==SharedVariables.deuceswild) || (variant==SharedVariables.sevenswild))
		{
			rule[naturalroyalflush].text="Nat Royal Flush";
		}else
		{
			rule[naturalroyalflush].text="Royal Flush";
		}		
		// Recounted after every setUp so it matches the rules just enabled.
		maxrules = countRules();		
	}
	
	/**
	 * Empties both wild slots. setUp calls this before any setWild so a wild from an earlier
	 * variant cannot carry over.
	 */
	public void clearWilds()
	{
		for(int i=0;i<maxwilds;i++) wild[i] = notwild;		
	}
	
	/**
	 * index must be below maxwilds, since wild has two entries; a larger index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setWild(int index, int value)
	{
		wild[index] = value;
	}
	
	/**
	 * True when at least one slot holds something other than notwild. The loop visits every slot
	 * rather than stopping early.
	 */
	public boolean isWildEnabled()
	{
		boolean wactive = false;
		for(int i=0;i<maxwilds;i++)
		{
			if(wild[i] != notwild)
			{
				wactive = true;
			}
		}
		return wactive;
	}
	
	/**
	 * True when value equals any slot. With both slots at notwild, it is false for every value
	 * except notwild itself.
	 */
	public boolean isWild(int value)
	{
		boolean isw = false;
		for(int i=0;i<maxwilds;i++)
		{
			if(wild[i] == value)
			{
				isw = true;
			}
		}
		return isw;
	}	
	
	/**
	 * Reads the live cards, not cdata, so values written by replaceWilds never change its answer
	 * during a search. Returns false without scanning when no slot is set.
	 */
	public boolean wildInHand()
	{
		boolean havewild = isWildEnabled();		
		
		if(havewild)
		{
			havewild = false;
			for(int i=0;i<PokerGame.maxcards;i++)
			{
				for(int j=0;j<maxwilds;j++)
				{
					if(sharedVariables.BasicGame.cards[i].val == wild[j])
					{
						havewild = true;
					}
				}
			}
		}
		return havewild;
	}
	
	/**
	 * Counts rule slots whose set flag is on; setUp stores the result in maxrules.
	 */
	public int countRules()
	{
		int total = 0;
		for(int i=0;i<totalrules;i++)
		{
			if(rule[i].set)
			{
				total++;
			}
		}
		return total;
	}
	
	/**
	 * Calls reset on every rule slot. setUp runs this first so enabled rules never pile up across
	 * variants.
	 */
	public void resetRules()
	{
		for(int i=0;i<totalrules;i++)
		{
			rule[i].reset();
		}
	}
	
	/**
	 * Copies the five live cards into cdata. checkWin calls it first, so each check starts from
	 * the dealt values and any wild values written by an earlier search are undone.
	 */
	public void copyData()
	{
		for (int c=0;c<PokerGame.maxcards;c++)
        {
             cdata[c].set(sharedVariables.BasicGame.cards[c]);
        }		
	}
	
	/**
	 * Sorts the five cdata values into sorted. For example, values 9, 3, 12, 3, 0 become 0, 3, 3, 9,
	 * 12. isStraight and isAceHigh call this before reading sorted.
	 */
	public void sortData()
	{
		for(int c=0;c<PokerGame.maxcards;c++)
		{
			sorted[c] = cdata[c].val;
		}	
		
		Arrays.sort(sorted);
	}
	
	/**
	 * Decides whether the current hand wins the single rule ruleIndex. When nothing matched, it
	 * returns an empty WinClass rather than null.
	 */
	public WinClass checkWin(int ruleIndex)
	{
		copyData();		
		WinClass mywin = null;		
		
		// With no wild card held, the cards are scored as dealt in one findWinner call.
		if(!wildInHand())
        {
        	mywin = findWinner(ruleIndex);               
        }else
        {
        	// With a wild card held, four deuces or four wilds is checked first on the dealt
        	// values, but only when that variant's wild value and the matching rule are both
        	// active.
        	if((isWild(deuce))&&(rule[fourdeuces].set))
        	{
        		mywin = isFourDeuces();
        	}
        	if((isWild(seven))&&(rule[fourwilds].set))
        	{
        		mywin = isFourWilds();
        	}
        	// A four-wild hand is scored as dealt, without substitution, so the four wild cards
        	// keep their own values.
        	if (mywin.win)
        	{
        		mywin = findWinner(ruleIndex);
        	}else
        	{       		
        		// Otherwise the shared winner is cleared and replaceWilds tries values for the
        		// wild cards. Afterwards winner holds the last findWinner result, which is a loss
        		// when no substitution matched ruleIndex.
        		winner.reset();
        		replaceWilds(0,ruleIndex);
        		
        		mywin = winner;
        	}
        }
		
		if(mywin == null) mywin = new WinClass();
		return mywin;
	}
	
	// Recursively substitutes every card value for each wild card until the rule wins
	private void replaceWilds(int index,int ruleIndex)
	{		
		// Depth-first search over wild positions from index onward. Each wild card takes values 12
		// down to 0 in cdata, and after each value the next wild position is searched recursively.
		// With wilds at positions 1 and 3, position 1 gets 13 findWinner calls and position 3 runs
		// all 13 values for each, 182 calls in all. The search stops once winner.win is set; after
		// a total miss each wild position is left holding 0.
		if(index<PokerGame.maxcards)
		{			
			// Moves to the next wild position, stopping at 4. If position 4 is not wild either,
			// the value loop below assigns nothing and only counts down.
			while((!isWild(sharedVariables.BasicGame.cards[index].val)) &&(index <4))
			{
				index++;
			}
			
			// Values run from ace downward, so the first win found uses the highest value at the
			// first wild position that can lead to a win.
			int cardValue = ace;					
			while((cardValue>-1) && (index <PokerGame.maxcards) && (!winner.win))
			{						
				if((isWild(sharedVariables.BasicGame.cards[index].val))&&(!winner.win)){
					cdata[index].val = cardValue;
					winner.reset();
					winner = findWinner(ruleIndex);
				}
				cardValue--;
				
				// Recursion follows every value, even one that lost on its own, so later wild
				// positions are tried in combination with it.
				if((!winner.win) && (index +1 <PokerGame.maxcards))
				{					
					replaceWilds(index+1,ruleIndex);
				}
			}			
		}		
	}
	
	/**
	 * Every winning case in findWinner calls this, which is how a returned WinClass carries its
	 * rule's multi, x, y and index.
	 */
	public void copyWinData(WinClass mywin, int ruleIndex)
	{			
		mywin.multi = rule[ruleIndex].multi;
		mywin.x = rule[ruleIndex].x;
		mywin.y = rule[ruleIndex].y;
		mywin.index = ruleIndex;
	}
	
	/**
	 * Tests the hand in cdata against one rule only and returns a new WinClass, empty when the
	 * rule is not enabled. Several cases reject a match when a higher rule is enabled and also
	 * matches. For example, case 18 rejects a full house as three of a kind only while the full
	 * house rule is on.
	 */
	public WinClass findWinner(int ruleIndex)
	{
		WinClass mywin = new WinClass();
		WinClass twin = null;
		mywin.reset();
		if(rule[ruleIndex].set)
		{
			switch(ruleIndex)
			{
				// Natural royal: flush, straight and top value ace, counted only when no wild card
				// is held.
				case 0:
					mywin = isFlush();
		            twin = isStraight();
		            if ((mywin.win) && (twin.win))
		            {
		            	mywin = isAceHigh();
		            	if((mywin.win) && !wildInHand())
		            	{
		            		copyWinData(mywin, ruleIndex);
		            		mywin.print();	
		            	}else
		            	{
		            		mywin.reset();
		            	}
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				case 1:
					mywin = isFourDeuces();
	               	if (mywin.win)
	               	{
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				case 2:
					mywin = isFourWilds();
	               	if (mywin.win)
	               	{
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				// Wild royal: the same tests as case 0, but it needs a wild card in hand, so the
				// two royal rules never both match.
				case 3:
					mywin = isFlush();
		            twin = isStraight();
		            if ((mywin.win) && (twin.win))
		            {
		            	mywin = isAceHigh();
		            	if((mywin.win) && wildInHand())
		            	{
		            		copyWinData(mywin, ruleIndex);
		            		mywin.print();	
		            	}else
		            	{
		            		mywin.reset();
		            	}
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				// Five equal values, rejected when four deuces or four wilds also matches while
				// that rule is enabled.
				case 4:
					mywin = sameValue(5);
		            twin = isFourDeuces();	                   	
		            if ((mywin.win) && ((!twin.win) || (!rule[fourdeuces].set)))
		            {
		            	twin = isFourWilds();
		            	if ((!twin.win) || (!rule[fourwilds].set))
		            	{
		            		copyWinData(mywin, ruleIndex);
		            		mywin.print();	
		            	}
		            		                   		
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				// Nothing here checks the top card, so a royal hand also matches as a straight
				// flush.
				case 5:
					mywin = isFlush();
		            twin = isStraight();
		            if ((mywin.win) && (twin.win))
		            {
		            	copyWinData(mywin, ruleIndex);
		            	mywin.print();	            	
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				case 6:
					mywin = isFourAces();
	               	if (mywin.win)
	               	{
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				// Either four aces or four eights matches. When eights matched, their card flags
				// are returned.
				case 7:
					mywin = isFourAces();
					twin = isFourEights();
	               	if ((mywin.win) || (twin.win))
	               	{
	               		if(twin.win)
	               		{
	               			mywin = twin;
	               		}
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				case 8:
					mywin = isFourSevens();
	               	if (mywin.win)
	               	{
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				case 9:
					mywin = isFourJK();
	               	if (mywin.win)
	               	{
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				case 10:
					mywin = isFour210();
	               	if (mywin.win)
	               	{
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				case 11:
					mywin = isFour24();
	               	if (mywin.win)
	               	{
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				case 12:
					mywin = isFour510();
	               	if (mywin.win)
	               	{
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				case 13:
					mywin = isFour5K();
	               	if (mywin.win)
	               	{
	               		copyWinData(mywin, ruleIndex);
	            		mywin.print();		                   		
	               	}else
	               	{
	               		mywin.reset();    
	               	}
	               	break;
				// Four of a kind, except a four-deuces hand while that rule is enabled. Five equal
				// values fail sameValue(4) because the top count is 5.
				case 14:
					mywin = sameValue(4);
		            twin = isFourDeuces();	                   	
		            if ((mywin.win) && ((!twin.win) || (!rule[fourdeuces].set)))
		            {
		            	copyWinData(mywin, ruleIndex);
		            	mywin.print();	
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				case 15:
					mywin = isFullHouse();
		            if (mywin.win)
		            {
		            	copyWinData(mywin, ruleIndex);
		            	mywin.print();		                   		
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				// Flush only when the cards are not also a straight, which is left to case 5.
				case 16:
					mywin = isFlush();
		            twin = isStraight();
		            if ((mywin.win) && (!twin.win))
		            {
		            	copyWinData(mywin, ruleIndex);
		            	mywin.print();            	
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				// Straight only when the cards are not also a flush.
				case 17:
					mywin = isStraight();
		            twin = isFlush();
		            if ((mywin.win) && (!twin.win))
		            {
		            	copyWinData(mywin, ruleIndex);
		            	mywin.print();		                   		
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				// Three of a kind. A full house also has a top count of 3, so it is rejected here
				// while the full house rule is on.
				case 18:
					mywin = sameValue(3);
		            twin = isFullHouse(); 
		            if ((mywin.win) && ((!twin.win) || (!rule[fullhouse].set)))
		            {
		            	copyWinData(mywin, ruleIndex);
		            	mywin.print();	
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				case 19:
					mywin = isTwoPair();
		            if (mywin.win)
		            {
		            	copyWinData(mywin, ruleIndex);
		            	mywin.print();		                   		
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				// Jacks or better, rejected for a two-pair hand while that rule is enabled.
				case 20:
					mywin = isJacksOrBetter();
		            twin = isTwoPair();
		            if ((mywin.win) && ((!twin.win) || (!rule[twopair].set)))
		            {
		            	twin = isFullHouse();
		            	if ((!twin.win) || (!rule[fullhouse].set))
		            	{
		            		copyWinData(mywin, ruleIndex);
		            		mywin.print();	
		            	}
		            		                   		
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
				// Any single pair, with the same two-pair exclusion as case 20 but no limit on
				// value.
				case 21:
					mywin = sameValue(2);
		            twin = isTwoPair();	                   	
		            if ((mywin.win) && ((!twin.win) || (!rule[twopair].set)))
		            {
		            	twin = isFullHouse();
		            	if ((!twin.win) || (!rule[fullhouse].set))
		            	{
		            		copyWinData(mywin, ruleIndex);
		            		mywin.print();	
		            	}
		            		                   		
		            }else
		            {
		            	mywin.reset();    
		            }
		            break;
			}			
		}		
		
		return mywin;
	}	
	
	/**
	 * Matches a hand whose largest group is exactly two cards and whose value is above ten (8),
	 * so values 9 to 12, jacks to aces, pass. vals[i] counts the cards equal to card i, itself included; values 9,
	 * 9, 3, 4, 11 give 2, 2, 1, 1, 1. The value tested is that of the first position holding the
	 * top count, so with two pairs only the first pair decides.
	 */
	private WinClass isJacksOrBetter()
	{
		int res = 0;
		int[] vals = new int[PokerGame.maxcards];
		WinClass mywin = new WinClass();
		int i; int j;
		int cardval;
		int count = 2;		
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			for(j=0;j<PokerGame.maxcards;j++)
			{
				if(cdata[i].val == cdata[j].val)
				{
					vals[i]++;
				}
			}			
		}
				
		cardval = 999;
		for(i=0;i<PokerGame.maxcards;i++)
	    {
	    	if(res < vals[i])
	    	{
	    		res = vals[i];
	    		cardval = cdata[i].val;
	    	}
	    }
		
		if((res == count) && (cardval > ten))
		{
			mywin.win = true;
			for(i=0;i<PokerGame.maxcards;i++)
		    {
		    	if(vals[i] == count)
		    	{
		    		mywin.card[i] = true;
		    	}
		    }
		}		
		return mywin;
	}
	
	/**
	 * Four of a kind whose value lies strictly between ten (8) and jack+3 (12), so values 9 to
	 * 11, jacks to kings, pass. Five equal values fail, because the count must be exactly 4.
	 */
	private WinClass isFourJK()
	{
		int res = 0;
		int[] vals = new int[PokerGame.maxcards];
		WinClass mywin = new WinClass();
		int i; int j;
		int cardval;
		int count = 4;		
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			for(j=0;j<PokerGame.maxcards;j++)
			{
				if(cdata[i].val == cdata[j].val)
				{
					vals[i]++;
				}
			}			
		}
				
		cardval = 999;
		for(i=0;i<PokerGame.maxcards;i++)
	    {
	    	if(res < vals[i])
	    	{
	    		res = vals[i];
	    		cardval = cdata[i].val;
	    	}
	    }
		
		if((res == count) && (cardval > ten)  && (cardval < jack+3))
		{
			mywin.win = true;
			for(i=0;i<PokerGame.maxcards;i++)
		    {
		    	if(vals[i] == count)
		    	{
		    		mywin.card[i] = true;
		    	}
		    }
		}		
		return mywin;
	}
	
	/**
	 * Four of a kind with a value below jack (9), that is 0 to 8. Counting works as in
	 * isJacksOrBetter, with a required count of exactly 4.
	 */
	private WinClass isFour210()
	{
		int res = 0;
		int[] vals = new int[PokerGame.maxcards];
		WinClass mywin = new WinClass();
		int i; int j;
		int cardval;
		int count = 4;		
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			for(j=0;j<PokerGame.maxcards;j++)
			{
				if(cdata[i].val == cdata[j].val)
				{
					vals[i]++;
				}
			}			
		}
				
		cardval = 999;
		for(i=0;i<PokerGame.maxcards;i++)
	    {
	    	if(res < vals[i])
	    	{
	    		res = vals[i];
	    		cardval = cdata[i].val;
	    	}
	    }
		
		if((res == count) && (cardval < jack ))
		{
			mywin.win = true;
			for(i=0;i<PokerGame.maxcards;i++)
		    {
		    	if(vals[i] == count)
		    	{
		    		mywin.card[i] = true;
		    	}
		    }
		}		
		return mywin;
	}
	
	/**
	 * Four of a kind with value 0, 1 or 2.
	 */
	private WinClass isFour24()
	{
		int res = 0;
		int[] vals = new int[PokerGame.maxcards];
		WinClass mywin = new WinClass();
		int i; int j;
		int cardval;
		int count = 4;		
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			for(j=0;j<PokerGame.maxcards;j++)
			{
				if(cdata[i].val == cdata[j].val)
				{
					vals[i]++;
				}
			}			
		}
				
		cardval = 999;
		for(i=0;i<PokerGame.maxcards;i++)
	    {
	    	if(res < vals[i])
	    	{
	    		res = vals[i];
	    		cardval = cdata[i].val;
	    	}
	    }
		
		if((res == count) && (cardval < 3))
		{
			mywin.win = true;
			for(i=0;i<PokerGame.maxcards;i++)
		    {
		    	if(vals[i] == count)
		    	{
		    		mywin.card[i] = true;
		    	}
		    }
		}		
		return mywin;
	}
	
	/**
	 * Four of a kind with value 3 to 8: above 2 and below jack (9).
	 */
	private WinClass isFour510()
	{
		int res = 0;
		int[] vals = new int[PokerGame.maxcards];
		WinClass mywin = new WinClass();
		int i; int j;
		int cardval;
		int count = 4;		
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			for(j=0;j<PokerGame.maxcards;j++)
			{
				if(cdata[i].val == cdata[j].val)
				{
					vals[i]++;
				}
			}			
		}
				
		cardval = 999;
		for(i=0;i<PokerGame.maxcards;i++)
	    {
	    	if(res < vals[i])
	    	{
	    		res = vals[i];
	    		cardval = cdata[i].val;
	    	}
	    }
		
		if((res == count) && (cardval < jack ) && (cardval > 2))
		{
			mywin.win = true;
			for(i=0;i<PokerGame.maxcards;i++)
		    {
		    	if(vals[i] == count)
		    	{
		    		mywin.card[i] = true;
		    	}
		    }
		}		
		return mywin;
	}
	
	/**
	 * Four of a kind with value 3 to 11: above 2 and below ace (12).
	 */
	private WinClass isFour5K()
	{
		int res = 0;
		int[] vals = new int[PokerGame.maxcards];
		WinClass mywin = new WinClass();
		int i; int j;
		int cardval;
		int count = 4;		
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			for(j=0;j<PokerGame.maxcards;j++)
			{
				if(cdata[i].val == cdata[j].val)
				{
					vals[i]++;
				}
			}			
		}
				
		cardval = 999;
		for(i=0;i<PokerGame.maxcards;i++)
	    {
	    	if(res < vals[i])
	    	{
	    		res = vals[i];
	    		cardval = cdata[i].val;
	    	}
	    }
		
		if((res == count) && (cardval < ace ) && (cardval > 2))
		{
			mywin.win = true;
			for(i=0;i<PokerGame.maxcards;i++)
		    {
		    	if(vals[i] == count)
		    	{
		    		mywin.card[i] = true;
		    	}
		    }
		}		
		return mywin;
	}
	
	/**
	 * Exactly four cdata values equal to deuce (0). A fifth deuce makes res 5, which fails. The
	 * four matching positions are flagged.
	 */
	private WinClass isFourDeuces()
	{
		WinClass mywin = new WinClass();
		int res = 0;
		int i;
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			if(cdata[i].val == deuce)
			{
				res++;
			}
		}
		
		if(res == 4)
		{
			mywin.win = true;
			
			for(i=0;i<PokerGame.maxcards;i++)
			{
				if(cdata[i].val == deuce)
				{
					mywin.card[i] = true;
				}
			}
		}
		return mywin;
	}
	
	/**
	 * Exactly four cdata values equal to ace (12), with those four flagged.
	 */
	private WinClass isFourAces()
	{
		WinClass mywin = new WinClass();
		int res = 0;
		int i;
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			if(cdata[i].val == ace)
			{
				res++;
			}
		}
		
		if(res == 4)
		{
			mywin.win = true;
			
			for(i=0;i<PokerGame.maxcards;i++)
			{
				if(cdata[i].val == ace)
				{
					mywin.card[i] = true;
				}
			}
		}
		return mywin;
	}
	
	/**
	 * Counts wild cards among the live cards, so values substituted in cdata do not change the
	 * count; exactly four are needed.
	 */
	private WinClass isFourWilds()
	{
		WinClass mywin = new WinClass();
		int res = 0;
		int i;
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			if(isWild(sharedVariables.BasicGame.cards[i].val))
			{
				res++;
			}
		}
		
		if(res == 4)
		{
			mywin.win = true;
			
			for(i=0;i<PokerGame.maxcards;i++)
			{
				// Flags the positions whose cdata value equals wild[0], the only slot setUp ever
				// fills.
				if(cdata[i].val == wild[0])
				{
					mywin.card[i] = true;
				}
			}
		}
		return mywin;
	}
	
	/**
	 * Exactly four cdata values equal to eight (6), with those four flagged.
	 */
	private WinClass isFourEights()
	{
		WinClass mywin = new WinClass();
		int res = 0;
		int i;
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			if(cdata[i].val == eight)
			{
				res++;
			}
		}
		
		if(res == 4)
		{
			mywin.win = true;
			
			for(i=0;i<PokerGame.maxcards;i++)
			{
				if(cdata[i].val == eight)
				{
					mywin.card[i] = true;
				}
			}
		}
		return mywin;
	}
	
	/**
	 * Exactly four cdata values equal to seven (5), with those four flagged.
	 */
	private WinClass isFourSevens()
	{
		WinClass mywin = new WinClass();
		int res = 0;
		int i;
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			if(cdata[i].val == seven)
			{
				res++;
			}
		}
		
		if(res == 4)
		{
			mywin.win = true;
			
			for(i=0;i<PokerGame.maxcards;i++)
			{
				if(cdata[i].val == seven)
				{
					mywin.card[i] = true;
				}
			}
		}
		return mywin;
	}
	
	/**
	 * All five cards must share one suit, and while a wild is enabled each wild card counts toward
	 * any suit. The suit to match comes from cdata at the first position whose live card is not
	 * wild; with no wild set, that is position 0.
	 */
	private WinClass isFlush()
	{		
		WinClass mywin = new WinClass();
		int i;
		int j;
		int res = 0;
		
		// first card that is not wild gives the suit to match
		for(j=0;(isWild(sharedVariables.BasicGame.cards[j].val)) && (j<PokerGame.maxcards);j++){}		
			
		for(i=0;i<PokerGame.maxcards;i++)
        {
             if(((isWildEnabled())&&(isWild(sharedVariables.BasicGame.cards[i].val))) || (cdata[i].suit == cdata[j].suit)) 
             {
                  res++;
             }
        }
		
		// Only a full count of 5 wins, and then every card is flagged.
		if (res == 5)
		{
			mywin.win = true;
			winAll(mywin);
		}
		return mywin;		
	}
	
	/**
	 * True when the highest sorted value is ace (12). Cases 0 and 3 combine this with a flush and
	 * a straight to tell a royal apart.
	 */
	private WinClass isAceHigh()
	{
		WinClass mywin = new WinClass();
		
		sortData();
		if(sorted[4] == ace)
		{
			mywin.win = true;
			winAll(mywin);
		}
		return mywin;		
	}
	
	/**
	 * Sorted values must rise by exactly 1 at each step, as in 3, 4, 5, 6, 7; a repeated value or
	 * a gap fails. Ace only ever counts as 12, so a straight cannot wrap from ace round to deuce.
	 */
	private WinClass isStraight()
	{
		WinClass mywin = new WinClass();
		int i;
		boolean inorder = true;
		
		sortData();
		
		for(i = 0; i < 4; i++)
        {                   	                          
             // A step may be skipped when its lower value is wild. With deuces wild, sorted values
             // 0, 3, 4, 5, 6 pass because the 0-to-3 gap starts at a wild value. During a wild
             // search, sorted holds the substituted values, so this test checks those.
             if ((sorted[i] != (sorted[i + 1] - 1)) && ((!isWildEnabled()) || (!isWild(sorted[i]))))
             {
                  inorder = false;
             }
        }
		
		if(inorder)
		{
			mywin.win = true;	
			winAll(mywin);
		}
		return mywin;		
	}
	
	/**
	 * Flags all five cards, for hands that use the whole hand.
	 */
	private void winAll(WinClass mywin)
	{		
		for(int i=0;i<PokerGame.maxcards;i++)
		{
			mywin.card[i] = true;
		}	
	}
	
	/**
	 * Wins when the largest group of equal values has exactly count cards, and flags every card in
	 * a group of that size. Values 4, 4, 4, 9, 9 give counts 3, 3, 3, 2, 2 and win for count 3
	 * only. Because the match must be exact, four of a kind does not pass for count 3.
	 */
	private WinClass sameValue(int count)
	{
		int res = 0;
		int[] vals = new int[PokerGame.maxcards];
		WinClass mywin = new WinClass();
		int i; int j;
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			for(j=0;j<PokerGame.maxcards;j++)
			{
				if(cdata[i].val == cdata[j].val)
				{
					vals[i]++;
				}
			}			
		}
				
		for(i=0;i<PokerGame.maxcards;i++)
	    {
	    	if(res < vals[i])
	    	{
	    		res = vals[i];
	    	}
	    }
		
		if(res == count)
		{
			mywin.win = true;
			for(i=0;i<PokerGame.maxcards;i++)
		    {
		    	if(vals[i] == count)
		    	{
		    		mywin.card[i] = true;
		    	}
		    }
		}		
		return mywin;
	}
	
	/**
	 * The top group must be exactly 2 cards, and exactly four cards must sit in pairs. Values 1,
	 * 1, 5, 5, 9 give counts 2, 2, 2, 2, 1 and pass; a single pair has only two such cards.
	 */
	private WinClass isTwoPair()
	{
		int res = 0;
		int[] vals = new int[PokerGame.maxcards];
		WinClass mywin = new WinClass();
		int i; int j;
		int num;
		int count = 2;		
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			for(j=0;j<PokerGame.maxcards;j++)
			{
				if(cdata[i].val == cdata[j].val)
				{
					vals[i]++;
				}
			}			
		}
				
		for(i=0;i<PokerGame.maxcards;i++)
	    {
	    	if(res < vals[i])
	    	{
	    		res = vals[i];
	    	}
	    }
		
		num = 0;
		if(res == count)
		{
			for(i=0;i<PokerGame.maxcards;i++)
		    {
		    	if(vals[i] == count)
		    	{
		    		num++;
		    	}
		    }
			
			if(num==4)
			{
				mywin.win = true;
				for(i=0;i<PokerGame.maxcards;i++)
				{
			    	if(vals[i] == count)
			    	{
			    		mywin.card[i] = true;
			    	}
			    }
			}		    
		}		
		return mywin;
	}
	
	/**
	 * Full house when the top group has 3 cards and another card has count 2, as in 4, 4, 4, 9, 9.
	 * All five cards are flagged.
	 */
	private WinClass isFullHouse()
	{
		int res = 0;
		int[] vals = new int[PokerGame.maxcards];
		int count = 3;
		WinClass mywin = new WinClass();
		int i; int j;
		boolean havetwo = false;
		
		for(i=0;i<PokerGame.maxcards;i++)
		{
			for(j=0;j<PokerGame.maxcards;j++)
			{
				if(cdata[i].val == cdata[j].val)
				{
					vals[i]++;
				}
			}			
		}
				
		for(i=0;i<PokerGame.maxcards;i++)
	    {
	    	if(res < vals[i])
	    	{
	    		res = vals[i];	    		
	    	}
	    	
	    	if(vals[i] == 2)
	    	{
	    		havetwo = true;
	    	}
	    }
		
		if((res == count)&&(havetwo))
		{
			mywin.win = true;
			winAll(mywin);			
		}		
		return mywin;
	}
}
