/*
 * Base layer that stretches its content from a 768x1024 design size to the real window.
 */
package com.pridalia.bocashero;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class MyScene extends CCLayer {

	protected final String PATH_BG = "img/bg/";
	protected final String PATH_BTN = "img/btn/";

	protected final int SCREEN_WIDTH = 768;
	protected final int SCREEN_HEIGHT = 1024;

	protected void init() {
		CGSize winSize = CCDirector.sharedDirector().winSize();

		// A 1536x2048 window gives 2.0 on both axes, and other aspect ratios stretch unevenly.
		float scaleX = winSize.width / SCREEN_WIDTH;
		float scaleY = winSize.height / SCREEN_HEIGHT;
		setScaleX(scaleX);
		setScaleY(scaleY);

		// Scaling pivots on the bottom-left corner.
		setAnchorPoint(CGPoint.ccp(0, 0));
	}
}
