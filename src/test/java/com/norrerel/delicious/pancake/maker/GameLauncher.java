package com.norrerel.delicious.pancake.maker;

import org.junit.Test;

/**
 * Starts the game in its host here, Robolectric: taps play on the menu and the mixture scene's right
 * arrow on the game's view, and prints the scene shown after each tap. Run it with
 * mvn test -Dtest=GameLauncher (the plain test run leaves it out).
 */
public class GameLauncher extends GameTestBase {

	@Test
	public void launch() {
		System.out.println("shown at the start: " + currentScene().getClass().getSimpleName());
		tap(50, 45);
		System.out.println("shown after play: " + currentScene().getClass().getSimpleName());
		tap(76, 90);
		System.out.println("shown after the right arrow: " + currentScene().getClass().getSimpleName());
	}
}
