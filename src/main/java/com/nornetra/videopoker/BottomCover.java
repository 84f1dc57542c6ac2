/*
 * Shows a translucent dark strip along the bottom of the stage with a text label over it, fading
 * both in and out together. The strip and the label sit in separate groups so the label's group
 * can be scaled 1.5 about the screen's bottom centre. setLabel may be called repeatedly, and
 * active guards setVisible so that repeat calls don't restart the fades.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BottomCover
{	
	public static final float lscale = 1.5f;
	private SharedVariables var;
	private Group group;
	private Group lgroup;
	public Image bshade;
	private ShadowLabel blabel;
	public boolean active;
	private int bx;
	
	public BottomCover(SharedVariables vars, Stage stage, int height)
	{
		var = vars; 
		group = new Group();
		stage.addActor(group);
	
		lgroup = new Group();
		stage.addActor(lgroup);
		
		lgroup.setOrigin(var.width/2, 0);
		
		lgroup.setScale(lscale, lscale);
		
		bshade = new Image(var.file.gameatlas.findRegion("white"));
		group.addActor(bshade);
		bshade.setX(0);
		bshade.setY(0);
		bshade.setWidth(var.width);
		bshade.setHeight(height);
		bshade.setColor(0.05490196f,0,0.12156863f,0.76862746f);
		bshade.setVisible(false);
		bshade.setZIndex(0);
		
		blabel = new ShadowLabel("+",var.file.buttonfontatlas,lgroup);
		blabel.setVisible(false);
		
		active = false;
		bx = 0;
	}
	
	public void setLabel(String btext)
	{		
		blabel.setText(btext,var.file.buttonfontatlas,lgroup);
		// The label's group is scaled by lscale from y=0, so dividing by lscale maps a quarter of
		// the free height into local units: a 120-high shade and a 40-high label give (80/4)/1.5 ≈
		// 13.3.
		blabel.setY((int)(bshade.getHeight()-blabel.getHeight())/4/lscale);
		// bx fixes the right edge of the first label centred after a reset, so later texts stay
		// right-aligned to it instead of re-centring.
		if (bx==0)
			bx = (int) ((var.width-blabel.getWidth())/2+blabel.getWidth());
		
		blabel.setX(bx-blabel.getWidth());			
		blabel.setColor(0.40784314f,0.73333335f,1,1);
		blabel.setShadowColor(1,1,1,0);				
		blabel.setZIndex(10);
		blabel.setVisible(true);
	}
	
	public void setVisible(boolean seeme)
	{
		if (seeme)
		{
			if (!active)
			{
				bshade.setVisible(seeme);
				blabel.setVisible(seeme);
				group.clearActions();
				lgroup.clearActions();
				group.setColor(1,1,1,0);
				lgroup.setColor(1,1,1,0);
				group.addAction(
						Actions.sequence(
								Actions.visible(true),
								Actions.fadeIn(1.5f))
								);
				
				lgroup.addAction(
						Actions.sequence(
								Actions.visible(true),
								Actions.fadeIn(1.5f))
								);
				active = true;
			}
		}
		else
		{
			bx = 0;
			if (active)
			{
				group.addAction(
						Actions.sequence(
								Actions.fadeOut(2.25f),
								Actions.visible(false)
								)								
								);
				lgroup.addAction(
						Actions.sequence(
								Actions.fadeOut(2.25f),
								Actions.visible(false)
								)
								);
				active = false;
			}
		}
	}

	public void hideAll()
	{
		bx = 0;
		group.clearActions();
		lgroup.clearActions();
		bshade.setVisible(false);
		blabel.setVisible(false);
		active = false;
	}
}
