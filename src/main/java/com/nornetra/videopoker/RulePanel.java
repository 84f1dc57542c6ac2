/*
 * Lays out a paytable as a 3x4 grid of RuleClass cells over two mirrored background halves, all
 * added to the given group. setRules walks var.machine.rules in order, skipping rules whose set
 * flag is false, and fills rows from the top row (ry = maxy-1) down, left to right. It writes each
 * rule's cell coordinates back onto the rule. setX and setY place the backgrounds and spread the
 * cells evenly, using cell sizes that come from their panel images.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class RulePanel {

	private Group group;
	private Image back[]=new Image[2];
	private Image titleback;
	
	private SharedVariables var;
	
	/**
	 * Grid columns (maxx) and rows (maxy); ry 0 is the bottom row.
	 */
	public static final int maxx=3;
	public static final int maxy=4;
	public RuleClass rules[][]=new RuleClass[maxx][maxy];
	
	public RulePanel(SharedVariables lvar,Group mgroup){
		var=lvar;
		group=mgroup;
		
		back[0]=new Image(var.file.gameatlas.findRegion("ruleback"));
		group.addActor(back[0]);
		back[0].setVisible(false);
		
		back[1]=new Image(var.file.gameatlas.findRegion("ruleback"));
		group.addActor(back[1]);
		back[1].setVisible(false);
		back[1].setOrigin(back[1].getWidth()/2,back[1].getHeight()/2);
		// Mirrored copy that forms the right half next to back[0].
		back[1].setScale(-1,1);
		
		for (int rx=0;rx<maxx;rx++){
			for (int ry=0;ry<maxy;ry++){
				rules[rx][ry]=new RuleClass(var,group);
			}
		}
		
	}
	
	// Fills the grid from the top row down with the rules that are set; leftover cells get an empty entry
	public void setRules(){

		int i=0;
		for (int ry=maxy-1;ry>-1;ry--){
		
			for (int rx=0;rx<maxx;rx++){
				boolean frule=false;
				// Advances i to the next rule that is set; if none remain, i ends at totalrules
				// and the cell gets an empty entry.
				while ((frule==false)&&(i<PokerRules.totalrules)){
					if (var.machine.rules.rule[i].set==true){
						frule=true;
					}else{
						i++;
					}
				}
				if (i<PokerRules.totalrules){
					rules[rx][ry].setUp(var.machine.rules.rule[i].text,var.machine.rules.rule[i].multi);
					// Stores the cell position on the rule, so it can be mapped back to this grid.
					var.machine.rules.rule[i].x=rx;
					var.machine.rules.rule[i].y=ry;
				}else{
					rules[rx][ry].setUp(" ",0);
				}
				// Moves past the rule just placed so it isn't reused.
				i++;
			}		
		}	
	}
	
	public void setVisible(boolean seeme){
		for (int rx=0;rx<maxx;rx++){
			for (int ry=0;ry<maxy;ry++){
				rules[rx][ry].setVisible(seeme);
			}
		}
		back[0].setVisible(seeme);
		back[1].setVisible(seeme);
	}
	
	public void setX(int x){
		back[0].setX(x);
		back[1].setX(x+back[0].getWidth());
		
		// xoff is the width left over after three cells at 103% width, divided by 3. For example,
		// halves 300 wide and a cell 180 wide give (600-556.2)/3, which is 14, so cells land at
		// x+15, +209 and +403.
		int xoff=(int) ((back[0].getWidth()*2-rules[0][0].getWidth()*1.03F*maxx)/maxx);
		
		for (int rx=0;rx<maxx;rx++){
			for (int ry=0;ry<maxy;ry++){
				rules[rx][ry].setX((int)((back[0].getX()+xoff*1.10f)+(xoff+rules[rx][ry].getWidth())*rx));
			}
		}
	}
	
	public void setY(int y){
		back[0].setY(y);
		back[1].setY(y);

		// Same spacing rule vertically with 130% cell height; yoff goes negative if the cells are
		// too tall for the background.
		int yoff=(int) ((back[0].getHeight()-rules[0][0].getHeight()*1.3F*maxy)/maxy);
	
		for (int rx=0;rx<maxx;rx++){
			for (int ry=0;ry<maxy;ry++){
				rules[rx][ry].setY((int)((back[0].getY()+yoff*3.35f)+(yoff+rules[rx][ry].getHeight())*ry));
			}
		}
	}
	
	public int getWidth(){
		// Width of both halves together.
		return (int) back[0].getWidth()*2;
	}
	
	
	
}
