/*
 * An invisible rectangular hit area of a given size, added directly to the caller's group, with
 * TouchImage's tap reporting but no visual feedback. A scene2d listener sets touchd/touchu, and an
 * optional GameCursor is polled as a fallback. touched() reports a completed tap once and resets
 * the state it used.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TouchPad {
	private GameCursor cursor;
	private Group group;
	public boolean touchd = false;
	public boolean touchu = false;
	public boolean dotouch = true;
	public Image touch;
	public Group doublegroup;
	
	public TouchPad(TextureRegion touchregion,Group mgroup,GameCursor gc, int width,int height) {
		this.cursor = gc;
		this.group = mgroup;				
		touch = new Image(touchregion);
		touch.setVisible(false);		
		touch.setWidth(width);
		touch.setHeight(height);		
		// Transparent so the pad takes input without drawing anything visible.
		touch.setColor(0,0,0,0);
		group.addActor(touch);		
		SetupTouch();
		doublegroup = null;			
	}
	
	/**
	 * Disabling discards any pending press or release.
	 */
	public void changeTouch(boolean on) {
		dotouch = on;
		if (!dotouch) {
			touchd = false;
			touchu = false;
		}
	}
	
	public void SetupTouch() {
		touch.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true makes scene2d deliver the matching touchUp here.
				if (dotouch) {				
					touchd = true;
				} else {
					touchd = false;
					touchu = false;
				}
				return true;
			}						    
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (dotouch) {
					// touchUp is recorded even without a prior press, but touched() reports only
					// when both flags are set.
					touchu = true;
				} else {
					touchd = false;
					touchu = false;
				}
			}}
		
	);
	}
	
	public void setZIndex(int zind) {
		// Uses the same +2 offset that TouchImage gives its touch image.
		touch.setZIndex(zind+2);
	}
	
	public void setVisible(boolean sm) {		
		touch.setVisible(sm);
	}
	
	public void setX(int x2) {		
		touch.setX(x2);
	}
	
	public void setY(int y2) {
		touch.setY(y2);
	}
	
	public int getWidth() {
		return (int)touch.getWidth();
	}
	
	public int getHeight() {
		return (int)touch.getHeight();
	}	
	
	/**
	 * True while held, either from an unconsumed listener press or from the cursor being down over
	 * the pad.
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
	 * A listener press plus release counts as one tap; clearing both flags makes the next call
	 * false until a new pair arrives.
	 */
	public boolean touched() {
		boolean myreturn = true;
		if (touchd && touchu) {
			touchd = false;
			touchu = false;
		} else {
			if (!touch.isVisible() || !dotouch)
				myreturn = false;
			else {
				myreturn = checkCursor();  
			}  
		}			
		return myreturn;
		
	}
	
	public int getX() {
		return (int)touch.getX();
	}

	public int getY() {
		return (int)touch.getY();
	}
	/**
	 * Returns true only when the cursor is down over the pad and reports a release; clearing the
	 * cursor flags consumes that tap.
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
						cursor.touchu = false;
						cursor.touchd = false;
					} else {							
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
	
	
	
}
