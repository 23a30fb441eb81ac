/*
 * Runs one round of a slingshot shooting game on a cocos2d layer. The constructor only schedules
 * initInfo, which builds the sprites and labels, resets the shared round flags and then schedules
 * onTime at 30 ticks per second. On each tick onTime updates the clock, spawns enemies, moves the
 * bullet along the BallEngine flight and decides win or loss. Touches drive each shot: pressing
 * the bullet charges it, dragging moves it, and releasing turns the drag into an angle and force
 * for the engine. Round state is shared with other classes through static fields of
 * SlingShotZombie and the static m_instance.
 */
package com.pridalia.bocasheroe.scene;

import android.view.MotionEvent;

import com.applovin.adview.AppLovinInterstitialAd;
import com.chartboost.sdk.Chartboost;
import com.pridalia.bocashero.GrowButton;
import com.pridalia.bocashero.MyScene;
import com.pridalia.bocasheroe.R;
import com.pridalia.bocasheroe.SlingShotZombie;
import com.pridalia.bocasheroe.SoundManager;
import com.pridalia.bocasheroe.engine.BallEngine;
import com.pridalia.bocasheroe.scene.game.GameOverLayer;
import com.pridalia.bocasheroe.scene.game.GameSuccessLayer;
import com.pridalia.bocasheroe.scene.game.PauseLayer;
import com.pridalia.bocasheroe.scene.game.Zombie;

import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class GameScene extends MyScene{

   /**
    * Set in initInfo rather than the constructor, so sharedInstance returns null until the first
    * scene has been set up, and afterwards the most recently set-up scene.
    */
   private static GameScene m_instance=null;
		
	private CGPoint m_ptGunPos;
	private CGPoint m_ptBulletPos;
	/**
	 * Resting bullet position; flight offsets, drag force and the snap-back all measure from this
	 * point.
	 */
	private CGPoint m_ptInitBulletPos;
	/**
	 * Holds the bullet's base x and y scale in a CGPoint so that the flight can multiply each one
	 * by the engine radius.
	 */
	private CGPoint m_ptInitBulletScale;
	
	private CCSprite m_sprGun;
	private CCSprite m_sprBullet;
	private CCSprite m_sprPathPoint;
	private CCSprite m_sprHole;
	
	private CCLabel m_lblScore;
	private CCLabel m_lblTime;
	private CCLabel m_lblTargetScore;
	private CCLabel m_lblAddingScore;
	
	/**
	 * Seconds shown on the clock: counts down from 90 in mode 0 and up from 0 in mode 1.
	 */
	private int m_nTime;
	private int m_nLevel;
	private int m_nTargetScore;
	
	private boolean m_bShootFail;
	/**
	 * Counts onTime calls; at 30 calls a second, every 30th tick marks one second.
	 */
	private int m_nTick;
	
	/**
	 * Flight trail stored as "x,y" strings, which draw splits and parses back into floats.
	 */
	private Vector<String> m_arrPathPoints;
	/**
	 * True from release until the flight ends; m_bCharged is true from a touch on the bullet until
	 * a release with positive force.
	 */
	private boolean m_bShooted;
	private boolean m_bCharged;
	
	/**
	 * Rocket shots left; set to five on entering rocket mode and lowered on each rocket release.
	 */
	private int m_nRocketCount;
	private CCSprite m_sprRocketTick;
	private boolean m_bChangedRocket;
		
	public int m_nGameMode; //0:original,1:unlimited,2:forever
	private CCMenuItemToggle btnSound;
	
	private BallEngine engine = new BallEngine();
	
	private Random rnd = new Random();

	/**
	 * Type of the enemy that getAnyEnemyPos last picked, read by ccTouchesEnded to adjust the
	 * rocket aim.
	 */
	private int m_nAimEnemyType;

		
	/**
	 * Setup waits 0.1 s for initInfo, so the sprite and label fields stay null until that call.
	 */
	public GameScene(int mode)
	{

	    init();
	
		m_nGameMode=mode;		

		schedule("initInfo",0.1f);	
	}
	
	public static CCScene scene(int mode){			

		CCScene scene=CCScene.node();		
		
		GameScene layer=new GameScene(mode);
				
		scene.addChild(layer);
			
		return scene;
	}
	
	public static GameScene sharedInstance(){

		return m_instance;
	}

	/**
	 * Unschedules itself first so the setup runs only once; the static score and end flags are
	 * reset because they outlive earlier rounds.
	 */
	public void initInfo(float dt){

		unschedule("initInfo");
		
		SlingShotZombie.g_bGameOver=false;
		SlingShotZombie.g_bGameSuccess=false;		
		
		m_instance=this;
		
		m_bShootFail=false;
		
	    this.setIsTouchEnabled(true);

		m_bCharged=false;
		
		m_bShooted=false;
		
		m_bChangedRocket=false;
		
		m_arrPathPoints=new Vector<String>();
		
		SlingShotZombie.g_nScore=0;
		// Mode 1 counts up from zero; mode 2 keeps 90, because onTime never changes it in that
		// mode and hides the label instead.
		m_nTime=90;			
		
		if(m_nGameMode==1)
			m_nTime=0;
		
		String strBg="game_bg-ipad.png";
		if(SlingShotZombie.g_nSelectedTheme==1)
			strBg="new_bg-ipad.png";
		
		CCSprite sprBg = CCSprite.sprite("img/bg/" + strBg);
		this.addChild(sprBg,-5);
			
		sprBg.setPosition(384,512);
	
		
		GrowButton btnPause = GrowButton.buttonWithSpriteFileName(
				"img/btn/btnPause-ipad.png", "img/btn/btnPause-ipad.png",
				this, "onPause");
		addChild(btnPause);
		btnPause.setPosition(72, 964);
						
		//Add Menu
		btnSound = CCMenuItemToggle.item(this, "onSound",
				CCMenuItemImage.item("img/btn/btnMusic_Mute-ipad.png", "img/btn/btnMusic_Mute-ipad.png"),
				CCMenuItemImage.item("img/btn/btnMusic-ipad.png", "img/btn/btnMusic-ipad.png"));
		
		// m_bBGM is 0 or 1 and doubles as the toggle index: 0 shows the mute image and 1 the music
		// image.
		btnSound.setSelectedIndex(SlingShotZombie.m_bBGM);
		btnSound.setPosition(50*2.4f, 50);
		
		CCMenu menu = CCMenu.menu(btnSound);				
		
		addChild(menu,-1);	
		menu.setPosition(CGPoint.zero());
			
		m_sprRocketTick=CCSprite.sprite("img/gun_tick-ipad.png");
		addChild(m_sprRocketTick,-1);
		m_sprRocketTick.setPosition(384,60);
		m_sprRocketTick.setVisible(false);
	    
	    m_sprGun=CCSprite.sprite("img/gun1-ipad.png");	    	    	    
	    this.addChild(m_sprGun,-1);
	    
	    m_ptGunPos=CGPoint.ccp(384,120);
	    m_sprGun.setPosition(m_ptGunPos);
	    
	    m_sprBullet=CCSprite.sprite("img/bullet1-ipad.png");	    
	    this.addChild(m_sprBullet,10);	    
	    
	    m_ptBulletPos=CGPoint.ccp(384,200);
	    
	    m_ptInitBulletPos=m_ptBulletPos;
	    
	    m_sprBullet.setPosition(m_ptBulletPos);
	    
	    // Captured before any flight, so later shots can restore the original scale after the
	    // engine radius has changed it.
	    m_ptInitBulletScale=CGPoint.ccp(m_sprBullet.getScaleX(),m_sprBullet.getScaleY() );
	    
	    // Not added as a child; draw places this one sprite at each trail point and visits it by
	    // hand.
	    m_sprPathPoint=CCSprite.sprite("img/pathpoint-ipad.png");
	    
	    m_sprHole=CCSprite.sprite("img/hole-ipad.png");	    
	    this.addChild(m_sprHole,-1);
	    m_sprHole.setVisible(false);
	    
	    
	    // Example: level 2 gives 2*50+300 = 400 points.
	    m_nTargetScore=SlingShotZombie.g_nLevel*50+300;
	    m_lblTargetScore=CCLabel.makeLabel("Target " + m_nTargetScore, "Marker felt", 32.0f);
	    
	    this.addChild(m_lblTargetScore);
	    
	    m_lblTargetScore.setPosition(100*2.4f, 964);
	    
	    //m_lblScore and m_lblTime
	    m_lblScore=CCLabel.makeLabel("Score : 0", "Marker felt", 32.0f);	   
	    this.addChild(m_lblScore);
	    m_lblScore.setColor(ccColor3B.ccYELLOW);
	    m_lblScore.setPosition(180*2.4f, 964);
	    
	  
	    m_lblTime=CCLabel.makeLabel(" ", "Marker felt", 32.0f);	    
	    this.addChild(m_lblTime);
	    m_lblTime.setPosition(624, 964);	

	    schedule("onTime",1.0f/30.0f);
	}

	 /**
	  * Tag 1000 marks the pause layer; the null check keeps a second pause layer from stacking on
	  * the first, and onTime stops working while it is present.
	  */
	 public void onPause(Object sender){			
			
			//show ad here
			AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());

		
		CCNode node=getChildByTag(1000);
		
		if(node==null)
			addChild(new PauseLayer(),10,1000);
	}
	 
	 public void onLaser(Object sender){
	 }
	 
	 /**
	  * Flips music and effects together with 1 - value, saves them, applies them to the sound
	  * manager and then syncs the toggle image.
	  */
	 public void onSound(Object sender){	   		
		 
			SlingShotZombie.m_bBGM=1-SlingShotZombie.m_bBGM;
			SlingShotZombie.m_bEffect=1-SlingShotZombie.m_bEffect;
			
			((SlingShotZombie)CCDirector.sharedDirector().getActivity()).saveSetting();
			
			
			if(SlingShotZombie.m_bBGM==1)
			    SoundManager.sharedSoundManager().setBackgroundMusicOn(true);
			else
			    SoundManager.sharedSoundManager().setBackgroundMusicOn(false);
			SoundManager.sharedSoundManager().setEffectOn(SlingShotZombie.m_bEffect == 1);
			
			btnSound.setSelectedIndex(SlingShotZombie.m_bBGM);								 
	 }
			 	
	
	/**
	 * Main loop of the round, called 30 times a second; it stops early while paused or once the
	 * round has ended.
	 */
	public void onTime(float dt){

		CCNode node=getChildByTag(1000);
		
		if(node!=null)
			return;
		
		if(SlingShotZombie.g_bGameSuccess || SlingShotZombie.g_bGameOver)
			return;
		
		if(m_nGameMode==2)
			m_lblTime.setVisible(false);
		
		m_nTick++;		
		
		
		// Only modes 0 and 1 change the clock; mode 2 leaves it at 90.
		if(m_nTick % 30 ==0){			
			
			if(m_nGameMode==0){
			
				m_nTime--;				
				
				if(m_nTime<0)
					m_nTime=0;								
			}
			else if(m_nGameMode==1){
				
				m_nTime++;				
			}
		}
		
		
		m_lblScore.setString("Score " + SlingShotZombie.g_nScore);
		
		// Pads the seconds to two digits: 75 s shows "1:15" and 65 s shows "1:05".
		String time=""+m_nTime%60;
		if(m_nTime%60<10)
			time="0"+time;
		
		m_lblTime.setString("Time " + m_nTime/60+":"+time);
		
		
		// The spawn interval in ticks shrinks with the level and floors at 120. Level 3 gives
		// 200-30 = 170 ticks (about 5.7 s); level 9 gives 110, which becomes 120.
		int nEnemyMakeTime=200-SlingShotZombie.g_nLevel*10;
		if(nEnemyMakeTime<120)
			nEnemyMakeTime=120;
		
		if(m_nTick%nEnemyMakeTime==0){
			
			createEnemies();
		}
		
		if(m_bShooted){
			
				// The engine advances one step per tick, and its displacement is turned into
				// pixels at 50 per unit. For example, Sx 2 and Sy 4 place the bullet at (384+100,
				// 200+200).
				engine.UpdateWorld();
				
				float fScreenScale=50;
											
				m_sprBullet.setPosition(	m_ptInitBulletPos.x+engine.get_Sx()*fScreenScale,	
														m_ptInitBulletPos.y+engine.get_Sy()*fScreenScale);
				m_sprBullet.setScaleX(m_ptInitBulletScale.x * engine.get_Radius());
				m_sprBullet.setScaleY(m_ptInitBulletScale.y * engine.get_Radius());
					
				// Records a trail point every third tick, about ten a second.
				if(m_nTick%3==0)
					m_arrPathPoints.add(String.valueOf(m_sprBullet.getPosition().x)+","+String.valueOf(m_sprBullet.getPosition().y));
				
				// The flight ends when the engine stops, or when resetWorld has set m_bShootFail
				// one second after a flat or downward shot.
				if(engine.get_State() == BallEngine.WorldState.WORLD_STOP || m_bShootFail){

					//check Rocket
					
					if(m_bChangedRocket){
						
						CCSprite sprRocket=CCSprite.sprite("img/rocket-ipad.png");
						
						m_sprGun.setTexture(sprRocket.getTexture());
						m_sprGun.setTextureRect(sprRocket.getTextureRect());		
						
						m_sprBullet.setVisible(false);
					}
					
					// The hit test runs first in this condition, so it is done on every landing;
					// the fading hole marks a miss only outside rocket mode.
					if(!checkZombieAndBullet() && !m_bChangedRocket){
					
						m_sprHole.setVisible(true);
						m_sprHole.setPosition(m_sprBullet.getPosition());
						m_sprHole.setOpacity(255);
					}
					
					m_bShooted=false;	
					
					m_ptBulletPos=m_ptInitBulletPos;
				    m_sprBullet.setPosition(m_ptBulletPos);
				    m_sprBullet.setScaleY(m_ptInitBulletScale.y );
				    m_sprBullet.setScaleX( m_ptInitBulletScale.x );
				    m_sprBullet.setRotation(0);	    
					
					m_arrPathPoints.clear();

					m_bShootFail=false;
					// Cancels a pending resetWorld so that it cannot cut short the next shot.
					unschedule("resetWorld");
				}
		}
		
		// Fades by 3 per tick, so a hole at 255 reaches exactly 0 after 85 ticks, about 2.8 s.
		if(m_sprHole.getVisible()){
			
			m_sprHole.setOpacity(m_sprHole.getOpacity()-3);
			
			if(m_sprHole.getOpacity()==0)
				m_sprHole.setVisible(false);			
		}
	
			
		// Mode 0 ends when the clock reaches zero, winning if the target was met; mode 1 wins as
		// soon as the target is met; no mode-2 result is set here.
		if(m_nGameMode==0){
			
			if(m_nTime<=0){
				
				if(SlingShotZombie.g_nScore<m_nTargetScore)
					SlingShotZombie.g_bGameOver=true;
				else
					SlingShotZombie.g_bGameSuccess=true;						
			}
			
		}else if(m_nGameMode==1){
			
			if(SlingShotZombie.g_nScore>=m_nTargetScore){
				
				SlingShotZombie.g_bGameSuccess=true;
			}
		}
		
		// unscheduleAllSelectors stops onTime, so each end-of-round layer is added only once.
		if(SlingShotZombie.g_bGameOver){
			unscheduleAllSelectors();
			showGameOver();
		}else if(SlingShotZombie.g_bGameSuccess){
			unscheduleAllSelectors();
			
			//show ad here
			AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());
		
			addChild(new GameSuccessLayer(),10);					
		}
	}
	
	public void showGameOver(){	
		
		//show ad here
		AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());      			
		
		Chartboost.sharedChartboost().showInterstitial();			
			
		addChild(new GameOverLayer(),10);			
	}
	
	/**
	 * Scans the children in order and acts on the first Zombie whose padded box holds the bullet
	 * and passes the depth test, so one shot scores on at most one enemy. It returns whether
	 * anything was hit.
	 */
	private boolean checkZombieAndBullet(){

		for(CCNode child : getChildren()){		
			
			if(child instanceof Zombie){
								
				Zombie someEnemy=(Zombie)child;

				// Boxes of types other than 0 are padded 20 px above and below; rocket mode adds
				// 40 px vertically and 48 px horizontally.
				float fOffsetY=20;
				if(someEnemy.m_nType==0)
					fOffsetY=0;
							
				float fOffsetX=0;
				
				if(m_bChangedRocket){
				
					fOffsetY+=40;
					fOffsetX+=48;
				}
								
				float fZombieY=someEnemy.getPosition().y-someEnemy.getContentSize().height*someEnemy.getScaleX()/2 - fOffsetY;
						
				CGRect rZombie= CGRect.make(someEnemy.getPosition().x -someEnemy.getContentSize().width * someEnemy.getScaleX()/2-fOffsetX,
											someEnemy.getPosition().y  -someEnemy.getContentSize().height * someEnemy.getScaleY()/2-fOffsetY,
                                            someEnemy.getContentSize().width *someEnemy.getScaleX() + fOffsetX*2,
                                            someEnemy.getContentSize().height *someEnemy.getScaleY() + fOffsetY*2 );
			
				// The bullet must also land within a band above the box's bottom edge: 160 px at
				// distance 0, narrowing as m_nDistance grows, so farther enemies need a lower
				// landing point.
				if( (CGRect.containsPoint(rZombie, m_sprBullet.getPosition())) 			
					&&
					(m_sprBullet.getPosition().y-fZombieY<160-someEnemy.m_nDistance*32/15*5)
				   ){
					
						// Types 0 and 2 die on their third hit; type 1 dies at once and switches
						// the gun to rockets.
						if(someEnemy.m_nType==0 || someEnemy.m_nType==2){
							someEnemy.m_nHitCount++;
																	
							if(someEnemy.m_nHitCount==3)
								someEnemy.m_bDied=true;
						}else if(someEnemy.m_nType==1){
							
							changeRocket();
							
							someEnemy.m_bDied=true;														
						}
						
							int nAddedScore;
							// Type 2 scores by height: 20 above y 512, 10 above 300, otherwise 5.
							// Other types score distance*5*hits+10; for example, a second hit at
							// distance 2 gives 2*5*2+10 = 30.
							if(someEnemy.m_nType==2){
								
								if(someEnemy.getPosition().y>512)
									nAddedScore=20;
								else if(someEnemy.getPosition().y<=512 && someEnemy.getPosition().y>300)
									nAddedScore=10;
								else
									nAddedScore=5;					
									
							}else
							    	nAddedScore=someEnemy.m_nDistance*5*someEnemy.m_nHitCount+10;
							
							// A rocket kills any enemy it hits and adds 20 points.
							if(m_bChangedRocket){
								
								someEnemy.m_bDied=true;
								nAddedScore+=20;
							}
							
							SlingShotZombie.g_nScore+=nAddedScore;						
							
							// Rocket mode ends only on a hit after the shot count has run down to
							// zero.
							if(m_nRocketCount<=0 && m_bChangedRocket){
								changeDefault();
							}
						    
							// The floating score rises 40 px over 0.6 s, then removeAdding deletes
							// it.
							CCLabel lblAddingScore=CCLabel.makeLabel("+"+nAddedScore, "Marker felt", 32.0f);
							
							addChild(lblAddingScore,11);
							lblAddingScore.setPosition(someEnemy.getPosition().x, someEnemy.getPosition().y+40);
							
							lblAddingScore.runAction(CCSequence.actions(
									CCMoveTo.action(0.6f, CGPoint.ccp(	lblAddingScore.getPosition().x,
																		lblAddingScore.getPosition().y+40)),
									CCCallFuncN.action(this, "removeAdding")));
							
							return true;					
					}
			}
		}		
		
		return false;
	}
	
	/**
	 * Guarded so that a further type 1 hit during rocket mode does not refill the five shots.
	 */
	private void changeRocket(){
		
		//Change rocket
		if(!m_bChangedRocket){
			
			m_nRocketCount=5;
			m_sprRocketTick.setVisible(true);
			CCSprite sprRocket;
			sprRocket=CCSprite.sprite("img/rocket-ipad.png");
			
			m_sprGun.setTexture(sprRocket.getTexture());
			m_sprGun.setTextureRect(sprRocket.getTextureRect());
			
			CCSprite sprRocketBullet;
			sprRocketBullet=CCSprite.sprite("img/bullet2-ipad.png");
			m_sprBullet.setTexture(sprRocketBullet.getTexture());
			m_sprBullet.setTextureRect(sprRocketBullet.getTextureRect());			
			m_sprBullet.setVisible(false);
			m_bChangedRocket=true;
		}
	}
	
	private void changeDefault(){
		
		if(m_bChangedRocket){
			    
				m_sprRocketTick.setVisible(false);
				
				CCSprite sprGun=CCSprite.sprite("img/gun1-ipad.png");
				
				m_sprGun.setTexture(sprGun.getTexture());
				m_sprGun.setTextureRect(sprGun.getTextureRect());											
				
				CCSprite sprBullet=CCSprite.sprite("img/bullet1-ipad.png");
				
				m_sprBullet.setTexture(sprBullet.getTexture());
				m_sprBullet.setTextureRect(sprBullet.getTextureRect());			
				
				m_sprBullet.setVisible(true);
				
				m_bChangedRocket=false;
		}		
	}

	
    /**
     * Callback for CCCallFuncN, which passes the label that finished its move.
     */
    public void removeAdding(Object sender){
    	removeChild((CCNode)sender, true);
    }
	
	/**
	 * One roll in five (nNumber 0) spawns a type 1 enemy in the hall; in rocket mode that roll
	 * becomes 2, so no type 1 appears while rockets are loaded. nWorkZombieType 1 to 7 picks the
	 * image folder, and nLayer sets depth: higher layers sit lower in z-order, higher on screen
	 * and smaller.
	 */
	private void createEnemies(){
		
		int nNumber;
		int nLayer;
		int nWorkZombieType;
		
		nNumber=rnd.nextInt(5);
		
		nLayer=rnd.nextInt(5);
		
		nWorkZombieType=rnd.nextInt(7)+1;
					
		if(nNumber==0 && m_bChangedRocket)
			nNumber=2;
		
		if(nNumber==0){
			//work zombie in the hall...			
			
			nLayer=rnd.nextInt(3);
			
			Zombie zombie=new Zombie("img/Zombie/Zombie" + nWorkZombieType + "/work_" + nWorkZombieType + "_hall1-ipad.png");
			addChild(zombie,5-nLayer);
			zombie.initType(1,nWorkZombieType);			
						
			zombie.m_nDistance=nLayer;
			
			// x is 336 plus 96 to 480 px, giving 432 to 816; y runs from 440 to 540 by layer.
			zombie.setPosition(336+(rnd.nextInt(5)+1)*2.4f*40, nLayer*50+440);
			// Example: layer 2 shrinks the scale by 0.12 in x and 0.22 in y.
			zombie.setScaleX(zombie.getScaleX()-nLayer*0.06f);
			zombie.setScaleY(zombie.getScaleY()-nLayer*0.11f);
		
		}else if(SlingShotZombie.g_nSelectedTheme==0){
		
			//Zombie ...					
		
			Zombie zombie=new Zombie("img/Zombie/Zombie" + nWorkZombieType + "/work_" + nWorkZombieType + "_zombie1-ipad.png");
			
			addChild(zombie,5-nLayer);
			zombie.initType(0,nWorkZombieType);			
			
			zombie.m_nDistance=nLayer;
			// Starts off screen at x -96, with y from 480 to 680 by layer.
			zombie.setPosition(	-96, nLayer*50+480);
			
			zombie.setScaleX(zombie.getScaleX()-nLayer*0.06f);
			zombie.setScaleY(zombie.getScaleY()-nLayer*0.11f);			
			
		}else {
			
			// Any other theme spawns a crawling type 2 enemy at half scale behind the scene at z
			// -2, with x from 120 to 504 by nLayer.
			Zombie zombie=new Zombie("img/other zombie/zombie_craw_" + nWorkZombieType + "/work_" + nWorkZombieType + "_zombie_crawl0001-ipad.png");
			
			addChild(zombie,-2);
			zombie.initType(2,nWorkZombieType);
			zombie.setScaleX(zombie.getScaleX() * 0.5f);
			zombie.setScaleY(zombie.getScaleY() * 0.5f);
			zombie.setPosition(50*2.4f + nLayer*96.0f, 640);
		}							
	}
	
	/**
	 * Charges the shot only when the touch falls inside the bullet's scaled bounds.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		if(SlingShotZombie.g_bGameSuccess || SlingShotZombie.g_bGameOver)
			return false;
		
		CGPoint point=convertTouchToNodeSpace(event);
		
		CGRect r= CGRect.make(	m_sprBullet.getPosition().x - m_sprBullet.getContentSize().width*m_sprBullet.getScaleX()/2,
								m_sprBullet.getPosition().y  - m_sprBullet.getContentSize().height*m_sprBullet.getScaleY()/2,
								m_sprBullet.getContentSize().width * m_sprBullet.getScaleX(),
								m_sprBullet.getContentSize().height * m_sprBullet.getScaleY() );
		
		if(CGRect.containsPoint(r, point))		
			m_bCharged=true;														
		
		return super.ccTouchesBegan(event);
	}
	
	/**
	 * While charged, the bullet follows the finger, and that position becomes the pull point read
	 * on release.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {	
										
			if(SlingShotZombie.g_bGameSuccess || SlingShotZombie.g_bGameOver)
				return false;
			
			if(m_bCharged){
				
				CGPoint point=convertTouchToNodeSpace(event);
	
				m_ptBulletPos=point;
				m_sprBullet.setPosition(m_ptBulletPos);
	
				return super.ccTouchesMoved(event);
			}
										
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {		

		if(SlingShotZombie.g_bGameSuccess || SlingShotZombie.g_bGameOver)
			return false;
		
		if(!m_bCharged)
			return false;
		
		// Direction from the pull point back to the rest point; the force is the drag length over
		// 2.7, so a 135 px drag gives 50.
		float fAngle=getAngle(m_ptInitBulletPos, m_ptBulletPos);						
				
		float fForce=CGPoint.ccpDistance(m_ptBulletPos,  m_ptInitBulletPos)/2.7f;
	
		// A rocket ignores the drag direction and aims from the bullet at an enemy on screen.
		if(m_bChangedRocket){
			
			CGPoint pt=getAnyEnemyPos();
			
			// A zero result means no enemy qualifies, and the release is ignored.
			if(CGPoint.equalToPoint(pt, CGPoint.zero()))
				return false;
			
			fForce=CGPoint.ccpDistance(m_ptBulletPos,  pt)/7f;
			
			fAngle=getAngle(pt, m_ptBulletPos);										
			
			// Angles near the sides are pulled 10 degrees toward vertical, at the cost of 6 force.
			if(fAngle>=110){
				
				fAngle-=10;
				fForce-=6;
			}
			
			if(fAngle<=70){
				
				fAngle+=10;
				fForce-=6;
			}
			
			// Type 0 targets get 14 less force, and near-vertical aims are turned 13 degrees
			// lower.
			if(m_nAimEnemyType==0){
				
				fForce-=14;
				if(fAngle<100 && fAngle>80)
					fAngle-=13;
			}
																
			
			// Turns the rocket sprite to point along the launch angle.
			m_sprBullet.setRotation(-fAngle + 90);
		}

		if(fForce>0){
		
			// Angles above 270 become negative; for example, 300 turns into -60.
			if(fAngle>270)
				fAngle=-(360-fAngle);
										
			engine.InitWorld_From_Angle((int)fAngle, fForce, 0, 0, 0, 1);
			
			m_bCharged=false;
			m_bShooted=true;
			
			// Flat or downward shots get a one-second timeout through resetWorld, which forces the
			// flight to end.
			if(fAngle<1 || fAngle>=180)
				schedule("resetWorld", 1f);
			
		}else{
			
			// A release with no force snaps the bullet back to rest and leaves it charged.
			m_ptBulletPos=m_ptInitBulletPos;
			m_sprBullet.setPosition(m_ptBulletPos);
			
		}
		
		if(m_bChangedRocket){
			
			SoundManager.sharedSoundManager().playEffect(R.raw.e_shoot);
			
			m_nRocketCount--;						
			
			m_sprBullet.setVisible(true);
			
			// The gun shows an empty launcher until the flight ends and onTime reloads it.
			CCSprite sprRocketEmpty=CCSprite.sprite("img/rocket_empty-ipad.png");
			
			m_sprGun.setTexture(sprRocketEmpty.getTexture());
			m_sprGun.setTextureRect(sprRocketEmpty.getTextureRect());					
			
			
		}else{
			
			SoundManager.sharedSoundManager().playEffect(R.raw.slingsho_streched);
		}
					
		return super.ccTouchesEnded(event);
	}	

	/**
	 * Only sets the fail flag; onTime reads it on the next tick and ends the flight.
	 */
	public void resetWorld(float dt){
		
		unschedule("resetWorld");		
		m_bShootFail=true;
	}	

	/**
	 * Returns the direction from ptEnd toward ptStart in degrees, counterclockwise from the +x
	 * axis, in the range 0 to below 360. Because atan2 takes x first, its raw result is measured
	 * from the vertical, and the quadrant cases convert it. For example, start (384,200) with end
	 * (484,100) gives raw -45, and the second case turns that into 135.
	 */
	private float getAngle(CGPoint ptStart, CGPoint ptEnd){
		
		float fAngle=(float) Math.atan2(ptStart.x - ptEnd.x, ptStart.y - ptEnd.y);				
		
		fAngle = ccMacros.CC_RADIANS_TO_DEGREES(fAngle);
		
		if(ptStart.x>=ptEnd.x && ptStart.y >= ptEnd.y)
			fAngle=90-(fAngle);
		else if(ptStart.x<ptEnd.x && ptStart.y>=ptEnd.y)
			fAngle=90+(-fAngle);		
		else if(ptStart.x<ptEnd.x && ptStart.y<ptEnd.y)
			fAngle=90+(-fAngle);
		else
			fAngle=450-(fAngle);
			
		return fAngle;
	}
	
	/**
	 * Picks the first Zombie in child order within x 48 to 720 and at or above y 120, aiming 20 px
	 * higher for type 0. These bounds keep a found point from ever equalling the zero "none"
	 * result.
	 */
	private CGPoint getAnyEnemyPos(){
		
		for(CCNode child : getChildren()){		
			
			if(child instanceof Zombie){
								
				Zombie someEnemy=(Zombie)child;

				CGPoint pt=someEnemy.getPosition();
				
				if(pt.x>=48 && pt.x<=720 && pt.y>=120){

					if(someEnemy.m_nType==0)							
						pt=CGPoint.ccpAdd(pt, CGPoint.ccp(0,20));
					
					m_nAimEnemyType=someEnemy.m_nType;
					
					return pt;
				}									
			}
		}
		return CGPoint.zero();
	}
	
	/**
	 * Draws the trail dots and, while the bullet is at rest or being pulled, the two slingshot
	 * bands.
	 */
	@Override
	public void draw(GL10 gl) {
		
		super.draw(gl);

		// Nothing of the round exists to draw until initInfo has run.
		if(m_bChangedRocket || m_arrPathPoints==null)
			return;
			
		for(int i=0;i < m_arrPathPoints.size(); i++){
			
			String[] arr=m_arrPathPoints.get(i).split(",");			
			float fX=Float.valueOf(arr[0]);
			float fY=Float.valueOf(arr[1]);
						
			m_sprPathPoint.setPosition(fX, fY);									
			m_sprPathPoint.visit(gl);
		}
		
		if(m_bShooted)
			return;

		
		// Orange bands 20 px wide.
		gl.glColor4f(1.0f, 144.0f/255.0f, 0.0f, 1.0f);
		gl.glLineWidth(20.0f);
		
	    // Runs from fixed anchors at (224,260) and (576,260) to points 48 px either side of the
	    // bullet.
	    CCDrawingPrimitives.ccDrawLine(gl, CGPoint.ccp(m_ptGunPos.x - 160, m_ptGunPos.y + 140), CGPoint.ccp(m_ptBulletPos.x - 48, m_ptBulletPos.y));
	    CCDrawingPrimitives.ccDrawLine(gl, CGPoint.ccp(m_ptGunPos.x + 192, m_ptGunPos.y + 140), CGPoint.ccp(m_ptBulletPos.x + 48, m_ptBulletPos.y));		
	}
	

}
