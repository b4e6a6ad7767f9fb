/*
 * Runs a cake decoration stage on AndEngine. The player opens item panels from six icons and picks
 * a topping, syrup, plate, side order or background, each shown on the cake, and can spawn
 * candies, dragging unwanted ones onto the basket. createResource must run before createScene,
 * because the scene reads the regions and the activity it stores. Every tap reaches
 * identifyClickButton with the name performActionsOnSprite gave the sprite, and that name picks
 * the branch. Save, share and eat may go through captureImage, which writes one PNG; the share
 * intent and an Android ImageView read it, and touches on that view cut bites out of its bitmap.
 */
package com.norrerel.delicious.pancake.maker.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.delicious.pancake.maker.Game;
import com.norrerel.delicious.pancake.maker.interfaces.SpriteClickHandler;
import com.norrerel.delicious.pancake.maker.manager.ResourcesManager;
import com.norrerel.delicious.pancake.maker.manager.SceneManager;
import com.norrerel.delicious.pancake.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.delicious.pancake.maker.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class DecorationScene extends Scene implements SpriteClickHandler, View.OnTouchListener{
	private Game activity;
	/**
	 * Set to the live scene by createResource, so getDecorationSceneInstance returns null until
	 * that has run.
	 */
	private static DecorationScene instance;
	private TiledTextureRegion decorationScreenRegion,dialogRegion,mixtureScreenRegion,
			transImgRegion, basketRegion,eatingScreenRegion,bgRegion;
	private GameAnimatedSprite bg,transImg,dialog,yesButton,noButton;
	/**
	 * itemContainer[i] is the panel opened by icon[i], and closeButton[i] sits on it. finalButton
	 * holds the four end buttons that only become touchable after the right arrow is pressed.
	 */
	private GameAnimatedSprite[] icon,itemContainer,closeButton,finalButton;
	private GameAnimatedSprite leftArrow,rightArrow,basket;
	/**
	 * plate and cake stay visible throughout. The three OnCake layers stay hidden until an item of
	 * their kind is picked, then show the same frame as the picked thumbnail.
	 */
	private GameAnimatedSprite plate,cake,syrupOnCake,iceOnCake,sideOrderOnCake;
	/**
	 * Every candy spawned from the candy panel, in creation order. It is used to switch their
	 * touch areas on and off and to hide them when eating starts.
	 */
	private List<GameAnimatedSprite> candyList;
	private File milkShakeMaker;
	/**
	 * Each flag is set as soon as a save or share capture starts, so a later eat reuses the
	 * written PNG instead of capturing again.
	 */
	private boolean saveButtonClick,shareButtonClick;
	/**
	 * Bitmap shown in the eating view. Each bite replaces it with the cut copy, so bites
	 * accumulate.
	 */
	private Bitmap image;
	public static DecorationScene getDecorationSceneInstance() {
		return instance;
	}

	/**
	 * The arrow frames come from the mixture scene's region, so
	 * MixtureScene.getMixtureSceneInstance must already return a loaded scene when this runs.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		dialogRegion = activity.getDialogResource();
		MixtureScene mixtureScene = MixtureScene.getMixtureSceneInstance();
		mixtureScreenRegion = mixtureScene.getMixtureScreenResource();
		transImgRegion = getResourceManager().getTiledRegion(32, 28, "gfx/splash_screen/black_img.png", 1, 1);
		basketRegion = getResourceManager().getTiledRegion(89, 89, "gfx/splash_screen/basket.png", 1, 1);
		eatingScreenRegion = getResourceManager().getAnimatedRegion("gfx/eating_screen/", "eating_screen.xml", new int[1], 8);
		bgRegion = getResourceManager().getAnimatedRegion("gfx/decoration_screen/","bg.xml", new int[1], 6);
		decorationScreenRegion = getResourceManager().getAnimatedRegion("gfx/decoration_screen/", "decoration_screen.xml", new int[1], 44);	
	}
	
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getDecorationScreenResource() {
		return decorationScreenRegion;
	}
	
	/**
	 * Order matters. bg is attached first so it draws behind everything. itemContainer must come
	 * before the five item builders and containerBg, which attach into itemContainer[0] to [5].
	 * The cake layers are attached after the background and the panels' contents, and dialog runs
	 * last so its overlay is the topmost child.
	 */
	public void createScene() {
		initializeVariables();
		actionsOnScene();
		makeDirectory();
		bg();
		icon();
		itemContainer();
		ice();
		syrup();
		candy();	
		 plate();
		 sideOrder();
		 containerBg();
		 plateWithCake();
		 syrupOnCake();
		 iceOnCake();
		 sideOrderOnCake();
		 basket();
		 finalButton();
		 arrow();
		 
		 activity.admobInterstitial();
		 dialog();
	}

	/**
	 * Grows the dialog from scale 0 to 1 over 0.4 s while it turns 720 degrees, two full spins.
	 */
	public void appearDialog() {
		// transImg covers the scene and is a touch area whose click is ignored. At full scale it
		// swallows taps meant for the sprites beneath it while the dialog shows. Touches reach the
		// last registered area first, so it and the buttons are registered again after the
		// candies, icons, arrows and final buttons registered since createScene.
		transImg.setScale(1.0f);
		unregisterTouchArea(transImg);
		registerTouchArea(transImg);
		unregisterTouchArea(yesButton);
		registerTouchArea(yesButton);
		unregisterTouchArea(noButton);
		registerTouchArea(noButton);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(.4f, 0.0f, 1), 
				new RotationModifier(.4f, 0.0f, 720)));
		
	}

	/**
	 * Builds the overlay tree transImg > dialog > yes and no buttons. A scale of 0 on transImg and
	 * dialog hides the whole tree, because children draw with their parent's scale. Only transImg
	 * has no parent when passed to performActionsOnSprite, so it alone is attached straight to the
	 * scene.
	 */
	private void dialog(){		
		transImg = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegion);
		performActionsOnSprite(transImg, "transImg");
		registerTouchArea(transImg);
		transImg.animate(new long[] { 1L }, new int[] { 0 });
		transImg.setScale(0.0f);
		
		dialog = activity.getAnimatedSprite(0, 25, 100, 50, dialogRegion);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1L }, new int[] { 1 });
		dialog.setScale(0.0f);
		
		 yesButton = activity.getAnimatedSprite(10, 25, 35, 11, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1L }, new int[] { 3});
		
		 noButton = activity.getAnimatedSprite(50, 25, 35, 11, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1L }, new int[] { 0});
	}
	
	
	/**
	 * captureImage writes into this folder. sharePic and setImageToImageView rebuild the same file
	 * path from external storage, so all three must keep using one folder name.
	 */
	private void makeDirectory(){
		 milkShakeMaker = new File(Environment.getExternalStorageDirectory() + "/SampleStudio");
		if (!milkShakeMaker.exists())
			milkShakeMaker.mkdir();
	}
	


	/**
	 * x = 6 + 23 * i places the four buttons at 6, 29, 52 and 75. The normal frame is i * 2 (0, 2,
	 * 4, 6), and the pressed frames set later are one higher (3, 5, 7). Their names all have 'o'
	 * as second character.
	 */
	private void finalButton() {
		finalButton = new GameAnimatedSprite[4];
		for (int i = 0; i < finalButton.length; i++) {
			finalButton[i] = activity.getAnimatedSprite(6 + 23 * i, 9, 19, 10, eatingScreenRegion);
			performActionsOnSprite(finalButton[i],i+"ooooosocialButton");
			finalButton[i].setScale(0.0f);
			finalButton[i].animate(new long[] { 1L }, new int[] { (i * 2) });
		}
	}


/*
 * Add left and right arrow
 * 
 */

	private void arrow() {
		// The left arrow leads back to the frying scene. The right arrow is created hidden and
		// then immediately made visible, touchable and animated by visibleRightArrow.
		leftArrow = activity.getAnimatedSprite(10, 86, 23, 8, mixtureScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[] { 1L }, new int[] {26});
		animateLeftArrow(leftArrow);
		// rightArrow
		rightArrow = activity.getAnimatedSprite(65, 86, 23, 8, mixtureScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[] { 1L }, new int[] {27});
		rightArrow.setVisible(false);
		visibleRightArrow();
	}
	private void visibleRightArrow() {
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
		
	}
/*
* Animate left and right arrow
* 
* 
*/
	private void animateLeftArrow(GameAnimatedSprite leftArrow) {
		// Each loop moves the arrow one second outward by getSize("w", 6) with a bounce ease, then
		// one second back linearly. The start x is read once here, so every loop returns to where
		// the arrow stood when this ran.
		leftArrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(

				new MoveXModifier(1, leftArrow.getX(), leftArrow.getX() - activity.getSize("w", 6), EaseBounceOut.getInstance()),
				new MoveXModifier(1, leftArrow.getX() - activity.getSize("w", 6), leftArrow.getX()))));
	}

	private void animateRightArrow(GameAnimatedSprite rightArrow) {
		// Mirror of animateLeftArrow: the arrow swings to the right and back, looping.
		rightArrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(

				new MoveXModifier(1, rightArrow.getX(), rightArrow.getX() + activity.getSize("w", 6), EaseBounceOut.getInstance()),
				new MoveXModifier(1, rightArrow.getX()+ activity.getSize("w", 6), rightArrow.getX()))));
	}
	
	

/*
 *attach basket	
 * 
 */
	private void basket() {
		// Drop target for dragged candies, tested with collidesWith in moveParticularSprite. It is
		// never registered as a touch area.
		basket = activity.getAnimatedSprite(42.5f, 88, 15, 12,basketRegion);
		attachChild(basket);
		basket.animate(new long[] {1L }, new int[] { 0});
	}

	private void sideOrderOnCake() {
		// Starts on frame 27, the first side order thumbnail, and stays hidden until a side order
		// is chosen.
		sideOrderOnCake = activity.getAnimatedSprite(67, 63, 30, 16, decorationScreenRegion);
		attachChild(sideOrderOnCake);
		sideOrderOnCake.animate(new long[] {1L }, new int[] { 27});
		sideOrderOnCake.setVisible(false);
	}


	private void iceOnCake() {
		iceOnCake = activity.getAnimatedSprite(40, 52, 25, 14, decorationScreenRegion);
		attachChild(iceOnCake);
		iceOnCake.animate(new long[] {1L }, new int[] { 9});
		iceOnCake.setVisible(false);
	}


	private void syrupOnCake() {
		syrupOnCake = activity.getAnimatedSprite(32, 58, 40, 20, decorationScreenRegion);
		attachChild(syrupOnCake);
		syrupOnCake.animate(new long[] {1L }, new int[] { 36});
		syrupOnCake.setVisible(false);
	}


/*attach cake and plate	
 * 
 */
	private void plateWithCake() {
		 // The plate's y is moved later to suit each chosen plate style. The cake is attached
		 // after the plate so it draws over it, and the syrup, ice and side order layers are
		 // attached after both.
		 plate = activity.getAnimatedSprite(15, 64, 70, 15, decorationScreenRegion);
		attachChild(plate);
		plate.animate(new long[] {1L }, new int[] { 24});
		
		cake = activity.getAnimatedSprite(31, 58, 40, 20, decorationScreenRegion);
		attachChild(cake);
		cake.animate(new long[] {1L }, new int[] { 43});
	}


/*
 * Attach background choices with the last container
 * 
 */
	private void containerBg() {
		// Three columns and two rows: x = 13 + 25 * (i % 3), y = 12 + 20 * (i / 3). For i = 4 that
		// gives x 38, y 32. Thumbnail i uses frame i of bgRegion, the same frame the background
		// takes when it is chosen.
		GameAnimatedSprite[] containerBg = new GameAnimatedSprite[6];
		for (int i = 0; i < containerBg.length; i++) {	
			containerBg[i] = activity.getAnimatedSprite(13 + 25 * (i % 3), 12+ 20 * (i / 3), 15, 13,bgRegion);
			itemContainer[5].attachChild(containerBg[i]);
			performActionsOnSprite(containerBg[i], i + "bbbbbg");
			registerTouchArea(containerBg[i]);
			containerBg[i].animate(new long[] { 1 }, new int[] { i });
		}
	}


/*
 * attach sideorder with container
 * 
 */
	private void sideOrder() {
		// A 3 by 3 grid with a row step of 13, so i = 7 gives x 34, y 35. Frames 27 to 35 match
		// the frames sideOrderOnCake shows.
		GameAnimatedSprite[] sideOrder = new GameAnimatedSprite[9];
		for (int i = 0; i < sideOrder.length; i++) {	
			sideOrder[i] = activity.getAnimatedSprite(9 + 25 * (i % 3), 9+ 13 * (i / 3), 22, 12,decorationScreenRegion);
			itemContainer[4].attachChild(sideOrder[i]);
			performActionsOnSprite(sideOrder[i], i + "rrrrrderSide");
			registerTouchArea(sideOrder[i]);
			sideOrder[i].animate(new long[] { 1 }, new int[] {(i + 27)});
		}
	}

/*	
 * Attach plate choices with container
 * 
 */
	private void plate() {
		// Frames 21 to 26, in itemContainer[3], the panel opened by icon 3.
		GameAnimatedSprite[] plate = new GameAnimatedSprite[6];
		for (int i = 0; i < plate.length; i++) {	
			plate[i] = activity.getAnimatedSprite(9 + 25 * (i % 3), 11+ 20 * (i / 3), 22, 12,decorationScreenRegion);
			itemContainer[3].attachChild(plate[i]);
			performActionsOnSprite(plate[i], i + "ppppplate");
			registerTouchArea(plate[i]);
			plate[i].animate(new long[] { 1 }, new int[] {(i + 21)});
		}
	}

	/**
	 * Frames 0 to 8, in itemContainer[2]. A spawned candy reuses the frame of the thumbnail that
	 * was tapped.
	 */
	private void candy() {
		GameAnimatedSprite[] candy = new GameAnimatedSprite[9];
		for (int i = 0; i < candy.length; i++) {	
			candy[i] = activity.getAnimatedSprite(13 + 25 * (i % 3), 11+ 13 * (i / 3), 12, 8,decorationScreenRegion);
			itemContainer[2].attachChild(candy[i]);
			performActionsOnSprite(candy[i], i + "cccccandy");
			registerTouchArea(candy[i]);
			candy[i].animate(new long[] { 1 }, new int[] { i });
		}
	}

	/**
	 * Frames 35 to 40, in itemContainer[1]. Picking one shows the same frame on syrupOnCake.
	 */
	private void syrup() {
		GameAnimatedSprite[] syrup = new GameAnimatedSprite[6];
		for (int i = 0; i < syrup.length; i++) {	
			syrup[i] = activity.getAnimatedSprite(9 + 25 * (i % 3), 11+ 20 * (i / 3), 22, 12,decorationScreenRegion);
			itemContainer[1].attachChild(syrup[i]);
			performActionsOnSprite(syrup[i], i + "sssssyrup");
			registerTouchArea(syrup[i]);
			syrup[i].animate(new long[] { 1 }, new int[] {(i + 35)});
		}
	}

	/**
	 * Frames 9 to 14, in itemContainer[0]. The names start with the index and then 'a'.
	 */
	private void ice() {
		GameAnimatedSprite[] ice = new GameAnimatedSprite[6];
		for (int i = 0; i < ice.length; i++) {	
			ice[i] = activity.getAnimatedSprite(9 + 25 * (i % 3), 11+ 20 * (i / 3), 22, 12,decorationScreenRegion);
			itemContainer[0].attachChild(ice[i]);
			performActionsOnSprite(ice[i], i + "aaaaawesomeIce");
			registerTouchArea(ice[i]);
			ice[i].animate(new long[] { 1 }, new int[] {(i + 9)});
		}
	}

	/**
	 * Icons are attached to the scene, not the HUD. x = 14 + 28 * (i % 3), y = 9 + 15 * (i / 3),
	 * so icon 4 sits at x 42, y 24. Frames 15 to 20.
	 */
	private void icon() {
		 icon = new GameAnimatedSprite[6];
		for (int i = 0; i < icon.length; i++) {	
			icon[i] = activity.getAnimatedSprite(14 + 28 * (i % 3), 9 + 15 * (i / 3), 21, 11.5f,decorationScreenRegion);					
			performActionsOnSprite(icon[i], i + "iiiiiiicon");
			registerTouchArea(icon[i]);
			icon[i].animate(new long[] { 1 }, new int[] {(i + 15)});
		}
	}



	/**
	 * All six panels share one position, size and frame (41) and differ only in their children.
	 * They live on the HUD and start at scale 0. Every close button is named "close", so any of
	 * them closes all the panels.
	 */
	private void itemContainer() {
		 itemContainer = new GameAnimatedSprite[6];
		 closeButton = new GameAnimatedSprite[6];
		for (int i = 0; i < itemContainer.length; i++) {	
			itemContainer[i] = activity.getAnimatedSprite(5, 30, 90, 55,decorationScreenRegion);
			itemContainer[i].setScale(0.0f);
			activity.getHud().attachChild(itemContainer[i]);
			itemContainer[i].animate(new long[] { 1 }, new int[] { 41 });
			
			closeButton[i] = activity.getAnimatedSprite(74, -1, 15, 10, decorationScreenRegion);
			itemContainer[i].attachChild(closeButton[i]);
			performActionsOnSprite(closeButton[i], "close");
			registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[] { 1 }, new int[] { 42 });
						
		}
	}


	/**
	 * The name string is exactly what identifyClickButton and moveParticularSprite receive. The
	 * sprite is attached to the scene only when it has no parent yet, so a caller that wants a
	 * panel or the dialog as parent must attach it before calling this.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,String currentObject) {
		sprite.updateCurrentObject(currentObject);
		sprite.setClickHandler(this);
		if(!sprite.hasParent()){
			attachChild(sprite);
		}
	}
	


	/**
	 * A fresh list on each createScene, so candies from an earlier run are not tracked.
	 */
	private void initializeVariables() {
		saveButtonClick = false;
		shareButtonClick = false;
		candyList = new ArrayList<GameAnimatedSprite>();
	}

	/**
	 * Binding on action down and move keeps a dragged candy receiving move events even after the
	 * finger slides off its bounds.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	

	}

	/**
	 * Frame 0 at first. Picking a background thumbnail switches it to that thumbnail's index.
	 */
	private void bg() {
		 bg = activity.getAnimatedSprite(0, 0, 100, 100, bgRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	


	/**
	 * Posted to the Android UI thread, because views may only be changed there and the scene's
	 * callbacks run elsewhere.
	 */
	public void setVisibleInvisibleToImageView(final int visibility) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity.getViewForEat().setVisibility(visibility);
			}
		});

	}

	/**
	 * Runs on the engine's update thread. The chooser is titled "Picture Share", and the PNG is
	 * passed as a file URI stream.
	 */
	private void sharePic() {
		activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				File picture = new File(Environment.getExternalStorageDirectory() + "/SampleStudio/MilkShakeGame.png");
				Intent sendIntent = new Intent();
				  sendIntent.setAction(Intent.ACTION_SEND);
				  sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(picture));
				  sendIntent.setType("image/png");
				 activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
			}
		});
	}

	/**
	 * The Handler is created inside the UI-thread runnable, so it posts to that thread. After 10
	 * ms it shows the view, decodes the PNG into image and only then installs this scene as the
	 * touch listener, so onTouch runs after image has been assigned.
	 */
	private void setImageToImageView() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						setVisibleInvisibleToImageView(View.VISIBLE);
						image = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/SampleStudio/MilkShakeGame.png");
						activity.getViewForEat().setImageBitmap(image);
						activity.getViewForEat().setOnTouchListener(DecorationScene.this);
					}
				}, 10);					
							
			}
		});

	}
	


	/**
	 * action is "takePic", "share" or "eatPic", and it selects the follow-up in both callbacks.
	 * The ScreenCapture entity is attached to the scene because it grabs the frame while being
	 * drawn. The size passed is getSize("w", 100) by getSize("h", 78).
	 */
	private void captureImage(final String action) {
		String path = milkShakeMaker.getAbsolutePath() + "/MilkShakeGame.png";
		ScreenCapture screenCapture = new ScreenCapture();
		attachChild(screenCapture);
		screenCapture.capture((int) activity.getSize("w", 100), (int) activity.getSize("h", 78), path,
				new ScreenCapture.IScreenCaptureCallback() {

					@Override
					public void onScreenCaptureFailed(String pToFilePath,Exception pException) {
						// No picture was written, so a later save or share captures again and
						// eating does not take a missing file.
						if (action.equals("takePic")) {
							saveButtonClick = false;
						} else if (action.equals("share")) {
							shareButtonClick = false;
						}
						activity.toastOnUIThread("Picture could not be saved");
						if (!action.equals("eatPic")) {
							for (int i = 0; i < finalButton.length; i++) {
								finalButton[i].setVisible(true);
							}
						}
					}


					@Override
					public void onScreenCaptured(String pFilePath) {
						if (action.equals("eatPic")) {
							activity.toastOnUIThread("Now Start Eat");
							for (int i = 0; i < candyList.size(); i++) {
								candyList.get(i).setVisible(false);
							}
							iceOnCake.setVisible(false);
							syrupOnCake.setVisible(false);
							cake.setVisible(false);
							sideOrderOnCake.setVisible(false);							
							setImageToImageView();
							
						} else {
							for (int i = 0; i < finalButton.length; i++) {
								finalButton[i].setVisible(true);
							}
							if (action.equals("share")) {
								sharePic();
							} else {
								activity.toastOnUIThread("Picture is saved in directry SampleStudio");
							}
						}

					}

				});
	}




	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,String buttonName) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}

		// The exact-name checks must stay ahead of the second-character tests. "candyOnScene" has
		// 'a' second, like the ice items, "transImg" has 'r', like the side orders, "rightArrow"
		// has 'i', like the icons, and "noButton" has 'o', like the final buttons.
		if (!buttonName.equals("spoon")) {
			if(buttonName.equals("transImg")){}
			else{
			// Hides the dialog and the eating view, then empties the HUD on the update thread,
			// since the panels live there, before switching to a freshly built menu scene.
			if (buttonName.equals("yesButton")) {
				transImg.setScale(0.0f);
				dialog.clearEntityModifiers();
				dialog.setScale(0.0f);
				setVisibleInvisibleToImageView(View.INVISIBLE);
				activity.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						activity.getHud().detachChildren();
					}
				});
				getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
				} else {
					if (buttonName.equals("noButton")) {
						// Ends the whole process at once.
						System.exit(0);
					}
					if (buttonName.equals("leftArrow")) {
						// Clears this scene and rebuilds the frying scene to step back one stage.
						getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
						activity.getFryCakeScene().createScene();
						getSceneManager().setScene(activity.getFryCakeScene());
					} else {
						if (buttonName.equals("rightArrow")) {
							// Ends decorating. Candies and arrows lose their touch areas, the
							// basket goes, the icons slide away and the final buttons bounce in
							// over 0.5 s and become touchable.
							for (int i = 0; i < candyList.size(); i++) {
								unregisterTouchArea(candyList.get(i));
							}
							leftArrow.setVisible(false);
							rightArrow.setVisible(false);
							basket.setVisible(false);
							unregisterTouchArea(leftArrow);
							unregisterTouchArea(rightArrow);
							for (int i = 0; i < icon.length; i++) {
								// Each icon slides over one second to y = getSize("h", 140) and
								// stops taking touches.
								icon[i].registerEntityModifier(new MoveYModifier(1, icon[i].getY(), activity.getSize("h", 140)));
								unregisterTouchArea(icon[i]);
							}

							for (int i = 0; i < finalButton.length; i++) {
								finalButton[i].registerEntityModifier(new ScaleModifier(0.5f, 0.0f, 1,EaseBounceOut.getInstance()));
								registerTouchArea(finalButton[i]);
							}
							

						} else {
							// A tap on a spawned candy does nothing here; dragging is handled in
							// moveParticularSprite.
							if (buttonName.equals("candyOnScene")) {

							} else {
								if (buttonName.equals("close")) {
									// Collapses every panel rather than only the one that owns the
									// pressed button, then gives the icons, candies and arrows
									// their touch areas back.
									for (int i = 0; i < itemContainer.length; i++) {
										itemContainer[i].setScale(0.0f);
									}
									registerUnregisterSprite("register");

								} else {
									// the second character names the item group, the first one is the index
									if (buttonName.substring(1, 2).equals("i")) {
										// For "2iiiiiiicon", currentInt is 2, so itemContainer[2],
										// the candy panel, grows from 0 to 1 over 0.4 s with a
										// back-out ease. Touches on the sprites beneath are cut
										// first so they cannot fire through the open panel.
										int currentInt = Integer.parseInt(buttonName.substring(0, 1));
										registerUnregisterSprite("unregister");
										itemContainer[currentInt].registerEntityModifier(new ScaleModifier(.4f, 0.0f, 1,EaseBackOut.getInstance()));
									} else {
										if (buttonName.substring(1, 2).equals("a")) {
											// For "3aaaaawesomeIce", currentInt is 3, so iceOnCake
											// shows frame 12, the same frame as the tapped
											// thumbnail.
											int currentInt = Integer.parseInt(buttonName.substring(0, 1));
											registerUnregisterSprite("register");
											for (int i = 0; i < itemContainer.length; i++) {
												itemContainer[i].setScale(0.0f);
											}
											iceOnCake.setVisible(true);
											iceOnCake.animate(new long[] {1L}, new int[] { (currentInt + 9) });

										} else {
											if (buttonName.substring(1, 2).equals("s")) {
												// For "4sssssyrup", currentInt is 4, so syrupOnCake
												// shows frame 39.
												int currentInt = Integer.parseInt(buttonName.substring(0, 1));
												registerUnregisterSprite("register");
												for (int i = 0; i < itemContainer.length; i++) {
													itemContainer[i].setScale(0.0f);
												}
												syrupOnCake.setVisible(true);
												syrupOnCake.animate(new long[] {1L }, new int[] { (currentInt + 35) });
											} else {
												if (buttonName.substring(1, 2).equals("b")) {
													int currentInt = Integer.parseInt(buttonName.substring(0, 1));
													registerUnregisterSprite("register");
													for (int i = 0; i < itemContainer.length; i++) {
														itemContainer[i].setScale(0.0f);
													}
													// The background shows the same bgRegion frame as
													// the tapped thumbnail.
													bg.animate(new long[] {1L }, new int[] { currentInt });
												} else {
													if (buttonName.substring(1, 2).equals("c")) {
														int currentInt = Integer.parseInt(buttonName.substring(0, 1));
														registerUnregisterSprite("register");
														for (int i = 0; i < itemContainer.length; i++) {
															itemContainer[i].setScale(0.0f);
														}
														// Each pick spawns a new candy at the same spot, so
														// several candies, even of one kind, can be on the
														// cake. Each is draggable and is kept in candyList.
														GameAnimatedSprite candyOnScene = activity.getAnimatedSprite(20, 50,12, 6, decorationScreenRegion);
														performActionsOnSprite(candyOnScene,"candyOnScene");
														registerTouchArea(candyOnScene);
														candyOnScene.animate(new long[] {1L }, new int[] { currentInt });
														candyList.add(candyOnScene);
													} else {
														if (buttonName.substring(1, 2).equals("p")) {
															int currentInt = Integer.parseInt(buttonName.substring(0, 1));
															registerUnregisterSprite("register");
															for (int i = 0; i < itemContainer.length; i++) {
																itemContainer[i].setScale(0.0f);
															}
															plate.animate(new long[] {1L }, new int[] { (currentInt+21) });
															// The y depends on the plate style: styles 0, 2, 4
															// and 5 use getSize("h", 65), style 3 uses 64 and
															// style 1 uses 66.
															if (currentInt == 0 || currentInt == 2 || currentInt == 4 || currentInt == 5) {
																plate.setY(activity.getSize("h", 65));
															}else if (currentInt == 3) {
																plate.setY(activity.getSize("h", 64));
															}else{
																plate.setY(activity.getSize("h", 66));
															}
														} else {
															if (buttonName.substring(1, 2).equals("r")) {
																int currentInt = Integer.parseInt(buttonName.substring(0, 1));
																registerUnregisterSprite("register");
																for (int i = 0; i < itemContainer.length; i++) {
																	itemContainer[i].setScale(0.0f);
																}
																// For "5rrrrrderSide", currentInt is 5, so the side
																// order shows frame 32.
																sideOrderOnCake.animate(new long[] {1L }, new int[] { (currentInt + 27) });
																sideOrderOnCake.setVisible(true);
															} else {
																if (buttonName.substring(1, 2).equals("o")) {
																	int currentInt = Integer.parseInt(buttonName.substring(0, 1));
																	// The eat button hides the ad and takes every final
																	// button off screen and out of touch handling before
																	// the picture is shown.
																	if (currentInt == 0) {

																		activity.invisibleAdmob();
																		for (int i = 0; i < finalButton.length; i++) {
																			finalButton[i].setVisible(false);
																			unregisterTouchArea(finalButton[i]);
																		}
																	
																		// Without an earlier save or share, no PNG has been
																		// written yet, so one is captured first. Otherwise
																		// the existing file is shown straight away with the
																		// same hiding steps as the capture callback.
																		if (!saveButtonClick && !shareButtonClick) {
																			captureImage("eatPic");																			
																		} else {
																			activity.toastOnUIThread("Now Start Eat");
																			for (int i = 0; i < candyList.size(); i++) {
																				candyList.get(i).setVisible(false);
																			}
																			iceOnCake.setVisible(false);
																			syrupOnCake.setVisible(false);
																			cake.setVisible(false);
																			sideOrderOnCake.setVisible(false);																						
																			setImageToImageView();
																		}

																	} else if (currentInt == 2) {
																		// Shows the pressed frame 5, then opens the store
																		// page with the market scheme. When no activity
																		// handles that, the web address is opened instead.
																		finalButton[currentInt].animate(
																				new long[] { 1L }, new int[] { 5 });
																		 try {
																			 activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Sample Studio&hl=en")));
																           
																        } catch (ActivityNotFoundException anfe) {
																     activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en")));
																        }

																	} else {

																		if (currentInt == 3) {
																			if (!saveButtonClick) {
																				// The flag stops a second capture, and later presses
																				// only show the toast. It also tells the eat button
																				// that a picture exists. A failed capture clears it.
																				saveButtonClick = true;
																				finalButton[currentInt].animate(
																						new long[] { 1L},new int[] { 7 });
																				for (int i = 0; i < finalButton.length; i++) {
																					finalButton[i].setVisible(false);
																				}
																				captureImage("takePic");

																			} else {
																				activity.toastOnUIThread("Pic has been saved in directory SampleStudio");

																			}
																		}
																		if (currentInt == 1) {
																			// The first press captures and shares from the
																			// callback. Later presses share the file already
																			// written without capturing again.
																			if (!shareButtonClick) {
																				shareButtonClick = true;
																				finalButton[currentInt].animate(
																						new long[] { 1L },new int[] { 3 });
																						for (int i = 0; i < finalButton.length; i++) {
																								finalButton[i].setVisible(false);
																						}
																				captureImage("share");
																			} else {
																				sharePic();
																			}
																		}
																	}

																}
															}
														}
													}
												}
											}
										}
									}
								}

							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Any argument other than "unregister" registers. Panels use this to stop touches from
	 * reaching the icons, candies and arrows while a panel is open, and to restore them when it
	 * closes.
	 */
	private void registerUnregisterSprite(String unregisterOrRegister) {
		if (unregisterOrRegister.equals("unregister")) {
			for (int i = 0; i < icon.length; i++) {
				unregisterTouchArea(icon[i]);
			}

			for (int i = 0; i < candyList.size(); i++) {
				unregisterTouchArea(candyList.get(i));
			}
			unregisterTouchArea(leftArrow);
			unregisterTouchArea(rightArrow);
		} else {
			for (int i = 0; i < icon.length; i++) {
				registerTouchArea(icon[i]);
			}

			for (int i = 0; i < candyList.size(); i++) {
				registerTouchArea(candyList.get(i));
			}
			registerTouchArea(leftArrow);
			registerTouchArea(rightArrow);
		}		
	}

	@Override
	public void stopDesireFunction(String currentObject) {
		
				
		
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprite, String stringCurrentObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			final GameAnimatedSprite sprite, String stringCurrentObject) {
		// The overlay never moves, and only spawned candies can be dragged.
		if (stringCurrentObject.equals("transImg")) {

		} else {
			if (stringCurrentObject.equals("candyOnScene")) {
				// Centres the candy under the finger. The basket test runs after every move, and
				// the touch area is removed before the shrink starts so the candy cannot be
				// grabbed while it vanishes.
				sprite.setPosition(
						pSceneTouchEvent.getX() - (sprite.getWidth() / 2),
						pSceneTouchEvent.getY() - (sprite.getHeight() / 2));
				if (sprite.collidesWith(basket)) {
					unregisterTouchArea(sprite);
					removeSprite(sprite);

				}
			}
		}

	}

	private void removeSprite(final GameAnimatedSprite sprite) {
		// Shrinks the sprite from 1 to 0 while it turns 360 degrees over 0.3 s. The listener sits
		// on the rotation, and when it finishes the sprite is hidden. The sprite stays attached
		// and stays in candyList.
		sprite.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(.3f, 1.0f, 0), new RotationModifier(.3f,
						0.0f, 360, new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> modifier, IEntity item) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity item) {
								pModifier.setAutoUnregisterWhenFinished(true);
								item.setVisible(false);
							}

						})));
	}

	/**
	 * Draws an opaque circle of radius getSize("w", 4.16f) at (x, y) on an empty ARGB_8888 canvas,
	 * then draws the bitmap with SRC_OUT, which keeps source pixels only where the canvas is still
	 * transparent. The result is the bitmap with a round hole, for example around a touch at (120,
	 * 200). image must already be set, since it gives the size, and it is replaced so the next
	 * bite cuts into this result.
	 */
	public Bitmap getBittenBitmap(Bitmap bitmap,float x,float y) {
	  
		Bitmap result = Bitmap.createBitmap(image.getWidth(),image.getHeight(), Bitmap.Config.ARGB_8888);
	       Canvas canvas = new Canvas(result);
	       Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	       paint.setAntiAlias(false);
	       canvas.drawCircle(x, y, activity.getSize("w", 4.16f), paint);
	       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
	       canvas.drawBitmap(bitmap, 0, 0, paint);
			image = result;
	    	 return result;
	      
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN takes a bite. Returning true for every event keeps the view receiving
		// the rest of the gesture.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			activity.getViewForEat().setImageBitmap(getBittenBitmap(image ,event.getX(),event.getY()));
		
		}
		return true;
			
	}

	


}
