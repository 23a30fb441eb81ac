/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.menus;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private final CCSprite normal, selectedImage, disabled;

	public static CCMenuItemImage item(String normal, String selected) {
		return new CCMenuItemImage(normal, selected, null, null, null);
	}

	public static CCMenuItemImage item(String normal, String selected, String disabled, CCNode target, String selector) {
		return new CCMenuItemImage(normal, selected, disabled, target, selector);
	}

	private CCMenuItemImage(String normal, String selected, String disabled, Object target, String selector) {
		super(target, selector);
		this.normal = CCSprite.sprite(normal);
		this.selectedImage = CCSprite.sprite(selected);
		this.disabled = disabled == null ? null : CCSprite.sprite(disabled);
		setContentSize(this.normal.getContentSize());
	}

	@Override
	public void draw(GL10 gl) {
		if (!isEnabled() && disabled != null) disabled.draw(gl);
		else if (isSelected) selectedImage.draw(gl);
		else normal.draw(gl);
	}
}
