/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.nodes;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * This stub has no onEnter, onExit, running flag or pausing: a node's timers and actions advance
 * only while CCDirector finds the node in the running scene's tree.
 */
public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int zOrder;
	private int tag = -1;
	private CGPoint position = CGPoint.zero();
	private float scaleX = 1, scaleY = 1, rotation;
	private CGPoint anchorPoint = CGPoint.zero();
	private boolean visible = true;
	private CGSize contentSize = new CGSize(0, 0);
	private final Map<String, Timer> timers = new LinkedHashMap<String, Timer>();
	private final List<CCAction> actions = new ArrayList<CCAction>();

	private static class Timer {
		String selector;
		float interval, elapsed;
	}

	/** Calls target's public method name(type) with arg, as a selector. */
	public static void perform(Object target, String name, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(name, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("no selector " + name + " on " + target.getClass().getName(), e);
		}
	}

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/**
	 * Unlike cocos2d, which asserts that the child has no parent yet, this stub adds it anyway, so
	 * it stays listed under any old parent as well.
	 */
	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) i++;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
	}

	public void addChild(CCNode child, int z, int tag) {
		child.tag = tag;
		addChild(child, z);
	}

	public CCNode getParent() {
		return parent;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode child : children)
			if (child.tag == tag) return child;
		return null;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup) child.cleanup();
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) parent.removeChild(this, cleanup);
	}

	/** Drops this node's timers and actions, and its children's. */
	public void cleanup() {
		stopAllActions();
		unscheduleAllSelectors();
		for (CCNode child : new ArrayList<CCNode>(children)) child.cleanup();
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = CGPoint.ccp(p.x, p.y);
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public CGSize getContentSize() {
		return new CGSize(contentSize.width, contentSize.height);
	}

	public void setContentSize(CGSize size) {
		contentSize = new CGSize(size.width, size.height);
	}

	/** Maps a point of this node's own space into its parent's. */
	private CGPoint toParent(float x, float y) {
		x = (x - anchorPoint.x * contentSize.width) * scaleX;
		y = (y - anchorPoint.y * contentSize.height) * scaleY;
		double r = Math.toRadians(rotation);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		return CGPoint.ccp(x * c + y * s + position.x, -x * s + y * c + position.y);
	}

	private CGPoint fromParent(CGPoint p) {
		float x = p.x - position.x, y = p.y - position.y;
		double r = Math.toRadians(rotation);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		return CGPoint.ccp((x * c - y * s) / scaleX + anchorPoint.x * contentSize.width,
				(x * s + y * c) / scaleY + anchorPoint.y * contentSize.height);
	}

	public CGRect getBoundingBox() {
		float w = contentSize.width, h = contentSize.height;
		CGPoint[] corners = { toParent(0, 0), toParent(w, 0), toParent(0, h), toParent(w, h) };
		float minX = corners[0].x, maxX = minX, minY = corners[0].y, maxY = minY;
		for (CGPoint p : corners) {
			minX = Math.min(minX, p.x);
			maxX = Math.max(maxX, p.x);
			minY = Math.min(minY, p.y);
			maxY = Math.max(maxY, p.y);
		}
		return CGRect.make(minX, minY, maxX - minX, maxY - minY);
	}

	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		CGPoint p = CGPoint.ccp(event.getX(), CCDirector.sharedDirector().winSize().height - event.getY());
		List<CCNode> path = new ArrayList<CCNode>();
		for (CCNode n = this; n != null; n = n.parent) path.add(0, n);
		for (CCNode n : path) p = n.fromParent(p);
		return p;
	}

	public void schedule(String selector, float interval) {
		Timer timer = new Timer();
		timer.selector = selector;
		timer.interval = interval;
		timers.put(selector, timer);
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void unscheduleAllSelectors() {
		timers.clear();
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** One frame of this node's timers: each fires once enough time has gathered. */
	void stepTimers(float dt) {
		for (Timer timer : new ArrayList<Timer>(timers.values())) {
			if (!timers.containsValue(timer)) continue;
			timer.elapsed += dt;
			if (timer.elapsed >= timer.interval) {
				float elapsed = timer.elapsed;
				// The time run over the interval (up to one interval) counts toward the next firing,
				// so a timer of 1/30 s fires 30 times a second on 16 ms frames, not every third frame.
				timer.elapsed = Math.min(elapsed - timer.interval, timer.interval);
				// cocos2d's timer instead sets elapsed back to zero after firing; both pass the
				// whole gathered time to the selector.
				perform(this, timer.selector, float.class, elapsed);
			}
		}
	}

	/** One frame of this node's actions; those that are done are dropped. */
	void stepActions(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(action)) continue;
			action.step(dt);
			if (action.isDone()) actions.remove(action);
		}
	}

	/** This node and all below it, in drawing order. */
	void collect(List<CCNode> out) {
		int i = 0;
		for (; i < children.size() && children.get(i).zOrder < 0; i++) children.get(i).collect(out);
		out.add(this);
		for (; i < children.size(); i++) children.get(i).collect(out);
	}

	public void visit(GL10 gl) {
		if (!visible) return;
		Canvas canvas = CCDrawingPrimitives.canvas;
		canvas.save();
		canvas.translate(position.x, position.y);
		canvas.rotate(-rotation);
		canvas.scale(scaleX, scaleY);
		canvas.translate(-anchorPoint.x * contentSize.width, -anchorPoint.y * contentSize.height);
		List<CCNode> list = new ArrayList<CCNode>(children);
		int i = 0;
		for (; i < list.size() && list.get(i).zOrder < 0; i++) list.get(i).visit(gl);
		draw(gl);
		for (; i < list.size(); i++) list.get(i).visit(gl);
		canvas.restore();
	}

	public void draw(GL10 gl) {
	}
}
