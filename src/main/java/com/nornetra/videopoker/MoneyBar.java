/*
 * Shows the player's money as a back panel, a coin overlapping its left edge, a plus button at its
 * right end, and a right-aligned amount label. update() is meant to run each frame. It counts the
 * label toward var.totalmoney after startUpdate, forwards frames to var.payment while that is
 * active, and opens the payment view when the plus button is tapped. Because setAmount aligns the
 * label against the plus button, setX must have placed that button first.
 */
package com.nornetra.videopoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MoneyBar {
	private SharedVariables var;
	private Group group;
	private Image moneyback;
	public Image moneycoin;
	private TouchImage moneyplus;
	private FixedShadowLabel moneylabel;
	private long currentmoney;
	private float duration, deltat;
	private boolean doupdate;

	public MoneyBar(SharedVariables mvar, Group mgroup) {
		var = mvar;
		group = new Group();
		mgroup.addActor(group);

		moneyback = new Image(
				var.file.gameatlas.findRegion("moneyback"));
		group.addActor(moneyback);
		moneyback.setZIndex(1);
		moneyback.setVisible(false);

		moneycoin = new Image(
				var.file.gameatlas.findRegion("moneycoin"));
		group.addActor(moneycoin);
		moneycoin.setZIndex(5);
		moneycoin.setVisible(false);

		moneyplus = new TouchImage(
				var.file.gameatlas.findRegion("moneyplus"),
				var.file.gameatlas.findRegion("white"), group,var.cursor);
		moneyplus.setZIndex(5);
		moneyplus.setVisible(false);

		moneylabel = new FixedShadowLabel("9999999999",
				var.file.expfontatlas, group);
		moneylabel.setColor(1f, 251f / 255f, 164f / 255f, 1f);
		moneylabel.setShadowColor(0, 0, 0, 0);
		moneylabel.setZIndex(5);
		doupdate = false;
	}

	public void setAmount(long tempamount) {
		// The color, shadow and z-order are applied again after each text change. The label's
		// right edge then ends a tenth of the plus button's width to the left of that button.
		moneylabel.setText(tempamount + "", var.file.expfontatlas, group);
		moneylabel.setColor(1f, 251f / 255f, 164f / 255f, 1f);
		moneylabel.setShadowColor(0, 0, 0, 0);
		moneylabel.setZIndex(5);

		moneylabel.setX((int) (moneyplus.getX() - moneyplus.getWidth() * 0.1f - moneylabel
				.getWidth()));
		moneylabel.setY((int) (moneyback.getY() + (moneyback.getHeight() - moneylabel
				.getHeight()) * 0.4f));
	}

	public void startUpdate(float effecttime) {
		// Calling this again mid-count keeps the original start value and only restarts the clock.
		if (!doupdate) {
			currentmoney = var.totalmoney;
		}
		duration = effecttime;
		deltat = 0;
		doupdate = true;
	}

	public void update() {
		if (doupdate) {
			deltat += Gdx.graphics.getDeltaTime();
			if (deltat > duration) {
				doupdate = false;
				setAmount(var.totalmoney);
			} else {
				// Linear count from the start value; for example, start 100, total 300, duration 2
				// and 0.5 seconds elapsed give 100 + 0.25 × 200 = 150.
				long tamount = (long) (currentmoney + deltat / duration * (var.totalmoney - currentmoney));
				setAmount(tamount);
			}
		} else {
			// When idle, the label is reset to the total whenever the total exceeds the value
			// captured at the last startUpdate.
			if (currentmoney < var.totalmoney) {
				setAmount(var.totalmoney);
			}
		}

		if (var.payment.active) {
			var.payment.update();
		}
		if (moneyplus.touched()) {
			if (!var.payment.active) {
				var.payment.setVisible(true);
				var.payment.show();
			}
		}
	}

	public int getWidth() {
		return (int) (moneyback.getWidth() + moneycoin.getWidth() / 2);
	}

	public int getX() {
		return (int) moneyback.getX();
	}

	public void setX(int x) {
		moneyback.setX(x);
		// The coin hangs off the panel's left edge by 42.5% of its own width.
		moneycoin.setX(x - moneycoin.getWidth() * 0.425f);
		moneyplus.setX((int) (moneyback.getWidth() + x)
				- moneyplus.getWidth());
		moneylabel.setX((int) (moneyplus.getX() - moneyplus.getWidth() * 0.1f - moneylabel
				.getWidth()));
	}

	public void setY(int y) {
		moneyback.setY(y);
		// Centers the coin slightly low; for example, a 60-pixel coin on a 40-pixel panel sits 11
		// pixels below and 9 above.
		moneycoin.setY((int) (y - (moneycoin.getHeight() - moneyback
				.getHeight()) * 0.55f));
		moneyplus.setY(y);
		moneylabel.setY((int) (y + (moneyback.getHeight() - moneylabel
				.getHeight()) * 0.4f));
	}

	public void setVisible(boolean seeme) {
		moneyback.setVisible(seeme);
		moneycoin.setVisible(seeme);
		moneyplus.setVisible(seeme);
		moneylabel.setVisible(seeme);
	}
}
