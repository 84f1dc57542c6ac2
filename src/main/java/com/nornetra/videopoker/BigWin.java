/*
 * Runs the big-win celebration: a centred row of six swinging SpotLights and a BigWinImage, all in
 * one group placed first among the given group's children so it draws behind them.
 * startLightEffect shows the group, which fades in after a sound cue, and starts the swings.
 * expired must be polled once per frame to learn when 6.5 s have passed. setVisible(false) fades
 * everything out, while hideAll stops it at once.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class BigWin
{
	private static final int numlights = 6;
	private float timer;
	private SpotLight light[];
	private Color lightcolor[];
	private SharedVariables var;
	private Group group;
	public boolean active;
	public BigWinImage image;
	
	public BigWin(SharedVariables vars, Group g)
	{
		light = new SpotLight[numlights];
		lightcolor = new Color[numlights];
		var = vars;
		
		float adjust = 0.625f;

		lightcolor[0] = new Color(0.5176471f, 0.6901961f, 0.99215686f, 1);
		lightcolor[1] = new Color(1,0.627451f,0,1);
		lightcolor[2] = new Color(1,0.7921569f,0,1);
		lightcolor[3] = new Color(1,0.7921569f,0,1);
		lightcolor[4] = new Color(1,0.627451f,0,1);
		lightcolor[5] = new Color(0.5176471f, 0.6901961f, 0.99215686f, 1);
		
		group = new Group();		
		g.addActor(group);
		group.setZIndex(0);
		
		for (int v=0;v<numlights;v++)
		{
			light[v] = new SpotLight(var, group);
			light[v].setColor(lightcolor[v]);
			// Each light advances by 62.5% of its width, so neighbours overlap, and xoff centres
			// the whole row: with a 100-wide light the step is 62.5, the row spans 6*62.5+37.5 =
			// 412.5, and xoff = width/2 - 206.25.
			float sw = light[v].getWidth()*adjust;
			float sw2 = light[v].getWidth()*(1-adjust);
			int xoff = (int) ((var.width/2)-(numlights/2)*sw-(sw2/2));
			light[v].setX((int)(xoff+(v*sw)));

			light[v].setY((int)(var.height*0.15f));
			light[v].setVisible(true);
		}
		
		image = new BigWinImage(var,group);
		image.setVisible(true);
		
		hideAll();
	}
	
	public void startLightEffect()
	{		
		float fxtime = 3f;
		float mdelay = 0.175f;
		float startangle = -30f;
		float stopangle = 30f;
		timer = 0;
		
		setVisible(true);
			
		// c+v stays 3 for every light, so each cycle is 6 s of rotation plus 0.525 s of delay and
		// all lights share one period; the outer lights wait longest before their first swing.
		int c = (numlights/2);
		for (int v=0;v<numlights/2;v++)
		{
			light[v].group.setRotation(stopangle);
			
			light[v].group.addAction(
					Actions.sequence(
							Actions.forever(
									Actions.sequence(
											Actions.delay(c*mdelay),
											Actions.rotateTo(startangle, fxtime, Interpolation.sine),
											Actions.delay(v*mdelay),
											Actions.rotateTo(stopangle, fxtime, Interpolation.sine)
											)
									)
							)
					);
			c--;
		}
		
		// The right half mirrors the left: light 5 is timed like light 0 but starts at -30 and
		// swings the other way.
		c = numlights/2;
		for (int v=numlights-1;v>=numlights/2;v--)
		{
			light[v].group.setRotation(startangle);
			
			light[v].group.addAction(
					Actions.sequence(
							Actions.forever(
									Actions.sequence(
											Actions.delay(c*mdelay),
											Actions.rotateTo(stopangle, fxtime, Interpolation.sine),
											Actions.delay((numlights-1-v)*mdelay),
											Actions.rotateTo(startangle, fxtime, Interpolation.sine)
											)
									)
							)
					);
			
			c--;
		}						
	}
	
	public boolean expired()
	{
		// Time counts from the reset in startLightEffect, and only while this method is being
		// called.
		timer += Gdx.graphics.getDeltaTime();
		if (timer>6.5f)
			return true;
		else
			return false;		
	}
	
	public void setVisible(boolean seeme)
	{
		active = seeme;
		if (seeme)
		{
			group.clearActions();
			group.setVisible(true);
			group.setColor(1,1,1,0);
			group.addAction(
					Actions.sequence(
							Actions.delay(1.35f),
							Actions.run(new Runnable() {public void run() {var.file.playSound("bigwin");}}),
							Actions.fadeIn(1)
							)					
					);								
		}
		else
		{
			// Full opacity is forced first, so the fade-out always runs from opaque; clearing the
			// light actions freezes each light at its current angle.
			group.setColor(1,1,1,1);
			group.addAction(
					Actions.sequence(
							Actions.fadeOut(0.4f),
							Actions.visible(false)
							)					
					);
			
			for (int v=0;v<numlights;v++)
				light[v].group.clearActions();			
		}
	}
	
	public void hideAll()
	{
		active = false;
		group.clearActions();
		group.setVisible(false);
		for (int v=0;v<numlights;v++)
			light[v].group.clearActions();			
	}
}
