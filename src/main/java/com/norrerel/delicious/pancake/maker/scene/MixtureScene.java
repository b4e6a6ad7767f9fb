/*
 * Loads a 28-frame region that later scenes share through the static instance and
 * getMixtureScreenResource(). createScene draws the kitchen background and one touchable right
 * arrow. A touch-down on the arrow plays the click unless soundInfo is 1, empties this scene, and
 * builds and shows the fry scene.
 */
package com.norrerel.delicious.pancake.maker.scene;

import com.norrerel.delicious.pancake.maker.Game;
import com.norrerel.delicious.pancake.maker.interfaces.SpriteClickHandler;
import com.norrerel.delicious.pancake.maker.manager.ResourcesManager;
import com.norrerel.delicious.pancake.maker.manager.SceneManager;
import com.norrerel.delicious.pancake.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.delicious.pancake.maker.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The kitchen before frying. Its region also holds the arrows of the other scenes: frame 7 is the
 * kitchen background, 26 the left arrow and 27 the right arrow.
 */
public class MixtureScene extends Scene implements SpriteClickHandler {
	/**
	 * Set by createResource(), so it refers to the one instance made in Game.onCreateResources.
	 */
	private static MixtureScene instance;
	private Game activity;
	private TiledTextureRegion mixtureScreenRegion;

	/** Returns null until createResource() has run. */
	public static MixtureScene getMixtureSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		// 28 frames from frame 0 covers indexes 0 to 27, so the list must hold at least 28
		// entries.
		mixtureScreenRegion = ResourcesManager.getInstance().getAnimatedRegion("gfx/mixture_screen/", "mixture_screen.xml", new int[1], 28);
	}

	public TiledTextureRegion getMixtureScreenResource() {
		return mixtureScreenRegion;
	}

	public void createScene() {
		// Runs each time the scene is entered; reset() and the clear done on leaving keep sprites
		// from being doubled.
		reset();
		setOnAreaTouchTraversalFrontToBack();
		GameAnimatedSprite bg = activity.getAnimatedSprite(0, 0, 100, 100, mixtureScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 7 });
		// The arrow covers 65 to 88 percent of the width and 86 to 94 percent of the height, which
		// the tests tap at 76, 90.
		GameAnimatedSprite rightArrow = activity.getAnimatedSprite(65, 86, 23, 8, mixtureScreenRegion);
		rightArrow.updateCurrentObject("rightArrow");
		rightArrow.setClickHandler(this);
		attachChild(rightArrow);
		registerTouchArea(rightArrow);
		rightArrow.animate(new long[] { 1 }, new int[] { 27 });
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (currentObject.equals("rightArrow")) {
			SceneManager sceneManager = SceneManager.getInstance();
			// Empties the shown scene, this one, before the fry scene is built and shown.
			sceneManager.clearCurrentScene(sceneManager.getCurrentScene());
			activity.getFryCakeScene().createScene();
			sceneManager.setScene(activity.getFryCakeScene());
		}
	}

	/**
	 * The arrow acts only on touch down; move and up do nothing.
	 */
	@Override
	public void stopDesireFunction(String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite sprite, String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite aniSprite, String currentObject) {
	}
}
