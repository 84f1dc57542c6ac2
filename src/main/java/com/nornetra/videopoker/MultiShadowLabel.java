/*
 * Word-wraps a string over five ShadowLabel lines so that no line is wider than maxwidth pixels,
 * with '|' forcing a break. findFit lays out the text using a character limit for each line and
 * renders every line. When one measures too wide, it lowers that line's limit to its last space
 * and repeats the whole layout. Lines without text hold a single space. All lines are left hidden
 * after each fit and keep no position of their own, so callers place them with setX and setY and
 * show them again after setText.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MultiShadowLabel {
	public final static int maxlines = 5; // max lines of text that can be in
											// single label
	private ShadowLabel[] line;
	private String[] text;
	/**
	 * Character limit per line, reset to 127 on every fit and lowered only for lines that render
	 * too wide.
	 */
	private int[] maxlen;
	private int maxwidth;
	public float yfactor;

	public MultiShadowLabel(String mtext, TextureAtlas fontatlas, Group group,
			int mmaxwidth) {
		line = new ShadowLabel[maxlines];
		text = new String[maxlines];
		maxlen = new int[maxlines];
		maxwidth = mmaxwidth;
		findFit(mtext, fontatlas, group);
		yfactor = 1.1f;
	}

	public void setText(String mtext, TextureAtlas fontatlas, Group group,
			int mmaxwidth) {
		maxwidth = mmaxwidth;
		findFit(mtext, fontatlas, group);
	}

	private void findFit(String mtext, TextureAtlas fontatlas, Group group) {
		int tlen = mtext.length();
		boolean goodfit = false, lastline;
		int mi, l, f;
		for (l = 0; l < maxlines; l++) {
			maxlen[l] = 127;
		}

		while (!goodfit) {
			mi = 0;
			lastline = false;
			for (l = 0; l < maxlines; l++) {
				// A '|' at the start of a line is the marker that ended the previous line, so it
				// is skipped.
				if (mi < tlen && mtext.charAt(mi) == '|') {
					mi++;
				}
				if (!lastline) {
					int mj = mi + maxlen[l];
					if ((mj > tlen - 1) || (mj == tlen - 1)) {
						lastline = true;
						mj = tlen - 1;
						String nstring = "";
						for (f = 0; f < mj + 1 - mi; f++) {
							nstring = nstring + mtext.charAt(mi + f);
						}
						if (nstring.contains("|")) {
							for (mj = mi; mtext.charAt(mj) != '|'; mj++) {
							}
							mj--;
							lastline = false;
						}
					} else {
						// scan through text till, backspace to space

						String nstring = "";
						for (f = 0; f < mj + 1 - mi; f++) {
							nstring = nstring + mtext.charAt(mi + f);
						}

						if (nstring.contains("|")) {
							for (mj = mi; mtext.charAt(mj) != '|'; mj++) {
							}
							mj--;
						} else {
							// Backs up to the last space after the line start so words are not cut.
							while (mj != mi) {
								if (mtext.charAt(mj) == ' ') {
									break;
								}
								mj--;
							}
							if ((mj != mi) && (mtext.charAt(mj) == ' ')) {
								mj--; // just before the space
							}
						}
					}
					String tstring = "";
					for (f = 0; f < mj + 1 - mi; f++) {
						tstring = tstring + mtext.charAt(mi + f);
					}
					// An empty piece becomes a space so the label always has a character to
					// render.
					if (tstring.length() == 0) {
						tstring = " ";
					}
					text[l] = "";
					text[l] = tstring;
					mi = mj;
					// Steps past the last character taken, then past one space, so the next line
					// does not begin with the gap.
					if (mi < tlen - 1) {
						mi++; // just after the space
						if (mtext.charAt(mi) == ' ') {
							mi++;
						}
					}
				} else {
					text[l] = " ";
				}
			}
			goodfit = true;

			for (l = 0; l < maxlines; l++) {
				if (line[l] == null) {
					line[l] = new ShadowLabel(text[l], fontatlas,
							group);
				} else {
					line[l].setText(text[l], fontatlas, group);
				}
				line[l].setVisible(false);
				// Only the first too-wide line in each pass is shortened, and the layout is then
				// rebuilt from the top.
				if (goodfit) {
					if (line[l].getWidth() > maxwidth) {
						goodfit = false;
						int strend = text[l].length() - 1;
						while (strend != 0) {
							if (text[l].charAt(strend) == ' ') {
								break;
							}
							strend--;
						}
						// The limit becomes the index of the last space; for example, with "AB CD
						// EF" it becomes 5, so the next pass stops on that space, backs up one
						// character and yields "AB CD".
						maxlen[l] = strend;
					}
				}
			}
		}

	}

	public void setVisible(boolean visible) {
		for (int vi = 0; vi < maxlines; vi++) {
			line[vi].setVisible(visible);
		}
	}

	public void setZIndex(int zindex) {
		for (int zi = 0; zi < maxlines; zi++) {
			line[zi].setZIndex(zindex);
		}
	}

	public void setX(float sx) {
		for (int x = 0; x < maxlines; x++) {
			line[x].setX(sx);
		}
	}

	public void setColor(float mr, float mg, float mb, float ma) {
		for (int sc = 0; sc < maxlines; sc++) {
			line[sc].setColor(mr, mg, mb, ma);
		}
	}

	public void setShadowColor(float mr, float mg, float mb, float ma) {
		for (int sc = 0; sc < maxlines; sc++) {
			line[sc].setShadowColor(mr, mg, mb, ma);
		}
	}

	public void setY(float sy) {
		int yoff = 0;
		for (int y = 0; y < maxlines; y++) {
			line[y].setY(sy - yoff);
			// The int offset truncates each step; for example, a 20-pixel line height with yfactor
			// 1.1 stacks lines at sy, sy − 22 and sy − 44.
			yoff += line[y].getHeight() * yfactor;
		}
	}

	public int getLineHeight() {
		if (line[0] != null) {
			return (int) line[0].getHeight();
		}
		return 0;
	}

	public int getWidth() {
		int mw = 0;
		for (int sw = 0; sw < maxlines; sw++) {
			if (mw < line[sw].getWidth()) {
				mw = (int) line[sw].getWidth();
			}
		}
		return mw;
	}

	public int numLines() {
		int l = 0;
		for (int sw = 0; sw < maxlines; sw++) {
			// Counts lines longer than one character, which leaves out the single-space filler
			// lines.
			if (text[sw].length() > 1) {
				l++;
			}
		}
		return l;
	}

	public float getX() {
		return line[0].getX();
	}

	public float getY() {
		return line[0].getY();
	}

	public int getHeight() {
		int mh = 0;
		int mx = 0;
		if (line[0] != null) {
			setY(line[0].getY());
			mh = (int) (line[0].getY() + line[0].getHeight());
		}
		for (int sw = 0; sw < maxlines; sw++) {
			if (text[sw] != null) {
				if (text[sw].length() > 1) {
					if (line[sw] != null) {
						mx = (int) line[sw].getY();
					}
				}
			}
		}
		return mh - mx;
	}
}
