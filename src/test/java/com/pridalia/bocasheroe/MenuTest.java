/*
 * Drives the title, mode and theme menus by taps and drags, and checks which layer each one leaves
 * running, along with the values the menus reset.
 */
package com.pridalia.bocasheroe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.pridalia.bocasheroe.scene.GameModeScene;
import com.pridalia.bocasheroe.scene.GameScene;
import com.pridalia.bocasheroe.scene.ThemeSelectScene;
import com.pridalia.bocasheroe.scene.TitleScene;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;

public class MenuTest extends GameTestBase {
	@Test
	public void playOpensTheModeMenuAtLevelZero() {
		run(3.1);
		// Set to a nonzero level first, so the assertion proves Play resets it rather than finding
		// it already at zero.
		SlingShotZombie.g_nLevel = 4;
		tap(384, 280);
		assertTrue(layer() instanceof GameModeScene);
		assertEquals(0, SlingShotZombie.g_nLevel);
	}

	@Test
	public void eachModeReachesAGameInThatMode() {
		for (int mode = 0; mode < 3; mode++) {
			run(3.1);
			tap(384, 280);
			tap(384, 512 - 107 * mode);
			assertTrue(layer() instanceof ThemeSelectScene);
			assertEquals(mode, (int) field(layer(), "m_nMode"));
			// A nonzero theme set just before shows that the theme screen's start button sets it
			// back to 0.
			SlingShotZombie.g_nSelectedTheme = 1;
			tap(264, 512);
			assertEquals(0, SlingShotZombie.g_nSelectedTheme);
			GameScene game = (GameScene) layer();
			assertEquals(mode, game.m_nGameMode);
			draw();
			run(0.15);
			draw();
			assertSame(game, GameScene.sharedInstance());
			assertEquals("Target 300", text(field(game, "m_lblTargetScore")));
			assertEquals("Score 0", text(field(game, "m_lblScore")));
			// Each pass tears down and starts a fresh activity, so every mode is reached from the
			// logo again.
			controller.pause().stop().destroy();
			startGame();
		}
	}

	@Test
	public void menuGoesBackToTheTitle() {
		run(3.1);
		tap(384, 280);
		tap(384, 192);
		assertTrue(layer() instanceof TitleScene);
	}

	@Test
	public void aPressDraggedOffAButtonActivatesItOnlyWhenDraggedBack() {
		run(3.1);
		drag(384, 280, 600, 600);
		// The release fell off the button, so even a second later the title is still running.
		run(1);
		assertTrue(layer() instanceof TitleScene);
		touch(MotionEvent.ACTION_DOWN, 384, 280);
		// Leaving the button and coming back before the release still counts as a press on it.
		touch(MotionEvent.ACTION_MOVE, 600, 600);
		touch(MotionEvent.ACTION_MOVE, 384, 280);
		touch(MotionEvent.ACTION_UP, 384, 280);
		run(0.05);
		assertTrue(layer() instanceof GameModeScene);
	}

	@Test
	public void aTapBesideTheButtonsChangesNothing() {
		run(3.1);
		tap(384, 280);
		CCNode menu = layer();
		// Neither point is on a button: x 600 is right of the column, and y 350 falls between the
		// buttons at 405 and 298.
		tap(600, 512);
		tap(384, 350);
		run(1);
		assertSame(menu, layer());
	}
}
