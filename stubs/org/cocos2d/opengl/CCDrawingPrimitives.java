/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.opengl;

import android.graphics.Canvas;
import android.graphics.Paint;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;

public class CCDrawingPrimitives {
	/** The canvas being drawn, and the paint that glColor4f and glLineWidth set. */
	public static Canvas canvas;
	static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static void ccDrawLine(GL10 gl, CGPoint from, CGPoint to) {
		canvas.drawLine(from.x, from.y, to.x, to.y, paint);
	}
}
