/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.nodes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;

	public static CCLabel makeLabel(String text, String fontName, float size) {
		return new CCLabel(text, fontName, size);
	}

	private CCLabel(String text, String fontName, float size) {
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName + ".ttf"));
		paint.setTextSize(size);
		setColor(ccColor3B.ccWHITE);
		setString(text);
	}

	public void setString(String text) {
		this.text = text;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		setContentSize(new CGSize(paint.measureText(text), metrics.descent - metrics.ascent));
	}

	public void setColor(ccColor3B color) {
		paint.setColor(Color.rgb(color.r, color.g, color.b));
	}

	@Override
	public void draw(GL10 gl) {
		Canvas canvas = CCDrawingPrimitives.canvas;
		canvas.save();
		canvas.translate(0, getContentSize().height);
		canvas.scale(1, -1);
		canvas.drawText(text, 0, -paint.getFontMetrics().ascent, paint);
		canvas.restore();
	}
}
