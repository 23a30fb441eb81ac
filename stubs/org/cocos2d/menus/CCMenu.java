/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGRect;

/**
 * Unlike cocos2d's CCMenu, this stub keeps no waiting or tracking state and registers no touch
 * handler, since CCGLSurfaceView hands it touches directly.
 */
public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	protected CCMenu(CCMenuItem... items) {
		for (CCMenuItem item : items) addChild(item);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	public CCMenuItem getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(CCMenuItem item) {
		selectedItem = item;
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		for (CCNode node : getChildren()) {
			CCMenuItem item = (CCMenuItem) node;
			if (!item.getVisible() || !item.isEnabled()) continue;
			CGRect r = CGRect.make(0, 0, item.getContentSize().width, item.getContentSize().height);
			if (CGRect.containsPoint(r, item.convertTouchToNodeSpace(event))) return item;
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CCMenuItem item = getVisible() ? itemForTouch(event) : null;
		if (item == null) return false;
		selectedItem = item;
		item.selected();
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CCMenuItem item = itemForTouch(event);
		if (item != selectedItem) {
			if (selectedItem != null) selectedItem.unselected();
			selectedItem = item;
			if (item != null) item.selected();
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (selectedItem != null) {
			selectedItem.unselected();
			selectedItem.activate();
		}
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		if (selectedItem != null) selectedItem.unselected();
		return true;
	}
}
