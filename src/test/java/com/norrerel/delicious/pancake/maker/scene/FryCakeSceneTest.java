/*
 * Drives the frying scene through drags, pours, taps and clock advances from the game test base,
 * then checks the spoon's tile index, the alpha and visibility of the pancake, fry and smoke
 * sprites, the toasts shown and the current scene. Each test starts once the setup has moved the
 * game to frying and kept its frying scene in a field.
 */
package com.norrerel.delicious.pancake.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norrerel.delicious.pancake.maker.GameTestBase;
import com.norrerel.delicious.pancake.maker.spritetouch.GameAnimatedSprite;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FryCakeSceneTest extends GameTestBase {
	private FryCakeScene fry;

	@Before
	public void reachFrying() {
		goToFrying();
		fry = game.getFryCakeScene();
	}

	private GameAnimatedSprite sprite(String name) {
		return field(fry, name);
	}

	@Test
	public void spoonLoadsAtTheBowlAndPoursOnceIntoEachEmptySlot() {
		drag(67, 22, 75, 34);
		assertEquals(3, sprite("spoon").getCurrentTileIndex());
		drag(60, 34, 60, 79);
		assertEquals(0, sprite("spoon").getCurrentTileIndex());
		// Advancing 1.1 s lets the pour bring the first slot's batter to full alpha.
		play(1.1);
		assertEquals(1, sprite("panCakeOne").getAlpha(), 0.001);

		// the empty spoon pours nothing
		drag(45, 79, 80, 78);
		play(1.1);
		assertEquals(0, sprite("panCakeTwo").getAlpha(), 0.001);

		// a filled slot takes no more batter: the spoon stays loaded
		pour(65, 78, 60, 79);
		assertEquals(3, sprite("spoon").getCurrentTileIndex());
		assertEquals(1, (int) field(fry, "panCakeCounter"));
	}

	@Test
	public void fryerButtonWaitsForThreeSlotsThenFriesAndShowsTheWayOn() {
		pour(67, 22, 60, 79);
		pour(45, 79, 80, 78);
		// Two filled slots are not enough, so tapping the fryer shows no toast.
		tap(52, 91.5f);
		assertEquals(0, ShadowToast.shownToastCount());

		pour(65, 78, 95, 76);
		tap(52, 91.5f);
		assertEquals("Please Wait While it gets Fried!!", ShadowToast.getTextOfLatestToast());
		GameAnimatedSprite spoon = sprite("spoon");
		float asideX = spoon.getX();
		drag(55, 30, 75, 34);
		assertEquals(asideX, spoon.getX(), 0.001);

		// The fried pancake is still hidden 4.9 s after the tap and fully shown by 7.1 s (4.9 +
		// 2.2), along with its smoke. Within 2 s more the smoke is gone and the right arrow
		// appears.
		play(4.9);
		assertEquals(0, sprite("fryPanCakeOne").getAlpha(), 0.001);
		play(2.2);
		assertEquals(1, sprite("fryPanCakeOne").getAlpha(), 0.001);
		assertEquals(1, sprite("panCakeOneSmoke").getAlpha(), 0.001);
		assertFalse(sprite("rightArrow").isVisible());
		play(2);
		assertFalse(sprite("panCakeOneSmoke").isVisible());
		assertTrue(sprite("rightArrow").isVisible());

		tap(77, 64);
		assertSame(game.getDecorationScene(), currentScene());
	}

	@Test
	public void leftArrowGoesBackAndFryingAgainAsksForThreePours() {
		pour(67, 22, 60, 79);
		pour(45, 79, 80, 78);
		GameAnimatedSprite oldSpoon = sprite("spoon");
		tap(20, 64);
		assertSame(game.getMixtureScene(), currentScene());
		assertFalse(oldSpoon.hasParent());

		tap(76, 90);
		assertSame(fry, currentScene());
		// the spoon of the first visit takes no touches where it was left
		float oldSpoonX = oldSpoon.getX();
		drag(65, 78, 75, 34);
		assertEquals(oldSpoonX, oldSpoon.getX(), 0.001);
		// Only one pour has been made since coming back, so the fryer still shows no toast: the
		// count of filled slots starts again with the new visit.
		pour(67, 22, 60, 79);
		tap(52, 91.5f);
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
