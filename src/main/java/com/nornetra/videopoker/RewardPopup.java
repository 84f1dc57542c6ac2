/*
 * Builds a reward banner: a half-transparent black band framed by mirrored line images above and
 * below, a message, a reward amount with a coin, and reset and ok touch buttons, all in one group.
 * A separate full-screen shade group sits under it in the parent. The constructor lays every part
 * out relative to the bottom lines and the reset button's height, then parks the group at
 * var.height with everything hidden. setVisible(true) drops the group to targeth with an elastic
 * bounce and fades the shade in. setVisible(false) hides everything at once and parks the group
 * again, and both paths toggle the parts through setVis.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class RewardPopup {

	private Group group;
	/**
	 * Added to the parent before group, so the shade draws beneath the banner.
	 */
	private Group shadegroup;
	
	private Image background;
	/**
	 * Index 0 covers the left half of the screen, and index 1 is the same image mirrored onto the
	 * right half.
	 */
	private Image bottom[] = new Image[2];
	private Image top[] = new Image[2];
	
	private Image shade;
	
	private Image coinimage;
	public TouchImage reset;
	public TouchImage ok;
	
	private MultiShadowLabel text;
	private ShadowLabel rewardtext;
	
	private SharedVariables var;
	
	/**
	 * Y position the group slides to when it is shown.
	 */
	private int targeth;
	
	/**
	 * True from the start of the show animation until the popup is hidden, and it decides what a
	 * repeated show request does.
	 */
	public boolean onscreen;
	
	public RewardPopup(SharedVariables mvar,Group mgroup,String textstring,String rewardstring,int mtargeth){
		var=mvar;
		
		shadegroup=new Group();
		mgroup.addActor(shadegroup);
		
		group=new Group();
		mgroup.addActor(group);
		
		targeth=mtargeth;
		
		background=new Image(var.file.gameatlas.findRegion("white"));
		background.setVisible(false);
		group.addActor(background);
		background.setColor(0,0,0,0.5f);
		background.setHeight((int)(var.height*0.25F));
		background.setWidth(var.width);
		background.setX(0);
		
		shade=new Image(var.file.gameatlas.findRegion("shade"));
		shade.setZIndex(1);
		shadegroup.addActor(shade);
		// The shade is a square twice the longer screen side, so it covers the screen in either
		// orientation; for example, 800x480 gives 1600x1600.
		if (var.width>var.height){
			shade.setWidth(var.width*2);
			shade.setHeight(var.width*2);	
		}else{
			shade.setWidth(var.height*2);
			shade.setHeight(var.height*2);
		}
		shade.setX(0);
		shade.setY(0);
		shade.setVisible(false);
		

		bottom[0]=new Image(var.file.gameatlas.findRegion("line"));
		bottom[0].setWidth(var.width/2);
		bottom[0].setX(0);
		bottom[0].setVisible(false);
		group.addActor(bottom[0]);
		
		bottom[1]=new Image(var.file.gameatlas.findRegion("line"));
		bottom[1].setWidth(var.width/2);
		// With the origin at the centre, the -1 x scale flips the image in place, mirroring
		// bottom[0] about the screen's centre line.
		bottom[1].setOrigin(bottom[1].getWidth()/2,bottom[1].getHeight()/2);
		bottom[1].setX(var.width/2);
		bottom[1].setScale(-1,1);
		bottom[1].setVisible(false);
		group.addActor(bottom[1]);
		
		coinimage=new Image(var.file.gameatlas.findRegion("moneycoin"));
		group.addActor(coinimage);
		coinimage.setVisible(false);
		
		reset=new TouchImage(var.file.gameatlas.findRegion("betreset"),var.file.gameatlas.findRegion("white"),group,var.cursor);
		// The bottom lines sit half a button height up, so buttons centred on them start at about
		// y=0 of the group.
		bottom[0].setY(reset.getHeight()/2);
		bottom[1].setY(reset.getHeight()/2);

		background.setY(bottom[0].getY()+bottom[0].getHeight());
		
		top[0]=new Image(var.file.gameatlas.findRegion("line"));
		top[0].setWidth(var.width/2);
		top[0].setX(0);
		top[0].setY(bottom[0].getY()+bottom[0].getHeight()+background.getHeight());
		top[0].setVisible(false);
		group.addActor(top[0]);

		top[1]=new Image(var.file.gameatlas.findRegion("line"));
		top[1].setWidth(var.width/2);
		top[1].setOrigin(top[1].getWidth()/2,top[1].getHeight()/2);
		top[1].setX(var.width/2);
		top[1].setScale(-1,1);
		top[1].setY(bottom[0].getY()+bottom[0].getHeight()+background.getHeight());
		top[1].setVisible(false);
		group.addActor(top[1]);

		// Reset's right edge ends two button widths left of centre and ok starts two widths right
		// of it, so with equal widths the gaps match.
		reset.setX(var.width/2-reset.getWidth()*3);
		reset.setY((int)(bottom[0].getY()+bottom[0].getHeight()/2-reset.getHeight()/2));
		reset.setVisible(false);
	
		ok=new TouchImage(var.file.gameatlas.findRegion("betok"),var.file.gameatlas.findRegion("white"),group,var.cursor);
		ok.setX(var.width/2+ok.getWidth()*2);
		ok.setY((int)(bottom[0].getY()+bottom[0].getHeight()/2-ok.getHeight()/2));
		ok.setVisible(false);

		text=new MultiShadowLabel(textstring,var.file.buttonfontatlas,group,(int)(var.width*0.75F));
		text.setX (var.width/2-text.getWidth()/2);
		// Places the message 35% of a band height below the top lines.
		text.setY ((int)(top[0].getY()-background.getHeight()*0.35F));
		text.setColor(0.85882354f,0.827451f,0.74509805f,1);
		text.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0);
		text.setVisible(false);
		
		rewardtext=new ShadowLabel(rewardstring,var.file.buttonfontatlas,group);
		// Centres the row of reward text plus coin within the message width; the row is the text
		// width plus 1.175 coin widths, which counts the coin and the gap before it.
		rewardtext.setX (text.getX()+(text.getWidth()-rewardtext.getWidth()-coinimage.getWidth()*1.175F)/2);
		rewardtext.setY (text.getY()-rewardtext.getHeight()*1.25F);
		rewardtext.setColor(0.85882354f,0.827451f,0.74509805f,1);
		rewardtext.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0);
		rewardtext.setVisible(false);
		
		// The coin follows the text after a gap of 0.175 coin widths and is dropped by 20% of its
		// height.
		coinimage.setX (rewardtext.getX()+rewardtext.getWidth()+coinimage.getWidth()*0.175F);
		coinimage.setY (rewardtext.getY()-coinimage.getHeight()*0.2F);
		coinimage.setVisible(false);
		
		// Draw order inside the group: band at the back, then the lines, then the buttons, with
		// the labels and coin on top.
		background.setZIndex(0);
		top[0].setZIndex(5);
		top[1].setZIndex(5);
		bottom[0].setZIndex(5);
		bottom[1].setZIndex(5);
		reset.setZIndex(50);
		ok.setZIndex(50);
		coinimage.setZIndex(500);
		rewardtext.setZIndex(500);
		text.setZIndex(500);
		
		// Parks the group at the screen height, where the show animation starts.
		group.setY(var.height);
		
		onscreen=false;

	}
	
	public void setVisible(boolean seeme){
		if (!seeme){
			onscreen=false;
			group.setY(var.height);
			setVis(false);
		}else{
			// A first show plays a sound and moves the group from var.height to targeth over one
			// second with elastic overshoot, while the shade fades in from alpha 0 over 0.75 s.
			if (onscreen==false){
				var.file.playSound("button");
				setVis(true);
				onscreen=true;
				group.setY(var.height);
				group.addAction(Actions.moveTo(0, targeth, 1, Interpolation.elasticOut));
				
				shade.setVisible(true);
				shade.setColor(1,1,1,0);
				shade.addAction(Actions.fadeIn(0.75F));
			}else{
				// A repeated show request hides the popup, but only once the drop has finished;
				// while it is still moving, the call does nothing.
				if (group.getActions().size==0){
					setVis(false);
					onscreen=false;
				}
			}
			
		}
	}
	
	public void setVis(boolean seeme){
		group.setVisible(seeme);
		background.setVisible(seeme);
		bottom[0].setVisible(seeme);
		bottom[1].setVisible(seeme);
		top[0].setVisible(seeme);
		top[1].setVisible(seeme);
		reset.setVisible(seeme);
		ok.setVisible(seeme);
		text.setVisible(seeme);
		coinimage.setVisible(seeme);
		rewardtext.setVisible(seeme);
		
		// The shade is only hidden here, because showing it is left to setVisible, which fades it
		// in.
		if (seeme==false){
			shade.setVisible(false);
		}
	}
	
}
