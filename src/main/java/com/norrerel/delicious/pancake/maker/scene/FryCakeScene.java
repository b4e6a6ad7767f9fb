/*
 * Runs the frying step: the player drags a spoon from a bowl into three fryer slots, presses the
 * fryer button, waits while the pancakes fry, then moves on through the right arrow.
 * createResource must run before createScene, because createScene draws from the regions it loads.
 * Touch callbacks come back through SpriteClickHandler, and the string name given in
 * performActionsOnSprite picks the branch in identifyClickButton or moveParticularSprite.
 * panCakeCounter and runOnce decide when the fryer button becomes live. Two chained DelayModifiers
 * then fade in the fried cakes and reveal the right arrow.
 */
package com.norrerel.delicious.pancake.maker.scene;

import com.norrerel.delicious.pancake.maker.Game;
import com.norrerel.delicious.pancake.maker.interfaces.SpriteClickHandler;
import com.norrerel.delicious.pancake.maker.manager.ResourcesManager;
import com.norrerel.delicious.pancake.maker.manager.SceneManager;
import com.norrerel.delicious.pancake.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.delicious.pancake.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class FryCakeScene extends Scene implements SpriteClickHandler{

	/**
	 * Set in createResource, not in the constructor, so getFryCakeSceneInstance returns null until
	 * createResource has run.
	 */
	private static FryCakeScene instance;
	private Game activity;
	private TiledTextureRegion mixtureScreenRegion;
	private TiledTextureRegion transImgRegion;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite bg;
	private GameAnimatedSprite spoon;
	private GameAnimatedSprite transImgForSpoon;
	private GameAnimatedSprite transImgForBowl;
	private GameAnimatedSprite firstTransImgForFryer;
	private GameAnimatedSprite transImg;
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite leftArrow;
	private GameAnimatedSprite rightArrow;
	private TiledTextureRegion fryCakeMixtureScreenRegion;
	/**
	 * Counts batter pours. Each pour also resets the spoon to tile 0, so every increment needs a
	 * fresh dip in the bowl.
	 */
	private int panCakeCounter;
	private GameAnimatedSprite panCakeOne;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	/**
	 * Keeps the fryer button from being registered and given another pulsing loop on every later
	 * drag once panCakeCounter has reached 3.
	 */
	private boolean runOnce;
	private GameAnimatedSprite fryerButton;
	private GameAnimatedSprite panCakeOneSmoke;
	private GameAnimatedSprite fryPanCakeOne;
	private GameAnimatedSprite twoTransImgForFryer;
	private GameAnimatedSprite panCakeTwo;
	private GameAnimatedSprite panCakeTwoSmoke;
	private GameAnimatedSprite fryPanCakeTwo;
	private GameAnimatedSprite panCakeThree;
	private GameAnimatedSprite panCakeThreeSmoke;
	private GameAnimatedSprite fryPanCakeThree;
	private GameAnimatedSprite threeTransImgForFryer;
	
	public FryCakeScene() {
	}
	
	public static FryCakeScene getFryCakeSceneInstance() {
		return instance;
	}
	
	/**
	 * Depends on MixtureScene.getMixtureSceneInstance() already returning a scene whose mixture
	 * screen region is loaded; dialogRegion comes from the activity the same way.
	 */
	public void createResource() {
		instance = this;
		activity =  Game.getGameInstance();
		dialogRegion = activity.getDialogResource();
		MixtureScene mixtureScene = MixtureScene.getMixtureSceneInstance();
		mixtureScreenRegion = mixtureScene.getMixtureScreenResource();
		transImgRegion = getResourceManager().getTiledRegion(32, 28, "gfx/splash_screen/trans_img.png", 1, 1);
		fryCakeMixtureScreenRegion = getResourceManager().getAnimatedRegion("gfx/fry_cake_mixture/", "fry_cake_mixture.xml", new int[1], 11);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getFryCakeMixtureResource(){
		return fryCakeMixtureScreenRegion;
	}
	
	/**
	 * Order matters. attachChild order sets drawing order, so the background comes first and the
	 * dialog overlay last, on top. spoon() must run before transImg() because transImg() attaches
	 * a child to spoon. initializeVariables resets the pour state, so rebuilding the scene starts
	 * over. The fryer button is built here but not made touchable.
	 */
	public void createScene() {
		initializeVariables();
		actionsOnScene();
		bg();
		fryer();
		bowl();
		panCake();
		spoon();
		transImg();
		fryerButton();
		smoke();
		arrow();
		dialog();
		activity.admobInterstitial();
	}

	
	public void appearDialog(){
		// Shows the overlay, then pops the dialog in over 0.4 s, from scale 0 to 1 while turning
		// 720 degrees. Touches reach the last registered area first, so the overlay and its
		// buttons are registered again after the fryer button and right arrow registered later.
		transImg.setScale(1);
		unregisterTouchArea(transImg);
		registerTouchArea(transImg);
		unregisterTouchArea(yesButton);
		registerTouchArea(yesButton);
		unregisterTouchArea(noButton);
		registerTouchArea(noButton);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f, 0, 720)));
	}

	/**
	 * Builds the hidden quit dialog: the full-screen transImg overlay starts at scale 0 and holds
	 * the dialog, which holds the yes and no buttons. Child positions are relative to their
	 * parent. The dialog stays at scale 0 until appearDialog animates it.
	 */
	private void dialog() {
		transImg = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegion);
		performActionsOnSprite(transImg, "transImg");
		registerTouchArea(transImg);
		transImg.animate(new long[]{1}, new int[]{0});
		transImg.setScale(0);
		dialog = activity.getAnimatedSprite(0, 25, 100, 50, dialogRegion);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);
		yesButton = activity.getAnimatedSprite(10, 25, 35, 11, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton,"yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		noButton = activity.getAnimatedSprite(50, 25, 35, 11, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton,"noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}

	/**
	 * The left arrow works at once and leads back to the mixture scene. The right arrow stays
	 * invisible and unregistered until visibleRightArrow runs after frying.
	 */
	private void arrow() {
		leftArrow = activity.getAnimatedSprite(10, 60, 23, 8, mixtureScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[]{1},new int[]{26});
		animateLeftArrow(leftArrow);
		rightArrow = activity.getAnimatedSprite(65, 60, 23, 8, mixtureScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[]{1},new int[]{27});
		rightArrow.setVisible(false);
	}

	private void visibleRightArrow(){
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
	}
	
	/**
	 * Each loop moves the arrow left by activity.getSize("w", 6) over 1 s with a bounce ease, then
	 * straight back over 1 s. The start X is read once at registration, so the loop always returns
	 * to the same spot and does not drift.
	 */
	private void animateLeftArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1, 
				sprite.getX(), sprite.getX()-activity.getSize("w", 6),
				EaseBounceOut.getInstance()),new MoveXModifier(1, sprite.getX()-activity.getSize("w", 6), sprite.getX())
				)));
	}
	
	/**
	 * Mirror of animateLeftArrow, moving right instead of left.
	 */
	private void animateRightArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1, 
				sprite.getX(), sprite.getX()+activity.getSize("w", 6),
				EaseBounceOut.getInstance()),new MoveXModifier(1, sprite.getX()+activity.getSize("w", 6), sprite.getX())
				)));
	}
	
	/**
	 * Each puff cycles tiles 7 to 10 at 150 ms per frame (600 ms per cycle). Alpha 0 keeps it
	 * unseen while it animates, until startFryingCake fades it in.
	 */
	private void smoke() {
		panCakeOneSmoke = activity.getAnimatedSprite(27, 74, 14, 12, fryCakeMixtureScreenRegion);
		attachChild(panCakeOneSmoke);
		panCakeOneSmoke.animate(new long[]{150,150,150,150}, new int[]{7,8,9,10});
		panCakeOneSmoke.setAlpha(0);
		panCakeTwoSmoke = activity.getAnimatedSprite(44, 72, 14, 12, fryCakeMixtureScreenRegion);
		attachChild(panCakeTwoSmoke);
		panCakeTwoSmoke.animate(new long[]{150,150,150,150}, new int[]{7,8,9,10});
		panCakeTwoSmoke.setAlpha(0);
		panCakeThreeSmoke = activity.getAnimatedSprite(60, 67, 14, 12, fryCakeMixtureScreenRegion);
		attachChild(panCakeThreeSmoke);
		panCakeThreeSmoke.animate(new long[]{150,150,150,150}, new int[]{7,8,9,10});
		panCakeThreeSmoke.setAlpha(0);
	}

	
	private void fryerButton() {
		fryerButton = activity.getAnimatedSprite(48.7f, 89.5f, 7, 4, fryCakeMixtureScreenRegion);
		performActionsOnSprite(fryerButton, "fryerButton");
		fryerButton.animate(new long[]{1},new int[]{4});
	}

	/**
	 * Each slot gets two layers: raw batter (tile 6), faded in by a spoon pour, and the fried cake
	 * (tile 1), faded in after frying. The fried cake is attached later, so it draws over the
	 * batter.
	 */
	private void panCake() {
		panCakeOne = activity.getAnimatedSprite(27, 78, 14, 7, fryCakeMixtureScreenRegion);
		attachChild(panCakeOne);
		panCakeOne.animate(new long[]{1},new int[]{6});
		panCakeOne.setAlpha(0);
		panCakeTwo = activity.getAnimatedSprite(44, 77, 14, 7, fryCakeMixtureScreenRegion);
		attachChild(panCakeTwo);
		panCakeTwo.animate(new long[]{1},new int[]{6});
		panCakeTwo.setAlpha(0);
		panCakeThree = activity.getAnimatedSprite(60, 75, 14, 7, fryCakeMixtureScreenRegion);
		attachChild(panCakeThree);
		panCakeThree.animate(new long[]{1},new int[]{6});
		panCakeThree.setAlpha(0);
		fryPanCakeOne = activity.getAnimatedSprite(27, 80, 14, 7, fryCakeMixtureScreenRegion);
		attachChild(fryPanCakeOne);
		fryPanCakeOne.animate(new long[]{1},new int[]{1});
		fryPanCakeOne.setAlpha(0);
		fryPanCakeTwo = activity.getAnimatedSprite(44, 78, 14, 7, fryCakeMixtureScreenRegion);
		attachChild(fryPanCakeTwo);
		fryPanCakeTwo.animate(new long[]{1},new int[]{1});
		fryPanCakeTwo.setAlpha(0);
		fryPanCakeThree = activity.getAnimatedSprite(60, 76, 14, 7, fryCakeMixtureScreenRegion);
		attachChild(fryPanCakeThree);
		fryPanCakeThree.animate(new long[]{1},new int[]{1});
		fryPanCakeThree.setAlpha(0);
	}

	/**
	 * Builds small sprites from transImgRegion used only as collision zones in
	 * moveParticularSprite: one at the bowl rim, one per fryer slot, and one attached to the spoon
	 * so it moves with it and marks where the spoon pours.
	 */
	private void transImg() {
		transImgForBowl = activity.getAnimatedSprite(38, 38, 24, 3, transImgRegion);
		attachChild(transImgForBowl);
		transImgForBowl.animate(new long[]{1},new int[]{0});
		firstTransImgForFryer = activity.getAnimatedSprite(27, 81, 12, 7, transImgRegion);
		attachChild(firstTransImgForFryer);
		firstTransImgForFryer.animate(new long[]{1},new int[]{0});
		twoTransImgForFryer = activity.getAnimatedSprite(47, 80, 12, 7, transImgRegion);
		attachChild(twoTransImgForFryer);
		twoTransImgForFryer.animate(new long[]{1},new int[]{0});
		threeTransImgForFryer = activity.getAnimatedSprite(66, 78, 12, 7, transImgRegion);
		attachChild(threeTransImgForFryer);
		threeTransImgForFryer.animate(new long[]{1},new int[]{0});
		transImgForSpoon = activity.getAnimatedSprite(0, 13, 8, 5, transImgRegion);
		spoon.attachChild(transImgForSpoon);
		transImgForSpoon.animate(new long[]{1},new int[]{0});
	}

	/**
	 * The spoon pulses between scale 1 and 1.3 every 2 s until the first drag clears the loop.
	 */
	private void spoon() {
		spoon = activity.getAnimatedSprite(52, 12, 30, 20, fryCakeMixtureScreenRegion);
		performActionsOnSprite(spoon, "spoon");
		registerTouchArea(spoon);
		spoon.animate(new long[]{1},new int[]{0});
		spoon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(1, 1, 1.3f), new ScaleModifier(1, 1.3f, 1))));
	}

	/**
	 * The name string set here is what every callback compares against. Sprites that already have
	 * a parent, such as the dialog buttons, are not re-attached, so they stay under their parent.
	 * This does not register a touch area; callers do that separately.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite, String currentObject) {
		sprite.updateCurrentObject(currentObject);
		sprite.setClickHandler(this);
		if(!sprite.hasParent())
			attachChild(sprite);
	}
	
	private void bowl() {
		GameAnimatedSprite bowl = activity.getAnimatedSprite(30, 34, 40, 13, fryCakeMixtureScreenRegion);
		attachChild(bowl);
		bowl.animate(new long[]{1},new int[]{5});
	}

	private void fryer() {
		GameAnimatedSprite fryer = activity.getAnimatedSprite(14, 75, 80, 25, fryCakeMixtureScreenRegion);
		attachChild(fryer);
		fryer.animate(new long[]{1},new int[]{2});
	}

	private void initializeVariables() {
		panCakeCounter = 0;
		runOnce = false;
	}

	/**
	 * reset() clears state left from an earlier build. Binding on action-down and action-move
	 * keeps a drag routed to the spoon even when the finger slips off its bounds.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, mixtureScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1}, new int[]{7});
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	
	/**
	 * The click sound plays unless the preference soundInfo is exactly 1; a missing key reads as
	 * 0, so the sound plays.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if(currentObject.equals("spoon") || currentObject.equals("transImg")){
			// nothing to do on click for these
		}else if(currentObject.equals("yesButton")){
			System.exit(0);
		}else if(currentObject.equals("noButton")){
			// Scale 0 hides the overlay again. Clearing modifiers stops a pop-in still running, so
			// the dialog cannot grow back after being dismissed.
			transImg.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}else if(currentObject.equals("leftArrow")){
			// The target scene is rebuilt with createScene before it is shown, so it starts fresh
			// instead of resuming old state.
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getMixtureScene().createScene();
			getSceneManager().setScene(activity.getMixtureScene());
		}else if(currentObject.equals("rightArrow")){
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getDecorationScene().createScene();
			getSceneManager().setScene(activity.getDecorationScene());
		}else if(currentObject.equals("fryerButton")){
			// Unregistering the button and the spoon blocks a second press and further pouring.
			// Scale is set back to 1 because the pulse loop may have stopped partway through a
			// grow.
			unregisterTouchArea(fryerButton);
			unregisterTouchArea(spoon);
			spoon.setPosition(activity.getSize("w", 40), activity.getSize("h", 20));
			fryerButton.setScale(1);
			fryerButton.clearEntityModifiers();
			activity.toastOnUIThread("Please Wait While it gets Fried!!");
			startFryingCake();
		}
	}

	/**
	 * Timeline after the press: 5 s of waiting, then the smoke fades in over 2 s and the fried
	 * cakes over 2, 3 and 1 s. showNextButton starts its 4 s delay at the same moment, so the
	 * right arrow appears 9 s after the press, once every fade has finished.
	 */
	private void startFryingCake() {
		registerEntityModifier(new DelayModifier(5, new  IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				panCakeOneSmoke.registerEntityModifier(new AlphaModifier(2, 0 , 1));
				fryPanCakeOne.registerEntityModifier(new AlphaModifier(2, 0 , 1));
				panCakeTwoSmoke.registerEntityModifier(new AlphaModifier(2, 0 , 1));
				fryPanCakeTwo.registerEntityModifier(new AlphaModifier(3, 0 , 1));
				panCakeThreeSmoke.registerEntityModifier(new AlphaModifier(2, 0 , 1));
				fryPanCakeThree.registerEntityModifier(new AlphaModifier(1, 0 , 1));
				showNextButton();
			}
		}));
	}

	/**
	 * By the time this fires, each smoke fade has already reached full alpha, so the puffs are
	 * simply hidden before the arrow is offered.
	 */
	private void showNextButton() {
		registerEntityModifier(new DelayModifier(4, new  IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				panCakeOneSmoke.setVisible(false);
				panCakeTwoSmoke.setVisible(false);
				panCakeThreeSmoke.setVisible(false);
				visibleRightArrow();
			}
		}));
	}
	@Override
	public void stopDesireFunction(String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite sprite, String currentObject) {
	}

	/**
	 * Called for every drag event. The first one stops the spoon's pulse and fixes its scale at 1.
	 * The spoon is placed up and to the left of the finger by activity.getSize offsets.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite aniSprite, String currentObject) {
		if (currentObject.equals("spoon")) {
			spoon.clearEntityModifiers();
			spoon.setScale(1);
			aniSprite.setPosition(event.getX() - activity.getSize("w", 30), event.getY()
					- activity.getSize("h", 10));
			// dip the spoon in the bowl, then pour batter into each empty fryer slot
			if(transImgForSpoon.collidesWith(transImgForBowl)){
				spoon.animate(new long[]{1},new int[]{3});
			}else if(transImgForSpoon.collidesWith(firstTransImgForFryer)&&(panCakeOne.getAlpha() <= 0) && (spoon.getCurrentTileIndex() == 3)){
				spoon.animate(new long[]{1},new int[]{0});
				panCakeOne.registerEntityModifier(new AlphaModifier(1, 0, 1));
				panCakeCounter++;
			}else if(transImgForSpoon.collidesWith(twoTransImgForFryer)&&(panCakeTwo.getAlpha() <= 0) && (spoon.getCurrentTileIndex() == 3)){
				spoon.animate(new long[]{1},new int[]{0});
				panCakeTwo.registerEntityModifier(new AlphaModifier(1, 0, 1));
				panCakeCounter++;
			}else if(transImgForSpoon.collidesWith(threeTransImgForFryer)&&(panCakeThree.getAlpha() <= 0) && (spoon.getCurrentTileIndex() == 3)){
				spoon.animate(new long[]{1},new int[]{0});
				panCakeThree.registerEntityModifier(new AlphaModifier(1, 0, 1));
				panCakeCounter++;
			}
			// Each slot can be filled only once, so this first holds after the third pour, and
			// only then does the fryer button become touchable and start pulsing.
			if(panCakeCounter >= 3){
				if(!runOnce){
					runOnce = true;
					registerTouchArea(fryerButton);
					fryerButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
							new ScaleModifier(1, 1, 1.3f), new ScaleModifier(1, 1.3f, 1))));
				}
			}
		}
	}

}
