/*
 * Builds both label kinds directly, outside any dialog, and reads their private state by
 * reflection.
 */
package com.nornetra.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;

/**
 * The labels that the dialogs and panels build their text from.
 */
public class LabelTest extends LauncherTestBase {
	private String[] wrap(String text, int width) {
		// Returns the lines that MultiShadowLabel split the text into for the given width.
		return part(new MultiShadowLabel(text, var.file.buttonfontatlas, new Group(), width), "text");
	}

	@Test
	public void textWrapsAtBarsAndSpacesAndMayBeEmpty() {
		// A trailing bar ends the line without leaving any text of its own, and wrapping at 200
		// never yields a blank line.
		assertEquals("Exit the game?", wrap("Exit the game?|", var.width)[0]);
		for (String line : wrap("Leave this machine? It is a longword.", 200)) assertFalse(line.trim().isEmpty());

		FixedShadowLabel money = new FixedShadowLabel("", var.file.expfontatlas, new Group());
		money.setText("5000", var.file.expfontatlas, new Group());
		// A fixed label is as wide as its character count times wide: 4 characters make 4 × wide.
		assertEquals(4 * money.wide, money.getWidth(), 0);
	}
}
