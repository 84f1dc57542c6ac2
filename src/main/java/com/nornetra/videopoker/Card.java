/*
 * Draws one playing card as five stacked images on the shared card group: a bottom plate, a glow,
 * the back, the face and a hold marker. setUp builds the face for a new suit and value; the face
 * is null before setUp and after clear, and the position, z-order and flip methods need it. flip
 * and reverseFlip start scale animations, and drawCard, called each frame, keeps visibility in
 * step with the flags and ends a flip once its animation finishes. A flipped value of true means
 * the back is showing.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Card
{		
	public static final float timeadjust = 0.125f;
	public char suit;
	/**
	 * Values 0 to 12 run from two to ace, as printCard prints them.
	 */
	public int val;
	private TextureRegion region;
	public Image actor;
	private Image back;
	public Image bottom;
	public Image hold;
	public Image glow;
	boolean holdit;
	boolean flipped;
	boolean flipping;
	boolean reverseflipping;
	private SharedVariables var;
		
	public Card(SharedVariables vars)
	{		
		suit=0;
		val=0;
		var = vars;
		back = new Image(var.file.cardatlas.findRegion("back"));
		var.cardgroup.addActor(back);
		back.setOrigin(back.getWidth()/2, back.getHeight()/2);
		back.setVisible(false);		
		
		bottom = new Image(var.file.cardatlas.findRegion("bottom"));
		var.cardgroup.addActor(bottom);
		bottom.setOrigin(bottom.getWidth()/2, bottom.getHeight()/2);
		bottom.setVisible(false);

		hold = new Image(var.file.cardatlas.findRegion("hold"));
		var.cardgroup.addActor(hold);
		hold.setOrigin(hold.getWidth()/2, hold.getHeight()/2);
		hold.setVisible(false);
		
		glow = new Image(var.file.cardatlas.findRegion("glow"));
		var.cardgroup.addActor(glow);
		glow.setOrigin(glow.getWidth()/2, glow.getHeight()/2);
		glow.setVisible(false);
		
		holdit = false;
		flipped = true;
		flipping = false;
		reverseflipping = false;		
	}
	
	public int getWidth()
	{
		return (int)back.getWidth();
	}

	public int getHeight()
	{
		return (int)back.getHeight();
	}

	public int getX()
	{
		return (int)back.getX();
	}

	public int getY()
	{
		return (int)back.getY();
	}
	
	/**
	 * Draw order is bottom, glow, back, face, hold, on five consecutive indices starting at z.
	 */
	public void setZIndex(int z)
	{
		bottom.setZIndex(z);
		glow.setZIndex(z+1);
		back.setZIndex(z+2);
		actor.setZIndex(z+3);
		hold.setZIndex(z+4);			
	}
	
	public boolean isFlipping()
	{
		// Only the back and face animations count here; the hold fade does not.
		if (back.getActions().size!=0 || actor.getActions().size!=0)
			return true;
		else
			return false;
		
	}
	
	public void setUp(char newSuit, int newVal, TextureRegion newRegion, GameCursor g, TextureRegion bright)
	{		
		suit = newSuit;
		val = newVal;
		region = newRegion;
		createActor();
	}
		
	public void clear()
	{
		suit = 'X';
		// Both values lie outside printCard's cases, so it prints neither rank nor suit for a
		// cleared card.
		val = 53;
		region = null;
		if (actor!=null)
		{
			actor.clear();
			actor.remove();
			actor = null;
		}
	}
	
	public void createActor()
	{
		actor = new Image(region);
		var.cardgroup.addActor(actor);
		actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
		actor.setVisible(false);
		glow.setVisible(false);
		
		flipped = true;
		flipping = false;
		reverseflipping = false;
		holdit = false;		
	}
		
	public void toggleHold()
	{		
		if (holdit == false)
		{
			hold.setColor(1,1,1,0);
			hold.addAction(Actions.sequence(Actions.visible(true),Actions.fadeIn(0.2f)));
		}
		
		holdit = !holdit;		
	}
	
	public void setX(int x)
	{
		actor.setX(x);
		// The back and the face share x, while bottom, hold and glow are centred on the face: a
		// 120-wide glow over a 100-wide face sits at x - 10.
		bottom.setX(x-((bottom.getWidth()-actor.getWidth())/2));
		hold.setX(x-((hold.getWidth()-actor.getWidth())/2));
		back.setX(x);
		glow.setX(actor.getX()-((glow.getWidth()-actor.getWidth())/2));
	}		
	
	public void setY(int y)
	{
		actor.setY(y);
		bottom.setY(y-((bottom.getHeight()-actor.getHeight())/2));
		// The hold marker shares the face's bottom edge rather than being centred vertically.
		hold.setY(y);		
		back.setY(y);
		glow.setY(actor.getY()-((glow.getHeight()-actor.getHeight())/2));
	}	
	
	public void flip()
	{
		flipping=true;
		back.setScale(1,1);
		// The back takes 0.3 s to squeeze to zero width, then the face widens over the next 0.3 s
		// after an equal delay. Centred origins make this look like a turn about the card's
		// middle.
		back.addAction(Actions.scaleTo(0,1,timeadjust*2.4f));
		actor.setScale(0,1);
		actor.addAction(Actions.sequence(Actions.delay(timeadjust*2.4f),Actions.scaleTo(1,1,timeadjust*2.4f)));
		actor.setVisible(true);				
	}
	
	public void reverseFlip()
	{					
		reverseflipping = true;
		// Turning a card face-down releases any hold.
		holdit=false;
		actor.setScale(1,1);
		actor.addAction(Actions.scaleTo(0,1,timeadjust*2.4f));
		back.setScale(0,1);
		back.addAction(Actions.sequence(Actions.delay(timeadjust*2.4f),Actions.scaleTo(1,1,timeadjust*2.4f)));
		back.setVisible(true);	
	}
	
	public void refresh()
	{
		// Cancels any flip in progress and leaves the card face-down without changing visibility;
		// the next drawCard shows the back.
		back.clearActions();
		back.setScale(1,1);
		actor.clearActions();
		actor.setScale(1,1);
		
		flipped = true;
		flipping = false;
		reverseflipping = false;
		holdit = false;
	}
	
	public void drawCard()
	{
		if (holdit == true)
			hold.setVisible(true);		
		else
			hold.setVisible(false);
		
		bottom.setVisible(true);
		
		// Base visibility comes from flipped, and the flip checks below override it.
		if (flipped == false)
		{
			actor.setVisible(true);
			back.setVisible(false);			
		}
		else
		{
			actor.setVisible(false);
			back.setVisible(true);
		}
		
		// The face stays hidden while the back shrinks, because flipped stays true until the
		// back's actions end. Then flipped becomes false, and the face, already widening, shows
		// from the next call.
		if (flipping == true)
		{
			back.setVisible(true);
			if (back.getActions().size==0)
			{
				flipped = false;
				flipping = false;			
				back.clear();
				back.setVisible(false);			
			}
		}
		
		// This mirrors the forward flip: the face shows until its shrink ends, then the back
		// appears as it grows.
		if (reverseflipping == true)
		{
			actor.setVisible(true);
			if (actor.getActions().size==0)
			{
				flipped = true;
				reverseflipping = false;								
				actor.clear();
				actor.setVisible(false);
			}
		}					
	}
	
	public void hideAll()
	{
		bottom.setVisible(false);
		hold.setVisible(false);
		glow.setVisible(false);
		back.setVisible(false);
		actor.setVisible(false);

		flipped = true;
		flipping = false;
		reverseflipping = false;
		holdit = false;		
	}
	
	public void printCard()
	{
		switch (val)
		{
			case (0) : System.out.print("2"); break;
			case (1) : System.out.print("3"); break;
			case (2) : System.out.print("4"); break;
			case (3) : System.out.print("5"); break;
			case (4) : System.out.print("6"); break;
			case (5) : System.out.print("7"); break;
			case (6) : System.out.print("8"); break;
			case (7) : System.out.print("9"); break;
			case (8) : System.out.print("10"); break;						
			case (9) : System.out.print("jack"); break;						
			case (10) : System.out.print("queen"); break;						
			case (11) : System.out.print("king"); break;						
			case (12) : System.out.print("ace"); break;											
		}

		System.out.print(" of ");

		switch (suit)
		{
			case ('C') : System.out.print("clubs"); break;
			case ('D') : System.out.print("diamonds"); break;
			case ('H') : System.out.print("hearts"); break;
			case ('S') : System.out.print("spades"); break;
		}		

		System.out.println("");				
	}
}
