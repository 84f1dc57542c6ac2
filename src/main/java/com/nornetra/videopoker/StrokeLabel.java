/*
 * Draws text as one image per character from a font atlas, each with a matching outline image
 * behind it, and moves, colours, scales and animates the row as one label. setText builds the
 * glyph pairs and places them through setX and setY, which the other setters and animations reuse.
 * Colours set through setColor and setStrokeColor are remembered so that press feedback and fades
 * can restore them. setUpTouch adds an invisible hit image over the label, and touched(), polled
 * by the caller, reports a completed press from either that image's listener or a GameCursor.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StrokeLabel {
	/**
	 * Remembered fill (r,g,b,a) and outline (sr,sg,sb,sa) colours, restored by showUp and fadeIn
	 * and dimmed by showDown.
	 */
	public float r, g, b, a, sr,
			sg, sb, sa;
	public static final int maxchars = 112;
	/**
	 * Fill glyphs fill a contiguous prefix of this array followed by null, and every loop of the
	 * form actor[i] != null stops at that first null; sactor uses the same indices.
	 */
	public Image actor[] = new Image[maxchars];
	public int adjustx, adjusty;
	private TextureRegion region[] = new TextureRegion[maxchars];
	private Image sactor[] = new Image[maxchars];
	private TextureRegion sregion[] = new TextureRegion[maxchars];
	private float lx[] = new float[maxchars], ly[] = new float[maxchars],
			lw[] = new float[maxchars], lh[] = new float[maxchars];
	private String text;
	/**
	 * kerf is the extra gap between glyphs, 0 here; fontscalex and fontscaley scale the layout
	 * advance and the reported size.
	 */
	private float x, y, kerf, fontscalex, fontscaley;
	private Image touch;
	private float colorfx, scalex, scaley;
	/**
	 * touchd and touchu hold the listener's down and up events until touched() consumes them;
	 * showingdown tracks whether the pressed look is applied.
	 */
	private boolean showingdown, touchd, touchu, docoloreffect, doscaleeffect;
	private GameCursor cursor;

	public StrokeLabel(String stext, TextureAtlas fontatlas, Group group) {
		text = stext;
		x = 0;
		y = 0;
		kerf = 0;
		for (int cwi = 0; cwi < actor.length; cwi++) {
			lx[cwi] = 0;
			ly[cwi] = 0;
		}
		setText(text, fontatlas, group);
		setEffectScale(.95f, .95f);
		setColorEffect(.7f);
		showingdown = false;
		cursor = null;
		adjustx = 0;
		adjusty = 0;
		fontscalex = 1;
		fontscaley = 1;
	}

	/**
	 * Turns a fraction of the first glyph's height into pixels, e.g. height 40 and mx .05 give 2;
	 * the offset takes effect on the next setX or setY.
	 */
	public void setAdjustX(float mx) {
		if (actor[0] != null)
			adjustx = (int) (actor[0].getHeight() * mx);
	}

	public void setAdjustY(float my) {
		if (actor[0] != null)
			adjusty = (int) (actor[0].getHeight() * my);
	}

	public void setEffectScale(float sx, float sy) {
		scalex = sx;
		scaley = sy;
	}

	public void setColorEffect(float sc) {
		colorfx = sc;
	}

	/**
	 * Replaces any earlier hit image; the new one keeps the label size measured at this call.
	 */
	public void setUpTouch(TextureRegion touchregion, Group group,
			GameCursor mcursor) {
		cursor = mcursor;
		touchd = false;
		touchu = false;
		docoloreffect = true;
		doscaleeffect = true;
		if (touch != null)
			touch.remove();
		touch = new Image(touchregion);
		touch.setWidth(getWidth());
		touch.setHeight(getHeight());
		touch.setVisible(false);
		touch.setColor(0, 0, 0, 0);
		group.addActor(touch);
		touch.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent e, float xx, float yy,
					int pointer, int button) {
				touchd = true;
				// Skips the pressed look when a release is already recorded and not yet consumed.
				if (!touchu)
					showDown();
				// Returning true makes scene2d deliver the matching touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent e, float xx, float yy, int pointer,
					int button) {
				touchu = true;
				if (touchd)
					showUp();
			}
		});
	}

	/**
	 * Restores the remembered colours and unit scale, pivoting each pair on the fill glyph's
	 * centre.
	 */
	public void showUp() {
		showingdown = false;
		if (docoloreffect)
			for (int ci = 0; actor[ci] != null; ci++) {
				actor[ci].setColor(r, g, b, a);
				sactor[ci].setColor(sr, sg, sb,
						sa);
			}
		if (doscaleeffect)
			for (int ci = 0; actor[ci] != null; ci++) {
				actor[ci].setOrigin(actor[ci].getWidth() / 2, actor[ci]
						.getHeight() / 2);
				sactor[ci].setOrigin(actor[ci].getWidth() / 2, actor[ci]
						.getHeight() / 2);
				actor[ci].setScale(1, 1);
				sactor[ci].setScale(1, 1);
			}
	}

	/**
	 * Multiplies the colours by colorfx (default .7, so red 1 becomes .7) while keeping alpha, and
	 * shrinks to scalex, scaley (default .95).
	 */
	public void showDown() {
		showingdown = true;
		if (docoloreffect)
			for (int ci = 0; actor[ci] != null; ci++) {
				actor[ci].setColor(r * colorfx, g * colorfx,
						b * colorfx, a);
				sactor[ci].setColor(sr * colorfx, sg
						* colorfx, sb * colorfx, sa);
			}
		if (doscaleeffect)
			for (int ci = 0; actor[ci] != null; ci++) {
				actor[ci].setOrigin(actor[ci].getWidth() / 2, actor[ci]
						.getHeight() / 2);
				sactor[ci].setOrigin(actor[ci].getWidth() / 2, actor[ci]
						.getHeight() / 2);
				actor[ci].setScale(scalex, scaley);
				sactor[ci].setScale(scalex, scaley);
			}
	}

	/**
	 * Polled by the caller, and touch must already exist through setUpTouch. A listener down
	 * followed by an up returns true and clears both flags; otherwise a visible label falls back
	 * to the cursor check and a hidden one reports false.
	 */
	public boolean touched() {
		boolean thetouch = true;
		if (touchd == true && touchu == true) {
			touchd = false;
			touchu = false;
		} else {
			if (touch.isVisible())
				thetouch = checkCursor();
			else
				thetouch = false;
		}
		return thetouch;
	}

	/**
	 * Detaches and nulls every glyph pair and zeroes the sizes, so getWidth and getHeight return
	 * 0; the hit image stays in place.
	 */
	public void remove() {
		for (int mi = 0; mi < actor.length; mi++) {
			lw[mi] = 0;
			lh[mi] = 0;
			if (actor[mi] != null) {
				actor[mi].remove();
				actor[mi] = null;
				sactor[mi].remove();
				sactor[mi] = null;
			}
		}
	}

	public void setText(String stext, TextureAtlas fontatlas, Group group) {
		text = stext;
		for (int mi = 0; mi < actor.length; mi++) {
			lw[mi] = 0;
			lh[mi] = 0;
			if (actor[mi] != null) {
				actor[mi].remove();
				actor[mi] = null;
				sactor[mi].remove();
				sactor[mi] = null;
			}
		}
		// Each character maps to an atlas region name: lowercase letters and digits as themselves,
		// uppercase with a u prefix (A becomes uA), and the rest through the table below.
		for (int mi = 0; mi < text.length(); mi++) {
			String imagefile = "";
			char letter = text.charAt(mi);
			// a-z and 0-9
			if ((letter >= 'a' && letter <= 'z') || (letter >= '0' && letter <= '9'))
				imagefile = "" + letter;
			// A-Z
			if (letter >= 'A' && letter <= 'Z')
				imagefile = "u" + letter;
			// 'special' characters not handled with unicode
			if (letter == ' ')
				imagefile = "space";
			if (letter == ':')
				imagefile = "colon";
			if (letter == '.')
				imagefile = "dot";
			if (letter == '-')
				imagefile = "dash";
			if (letter == '?')
				imagefile = "qmark";
			if (letter == '_')
				imagefile = "under";
			if (letter == '#')
				imagefile = "pound";
			if (letter == '!')
				imagefile = "excl";
			if (letter == '+')
				imagefile = "plus";
			if (letter == '-')
				imagefile = "dash";
			if (letter == '%')
				imagefile = "perc";
			if (letter == ',')
				imagefile = "comma";
			if (letter == '\'')
				imagefile = "apos";
			if (letter == '$')
				imagefile = "dlr";
			if (letter == '/')
				imagefile = "slash";
			if (letter == '(')
				imagefile = "bo"; // bracket open
			if (letter == ')')
				imagefile = "bc"; // bracket close
			// Some special characters that have unicode
			if (letter == 'Á')
				imagefile = "uaa";
			if (letter == 'á')
				imagefile = "aa";
			if (letter == 'à')
				imagefile = "ag";
			if (letter == 'À')
				imagefile = "uag";
			if (letter == 'é')
				imagefile = "ea";
			if (letter == 'è')
				imagefile = "eg";
			if (letter == 'í')
				imagefile = "ia";
			if (letter == 'ò')
				imagefile = "og";
			if (letter == 'ó')
				imagefile = "oa";
			if (letter == 'ù')
				imagefile = "ug";
			if (letter == 'ú')
				imagefile = "ua";
			if (letter == 'ä')
				imagefile = "auml";
			if (letter == 'ü')
				imagefile = "uuml";
			if (letter == 'ö')
				imagefile = "ouml";
			if (letter == 'ñ')
				imagefile = "nsq"; // n squiggle
			if (letter == 'ã')
				imagefile = "asq"; // a squiggle
			if (letter == 'õ')
				imagefile = "osq"; // o squiggle
			if (letter == 'ê')
				imagefile = "etr"; // e triangle
			if (letter == 'â')
				imagefile = "atr"; // a triangle
			if (letter == 'ç')
				imagefile = "cls";
			if (letter == 'Ø')
				imagefile = "cslzero";
			if (letter == 'ø')
				imagefile = "slzero";
			if (letter == 'å')
				imagefile = "adot";
			if (letter == 'æ')
				imagefile = "aande";
			if (letter == 'Æ')
				imagefile = "uaande";
			if (letter == '¡')
				imagefile = "uexcl";
			if (letter == 'ß')
				imagefile = "ss";
			if (letter == 'ô')
				imagefile = "ocir";
			if (letter == '¿')
				imagefile = "uqmark";
			if (letter == 'œ')
				imagefile = "oe";

			// This is the fill glyph; the outline uses the same region name prefixed with s-.
			region[mi] = fontatlas.findRegion(imagefile);
			actor[mi] = new Image(region[mi]);
			group.addActor(actor[mi]);
			lw[mi] = actor[mi].getWidth();
			lh[mi] = actor[mi].getHeight();

			// do stroke
			sregion[mi] = fontatlas.findRegion("s-" + imagefile);
			sactor[mi] = new Image(sregion[mi]);
			group.addActor(sactor[mi]);
		}
		this.setX(x);
		this.setY(y);
	}

	public void clearActions() {
		for (int ca = 0; actor[ca] != null; ca++) {
			actor[ca].clearActions();
			sactor[ca].clearActions();
		}
	}

	/**
	 * Spaces stay hidden either way, and hiding also clears actions so any running animation
	 * stops.
	 */
	public void setVisible(boolean visible) {
		for (int vi = 0; actor[vi] != null && vi < text.length(); vi++) {
			actor[vi].setVisible(visible);
			sactor[vi].setVisible(visible);
			if (text.charAt(vi) == ' ') {
				actor[vi].setVisible(false);
				sactor[vi].setVisible(false);
			}
			if (visible == false) {
				actor[vi].clearActions();
				sactor[vi].clearActions();
			}
		}
		if (touch != null)
			touch.setVisible(visible);
	}

	public void setScale(float x, float y) {
		fontscalex = x;
		fontscaley = y;
		for (int vi = 0; actor[vi] != null && vi < text.length(); vi++) {
			actor[vi].setScale(x, y);
			sactor[vi].setScale(x, y);
		}
	}

	/**
	 * Outlines count up from zindex and fills start maxchars+1 higher, so fills draw above
	 * outlines and the hit image above both; e.g. zindex 10 with 3 glyphs gives outlines 10-12,
	 * fills 123-125 and touch 237.
	 */
	public void setZIndex(int zindex) {
		int zi = 0;
		for (zi = 0; actor[zi] != null; zi++)
			sactor[zi].setZIndex(zindex + zi);
		for (zi = 0; actor[zi] != null; zi++)
			actor[zi].setZIndex(zindex + maxchars + 1 + zi);
		if (touch != null)
			touch.setZIndex(zi + maxchars * 2 + zindex);
	}

	public void setColor(float mr, float mg, float mb, float ma) {
		a = ma;
		r = mr;
		b = mb;
		g = mg;
		for (int ci = 0; actor[ci] != null; ci++) {
			if (text.charAt(ci) != ' ')
				actor[ci].setColor(mr, mg, mb, ma);
			else
				actor[ci].setColor(mr, mg, mb, 0);
		}
	}

	public void setStrokeColor(float mr, float mg, float mb, float ma) {
		sa = ma;
		sr = mr;
		sb = mb;
		sg = mg;
		for (int ci = 0; actor[ci] != null; ci++) {
			if (text.charAt(ci) != ' ')
				sactor[ci].setColor(mr, mg, mb, ma);
			else
				sactor[ci].setColor(mr, mg, mb, 0);
		}
	}

	public void fadeOut(float t) {
		for (int fi = 0; actor[fi] != null; fi++) {
			actor[fi].addAction(Actions.fadeOut(t));
			sactor[fi].addAction(Actions.fadeOut(t));
		}
	}

	/**
	 * Starts from alpha 0 with the remembered colours, so the fade always rises from invisible.
	 */
	public void fadeIn(float t) {
		for (int fi = 0; actor[fi] != null; fi++) {
			actor[fi].setColor(r, g, b, 0);
			sactor[fi].setColor(sr, sg, sb, 0);
			actor[fi].addAction(Actions.fadeIn(t));
			sactor[fi].addAction(Actions.fadeIn(t));
		}
	}

	/**
	 * Moves the label to (dx, dy) over t: for the first nofadepercentage of t the glyphs only
	 * travel, then they fade out and scale to s, and they end hidden; e.g. t 2 and .75 give 1.5
	 * seconds of travel, then .5 of fading.
	 */
	public void moveFadeScale(int dx, int dy, float t, float s,
			float nofadepercentage) {
		if (touch != null) {
			touch.setX(dx);
			touch.setY(dy);
		}
		// The stored position and hit image jump to the destination at once, while the glyphs
		// animate there at unscaled widths.
		x = dx;
		y = dy;
		float currentx = dx;
		float maxh = getHeight();
		float t1 = t * nofadepercentage;
		float t2 = t - t1;
		for (int mi = 0; actor[mi] != null; mi++) {
			actor[mi].setScale(1, 1);
			sactor[mi].setScale(1, 1);
			// rotateTo(0, t1) acts as the timed hold before the fade and scale begin, and it also
			// returns any rotation to 0.
			actor[mi]
					.addAction(Actions.sequence(
							Actions.parallel(
									Actions.sequence(
											Actions.rotateTo(0, t1),
											Actions.fadeOut(t2)),
									Actions.sequence(Actions.rotateTo(0, t1),
											Actions.scaleTo(s, s, t2)),
									Actions.moveTo(currentx,
													dy
															+ maxh
															- actor[mi].getHeight(),
													t)), Actions.visible(false)));
			sactor[mi]
					.addAction(Actions.sequence(
							Actions.parallel(
									Actions.sequence(
											Actions.rotateTo(0, t1),
											Actions.fadeOut(t2)),
									Actions.sequence(Actions.rotateTo(0, t1),
											Actions.scaleTo(s, s, t2)),
									Actions.moveTo(
													currentx
															- (sactor[mi]
																	.getWidth() - actor[mi]
																	.getWidth())
															/ 2 + adjustx,
													dy
															+ maxh
															- actor[mi]
																	.getHeight()
															- (sactor[mi]
																	.getHeight() - actor[mi]
																	.getHeight())
															/ 3 + adjusty, t)),
							Actions.visible(false)));
			currentx = lw[mi] + currentx + kerf;
		}
	}

	/**
	 * Pulses every pair about its own centre, to (sx,sy) over t and then to (sx2,sy2) over t2;
	 * repeat 0 runs once, otherwise the count goes to Actions.repeat, where libGDX treats -1 as
	 * forever.
	 */
	public void scaleCycle(float sx, float sy, float t, float sx2, float sy2,
			float t2, int repeat) {
		for (int mi = 0; actor[mi] != null; mi++) {
			actor[mi]
					.setOrigin(actor[mi].getWidth() / 2,
							actor[mi].getHeight() / 2);
			sactor[mi].setOrigin(sactor[mi].getWidth() / 2, sactor[mi]
					.getHeight() / 2);
			if (repeat == 0) {
				actor[mi].addAction(Actions.sequence(Actions.scaleTo(sx, sy, t),
						Actions.scaleTo(sx2, sy2, t2)));
				sactor[mi].addAction(Actions.sequence(
						Actions.scaleTo(sx, sy, t), Actions.scaleTo(sx2, sy2,
								t2)));
			} else {
				actor[mi].addAction(Actions.repeat(repeat, Actions.sequence(
						Actions.scaleTo(sx, sy, t), Actions.scaleTo(sx2, sy2,
								t2))));
				sactor[mi].addAction(Actions.repeat(repeat, Actions.sequence(
						Actions.scaleTo(sx, sy, t), Actions.scaleTo(sx2, sy2,
								t2))));
			}
		}
	}

	/**
	 * The number of actions on the first fill glyph, which callers can poll to see whether an
	 * animation is still running; at least one glyph must exist.
	 */
	public int getActions() {
		return actor[0].getActions().size;
	}

	/**
	 * Places glyphs left to right at rounded-up positions, advancing by scaled width plus kerf;
	 * e.g. start 10 with widths 20 and 30 at scale 1 gives 10 and 30. Each outline is centred on
	 * its glyph: a width of 24 against 20 shifts it left by 2, and then adjustx is added.
	 */
	public void setX(float sx) {
		if (touch != null)
			touch.setX(sx);
		x = sx;
		float currentx = sx;
		for (int xi = 0; actor[xi] != null; xi++) {
			actor[xi].setX((int) Math.ceil(currentx));
			sactor[xi].setX((int) Math.ceil(currentx
					- (sactor[xi].getWidth() - actor[xi].getWidth()) / 2)
					+ adjustx);
			currentx = lw[xi] * fontscalex + currentx + kerf;
		}
	}

	/**
	 * Aligns glyph tops at sy plus the label height: with height 40, a 30 tall glyph at sy 100
	 * sits at 110, and a 36 tall outline drops by a third of the 6 pixel difference, to 108,
	 * before adjusty is added.
	 */
	public void setY(float sy) {
		if (touch != null)
			touch.setY(sy);
		y = sy;
		float maxh = getHeight();
		for (int yi = 0; actor[yi] != null; yi++) {
			actor[yi].setY((int) Math.ceil(sy + maxh - actor[yi].getHeight()));
			sactor[yi].setY((int) Math.ceil(sy + maxh - actor[yi].getHeight()
					- (sactor[yi].getHeight() - actor[yi].getHeight()) / 3)
					+ adjusty);
		}
	}

	public float getHeight() {
		float totalh = 0;
		for (int ghi = 0; actor[ghi] != null; ghi++) {
			if (lh[ghi] > totalh)
				totalh = lh[ghi];
		}
		return totalh * fontscaley;
	}

	/**
	 * Sums the widths with kerf between glyphs and drops the trailing kerf, e.g. 20 and 30 with
	 * kerf 2 give 52, then applies fontscalex.
	 */
	public float getWidth() {
		float totalw = 0;
		for (int wii = 0; actor[wii] != null; wii++)
			totalw = lw[wii] + totalw + kerf;
		if (totalw != 0)
			totalw -= kerf;
		return totalw * fontscalex;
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
	 * Acts only while the cursor reports a press. Over the hit image, a release returns true,
	 * restores the look and clears the cursor's flags so the press counts once, while a held press
	 * applies the pressed look once; sliding off restores the look.
	 */
	private boolean checkCursor() {
		boolean thetouch = false;
		if (cursor != null) {
			if (cursor.touchd == true) {
				if (cursor.isOver(touch)) {
					if (cursor.touchu == true) {
						thetouch = true;
						showUp();
						cursor.touchu = false;
						cursor.touchd = false;
					} else {
						if (!showingdown)
							showDown();
					}
				} else {
					if (showingdown && touch.isVisible())
						showUp();
				}
			}
		}
		return thetouch;
	}

	/**
	 * Gives the same press feedback from the cursor without consuming anything or reporting a
	 * touch; the cursor must already be set through setUpTouch.
	 */
	public void touchEffectOnly() {
		if (cursor.isOver(touch)) {
			if (cursor.touchd) {
				if (!showingdown)
					showDown();
			} else {
				if (showingdown)
					showUp();
			}
		} else {
			if (showingdown)
				showUp();
		}
	}
}
