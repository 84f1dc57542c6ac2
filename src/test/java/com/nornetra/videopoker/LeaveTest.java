/*
 * Checks what back does inside a machine and when the tutorial hints appear. Before the first
 * spin, back leaves straight to the menu. Once a hand is under way, back opens the exit dialog:
 * reset keeps the player in the game (gamemode 1), and ok leaves. The tutorial shows the bet hint
 * on entry and the hold hint after the first deal, and it does not show again once a hand is done,
 * even after a relaunch.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LeaveTest extends LauncherTestBase {
	private void backToMenu() {
		assertTrue(waitFor(() -> var.gamemode == SharedVariables.mainmenu, 10));
	}

	@Test
	public void backLeavesAtOnceBeforeTheSpinAndAsksDuringAHand() {
		enterMachine(SharedVariables.jacksorbetter);
		// The first back closes the tutorial and the second leaves the machine.
		phone.back();
		phone.run(1);
		phone.back();
		backToMenu();

		enterMachine(SharedVariables.jacksorbetter);
		spin();
		phone.back();
		assertTrue(var.exitgame.onscreen);
		assertEquals(1, var.gamemode);
		phone.run(1);
		tap(var.exitgame.reset);
		assertFalse(var.exitgame.onscreen);
		phone.run(1);
		assertEquals(1, var.gamemode);

		phone.back();
		phone.run(1);
		tap(var.exitgame.ok);
		backToMenu();
	}

	@Test
	public void tutorialHintsAtTheBetThenTheHoldOnlyOnce() {
		enterMachine(SharedVariables.jacksorbetter);
		assertTrue(var.tutorial.onscreen);
		MultiShadowLabel text = part(var.tutorial, "text");
		assertEquals(var.lang.placebet, ((String[]) part(text, "text"))[0]);
		phone.run(1);
		tap(var.tutorial.ok);
		assertFalse(var.tutorial.onscreen);
		phone.run(1);

		spin();
		assertTrue(waitFor(() -> var.tutorial.onscreen, 3));
		assertEquals(var.lang.holdcards, ((String[]) part(text, "text"))[0]);
		phone.run(1);
		tap(var.tutorial.ok);
		phone.run(1);
		spin();
		waitFor(() -> !(boolean) part(game(), "flipfirst"), 15);
		assertFalse(var.dotutorial);

		relaunch();
		enterMachine(SharedVariables.jacksorbetter);
		phone.run(1);
		assertFalse(var.tutorial.onscreen);
	}
}
