/*
 * Behaves like a single-image menu option, but its background is one texture drawn twice. The
 * second copy is mirrored horizontally and placed directly to the right, which makes a symmetric
 * button twice the texture's width. The transparent touch image covers both halves and the label
 * is centered across the whole span. Clicks arrive through the touch listener flags or the shared
 * GameCursor. Either path drives showDown and showUp, and touched() reports each finished click
 * once.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MenuOptionSplit {
	public Image[] background;
	public Image touch;
	public StrokeLabel label;
	public int fontfix;
	private Group group;
	private float scalex, scaley;
	private float colorfx;
	private GameCursor cursor;
	public boolean touchd = false;
	public boolean touchu = false;
	public boolean docoloreffect = true;
	public boolean doscaleeffect = true;
	public boolean dotouch = true;
	public float r, g, b, a;
	public float sr, sg, sb, sa;
	private boolean showingdown;

	public MenuOptionSplit(TextureRegion actort, String text,
			TextureAtlas fontatlas, TextureRegion toucht, Group mgroup,
			GameCursor mcursor) {
		// Both entries use the same region; index 0 is the left half and index 1 is the mirrored
		// right half.
		background = new Image[2];
		group = new Group();
		mgroup.addActor(group);

		background[0] = new Image(actort);
		background[0].setVisible(false);
		group.addActor(background[0]);
		background[1] = new Image(actort);
		background[1].setVisible(false);
		group.addActor(background[1]);
		// Flipping about its own center mirrors the image in place, so setX can put it right
		// beside the first half without an offset for the flip.
		background[1].setOrigin(background[1].getWidth() / 2, background[1]
				.getHeight() / 2);
		background[1].setScale(-1.0f, 1.0f);

		label = new StrokeLabel(text, fontatlas, group);
		label.setVisible(false);

		touch = new Image(toucht);
		touch.setVisible(false);
		// The touch area is sized to both halves at construction; a later resize of the
		// backgrounds does not change it.
		touch.setWidth(background[0].getWidth() * 2);
		touch.setHeight(background[0].getHeight());
		touch.setColor(0, 0, 0, 0);
		group.addActor(touch);
		SetupTouch();

		fontfix = 0;
		setEffectScale(0.95f, 0.95f);
		setColorEffect(0.8f);
		
		cursor = mcursor;
		showingdown = false;
	}

	public void setEffectScale(float sx, float sy) {
		scalex = sx;
		scaley = sy;
	}

	public void setColorEffect(float sc) {
		colorfx = sc;
	}

	public void setText(String ntext, TextureAtlas nfontatlas) {
		label.setText(ntext, nfontatlas, group);
	}

	public void SetupTouch() {
		touch.addListener(new InputListener() {

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (dotouch) {
					touchd = true;
					// While an unconsumed release is pending, a new press does not reapply the
					// pressed look.
					if (!touchu) {
						showDown();
					}
				} else {
					touchd = false;
					touchu = false;
				}
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (dotouch) {
					touchu = true;
					if (touchd) {
						showUp();
					}
				} else {
					touchu = false;
					touchd = false;
				}
			}
		});
	}

	private void showDown() {
		if (docoloreffect) {
			background[0].setColor(colorfx, colorfx, colorfx, 1);
			// Both halves are dimmed by the same factor so the mirrored pair stays uniform; label
			// alpha is left unscaled.
			background[1].setColor(colorfx, colorfx, colorfx, 1);
			label.setColor(r * colorfx, g * colorfx, b
					* colorfx, a);
			label.setStrokeColor(sr * colorfx, sg * colorfx,
					sb * colorfx, sa);
		}

		if (doscaleeffect) {
			// Scaling about the center of the doubled touch area keeps the shrink centered on the
			// whole button, not on one half.
			group.setOrigin(touch.getX() + touch.getWidth() / 2, touch.getY()
					+ touch.getHeight() / 2);
			group.setScale(scalex, scaley);
		}
		showingdown = true;
	}

	private void showUp() {
		if (docoloreffect) {
			background[0].setColor(1, 1, 1, 1);
			background[1].setColor(1, 1, 1, 1);
			label.setColor(r, g, b, a);
			label.setStrokeColor(sr, sg, sb, sa);
		}

		if (doscaleeffect) {
			group.setOrigin(touch.getX() + touch.getWidth() / 2, touch.getY()
					+ touch.getHeight() / 2);
			group.setScale(1, 1);
		}
		showingdown = false;
	}

	public void setColor(float mr, float mg, float mb, float ma) {
		r = mr;
		g = mg;
		b = mb;
		a = ma;
		label.setColor(r, g, b, a);
	}

	public void setStrokeColor(float mr, float mg, float mb, float ma) {
		sr = mr;
		sg = mg;
		sb = mb;
		sa = ma;
		label.setStrokeColor(sr, sg, sb, sa);
	}

	public void setZIndex(int zindex) {
		background[0].setZIndex(zindex);
		background[1].setZIndex(zindex);
		label.setZIndex(zindex + 1);
		// Puts the touch image above the label by three per character plus two; for example,
		// zindex 4 with text OK gives 4 + 1 + 6 + 1 = 12.
		touch.setZIndex(zindex + 1 + label.getText().length() * 3 + 1);
	}

	public void setVisible(boolean seeit) {
		background[0].setVisible(seeit);
		background[1].setVisible(seeit);
		label.setVisible(seeit);
		touch.setVisible(seeit);
	}

	public void setX(int x) {
		background[0].setX(x);
		// The right half starts where the left one ends; for example, x 50 with an 80-pixel
		// texture puts it at 130, spanning to 210.
		background[1].setX(x + background[0].getWidth());
		// Centers the label across the full doubled width; for example, a 160-pixel button with a
		// 60-pixel label puts the label at x + 50.
		label.setX(x + (background[0].getWidth() * 2 - label.getWidth()) / 2);
		touch.setX(x);
	}

	public void setY(int y) {
		background[0].setY(y);
		background[1].setY(y);
		label.setY(y + (background[0].getHeight() - label.getHeight()) / 2
				- fontfix);
		touch.setY(y);
	}

	public int getWidth() {
		// The cast truncates before doubling, so a width of 80.6 gives 80 and then 160.
		return (int) background[0].getWidth() * 2;
	}

	public int getHeight() {
		return (int) background[0].getHeight();
	}

	public boolean touching() {
		return touchd;
	}

	public boolean touched() {
		boolean touched = false;
		// Reports a listener click once, then clears both flags; otherwise it falls back to the
		// cursor while the button is visible.
		if (touchd && touchu) {
			touched = true;
			touchd = false;
			touchu = false;
		} else {
			if (touch.isVisible()) {
				touched = checkCursor();
			}
		}
		return touched;
	}

	private boolean checkCursor() {
		boolean touched = false;
		if (cursor != null) {
			if (cursor.touchd) {
				if (cursor.isOver(touch)) {
					// Only a release over the touch area counts as a click; the showingdown check
					// stops the pressed look from being reapplied on every frame the cursor is
					// held.
					if (cursor.touchu) {
						showUp();
						cursor.touchu = false;
						cursor.touchd = false;
						touched = true;
					} else {
						if (!showingdown) {
							showDown();
						}
					}
				} else {
					if (showingdown) {
						if (touch.isVisible()) {
							showUp();
						}
					}
				}
			}
		}
		return touched;
	}

	public int getX() {
		return (int) background[0].getX();
	}

	public int getY() {
		return (int) background[0].getY();
	}
}
