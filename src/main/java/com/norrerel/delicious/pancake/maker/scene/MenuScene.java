/*
 * Loads a 4-frame region once, then createScene builds the background, a play button and a sound
 * button, each a sprite from that region held on one frame. The buttons send touch-downs back here
 * with their names. Any press plays the click unless sound is off. Play empties this scene and
 * builds and shows the mixture scene, while the sound button flips the soundInfo preference and
 * its own frame.
 */
package com.norrerel.delicious.pancake.maker.scene;

import android.content.SharedPreferences;

import com.norrerel.delicious.pancake.maker.Game;
import com.norrerel.delicious.pancake.maker.interfaces.SpriteClickHandler;
import com.norrerel.delicious.pancake.maker.manager.ResourcesManager;
import com.norrerel.delicious.pancake.maker.manager.SceneManager;
import com.norrerel.delicious.pancake.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.delicious.pancake.maker.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** The first scene: play leads to the mixture scene, and the sound button switches the click sound. */
public class MenuScene extends Scene implements SpriteClickHandler {
	private Game activity;
	private TiledTextureRegion menuScreenRegion;
	private GameAnimatedSprite soundButton;

	public void createResource() {
		activity = Game.getGameInstance();
		menuScreenRegion = ResourcesManager.getInstance().getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml", new int[1], 4);
	}

	public void createScene() {
		// createScene can run again on the same instance; reset() together with the clear done on
		// leaving keeps sprites from being doubled.
		reset();
		// The topmost registered sprite receives a touch first.
		setOnAreaTouchTraversalFrontToBack();
		GameAnimatedSprite bg = activity.getAnimatedSprite(0, 0, 100, 100, menuScreenRegion);
		attachChild(bg);
		// One duration with one frame index holds the sprite on that frame.
		bg.animate(new long[] { 1 }, new int[] { 0 });
		// Play covers 40 to 50 percent of the height and the sound button 55 to 65 percent, both
		// across the middle half of the width.
		GameAnimatedSprite playButton = activity.getAnimatedSprite(25, 40, 50, 10, menuScreenRegion);
		performActionsOnSprite(playButton, "playButton");
		playButton.animate(new long[] { 1 }, new int[] { 1 });
		soundButton = activity.getAnimatedSprite(25, 55, 50, 10, menuScreenRegion);
		performActionsOnSprite(soundButton, "soundButton");
		showSoundInfo();
	}

	/**
	 * The name set here is what identifyClickButton compares, and registering the sprite is what
	 * makes it receive onAreaTouched.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite, String currentObject) {
		sprite.updateCurrentObject(currentObject);
		sprite.setClickHandler(this);
		attachChild(sprite);
		registerTouchArea(sprite);
	}

	/** Frame 2 is the sound button with sound on, frame 3 with sound off (soundInfo 1). */
	private void showSoundInfo() {
		// soundInfo reads 0 when never set, so a first start shows frame 2.
		soundButton.animate(new long[] { 1 }, new int[] { 2 + activity.getSharedPreferences().getInt("soundInfo", 0) });
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		SharedPreferences preferences = activity.getSharedPreferences();
		// The click plays before the switch, so turning sound off still clicks once, while turning
		// it back on is silent.
		if (preferences.getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (currentObject.equals("playButton")) {
			SceneManager sceneManager = SceneManager.getInstance();
			// The current scene here is this menu, emptied so its createScene() starts fresh next
			// time.
			sceneManager.clearCurrentScene(sceneManager.getCurrentScene());
			activity.getMixtureScene().createScene();
			sceneManager.setScene(activity.getMixtureScene());
		} else if (currentObject.equals("soundButton")) {
			// 1 - x flips between 0 and 1; commit() writes at once, so the value holds for the
			// next start.
			preferences.edit().putInt("soundInfo", 1 - preferences.getInt("soundInfo", 0)).commit();
			showSoundInfo();
		}
	}

	/**
	 * Menu buttons act only on touch down; move and up do nothing here.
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
