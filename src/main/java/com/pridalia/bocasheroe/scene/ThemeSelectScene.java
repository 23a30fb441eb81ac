/*
 * Lists the themes for the mode chosen in GameModeScene and starts that mode. The constructor
 * stores the mode, and init draws one button per theme and locks those past the available count.
 * onClickTheme records the picked theme in SlingShotZombie.g_nSelectedTheme, then fades over 0.7
 * seconds into GameScene with the stored mode.
 */
package com.pridalia.bocasheroe.scene;

import com.pridalia.bocashero.GrowButton;
import com.pridalia.bocashero.MyScene;
import com.pridalia.bocasheroe.SlingShotZombie;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class ThemeSelectScene extends MyScene {
	private int m_nMode;
	
	public static CCScene scene(int nMode) {
		CCScene scene = CCScene.node();
		ThemeSelectScene layer = new ThemeSelectScene(nMode);
		scene.addChild(layer);
		return scene;
	}
	
	public ThemeSelectScene(int nMode) {
		m_nMode = nMode;
		init();
	}
	
	protected void init() {
		super.init();
		
		CCSprite sprBg;
		sprBg = CCSprite.sprite("img/bg/theme_bg-ipad.png");
		addChild(sprBg);
		sprBg.setPosition(384, 512);
		
		// One button per theme; the tag i identifies the theme in onClickTheme.
		for (int i = 0; i < SlingShotZombie.THEME_COUNT; i++) {
			GrowButton btnTheme = GrowButton.buttonWithSpriteFileName("img/btn/theme"+(i+1)+"-ipad.png", "img/btn/theme"+(i+1)+"-ipad.png", "img/btn/theme"+(i+1)+"_lock-ipad.png", this, "onClickTheme", i);
			addChild(btnTheme);
			// Buttons sit 307.2 points apart from x=264.
			btnTheme.setPosition(264.0f + i * 128 * 2.4f, 512);
			
			// Indices from the available count upward are disabled: with 2 available, themes 0 and
			// 1 stay enabled and 2 onward are locked.
			if (SlingShotZombie.g_nAvailableThemeCount <= i) {
				btnTheme.setIsEnable(false);
			}
		}
		
	}
	
	public void onClickTheme(Object sender) {
		SlingShotZombie.g_nSelectedTheme = ((CCMenuItemImage)sender).getTag();
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, GameScene.scene(m_nMode)));
	}
}
