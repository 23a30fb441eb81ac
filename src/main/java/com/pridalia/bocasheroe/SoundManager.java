/*
 * Process-wide wrapper over the cocos2d SoundEngine. createSoundMgr must run before
 * sharedSoundManager, which returns null until then and again after releaseSoundMgr. Music is
 * muted through its volume, while effects are gated by a flag checked on each play.
 */
package com.pridalia.bocasheroe;

import android.app.Activity;

import org.cocos2d.sound.SoundEngine;

public class SoundManager {

    private static SoundManager _sharedSoundManager                       = null;
    private SoundEngine         soundEngine                               = null;
    private Activity            _activity                                 = null;

    private boolean             mbEffectOn;
    private boolean             mbBackgroundOn;

    private SoundManager(Activity activity) {
        _activity = activity;
        // One music track and four effects are preloaded so that their first play does not have to
        // load them.
        soundEngine = SoundEngine.sharedEngine();        
        soundEngine.unmute();
        soundEngine.preloadSound(_activity, R.raw.bgm);
        
        soundEngine.preloadEffect(activity,  R.raw.e_shoot);
        soundEngine.preloadEffect(activity,  R.raw.slingsho_streched);
        soundEngine.preloadEffect(activity, R.raw.rocket);
        soundEngine.preloadEffect(activity, R.raw.zombie_die);
    }

    public static void createSoundMgr(Activity activity) {
        _sharedSoundManager = new SoundManager(activity);
    }

    public static void releaseSoundMgr() {
        _sharedSoundManager.releaseAll();
        _sharedSoundManager = null;
    }

    public static SoundManager sharedSoundManager() {
        return _sharedSoundManager;
    }
    
    public void playBGM(int soundId, boolean loop) {
    	// This ignores the music flag; when music is off it still plays, at volume 0.
    	SoundEngine.sharedEngine().playSound(_activity, soundId, loop);
    }

    public void playEffect(int effectId) {
        // When effects are off, the call is dropped rather than muted.
        if (mbEffectOn) {
            SoundEngine.sharedEngine().playEffect(_activity, effectId);
        }
    }

    public void setBackgroundMusicOn(boolean bOn) {
        mbBackgroundOn = bOn;
        if(!mbBackgroundOn){
        	// Volume is 0 when off and 1 when on; the flag is kept so that resume can restore the
        	// right level.
        	SoundEngine.sharedEngine().setSoundVolume(0);
        }else{
        	SoundEngine.sharedEngine().setSoundVolume(1);
        }
    }

    public void setEffectOn(boolean bOn) {
        mbEffectOn = bOn;

    }

    private void releaseAll() {
    	// Frees every preloaded effect and sound, so they must be loaded again by a new manager
    	// before further use.
    	soundEngine.realesAllEffects();
    	soundEngine.realesAllSounds();
    }
    
    /**
     * Only the music volume changes here, and effects are unaffected. resume() gives back the
     * volume that the background music setting asks for.
     */
    public void pause(){
    	soundEngine.setSoundVolume(0);
    }
    
    public void resume(){
    	soundEngine.setSoundVolume(mbBackgroundOn ? 1 : 0);
    }

}
