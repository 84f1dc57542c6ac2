/*
 * Runs a burst of coin sprites that fly outward from the screen centre. The constructor builds a
 * hidden 14 by 16 grid of coin images inside the given group. start() launches every coin: the
 * first index picks a wave, delayed by that many seconds, and the second picks one of 16
 * directions, while the whole group slowly spins. stop() clears the coins' actions and hides them.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StarEffect {
	private SharedVariables shared;
	private Group group;
	private Image star[][];
	public static final int maxstarx = 14, maxstary = 16, numstarcolors = 7;
	private Color starcolor[] = new Color[numstarcolors];
	public StarEffect(SharedVariables sharedvariables, Group groupvar) {
		star = new Image[maxstarx][maxstary];
		shared = sharedvariables;
		group = groupvar;
		for (int si = 0; si < maxstarx; si++)
			for (int sj = 0; sj < maxstary; sj++) {
				star[si][sj] = new Image(shared.file.gameatlas
						.findRegion("smallmoneycoin"));
				group.addActor(star[si][sj]);
				star[si][sj].setVisible(false);
				// Coin size comes from the screen height with integer division, e.g. 480/25 gives
				// 19 pixels square.
				star[si][sj].setWidth(shared.height / 25);
				star[si][sj].setHeight(shared.height / 25);
				star[si][sj].setOrigin(0, 0);
			}
		starcolor[0] = new Color(1, 0, 1, 0);
		starcolor[1] = new Color(77f / 255, 77f / 255, 1, 0);
		starcolor[2] = new Color(254f / 255, 0, 1f / 255, 0);
		starcolor[3] = new Color(1, 65f / 255, 4f / 255, 0);
		starcolor[4] = new Color(153f / 255, 60f / 255, 243f / 255, 0);
		starcolor[5] = new Color(1, 1, 0, 0);
		starcolor[6] = new Color(111f / 255, 1, 0, 0);
	}

	public void start() {
		// Half the screen diagonal plus one coin width puts every destination just off screen; for
		// 800 by 480, sqrt(400*400+240*240) is about 466.5, plus 19 gives about 485.5.
		float dist = (float) Math.sqrt(shared.width / 2 * (shared.width / 2)
				+ shared.height / 2 * (shared.height / 2))
				+ star[0][0].getWidth();
		for (int si = 0; si < maxstarx; si++)
			for (int sj = 0; sj < maxstary; sj++) {
				// 360/16 gives 22.5 degrees, so the 16 directions go evenly round the circle.
				int x = shared.width / 2 + (int) (dist * Math.cos(Math.toRadians(sj * (360f/maxstary))));
				int y = shared.height / 2 + (int) (dist * Math.sin(Math.toRadians(sj*(360f/maxstary))));
				startStar(si, sj, true, x, y);
			}
		group.setRotation(0);
		group.setOrigin(shared.width/2, shared.height/2);
		// The last wave starts after 13 seconds and runs for 4, so the 17.2 second spin spans
		// every wave.
		group.addAction(Actions.rotateTo(-540,17.2f));
	}

	/**
	 * x and y here are grid indices (wave, direction), not coordinates; destx and desty are the
	 * target position.
	 */
	public void startStar(int x, int y, boolean usedelay, int destx, int desty) {
		float fxtime = 4;
		float startangle = shared.truerandom.nextInt(360);
		// One full turn plus 0 to 89 degrees of extra spin.
		float moveangle = 360+shared.truerandom.nextInt(90);
		star[x][y].setX(shared.width / 2 - star[x][y].getWidth() / 2);
		star[x][y].setY(shared.height / 2 - star[x][y].getHeight() / 2);
		star[x][y].setVisible(true);
		star[x][y].setRotation(startangle);
		star[x][y].setScale(.5f, .5f);
		// Z order follows the grid index, so later waves draw above earlier ones.
		star[x][y].setZIndex(x * maxstary + y);
		float stardelay = 0;
		if (usedelay == true)
			stardelay = x;
		
		// Fades in over 2/3 second, holds about 2.67 seconds and fades out over 2/3 second,
		// matching the 4 second move.
		star[x][y].addAction(Actions.sequence(
				Actions.delay(stardelay),
				Actions.parallel(
						Actions.sequence(
								Actions.fadeIn(fxtime / 6),
								Actions.delay(fxtime / 6 * 4),
								Actions.fadeOut(fxtime / 6)),
						Actions.moveTo(destx, desty,fxtime),
						Actions.rotateTo(startangle + moveangle,fxtime),
						Actions.sequence(
								Actions.scaleTo(1.5f, 1.5f,fxtime/4*2),
								Actions.delay(fxtime/4),
								Actions.scaleTo(1.5f, 1.5f,fxtime/4)))));
	}

	public void stop() {
		for (int si = 0; si < maxstarx; si++)
			for (int sj = 0; sj < maxstary; sj++) {
				star[si][sj].clearActions();
				star[si][sj].setVisible(false);
			}
	
	}
}
