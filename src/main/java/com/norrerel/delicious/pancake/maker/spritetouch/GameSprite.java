/*
 * A plain Sprite at the given position and size, drawn from a tiled region, with no touch
 * forwarding of its own.
 */
package com.norrerel.delicious.pancake.maker.spritetouch;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameSprite extends Sprite {

	public GameSprite(float x, float y, float width, float height, TiledTextureRegion region,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, width, height, region, vertexBufferObjectManager);
	}
}
