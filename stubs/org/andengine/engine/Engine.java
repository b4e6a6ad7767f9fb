// Stand-in for AndEngine's Engine (no renderer): its clock ticks on the main looper about 60 times a
// second, running what was queued for the update thread and updating the HUD and the scene; a touch on
// the game's view reaches the HUD, then the scene, in camera units.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener, Runnable {
	/**
	 * Each tick is posted 16 ms after the previous one ends; AndEngine's own Engine has no such
	 * fixed wait between updates.
	 */
	private static final long TICK_MILLISECONDS = 16;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager = new SoundManager();
	private Scene mScene;
	private long mLastTick;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public void start() {
		mHandler.removeCallbacks(this);
		mLastTick = SystemClock.uptimeMillis();
		mHandler.postDelayed(this, TICK_MILLISECONDS);
	}

	public void stop() {
		mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastTick) / 1000f;
		mLastTick = now;
		List<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (getCamera().getHUD() != null) {
			getCamera().getHUD().onUpdate(secondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
		mHandler.postDelayed(this, TICK_MILLISECONDS);
	}

	/**
	 * Touches are handled here even after stop(), unlike AndEngine's Engine, which passes touches
	 * on only while running and otherwise returns false.
	 */
	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		Camera camera = getCamera();
		TouchEvent touchEvent = new TouchEvent(
				camera.getXMin() + pMotionEvent.getX() * camera.getWidth() / pView.getWidth(),
				camera.getYMin() + pMotionEvent.getY() * camera.getHeight() / pView.getHeight(),
				pMotionEvent.getActionMasked());
		if ((camera.getHUD() == null || !camera.getHUD().onSceneTouchEvent(touchEvent)) && mScene != null) {
			mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}
}
