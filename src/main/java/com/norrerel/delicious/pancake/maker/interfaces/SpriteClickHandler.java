package com.norrerel.delicious.pancake.maker.interfaces;

import com.norrerel.delicious.pancake.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.delicious.pancake.maker.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * What a scene does with the touches on its sprites. Each call carries the name the sprite was given
 * with updateCurrentObject().
 */
public interface SpriteClickHandler {

	void identifyClickButton(TouchEvent event, String currentObject);

	void stopDesireFunction(String currentObject);

	void moveParticularSprite(TouchEvent event, GameSprite sprite, String currentObject);

	void moveParticularSprite(TouchEvent event, GameAnimatedSprite aniSprite, String currentObject);
}
