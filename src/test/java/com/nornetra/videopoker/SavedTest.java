package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SavedTest extends LauncherTestBase {
	private static final int[] NOTHING_TWICE = {0, 42, 33, 22, 50, 1, 43, 19, 34, 10};

	@Test
	public void progressSurvivesPauseAndANewLaunch() {
		stackDeck(NOTHING_TWICE);
		enterMachine(SharedVariables.jacksorbetter);
		phone.back();
		phone.run(1);
		var.experience = var.expPerLevel(1) - 10;
		playHand();
		assertEquals(2, var.level);
		phone.back();
		waitFor(() -> var.gamemode == 0, 10);
		tap(var.bonus.touch);
		long money = var.totalmoney;
		long bonustimer = var.bonus.bonustimer;

		phone.pause();
		assertEquals(money, var.prefs.getLong("totalmoney", 0));
		assertEquals(bonustimer, var.prefs.getLong("bonustimer", 0));
		phone.resume();

		relaunch();
		assertEquals(money, var.totalmoney);
		assertEquals(2, var.level);
		assertEquals(10, var.experience);
		assertEquals(bonustimer, var.bonus.bonustimer);
		assertFalse(var.dotutorial);
	}
}
