/*
 * Fades the screen through a full-screen "white" region tinted fadecolor, held in its own group on
 * the game stage; Init must run first. LogicIn and LogicOut are called repeatedly. The first call
 * starts a fade and sets active; later calls wait until the fade action ends, then set
 * shared.leaving and clear active. When the destination is the slot game, the machine's icon fades
 * in with the cover, and LogicOut fades it out and removes it.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Transition {
/**
 * Duration in seconds of each fade.
 */
public static final float transtime = 0.15f;
private boolean active;
private SharedVariables shared;
private Image dark;
private Group group;
private Image icon;
private Color fadecolor; //Color

public void Init(SharedVariables sv) {
	this.shared = sv;
	active = false;
	group = new Group();
	shared.gamestage.addActor(group);
	fadecolor = new Color(10.0f/255.0f,20.0f/255.0f,10.0f/255.0f,1);
	dark = new Image(shared.file.gameatlas.findRegion("white"));
	dark.setWidth(shared.width);
	dark.setHeight(shared.height);
	dark.setColor(fadecolor.r,fadecolor.g,fadecolor.b,1);
	dark.setX(0);
	dark.setY(0);
	dark.setZIndex(0);
	dark.setVisible(false);
	group.addActor(dark);
	icon = null;	
}

public void LogicIn() {	
	if (!active) {
		active = true;		
		dark.setVisible(true);
		// The cover starts clear and fades to opaque.
		dark.setColor(fadecolor.r,fadecolor.g,fadecolor.b,0);
		dark.addAction(Actions.fadeIn(transtime,Interpolation.sineIn)) ;
		if (shared.destinationmode== SharedVariables.slotgame) {
			icon = new Image(shared.file.gameatlas.findRegion(shared.slotdata[shared.machineid].name));
			icon.setVisible(true);
			group.addActor(icon);	
			icon.setZIndex(5);
			icon.setColor(1,1,1,0);
			icon.addAction(Actions.fadeIn(transtime,Interpolation.sineIn)) ;			
			icon.setX((int)((shared.width/2)-(icon.getWidth()/2.0f)));			
			icon.setY((int)(shared.height/2 - (icon.getHeight()/2.0f)));			
		}
	} else {			
		// Finishing also waits for showingad to be false, so the screen change holds while an ad
		// is showing.
		if (dark.getActions().size == 0 && !shared.lang.showingad) {
			shared.leaving = true;
			active = false;			 
		}
	}
	
}

public void LogicOut() {
	if (!active) {
		active = true;
		dark.setVisible(true);
		// The cover starts opaque and fades to clear, revealing the new screen.
		dark.setColor(fadecolor.r,fadecolor.g,fadecolor.b,1);
		dark.addAction(Actions.fadeOut(transtime,Interpolation.sineOut)) ;		
		if (icon!=null)
			icon.addAction(Actions.fadeOut(transtime,Interpolation.sineOut)) ;
	} else {		
		if (dark.getActions().size == 0) {
			dark.setVisible(false);
			active = false;
			shared.leaving = true;			 
			// The icon is removed and nulled so a later LogicIn creates a fresh one.
			if (icon!=null) {
				icon.remove();
				icon = null;				
			}
		}
	}
}

}
