/*
 * Daily-bonus wheel of ten sections with random coin amounts, spun once to a random angle, paying
 * the amount under the pointer and showing a rising win label before the wheel hides itself. The
 * constructor builds every actor hidden on var.gamestage, and setVisible(true) shows them and
 * starts the pulsing centre button. check must run every frame: it starts the spin on a touch,
 * ticks the pointer while the wheel turns, reads the result when the rotation ends, and closes the
 * wheel when the win label's animation ends. destangle 0 means not yet spun, and spun true means
 * the prize has been paid.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class WheelOfFortune {
	private SharedVariables var;
	private Image[] section=new Image[10];
	private Group[] group=new Group[10];
	private StrokeLabel[] label=new StrokeLabel[10];
	private int[] amount=new int[10];
	private int[] pic=new int[10];
	private static final int spokes=10;
	private static final float xoff=0;
	public boolean active;
	/**
	 * destangle is the final offset in degrees and is non-zero once spin has run. delta and
	 * lastangle carry pointer-tick timing and the last section boundary passed between frames.
	 */
	private float destangle,delta,lastangle;
	private Image tip,buttonbg;
	public Image wheelback;
	private StrokeLabel winlabel;
	private Group winlabelgroup,buttongroup,backgroup,spokegroup,stargroup;
	private TouchImage button;
	public boolean spun;
	private StarEffect stars;
	private MenuOptionSplit title;
	public static final float winlabelscale=1.5f;
	public WheelOfFortune(SharedVariables mvar){
		var=mvar;
		// Shifts the wheel a sixteenth of the screen height below centre.
		int yoff=var.height/16;
		destangle=0;
		stargroup=new Group();
		// Group creation order sets draw order: stars at the back, then the backdrop, spokes,
		// button and pointer, with the win label in front.
		var.gamestage.addActor(stargroup);
		stars=new StarEffect(var,stargroup);
		//setup main wheel background and title
		backgroup=new Group();
		var.gamestage.addActor(backgroup);
		wheelback=new Image(var.file.gameatlas.findRegion("wheelback"));
		wheelback.setVisible(false);
		wheelback.setX((var.width-wheelback.getWidth())/2);
		wheelback.setY((var.height-wheelback.getHeight())/2 -yoff);
		backgroup.addActor(wheelback);
		
		title = new MenuOptionSplit(var.file.gameatlas.findRegion("gtextbg"),var.lang.dailybonus,
				var.file.buttonfontatlas, var.file.gameatlas.findRegion("white"), backgroup, var.cursor);
		title.dotouch=false;
		title.fontfix=(int)-(title.label.getHeight()*0.1f);
		title.label.setAdjustX(SharedVariables.bfontx);
		title.label.setAdjustY(SharedVariables.bfonty);
		title.setX((var.width-title.getWidth())/2);
		title.setY(0);
		title.setZIndex(10);
		title.label.setColor(0.9372549f,0.8117647f,0.5176471f,1);
		title.label.setStrokeColor(0.f,0.15686275f,0.101960786f,1);
		title.setVisible(false);
		
		
		spokegroup=new Group();
		var.gamestage.addActor(spokegroup);
		//setup winning amounts
		for(int wi=0; wi<spokes; wi++){
			amount[wi]=(var.truerandom.nextInt(10)+1)*100;
		}
		amount[var.truerandom.nextInt(spokes)]=2000;
		// Section image variant per spoke; each of the five variants appears twice.
		pic[0]=0;
		pic[1]=1;
		pic[2]=2;
		pic[3]=3;
		pic[4]=4;
		pic[5]=2;
		pic[6]=0;
		pic[7]=4;
		pic[8]=1;
		pic[9]=3;
		
		//setup panels
		for(int wi=0; wi<spokes; wi++){
			// Each section hangs off its own group whose origin is the wheel centre. It starts at
			// the centre, is centred vertically on the axis and points along the group's rotation,
			// so spoke wi points at wi*36 degrees.
			group[wi]=new Group();
			spokegroup.addActor(group[wi]);
			section[wi]=new Image(var.file.gameatlas.findRegion("wheelsection"+pic[wi]));
			section[wi].setVisible(false);
			section[wi].setX(xoff);
			section[wi].setZIndex(5);
			section[wi].setY(-section[wi].getHeight()/2);
			group[wi].addActor(section[wi]);
			
			label[wi]= new StrokeLabel(""+amount[wi],var.file.gamefontatlas,group[wi]);
			label[wi].setAdjustX(SharedVariables.gfontx);
			label[wi].setAdjustY(SharedVariables.gfonty);
			label[wi].setVisible(false);
			label[wi].setZIndex(10);
			// Right-aligns the label at 90% of the section length, near the rim.
			label[wi].setX((int)(section[wi].getX()+(section[wi].getWidth()*0.90f-label[wi].getWidth())));
			label[wi].setY((section[wi].getY()+(section[wi].getHeight()-label[wi].getHeight())/2));
			if(amount[wi]!=2000){
				label[wi].setColor(0.99607843f,0.84705883f,0.3254902f,1);
				label[wi].setStrokeColor(0,0.15686275f,0.101960786f,1);
			}else{
				label[wi].setColor(1f,0.13333334f,0.133333334f,1);
				label[wi].setStrokeColor(1f,0.98431373f,0.003921569f,1);
			}
			group[wi].setOrigin(0,0);
			group[wi].setRotation(wi*36);
		}
		// The spoke group's position is the pivot of the whole wheel and matches the centre of the
		// middle button.
		spokegroup.setX(var.width/2);
		spokegroup.setY(var.height/2-yoff);
		
		
		
		buttongroup=new Group();
		var.gamestage.addActor(buttongroup);
		winlabelgroup=new Group();
		var.gamestage.addActor(winlabelgroup);
		// The win label is scaled 1.5 about the horizontal screen centre.
		winlabelgroup.setOrigin(var.width/2,0);
		winlabelgroup.setScale(winlabelscale);
		buttonbg=new Image(var.file.gameatlas.findRegion("wheelmiddlebg"));
		buttongroup.addActor(buttonbg);
		buttonbg.setVisible(false);
		buttonbg.setX(var.width/2-buttonbg.getWidth()/2);
		buttonbg.setY(var.height/2-buttonbg.getHeight()/2-yoff);
		buttonbg.setZIndex(6);

		button = new TouchImage(var.file.gameatlas.findRegion("wheelmiddle"),var.file.gameatlas.findRegion("white"),buttongroup,var.cursor);
		button.setVisible(false);
		button.setX(var.width/2-button.getWidth()/2);
		button.setY(var.height/2-button.getHeight()/2-yoff);
		button.setZIndex(6);
		
		
		
		tip=new Image(var.file.gameatlas.findRegion("tip"));
		// The origin at 73% of the width is the pivot for the tick swing.
		tip.setOrigin(tip.getWidth()*0.73f,tip.getHeight()/2);
		tip.setVisible(false);
		// Places the pointer just past the outer end of section 0, at angle 0 from the centre,
		// which is the angle getValue tests.
		tip.setX((int)(button.getX()+button.getWidth()/2+section[0].getWidth()-tip.getWidth()*0.35f));
		tip.setY((int)(button.getY()+(button.getHeight()-tip.getHeight())/2));
		buttongroup.addActor(tip);
		winlabel=new StrokeLabel(" ",var.file.gamefontatlas,winlabelgroup);
		winlabel.setAdjustX(SharedVariables.gfontx);
		winlabel.setAdjustY(SharedVariables.gfonty);
		winlabel.setY(-winlabel.getHeight());
		winlabel.setVisible(false);
		
		spun=false;
		delta=0;
		lastangle=0;
				
	}
	public void setTitleY(int ty){
		title.setY(ty);
	}
	private void spin(){
		// destangle is a multiple of 10 from 0 to 350. Multiples of 18 would put a section edge or
		// centre under the pointer, so they move by 1 (90 to 91, 180 to 181). This keeps the
		// pointer off section edges and turns 0 into 1, so destangle stays non-zero as the started
		// flag.
		destangle=var.truerandom.nextInt(36)*10;
		if(destangle%18f==0){
			destangle=destangle+1;
		}
		var.file.loopSound("winner");
		spokegroup.setRotation(0);
		// Two turns accelerating over 4 s, then decelerating over 10 s to -2160-destangle. Since
		// 2160 is six full turns, the wheel ends turned by -destangle.
		spokegroup.addAction(Actions.sequence(Actions.rotateTo(-720f,4f,Interpolation.pow3In),
				Actions.rotateTo(-2160f-destangle,10f,Interpolation.pow3Out)));
	}
	public void check(){
		// Any touch starts the spin, but only before the first spin; the button's actions are
		// cleared and its touch disabled.
		if((button.touched() || var.justTouched()) && destangle==0 && !spun){
			stars.start();
			spin();
			button.clearActions();
			button.changeTouch(false);
		}
		// The wheel closes when the win label's animation, started in getValue, has finished.
		if(spun && winlabel.getActions()==0){
			stars.stop();
			var.file.stopSound("winner");
			setVisible(false);
			var.shade.setVisible(false);
			var.tpanel.rewardvidready=var.gameservices.isRewardVideoReady();
		}
		if(!spun && spokegroup.getActions().size!=0){
			Flipper();
		}
		// Rotation actions are done after a spin started, so the result is read; getValue sets
		// spun, so it runs once.
		if(destangle!=0 && spokegroup.getActions().size==0 && !spun){
			getValue();
		}
		
	}
	private void Flipper(){
		// The 18-degree offset puts tick points on section edges. Each time the angle passes
		// another 36 degrees beyond lastangle, the pointer flicks. For example, curangle 80 with
		// lastangle 36 ticks, then lastangle snaps to 72.
		float curangle=Math.abs(spokegroup.getRotation())+18f;
		delta=delta+Gdx.graphics.getRawDeltaTime();
		if(curangle-lastangle>36f){
			float fcalc=curangle-lastangle;
			// A jump over 45 degrees in one step counts as 0, so the tick then depends only on
			// less than 0.3 s having passed.
			if(fcalc>45f)fcalc=0;
			if(tip.getActions().size==0 && (fcalc>36f || delta<0.3f)){
				// The time since the last boundary is clamped to 0.25..1 s, giving a swing of
				// 0.0625 to 0.25 s each way, which is slower as the wheel slows.
				if(delta>1)delta=1f;
				if(delta<0.25f)delta=0.25f;
				var.file.playSound("wheel");
				tip.addAction(Actions.sequence(Actions.rotateTo(25f,delta*0.25f),Actions.rotateTo(0,delta*0.25f)));
			}
			delta=0;
			lastangle=(float)Math.floor(curangle/36f);
			lastangle=lastangle*36f;
		}
	}
	private void getValue(){
		// Normalises rotation into 0..360. With destangle 100, rotation -2260 becomes 260, and
		// spoke 3 gives 260+108=368, then 8, which lies within 18 degrees of the pointer, so it
		// wins.
		float gangle=spokegroup.getRotation();
		while(gangle<0f){
			gangle=gangle+360f;
		}
		float tipangle=0;
		int tval=0;
		for(int wi=0; wi<spokes; wi++){
			float tfl=gangle+group[wi].getRotation();
			while(tfl>360f){
				tfl=tfl-360f;
			}
			if(tipangle!=0){
				if(tfl<tipangle+18f && tfl>tipangle-18f){
					tval=wi;
				}
			}else{
				// Picks the section whose centre lies within 18 degrees of the pointer at angle 0.
				// Because destangle is never a multiple of 18, two sections cannot tie.
				if(tfl<18f || tfl>342f){
					tval=wi;
				}
			}
		}
		spun=true;
		var.file.playSound("freebonus");
		var.addMoney(amount[tval],2.0f);
		winlabel.setText("+"+amount[tval],var.file.gamefontatlas,winlabelgroup);
		winlabel.setZIndex(10);
		winlabel.setVisible(true);
		winlabel.setColor(1,0.95686275f,0.2901961f,1);
		winlabel.setStrokeColor(0.58431375f,0.09019608f,0.13333334f,0.85f);
		winlabel.setX(var.width/2-winlabel.getWidth()/2);
		winlabel.setY(-winlabel.getHeight());
		// The label starts just below the bottom of the screen and heads to a centred x at y
		// var.height/1.5*0.75, which is half the screen height.
		winlabel.moveFadeScale((int)((var.width-winlabel.getWidth())/2), (int)((var.height/1.5f)*0.75f), 3.15f, 1f, 0.53333336f);
		
	}
	public void setVisible(boolean seeme){
		// active mirrors the requested visibility.
		active=seeme;
		for(int wi=0; wi<spokes; wi++){
			section[wi].setVisible(seeme);
			label[wi].setVisible(seeme);
		}		
		tip.setVisible(seeme);
		button.setVisible(seeme);
		buttonbg.setVisible(seeme);
		winlabel.setVisible(seeme);
		wheelback.setVisible(seeme);
		title.setVisible(seeme);
		// The pulse runs only before the first spin: the screen shade is shown and the button
		// background fades in, then loops shrinking to 0.75 and springing back.
		if(seeme && button.getActions()==0 && !spun && destangle==0){
			var.shade.setVisible(true);
			button.background.setOrigin(button.background.getWidth()/2,button.background.getHeight()/2);
			button.background.addAction(Actions.parallel(Actions.fadeIn(0.8f),
					Actions.forever(Actions.sequence(Actions.scaleTo(0.75f, 0.75f, 0.4f,Interpolation.circleIn), 
					Actions.scaleTo(1f, 1f, 1.6f,Interpolation.elasticOut)))));
		}
			

	}

}
