/*
 * Opens the shop from the money bar and buys a pack twice. The first purchase uses the launcher's
 * own billing, which logs an error, adds nothing and leaves ads on. The second uses PaidBilling,
 * put into the launcher's private mHelper by reflection; it adds the pack's gold, turns ads off
 * and stores that choice.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornetra.videopoker.util.IabHelper;
import com.nornetra.videopoker.util.IabResult;
import com.nornetra.videopoker.util.Purchase;

import java.lang.reflect.Field;

import org.junit.Test;

public class ShopTest extends LauncherTestBase {
	/**
	 * Billing that pays, for this test only.
	 */
	static class PaidBilling extends IabHelper {
		PaidBilling(Context context) {
			super(context, "");
		}

		@Override
		public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
				OnIabPurchaseFinishedListener listener, String extraData) {
			// Reports success at once with a purchase for the requested sku, so the launcher's
			// finish listener runs within the tap.
			listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "paid"), new Purchase(sku));
		}
	}

	private void openShop() {
		tap(button(var.tpanel.mbar, "moneyplus"));
		assertTrue(var.payment.active);
		phone.run(1.5);
	}

	private void buyPack(int pack) {
		tap((Image) part(var.buy[pack].buyprice, "touch"));
		phone.run(0.5);
	}

	@Test
	public void unpaidPurchaseAddsNothingAndBackClosesTheShop() {
		openShop();
		buyPack(1);
		assertTrue(logged("Purchase started - " + var.buy[1].sku));
		assertTrue(logged("Error purchasing"));
		assertEquals(5000, var.totalmoney);
		assertTrue(var.showads);
		phone.back();
		assertFalse(var.payment.active);
		assertEquals(0, var.gamemode);
		// Back closes only the shop: the menu stays (gamemode 0), and the activity does not
		// finish.
		assertFalse(phone.launcher.isFinishing());
	}

	@Test
	public void paidPurchaseAddsThePackAndTurnsAdsOff() throws ReflectiveOperationException {
		Field billing = AndroidLauncher.class.getDeclaredField("mHelper");
		billing.setAccessible(true);
		// This must be set before the shop opens so that the purchase goes through PaidBilling.
		billing.set(phone.launcher, new PaidBilling(phone.launcher));
		openShop();
		buyPack(1);
		assertEquals(5000 + var.buy[1].gold, var.totalmoney);
		assertFalse(var.showads);
		// Paying also stores paidnoads in the ad preferences.
		assertTrue(phone.launcher.getSharedPreferences("videopokerads", 0).getBoolean("paidnoads", false));
		phone.run(3);
		tap(((MenuOption) part(var.payment, "mainmenu")).touch);
		assertFalse(var.payment.active);
	}
}
