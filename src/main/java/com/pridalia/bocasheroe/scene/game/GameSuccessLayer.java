/*
 * Builds the level-cleared screen the same way as the failed screen: it calls revmob() on the
 * activity and adds a background, a back button, a next-level button and a yellow score label.
 * Back fades to GameModeScene. Next-level raises the shared SlingShotZombie.g_nLevel and then
 * fades into a new GameScene built with the current shared scene's game mode.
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

public class GameSuccessLayer extends MyScene{
	
	
	public GameSuccessLayer(){
		init();
	}
	
	@Override
	protected void init(){
		SlingShotZombie activity = (SlingShotZombie)CCDirector.sharedDirector().getActivity();
		activity.revmob();
		
		CCSprite sprBg = CCSprite.sprite("img/bg/success_bg-ipad.png");
		this.addChild(sprBg);
		sprBg.setPosition(384, 512);
		
		GrowButton btnBack = GrowButton.buttonWithSpriteFileName("img/btn/btnBack-ipad.png", "img/btn/btnBack-ipad.png",
				this, "onBack");
		this.addChild(btnBack);
		btnBack.setPosition(100*2.4f, 180*2);
		
		GrowButton btnNextLevel = GrowButton.buttonWithSpriteFileName("img/btn/btnNextLevel-ipad.png",
				"img/btn/btnNextLevel-ipad.png", this, "onNextLevel");
		this.addChild(btnNextLevel);
		// 205*2.4f gives x = 492, on the same row (y = 360) as the back button at x = 240.
		btnNextLevel.setPosition(205*2.4f, 180*2);
		
		// The score is a snapshot taken when this layer is built.
		CCLabel lblScore = CCLabel.makeLabel("Score " + SlingShotZombie.g_nScore, "Marker felt", 22*2);
		this.addChild(lblScore);
		lblScore.setPosition(192*2, 260*2);
		lblScore.setColor(ccColor3B.ccYELLOW);
	}
	
	public void onBack(Object sender) {
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, GameModeScene.scene()));
	}
	
	public void onNextLevel(Object sender){
		// The increment comes before GameScene.scene() runs so that the new scene sees the raised
		// level, and each tap raises it once more.
		SlingShotZombie.g_nLevel ++;
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, GameScene.scene(GameScene.sharedInstance().m_nGameMode)));
	}

}
