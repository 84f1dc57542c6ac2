/*
 * A tappable button built from a visible background image and an invisible, same-sized touch
 * image, held in its own group under the parent. Touches arrive from two sources: a scene2d
 * listener on the touch image sets touchd/touchu, and an optional GameCursor is polled by
 * touched() and touching(). While the button is pressed, the background is darkened by colorfx and
 * shrunk to scalex/scaley about its centre; on release it is restored. touched() is a per-frame
 * poll that reports a completed tap once and then clears the flags it used.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TouchImage {
	/**
	 * The scale applied by showDown while pressed; the constructor sets 0.95 for both axes.
	 */
	private float scalex, scaley;
	/**
	 * The brightness multiplier for the pressed look; it defaults to 0.8 from the constructor.
	 */
	private float colorfx;
	private GameCursor cursor;
	private Group group;
	public boolean touchd = false;
	public boolean touchu = false;
	   public boolean docoloreffect = true;
	   public boolean doscaleeffect = true;
   public boolean dotouch = true;
	public Image background;
	/**
	 * The background's centre, used as the scale origin; changeImage recomputes it for the new
	 * image.
	 */
	public float orix, oriy;
	public Image touch;
	/**
	 * Tracks whether the pressed look is applied, so checkCursor does not reapply or undo it every
	 * frame.
	 */
	private boolean showingdown;
	/**
	 * When set, cursor hit tests use isOverDoubleGroup with this group instead of isOver.
	 */
	public Group doublegroup;
	
	public TouchImage(TextureRegion texture,TextureRegion touchregion,Group mgroup,GameCursor gc) {
		this.cursor = gc;
		group  = new Group();
		mgroup.addActor(group);				
		background = new Image(texture);		
		background.setVisible(false);
		orix = background.getWidth()/2;
		oriy = background.getHeight()/2;		
		group.addActor(background);		
		touch = new Image(touchregion);
		touch.setVisible(false);		
		touch.setWidth(background.getWidth());
		touch.setHeight(background.getHeight());		
		// Fully transparent, so the touch image receives input without being seen.
		touch.setColor(0,0,0,0);
		group.addActor(touch);		
		SetupTouch();
		setEffectScale(0.95f,0.95f);
		setColorEffect(0.8f);
		showingdown = false;
		doublegroup = null;
		
	}
	
	public void setDark() {
		background.setColor(0.5f,0.5f,0.5f,1);
	}
	
	public void resetColor() {
		background.setColor(1,1,1,1);
	}
	
	/**
	 * Runs as an action on the background, so clearActions or touched() clearing actions before
	 * the delay ends cancels the reset.
	 */
	public void delayReset(float delay) {
		background.addAction(Actions.sequence(Actions.delay(delay),Actions.run(new Runnable() {
            public void run() {                
                changeTouch(true);       
                resetColor();
            }}
        )));
	
	}
	
	/**
	 * The new background goes to z index 0 so it stays below the touch image, and the touch image
	 * is resized to match it; the new Image starts hidden at its default position.
	 */
	public void changeImage(TextureRegion texture) {
		if (background!=null)
			background.remove();
		background = new Image(texture);
		background.setVisible(false);
		group.addActor(background);		
		background.setZIndex(0);
		orix = background.getWidth()/2;
		oriy = background.getHeight()/2;
		touch.setWidth(background.getWidth());
		touch.setHeight(background.getHeight());
	}
	
	public void clearActions() {
		background.clearActions();
	}
	
	public int getActions() {
		return background.getActions().size;
	}
		
	/**
	 * Disabling restores the released look and drops both flags, so a press in progress is never
	 * reported.
	 */
	public void changeTouch(boolean on) {
		dotouch = on;
		if (!dotouch) {
			showUp();
			touchd = false;
			touchu = false;
		}
	}
	
	public void SetupTouch() {
		touch.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true makes scene2d send the matching touchUp to this listener; the
				// pressed look is skipped if a release is already pending.
				if (dotouch) {				
					touchd = true;
					if (!touchu)
					showDown();
				} else {
					touchd = false;
					touchu = false;
				}
				return true;
			}						    
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (dotouch) {
					// A release restores the look only after a press; the flags stay set until
					// touched() consumes them.
					touchu = true;
					if (touchd) {
						showUp();
					}			
				} else {
					touchd = false;
					touchu = false;
				}
			}}
		
	);
	}
	private void showUp() {
		showingdown = false;
		if (docoloreffect)
		background.setColor(1,1,1,1);
		if (doscaleeffect) {
			background.setOrigin(orix,oriy);
			background.setScale(1,1);
		}
	}
	
	private void showDown() {
		showingdown = true;
		if (docoloreffect)
		background.setColor(colorfx,colorfx,colorfx,1);
		if (doscaleeffect) {
			background.setOrigin(orix,oriy); 
			background.setScale(scalex,scaley);
		}
	}
	
	public void setZIndex(int zind) {
		group.setZIndex(zind);
		background.setZIndex(zind);
		// The touch image is kept two indices above the background so it is hit first.
		touch.setZIndex(zind+2);
	}
	
	public void setVisible(boolean sm) {
		background.setVisible(sm);
		touch.setVisible(sm);
	}
	
	public void setScale(float x,float y) {
		background.setScale(x,y);
		touch.setScale(x,y);
	}
	
	public void setX(int x2) {
		background.setX(x2);
		touch.setX(x2);
	}
	
	public void setY(int y2) {
		background.setY(y2);
		touch.setY(y2);
	}
	
	public int getWidth() {
		return (int)background.getWidth();
	}
	
	public int getHeight() {
		return (int)background.getHeight();
	}	
	
	/**
	 * Returns true while the button is held: either the listener saw a press not yet consumed, or
	 * the cursor is down over the touch area.
	 */
	public boolean touching() {
		if (touchd)
			return true;
		else
			return checkCursorDown();  
	}
	
	private boolean checkCursorDown() {
		boolean myreturn = true;
		if (cursor!=null) {
			if (cursor.touchd) {
				boolean over = false;			
				if (doublegroup == null)
					over = cursor.isOver(touch); 
				else 
					over = cursor.isOverDoubleGroup(touch,doublegroup); 
				if (over) {
					if (!cursor.touchd) {
						myreturn = false;
					}					
				} else {
					myreturn = false;
				}
			} else {
				myreturn = false;			
			}        		        			
		} else {
			myreturn = false;			
		}   		
		return myreturn;	
	}
	
	/**
	 * A press and release from the listener count as one tap. Both flags are cleared, and running
	 * background actions and scale are reset so a pulse or the pressed scale does not linger. A
	 * hidden or disabled button never reports; otherwise the cursor is checked.
	 */
	public boolean touched() {
		boolean myreturn = true;
		if (touchd && touchu) {
			touchd = false;
			touchu = false;
			background.clearActions();
			background.setScale(1,1);
		} else {
			if (!touch.isVisible() || !dotouch)
				myreturn = false;
			else {
				myreturn = checkCursor();  
			}  
		}			
		return myreturn;
		
	}
	
	public void setColor(float r,float g, float b, float a) {
		background.setColor(r,g,b,a);
	}
	
	public void scaleCycle(float x1, float y1,float time1,float x2, float y2, float time2, int loops) {
		background.setOrigin(background.getWidth()/2,background.getHeight()/2);
		background.setOrigin(background.getWidth()/2,background.getHeight()/2);
		// With loops = 0 the scale-up, scale-down sequence runs once; otherwise it repeats loops
		// times.
		if (loops == 0) {
			background.addAction(Actions.sequence(
				Actions.scaleTo(x1,y1 ,time1), 
	            Actions.scaleTo(x2,y2,time2)));
		} else {
	        background.addAction(Actions.repeat(loops,Actions.sequence(
					Actions.scaleTo(x1,y1 ,time1), 
		            Actions.scaleTo(x2,y2,time2))));

		}
        
	}
	
	public void setEffectScale(float x, float y) {
		this.scalex = x;
		this.scaley = y;
	}
	
	public void setColorEffect(float c) {
		this.colorfx = c;
	}
		
	public int getX() {
		return (int)background.getX();
	}

	public int getY() {
		return (int)background.getY();
	}
	/**
	 * Returns true only when the cursor reports a release over this button. It then clears the
	 * cursor's flags so the same tap is not seen by buttons polled after it. While held over the
	 * button it shows the pressed look; when the cursor moves off, the look is restored.
	 */
	private boolean checkCursor() {
		boolean myreturn = true;
		if (cursor!=null) {
			if (cursor.touchd) {
				boolean over = false;			
				if (doublegroup == null)
					over = cursor.isOver(touch); 
				else 
					over = cursor.isOverDoubleGroup(touch,doublegroup); 
				if (over) {
					if (cursor.touchu) {
						showUp();
						cursor.touchu = false;
						cursor.touchd = false;
					} else {
						if (!showingdown)
							showDown();						
						myreturn = false;
					}					
				} else {
					if (showingdown)
						if (touch.isVisible())
							showUp();
					myreturn = false;
				}
			} else {
				myreturn = false;			
			}        		        			
		} else {
			myreturn = false;			
		}   		
		return myreturn;		
	}
	
	public void fadeIn(float time) {
		background.addAction(Actions.fadeIn(time));
	}
	
	public void fadeOut(float time) {
		background.addAction(Actions.fadeOut(time));
	}
	
	/**
	 * Starts only when the group has no running action, so calling it every frame (as TopPanel
	 * does) gives a repeating pulse: elastic from 0.9 to 1.1 over 1.6 s, then back to 0.9 over 0.8
	 * s.
	 */
	public void popUpEffect() {
		if (group.getActions().size == 0) {
			group.setScale(0.9f, 0.9f);
			group.setOrigin(background.getX()+(background.getWidth()/2),background.getY()+(background.getHeight()/2));
			group.addAction(Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, 1.6f,Interpolation.elasticOut)     	    	    	    	   ,
					Actions.scaleTo(0.9f, 0.9f, 0.8f,Interpolation.swingIn)
					));	 
	      
	   }
	}
	
}
