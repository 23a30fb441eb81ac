/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** The inner action over the same time, eased out with a small overshoot. */
public class CCEaseBackOut extends CCAction {
	private final CCAction inner;

	public static CCEaseBackOut action(CCAction action) {
		return new CCEaseBackOut(action);
	}

	private CCEaseBackOut(CCAction action) {
		super(action.getDuration());
		inner = action;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	public void update(float t) {
		float overshoot = 1.70158f;
		t = t - 1;
		inner.update(t * t * ((overshoot + 1) * t + overshoot) + 1);
	}
}
