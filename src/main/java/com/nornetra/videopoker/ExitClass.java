/*
 * Builds a confirmation panel that slides down from above the screen, with a full-screen shade in
 * a separate group behind it. The panel is a translucent black band framed by mirrored line pairs,
 * with a message label and with reset and ok buttons on the lower line. The constructor lays
 * everything out relative to the button height and parks the panel group at y = var.height, just
 * off the top. setVisible drives the slide-in and slide-out animations and tracks the onscreen
 * flag, while setVis switches every part at once.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ExitClass {

	private SharedVariables var;
	private Group group, shadegroup;
	private Image background, shade;
	private Image[] bottom;
	private Image[] top;
	private MultiShadowLabel text;
	private int targeth;
	public TouchImage reset, ok;
	public boolean onscreen;

	public ExitClass(SharedVariables mvar, Group mgroup, String textstring, int mtargeth) {
		var = mvar;
		shadegroup = new Group();
		// The shade group is added to the parent before the panel group, so it is drawn behind the
		// panel.
		mgroup.addActor(shadegroup);
		group = new Group();
		mgroup.addActor(group);
		
		bottom = new Image[2];
		top = new Image[2];

		targeth = mtargeth;
		background = new Image(var.file.gameatlas.findRegion("white"));
		background.setVisible(false);
		group.addActor(background);
		background.setColor(0.0f,0.0f,0.0f,0.75f); // black

		background.setHeight((int)(var.height*0.25f));
		background.setWidth(var.width);
		background.setX(0);
		
		shade = new Image(var.file.gameatlas.findRegion("shade"));
		shade.setZIndex(1);
		shadegroup.addActor(shade);
		// The shade is a square twice the longer screen side, so it covers the screen in either
		// orientation.
		if (var.width>var.height) {
			shade.setWidth(var.width*2); shade.setHeight(var.width*2);
		} else {
			shade.setWidth(var.height*2); shade.setHeight(var.height*2);
		}
		shade.setX(0); shade.setY(0);
		shade.setVisible(false);
		
		bottom[0] = new Image(var.file.gameatlas.findRegion("line"));
		bottom[0].setWidth(var.width/2);
		bottom[0].setX(0);
		bottom[0].setVisible(false);
		group.addActor(bottom[0]);

		bottom[1] = new Image(var.file.gameatlas.findRegion("line"));
		bottom[1].setWidth(var.width/2);
		bottom[1].setOrigin(bottom[1].getWidth()/2,bottom[1].getHeight()/2);
		bottom[1].setX(var.width/2);
		// With the origin at its centre, a scale of -1 mirrors the right half in place, so the two
		// halves meet as mirror images at the middle.
		bottom[1].setScale(-1,1);
		bottom[1].setVisible(false);
		group.addActor(bottom[1]);

		reset = new TouchImage(var.file.gameatlas.findRegion("betreset"), var.file.gameatlas.findRegion("white"), group, var.cursor);
		
		// The lower lines are raised by half a button height, and the buttons are later centred
		// vertically on them. This is why reset must exist before this point.
		bottom[0].setY(reset.getHeight()/2);
		bottom[1].setY(reset.getHeight()/2);

		background.setY(bottom[0].getY() + bottom[0].getHeight());

		top[0] = new Image(var.file.gameatlas.findRegion("line"));
		top[0].setWidth(var.width/2);
		top[0].setX(0);
		top[0].setY(bottom[0].getY() + bottom[0].getHeight() + background.getHeight());
		top[0].setVisible(false);
		group.addActor(top[0]);

		top[1] = new Image(var.file.gameatlas.findRegion("line"));
		top[1].setWidth(var.width/2);
		top[1].setOrigin(top[1].getWidth()/2,top[1].getHeight()/2);
		top[1].setX(var.width/2);
		top[1].setScale(-1,1);
		top[1].setY(bottom[0].getY() + bottom[0].getHeight() + background.getHeight());
		top[1].setVisible(false);
		group.addActor(top[1]);

		reset.setX(var.width/2 - reset.getWidth()*3);
		reset.setY((int)(bottom[0].getY() + bottom[0].getHeight()/2 - reset.getHeight()/2f));
		reset.setVisible(false);

		ok = new TouchImage(var.file.gameatlas.findRegion("betok"), var.file.gameatlas.findRegion("white"), group, var.cursor);
		ok.setX(var.width/2 + ok.getWidth()*2);
		ok.setY((int)(bottom[0].getY() + bottom[0].getHeight()/2 - ok.getHeight()/2f));
		ok.setVisible(false);

		text = new MultiShadowLabel(textstring, var.file.buttonfontatlas, group, (int)(var.width*0.75f));
		text.setX(var.width/2 - text.getWidth()/2); text.setY((int)(top[0].getY() - background.getHeight()*0.35f));
		text.setColor(219/255f, 211/255f, 190/255f, 1);
		text.setShadowColor(0,0,0,0);
		text.setVisible(false);

		// These Z-indices order the children inside the panel group: background at the back, lines
		// over it, text above the lines and buttons on top.
		background.setZIndex(0);
		top[0].setZIndex(5);
		top[1].setZIndex(5);
		bottom[0].setZIndex(5);
		bottom[1].setZIndex(5);
		reset.setZIndex(500);
		ok.setZIndex(500);
		text.setZIndex(50);

		group.setX(0);
		group.setY(var.height);

		onscreen = false;

	}
	
	public void setVisible(boolean seeme) {
		if (seeme == false) {
			if (onscreen == true) {
				setVis(true);
				// All parts stay visible during the 0.15-second slide back above the screen. The
				// shade fades out, and the sequence then hides it.
				group.addAction(Actions.moveTo(0,var.height,0.15f, Interpolation.swingOut));
				shade.addAction(Actions.sequence(Actions.fadeOut(0.15f),Actions.visible(false)));
				onscreen = false;
			} else if (group.getActions().size==0){
				setVis(false);
			}
		} else {
			if (onscreen == false) {
				var.file.playSound("sounds");
				setVis(true);
				onscreen = true;
				// Resetting Y first makes the one-second elastic drop to targeth always start from
				// above the screen.
				group.setY(var.height);
				group.addAction(Actions.moveTo(0,targeth,1.0f, Interpolation.elasticOut));
				shade.setVisible(true);
				shade.addAction(Actions.fadeIn(0.75f));
			} else if (group.getActions().size==0){
				setVis(false);
			}
		}

	} 
	
	public void setVis(boolean seeme) {
		group.setVisible(seeme);
		background.setVisible(seeme);
		bottom[0].setVisible(seeme);
		bottom[1].setVisible(seeme);
		top[0].setVisible(seeme);
		top[1].setVisible(seeme);
		reset.setVisible(seeme);
		ok.setVisible(seeme);
		text.setVisible(seeme);
		if (seeme==false) { shade.setVisible(false); }
	}
	
}
