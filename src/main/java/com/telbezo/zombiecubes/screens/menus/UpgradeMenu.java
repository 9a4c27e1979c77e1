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
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Weapon;

/**
 * Level upgrades on three tabs (weapons, power-ups, traps), four buy slots each. Weapon and power-up
 * levels belong to this player and their next cost rises by 500; the shared controller levels follow
 * the SendSetWeaponLevel rules and are sent to the other player. Nothing opens it in this version.
 */
public class UpgradeMenu {

	ZombieCubes zombieCubes;

	private GameScreen gameScreen;
	private Stage stage;
	private Skin skin;
	private BitmapFont white, whiteUpgradeName;
	private Weapon weapon;
	private Controller controller;

	private TextButton backButton, weaponsTabButton, powerUpsTabButton, trapsTabButton;
	private TextButton[] upgradeButtons = new TextButton[4];

	private static final int WEAPONS = 0, POWER_UPS = 1, TRAPS = 2;
	private int screen = WEAPONS;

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
		this.weapon = weapon;
		this.controller = controller;

		whiteUpgradeName = Assets.whiteUpgradeName;
	}

	/**
	 * Builds the tab, slot and back buttons hidden and adds them to the stage. The tab buttons show
	 * their tab's slots; the back button hides everything again.
	 */
	public void createUpgradeMenu(){
		TextButtonStyle originalStyle = new TextButtonStyle();
		originalStyle.up = skin.getDrawable("button");
		originalStyle.down = skin.getDrawable("buttonpressed");
		originalStyle.font = white;

		TextButtonStyle style = new TextButtonStyle();
		style.up = skin.getDrawable("gamemodeButton");
		style.down = skin.getDrawable("gamemodeButtonPressed");
		style.font = white;

		weaponsTabButton = createTabButton("Weapons", 60, WEAPONS, originalStyle);
		powerUpsTabButton = createTabButton("Power-Ups", 300, POWER_UPS, originalStyle);
		trapsTabButton = createTabButton("Traps", 540, TRAPS, originalStyle);

		/** Upgrade slots in a 2x2 grid, labelled by the draw methods */
		for(int i = 0; i < upgradeButtons.length; i++){
			final int slot = i;
			upgradeButtons[i] = new TextButton("", style);
			upgradeButtons[i].setWidth(250);
			upgradeButtons[i].setHeight(120);
			upgradeButtons[i].setX(i % 2 == 0 ? 110 : 440);
			upgradeButtons[i].setY(i < 2 ? 240 : 100);
			upgradeButtons[i].setVisible(false);
			upgradeButtons[i].addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					buyUpgrade(slot);
				}
			});
			stage.addActor(upgradeButtons[i]);
		}

		/** Back Button */
		backButton = new TextButton("Back", originalStyle);
		backButton.setWidth(250);
		backButton.setHeight(60);
		backButton.setX(400 - backButton.getWidth()/2);
		backButton.setY(240 - backButton.getHeight()/2 - 193);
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
				hideButtons();
				gameScreen.setShowUpgradeMenu(false);
			}
		});

		stage.addActor(weaponsTabButton);
		stage.addActor(powerUpsTabButton);
		stage.addActor(trapsTabButton);
		stage.addActor(backButton);
	}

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
				screen = tab;
				// The weapons tab has three upgrades, the others four.
				for(int i = 0; i < upgradeButtons.length; i++){
					upgradeButtons[i].setVisible(i < UPGRADE_NAMES[screen].length);
				}
			}
		});
		return tabButton;
	}

	private void hideButtons(){
		weaponsTabButton.setVisible(false);
		powerUpsTabButton.setVisible(false);
		trapsTabButton.setVisible(false);
		backButton.setVisible(false);
		for(int i = 0; i < upgradeButtons.length; i++){
			upgradeButtons[i].setVisible(false);
		}
	}

	/**
	 * Charges the slot's cost and raises its level by one; at the maximum level or without enough
	 * points it only buzzes.
	 */
	public void buyUpgrade(int slot){
		if(getLevel(screen, slot) >= getMaxLevel(screen, slot) || !gameScreen.checkIfEnoughPoints(getCost(screen, slot))){
			if(gameScreen.soundEnabled())
				Assets.buzz.play(Assets.buzzVolume);
			return;
		}
		gameScreen.removePoints(getCost(screen, slot));

		if(screen == WEAPONS){
			if(slot == 0){
				upgradeWeaponLevel();
			}else if(slot == 1){
				weapon.setMagazineLevel(weapon.getMagazineLevel() + 1);
				weapon.setUpgradeMagazineLevelCost(weapon.getUpgradeMagazineLevelCost() + 500);
			}else{
				weapon.setReloadLevel(weapon.getReloadLevel() + 1);
				weapon.setUpgradeReloadLevelCost(weapon.getUpgradeReloadLevelCost() + 500);
			}
		}else if(screen == POWER_UPS){
			if(slot == 0){
				weapon.setPowerUpsTimeLevel(weapon.getPowerUpsTimeLevel() + 1);
				weapon.setPowerUpsTimeLevelCost(weapon.getPowerUpsTimeLevelCost() + 500);
			}else if(slot == 1){
				weapon.setSpeedBoostLevel(weapon.getSpeedBoostLevel() + 1);
				weapon.setSpeedBoostLevelCost(weapon.getSpeedBoostLevelCost() + 500);
			}else if(slot == 2){
				weapon.setHealthKitLevel(weapon.getHealthKitLevel() + 1);
				weapon.setHealthKitLevelCost(weapon.getHealthKitLevelCost() + 500);
			}else{
				controller.setPowerUpSpawnChanceLevel(controller.getPowerUpSpawnChanceLevel() + 1);
				controller.setPowerUpSpawnChanceLevelCost(controller.getPowerUpSpawnChanceLevelCost() + 1000);
				sendLevel("IncreasePowerUpSpawn", controller.getPowerUpSpawnChanceLevel());
			}
		}else{
			if(slot == 0){
				controller.setDurationLevel(controller.getDurationLevel() + 1);
				controller.setDurationLevelCost(controller.getDurationLevelCost() + 500);
				// Traps already down get the new maximum too, and a 20 point repair.
				for(int i = 0; i < controller.getNailTrapList().size(); i++){
					controller.getNailTrapList().get(i).setMaxDuration(100 + controller.getDurationLevel() * 20, false);
				}
				for(int i = 0; i < controller.getOilTrapList().size(); i++){
					controller.getOilTrapList().get(i).setMaxDuration(100 + controller.getDurationLevel() * 20, false);
				}
				sendLevel("IncreaseTrapDuration", controller.getDurationLevel());
			}else if(slot == 1){
				controller.setIncreaseDamageLevel(controller.getIncreaseDamageLevel() + 1);
				controller.setIncreaseDamageLevelCost(controller.getIncreaseDamageLevelCost() + 500);
				sendLevel("IncreaseNailTrapDamage", controller.getIncreaseDamageLevel());
			}else if(slot == 2){
				controller.setOilEffectLevel(controller.getOilEffectLevel() + 1);
				controller.setOilEffectLevelCost(controller.getOilEffectLevelCost() + 350);
				sendLevel("IncreaseOilEffect", controller.getOilEffectLevel());
			}else{
				controller.setExplosiveBarrelLevel(controller.getExplosiveBarrelLevel() + 1);
				controller.setExplosiveBarrelLevelCost(controller.getExplosiveBarrelLevelCost() + 400);
				sendLevel("IncreaseExplosiveDamage", controller.getExplosiveBarrelLevel());
			}
		}

		if(gameScreen.soundEnabled()){
			Assets.buySound.play(Assets.buyVolume);
		}
	}

	/**
	 * Raises the held weapon's own level and cost, and the current copies Weapon.setWeapon reads
	 * them into.
	 */
	private void upgradeWeaponLevel(){
		String name = weapon.getWeaponString();
		int level = weapon.getCurrentWeaponLevel() + 1;
		int cost = weapon.getUpgradeWeaponLevelCost() + 500;

		if(name.equals("Pistol")){
			weapon.setPistolLevel(level);
			weapon.setUpgradePistolLevelCost(cost);
		}else if(name.equals("Rifle")){
			weapon.setRifleLevel(level);
			weapon.setUpgradeRifleLevelCost(cost);
		}else if(name.equals("Machine Gun")){
			weapon.setMachineGunLevel(level);
			weapon.setUpgradeMachineGunLevelCost(cost);
		}else if(name.equals("Uzi")){
			weapon.setUziLevel(level);
			weapon.setUpgradeUziLevelCost(cost);
		}else if(name.equals("Shotgun")){
			weapon.setShotgunLevel(level);
			weapon.setUpgradeShotgunLevelCost(cost);
		}else if(name.equals("Laser Gun")){
			weapon.setLaserGunLevel(level);
			weapon.setUpgradeLaserGunLevelCost(cost);
		}else if(name.equals("Bazooka")){
			weapon.setBazookaLevel(level);
			weapon.setUpgradeBazookaLevelCost(cost);
		}else if(name.equals("Bow")){
			weapon.setBowLevel(level);
			weapon.setUpgradeBowLevelCost(cost);
		}else if(name.equals("Revolver")){
			weapon.setRevolverLevel(level);
			weapon.setUpgradeRevolverLevelCost(cost);
		}else if(name.equals("Burst Gun")){
			weapon.setBurstGunLevel(level);
			weapon.setUpgradeBurstGunLevelCost(cost);
		}else if(name.equals("50. Cal")){
			weapon.setCal50GunLevel(level);
			weapon.setUpgradeCal50LevelCost(cost);
		}
		weapon.setCurrentWeaponLevel(level);
		weapon.setUpgradeWeaponLevelCost(cost);
	}

	/** In a two-player game the other peer applies the same step on receiving this. */
	private void sendLevel(String name, int level){
		if(gameScreen.isMultiplayer()){
			ServerNetwork.SendSetWeaponLevel msgSendSetWeaponLevel = new ServerNetwork.SendSetWeaponLevel(name, level);
			if(!gameScreen.isHost()){
				gameScreen.getServerClient().sendMessageTCP(msgSendSetWeaponLevel);
			}else{
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendSetWeaponLevel);
			}
		}
	}

	private int getLevel(int tab, int slot){
		if(tab == WEAPONS){
			return slot == 0 ? weapon.getCurrentWeaponLevel() : slot == 1 ? weapon.getMagazineLevel() : weapon.getReloadLevel();
		}else if(tab == POWER_UPS){
			return slot == 0 ? weapon.getPowerUpsTimeLevel() : slot == 1 ? weapon.getSpeedBoostLevel()
					: slot == 2 ? weapon.getHealthKitLevel() : controller.getPowerUpSpawnChanceLevel();
		}
		return slot == 0 ? controller.getDurationLevel() : slot == 1 ? controller.getIncreaseDamageLevel()
				: slot == 2 ? controller.getOilEffectLevel() : controller.getExplosiveBarrelLevel();
	}

	private int getMaxLevel(int tab, int slot){
		if(tab == WEAPONS){
			return slot == 0 ? weapon.getMaxWeaponLevel() : slot == 1 ? weapon.getMagazineMaxLevel() : weapon.getMaxReloadLevel();
		}else if(tab == POWER_UPS){
			return slot == 0 ? weapon.getPowerUpsTimeMaxLevel() : slot == 1 ? weapon.getSpeedBoostMaxLevel()
					: slot == 2 ? weapon.getHealthKitMaxLevel() : controller.getPowerUpSpawnChanceMaxLevel();
		}
		return slot == 0 ? controller.getDurationMaxLevel() : slot == 1 ? controller.getIncreaseDamageMaxLevel()
				: slot == 2 ? controller.getOilEffectMaxLevel() : controller.getExplosiveBarrelMaxLevel();
	}

	private int getCost(int tab, int slot){
		if(tab == WEAPONS){
			return slot == 0 ? weapon.getUpgradeWeaponLevelCost() : slot == 1 ? weapon.getUpgradeMagazineLevelCost() : weapon.getUpgradeReloadLevelCost();
		}else if(tab == POWER_UPS){
			return slot == 0 ? weapon.getPowerUpsTimeLevelCost() : slot == 1 ? weapon.getSpeedBoostLevelCost()
					: slot == 2 ? weapon.getHealthKitLevelCost() : controller.getPowerUpSpawnChanceLevelCost();
		}
		return slot == 0 ? controller.getDurationLevelCost() : slot == 1 ? controller.getIncreaseDamageLevelCost()
				: slot == 2 ? controller.getOilEffectLevelCost() : controller.getExplosiveBarrelLevelCost();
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
	 * Draws name, level and cost over each empty-labelled slot of a tab, with the up arrow on the
	 * slots that can still be raised. Call between begin and end.
	 */
	private void drawUpgrades(SpriteBatch batch, TextureRegion upArrow, int tab){
		for(int i = 0; i < UPGRADE_NAMES[tab].length; i++){
			float x = upgradeButtons[i].getX();
			float y = upgradeButtons[i].getY();
			int level = getLevel(tab, i);
			int maxLevel = getMaxLevel(tab, i);

			whiteUpgradeName.draw(batch, UPGRADE_NAMES[tab][i], x + 15, y + 105);
			whiteUpgradeName.draw(batch, "Level " + level + "/" + maxLevel, x + 15, y + 70);
			if(level < maxLevel){
				whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(getCost(tab, i)), x + 15, y + 35);
				batch.draw(upArrow, x + 175, y + 25, 0, 0, 64, 64, 0.75f, 1, 0);
			}else{
				whiteUpgradeName.draw(batch, "Max", x + 15, y + 35);
			}
		}
	}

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
