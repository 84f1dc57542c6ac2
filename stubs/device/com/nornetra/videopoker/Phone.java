/*
 * Device stand-in (test class path only): a 1920x1080 landscape phone under Robolectric. It starts
 * AndroidLauncher, gives its window focus, draws a frame per 1/60 s of Robolectric's clock on this
 * thread (the phone's GL thread does not run here), and hands taps and keys to the game's view.
 * Run as a test of its own it is the game's start: -Dsteps lists what to do, separated by spaces:
 * "x,y" taps that screen pixel, "back" presses the back key, a number waits that many seconds.
 * As the phone has no screen here, a line after each step tells what the screen shows.
 */
package com.nornetra.videopoker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	public static final int WIDTH = 1920;
	public static final int HEIGHT = 1080;
	private static final long FRAME = 1000000000L / 60;

	public ActivityController<AndroidLauncher> controller;
	public AndroidLauncher launcher;
	private AndroidGraphics graphics;
	private GL10 gl;

	/**
	 * Launches the game and draws frames until its splash has loaded everything.
	 */
	public AndroidLauncher start() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		controller.windowFocusChanged(true);
		graphics = (AndroidGraphics) launcher.getGraphics();
		gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		// The assets load on a thread of their own, which needs real time.
		for (int wait = 0; game().inSplash < 2 && wait < 60000; wait++) {
			frame();
			sleep(1);
		}
		frame();
		return launcher;
	}

	public VideoPoker game() {
		return (VideoPoker) launcher.getApplicationListener();
	}

	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME));
		graphics.onDrawFrame(gl);
	}

	public void run(double seconds) {
		for (int f = 0; f < seconds * 60; f++) frame();
	}

	/**
	 * Lets time pass at once, as when the phone lies unused, then draws a frame.
	 */
	public void skip(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
		graphics.onDrawFrame(gl);
	}

	/**
	 * A finger down and up at a screen pixel (origin top left), a frame after each.
	 */
	public void tap(float x, float y) {
		View view = graphics.getView();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		frame();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	/**
	 * Holds a key down for some seconds (at least a frame), then lets it go.
	 */
	public void key(int keyCode, double seconds) {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		run(seconds);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK, 0);
	}

	public void pause() {
		whileDrawing(new Runnable() {
			public void run() {
				controller.pause();
			}
		});
	}

	public void resume() {
		controller.resume();
		controller.windowFocusChanged(true);
		frame();
	}

	/**
	 * Closes the activity as a phone does when it finishes: pause, stop, destroy.
	 */
	public void destroy() {
		launcher.finish();
		whileDrawing(new Runnable() {
			public void run() {
				controller.pause().stop().destroy();
			}
		});
	}

	/**
	 * On a phone the GL thread keeps drawing while the activity pauses, and the pause waits for
	 * it; here a second thread draws whenever this one waits.
	 */
	private void whileDrawing(Runnable lifecycle) {
		final Thread main = Thread.currentThread();
		final AtomicBoolean busy = new AtomicBoolean(true);
		Thread gpu = new Thread(new Runnable() {
			public void run() {
				while (busy.get()) {
					Thread.State state = main.getState();
					if (state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING) graphics.onDrawFrame(gl);
					sleep(1);
				}
			}
		});
		gpu.start();
		lifecycle.run();
		busy.set(false);
		try {
			gpu.join();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * What the screen shows, read from the game's own objects: the menu page or the machine, the
	 * money, the level and experience, the cards when face up ([held] ones) and what is open.
	 */
	public String screen() {
		SharedVariables var = game().MainLoop.var;
		String line = var.gamemode == SharedVariables.mainmenu ? "menu page " + (var.currentpage + 1)
				: var.gamemode == SharedVariables.slotgame ? var.slotdata[var.machineid].name : "changing screen";
		line += " | money " + var.totalmoney + " | level " + var.level + " experience " + var.experience + "/" + var.expPerLevel(var.level);
		if (var.gamemode == SharedVariables.slotgame) {
			line += " | cards";
			for (Card card : var.BasicGame.cards) {
				if (card == null || card.flipped) {
					line += " face down";
					break;
				}
				String face = (card.val < 9 ? String.valueOf(card.val + 2) : "JQKA".substring(card.val - 9, card.val - 8)) + card.suit;
				line += " " + (card.holdit ? "[" + face + "]" : face);
			}
		}
		String[] names = {"tutorial hint", "leave dialog", "shop", "daily wheel", "reward popup", "big win"};
		boolean[] open = {var.tutorial.onscreen, var.exitgame.onscreen, var.payment.active, var.wheel.active,
				var.rewardvideopopup.onscreen, bigWin().active};
		for (int o = 0; o < names.length; o++) if (open[o]) line += " | " + names[o] + " open";
		return line;
	}

	private BigWin bigWin() {
		try {
			java.lang.reflect.Field field = PokerGame.class.getDeclaredField("bigwin");
			field.setAccessible(true);
			return (BigWin) field.get(game().MainLoop.BasicGame);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The start: launches the game, then plays the steps given in -Dsteps.
	 */
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		start();
		String steps = System.getProperty("steps", "");
		for (String step : steps.trim().split("\\s+")) {
			if (step.isEmpty()) continue;
			System.out.println("step : " + step);
			if (step.equals("back")) back();
			else if (step.contains(",")) {
				String[] xy = step.split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else run(Double.parseDouble(step));
			run(0.5);
			System.out.println("screen : " + screen());
		}
	}
}
