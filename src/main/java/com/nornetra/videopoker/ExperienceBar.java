/*
 * Animates an experience bar and its counter from the stored experience toward a gained amount,
 * rolling into the following levels when the gain passes the current level's requirement.
 * startUpdate sets the start value and the amount to add. update, called each frame, interpolates
 * the shown value over a fixed time per segment, redraws the counter and crops the bar image to
 * match. setX and setY lay out the parts and keep their last values, which setBar uses to place
 * the replacement bar image. mlevel and levelup expose the level the animation reached.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ExperienceBar {

	public final static float timeperbar = 2.5f;
	
	private SharedVariables var;
	private Group group;
	private Image expback, expbar, expframe, expstar;
	private ShadowLabel levellabel;
	private FixedShadowLabel explabel; 
	private int barwidth, barheight;
	public int mlevel;
	private long expnow;
	private long currentexp, addexp, expleft;
	private float deltat, duration;
	private boolean doupdate;
	private int x, y;

	public boolean levelup;


	public ExperienceBar(SharedVariables mvar, Group mgroup) {
		var = mvar;
		group = new Group();
		mgroup.addActor(group);
		expback = new Image(var.file.gameatlas.findRegion("expback"));
		group.addActor(expback);
		expback.setZIndex(1);
		expback.setVisible(false);

		expbar = new Image(var.file.gameatlas.findRegion("expbar"));
		group.addActor(expbar);
		expbar.setZIndex(5);
		expbar.setVisible(false);
		// This is the full size of the uncropped bar, the reference for every later crop and for
		// centring the bar.
		barwidth = (int)expbar.getWidth(); barheight = (int)expbar.getHeight();

		expframe = new Image(var.file.gameatlas.findRegion("expframe"));
		group.addActor(expframe);
		expframe.setZIndex(10);
		expframe.setVisible(false);

		expstar = new Image(var.file.gameatlas.findRegion("expstar"));
		group.addActor(expstar);
		expstar.setZIndex(125);
		expstar.setVisible(false);

		levellabel = new ShadowLabel(var.level+"", var.file.levelfontatlas, group);
		levellabel.setColor(4/255f,49/255f,8/255f,1.0f);
		levellabel.setShadowColor(0,0,0,0);
		levellabel.setZIndex(128);

		explabel = new FixedShadowLabel(var.experience+"/"+var.expPerLevel(var.level), var.file.expfontatlas, group);
		explabel.setColor(1,251/255f,164/255f,1.0f);
		explabel.setShadowColor(0,0,0,0);
		explabel.setZIndex(8);
		explabel.setVisible(false);
		
		doupdate = false;

	}

	public void startUpdate(long maxexp) {
		if (doupdate == false) {
			currentexp = var.experience;
			addexp = maxexp;
			mlevel = var.level;

		} else {
			// During an animation, the start is rebased to the value on display and the final
			// total is kept. For example, current 100, gain 50, shown 120 and a new 30 give addexp
			// 60 from 120, still ending at 180.
			addexp = currentexp + maxexp + addexp - expnow;
			currentexp = expnow;
		}
		deltat = 0;
		doupdate = true;
		// Every segment lasts this fixed time whatever the amount.
		duration = 2.5500002f;
		
	}

	public void update() {
		if (doupdate == true) {
			deltat += Gdx.graphics.getDeltaTime();
			if (deltat> duration)	{
				doupdate = false;
				long tmax;
				// A segment ends at the level requirement at most. Only a strict excess rolls
				// over, so reaching the requirement exactly stays on this level.
				if (currentexp + addexp> var.expPerLevel(mlevel)) {
					tmax = var.expPerLevel(mlevel);
				} else {
					tmax = currentexp + addexp;
				}
				updateExpLabel(tmax, mlevel);
				setBar((float)tmax/(float)var.expPerLevel(mlevel));

				if (currentexp + addexp> var.expPerLevel(mlevel)) {
					// The overflow carries into the next level, which starts from zero. With
					// requirement 1000, current 900 and gain 250, this segment ends at 1000 and
					// the next starts with 150 to add.
					addexp = (currentexp + addexp) - var.expPerLevel(mlevel);
					mlevel++;
					levelup = true;
					if (mlevel>99) { mlevel = 99; }
					updateLevelLabel(mlevel);
					currentexp = 0;
					deltat = 0;
					doupdate = true;
					setBar(0);
					duration = 2.5500002f;
				}
			} else {
				long tamount;
				long tmax;
				if (currentexp + addexp> var.expPerLevel(mlevel)) {
					tmax = var.expPerLevel(mlevel);
				} else {
					tmax = currentexp + addexp;
				}
				// This is linear interpolation by the fraction of time elapsed: going from 100
				// toward 150, halfway through the duration shows 125.
				tamount = (long)(currentexp + (deltat/duration)*(tmax - currentexp));
				updateExpLabel(tamount, mlevel);
				setBar((float)tamount/(float)var.expPerLevel(mlevel));
			}
		} else {
			// When idle, the counter only catches up if the stored experience has grown past the
			// last animation start.
			if (currentexp<var.experience) {
				updateExpLabel(var.experience, var.level);
			}
		}
	}



	public void updateLevelLabel(int tlevel){
		levellabel.setText(tlevel+"", var.file.levelfontatlas, group);

		expbar.setZIndex(5);
		expframe.setZIndex(10);
		expstar.setZIndex(125);
		levellabel.setZIndex(128);

		levellabel.setColor(4/255f,49/255f,8/255f,1.0f);
		levellabel.setShadowColor(0,0,0,0);
		levellabel.setX((int)(expstar.getX() + (expstar.getWidth() - levellabel.getWidth())/2 + levellabel.getWidth()*0.045f));
		levellabel.setY((int)(expstar.getY() + (expstar.getHeight() - levellabel.getHeight())/2 - levellabel.getHeight()*0.6f));

	}
	
	public void updateExpLabel(long tval, int mylevel){
		expnow = tval;
		explabel.setText(tval+"/"+var.expPerLevel(mylevel), var.file.expfontatlas, group);
		explabel.setColor(1,251/255f,164/255f,1.0f);
		explabel.setShadowColor(0,0,0,0);
		expbar.setZIndex(5);
		explabel.setZIndex(8);
		expframe.setZIndex(10);
		expstar.setZIndex(125);
		levellabel.setZIndex(128);
		explabel.setX((int)(expback.getX() + expback.getWidth()*0.95f - explabel.getWidth()));
		explabel.setY((int)(expback.getY() + (expback.getHeight() - explabel.getHeight())*0.4f));
	}

	public void setBar(float perc) {
		TextureRegion myRegion = var.file.gameatlas.findRegion("expbar");


		int myw = (int)(barwidth*perc);

		// crop the bar region to the filled width
		TextureRegion myRegion2 = new TextureRegion(myRegion.getTexture(),myRegion.getRegionX() + barwidth - myw, myRegion.getRegionY(), myw, barheight);
		// Because the bar image is replaced, the new one copies the frame's visibility, is placed
		// from the stored x and y, and gets its layering restored.
		expbar.remove();
		expbar = new Image(myRegion2);
		expbar.setVisible(expframe.isVisible());
		group.addActor(expbar);
		setX(x); setY(y);
		expbar.setZIndex(5);
		explabel.setZIndex(8);
		expframe.setZIndex(10);
		expstar.setZIndex(125);
		levellabel.setZIndex(128);

	}

	public int getWidth() {
		return (int)(expback.getWidth() - expstar.getWidth()*0.45f);
	}
	
	public void setX(int mx) {
		x=mx;
		expback.setX(x);
		expframe.setX(x);
		// The star overhangs the left edge by 27.5% of its width, and the counter is right-aligned
		// at 95% of the background width.
		expstar.setX((int)(x - expstar.getWidth()*0.275f));
		expbar.setX((int)(x + (expback.getWidth() - barwidth)/2));
		levellabel.setX((int)(expstar.getX() + (expstar.getWidth() - levellabel.getWidth())/2 + levellabel.getWidth()*0.045f));
		explabel.setX((int)(expback.getX() + expback.getWidth()*0.95f - explabel.getWidth()));
	}
	
	public void setY(int my) {
		y=my;
		expback.setY(y);
		expframe.setY(y);
		expstar.setY((int)(y - (expstar.getHeight() - expback.getHeight())/2));
		expbar.setY((int)(y + (expframe.getHeight() - expbar.getHeight())/2));
		levellabel.setY((int)(expstar.getY() + (expstar.getHeight() - levellabel.getHeight())*0.4f));
		explabel.setY((int)(expback.getY() + (expback.getHeight() - explabel.getHeight())*0.4f));
	}

	public void setVisible(boolean seeme) {
		expback.setVisible(seeme);
		expstar.setVisible(seeme);
		expframe.setVisible(seeme);
		expbar.setVisible(seeme);
		levellabel.setVisible(seeme);
		explabel.setVisible(seeme);

	}
	
	/**
	 * Returns the star's X, which is the leftmost drawn edge because the star overhangs x.
	 */
	public float getX() {
		return expstar.getX();
	}

	
}
