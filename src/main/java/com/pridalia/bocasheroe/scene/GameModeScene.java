/*
 * Shows the game mode menu. scene() displays an AppLovin interstitial ad before building the
 * layer, and init resets the level to 0, calls the activity's revmob, then lays out a background
 * and four buttons. Three buttons fade over 0.7 seconds into theme selection with a mode number: 0
 * for Classic, 1 for Time Race and 2 for Practice. ThemeSelectScene later passes that number to
 * GameScene, and the fourth button returns to the title.
 */
package com.pridalia.bocasheroe.scene;

import com.applovin.adview.AppLovinInterstitialAd;
import com.pridalia.bocashero.GrowButton;
import com.pridalia.bocashero.MyScene;
import com.pridalia.bocasheroe.SlingShotZombie;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class GameModeScene extends MyScene {
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		
		AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());
		GameModeScene layer = new GameModeScene();
		scene.addChild(layer);
		return scene;
	}
	
	public GameModeScene() {
		init();
	}
	
	protected void init() {
		super.init();
		
		SlingShotZombie.g_nLevel = 0;
		
		// The cast requires the director's activity to be a SlingShotZombie; any other activity
		// throws ClassCastException.
		SlingShotZombie activity = (SlingShotZombie)CCDirector.sharedDirector().getActivity();
		activity.revmob();
		
		CCSprite sprBg;
		sprBg = CCSprite.sprite("img/bg/mainmenu_bg-ipad.png");
		addChild(sprBg);
		sprBg.setPosition(384, 512);
		
		// Buttons are stacked about 107 points apart, from y=512 down to 192, all centered at
		// x=384.
		GrowButton btnClassic = GrowButton.buttonWithSpriteFileName("img/btn/btnClassic-ipad.png", "img/btn/btnClassic-ipad.png", this, "onClassic");
		addChild(btnClassic);
		btnClassic.setPosition(384, 512);
		GrowButton btnTimeRace = GrowButton.buttonWithSpriteFileName("img/btn/btnTimeRace-ipad.png", "img/btn/btnTimeRace-ipad.png", this, "onTimeRace");
		addChild(btnTimeRace);
		btnTimeRace.setPosition(384, 405);
		GrowButton btnPractice = GrowButton.buttonWithSpriteFileName("img/btn/btnPractice-ipad.png", "img/btn/btnPractice-ipad.png", this, "onPractice");
		addChild(btnPractice);
		btnPractice.setPosition(384, 298);
		GrowButton btnMenu = GrowButton.buttonWithSpriteFileName("img/btn/btnMenu-ipad.png", "img/btn/btnMenu-ipad.png", this, "onMenu");
		addChild(btnMenu);
		btnMenu.setPosition(384, 192);
	}
	
	public void onClassic(Object sender) {
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, ThemeSelectScene.scene(0)));
	}
	
	public void onTimeRace(Object sender) {
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, ThemeSelectScene.scene(1)));
	}
	
	public void onPractice(Object sender) {
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, ThemeSelectScene.scene(2)));
	}
	
	public void onMenu(Object sender) {
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, TitleScene.scene()));
	}
}
