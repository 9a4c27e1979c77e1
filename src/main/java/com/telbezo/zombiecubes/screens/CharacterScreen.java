/*
 * Shows a character menu over scrolling backgrounds. In it the player edits a name, spends skill
 * points kept in Assets.prefs, and picks among unlocked player skins shown six per page. The
 * constructor loads fonts and the button atlas, counts the unlocked skins and sorts them by cost.
 * show then builds the stage, every button and their listeners, so it must run before render,
 * resize or any button use. Three boolean view flags decide what render draws on top of the stage
 * and what the Back button closes, and button visibility is switched by hand at each move between
 * views. Skill point changes are written to the preferences and flushed at once, and the name is
 * saved when a view or the screen is left.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.PlayerSkin;
import com.telbezo.zombiecubes.ZombieCubes;

public class CharacterScreen implements Screen {

	/**
	 * Six slot buttons laid out as two rows of three. Slot k on page p stands for entry
	 * 6*(p-1)+k-1 of sortedPlayerSkinList.
	 */
	private Button actionButton1;
	private Button actionButton2;
	private Button actionButton3;
	private Button actionButton4;
	private Button actionButton5;
	private Button actionButton6;
	/**
	 * Page arrows for the skin grid. The page handlers show each one only while a page exists in
	 * its direction.
	 */
	private Button arrowLeftButton;
	private Button arrowRightButton;
	private TextButton backButton;
	OrthographicCamera camera;
	private TextureRegion currentArrow1Frame;
	private TextureRegion currentArrow2Frame;
	/**
	 * Refund buttons. drawSkillPoints shows each one only while its matching added counter is
	 * above zero.
	 */
	private Button decreaseDamage;
	private Button decreaseLuck;
	private Button decreasePointGain;
	private Button decreaseSpeed;
	/**
	 * Guards dispose so that a second call does nothing.
	 */
	private boolean disposed;
	/**
	 * Each menu button sets one of these view flags and hides all menu buttons, and Back clears
	 * the flag and shows them again, so views are entered one at a time. render reads the first
	 * two flags.
	 */
	private boolean drawPlayerCustomization;
	private boolean drawSkillPoints;
	private boolean drawWeaponCuztomization;
	/**
	 * Spend buttons. drawSkillPoints shows them only while the unspent skillPoints value is above
	 * zero.
	 */
	private Button increaseDamage;
	private Button increaseLuck;
	private Button increasePointGain;
	private Button increaseSpeed;
	private TextButton playerCustomizationButton;
	private TextButton skillPointsButton;
	Stage stage;
	/**
	 * Seconds of frame time added up in render. It picks the current frame of the hand animation.
	 */
	private float stateTime;
	private TextField textfield;
	private int unlockedWeaponSkins;
	private TextButton weaponCustomizationButton;
	/**
	 * Reused for every text measurement. Each setText call overwrites the last width, which is
	 * read right after to center a string.
	 */
	private GlyphLayout glyphLayout = new GlyphLayout();
	
	private boolean renderMainMenuBackgrounds = true;
	/**
	 * Cleared while a customization view is open, so the large player sprite does not overlap the
	 * skin grid.
	 */
	private boolean renderPlayer = true;
	/**
	 * Points moved into each skill by this screen instance. They start at 0 for every new
	 * CharacterScreen, so the refund buttons can only return points spent since it was built.
	 */
	private int addedDamagePoints = 0;
	private int addedPointGainPoints = 0;
	private int addedSpeedPoints = 0;
	private int addedLuckPoints = 0;
	/**
	 * One-based page of the skin grid. Back resets it to 1.
	 */
	private int pageNumber = 1;
	
	/**
	 * Unlocked skins in ascending order of cost. The constructor fills it, and drawPlayerSkins and
	 * the slot listeners index into it.
	 */
	private Array<PlayerSkin> sortedPlayerSkinList = new Array<PlayerSkin>();
	
	ZombieCubes zombieCubes;
	SpriteBatch batch;
	TextureAtlas atlas;
	Skin skin;
	BitmapFont white;
	BitmapFont whiteUpgradeName;
	
	private String playerName;
	private boolean renderLevelUpPointers;
	/**
	 * Count of unlocked skins. It sets how many slots and pages the grid shows.
	 */
	private int unlockedPlayerSkins;
	
	/**
	 * Creates the batch, atlas, skin and white font, which dispose later releases.
	 * whiteUpgradeName is taken from Assets and is not created here.
	 */
	public CharacterScreen(ZombieCubes zc) {
		zombieCubes = zc;
		batch = new SpriteBatch();
		atlas = new TextureAtlas(Gdx.files.internal("data/Misc/buttons.atlas"));
		skin = new Skin();
		skin.addRegions(atlas);
		white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
		whiteUpgradeName = Assets.whiteUpgradeName;
		
		// Falls back to "Player" when no name has been stored yet.
		playerName = Assets.prefs.getString("playerName", "Player");
		if (Assets.prefs.getInteger("skillPoints", 0) > 0) renderLevelUpPointers = true;
		
		// Counts with the same isUnlocked test that sortLists uses, so unlockedPlayerSkins matches
		// the length of the sorted list.
		for (int i = 0; i < Assets.playerSkinList.size; i++) {
			if (Assets.playerSkinList.get(i).isUnlocked()) unlockedPlayerSkins++;
		}
		
		// Must run in the constructor because drawPlayerSkins and the slot listeners read
		// sortedPlayerSkinList without filling it. It appends to the list and does not clear it
		// first.
		sortLists();
	}
	
	/**
	 * Selection sort. It copies the unlocked skins, then repeatedly scans the copy for the lowest
	 * getZombieCubePointsCost, appends that skin to sortedPlayerSkinList and removes it from the
	 * copy until the copy is empty.
	 */
	public void sortLists() {
		//Player skins
		Array<PlayerSkin> unsortedPlayerSkinList = new Array<PlayerSkin>();
		for (int i = 0; i < Assets.playerSkinList.size; i++) {
			if (Assets.playerSkinList.get(i).isUnlocked()) unsortedPlayerSkinList.add(Assets.playerSkinList.get(i));
		}
		
		// Start value for the minimum search. Only a cost below it can become the lowest, and it
		// is reset after each pick.
		int zcPointsLowest = 999999999;
		PlayerSkin currentLowest = null;
		
		for (int i = 0; i < unsortedPlayerSkinList.size; i++) {
			for (int n = 0; n < unsortedPlayerSkinList.size; n++) {
				// The strict less-than keeps the first of several equal costs, so skins with the
				// same cost stay in their Assets order.
				if (unsortedPlayerSkinList.get(n).getZombieCubePointsCost() < zcPointsLowest) {
					zcPointsLowest = unsortedPlayerSkinList.get(n).getZombieCubePointsCost();
					currentLowest = unsortedPlayerSkinList.get(n);
				}
			}
			sortedPlayerSkinList.add(currentLowest);
			zcPointsLowest = 999999999;
			//Remove current lowest point item
			for (int n = 0; n < unsortedPlayerSkinList.size; n++) {
				// Removes the first entry equal to the chosen skin, so the copy shrinks by exactly
				// one entry per pass.
				if (unsortedPlayerSkinList.get(n).equals(currentLowest)) {
					unsortedPlayerSkinList.removeIndex(n);
					//The list shrank, so keep the index until it is empty
					i--;
					break;
				}
			}
		}
	}
	
	/**
	 * Called by render between batch.begin and batch.end while the player customization view is
	 * open. A slot is drawn only when its action button is visible, and arrangeActionButtons turns
	 * a button on only for positions within the unlocked count, so every index read here exists.
	 */
	public void drawPlayerSkins() {
		// Prints the page, the id in the first slot and the equipped id to standard output on
		// every frame this view is drawn.
		System.out.println("page = " + pageNumber);
		System.out.println("id = " + sortedPlayerSkinList.get((6 * pageNumber + 1) - 6 - 1).getId());
		System.out.println("equippedSkin = " + Assets.prefs.getInteger("equippedPlayerSkin", 0));
		System.out.println();
		
		if (actionButton1.isVisible()) {
		// Index (6*p+1)-6-1 simplifies to 6*(p-1). On page 2 it is 6, the seventh skin. The 32x32
		// skin is drawn at scale 2, with a hand 36 to 38 units on each side.
		batch.draw(sortedPlayerSkinList.get((6 * pageNumber + 1) - 6 - 1).getPlayer1Skin(), 112, 310, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 76, 310, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 150, 310, 0, 0, 32, 32, 2, 2, 0);
		// Measures the name first so it can be centered on x 150, the middle of the first column.
		glyphLayout.setText(white, sortedPlayerSkinList.get((6 * pageNumber + 1) - 6 - 1).getPlayerSkinName());
		white.draw(batch, sortedPlayerSkinList.get((6 * pageNumber + 1) - 6 - 1).getPlayerSkinName(), 150 - glyphLayout.width / 2, 420);
		// Compares against the id stored under equippedPlayerSkin, which reads as 0 when nothing
		// has been equipped yet.
		if (sortedPlayerSkinList.get((6 * pageNumber + 1) - 6 - 1).getId() == Assets.prefs.getInteger("equippedPlayerSkin", 0)) {
			// whiteUpgradeName is a shared font from Assets, so its scale and color last past this
			// call. They are set to yellow at 0.5 for the label, then set back to white and 0.75.
			whiteUpgradeName.getData().setScale(0.5f);
			whiteUpgradeName.setColor(Color.YELLOW);
			whiteUpgradeName.draw(batch, "Equipped", 195, 323);
			whiteUpgradeName.setColor(Color.WHITE);
			whiteUpgradeName.getData().setScale(0.75f);
		}
		}
		
		// Second slot. On page 1 the index is (6+2)-6-1 = 1, and the name is centered on x 402,
		// the middle of the second column.
		if (actionButton2.isVisible()) {
		batch.draw(sortedPlayerSkinList.get((6 * pageNumber + 2) - 6 - 1).getPlayer1Skin(), 366, 310, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 330, 310, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 404, 310, 0, 0, 32, 32, 2, 2, 0);
		glyphLayout.setText(white, sortedPlayerSkinList.get((6 * pageNumber + 2) - 6 - 1).getPlayerSkinName());
		white.draw(batch, sortedPlayerSkinList.get((6 * pageNumber + 2) - 6 - 1).getPlayerSkinName(), 402 - glyphLayout.width / 2, 420);
		if (sortedPlayerSkinList.get((6 * pageNumber + 2) - 6 - 1).getId() == Assets.prefs.getInteger("equippedPlayerSkin", 0)) {
			whiteUpgradeName.getData().setScale(0.5f);
			whiteUpgradeName.setColor(Color.YELLOW);
			whiteUpgradeName.draw(batch, "Equipped", 448, 323);
			whiteUpgradeName.setColor(Color.WHITE);
			whiteUpgradeName.getData().setScale(0.75f);
		}
		}
		
		// Third slot. The name is centered on x 653, and the label sits at x 700.
		if (actionButton3.isVisible()) {
		batch.draw(sortedPlayerSkinList.get((6 * pageNumber + 3) - 6 - 1).getPlayer1Skin(), 620, 310, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 584, 310, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 658, 310, 0, 0, 32, 32, 2, 2, 0);
		glyphLayout.setText(white, sortedPlayerSkinList.get((6 * pageNumber + 3) - 6 - 1).getPlayerSkinName());
		white.draw(batch, sortedPlayerSkinList.get((6 * pageNumber + 3) - 6 - 1).getPlayerSkinName(), 653 - glyphLayout.width / 2, 420);
		if (sortedPlayerSkinList.get((6 * pageNumber + 3) - 6 - 1).getId() == Assets.prefs.getInteger("equippedPlayerSkin", 0)) {
			whiteUpgradeName.getData().setScale(0.5f);
			whiteUpgradeName.setColor(Color.YELLOW);
			whiteUpgradeName.draw(batch, "Equipped", 700, 323);
			whiteUpgradeName.setColor(Color.WHITE);
			whiteUpgradeName.getData().setScale(0.75f);
		}
		}
		
		// Second row. It keeps the first row's x positions and moves down 123 units, matching the
		// action buttons at y 300 and 177.
		if (actionButton4.isVisible()) {
		batch.draw(sortedPlayerSkinList.get((6 * pageNumber + 4) - 6 - 1).getPlayer1Skin(), 112, 187, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 76, 187, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 150, 187, 0, 0, 32, 32, 2, 2, 0);
		glyphLayout.setText(white, sortedPlayerSkinList.get((6 * pageNumber + 4) - 6 - 1).getPlayerSkinName());
		white.draw(batch, sortedPlayerSkinList.get((6 * pageNumber + 4) - 6 - 1).getPlayerSkinName(), 150 - glyphLayout.width / 2, 297);
		if (sortedPlayerSkinList.get((6 * pageNumber + 4) - 6 - 1).getId() == Assets.prefs.getInteger("equippedPlayerSkin", 0)) {
			whiteUpgradeName.getData().setScale(0.5f);
			whiteUpgradeName.setColor(Color.YELLOW);
			whiteUpgradeName.draw(batch, "Equipped", 195, 200);
			whiteUpgradeName.setColor(Color.WHITE);
			whiteUpgradeName.getData().setScale(0.75f);
		}
		}
		
		if (actionButton5.isVisible()) {
		batch.draw(sortedPlayerSkinList.get((6 * pageNumber + 5) - 6 - 1).getPlayer1Skin(), 366, 187, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 330, 187, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 404, 187, 0, 0, 32, 32, 2, 2, 0);
		glyphLayout.setText(white, sortedPlayerSkinList.get((6 * pageNumber + 5) - 6 - 1).getPlayerSkinName());
		white.draw(batch, sortedPlayerSkinList.get((6 * pageNumber + 5) - 6 - 1).getPlayerSkinName(), 402 - glyphLayout.width / 2, 297);
		if (sortedPlayerSkinList.get((6 * pageNumber + 5) - 6 - 1).getId() == Assets.prefs.getInteger("equippedPlayerSkin", 0)) {
			whiteUpgradeName.getData().setScale(0.5f);
			whiteUpgradeName.setColor(Color.YELLOW);
			whiteUpgradeName.draw(batch, "Equipped", 448, 200);
			whiteUpgradeName.setColor(Color.WHITE);
			whiteUpgradeName.getData().setScale(0.75f);
		}
		}
		
		if (actionButton6.isVisible()) {
		batch.draw(sortedPlayerSkinList.get((6 * pageNumber + 6) - 6 - 1).getPlayer1Skin(), 620, 187, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 584, 187, 0, 0, 32, 32, 2, 2, 0);
		batch.draw(Assets.playerHand, 658, 187, 0, 0, 32, 32, 2, 2, 0);
		glyphLayout.setText(white, sortedPlayerSkinList.get((6 * pageNumber + 6) - 6 - 1).getPlayerSkinName());
		white.draw(batch, sortedPlayerSkinList.get((6 * pageNumber + 6) - 6 - 1).getPlayerSkinName(), 653 - glyphLayout.width / 2, 297);
		if (sortedPlayerSkinList.get((6 * pageNumber + 6) - 6 - 1).getId() == Assets.prefs.getInteger("equippedPlayerSkin", 0)) {
			whiteUpgradeName.getData().setScale(0.5f);
			whiteUpgradeName.setColor(Color.YELLOW);
			whiteUpgradeName.draw(batch, "Equipped", 700, 200);
			whiteUpgradeName.setColor(Color.WHITE);
			whiteUpgradeName.getData().setScale(0.75f);
		}
		}
	}

	/**
	 * Draws in layers: the scrolling backgrounds, then the stage's buttons, then this screen's own
	 * sprites and text on top. A later layer covers an earlier one.
	 */
	public void render(float delta) {
		// Uses the global frame delta rather than the delta argument. Both describe the same frame
		// when the game calls render once per frame.
		stateTime += Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if (renderMainMenuBackgrounds) {
			// Moves each background one unit per frame, so the scroll speed depends on the frame
			// rate.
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
			
			// Wraps a picture that has moved fully past the left edge to 800 units right of the
			// picture before it in the chain 4, 1, 2, 3. For example, picture 1 at -801 with
			// picture 4 at -1 moves to 799, so the four 800-wide pictures stay in a seamless row.
			if (Assets.mainMenuPicture1Class.getX() < -800) Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class.getX() + 800);
			if (Assets.mainMenuPicture2Class.getX() < -800) Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class.getX() + 800);
			if (Assets.mainMenuPicture3Class.getX() < -800) Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class.getX() + 800);
			if (Assets.mainMenuPicture4Class.getX() < -800) Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class.getX() + 800);
		}
		
		// Stage.draw begins and ends the shared batch itself and sets its projection to the stage
		// camera. That is why the overlay batch.begin comes after it, and why the overlay
		// coordinates below are in the 800x480 stage space.
		this.stage.act(delta);
		this.stage.draw();

		this.batch.begin();
		// The overlays are drawn in this order, so the skin grid and the skill texts lie over the
		// player sprite when both are drawn.
		if (renderPlayer) drawPlayer();
		if (drawSkillPoints) drawSkillPoints();
		if (drawPlayerCustomization) drawPlayerSkins();
		glyphLayout.setText(white, "Character");
		white.draw(batch, "Character", 400 - glyphLayout.width / 2, 480);
		this.batch.end();

		// Polled each frame. It switches to a new MainMenu without saving the text field, unlike
		// the Back button's final branch.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			this.zombieCubes.setScreen(new MainMenu(this.zombieCubes));
		}
	}

	/**
	 * Expects an open batch. It draws two animated hands and the player sprite at scale 3 (96x96),
	 * with the level text beneath.
	 */
	public void drawPlayer() {
		// Samples the frame for the running time. The loop play mode makes the animation repeat
		// from its first frame after its last.
		TextureRegion currentHandFrame = Assets.playerHandAnimation.getKeyFrame(this.stateTime);
		Assets.playerHandAnimation.setPlayMode(Animation.PlayMode.LOOP);

		this.batch.draw(currentHandFrame, 84, 169, 0, 0, 32, 32, 3, 3, 0);
		// The second hand is rotated 180 degrees around the point (16,16) of its region, so it
		// faces the first hand across the body.
		this.batch.draw(currentHandFrame, 218, 198, 16, 16, 32, 32, 3, 3, 180);
		this.batch.draw(Assets.player1, 135, 170, 0, 0, 32, 32, 3, 3, 0);
		
		// A missing playerLevel reads as level 1.
		String levelString = "Level: " + Assets.prefs.getInteger("playerLevel", 1);
		this.whiteUpgradeName.setColor(Color.YELLOW);
		glyphLayout.setText(whiteUpgradeName, levelString);
		this.whiteUpgradeName.draw(this.batch, levelString, 180 - this.glyphLayout.width / 2, 170);
		whiteUpgradeName.setColor(Color.WHITE);
	}

	/**
	 * Besides drawing text, this also sets the visibility of the eight spend and refund buttons
	 * every frame. It is the only place they are shown during the skill view.
	 */
	public void drawSkillPoints() {
		if (this.drawSkillPoints) {
			this.batch.draw(Assets.whiteScoreTextLineRegion, 395, 265, 0, 0, 225, 46, 1, 1, 0);
			this.batch.draw(Assets.whiteScoreTextLineRegion, 395, 155, 0, 0, 225, 46, 1, 1, 0);

			// getInteger without a default returns 0 for a missing key, so a new profile shows
			// zeros.
			this.white.draw(this.batch, "Available skillpoints: " + Assets.prefs.getInteger("skillPoints"), 330, 370);
			this.white.draw(this.batch, "Damage: " + Assets.prefs.getInteger("damageSkillPoints"), 410, 310);
			this.white.draw(this.batch, "Point Gain: " + Assets.prefs.getInteger("pointGainSkillPoints"), 410, 255);
			this.white.draw(this.batch, "Speed: " + Assets.prefs.getInteger("speedSkillPoints"), 410, 200);
			this.white.draw(this.batch, "Luck: " + Assets.prefs.getInteger("luckSkillPoints"), 410, 140);

			// A refund is offered only while this screen has added points to damage. This keeps
			// refunds from reaching points spent in earlier visits.
			if (this.addedDamagePoints > 0) {
				this.decreaseDamage.setVisible(true);
				this.white.draw(this.batch, "-", 355, 314);
			} else {
				this.decreaseDamage.setVisible(false);
			}
			if (this.addedPointGainPoints > 0) {
				this.decreasePointGain.setVisible(true);
				this.white.draw(this.batch, "-", 355, 259);
			} else {
				this.decreasePointGain.setVisible(false);
			}
			if (this.addedSpeedPoints > 0) {
				this.decreaseSpeed.setVisible(true);
				this.white.draw(this.batch, "-", 355, 205);
			} else {
				this.decreaseSpeed.setVisible(false);
			}
			if (this.addedLuckPoints > 0) {
				this.decreaseLuck.setVisible(true);
				this.white.draw(this.batch, "-", 355, 150);
			} else {
				this.decreaseLuck.setVisible(false);
			}

			// With zero unspent points all spend buttons hide. If skillPoints were ever negative,
			// neither branch would run and the buttons would keep their last visibility.
			if (Assets.prefs.getInteger("skillPoints") == 0) {
				this.increaseDamage.setVisible(false);
				this.increaseLuck.setVisible(false);
				this.increasePointGain.setVisible(false);
				this.increaseSpeed.setVisible(false);
			} else if (Assets.prefs.getInteger("skillPoints") > 0) {
				this.increaseDamage.setVisible(true);
				this.increaseLuck.setVisible(true);
				this.increasePointGain.setVisible(true);
				this.increaseSpeed.setVisible(true);

				this.white.draw(this.batch, "+", 645, 314);
				this.white.draw(this.batch, "+", 645, 259);
				this.white.draw(this.batch, "+", 645, 205);
				this.white.draw(this.batch, "+", 645, 150);
			}
		}
	}

	/**
	 * Samples the same animation at the same time twice, so both arrows show the same frame. Each
	 * 32x64 region is scaled by 2 and turned 270 or 90 degrees.
	 */
	public void drawLevelUpPointers() {
		this.currentArrow1Frame = Assets.boxArrowAnim.getKeyFrame(this.stateTime);
		this.currentArrow2Frame = Assets.boxArrowAnim.getKeyFrame(this.stateTime);

		this.batch.draw(this.currentArrow1Frame, 180, 175, 0, 0, 32, 64, 2, 2, 270);
		this.batch.draw(this.currentArrow2Frame, 617, 111, 0, 0, 32, 64, 2, 2, 90);
	}

	/**
	 * Builds the stage and every widget with its listener. Everything starts hidden except the
	 * Back, Skill Points and Player Customization buttons and the name field, which make up the
	 * main menu of this screen.
	 */
	public void show() {
		// Uses a virtual 800x480 world with the camera centered, which matches all the hard-coded
		// positions in this class.
		this.camera = new OrthographicCamera(800.0F, 480.0F);
		this.camera.position.set(400.0F, 240.0F, 0.0F);
		// StretchViewport scales the 800x480 world to fill the window without keeping the aspect
		// ratio.
		Viewport viewport = new StretchViewport(800.0F, 480.0F);
		viewport.setCamera(this.camera);
		// Shares the screen's batch, so render can draw on the batch after the stage without
		// creating a second one.
		this.stage = new Stage(viewport, this.batch);
		this.stage.clear();

		this.stage.act(Gdx.graphics.getDeltaTime());
		this.stage.draw();

		// Routes touches to the stage. Without this call, none of the button listeners would fire.
		Gdx.input.setInputProcessor(this.stage);

		// One style shared by the Back and menu buttons.
		final TextButton.TextButtonStyle originalStyle = new TextButton.TextButtonStyle();
		originalStyle.up = this.skin.getDrawable("button");
		originalStyle.down = this.skin.getDrawable("buttonpressed");
		originalStyle.font = this.white;

		this.backButton = new TextButton("Back", originalStyle);
		this.backButton.setWidth(300.0F);
		this.backButton.setHeight(60.0F);
		// Centers the 300x60 button horizontally (x 250) and places it at y 10.
		this.backButton.setX(400.0F - this.backButton.getWidth() / 2.0F);
		this.backButton.setY(240.0F - this.backButton.getHeight() / 2.0F - 200.0F);
		this.backButton.addListener(new InputListener() {
			// Returning true claims the touch, which the stage needs before it will deliver the
			// matching touchUp to this listener.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				// Closes whichever view is open, checking skill points first, then player, then
				// weapon customization. If none is open, it leaves the screen.
				if (CharacterScreen.this.drawSkillPoints) {
					CharacterScreen.this.drawSkillPoints = false;
					CharacterScreen.this.increaseDamage.setVisible(false);
					CharacterScreen.this.increaseLuck.setVisible(false);
					CharacterScreen.this.increasePointGain.setVisible(false);
					CharacterScreen.this.increaseSpeed.setVisible(false);
					CharacterScreen.this.decreaseDamage.setVisible(false);
					CharacterScreen.this.decreaseLuck.setVisible(false);
					CharacterScreen.this.decreasePointGain.setVisible(false);
					CharacterScreen.this.decreaseSpeed.setVisible(false);
					
					// Takes the edited name from the field and writes it to the preferences before
					// they are flushed.
					if (CharacterScreen.this.textfield.getText() != null) CharacterScreen.this.playerName = CharacterScreen.this.textfield.getText();
					if (CharacterScreen.this.playerName != null) {
						Assets.prefs.putString("playerName", CharacterScreen.this.playerName);
					}
					Assets.prefs.flush();
					
					CharacterScreen.this.textfield.setVisible(true);
					CharacterScreen.this.skillPointsButton.setVisible(true);
					CharacterScreen.this.playerCustomizationButton.setVisible(true);
					CharacterScreen.this.weaponCustomizationButton.setVisible(true);
				} else if (CharacterScreen.this.drawPlayerCustomization) {
					CharacterScreen.this.drawPlayerCustomization = false;
					CharacterScreen.this.actionButton1.setVisible(false);
					CharacterScreen.this.actionButton2.setVisible(false);
					CharacterScreen.this.actionButton3.setVisible(false);
					CharacterScreen.this.actionButton4.setVisible(false);
					CharacterScreen.this.actionButton5.setVisible(false);
					CharacterScreen.this.actionButton6.setVisible(false);
					
					CharacterScreen.this.skillPointsButton.setVisible(true);
					CharacterScreen.this.playerCustomizationButton.setVisible(true);
					CharacterScreen.this.weaponCustomizationButton.setVisible(true);
					CharacterScreen.this.textfield.setVisible(true);
					
					CharacterScreen.this.renderPlayer = true;
					CharacterScreen.this.pageNumber = 1;
					CharacterScreen.this.arrowLeftButton.setVisible(false);
					CharacterScreen.this.arrowRightButton.setVisible(false);
				} else if (CharacterScreen.this.drawWeaponCuztomization) {
					CharacterScreen.this.drawWeaponCuztomization = false;
					CharacterScreen.this.actionButton1.setVisible(false);
					CharacterScreen.this.actionButton2.setVisible(false);
					CharacterScreen.this.actionButton3.setVisible(false);
					CharacterScreen.this.actionButton4.setVisible(false);
					CharacterScreen.this.actionButton5.setVisible(false);
					CharacterScreen.this.actionButton6.setVisible(false);
					
					CharacterScreen.this.skillPointsButton.setVisible(true);
					CharacterScreen.this.playerCustomizationButton.setVisible(true);
					CharacterScreen.this.weaponCustomizationButton.setVisible(true);
					
					CharacterScreen.this.renderPlayer = true;
					CharacterScreen.this.pageNumber = 1;
					CharacterScreen.this.arrowLeftButton.setVisible(false);
					CharacterScreen.this.arrowRightButton.setVisible(false);
				} else {
					// No view is open, so the screen returns to the main menu and saves whatever
					// the name field holds.
					CharacterScreen.this.zombieCubes.setScreen(new MainMenu(CharacterScreen.this.zombieCubes));
					
					Assets.prefs.putString("playerName", CharacterScreen.this.textfield.getText());
					Assets.prefs.flush();
				}
			}
		});
		this.stage.addActor(this.backButton);

		// Opens the skill point view on the right half of the screen. drawSkillPoints then takes
		// over the visibility of the spend and refund buttons.
		this.skillPointsButton = new TextButton("Skill Points", originalStyle);
		this.skillPointsButton.setWidth(360.0F);
		this.skillPointsButton.setHeight(60.0F);
		this.skillPointsButton.setX(400.0F);
		this.skillPointsButton.setY(280.0F);
		this.skillPointsButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				CharacterScreen.this.drawSkillPoints = true;

				CharacterScreen.this.skillPointsButton.setVisible(false);
				CharacterScreen.this.playerCustomizationButton.setVisible(false);
				CharacterScreen.this.weaponCustomizationButton.setVisible(false);
				CharacterScreen.this.textfield.setVisible(false);
				
				// Rebalances the stored totals before they are first shown in this view.
				CharacterScreen.this.doSkillPointsFixCheck();
			}
		});
		this.stage.addActor(this.skillPointsButton);

		this.playerCustomizationButton = new TextButton("Player Customization", originalStyle);
		this.playerCustomizationButton.setWidth(360.0F);
		this.playerCustomizationButton.setHeight(60.0F);
		this.playerCustomizationButton.setX(400.0F);
		this.playerCustomizationButton.setY(205.0F);
		this.playerCustomizationButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Lays out the slots for page 1 and shows the right arrow only when more than six
				// skins are unlocked, since six fill the first page.
				CharacterScreen.this.drawPlayerCustomization = true;
				CharacterScreen.this.arrangeActionButtons(unlockedPlayerSkins);
				CharacterScreen.this.renderPlayer = false;

				CharacterScreen.this.skillPointsButton.setVisible(false);
				CharacterScreen.this.playerCustomizationButton.setVisible(false);
				CharacterScreen.this.weaponCustomizationButton.setVisible(false);
				if (unlockedPlayerSkins > 6) CharacterScreen.this.arrowRightButton.setVisible(true);
				CharacterScreen.this.textfield.setVisible(false);
			}
		});
		this.stage.addActor(this.playerCustomizationButton);

		// Created hidden, and set up like the player view with the unlocked player skin count.
		this.weaponCustomizationButton = new TextButton("Weapon Customization", originalStyle);
		this.weaponCustomizationButton.setWidth(360.0F);
		this.weaponCustomizationButton.setHeight(60.0F);
		this.weaponCustomizationButton.setX(400.0F);
		this.weaponCustomizationButton.setY(130.0F);
		this.weaponCustomizationButton.setVisible(false);
		this.weaponCustomizationButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				CharacterScreen.this.drawWeaponCuztomization = true;
				// The slot listeners act only while drawPlayerCustomization is set, so taps on the
				// slots in this view change nothing.
				CharacterScreen.this.arrangeActionButtons(unlockedPlayerSkins);
				CharacterScreen.this.renderPlayer = false;

				CharacterScreen.this.skillPointsButton.setVisible(false);
				CharacterScreen.this.playerCustomizationButton.setVisible(false);
				CharacterScreen.this.weaponCustomizationButton.setVisible(false);
				if (unlockedPlayerSkins > 6) CharacterScreen.this.arrowRightButton.setVisible(true);
			}
		});

		// Both styles are reused by the skill buttons and the page arrows.
		Button.ButtonStyle arrowLeftStyle = new Button.ButtonStyle();
		arrowLeftStyle.up = skin.getDrawable("arrowLeft");
		arrowLeftStyle.down = skin.getDrawable("arrowLeftPressed");
		
		Button.ButtonStyle arrowRightStyle = new Button.ButtonStyle();
		arrowRightStyle.up = skin.getDrawable("arrowRight");
		arrowRightStyle.down = skin.getDrawable("arrowRightPressed");
		
		// Spend buttons sit at x 635 on four rows, from y 265 down to y 100, beside the skill
		// texts.
		this.increaseDamage = new Button(arrowRightStyle);
		this.increaseDamage.setWidth(46.0F);
		this.increaseDamage.setHeight(46.0F);
		this.increaseDamage.setX(635.0F);
		this.increaseDamage.setY(265.0F);

		this.increaseDamage.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Passes only with at least one unspent point. For example, skillPoints 2 and
				// damage 3 become 1 and 4, and addedDamagePoints goes up by one.
				if (Assets.prefs.getInteger("skillPoints") - 1 >= 0) {
					Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints") - 1);
					Assets.prefs.putInteger("damageSkillPoints", Assets.prefs.getInteger("damageSkillPoints") + 1);
					
					// Records the spend so the refund button can undo it while this screen lives.
					CharacterScreen.this.addedDamagePoints = CharacterScreen.this.addedDamagePoints + 1;

					// Flushes right away so the new split is stored even if the screen is never
					// left normally.
					Assets.prefs.flush();
				}
			}
		});
		// Same as increaseDamage but for point gain, one row lower.
		this.increasePointGain = new Button(arrowRightStyle);
		this.increasePointGain.setWidth(46.0F);
		this.increasePointGain.setHeight(46.0F);
		this.increasePointGain.setX(635.0F);
		this.increasePointGain.setY(210.0F);

		this.increasePointGain.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				if (Assets.prefs.getInteger("skillPoints") - 1 >= 0) {
					Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints") - 1);
					Assets.prefs.putInteger("pointGainSkillPoints", Assets.prefs.getInteger("pointGainSkillPoints") + 1);
					
					CharacterScreen.this.addedPointGainPoints = CharacterScreen.this.addedPointGainPoints + 1;

					Assets.prefs.flush();
				}
			}
		});
		// Same as increaseDamage but for speed.
		this.increaseSpeed = new Button(arrowRightStyle);
		this.increaseSpeed.setWidth(46.0F);
		this.increaseSpeed.setHeight(46.0F);
		this.increaseSpeed.setX(635.0F);
		this.increaseSpeed.setY(156.0F);

		this.increaseSpeed.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				if (Assets.prefs.getInteger("skillPoints") - 1 >= 0) {
					Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints") - 1);
					Assets.prefs.putInteger("speedSkillPoints", Assets.prefs.getInteger("speedSkillPoints") + 1);
					
					CharacterScreen.this.addedSpeedPoints = CharacterScreen.this.addedSpeedPoints + 1;

					Assets.prefs.flush();
				}
			}
		});
		// Same as increaseDamage but for luck, on the bottom row.
		this.increaseLuck = new Button(arrowRightStyle);
		this.increaseLuck.setWidth(46.0F);
		this.increaseLuck.setHeight(46.0F);
		this.increaseLuck.setX(635.0F);
		this.increaseLuck.setY(100.0F);

		this.increaseLuck.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				if (Assets.prefs.getInteger("skillPoints") - 1 >= 0) {
					Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints") - 1);
					Assets.prefs.putInteger("luckSkillPoints", Assets.prefs.getInteger("luckSkillPoints") + 1);
					
					CharacterScreen.this.addedLuckPoints = CharacterScreen.this.addedLuckPoints + 1;

					Assets.prefs.flush();
				}
			}
		});
		// Hidden until the skill view opens. drawSkillPoints decides their visibility from then
		// on.
		this.increaseDamage.setVisible(false);
		this.increaseLuck.setVisible(false);
		this.increasePointGain.setVisible(false);
		this.increaseSpeed.setVisible(false);

		this.stage.addActor(this.increaseDamage);
		this.stage.addActor(this.increaseLuck);
		this.stage.addActor(this.increasePointGain);
		this.stage.addActor(this.increaseSpeed);
		
		// Refund buttons mirror the spend buttons at x 335 on the same rows.
		this.decreaseDamage = new Button(arrowLeftStyle);
		this.decreaseDamage.setWidth(46.0F);
		this.decreaseDamage.setHeight(46.0F);
		this.decreaseDamage.setX(335.0F);
		this.decreaseDamage.setY(265.0F);

		this.decreaseDamage.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// The condition passes for any pool of -1 or more. The button is only visible
				// while addedDamagePoints is positive, so that visibility is what limits refunds.
				if (Assets.prefs.getInteger("skillPoints") + 1 >= 0) {
					Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints") + 1);
					Assets.prefs.putInteger("damageSkillPoints", Assets.prefs.getInteger("damageSkillPoints") - 1);
					
					// Keeps the counter equal to the points still refundable.
					CharacterScreen.this.addedDamagePoints = CharacterScreen.this.addedDamagePoints - 1;

					Assets.prefs.flush();
				}
			}
		});
		this.decreasePointGain = new Button(arrowLeftStyle);
		this.decreasePointGain.setWidth(46.0F);
		this.decreasePointGain.setHeight(46.0F);
		this.decreasePointGain.setX(335.0F);
		this.decreasePointGain.setY(210.0F);

		this.decreasePointGain.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Same rule as decreaseDamage, for point gain.
				if (Assets.prefs.getInteger("skillPoints") + 1 >= 0) {
					Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints") + 1);
					Assets.prefs.putInteger("pointGainSkillPoints", Assets.prefs.getInteger("pointGainSkillPoints") - 1);
					
					CharacterScreen.this.addedPointGainPoints = CharacterScreen.this.addedPointGainPoints - 1;

					Assets.prefs.flush();
				}
			}
		});
		this.decreaseSpeed = new Button(arrowLeftStyle);
		this.decreaseSpeed.setWidth(46.0F);
		this.decreaseSpeed.setHeight(46.0F);
		this.decreaseSpeed.setX(335.0F);
		this.decreaseSpeed.setY(156.0F);

		this.decreaseSpeed.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Same rule as decreaseDamage, for speed.
				if (Assets.prefs.getInteger("skillPoints") + 1 >= 0) {
					Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints") + 1);
					Assets.prefs.putInteger("speedSkillPoints", Assets.prefs.getInteger("speedSkillPoints") - 1);
					
					CharacterScreen.this.addedSpeedPoints = CharacterScreen.this.addedSpeedPoints - 1;

					Assets.prefs.flush();
				}
			}
		});
		this.decreaseLuck = new Button(arrowLeftStyle);
		this.decreaseLuck.setWidth(46.0F);
		this.decreaseLuck.setHeight(46.0F);
		this.decreaseLuck.setX(335.0F);
		this.decreaseLuck.setY(100.0F);

		this.decreaseLuck.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Same rule as decreaseDamage, for luck.
				if (Assets.prefs.getInteger("skillPoints") + 1 >= 0) {
					Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints") + 1);
					Assets.prefs.putInteger("luckSkillPoints", Assets.prefs.getInteger("luckSkillPoints") - 1);
					
					CharacterScreen.this.addedLuckPoints = CharacterScreen.this.addedLuckPoints - 1;

					Assets.prefs.flush();
				}
			}
		});
		this.decreaseDamage.setVisible(false);
		this.decreaseLuck.setVisible(false);
		this.decreasePointGain.setVisible(false);
		this.decreaseSpeed.setVisible(false);

		this.stage.addActor(this.decreaseDamage);
		this.stage.addActor(this.decreaseLuck);
		this.stage.addActor(this.decreasePointGain);
		this.stage.addActor(this.decreaseSpeed);
		
		// The field uses the shared Assets.white font, not the white font this screen loads and
		// disposes.
		TextField.TextFieldStyle txtStyle = new TextField.TextFieldStyle();
		txtStyle.fontColor = Color.WHITE;
		txtStyle.background = this.skin.getDrawable("buttonpressed");
		txtStyle.font = Assets.white;

		this.textfield = new TextField(this.playerName, txtStyle);
		this.textfield.setMessageText("");
		this.textfield.setWidth(290.0F);
		this.textfield.setHeight(50.0F);
		this.textfield.setX(40.0F);
		this.textfield.setY(275.0F);
		// Input stops at 15 characters, which bounds the name later saved to the preferences.
		this.textfield.setMaxLength(15);
		this.textfield.setVisible(true);
		this.textfield.setTextFieldListener(new TextField.TextFieldListener() {
			public void keyTyped(TextField textField, char key) {
				// Enter does not end editing by itself. It only hides the on-screen keyboard.
				if (key == '\n') {
					textField.getOnscreenKeyboard().show(false);
				}
			}
		});
		this.stage.addActor(this.textfield);
		
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.up = this.skin.getDrawable("gamemodeButton");
		style.down = this.skin.getDrawable("gamemodeButtonPressed");
		style.font = this.white;

		// A 250x120 slot grid with columns at x 22, 275 and 527 and rows at y 300 and 177. The
		// skin drawing in drawPlayerSkins is placed over these boxes.
		this.actionButton1 = new TextButton("", style);
		this.actionButton1.setWidth(250.0F);
		this.actionButton1.setHeight(120.0F);
		this.actionButton1.setX(22.0F);
		this.actionButton1.setY(300.0F);
		this.actionButton1.setVisible(false);
		this.actionButton1.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Equips the skin under this slot only in the player view. On page 1 this is
				// sorted index 0.
				if (CharacterScreen.this.drawPlayerCustomization) sortedPlayerSkinList.get((6 * pageNumber + 1) - 6 - 1).equipSkin();
			}
		});
		this.actionButton2 = new TextButton("", style);
		this.actionButton2.setWidth(250.0F);
		this.actionButton2.setHeight(120.0F);
		this.actionButton2.setX(275.0F);
		this.actionButton2.setY(300.0F);
		this.actionButton2.setVisible(false);
		this.actionButton2.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Page 1 maps this slot to sorted index 1.
				if (CharacterScreen.this.drawPlayerCustomization) sortedPlayerSkinList.get((6 * pageNumber + 2) - 6 - 1).equipSkin();
			}
		});
		this.actionButton3 = new TextButton("", style);
		this.actionButton3.setWidth(250.0F);
		this.actionButton3.setHeight(120.0F);
		this.actionButton3.setX(527.0F);
		this.actionButton3.setY(300.0F);
		this.actionButton3.setVisible(false);
		this.actionButton3.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Page 1 maps this slot to sorted index 2.
				if (CharacterScreen.this.drawPlayerCustomization) sortedPlayerSkinList.get((6 * pageNumber + 3) - 6 - 1).equipSkin();
			}
		});
		this.actionButton4 = new TextButton("", style);
		this.actionButton4.setWidth(250.0F);
		this.actionButton4.setHeight(120.0F);
		this.actionButton4.setX(22.0F);
		this.actionButton4.setY(177.0F);
		this.actionButton4.setVisible(false);
		this.actionButton4.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Page 1 maps this slot to sorted index 3.
				if (CharacterScreen.this.drawPlayerCustomization) sortedPlayerSkinList.get((6 * pageNumber + 4) - 6 - 1).equipSkin();
			}
		});
		this.actionButton5 = new TextButton("", style);
		this.actionButton5.setWidth(250.0F);
		this.actionButton5.setHeight(120.0F);
		this.actionButton5.setX(275.0F);
		this.actionButton5.setY(177.0F);
		this.actionButton5.setVisible(false);
		this.actionButton5.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Page 1 maps this slot to sorted index 4.
				if (CharacterScreen.this.drawPlayerCustomization) sortedPlayerSkinList.get((6 * pageNumber + 5) - 6 - 1).equipSkin();
			}
		});
		this.actionButton6 = new TextButton("", style);
		this.actionButton6.setWidth(250.0F);
		this.actionButton6.setHeight(120.0F);
		this.actionButton6.setX(527.0F);
		this.actionButton6.setY(177.0F);
		this.actionButton6.setVisible(false);
		this.actionButton6.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Page 1 maps this slot to sorted index 5.
				if (CharacterScreen.this.drawPlayerCustomization) sortedPlayerSkinList.get((6 * pageNumber + 6) - 6 - 1).equipSkin();
			}
		});
		
		this.stage.addActor(this.actionButton1);
		this.stage.addActor(this.actionButton2);
		this.stage.addActor(this.actionButton3);
		this.stage.addActor(this.actionButton4);
		this.stage.addActor(this.actionButton5);
		this.stage.addActor(this.actionButton6);

		// Page arrows sit in the bottom corners, clear of the Back button in the middle.
		this.arrowLeftButton = new Button(arrowLeftStyle);
		this.arrowLeftButton.setWidth(64.0F);
		this.arrowLeftButton.setHeight(64.0F);
		this.arrowLeftButton.setX(1.0F);
		this.arrowLeftButton.setY(5.0F);
		this.arrowLeftButton.setVisible(false);
		this.arrowLeftButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Never goes below page 1. On page 1 the page stays the same, and the slots are
				// re-laid out anyway.
				if (pageNumber - 1 > 0) pageNumber = pageNumber - 1;
				CharacterScreen.this.arrangeActionButtons(unlockedPlayerSkins);
				
				if (drawPlayerCustomization) {
					// Shows the right arrow when the next page's first position exists. With 13
					// skins, page 2 gives 2*6+1 = 13 ≤ 13, so it shows; page 3 gives 19, so it
					// hides.
					if ((pageNumber * 6 + 1) <= unlockedPlayerSkins) {
						arrowRightButton.setVisible(true);
					} else {
						arrowRightButton.setVisible(false);
					}
					if (pageNumber != 1) {
						arrowLeftButton.setVisible(true);
					} else {
						arrowLeftButton.setVisible(false);
					}
				}
			}
		});
		
		this.arrowRightButton = new Button(arrowRightStyle);
		this.arrowRightButton.setWidth(64.0F);
		this.arrowRightButton.setHeight(64.0F);
		this.arrowRightButton.setX(735.0F);
		this.arrowRightButton.setY(5.0F);
		this.arrowRightButton.setVisible(false);
		this.arrowRightButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				// Increments without a bound check. The arrow is hidden once no further page
				// exists, so this cannot be reached past the last page.
				pageNumber = pageNumber + 1;
				CharacterScreen.this.arrangeActionButtons(unlockedPlayerSkins);
				
				if (drawPlayerCustomization) {
					if ((pageNumber * 6 + 1) <= unlockedPlayerSkins) {
						arrowRightButton.setVisible(true);
					} else {
						arrowRightButton.setVisible(false);
					}
					if (pageNumber != 1) {
						arrowLeftButton.setVisible(true);
					} else {
						arrowLeftButton.setVisible(false);
					}
				}
			}
		});
		
		this.stage.addActor(arrowLeftButton);
		this.stage.addActor(arrowRightButton);
	}
	
	/**
	 * Shows slot k when its one-based position 6*(p-1)+k is within checkNumber, and hides it
	 * otherwise. drawPlayerSkins relies on this to avoid reading past the list.
	 */
	public void arrangeActionButtons(int checkNumber) {
		// With 8 unlocked skins on page 2, slot 1 is position 7 and slot 2 is position 8, so both
		// show. Slots 3 to 6 are positions 9 to 12, so they hide.
		if (((pageNumber * 6 + 1) - 6) <= checkNumber) {
			actionButton1.setVisible(true);
		} else {
			actionButton1.setVisible(false);
		}
		if (((pageNumber * 6 + 2) - 6) <= checkNumber) {
			actionButton2.setVisible(true);
		} else {
			actionButton2.setVisible(false);
		}
		if (((pageNumber * 6 + 3) - 6) <= checkNumber) {
			actionButton3.setVisible(true);
		} else {
			actionButton3.setVisible(false);
		}
		if (((pageNumber * 6 + 4) - 6) <= checkNumber) {
			actionButton4.setVisible(true);
		} else {
			actionButton4.setVisible(false);
		}
		if (((pageNumber * 6 + 5) - 6) <= checkNumber) {
			actionButton5.setVisible(true);
		} else {
			actionButton5.setVisible(false);
		}
		if (((pageNumber * 6 + 6) - 6) <= checkNumber) {
			actionButton6.setVisible(true);
		} else {
			actionButton6.setVisible(false);
		}
	}
	
	/**
	 * Keeps this rule: unspent points plus the four skill totals equal playerLevel - 1, one point
	 * per level above the first. It changes only the unspent pool and leaves the skill totals as
	 * they are.
	 */
	public void doSkillPointsFixCheck() {
		if (Assets.prefs.getInteger("skillPoints") + Assets.prefs.getInteger("damageSkillPoints") + Assets.prefs.getInteger("pointGainSkillPoints") + Assets.prefs.getInteger("speedSkillPoints") + Assets.prefs.getInteger("luckSkillPoints") != Assets.prefs.getInteger("playerLevel", 1) - 1) {
			// Example: at level 6 the budget is 5. With 1 unspent, 2 in damage and 0 elsewhere,
			// the difference is 2, so skillPoints becomes 3. If the skills already hold more than
			// the budget, the difference is negative and skillPoints can drop below zero.
			int difference = (Assets.prefs.getInteger("playerLevel", 1) - 1) - Assets.prefs.getInteger("skillPoints") - Assets.prefs.getInteger("damageSkillPoints") - Assets.prefs.getInteger("pointGainSkillPoints") - Assets.prefs.getInteger("speedSkillPoints") - Assets.prefs.getInteger("luckSkillPoints");
			Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints") + difference);
			Assets.prefs.flush();
		}
	}

	/**
	 * The true argument recenters the camera at 400,240 after each resize.
	 */
	public void resize(int width, int height) {
		this.stage.getViewport().update(width, height, true);
	}

	public void pause() {
	}

	public void resume() {
	}

	/**
	 * Releases nothing. Switching to MainMenu leaves this screen's resources alive until dispose
	 * is called.
	 */
	public void hide() {
	}
	
	/**
	 * Frees only what the constructor and show created. Shared Assets fonts and textures are left
	 * alone.
	 */
	public void dispose() {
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
