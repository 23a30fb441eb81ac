/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

/** The one director: runs the scene, steps its timers and actions each frame, redraws the view. */
public class CCDirector implements Runnable {
	private static final CCDirector sharedDirector = new CCDirector();
	/**
	 * Integer division gives 16 ms, and each frame posts the next only after its own work, so
	 * frames come at least 16 ms apart rather than at cocos2d's default 1/60 s interval.
	 */
	private static final long FRAME_MILLIS = 1000 / 60;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private CCGLSurfaceView view;
	private CCScene runningScene, nextScene;
	private long lastFrame;
	private boolean running;

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public CGSize winSize() {
		if (view.getWidth() > 0 && view.getHeight() > 0)
			return new CGSize(view.getWidth(), view.getHeight());
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return new CGSize(metrics.widthPixels, metrics.heightPixels);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	private static CCScene unwrap(CCScene scene) {
		return scene instanceof CCFadeTransition ? ((CCFadeTransition) scene).inScene : scene;
	}

	public void runWithScene(CCScene scene) {
		runningScene = unwrap(scene);
	}

	/** Takes effect at the start of the next frame. */
	public void replaceScene(CCScene scene) {
		nextScene = unwrap(scene);
	}

	public void onResume() {
		if (running) return;
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(this, FRAME_MILLIS);
	}

	public void onPause() {
		running = false;
		handler.removeCallbacks(this);
	}

	public void end() {
		onPause();
		if (runningScene != null) runningScene.cleanup();
		runningScene = null;
		nextScene = null;
		view = null;
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (nextScene != null) {
			// Only cleanup reaches the old scene here; cocos2d also calls onExit on it and onEnter
			// on the new one, which this stub lacks.
			if (runningScene != null) runningScene.cleanup();
			runningScene = nextScene;
			nextScene = null;
		}
		if (runningScene != null) {
			for (CCNode node : nodes()) node.stepTimers(dt);
			for (CCNode node : nodes()) node.stepActions(dt);
			view.invalidate();
		}
		if (running) handler.postDelayed(this, FRAME_MILLIS);
	}

	/** Every node of the running scene, in drawing order. */
	public List<CCNode> nodes() {
		List<CCNode> list = new ArrayList<CCNode>();
		((CCNode) runningScene).collect(list);
		return list;
	}
}
