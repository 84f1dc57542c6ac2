/*
 * Builds and runs a pop-up on the shared game stage that lists coin packs for purchase. The
 * constructor creates only the four background quarters and the title. setAdText must run before
 * setVisible, show or update, because it creates the info label, the exit button, the chip
 * backgrounds and every pack's widgets, and those three methods use them. Calling show while
 * inactive starts the zoom-in and sets active. From then on update calls show every frame, which
 * lays out the packs and pulses them one after another, then forwards any tapped pack's sku to
 * game services. The exit button or the back button hides everything and clears active.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PaymentPopUp 
{	
	private Group group;
	public boolean active;	
			
	private StrokeLabel title;
	/**
	 * Quarters 0 and 1 are bottom halves and 2 and 3 are top halves. Quarters 1 and 3 are mirrored
	 * copies placed to the right of screen centre.
	 */
	private Image[] back = new Image[4];
	private Image[] chipback = new Image[2];
	/**
	 * Width of the widest percentage label across all packs, found in setAdText. show subtracts it
	 * so the coin icons form one column that leaves room for every extra label.
	 */
	private int maxw;
	
	private MultiShadowLabel removeads;	
	/**
	 * buystep 0 starts a pulse on the pack at buyindex, and buystep 1 waits for that pulse to end
	 * before moving to the next pack.
	 */
	private int buystep;
	private int buyindex;
	
	private MenuOption mainmenu;
	
	SharedVariables var;
		
	public PaymentPopUp(SharedVariables mvar)
	{
        var = mvar;
        group = new Group();
		var.gamestage.addActor(group);        
		group.setOrigin(var.width/2, var.height/2);
		
		//BACK 
		back[0] = new Image(var.file.gameatlas.findRegion("paybgbottom"));
		// Read before setWidth, so this is 90% of the region's own width. Every later getWidth on
		// these images returns this reduced value.
		int bw = (int)(back[0].getWidth() * 0.9f);
		back[1] = new Image(var.file.gameatlas.findRegion("paybgbottom"));
		back[2] = new Image(var.file.gameatlas.findRegion("paybgtop"));
		back[3] = new Image(var.file.gameatlas.findRegion("paybgtop"));
		for (int si=0;si<4;si++)
		{		
			back[si].setVisible(false);
			back[si].setZIndex(5);
			// This origin uses the width before the narrowing, so the mirrored quarters reset it
			// afterwards. That keeps their -1 flip pivoting on the narrowed centre, so each
			// flipped image stays in its own box.
			back[si].setOrigin(back[si].getWidth()/2,back[si].getHeight()/2);
			back[si].setWidth(bw);
			group.addActor(back[si]);
		}
		back[1].setScale(-1,1);	
		back[1].setOrigin(back[1].getWidth()/2,back[1].getHeight()/2);
		back[3].setScale(-1,1);	
		back[3].setOrigin(back[3].getWidth()/2,back[3].getHeight()/2);
		
		// Because getWidth now returns the narrowed width, the left quarters end exactly at screen
		// centre, which is where the mirrored quarters start.
		int panelx= (int)((var.width / 2)-back[0].getWidth());
		int panely= (int)((var.height / 2)-back[0].getHeight());
		
		back[0].setX(panelx);
		back[0].setY(panely);		
		
		back[1].setX(var.width / 2);
		back[1].setY(panely);
		
		back[2].setX(panelx);
		back[2].setY(panely + back[0].getHeight());
		
		back[3].setX(var.width / 2);
		back[3].setY(panely + back[0].getHeight());	
		
		//TITLE
		title = new StrokeLabel(var.lang.buycoins,var.file.buttonfontatlas,group);
		title.setAdjustX(SharedVariables.bfontx);
		title.setAdjustY(SharedVariables.bfonty);		
		title.setZIndex(20);
		title.setVisible(false);
		title.setColor(1.0f, 0.90588236f, 0.62352943f, 1);	
		title.setStrokeColor(0.0f, 0.15686275f, 0.101960786f, 1);
		// back[0]'s right edge is the screen centre, so this centres the title on the seam between
		// the halves.
		title.setX(back[0].getX() + back[0].getWidth()-(title.getWidth()/2));
		title.setY((int)(back[2].getY() + back[2].getHeight() - title.getHeight() * 1.85f));
	
		buystep = 0;
		buyindex = 0;
	
		active = false;
	}
	
	/**
	 * Builds the text-dependent widgets: the info label reads buyremove when ads are enabled and
	 * shown, and buyonly otherwise. Its line count then shifts the exit button and the chip
	 * backgrounds slightly lower when the text wraps.
	 */
	public void setAdText()
	{
		//REMOVE ADS
		if (var.build.ads && var.showads)
		{
			removeads = new MultiShadowLabel(var.lang.buyremove,var.file.moneyfontatlas,group, (int)(back[0].getWidth() * 1.75f));
		}
		else
		{
			removeads = new MultiShadowLabel(var.lang.buyonly,var.file.moneyfontatlas,group, (int)(back[0].getWidth() * 1.75f));
		}
		removeads.setVisible(false);
		removeads.setZIndex(20);
		removeads.setVisible(false);
		removeads.setColor(0.99607843f, 0.8627451f, 0.8666667f, 1);	
		removeads.setShadowColor(0.0f, 0.0f, 0.0f, 0);
		removeads.setX((int)(back[2].getX() + back[2].getWidth() * 0.125f));
		// A wrapped label starts closer under the title, 0.65 instead of 0.85 title heights below
		// it, so the extra line has room.
		if (removeads.numLines() == 1)
		{
			removeads.setY((int)(title.getY() - title.getHeight() * 0.85f));
		}
		else
		{
			removeads.setY((int)(title.getY() - title.getHeight() * 0.65f));
		}
				
		
		// Language standard 0 gets an image-only button with blank text. Other languages get a
		// plain background with the localized exit text.
		if (var.lang.standard == 0)
		{
			mainmenu = new MenuOption(var.file.gameatlas.findRegion("back2game")," ",var.file.buttonfontatlas,var.file.gameatlas.findRegion("white"),group,var.cursor);
		}
		else
		{
			mainmenu = new MenuOption(var.file.gameatlas.findRegion("gmainmenubg"),var.lang.exit,var.file.buttonfontatlas,var.file.gameatlas.findRegion("white"),group,var.cursor);		
		}
		mainmenu.setZIndex(115);
		mainmenu.fontfix = -(int)(mainmenu.label.getHeight() * 0.05f);				
		mainmenu.label.setAdjustX(SharedVariables.bfontx);
		mainmenu.label.setAdjustY(SharedVariables.bfonty);		
		mainmenu.setVisible(false);
		mainmenu.setColor(0.9882353f, 0.8784314f, 0.6313726f, 1);	
		mainmenu.setStrokeColor(0.078431375f, 0.02745098f, 0.23921569f, 1);
		
		mainmenu.setX((int)(back[0].getX() + back[0].getWidth()- (mainmenu.getWidth()/2)));
		if (removeads.numLines() == 1)
		{
			mainmenu.setY((int)(back[0].getY() + (mainmenu.getHeight() * 0.45f)));
		}
		else
		{
			mainmenu.setY((int)(back[0].getY() + (mainmenu.getHeight() * 0.425f)));			
		}
		
		//CHIP BACKGROUNDS
		for (int c=0;c<2;c++)
		{
			chipback[c] = new Image(var.file.gameatlas.findRegion("chipback"));
			group.addActor(chipback[c]);
			chipback[c].setVisible(false);			
			chipback[c].setZIndex(10);
			if (removeads.numLines() == 1)
			{
				chipback[c].setY((int)(back[0].getY() + back[0].getHeight() * 0.52f));
			}
			else
			{
				chipback[c].setY((int)(back[0].getY() + back[0].getHeight() * 0.49f));				
			}
		}	
		// ty is the top edge of the first pack frame, and sy is the step between rows. For
		// example, a chip background of height 400 at y 100 gives ty 480 and sy 92, so pack 0's
		// frame top is at 480 and pack 2's is at 296.
		float ty = chipback[0].getY() + chipback[0].getHeight() * 0.95f;
		float sy = chipback[0].getHeight() * 0.23f;
		chipback[1].setOrigin(chipback[1].getWidth()/2,chipback[1].getHeight()/2);
		chipback[1].setScale(-1,1);	
		// The left chip background ends at the screen centre, and the flipped one starts there.
		chipback[0].setX(back[0].getX() + (int)((back[0].getWidth() - chipback[0].getWidth())));
		chipback[1].setX(back[0].getX() + back[0].getWidth());		
		maxw = 0;
		//CHIP PACKS
		for (int si=0;si<SharedVariables.buyitems;si++)
		{
			for (int c=0;c<2;c++)
			{
				var.buy[si].back[c] = new Image(var.file.gameatlas.findRegion("chipframe"));
				group.addActor(var.buy[si].back[c]);
				var.buy[si].back[c].setVisible(false);
				var.buy[si].back[c].setY( ty - (si * sy) - var.buy[si].back[c].getHeight());
				// Both frames first get the same x. The loop's follow-up then moves frame 1 to the
				// right edge of frame 0 and mirrors it.
				var.buy[si].back[c].setX((int)(chipback[0].getX() + (chipback[0].getWidth() - (var.buy[si].back[c].getWidth() * 0.96f)) / 2.0f));								
				var.buy[si].back[c].setZIndex(15);
			}
			var.buy[si].back[1].setX(var.buy[si].back[0].getX() + var.buy[si].back[0].getWidth());
			var.buy[si].back[1].setOrigin(var.buy[si].back[1].getWidth()/2,var.buy[si].back[1].getHeight()/2);
			var.buy[si].back[1].setScale(-1,1);
			
			var.buy[si].buyprice = new ShadowLabel(var.buy[si].price, var.file.expfontatlas,group);
			var.buy[si].buygetgold = new ShadowLabel(var.buy[si].goldstring, var.file.expfontatlas,group);
			var.buy[si].extra = new ShadowLabel(var.buy[si].percentage, var.file.smallfontatlas,group);
			if (var.buy[si].extra.getWidth() > maxw)
			{
				maxw = (int)var.buy[si].extra.getWidth();
			}
			
			var.buy[si].buygoldimage = new TouchImage(var.file.gameatlas.findRegion("smallmoneycoin"), var.file.gameatlas.findRegion("white"),group,var.cursor);
			var.buy[si].buygoldimage.setVisible(false);
			var.buy[si].buygoldimage.setZIndex(25);
			
			var.buy[si].buyprice.setZIndex(25);
			var.buy[si].buyprice.setVisible(false);
			var.buy[si].buyprice.setColor(0.84705882f, 0.71372549f, 0.60784314f, 1);	
			var.buy[si].buyprice.setShadowColor(0.0f, 0.0f, 0.0f, 0);
			var.buy[si].buyprice.setUpTouch(var.file.gameatlas.findRegion("white"), group,var.cursor);
			
			var.buy[si].buygetgold.setZIndex(25);
			var.buy[si].buygetgold.setVisible(false);
			var.buy[si].buygetgold.setColor(1, 0.87058824f, 0.5294118f, 1);	
			var.buy[si].buygetgold.setShadowColor(0.0f, 0.0f, 0.0f, 0);
			var.buy[si].buygetgold.setUpTouch(var.file.gameatlas.findRegion("white"), group,var.cursor);	
			
			var.buy[si].extra.setZIndex(25);
			var.buy[si].extra.setVisible(false);
			var.buy[si].extra.setColor(0.61960784f, 0.62745098f, 0.96862745f, 1);	
			var.buy[si].extra.setShadowColor(0.0f, 0.0f, 0.0f, 0);	
			var.buy[si].extra.setUpTouch(var.file.gameatlas.findRegion("white"), group,var.cursor);
		}		
	}
	
	/**
	 * Every call recomputes pack positions from the widgets' current widths and advances the
	 * pulse. Only a call made while inactive fades in the shade, plays the sound and zooms the
	 * group from 70% to full size with elastic easing.
	 */
	public void show()
	{
		final float maxscale = 1.18f;
		final float minscale = 1.0f;
		final float scaletime = 0.8f;
		
		if (!active)
		{
		    var.shade.setVisible(true);
		    var.shade.fadeIn(0.75f);			
			// Origin at back[0]'s top-right corner, which is the point where the four quarters
			// meet, so the zoom grows from the panel centre.
			group.setOrigin(back[0].getX() + back[0].getWidth(), back[0].getY() + back[0].getHeight());
			group.setScale(0.7f,0.7f);
			group.addAction(Actions.scaleTo(1,1,SharedVariables.popuptime,Interpolation.elasticOut));
            var.file.playSound("buycoins");	
            var.gameservices.setScreenName("Payment Popup");
		}
		active = true;				
		for (int gi=0;gi<SharedVariables.buyitems;gi++)
		{
			// The icon sits 2.25 icon widths in from the right edge of the frame pair, then maxw
			// further left. For example, frame x 100, frame width 200, icon width 40 and maxw 60
			// give 100 + 400 - 90 - 60 = 350.
			var.buy[gi].buygoldimage.setX((int)(var.buy[gi].back[0].getX() + (var.buy[gi].back[0].getWidth() * 2.0f) -(var.buy[gi].buygoldimage.getWidth() * 2.25f))-maxw);
			var.buy[gi].buygoldimage.setY((int)(var.buy[gi].back[0].getY() + ((var.buy[gi].back[0].getHeight() - var.buy[gi].buygoldimage.getHeight()) * 0.4f)));
				
			var.buy[gi].buyprice.setX((int)(var.buy[gi].back[0].getX() + (var.buy[gi].back[0].getWidth() * 0.175f)));
			var.buy[gi].buyprice.setY((int)(var.buy[gi].back[0].getY() + (var.buy[gi].back[0].getHeight() * 0.13)));
			
			// The gold amount is right-aligned against the icon, with a quarter icon width of gap.
			var.buy[gi].buygetgold.setX((int)(var.buy[gi].buygoldimage.getX() - var.buy[gi].buygetgold.getWidth() - (var.buy[gi].buygoldimage.getWidth() / 4)));
			var.buy[gi].buygetgold.setY((int)var.buy[gi].buyprice.getY());
			
			var.buy[gi].extra.setX((int)(var.buy[gi].buygoldimage.getX() + (var.buy[gi].buygoldimage.getWidth() * 1.15f)));
			var.buy[gi].extra.setY(var.buy[gi].buygoldimage.getY() + ((var.buy[gi].buygoldimage.getHeight() * 0.4f) - var.buy[gi].extra.getHeight()/2f));			
		}
			
		// Only the entry at buyindex acts. Step 0 scales its four widgets up to 1.18 over 0.4 s
		// and back over 0.4 s. Step 1 waits until the price label has no actions left, then moves
		// on, wrapping after the last pack, so with three packs the order is 0, 1, 2, 0.
		for (int gi=0;gi<SharedVariables.buyitems;gi++)
		{
			if (buyindex == gi)
			{
				switch (buystep)
				{
					case 0:
						var.buy[gi].buyprice.scaleCycle(maxscale, maxscale, scaletime/2, minscale, minscale, scaletime/2, 0);
						var.buy[gi].buygetgold.scaleCycle(maxscale, maxscale, scaletime/2, minscale, minscale, scaletime/2, 0);
						var.buy[gi].buygoldimage.scaleCycle(maxscale, maxscale, scaletime/2, minscale, minscale, scaletime/2, 0);
						var.buy[gi].extra.scaleCycle(maxscale, maxscale, scaletime/2, minscale, minscale, scaletime/2, 0);
						buystep++;
						break;
					case 1:
						if (buyindex != SharedVariables.buyitems)
						{
							if (var.buy[gi].buyprice.getActions() == 0)
							{
								buystep = 0;
								buyindex++;
								if (buyindex == SharedVariables.buyitems)
								{
									buyindex = 0;
								}			
							}
						}
						break;
				}
			}
		}		
	}

	/**
	 * Checks every pack, so two packs touched in the same frame both start a purchase.
	 */
	public void checkBuyTouch()
	{
		for (int bi=0;bi<SharedVariables.buyitems;bi++)
		{
			if (var.buy[bi].touched())
			{
				var.gameservices.buyItem(var.buy[bi].sku);				
			}
		}	
	}
	
	public boolean isActive()
	{
		return active;
	}
	
	/**
	 * Per-frame entry point that does nothing until show has set active.
	 */
	public void update()
	{

		if (active)
		{
			show();
			checkBuyTouch();			
			if (mainmenu.touched() || var.backbutton)
			{
				var.firstscreen = true;			
	            var.file.playSound("backtogame");
				// Closing leaves buyindex and buystep unchanged, so the pulse resumes at the same
				// pack on the next show.
				setVisible(false);		
		        var.shade.fadeOut(0.75f);        
				active = false;				
				// Clears the back press so it is handled only once.
				var.backbutton = false;				
			}
		}
	}
	
	public void setVisible(boolean seeme)
	{
		for (int si=0;si<4;si++)
		{
			back[si].setVisible(seeme);							
		}	
					
		title.setVisible(seeme);
		for (int si=0;si<2;si++)
		{
			chipback[si].setVisible(seeme);
		}
		
		removeads.setVisible(seeme);
		for (int si=0;si<SharedVariables.buyitems;si++)
		{
			var.buy[si].setVisible(seeme);
		}	
		
		mainmenu.setVisible(seeme);		
	}
}
