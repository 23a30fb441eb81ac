/*
 * Plays rounds in each mode and checks the clock, the game-over and success layers, and the
 * buttons on them and on the pause layer. Mode 0 counts down from 1:30 and needs 300 points, mode
 * 1 counts up and is won once the score reaches the target, and mode 2 hides the clock. Ends are
 * forced by setting the private time to one second and the static score, then running a little
 * over a second.
 */
package com.pridalia.bocasheroe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridalia.bocasheroe.scene.GameModeScene;
import com.pridalia.bocasheroe.scene.GameScene;
import com.pridalia.bocasheroe.scene.TitleScene;
import com.pridalia.bocasheroe.scene.game.GameOverLayer;
import com.pridalia.bocasheroe.scene.game.GameSuccessLayer;
import com.pridalia.bocasheroe.scene.game.PauseLayer;
import com.pridalia.bocasheroe.scene.game.Zombie;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class RoundTest extends GameTestBase {
	private static String clock(GameScene game) {
		return text(field(game, "m_lblTime"));
	}

	private static int ticks(GameScene game) {
		return field(game, "m_nTick");
	}

	/** A classic round run out with the given score. */
	private GameScene endClassic(int score) {
		GameScene game = playMode(0);
		// With one second left, the 1.1 s run brings the clock to zero.
		ReflectionHelpers.setField(game, "m_nTime", 1);
		SlingShotZombie.g_nScore = score;
		run(1.1);
		return game;
	}

	@Test
	public void theClassicClockCountsDownAndTheRoundEndsAtZero() {
		GameScene game = playMode(0);
		assertEquals("Time 1:30", clock(game));
		// The clock steps once a second: still 1:30 at 0.9 s and 1:29 by 1.1 s.
		run(0.9);
		assertEquals("Time 1:30", clock(game));
		run(0.2);
		assertEquals("Time 1:29", clock(game));
		ReflectionHelpers.setField(game, "m_nTime", 1);
		// 299 is one short of the 300 target, so the round is lost and the newest label shows the
		// final score.
		SlingShotZombie.g_nScore = 299;
		run(1.1);
		assertFalse(all(GameOverLayer.class).isEmpty());
		assertEquals("Score 299", text(all(CCLabel.class).get(all(CCLabel.class).size() - 1)));

		controller.pause().stop().destroy();
		startGame();
		// 300 meets the target exactly, which wins.
		endClassic(300);
		assertTrue(all(GameOverLayer.class).isEmpty());
		assertFalse(all(GameSuccessLayer.class).isEmpty());
	}

	@Test
	public void aTimeRaceCountsUpAndIsWonAtTheTarget() {
		GameScene game = playMode(1);
		assertEquals("Time 0:00", clock(game));
		run(1.1);
		assertEquals("Time 0:01", clock(game));
		assertTrue(all(GameSuccessLayer.class).isEmpty());
		// Reaching the target wins within 0.05 s, with no need for the clock to run out.
		SlingShotZombie.g_nScore = 300;
		run(0.05);
		assertFalse(all(GameSuccessLayer.class).isEmpty());
	}

	@Test
	public void practiceHidesTheClockAndNeverEnds() {
		GameScene game = playMode(2);
		run(5);
		assertFalse(((CCLabel) field(game, "m_lblTime")).getVisible());
		// The time stays at its starting 90 seconds, since practice runs no clock.
		assertEquals(90, (int) field(game, "m_nTime"));
		assertTrue(all(GameOverLayer.class).isEmpty() && all(GameSuccessLayer.class).isEmpty());
	}

	@Test
	public void gameOverGoesBackOrReplaysTheSameMode() {
		endClassic(0);
		// (240, 360) is the back button on both the game-over and success layers.
		tap(240, 360);
		assertTrue(layer() instanceof GameModeScene);

		controller.pause().stop().destroy();
		startGame();
		GameScene old = endClassic(0);
		// (528, 360) replays, building a new GameScene in the same mode.
		tap(528, 360);
		GameScene replay = (GameScene) layer();
		assertNotSame(old, replay);
		assertEquals(0, replay.m_nGameMode);
	}

	@Test
	public void successGoesBackOrOnToTheNextLevel() {
		endClassic(300);
		tap(240, 360);
		assertTrue(layer() instanceof GameModeScene);

		controller.pause().stop().destroy();
		startGame();
		endClassic(300);
		// (492, 360) goes on: the level rises to 1 and the target from 300 to 350.
		tap(492, 360);
		run(0.15);
		assertEquals(1, SlingShotZombie.g_nLevel);
		assertEquals(0, ((GameScene) layer()).m_nGameMode);
		assertEquals("Target 350", text(field(layer(), "m_lblTargetScore")));
	}

	@Test
	public void pauseStopsTheRoundUntilResumed() {
		GameScene game = playMode(0);
		drag(384, 200, 384, 100);
		// The shot is in flight when the pause button at (72, 964) opens the layer tagged 1000.
		tap(72, 964);
		assertTrue(game.getChildByTag(1000) instanceof PauseLayer);
		int tick = ticks(game);
		float y = ((CCSprite) field(game, "m_sprBullet")).getPosition().y;
		// Four paused seconds bring no ticks, no zombies and no bullet movement.
		run(4);
		assertEquals(tick, ticks(game));
		assertTrue(all(Zombie.class).isEmpty());
		assertEquals(y, ((CCSprite) field(game, "m_sprBullet")).getPosition().y, 0);
		// (384, 554) on the pause layer resumes and removes it.
		tap(384, 554);
		assertNull(game.getChildByTag(1000));
		run(0.5);
		assertTrue(ticks(game) > tick);
	}

	@Test
	public void pauseReplaysOrGoesToTheTitle() {
		GameScene old = playMode(1);
		tap(72, 964);
		// (384, 469) replays; the old scene's ticks no longer advance afterwards.
		tap(384, 469);
		GameScene replay = (GameScene) layer();
		assertNotSame(old, replay);
		assertEquals(1, replay.m_nGameMode);
		int tick = ticks(old);
		run(0.5);
		assertEquals(tick, ticks(old));

		tap(72, 964);
		// (384, 384) on the pause layer leads to the title.
		tap(384, 384);
		assertTrue(layer() instanceof TitleScene);
	}
}
