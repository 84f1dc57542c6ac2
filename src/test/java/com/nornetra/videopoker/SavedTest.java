/*
 * Checks that progress lasts. After a level-up and a bonus, pause writes the money and the bonus
 * timer to prefs, and a relaunch reads back the money, level 2 with 10 experience, the timer and
 * the finished tutorial.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SavedTest extends LauncherTestBase {

	@Test
	public void progressSurvivesPauseAndANewLaunch() {
		loseAHandJustPastLevelOne();
		assertEquals(2, var.level);
		phone.back();
		waitFor(() -> var.gamemode == SharedVariables.mainmenu, 10);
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
