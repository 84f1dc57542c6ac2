/*
 * Holds the payout rules and the ten stake sizes for the current machine. loadBets picks an
 * ascending table from var.machineid, capping it at SharedVariables.lastmachine, and consecutive
 * ids share a table. betindex is the chosen position in betamount.
 */
package com.nornetra.videopoker;

public class PokerMachine 
{
	private SharedVariables var;	
	
	public PokerRules rules;
	/**
	 * numbets is a static constant, so it is already 10 when this instance field is initialised,
	 * even though it is declared below.
	 */
	public long[] betamount = new long[numbets];
	public int betindex;
	
	public static final int numbets = 10;
	
	public PokerMachine(SharedVariables mvar)
	{
		var = mvar;
		rules = new PokerRules(var);
		loadBets();
	}
	
	public void loadBets()
	{
		int s = var.machineid;
		// Ids above lastmachine use lastmachine's table. A negative id, or a cap above 11, matches
		// no case and leaves the array as it was, which is all zeros on the first call.
		if (s>SharedVariables.lastmachine)
		{
			s=SharedVariables.lastmachine;
		}
		
		// For example, machineid 5 shares case 4's table, with stakes from 250 up to 250000.
		switch (s)
		{
			case 0:
			case 1:
				betamount[0] = 1;
				betamount[1] = 5;
				betamount[2] = 10;
				betamount[3] = 25;
				betamount[4] = 50;
				betamount[5] = 75;
				betamount[6] = 100;
				betamount[7] = 250;
				betamount[8] = 500;
				betamount[9] = 1000;
				break;
			case 2:
				betamount[0] = 50;
				betamount[1] = 250;
				betamount[2] = 500;
				betamount[3] = 1000;
				betamount[4] = 2500;
				betamount[5] = 3750;
				betamount[6] = 5000;
				betamount[7] = 10000;
				betamount[8] = 25000;
				betamount[9] = 50000;
				break;
			case 3:
				betamount[0] = 100;
				betamount[1] = 500;
				betamount[2] = 1000;
				betamount[3] = 2500;
				betamount[4] = 5000;
				betamount[5] = 7500;
				betamount[6] = 10000;
				betamount[7] = 25000;
				betamount[8] = 50000;
				betamount[9] = 100000;
				break;
			case 4:
			case 5:
				betamount[0] = 250;
				betamount[1] = 1000;
				betamount[2] = 2500;
				betamount[3] = 5000;
				betamount[4] = 10000;
				betamount[5] = 10500;
				betamount[6] = 20000;
				betamount[7] = 50000;
				betamount[8] = 100000;
				betamount[9] = 250000;				
				break;
			case 6:
			case 7:
				betamount[0] = 500;
				betamount[1] = 2500;
				betamount[2] = 5000;
				betamount[3] = 10000;
				betamount[4] = 25000;
				betamount[5] = 37500;
				betamount[6] = 50000;
				betamount[7] = 100000;
				betamount[8] = 250000;
				betamount[9] = 500000;				
				break;	
			case 8:
			case 9:
				betamount[0] = 1000;
				betamount[1] = 5000;
				betamount[2] = 10000;
				betamount[3] = 25000;
				betamount[4] = 50000;
				betamount[5] = 75000;
				betamount[6] = 100000;
				betamount[7] = 250000;
				betamount[8] = 500000;
				betamount[9] = 750000;				
				break;	
			case 10:
			case 11:
				betamount[0] = 5000;
				betamount[1] = 10000;
				betamount[2] = 25000;
				betamount[3] = 50000;
				betamount[4] = 75000;
				betamount[5] = 100000;
				betamount[6] = 250000;
				betamount[7] = 500000;
				betamount[8] = 750000;
				betamount[9] = 950000;							
				break;					
		}		
	}
}
