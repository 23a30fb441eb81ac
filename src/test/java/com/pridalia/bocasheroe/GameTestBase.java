/*
 * Each test resets the game's static level, score and theme, builds a fresh activity, and tears it
 * down afterwards unless the test already has. Time moves only when a test calls run, which idles
 * the main looper for that span. Touches go through the activity's content view in design points,
 * so tests keep the game's own coordinates. Helpers read state from the running scene, the
 * director's node list and private fields by reflection.
 */
package com.pridalia.bocasheroe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.pridalia.bocasheroe.scene.GameScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as its launcher does, on a screen half the design size, and works it through
 * touches on its view given in design points (768x1024, y up).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h512dp-mdpi")
public abstract class GameTestBase {
	protected ActivityController<SlingShotZombie> controller;

	@Before
	public void startGame() {
		// These statics outlive an activity, so a value left by one test would leak into the next
		// launch.
		SlingShotZombie.g_nLevel = 0;
		SlingShotZombie.g_nScore = 0;
		SlingShotZombie.g_nSelectedTheme = 0;
		controller = Robolectric.buildActivity(SlingShotZombie.class).setup();
	}

	@After
	public void endGame() {
		// Tests that destroy the activity and do not call startGame again leave it destroyed, and
		// a second teardown is skipped.
		if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
	}

	protected static void run(double seconds) {
		// Rounds to whole milliseconds: run(0.05) idles 50 ms, and a 1/30 s tick idles 33 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** The layer of the running scene. */
	protected static CCNode layer() {
		// Takes only the first child, so a scene whose layer is not added first yields some other
		// node.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	protected static <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (CCNode node : CCDirector.sharedDirector().nodes())
			if (type.isInstance(node)) found.add(type.cast(node));
		return found;
	}

	protected void touch(int action, float x, float y) {
		View view = controller.get().findViewById(android.R.id.content);
		// Scales design points to pixels and flips y: on a 384x512 view, design (384, 280) becomes
		// pixel (192, 372).
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 768, (1024 - y) * view.getHeight() / 1024, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Draws the game's view as a frame would. */
	protected void draw() {
		View view = controller.get().findViewById(android.R.id.content);
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// The 50 ms idle lets whatever the tap started take effect before the next step or
		// assertion.
		run(0.05);
	}

	protected void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		// One midpoint move between press and release, with no time run in between.
		touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	/** From the start through the menus, as a player taps them, to a round in the given mode. */
	protected GameScene playMode(int mode) {
		// 3.1 s is past the logo, which StartTest shows gives way to the title between 2.9 and 3.1
		// s.
		run(3.1);
		tap(384, 280);
		// Mode buttons stand 107 points apart downward from y 512: mode 0 at 512, 1 at 405, 2 at
		// 298.
		tap(384, 512 - 107 * mode);
		tap(264, 512);
		run(0.15);
		return (GameScene) layer();
	}

	/**
	 * T is taken from the caller's assignment, so naming the wrong type fails there with a
	 * ClassCastException.
	 */
	protected static <T> T field(Object target, String name) {
		return ReflectionHelpers.getField(target, name);
	}

	protected static String text(Object label) {
		return ReflectionHelpers.getField(label, "text");
	}

	protected static <T> T sound(String name) {
		return ReflectionHelpers.getField(SoundEngine.sharedEngine(), name);
	}
}
