/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.sound;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Plays nothing: remembers what it is asked to play, and at what music volume. */
public class SoundEngine {
	private static final SoundEngine sharedEngine = new SoundEngine();

	private final Set<Integer> sounds = new LinkedHashSet<Integer>();
	private final Set<Integer> effects = new LinkedHashSet<Integer>();
	private final List<Integer> effectsPlayed = new ArrayList<Integer>();
	private Integer music;
	private boolean loop;
	private float volume = 1;
	private boolean muted;

	public static SoundEngine sharedEngine() {
		return sharedEngine;
	}

	public void preloadSound(Context context, int id) {
		sounds.add(id);
	}

	public void preloadEffect(Context context, int id) {
		effects.add(id);
	}

	public void playSound(Context context, int id, boolean loop) {
		music = id;
		this.loop = loop;
	}

	public void playEffect(Context context, int id) {
		effectsPlayed.add(id);
	}

	public void setSoundVolume(float volume) {
		this.volume = volume;
	}

	public void unmute() {
		muted = false;
	}

	public void realesAllEffects() {
		effects.clear();
		effectsPlayed.clear();
	}

	public void realesAllSounds() {
		sounds.clear();
		music = null;
	}
}
