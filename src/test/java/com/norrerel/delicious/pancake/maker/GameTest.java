/*
 * Robolectric tests that drive the started game with taps, drags, key events and clock time from
 * GameTestBase. They check the scene shown, sprite frames and scales read by reflection, the sound
 * preference and the ad field. Together they cover the menu to mixture to frying path, back on
 * frying, decorating and the menu, the sound switch across a restart, and the interstitial request
 * on entering frying.
 */
package com.norrerel.delicious.pancake.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.norrerel.delicious.pancake.maker.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class GameTest extends GameTestBase {

	private void pressBack() {
		// Both down and up are sent: down reaches Game.onKeyDown, and the up lets the platform's
		// own back handling finish the activity when down was not consumed.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startShowsMenuThenPlayTheMixtureAndItsArrowTheFrying() {
		assertSame(game.getMenuScene(), currentScene());
		tap(50, 45);
		assertSame(game.getMixtureScene(), currentScene());
		tap(76, 90);
		assertSame(game.getFryCakeScene(), currentScene());
		assertSame(game.getFryCakeScene(), game.getEngine().getScene());
	}

	@Test
	public void backOnFryingShowsTheDialogThatCatchesTapsUntilNo() {
		goToFrying();
		Object fry = game.getFryCakeScene();
		GameAnimatedSprite spoon = field(fry, "spoon");
		pressBack();
		// The cover sprite is at full scale at once, while the dialog grows over the next half
		// second.
		assertEquals(1, ((GameAnimatedSprite) field(fry, "transImg")).getScaleX(), 0.001);
		GameAnimatedSprite dialog = field(fry, "dialog");
		// At 0.2 seconds the dialog is partly grown; after 0.5 seconds in all it is full.
		play(0.2);
		assertTrue(dialog.getScaleX() > 0 && dialog.getScaleX() < 1);
		play(0.3);
		assertEquals(1, dialog.getScaleX(), 0.001);

		// While the dialog is up the spoon drag is ignored and its frame stays 0; tapping no at
		// 67.5, 55.5 closes the dialog, and the same drag then moves the spoon to frame 3.
		drag(67, 22, 75, 34);
		assertEquals(0, spoon.getCurrentTileIndex());
		tap(67.5f, 55.5f);
		assertEquals(0, dialog.getScaleX(), 0.001);
		drag(67, 22, 75, 34);
		assertEquals(3, spoon.getCurrentTileIndex());
	}

	@Test
	public void backOnDecoratingThenYesLeavesEatingForTheMenu() {
		goToDecorating();
		// Right arrow, then the eat button at 15.5, 14, which shows the eating view.
		tap(77, 90);
		play(1.1);
		tap(15.5f, 14);
		play(0.1);
		assertEquals(View.VISIBLE, game.getViewForEat().getVisibility());

		pressBack();
		play(0.5);
		// 27.5, 55.5 is the dialog's yes, which must hide the eating view and detach the
		// decoration panels.
		tap(27.5f, 55.5f);
		play(0.1);
		assertSame(game.getMenuScene(), currentScene());
		assertEquals(View.INVISIBLE, game.getViewForEat().getVisibility());
		GameAnimatedSprite[] panels = field(game.getDecorationScene(), "itemContainer");
		assertFalse(panels[0].hasParent());
	}

	@Test
	public void backOnTheMenuEndsTheActivity() {
		pressBack();
		assertTrue(game.isFinishing());
	}

	@Test
	public void soundButtonSwitchesTheClickForThisAndTheNextStart() {
		tap(50, 60);
		// The tap plays the click at 0.3 before turning sound off; after the restart soundInfo is
		// still 1, so play leaves the volume at 1, showing no click was set up.
		assertEquals(0.3f, game.getSound()[0].getVolume(), 0.001);
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));

		startGame();
		tap(50, 45);
		assertEquals(1, game.getSound()[0].getVolume(), 0.001);
	}

	@Test
	public void enteringFryingAsksForAnInterstitial() {
		// Read by reflection: null until frying is entered.
		assertNull(field(game, "interstitialAd"));
		goToFrying();
		assertNotNull(field(game, "interstitialAd"));
	}
}
