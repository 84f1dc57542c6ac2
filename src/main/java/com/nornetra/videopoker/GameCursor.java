/*
 * Moves an on-screen pointer image using direction flags set by outside input, keeps it inside set
 * bounds, and tests whether its hotspot lies over other images. setImage must run before show, and
 * setMax should run before the cursor moves. show is meant to run once per frame: it applies
 * movement, clamps the position, sets visibility and clears the press and release flags set by
 * centerDown and centerUp once their hold time has passed.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GameCursor {

	public boolean active;
	public boolean left;   //these have to be sent in from outside
	public boolean up;
	public boolean down;
	public boolean right;
	public boolean touchd;
	public boolean touchu;

	private Image image; 
	
	private int maxheight;
	private int maxwidth; 
	private int imageh;
	private int imagew;
	private int fullWidth;
	private int fullHeight;
	private float speed;
	
	public int x;
	public int y;

	public boolean alwayson; 
	/**
	 * Time in milliseconds when centerUp ran; zero means no release is waiting to be cleared.
	 */
	private long uptimer;
	
	public GameCursor(boolean forced)
	{
		touchd = false;
		touchu = false;
		left = false;
		right = false;
		up = false;
		down = false;		
		alwayson = forced;
		uptimer = 0;
	}
	
	public void setSpeed(float vel)
	{
		speed = vel;
	}

	
	public boolean isActive()
	{
		if (alwayson == false)
		{
			return active;
		}
		return true; //always returns active if cursor is always on
	}
	
	
	public void setImage(TextureRegion tregion, Group group)
	{
		image = new Image(tregion);
		image.setVisible(false);
		image.setZIndex(5); 
		group.addActor(image);
		imageh = (int) image.getHeight();
		// imagew is half the image width while imageh is the full height, so the hotspot used by
		// isOver, getX and getY sits at the top centre of the image.
		imagew = (int)  (image.getWidth()/2f);
		fullWidth = (int) image.getWidth();
		fullHeight = (int) image.getHeight();
	}
	
	public void show()
	{
		float delta = Gdx.graphics.getDeltaTime();
		// Inverting the frame time and then dividing gives speed times frame time. For example, a
		// speed of 468 at 60 frames per second gives about 7.8, cut to 7 pixels; any step below
		// one pixel moves nothing.
		delta = 1f / delta;
		//perform movement based on speed & delta
		if (left == true)
		{
			x -= (int) (speed / delta);
		}
		if (right == true)
		{
			x += (int) (speed / delta);
		}
		if (down == true)
		{
			y -= (int) (speed / delta);
		}
		if (up == true)
		{
			y += (int) (speed / delta);
		}
		// This keeps the whole image on screen horizontally. If maxwidth is still zero, x is first
		// pushed negative and the next check then sets it to 0.
		if (x > maxwidth - fullWidth)
		{
			x = maxwidth - fullWidth;
		}
		if (x < 0)
		{
			x = 0;
		}
		if (y > maxheight - fullHeight)
		{
			y = maxheight - fullHeight;
		}
		// The image may hang up to half its height below the bottom edge.
		if (y < -(imageh/2f))
		{
			y = -(int) (imageh/2f); 
		}
		
		if ((active == true) || (alwayson == true))
		{
			image.setX(x);
			image.setY(y);
			image.setVisible(true);
		}else{
			image.setVisible(false);			
		}
		
		//this is so the cursor touch down and up events can be held until game has had chance to process them
		if (uptimer != 0)
		{
			// A finished press and release is held for 100 ms so game logic can see both flags. If
			// a new centerDown has cleared touchu, only the timer is dropped.
			if ((touchd == true) && (touchu == true))
			{
				if (System.currentTimeMillis() - uptimer > 100)
				{
					uptimer = 0;
					touchd = false;
					touchu = false;
				}
			}else{
				uptimer = 0;
			}
		}
		
	}
	
	public void setMax(int maxw, int maxh)
	{
		maxwidth = maxw;
		maxheight = maxh;
	}
	
	public void setCoords(int mx, int my)
	{
		x = mx;
		y = my;
	}
	
	public void centerDown()
	{
		touchd = true;
		touchu = false;
		active = true;
	}
	
	public void centerUp()
	{
		touchu = true;
		uptimer = System.currentTimeMillis();
	}
	
	public boolean isOver(Image img)
	{
		int imgx = (int) img.getX();
		int imgy = (int) img.getY();

		Group tgroup = img.getParent(); //this is used  - if the image is on a Group, and that group has been moved
		if (tgroup != null)
		{
			imgx+=(int) tgroup.getX();
			imgy+=(int) tgroup.getY();
		}
		
		// The comparisons are strict, so a hotspot exactly on an edge does not count as over. Only
		// the offset of the image's direct parent is added.
		if ((x+imagew>imgx) && (x+imagew<imgx+img.getWidth()))
		{
			if ((y+imageh>imgy) && (y+imageh<imgy+img.getHeight()))
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean isOverDoubleGroup(Image img, Group tgroup)
	{
		int imgx = (int) img.getX();
		int imgy = (int) img.getY();

		// Same test as isOver, but the offset comes from the given group rather than the image's
		// parent; a null group adds no offset.
		if (tgroup != null)
		{
			imgx+=(int) tgroup.getX();
			imgy+=(int) tgroup.getY();
		}
		
		if ((x+imagew>imgx) && (x+imagew<imgx+img.getWidth()))
		{
			if ((y+imageh>imgy) && (y+imageh<imgy+img.getHeight()))
			{
				return true;
			}
		}
		return false;

	}
	
	public int getX()
	{
		return x+imagew;
	}
	
	public int getY()
	{
		return y+imageh;
	}
	
	public int getHeight()
	{
		return imageh; 
	}
	
	public int getWidth()
	{
		return imagew;
	}
	
}
