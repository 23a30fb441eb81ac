/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

/** Shows the animation's frames evenly over the duration. */
public class CCAnimate extends CCAction {
	private final CCAnimation animation;
	private final boolean restore;
	private CCTexture2D original;

	public static CCAnimate action(float duration, CCAnimation animation, boolean restore) {
		return new CCAnimate(duration, animation, restore);
	}

	private CCAnimate(float duration, CCAnimation animation, boolean restore) {
		super(duration);
		this.animation = animation;
		this.restore = restore;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		original = ((CCSprite) target).getTexture();
	}

	@Override
	public void update(float t) {
		int n = animation.frames.size();
		CCSprite sprite = (CCSprite) target;
		if (t >= 1 && restore) sprite.setTexture(original);
		else sprite.setTexture(animation.frames.get(Math.min(n - 1, (int) (t * n))));
	}
}
