package com.telbezo.zombiecubes.screens.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.HUD;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.traps.ExplosiveBarrel;
import com.telbezo.zombiecubes.traps.Mine;
import com.telbezo.zombiecubes.traps.NailTrap;
import com.telbezo.zombiecubes.traps.OilTrap;

/**
 * Crafting menu: pick ingredients, press Craft, then tap a crafted trap to place it where the player
 * stands. Recipes use one of each picked ingredient: nail trap = plank + scrap metal, oil trap = oil +
 * plank, explosive barrel = gas + scrap metal, mine = electronic parts + scrap metal + gas.
 */
public class TrapMenu {

	ZombieCubes zombieCubes;

	private GameScreen gameScreen;
	private Stage stage;
	private Skin skin;
	private BitmapFont white, whiteUpgradeName;
	private Player player;
	private HUD hud;
	private Controller controller;
	private World world;

	private TextButton backButton, craftButton, placeBackButton, placeDownButton;

	private boolean plankSelected, oilSelected, scrapMetalSelected, gasSelected, electronicPartsSelected;

	private boolean placingTrap = false;
	// "NailTrap", "OilTrap", "ExplosiveBarrel" or "Mine" while placingTrap is true.
	private String trapToPlace = "";

	/** Touch areas in HUD coordinates (800x480): the ingredient row and the trap row. */
	private Rectangle plankBounds = new Rectangle(120, 290, 64, 64);
	private Rectangle oilBounds = new Rectangle(240, 290, 64, 64);
	private Rectangle scrapMetalBounds = new Rectangle(360, 290, 64, 64);
	private Rectangle gasBounds = new Rectangle(480, 290, 64, 64);
	private Rectangle electronicPartsBounds = new Rectangle(600, 290, 64, 64);
	private Rectangle nailTrapBounds = new Rectangle(180, 130, 64, 64);
	private Rectangle oilTrapBounds = new Rectangle(300, 130, 64, 64);
	private Rectangle explosiveBarrelBounds = new Rectangle(420, 130, 64, 64);
	private Rectangle mineBounds = new Rectangle(540, 130, 64, 64);

	private Vector2 touchPoint = new Vector2();
	// drawTrapsMenu runs twice a frame (under and over the stage), so a tap is read only once.
	private long touchFrameId = -1;

	private GlyphLayout glyphLayout = new GlyphLayout();


	/**
	 * The menu keeps the caller's objects. It builds nothing until createTrapMenu runs.
	 */
	public TrapMenu(ZombieCubes zombieCubes, GameScreen gameScreen, Stage stage, Skin skin, BitmapFont white,
			Player player, HUD hud, Controller controller, World world){
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.stage = stage;
		this.skin = skin;
		this.white = white;
		this.player = player;
		this.hud = hud;
		this.controller = controller;
		this.world = world;

		whiteUpgradeName = Assets.whiteUpgradeName;
	}

	/**
	 * Builds the four buttons hidden and adds them to the stage. GameScreen shows back and craft
	 * while the menu is open; the place buttons are shown by doPlacingTrap.
	 */
	public void createTrapMenu(){
		TextButtonStyle originalStyle = new TextButtonStyle();
		originalStyle.up = skin.getDrawable("button");
		originalStyle.down = skin.getDrawable("buttonpressed");
		originalStyle.font = white;

		/** Back Button */
		backButton = new TextButton("Back", originalStyle);
		backButton.setWidth(250);
		backButton.setHeight(60);
		backButton.setX(145);
		backButton.setY(17);
		backButton.setVisible(false);
		backButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.soundEnabled()){
					Assets.click.play(Assets.clickVolume);
				}
				closeTrapMenu();
			}
		});

		/** Craft Button */
		craftButton = new TextButton("Craft", originalStyle);
		craftButton.setWidth(250);
		craftButton.setHeight(60);
		craftButton.setX(405);
		craftButton.setY(17);
		craftButton.setVisible(false);
		craftButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				craftTrap();
			}
		});

		/** Place Back Button: leaves placing mode for the crafting screen */
		placeBackButton = new TextButton("Back", originalStyle);
		placeBackButton.setWidth(250);
		placeBackButton.setHeight(60);
		placeBackButton.setX(145);
		placeBackButton.setY(17);
		placeBackButton.setVisible(false);
		placeBackButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.soundEnabled()){
					Assets.click.play(Assets.clickVolume);
				}
				stopPlacingTrap();
			}
		});

		/** Place Down Button */
		placeDownButton = new TextButton("Place", originalStyle);
		placeDownButton.setWidth(250);
		placeDownButton.setHeight(60);
		placeDownButton.setX(405);
		placeDownButton.setY(17);
		placeDownButton.setVisible(false);
		placeDownButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				placeTrap();
			}
		});

		stage.addActor(backButton);
		stage.addActor(craftButton);
		stage.addActor(placeBackButton);
		stage.addActor(placeDownButton);
	}

	/**
	 * Draws the crafting screen in HUD coordinates and reads taps on the ingredients (toggle) and
	 * on the crafted traps (start placing one). SpriteBatch.draw, so call it between begin and end.
	 */
	public void drawTrapsMenu(SpriteBatch batch, Camera camera){
		checkTouchInput();

		batch.draw(Assets.craftingTextRegion, 400 - 88, 420);
		drawCentered(batch, "Pick ingredients and press Craft", 400, 395);

		/** Ingredients: yellow outline when picked */
		drawItem(batch, plankSelected ? Assets.plankIconYellowOutline : Assets.plankIconGreyOutline, plankBounds, player.getPlank());
		drawItem(batch, oilSelected ? Assets.oilIconYellowOutline : Assets.oilIconGreyOutline, oilBounds, player.getOil());
		drawItem(batch, scrapMetalSelected ? Assets.scrapMetalIconYellowOutline : Assets.scrapMetalIconGreyOutline, scrapMetalBounds, player.getScrapMetal());
		drawItem(batch, gasSelected ? Assets.gasIconYellowOutline : Assets.gasIconGreyOutline, gasBounds, player.getGas());
		drawItem(batch, electronicPartsSelected ? Assets.electronicPartsYellowOutline : Assets.electronicPartsGreyOutline, electronicPartsBounds, player.getElectronicParts());

		/** Traps: hidden behind the not-discovered art until first crafted */
		drawCentered(batch, "Tap a trap to place it", 400, 245);
		drawItem(batch, isDiscovered("isNailTrapDiscovered") ? Assets.nailTrap : Assets.nailTrapNotDiscovered, nailTrapBounds, player.getNailTrap());
		drawItem(batch, isDiscovered("isOilTrapDiscovered") ? Assets.oilTrap : Assets.oilTrapNotDiscovered, oilTrapBounds, player.getOilTrap());
		// The barrel is 32x64, so it is drawn unscaled and centred in its box.
		batch.draw(isDiscovered("isExplosiveBarrelDiscovered") ? Assets.explosiveBarrel : Assets.explosiveBarrelNotDiscovered,
				explosiveBarrelBounds.x + 16, explosiveBarrelBounds.y, 32, 64);
		drawCentered(batch, "x" + player.getExplosiveBarrel(), explosiveBarrelBounds.x + 32, explosiveBarrelBounds.y - 8);
		drawItem(batch, isDiscovered("isMineDiscovered") ? Assets.mine : Assets.mineNotDiscovered, mineBounds, player.getMine());
	}

	/**
	 * Called every frame while placing, inside the world pass (batch set to worldCamera): shows the
	 * place buttons and a see-through preview of the trap where the player stands.
	 */
	public void doPlacingTrap(SpriteBatch batch, Camera worldCamera, Camera hudCamera){
		placeBackButton.setVisible(true);
		placeDownButton.setVisible(true);

		batch.setColor(1, 1, 1, 0.5f);
		if(trapToPlace.equals("NailTrap")){
			batch.draw(Assets.nailTrap, player.getX(), player.getY(), 0, 0, 32, 32, 2, 2, 0);
		}else if(trapToPlace.equals("OilTrap")){
			batch.draw(Assets.oilTrap, player.getX(), player.getY(), 0, 0, 32, 32, 2, 2, 0);
		}else if(trapToPlace.equals("ExplosiveBarrel")){
			batch.draw(Assets.explosiveBarrel, player.getX(), player.getY(), 0, 0, 32, 64, 1, 1, 0);
		}else if(trapToPlace.equals("Mine")){
			batch.draw(Assets.mine, player.getX(), player.getY(), 32, 32);
		}
		batch.setColor(1, 1, 1, 1);
	}

	/**
	 * Crafts the trap whose recipe matches exactly the picked ingredients, taking one of each.
	 * An unknown mix or a missing ingredient buzzes and takes nothing.
	 */
	public void craftTrap(){
		boolean crafted = false;

		if(isPicked(true, false, true, false, false) && player.getPlank() > 0 && player.getScrapMetal() > 0){
			player.setPlank(player.getPlank() - 1);
			player.setScrapMetal(player.getScrapMetal() - 1);
			player.setNailTrap(player.getNailTrap() + 1);
			discoverTrap("isNailTrapDiscovered");
			crafted = true;
		}else if(isPicked(true, true, false, false, false) && player.getPlank() > 0 && player.getOil() > 0){
			player.setPlank(player.getPlank() - 1);
			player.setOil(player.getOil() - 1);
			player.setOilTrap(player.getOilTrap() + 1);
			discoverTrap("isOilTrapDiscovered");
			crafted = true;
		}else if(isPicked(false, false, true, true, false) && player.getScrapMetal() > 0 && player.getGas() > 0){
			player.setScrapMetal(player.getScrapMetal() - 1);
			player.setGas(player.getGas() - 1);
			player.setExplosiveBarrel(player.getExplosiveBarrel() + 1);
			discoverTrap("isExplosiveBarrelDiscovered");
			crafted = true;
		}else if(isPicked(false, false, true, true, true) && player.getScrapMetal() > 0 && player.getGas() > 0
				&& player.getElectronicParts() > 0){
			player.setScrapMetal(player.getScrapMetal() - 1);
			player.setGas(player.getGas() - 1);
			player.setElectronicParts(player.getElectronicParts() - 1);
			player.setMine(player.getMine() + 1);
			discoverTrap("isMineDiscovered");
			crafted = true;
		}

		if(crafted){
			gameScreen.playSoundAndVolume(Assets.buySound, Assets.buyVolume);
		}else{
			gameScreen.playSoundAndVolume(Assets.buzz, Assets.buzzVolume);
		}
	}

	/**
	 * Creates the chosen trap at the player's position (isLoaded false, so it plays its placement
	 * animation), takes it from the player's stock and closes the menu. In a two-player game the
	 * controller's Multiplayer variants also tell the other player.
	 */
	public void placeTrap(){
		float x = player.getX();
		float y = player.getY();

		if(trapToPlace.equals("NailTrap") && player.getNailTrap() > 0){
			NailTrap nailTrap = new NailTrap(zombieCubes, gameScreen, controller, x, y, false);
			if(gameScreen.isMultiplayer()){
				controller.addNailTrapMultiplayer(nailTrap);
			}else{
				controller.addNailTrap(nailTrap);
			}
			player.setNailTrap(player.getNailTrap() - 1);
		}else if(trapToPlace.equals("OilTrap") && player.getOilTrap() > 0){
			OilTrap oilTrap = new OilTrap(zombieCubes, gameScreen, controller, x, y, false);
			if(gameScreen.isMultiplayer()){
				controller.addOilTrapMultiplayer(oilTrap);
			}else{
				controller.addOilTrap(oilTrap);
			}
			player.setOilTrap(player.getOilTrap() - 1);
		}else if(trapToPlace.equals("ExplosiveBarrel") && player.getExplosiveBarrel() > 0){
			ExplosiveBarrel explosiveBarrel = new ExplosiveBarrel(zombieCubes, gameScreen, player, controller, world, x, y, false);
			if(gameScreen.isMultiplayer()){
				controller.addExplosiveBarrelMultiplayer(explosiveBarrel);
			}else{
				controller.addExplosiveBarrel(explosiveBarrel);
			}
			player.setExplosiveBarrel(player.getExplosiveBarrel() - 1);
		}else if(trapToPlace.equals("Mine") && player.getMine() > 0){
			Mine mine = new Mine(zombieCubes, gameScreen, controller, world, player, x, y, player.getFloor(), false);
			if(gameScreen.isMultiplayer()){
				controller.addMineMultiplayer(mine);
			}else{
				controller.addMine(mine);
			}
			player.setMine(player.getMine() - 1);
		}else{
			gameScreen.playSoundAndVolume(Assets.buzz, Assets.buzzVolume);
			return;
		}

		gameScreen.playSound(Assets.placeDown);
		closeTrapMenu();
	}

	/**
	 * Leaves placing mode, clears the picked ingredients and closes the menu (Back, ESC, after
	 * placing).
	 */
	public void closeTrapMenu(){
		stopPlacingTrap();
		plankSelected = false;
		oilSelected = false;
		scrapMetalSelected = false;
		gasSelected = false;
		electronicPartsSelected = false;
		gameScreen.setShowTrapMenu(false);
	}

	private void stopPlacingTrap(){
		placingTrap = false;
		trapToPlace = "";
		placeBackButton.setVisible(false);
		placeDownButton.setVisible(false);
	}

	private void startPlacingTrap(String trap, int amount){
		if(amount > 0){
			if(gameScreen.soundEnabled()){
				Assets.click.play(Assets.clickVolume);
			}
			trapToPlace = trap;
			placingTrap = true;
		}else{
			gameScreen.playSoundAndVolume(Assets.buzz, Assets.buzzVolume);
		}
	}

	/**
	 * Reads a new tap once per frame through the stage's viewport, which maps the screen to the
	 * same 800x480 space as the HUD camera.
	 */
	private void checkTouchInput(){
		if(!Gdx.input.justTouched() || touchFrameId == Gdx.graphics.getFrameId()){
			return;
		}
		touchFrameId = Gdx.graphics.getFrameId();
		stage.screenToStageCoordinates(touchPoint.set(Gdx.input.getX(), Gdx.input.getY()));
		float x = touchPoint.x;
		float y = touchPoint.y;

		if(GameScreen.pointInRectangle(plankBounds, x, y)){
			plankSelected = !plankSelected;
		}else if(GameScreen.pointInRectangle(oilBounds, x, y)){
			oilSelected = !oilSelected;
		}else if(GameScreen.pointInRectangle(scrapMetalBounds, x, y)){
			scrapMetalSelected = !scrapMetalSelected;
		}else if(GameScreen.pointInRectangle(gasBounds, x, y)){
			gasSelected = !gasSelected;
		}else if(GameScreen.pointInRectangle(electronicPartsBounds, x, y)){
			electronicPartsSelected = !electronicPartsSelected;
		}else if(GameScreen.pointInRectangle(nailTrapBounds, x, y)){
			startPlacingTrap("NailTrap", player.getNailTrap());
			return;
		}else if(GameScreen.pointInRectangle(oilTrapBounds, x, y)){
			startPlacingTrap("OilTrap", player.getOilTrap());
			return;
		}else if(GameScreen.pointInRectangle(explosiveBarrelBounds, x, y)){
			startPlacingTrap("ExplosiveBarrel", player.getExplosiveBarrel());
			return;
		}else if(GameScreen.pointInRectangle(mineBounds, x, y)){
			startPlacingTrap("Mine", player.getMine());
			return;
		}else{
			return;
		}
		// An ingredient was toggled.
		if(gameScreen.soundEnabled()){
			Assets.click.play(Assets.clickVolume);
		}
	}

	private boolean isPicked(boolean plank, boolean oil, boolean scrapMetal, boolean gas, boolean electronicParts){
		return plankSelected == plank && oilSelected == oil && scrapMetalSelected == scrapMetal
				&& gasSelected == gas && electronicPartsSelected == electronicParts;
	}

	/**
	 * Marks a trap discovered in the general prefs; the fourth one unlocks achievement 25, which
	 * also flushes the prefs.
	 */
	private void discoverTrap(String key){
		Assets.prefs.putBoolean(key, true);
		if(isDiscovered("isNailTrapDiscovered") && isDiscovered("isOilTrapDiscovered")
				&& isDiscovered("isExplosiveBarrelDiscovered") && isDiscovered("isMineDiscovered")){
			gameScreen.getAchievements().unlockAchievement(25);
		}else{
			Assets.prefs.flush();
		}
	}

	private boolean isDiscovered(String key){
		return Assets.prefs.getBoolean(key, false);
	}

	/** A 32x32 icon scaled to fill its 64x64 box, with the amount centred below it. */
	private void drawItem(SpriteBatch batch, TextureRegion icon, Rectangle bounds, int amount){
		batch.draw(icon, bounds.x, bounds.y, 0, 0, 32, 32, 2, 2, 0);
		drawCentered(batch, "x" + amount, bounds.x + 32, bounds.y - 8);
	}

	private void drawCentered(SpriteBatch batch, String text, float centreX, float y){
		glyphLayout.setText(whiteUpgradeName, text);
		whiteUpgradeName.draw(batch, text, centreX - glyphLayout.width / 2, y);
	}

	public boolean isPlacingTrap() {
		return placingTrap;
	}

	public TextButton getBackButton() {
		return backButton;
	}

	public TextButton getCraftButton() {
		return craftButton;
	}

	public TextButton getPlaceBackButton() {
		return placeBackButton;
	}

	public TextButton getPlaceDownButton() {
		return placeDownButton;
	}
}
