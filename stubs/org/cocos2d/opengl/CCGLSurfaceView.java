/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/** A plain view: draws the running scene on its canvas and hands touches to its menus and layers. */
public class CCGLSurfaceView extends View {
	/**
	 * Apart from glColor4f and glLineWidth, which only set the paint that CCDrawingPrimitives
	 * draws with, every GL10 call does nothing here, unlike OpenGL ES.
	 */
	private static final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				if (method.getName().equals("glColor4f"))
					CCDrawingPrimitives.paint.setColor(Color.argb(part(args[3]), part(args[0]), part(args[1]), part(args[2])));
				else if (method.getName().equals("glLineWidth"))
					CCDrawingPrimitives.paint.setStrokeWidth((Float) args[0]);
				return null;
			});

	private CCMenu claimed;

	public CCGLSurfaceView(Context context) {
		super(context);
	}

	private static int part(Object value) {
		return Math.round(Math.max(0f, Math.min(1f, (Float) value)) * 255);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene == null) return;
		canvas.save();
		canvas.translate(0, getHeight());
		canvas.scale(1, -1);
		CCDrawingPrimitives.canvas = canvas;
		scene.visit(gl);
		canvas.restore();
	}

	private static boolean shown(CCNode node) {
		for (CCNode n = node; n != null; n = n.getParent())
			if (!n.getVisible()) return false;
		return true;
	}

	private static void deliver(CCLayer layer, int action, MotionEvent event) {
		if (action == MotionEvent.ACTION_DOWN) layer.ccTouchesBegan(event);
		else if (action == MotionEvent.ACTION_MOVE) layer.ccTouchesMoved(event);
		else if (action == MotionEvent.ACTION_UP) layer.ccTouchesEnded(event);
		else if (action == MotionEvent.ACTION_CANCEL) layer.ccTouchesCancelled(event);
	}

	/** Visible menus claim a touch, topmost first; a touch that none claims goes to the touch-enabled layers. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (CCDirector.sharedDirector().getRunningScene() == null) return false;
		List<CCNode> nodes = CCDirector.sharedDirector().nodes();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			claimed = null;
			for (int i = nodes.size() - 1; i >= 0 && claimed == null; i--)
				if (nodes.get(i) instanceof CCMenu && shown(nodes.get(i)) && ((CCMenu) nodes.get(i)).ccTouchesBegan(event))
					claimed = (CCMenu) nodes.get(i);
			if (claimed != null) return true;
		}
		if (claimed != null) {
			deliver(claimed, action, event);
			return true;
		}
		for (CCNode node : nodes)
			if (node instanceof CCLayer && !(node instanceof CCMenu) && ((CCLayer) node).isTouchEnabled())
				deliver((CCLayer) node, action, event);
		return true;
	}
}
