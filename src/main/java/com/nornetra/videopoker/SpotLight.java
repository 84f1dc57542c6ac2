/*
 * Builds a spotlight from two atlas images, a base with a light drawn over it, inside its own
 * group under the caller's parent that starts hidden. Callers position and tint it, and hiding it
 * also stops its actions and resets its rotation.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SpotLight {
	private SharedVariables shared;
	private Image base;
	private Image light;
	public Group group;
	
	public SpotLight(SharedVariables sharedvariables, Group parent) {
		shared=sharedvariables;

		group= new Group();
		parent.addActor(group);
		base= new Image(shared.file.gameatlas.findRegion("lightbottom"));
		group.addActor(base);
		base.setVisible(true);
		light= new Image(shared.file.gameatlas.findRegion("lighttop"));
		group.addActor(light);
		light.setVisible(true);
		light.setX(0);
		// The base is centred under the light, and the light sits 60% up the base so the two
		// overlap.
		base.setX(light.getX()+((light.getWidth()-base.getWidth())/2));
		base.setY(0);
		light.setY((base.getY()+(base.getHeight()*0.60f)));

		base.setZIndex(0);
		light.setZIndex(1);
		
		// Rotation and scale pivot at fixed fractions of the two image sizes.
		group.setOrigin(light.getWidth()*0.5133f,base.getHeight()*0.2248f);
		group.setVisible(false);
	}


	public void setX(int x) {
		group.setX(x);
	}
	public void setY(int y) {
		group.setY(y);
	}
	public int getWidth() {
		return (int)light.getWidth();
	}
	public void setColor(Color color) {
		light.setColor(color);
	}
	public void setVisible(boolean seeme) {
		if (!seeme){
			group.clearActions();
			group.setRotation(0);
		}
		group.setVisible(seeme);	
	}
}
