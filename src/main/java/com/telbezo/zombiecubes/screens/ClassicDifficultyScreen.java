/*
 * Shows the classic-mode difficulty menu and sends the player onward. Tapping the Easy, Normal or
 * Hard panel stores a Difficulty string in the save preferences and opens ClassicMapSelect; Custom
 * turns the same screen into an editor for five wave settings. Off the PC version, a camera button
 * opens a view that offers a video ad, and a shown ad stores a ZC points doubling flag. The
 * constructor loads the batch, atlas, skin and font, and show() uses them to build every button on
 * the stage. Button listeners only flip the shared flags customModeSelected, renderVideoAdStuff,
 * loadingAd and adShowed and change visibilities; render() reads those flags each frame to pick
 * what to draw and to poll the ad handler.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;

import java.text.DecimalFormat;

public class ClassicDifficultyScreen implements Screen {

	/**
	 * World camera of 800 by 480, centred in show(), so every hard-coded coordinate in render and
	 * in the button layout lives in a fixed 800 by 480 space that the stretch viewport scales to
	 * the window.
	 */
	OrthographicCamera camera;
	/**
	 * Easy, normal, hard, custom and video-ad buttons are text-less hit areas laid over panels
	 * drawn in render; customPlayButton and the arrow buttons are visible only in custom mode.
	 */
	private TextButton easyButton, normalButton, hardButton, customButton, customPlayButton, backButton;
	/**
	 * Selects the custom settings view in render; the custom button sets it and back clears it.
	 */
	private boolean customModeSelected;

	// Zombie Cubes variable
	ZombieCubes zombieCubes;
	/**
	 * Preferences passed in by the caller; the difficulty choice, the custom values and the
	 * doubling flag are written here, and this same object is handed to ClassicMapSelect.
	 */
	private Preferences savePrefs;
	SpriteBatch batch;
	TextureAtlas atlas;
	Skin skin;
	/**
	 * white is loaded and owned by this screen; whiteUpgradeName is the shared font from Assets,
	 * so its colour and scale are set back before the frame ends and dispose leaves it alone.
	 */
	BitmapFont white, whiteUpgradeName;
	Stage stage;
	private float stateTime;
	/**
	 * disposed stops dispose from releasing twice; renderVideoAdStuff selects the ad view;
	 * loadingAd runs from the watch button until the handler reports the ad shown, after which
	 * adShowed stays true for the life of this screen.
	 */
	private boolean disposed, renderVideoAdStuff, failedToLoadAd, adShowed, loadingAd;
	private Button videoAdButton, watchAdButton, increaseMaxLevelTimeButton, decreaseMaxLevelTimeButton, increaseMaxLevelTimeMultiplierButton, decreaseMaxLevelTimeMultiplierButton, increaseAddHpButton, decreaseAddHpButton, increaseMonsterToSpawnButton, decreaseMonsterToSpawnButton, increaseMonsterToIncreaseButton, decreaseMonsterToIncreaseButton, resetToDefaultButton;

	/**
	 * Reused to measure text so strings can be centred as 400 - width / 2, 400 being the middle of
	 * the 800-wide world.
	 */
	private GlyphLayout glyphLayout = new GlyphLayout();

	// Background Pictures
	private boolean renderMainMenuBackgrounds = true;

	// Custom mode
	private float customMaxLevelTime = Assets.prefs.getFloat("customMaxLevelTime", 38);
	/**
	 * Custom values start from Assets.prefs with the defaults 38, 3, 1, 8 and 2, the same numbers
	 * the reset button writes, and the arrows edit them in memory until play saves them.
	 */
	private int customMaxLevelTimeMultiplier = Assets.prefs.getInteger("customMaxLevelTimeMultiplier", 3)
	, customAddHp = Assets.prefs.getInteger("customAddHp", 1), customMonsterToSpawn = Assets.prefs.getInteger("customMonsterToSpawn", 8)
	, customMonsterToIncrease = Assets.prefs.getInteger("customMonsterToIncrease", 2);

	// Yellow font
	private boolean yellowFont = false;
	private boolean activateDoubleZCPoints;
	/**
	 * Milliseconds of the last yellowFont toggle; the constructor seeds it so the first flash
	 * comes 450 ms after the screen is built.
	 */
	private long flashTextTimer;

	@Override
	public void render(float delta) {

		// Clears to black every frame; without it the scrolling pictures, stage and text would
		// draw over the previous frame.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// We let the background 4 pictures move
		if (renderMainMenuBackgrounds){
			// Each picture moves 1 unit left per frame rather than per second, so the scroll speed
			// follows the frame rate.
			Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture1Class.getX()-1);
			Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture2Class.getX()-1);

			Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture3Class.getX()-1);
			Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture4Class.getX()-1);

			batch.begin();
			batch.draw(Assets.randomMainMenuPic1, Assets.mainMenuPicture1Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic2, Assets.mainMenuPicture2Class.getX(), 0);

			batch.draw(Assets.randomMainMenuPic3, Assets.mainMenuPicture3Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic4, Assets.mainMenuPicture4Class.getX(), 0);
			batch.end();

			// A picture that has passed x = -800 is placed 800 to the right of the one before it
			// in the cycle 4, 1, 2, 3, keeping the four in an unbroken row; picture 1 at -801 with
			// picture 4 at 1599 moves to 2399. The check runs after drawing, so the jump shows on
			// the next frame.
			if (Assets.mainMenuPicture1Class.getX() < -800)
				Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class.getX() + 800);
			if (Assets.mainMenuPicture2Class.getX() < -800)
				Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class.getX() + 800);
			if (Assets.mainMenuPicture3Class.getX() < -800)
				Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class.getX() + 800);
			if (Assets.mainMenuPicture4Class.getX() < -800)
				Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class.getX() + 800);
		}

		// Seeing what the stage is up to
		stage.act(delta);
		// The stage draws before the batch block below, so the text and sprites land on top of the
		// button backgrounds.
		stage.draw();

		batch.begin();

		// Only one of the three views draws per frame: the main view when neither flag is set.
		// Each flag is set only by a button that the main view alone shows, and the entry listener
		// hides the other view's button.
		if (!customModeSelected && !renderVideoAdStuff){
			final String chooseDifficultyString = "Choose difficulty";
			glyphLayout.setText(white, chooseDifficultyString);
			// Centred on x = 400 from the measured width; y = 480 is the top edge of the world.
			white.draw(batch, chooseDifficultyString, 400 - glyphLayout.width / 2, 480);

			white.setColor(Color.GREEN);
			white.draw(batch, "Easy", 95, 435);
			// Each difficulty panel shows the player sprite with two hands among enemy cubes: Easy
			// draws 5 cubes, three of them at half scale, Normal 7 and Hard 14, so the harder
			// panels look more crowded.
			batch.draw(Assets.player1, 117, 310);
			batch.draw(Assets.playerHand, 100, 310);
			batch.draw(Assets.playerHand, 135, 310);

			// This overload takes origin, a 32 by 32 size, scale and rotation; a scale of 0.5
			// draws the cube at 16 by 16.
			batch.draw(Assets.zombieCube, 90, 317, 0, 0, 32, 32, 0.5f, 0.5f, 0);
			batch.draw(Assets.zombieCube3, 107, 351, 0, 0, 32, 32, 0.5f, 0.5f, 0);
			batch.draw(Assets.type3ZombieCube, 137, 342, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.zombieCube, 148, 284, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.zombieCube2, 114, 290, 0, 0, 32, 32, 0.5f, 0.5f, 0);

			// whiteUpgradeName is shared, so its scale is set before use rather than assumed from
			// an earlier frame or screen.
			whiteUpgradeName.getData().setScale(0.75f);

			whiteUpgradeName.draw(batch, "If normal was", 55, 247);
			whiteUpgradeName.draw(batch, "way too hard", 55, 225);

			white.setColor(Color.WHITE);
			white.draw(batch, "Normal", 345, 435);
			batch.draw(Assets.player1, 382, 310);
			batch.draw(Assets.playerHand, 365, 310);
			batch.draw(Assets.playerHand, 400, 310);

			batch.draw(Assets.redZombieCube1, 360, 275, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.zombieCube, 340, 305, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.type3ZombieCube, 348, 340, 0, 0, 32, 32, 1, 1, 0);

			batch.draw(Assets.zombieCube, 380, 347, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.zombieCube, 412, 332, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.slimeZombieCube1, 415, 294, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.zombieCube, 388, 272, 0, 0, 32, 32, 1, 1, 0);

			whiteUpgradeName.draw(batch, "Standard game", 312, 247);
			whiteUpgradeName.draw(batch, "of Zombie Cubes", 305, 225);

			white.setColor(Color.RED);
			white.draw(batch, "Hard", 630, 435);
			batch.draw(Assets.player1, 647, 310);
			batch.draw(Assets.playerHand, 630, 310);
			batch.draw(Assets.playerHand, 665, 310);

			batch.draw(Assets.slimeZombieCube1, 625, 275, 0, 0, 32, 32, 1, 1, 0); // Left bottom
			batch.draw(Assets.zombieCube, 605, 305, 0, 0, 32, 32, 1, 1, 0); // Left middle
			batch.draw(Assets.type3ZombieCube, 613, 340, 0, 0, 32, 32, 1, 1, 0); // Left top

			batch.draw(Assets.zombieCube, 645, 347, 0, 0, 32, 32, 1, 1, 0); // Middle top
			batch.draw(Assets.redZombieCube1, 677, 332, 0, 0, 32, 32, 1, 1, 0); // Right top
			batch.draw(Assets.zombieCube, 680, 294, 0, 0, 32, 32, 1, 1, 0); // Right middle
			batch.draw(Assets.zombieCube, 653, 272, 0, 0, 32, 32, 1, 1, 0); // Right bottom

			batch.draw(Assets.zombieCube, 590, 272, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.redZombieCube1, 578, 332, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.zombieCube, 585, 362, 0, 0, 32, 32, 1, 1, 0);

			batch.draw(Assets.slimeZombieCube1, 685, 362, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.zombieCube, 710, 322, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.type3ZombieCube, 713, 290, 0, 0, 32, 32, 1, 1, 0);
			batch.draw(Assets.zombieCube, 690, 265, 0, 0, 32, 32, 1, 1, 0);

			whiteUpgradeName.draw(batch, "If normal was", 590, 247);
			whiteUpgradeName.draw(batch, "way too easy.", 590, 225);

			white.setColor(Color.YELLOW);
			// The Custom label and the two cogs sit over customButton, which spans x 225 to 575
			// and y 90 to 170.
			white.draw(batch, "Custom", 343, 170);
			batch.draw(Assets.cog, 305, 130);
			batch.draw(Assets.cog, 458, 130);

			whiteUpgradeName.getData().setScale(0.75f);

			whiteUpgradeName.draw(batch, "Set your own settings!", 268, 135);

			white.setColor(Color.WHITE);

			// If we play on android, render little video camera (Means a chance to get more ZC Points)
			if (!zombieCubes.isPcVersion())
				batch.draw(Assets.movieCameraIcon, 738, 15, 0, 0, 32, 32, 1.5f, 1.5f, 0);

			// Flips yellowFont once more than 450 ms have passed and restarts the timer, so the
			// hint spends about 450 ms in each colour.
			if (System.currentTimeMillis() - flashTextTimer > 450){
				if (!yellowFont)
					yellowFont = true;
				else
					yellowFont = false;

				flashTextTimer = System.currentTimeMillis();
			}

			// While yellow, the hint also grows from 0.75 to 0.8 scale, so it pulses in size as
			// well as colour; only the ad hint below is drawn in this state.
			if (yellowFont){
				whiteUpgradeName.setColor(Color.YELLOW);
				whiteUpgradeName.getData().setScale(0.8f);
			}

			if (!zombieCubes.isPcVersion()){
				glyphLayout.setText(whiteUpgradeName, "Gain more");
				// Both hint lines are centred on x = 675, above the camera icon and the
				// videoAdButton at x 731.
				whiteUpgradeName.draw(batch, "Gain more", 675 - glyphLayout.width / 2, 175);

				glyphLayout.setText(whiteUpgradeName, "ZC Points Here!");
				whiteUpgradeName.draw(batch, "ZC Points Here!", 675 - glyphLayout.width / 2, 150);
			}

			// We finally render the animation
			stateTime += delta;
			// stateTime advances only while this view renders, so the pointing animation pauses in
			// the other views; the -32 width mirrors the frame, and scale 3 enlarges it.
			if (!zombieCubes.isPcVersion())
				batch.draw(Assets.pointingAnimation.getKeyFrame(stateTime), 740, 28, 0, 0, -32, 32, 3, 3, 0);

			// Scale and colour of the shared font go back to 0.75 and white, so the next frame
			// starts from that state whichever branch ran.
			whiteUpgradeName.getData().setScale(0.75f);

			whiteUpgradeName.setColor(Color.WHITE);
			white.setColor(Color.WHITE);
		}else if (customModeSelected){
			// Labels run down the left at x 25 in yellow, each at the height of its value at x 600
			// and its arrows in show(); the Max Round Time label and value sit at y 400, with its
			// arrows at y 355.
			white.setColor(Color.YELLOW);
			whiteUpgradeName.getData().setScale(0.5f);

			white.draw(batch, "Zombie Spawn Time:", 25, 470);
			whiteUpgradeName.draw(batch, "The time before the next zombie spawns the first round.", 25, 430);

			white.draw(batch, "Max Round Time:", 25, 400);
			whiteUpgradeName.draw(batch, "The time before every zombie should have spawned.", 25, 360);

			white.draw(batch, "Default zombies to spawn:", 25, 260);
			whiteUpgradeName.draw(batch, "How many zombies that spawn the first round.", 25, 220);

			white.draw(batch, "Max Round Time Multiplier", 25, 330);
			whiteUpgradeName.draw(batch, "Increases the max round timer each round. Note: Multiply this", 25, 290);
			whiteUpgradeName.draw(batch, "number with the round number to get the real increase.", 25, 275);

			white.draw(batch, "Increased zombies per round:", 25, 190);
			whiteUpgradeName.draw(batch, "Increased zombies to spawn each round.", 25, 150);

			white.draw(batch, "Zombie Round HP Gain:", 25, 130);
			whiteUpgradeName.draw(batch, "The added HP zombies gain every round.", 25, 95);

			white.setColor(Color.WHITE);

			whiteUpgradeName.getData().setScale(0.75f);

			// We also calculate the zombie spawn timer
			double spawnTimeNumber = (customMaxLevelTime + (customMaxLevelTimeMultiplier * 1)) / customMonsterToSpawn;

			// Shows the first-round spawn interval, (max round time + multiplier with the round
			// taken as 1) / zombies to spawn. It is computed in float and widened to double, so
			// the defaults give (38 + 3) / 8 = 5.125. The pattern keeps three decimals and drops a
			// leading zero, so 0.5 shows as .500. The decrease arrow stops zombies to spawn at 1,
			// which keeps the divisor from reaching zero through the arrows.
			DecimalFormat numberFormat = new DecimalFormat("#.000");
			white.draw(batch, "" + numberFormat.format(spawnTimeNumber), 600, 470);
			// customMaxLevelTime is a float, so it prints with a decimal, such as 38.0 or 38.5, in
			// steps of 0.5.
			white.draw(batch, "" + customMaxLevelTime, 600, 400);
			white.draw(batch, "" + customMaxLevelTimeMultiplier, 600, 330);
			white.draw(batch, "" + customMonsterToSpawn, 600, 260);
			white.draw(batch, "" + customMonsterToIncrease, 600, 190);
			white.draw(batch, "" + customAddHp, 600, 120);

			// The revert arrow lies under resetToDefaultButton, which covers x 731 to 795 and y
			// 411 to 475.
			batch.draw(Assets.revertArrow, 739, 419, 0, 0, 50, 50, 1, 1, 0);
		}else if (renderVideoAdStuff){ // If player clicked the video ad
			if (adShowed){ // If the ad has been shown
				glyphLayout.setText(white, "Thanks a lot! Your bonus is now active! Go get them!");
				white.draw(batch, "Thanks a lot! Your bonus is now active! Go get them!", 400 - glyphLayout.width / 2, 130);
			}else if (zombieCubes.getMyRequestHandler().isZcPointsAdFailedToLoadAd()){ // If loading the ad failed. Tell the player to check if wifi is connected.
				glyphLayout.setText(white, "Failed to load ad. Check your internet connection!");
				white.draw(batch, "Failed to load ad. Check your internet connection!", 400 - glyphLayout.width / 2, 130);
			}else if (!loadingAd && !adShowed){
				if (!zombieCubes.isBought())
					batch.draw(Assets.movieCameraIcon, 228, 112, 0, 0, 32, 32, 1.5f, 1.5f, 0);
				if (!zombieCubes.isBought())
					batch.draw(Assets.movieCameraIcon, 570, 112, 0, 0, -32, 32, 1.5f, 1.5f, 0);
			}else { // Ad is still loading
				// Reached while loadingAd is set and the handler has reported neither a shown nor
				// a failed ad.
				glyphLayout.setText(white, "Loading ad, please wait...");
				white.draw(batch, "Loading ad, please wait...", 400 - glyphLayout.width / 2, 130);
			}

			// Choose text depending if the game is bought full version or free
			if (!zombieCubes.isBought()){ // Free
				glyphLayout.setText(white, "Double your ZC Points gained this game by");
				white.draw(batch, "Double your ZC Points gained this game by", 400 - glyphLayout.width / 2, 400);

				glyphLayout.setText(white, "watching a video ad? This is totally optionable,");
				white.draw(batch, "watching a video ad? This is totally optionable,", 400 - glyphLayout.width / 2, 370);

				glyphLayout.setText(white, "but helps supporting the developement");
				white.draw(batch, "but helps supporting the developement", 400 - glyphLayout.width / 2, 340);

				glyphLayout.setText(white, " of the game!");
				white.draw(batch, " of the game!", 400 - glyphLayout.width / 2, 310);
			}else {
				glyphLayout.setText(white, "Since you have bought the game, you already");
				white.draw(batch, "Since you have bought the game, you already", 400 - glyphLayout.width / 2, 400);

				glyphLayout.setText(white, "gain double the ZC points every game! The");
				white.draw(batch, "gain double the ZC points every game! The", 400 - glyphLayout.width / 2, 370);

				glyphLayout.setText(white, "premium version is ad-free and will always stay");
				white.draw(batch, "premium version is ad-free and will always stay", 400 - glyphLayout.width / 2, 340);

				glyphLayout.setText(white, "ad-free! Enjoy!");
				white.draw(batch, "ad-free! Enjoy!", 400 - glyphLayout.width / 2, 310);
			}
		}

		batch.end();

		// If press back, we go to the main menu
		if (Gdx.input.isKeyPressed(Input.Keys.BACK))
			zombieCubes.setScreen(new MainMenu(zombieCubes));

		// While loadingAd is set, showZcPointsAd is called every frame; the screen learns of
		// success only by polling isZcPointsAdShowedAd.
		if (loadingAd){
			zombieCubes.getMyRequestHandler().showZcPointsAd();

			// On success, loadingAd is cleared so the handler is no longer called, the doubling
			// flag is flushed at once, and the handler's flag is reset so a later request starts
			// from false.
			if (zombieCubes.getMyRequestHandler().isZcPointsAdShowedAd()){
				loadingAd = false;
				adShowed = true;

				// Set double to true
				savePrefs.putBoolean("zombieCubesPointsDouble", true);
				savePrefs.flush();

				zombieCubes.getMyRequestHandler().setZcPointsAdShowedAd(false);
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		// The true argument re-centres the camera, so the 800 by 480 world keeps filling the
		// resized window under the stretch viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// Centred at (400, 240), so world coordinates run from 0 to 800 across and 0 to 480 up.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(800 / 2, 480 / 2, 0);

		Viewport viewport = new StretchViewport(800, 480);
		viewport.setCamera(camera);
		// The stage shares this screen's batch; a Stage does not dispose a batch it was given, so
		// dispose() frees the batch separately.
		stage = new Stage(viewport, batch);
		stage.clear();

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		// From here on, touches go to the stage, so every menu action comes through the listeners
		// below; the back key is polled in render instead.
		Gdx.input.setInputProcessor(stage);

		// style uses the plain button drawables for Back and Play; style3 uses the game-mode
		// drawables for the large hit areas and the watch button.
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.up = skin.getDrawable("button");
		style.down = skin.getDrawable("buttonpressed");
		style.font = white;

		TextButton.TextButtonStyle style3 = new TextButton.TextButtonStyle();
		style3.up = skin.getDrawable("gamemodeButton");
		style3.down = skin.getDrawable("gamemodeButtonPressed");
		style3.font = white;

		// We create the back button
		backButton = new TextButton("Back", style);
		backButton.setWidth(300);
		backButton.setHeight(60);

		// Centred horizontally at x = 400 - 150 = 250 and placed at y = 240 - 30 - 200 = 10; the
		// custom listener moves it to x 50 and back moves it here again.
		backButton.setX(400 - (backButton.getWidth() / 2));
		backButton.setY((240 - (backButton.getHeight() / 2)) - 200);

		backButton.addListener(new InputListener(){
			// Returning true claims the touch, so touchUp is delivered to this listener; every
			// listener in this screen acts on touchUp only.
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// The click plays only when the sound preference is true; getBoolean returns false
				// for a missing key.
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Back unwinds one level: from custom mode or the ad view it restores the main
				// view's buttons, and only from the main view does it open LoadSaveScreen.
				if (customModeSelected){
					customModeSelected = false;

					easyButton.setVisible(true);
					normalButton.setVisible(true);
					hardButton.setVisible(true);
					customButton.setVisible(true);
					videoAdButton.setVisible(true);
					increaseMaxLevelTimeButton.setVisible(false);
					decreaseMaxLevelTimeButton.setVisible(false);
					increaseMaxLevelTimeMultiplierButton.setVisible(false);
					decreaseMaxLevelTimeMultiplierButton.setVisible(false);

					increaseAddHpButton.setVisible(false);
					decreaseAddHpButton.setVisible(false);
					increaseMonsterToSpawnButton.setVisible(false);
					decreaseMonsterToSpawnButton.setVisible(false);

					increaseMonsterToIncreaseButton.setVisible(false);
					decreaseMonsterToIncreaseButton.setVisible(false);
					resetToDefaultButton.setVisible(false);

					customPlayButton.setVisible(false);
					// Puts Back back at its main-view spot, x 250 and y 10.
					backButton.setX(400 - (backButton.getWidth() / 2));
					backButton.setY((240 - (backButton.getHeight() / 2)) - 200);
				}else if (renderVideoAdStuff){
					renderVideoAdStuff = false;

					easyButton.setVisible(true);
					normalButton.setVisible(true);
					hardButton.setVisible(true);
					customButton.setVisible(true);
					videoAdButton.setVisible(true);
					watchAdButton.setVisible(false);

					// Leaving the ad view clears the handler's failure flag and loadingAd, which
					// stops the polling in render, so a later visit shows the watch prompt rather
					// than the error. adShowed is kept, so a shown ad is not offered again.
					zombieCubes.getMyRequestHandler().setZcPointsAdFailedToLoadAd(false);
					loadingAd = false;
				}else
					zombieCubes.setScreen(new LoadSaveScreen(zombieCubes));
			}
		});

		// PLAY BUTTON (For custom)
		customPlayButton = new TextButton("Play", style);
		customPlayButton.setWidth(300);
		customPlayButton.setHeight(60);

		// Placed from backButton's size, so backButton must already exist: x = 250 + 200 = 450 and
		// y = 10, to the right of Back at x 50 in custom mode.
		customPlayButton.setX(400 - (backButton.getWidth() / 2) + 200);
		customPlayButton.setY((240 - (backButton.getHeight() / 2)) - 200);

		customPlayButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// The edited custom values are written to savePrefs only here, so backing out
				// keeps them in memory but does not store them; Difficulty was already set to
				// Custom when the editor opened.
				savePrefs.putFloat("customMaxLevelTime", customMaxLevelTime);
				savePrefs.putInteger("customMaxLevelTimeMultiplier", customMaxLevelTimeMultiplier);

				savePrefs.putInteger("customAddHp", customAddHp);
				savePrefs.putInteger("customMonsterToSpawn", customMonsterToSpawn);
				savePrefs.putInteger("customMonsterToIncrease", customMonsterToIncrease);
				savePrefs.flush();

				zombieCubes.setScreen(new ClassicMapSelect(zombieCubes, savePrefs));
			}
		});

		customPlayButton.setVisible(false);
		stage.addActor(customPlayButton);

		// We create the easy button
		easyButton = new TextButton("", style3);
		easyButton.setWidth(200);
		easyButton.setHeight(250);

		// Hit areas match the panels drawn in render: Easy covers x 35 to 235, Normal 300 to 500
		// and Hard 570 to 770, all from y 185 to 435.
		easyButton.setX(35);
		easyButton.setY(185);

		easyButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Each difficulty button stores its name under Difficulty, flushes, and hands the
				// same preferences to ClassicMapSelect.
				savePrefs.putString("Difficulty", "Easy");
				savePrefs.flush();

				zombieCubes.setScreen(new ClassicMapSelect(zombieCubes, savePrefs));
			}
		});

		// NORMAL BUTTON
		normalButton = new TextButton("", style3);
		normalButton.setWidth(200);
		normalButton.setHeight(250);

		normalButton.setX(300);
		normalButton.setY(185);

		normalButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				savePrefs.putString("Difficulty", "Normal");
				savePrefs.flush();

				zombieCubes.setScreen(new ClassicMapSelect(zombieCubes, savePrefs));
			}
		});

		// HARD BUTTON
		hardButton = new TextButton("", style3);
		hardButton.setWidth(200);
		hardButton.setHeight(250);

		hardButton.setX(570);
		hardButton.setY(185);

		hardButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				savePrefs.putString("Difficulty", "Hard");
				savePrefs.flush();

				zombieCubes.setScreen(new ClassicMapSelect(zombieCubes, savePrefs));
			}
		});

		// Custom BUTTON
		customButton = new TextButton("", style3);
		customButton.setWidth(350);
		customButton.setHeight(80);

		customButton.setX(225);
		customButton.setY(90);

		customButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Custom is stored as the difficulty as soon as the editor opens, before any value
				// changes or play is pressed.
				savePrefs.putString("Difficulty", "Custom");
				savePrefs.flush();

				customModeSelected = true;

				// Swaps the main view's buttons for the editor's; the back listener undoes this
				// same set.
				easyButton.setVisible(false);
				normalButton.setVisible(false);
				hardButton.setVisible(false);
				customButton.setVisible(false);
				videoAdButton.setVisible(false);

				increaseMaxLevelTimeButton.setVisible(true);
				decreaseMaxLevelTimeButton.setVisible(true);
				increaseMaxLevelTimeMultiplierButton.setVisible(true);
				decreaseMaxLevelTimeMultiplierButton.setVisible(true);

				increaseAddHpButton.setVisible(true);
				decreaseAddHpButton.setVisible(true);
				increaseMonsterToSpawnButton.setVisible(true);
				decreaseMonsterToSpawnButton.setVisible(true);

				increaseMonsterToIncreaseButton.setVisible(true);
				decreaseMonsterToIncreaseButton.setVisible(true);
				resetToDefaultButton.setVisible(true);

				customPlayButton.setVisible(true);

				// Back moves left to x = 200 - 150 = 50, leaving room for Play at 450.
				backButton.setX(200 - (backButton.getWidth() / 2));
				backButton.setY((240 - (backButton.getHeight() / 2)) - 200);
			}
		});

		// Video ad button
		videoAdButton = new TextButton("", style3);
		// A 64 by 64 hit area over the camera icon at the bottom right; it joins the stage only
		// off the PC version, though its visibility is still toggled on every platform.
		videoAdButton.setWidth(64);
		videoAdButton.setHeight(64);

		videoAdButton.setX(731);
		videoAdButton.setY(5);

		videoAdButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Hides the main view; the watch button appears only for an unbought game with no
				// ad loading or already shown.
				easyButton.setVisible(false);
				normalButton.setVisible(false);
				hardButton.setVisible(false);
				customButton.setVisible(false);
				videoAdButton.setVisible(false);

				// Only set visible if the game is not bought
				if (!zombieCubes.isBought() && !loadingAd && !adShowed)
					watchAdButton.setVisible(true);

				// With this flag set, render draws the ad view from the next frame.
				renderVideoAdStuff = true;
			}
		});

		// RESET BUTTON
		resetToDefaultButton = new TextButton("", style3);
		resetToDefaultButton.setWidth(64);
		resetToDefaultButton.setHeight(64);

		resetToDefaultButton.setX(731);
		resetToDefaultButton.setY(411);
		resetToDefaultButton.setVisible(false);

		resetToDefaultButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Reset the custom settings to the default settings
				Assets.prefs.putFloat("customMaxLevelTime", 38);
				Assets.prefs.putInteger("customMaxLevelTimeMultiplier", 3);
				Assets.prefs.putInteger("customAddHp", 1);
				Assets.prefs.putInteger("customMonsterToSpawn", 8);
				Assets.prefs.putInteger("customMonsterToIncrease", 2);
				Assets.prefs.flush();

				// The fields are read back from Assets.prefs, so memory matches the stored
				// defaults 38, 3, 1, 8 and 2; the defaults go to Assets.prefs, while play writes
				// to savePrefs.
				customMaxLevelTime = Assets.prefs.getFloat("customMaxLevelTime", 38);
				customMaxLevelTimeMultiplier = Assets.prefs.getInteger("customMaxLevelTimeMultiplier", 3);

				customAddHp = Assets.prefs.getInteger("customAddHp", 1);
				customMonsterToSpawn = Assets.prefs.getInteger("customMonsterToSpawn", 8);

				customMonsterToIncrease = Assets.prefs.getInteger("customMonsterToIncrease", 2);
			}
		});

		stage.addActor(resetToDefaultButton);

		// WATCH AD BUTTON
		watchAdButton = new TextButton("Watch Video Ad", style3);
		watchAdButton.setWidth(350);
		watchAdButton.setHeight(80);

		watchAdButton.setX(225);
		watchAdButton.setY(90);
		watchAdButton.setVisible(false);

		watchAdButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Asks the handler to load the ad and sets loadingAd, which makes render call
				// showZcPointsAd each frame until success; the button hides so it cannot be
				// pressed again while loading.
				zombieCubes.getMyRequestHandler().setZcPointsLoadAd(true);
				zombieCubes.getMyRequestHandler().loadInterstital(); // Tries loading the add first, and then shows
				loadingAd = true;

				watchAdButton.setVisible(false);
			}
		});

		// Added only off the PC version, matching render, which draws the camera icon and hint
		// only there.
		if (!zombieCubes.isPcVersion())
			stage.addActor(videoAdButton);

		stage.addActor(backButton);

		stage.addActor(easyButton);
		stage.addActor(normalButton);
		stage.addActor(hardButton);
		stage.addActor(customButton);

		stage.addActor(watchAdButton);

		// Left-arrow style for the decrease buttons, right-arrow style for the increase buttons.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
		buttonStyle.up = skin.getDrawable("arrowLeft");
		buttonStyle.down = skin.getDrawable("arrowLeftPressed");

		Button.ButtonStyle buttonStyle2 = new Button.ButtonStyle();
		buttonStyle2.up = skin.getDrawable("arrowRight");
		buttonStyle2.down = skin.getDrawable("arrowRightPressed");

		// WE CREATE THE ARROW BUTTONS (FOR CUSTOM MODE)
		// MAX LEVEL TIMER BUTTONS
		increaseMaxLevelTimeButton = new Button(buttonStyle2);
		increaseMaxLevelTimeButton.setWidth(42);
		increaseMaxLevelTimeButton.setHeight(42);

		// Increase arrows sit at x 700 and decrease arrows at x 520, on either side of the values
		// at x 600; rows at y 355, 285, 215, 145 and 75 belong to max round time, multiplier,
		// zombies to spawn, zombies per round and HP gain.
		increaseMaxLevelTimeButton.setX(700);
		increaseMaxLevelTimeButton.setY(355);

		increaseMaxLevelTimeButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Must stay above 0
				if (customMaxLevelTime + 0.5f > 0)
					customMaxLevelTime = customMaxLevelTime + 0.5f;
			}
		});

		increaseMaxLevelTimeButton.setVisible(false);
		stage.addActor(increaseMaxLevelTimeButton);

		decreaseMaxLevelTimeButton = new Button(buttonStyle);
		decreaseMaxLevelTimeButton.setWidth(42);
		decreaseMaxLevelTimeButton.setHeight(42);

		decreaseMaxLevelTimeButton.setX(520);
		decreaseMaxLevelTimeButton.setY(355);

		decreaseMaxLevelTimeButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			// Steps of 0.5 with a strictly positive result, so 0.5 is the smallest value the arrow
			// reaches: from 0.5 the step would give 0 and is refused.
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Must stay above 0
				if (customMaxLevelTime - 0.5f > 0)
					customMaxLevelTime = customMaxLevelTime - 0.5f;
			}
		});

		decreaseMaxLevelTimeButton.setVisible(false);
		stage.addActor(decreaseMaxLevelTimeButton);

		// MAX LEVEL TIME MULTIPLIER BUTTONS
		increaseMaxLevelTimeMultiplierButton = new Button(buttonStyle2);
		increaseMaxLevelTimeMultiplierButton.setWidth(42);
		increaseMaxLevelTimeMultiplierButton.setHeight(42);

		increaseMaxLevelTimeMultiplierButton.setX(700);
		increaseMaxLevelTimeMultiplierButton.setY(285);

		increaseMaxLevelTimeMultiplierButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Can't be lower than 0
				if (customMaxLevelTimeMultiplier + 1 >= 0)
					customMaxLevelTimeMultiplier = customMaxLevelTimeMultiplier + 1;
			}
		});

		increaseMaxLevelTimeMultiplierButton.setVisible(false);
		stage.addActor(increaseMaxLevelTimeMultiplierButton);

		decreaseMaxLevelTimeMultiplierButton = new Button(buttonStyle);
		decreaseMaxLevelTimeMultiplierButton.setWidth(42);
		decreaseMaxLevelTimeMultiplierButton.setHeight(42);

		decreaseMaxLevelTimeMultiplierButton.setX(520);
		decreaseMaxLevelTimeMultiplierButton.setY(285);

		decreaseMaxLevelTimeMultiplierButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			// Stops at 0: from 0 the step gives -1, which fails the check.
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Can't be lower than 0
				if (customMaxLevelTimeMultiplier - 1 >= 0)
					customMaxLevelTimeMultiplier = customMaxLevelTimeMultiplier - 1;
			}
		});

		decreaseMaxLevelTimeMultiplierButton.setVisible(false);
		stage.addActor(decreaseMaxLevelTimeMultiplierButton);

		// INCREASE HP BUTTONS
		increaseAddHpButton = new Button(buttonStyle2);
		increaseAddHpButton.setWidth(42);
		increaseAddHpButton.setHeight(42);

		increaseAddHpButton.setX(700);
		increaseAddHpButton.setY(75);

		increaseAddHpButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Can't be lower than 0
				if (customAddHp + 1 >= 0)
					customAddHp = customAddHp + 1;
			}
		});

		increaseAddHpButton.setVisible(false);
		stage.addActor(increaseAddHpButton);

		decreaseAddHpButton = new Button(buttonStyle);
		decreaseAddHpButton.setWidth(42);
		decreaseAddHpButton.setHeight(42);

		decreaseAddHpButton.setX(520);
		decreaseAddHpButton.setY(75);

		decreaseAddHpButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			// HP gain stops at 0 the same way; from 0 the step would give -1 and is refused.
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Can't be lower than 0
				if (customAddHp - 1 >= 0)
					customAddHp = customAddHp - 1;
			}
		});

		decreaseAddHpButton.setVisible(false);
		stage.addActor(decreaseAddHpButton);

		// SPAWN MORE ZOMBIE PER ROUND BUTTONS
		increaseMonsterToSpawnButton = new Button(buttonStyle2);
		increaseMonsterToSpawnButton.setWidth(42);
		increaseMonsterToSpawnButton.setHeight(42);

		increaseMonsterToSpawnButton.setX(700);
		increaseMonsterToSpawnButton.setY(215);

		increaseMonsterToSpawnButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Can't be lower than 0, but also can't be 0
				if (customMonsterToSpawn + 1 > 0)
					customMonsterToSpawn = customMonsterToSpawn + 1;
			}
		});

		increaseMonsterToSpawnButton.setVisible(false);
		stage.addActor(increaseMonsterToSpawnButton);

		decreaseMonsterToSpawnButton = new Button(buttonStyle);
		decreaseMonsterToSpawnButton.setWidth(42);
		decreaseMonsterToSpawnButton.setHeight(42);

		decreaseMonsterToSpawnButton.setX(520);
		decreaseMonsterToSpawnButton.setY(215);

		decreaseMonsterToSpawnButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			// The result must be above 0, so the count stops at 1 and the spawn interval in render
			// is never divided by zero through this arrow.
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Can't be lower than 0, but also can't be 0
				if (customMonsterToSpawn - 1 > 0)
					customMonsterToSpawn = customMonsterToSpawn - 1;
			}
		});

		decreaseMonsterToSpawnButton.setVisible(false);
		stage.addActor(decreaseMonsterToSpawnButton);

		// MONSTER TO INCREASE EACH ROUND BUTTONS
		increaseMonsterToIncreaseButton = new Button(buttonStyle2);
		increaseMonsterToIncreaseButton.setWidth(42);
		increaseMonsterToIncreaseButton.setHeight(42);

		increaseMonsterToIncreaseButton.setX(700);
		increaseMonsterToIncreaseButton.setY(145);

		increaseMonsterToIncreaseButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Can't be lower than 0
				if (customMonsterToIncrease + 1 >= 0)
					customMonsterToIncrease = customMonsterToIncrease + 1;
			}
		});

		increaseMonsterToIncreaseButton.setVisible(false);
		stage.addActor(increaseMonsterToIncreaseButton);

		decreaseMonsterToIncreaseButton = new Button(buttonStyle);
		decreaseMonsterToIncreaseButton.setWidth(42);
		decreaseMonsterToIncreaseButton.setHeight(42);

		decreaseMonsterToIncreaseButton.setX(520);
		decreaseMonsterToIncreaseButton.setY(145);

		decreaseMonsterToIncreaseButton.addListener(new InputListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			// Zombies added per round stops at 0, so a round can keep the same count as the one
			// before.
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);

				// Can't be lower than 0
				if (customMonsterToIncrease - 1 >= 0)
					customMonsterToIncrease = customMonsterToIncrease - 1;
			}
		});

		decreaseMonsterToIncreaseButton.setVisible(false);
		stage.addActor(decreaseMonsterToIncreaseButton);
	}

	/**
	 * Loads the batch, button atlas, skin and white font that show() reads, so they exist before
	 * the stage is built. It also sets zombieCubesPointsDouble to false and flushes, so doubling
	 * holds only after an ad is shown from this instance.
	 */
	public ClassicDifficultyScreen(ZombieCubes zombieCubes, Preferences prefs) {
		this.zombieCubes = zombieCubes;
		savePrefs = prefs;

		batch = new SpriteBatch();
		atlas = new TextureAtlas("data/Misc/buttons.atlas");

		skin = new Skin();
		skin.addRegions(atlas);

		white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);

		// Taken from Assets rather than loaded, which is why dispose leaves it alone.
		whiteUpgradeName = Assets.whiteUpgradeName;

		savePrefs.putBoolean("zombieCubesPointsDouble", false);
		savePrefs.flush();

		flashTextTimer = System.currentTimeMillis();
	}

	/**
	 * Releases nothing; the resources stay alive until dispose() is called.
	 */
	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// The disposed flag makes a second call do nothing, so each resource is released only
		// once.
		if (!disposed) {
			batch.dispose();
			stage.dispose();
			skin.dispose();
			atlas.dispose();
			white.dispose();

			disposed = true;
		}
	}
}
