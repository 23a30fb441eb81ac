/*
 * Builds the failed-level screen. On construction it calls the activity's revmob() and adds a
 * background, a back button, a replay button and a yellow score label taken from
 * SlingShotZombie.g_nScore. Both button handlers replace the running scene after a 0.7 s fade:
 * back goes to GameModeScene, and replay goes to a new GameScene in the current shared scene's
 * game mode.
 */
package com.pridalia.bocasheroe.scene.game;

import com.pridalia.bocashero.GrowButton;
import com.pridalia.bocashero.MyScene;
import com.pridalia.bocasheroe.SlingShotZombie;
import com.pridalia.bocasheroe.scene.GameModeScene;
import com.pridalia.bocasheroe.scene.GameScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

public class GameOverLayer extends MyScene{
	public GameOverLayer(){
		init();
	}
	
	@Override
	protected void init(){
		// The director's activity must be a SlingShotZombie, or this cast throws
		// ClassCastException.
		SlingShotZombie activity = (SlingShotZombie)CCDirector.sharedDirector().getActivity();
		activity.revmob();
		
		
		CCSprite sprBg = CCSprite.sprite("img/bg/failed_bg-ipad.png");
		sprBg.setPosition(384, 512);
		this.addChild(sprBg);
		
		GrowButton btnBack = GrowButton.buttonWithSpriteFileName("img/btn/btnBack-ipad.png", "img/btn/btnBack-ipad.png",
				this, "onBack");
		this.addChild(btnBack);
		// 100*2.4f gives x = 240, and 180*2 gives y = 360.
		btnBack.setPosition(100*2.4f, 180*2);
		
		GrowButton btnReplay = GrowButton.buttonWithSpriteFileName("img/btn/btnReplay-ipad.png",
				"img/btn/btnReplay-ipad.png", this, "onReplay");
		btnReplay.setPosition(264*2, 180*2);
		this.addChild(btnReplay);
		
		// The score is read once here, so the label does not follow later changes to g_nScore.
		CCLabel lblScore = CCLabel.makeLabel("Score " + SlingShotZombie.g_nScore, "Marker felt", 22*2);
		lblScore.setPosition(192*2, 260*2);
		lblScore.setColor(ccColor3B.ccYELLOW);
		this.addChild(lblScore);
	}
	
	public void onBack(Object sender) {
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, GameModeScene.scene()));
	}
	
	/**
	 * m_nGameMode is read from the shared GameScene before the new scene is built, so a replay
	 * keeps the current mode, and g_nLevel is not touched.
	 */
	public void onReplay(Object sender){
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, GameScene.scene(GameScene.sharedInstance().m_nGameMode)));
	}


}
