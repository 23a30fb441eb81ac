/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** An action over a duration: each frame's step moves it on, update(t) shows it at t in 0..1. */
public abstract class CCAction {
	protected final float duration;
	protected CCNode target;
	private float elapsed;
	private boolean stepped;

	protected CCAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	public void start(CCNode target) {
		this.target = target;
		elapsed = 0;
		stepped = false;
	}

	public void step(float dt) {
		// Unlike cocos2d, the first step's dt counts too.
		elapsed += dt;
		stepped = true;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	public boolean isDone() {
		return stepped && elapsed >= duration;
	}

	public abstract void update(float t);
}
