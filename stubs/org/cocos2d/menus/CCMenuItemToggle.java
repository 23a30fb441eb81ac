/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.menus;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] items;
	private int selectedIndex;

	public static CCMenuItemToggle item(CCNode target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	private CCMenuItemToggle(CCNode target, String selector, CCMenuItem[] items) {
		super(target, selector);
		this.items = items;
		setSelectedIndex(0);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		setContentSize(items[index].getContentSize());
	}

	@Override
	public void selected() {
		super.selected();
		items[selectedIndex].selected();
	}

	@Override
	public void unselected() {
		super.unselected();
		items[selectedIndex].unselected();
	}

	@Override
	public void activate() {
		if (isEnabled()) setSelectedIndex((selectedIndex + 1) % items.length);
		super.activate();
	}

	@Override
	public void draw(GL10 gl) {
		items[selectedIndex].draw(gl);
	}
}
