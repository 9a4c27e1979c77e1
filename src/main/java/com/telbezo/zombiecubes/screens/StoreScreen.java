/*
 * Runs an in-game store screen: a top menu leads to a paged grid of locked player skins bought
 * with points kept in Assets.prefs, a donation page, and a yes/no prompt before points are spent.
 * Button listeners built in show flip a set of boolean menu flags and button visibilities, and
 * render reads those flags every frame to choose what text and sprites to draw over the stage. The
 * grid shows six skins per page from sortedPlayerSkinList; arrangeActionButtons decides which slot
 * buttons and arrows are visible for pageNumber, and drawPlayerSkins draws a slot only while its
 * button is visible. A purchase goes slot button, then confirmation, then tryBuy, which unlocks
 * the skin, deducts and flushes the points and rebuilds the list through sortLists. show must run
 * before render or resize, because it creates the stage.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.PlayerSkin;
import com.telbezo.zombiecubes.ZombieCubes;

/**
 * Keeps the game object so the back paths can swap this screen for a new MainMenu.
 */
public class StoreScreen implements Screen {

	/**
	 * Created in show rather than the constructor; render and resize use it, so they depend on
	 * show having run first.
	 */
	Stage stage;
	OrthographicCamera camera;
	/**
	 * Reused to measure each string before drawing it, so text can be centred or right-aligned;
	 * the width depends on the font's scale at the moment of measuring.
	 */
	private GlyphLayout glyphLayout = new GlyphLayout();
	/**
	 * Nothing in this class sets it to false, so the scrolling backgrounds are drawn on every
	 * frame.
	 */
	private boolean renderMainMenuBackgrounds = true;

	ZombieCubes zombieCubes;
	SpriteBatch batch;
	TextureAtlas atlas;
	Skin skin;
	
	BitmapFont white;
	/**
	 * Smaller font taken from Assets for the donation text; this screen does not dispose it.
	 */
	BitmapFont whiteUpgradeName;
	
	/**
	 * Menu state read by render: the first three pick the sub-menu, while drawConfirmationScreen
	 * overlays the purchase prompt and leaves drawPlayerSkinsMenu set underneath.
	 */
	private boolean drawPlayerSkinsMenu, drawWeaponSkinsMenu, drawDonateForZCPoints, drawConfirmationScreen;
	/**
	 * Set by a slot button when the player can afford that skin, read by the confirmation drawing
	 * and by tryBuy, and cleared after a successful purchase.
	 */
	private PlayerSkin selectedPlayerSkin;
	/**
	 * Locked skins in ascending cost; the entry for slot k on page p sits at index (p - 1) * 6 + k
	 * - 1.
	 */
	private Array<PlayerSkin> sortedPlayerSkinList = new Array<PlayerSkin>();
	/**
	 * One-based page of the skin grid; the left arrow never takes it below 1.
	 */
	private int pageNumber = 1;
	/**
	 * Time in milliseconds of the last refused purchase; the points counter is drawn red for 500
	 * ms after it. Starting at 0 keeps the counter green until a refusal happens.
	 */
	private long redZCPointsTimer;
	/**
	 * Guards dispose so a second call does not release the resources twice.
	 */
	private boolean disposed;

	private Button playerSkinButton, weaponSkinButton;
	private TextButton donateButton, donate1Button, donate2Button, donate3Button;
	private Button arrowLeftButton, arrowRightButton;
	private TextButton confirmButton, disconfirmButton;
	private TextButton backButton;

	/**
	 * Top row of the grid, slots 1 to 3 of the current page, left to right.
	 */
	private Button actionButton1;
	private Button actionButton2;
	private Button actionButton3;

	/**
	 * Bottom row of the grid, slots 4 to 6 of the current page, left to right.
	 */
	private Button actionButton4;
	private Button actionButton5;
	private Button actionButton6;

	/**
	 * Loads the resources this screen owns (batch, atlas, skin, font) and builds the skin list
	 * once; the stage and buttons wait until show.
	 */
	public StoreScreen(ZombieCubes zombieCubes) {
		this.zombieCubes = zombieCubes;

		batch = new SpriteBatch();
		atlas = new TextureAtlas("data/Misc/buttons.atlas");
		skin = new Skin();
		// Registers every atlas region in the skin so the button styles in show can look drawables
		// up by name.
		skin.addRegions(atlas);
		white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);

		whiteUpgradeName = Assets.whiteUpgradeName;

		// Must run after Assets.playerSkinList is filled, since it copies from that list.
		sortLists();
	}

	// collects the locked player skins, sorted by lowest zcpoints cost
	public void sortLists() {
		// Works on a copy so entries can be removed without touching the shared Assets list.
		Array<PlayerSkin> unsortedPlayerSkinList = new Array<PlayerSkin>();
		for (int i = 0; i < Assets.playerSkinList.size; i++) {
			unsortedPlayerSkinList.add(Assets.playerSkinList.get(i));
		}

		// Sentinel larger than any expected cost, so the first skin scanned always becomes the
		// current lowest.
		int zcPointsLowest = 999999999;
		PlayerSkin currentLowest = null;
		for (int i = 0; i < unsortedPlayerSkinList.size; i++) {
			for (int j = 0; j < unsortedPlayerSkinList.size; j++) {
				// A strict comparison keeps the first skin in list order when several share the
				// lowest cost.
				if (unsortedPlayerSkinList.get(j).getZombieCubePointsCost() < zcPointsLowest) {
					zcPointsLowest = unsortedPlayerSkinList.get(j).getZombieCubePointsCost();
					currentLowest = unsortedPlayerSkinList.get(j);
				}
			}
			// Unlocked skins are still picked and removed so the scan moves past them, but only
			// locked ones enter the sorted list.
			if (!currentLowest.isUnlocked()) {
				sortedPlayerSkinList.add(currentLowest);
			}
			// Reset so the next pass finds the lowest of what remains.
			zcPointsLowest = 999999999;
			for (int j = 0; j < unsortedPlayerSkinList.size; j++) {
				// Removes the skin just picked; i-- cancels the loop increment, so i stays 0 and
				// the outer loop repeats until the copy is empty. Example: costs 300, 100, 200
				// with the 100 skin unlocked give passes picking 100 (skipped), 200, then 300, so
				// the result is [200, 300].
				if (unsortedPlayerSkinList.get(j).equals(currentLowest)) {
					unsortedPlayerSkinList.removeIndex(j);
					i--;
					break;
				}
			}
		}
	}

	@Override
	public void render(float delta) {
		// Clears to black before anything is drawn this frame.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Move background pictures to the left
		if (renderMainMenuBackgrounds) {
			// Scrolls each background one unit left per frame; the step ignores delta, so the
			// speed follows the frame rate.
			Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture1Class.getX() - 1);
			Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture2Class.getX() - 1);
			Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture3Class.getX() - 1);
			Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture4Class.getX() - 1);

			// draw the mainmenu backgrounds
			batch.begin();
			// Drawn before the stage so the buttons and text land on top of the backgrounds.
			batch.draw(Assets.randomMainMenuPic1, Assets.mainMenuPicture1Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic2, Assets.mainMenuPicture2Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic3, Assets.mainMenuPicture3Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic4, Assets.mainMenuPicture4Class.getX(), 0);
			batch.end();

			// when bg image is off-screen, move it to the right of the previous image
			if (Assets.mainMenuPicture1Class.getX() < -800) {
				Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class.getX() + 800);
			}
			if (Assets.mainMenuPicture2Class.getX() < -800) {
				Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class.getX() + 800);
			}
			if (Assets.mainMenuPicture3Class.getX() < -800) {
				Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class.getX() + 800);
			}
			if (Assets.mainMenuPicture4Class.getX() < -800) {
				Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class.getX() + 800);
			}
		}

		// The stage shares batch and sets its projection from the 800 by 480 camera, so the text
		// drawn after this uses the same virtual coordinates and sits over the buttons.
		stage.act(delta);
		stage.draw();
		batch.begin();

		// Measured first so the title is centred: x = 400 - width / 2.
		glyphLayout.setText(white, "Zombie Cubes Store");
		white.draw(batch, "Zombie Cubes Store", 400 - (glyphLayout.width / 2), 480);

		// Top level only: labels drawn over the two large menu buttons.
		if (!drawPlayerSkinsMenu && !drawWeaponSkinsMenu && !drawDonateForZCPoints) {
			white.draw(batch, "Player Skins", 125, 400);

			white.draw(batch, "More stuff", 472, 350);
			white.draw(batch, "coming later!", 458, 320);

			// draw the player hands and skin
			batch.draw(Assets.playerHand, 122, 226, 0, 0, 32, 32, 3, 3, 0);
			batch.draw(Assets.playerHand, 232, 226, 0, 0, 32, 32, 3, 3, 0);
			batch.draw(Assets.player1, 176, 226, 0, 0, 32, 32, 3, 3, 0);
		}
		
		else if (drawDonateForZCPoints) {
			// Fixed x offsets roughly centre each line of the smaller font, since these lines are
			// not measured.
			whiteUpgradeName.draw(batch, "Buying ZC Points should be seen as a way to donate for the", 50, 190);
			whiteUpgradeName.draw(batch, "developement of the game, and not some cheap IAP there to", 48, 170);
			whiteUpgradeName.draw(batch, "rip you off. All purchasable things only affect cosmetic stuff.", 38, 150);
			whiteUpgradeName.draw(batch, "ZC Points can also be earned through regular play.", 90, 130);
			
			// Labels for the three donation buttons at x 35, 300 and 570.
			white.draw(batch, "Points", 86, 340);
			white.draw(batch, "Points", 355, 340);
			white.draw(batch, "Points", 625, 340);
		}
		

		// The else-if below means the skin grid is not drawn while the prompt is showing.
		if (drawConfirmationScreen) {
			// Overlay covering most of the screen behind the prompt; its 100 to 465 band leaves
			// the bottom row with the Yes and No buttons uncovered.
			batch.draw(Assets.menuOverlay, 0, 100, 800, 365);
			white.draw(batch, "Are you sure you want to spend your", 100, 400);
			white.draw(batch, "hard earned ZC Points on this skin?", 115, 370);
			if (selectedPlayerSkin != null) {
				
				// draw player hands
				batch.draw(Assets.playerHand, 298, 200, 0, 0, 32, 32, 3, 3, 0);
				batch.draw(Assets.playerHand, 408, 200, 0, 0, 32, 32, 3, 3, 0);
				
				// draw player with selected skin
				batch.draw(selectedPlayerSkin.getPlayer1Skin(), 352, 200, 0, 0, 32, 32, 3, 3, 0);
				// The name is yellow and the cost gray; the font is reset to white afterwards
				// because every other string shares it.
				white.setColor(Color.YELLOW);
				glyphLayout.setText(white, selectedPlayerSkin.getPlayerSkinName());
				white.draw(batch, selectedPlayerSkin.getPlayerSkinName(), 400 - (glyphLayout.width / 2), 205);

				white.setColor(Color.GRAY);
				glyphLayout.setText(white, "Cost: " + selectedPlayerSkin.getZombieCubePointsCost());
				white.draw(batch, "Cost: " + selectedPlayerSkin.getZombieCubePointsCost(), 400 - (glyphLayout.width / 2), 170);
				white.setColor(Color.WHITE);

			}
		}

		else if (drawPlayerSkinsMenu) {
			drawPlayerSkins();

		}

		// Flashes the points counter red for half a second after a refused purchase.
		if (System.currentTimeMillis() - redZCPointsTimer <= 500) {
			white.setColor(Color.RED);
		}

		else {
			white.setColor(Color.GREEN);
		}
		// Points are read from prefs each frame, so a purchase shows up on the next frame.
		glyphLayout.setText(white, "Zombie Cubes Points: " + Assets.prefs.getInteger("zombieCubesPoints", 0));
		white.draw(batch, "Zombie Cubes Points: " + Assets.prefs.getInteger("zombieCubesPoints", 0), 400 - (glyphLayout.width / 2), 111);
		white.setColor(Color.WHITE);

		batch.end();

		// The device back key leaves the store from any sub-state, unlike the on-screen back
		// button, which steps back one level.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			zombieCubes.setScreen(new MainMenu(zombieCubes));
		}
	}
	
	/**
	 * Draws the six grid slots for pageNumber; each slot checks its action button's visibility,
	 * which arrangeActionButtons sets only when that slot has a list entry, so the list index
	 * stays in range.
	 */
	public void drawPlayerSkins() {
		// With no locked skins, arrangeActionButtons hides every slot and only this message shows.
		if (sortedPlayerSkinList.size == 0) {
			white.draw(batch, "You have bought all the player skins", 100, 400);
			white.draw(batch, "that are available for now.", 190, 370);
			white.draw(batch, "Come back later for more!", 195, 300);
		}

		// Draw upper left option
		if (actionButton1.isVisible()) {
			// The index works out to (pageNumber - 1) * 6 + 0; page 2 gives 6, the seventh locked
			// skin.
			batch.draw(sortedPlayerSkinList.get((pageNumber * 6) + 1 - 6 - 1).getPlayer1Skin(), 112, 310, 0, 0, 32, 32, 2, 2, 0);
			// Hands at scale 2 flank the skin on both sides; the same layout repeats in each
			// column at x 76, 330 and 584.
			batch.draw(Assets.playerHand, 76, 310, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 150, 310, 0, 0, 32, 32, 2, 2, 0);
			glyphLayout.setText(white, sortedPlayerSkinList.get((pageNumber * 6) + 1 - 6 - 1).getPlayerSkinName());

			// Name centred on the column at x 150; the other columns centre on 402 and 653.
			white.draw(batch, sortedPlayerSkinList.get((pageNumber * 6) + 1 - 6 - 1).getPlayerSkinName(), 150 - (glyphLayout.width / 2), 420);

			// Scale is set before measuring so the width used for alignment matches the half-size
			// text.
			white.getData().setScale(0.5f);
			white.setColor(Color.GREEN);
			glyphLayout.setText(white, "" + sortedPlayerSkinList.get((pageNumber * 6) + 1 - 6 - 1).getZombieCubePointsCost());
			// Right-aligns the cost so it ends at x 269, whatever its number of digits.
			white.draw(batch, "" + sortedPlayerSkinList.get((pageNumber * 6) + 1 - 6 - 1).getZombieCubePointsCost(), 269 - glyphLayout.width, 322);
			white.setColor(Color.WHITE);
			// Restores scale and colour because the same font draws all later text.
			white.getData().setScale(1f);
		}

		// Draw upper middle option
		if (actionButton2.isVisible()) {
			// Same layout as slot 1, using index offset 1 and column centre 402.
			batch.draw(sortedPlayerSkinList.get((pageNumber * 6) + 2 - 6 - 1).getPlayer1Skin(), 366, 310, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 330, 310, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 404, 310, 0, 0, 32, 32, 2, 2, 0);
			glyphLayout.setText(white, sortedPlayerSkinList.get((pageNumber * 6) + 2 - 6 - 1).getPlayerSkinName());
			white.draw(batch, sortedPlayerSkinList.get((pageNumber * 6) + 2 - 6 - 1).getPlayerSkinName(), 402 - (glyphLayout.width / 2), 420);

			white.getData().setScale(0.5f);
			white.setColor(Color.GREEN);
			glyphLayout.setText(white, "" + sortedPlayerSkinList.get((pageNumber * 6) + 2 - 6 - 1).getZombieCubePointsCost());
			white.draw(batch, "" + sortedPlayerSkinList.get((pageNumber * 6) + 2 - 6 - 1).getZombieCubePointsCost(), 522 - glyphLayout.width, 322);
			white.setColor(Color.WHITE);
			white.getData().setScale(1f);
		}

		// Draw upper right option
		if (actionButton3.isVisible()) {
			// Same layout as slot 1, using index offset 2 and column centre 653.
			batch.draw(sortedPlayerSkinList.get((pageNumber * 6) + 3 - 6 - 1).getPlayer1Skin(), 620, 310, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 584, 310, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 658, 310, 0, 0, 32, 32, 2, 2, 0);
			glyphLayout.setText(white, sortedPlayerSkinList.get((pageNumber * 6) + 3 - 6 - 1).getPlayerSkinName());

			white.draw(batch, sortedPlayerSkinList.get((pageNumber * 6) + 3 - 6 - 1).getPlayerSkinName(), 653 - (glyphLayout.width / 2), 420);

			white.getData().setScale(0.5f);
			white.setColor(Color.GREEN);
			glyphLayout.setText(white, "" + sortedPlayerSkinList.get((pageNumber * 6) + 3 - 6 - 1).getZombieCubePointsCost());
			white.draw(batch, "" + sortedPlayerSkinList.get((pageNumber * 6) + 3 - 6 - 1).getZombieCubePointsCost(), 774 - glyphLayout.width, 322);
			white.setColor(Color.WHITE);
			white.getData().setScale(1f);
		}

		// Draw lower left option
		if (actionButton4.isVisible()) {
			// draw player with skin
			batch.draw(sortedPlayerSkinList.get((pageNumber * 6) + 4 - 6 - 1).getPlayer1Skin(), 112, 187, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 76, 187, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 150, 187, 0, 0, 32, 32, 2, 2, 0);

			// draw player skin name
			glyphLayout.setText(white, sortedPlayerSkinList.get((pageNumber * 6) + 4 - 6 - 1).getPlayerSkinName());
			// The lower row repeats the upper row 123 units lower: sprites at 187 instead of 310
			// and names at 297 instead of 420.
			white.draw(batch, sortedPlayerSkinList.get((pageNumber * 6) + 4 - 6 - 1).getPlayerSkinName(), 150 - (glyphLayout.width / 2), 297);

			// cost
			white.getData().setScale(0.5f);
			white.setColor(Color.GREEN);
			glyphLayout.setText(white, "" + sortedPlayerSkinList.get((pageNumber * 6) + 4 - 6 - 1).getZombieCubePointsCost());
			// Cost right-aligned to 269 again, at the lower row's height of 198.
			white.draw(batch, "" + sortedPlayerSkinList.get((pageNumber * 6) + 4 - 6 - 1).getZombieCubePointsCost(), 269 - glyphLayout.width, 198);
			white.setColor(Color.WHITE);
			white.getData().setScale(1f);
		}

		// Draw lower middle option
		if (actionButton5.isVisible()) {
			// draw player with skin
			batch.draw(sortedPlayerSkinList.get((pageNumber * 6) + 5 - 6 - 1).getPlayer1Skin(), 366, 187, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 330, 187, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 404, 187, 0, 0, 32, 32, 2, 2, 0);

			// draw player skin name
			glyphLayout.setText(white, sortedPlayerSkinList.get((pageNumber * 6) + 5 - 6 - 1).getPlayerSkinName());
			white.draw(batch, sortedPlayerSkinList.get((pageNumber * 6) + 5 - 6 - 1).getPlayerSkinName(), 402 - (glyphLayout.width / 2), 297);

			// cost
			white.getData().setScale(0.5f);
			white.setColor(Color.GREEN);
			glyphLayout.setText(white, "" + sortedPlayerSkinList.get((pageNumber * 6) + 5 - 6 - 1).getZombieCubePointsCost());
			// Slot 5 uses index offset 4 and right-aligns its cost to 522.
			white.draw(batch, "" + sortedPlayerSkinList.get((pageNumber * 6) + 5 - 6 - 1).getZombieCubePointsCost(), 522 - glyphLayout.width, 198);
			white.setColor(Color.WHITE);
			white.getData().setScale(1f);
		}

		// Draw lower right option
		if (actionButton6.isVisible()) {
			// draw player with skin
			batch.draw(sortedPlayerSkinList.get((pageNumber * 6) + 6 - 6 - 1).getPlayer1Skin(), 620, 187, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 584, 187, 0, 0, 32, 32, 2, 2, 0);
			batch.draw(Assets.playerHand, 658, 187, 0, 0, 32, 32, 2, 2, 0);

			// draw player skin name
			glyphLayout.setText(white, sortedPlayerSkinList.get((pageNumber * 6) + 6 - 6 - 1).getPlayerSkinName());
			white.draw(batch, sortedPlayerSkinList.get((pageNumber * 6) + 6 - 6 - 1).getPlayerSkinName(), 653 - (glyphLayout.width / 2), 297);

			// cost
			white.getData().setScale(0.5f);
			white.setColor(Color.GREEN);
			glyphLayout.setText(white, "" + sortedPlayerSkinList.get((pageNumber * 6) + 6 - 6 - 1).getZombieCubePointsCost());
			// Slot 6 uses index offset 5, the last entry of the page, and right-aligns its cost to
			// 774.
			white.draw(batch, "" + sortedPlayerSkinList.get((pageNumber * 6) + 6 - 6 - 1).getZombieCubePointsCost(), 774 - glyphLayout.width, 198);
			white.setColor(Color.WHITE);
			white.getData().setScale(1f);
		}
	}

	@Override
	public void show() {
		// Centring the camera on 400, 240 makes the visible area run from 0 to 800 across and 0 to
		// 480 up.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);

		// Stretches the fixed 800 by 480 area to the window, so all hard-coded positions keep
		// their relative places on any screen.
		Viewport viewport = new StretchViewport(800, 480);
		viewport.setCamera(camera);

		// Shares batch with the stage, so render switches between them with begin and end.
		stage = new Stage(viewport, batch);

		stage.clear();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		// Routes touches to the stage so the button listeners below receive them.
		Gdx.input.setInputProcessor(stage);

		// Plain button style for Back, Donate, Yes and No; the larger panels use style below.
		TextButtonStyle originalStyle = new TextButtonStyle();
		originalStyle.up = skin.getDrawable("button");
		originalStyle.down = skin.getDrawable("buttonpressed");
		originalStyle.font = white;

		// Centred horizontally; y works out to 240 - 30 - 200 = 10, along the bottom edge.
		backButton = new TextButton("Back", originalStyle);
		backButton.setWidth(300);
		backButton.setHeight(60);
		backButton.setX(400 - (backButton.getWidth() / 2));
		backButton.setY((240 - (backButton.getHeight() / 2)) - 200);
		// Returning true from touchDown is what makes scene2d send the matching touchUp to this
		// listener; every button below relies on the same pattern.
		backButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			// Steps back one level: any open sub-menu closes to the top level, and only from the
			// top level does it leave the screen. The listeners use buttons assigned further down
			// in show, which is fine because they only run after show returns.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				// pageNumber is left as it is, so reopening the skin menu shows the same page.
				if (drawPlayerSkinsMenu) {
					drawPlayerSkinsMenu = false;
					playerSkinButton.setVisible(true);
					weaponSkinButton.setVisible(true);
					donateButton.setVisible(true);
					
					actionButton1.setVisible(false);
					actionButton2.setVisible(false);
					actionButton3.setVisible(false);
					actionButton4.setVisible(false);
					actionButton5.setVisible(false);
					actionButton6.setVisible(false);

					arrowLeftButton.setVisible(false);
					arrowRightButton.setVisible(false);
				}

				else if (drawWeaponSkinsMenu) {
					drawWeaponSkinsMenu = false;
					playerSkinButton.setVisible(true);
					weaponSkinButton.setVisible(true);
					donateButton.setVisible(true);
					
					actionButton1.setVisible(false);
					actionButton2.setVisible(false);
					actionButton3.setVisible(false);
					actionButton4.setVisible(false);
					actionButton5.setVisible(false);
					actionButton6.setVisible(false);
					
					arrowLeftButton.setVisible(false);
					arrowRightButton.setVisible(false);

				}
				
				else if (drawDonateForZCPoints) {
					drawDonateForZCPoints = false;
					playerSkinButton.setVisible(true);
					weaponSkinButton.setVisible(true);
					donateButton.setVisible(true);
					
					donate1Button.setVisible(false);
					donate2Button.setVisible(false);
					donate3Button.setVisible(false);
				}

				else {
					// Replaces this screen with a new main menu.
					zombieCubes.setScreen(new MainMenu(zombieCubes));
				}
			}

		});

		// Centred; y works out to 240 - 30 - 85 = 125.
		donateButton = new TextButton("Donate for ZC Points", originalStyle);
		donateButton.setWidth(400);
		donateButton.setHeight(60);
		donateButton.setX(400 - (donateButton.getWidth() / 2));
		donateButton.setY((240 - (donateButton.getHeight() / 2)) - 85);
		donateButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				// render switches to the donation text, and the three donation panels take the
				// place of the menu buttons.
				drawDonateForZCPoints = true;
				
				playerSkinButton.setVisible(false);
				weaponSkinButton.setVisible(false);
				donateButton.setVisible(false);
				
				donate1Button.setVisible(true);
				donate2Button.setVisible(true);
				donate3Button.setVisible(true);

			}

		});

		// Large panel style shared by the menu buttons, donation panels and grid slots.
		TextButtonStyle style = new TextButtonStyle();
		style.up = skin.getDrawable("gamemodeButton");
		style.down = skin.getDrawable("gamemodeButtonPressed");
		style.font = white;

		stage.addActor(backButton);
		
		// Left top-level panel; its label and preview are drawn by render at the same position.
		playerSkinButton = new TextButton("", style);
		playerSkinButton.setWidth(250);
		playerSkinButton.setHeight(200);
		playerSkinButton.setX(100);
		playerSkinButton.setY(200);
		playerSkinButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				drawPlayerSkinsMenu = true;
				playerSkinButton.setVisible(false);
				weaponSkinButton.setVisible(false);
				donateButton.setVisible(false);
				
				// if there are more than 6 player skins, draw the next arrow
				arrangeActionButtons(sortedPlayerSkinList.size);
				if (sortedPlayerSkinList.size > 6) {
					arrowRightButton.setVisible(true);
				}
				
			}

		});

		// Right top-level panel, beside the player skin panel.
		weaponSkinButton = new TextButton("", style);
		weaponSkinButton.setWidth(250);
		weaponSkinButton.setHeight(200);
		weaponSkinButton.setX(450);
		weaponSkinButton.setY(200);
		weaponSkinButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				// Sets the weapon menu flag; render has no weapon branch, so only the title and
				// points counter are drawn there.
				drawWeaponSkinsMenu = true;
				playerSkinButton.setVisible(false);
				weaponSkinButton.setVisible(false);
				donateButton.setVisible(false);
				
			}

		});

		stage.addActor(playerSkinButton);
		
		// The first and third donation panels only play the click sound.
		donate1Button = new TextButton("", style);
		donate1Button.setWidth(200);
		donate1Button.setHeight(250);
		donate1Button.setX(35);
		donate1Button.setY(185);
		donate1Button.setVisible(false);
		donate1Button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

			}
			
		});
		
		donate2Button = new TextButton("", style);
		donate2Button.setWidth(200);
		donate2Button.setHeight(250);
		donate2Button.setX(300);
		donate2Button.setY(185);
		donate2Button.setVisible(false);
		donate2Button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				
				// Passes the product identifier to the platform resolver, which handles the
				// purchase outside this screen.
				ZombieCubes.getPlatformResolver().requestPurchase("productID_ZombieCubes5000Points");
			}
			
		});
		
		donate3Button = new TextButton("", style);
		donate3Button.setWidth(200);
		donate3Button.setHeight(250);
		donate3Button.setX(570);
		donate3Button.setY(185);
		donate3Button.setVisible(false);
		donate3Button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

			}
			
		});


		
		// Hidden until the donate button opens the donation page.
		stage.addActor(donate1Button);
		stage.addActor(donate2Button);
		stage.addActor(donate3Button);
		

		// Arrow buttons
		ButtonStyle arrowLeftStyle = new ButtonStyle();
		// Arrow drawables come from the atlas loaded in the constructor.
		arrowLeftStyle.up = skin.getDrawable("arrowLeft");
		arrowLeftStyle.down = skin.getDrawable("arrowLeftPressed");

		ButtonStyle arrowRightStyle = new ButtonStyle();
		arrowRightStyle.up = skin.getDrawable("arrowRight");
		arrowRightStyle.down = skin.getDrawable("arrowRightPressed");

		// Arrows sit in the bottom corners, at x 1 and x 735, each 64 units square.
		arrowLeftButton = new Button(arrowLeftStyle);
		arrowLeftButton.setWidth(64);
		arrowLeftButton.setHeight(64);
		arrowLeftButton.setX(1);
		arrowLeftButton.setY(5);
		arrowLeftButton.setVisible(false);
		arrowLeftButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				// Moves back only while the page would stay at 1 or above.
				if (pageNumber - 1 > 0)
					pageNumber -= 1;
				// arrangeActionButtons already sets both arrows when the list is not empty; the
				// block below sets them again, but only inside the skin menu.
				arrangeActionButtons(sortedPlayerSkinList.size);

				if (drawPlayerSkinsMenu) {
					// The right arrow shows when the next page has a first entry, at index
					// pageNumber * 6. Example: 7 skins on page 1 gives 7 <= 7, shown; on page 2,
					// 13 <= 7, hidden.
					if (((pageNumber * 6) + 1) <= sortedPlayerSkinList.size) {
						arrowRightButton.setVisible(true);
					}
					else {
						arrowRightButton.setVisible(false);
					}

					if (pageNumber != 1) {
						arrowLeftButton.setVisible(true);
					}
					else {
						arrowLeftButton.setVisible(false);
					}
				}

			}

		});

		arrowRightButton = new Button(arrowRightStyle);
		arrowRightButton.setWidth(64);
		arrowRightButton.setHeight(64);
		arrowRightButton.setX(735);
		arrowRightButton.setY(5);
		arrowRightButton.setVisible(false);
		arrowRightButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				// No upper bound is checked here; the arrow is hidden once no further entries
				// exist.
				pageNumber += 1;
				arrangeActionButtons(sortedPlayerSkinList.size);

				if (drawPlayerSkinsMenu) {
					if (((pageNumber * 6) + 1) <= sortedPlayerSkinList.size) {
						arrowRightButton.setVisible(true);
					}
					else {
						arrowRightButton.setVisible(false);
					}

					if (pageNumber != 1) {
						arrowLeftButton.setVisible(true);
					}
					else {
						arrowLeftButton.setVisible(false);
					}
				}

			}

		});

		stage.addActor(arrowLeftButton);
		stage.addActor(arrowRightButton);

		// sub-menu selection buttons
		actionButton1 = new TextButton("", style);
		// Slots form a 3 by 2 grid of 250 by 120 panels: columns at x 22, 275 and 527, rows at y
		// 300 and 177.
		actionButton1.setWidth(250);
		actionButton1.setHeight(120);
		actionButton1.setX(22);
		actionButton1.setY(300);
		actionButton1.setVisible(false);
		actionButton1.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				// Opens the prompt only when the current points cover the cost; tryBuy checks the
				// points again before spending.
				if (drawPlayerSkinsMenu) {
					if (sortedPlayerSkinList.get((pageNumber * 6) + 1 - 6 - 1).getZombieCubePointsCost() <= Assets.prefs.getInteger("zombieCubesPoints", 0)) {

						// Remembers the chosen skin for the prompt and for tryBuy.
						selectedPlayerSkin = sortedPlayerSkinList.get((pageNumber * 6) + 1 - 6 - 1);

						drawConfirmationScreen = true;

						confirmButton.setVisible(true);
						disconfirmButton.setVisible(true);

						// Back is hidden so the menu cannot be left while the prompt is open; Yes
						// and No bring it back.
						backButton.setVisible(false);

						arrowLeftButton.setVisible(false);
						arrowRightButton.setVisible(false);

						// A count of 0 hides all six slots and leaves the arrows as set just
						// above.
						arrangeActionButtons(0);
					}
					else {
						// Refused: starts the red flash on the points counter and plays the buzz.
						redZCPointsTimer = System.currentTimeMillis();
						if (Assets.prefs.getBoolean("sound")) {
							Assets.buzz.play(Assets.buzzVolume);
						}
					}
				}

			}
		});

		actionButton2 = new TextButton("", style);
		actionButton2.setWidth(250);
		actionButton2.setHeight(120);
		actionButton2.setX(275);
		actionButton2.setY(300);
		actionButton2.setVisible(false);
		actionButton2.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				if (drawPlayerSkinsMenu) {
					// Same flow as slot 1 for index offset 1.
					if (sortedPlayerSkinList.get((pageNumber * 6) + 2 - 6 - 1).getZombieCubePointsCost() <= Assets.prefs.getInteger("zombieCubesPoints", 0)) {

						selectedPlayerSkin = sortedPlayerSkinList.get((pageNumber * 6) + 2 - 6 - 1);

						drawConfirmationScreen = true;

						confirmButton.setVisible(true);
						disconfirmButton.setVisible(true);

						arrowLeftButton.setVisible(false);
						arrowRightButton.setVisible(false);

						backButton.setVisible(false);

						arrangeActionButtons(0);

					}
					else {
						redZCPointsTimer = System.currentTimeMillis();
						if (Assets.prefs.getBoolean("sound")) {
							Assets.buzz.play(Assets.buzzVolume);
						}
					}
				}

			}
		});

		actionButton3 = new TextButton("", style);
		actionButton3.setWidth(250);
		actionButton3.setHeight(120);
		actionButton3.setX(527);
		actionButton3.setY(300);
		actionButton3.setVisible(false);
		actionButton3.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				if (drawPlayerSkinsMenu) {
					// Same flow as slot 1 for index offset 2; slots 4 to 6 below use offsets 3 to
					// 5.
					if (sortedPlayerSkinList.get((pageNumber * 6) + 3 - 6 - 1).getZombieCubePointsCost() <= Assets.prefs.getInteger("zombieCubesPoints", 0)) {

						selectedPlayerSkin = sortedPlayerSkinList.get((pageNumber * 6) + 3 - 6 - 1);

						drawConfirmationScreen = true;

						confirmButton.setVisible(true);
						disconfirmButton.setVisible(true);

						arrowLeftButton.setVisible(false);
						arrowRightButton.setVisible(false);

						backButton.setVisible(false);

						arrangeActionButtons(0);

					}
					else {
						redZCPointsTimer = System.currentTimeMillis();
						if (Assets.prefs.getBoolean("sound")) {
							Assets.buzz.play(Assets.buzzVolume);
						}
					}
				}

			}
		});

		actionButton4 = new TextButton("", style);
		actionButton4.setWidth(250);
		actionButton4.setHeight(120);
		actionButton4.setX(22);
		actionButton4.setY(177);
		actionButton4.setVisible(false);
		actionButton4.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				if (drawPlayerSkinsMenu) {
					if (sortedPlayerSkinList.get((pageNumber * 6) + 4 - 6 - 1).getZombieCubePointsCost() <= Assets.prefs.getInteger("zombieCubesPoints", 0)) {

						selectedPlayerSkin = sortedPlayerSkinList.get((pageNumber * 6) + 4 - 6 - 1);

						drawConfirmationScreen = true;

						confirmButton.setVisible(true);
						disconfirmButton.setVisible(true);

						arrowLeftButton.setVisible(false);
						arrowRightButton.setVisible(false);

						backButton.setVisible(false);

						arrangeActionButtons(0);

					}
					else {
						redZCPointsTimer = System.currentTimeMillis();
						if (Assets.prefs.getBoolean("sound")) {
							Assets.buzz.play(Assets.buzzVolume);
						}
					}
				}

			}
		});

		actionButton5 = new TextButton("", style);
		actionButton5.setWidth(250);
		actionButton5.setHeight(120);
		actionButton5.setX(275);
		actionButton5.setY(177);
		actionButton5.setVisible(false);
		actionButton5.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				if (drawPlayerSkinsMenu) {
					if (sortedPlayerSkinList.get((pageNumber * 6) + 5 - 6 - 1).getZombieCubePointsCost() <= Assets.prefs.getInteger("zombieCubesPoints", 0)) {

						selectedPlayerSkin = sortedPlayerSkinList.get((pageNumber * 6) + 5 - 6 - 1);

						drawConfirmationScreen = true;

						confirmButton.setVisible(true);
						disconfirmButton.setVisible(true);

						arrowLeftButton.setVisible(false);
						arrowRightButton.setVisible(false);

						backButton.setVisible(false);

						arrangeActionButtons(0);

					}
					else {
						redZCPointsTimer = System.currentTimeMillis();
						if (Assets.prefs.getBoolean("sound")) {
							Assets.buzz.play(Assets.buzzVolume);
						}
					}
				}

			}
		});

		actionButton6 = new TextButton("", style);
		actionButton6.setWidth(250);
		actionButton6.setHeight(120);
		actionButton6.setX(527);
		actionButton6.setY(177);
		actionButton6.setVisible(false);
		actionButton6.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}

				if (drawPlayerSkinsMenu) {
					if (sortedPlayerSkinList.get((pageNumber * 6) + 6 - 6 - 1).getZombieCubePointsCost() <= Assets.prefs.getInteger("zombieCubesPoints", 0)) {

						selectedPlayerSkin = sortedPlayerSkinList.get((pageNumber * 6) + 6 - 6 - 1);

						drawConfirmationScreen = true;

						confirmButton.setVisible(true);
						disconfirmButton.setVisible(true);

						arrowLeftButton.setVisible(false);
						arrowRightButton.setVisible(false);

						backButton.setVisible(false);

						arrangeActionButtons(0);

					}
					else {
						redZCPointsTimer = System.currentTimeMillis();
						if (Assets.prefs.getBoolean("sound")) {
							Assets.buzz.play(Assets.buzzVolume);
						}
					}
				}

			}
		});

		stage.addActor(actionButton1);
		stage.addActor(actionButton2);
		stage.addActor(actionButton3);

		stage.addActor(actionButton4);
		stage.addActor(actionButton5);
		stage.addActor(actionButton6);

		// Yes confirms, placed at the right of the bottom row; No is placed at the left.
		confirmButton = new TextButton("Yes", originalStyle);
		confirmButton.setWidth(300);
		confirmButton.setHeight(60);
		confirmButton.setX(450);
		confirmButton.setY(10);
		confirmButton.setVisible(false);
		confirmButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// touchUp also fires when the touch is released away from the button, so a release
				// outside it is ignored and nothing is bought.
				if (confirmButton.hit(x, y, true) == null) {
					return;
				}
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				
				// Buys first, then closes the prompt; the slots come back only through tryBuy's
				// rearrangement after a purchase.
				tryBuy();
				
				drawConfirmationScreen = false;
				disconfirmButton.setVisible(false);
				confirmButton.setVisible(false);

				backButton.setVisible(true);
			}
			
		});
		
		// No cancels the prompt without spending.
		disconfirmButton = new TextButton("No", originalStyle);
		disconfirmButton.setWidth(300);
		disconfirmButton.setHeight(60);
		disconfirmButton.setX(50);
		disconfirmButton.setY(10);
		disconfirmButton.setVisible(false);
		disconfirmButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On touch down this needs to be true
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				
				drawConfirmationScreen = false;
				disconfirmButton.setVisible(false);
				confirmButton.setVisible(false);
				backButton.setVisible(true);
				
				if (drawPlayerSkinsMenu) {
					// Restores the slots that the prompt hid, for the current page.
					arrangeActionButtons(sortedPlayerSkinList.size);
				}
				
				else if (drawWeaponSkinsMenu) {
				}
			}
			
		});
		
		stage.addActor(confirmButton);
		stage.addActor(disconfirmButton);
	}

	/**
	 * Shows or hides the six slots for pageNumber given an entry count; passing 0 hides them all
	 * and leaves the arrows untouched.
	 */
	public void arrangeActionButtons(int checkNumber) {
		// arrows are only updated when there are entries to show
		if (checkNumber != 0) {
			// The right arrow depends on the real list size rather than checkNumber; it shows when
			// index pageNumber * 6 exists.
			if (((pageNumber * 6) + 1) <= sortedPlayerSkinList.size) {
				arrowRightButton.setVisible(true);
			}
			else {
				arrowRightButton.setVisible(false);
			}

			if (pageNumber != 1) {
				arrowLeftButton.setVisible(true);
			}
			else {
				arrowLeftButton.setVisible(false);
			}
		}

		// show only the buttons that have an entry on the current page
		if (((pageNumber * 6) + 1) - 6 <= checkNumber) {
			actionButton1.setVisible(true);

		}
		else {
			actionButton1.setVisible(false);
		}

		// Slot k shows when (pageNumber - 1) * 6 + k <= checkNumber. Example: 8 entries on page 2
		// show slots 1 and 2 (7 and 8 <= 8) and hide slots 3 to 6.
		if (((pageNumber * 6) + 2) - 6 <= checkNumber) {
			actionButton2.setVisible(true);

		}
		else {
			actionButton2.setVisible(false);
		}

		if (((pageNumber * 6) + 3) - 6 <= checkNumber) {
			actionButton3.setVisible(true);

		}
		else {
			actionButton3.setVisible(false);
		}

		if (((pageNumber * 6) + 4) - 6 <= checkNumber) {
			actionButton4.setVisible(true);

		}
		else {
			actionButton4.setVisible(false);
		}

		if (((pageNumber * 6) + 5) - 6 <= checkNumber) {
			actionButton5.setVisible(true);

		}
		else {
			actionButton5.setVisible(false);
		}

		if (((pageNumber * 6) + 6) - 6 <= checkNumber) {
			actionButton6.setVisible(true);

		}
		else {
			actionButton6.setVisible(false);
		}
	}
	
	/**
	 * Buys selectedPlayerSkin when the player skin menu is open; does nothing when no skin is
	 * selected.
	 */
	public void tryBuy() {
		boolean bought = false;
		if (drawPlayerSkinsMenu) {
			if (selectedPlayerSkin != null) {
				// Looks the skin up in the shared list with equals, so the unlock applies to the
				// entry the rest of the game reads.
				for (int i = 0; i < Assets.playerSkinList.size; i++) {

					if (selectedPlayerSkin.equals(Assets.playerSkinList.get(i))) {
						// Checks the points again at the moment of buying, against the stored
						// value.
						if (Assets.prefs.getInteger("zombieCubesPoints", 0) >= Assets.playerSkinList.get(i).getZombieCubePointsCost()) {

							// buy the skin
							Assets.playerSkinList.get(i).unlockSkin();
							// Deducts the cost from the stored points; flush below writes prefs
							// out right away.
							Assets.prefs.putInteger("zombieCubesPoints", Assets.prefs.getInteger("zombieCubesPoints", 0) - Assets.playerSkinList.get(i).getZombieCubePointsCost());
							Assets.prefs.flush();
							bought = true;
							break;

						}
						else {
							// Refused: same red flash and buzz as a slot button.
							redZCPointsTimer = System.currentTimeMillis();
							if (Assets.prefs.getBoolean("sound")) {
								Assets.buzz.play(Assets.buzzVolume);
							}
							break;
						}
					}
				}
			}
		}
		
		// After a purchase the bought skin is unlocked, so rebuilding the list drops it from the
		// grid.
		if (bought) {
			if (Assets.prefs.getBoolean("sound")) {
				Assets.buySound.play(Assets.buyVolume);
			}

			selectedPlayerSkin = null;
			// Cleared first because sortLists appends to the existing list.
			sortedPlayerSkinList.clear();
			sortLists();
			if (drawPlayerSkinsMenu) {
				// Recomputes the slots for the shorter list. Example: 5 skins on page 1 become 4,
				// so slot 5 is hidden.
				arrangeActionButtons(sortedPlayerSkinList.size);
			}
			
			else if (drawWeaponSkinsMenu) {
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the 800 by 480 area after the window changes.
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
		// Releases the resources this screen created; the stage was handed batch in show, so batch
		// is disposed separately.
		if (!disposed) {			
			stage.dispose();
			atlas.dispose();
			skin.dispose();
			batch.dispose();
			white.dispose();
			disposed = true;
		}
	}
}
