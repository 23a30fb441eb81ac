/*
 * Animated enemy sprite whose behaviour depends on the type code given to initType. Type 0 walks
 * right in a looping 4-frame animation, type 1 plays a 3-frame animation once and then plays it
 * backwards after 210 ticks, and type 2 crawls down the screen while growing and ends the game
 * near the bottom. initType must be called after construction, because it starts the animation and
 * schedules onTime every 1/30 s. When m_bDied is true, the next onTime call plays a sound, stops
 * everything and runs the death handling for the type.
 */
package com.pridalia.bocasheroe.scene.game;

import com.pridalia.bocasheroe.R;
import com.pridalia.bocasheroe.SlingShotZombie;
import com.pridalia.bocasheroe.SoundManager;
import com.pridalia.bocasheroe.scene.GameScene;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Zombie extends CCSprite{
	/**
	 * onTime checks this after its movement step and, when it is true, runs the death handling.
	 */
	public boolean m_bDied;
	public int m_nDistance;
	public int m_nType;
	public int m_nHitCount;
	public int m_nWorkType;
	
	protected final int SCREEN_WIDTH = 1536;
	protected final int SCREEN_HEIGHT = 2048;
	
	/**
	 * Counts onTime calls since initType, and only type 1 reads it.
	 */
	private int m_nTick;
	
	public Zombie(String filepath){
		super(filepath);
	}
	
	/**
	 * WorkType picks the image folder and file prefix. For example, WorkType 2 with type 0 loads
	 * img/Zombie/Zombie2/work_2_zombie1-ipad.png as the first frame. A type other than 0, 1 or 2
	 * gets no animation but is still scheduled.
	 */
	public void initType(int nType, int WorkType){
		m_bDied = false;
		m_nTick = 0;
		m_nType = nType;
		m_nWorkType = WorkType;
		m_nHitCount = 0;
		
		CCAnimation animation = CCAnimation.animation("1");
		if(m_nType == 0){
			String sz;
			for (int i=0; i<4; i++){
				sz = "img/Zombie/Zombie" + WorkType + "/work_" + WorkType + "_zombie" + (i+1) + "-ipad.png";
				animation.addFrame(sz);
			}
			
			// Four frames over 1 s, repeated forever.
			CCAnimate action = CCAnimate.action(1, animation, false);
			runAction(CCRepeatForever.action(action));
		}else if(m_nType == 1){
			String sz;
			for(int i=0; i<3; i++){
				sz = "img/Zombie/Zombie" + WorkType + "/work_" + WorkType + "_hall" + (i+1) + "-ipad.png";
				animation.addFrame(sz);
			}
			
			CCAnimate action = CCAnimate.action(0.5f, animation, false);
			// Played once without repeating, so the sprite holds the last frame until onTime plays
			// the frames in reverse.
			runAction(action);
		}else if(m_nType == 2){
			String sz;
			for (int i=0; i<31; i++){
				sz  = "" + (i+1);
				// Left-pads the frame number to four digits, so 7 becomes 0007.
				while (sz.length() < 4){
					sz = "0" + sz;
				}
				sz = "img/other zombie/zombie_craw_" + WorkType + "/work_" + WorkType + "_zombie_crawl" + sz + "-ipad.png";
				animation.addFrame(sz);
			}
			
			CCAnimate action = CCAnimate.action(0.6f, animation, false);
			runAction(CCRepeatForever.action(action));
		}

		// onTime runs at the game loop's 1/30 s, and the tick counts below count these calls.
		this.schedule("onTime", 1.0f/30.0f);
	}
	
	public void onTime(float delta){
		m_nTick++;
		if (m_nType == 0){
			// For any g_nLevel of 0 or more the formula already gives at least 1.44, so the clamp
			// fixes the speed at 1.4 and each call moves the sprite 2.8 units right.
			float fSpeed = 1.44f + 0.36f * SlingShotZombie.g_nLevel;
			if (fSpeed > 1.4f) fSpeed = 1.4f;
    		this.setPosition(this.getPosition().x + fSpeed*2, this.getPosition().y);
			// 1632 is 96 past SCREEN_WIDTH, and a sprite that gets there removes itself without
			// dying.
			if(this.getPosition().x > 1632) {
				this.unscheduleAllSelectors();
				onRemove(null);
			}
		}else if(m_nType == 1){
			// 210 ticks at 1/30 s is about 7 s. Unscheduling first stops further ticks, so the
			// reverse animation is built only once.
			if (m_nTick == 210){
				this.unscheduleAllSelectors();
				
				CCAnimation animation = CCAnimation.animation("2");
				String sz;
				for(int i = 2; i>=0; i--){
					sz = "img/Zombie/Zombie" + m_nWorkType + "/work_" + m_nWorkType + "_hall" + (i+1) + "-ipad.png";
					animation.addFrame(sz);
				}
				
				CCAnimate action = CCAnimate.action(0.5f, animation, false);
				// After the reversed frames play, CCCallFuncN calls the Object overload of
				// onRemove with this node.
				runAction(CCSequence.actions(action, CCCallFuncN.action(this, "onRemove")));
			} 
		}else if(m_nType == 2){
			// Level 0 gives 0.6 and level 1 gives 0.9, and level 2 or higher is clamped to 1.0 per
			// call.
			float fSpeed = 0.6f + 0.3f * SlingShotZombie.g_nLevel;
			if (fSpeed > 1f) fSpeed = 1f;
			
			// At speed 1 the scale rises by 0.5 over 150 calls (5 s) while the sprite moves down
			// 150 units.
			this.setScaleX(this.getScaleX() + 0.5f*fSpeed/150);
			this.setScaleY(this.getScaleY() + 0.5f*fSpeed/150);
			
			this.setPosition(this.getPosition().x, this.getPosition().y - fSpeed);
			// Below y = 20 the global game-over flag is set and the shared GameScene shows its
			// game-over screen before this sprite removes itself.
			if (this.getPosition().y < 20){
				SlingShotZombie.g_bGameOver = true;
				GameScene.sharedInstance().showGameOver();
				this.unscheduleAllSelectors();
				onRemove(null);
			}
		}
		//Died Processing
		if(m_bDied == true){
			SoundManager.sharedSoundManager().playEffect(R.raw.zombie_die);
			stopAllActions();
			this.unscheduleAllSelectors();
			
			if(m_nType == 0){
				// Type 0 takes its fifth still frame from the texture of a throwaway sprite and is
				// removed 0.5 s later through the float overload of onRemove.
				setTexture(CCSprite.sprite("img/Zombie/Zombie" + m_nWorkType + "/work_" + m_nWorkType + "_zombie5-ipad.png").getTexture() );
				this.schedule("onRemove", 0.5f);				
				makeBloodEffect(getPosition());
			}else{
				if(m_nType == 1){
					CCAnimation animation = CCAnimation.animation("3");
					String sz;
					for(int i=2; i>=0; i--){
						sz = "img/Zombie/Zombie" + m_nWorkType + "/work_" + m_nWorkType + "_hall" + (i+1) + "-ipad.png";
						animation.addFrame(sz);
					}
					
					CCAnimate action = CCAnimate.action(0.5f, animation, false);
					runAction(CCSequence.actions(action, CCCallFuncN.action(this, "onRemove")));
				}else{
					if(m_nType == 2){
						// Type 2 is removed at once, with no death animation.
						this.onRemove(null);
						makeBloodEffect(getPosition());
					}
				}
			}
		}
	}
	
	private void makeBloodEffect(CGPoint ptPos){
	}
	
	/**
	 * Target for CCCallFuncN and for direct calls with null. It unschedules first so that a
	 * pending timer cannot fire again.
	 */
	public void onRemove(Object sender) {
		this.unscheduleAllSelectors();
		// Passing true also stops the node's actions.
		this.removeFromParentAndCleanup(true);
	}
	
	/**
	 * Overload reached by schedule("onRemove", 0.5f), which passes the elapsed time as a float.
	 */
	public void onRemove(float delay) {
		this.unscheduleAllSelectors();
		this.removeFromParentAndCleanup(true);
	}

}
