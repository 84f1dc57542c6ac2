/*
 * Checks the menu's two free payouts: the bonus button, which pays once and then waits out its
 * timer, and the daily wheel, which opens at launch when the saved wheeldate is an earlier day.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BonusTest extends LauncherTestBase {
	@Test
	public void freeBonusPaysOnlyEveryTwoHours() {
		tap(var.bonus.touch);
		assertEquals(5000 + FreeBonusTimer.bonusmoney, var.totalmoney);
		phone.run(3);

		tap(var.bonus.touch);
		// A second tap three seconds later leaves 6000, so bonusmoney is 1000 and the timer
		// blocked the second payout; after bonusmaxtime the next tap pays again, giving 7000.
		assertEquals(6000, var.totalmoney);

		phone.skip(FreeBonusTimer.bonusmaxtime);
		tap(var.bonus.touch);
		assertEquals(7000, var.totalmoney);
	}

	@Test
	public void dailyWheelOpensOnANewDayAndPaysItsPrize() {
		assertFalse(var.wheel.active);
		phone.destroy();
		// The preferences are written while the launcher is destroyed, so the next launch reads
		// this old date as a past day and opens the wheel.
		RuntimeEnvironment.getApplication().getSharedPreferences(var.build.preferencesname, 0).edit()
				.putString("wheeldate", "20000101").commit();
		launch();
		assertTrue(var.wheel.active);

		tap(button(var.wheel, "button"));
		assertTrue(waitFor(() -> !var.wheel.active, 30));
		assertTrue(var.wheel.spun);
		long prize = var.totalmoney - 5000;
		// The wheel pays either 2000 or a whole hundred from 100 to 1000.
		assertTrue(prize == 2000 || (prize >= 100 && prize <= 1000 && prize % 100 == 0));
	}
}
