/*
 * Builds a tappable menu button inside its own scene2d Group, added to the given parent: a
 * background image, a StrokeLabel, and a fully transparent touch image on top that catches input.
 * Presses come from two places. The scene2d listener on the touch image sets touchd and touchu,
 * and checkCursor reads the shared GameCursor. Both paths call showDown and showUp, which dim the
 * colors and shrink the group while the button is held. Game code polls touched() each frame to
 * receive each finished click once. Every part starts hidden until setVisible(true).
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MenuOption {
	public Image background;
	public Image touch;
	public StrokeLabel label;
	/**
	 * Pixels subtracted from the label's vertically centered y in setY; a new value only shows
	 * after the next setY call.
	 */
	public int fontfix;
	private Group group;
	private float scalex, scaley;
	private float colorfx;
	private GameCursor cursor;
	/**
	 * Raised by the touch listener on press and on release; touched() turns a raised pair into one
	 * click and lowers both.
	 */
	public boolean touchd = false;
	public boolean touchu = false;
	public boolean docoloreffect = true;
	public boolean doscaleeffect = true;
	public boolean dotouch = true;
	/**
	 * Base label and stroke colors. showDown scales them and showUp restores them, so after a
	 * press the label carries only what was set through setColor and setStrokeColor.
	 */
	public float r, g, b, a;
	public float sr, sg, sb, sa;
	private boolean showingdown;

	public MenuOption(TextureRegion actort, String text,
			TextureAtlas fontatlas, TextureRegion toucht, Group mgroup,
			GameCursor mcursor) {
		group = new Group();
		mgroup.addActor(group);

		background = new Image(actort);
		background.setVisible(false);
		group.addActor(background);

		label = new StrokeLabel(text, fontatlas, group);
		label.setVisible(false);

		touch = new Image(toucht);
		touch.setVisible(false);
		touch.setWidth(background.getWidth());
		touch.setHeight(background.getHeight());
		// Zero alpha keeps the touch image unseen while it still receives input, and adding it
		// last stacks it above the background and label.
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
					// A release that touched() has not yet consumed stops the pressed look from
					// being applied again.
					if (!touchu) {
						showDown();
					}
				} else {
					touchd = false;
					touchu = false;
				}
				// Returning true claims the press, so scene2d sends the matching touchUp to this
				// listener.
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
			background.setColor(colorfx, colorfx, colorfx, 1);
			label.setColor(r * colorfx, g * colorfx, b
					* colorfx, a);
			label.setStrokeColor(sr * colorfx, sg * colorfx,
					sb * colorfx, sa);
		}

		if (doscaleeffect) {
			// Putting the origin at the touch area's center makes the shrink pull toward the
			// middle; for example, 0.95 on a 200-pixel button trims 5 pixels from each side.
			group.setOrigin(touch.getX() + touch.getWidth() / 2, touch.getY()
					+ touch.getHeight() / 2);
			group.setScale(scalex, scaley);
		}
		showingdown = true;
	}

	private void showUp() {
		if (docoloreffect) {
			background.setColor(1, 1, 1, 1);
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
		background.setZIndex(zindex);
		label.setZIndex(zindex + 1);
		// The touch image is placed past the label by three per label character plus two; for
		// example, zindex 10 with text PLAY gives the label 11 and the touch image 24.
		touch.setZIndex(zindex + 1 + label.getText().length() * 3 + 1);
	}

	public void setVisible(boolean seeit) {
		background.setVisible(seeit);
		label.setVisible(seeit);
		touch.setVisible(seeit);
	}

	public void setX(int x) {
		background.setX(x);
		// Centers the label using its current width, so after setText, call setX and setY again to
		// recenter it.
		label.setX(x + (background.getWidth() - label.getWidth()) / 2);
		touch.setX(x);
	}

	public void setY(int y) {
		background.setY(y);
		label.setY(y + (background.getHeight() - label.getHeight()) / 2
				- fontfix);
		touch.setY(y);
	}

	public int getWidth() {
		return (int) background.getWidth();
	}

	public int getHeight() {
		return (int) background.getHeight();
	}

	public boolean touching() {
		return touchd;
	}

	public boolean touched() {
		boolean touched = false;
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
					if (cursor.touchu) {
						showUp();
						// Clearing the cursor flags consumes the click, so any other option that
						// checks the same cursor afterwards sees no press.
						cursor.touchu = false;
						cursor.touchd = false;
						touched = true;
					} else {
						if (!showingdown) {
							showDown();
						}
					}
				} else {
					// The cursor is held but has moved off the button, so the pressed look is
					// dropped; a release there returns false.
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
		return (int) background.getX();
	}

	public int getY() {
		return (int) background.getY();
	}
}
