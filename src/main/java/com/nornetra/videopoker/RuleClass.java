/*
 * One paytable cell, made of a panel image with a larger glow image behind it, a hand label on the
 * left and an "x"-prefixed multiplier on the right, all in its own group. setUp must run before
 * setX or setY, since both move the labels; the first call creates them and later calls retext
 * them. A cell whose multiplier is 0 keeps its labels hidden, and glowEffect flashes the glow with
 * PokerGame's timing values.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class RuleClass {

	private Group group;
	private Image panel;
	private Image glow;
	private ShadowLabel label;
	private ShadowLabel win;
	
	private SharedVariables var;
	
	private String labelstring;
	private int winamount;
	
	public RuleClass(SharedVariables lvar,Group mgroup){
		var=lvar;

		group=new Group();
		mgroup.addActor(group);
		
		panel=new Image(var.file.gameatlas.findRegion("rulebg"));
		group.addActor(panel);
		panel.setVisible(false);
		
		glow=new Image(var.file.gameatlas.findRegion("rulebgglow"));
		group.addActor(glow);
		glow.setVisible(false);

	}
	
	public void setUp(String mtext,int mwin){
		labelstring=mtext;
		winamount=mwin;
		
		// The first call creates the label and later calls reuse it, so the cell can be refilled
		// without adding actors.
		if (label==null){
			label=new ShadowLabel(labelstring,var.file.smallfontatlas,group);			
		}else{
			label.setText(labelstring,var.file.smallfontatlas,group);
		}
		label.setColor(0.81960785f,0.7294118f,0.5647059f,1);
		label.setShadowColor(0,0,0,0);
		label.setVisible(false);

		if (win==null){
			win=new ShadowLabel("x"+winamount,var.file.smallfontatlas,group);			
		}else{
			win.setText("x"+winamount,var.file.smallfontatlas,group);
		}
		win.setColor(0.33333334f,0.6313726f,0.8235294f,1);
		win.setShadowColor(0,0,0,0);
		win.setVisible(false);
		
		
		// Glow sits behind the panel and both labels sit above it.
		glow.setZIndex(1);
		panel.setZIndex(2);
		label.setZIndex(50);
		win.setZIndex(50);
		
	}
	
	public void setX(int x){
		// Inset of 2% of the panel width; for example, a 200-wide panel gives 4.
		float poff=panel.getWidth()*0.020f;

		panel.setX(x);
		label.setX(x+poff);
		
		// Right-aligns the multiplier to the panel's right edge, less the inset.
		win.setX(panel.getX()+panel.getWidth()-win.getWidth()-poff);
		
		// Centres the glow over the panel by shifting it left by half of its extra width.
		glow.setX(panel.getX()-(glow.getWidth()-panel.getWidth())/2);
	}
	
	public void setY(int y){
		panel.setY(y);
		
		float poff=panel.getHeight()*0.020f;

		label.setY(y+poff);
		win.setY(y);
		
		glow.setY(panel.getY()-(glow.getHeight()-panel.getHeight())/2);
	}
	
	public int getWidth(){
		return (int)panel.getWidth();
	}
	
	public int getHeight(){
		return (int) panel.getHeight();
	}
	
	public void glowEffect(){
		glow.setVisible(true);
		// Fades in, holds, fades out, then hides, so the glow ends hidden without any further
		// call.
		glow.addAction(Actions.sequence(Actions.fadeIn(PokerGame.glowin), Actions.delay(PokerGame.glowmiddle), Actions.fadeOut(PokerGame.glowout), Actions.visible(false)));
	}
	
	public void setVisible(boolean seeme){
		panel.setVisible(seeme);
		
		if (!seeme){
			// Only hiding touches the glow; showing it is left to glowEffect.
			glow.setVisible(seeme);
		}
		
		if (!(label==null)){
			label.setVisible(seeme);
		}
		if (!(win==null)){
			win.setVisible(seeme);
		}
		
		// A multiplier of 0 marks an empty cell, so its texts stay hidden even when the panel
		// shows; label and win are created together in setUp, so checking label covers both.
		if ((winamount==0)&&(!(label==null))){
			label.setVisible(false);
			win.setVisible(false);
		}
	}

}
