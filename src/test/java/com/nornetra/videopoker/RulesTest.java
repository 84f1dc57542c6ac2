/*
 * Scores fixed hands on several machines' pay tables without dealing, then checks the level costs
 * and the ad pacing set at launch. deal calls setUp for the machine and writes five new Card
 * objects into BasicGame.cards, so checkWin is only meaningful after deal. best keeps a rule only
 * when its multiplier is strictly higher, so on equal multipliers the lower-numbered rule stays.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Scores hands as PokerGame.checkWins does: the hand in BasicGame.cards, every rule through
 * PokerRules.checkWin, the best paying one kept.
 */
public class RulesTest extends LauncherTestBase {
	/**
	 * A card's val is its position here: deuce 0 up to ace 12, with T for ten.
	 */
	private static final String RANKS = "23456789TJQKA";

	private PokerRules rules() {
		return var.machine.rules;
	}

	/**
	 * Deals a hand such as "AS KS QS JS TS" and sets up the machine's pay table.
	 */
	private void deal(int machine, String hand) {
		rules().setUp(machine);
		String[] codes = hand.split(" ");
		for (int c = 0; c < 5; c++) {
			Card card = new Card(var);
			card.val = RANKS.indexOf(codes[c].charAt(0));
			card.suit = codes[c].charAt(1);
			game().cards[c] = card;
		}
	}

	private WinClass best(int machine, String hand) {
		deal(machine, hand);
		WinClass best = new WinClass();
		for (int rule = 0; rule < PokerRules.totalrules; rule++) {
			WinClass win = rules().checkWin(rule);
			// A zero multiplier never beats the empty result, so a hand that wins nothing returns
			// win false.
			if (win.win && win.multi > best.multi) best.copy(win);
		}
		return best;
	}

	@Test
	public void jacksOrBetterStartsAtJacks() {
		// A pair of tens pays nothing; a pair of jacks pays 1, and only the two jacks are marked.
		assertFalse(best(SharedVariables.jacksorbetter, "TS TH 3C 7D 9S").win);
		WinClass jacks = best(SharedVariables.jacksorbetter, "JS JH 3C 7D 9S");
		assertEquals(PokerRules.jacksorbetter, jacks.index);
		assertEquals(1, jacks.multi);
		assertTrue(jacks.card[0] && jacks.card[1] && !jacks.card[2]);
	}

	@Test
	public void fourJacksToKingsOutpayFourFivesToTens() {
		// Four tens and four nines both score as four510, while four queens score as fourjk at
		// 120.
		assertEquals(PokerRules.four510, best(SharedVariables.superdoublebonus, "TS TH TC TD 3S").index);
		assertEquals(PokerRules.four510, best(SharedVariables.superdoublebonus, "9S 9H 9C 9D 3S").index);
		WinClass queens = best(SharedVariables.superdoublebonus, "QS QH QC QD 3S");
		assertEquals(PokerRules.fourjk, queens.index);
		assertEquals(120, queens.multi);
	}

	@Test
	public void wildCardsCompleteTheBestHand() {
		WinClass royal = best(SharedVariables.deuceswild, "2C KS QS JS TS");
		assertEquals(PokerRules.wildroyalflush, royal.index);
		assertEquals(25, royal.multi);
		// A royal made with a deuce is not a natural royal, and a natural royal is not scored as a
		// wild one.
		assertFalse(rules().checkWin(PokerRules.naturalroyalflush).win);
		deal(SharedVariables.deuceswild, "AS KS QS JS TS");
		assertFalse(rules().checkWin(PokerRules.wildroyalflush).win);
		assertEquals(PokerRules.fourdeuces, best(SharedVariables.deuceswild, "2C 2S 2H 2D 5C").index);
		WinClass sevens = best(SharedVariables.sevenswild, "7C 7S 7H 7D 5C");
		assertEquals(PokerRules.fourwilds, sevens.index);
		assertEquals(200, sevens.multi);
	}

	@Test
	public void eachHandCountsOnlyAsItsBestRule() {
		WinClass royal = best(SharedVariables.jacksorbetter, "AS KS QS JS TS");
		assertEquals(PokerRules.naturalroyalflush, royal.index);
		// Each rule answers on its own: a royal also passes straightflush, yet the flush and
		// straight rules turn it down.
		assertTrue(rules().checkWin(PokerRules.straightflush).win);
		assertFalse(rules().checkWin(PokerRules.flush).win);
		assertFalse(rules().checkWin(PokerRules.straight).win);

		assertEquals(PokerRules.flush, best(SharedVariables.jacksorbetter, "2S 5S 9S JS KS").index);
		assertEquals(PokerRules.straight, best(SharedVariables.jacksorbetter, "5C 6D 7S 8H 9C").index);

		assertEquals(PokerRules.fullhouse, best(SharedVariables.jacksorbetter, "QC QD QS 9H 9C").index);
		// A full house is not also scored as three of a kind or as a high pair.
		assertFalse(rules().checkWin(PokerRules.threeofakind).win);
		assertFalse(rules().checkWin(PokerRules.jacksorbetter).win);

		assertEquals(PokerRules.twopair, best(SharedVariables.jacksorbetter, "JC JD 4S 4H 9C").index);
		assertFalse(rules().checkWin(PokerRules.jacksorbetter).win);
	}

	@Test
	public void levelsCostMoreAsTheyRiseAndStopAt99() {
		// The step between level costs grows by 200 each level: 400, then 600.
		assertEquals(300, var.expPerLevel(1));
		assertEquals(700, var.expPerLevel(2));
		assertEquals(1300, var.expPerLevel(3));

		var.level = 1;
		var.experience = 300;
		// Experience exactly at the cost is not enough; it has to go past it.
		var.levelUp();
		assertEquals(1, var.level);

		var.experience = 1001;
		var.levelUp();
		// 1001 pays 300 for level 1, leaving 701, then 700 for level 2, leaving 1, so the player
		// ends at level 3 with 1.
		assertEquals(3, var.level);
		assertEquals(1, var.experience);

		var.level = 98;
		var.experience = 100 * var.expPerLevel(99);
		// Level 99 is the cap, so experience that would buy many more levels stops there with at
		// most one level's cost left.
		var.levelUp();
		assertEquals(99, var.level);
		assertTrue(var.experience <= var.expPerLevel(99));
	}

	private void launchAfterSessions(int sessions) {
		phone.destroy();
		// The session count is written while the launcher is destroyed, so the next launch reads
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("videopokerads", 0).edit()
				.putInt("totalsessions", sessions).commit();
		launch();
	}

	@Test
	public void interstitialsComeSoonerAndMoreOftenOverSessions() {
		assertEquals(90, var.lang.interstitialdelaysecs);
		assertEquals(3, var.lang.maxinterstitials);

		launchAfterSessions(15);
		assertEquals(67, var.lang.interstitialdelaysecs);
		assertEquals(5, var.lang.maxinterstitials);
		// Each launch adds itself to the count: 15 becomes 16.
		assertEquals(16, phone.launcher.getSharedPreferences("videopokerads", 0).getInt("totalsessions", 0));

		launchAfterSessions(31);
		// First launch gives 90 seconds and 3 interstitials, 15 sessions give 67 and 5, and 31
		// give 45 and 7.
		assertEquals(45, var.lang.interstitialdelaysecs);
		assertEquals(7, var.lang.maxinterstitials);
	}
}
