/* Stand-in of the cocos2d engine for Android: only what this game calls, no GL (see README). */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private CGRect textureRect;
	private int opacity = 255;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public static CCSprite sprite(String path) {
		return new CCSprite(path);
	}

	public CCSprite(String path) {
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		texture = load(path);
		setTextureRect(CGRect.make(0, 0, texture.bitmap.getWidth(), texture.bitmap.getHeight()));
	}

	/** Loads an image of the app's assets. */
	static CCTexture2D load(String path) {
		// Each call decodes the image afresh, whereas cocos2d shares one texture per file through
		// its CCTextureCache.
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
			return new CCTexture2D(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new RuntimeException("missing image " + path, e);
		}
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}

	public CGRect getTextureRect() {
		return CGRect.make(textureRect.origin.x, textureRect.origin.y, textureRect.size.width, textureRect.size.height);
	}

	public void setTextureRect(CGRect rect) {
		textureRect = CGRect.make(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height);
		setContentSize(new CGSize(rect.size.width, rect.size.height));
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	@Override
	public void draw(GL10 gl) {
		Canvas canvas = CCDrawingPrimitives.canvas;
		CGSize size = getContentSize();
		paint.setAlpha(Math.max(0, Math.min(255, opacity)));
		Rect src = new Rect((int) textureRect.origin.x, (int) textureRect.origin.y,
				(int) (textureRect.origin.x + textureRect.size.width), (int) (textureRect.origin.y + textureRect.size.height));
		canvas.save();
		canvas.translate(0, size.height);
		canvas.scale(1, -1);
		canvas.drawBitmap(texture.bitmap, src, new RectF(0, 0, size.width, size.height), paint);
		canvas.restore();
	}
}
