/*
 * Builds the big-win banner from two image halves set side by side, six decorative stars around
 * their corners and a stroked amount label below. setWinAmount fills the label and starts the star
 * pulses, and setVisible shows or hides every piece. Hiding stops the stars, so setWinAmount must
 * run again after a hide to animate them.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BigWinImage
{
	private static final int numstars = 6;
	private Image image[] = new Image[2];
	private Image star[] = new Image[numstars];
	private SharedVariables var;
	private Group group;
	private StrokeLabel label;
	
	public BigWinImage(SharedVariables vars, Group g)
	{
		var = vars;
		group = new Group();		
		g.addActor(group);
		
		for (int v=0;v<2;v++)
		{
			image[v] = new Image(var.file.gameatlas.findRegion("bigwin"+v));
			group.addActor(image[v]);
			image[v].setVisible(false);
			image[v].setZIndex(v);
		}
		
		// Centres the pair: the left half starts at (width - both widths)/2 and the right half
		// butts against it.
		image[0].setX((var.width-(image[0].getWidth()+image[1].getWidth()))/2);
		image[1].setX(image[0].getX()+image[0].getWidth());						
		
		image[0].setY(var.height*0.485f);
		image[1].setY(image[0].getY());
		
		label = new StrokeLabel(" ",var.file.gamefontatlas,group);
		
		for (int v=0;v<numstars;v++)
		{
			star[v] = new Image(var.file.gameatlas.findRegion("bigwinstar"));
			group.addActor(star[v]);
			star[v].setVisible(false);
			star[v].setZIndex(v+2);
			// Centred origins make scaling and rotation happen about each star's middle.
			star[v].setOrigin(star[v].getWidth()/2, star[v].getHeight()/2);			
		}		
		
		// All stars share one region, so any star's width serves as the offset unit.
		star[0].setX(image[0].getX()-(star[1].getWidth()*0.275f));
		star[0].setY(image[0].getY()-(star[1].getWidth()*0.1f));
		
		star[1].setX(image[0].getX()-(star[1].getWidth()*0.5f));
		star[1].setY(image[0].getY()+(image[0].getHeight()*0.6f));
		
		star[2].setX(image[0].getX()+(image[0].getWidth()*0.445f)-((star[1].getWidth()*0.6f)));
		star[2].setY(image[0].getY()+(image[0].getHeight()*0.8f));
						
		star[3].setX(image[1].getX()+(image[0].getWidth()*0.48f)-((star[1].getWidth()*0.25f)));
		star[3].setY(image[1].getY()+(image[0].getHeight()*0.8125f));
		
		star[4].setX(image[1].getX()+image[1].getWidth()-((star[5].getWidth()*0.5f)));
		star[4].setY(image[1].getY()+image[1].getHeight()-(star[5].getWidth()*0.75f));
		
		star[5].setX(image[1].getX()+image[1].getWidth()-(star[5].getWidth()*0.85f));
		star[5].setY(image[1].getY()-(star[5].getWidth()*0.125f));
		
	}
	
	public void setWinAmount(long amount)
	{
		float fxtime = 1.75f;
		float minscale = 0.65f;
				
		label.setText("+"+amount,var.file.gamefontatlas,group);
		label.setScale(2.5f, 2.5f);
		label.setAdjustX(SharedVariables.gfontx);
		label.setAdjustY(-0.200f);
		// Casting before halving gives an integer x centred on the screen. setZIndex(25) moves the
		// label after the stars, which were added later and would otherwise draw over it.
		label.setX(((int)(var.width-label.getWidth()))/2);
		label.setY((image[0].getY()-(label.getHeight()*1.27f)));		
		label.setColor(1, 0.9254902f, 0.5529412f, 1);
		label.setStrokeColor(0.58431375f, 0.09019608f, 0.13333334f, 0.85f);
		label.setZIndex(25);
		
		for (int s=0;s<numstars;s++)
		{
			star[s].clearActions();
			// Each cycle scales to 1 and then to 0.65 over 0.875 s apiece while rotating from 360
			// to 0 in 1.75 s. The instant rotateTo(360) jumps back to an equivalent angle, giving
			// a seamless spin. The first half-cycle grows from 0.5.
			star[s].setRotation(360);
			star[s].setScale(0.5f, 0.5f);
			star[s].addAction(
					Actions.forever(
							Actions.parallel(
									Actions.sequence(
											Actions.scaleTo(1f, 1f, fxtime/2),
											Actions.scaleTo(minscale, minscale, fxtime/2)
											),
									Actions.sequence(
											Actions.rotateTo(0f, fxtime),
											Actions.rotateTo(360f)
											)
									)
							)
					);									
		}		
	}
	
	public void setVisible(boolean seeme)
	{
		for (int v=0;v<2;v++)
		{
			image[v].setVisible(seeme);
		}
		
		for (int v=0;v<numstars;v++)
		{
			if (!seeme)
				star[v].clearActions();
			star[v].setVisible(seeme);
		}
		
		label.setVisible(seeme);
	}
}
