/*
 * A menu built by the factories around a single image item, which scales that item up with a short
 * bounce when touched and back down when it is released or dragged off, in place of the base
 * menu's own touch handling. Touches go through a two-state machine. Began picks the visible,
 * enabled item under the finger and starts tracking. Moved swaps the selection as the finger
 * crosses items. Ended or cancelled shrinks the item, fires it only on ended, and returns to
 * waiting. runAction and setScale are forwarded to the first child, so outside actions and scaling
 * reach the item rather than the menu.
 */
package com.pridalia.bocashero;

import android.view.MotionEvent;

import junit.framework.Assert;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.ease.CCEaseBackOut;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/***** Button that grows when the user presses it *****/
// When user pressed on it emulate as it grows up and pop up the button pressed.

public class GrowButton extends CCMenu {

	public GrowButton(CCMenuItem ... menuItems) {
        super(menuItems);
    }
	
	public static GrowButton buttonWithSpriteFileName(String normalName, String selectName, 
				CCNode target, String selector) {
		// Reuses the selected image as the disabled image and tags the item -1.
		return buttonWithSpriteFileName(normalName, selectName, selectName, target, selector, -1);
	}
	
	public static GrowButton buttonWithSpriteFileName(String normalName, String selectName, 
				String disableName, CCNode target, String selector, int tag) {		
		// Each call builds a new item wrapped in its own menu, and the tag is set on the item, not
		// on the menu.
		CCMenuItemImage item = CCMenuItemImage.item(normalName, selectName, disableName, target, selector);
		item.setTag(tag);
		return new GrowButton(item);
	}
	
	
	/**
	 * Only visible items are changed; hidden items are never touched.
	 */
	public void setIsEnable(boolean bEnable) {
		for(CCNode btn : getChildren()) {
			// The cast assumes every child is a menu item, and any other child type throws
			// ClassCastException.
			CCMenuItem item = (CCMenuItem) btn;
			if(item.getVisible())
				item.setIsEnabled(bEnable);
		}
	}
	
	public boolean isEnable() {
		// ORs over the visible items: one enabled visible item is enough for true, and no children
		// or no visible ones give false.
		boolean bIsEnable = false;
		for(CCNode btn : getChildren()) {
			CCMenuItem item = (CCMenuItem) btn;
			if(item.getVisible())
				bIsEnable |= item.isEnabled();
		}
		return bIsEnable;
	}
	
	
	/**
	 * Returns the visible, enabled menu item under the touch, or null
	 * @return CCMenuItem
	 */
	private CCMenuItem itemForTouch(MotionEvent event) {
		for(CCNode item : getChildren()) {
			CCMenuItem menuItem = (CCMenuItem) item;
			if(!menuItem.getVisible() || !menuItem.isEnabled()) continue;
							
			// The touch is mapped into the item's local space, so the box origin is set to zero to
			// compare in that same space; the first matching child in child order wins.
			CGPoint touchLocation = item.convertTouchToNodeSpace(event);
			CGRect r = item.getBoundingBox();
			r.origin = CGPoint.zero();
					
			if(CGRect.containsPoint(r, touchLocation))
				return  menuItem;
		}
		return null;
	}
	
	
	@Override
	public CCAction runAction(CCAction action) {
		// Both overrides send the call to the first child and throw if the menu has no children.
		return getChildren().get(0).runAction(action);
	}
	
	@Override
	public void setScale(float s) {
		getChildren().get(0).setScale(s);
	}

	
	private void animateFocusMenuItem(CCMenuItem menuItem) {
	        // Three 0.1 s back-out steps to 1.2, 1.15, then 1.2 make a 0.3 s grow with a small
	        // settle that ends at 1.2x.
	        CCScaleTo scale = CCScaleTo.action(0.1f, 1.2f);
	        CCEaseBackOut ease = CCEaseBackOut.action(scale);
	        CCScaleTo scale1 = CCScaleTo.action(0.1f, 1.15f);
	        CCEaseBackOut ease1 = CCEaseBackOut.action(scale1);
	        CCScaleTo scale2 = CCScaleTo.action(0.1f, 1.2f);
	        CCEaseBackOut ease2 = CCEaseBackOut.action(scale2);
	        CCSequence sequence = CCSequence.actions(ease, ease1, ease2);
	        menuItem.runAction(sequence);
	}
	private void animateFocusLoseMenuItem(CCMenuItem menuItem) {
			// Four 0.1 s steps to 1.0, 1.05, 1.0 and 1.0 make a 0.4 s shrink with one small bounce
			// that ends at the normal scale of 1.0.
			CCScaleTo scale = CCScaleTo.action(0.1f, 1.0f);
	        CCEaseBackOut ease = CCEaseBackOut.action(scale);
	        CCScaleTo scale1 = CCScaleTo.action(0.1f, 1.05f);
	        CCEaseBackOut ease1 = CCEaseBackOut.action(scale1);
	        CCScaleTo scale2 = CCScaleTo.action(0.1f, 1.0f);
	        CCEaseBackOut ease2 = CCEaseBackOut.action(scale2);
	        CCScaleTo scale3 = CCScaleTo.action(0.1f, 1.0f);
	        CCEaseBackOut ease3 = CCEaseBackOut.action(scale3);
	        CCSequence sequence = CCSequence.actions(ease, ease1, ease2, ease3);
	        menuItem.runAction(sequence);
	}
	       
	/** Menu Touch Delegates
	 * over-ride base class touch delegate to add the grow animations.
	 */	
	

    enum MenuState {
        /**
         * Waiting accepts a new touch; tracking means a began touch hit an item, and moved, ended
         * or cancelled are expected next.
         */
        kCCMenuStateWaiting, kCCMenuStateTrackingTouch
    };

        // State of the menu
    private MenuState state = MenuState.kCCMenuStateWaiting;
	
    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        boolean result = false;
        // A second touch while one is being tracked, or any touch on a hidden menu, is refused.
        if (state != MenuState.kCCMenuStateWaiting || !(getVisible()))
            return result;

        CCMenuItem item = itemForTouch(event);
        if (item != null){
        	// Only a hit item starts tracking; a miss leaves the state at waiting and returns
        	// false.
        	setSelectedItem(item);
        	getSelectedItem().selected();
        	animateFocusMenuItem(getSelectedItem()); // add action to the selected item
        	state = MenuState.kCCMenuStateTrackingTouch;
        	result = true;
        }
        return result;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        // junit's assertTrue throws AssertionFailedError, so an ended event with no tracked touch
        // stops here.
        Assert.assertTrue("[Menu ccTouchEnded] -- invalid state",
                state == MenuState.kCCMenuStateTrackingTouch);
        // This is null when the finger was dragged off every item, and then nothing fires or
        // animates.
        CCMenuItem item = getSelectedItem();
        if (item != null) {
            item.unselected();
            // The item is deselected before its selector fires.
            item.activate();
            animateFocusLoseMenuItem(item);
        }
        // The state is reset even when nothing was selected, so the next began is accepted.
        state = MenuState.kCCMenuStateWaiting;
        return false;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event) {
        // This works like an ended touch, except that the item is never activated.
        Assert.assertTrue("[Menu ccTouchCancelled] -- invalid state",
                state == MenuState.kCCMenuStateTrackingTouch);
        CCMenuItem item = getSelectedItem();
        if (item != null) {
            item.unselected();
            animateFocusLoseMenuItem(item);
        }
        state = MenuState.kCCMenuStateWaiting;
        return false;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        Assert.assertTrue("[Menu ccTouchMoved] -- invalid state",
                state == MenuState.kCCMenuStateTrackingTouch);
        CCMenuItem currentItem = itemForTouch(event);
        CCMenuItem item = getSelectedItem();

        // Moving off the selected item drops the selection, so a release outside activates
        // nothing. Moving onto an item grows that item and makes it the selection.
        if (currentItem != item) {
            if (item != null) {
            	animateFocusLoseMenuItem(item);
                item.unselected();
            }
            setSelectedItem(currentItem);
            if (currentItem != null){
            	animateFocusMenuItem(currentItem);
	            currentItem.selected();
            }
        }
        return false;
    }
    
}
