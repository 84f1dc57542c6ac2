/*
 * Checks the main menu's page arrows, a locked machine, the sound button, the privacy link and
 * back. Buttons are found by their private field names and tapped at their centre. The page and
 * the sound setting are checked again after a relaunch to show that they are kept.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

public class MenuTest extends LauncherTestBase {
	@Test
	public void arrowsPageThroughTheMachinesAndThePageIsKept() {
		TouchImage next = button(menu(), "menuup");
		for (int page = 1; page <= 3; page++) {
			tap(next);
			phone.run(1.2);
			assertEquals(page, var.currentpage);
		}
		// Three pages on, the machine strip sits three screen widths to the left; a fourth tap
		// leaves the page at 3.
		assertEquals(-3 * var.width, menu().machinegroup.getX(), 1);
		tap(next);
		phone.run(1.2);
		assertEquals(3, var.currentpage);
		tap(button(menu(), "menudown"));
		phone.run(1.2);
		assertEquals(2, var.currentpage);

		relaunch();
		assertEquals(2, var.currentpage);
		// The kept page 2 puts the strip back at two screen widths left.
		assertEquals(-2 * var.width, menu().machinegroup.getX(), 1);
	}

	@Test
	public void lockedMachineShowsItsStarAndStaysShut() {
		PokerData locked = var.slotdata[SharedVariables.acesandeights];
		assertTrue(locked.levelrequired > var.level);
		assertTrue(((Image) part(locked, "iconstar")).isVisible());
		tap(locked.icon);
		phone.run(1);
		// Tapping a locked icon leaves the menu in place (gamemode 0) and starts no leaving.
		assertEquals(0, var.gamemode);
		assertFalse(var.leaving);

		tap(var.slotdata[SharedVariables.jacksorbetter].icon);
		Transition fade = phone.game().MainLoop.GameTransition;
		// The transition's icon field is null until the fade begins, so it is checked for null
		// before it is read.
		assertTrue(waitFor(() -> part(fade, "icon") != null && ((Image) part(fade, "icon")).isVisible(), 1));
		waitFor(() -> var.gamemode == SharedVariables.slotgame, 10);
		assertEquals(1, var.gamemode);
		assertEquals(SharedVariables.jacksorbetter, var.machineid);
	}

	@Test
	public void soundButtonTurnsSoundOffAndOnAndIsKept() {
		tap(button(menu(), "soundon"));
		assertFalse(var.enablesound);
		phone.frame();
		// Turning sound off swaps in the soundoff button on the next frame.
		assertTrue(button(menu(), "soundoff").background.isVisible());

		relaunch();
		assertFalse(var.enablesound);
		tap(button(menu(), "soundoff"));
		assertTrue(var.enablesound);
	}

	@Test
	public void privacyLinkOpensTheBrowser() {
		StrokeLabel privacy = part(menu(), "privacy");
		tap((Image) part(privacy, "touch"));
		Intent browser = shadowOf(phone.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The privacy link starts a view intent for privurl.
		assertEquals(var.lang.privurl, browser.getDataString());
	}

	@Test
	public void backOnTheMenuEndsTheActivity() {
		phone.back();
		phone.frame();
		// On the menu, back finishes the activity; in the shop, back only closes the shop.
		assertTrue(phone.launcher.isFinishing());
	}
}
