package com.nornetra.videopoker;

/**
 * Holds 52 Card objects built once in a fixed order (clubs, spades, hearts, diamonds, each 2 up to
 * ace); shuffling only reorders shufflearray, which maps deal positions to indexes in cards.
 */
public class CardDeck {

	public Card[] cards;

	private SharedVariables var;
	private int[] shufflearray; // this array is used to modify the order of cards to a shuffled order
	private int cardindex; // keeps track of the the card being dealt in the deck
	
	public CardDeck(SharedVariables mvar) {
		cards = new Card[SharedVariables.cardsperdeck];
		shufflearray = new int[SharedVariables.cardsperdeck];
		var = mvar;
		int ci;
		for (ci=0; ci<SharedVariables.cardsperdeck; ci++) {
			cards[ci] = new Card(var);
			makeCard(ci);
		}
		// shuffle the deck
		shuffle();
	}

	/**
	 * Returns the next card in shuffled order, skipping any card that is the same object as one in
	 * var.BasicGame.currentcards or var.BasicGame.cards (first 5 slots each), and reshuffles when
	 * all 52 positions are used up.
	 */
	public Card dealCard() { // this function sends the reference to the proper card in the deck
		int mindex = cardindex;
		boolean goodcard = false; // are we using a unique card ?
		// check to make sure the card chosen isn't being used for another purpose.
		while (!goodcard) {
			// Reshuffle before reading, so cardindex never reaches 52 as an index into
			// shufflearray.
			if (cardindex==SharedVariables.cardsperdeck) { shuffle(); }
			mindex = cardindex; // mindex remembers the position being dealt before cardindex moves on
			cardindex = cardindex + 1;
			goodcard = true;
			// check to see if the card is being used in the cards currently being used for a hand
			int c;
			// Identity comparison (==) is intended: each Card object exists once, so matching a
			// reference means that card is already on the table.
			for (c=0; c<PokerGame.maxcards; c++) {
				if (cards[shufflearray[mindex]]==var.BasicGame.currentcards[c] || cards[shufflearray[mindex]]==var.BasicGame.cards[c]) { goodcard = false; }
			}
			
			
		}
		// The card object is reused between deals, so it is refreshed before being handed out.
		cards[shufflearray[mindex]].refresh();
		
		return cards[shufflearray[mindex]]; // we use shufflearray here to get a random card
		
	}
	
	/**
	 * Fills shufflearray with a permutation of 0..51 by rejection: each random id is retried until
	 * it differs from every id already placed, then goes into the first free slot.
	 */
	public void shuffle() {
		// this does not shuffle the main card array, it is used to modify shufflearray with random, unduplicated numbers.
		int ai = 0;
		cardindex = 0; // reset index in deck
		for (int si=0; si<SharedVariables.cardsperdeck; si++) {
			// 53 marks a free slot; it can never come from nextInt(52), which returns 0..51.
			shufflearray[si] = 53; // set to an unaccessible number.
		}
		boolean shuffling = true;
		while (shuffling == true) { // until shuffling is succesful 
			boolean goodcard = false;
			while (goodcard==false) { // until a card/id is found
				int cval = var.truerandom.nextInt(SharedVariables.cardsperdeck); // choose a random id
				boolean doover = false; // is the id choosen
				ai=0; // check every card in the array for the same id, then check again for the next random if it is.
				while (doover == false) {
					if (shufflearray[ai]==53) { // card is not duplicated
						goodcard = true;
						doover = true;
						shufflearray[ai] = cval; // set card so we know it is being used
					} else {
						if (shufflearray[ai] == cval) { // card is duplicated
							doover = true;
						}
						ai++; // spot in array being used, check for other card
					}
				}
			}
			// ai is the slot just filled, so 51 means the last slot is set and every id 0..51
			// appears exactly once.
			if (ai==51) { // we reached the end of the array so we know all cards have been successfully shuffled.
				shuffling = false;
			}
		}
	}
	
	/**
	 * Maps index 0..51 to suit by blocks of 13 and value 0..12, then builds the atlas region name,
	 * e.g. 13 gives spades value 0, "2_of_spades"; 48 gives diamonds value 9, "jack_of_diamonds".
	 */
	private void makeCard(int cardi) {
		char suit = 'C'; // clubs are the default suit
		int val; // could be from 0 to 12
		
		if (cardi<13) { //clubs
			val = cardi;
		} else if (cardi<26) { //spades
			suit = 'S';
			val = cardi-13;
		} else if (cardi<39) { //hearts
			suit = 'H';
			val = cardi-26;
		} else { //diamonds
			suit = 'D';
			val = cardi-39;
		}
		String cstring = "";
		// Values 0..8 are the number cards 2..10, so the name uses val+2.
		if (val<9) {
			cstring = cstring + (val+2);
		} else {
			switch(val) {
			case 9 : cstring = cstring + "jack"; break;
			case 10 : cstring = cstring + "queen"; break;
			case 11 : cstring = cstring + "king"; break;
			case 12 : cstring = cstring + "ace"; break;
			}
		}
		cstring = cstring + "_of_";
		switch(suit) {
		case 'C' : cstring = cstring + "clubs"; break;
		case 'S' : cstring = cstring + "spades"; break;
		case 'H' : cstring = cstring + "hearts"; break;
		case 'D' : cstring = cstring + "diamonds"; break;
		}
		cards[cardi].setUp(suit, val, var.file.cardatlas.findRegion(cstring), var.cursor, var.file.gameatlas.findRegion("white"));
	}

			
}
