/*
 * Plays a "+amount" label that rises from just below the screen to just above it over 2.75 s. It
 * fades out over the last 40% of that time, after which the group hides itself.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PurchaseScroller 
{
	private SharedVariables var;
	private StrokeLabel label;
	private Group group;
	private static final float time = 2.75f;
	
	public PurchaseScroller(SharedVariables mvar,Group mgroup)
	{
		var = mvar;
		group = mgroup;
		label = new StrokeLabel(" ", var.file.gamefontatlas,group);
		group.setVisible(false);
	}
	
	public void show(long amount, float scale)
	{
		// A call made while the previous rise is still running is ignored, not queued.
		if (group.getActions().size == 0)
		{
			label.setText("+" + amount, var.file.gamefontatlas,group);
			label.setScale(scale,scale);
			label.setAdjustX(SharedVariables.gfontx);
			label.setAdjustY(-0.2f);		
			label.setX((int)(var.width - label.getWidth()) / 2);
			// The label starts just under the bottom edge. Moving the group to the screen height
			// plus the label height carries the label fully off the top.
			label.setY(-label.getHeight());
			label.setColor(1f, 0.98431373f, 0.64313725f, 1);	
			label.setStrokeColor(0.58431375f, 0.09019608f, 0.13333334f, 0.85f);
			label.setZIndex(25);
			
			group.setVisible(true);
			group.setY(0);
			group.setColor(1f,1f,1f,1f);
			group.addAction(Actions.sequence(
					Actions.parallel(
							Actions.moveTo(0, var.height + label.getHeight(), time),
							Actions.sequence(Actions.delay(time * 0.6f),Actions.fadeOut(time * 0.4f))
					),
					Actions.visible(false)
			));		
			var.file.playSound("freebonus");
		}
	}
}
