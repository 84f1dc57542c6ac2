/*
 * Plays Jacks or Better through the launcher to check the bet steps, holding and drawing, the
 * payout with its coin burst, experience, levelling and the big win. Most tests stack the deck
 * first, so every dealt and drawn card is known. Private parts such as the cards, touch pads and
 * coin effects are read by reflection through part().
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

public class HandTest extends LauncherTestBase {
	// Deck indexes: clubs 0-12, spades 13-25, hearts 26-38, diamonds 39-51, each from the deuce up.
	private static final int[] PAIR_OF_ACES_THEN_ACE_KING_FOUR = {25, 38, 1, 44, 20, 51, 11, 28};
	/**
	 * Four aces and the three of clubs are dealt, with the four of clubs next in the deck.
	 */
	private static final int[] FOUR_ACES = {12, 25, 38, 51, 1, 2};

	@Test
	public void betStaysWithinItsTenSteps() {
		enterJacksOrBetter();
		for (int t = 0; t < 12; t++) tap(button(game(), "betmore"));
		// Twelve taps stop at index 9 and twelve taps down stop at 0, so the bet index keeps to 0
		// through 9.
		assertEquals(9, var.machine.betindex);
		tap(button(game(), "betless"));
		assertEquals(8, var.machine.betindex);
		for (int t = 0; t < 12; t++) tap(button(game(), "betless"));
		assertEquals(0, var.machine.betindex);
	}

	@Test
	public void handIsDealtHeldDrawnAndPaid() {
		stackDeck(PAIR_OF_ACES_THEN_ACE_KING_FOUR);
		enterJacksOrBetter();
		tap(button(game(), "betmore"));
		// After one tap on betmore the bet is the amount at step 1.
		long bet = var.machine.betamount[1];

		spin();
		assertEquals(5000 - bet, var.totalmoney);
		Card[] dealt = game().cards.clone();
		for (Card card : dealt) assertFalse(card.flipped);
		// The pair of aces comes up already held, and the three other cards do not.
		assertTrue(dealt[0].holdit && dealt[1].holdit);
		assertFalse(dealt[2].holdit || dealt[3].holdit || dealt[4].holdit);

		TouchPad[] pads = part(game(), "touch");
		// Tapping a card's pad toggles its hold.
		tap(pads[4].touch);
		assertTrue(dealt[4].holdit);
		tap(pads[4].touch);
		assertFalse(dealt[4].holdit);

		MatchEffect[] coins = part(game(), "mfx");
		spin();
		assertSame(dealt[0], game().cards[0]);
		assertSame(dealt[1], game().cards[1]);
		// The held cards stay the same objects, and each discarded card is replaced by a new one.
		for (int c = 2; c < 5; c++) assertNotSame(dealt[c], game().cards[c]);
		assertEquals(12, game().cards[2].val);

		// The burst lasts until every coin has flown its whole way out.
		assertTrue(waitFor(() -> coins[0].active, 5));
		assertTrue(waitFor(() -> !coins[0].active, 5));
		Image[] flown = part(coins[0], "coin");
		float[] startx = part(coins[0], "sx"), movex = part(coins[0], "svx");
		// Each coin ends exactly at its start plus its full movement.
		for (int c = 0; c < flown.length; c++) assertEquals(startx[c] + movex[c], flown[c].getX(), 0.01);

		waitFor(() -> !(boolean) part(game(), "flipfirst"), 15);
		// Three aces pay three times the bet, and a winning hand adds no experience.
		assertEquals(5000 - bet + 3 * bet, var.totalmoney);
		assertEquals(0, var.experience);
		assertTrue(game().cards[0].flipped);
	}

	@Test
	public void losingHandEarnsExperience() {
		stackDeck(NOTHING_TWICE);
		enterJacksOrBetter();
		playHand();
		assertEquals(4999, var.totalmoney);
		// (bet step 0 + 1) x (machine 1 + 1) x 10 x one star
		assertEquals(20, var.experience);
	}

	@Test
	public void tooLittleMoneyOnlyWarns() {
		enterJacksOrBetter();
		var.totalmoney = 0;
		tap(button(game(), "spin"));
		StrokeLabel warning = part(game(), "notenough");
		// Without enough money, spin only shows the warning: no money is taken and no deal begins.
		assertTrue(warning.actor[0].isVisible());
		assertEquals(0, var.totalmoney);
		assertFalse((boolean) part(game(), "flipfirst"));
	}

	@Test
	public void experiencePastTheLevelCostRaisesTheLevelAndUnlocksMachines() {
		loseAHandJustPastLevelOne();
		assertEquals(2, var.level);
		assertEquals(10, var.experience);

		phone.back();
		waitFor(() -> var.gamemode == SharedVariables.mainmenu, 10);
		phone.run(1);
		PokerData unlocked = var.slotdata[SharedVariables.acesandeights];
		// Aces and Eights needs level 2, so the level-up hides its lock star and the machine now
		// opens.
		assertEquals(2, unlocked.levelrequired);
		assertFalse(((Image) part(unlocked, "iconstar")).isVisible());
		enterMachine(SharedVariables.acesandeights);
		assertEquals(SharedVariables.acesandeights, var.machineid);
	}

	@Test
	public void bigWinShowsUntilTouched() {
		stackDeck(FOUR_ACES);
		enterJacksOrBetter();
		spin();
		spin();
		BigWin bigwin = part(game(), "bigwin");
		assertTrue(waitFor(() -> bigwin.active, 5));
		// At the bet of 1 the four aces pay 25, and that win brings up the big win.
		assertEquals(5000 - 1 + 25, var.totalmoney);
		phone.run(4);
		assertTrue(bigwin.active);
		// The big win stays up after four seconds and closes at this tap, after which the round
		// ends.
		phone.tap(960, 300);
		assertFalse(bigwin.active);
		assertTrue(waitFor(() -> !(boolean) part(game(), "flipfirst"), 5));
	}
}
