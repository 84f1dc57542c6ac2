/*
 * Holds one purchase offer's price, gold text and amount, sku and percentage, plus its actors,
 * which other code must assign before touched or setVisible run.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BuyItem
{
	public Image[] back = new Image[2];	
	public ShadowLabel buyprice;
	public ShadowLabel buygetgold;
	public TouchImage buygoldimage;
	public ShadowLabel extra;
	public String price;
	public String goldstring;
	public int gold;
	public String sku;
	public String percentage;
	
	public BuyItem(String priceParam, String goldString, int goldVal, String skuParam, String percentageParam)
	{
		price = priceParam;
		goldstring = goldString;
		gold = goldVal;
		sku = skuParam;
		percentage = percentageParam;		
	}
	
	public boolean touched()
	{
		// A touch on any of the four actors counts as a touch of the offer.
		return buyprice.touched() || buygetgold.touched() || buygoldimage.touched() || extra.touched();
	}
	
	public void setVisible(boolean seeme)
	{
		back[0].setVisible(seeme);
		back[1].setVisible(seeme);		
		
		// On hiding, each actor's scale is reset after its actions are cleared, so a scale action
		// cut short leaves no leftover size when the actor is shown again.
		buyprice.clearActions();
		buyprice.setVisible(seeme);
		if (!seeme)
			buyprice.setScale(1f,1f);
		
		buygetgold.clearActions();
		buygetgold.setVisible(seeme);
		if (!seeme)
			buygetgold.setScale(1f,1f);
		
		buygoldimage.clearActions();
		buygoldimage.setVisible(seeme);
		if (!seeme)
			buygoldimage.setScale(1f,1f);
		
		extra.clearActions();
		extra.setVisible(seeme);
		if (!seeme)
			extra.setScale(1f,1f);
	}
}
