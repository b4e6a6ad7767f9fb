/*
 * An AnimatedSprite that forwards each touch on it to the handler set with setClickHandler, tagged
 * with the name from updateCurrentObject(). Down goes to identifyClickButton, move to
 * moveParticularSprite with the sprite itself, and up to stopDesireFunction. It reports every
 * touch as handled, so with front-to-back traversal no area below it receives the touch.
 */
package com.norrerel.delicious.pancake.maker.spritetouch;

import com.norrerel.delicious.pancake.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that hands its touches to its scene under its current name: down is a click, a move drags
 * it and up ends the touch.
 */
public class GameAnimatedSprite extends AnimatedSprite {
	private String currentObject;
	private SpriteClickHandler clickHandler;

	public GameAnimatedSprite(float x, float y, float width, float height, TiledTextureRegion region,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, width, height, region, vertexBufferObjectManager);
	}

	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchAreaLocalX, float touchAreaLocalY) {
		if (event.isActionDown()) {
			// A handler must be set before the sprite is registered as a touch area; otherwise the
			// first touch throws NullPointerException.
			clickHandler.identifyClickButton(event, currentObject);
		} else if (event.isActionMove()) {
			clickHandler.moveParticularSprite(event, this, currentObject);
		} else if (event.isActionUp()) {
			clickHandler.stopDesireFunction(currentObject);
		}
		// True is returned for every action, including any not matched above.
		return true;
	}
}
