/*
 * Builds a camera the size of the screen in pixels and wraps the engine's render view in a frame
 * layout with a hidden eating image view and a bottom banner ad. It then loads the dialog frames,
 * the click sound and each scene's resources, and shows the menu scene. Scenes reach the activity
 * through the static instance set in onCreateEngineOptions, which runs before onCreateResources.
 * getSize turns percents of the camera into pixels, and getAnimatedSprite uses it so every scene
 * lays out sprites in percents.
 */
package com.norrerel.delicious.pancake.maker;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrerel.delicious.pancake.maker.manager.ResourcesManager;
import com.norrerel.delicious.pancake.maker.manager.SceneManager;
import com.norrerel.delicious.pancake.maker.scene.DecorationScene;
import com.norrerel.delicious.pancake.maker.scene.FryCakeScene;
import com.norrerel.delicious.pancake.maker.scene.MenuScene;
import com.norrerel.delicious.pancake.maker.scene.MixtureScene;
import com.norrerel.delicious.pancake.maker.spritetouch.GameAnimatedSprite;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The activity and the start. The camera is as large as the screen in pixels, so a picture captured at
 * getSize("w", 100) shows one to one in the eating view.
 */
public class Game extends SimpleBaseGameActivity {
	private static final String BANNER_AD_UNIT_ID = "banner ad unit";
	private static final String INTERSTITIAL_AD_UNIT_ID = "interstitial ad unit";
	/**
	 * Set in onCreateEngineOptions. ResourcesManager and the scenes read the activity only through
	 * this, so it is null before then.
	 */
	private static Game gameInstance;
	private Camera camera;
	private HUD hud;
	private MenuScene menuScene;
	private MixtureScene mixtureScene;
	private FryCakeScene fryCakeScene;
	private DecorationScene decorationScene;
	private TiledTextureRegion dialogRegion;
	/**
	 * Holds one entry, the click sound at index 0; scenes play it unless the soundInfo preference
	 * is 1.
	 */
	private Sound[] sound;
	private ImageView viewForEat;
	private AdView adView;
	/**
	 * Null until admobInterstitial() first runs; each call replaces it with a newly built ad.
	 */
	private InterstitialAd interstitialAd;

	public static Game getGameInstance() {
		return gameInstance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must be set here, before onCreateResources, because ResourcesManager and every
		// createResource() call getGameInstance().
		gameInstance = this;
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Scene units equal screen pixels: a 1080 x 1920 screen gives a 1080 x 1920 camera, so
		// getSize("w", 10) is 108.
		camera = new Camera(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		hud = new HUD();
		camera.setHUD(hud);
		// The ratio policy keeps the camera's aspect ratio, which here is the screen's own, so the
		// render view fills the screen.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(camera.getWidth(), camera.getHeight()), camera);
	}

	/** The game's view, the eating view over it (hidden until eating) and the ad banner at the bottom. */
	@Override
	protected void onSetContentView() {
		FrameLayout layout = new FrameLayout(this);
		// Overriding onSetContentView means this method makes the render view itself; the renderer
		// must be set before the view goes on screen so the engine draws into it.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		layout.addView(mRenderSurfaceView);
		viewForEat = new ImageView(this);
		// With MATRIX and no matrix set, the picture is drawn at its own pixel size from the top
		// left, so a screen-sized capture lines up with the scene.
		viewForEat.setScaleType(ImageView.ScaleType.MATRIX);
		viewForEat.setVisibility(View.INVISIBLE);
		// Added after the render view, so it draws above the game once made visible.
		layout.addView(viewForEat);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(BANNER_AD_UNIT_ID);
		// Added last, so the banner sits above both the game and the eating view.
		layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		adView.loadAd(new AdRequest.Builder().build());
		setContentView(layout);
	}

	/** The fry and decoration scenes read the mixture scene's region and the dialog region. */
	@Override
	protected void onCreateResources() throws IOException {
		// new int[1] starts the region at frame 0; it takes the first 4 frames listed in
		// dialog.xml.
		dialogRegion = ResourcesManager.getInstance().getAnimatedRegion("gfx/dialog/", "dialog.xml", new int[1], 4);
		sound = new Sound[] { SoundFactory.createSoundFromAsset(getSoundManager(), this, "mfx/click.wav") };
		menuScene = new MenuScene();
		mixtureScene = new MixtureScene();
		fryCakeScene = new FryCakeScene();
		decorationScene = new DecorationScene();
		// Order matters: the mixture scene's createResource() must run before the fry and
		// decoration scenes', since MixtureScene.getMixtureSceneInstance() is null until it does.
		menuScene.createResource();
		mixtureScene.createResource();
		fryCakeScene.createResource();
		decorationScene.createResource();
	}

	@Override
	protected Scene onCreateScene() {
		// Only the menu is built here; each other scene is built when the scene before it hands
		// over.
		menuScene.createScene();
		// Recorded in SceneManager so that onKeyDown and the scenes' hand-overs know which scene
		// is shown.
		SceneManager.getInstance().setScene(menuScene);
		return menuScene;
	}

	/** Back shows the dialog of the fry and decoration scenes; elsewhere it does what Android does. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back on those two scenes so the activity stays; on any other
		// scene super handles it, which finishes the activity on the menu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Scene currentScene = SceneManager.getInstance().getCurrentScene();
			if (currentScene == fryCakeScene) {
				fryCakeScene.appearDialog();
				return true;
			} else if (currentScene == decorationScene) {
				decorationScene.appearDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}

	/** x, y, width and height are percents of the camera. */
	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width, float height, TiledTextureRegion region) {
		// Example on a 1080 x 1920 camera: x 25 and width 50 give 270 and 540, y 40 and height 10
		// give 768 and 192.
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y), getSize("w", width), getSize("h", height),
				region, getVertexBufferObjectManager());
	}

	/** A percent of the camera's width ("w") or height ("h") in scene units. */
	public float getSize(String widthOrHeight, float percent) {
		// Any string other than "w" selects the height.
		return (widthOrHeight.equals("w") ? camera.getWidth() : camera.getHeight()) * percent / 100;
	}

	public void admobInterstitial() {
		// Posted to the UI thread because ad objects are Android views and callers may be on the
		// engine's thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				interstitialAd = new InterstitialAd(Game.this);
				interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
				interstitialAd.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						// Shown as soon as it loads, with no further call needed.
						interstitialAd.show();
					}
				});
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	public void invisibleAdmob() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// GONE rather than INVISIBLE, so the banner also gives up its layout space.
				adView.setVisibility(View.GONE);
			}
		});
	}

	public SharedPreferences getSharedPreferences() {
		// Preferences private to this activity that persist across starts, which is how soundInfo
		// survives a restart.
		return getPreferences(MODE_PRIVATE);
	}

	public Sound[] getSound() {
		return sound;
	}

	public void toastOnUIThread(final String message) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Game.this is needed because inside the Runnable, this is the Runnable.
				Toast.makeText(Game.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public MenuScene getMenuScene() {
		return menuScene;
	}

	public MixtureScene getMixtureScene() {
		return mixtureScene;
	}

	public FryCakeScene getFryCakeScene() {
		return fryCakeScene;
	}

	public DecorationScene getDecorationScene() {
		return decorationScene;
	}

	public HUD getHud() {
		return hud;
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}
}
