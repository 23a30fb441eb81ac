/*
 * Pause overlay with all of its setup in the constructor. It calls revmob() on the activity, then
 * places three buttons in one column at x = 384: resume at y = 554, replay at 469 and menu at 384,
 * each 85 units apart. Resume only removes this layer from its parent, so whatever it sits over
 * stays as it was. Replay and menu replace the whole running scene after a 0.7 s fade.
 */
package com.pridalia.bocasheroe.scene.game;

import com.pridalia.bocashero.GrowButton;
import com.pridalia.bocashero.MyScene;
import com.pridalia.bocasheroe.SlingShotZombie;
import com.pridalia.bocasheroe.scene.GameScene;
import com.pridalia.bocasheroe.scene.TitleScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class PauseLayer extends MyScene{
	public PauseLayer(){
		SlingShotZombie activity = (SlingShotZombie)CCDirector.sharedDirector().getActivity();
		activity.revmob();
		
		CCSprite sprBg = CCSprite.sprite("img/bg/pause_bg-ipad.png");
		this.addChild(sprBg);
		sprBg.setPosition(384, 512);
		
		GrowButton btnResume = GrowButton.buttonWithSpriteFileName("img/btn/btnResume-ipad.png", "img/btn/btnResume-ipad.png",
				this, "onResume");
		this.addChild(btnResume);
		btnResume.setPosition(384, 554);
		
		GrowButton btnReplay = GrowButton.buttonWithSpriteFileName("img/btn/btnReplay-ipad.png", "img/btn/btnReplay-ipad.png",
				this, "onReplay");
		this.addChild(btnReplay);
		btnReplay.setPosition(384, 469);
		
		GrowButton btnMenu = GrowButton.buttonWithSpriteFileName("img/btn/btnMenu1-ipad.png", "img/btn/btnMenu1-ipad.png",
				this, "onMenu");
		this.addChild(btnMenu);
		btnMenu.setPosition(384, 384);
	}
	
	public void onResume(Object sender) {
		// Passing true also stops this node's actions and scheduled selectors, so the layer does
		// no further work after it is removed.
		removeFromParentAndCleanup(true);
	}
	
	public void onReplay(Object sender){
		// The game mode comes from the shared GameScene, so the restart uses the mode already in
		// play.
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, GameScene.scene(GameScene.sharedInstance().m_nGameMode)));
	}
	
	public void onMenu(Object sender){
		// Menu goes to TitleScene, unlike the back buttons on the result screens, which go to
		// GameModeScene.
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, TitleScene.scene()));
	}

}
