/*
 * Main activity. On creation it reads the saved sound and theme settings, sets up the shared sound
 * manager with them, starts the cocos2d director on the logo scene and opens ad sessions. Static
 * fields hold game-wide state that any code in the process can read and write. Pausing mutes and
 * resuming restores the music. On destroy, sound is released and the settings are written back.
 */
package com.pridalia.bocasheroe;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.pridalia.bocashero.CocosActivity;
import com.pridalia.bocasheroe.scene.LogoScene;
import com.revmob.RevMob;

import org.cocos2d.nodes.CCDirector;

public class SlingShotZombie extends CocosActivity {

	private static final String CHARTBOOST_APP_ID ="YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	/**
	 * Score, level and outcome flags are static, so they outlive scenes; only the sound flags and
	 * the available theme count are persisted.
	 */
	public static int g_nScore = 0;
	public static boolean g_bGameOver = false;
	public static boolean g_bGameSuccess = false;
	public static int g_nLevel = 0;
	
	/**
	 * These ints act as flags: 1 means on, and any other value counts as off in onCreate.
	 */
	public static int m_bBGM = 1;
	public static int m_bEffect = 1;
	
	public static final int ANOTHER_THEME_LEVEL = 1;
	
	public static int g_nSelectedTheme = 0;
	public static final int THEME_COUNT = 1;
	
	public static int g_nAvailableThemeCount = 1;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first because the loaded flags drive the sound setup; onCreate runs on
        // the UI thread, so runOnUiThread runs the load at once and the values are ready on the
        // next line.
        loadSetting();
        SoundManager.createSoundMgr(this);
        SoundManager.sharedSoundManager().setEffectOn(m_bEffect == 1);
        SoundManager.sharedSoundManager().setBackgroundMusicOn(m_bBGM == 1);
        CCDirector.sharedDirector().runWithScene(LogoScene.scene());
        
        // The ad sessions start only after the first scene is running.
        Chartboost cb = Chartboost.sharedChartboost();
        cb.onCreate(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE, null);
        cb.startSession();
        cb.showInterstitial();
        AppLovinSdk.initializeSdk( this );
        AppLovinInterstitialAd.show(this);
    }
       
    @Override
    protected void onPause() {
    	SoundManager.sharedSoundManager().pause();
        super.onPause();
    }
    
    @Override
	protected void onResume() {
    	SoundManager.sharedSoundManager().resume();
		super.onResume();
	}
    
	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.sharedChartboost().onStart(this);
	}
	
	/**
	 * The keys and the "setting" file match loadSetting, so a value saved here is the value read
	 * back on the next launch.
	 */
	public void saveSetting() {
		runOnUiThread(new Runnable() {
			public void run() {
				// commit() writes synchronously, so the values are on disk before onDestroy finishes.
				SharedPreferences pref = getSharedPreferences("setting", MODE_PRIVATE);
		    	SharedPreferences.Editor edit = pref.edit();
		    	edit.putInt("m_bBGM", m_bBGM);
		    	edit.putInt("m_bEffect", m_bEffect);
		    	edit.putInt("g_nAvailableThemeCount", g_nAvailableThemeCount);
		    	edit.commit();
			}
		});
		
	}
    
    public void loadSetting() {
    	runOnUiThread(new Runnable() {
			public void run() {
				SharedPreferences pref = getSharedPreferences("setting", MODE_PRIVATE);
				// On first launch the defaults are music on, effects on and one available theme.
				m_bBGM = pref.getInt("m_bBGM", 1);
		    	m_bEffect = pref.getInt("m_bEffect", 1);
		    	g_nAvailableThemeCount = pref.getInt("g_nAvailableThemeCount", 1);
			}
		});
    }

	@Override
    protected void onDestroy(){
		Chartboost.sharedChartboost().onDestroy(this);
        // The sound manager is released before saving, which is fine because saveSetting reads
        // only the static fields.
        SoundManager.releaseSoundMgr();
        saveSetting();
        super.onDestroy();
    }
    
    public void revmob(){
    	// Posted to the UI thread so it can be called from any thread.
    	SlingShotZombie.this.runOnUiThread(new Runnable() {			
            public void run() {
            	RevMob revmob = RevMob.start(SlingShotZombie.this);
            	revmob.showFullscreen(SlingShotZombie.this);
            }});
    }

}
