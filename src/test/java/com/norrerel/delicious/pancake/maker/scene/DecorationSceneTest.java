/*
 * Tests the decoration scene reached by GameTestBase.goToDecorating(), covering the six icons and
 * their panels, picks shown on the pancake, a candy dragged to the basket, and the final buttons.
 * It also covers saving and sharing a picture file under external storage, the store link and
 * eating. Each test reads scene fields by reflection and lets time pass with play() so the scene's
 * animations finish before it checks.
 */
package com.norrerel.delicious.pancake.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.delicious.pancake.maker.GameTestBase;
import com.norrerel.delicious.pancake.maker.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class DecorationSceneTest extends GameTestBase {
	private DecorationScene decoration;
	private File picture;

	@Before
	public void reachDecorating() {
		goToDecorating();
		decoration = game.getDecorationScene();
		// Save, share and eat all write or read this one path, so tests delete it to tell whether
		// a press wrote it again.
		picture = new File(Environment.getExternalStorageDirectory(), "SampleStudio/MilkShakeGame.png");
	}

	private GameAnimatedSprite sprite(String name) {
		return field(decoration, name);
	}

	private GameAnimatedSprite[] sprites(String name) {
		return field(decoration, name);
	}

	/** Taps icon i, lets its panel grow in, and taps the panel's item at the given point. */
	private void pick(int icon, float itemX, float itemY) {
		// Icons sit in a 3 x 2 grid; icon 4 is column 1 of row 1, tapped at 52.5, 29.75.
		tap(24.5f + 28 * (icon % 3), 14.75f + 15 * (icon / 3));
		// Half a second lets the panel grow to full size before its item is tapped.
		play(0.5);
		tap(itemX, itemY);
	}

	private void finishDecorating() {
		// The right arrow at 77, 90; 1.1 seconds lets the final buttons grow to full size.
		tap(77, 90);
		play(1.1);
	}

	@Test
	public void eachIconOpensItsPanelUntilCloseGivesTheIconsBack() {
		GameAnimatedSprite[] panels = sprites("itemContainer");
		for (int icon = 0; icon < 6; icon++) {
			tap(24.5f + 28 * (icon % 3), 14.75f + 15 * (icon / 3));
			play(0.5);
			// the other icons take no touches while a panel is open
			tap(24.5f + 28 * ((icon + 1) % 3), 14.75f);
			play(0.5);
			for (int panel = 0; panel < 6; panel++) {
				assertEquals(panel == icon ? 1 : 0, panels[panel].getScaleX(), 0.001);
			}
			// The close point at 86.5, 34 drops the panel to scale 0 at once, with no time
			// passing.
			tap(86.5f, 34);
			assertEquals(0, panels[icon].getScaleX(), 0.001);
		}
	}

	@Test
	public void picksShowOnThePancakeWithTheirFrameAndThePlateItsHeight() {
		// A pick closes its panel to scale 0 and shows the item on the pancake with that item's
		// frame.
		pick(0, 75, 47);
		assertTrue(sprite("iceOnCake").isVisible());
		assertEquals(11, sprite("iceOnCake").getCurrentTileIndex());
		assertEquals(0, sprites("itemContainer")[0].getScaleX(), 0.001);
		pick(1, 50, 47);
		assertEquals(36, sprite("syrupOnCake").getCurrentTileIndex());
		pick(4, 50, 58);
		assertTrue(sprite("sideOrderOnCake").isVisible());
		assertEquals(31, sprite("sideOrderOnCake").getCurrentTileIndex());
		pick(5, 50.5f, 68.5f);
		assertEquals(4, sprite("bg").getCurrentTileIndex());

		// Each row gives the item's x and y in percent, then the plate's expected y in percent of
		// the height.
		float[][] plateHeights = { { 25, 47, 65 }, { 50, 47, 66 }, { 25, 67, 64 }, { 75, 67, 65 } };
		int[] plateFrames = { 21, 22, 24, 26 };
		for (int i = 0; i < plateHeights.length; i++) {
			pick(3, plateHeights[i][0], plateHeights[i][1]);
			assertEquals(plateFrames[i], sprite("plate").getCurrentTileIndex());
			assertEquals(game.getSize("h", plateHeights[i][2]), sprite("plate").getY(), 0.001);
		}
	}

	@Test
	public void aPickedCandyDragsAndShrinksAwayInTheBasket() {
		// The candy appears with frame 5 at 26, 53.
		pick(2, 74, 58);
		List<GameAnimatedSprite> candies = field(decoration, "candyList");
		GameAnimatedSprite candy = candies.get(0);
		assertEquals(5, candy.getCurrentTileIndex());

		drag(26, 53, 50, 94);
		// The candy's left edge is 50 percent of the width minus half its width, so it is centred
		// on the drag's end.
		assertEquals(game.getSize("w", 50) - candy.getWidth() / 2, candy.getX(), 0.001);
		// dropped on the basket it takes no more touches
		drag(50, 94, 26, 53);
		assertEquals(game.getSize("w", 50) - candy.getWidth() / 2, candy.getX(), 0.001);
		// 0.4 seconds lets the dropped candy shrink until it is hidden.
		play(0.4);
		assertFalse(candy.isVisible());
	}

	@Test
	public void rightArrowEndsDecoratingAndBringsTheFinalButtons() {
		finishDecorating();
		assertFalse(sprite("leftArrow").isVisible());
		assertFalse(sprite("rightArrow").isVisible());
		assertFalse(sprite("basket").isVisible());
		// Icons move to 140 percent of the height, below the screen.
		assertEquals(game.getSize("h", 140), sprites("icon")[0].getY(), 0.001);
		for (GameAnimatedSprite button : sprites("finalButton")) {
			assertEquals(1, button.getScaleX(), 0.001);
		}
		// With the left arrow hidden, a tap where it was keeps the decoration scene.
		tap(20, 90);
		assertSame(decoration, currentScene());
	}

	@Test
	public void saveWritesThePictureOnlyOnce() {
		finishDecorating();
		// Save at 84.5, 14 turns button 3 to frame 7 and hides button 0 until the capture finishes
		// within 0.1 seconds.
		tap(84.5f, 14);
		assertEquals(7, sprites("finalButton")[3].getCurrentTileIndex());
		assertFalse(sprites("finalButton")[0].isVisible());
		play(0.1);
		assertTrue(sprites("finalButton")[0].isVisible());
		assertEquals("Picture is saved in directry SampleStudio", ShadowToast.getTextOfLatestToast());
		Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
		// The picture spans the full camera width and 78 percent of its height, in pixels, since
		// the camera matches the screen.
		assertEquals((int) game.getSize("w", 100), saved.getWidth());
		assertEquals((int) game.getSize("h", 78), saved.getHeight());

		assertTrue(picture.delete());
		// A second save after deleting the file writes nothing and only shows a different toast.
		tap(84.5f, 14);
		play(0.1);
		assertEquals("Pic has been saved in directory SampleStudio", ShadowToast.getTextOfLatestToast());
		assertFalse(picture.exists());
	}

	@Test
	public void aFailedSaveIsToldAndTheNextPressSavesAgain() {
		finishDecorating();
		// a folder in the picture's place keeps the capture from writing it
		assertTrue(picture.mkdir());
		tap(84.5f, 14);
		play(0.1);
		assertEquals("Picture could not be saved", ShadowToast.getTextOfLatestToast());
		// After the failed write, button 0 is shown again, and the next press writes the file.
		assertTrue(sprites("finalButton")[0].isVisible());

		assertTrue(picture.delete());
		tap(84.5f, 14);
		play(0.1);
		assertEquals("Picture is saved in directry SampleStudio", ShadowToast.getTextOfLatestToast());
		assertTrue(picture.isFile());
	}

	@Test
	public void shareSendsThePictureAndAgainWithoutANewCapture() {
		finishDecorating();
		// Share at 38.5, 14 writes the picture and starts a chooser; a second share after deleting
		// the file sends the same path without writing it again.
		tap(38.5f, 14);
		play(0.1);
		assertSharedPicture(shadowOf(game).getNextStartedActivity());
		assertTrue(picture.exists());

		assertTrue(picture.delete());
		tap(38.5f, 14);
		play(0.1);
		assertSharedPicture(shadowOf(game).getNextStartedActivity());
		assertFalse(picture.exists());

		// sharing leaves the folder the pictures go to as it was: save still writes there
		tap(84.5f, 14);
		play(0.1);
		assertEquals("Picture is saved in directry SampleStudio", ShadowToast.getTextOfLatestToast());
		assertTrue(picture.exists());
	}

	private void assertSharedPicture(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The stream extra is a file URI of the saved picture's path.
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void storePageOpensTheMarketOrElseTheWebPage() {
		finishDecorating();
		// Store at 61.5, 14 first starts a market URI; once checkActivities(true) lets only
		// resolvable intents start and a browser is registered for the web page, the page is
		// started instead.
		tap(61.5f, 14);
		assertEquals("market", shadowOf(game).getNextStartedActivity().getData().getScheme());

		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(game.getApplication()).checkActivities(true);
		tap(61.5f, 14);
		assertEquals(web.getData(), shadowOf(game).getNextStartedActivity().getData());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eatingShowsThePictureAndEachTouchBitesAHole() {
		pick(0, 75, 47);
		finishDecorating();
		// Eat at 15.5, 14 hides the banner with GONE and the eat button at once, then shows the
		// toast and the eating view after the capture.
		tap(15.5f, 14);
		assertEquals(View.GONE, ((View) field(game, "adView")).getVisibility());
		assertFalse(sprites("finalButton")[1].isVisible());
		play(0.1);
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
		assertFalse(sprite("iceOnCake").isVisible());
		assertFalse(sprite("cake").isVisible());
		assertTrue(picture.exists());

		View eatingView = game.getViewForEat();
		assertEquals(View.VISIBLE, eatingView.getVisibility());
		Bitmap before = field(decoration, "image");
		assertNotNull(before);
		// A touch at 50, 30 on the eating view bites the bitmap around that point.
		touch(eatingView, MotionEvent.ACTION_DOWN, 50, 30);
		Bitmap bitten = field(decoration, "image");
		int x = eatingView.getWidth() / 2;
		int y = eatingView.getHeight() * 30 / 100;
		// >>> 24 takes the alpha byte of the ARGB pixel: 0 is a bitten hole and 255 is untouched,
		// here 10 percent of the width below the bite, which is 108 pixels on a 1080-wide screen.
		assertEquals(0, bitten.getPixel(x, y) >>> 24);
		assertEquals(255, bitten.getPixel(x, y + (int) game.getSize("w", 10)) >>> 24);
	}

	@Test
	public void eatingAfterSaveUsesTheSavedPicture() {
		finishDecorating();
		tap(84.5f, 14);
		play(0.1);
		assertTrue(picture.delete());
		// Eating after a save does not write the picture again, so the deleted file stays absent.
		tap(15.5f, 14);
		play(0.1);
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
		assertFalse(picture.exists());
	}

	@Test
	public void leftArrowGoesBackToFrying() {
		// Before decorating is finished, the left arrow at 20, 90 returns to the fry scene.
		tap(20, 90);
		assertSame(game.getFryCakeScene(), currentScene());
	}
}
