package com.nornetra.videopoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Burst of coins or stars flying out in a circle from a point; active stays true until every
 * particle finishes.
 */
public class MatchEffect {

//visual effects for a match

public static final float g = 5.81f;
public static final float fr = 9.81f;

public static final int numcoins = 60;
public static final float startscale = 0.025f;
private Image coin[] = new Image[numcoins];
private float sx[] = new float[numcoins];    //start positions of the particles
private float sy[] = new float[numcoins];
private float svx[] = new float[numcoins];   //movement offsets of the particles
private float svy[] = new float[numcoins];

private boolean acting[] = new boolean[numcoins];
public SharedVariables var;
public Group group;
public boolean active;   //true while the effect is animating

public int bindex;
public int bonusx;
public int bonusy;

public final static int experience = 0;
public final static int gold = 1;

public int type;      //type of coins, attached to experience or gold

/**
 * Images are created here, so var.file must be loaded already.
 */
public MatchEffect(SharedVariables mvar, Group fgroup)
{
	var = mvar;
	group = new Group();
	fgroup.addActor(group); //add to the parent group so it can be rendered
	
	type = experience;
	setImages(type); //sets default of experience
	
	active = false;

	bindex = -1;
	bonusx = 0;
	bonusy = 0;
	
	
}

/**
 * Replaces all particle images; old ones are removed from the group so none build up.
 */
public void setImages(int mtype)
{
	type = mtype;
	
	for (int si = 0; si < numcoins; si++)
	{
		if (coin[si] != null)
		{
			coin[si].remove(); //removes it from the group
		}
		if (type == experience)
		{
			coin[si] = new Image(var.file.gameatlas.findRegion("smallexpstar"));
		}
		if (type == gold)
		{
			coin[si] = new Image(var.file.gameatlas.findRegion("smallmoneycoin"));
		}
		coin[si].setVisible(false);
		coin[si].setZIndex(1000);
		coin[si].setScale(0.7f);
		group.addActor(coin[si]);
	}
	
}

/**
 * adjust scales the radius and darkens the colour when not zero: adjust 0.5 gives a shade of 1
 * minus 0.5 times 0.4125, about 0.79.
 */
public void prepEffect(int mstartx, int mstarty, float radius, float mdelay, float adjust)
{
	bindex = -1;
	bonusx = 0;
	bonusy = 0;
	
	group.setX(0);
	group.setY(0);
	group.clearActions();

	if (adjust != 0)
	{
		radius*=adjust;
	}
	
	float shade = 1 - (1-adjust)*0.4125f;
	
	//set up the particles
	for (int si = 0; si < numcoins; si++)
	{
		sx[si] = mstartx;
		sy[si] = mstarty;
		acting[si] = false;
	}	
	//set up the particle velocities at an angle
	float anglestep = 360f / numcoins;
	
	for (int si = 0; si < numcoins; si++)
	{
		float startspeed = radius;  //sets the distance each particle travels
		svx[si] = (float) (startspeed * Math.cos(Math.toRadians(si * anglestep)));
		svy[si] = (float) (startspeed * Math.sin(Math.toRadians(si * anglestep)));
	}	
	
	//set up the particle images and animation for this effect
	for (int si = 0; si < numcoins; si++)
	{
			coin[si].clearActions();    //clear any existing actions, for previous uses of effect
			coin[si].setVisible(false);
		
			coin[si].setScale(startscale, startscale);
			if (adjust == 0)
			{
				coin[si].setColor(1,1,1,1);
			}else{
			
				coin[si].setColor(shade, shade, shade, 1);
			}
			
			coin[si].setX(mstartx);
			coin[si].setY(mstarty);
			// Extra random delay from 0 to 0.67 seconds per particle, so they do not all start
			// together.
			float fdelay = (float) var.truerandom.nextInt(135) / 100f * 0.5f;
			int startangle = var.truerandom.nextInt(180)+180; //180 - 359
			int randangle = var.truerandom.nextInt(360) + startangle - 180;
			coin[si].setRotation(startangle);		
			coin[si].addAction(
					Actions.sequence(
							Actions.visible(false),
							Actions.delay(mdelay),
							Actions.delay(fdelay*1.35f),
							Actions.visible(true),
							Actions.parallel(
							Actions.moveTo(mstartx+svx[si], mstarty+svy[si], 1.35f),	
							Actions.rotateTo(randangle, 1.35f),
							Actions.sequence(
							Actions.scaleTo(0.5f, 0.5f, 0.3375f),
							Actions.delay(1.35f*(0.5f-fdelay)),
							Actions.fadeOut(0.3375f)
					)),
						Actions.visible(false)));			
						
		}
	
	active = true; //effect is now active
	
}


/**
 * Call once per frame; hides every particle as soon as the effect ends.
 */
public void update() //call this to update the match effect
{
boolean done;	
	//check to see if all actions are completed - if so, set active to false
	
	done = true;
	for (int si = 0; si < numcoins; si++)
	{
		// A particle that has grown and is hidden again counts as finished, even if actions are
		// still queued.
		if ((coin[si].getActions().size != 0)
				&& !((coin[si].getScaleX() != startscale) && (coin[si].isVisible() == false)))
		{
			done = false;
		}
	}
	
	if (done == true)
	{
		active = false;
	}
	
	if (active == false)
	{
		hideAll();
	}
}


public void hideAll()
{
	for (int si = 0; si < numcoins; si++)
	{
		coin[si].clearActions();
		coin[si].setVisible(false);
	}
	
}


}
