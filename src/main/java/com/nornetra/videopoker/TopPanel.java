/*
 * Builds the top bar from two copies of the "top" atlas region, with the second one mirrored, and
 * places a money bar, an experience bar and a reward button relative to it. update() is polled
 * every frame. It refreshes both bars and runs the reward flow. That flow shows the reward button
 * once a video is ready and the delay has passed, opens the reward popup when the button is
 * tapped, and pays out and animates a "+amount" label when game services report an earned reward.
 * The flow shares its state through SharedVariables: the reward timer, the back-button flag, the
 * popup and the game services.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TopPanel {
private Image top[] = new Image[2];
private SharedVariables shared;
private Group group;
public MoneyBar mbar;
public ExperienceBar ebar;
private TouchImage reward;
public boolean rewardvidready = false;
private StrokeLabel collect;

public TopPanel (SharedVariables sv,Group mgroup) {
	this.shared = sv;
	this.group = mgroup;
	
	top[0] = new Image(shared.file.gameatlas.findRegion("top"));
	group.addActor(top[0]);
	top[0].setOrigin(top[0].getWidth()/2,top[0].getHeight()/2);
	
	top[1] = new Image(shared.file.gameatlas.findRegion("top"));		
	group.addActor(top[1]);
	// wratio stays 0 unless half the screen is wider than the art; a 1280-wide screen with a
	// 512-wide region gives 640/512 = 1.25, and both halves are widened to 640.
	shared.wratio = 0;
	if (shared.width/2 > top[0].getWidth()) {
		shared.wratio = (shared.width/2)/top[0].getWidth();
		top[0].setWidth(shared.width/2);
		top[1].setWidth(shared.width/2);
	}
	// The origin is set after any widening so the -1 x scale flips top[1] about its own centre,
	// mirroring it in place at x = width/2, where it meets top[0]'s right edge.
	top[1].setOrigin(top[1].getWidth()/2,top[1].getHeight()/2);
	top[1].setScale(-1,1);	
	top[0].setVisible(false);
	top[0].setY(shared.height - top[0].getHeight());
	top[0].setX(shared.width/2 - top[0].getWidth());
	top[0].setZIndex(7);				
	top[1].setVisible(false);
	top[1].setY(shared.height - top[1].getHeight());
	top[1].setX(shared.width/2);
	top[1].setZIndex(7);		
	// Screens narrower than 1.35:1 (4:3 is 1.33) keep the bars 4% of the width from the edges
	// instead of 7.5%.
	float offset = 0.075f;
	if (shared.width/(float)shared.height<1.35f)
		offset = 0.04f;		
	mbar = new MoneyBar(shared,group);	
	mbar.setX((int)(shared.width*offset));
	mbar.setY((int)(top[0].getY()+(top[0].getHeight()*0.45f)));			
	ebar = new ExperienceBar(shared,group);
	// The experience bar mirrors the money bar: its right edge sits the same offset in from the
	// right side.
	ebar.setX((int)(shared.width*(1.0f - offset))-ebar.getWidth());
	ebar.setY((int)(top[0].getY()+(top[0].getHeight()*0.45f)));
	
	reward = new TouchImage(shared.file.gameatlas.findRegion("reward"),
			shared.file.gameatlas.findRegion("white"),
			group, shared.cursor);
	reward.setZIndex(5);
	reward.setVisible(false);
	
	collect = new StrokeLabel("+"+shared.lang.rewardamount,shared.file.gamefontatlas,shared.bonuscollectgroup);						
	collect.setAdjustX(SharedVariables.gfontx);
	collect.setAdjustY(SharedVariables.gfonty);				
	// The label waits hidden below its group's origin until a reward is earned.
	collect.setY(-collect.getHeight()*2);
	collect.setVisible(false);
	
}



public void update() {
	mbar.update();
	ebar.update();
	showReward();
}


private void showReward() {    
	reward.setY((int)(top[0].getY()+(top[0].getHeight()*0.425f)));
	reward.setX(shared.width/2 - reward.getWidth()/2);
	reward.setVisible(true);
	// The button shows only when a video is ready, the delay has passed and reward videos are
	// enabled; a delay of 5 minutes means 5 * 60 * 1000 = 300000 ms since rewardtimer.
	if (rewardvidready && ((System.currentTimeMillis() - shared.rewardtimer) > (shared.lang.rewarddelaymins * 60L * 1000L)) &&
			shared.lang.enablerewardvideos) {
		reward.setVisible(true);
		reward.popUpEffect();
		// The popup opens only if it is not already on screen, so holding or re-tapping does not
		// reopen it.
		if (reward.touched() && !shared.rewardvideopopup.onscreen) {
			shared.rewardvideopopup.setVisible(true);
			shared.gameservices.setScreenName("Reward Video Popup");
		}
		
	} else {
		reward.setVisible(false);
	}
	if (shared.rewardvideopopup.onscreen) {
		// Dismissing the popup consumes the back-button flag and restarts the timer, so the button
		// stays hidden for another full delay.
		if (shared.rewardvideopopup.reset.touched() || shared.backbutton) {
		    shared.backbutton = false;
			shared.rewardvideopopup.setVisible(false);
			shared.rewardtimer = System.currentTimeMillis();
			shared.firstscreen = true;
		}
		//Watch?
		if (shared.rewardvideopopup.ok.touched()) {
			// Cleared so the button stays hidden until rewardvidready is set true again.
			rewardvidready = false;
			shared.gameservices.showRewardVideo();
			shared.gameservices.setScreenName("Show Reward Video");
			//close popup
			shared.rewardvideopopup.setVisible(false);
			//Set the reward timer
			shared.rewardtimer = System.currentTimeMillis();
			shared.firstscreen = true;
		}
	}
	//Cashed in?
	if (shared.gameservices.rewardEarned()) {
		shared.rewardvideopopup.setVisible(false);
		reward.setVisible(false);
		shared.addMoney(shared.lang.rewardamount,2.0f);
		//show collect
		collect.setVisible(true);
		collect.setColor(1.0f,251.0f/255.0f,164.0f/255.0f,1);
		collect.setStrokeColor(7.0f/255.0f,21.0f/255.0f,1.0f/255.0f,0.85f);		
		collect.setY(0);
		collect.setZIndex(500);
		collect.setX(shared.width/2 - collect.getWidth()/2.0f);
		collect.moveFadeScale((int)((shared.width - collect.getWidth())/2.0f),
				(int)((shared.height /1.5f)*0.75f),2.125f,1.0f,8.0f/15.0f);
		shared.file.playSound("freebonus");
	}
}


/**
 * The bottom edge of the top bar, truncated to int.
 */
public int getY() {
	return (int)top[0].getY();
}

/**
 * The reward button is left out because showReward decides its visibility every frame.
 */
public void setVisible(boolean seeme) {
	top[0].setVisible(seeme);
	top[1].setVisible(seeme);
	mbar.setVisible(seeme);
	ebar.setVisible(seeme);
}



}
