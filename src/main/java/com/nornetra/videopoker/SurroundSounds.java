/*
 * Plays one of the ambient sounds surround0 to surround4 every 4 to 7 seconds, as long as update()
 * runs each frame, at a random volume and stereo pan and never the same sound twice in a row.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;

public class SurroundSounds {
	public SharedVariables shared;
	float timer, nextsound;
	int lastsound;
	public static final int maxsounds = 5;
	public static final float minvol = .15f, maxvol = .275f, maxtime = 7, mintime = 4;
	/**
	 * randtime is 3000 milliseconds, so the gap is 4.0 to 6.999 seconds; randvol 125 gives volumes
	 * from .15 to .274.
	 */
	public static final int randvol = 125, randtime = (int) (1000*(maxtime - mintime));
	public SurroundSounds(SharedVariables sharedvariables) {
		shared = sharedvariables;
		timer = 0;
		nextsound = mintime+shared.truerandom.nextInt(randtime)/1000f;
		lastsound = shared.truerandom.nextInt(maxsounds);
	}
	public void update() {
		timer += Gdx.graphics.getDeltaTime();
		
		if (timer > nextsound) {
			timer = 0;
			nextsound = mintime+shared.truerandom.nextInt(randtime)/1000f;
			float myvol = minvol+shared.truerandom.nextInt(randvol)/1000f;
			// Pan runs from -1.0 to 0.999.
			float mypan = (shared.truerandom.nextInt(2000)-1000)/1000f;
			int mysound = shared.truerandom.nextInt(maxsounds);
			
			// Rerolls until the pick differs from the last one, so maxsounds must stay above 1.
			while (lastsound == mysound) {
				mysound = shared.truerandom.nextInt(maxsounds);
			}
			lastsound = mysound;

			String soundstring = "surround" + lastsound;
			shared.file.playSoundID(soundstring,myvol,mypan);
		}
	}
}
