/*
 * Drives the menu by keys alone: holding left for 0.8 seconds moves the cursor 500 to 700 pixels,
 * and enter then opens Jacks or Better, the machine under the cursor.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

public class KeysTest extends LauncherTestBase {
	@Test
	public void arrowsMoveTheCursorAndEnterPressesTheButtonUnderIt() {
		int startx = var.cursor.getX();
		phone.key(KeyEvent.KEYCODE_DPAD_LEFT, 0.8);
		assertTrue(var.cursor.isActive());
		int moved = startx - var.cursor.getX();
		assertTrue(moved > 500 && moved < 700);

		phone.key(KeyEvent.KEYCODE_ENTER, 0);
		assertTrue(waitFor(() -> var.gamemode == SharedVariables.slotgame, 10));
		assertEquals(SharedVariables.jacksorbetter, var.machineid);
	}
}
