/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/** The director runs the scene inside at once; no fade is drawn. */
public class CCFadeTransition extends CCScene {
	public final CCScene inScene;

	private CCFadeTransition(CCScene scene) {
		inScene = scene;
	}

	/**
	 * The duration is ignored.
	 */
	public static CCFadeTransition transition(float duration, CCScene scene) {
		return new CCFadeTransition(scene);
	}
}
