/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** Calls the target's selector(Object) with the node that runs it. */
public class CCCallFuncN extends CCAction {
	private final Object callee;
	private final String selector;

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	private CCCallFuncN(Object target, String selector) {
		super(0);
		callee = target;
		this.selector = selector;
	}

	@Override
	public void update(float t) {
		CCNode.perform(callee, selector, Object.class, target);
	}
}
