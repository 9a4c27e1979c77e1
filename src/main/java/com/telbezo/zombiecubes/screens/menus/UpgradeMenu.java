/*
 * Keeps which upgrade tab is current and four scene2d buttons on the shared stage. The tab buttons
 * only set that index and the back button hides all four and tells GameScreen to stop showing the
 * menu. The caller asks the isXScreen getters which tab is current and calls the matching draw
 * method, which lists that tab's names from UPGRADE_NAMES. createUpgradeMenu must run before
 * anything touches the buttons, and they start hidden, so whoever opens the menu must make them
 * visible.
 */
package com.telbezo.zombiecubes.screens.menus;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Weapon;

/**
 * Upgrade names on three tabs (weapons, power-ups, traps). Nothing opens it in this version: the
 * Up-A-Grade box opens NewUpgradeWeapon.
 */
public class UpgradeMenu {

	ZombieCubes zombieCubes;

	private GameScreen gameScreen;
	private Stage stage;
	private Skin skin;
	private BitmapFont white, whiteUpgradeName;

	private TextButton backButton, weaponsTabButton, powerUpsTabButton, trapsTabButton;

	/**
	 * These ids also index the rows of UPGRADE_NAMES, so their order must match the rows: 0
	 * weapons, 1 power-ups, 2 traps.
	 */
	private static final int WEAPONS = 0, POWER_UPS = 1, TRAPS = 2;
	/**
	 * Neither back nor hideButtons resets this, so a reopened menu starts on the tab it last
	 * showed.
	 */
	private int screen = WEAPONS;

	/**
	 * Rows differ in length (3, 4, 4), so drawUpgrades bounds its loop by the row rather than by a
	 * fixed count.
	 */
	private static final String[][] UPGRADE_NAMES = {
			{"Weapon Level", "Magazine", "Reload"},
			{"Power-Up Time", "Speed Boost", "Health Kit", "Power-Up Spawn"},
			{"Trap Duration", "Nail Damage", "Oil Effect", "Explosives"}};


	/**
	 * The menu keeps the caller's objects. It builds nothing until createUpgradeMenu runs.
	 */
	public UpgradeMenu(ZombieCubes zombieCubes, GameScreen gameScreen, Stage stage, Skin skin, BitmapFont white, Weapon weapon, Controller controller){
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.stage = stage;
		this.skin = skin;
		this.white = white;

		whiteUpgradeName = Assets.whiteUpgradeName;
	}

	/**
	 * Builds the tab and back buttons hidden and adds them to the stage. The tab buttons choose the
	 * tab; the back button hides everything again.
	 */
	public void createUpgradeMenu(){
		TextButtonStyle originalStyle = new TextButtonStyle();
		originalStyle.up = skin.getDrawable("button");
		originalStyle.down = skin.getDrawable("buttonpressed");
		originalStyle.font = white;

		weaponsTabButton = createTabButton("Weapons", 60, WEAPONS, originalStyle);
		powerUpsTabButton = createTabButton("Power-Ups", 300, POWER_UPS, originalStyle);
		trapsTabButton = createTabButton("Traps", 540, TRAPS, originalStyle);

		/** Back Button */
		backButton = new TextButton("Back", originalStyle);
		backButton.setWidth(250);
		backButton.setHeight(60);
		// Centres the 250-wide button on x 400 (left edge 275); the y works out to 240 - 30 - 193
		// = 17 from the bottom.
		backButton.setX(400 - backButton.getWidth()/2);
		backButton.setY(240 - backButton.getHeight()/2 - 193);
		backButton.setVisible(false);
		backButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch, which is what makes scene2d send the matching
				// touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.soundEnabled()){
					Assets.click.play(Assets.clickVolume);
				}
				hideButtons();
				gameScreen.setShowUpgradeMenu(false);
			}
		});

		stage.addActor(weaponsTabButton);
		stage.addActor(powerUpsTabButton);
		stage.addActor(trapsTabButton);
		stage.addActor(backButton);
	}

	/**
	 * tab is final so the anonymous listener can capture it. At x 60, 300 and 540 with width 200,
	 * the tabs leave 40-pixel gaps.
	 */
	private TextButton createTabButton(String text, float x, final int tab, TextButtonStyle style){
		TextButton tabButton = new TextButton(text, style);
		tabButton.setWidth(200);
		tabButton.setHeight(60);
		tabButton.setX(x);
		tabButton.setY(400);
		tabButton.setVisible(false);
		tabButton.addListener(new InputListener() {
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
				// Only the index changes here; the new tab appears once the caller next checks the
				// isXScreen getters and draws.
				screen = tab;
			}
		});
		return tabButton;
	}

	private void hideButtons(){
		weaponsTabButton.setVisible(false);
		powerUpsTabButton.setVisible(false);
		trapsTabButton.setVisible(false);
		backButton.setVisible(false);
	}

	public void drawWeaponButtons(SpriteBatch batch, TextureRegion upArrow){
		drawUpgrades(batch, upArrow, WEAPONS);
	}

	public void drawPowerUpsButtons(SpriteBatch batch, TextureRegion upArrow){
		drawUpgrades(batch, upArrow, POWER_UPS);
	}

	public void drawTrapsButtons(SpriteBatch batch, TextureRegion upArrow){
		drawUpgrades(batch, upArrow, TRAPS);
	}

	/**
	 * Draws the tab's upgrade names, each with the up arrow. Call between begin and end.
	 */
	private void drawUpgrades(SpriteBatch batch, TextureRegion upArrow, int tab){
		for(int i = 0; i < UPGRADE_NAMES[tab].length; i++){
			// Rows step down 60 pixels, e.g. i = 0 puts text at y 335 and the arrow at y 290, i =
			// 3 puts them at 155 and 110. The arrow is scaled to 48x64 at x 600.
			whiteUpgradeName.draw(batch, UPGRADE_NAMES[tab][i], 125, 335 - i * 60);
			batch.draw(upArrow, 600, 290 - i * 60, 0, 0, 64, 64, 0.75f, 1, 0);
		}
	}

	/**
	 * screen is only ever set to one of the three tab ids, so exactly one of these getters is
	 * true.
	 */
	public boolean isWeaponsScreen() {
		return screen == WEAPONS;
	}

	public boolean isPowerUpsScreen() {
		return screen == POWER_UPS;
	}

	public boolean isTrapsScreen() {
		return screen == TRAPS;
	}
}
