package com.norrerel.delicious.pancake.maker.manager;

import com.norrerel.delicious.pancake.maker.Game;

import org.andengine.entity.scene.Scene;

/** Shows one scene at a time on the engine and remembers which. */
public class SceneManager {
	private static final SceneManager instance = new SceneManager();
	private Scene currentScene;

	public static SceneManager getInstance() {
		return instance;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	/** Empties the scene, so that its createScene() can build it again. */
	public void clearCurrentScene(Scene scene) {
		scene.clearEntityModifiers();
		scene.clearTouchAreas();
		scene.detachChildren();
	}

	public void setScene(Scene scene) {
		Game.getGameInstance().getEngine().setScene(scene);
		currentScene = scene;
	}
}
