/*
 * Pairs a string with a libGDX Sound sample; no logic.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.audio.Sound;

public class SoundEntry {
	String string;
	Sound sample;

	public SoundEntry() {
		super();
	}
	
}
