/*
 * Draws a text string as a row of glyph images taken from a texture atlas, each paired with a
 * shadow image shifted slightly left and down, all added to a scene2d Group. setText builds the
 * glyph and shadow images, and setX and setY lay them out left to right with their tops lined up.
 * setUpTouch adds an invisible hit area over the word. Presses from that area's listener or from a
 * GameCursor dim and shrink the glyphs, and the caller polls touched() to learn when a press
 * completed. Colour, fade, scale and move animations run on every glyph and its shadow together.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ShadowLabel {
	/**
	 * The glyph and shadow arrays are parallel by character index. The first null entry in actor
	 * marks the end of the current text, and most loops stop there rather than at text.length().
	 */
	private Image actor[] = new Image[maxchars];
	private TextureRegion region[] = new TextureRegion[maxchars];
	private Image sactor[] = new Image[maxchars];
	private TextureRegion sregion[] = new TextureRegion[maxchars];
	private float letterX[] = new float [maxchars];
	private float letterY[] = new float [maxchars];
	/**
	 * Unscaled glyph sizes recorded by setText; layout and the size getters multiply them by the
	 * font scale.
	 */
	private float letterWidth[] = new float [maxchars];
	private float letterHeight[] = new float [maxchars];
	private String text;
	/**
	 * kerf is the gap added after each glyph during layout. shadowx and shadowy are how far each
	 * shadow sits left of and below its letter.
	 */
	private float kerf,shadowx,shadowy;
	/**
	 * Base letter and shadow colours, restored by showUp and used as the starting point for
	 * dimming and fadeIn.
	 */
	public float a,r,g,b;
	public float sa,sr,sg,sb;
	private Image touch;
	private GameCursor cursor;
	/**
	 * touchd and touchu are set by the hit area's listener and stay set until touched() consumes
	 * them as a pair.
	 */
	private boolean docoloreffect,doscaleeffect,showingdown,touchd,touchu;
	/**
	 * colorfx multiplies the RGB values while pressed; scalex and scaley are the pressed scale.
	 */
	private float colorfx, scalex,scaley;
	/**
	 * Capacity of every per-glyph array, so a text must fit within this many characters.
	 */
	public static final int maxchars=128;
	private float fontscalex,fontscaley;
	
	private float x,y;

	/**
	 * x, y and the font scale are set before setText, because setText ends by laying glyphs out
	 * through setX and setY, which read them. Since shadowx is zero here, setText also derives the
	 * shadow offset.
	 */
	public ShadowLabel(String text1, TextureAtlas fontatlas, Group group) {
		text=text1;
		
		x=0;
		y=0;
		kerf=0;
		shadowx=0;
		shadowy=0;
		for (int cwi=0;cwi<actor.length;cwi++) {
			letterX[cwi]=0;
			letterY[cwi]=0;
		} //for
		
		
		fontscalex=1;
		fontscaley=1;
		//now create each image for the text
		setText(text,fontatlas,group);
		setEffectScale(0.95f,0.95f);
		setColorEffect(0.7f);
		showingdown=false;
		cursor=null;
	}
	
	public void setEffectScale(float scalex1,float scaley1) {
		scalex=scalex1;
		scaley=scaley1;
		
	}

	public void setColorEffect(float c) {
		colorfx=c;
	}

	/**
	 * The hit area takes its size from the current text, so it should be created after the final
	 * setText. Calling this again replaces the previous area. Because it starts hidden, it
	 * receives no input until setVisible(true). Its colour has zero alpha, so even then it draws
	 * nothing.
	 */
	public void setUpTouch(TextureRegion region,Group group, GameCursor cursor1) {
		//create a touch area over the word
		cursor=cursor1;
		touchd=false;
		touchu=false;
		docoloreffect=true;
		doscaleeffect=true;
		if (touch!=null) {
			touch.remove();
		}
		touch = new Image(region);
		touch.setWidth(this.getWidth());
		touch.setHeight(this.getHeight());
		touch.setVisible(false);
		touch.setColor(0,0,0,0);
		group.addActor(touch);
		touch.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				touchd=true;
				if (!touchu) {
					showDown();
				}

				return true;
			} //touchDown
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				touchu=true;
				if (touchd) {
					showUp();
				}

				}
			});

	}

	
	/**
	 * Restores the stored colours and a scale of 1 around each glyph's centre. Each effect applies
	 * only once setUpTouch has enabled it.
	 */
	public void showUp() {
		showingdown=false;
		if (docoloreffect) {
			for (int ci=0;actor[ci]!=null;ci++) {
				actor[ci].setColor(r,g,b,a);
				sactor[ci].setColor(sr,sg,sb,sa);
			} //for
		} //if

		if (doscaleeffect) {
			for (int ci=0;actor[ci]!=null;ci++) {
				actor[ci].setOrigin(actor[ci].getWidth()/2f, actor[ci].getHeight()/2f);
				// Letter and shadow come from the same atlas region, so the letter's size also
				// centres the shadow.
				sactor[ci].setOrigin(actor[ci].getWidth()/2f, actor[ci].getHeight()/2f);
				actor[ci].setScale(1,1);
				sactor[ci].setScale(1,1);
			} //for
		} //if
	}
	

	/**
	 * Dims RGB but keeps alpha. For example, white 1,1,1 with colorfx 0.7 becomes 0.7 grey, shrunk
	 * to 0.95 around the centre.
	 */
	public void showDown() {
		showingdown=true;
		if (docoloreffect) {
			for (int ci=0;actor[ci]!=null;ci++) {
				actor[ci].setColor(r*colorfx,g*colorfx,b*colorfx,a);
				sactor[ci].setColor(sr*colorfx,sg*colorfx,sb*colorfx,sa);
			} //for
		} //if
		if (doscaleeffect)  {
			for (int ci=0;actor[ci]!=null;ci++) {
				actor[ci].setOrigin(actor[ci].getWidth()/2f, actor[ci].getHeight()/2f);
				sactor[ci].setOrigin(actor[ci].getWidth()/2f, actor[ci].getHeight()/2f);
				actor[ci].setScale(scalex,scaley);
				sactor[ci].setScale(scalex,scaley);
			} //for
		} //if

	}
	
	/**
	 * Returns true once per completed press and release from the listener, clearing both flags.
	 * Otherwise, while the hit area is visible, it falls back to the cursor. Needs setUpTouch
	 * first, since touch is read here.
	 */
	public boolean touched() {
		boolean touched=false;
		
		if (touchd && touchu) {
			touchd=false;
			touchu=false;
			touched=true;
		} else {
			if (touch.isVisible()) {
				touched=checkCursor();
			}
		}
		return touched;
	}
	
	/**
	 * Removes every previous glyph and shadow from its parent, then creates a letter and a shadow
	 * image for each character. The shadow is added after its letter, so it draws on top until
	 * setZIndex reorders them.
	 */
	public void setText(String text1, TextureAtlas fontatlas, Group group) {
		text=text1;
		String imagefile;
		int mi;
		//clear lettersizes
		for (mi=0;mi<actor.length;mi++) {
			letterWidth[mi]=0f;
			letterHeight[mi]=0f;
			if (actor[mi]!=null) {
				actor[mi].remove();
				actor[mi]=null;
				sactor[mi].remove();
				sactor[mi]=null;
			} //if
		} //for


		for (mi=0;mi<text.length();mi++) {
			imagefile="";
			char letter=text.charAt(mi);
			// Lowercase letters and digits use a region of the same name, and uppercase letters
			// get a "u" prefix, so 'Q' looks up "uQ". The characters tested are distinct, so at
			// most one test matches.
			if ((letter>='a' && letter<='z') || (letter>='0' && letter<='9')) {
				imagefile=""+letter;
			}
			if (letter>='A' && letter<='Z') {
				imagefile="u"+letter;
			}
			if (letter==' ') {
				imagefile="space";
			}
			if (letter==':') {
				imagefile="colon";
			}
			if (letter=='.') {
				imagefile="dot";
			}
			if (letter=='-') {
				imagefile="dash";
			}
			if (letter=='?') {
				imagefile="qmark";
			}
			if (letter=='_') {
				imagefile="under";
			}
			if (letter=='#') {
				imagefile="pound";
			}
			if (letter=='!') {
				imagefile="excl";
			}
			if (letter=='+') {
				imagefile="plus";
			}
			if (letter=='-') {
				imagefile="dash";
			}
			if (letter=='%') {
				imagefile="perc";
			}
			if (letter==',') {
				imagefile="comma";
			}
			if (letter=='\'') {
				imagefile="apos";
			}
			if (letter=='$') {
				imagefile="dlr";
			}
			if (letter=='/') {
				imagefile="slash";
			}
			if (letter=='(') {
				imagefile="bo";
			}
			if (letter==')') {
				imagefile="bc";
			}

			//special foreign accents and such
			
			if (letter=='Á') {
				imagefile="uaa";
			}
			
			if (letter=='á') {
				imagefile="aa";
			}
			
			if (letter=='à') {
				imagefile="ag";
			}

			if (letter=='À') {
				imagefile="uag";
			}
			
			if (letter=='é') {
				imagefile="ea";
			}
			
			if (letter=='è') {
				imagefile="eg";
			}
			
			if (letter=='í') {
				imagefile="ia";
			}
			
			if (letter=='ò') {
				imagefile="og";
			}
			
			if (letter=='ó') {
				imagefile="oa";
			}

			if (letter=='ù') {
				imagefile="ug";
			}

			if (letter=='ú') {
				imagefile="ua";
			}
			
			if (letter=='ä') {
				imagefile="auml";
			}
			
			if (letter=='ü') {
				imagefile="uuml";
			}

			if (letter=='ö') {
				imagefile="ouml";
			}
			
			if (letter=='ñ') {
				imagefile="nsq";
			}
			
			if (letter=='ã') {
				imagefile="asq";
			}

			if (letter=='õ') {
				imagefile="osq";
			}

			if (letter=='ê') {
				imagefile="etr";
			}

			if (letter=='â') {
				imagefile="atr";
			}
			
			if (letter=='ç') {
				imagefile="cls";
			}
			
			if (letter=='Ç') {
				imagefile="ucls";
			}
			
			if (letter=='Ø') {
				imagefile="cslzero";
			}
			
			if (letter=='ø') {
				imagefile="slzero";
			}
			
			if (letter=='å') {
				imagefile="adot";
			}
			
			if (letter=='æ') {
				imagefile="aande";
			}
			
			if (letter=='Æ') {
				imagefile="uaande";
			}
			
			if (letter=='¡') {
				imagefile="uexcl";
			}
			
			if (letter=='ß') {
				imagefile="ss";
			}
			
			if (letter=='ô') {
				imagefile="ocir";
			}
			
			if (letter=='¿') {
				imagefile="uqmark";
			}
			

			// Letter and shadow look up the same region name, so the shadow is the same glyph,
			// tinted only by setShadowColor.
			region[mi] = fontatlas.findRegion(imagefile);

			actor[mi]=new Image(region[mi]);
			group.addActor(actor[mi]);
			letterWidth[mi]=actor[mi].getWidth();
			letterHeight[mi]=actor[mi].getHeight();
			
			sregion[mi] = fontatlas.findRegion(imagefile);
			sactor[mi]=new Image(sregion[mi]);
			group.addActor(sactor[mi]);

		} //for
		// The shadow offset is derived only once, from the first glyph of the first text, because
		// shadowx stays nonzero afterwards. For example, a glyph 50 wide and 40 high gives an
		// offset of 4 by 1.2. An empty text has no glyph and leaves it to the next text.
		if (shadowx==0 && actor[0]!=null) {
			shadowx=actor[0].getWidth()*0.08f;
			shadowy=actor[0].getHeight()*0.03f;
		}
		// Re-applying the stored position places the new glyphs where the old text stood.
		setX(x);
		setY(y);
		
	}

	public void clearActions() {
		for (int ca=0;actor[ca]!=null;ca++) {
			actor[ca].clearActions();
			sactor[ca].clearActions();
		}
	
	
	}
	
	/**
	 * Replaces the derived shadow offset. It takes effect at the next setX or setY, and since the
	 * offset is now nonzero, later setText calls keep it.
	 */
	public void setOffSets(float x1, float y1) {
		shadowx=x1;
		shadowy=y1;
	}

	/**
	 * Spaces stay hidden even when showing. Hiding also cancels running actions, and the hit area
	 * follows the same visibility.
	 */
	public void setVisible(boolean t) {
		int vi;
		for (vi=0; actor[vi]!=null && vi<text.length();vi++) {
			
			actor[vi].setVisible(t);
			sactor[vi].setVisible(t);	
			if (text.charAt(vi)==' ') {
				actor[vi].setVisible(false);
				sactor[vi].setVisible(false);	
			}
			if (!t) {
				actor[vi].clearActions();
				sactor[vi].clearActions();
			}

		} //for
		
		if (touch!=null) {
			touch.setVisible(t);
		}
	}
	
	
	/**
	 * Each glyph scales about its own origin without being moved. The stored scale only changes
	 * spacing at the next setX and the values getWidth and getHeight return.
	 */
	public void setScale(float x1, float y1) {
		int vi;
		fontscalex=x1;
		fontscaley=y1;
		for (vi=0; actor[vi]!=null && vi<text.length();vi++) {
			
			actor[vi].setScale(x1,y1);
			sactor[vi].setScale(x1,y1);

		} //for
		
	
	}

	
	public void setZIndex(int zi) {
		int mi;
		
		for (mi=0;actor[mi]!=null;mi++) {
			// Each shadow gets its own ascending index. The letters follow from zi+maxchars+1, which
			// puts them above up to 128 shadows, and the touch area is placed above both.
			sactor[mi].setZIndex(zi+mi);
		} // for

		for (mi=0;actor[mi]!=null;mi++) {
			actor[mi].setZIndex(zi+maxchars+1+mi);
		} // for
		
		if (touch!=null) {
			// After the loop, mi equals the glyph count, which places the touch area above every
			// letter.
			touch.setZIndex(mi+maxchars*2+zi);
		}
	
	}


	/**
	 * Spaces get zero alpha, so they stay invisible even if shown. The stored values are what
	 * showUp restores.
	 */
	public void setColor(float r, float g, float b, float a) {
		this.a=a;
		this.r=r;
		this.b=b;
		this.g=g;
		for (int ci=0;actor[ci]!=null;ci++) {
			if (text.charAt(ci)!=' ') 
				actor[ci].setColor(r,g,b,a);
			else
				actor[ci].setColor(r,g,b,0f);
			
		} //for
	
		
	}


	public void setShadowColor(float r, float g, float b, float a) {
		sa=a;
		sr=r;
		sb=b;
		sg=g;
		for (int ci=0;actor[ci]!=null;ci++) {
			if (text.charAt(ci)!=' ') 
				sactor[ci].setColor(r,g,b,a);
			else
				sactor[ci].setColor(r,g,b,0f);
			
			
		} //for
		
	}

	
	public void fadeOut(float time) {
		for (int chari=0;actor[chari]!=null;chari++) {
			actor[chari].addAction(Actions.fadeOut(time));
			sactor[chari].addAction(Actions.fadeOut(time));
		} // for

		
	}


	/**
	 * Each glyph starts at alpha 0 and fades up to full alpha, keeping its stored RGB.
	 */
	public void fadeIn(float time) {
		for (int chari=0;actor[chari]!=null;chari++) {
			actor[chari].setColor(r,g,b,0);
			sactor[chari].setColor(sr,sg,sb,0);
			actor[chari].addAction(Actions.fadeIn(time));
			sactor[chari].addAction(Actions.fadeIn(time));
		} // for

		
	}
	
	
	/**
	 * Each glyph moves over t to its slot at x1,y1. It holds for t*nofadepercentage, then fades
	 * out and scales to s over the remainder, and ends hidden. For example, t=2 with 0.25 gives a
	 * hold of 0.5 and a fade of 1.5. rotateTo(0) acts only as the delay. Spacing uses unscaled
	 * widths, because scale is reset to 1.
	 */
	public void moveFadeScale(int x1,int y1,float t, float s, float nofadepercentage) {
		if (touch!=null) {
			touch.setX(x1);
			touch.setY(y1);
		}

		
		x=x1;
		y=y1;
		float currentx=x1;
		float maxh=getHeight();

		float t1=t*nofadepercentage;
		float t2=t-t1;
		
		for (int mi=0;actor[mi]!=null;mi++) {
			actor[mi].setScale(1,1);
			sactor[mi].setScale(1,1);
			actor[mi].addAction(Actions.sequence(
					Actions.parallel(
							Actions.sequence(
									Actions.rotateTo(0,t1),
									Actions.fadeOut(t2))
							,

							Actions.sequence(
									Actions.rotateTo(0,t1),
									Actions.scaleTo(s, s, t2))
							,
							
							Actions.moveTo(currentx,y1+maxh-actor[mi].getHeight(), t)
							) //p
					,Actions.visible(false)							)
					); //adda

			// With both images from the same region, the size terms are zero and the shadow ends
			// exactly behind its letter, without the shadow offset.
			sactor[mi].addAction(Actions.sequence(
					Actions.parallel(
							Actions.sequence(
									Actions.rotateTo(0,t1),
									Actions.fadeOut(t2))
							,

							Actions.sequence(
									Actions.rotateTo(0,t1),
									Actions.scaleTo(s, s, t2))
							,
									Actions.moveTo(
											currentx-(sactor[mi].getWidth()-actor[mi].getWidth())/2f, y1+maxh-actor[mi].getHeight() - (sactor[mi].getHeight()-actor[mi].getHeight())/3f, t)
							) //p
							,Actions.visible(false)							)


					); //adda

			currentx=currentx+letterWidth[mi]+kerf;
		} //for
		

	}

	
	/**
	 * With nrrepeats at 0, the two-step scale plays once; otherwise it repeats nrrepeats times,
	 * about each image's centre.
	 */
	public void scaleCycle(float sx1, float sy1, float time1,float sx2, float sy2, float time2, int nrrepeats) {
		for (int mi=0;actor[mi]!=null;mi++) {
			actor[mi].setOrigin(actor[mi].getWidth()/2f, actor[mi].getHeight()/2f);
			sactor[mi].setOrigin(sactor[mi].getWidth()/2f, sactor[mi].getHeight()/2f);
			if (nrrepeats==0) {
				actor[mi].addAction(Actions.sequence(Actions.scaleTo(sx1, sy1, time1), Actions.scaleTo(sx2, sy2, time2)));
				sactor[mi].addAction(Actions.sequence(Actions.scaleTo(sx1, sy1, time1), Actions.scaleTo(sx2, sy2, time2)));
			} else {
				actor[mi].addAction(Actions.repeat(nrrepeats,Actions.sequence(Actions.scaleTo(sx1, sy1, time1), Actions.scaleTo(sx2, sy2, time2))));
				sactor[mi].addAction(Actions.repeat(nrrepeats,Actions.sequence(Actions.scaleTo(sx1, sy1, time1), Actions.scaleTo(sx2, sy2, time2))));
			} //if
		}
		
	}


	/**
	 * Counts only the first glyph's actions, so the text must not be empty.
	 */
	public int getActions() {
		return actor[0].getActions().size;
	}

	/**
	 * Positions are rounded up to whole pixels, and spacing uses scaled widths. For example,
	 * x=10.2 with a glyph 20 wide at scale 1 puts the first glyph at 11 and the next at
	 * ceil(30.2)=31.
	 */
	public void setX(float x1) {
		if (touch!=null) {
			touch.setX(x1);
		}
		
		x=x1;
		float currentx=x1;
		
			for (int xi=0;actor[xi]!=null;xi++) {
				actor[xi].setX((int) Math.ceil(currentx));
				sactor[xi].setX((int) Math.ceil(currentx-shadowx));	
				currentx=currentx+letterWidth[xi]*fontscalex+kerf;
			} // for 
		
	}
	

	/**
	 * Tops line up at y1 plus the tallest height. For example, with maxh 40, a glyph 30 high and
	 * y1=100, its bottom lands at 110, and its shadow at 110 minus shadowy.
	 */
	public void setY(float y1) {
		if (touch!=null) {
			touch.setY(y1);
		}
		
		y=y1;
		float maxh=getHeight();
		
		for (int yi=0;actor[yi]!=null;yi++) {
			actor[yi].setY((int) Math.ceil(y1+maxh-actor[yi].getHeight()));
			sactor[yi].setY((int) Math.ceil(y1+maxh-actor[yi].getHeight()-shadowy));
		}
		
	}
	
	public boolean isVisible() {
		return actor[0].isVisible();
	}

	/**
	 * The height of the tallest glyph, multiplied by the vertical font scale.
	 */
	public float getHeight() {
		float totalh=0f;
		for (int ghi=0;actor[ghi]!=null;ghi++) {
			if (letterHeight[ghi]>totalh) {
				totalh=letterHeight[ghi];
			}
			
				
		} // for
		return fontscaley*totalh;
	}

	
	/**
	 * Kerf counts only between glyphs. For example, widths 10, 12 and 8 with kerf 2 sum to 36, and
	 * removing the trailing kerf leaves 34.
	 */
	public float getWidth() {
		float totalw=0f;
		for (int wii=0;actor[wii]!=null;wii++) {
			totalw=totalw+letterWidth[wii]+kerf;
		}
		if (totalw!=0) {
			totalw=totalw-kerf;
		}
		return fontscalex*totalw;
	}


	public String getText() {
		return text;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}

	public int maxChars() {
		return maxchars;
	}

	/**
	 * Acts only while the cursor reports a press. Over the area, a pending release restores the
	 * look, consumes both cursor flags and reports a touch; without a release, the word is shown
	 * pressed. Off the area, a pressed look is released.
	 */
	private boolean checkCursor() {
		boolean touched=false;
		
		if (cursor!=null) {
			if (cursor.touchd) {
				
				if (cursor.isOver(touch)) {
					if (cursor.touchu) {
						showUp();
						cursor.touchu=false;
						cursor.touchd=false;
						touched=true;
					} else {
						if (!showingdown) {
							showDown();
						}
					}
						
				} else {
					if (showingdown && touch.isVisible()) {
						showUp();
					}
					
				} //if
			} //if touchd
		} //if
		return touched;
	} //checkCursor


	/**
	 * Updates only the pressed look from the cursor, never consuming its flags or reporting a
	 * touch. It needs a non-null cursor from setUpTouch.
	 */
	public void touchEffectOnly() {
		if (cursor.isOver(touch)) {
			if (cursor.touchd) {
				if (!showingdown) {
					showDown();
				}
			} else {
				if (showingdown) {
					showUp();
				}
				
			}

		}
		else {
			if (showingdown) {
				showUp();
			}
		}
	} //touchEffectOnly

	
}
