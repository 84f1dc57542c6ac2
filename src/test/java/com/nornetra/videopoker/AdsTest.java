/*
 * Checks the three kinds of ad the game shows: the reward video offered from the top panel, the
 * interstitial after a hand, and the banner behind the leave dialog. Each test starts from the
 * fresh launch that LauncherTestBase runs before it. reward() finds the panel's private reward
 * button by its field name. secondRun relaunches so that ads may appear, and money checks start
 * from the 5000 that a new player holds.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends LauncherTestBase {

	private TouchImage reward() {
		return button(var.tpanel, "reward");
	}

	@Test
	public void rewardVideoPaysAndClosingRestartsTheDelay() {
		// The delay is in minutes, and skip counts seconds, so this lands one second past it.
		phone.skip(var.lang.rewarddelaymins * 60 + 1);
		enterJacksOrBetter();
		assertTrue(reward().background.isVisible());
		tap(reward());
		assertTrue(var.rewardvideopopup.onscreen);
		phone.run(1);
		// Closing with reset pays nothing: money stays 5000, and the button hides until the delay
		// runs out again.
		tap(var.rewardvideopopup.reset);
		assertFalse(var.rewardvideopopup.onscreen);
		phone.frame();
		assertFalse(reward().background.isVisible());
		assertEquals(5000, var.totalmoney);

		phone.skip(var.lang.rewarddelaymins * 60 + 1);
		phone.run(1);
		tap(reward());
		phone.run(1);
		tap(var.rewardvideopopup.ok);
		phone.run(1);
		assertEquals(5000 + var.lang.rewardamount, var.totalmoney);

		// The next video is offered at the first deal after the delay.
		phone.skip(var.lang.rewarddelaymins * 60 + 1);
		spin();
		assertTrue(reward().background.isVisible());
	}

	/**
	 * The first run shows no ads; this starts the second.
	 */
	private void secondRun() {
		relaunch();
		assertFalse(var.firsttimenoads);
	}

	@Test
	public void interstitialFollowsALosingHandPastTheDelayUnlessAdsArePaidOff() {
		secondRun();
		stackDeck(NOTHING_TWICE);
		enterJacksOrBetter();
		phone.skip(var.lang.interstitialdelaysecs + 1);
		playHand();
		assertTrue(logged("screenname : InterStitial"));
		assertFalse(var.lang.showingad);
		// A lost hand at bet step 0 costs 1, so 5000 falls to 4999.
		assertEquals(4999, var.totalmoney);

		ShadowLog.clear();
		secondRun();
		// With showads off, the same delay and losing hand bring no interstitial.
		var.showads = false;
		enterJacksOrBetter();
		phone.skip(var.lang.interstitialdelaysecs + 1);
		playHand();
		assertFalse(logged("screenname : InterStitial"));
	}

	@Test
	public void leaveDialogShowsTheBanner() {
		secondRun();
		enterJacksOrBetter();
		spin();
		View banner = part(phone.launcher, "adView");
		// The banner is hidden during play and shows only while the leave dialog is up.
		assertEquals(View.GONE, banner.getVisibility());
		phone.back();
		phone.run(0.5);
		assertEquals(View.VISIBLE, banner.getVisibility());
		tap(var.exitgame.reset);
		phone.run(0.5);
		assertEquals(View.GONE, banner.getVisibility());
	}
}
