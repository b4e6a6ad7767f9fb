package com.norrerel.delicious.pancake.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norrerel.delicious.pancake.maker.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as a user does and plays it by touches on its view, in percents of the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected Game game;
	protected View gameView;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(Game.class).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		gameView = layout.getChildAt(0);
	}

	protected void touch(View view, int action, float xPercent, float yPercent) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, view.getWidth() * xPercent / 100,
				view.getHeight() * yPercent / 100, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float xPercent, float yPercent) {
		touch(gameView, MotionEvent.ACTION_DOWN, xPercent, yPercent);
		touch(gameView, MotionEvent.ACTION_UP, xPercent, yPercent);
	}

	protected void drag(float fromX, float fromY, float toX, float toY) {
		touch(gameView, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(gameView, MotionEvent.ACTION_MOVE, toX, toY);
		touch(gameView, MotionEvent.ACTION_UP, toX, toY);
	}

	/** Lets the game's clock run, as the time passes for a player. */
	protected void play(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene currentScene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** Menu play, then the mixture scene's right arrow. */
	protected void goToFrying() {
		tap(50, 45);
		tap(76, 90);
	}

	/** Drags the spoon from where it lies to the bowl, then to a fryer slot's pouring point. */
	protected void pour(float spoonX, float spoonY, float slotX, float slotY) {
		drag(spoonX, spoonY, 75, 34);
		drag(60, 34, slotX, slotY);
	}

	/** Fills the three fryer slots, fries, and takes the fry scene's right arrow. */
	protected void goToDecorating() {
		goToFrying();
		pour(67, 22, 60, 79);
		pour(45, 79, 80, 78);
		pour(65, 78, 95, 76);
		tap(52, 91.5f);
		play(9.2);
		tap(77, 64);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
