package com.nornetra.videopoker;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AndroidLauncher on the device stand-in for each test and acts on the game only by taps at
 * the centre of its buttons, keys and the clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestBase {
	protected Phone phone;
	protected SharedVariables var;

	@Before
	public void launch() {
		phone = new Phone();
		phone.start();
		var = phone.game().MainLoop.var;
	}

	protected void relaunch() {
		phone.destroy();
		launch();
	}

	/**
	 * Taps the on-screen centre of an actor.
	 */
	protected void tap(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		var.gamestage.stageToScreenCoordinates(centre);
		phone.tap(centre.x, centre.y);
	}

	protected void tap(TouchImage button) {
		tap(button.touch);
	}

	protected boolean waitFor(BooleanSupplier condition, double seconds) {
		for (int f = 0; f < seconds * 60 && !condition.getAsBoolean(); f++) phone.frame();
		return condition.getAsBoolean();
	}

	/**
	 * A private part of the game's screens, to find its button.
	 */
	@SuppressWarnings("unchecked")
	protected static <T> T part(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected Menu menu() {
		return phone.game().MainLoop.GameMenu;
	}

	protected PokerGame game() {
		return phone.game().MainLoop.BasicGame;
	}

	/**
	 * Taps a machine's icon on the menu and waits for its game screen.
	 */
	protected void enterMachine(int machine) {
		tap(var.slotdata[machine].icon);
		waitFor(() -> var.gamemode == SharedVariables.slotgame, 10);
	}

	/**
	 * Deck order for a losing hand and a losing draw (see stackDeck).
	 */
	protected static final int[] NOTHING_TWICE = {0, 42, 33, 22, 50, 1, 43, 19, 34, 10};

	/**
	 * Enters Jacks or Better and closes the tutorial with back; its shade takes a moment to fade.
	 */
	protected void enterJacksOrBetter() {
		enterMachine(SharedVariables.jacksorbetter);
		phone.back();
		phone.run(1);
	}

	/**
	 * Makes the next shuffles deal the given cards first (deck index: clubs 0-12, spades 13-25,
	 * hearts 26-38, diamonds 39-51, each from the deuce up), the rest at random.
	 */
	protected void stackDeck(final int... order) {
		var.truerandom = new Random(1) {
			int next;

			@Override
			public int nextInt(int bound) {
				return next < order.length ? order[next++] : super.nextInt(bound);
			}
		};
	}

	protected TouchImage button(Object screen, String name) {
		return part(screen, name);
	}

	protected void spin() {
		tap(button(game(), "spin"));
		phone.run(1);
	}

	/**
	 * Spins to deal, spins to draw, and waits for the next round.
	 */
	protected void playHand() {
		spin();
		spin();
		waitFor(() -> !(boolean) part(game(), "flipfirst"), 15);
	}

	/**
	 * In Jacks or Better, loses a hand with experience 10 short of level 1's cost, which it earns
	 * 20: the player reaches level 2 with 10 left over.
	 */
	protected void loseAHandJustPastLevelOne() {
		stackDeck(NOTHING_TWICE);
		enterJacksOrBetter();
		var.experience = var.expPerLevel(1) - 10;
		playHand();
	}

	/**
	 * Whether the launcher has written a log line holding this text.
	 */
	protected static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.nornetra.videopoker"))
			if (item.msg.contains(text)) return true;
		return false;
	}
}
