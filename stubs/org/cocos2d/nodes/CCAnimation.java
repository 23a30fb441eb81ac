/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
	public final List<CCTexture2D> frames = new ArrayList<CCTexture2D>();

	public static CCAnimation animation(String name) {
		// The name is ignored here, unlike the library, which keeps it.
		return new CCAnimation();
	}

	public void addFrame(String path) {
		frames.add(CCSprite.load(path));
	}
}
