/*
 * Shows a logo splash for three seconds, then fades over half a second to the title scene.
 * logoTimer unschedules itself before switching scenes, so it runs only once.
 */
package com.pridalia.bocasheroe.scene;

import com.pridalia.bocashero.MyScene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class LogoScene extends MyScene {
	private final float LOGO_LAYER_DURATION = 0.5f;
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		LogoScene layer = new LogoScene();
		scene.addChild(layer);
		return scene;
	}
	
	public LogoScene() {
		init();
	}
	
	protected void init() {
		super.init();
		
		CCSprite spBG = CCSprite.sprite("img/bg/logo-ipad.png");
		spBG.setPosition(384, 512);
		addChild(spBG);
		
		schedule("logoTimer", 3.0f);
	}
	
	public void logoTimer(float f) {
		// Without this, the scheduler would call logoTimer again every three seconds.
		unschedule("logoTimer");
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(LOGO_LAYER_DURATION, TitleScene.scene()));
	}
	
}
