/*
 * Checks the music button, the settings saved in the setting preferences, and the volume across
 * pause, resume and destroy, reading the sound engine's fields. Turning the music off also
 * silences effects.
 */
package com.pridalia.bocasheroe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.pridalia.bocasheroe.scene.GameScene;

import java.util.List;
import java.util.Set;

import org.junit.Test;

public class SoundTest extends GameTestBase {
	private static float volume() {
		return sound("volume");
	}

	private static int shown(GameScene game) {
		// selectedIndex 1 shows music on, 0 shows it off.
		return field(field(game, "btnSound"), "selectedIndex");
	}

	private SharedPreferences setting() {
		return controller.get().getSharedPreferences("setting", 0);
	}

	@Test
	public void theMusicButtonTurnsTheMusicOffAndOn() {
		GameScene game = playMode(2);
		assertEquals(1, shown(game));
		// (120, 50) is the music button near the bottom left.
		tap(120, 50);
		assertEquals(0, volume(), 0);
		assertEquals(0, shown(game));
		assertEquals(0, setting().getInt("m_bBGM", 1));
		drag(384, 200, 384, 100);
		assertFalse(this.<List<Integer>>sound("effectsPlayed").contains(R.raw.slingsho_streched));
		// 1.6 s lets the shot land before the next drag.
		run(1.6);
		tap(120, 50);
		assertEquals(1, volume(), 0);
		assertEquals(1, shown(game));
		drag(384, 200, 384, 100);
		assertTrue(this.<List<Integer>>sound("effectsPlayed").contains(R.raw.slingsho_streched));
	}

	@Test
	public void theSettingsOutliveTheActivity() {
		playMode(2);
		tap(120, 50);
		SlingShotZombie.g_nAvailableThemeCount = 2;
		controller.pause().stop().destroy();
		assertEquals(2, setting().getInt("g_nAvailableThemeCount", 1));
		// The statics are set against the saved values, so the new launch must read them back from
		// preferences.
		SlingShotZombie.m_bBGM = 1;
		SlingShotZombie.g_nAvailableThemeCount = 1;

		startGame();
		assertEquals(0, SlingShotZombie.m_bBGM);
		assertEquals(0, SlingShotZombie.m_bEffect);
		assertEquals(2, SlingShotZombie.g_nAvailableThemeCount);
		assertEquals(0, volume(), 0);
		assertEquals(0, shown(playMode(2)));
		assertEquals(0, volume(), 0);
	}

	@Test
	public void leavingSilencesTheMusicAndComingBackRestoresIt() {
		run(3.1);
		// Pausing mutes the music and resuming restores full volume.
		controller.pause();
		assertEquals(0, volume(), 0);
		controller.resume();
		assertEquals(1, volume(), 0);
	}

	@Test
	public void destroyingReleasesTheSoundManager() {
		// Destroying the activity clears the sound manager, the loaded effects and the music.
		controller.pause().stop().destroy();
		assertNull(SoundManager.sharedSoundManager());
		assertTrue(this.<Set<Integer>>sound("effects").isEmpty());
		assertNull(sound("music"));
	}
}
