/*
 * Holds one game's icon on a selection screen. makeIcon builds a touchable icon from the atlas
 * region named by name, or a "soon" placeholder when name is null. When the player's level is
 * below levelrequired at that moment, it also builds a star and a level label. name and
 * levelrequired must be set before makeIcon, and makeIcon must run before setX, setY or
 * setVisible. Those three keep the star and label centred on the icon and reapply the lock on
 * every show.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PokerData 
{
	private SharedVariables var;
	private Group group;
	
	public String name;
	public TouchImage icon;
	private StrokeLabel levellabel;
	private Image iconstar;

	/**
	 * Compared with var.level; a level equal to this value counts as unlocked.
	 */
	public int levelrequired;
	
	public PokerData(SharedVariables mvar,Group mgroup)
	{
		group = mgroup;
		var = mvar;
		name = null;
		iconstar = null;
	}
	
	public void makeIcon()
	{	
		if (name != null)
		{
			icon = new TouchImage(var.file.gameatlas.findRegion(name),var.file.gameatlas.findRegion("white"),group,var.cursor);	
		}
		else
		{
			icon = new TouchImage(var.file.gameatlas.findRegion("soon"),var.file.gameatlas.findRegion("white"),group,var.cursor);
		}
		icon.setZIndex(5);			
		
		// The star and label exist only if the icon was locked when built. Otherwise iconstar
		// stays null and the positioning and lock code skip them.
		if (levelrequired > var.level)
		{
			iconstar = new Image(var.file.gameatlas.findRegion("iconstar"));
			group.addActor(iconstar);
			iconstar.setZIndex(10);
			levellabel = new StrokeLabel(levelrequired + "",var.file.starlevelfontatlas,group);	
			levellabel.setColor(0.67058823529f, 0, 0, 1);
			levellabel.setStrokeColor(0, 0.15686275f, 0.10196078f, 1);
			levellabel.setAdjustX(SharedVariables.lfontx);
			levellabel.setAdjustY(SharedVariables.lfonty);
			levellabel.setZIndex(15);
		}		
		setVisible(true);
	}
	
	public void setX(int x)
	{
		icon.setX(x);
		if (iconstar != null)
		{
			iconstar.setX((int)(x + ((icon.getWidth() - iconstar.getWidth()) / 2.0f)));
			// Centres the label on the star horizontally, using 0.47 of its width rather than
			// exactly half.
			levellabel.setX((int)(iconstar.getX()+((iconstar.getWidth() / 2.0f) - (levellabel.getWidth() * 0.47f))));
		}		
	}
	
	public void setY(int y)
	{
		icon.setY(y);	
		if (iconstar != null)
		{
			iconstar.setY(y);
			levellabel.setY((int)(iconstar.getY() + ((iconstar.getHeight() / 2.0f) - (levellabel.getHeight() * 2.3f))));
		}		
	}
	
	public void setVisible(boolean seeme)
	{
		icon.setVisible(seeme);
		// The placeholder is never touchable, whatever its lock state.
		if (name == null)
		{
			icon.changeTouch(false);
		}
		if (iconstar != null)
		{
			// The lock is checked again on each show, so reaching the level before the next show
			// re-enables touch (never on the "soon" placeholder) and removes the grey tint.
			if (seeme)		
			{
				if (levelrequired > var.level)
				{
					iconstar.setVisible(true);	
					icon.changeTouch(false);
					icon.background.setColor(0.55f,0.55f,0.55f,1);
					levellabel.setVisible(true);				
				}
				else
				{
					iconstar.setVisible(false);	
					icon.changeTouch(name != null);	
					icon.background.setColor(1,1,1,1);					
					levellabel.setVisible(false);					
				}
			}
			else
			{
				iconstar.setVisible(false);		
				icon.setVisible(false);	
				levellabel.setVisible(false);
			}
		}
	}
}
