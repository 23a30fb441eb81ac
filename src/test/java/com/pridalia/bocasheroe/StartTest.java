/*
 * Checks that the logo stays up between 2.9 and 3.1 s, then the title plays looping background
 * music at full volume.
 */
package com.pridalia.bocasheroe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridalia.bocasheroe.scene.LogoScene;
import com.pridalia.bocasheroe.scene.TitleScene;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void showsTheLogoThenTheTitleWithItsMusic() {
		assertTrue(layer() instanceof LogoScene);
		// The sound manager exists as soon as the activity is set up.
		assertTrue(SoundManager.sharedSoundManager() != null);
		run(2.9);
		assertTrue(layer() instanceof LogoScene);
		run(0.2);
		assertTrue(layer() instanceof TitleScene);
		assertEquals((Integer) R.raw.bgm, sound("music"));
		assertTrue(this.<Boolean>sound("loop"));
		assertEquals(1f, this.<Float>sound("volume"), 0);
		assertEquals("SlingShot Zombie", controller.get().getString(R.string.app_name));
	}
}
