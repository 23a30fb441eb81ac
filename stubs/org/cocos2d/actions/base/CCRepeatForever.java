/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCAction inner;

	public static CCRepeatForever action(CCAction action) {
		return new CCRepeatForever(action);
	}

	private CCRepeatForever(CCAction action) {
		super(Float.POSITIVE_INFINITY);
		inner = action;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	public void step(float dt) {
		inner.step(dt);
		// Overrun time is dropped here, unlike cocos2d.
		if (inner.isDone()) inner.start(target);
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public void update(float t) {
	}
}
