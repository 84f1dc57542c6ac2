/*
 * Runs a burst of coin sprites that fly outward in a ring from one point and then fall under
 * gravity. The constructor creates the coins once, hidden, in the given group. prepEffect resets
 * their positions and velocities and starts a grow animation, and update must then be called each
 * frame to move them. active stays true while any coin overlaps the width-by-height area, and when
 * none does, every coin is hidden.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CoinEffect {

	public static final int numcoins = 22;
	public final static float g = 5.81f;
	public final static float fr = 9.81f;
	public boolean active;

	private Image[] coin;
	private float[] sx;
	private float[] sy;
	private float[] svx;
	private float[] svy;
	private float starradius;
	/**
	 * These are the bounds of the visible area, which update uses to decide when every coin has
	 * left it.
	 */
	private float width;
	private float height;


	public CoinEffect(TextureRegion cointexture, Group fgroup, float mw, float mh) {
		width = mw;
		height = mh;
		coin = new Image[numcoins];
		sx = new float[numcoins];
		sy = new float[numcoins];
		svx = new float[numcoins];
		svy = new float[numcoins];
		for (int si=0; si<numcoins; si++) {
			coin[si] = new Image(cointexture);
			coin[si].setVisible(false);
			coin[si].setZIndex(1000);
			coin[si].setScale(0.7f,0.7f);
			fgroup.addActor(coin[si]);
		}
		active = false;
	}

	// setup all particles starting position
	public void prepEffect(int mstartx, int mstarty, float radius, float mstartime) {

		int si;
		for (si=0; si<numcoins; si++) {
			sx[si] = mstartx;
			sy[si] = mstarty;
		}
		starradius = radius;
		// 360/22 is about 16.36 degrees, so the ring closes evenly.
		float anglestep = 360f/numcoins;
		float starspeed;
		for (si=0; si<numcoins; si++){
			// Every coin gets the same speed, six times the radius. With radius 10, coin 0 at 0
			// degrees gets svx 60 and svy 0, and coin 11 at 180 degrees gets svx -60.
			starspeed = starradius*6;
			svx[si] = (float)(starspeed*Math.cos(Math.toRadians(si*anglestep)));
			svy[si] = (float)(starspeed*Math.sin(Math.toRadians(si*anglestep)));
		}
		
		for (si=0; si<numcoins; si++){
			coin[si].setScale(0.125f,0.125f);
			coin[si].addAction(Actions.scaleTo(0.75f,0.75f,0.35f));
		}

		active = true;
	}


	public void update() {
		float delta = Gdx.graphics.getDeltaTime(); 
		// step is frames per second, so dividing by step multiplies by delta. At 60 fps, gravity
		// removes 5.81/60*200, about 19.4, from svy each frame.
		float step = 1.0f/delta;
		active = false; // set back to true below while any coin is still on screen

		for (int si=0; si<numcoins; si++) {
			//friction
			if (svx[si]>0) {
				svx[si] = svx[si] - ((fr/step)*0);
				if (svx[si]<0) { svx[si] = 0; }
			}
			if (svx[si]<0) {
				svx[si] = svx[si] + ((fr/step)*0);
				if (svx[si]>0) { svx[si] = 0; }
			}

			//gravity
			svy[si] = svy[si] - (g/step)*200;

			//movement
			sx[si] = sx[si] + (svx[si]/step);
			sy[si] = sy[si] + (svy[si]/step);

			// Coins become visible here rather than in prepEffect, so they first appear on the
			// frame they start moving.
			coin[si].setVisible(true);
			coin[si].setX((int)sx[si]);
			coin[si].setY((int)sy[si]);

			//check if we've dissapeared

			if (coin[si].getX()>-coin[si].getWidth() && coin[si].getX()<width &&
					coin[si].getY()>-coin[si].getHeight() && coin[si].getY()<height) { active = true; }
		}
		if (active == false) {
			hideAll();
		}
	}

	public void hideAll() {
		for (int si=0; si<numcoins; si++) {
			// Clearing actions stops any scale-up that prepEffect started and has not finished.
			coin[si].clearActions();
			coin[si].setVisible(false);
			active = false;
		}
	}


}
