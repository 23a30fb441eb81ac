/*
 * Builds the title screen: init starts the background music, places the menu background, then adds
 * a Play button. That button fades over 0.7 seconds to GameModeScene, whose scene() shows an
 * interstitial ad first.
 */
package com.pridalia.bocasheroe.scene;

import com.pridalia.bocashero.GrowButton;
import com.pridalia.bocashero.MyScene;
import com.pridalia.bocasheroe.R;
import com.pridalia.bocasheroe.SoundManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class TitleScene extends MyScene {
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		TitleScene layer = new TitleScene();
		scene.addChild(layer);
		return scene;
	}
	
	public TitleScene() {
		init();
	}
	
	/**
	 * Images come before the menu, so the button, added later, is drawn above the background.
	 */
	@Override
	protected void init() {
		super.init();
		
		// play BGM(background music)
		SoundManager.sharedSoundManager().playBGM(R.raw.bgm, true);
		
		// initialize images
		initImages();
		
		// initialize menu
		initMenu();
	}
	
	private void initImages() {
		CCSprite spTitle = CCSprite.sprite("img/bg/mainmenu_bg-ipad.png");
		spTitle.setPosition(384, 512);
		addChild(spTitle);
	}
	
	private void initMenu() {
		GrowButton btnPlay = GrowButton.buttonWithSpriteFileName("img/btn/btnPlay-ipad.png", "img/btn/btnPlay-ipad.png", this, "onPlay");
		addChild(btnPlay);
		btnPlay.setPosition(384, 280);
		
		// the multiplayer button is created but not added to the layer
		GrowButton btnMultiplayer = GrowButton.buttonWithSpriteFileName("img/btn/btnMultiplayer-ipad.png", "img/btn/btnMultiplayer-ipad.png", this, "onMultiplayer");
		btnMultiplayer.setPosition(384, 140);
	}
	
	public void onPlay(Object sender) {
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, GameModeScene.scene()));
	}
	
	public void onMultiplayer(Object sender) {
	}
}
