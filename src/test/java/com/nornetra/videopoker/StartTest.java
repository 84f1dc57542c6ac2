/*
 * After the first launch, inSplash stands at 2, the menu is up with the first three machine icons
 * shown, and the player holds 5000 at level 1.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends LauncherTestBase {
	@Test
	public void firstRunPassesTheSplashIntoTheMainMenu() {
		assertEquals(2, phone.game().inSplash);
		assertEquals(0, var.gamemode);
		for (int machine = 0; machine < 3; machine++) assertTrue(var.slotdata[machine].icon.background.isVisible());
		assertEquals(5000, var.totalmoney);
		assertEquals(1, var.level);
	}
}
