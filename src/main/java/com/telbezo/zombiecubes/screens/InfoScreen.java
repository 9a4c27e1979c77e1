/*
 * Runs one short dialogue sequence with the neighbour character, chosen by the reason string
 * passed to the constructor. show() builds the stage, the two action buttons, the arrow buttons
 * and the name field, and then calls init(). init() fills five text rows and sets button labels
 * and visibility for the current step, and some steps also write preferences such as reward
 * points. Button listeners either move to another step through setScreenNumber, which reruns
 * init(), or call checkForInfoScreens, which opens the next pending info screen or the main menu.
 * render draws the scrolling backgrounds, the overlay, the character and the text under the stage.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.DailyQuest;
import com.telbezo.zombiecubes.PlayerSkin;
import com.telbezo.zombiecubes.ZombieCubes;

/**
 * Just a simple screen to give some info depending on certain conditions
 *
 */
public class InfoScreen implements Screen, ControllerListener {
	
	/**
	 * Game object used to switch screens and to read the version and bought state in
	 * checkForInfoScreens.
	 */
	ZombieCubes zombieCubes;
	/**
	 * Also handed to the Stage in show(), so the dialogue drawing and the buttons share one batch.
	 */
	SpriteBatch batch;
	TextureAtlas atlas;
	Skin skin;
	Stage stage;
	
	/**
	 * white is loaded by this screen and freed in dispose(); whiteUpgradeName comes from Assets
	 * and is not disposed here.
	 */
	BitmapFont white, whiteUpgradeName;
	
	OrthographicCamera camera;
	
	private TextButton action1Button, action2Button;
	
	private boolean disposed;
	/**
	 * The five dialogue rows, drawn centred at y 400, 370, 340, 310 and 280. A null row is
	 * skipped, and an empty string also leaves the row blank.
	 */
	private String line1, line2, line3, line4, line5;
	/**
	 * Reused by render to measure each string's width so it can be centred on x 400.
	 */
	private GlyphLayout glyphLayout = new GlyphLayout();
	/**
	 * While true, render slides the four main-menu pictures left behind the dialogue.
	 */
	private boolean renderMainMenuBackgrounds = true;
	/**
	 * Once a step sets it true, it stays true on later steps; only ControllerSetup step 2 clears
	 * it.
	 */
	private boolean renderBob;
	/**
	 * When true, render draws the controller picture instead of the normal overlay.
	 */
	private boolean renderController;
	/**
	 * Current step, starting at 1. In the OldPlayer dialogue, 99 is the branch reached by
	 * declining on step 3. Change it through setScreenNumber so the text is rebuilt.
	 */
	private int screenNumber = 1;
	
	private Button arrowRightButton;
	private Button arrowLeftButton;

	/**
	 * Name entry, shown only on the name-asking steps.
	 */
	private TextField textfield;
	
	/**
	 * Picks the dialogue. init and the listeners handle FirstTime, OldPlayer, UnlockVeryFirst,
	 * iPS, ControllerSetup, SetDailyQuest and RecieveDailyQuest. For any other value no text or
	 * buttons are set up.
	 */
	private String infoReason;
	
	/**
	 * A non-null value switches render to the skin preview overlay.
	 */
	private PlayerSkin playerSkin;
	
	/**
	 * Quest built in init for the two daily-quest reasons; it supplies the quest text and the
	 * point value.
	 */
	private DailyQuest dailyQuest;
	
	private TextButton backButton;

	/**
	 * Loads only the batch, atlas, skin and font. The buttons and text field are created in
	 * show(), so init() must not run before show().
	 */
	public InfoScreen(final ZombieCubes zombieCubes, String infoReason) {
		this.zombieCubes = zombieCubes;
		
		batch = new SpriteBatch();
		atlas = new TextureAtlas("data/Misc/buttons.atlas");
		skin = new Skin();
		skin.addRegions(atlas);
		
		white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
		whiteUpgradeName = Assets.whiteUpgradeName;
		
		this.infoReason = infoReason;
	}
	
	/**
	 * Sets the text rows, button labels, visibility and font scale from infoReason and
	 * screenNumber. It dereferences action1Button, action2Button, textfield and arrowRightButton,
	 * so it depends on show() having created them. Preference writes inside a step run again each
	 * time that step is initialised.
	 */
	public void init() {
		if(this.infoReason.equals("FirstTime")) {
			// Initiate the info screen that is for a new player! e.g. introduction
			Assets.prefs.putBoolean("doneFirstTimeInfoScreen", true);
					
			// The two answers both lead on: action1 calls checkForInfoScreens and action2 moves to
			// step 2.
			if(screenNumber==1) {
				// Asking if he wants the intro or not
				renderBob = true;
				action1Button.setText("Head right on!");
				action2Button.setText("Learn!");
				action1Button.setVisible(true);
				action2Button.setVisible(true);
				line1 = "Hi there! I see that you are new here!";
				line2 = null;
				line3 = "Would you like to take your time learning";
				line4 = "about this game or just head right on?";
				line5 = null;
			}
			
			else if(screenNumber==2) {
				// Getting his name
				textfield.setVisible(true);
				// The choice buttons are hidden while the name is typed; only the right arrow
				// moves on, and it saves the name.
				action1Button.setVisible(false);
				action2Button.setVisible(false);
				// The font scale persists on the shared font until another step changes it. The
				// button style uses the same font, so button text scales with it.
				white.getData().setScale(0.75f);
				line1 = "Okay, so I'm Bob, your neighbour. You always sit inside";
				line2 = "playing video games so I don't really know you to be honest.";
				line3 = null;
				line4 = "Let's start with something easy! What's your name?";
				line5 = null;
				// The arrow is shown only here; step 3 hides it again.
				arrowRightButton.setVisible(true);
			}
			
			else if(screenNumber==3) {
				// Letting him chose if he wants the intro or not
				textfield.setVisible(false);
				arrowRightButton.setVisible(false);
				// Restores full size after the smaller name-step text.
				white.getData().setScale(1f);
				action1Button.setText("Nah, I'm good!");
				action2Button.setText("Yes, teach me!");
				action1Button.setVisible(true);
				action2Button.setVisible(true);
				// Reads the name that the right-arrow listener saved just before this step.
				line1 = "Ah, " + Assets.prefs.getString("playerName", "Player") + "!";
				line2 = "What a nice name!";
				line3 = null;
				line4 = "Do you want me to teach you";
				line5 = "how to play this game?";
			}
			
			else if(screenNumber==4) {
				white.getData().setScale(0.75f);
				// The blank run in the string leaves room for the zombie cube icon that render
				// draws at x 278 on step 4.
				line1 = "Okay, these ->          They used to be like me and you.";
				line2 = "Only now, they want to eat us...";
				line3 = null;
				line4 = "You need to defend yourself by shooting them!";
				line5 = "The left joystick is for moving and the right is for shooting.";
				// Centres the 300-wide button on the 800-wide view: 400 - 300/2 = 250, so it spans
				// 250 to 550. Nothing in this screen moves it back to x 450.
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Got it!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
			
			else if(screenNumber==5) {
				line1 = "Now, when you take out the bad guys you earn points.";
				line2 = "These points can be used to open these doors ->";
				line3 = "or you can spend them on buying guns or upgrading.";
				line4 = "";
				// The gap in this row is where render places the keyhole door icon (x 302, y 245)
				// on step 5.
				line5 = "Some doors like these          requires a key or keycard to open!";
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Okay!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
			
			else if(screenNumber==6) {
				line1 = "If you press the        icon on the right side of the";
				line2 = "screen you can craft certain traps to help you!";
				line3 = "The ingredients are collected by these boxes ->";
				line4 = "";
				line5 = "Try mixing different ingredients to craft different traps!";
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Okay!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
			
			else if(screenNumber==7) {
				line1 = "And that's basically it! Easy Peasy Lemon Squeezy!";
				line2 = "";
				line3 = "There are still some things I haven't explained,";
				line4 = "but I'm sure you will figure it out.";
				line5 = "Good luck out there!";
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Thank you!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
		}
		
		else if(this.infoReason.equals("OldPlayer")) {
			// Initiate the info screen that is for a returning player
			Assets.prefs.putBoolean("doneOldPlayerInfoScreen", true);
					
			if(screenNumber==1) {
				// Asking if he wants the intro or not
				white.getData().setScale(0.95f);
				renderBob = true;
				action1Button.setText("No thanks!");
				action2Button.setText("Sure, why not!");
				action1Button.setVisible(true);
				action2Button.setVisible(true);
				line1 = "Oh hi! I\'m Bob! You know, your next door neighbour?";
				line2 = "I was hired to guide newer players about this game.";
				line3 = "However, I can see that you have already played";
				line4 = "before. Do you still want me to guide you through";
				line5 = "the basics and check if I deserve this job?";
			}
			
			else if(screenNumber==2) {
				// Getting his name if he wants to
				textfield.setVisible(true);
				// Step 2 shows the field prefilled with the stored name; action2 saves whatever is
				// in it.
				white.getData().setScale(1f);
				action2Button.setText("Next!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
				line1 = "Excellent!";
				line2 = null;
				// Shows the stored name, or "Player" if none has been saved.
				line3 = "So is your name still " + Assets.prefs.getString("playerName", "Player") + "?";
				line4 = "Or perhaps you want to change it?";
				line5 = null;
			}
			
			else if(screenNumber==3) {
				// Letting him chose if he wants the intro or not
				textfield.setVisible(false);
				// Hides the field again after action2 has already saved its text.
				white.getData().setScale(0.9f);
				action1Button.setText("Nah, not now!");
				action2Button.setText("Sure, why not!");
				action1Button.setVisible(true);
				action2Button.setVisible(true);
				line1 = Assets.prefs.getString("playerName", "Player") + ", sounds like";
				line2 = "a name for a real Zombie Cubes Champ.";
				line3 = null;
				line4 = "Do you want me to go through the basics of the game?";
				line5 = null;
			}
			
			else if(screenNumber==99) {
				// Reached only by action1 on step 3. action2 then leaves through
				// checkForInfoScreens instead of continuing the tutorial.
				white.getData().setScale(1f);
				line1 = "Ah, okay. Good luck out there!";
				line2 = null;
				line3 = null;
				line4 = null;
				line5 = null;
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Thanks!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
			
			else if(screenNumber==4) {
				// Steps 4 to 7 repeat the FirstTime tutorial text, so render's hint icons line up
				// with the same gaps.
				white.getData().setScale(0.75f);
				line1 = "Okay, these ->          They used to be like me and you.";
				line2 = "Only now, they want to eat us...";
				line3 = null;
				line4 = "You need to defend yourself by shooting them!";
				line5 = "The left joystick is for moving and the right is for shooting.";
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Got it!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
			
			else if(screenNumber==5) {
				line1 = "Now, when you take out the bad guys you earn points.";
				line2 = "These points can be used to open these doors ->";
				line3 = "or you can spend them on buying guns or upgrading.";
				line4 = "";
				line5 = "Some doors like these          requires a key or keycard to open!";
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Okay!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
			
			else if(screenNumber==6) {
				line1 = "If you press the        icon on the right side of the";
				line2 = "screen you can craft certain traps to help you!";
				line3 = "The ingredients are collected by these boxes ->";
				line4 = "";
				line5 = "Try mixing different ingredients to craft different traps!";
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Okay!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
			
			else if(screenNumber==7) {
				line1 = "And that's basically it! Easy Peasy Lemon Squeezy!";
				line2 = "";
				line3 = "There are still some things I haven't explained,";
				line4 = "but I'm sure you will figure it out.";
				line5 = "Good luck out there!";
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Thank you!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
		}
		
		else if(this.infoReason.equals("UnlockVeryFirst")) {
			if(screenNumber==1) {
				// Unlock an exclusive skin as a reward
				line1 = "Thank you so much for supporting";
				line2 = "this game for such a long time!";
				line3 = null;
				line4 = "As a reward take this exclusive skin!";
				line5 = null;
				// Takes the skin at index 9 of the shared list and unlocks it. Setting playerSkin
				// also makes render draw the skin preview.
				playerSkin = Assets.playerSkinList.get(9);
				playerSkin.unlockSkin();
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Thanks!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
		}
		
		else if(this.infoReason.equals("iPS")) {
			if(screenNumber==1) {
				// Gives some points for supporting this game by buying it!
				line1 = "Thank you so much for supporting";
				line2 = "this game by buying it!";
				line3 = null;
				line4 = "Please take 15 000 ZC Points as thanks!";
				line5 = null;
				// Adds 15000 to the stored points; a missing key reads as 0, so 2000 becomes 17000
				// and nothing becomes 15000. Setting iPS stops checkForInfoScreens from routing
				// here again.
				Assets.prefs.putInteger("zombieCubesPoints", Assets.prefs.getInteger("zombieCubesPoints") + 15000);
				Assets.prefs.putBoolean("iPS", true);
				Assets.prefs.flush();
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Okay!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
		}
		
		else if(this.infoReason.equals("ControllerSetup")) {
			// Setup controller mode
			if(screenNumber==1) {
				// The action1 answer records ControllerSetup as done without enabling gamepad
				// mode. The action2 answer also turns gamepad mode on and goes to step 2.
				renderBob = true;
				white.getData().setScale(0.75f);
				line1 = "Sorry for bothering you again, but I";
				line2 = "couldn't help noticing your fancy";
				line3 = "controller!";
				line4 = "Do you want to enable controller mode?";
				line5 = "This can also be done later from the settings menu.";
				action1Button.setText("No, not now!");
				action2Button.setText("Okay!");
				action1Button.setVisible(true);
				action2Button.setVisible(true);
			}
			
			else if(screenNumber==2) {
				// Step 2 shows only the controller picture, with no text rows and no normal
				// overlay.
				renderController = true;
				renderBob = false;
				line1 = null;
				line2 = null;
				line3 = null;
				line4 = null;
				line5 = null;
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Done!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
		}
		
		else if(this.infoReason.equals("SetDailyQuest")) {
			// The quest is built with an id argument of 0. The rows then show its text and point
			// value.
			if(screenNumber==1) {
				renderBob = true;
				white.getData().setScale(1f);
				// Create the daily quest
				dailyQuest = new DailyQuest(zombieCubes, null, 0);
				// Setup the dialogue
				line1 = "Your daily quest of the day is...";
				line2 = null;
				line3 = null;
				line4 = dailyQuest.getDailyQuestText();
				line5 = "for " + dailyQuest.getZombieCubesPointsWorth() + " Zombie Cubes Points!";
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Okay!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
		}
		
		else if(this.infoReason.equals("RecieveDailyQuest")) {
			if(screenNumber==1) {
				// Give the player some points for the daily quest completed!
				renderBob = true;
				// The font scale is reset here because it may carry over from an earlier screen
				// state.
				white.getData().setScale(1f);
				// Load the stored daily quest
				dailyQuest = new DailyQuest(zombieCubes, null, Assets.prefs.getInteger("dailyQuestID"));
				// Setup the dialogue
				line1 = "Congratulations! Here's your reward!";
				line2 = null;
				line3 = null;
				line4 = dailyQuest.getZombieCubesPointsWorth() + " Zombie Cubes Points!";
				line5 = null;
				// Clears the reward flag and adds the quest's point value in one flush.
				// checkForInfoScreens only opens this screen while the flag is true, so the reward
				// is paid once per flag.
				Assets.prefs.putBoolean("recieveDailyQuestReward", false);
				Assets.prefs.putInteger("zombieCubesPoints", Assets.prefs.getInteger("zombieCubesPoints") + dailyQuest.getZombieCubesPointsWorth());
				Assets.prefs.flush();
				action2Button.setX(400 - action2Button.getWidth()/2);
				action2Button.setText("Thanks!");
				action1Button.setVisible(false);
				action2Button.setVisible(true);
			}
		}
		
		// Saving preferences
		Assets.prefs.flush();
	}

	@Override
	public void render(float delta) {
		// Clears to opaque black before the backgrounds are drawn.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Render main menu background
		if(renderMainMenuBackgrounds) {
			// Update positions of pictures
			Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture1Class.getX() - 1);
			// Each picture moves one unit left per frame. The step is not scaled by delta, so the
			// scroll speed follows the frame rate.
			Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture2Class.getX() - 1);
			Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture3Class.getX() - 1);
			Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture4Class.getX() - 1);
			
			// Render pictures
			batch.begin();
			batch.draw(Assets.randomMainMenuPic1, Assets.mainMenuPicture1Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic2, Assets.mainMenuPicture2Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic3, Assets.mainMenuPicture3Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic4, Assets.mainMenuPicture4Class.getX(), 0);
			batch.end();
			
			// If picture is off screen put it back
			if(Assets.mainMenuPicture1Class.getX()<-800) {
				// When a picture is fully past the left edge (x < -800), it is placed 800 to the
				// right of the picture before it in the 1, 2, 3, 4 cycle. Example: pictures at
				// -801, -1, 799 and 1599 send picture 1 to 2399, keeping the strip continuous.
				Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class.getX() + 800);
			}
			
			if(Assets.mainMenuPicture2Class.getX()<-800) {
				Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class.getX() + 800);
			}
			
			if(Assets.mainMenuPicture3Class.getX()<-800) {
				Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class.getX() + 800);
			}
			
			if(Assets.mainMenuPicture4Class.getX()<-800) {
				Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class.getX() + 800);
			}
		}
		
		// Second batch pass for the overlay, character, text and hints, drawn over the
		// backgrounds.
		batch.begin();
		
		// Render overlay depending on reason here
		if(playerSkin != null) {
			// Render player skin
			batch.draw(Assets.menuOverlay, -7, 130, 807, 290);
			// The 32-pixel sprite drawn at scale 2 covers x 368 to 432; the two hands sit at 332
			// and 406.
			batch.draw(playerSkin.getPlayer1Skin(), 368, 150, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 332, 150, 0,0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 406, 150, 0,0, 32, 32, 2, 2, 0);
			white.setColor(Color.YELLOW);
			glyphLayout.setText(white, playerSkin.getPlayerSkinName());
			white.draw(batch, playerSkin.getPlayerSkinName(), 400-glyphLayout.width/2, 260);
			// Resets the colour because the same font draws the white dialogue rows afterwards.
			white.setColor(Color.WHITE);
		}
		
		else if(!renderController) {
			// Render normal menu overlay
			batch.draw(Assets.menuOverlay, -7, 226, 807, 190);
		}
		
		// Render bob here
		if(renderBob) {
			// The character is drawn above the first text row at y 400 and scale 2, with hands on
			// each side.
			batch.draw(Assets.bob, 368, 400, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.bobsHand, 331, 400, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.bobsHand, 406, 400, 0, 0, 32, 32, 2, 2, 0);
		}
		
		if(renderController) {
			// A 96 by 64 region at scale 2 covers 192 by 128 in the bottom-left corner.
			batch.draw(Assets.controllerPad, 0, 0, 0, 0, 96, 64, 2, 2, 0);
		}
		
		// Render info screen text here!
		if(line1!=null) {
			// Each row is centred by measuring it first: x = 400 - width/2. A 200-wide string
			// starts at x 300.
			glyphLayout.setText(white, line1);
			white.draw(batch, line1, 400-glyphLayout.width/2, 400);
		}
		if(line2!=null) {
			glyphLayout.setText(white, line2);
			white.draw(batch, line2, 400-glyphLayout.width/2, 370);
		}
		if(line3!=null) {
			glyphLayout.setText(white, line3);
			white.draw(batch, line3, 400-glyphLayout.width/2, 340);
		}
		if(line4!=null) {
			glyphLayout.setText(white, line4);
			white.draw(batch, line4, 400-glyphLayout.width/2, 310);
		}
		if(line5!=null) {
			glyphLayout.setText(white, line5);
			white.draw(batch, line5, 400-glyphLayout.width/2, 280);
		}
		
		// If First time or old player render small hints to help him learn
		if(infoReason.equals("FirstTime") || infoReason.equals("OldPlayer")) {
			// Hint icons for the tutorial steps, placed to fill the gaps left in that step's text
			// rows.
			if(screenNumber==4) {
				// Render small hint
				batch.draw(Assets.zombieCube, 278, 365, 0, 0, 32, 32, 1, 1, 0);
				// Render joystick pad
				batch.draw(Assets.joystickPadRegion, -10, 0, 0, 0, 64, 64, 3, 3, 0);
				// Two joystick pads at scale 3 (192 wide each) near the bottom corners, labelled
				// Move and Shoot.
				batch.draw(Assets.joystickPadRegion, 620, 0, 0, 0, 64, 64, 3, 3, 0);
				white.draw(batch, "Move", 57, 210);
				white.draw(batch, "Shoot", 680, 210);
			}
			else if(screenNumber==5) {
				batch.draw(Assets.door, 700, 335, 0, 0, 32, 32, 1, 1,0);
				batch.draw(Assets.doorKeyhole, 302, 245, 0, 0, 32, 32, 1, 1,0);
			}
			else if(screenNumber==6) {
				batch.draw(Assets.craftingIcon, 317, 365, 0, 0, 32, 32, 1, 1,0);
				batch.draw(Assets.boxClosed, 680, 290, 0, 0, 64, 64, 1, 1,0);
			}
		}
		
		batch.end();
		
		// The stage is drawn after the batch ends, so the buttons and text field appear over the
		// dialogue.
		stage.act(delta);
		stage.draw();
		
		// The back key leaves directly for the main menu and skips any remaining info screens. It
		// is checked every frame.
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			zombieCubes.setScreen(new MainMenu(zombieCubes));
		}
	}

	@Override
	public void show() {
		// Fixed 800 by 480 world, stretched to any window. All positions in this screen use these
		// units.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);
		Viewport stretchViewport = new StretchViewport(800, 480);
		stretchViewport.setCamera(camera);

		// The stage uses this screen's batch, which render has already ended before stage.draw().
		stage = new Stage(stretchViewport, batch);
		
		// Remove everything
		stage.clear();
		
		// Render stage
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		
		// The stage receives input; this screen's controller callbacks are not wired in here.
		Gdx.input.setInputProcessor(stage);
		
		// One style for both action buttons. Its font is the shared white font, so init's setScale
		// calls also resize the button labels.
		TextButton.TextButtonStyle originalStyle = new TextButton.TextButtonStyle();
		originalStyle.up = skin.getDrawable("button");
		originalStyle.down = skin.getDrawable("buttonpressed");
		originalStyle.font = white;
		
		// Buttons
		action1Button = new TextButton("", originalStyle);
		// action1 sits at x 50 and action2 at x 450. Single-answer steps hide action1 and move
		// action2 to the centre.
		action1Button.setWidth(300);
		action1Button.setHeight(60);
		action1Button.setX(50);
		action1Button.setY(75);
		action1Button.setVisible(false);
		// touchDown returns true so the stage will deliver the matching touchUp, where the real
		// action happens.
		action1Button.addListener(new InputListener(){
		    @Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		        return true;
		    }
		    
		    @Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		    	if(Assets.prefs.getBoolean("sound")) {
		    		Assets.click.play(Assets.clickVolume);
		    	}
		    	// action1 is the decline or skip answer. On FirstTime steps 1 and 3 it leaves the
		    	// sequence, and on OldPlayer step 3 it jumps to step 99.
		    	if(infoReason.equals("FirstTime")) {
					if(screenNumber==1) {
						checkForInfoScreens();
					} else if(screenNumber==3) {
						checkForInfoScreens();
					}
				}
				
				else if(infoReason.equals("OldPlayer")) {
					if(screenNumber==1) {
						checkForInfoScreens();
					} else if(screenNumber==3) {
						setScreenNumber(99);
					}
				}
				
				else if(infoReason.equals("ControllerSetup")) {
					if(screenNumber==1) {
						// Declining still marks controller setup as done, so checkForInfoScreens
						// will not offer it again, and gamepad mode stays unchanged.
						Assets.prefs.putBoolean("ControllerSetup", true);
						Assets.prefs.flush();
						checkForInfoScreens();
					}
				}
		    }
		});
		
		action2Button = new TextButton("", originalStyle);
		action2Button.setWidth(300);
		action2Button.setHeight(60);
		action2Button.setX(450);
		action2Button.setY(75);
		action2Button.setVisible(false);
		// action2 is the accept or continue answer. For most reasons it steps through the numbered
		// steps and calls checkForInfoScreens on the last one.
		action2Button.addListener(new InputListener(){
		    @Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		        return true;
		    }
		    
		    @Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		    	if(Assets.prefs.getBoolean("sound")) {
		    		Assets.click.play(Assets.clickVolume);
		    	}
		    	if(infoReason.equals("FirstTime")) {
					if(screenNumber==1) {
						setScreenNumber(2);
					} else if(screenNumber==2) {
						setScreenNumber(3);
					} else if(screenNumber==3) {
						setScreenNumber(4);
					} else if(screenNumber==4) {
						setScreenNumber(5);
					} else if(screenNumber==5) {
						setScreenNumber(6);
					} else if(screenNumber==6) {
						setScreenNumber(7);
					} else if(screenNumber==7) {
						checkForInfoScreens();
					}
				}
				
				else if(infoReason.equals("OldPlayer")) {
					if(screenNumber==1) {
						setScreenNumber(2);
					} else if(screenNumber==2) {
						// Save the users name
						if(textfield.getText() != null) {
							Assets.prefs.putString("playerName", textfield.getText());
						}
						Assets.prefs.flush();
						setScreenNumber(3);
					} else if(screenNumber==3) {
						setScreenNumber(4);
					} else if(screenNumber==4) {
						setScreenNumber(5);
					} else if(screenNumber==5) {
						setScreenNumber(6);
					} else if(screenNumber==6) {
						setScreenNumber(7);
					} else if(screenNumber==7) {
						checkForInfoScreens();
					} else if(screenNumber==99) {
						checkForInfoScreens();
					}
				}
				
				else if(infoReason.equals("UnlockVeryFirst")) {
					if(screenNumber==1) {
						checkForInfoScreens();
					}
				}
				
				else if(infoReason.equals("iPS")) {
					if(screenNumber==1) {
						checkForInfoScreens();
					}
				}
				
				else if(infoReason.equals("ControllerSetup")) {
					if(screenNumber==1) {
						Assets.prefs.putBoolean("ControllerSetup", true);
						// Accepting records setup as done and enables gamepad mode in one flush
						// before the controller picture step.
						Assets.prefs.putBoolean("gamePadMode", true);
						Assets.prefs.flush();
						setScreenNumber(2);
					} else if(screenNumber==2) {
						checkForInfoScreens();
					}
				}
				
				else if(infoReason.equals("RecieveDailyQuest")) {
					// The daily-quest screens have a single step, so any press moves on to the
					// next pending screen.
					checkForInfoScreens();
				}
				
				else if(infoReason.equals("SetDailyQuest")) {
					checkForInfoScreens();
				}
		    }
		});
		
		stage.addActor(action1Button);
		stage.addActor(action2Button);
		
		// Create button styles
		Button.ButtonStyle arrowLeftStyle = new Button.ButtonStyle();
		arrowLeftStyle.up = skin.getDrawable("arrowLeft");
		arrowLeftStyle.down = skin.getDrawable("arrowLeftPressed");
		
		Button.ButtonStyle arrowRightStyle = new Button.ButtonStyle();
		arrowRightStyle.up = skin.getDrawable("arrowRight");
		arrowRightStyle.down = skin.getDrawable("arrowRightPressed");
		
		// Create Buttons
		arrowLeftButton = new Button(arrowLeftStyle);
		arrowLeftButton.setWidth(64);
		arrowLeftButton.setHeight(64);
		arrowLeftButton.setX(-64);
		arrowLeftButton.setY(0);
		arrowLeftButton.setVisible(false);
		arrowLeftButton.addListener(new InputListener(){
		    @Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		        return true;
		    }
		    
		    @Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		    	if(Assets.prefs.getBoolean("sound")) {
		    		Assets.click.play(Assets.clickVolume);
		    	}
		    	screenNumber--;
		    	setScreenNumber(getScreenNumber() - 1);
		    }
		});
		
		// Bottom-right corner. Only FirstTime step 2 makes it visible.
		arrowRightButton = new Button(arrowRightStyle);
		arrowRightButton.setWidth(64);
		arrowRightButton.setHeight(64);
		arrowRightButton.setX(725);
		arrowRightButton.setY(10);
		arrowRightButton.setVisible(false);
		arrowRightButton.addListener(new InputListener(){
		    @Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		        return true;
		    }
		    
		    @Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		    	if(Assets.prefs.getBoolean("sound")) {
		    		Assets.click.play(Assets.clickVolume);
		    	}
		    	// Save name to setting if Info screen = FirstTime
		    	if(infoReason.equals("FirstTime")) {
					// Save the users name
					if(textfield.getText() != null) {
						// Saves the typed name before the step change, so step 3 can greet the
						// player with it.
						Assets.prefs.putString("playerName", textfield.getText());
					}
					Assets.prefs.flush();
				}
		    	// Advancing through setScreenNumber reruns init for the new step.
		    	setScreenNumber(getScreenNumber() + 1);
		    }
		});
		
		stage.addActor(arrowRightButton);
		stage.addActor(arrowLeftButton);
		
		TextField.TextFieldStyle txtStyle = new TextField.TextFieldStyle();
		txtStyle.fontColor = Color.WHITE;
		txtStyle.background = skin.getDrawable("buttonpressed");
		txtStyle.font = Assets.white;
		// The field starts with the saved name, or "Player" when none is saved.
		textfield = new TextField(Assets.prefs.getString("playerName", "Player"), txtStyle);
		textfield.setMessageText("");
		textfield.setWidth(290);
		textfield.setHeight(50);
		textfield.setX(400 - textfield.getWidth()/2);
		textfield.setY(150);
		// Limits names to 15 characters.
		textfield.setMaxLength(15);
		textfield.setVisible(false);
		
		stage.addActor(textfield);
		
		// Runs last, because init needs every actor above to exist.
		init();
	}
	
	/**
	 * Opens the first pending screen in priority order: the exclusive-skin reward, the bought
	 * bonus, controller setup, the daily-quest reward, and setting a new daily quest. If none is
	 * pending it opens the main menu. Each info screen calls this again when it finishes, so they
	 * chain until the main menu is reached.
	 */
	public void checkForInfoScreens() {
		// Old player
		if(Assets.prefs.getBoolean("doneOldPlayerInfoScreen", false) && zombieCubes.getZombieCubesVersion().equals("2.1")
				&& !Assets.prefs.getBoolean("Very First unlocked", false)) {
			
			// The skin reward needs the old-player dialogue done, a matching version string and
			// the skin flag not yet set.
			zombieCubes.setScreen(new InfoScreen(zombieCubes, "UnlockVeryFirst"));
						
			return;
		}
		
		// Bought version
		else if(zombieCubes.isBought() && !Assets.prefs.getBoolean("iPS")) {
			zombieCubes.setScreen(new InfoScreen(zombieCubes, "iPS"));
			return;
		}
		
		// Controller setup
		else if(Controllers.getControllers().size > 0 && Controllers.getControllers().get(0) != null && !Assets.prefs.getBoolean("ControllerSetup", false)) {
			zombieCubes.setScreen(new InfoScreen(zombieCubes, "ControllerSetup"));
		}
				
		else if(Assets.prefs.getBoolean("recieveDailyQuestReward", false)) {
			zombieCubes.setScreen(new InfoScreen(zombieCubes, "RecieveDailyQuest"));
		}
		
		else if(!Assets.prefs.getBoolean("dailyQuestSet", false)) {
			zombieCubes.setScreen(new InfoScreen(zombieCubes, "SetDailyQuest"));
		}
		
		else {
			zombieCubes.setScreen(new MainMenu(zombieCubes));
		}
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the 800 by 480 world after each resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		// The flag makes repeated calls do nothing. The shared Assets font is left alone because
		// this screen did not create it.
		if(!disposed) {
			batch.dispose();
			stage.dispose();
			atlas.dispose();
			skin.dispose();
			
			white.dispose();
			
			disposed = true;
		}
	}

	public int getScreenNumber() {
		return screenNumber;
	}

	/**
	 * Every step change goes through here so init rebuilds the rows and buttons for the new step.
	 */
	public void setScreenNumber(int screenNumber) {
		this.screenNumber = screenNumber;
		init();
	}
	
	// For controllers!
	private Controller pad;
	
	public void createControllerListener() {
		// Registers this screen for events from pad, which must already hold a controller.
		pad.addListener(this);
	}

	@Override
	public void connected(Controller controller) {
		
	}

	@Override
	public void disconnected(Controller controller) {
		
	}

	@Override
	public boolean buttonDown(Controller controller, int buttonCode) {
		System.out.println(buttonCode);
		return false;
	}

	@Override
	public boolean buttonUp(Controller controller, int buttonCode) {
		// Returning false, as all the controller callbacks here do, lets other listeners see the
		// event.
		return false;
	}

	@Override
	public boolean axisMoved(Controller controller, int axisCode, float value) {
		return false;
	}

	@Override
	public boolean povMoved(Controller controller, int povCode,
			PovDirection value) {
		return false;
	}

	@Override
	public boolean xSliderMoved(Controller controller, int sliderCode,
			boolean value) {
		return false;
	}

	@Override
	public boolean ySliderMoved(Controller controller, int sliderCode,
			boolean value) {
		return false;
	}

	@Override
	public boolean accelerometerMoved(Controller controller,
			int accelerometerCode, Vector3 value) {
		return false;
	}
}
