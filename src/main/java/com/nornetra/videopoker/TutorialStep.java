/*
 * Builds a sliding tutorial panel with a dark translucent strip framed by mirrored line images
 * above and below, a wrapped text label and an OK button, all in one group. It also adds a
 * full-screen shade in a separate group, added first so it draws behind the panel. The panel group
 * rests at var.height, just above the screen, and setVisible slides it down to targeth and back
 * while fading the shade. setText rebuilds the strip and moves everything that depends on the text
 * height. setVisible is meant to be called repeatedly, because the actors are hidden on a later
 * call once the slide-out has finished.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TutorialStep {
	/**
	 * True from the start of the slide-in until setVisible(false) starts the slide-out; it does
	 * not say whether the actors are currently drawn.
	 */
	public boolean onscreen;
	private Image background;
	public TouchImage ok;
	private Image[] bottom = new Image[2];
	private Image[] top = new Image[2];
	private MultiShadowLabel text;
	private SharedVariables var;
	private Group group,shadegroup;
	private Image shade;
	/**
	 * Group y at which the slide-in stops.
	 */
	private int targeth;
	public TutorialStep(SharedVariables mvar,Group mgroup,String textstring,int mtargeth){
		var=mvar;
		shadegroup=new Group();
		mgroup.addActor(shadegroup);
		group=new Group();
		mgroup.addActor(group);
		targeth=mtargeth;
		background=new Image(var.file.gameatlas.findRegion("white"));
		ok=new TouchImage(var.file.gameatlas.findRegion("betok"),var.file.gameatlas.findRegion("white"),group,var.cursor);
		text=new MultiShadowLabel(textstring,var.file.buttonfontatlas,group,(int)(var.width*0.95f));
		background.setVisible(false);
		group.addActor(background);
		background.setColor(0,0,0,0.75f);
		// The strip holds the text plus one OK-button height, and the rest of the layout hangs off
		// this height.
		background.setHeight(text.getHeight()+ok.getHeight());
		background.setWidth(var.width);
		background.setX(0);
		shade=new Image(var.file.gameatlas.findRegion("shade"));
		shade.setZIndex(1);
		shadegroup.addActor(shade);
		// Twice the larger screen side, so the shade covers the screen in portrait or landscape.
		if(var.width>var.height){
			shade.setWidth(var.width*2);
			shade.setHeight(var.width*2);
		}else{
			shade.setWidth(var.height*2);
			shade.setHeight(var.height*2);
		}
		shade.setX(0);
		shade.setY(0);
		shade.setVisible(false);
		//sets up bottom lines
		bottom[0] = new Image(var.file.gameatlas.findRegion("line"));
		bottom[0].setWidth(var.width/2);
		bottom[0].setX(0);
		bottom[0].setVisible(false);
		group.addActor(bottom[0]);

		bottom[1] = new Image(var.file.gameatlas.findRegion("line"));
		bottom[1].setWidth(var.width/2);
		// With the origin at the centre, the -1 x-scale mirrors the image in place, so the right
		// half is drawn as a flipped copy of the left half.
		bottom[1].setOrigin(bottom[1].getWidth()/2, bottom[1].getHeight()/2);
		bottom[1].setX(var.width/2);
		bottom[1].setScale(-1, 1);
		bottom[1].setVisible(false);
		group.addActor(bottom[1]);

		// Worked layout with OK height 80, line height 4 and text height 100: bottom lines at y
		// 40, strip from 44 to 224 (height 180), top lines at 224, and OK at y 2, so the button
		// straddles the bottom line.
		bottom[0].setY((ok.getHeight())/2);
		bottom[1].setY((ok.getHeight())/2);
		background.setY(bottom[0].getY()+bottom[0].getHeight());
		//sets up top lines
		top[0] = new Image(var.file.gameatlas.findRegion("line"));
		top[0].setWidth(var.width/2);
		top[0].setX(0);
		top[0].setY(bottom[0].getY()+bottom[0].getHeight()+background.getHeight());
		top[0].setVisible(false);
		group.addActor(top[0]);

		top[1] = new Image(var.file.gameatlas.findRegion("line"));
		top[1].setWidth(var.width/2);
		top[1].setOrigin(top[1].getWidth()/2, top[1].getHeight()/2);
		top[1].setX(var.width/2);
		top[1].setScale(-1, 1);
		top[1].setY(bottom[0].getY()+bottom[0].getHeight()+background.getHeight());
		top[1].setVisible(false);
		group.addActor(top[1]);

		ok.setVisible(false);

		text.setX(var.width/2-text.getWidth()/2);
		// The first text line sits one line height plus an eighth of the OK height below the top
		// line.
		text.setY((int)(top[0].getY()-text.getLineHeight()-(ok.getHeight()*0.125f)));
		text.setColor(0.8588235294f, 0.8274509804f, 0.7450980392f, 1f);
		text.setShadowColor(0.007843137255f, 0.007843137255f, 0.007843137255f, 0f);

		ok.setX(var.width/2-ok.getWidth()/2);
		ok.setY((int)((bottom[0].getY()+bottom[0].getHeight()/2)-ok.getHeight()/2));

		text.setVisible(false);

		// Draw order inside the group, back to front: strip, lines, text, then the OK button.
		background.setZIndex(0);
		top[0].setZIndex(5);
		top[1].setZIndex(5);
		bottom[0].setZIndex(5);
		bottom[1].setZIndex(5);
		ok.setZIndex(500);
		text.setZIndex(50);

		group.setX(0);
		// Parked just above the screen until setVisible(true) slides it in.
		group.setY(var.height);
		onscreen=false;
	}
	/**
	 * Rewraps the label to 95% of the screen width and replaces the strip with a new image of the
	 * new height, at alpha 0.5 here against 0.75 in the constructor. The top lines and text move
	 * to match, while the bottom lines and OK keep their y. The text is hidden again and shows
	 * only when setVis(true) runs.
	 */
	public void setText(String mtxt){
		text.setText(mtxt,var.file.buttonfontatlas,group,(int)(var.width*0.95f));
		if(background!=null)background.remove();
		background=new Image(var.file.gameatlas.findRegion("white"));
		background.setVisible(false);
		group.addActor(background);
		background.setColor(0,0,0,0.5f);
		background.setHeight(text.getHeight()+ok.getHeight());
		background.setWidth(var.width);
		background.setX(0);
		background.setY(bottom[0].getY()+bottom[0].getHeight());
		top[0].setY(bottom[0].getY()+bottom[0].getHeight()+background.getHeight());
		top[1].setY(top[0].getY());
		text.setX(var.width/2-text.getWidth()/2);
		text.setY((int)(top[0].getY()-text.getLineHeight()-(ok.getHeight()*0.125f)));
		text.setColor(0.8588235294f, 0.8274509804f, 0.7450980392f, 1f);
		text.setShadowColor(0.007843137255f, 0.007843137255f, 0.007843137255f, 0f);

		ok.setX(var.width/2-ok.getWidth()/2);
		ok.setY((int)((bottom[0].getY()+bottom[0].getHeight()/2)-ok.getHeight()/2));

		text.setVisible(false);

		// The new strip was appended last, so the z-order is set again to keep it behind the
		// lines, text and button.
		background.setZIndex(0);
		top[0].setZIndex(5);
		top[1].setZIndex(5);
		bottom[0].setZIndex(5);
		bottom[1].setZIndex(5);
		ok.setZIndex(500);
		text.setZIndex(50);
	}
	/**
	 * Showing while offscreen plays a sound, snaps the group to var.height and starts a 1-second
	 * elastic slide to targeth with a 0.75-second shade fade-in. Hiding while onscreen starts the
	 * swing-out slide back up and the shade fade-out.
	 */
	public void setVisible(boolean seeme){
		if(!seeme){
			if(onscreen){
				// Actors stay visible during the slide-out, since they are hidden only after the
				// move ends.
				setVis(true);
				group.addAction(Actions.moveTo(0, var.height, 1f,Interpolation.swingOut));
				shade.addAction(Actions.sequence(Actions.fadeOut(0.75f),Actions.visible(false)));
				onscreen=false;
			}else{
				// Offscreen with no actions left on the group means the slide-out has finished, so
				// the actors can now be hidden.
				if(group.getActions().size==0){
					setVis(false);
				}
			}
		}else{
			if(!onscreen){
				var.file.playSound("sounds");
				setVis(true);
				onscreen=true;
				group.setY(var.height);
				group.addAction(Actions.moveTo(0, targeth, 1f,Interpolation.elasticOut));
				shade.setVisible(true);
				shade.addAction(Actions.fadeIn(0.75f));
			}else{
				if(group.getActions().size==0){
					setVis(false);
				}
			}
		}
	}
	/**
	 * Shows or hides every panel actor at once. The shade is only ever hidden here; showing it is
	 * left to setVisible so it can fade in.
	 */
	public void setVis(boolean seeme){
		group.setVisible(seeme);
		background.setVisible(seeme);
		bottom[0].setVisible(seeme);
		bottom[1].setVisible(seeme);
		top[0].setVisible(seeme);
		top[1].setVisible(seeme);
		ok.setVisible(seeme);
		text.setVisible(seeme);
		if(!seeme)shade.setVisible(false);
	}
}
