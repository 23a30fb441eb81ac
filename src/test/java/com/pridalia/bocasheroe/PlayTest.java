/*
 * Plays practice rounds in mode 2 and checks the slingshot, the zombies, hits and the score
 * through private fields and reflective calls, with one test driving BallEngine directly. TICK is
 * one frame at 30 a second, so the frame counts in comments become run(n * TICK). Some tests
 * replace the game's random source or stop a zombie's scheduled selectors so that spawns and
 * positions stay fixed while they check.
 */
package com.pridalia.bocasheroe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridalia.bocasheroe.engine.BallEngine;
import com.pridalia.bocasheroe.scene.GameScene;
import com.pridalia.bocasheroe.scene.game.Zombie;

import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PlayTest extends GameTestBase {
	/**
	 * run rounds it to 33 ms, but n * TICK is rounded once: run(45 * TICK) idles exactly 1500 ms.
	 */
	private static final double TICK = 1 / 30.0;

	private static CGPoint bullet(GameScene game) {
		return ((CCSprite) field(game, "m_sprBullet")).getPosition();
	}

	/** A drag of 100 points straight down from the bullet: the shot rises to about y 445 in 44 ticks. */
	private void shootUp() {
		drag(384, 200, 384, 100);
	}

	private static Zombie zombie(GameScene game, int type, float x, float y) {
		// initType sets the kind after the zombie joins the game at z 5; the tests use 0 for a
		// walker and 1 for a hall zombie.
		Zombie zombie = new Zombie("img/Zombie/Zombie1/work_1_zombie1-ipad.png");
		game.addChild(zombie, 5);
		zombie.initType(type, 1);
		zombie.setPosition(x, y);
		return zombie;
	}

	@Test
	public void aDragFromTheBulletShootsOppositeAndTheBulletComesBack() {
		GameScene game = playMode(2);
		shootUp();
		// The stretch effect is logged by the time the drag returns, before any time has run.
		assertTrue(this.<List<Integer>>sound("effectsPlayed").contains(R.raw.slingsho_streched));
		run(10 * TICK);
		CGPoint flying = bullet(game);
		assertEquals(384, flying.x, 0.01);
		// Ten ticks in, the bullet is still climbing and drawn below full scale.
		assertTrue(flying.y > 300);
		assertTrue(((CCSprite) field(game, "m_sprBullet")).getScaleX() < 1);
		assertTrue(this.<Vector<String>>field(game, "m_arrPathPoints").size() >= 3);
		// Fifty ticks in all, past the flight's end, so the bullet is back at the sling (384, 200)
		// at full scale and the path is cleared.
		run(40 * TICK);
		assertFalse(field(game, "m_bShooted"));
		assertEquals(384, bullet(game).x, 0);
		assertEquals(200, bullet(game).y, 0);
		assertEquals(1, ((CCSprite) field(game, "m_sprBullet")).getScaleX(), 0);
		assertTrue(this.<Vector<String>>field(game, "m_arrPathPoints").isEmpty());
	}

	@Test
	public void aDragOffTheBulletFiresNothing() {
		GameScene game = playMode(2);
		// The press at (500, 500) is far from the bullet at (384, 200), so it never grabs it.
		drag(500, 500, 500, 400);
		run(0.2);
		assertFalse(field(game, "m_bShooted"));
		assertEquals(200, bullet(game).y, 0);
	}

	@Test
	public void theShotGoesOppositeTheDrag() {
		GameScene game = playMode(2);
		float[][] drags = { { 284, 100 }, { 484, 100 }, { 484, 300 }, { 284, 300 } };
		for (float[] end : drags) {
			// A drag to (284, 100) should put the hole right of 384 and above 200: both signs are
			// flipped from the drag's offset.
			drag(384, 200, end[0], end[1]);
			// 1.6 s outlasts a flight, so each drag starts with the bullet at rest.
			run(1.6);
			CGPoint hole = ((CCSprite) field(game, "m_sprHole")).getPosition();
			assertEquals(Math.signum(384 - end[0]), Math.signum(hole.x - 384), 0);
			// Drags upward are clamped to a flat shot, which ends at once, a step below the sling.
			assertEquals(end[1] < 200 ? 1 : -1, Math.signum(hole.y - 200), 0);
		}
	}

	@Test
	public void aFlatShotEndsAtOnceAndTheNextShotFliesOn() {
		GameScene game = playMode(2);
		// A sideways drag at the bullet's height makes a flat shot, already over 0.1 s later.
		drag(384, 200, 184, 200);
		run(0.1);
		assertFalse(field(game, "m_bShooted"));
		assertEquals(384, bullet(game).x, 0);
		assertEquals(200, bullet(game).y, 0);
		shootUp();
		// 1.1 s is 33 ticks, short of a 46-tick flight, so this shot is still in the air.
		run(1.1);
		assertTrue(field(game, "m_bShooted"));
	}

	@Test
	public void walkersCrossAndHallZombiesGoBack() {
		GameScene game = playMode(2);
		// Every nextInt returns 1 whatever its bound, so each random choice in the round comes out
		// the same every run.
		ReflectionHelpers.setField(game, "rnd", new Random() {
			@Override
			public int nextInt(int bound) {
				return 1;
			}
		});
		run(8);
		List<Zombie> zombies = all(Zombie.class);
		assertEquals(1, zombies.size());
		Zombie walker = zombies.get(0);
		// With the random source fixed, the one zombie spawned in 8 s is a walker, type 0.
		assertEquals(0, walker.m_nType);
		assertTrue(walker.getPosition().x > 0);
		// 2.8 a tick from x -96: off the screen after 310 ticks, past x 1632 after 618.
		run(500 * TICK);
		assertTrue(all(Zombie.class).contains(walker));
		run(100 * TICK);
		assertFalse(all(Zombie.class).contains(walker));

		// A hall zombie placed at (480, 440) is still there after 200 ticks and gone 30 ticks
		// later.
		Zombie hall = zombie(game, 1, 480, 440);
		run(200 * TICK);
		assertTrue(all(Zombie.class).contains(hall));
		run(1);
		assertFalse(all(Zombie.class).contains(hall));
	}

	@Test
	public void zombiesComeFasterWithTheLevelDownTo120Ticks() {
		GameScene game = playMode(2);
		// At level 0 the first zombie arrives between 190 and 205 ticks after playMode returns.
		run(190 * TICK);
		assertTrue(all(Zombie.class).isEmpty());
		run(15 * TICK);
		assertFalse(all(Zombie.class).isEmpty());

		controller.pause().stop().destroy();
		startGame();
		game = playMode(2);
		// A higher level shortens the wait: at level 12 a zombie has come within 125 ticks.
		SlingShotZombie.g_nLevel = 12;
		run(125 * TICK);
		assertFalse(all(Zombie.class).isEmpty());
	}

	@Test
	public void aWalkerScoresEachHitAndDiesOnTheThird() {
		GameScene game = playMode(2);
		Zombie walker = zombie(game, 0, 0, 420);
		for (int hit = 1; hit <= 3; hit++) {
			// The walker steps 2.8 a tick, 46 ticks of the shot's flight.
			walker.setPosition(384 - 2.8f * 46, 420);
			shootUp();
			run(45 * TICK);
			// Each hit adds 10, so the score reads 10, 20 and 30 over the three passes.
			assertEquals(10 * hit, SlingShotZombie.g_nScore);
			assertEquals(hit, walker.m_nHitCount);
			assertFalse(((CCSprite) field(game, "m_sprHole")).getVisible());
		}
		assertTrue(walker.m_bDied);
		List<CCLabel> labels = all(CCLabel.class);
		// The newest label is the score popup for the killing hit.
		assertEquals("+10", text(labels.get(labels.size() - 1)));
		// The death sound plays within 0.2 s, but the body stays until somewhere between 0.2 and
		// 0.7 s.
		run(0.2);
		assertTrue(this.<List<Integer>>sound("effectsPlayed").contains(R.raw.zombie_die));
		assertTrue(all(Zombie.class).contains(walker));
		run(0.5);
		assertFalse(all(Zombie.class).contains(walker));
		assertEquals(3, all(CCLabel.class).size());
	}

	@Test
	public void aMissLeavesAHoleThatFades() {
		GameScene game = playMode(2);
		shootUp();
		run(45 * TICK);
		CCSprite hole = field(game, "m_sprHole");
		assertTrue(hole.getVisible());
		// The hole marks where the shot ended, y 445 within 2 points, and nothing was scored.
		assertEquals(445, hole.getPosition().y, 2);
		assertEquals(0, SlingShotZombie.g_nScore);
		run(90 * TICK);
		assertFalse(hole.getVisible());
	}

	@Test
	public void aHallZombieHitGivesRocketsUntilTheyRunOut() {
		GameScene game = playMode(2);
		// Hitting a hall zombie switches the sling to rockets, with 5 shots and 30 points.
		zombie(game, 1, 384, 420);
		shootUp();
		run(45 * TICK);
		assertTrue(field(game, "m_bChangedRocket"));
		assertEquals(5, (int) field(game, "m_nRocketCount"));
		assertTrue(((CCSprite) field(game, "m_sprRocketTick")).getVisible());
		assertEquals(30, SlingShotZombie.g_nScore);

		// The walker keeps walking while the rocket flies to where it was aimed.
		Zombie target = zombie(game, 0, 300, 500);
		// Only one rocket is left, so this shot spends the last and the sling turns back
		// afterwards.
		ReflectionHelpers.setField(game, "m_nRocketCount", 1);
		drag(384, 200, 384, 150);
		assertTrue(this.<List<Integer>>sound("effectsPlayed").contains(R.raw.e_shoot));
		assertEquals(0, (int) field(game, "m_nRocketCount"));
		run(1.5);
		assertEquals(1, target.m_nHitCount);
		assertFalse(field(game, "m_bChangedRocket"));
		assertFalse(((CCSprite) field(game, "m_sprRocketTick")).getVisible());
	}

	@Test
	public void theFlightStopsAtTwiceTheApexTickAndShrinks() {
		BallEngine engine = new BallEngine();
		// Straight up at a speed of 150 / 2.7, about 55.6; the loop stops at 500 updates in case
		// the state never reaches WORLD_STOP.
		engine.InitWorld_From_Angle(90, 150 / 2.7, 0, 0, 0, 1);
		int ticks = 0, apex = 0;
		float top = 0;
		while (engine.get_State() != BallEngine.WorldState.WORLD_STOP && ticks < 500) {
			engine.UpdateWorld();
			ticks++;
			if (engine.get_Sy() > top) {
				top = engine.get_Sy();
				apex = ticks;
			}
		}
		// A straight-up flight lands back at x 0 and ends about twice as many ticks after launch
		// as it took to reach the top.
		assertEquals(2 * apex, ticks, 2);
		assertEquals(0, engine.get_Sx(), 1e-4);
		assertTrue(engine.get_Radius() < 0.1 && engine.get_Radius() > 0.09);

		BallEngine steep = new BallEngine();
		// An angle of 200 behaves as 180, a flat shot, and like it stops after one update.
		steep.InitWorld_From_Angle(200, 37, 0, 0, 0, 1);
		BallEngine flat = new BallEngine();
		flat.InitWorld_From_Angle(180, 37, 0, 0, 0, 1);
		steep.UpdateWorld();
		flat.UpdateWorld();
		assertEquals(flat.get_Sx(), steep.get_Sx(), 0);
		assertEquals(flat.get_Sy(), steep.get_Sy(), 0);
		assertEquals(BallEngine.WorldState.WORLD_STOP, flat.get_State());
		BallEngine low = new BallEngine();
		// A negative angle is kept: after one update the ball is right of and below the start,
		// with its radius down to 0.95.
		low.InitWorld_From_Angle(-30, 37, 0, 0, 0, 1);
		low.UpdateWorld();
		assertTrue(low.get_Sx() > 0 && low.get_Sy() < 0);
		assertEquals(0.95f, low.get_Radius(), 1e-6);
	}

	@Test
	public void theHitBoxEndsAtTheDistanceLimit() {
		GameScene game = playMode(2);
		Zombie near = zombie(game, 0, 384, 500);
		// Stops the walk so the zombie stays where the test put it.
		near.unscheduleAllSelectors();
		CCSprite bullet = field(game, "m_sprBullet");
		// The box runs from y 400 to 600; a bullet 150 above its foot hits at distance 0 only.
		bullet.setPosition(384, 550);
		near.m_nDistance = 1;
		// checkZombieAndBullet is private and returns whether it found a hit.
		assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(game, "checkZombieAndBullet"));
		near.m_nDistance = 0;
		assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(game, "checkZombieAndBullet"));
		// 61 points right of the zombie's x is outside the box even at a height inside it.
		bullet.setPosition(384 + 61, 450);
		assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(game, "checkZombieAndBullet"));
	}

	@Test
	public void aHitScoresFiveTimesDistanceTimesHitsPlusTen() {
		GameScene game = playMode(2);
		Zombie far = zombie(game, 0, 384, 500);
		far.unscheduleAllSelectors();
		// At distance 2 the first hit scores 5 * 2 * 1 + 10 = 20 and the second 5 * 2 * 2 + 10 =
		// 30, 50 in all.
		far.m_nDistance = 2;
		((CCSprite) field(game, "m_sprBullet")).setPosition(384, 450);
		ReflectionHelpers.callInstanceMethod(game, "checkZombieAndBullet");
		assertEquals(20, SlingShotZombie.g_nScore);
		ReflectionHelpers.callInstanceMethod(game, "checkZombieAndBullet");
		assertEquals(50, SlingShotZombie.g_nScore);
	}
}
