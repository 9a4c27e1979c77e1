/*
 * Builds and runs the game's main menu as a libGDX Screen. The constructor reads saved preferences
 * to decide on the level-up arrows, reloads the shared background pictures if needed and clears
 * stale daily quest flags. show() may hand control to an InfoScreen before any widgets exist;
 * otherwise it builds a Stage of buttons whose listeners either switch screens or swap which
 * widgets are visible. render() scrolls four shared background pictures, lets the Stage act and
 * draw, then makes one batch pass picked by the renderSettingsText, renderControlsSettingsText and
 * showCreditsScreen flags that the listeners flip. hide() disposes the screen, and the disposed
 * flag keeps dispose() to a single pass.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Every widget is a field so that listeners created inside show() can change each other's
 * visibility. The widgets are assigned only in show(), after the InfoScreen check, so render() and
 * the listeners depend on show() having got that far.
 */
public class MainMenu implements Screen {

	/**
	 * Holds all button actors. It is built on this screen's own SpriteBatch, so the Stage's
	 * drawing and the manual draws in render() share one batch.
	 */
	Stage stage;
	SpriteBatch batch;
	/**
	 * Button images. The skin takes its drawables from this atlas, and dispose() frees both.
	 */
	TextureAtlas atlas;
	TextureAtlas snowEffectAtlas;

	Skin skin;

	BitmapFont black;
	/**
	 * white is loaded by this screen and freed in dispose(). whiteUpgradeName is borrowed from
	 * Assets and is never disposed here.
	 */
	BitmapFont white, whiteUpgradeName;

	Image logoImage;
	/**
	 * Owned by this screen and freed in dispose(); logoImage shows a region of it.
	 */
	Texture logoTexture;
	TextButton playButton, multiplayerButton,
	storeButton, characterButton, statisticsButton,
	settingsBackButton, controlSettingsBackButton, exitButton;

	/**
	 * These buttons have empty labels. render() draws the twitter, facebook and steam icons over
	 * them while each button is visible.
	 */
	TextButton twitterButton, facebookButton, steamButton, cowJumperButton;
	TextButton privacyPolicyButton;
	/**
	 * Only one of soundButton and soundMutedButton is on screen at a time. The other is parked at
	 * (-100, -100), outside the 800 by 480 world, instead of being hidden.
	 */
	Button soundButton;
	Button soundMutedButton;
	Button settingsButton;

	/**
	 * typeAControl and typeBControl act as a radio pair whose checked state mirrors the
	 * useTouchpad and useDpad preferences.
	 */
	TextButton typeAControl, typeBControl, controlsButton, creditsButton, actionButtonSettings;
	Button lightSystemButton;
	Button gamePadButton;
	private ParticleEffect snowEffect;
	/**
	 * Gates loading, drawing and disposing of snowEffect. It starts false.
	 */
	private boolean renderSnowEffect = false;
	private TextureRegion currentArrow1Frame;
	private TextureRegion currentArrow2Frame;
	/**
	 * One animation clock shared by the hand and arrow animations. While the main view is shown it
	 * advances once per frame, in whichever branch matches renderLevelUpPointers. It stays frozen
	 * while a settings view is up.
	 */
	private float stateTime;
	/**
	 * Reused to measure text width so strings can be centred or right-aligned without allocating
	 * per frame.
	 */
	private GlyphLayout glyphLayout = new GlyphLayout();
	/**
	 * Set by the credits button and cleared by controlSettingsBackButton, which then returns to
	 * the controls view rather than the main menu.
	 */
	private boolean showCreditsScreen;

	OrthographicCamera camera;
	/**
	 * Runs before show(), so the preference changes made here are already in place when show()
	 * decides whether to open an InfoScreen.
	 */
	public MainMenu(ZombieCubes zombieCubes){
		this.zombieCubes = zombieCubes;
		// For example, a saved skillPoints of 2 turns the arrows on, while a missing key reads 0
		// and leaves them off.
		if(Assets.prefs.getInteger("skillPoints", 0) > 0){
			renderLevelUpPointers = true;
		}

		// Another screen may have freed the shared background pictures, so they are rebuilt before
		// render() draws them.
		if(Assets.mainMenuPicturesDisposed == true){
			Assets.doMainMenuPictures();
		}

		// This must come before show(). On a new day it clears dailyQuestSet, which lets
		// checkIfPlayerShouldRecieveAwards reach its last branch and open the SetDailyQuest
		// InfoScreen.
		checkForNewQuest();
		Assets.resetSkinsAfterMultiplayer();
	}

	/**
	 * The nested else chain is a priority order that opens at most one InfoScreen per call:
	 * version unlock, then purchase notice, controller setup, quest reward and finally quest
	 * setup. For example, with a controller connected, ControllerSetup unset and a quest reward
	 * pending, only ControllerSetup opens. The reward waits for a later visit, after that screen
	 * has stored its flag. If no rule matches, the menu stays.
	 */
	public void checkIfPlayerShouldRecieveAwards(){
		if(Assets.prefs.getBoolean("doneOldPlayerInfoScreen", false) == true &&
				zombieCubes.getZombieCubesVersion().equals("2.1") && 
				Assets.prefs.getBoolean("Very First unlocked", false) == false){
			zombieCubes.setScreen(new InfoScreen(zombieCubes, "UnlockVeryFirst"));
		}else{
			// No default is passed, so a missing "iPS" key reads false and a bought game shows
			// this screen until the flag is stored.
			if(zombieCubes.isBought() && Assets.prefs.getBoolean("iPS") == false){
				zombieCubes.setScreen(new InfoScreen(zombieCubes, "iPS"));
			}else{
				// Checks both that the list is non-empty and that its first entry is non-null
				// before offering controller setup.
				if(Controllers.getControllers().size > 0 && Controllers.getControllers().get(0) != null
						&& Assets.prefs.getBoolean("ControllerSetup", false) == false){
					zombieCubes.setScreen(new InfoScreen(zombieCubes, "ControllerSetup"));
				}else{
					if(Assets.prefs.getBoolean("recieveDailyQuestReward", false) == true){
						zombieCubes.setScreen(new InfoScreen(zombieCubes, "RecieveDailyQuest"));
					}else{
						if(Assets.prefs.getBoolean("dailyQuestSet", false) == false){
							zombieCubes.setScreen(new InfoScreen(zombieCubes, "SetDailyQuest"));
						}
					}
				}
			}
		}
	}

	@Override
	public void render (float delta) {

		// The Image scales from its bottom-left origin, so x is shifted by half the scaled width
		// to centre the logo on 400. For example, width 1401 at 0.45 gives 1401 × 0.45 / 2 ≈
		// 315.2, so x ≈ 84.8. These values replace the ones set in show() from the first frame on.
		logoImage.setScale(0.45f);
		logoImage.setX(400 - (logoImage.getWidth()/2) * logoImage.getScaleX());
		logoImage.setY(360);
		logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		// Each picture moves one world unit per frame; the move is not scaled by delta.
		if(renderMainMenuBackgrounds == true){

			// Scroll the four background pictures to the left and wrap them around
			Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture1Class.getX() - 1);
			Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture2Class.getX() - 1);
			Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture3Class.getX() - 1);
			Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture4Class.getX() - 1);

			batch.begin();
			batch.draw(Assets.randomMainMenuPic1, Assets.mainMenuPicture1Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic2, Assets.mainMenuPicture2Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic3, Assets.mainMenuPicture3Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic4, Assets.mainMenuPicture4Class.getX(), 0);
			batch.end();

			// A picture that has gone past -800 jumps to 800 right of the picture before it in the
			// cycle 4, 1, 2, 3. For example, with pictures at 0, 800, 1600 and 2400, after 801
			// frames picture 1 is at -801 and picture 4 at 1599, so picture 1 moves to 2399,
			// keeping the strip seamless. The check runs after drawing, so the out-of-range
			// position is drawn only while off screen.
			if(Assets.mainMenuPicture1Class.getX() < -800){
				Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class.getX() + 800);
			}
			if(Assets.mainMenuPicture2Class.getX() < -800){
				Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class.getX() + 800);
			}
			if(Assets.mainMenuPicture3Class.getX() < -800){
				Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class.getX() + 800);
			}
			if(Assets.mainMenuPicture4Class.getX() < -800){
				Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class.getX() + 800);
			}

		}

		// Runs actions and input-driven updates before drawing. Listeners fired here can change
		// the flags read further down in the same frame.
		stage.act(delta);
		stage.draw();

		batch.begin();

		// A 32 by 32 region at scale 2 covers 64 by 64, matching the button at the same
		// coordinates, so the icon fills the empty button.
		if(twitterButton.isVisible()){
			batch.draw(Assets.twitterButton, 0, 416, 0, 0, 32, 32, 2, 2, 0);
		}

		if(facebookButton.isVisible()){
			batch.draw(Assets.facebookButton, 0, 352, 0, 0, 32, 32, 2, 2, 0);
		}

		if(steamButton.isVisible()){
			batch.draw(Assets.steamIcon, 0, 288, 0, 0, 32, 32, 2, 2, 0);
		}
		// This is the main view. It is drawn only while neither settings view is active, and the
		// same condition freezes stateTime in settings.
		if(renderSettingsText == false && renderControlsSettingsText == false){
			whiteUpgradeName.setColor(Color.YELLOW);
			whiteUpgradeName.draw(batch, "", 300, 70);
			whiteUpgradeName.setColor(Color.WHITE);
			whiteUpgradeName.draw(batch, "", 100, 50);
			whiteUpgradeName.draw(batch, "", 95, 30);

			if(renderLevelUpPointers == false){
				stateTime += Gdx.graphics.getDeltaTime();
			}
			// The key frame is taken before the play mode is set. LOOP makes stateTime wrap to the
			// start once it passes the animation's length.
			TextureRegion currentHandFrame = Assets.playerHandAnimation.getKeyFrame(stateTime);
			Assets.playerHandAnimation.setPlayMode(Animation.PlayMode.LOOP);
			batch.draw(currentHandFrame, 84, 169, 0, 0, 32, 32, 3, 3, 0);
			// The second hand is turned 180 degrees about the middle of the 32 by 32 region, so it
			// shows flipped on the other side of the player sprite.
			batch.draw(currentHandFrame, 218, 198, 16, 16, 32, 32, 3, 3, 180);

			batch.draw(Assets.player1, 135, 170, 0, 0, 32, 32, 3, 3, 0);

			glyphLayout.setText(white, Assets.prefs.getString("playerName", "Player"));
			// The name is centred on x = 185. For example, a name 100 units wide starts at 135. A
			// missing playerName shows "Player".
			white.draw(batch, Assets.prefs.getString("playerName", "Player"), 185 - glyphLayout.width/2, 325);

			String levelString = "Level: " + Assets.prefs.getInteger("playerLevel", 1);
			whiteUpgradeName.setColor(Color.YELLOW);
			glyphLayout.setText(whiteUpgradeName, levelString);
			// A missing playerLevel reads 1, giving "Level: 1" centred on x = 180 in yellow. The
			// font is reset to white because whiteUpgradeName is shared through Assets.
			whiteUpgradeName.draw(batch, levelString, 180 - glyphLayout.width/2, 170);
			whiteUpgradeName.setColor(Color.WHITE);

			// The arrows show only when the constructor found unspent skill points. Both use the
			// same key frame and are rotated 270 and 90 degrees.
			if(renderLevelUpPointers == true){
				stateTime += Gdx.graphics.getDeltaTime();
				currentArrow1Frame = Assets.boxArrowAnim.getKeyFrame(stateTime);
				currentArrow2Frame = Assets.boxArrowAnim.getKeyFrame(stateTime);

				batch.draw(currentArrow1Frame, -9, 132, 0, 0, 32, 64, 2, 2, 270);
				batch.draw(currentArrow2Frame, 369, 67, 0, 0, 32, 64, 2, 2, 90);

			}


			glyphLayout.setText(whiteUpgradeName, "v" + zombieCubes.getZombieCubesVersion());
			// The version is right-aligned so that it ends at x = 699. For example, a layout 40
			// wide starts at 659.
			whiteUpgradeName.draw(batch, glyphLayout, 699 - glyphLayout.width, 368);

			// This icon sits over exitButton, which show() adds to the stage only under this same
			// PC and fullscreen condition.
			if(zombieCubes.isPcVersion() && Assets.pcSettings.getBoolean("fullscreen")){
				batch.draw(Assets.closeIcon, 763, 445);
			}
			whiteUpgradeName.setColor(Color.WHITE);
		
		}


		if(renderSettingsText == true){
			renderSettingsText(batch);
		}

		if(renderControlsSettingsText == true){
			renderControlsSettingsText(batch);
		}


		// The credits text uses fonts shared through Assets. Each yellow label is followed by a
		// reset to white so the colour does not carry into later draws or other screens.
		if(showCreditsScreen){
			if(showCreditsScreen){
				Assets.white.setColor(Color.YELLOW);
				glyphLayout.setText(white, "Credits");
				Assets.white.draw(batch, "Credits", 400 - (glyphLayout.width/2), 480);
				Assets.white.setColor(Color.WHITE);

				batch.draw(Assets.note, 300, 442, 0, 0, 32, 32, 1, 1, 0);
				// A width of -32 mirrors the second note horizontally, so the two notes flank the
				// title as a mirrored pair.
				batch.draw(Assets.note, 496, 442, 0, 0, -32, 32, 1, 1, 0);

				Assets.white.setColor(Color.YELLOW);
				Assets.white.draw(batch, "Creator:", 50, 400);
				Assets.white.setColor(Color.WHITE);
				Assets.white.draw(batch, "BrickFox", 590, 400);

				Assets.white.setColor(Color.YELLOW);
				Assets.white.draw(batch, "Special thanks to:", 50, 350);
				Assets.white.setColor(Color.WHITE);
				Assets.white.draw(batch, "QuietOwl", 590, 350);

				Assets.white.setColor(Color.YELLOW);
				Assets.white.draw(batch, "Sound effects:", 50, 300);
				Assets.whiteUpgradeName.draw(batch, "www.soundbible.com", 555, 300);
				Assets.whiteUpgradeName.draw(batch, "www.freesfx.co.uk", 560, 280);
				Assets.white.setColor(Color.WHITE);

				Assets.white.setColor(Color.YELLOW);
				Assets.white.draw(batch, "Music", 50, 250);
				Assets.white.setColor(Color.WHITE);
				Assets.whiteUpgradeName.draw(batch, "BrickFox and other", 540, 250);
				Assets.whiteUpgradeName.draw(batch, "creators are credited", 525, 230);
				Assets.whiteUpgradeName.draw(batch, "at pause screen", 565, 210);

				Assets.white.setColor(Color.YELLOW);
				Assets.white.draw(batch, "Engine", 50, 175);
				Assets.white.setColor(Color.WHITE);
				Assets.white.draw(batch, "LibGdx", 620, 175);

			}
		
		}


		// The effect is re-anchored to the top edge each frame before drawing.
		if(renderSnowEffect == true){
			snowEffect.setPosition(0, 480);
			snowEffect.draw(batch, delta);
		}

		batch.end();

		// The key is polled every frame, independent of the Stage input processor, so the back key
		// quits the app from any view of this menu.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			Gdx.app.exit();
		}

	}
	@Override
	public void resize (int width, int height) {
		// Passing true re-centres the camera on the 800 by 480 world. StretchViewport always
		// stretches that world to fill the window, so layout coordinates never change.
		stage.getViewport().update(width, height, true);
	}


	public void renderSettingsText(SpriteBatch batch){
	}

	/**
	 * Draws the controls view: previews for the saved control type, the explanation text, and the
	 * state icons beneath the light and gamepad toggle buttons. Because the icons are read from
	 * preferences each frame, a toggle shows its new state on the next frame.
	 */
	public void renderControlsSettingsText(SpriteBatch batch){
		if(zombieCubes.isBought()){
			white.draw(batch, "Choose control type:", 240, 450);
		}else{
			white.draw(batch, "Choose control type:", 240, 450);
		}


		// useTouchpad defaults to true and wins over useDpad. If both are false, no preview is
		// drawn.
		if(Assets.prefs.getBoolean("useTouchpad", true) == true){
			batch.draw(Assets.joystickPadRegion, 235, 225, 0, 0, 64, 64, 2, 2, 0);
			batch.draw(Assets.joystickPadRegion, 425, 225, 0, 0, 64, 64, 2, 2, 0);

		}else if(Assets.prefs.getBoolean("useDpad", false) == true){
			batch.draw(Assets.dpadRegion, 225, 225, 0, 0, 64, 64, 2, 2, 0);
			batch.draw(Assets.joystickPadRegion, 425, 225, 0, 0, 64, 64, 2, 2, 0);

		}

		batch.draw(Assets.note, 8, 425, 0, 0, 16, 16, 3, 3, 0);

		whiteUpgradeName.draw(batch, "Action Button replaces the need to have to touch the objects", 32, 155);
		whiteUpgradeName.draw(batch, "     itself when trying to interact with them by adding a on screen", 10, 130);
		whiteUpgradeName.draw(batch, "          button. It's recommended if you are playing on a tablet.", 20, 105);

		if(Assets.prefs.getBoolean("useLightSystem", true) == true){
			// Drawn at 738,1 with size 60, inside the 64 by 64 lightSystemButton at 736,0.
			batch.draw(Assets.lightBulbOn, 738, 1, 60, 60);

		}else if(Assets.prefs.getBoolean("useLightSystem", true) == false){		 
			batch.draw(Assets.lightBulbOff, 738, 1, 60, 60);
		}


		if(Assets.prefs.getBoolean("gamePadMode", false) == true){
			// Drawn inside the area of gamePadButton at 668,0, showing controller mode or touch
			// mode from the gamePadMode preference.
			batch.draw(Assets.controllerPad, 670, 6, 60, 48);
		}else if(Assets.prefs.getBoolean("gamePadMode", false) == false){
			batch.draw(Assets.joystickPadRegion, 670, 1, 60, 60);
		}


	}

	@Override
	public void show () {
		batch = new SpriteBatch();
		atlas = new TextureAtlas("data/Misc/buttons.atlas");
		skin = new Skin();
		skin.addRegions(atlas);

		black = new BitmapFont(Gdx.files.internal("data/Fonts/black.fnt"),false);
		white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"),false);
		whiteUpgradeName = Assets.whiteUpgradeName;

		camera = new OrthographicCamera(800, 480);
		camera.position.set(800 / 2f, 480 / 2f, 0);

		if(renderSnowEffect == true){
			snowEffect = new ParticleEffect();
			snowEffect.load(Gdx.files.internal("data/Effects/snowEffect.p"), Gdx.files.internal("data/Effects"));
		}

		// If this opens an InfoScreen that hides this screen, hide() disposes it before the check
		// below returns.
		checkIfPlayerShouldRecieveAwards();
		// An InfoScreen opened above is now the screen and owns the input; this one was hidden.
		if(zombieCubes.getScreen() != this) return;


		camera = new OrthographicCamera(800, 480);
		camera.position.set(800 / 2f, 480 / 2f, 0);	
		// Every position in this method is in this fixed 800 by 480 world, which the viewport
		// stretches to the window without keeping the aspect ratio.
		Viewport viewport = new StretchViewport(800, 480);
		viewport.setCamera(camera);

		stage = new Stage(viewport, batch);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		// From here the Stage receives all touch and key input for this screen.
		Gdx.input.setInputProcessor(stage); 

		logoTexture = new Texture(Gdx.files.internal("data/Logos/ZombieCubesLogo.png"));
		logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The region is 1401 by 174 from the texture's top-left corner.
		TextureRegion logoRegion = new TextureRegion(logoTexture, 0, 0, 1401, 174);
		logoImage = new Image(logoRegion);
		logoImage.setX(400 - logoImage.getWidth()/2);
		// y = 240 - 87 + 130 = 283. render() replaces this with its own scale and position on the
		// first frame.
		logoImage.setY(240 - logoImage.getHeight()/2 + 160 - 30);

		TextButtonStyle textButtonStyle = new TextButtonStyle();
		// getDrawable throws if the atlas has no region by that name, so these names must match
		// the atlas.
		textButtonStyle.up = skin.getDrawable("button");
		textButtonStyle.down = skin.getDrawable("buttonpressed");
		textButtonStyle.font = white;

		TextButtonStyle gamemodeButtonStyle = new TextButtonStyle();
		gamemodeButtonStyle.up = skin.getDrawable("gamemodeButton");
		gamemodeButtonStyle.down = skin.getDrawable("gamemodeButtonPressed");
		gamemodeButtonStyle.font = white;	

		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.up = skin.getDrawable("soundButton");

		ButtonStyle buttonStyleM = new ButtonStyle();
		buttonStyleM.up = skin.getDrawable("soundMutedButton");


		// Play is the top of a column: x = 400 - 180 + 175 = 395 and y = 240 - 30 + 50 = 260. Each
		// later button copies its size and x and sits 65 lower: multiplayer at 195, statistics at
		// 130, store at 65.
		playButton = new TextButton("Play!", textButtonStyle);
		playButton.setWidth(360);
		playButton.setHeight(60);
		playButton.setX(400 - (playButton.getWidth()/2) + 175);
		playButton.setY(240 - (playButton.getHeight()/2) + 50);
		// ChangeListener fires on a completed click of an enabled button. Disabling the other
		// buttons first stops a second tap from starting another screen.
		playButton.addListener(new ChangeListener(){
			public void changed(ChangeEvent event, Actor actor){

				disableOtherButtons();

				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				zombieCubes.setScreen(new LoadSaveScreen(zombieCubes));

			}     
		});

		//multiplayerButton

		multiplayerButton = new TextButton("Multiplayer BETA!", textButtonStyle);
		multiplayerButton.setWidth(playButton.getWidth());
		multiplayerButton.setHeight(playButton.getHeight());
		multiplayerButton.setX(playButton.getX());
		multiplayerButton.setY(playButton.getY() - multiplayerButton.getHeight() - 5);
		multiplayerButton.addListener(new ChangeListener(){
			public void changed(ChangeEvent event, Actor actor){

				// This listener disables only play and multiplayer, not the full set from
				// disableOtherButtons.
				playButton.setDisabled(true);
				multiplayerButton.setDisabled(true);


				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				zombieCubes.setScreen(new MultiplayerScreen(zombieCubes));

			}     
		});

		//Statistics
		statisticsButton = new TextButton("Statistics!", textButtonStyle);
		statisticsButton.setWidth(playButton.getWidth());
		statisticsButton.setHeight(playButton.getHeight());
		statisticsButton.setX(playButton.getX());
		statisticsButton.setY(multiplayerButton.getY() - statisticsButton.getHeight() - 5);
		statisticsButton.addListener(new ChangeListener(){
			public void changed(ChangeEvent event, Actor actor){

				disableOtherButtons();

				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				// Skips opening the screen once dispose() has run.
				if(!disposed)
				zombieCubes.setScreen(new StatisticsScreen(zombieCubes));

			}     
		});

		storeButton = new TextButton("Zombie Cubes Store!", textButtonStyle);
		storeButton.setWidth(playButton.getWidth());
		storeButton.setHeight(playButton.getHeight());
		storeButton.setX(playButton.getX());
		storeButton.setY(statisticsButton.getY() - storeButton.getHeight() - 5);
		storeButton.addListener(new ChangeListener(){
			public void changed(ChangeEvent event, Actor actor){

				disableOtherButtons();

				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				if(!disposed){
				zombieCubes.setScreen(new StoreScreen(zombieCubes));
				}

			}     
		});

		characterButton = new TextButton("Character", textButtonStyle);
		characterButton.setX(80);
		characterButton.setY(75);
		characterButton.setWidth(200);
		characterButton.setHeight(50);
		characterButton.addListener(new ChangeListener(){
			public void changed(ChangeEvent event, Actor actor){

				disableOtherButtons();

				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				if(!disposed)
				zombieCubes.setScreen(new CharacterScreen(zombieCubes));

			}     
		});
		stage.addActor(characterButton);

		soundButton = new Button(buttonStyle);
		soundButton.setWidth(64);
		soundButton.setHeight(64);
		soundButton.setX(0);
		soundButton.setY(0);
		// scene2d delivers touchUp only to listeners that returned true from touchDown, so the
		// true here enables the touchUp handler. touchUp then fires wherever the finger lifts.
		soundButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// Mutes by saving the preference, pausing the theme and swapping the two buttons'
				// positions, so the muted button now occupies the same corner.
				Assets.prefs.putBoolean("sound", false);
				Assets.prefs.flush();
				Assets.mainTheme.pause();


				soundButton.setX(-100);
				soundButton.setY(-100);

				soundMutedButton.setX(0);
				soundMutedButton.setY(0);
			}
		});

		soundMutedButton = new Button(buttonStyleM);
		soundMutedButton.setWidth(64);
		soundMutedButton.setHeight(64);
		soundMutedButton.setX(-100);
		soundMutedButton.setY(-100);
		soundMutedButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				Assets.prefs.putBoolean("sound", true);
				Assets.prefs.flush();

				// Playback resumes at the PC music volume setting, defaulting to full volume 1
				// when it is unset.
				Assets.mainTheme.setVolume(Assets.pcSettings.getFloat("musicVolume", 1));
				Assets.mainTheme.play();
				Assets.mainTheme.setLooping(true);


				soundMutedButton.setX(-100);
				soundMutedButton.setY(-100);

				soundButton.setX(0);
				soundButton.setY(0);
			}
		});

		// Hidden until the settings view shows it. It takes clicks for the light preference, and
		// renderControlsSettingsText draws the bulb icon over it.
		lightSystemButton = new TextButton("", gamemodeButtonStyle);
		lightSystemButton.setWidth(64);
		lightSystemButton.setHeight(64);
		lightSystemButton.setX(736);
		lightSystemButton.setY(0);
		lightSystemButton.setVisible(false);
		lightSystemButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				// useLightSystem defaults to true, so the first tap on a fresh install stores
				// false. The second test re-reads the same preference and covers every remaining
				// case.
				if(Assets.prefs.getBoolean("useLightSystem", true) == true){
					Assets.prefs.putBoolean("useLightSystem", false);

				}else if(Assets.prefs.getBoolean("useLightSystem", true) == false){
					Assets.prefs.putBoolean("useLightSystem", true);
				}
				Assets.prefs.flush();

			}
		});
		stage.addActor(lightSystemButton);

		// Shares the top-left spot with twitterButton. Opening settings hides twitterButton and
		// shows this one, so only one of them takes touches there.
		creditsButton = new TextButton("", gamemodeButtonStyle);
		creditsButton.setWidth(64);
		creditsButton.setHeight(64);
		creditsButton.setX(0);
		creditsButton.setY(416);
		creditsButton.setVisible(false);
		creditsButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				// Switches to credits: the controls widgets are hidden and renderSettingsText is
				// set, which keeps the main-view branch of render() off. The Back button stays
				// visible, and it returns to controls because showCreditsScreen is now set.
				showCreditsScreen = true;

				creditsButton.setVisible(false);
				controlsButton.setChecked(false);
				controlsButton.setVisible(false);
				lightSystemButton.setVisible(false);
				gamePadButton.setVisible(false);
				typeAControl.setVisible(false);
				typeBControl.setVisible(false);
				actionButtonSettings.setVisible(false);
				renderSettingsText = true;
				renderControlsSettingsText = false;
				controlSettingsBackButton.setVisible(true);


				// The privacy policy button appears in credits only when the game is not bought.
				if(zombieCubes.isBought() == false){
					privacyPolicyButton.setVisible(true);
				}
			}
		});
		stage.addActor(creditsButton);

		gamePadButton = new TextButton("", gamemodeButtonStyle);
		gamePadButton.setWidth(64);
		gamePadButton.setHeight(64);
		gamePadButton.setX(668);
		gamePadButton.setY(0);
		gamePadButton.setVisible(false);
		gamePadButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				// gamePadMode defaults to false, so the first tap on a fresh install turns
				// controller mode on.
				if(Assets.prefs.getBoolean("gamePadMode", false) == true){
					Assets.prefs.putBoolean("gamePadMode", false);
				}else if(Assets.prefs.getBoolean("gamePadMode", false) == false){
					Assets.prefs.putBoolean("gamePadMode", true);
				}
				Assets.prefs.flush();

			}
		});
		stage.addActor(gamePadButton);



		// getBoolean with no default reads a missing "sound" key as false, so a fresh install
		// starts with the muted button in the corner.
		if(Assets.prefs.getBoolean("sound") == true){
			soundButton.setX(0);
			soundButton.setY(0);
			soundMutedButton.setX(-100);
			soundMutedButton.setY(-100);

		}else{
			soundButton.setX(-100);
			soundButton.setY(-100);
			soundMutedButton.setX(0);
			soundMutedButton.setY(0);

		}

		stage.addActor(logoImage);
		stage.addActor(playButton);
		stage.addActor(storeButton);
		stage.addActor(statisticsButton);
		stage.addActor(soundButton);
		stage.addActor(soundMutedButton);
		stage.addActor(multiplayerButton);

		//Making sure the options menu buttons are ABOVE the 2 buttons from above.
		settingsBackButton = new TextButton("Back", textButtonStyle);
		settingsBackButton.getStyle().checked = settingsBackButton.getStyle().up;
		settingsBackButton.setWidth(300);
		settingsBackButton.setHeight(60);
		settingsBackButton.setX(400 - settingsBackButton.getWidth()/2);
		settingsBackButton.setY(10);
		settingsBackButton.setVisible(false);
		settingsBackButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

				return true;
			}
			// Restores the main-view widgets and clears renderSettingsText so render() draws the
			// main view again.
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				logoImage.setVisible(true);
				playButton.setVisible(true);
				exitButton.setVisible(true);
				storeButton.setVisible(true);
				statisticsButton.setVisible(true);
				settingsButton.setVisible(true);
				settingsBackButton.setVisible(false);
				multiplayerButton.setVisible(true);
				twitterButton.setVisible(true);
				facebookButton.setVisible(true);

				lightSystemButton.setVisible(false);
				gamePadButton.setVisible(false);
				characterButton.setVisible(true);
				creditsButton.setVisible(false);
				
				controlsButton.setVisible(false);
				renderSettingsText = false;

			}
		});



		twitterButton= new TextButton("", textButtonStyle);
		twitterButton.setWidth(64);
		twitterButton.setHeight(64);
		twitterButton.setX(0);
		twitterButton.setY(416);
		twitterButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				// Gdx.net.openURI hands the link to the platform's browser or app.
				Gdx.net.openURI("https://twitter.com/BrickFox_");

			}
		});

		facebookButton= new TextButton("", textButtonStyle);
		facebookButton.setWidth(64);
		facebookButton.setHeight(64);
		facebookButton.setX(0);
		facebookButton.setY(352);
		facebookButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				Gdx.net.openURI("https://www.facebook.com/BrickFoxGames");

			}
		});

		steamButton= new TextButton("", textButtonStyle);
		steamButton.setWidth(64);
		steamButton.setHeight(64);
		steamButton.setX(0);
		steamButton.setY(288);
		steamButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				
				Gdx.net.openURI("https://store.steampowered.com/app/YOUR_STEAM_APP_ID/Zombie_Cubes/");

			}
		});



		// A 640 by 48 strip across the bottom of the main view. Opening settings hides it, and the
		// Back path to the main view shows it again.
		cowJumperButton= new TextButton("Zombie Cubes 2 is now out! Check it out!", textButtonStyle);
		cowJumperButton.setWidth(640);
		cowJumperButton.setHeight(48);
		cowJumperButton.setX(80);
		cowJumperButton.setY(5);
		cowJumperButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_PLAY_APP_ID");

			}
		});

		// Only PC builds add steamButton to the stage, and it starts hidden.
		if(zombieCubes.isPcVersion() == true){
			steamButton.setVisible(false);
			stage.addActor(steamButton);
		}

		stage.addActor(twitterButton);
		stage.addActor(facebookButton);
		stage.addActor(cowJumperButton);

		controlSettingsBackButton = new TextButton("Back", textButtonStyle);
		controlSettingsBackButton.getStyle().checked = controlSettingsBackButton.getStyle().up;
		controlSettingsBackButton.setWidth(300);
		controlSettingsBackButton.setHeight(60);
		controlSettingsBackButton.setX(400 - controlSettingsBackButton.getWidth()/2);
		controlSettingsBackButton.setY(10);
		controlSettingsBackButton.setVisible(false);
		// Back goes up one level at a time. From credits it returns to the controls view and hides
		// the privacy button. From controls it restores the full main view, including the steam
		// and strip buttons.
		controlSettingsBackButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				if(showCreditsScreen == true){
					showCreditsScreen = false;
				
					controlsButton.setChecked(false);
					controlsButton.setVisible(false);
					lightSystemButton.setVisible(true);
					gamePadButton.setVisible(true);
					typeAControl.setVisible(true);
					typeBControl.setVisible(true);
					actionButtonSettings.setVisible(true);
					renderSettingsText = false;
					renderControlsSettingsText = true;
					controlSettingsBackButton.setVisible(true);
					settingsBackButton.setVisible(false);
					creditsButton.setVisible(true);
					privacyPolicyButton.setVisible(false);
				}else{
					controlSettingsBackButton.setVisible(false);
					typeAControl.setVisible(false);
					typeBControl.setVisible(false);
					actionButtonSettings.setVisible(false);
					renderControlsSettingsText = false;
					logoImage.setVisible(true);
					playButton.setVisible(true);
					exitButton.setVisible(true);
					storeButton.setVisible(true);
					statisticsButton.setVisible(true);
					settingsButton.setVisible(true);
					settingsBackButton.setVisible(false);
					multiplayerButton.setVisible(true);
					twitterButton.setVisible(true);
					facebookButton.setVisible(true);
					steamButton.setVisible(true);
					cowJumperButton.setVisible(true);
					

					lightSystemButton.setVisible(false);
					gamePadButton.setVisible(false);
					characterButton.setVisible(true);
					controlsButton.setVisible(false);
					renderSettingsText = false;
					
				}

			}
		});

		// Hidden until shown. It switches to the controls view, hiding itself and the light and
		// gamepad toggles.
		controlsButton = new TextButton("Controls", textButtonStyle);
		controlsButton.setWidth(250);
		controlsButton.setHeight(60);
		controlsButton.setX(400 - controlsButton.getWidth()/2);
		controlsButton.setY(110);
		controlsButton.setVisible(false);
		controlsButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				controlsButton.setChecked(false);
				controlsButton.setVisible(false);
				lightSystemButton.setVisible(false);
				gamePadButton.setVisible(false);

				typeAControl.setVisible(true);
				typeBControl.setVisible(true);
				actionButtonSettings.setVisible(true);
				renderSettingsText = false;
				renderControlsSettingsText = true;
				controlSettingsBackButton.setVisible(true);
				settingsBackButton.setVisible(false);

			}
		});

		stage.addActor(controlSettingsBackButton);
		stage.addActor(controlsButton);


		ButtonStyle gearButtonStyle = new ButtonStyle();
		gearButtonStyle.up = skin.getDrawable("gear");
		gearButtonStyle.down = skin.getDrawable("gearPressed");


		settingsButton = new Button(gearButtonStyle);
		settingsButton.setWidth(64);
		settingsButton.setHeight(64);
		settingsButton.setX(736);
		settingsButton.setY(0);
		settingsButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			// On PC a separate SettingsScreen is opened, and the visibility changes below run in
			// either case. Net result: the main view is hidden and the controls view is shown with
			// the credits, light and gamepad buttons. renderControlsSettingsText is the flag left
			// set, and renderSettingsText ends false.
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}


				if(zombieCubes.isPcVersion() == true){
					zombieCubes.setScreen(new com.telbezo.zombiecubes.screens.SettingsScreen(zombieCubes));
				} 

				logoImage.setVisible(false);
				playButton.setVisible(false);
				exitButton.setVisible(false);
				storeButton.setVisible(false);
				statisticsButton.setVisible(false);
				multiplayerButton.setVisible(false);
				characterButton.setVisible(false);
				creditsButton.setVisible(true);
				twitterButton.setVisible(false);
				facebookButton.setVisible(false);
				steamButton.setVisible(false);
				cowJumperButton.setVisible(false);

				settingsButton.setVisible(false);

				controlsButton.setVisible(true);
				renderSettingsText = true;

				controlsButton.setChecked(false);
				controlsButton.setVisible(false);
				lightSystemButton.setVisible(true);
				gamePadButton.setVisible(true);

				typeAControl.setVisible(true);
				typeBControl.setVisible(true);
				actionButtonSettings.setVisible(true);
				renderSettingsText = false;
				renderControlsSettingsText = true;
				controlSettingsBackButton.setVisible(true);
				settingsBackButton.setVisible(false);

			}
		});

		stage.addActor(settingsBackButton);
		stage.addActor(settingsButton);

		privacyPolicyButton = new TextButton("Privacy Policy", textButtonStyle);
		privacyPolicyButton.setWidth(350);
		privacyPolicyButton.setHeight(50);
		privacyPolicyButton.setX(400 - privacyPolicyButton.getWidth()/2);
		// Centred horizontally at y = 240 - 25 - 135 = 80, below the credits text.
		privacyPolicyButton.setY(240- privacyPolicyButton.getHeight()/2 - 135);
		privacyPolicyButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				Gdx.net.openURI("https://github.com/BrickFox/ZombieCubes/blob/master/Privacy%20Policy");

			}
		});
		privacyPolicyButton.setVisible(false);
		stage.addActor(privacyPolicyButton);



		typeAControl = new TextButton("Type A", textButtonStyle);
		// The checked state uses the pressed drawable, so the saved control type looks held down.
		typeAControl.getStyle().checked = typeAControl.getStyle().down;
		typeAControl.setWidth(370);
		typeAControl.setHeight(60);
		typeAControl.setX(25);
		typeAControl.setY(350);
		typeAControl.setVisible(false);
		typeAControl.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				// Button's built-in click listener flips checked on every click. Setting it to
				// true here keeps Type A checked when it is tapped while already checked.
				typeAControl.setChecked(true);
				typeBControl.setChecked(false);

				Assets.prefs.putBoolean("useTouchpad", true);
				Assets.prefs.putBoolean("useDpad", false);
				Assets.prefs.flush();

			}
		});
		// useTouchpad defaults to true, so a fresh install shows Type A selected.
		if(Assets.prefs.getBoolean("useTouchpad", true)){
			typeAControl.setChecked(true);
		}

		typeBControl = new TextButton("Type B", textButtonStyle);
		typeBControl.getStyle().checked = typeBControl.getStyle().down;
		typeBControl.setWidth(370);
		typeBControl.setHeight(60);
		typeBControl.setX(405);
		typeBControl.setY(350);
		typeBControl.setVisible(false);
		typeBControl.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				typeAControl.setChecked(false);
				typeBControl.setChecked(true);

				Assets.prefs.putBoolean("useTouchpad", false);
				Assets.prefs.putBoolean("useDpad", true);
				Assets.prefs.flush();

			}
		});

		// Type B starts checked only if useDpad was saved as true.
		if(Assets.prefs.getBoolean("useDpad", false) == true){
			typeBControl.setChecked(true);
		}

		stage.addActor(typeAControl);
		stage.addActor(typeBControl);

		actionButtonSettings = new TextButton("Use Action Button", textButtonStyle);
		actionButtonSettings.getStyle().checked = actionButtonSettings.getStyle().down;
		actionButtonSettings.setWidth(370);
		actionButtonSettings.setHeight(60);
		actionButtonSettings.setX(400 - actionButtonSettings.getWidth()/2);
		actionButtonSettings.setY(165);
		actionButtonSettings.setVisible(false);
		actionButtonSettings.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				// Button's own click handling has already flipped the checked state, so it is set
				// explicitly here to match the newly stored preference.
				if(Assets.prefs.getBoolean("useActionButtonOn", false) == true){
					Assets.prefs.putBoolean("useActionButtonOn", false);
					actionButtonSettings.setChecked(false);
				}else if(Assets.prefs.getBoolean("useActionButtonOn", false) == false){
					Assets.prefs.putBoolean("useActionButtonOn", true);
					actionButtonSettings.setChecked(true);
				}
				Assets.prefs.flush();

			}
		});
		// The initial checked state follows useActionButtonOn, which defaults to off.
		if(Assets.prefs.getBoolean("useActionButtonOn", false) == false){
			actionButtonSettings.setChecked(false);
		}else if(Assets.prefs.getBoolean("useActionButtonOn", false) == true){
			actionButtonSettings.setChecked(true);
		}

		stage.addActor(actionButtonSettings);


		// A 40 by 40 button in the top-right corner. It is added to the stage only on PC in
		// fullscreen, where render() draws the close icon over it.
		exitButton = new TextButton("", textButtonStyle);
		exitButton.setWidth(40);
		exitButton.setHeight(40);
		exitButton.setX(760);
		exitButton.setY(440);
		exitButton.setVisible(true);
		exitButton.addListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				Gdx.app.exit();

			}
		});


		if(zombieCubes.isPcVersion() == true){
			if(Assets.pcSettings.getBoolean("fullscreen")){
				stage.addActor(exitButton);
			}
		}

	}


	private boolean renderMainMenuBackgrounds = true;
	/**
	 * Set in the constructor when skill points are unspent. It decides whether render() draws the
	 * arrows and which branch advances stateTime.
	 */
	private boolean renderLevelUpPointers;

	/**
	 * Used by the screen-switching listeners so that, once one is chosen, the other buttons ignore
	 * further taps.
	 */
	public void disableOtherButtons(){
		playButton.setDisabled(true);
		multiplayerButton.setDisabled(true);
		statisticsButton.setDisabled(true);
		storeButton.setDisabled(true);
		characterButton.setDisabled(true);
	}

	@Override
	public void hide() {
		if(!disposed){
			dispose();
		}
	}


	@Override
	public void pause () {
	}

	@Override
	public void resume () {

	}

	@Override
	public void dispose () {

		if(!disposed){

			if(batch != null){
				batch.dispose();
			}
			if(skin != null){
				skin.dispose();
			}
			if(atlas != null){
				atlas.dispose();
			}
			if(black != null){
				black.dispose();
			}
			if(black != null){
				white.dispose();
			}
			if(stage != null){
				stage.dispose();
			}
			if(logoTexture != null){
				logoTexture.dispose();
			}
			// Disposed only under the same flag that gates its loading in show().
			if(renderSnowEffect == true){
				if(snowEffect != null){
					snowEffect.dispose();
				}
			}
			disposed = true;
		}

	}

	/**
	 * Set at the end of dispose(). The statistics, store and character listeners also check it
	 * before opening a screen.
	 */
	private boolean disposed;
	ZombieCubes zombieCubes;

	/**
	 * render() draws the main view only while both flags are false. The credits view sets the
	 * first, the controls view the second.
	 */
	private boolean renderSettingsText = false;
	private boolean renderControlsSettingsText = false;

	// Resets the daily quest flags once the day the quest was received has ended
	public void checkForNewQuest(){
		// A missing key gives 0, the start of the epoch, a day long ended: a player with no saved
		// quest date gets the flags cleared, which they are already.
		long yourmilliseconds = Assets.prefs.getLong("dailyQuestRecievedDate", 0);
		Date resultdate = new Date(yourmilliseconds);
		Calendar calStart = new GregorianCalendar();
		calStart.setTime(resultdate);
		// Adding one day and clearing the time of day below gives the midnight that ends the saved
		// day, the same for every moment of that day.
		calStart.set(Calendar.DAY_OF_YEAR, calStart.get(Calendar.DAY_OF_YEAR) + 1);
		calStart.set(Calendar.HOUR_OF_DAY, 0);
		calStart.set(Calendar.MINUTE, 0);
		calStart.set(Calendar.SECOND, 0);
		calStart.set(Calendar.MILLISECOND, 0);
		Date midnightYesterday = calStart.getTime();
		
		// The current time is rounded up the same way to the midnight that ends today, so both
		// values compare at day granularity.
		Calendar calEnd = new GregorianCalendar();
		Date tonightDate = new Date();
		calEnd.setTime(tonightDate);
		calEnd.set(Calendar.DAY_OF_YEAR, calEnd.get(Calendar.DAY_OF_YEAR) + 1);
		calEnd.set(Calendar.HOUR_OF_DAY, 0);
		calEnd.set(Calendar.MINUTE, 0);
		calEnd.set(Calendar.SECOND, 0);
		calEnd.set(Calendar.MILLISECOND, 0);
		Date midnightTonight = calEnd.getTime();
		System.out.println(midnightYesterday + ", " + midnightTonight);
		
		// The reset fires once the saved day has ended before today starts, so a quest received on
		// an earlier day gives way to a new one. Example: saved on the 9th while today is the 10th
		// gives 10th 00:00, which is before 11th 00:00, so the quest flags clear. Saved on the
		// 10th, nothing changes until tomorrow.
		if(midnightYesterday.before(midnightTonight)){
			// Only the set and completed flags are cleared. The saved date is left as is, so each
			// later construction clears them again until a date from today is stored.
			Assets.prefs.putBoolean("dailyQuestSet", false);
			Assets.prefs.putBoolean("dailyQuestCompleted", false);
			Assets.prefs.flush();
		}
		
	}
}
