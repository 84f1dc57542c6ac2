/*
 * Manages a full-screen overlay image in its own group on the stage that fades in and out, with
 * onscreen recording the state it was last told to reach. active() returns true while any fade is
 * still running and otherwise returns that state, hiding the image once a fade-out has ended.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ShadeClass {
	
	private boolean onscreen;
	private Group group;
	private Image shade;
	
	public ShadeClass(TextureRegion tshade,Stage mgroup,SharedVariables mvar){
		group=new Group();
		mgroup.addActor(group);
		
		shade=new Image(tshade);
		shade.setVisible(false);
		shade.setWidth(mvar.width);
		shade.setHeight(mvar.height);
		group.addActor(shade);
		
		
	}
	
	public void fadeIn(float time){
		shade.setColor(1,1,1,0);
		shade.setVisible(true);
		// Drops any pending fade-out, so its trailing visible(false) can't hide the shade after it
		// has faded in.
		shade.clearActions();
		shade.addAction(Actions.fadeIn(time));
		onscreen=true;
	}
	
	public void fadeOut(float time){
		shade.setColor(1,1,1,1);
		// onscreen turns false at once, but active() keeps returning true until this fade ends.
		shade.addAction(Actions.sequence(Actions.fadeOut(time), Actions.visible(false)));
		onscreen=false;
	}
	
	public void setVisible(boolean seeme){
		shade.setVisible(seeme);
		onscreen=seeme;
	}
	
	public boolean active(){
		if (shade.getActions().size==0){
			if (onscreen==false){
				// Makes sure the shade is hidden once a fade-out has finished.
				shade.setVisible(false);
			}
			return onscreen;
		}else{
			return true;
		}
	}
}
