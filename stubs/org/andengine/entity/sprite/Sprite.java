// Stand-in for AndEngine's Sprite (no renderer): a rectangle that can be a touch area and be tested for
// collision, both on its rectangle in scene coordinates.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements Scene.ITouchArea {
	public Sprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		setPosition(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** left, top, right, bottom in scene coordinates; rotation is not taken into account. */
	private float[] getSceneRectangle() {
		float[] a = convertLocalToSceneCoordinates(0, 0);
		float[] b = convertLocalToSceneCoordinates(mWidth, mHeight);
		return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] r = getSceneRectangle();
		return pX >= r[0] && pX < r[2] && pY >= r[1] && pY < r[3];
	}

	public boolean collidesWith(Sprite pOtherShape) {
		float[] a = getSceneRectangle();
		float[] b = pOtherShape.getSceneRectangle();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
