/*
 * Runs an in-game shop where the player spends points to equip one of nine weapons, shown over two
 * pages of a scene2d stage. createWeaponMenu must run first: it builds every button hidden,
 * attaches its listener and adds it to the stage, and before that setWeaponPage, hideButtons and
 * drawBuyWeaponButtons would meet null fields. A tap on a buy button checks and deducts points
 * through GameScreen, updates the shared Weapon object and a purchase statistic, and calls
 * setOnlyWeaponBought so that at most one bought flag and one checked button stay set. The arrows
 * change weaponPageNumber and call setWeaponPage to swap which buttons are visible.
 * drawBuyWeaponButtons paints the icons, names and costs for the page in view with a SpriteBatch.
 */
package com.telbezo.zombiecubes.screens.menus;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Weapon;

/**
 * Keeps only the page number and the bought flags itself; points, statistics and achievements are
 * reached through GameScreen, and the equipped weapon lives in Weapon.
 */
public class WeaponMenu {

	ZombieCubes zombieCubes;

	private GameScreen gameScreen;
	/**
	 * Stage shared with the rest of the game screen; this class only adds actors to it and changes
	 * their visibility.
	 */
	private Stage stage;
	private Skin skin;
	private BitmapFont white, whiteUpgradeName;

	private TextButton weaponBackButton, bowButton, shotgunButton, burstGunButton, 
	revolverButton, bazookaButton, machineGunButton, cal50Button, rifleButton, uziButton;
	private Button arrowRightButton, arrowLeftButton;
	/**
	 * Page shown by setWeaponPage. Only 1 and 2 have layouts, and each arrow is visible only on
	 * the page where a step stays in that range: right on page 1, left on page 2.
	 */
	private int weaponPageNumber = 1;

	/**
	 * Set by setOnlyWeaponBought, so after any call at most one is true. Only bowBought is read
	 * back, to make a second bow tap do nothing.
	 */
	private boolean bowBought = false, rifleBought = false, machineGunBought = false,
	uziBought = false, shotgunBought = false, bazookaBought = false, revolverBought = false,
	burstGunBought = false, cal50Bought = false;

	private boolean onlyPistol;

	/**
	 * Shared Weapon object that purchases update; its cost getters also supply the prices both
	 * charged and drawn here.
	 */
	private Weapon weapon;


	/**
	 * Only stores references; no button exists until createWeaponMenu runs.
	 */
	public WeaponMenu(ZombieCubes zombieCubes, GameScreen gameScreen, Stage stage, Skin skin, BitmapFont white, Weapon weapon){
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.stage = stage;
		this.skin = skin;
		this.white = white;
		this.weapon = weapon;

		// Read from the static Assets class, so its fonts must be loaded before this object is
		// built.
		whiteUpgradeName = Assets.whiteUpgradeName;
	}

	/**
	 * Must run once before any other method that touches a button. A second call would create and
	 * add another set of twelve actors to the stage, and the fields would then point only at the
	 * newest set.
	 */
	public void createWeaponMenu(){
		/** Style 1 = WeaponPage Button */
		TextButtonStyle originalStyle = new TextButtonStyle();
		// Each name passed to getDrawable must exist in the skin, or libGDX throws while the menu
		// is being built.
		originalStyle.up = skin.getDrawable("button");
		originalStyle.down = skin.getDrawable("buttonpressed");
		originalStyle.font = white;


		/** Style 2 = Buy Weapon Buttons */
		TextButtonStyle style = new TextButtonStyle();
		// Style shared by all nine buy buttons. Their text is empty because names and costs are
		// drawn separately by drawBuyWeaponButtons.
		style.up = skin.getDrawable("gamemodeButton");
		style.down = skin.getDrawable("gamemodeButtonPressed");
		style.font = white;

		/** Arrow Left Button Style*/
		ButtonStyle arrowLeftStyle = new ButtonStyle();
		arrowLeftStyle.up = skin.getDrawable("arrowLeft");
		arrowLeftStyle.down = skin.getDrawable("arrowLeftPressed");

		/** Arrow Right Button Style*/
		ButtonStyle arrowRightStyle = new ButtonStyle();
		arrowRightStyle.up = skin.getDrawable("arrowRight");
		arrowRightStyle.down = skin.getDrawable("arrowRightPressed");
		
		
		/** Change Weapon Page Buttons */
		arrowLeftButton = new Button(arrowLeftStyle);
		arrowLeftButton.setWidth(64);
		arrowLeftButton.setHeight(64);
		// This position lasts only until the first drawBuyWeaponButtons call, which moves the
		// arrow to (20, 15) each time it runs.
		arrowLeftButton.setX(64);
		arrowLeftButton.setY(0);
		arrowLeftButton.setVisible(false);
		arrowLeftButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch. scene2d sends touchUp only to a listener whose
				// touchDown returned true, so the action happens on release.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// The arrows read the sound preference straight from Assets.prefs, while the back
				// and buy buttons ask gameScreen.soundEnabled().
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				// No lower bound is applied here. The button is visible only on page 2, so a tap
				// moves from 2 to 1.
				weaponPageNumber--;
				setWeaponPage();
			}
		});

		/** Change Weapon Page Buttons */
		arrowRightButton = new Button(arrowRightStyle);
		arrowRightButton.setWidth(64);
		arrowRightButton.setHeight(64);
		arrowRightButton.setX(735);
		arrowRightButton.setY(0);
		arrowRightButton.setVisible(false);
		arrowRightButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				// No upper bound is applied here. The button is visible only on page 1, so a tap
				// moves from 1 to 2.
				weaponPageNumber++;
				setWeaponPage();

			}
		});


		/** Back Button */
		weaponBackButton = new TextButton("Back", originalStyle);
		weaponBackButton.setWidth(250);
		weaponBackButton.setHeight(60);
		// Centred on x = 400: 400 − 250/2 = 275. For y, 240 − 60/2 − 193 = 17, near the bottom
		// edge.
		weaponBackButton.setX(400 - weaponBackButton.getWidth()/2);
		weaponBackButton.setY(240 - weaponBackButton.getHeight()/2 - 193);
		weaponBackButton.setVisible(false);
		weaponBackButton.addListener(new InputListener() {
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
				// Closing is left to GameScreen; this handler does not hide the buttons itself.
				gameScreen.setShowWeaponMenu(false);

			}
		});

		/** Bow Button */
		bowButton = new TextButton("", style);
		bowButton.setWidth(250);
		bowButton.setHeight(120);
		// Page 1 uses a three-by-two grid of 250 by 120 cells: columns at x = 22, 275 and 527,
		// rows at y = 300 and 177.
		bowButton.setX(22);
		bowButton.setY(300);
		bowButton.setVisible(false);
		bowButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Only the bow handler checks its bought flag. While bowBought is true a tap does
				// nothing: no charge and no sound.
				if(bowBought){
					//Weapon bought
				}else{
					//Buy the weapon
					if(gameScreen.checkIfEnoughPoints(weapon.getBowCost())){
						gameScreen.removePoints(weapon.getBowCost());

						//Uncheck other weapons buttons (in case they are checked)
						setOnlyWeaponBought("Bow");

						// When getWeapons() returns 1, it is set to 2 and switchWeapon runs before
						// the new weapon is set. With any other value, the three setters below act
						// alone.
						if(weapon.getWeapons() == 1){
							weapon.setWeapons(2);
							weapon.switchWeapon();
						}

						weapon.setWeaponString("Bow");
						weapon.setWeapon("Bow");
						weapon.setWeaponIcons();

						bowBought = true;
						// Adds one to a lifetime purchase count held by GameScreen's statistics
						// object. That count, not the bought flag, drives the achievement check
						// below.
						gameScreen.getStatisticsInfo().setBowBought(gameScreen.getStatisticsInfo().getBowBought() + 1);

						// Tested with >= after every purchase, so the unlock call runs on the
						// purchase that takes the count from 999 to 1000 and again on each
						// purchase after that.
						if(gameScreen.getStatisticsInfo().getBowBought() >= 1000){
							gameScreen.getAchievements().unlockAchievement(26);
						}

						// A successful purchase plays buySound; the else branch plays buzz
						// instead. Each plays only when sound is enabled.
						if(gameScreen.soundEnabled()){
							Assets.buySound.play(Assets.buyVolume);
						}
					}else{
						//Not enough points
						if(gameScreen.soundEnabled())
							Assets.buzz.play(Assets.buzzVolume);
					}

				}

			}
		});

		/** Rifle Button */
		rifleButton = new TextButton("", style);
		rifleButton.setWidth(250);
		rifleButton.setHeight(120);
		rifleButton.setX(275);
		rifleButton.setY(300);
		rifleButton.setVisible(false);
		rifleButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// This handler does not read rifleBought, nor do the other buy handlers below, so
				// each tap with enough points charges again and re-equips the weapon.
				if(gameScreen.checkIfEnoughPoints(weapon.getRifleCost())){
					gameScreen.removePoints(weapon.getRifleCost());

					//Uncheck other weapons buttons (in case they are checked)
					setOnlyWeaponBought("Rifle");

					if(weapon.getWeapons() == 1){
						weapon.setWeapons(2);
						weapon.switchWeapon();
					}

					weapon.setWeaponString("Rifle");
					weapon.setWeapon("Rifle");
					weapon.setWeaponIcons();

					rifleBought = true;
					gameScreen.getStatisticsInfo().setRifleBought(gameScreen.getStatisticsInfo().getRifleBought() + 1);


					if(gameScreen.getStatisticsInfo().getRifleBought() >= 1000){
						gameScreen.getAchievements().unlockAchievement(27);
					}
					if(gameScreen.soundEnabled()){
						Assets.buySound.play(Assets.buyVolume);
					}
				}else{
					//Not enough points
					if(gameScreen.soundEnabled())
						Assets.buzz.play(Assets.buzzVolume);
				}
			}
		});


		/** Machine Gun Button */
		machineGunButton = new TextButton("", style);
		machineGunButton.setWidth(250);
		machineGunButton.setHeight(120);
		machineGunButton.setX(527);
		machineGunButton.setY(300);
		machineGunButton.setVisible(false);
		machineGunButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.checkIfEnoughPoints(weapon.getMachineGunCost())){
					gameScreen.removePoints(weapon.getMachineGunCost());

					//Uncheck other weapons buttons (in case they are checked)
					setOnlyWeaponBought("Machine Gun");

					if(weapon.getWeapons() == 1){
						weapon.setWeapons(2);
						weapon.switchWeapon();
					}

					weapon.setWeaponString("Machine Gun");
					weapon.setWeapon("Machine Gun");
					weapon.setWeaponIcons();

					machineGunBought = true;
					gameScreen.getStatisticsInfo().setMachineGunBought(gameScreen.getStatisticsInfo().getMachineGunBought() + 1);

					if(gameScreen.getStatisticsInfo().getMachineGunBought() >= 1000){
						gameScreen.getAchievements().unlockAchievement(28);
					}

					if(gameScreen.soundEnabled()){
						Assets.buySound.play(Assets.buyVolume);
					}
				}else{
					//Not enough points
					if(gameScreen.soundEnabled())
						Assets.buzz.play(Assets.buzzVolume);
				}
			}
		});


		/** Uzi Button */
		uziButton = new TextButton("", style);
		uziButton.setWidth(250);
		uziButton.setHeight(120);
		uziButton.setX(22);
		// Second row of page 1, directly below the bow cell.
		uziButton.setY(177);
		uziButton.setVisible(false);
		uziButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.checkIfEnoughPoints(weapon.getUziCost())){
					gameScreen.removePoints(weapon.getUziCost());

					//Uncheck other weapons buttons (in case they are checked)
					setOnlyWeaponBought("Uzi");

					if(weapon.getWeapons() == 1){
						weapon.setWeapons(2);
						weapon.switchWeapon();
					}

					weapon.setWeaponString("Uzi");
					weapon.setWeapon("Uzi");
					weapon.setWeaponIcons();

					uziBought = true;
					gameScreen.getStatisticsInfo().setUziBought(gameScreen.getStatisticsInfo().getUziBought() + 1);

					if(gameScreen.getStatisticsInfo().getUziBought() >= 1000){
						gameScreen.getAchievements().unlockAchievement(29);
					}

					if(gameScreen.soundEnabled()){
						Assets.buySound.play(Assets.buyVolume);
					}
				}else{
					//Not enough points
					if(gameScreen.soundEnabled())
						Assets.buzz.play(Assets.buzzVolume);
				}
			}
		});


		/** Shotgun Button */
		shotgunButton = new TextButton("", style);
		shotgunButton.setWidth(250);
		shotgunButton.setHeight(120);
		shotgunButton.setX(275);
		shotgunButton.setY(177);
		shotgunButton.setVisible(false);
		shotgunButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.checkIfEnoughPoints(weapon.getShotgunCost())){
					gameScreen.removePoints(weapon.getShotgunCost());

					//Uncheck other weapons buttons (in case they are checked)
					setOnlyWeaponBought("Shotgun");

					if(weapon.getWeapons() == 1){
						weapon.setWeapons(2);
						weapon.switchWeapon();
					}

					weapon.setWeaponString("Shotgun");
					weapon.setWeapon("Shotgun");
					weapon.setWeaponIcons();

					shotgunBought = true;
					gameScreen.getStatisticsInfo().setShotgunBought(gameScreen.getStatisticsInfo().getShotgunBought() + 1);

					if(gameScreen.getStatisticsInfo().getShotgunBought() >= 1000){
						gameScreen.getAchievements().unlockAchievement(30);
					}

					if(gameScreen.soundEnabled()){
						Assets.buySound.play(Assets.buyVolume);
					}
				}else{
					//Not enough points
					if(gameScreen.soundEnabled())
						Assets.buzz.play(Assets.buzzVolume);
				}
			}
		});


		/** Bazooka Button */
		bazookaButton = new TextButton("", style);
		bazookaButton.setWidth(250);
		bazookaButton.setHeight(120);
		bazookaButton.setX(527);
		bazookaButton.setY(177);
		bazookaButton.setVisible(false);
		bazookaButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.checkIfEnoughPoints(weapon.getBazookaCost())){
					gameScreen.removePoints(weapon.getBazookaCost());

					//Uncheck other weapons buttons (in case they are checked)
					setOnlyWeaponBought("Bazooka");

					if(weapon.getWeapons() == 1){
						weapon.setWeapons(2);
						weapon.switchWeapon();
					}

					weapon.setWeaponString("Bazooka");
					weapon.setWeapon("Bazooka");
					weapon.setWeaponIcons();

					bazookaBought = true;
					gameScreen.getStatisticsInfo().setBazookaBought(gameScreen.getStatisticsInfo().getBazookaBought() + 1);
					if(gameScreen.getStatisticsInfo().getBazookaBought() >= 1000){
						gameScreen.getAchievements().unlockAchievement(31);
					}

					if(gameScreen.soundEnabled()){
						Assets.buySound.play(Assets.buyVolume);
					}
				}else{
					//Not enough points
					if(gameScreen.soundEnabled())
						Assets.buzz.play(Assets.buzzVolume);
				}
			}
		});


		/** Revolver Button */
		revolverButton = new TextButton("", style);
		revolverButton.setWidth(250);
		revolverButton.setHeight(120);
		revolverButton.setX(22);
		// Same cell as the bow button. The two never show together because setWeaponPage shows
		// page 1 and page 2 buttons only in separate branches.
		revolverButton.setY(300);
		revolverButton.setVisible(false);
		revolverButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.checkIfEnoughPoints(weapon.getRevolverCost())){
					gameScreen.removePoints(weapon.getRevolverCost());

					//Uncheck other weapons buttons (in case they are checked)
					setOnlyWeaponBought("Revolver");

					if(weapon.getWeapons() == 1){
						weapon.setWeapons(2);
						weapon.switchWeapon();
					}

					weapon.setWeaponString("Revolver");
					weapon.setWeapon("Revolver");
					weapon.setWeaponIcons();

					revolverBought = true;
					gameScreen.getStatisticsInfo().setRevolverBought(gameScreen.getStatisticsInfo().getRevolverBought() + 1);

					if(gameScreen.getStatisticsInfo().getRevolverBought() >= 1000){
						gameScreen.getAchievements().unlockAchievement(36);
					}

					if(gameScreen.soundEnabled()){
						Assets.buySound.play(Assets.buyVolume);
					}
				}else{
					//Not enough points
					if(gameScreen.soundEnabled())
						Assets.buzz.play(Assets.buzzVolume);
				}
			}
		});

		/** Burst Gun Button */
		burstGunButton = new TextButton("", style);
		burstGunButton.setWidth(250);
		burstGunButton.setHeight(120);
		burstGunButton.setX(275);
		// Shares the rifle cell on page 1, kept apart by visibility in the same way.
		burstGunButton.setY(300);
		burstGunButton.setVisible(false);
		burstGunButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.checkIfEnoughPoints(weapon.getBurstGunCost())){
					gameScreen.removePoints(weapon.getBurstGunCost());

					//Uncheck other weapons buttons (in case they are checked)
					setOnlyWeaponBought("Burst Gun");

					if(weapon.getWeapons() == 1){
						weapon.setWeapons(2);
						weapon.switchWeapon();
					}

					weapon.setWeaponString("Burst Gun");
					weapon.setWeapon("Burst Gun");
					weapon.setWeaponIcons();

					burstGunBought = true;
					gameScreen.getStatisticsInfo().setBurstGunBought(gameScreen.getStatisticsInfo().getBurstGunBought() + 1);

					if(gameScreen.getStatisticsInfo().getBurstGunBought() >= 1000){
						gameScreen.getAchievements().unlockAchievement(44);
					}

					if(gameScreen.soundEnabled()){
						Assets.buySound.play(Assets.buyVolume);
					}
				}else{
					//Not enough points
					if(gameScreen.soundEnabled())
						Assets.buzz.play(Assets.buzzVolume);
				}
			}
		});

		/** Cal50 Button */
		cal50Button = new TextButton("", style);
		cal50Button.setWidth(250);
		cal50Button.setHeight(120);
		cal50Button.setX(527);
		cal50Button.setY(300);
		cal50Button.setVisible(false);
		cal50Button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(gameScreen.checkIfEnoughPoints(weapon.getCal50GunCost())){
					gameScreen.removePoints(weapon.getCal50GunCost());

					//Uncheck other weapons buttons (in case they are checked)
					setOnlyWeaponBought("50. Cal");

					if(weapon.getWeapons() == 1){
						weapon.setWeapons(2);
						weapon.switchWeapon();
					}

					// "50. Cal" is also the key passed to setOnlyWeaponBought, so it must match
					// the literal tested there for the cal50 flag to be set.
					weapon.setWeaponString("50. Cal");
					weapon.setWeapon("50. Cal");
					weapon.setWeaponIcons();

					cal50Bought = true;
					gameScreen.getStatisticsInfo().setCal50Bought(gameScreen.getStatisticsInfo().getCal50Bought() + 1);

					if(gameScreen.getStatisticsInfo().getCal50Bought() >= 1000){
						gameScreen.getAchievements().unlockAchievement(45);
					}

					if(gameScreen.soundEnabled()){
						Assets.buySound.play(Assets.buyVolume);
					}
				}else{
					//Not enough points
					if(gameScreen.soundEnabled())
						Assets.buzz.play(Assets.buzzVolume);
				}
			}
		});

		// Every button goes on the stage once, hidden, and visibility alone decides what shows.
		// Actors added later draw on top and receive hits first where cells overlap.
		stage.addActor(bowButton);
		stage.addActor(rifleButton);
		stage.addActor(machineGunButton);
		stage.addActor(uziButton);
		stage.addActor(shotgunButton);
		stage.addActor(bazookaButton);
		stage.addActor(revolverButton);
		stage.addActor(burstGunButton);
		stage.addActor(cal50Button);
		stage.addActor(weaponBackButton);
		stage.addActor(arrowRightButton);
		stage.addActor(arrowLeftButton);

		// Clears all nine bought flags and checked states, since "Pistol" matches none of the
		// names tested.
		setOnlyWeaponBought("Pistol");
	}


	/**
	 * Shows the back button, the buy buttons of the current page and the one arrow that leads to
	 * the other page. For a page number other than 1 or 2, only the back button changes, and every
	 * other button keeps its previous visibility.
	 */
	public void setWeaponPage(){
		weaponBackButton.setVisible(true);
		if(weaponPageNumber == 1){
			//Arrow Buttons
			arrowLeftButton.setVisible(false);
			arrowRightButton.setVisible(true);

			//Page 1
			bowButton.setVisible(true);
			rifleButton.setVisible(true);
			machineGunButton.setVisible(true);
			uziButton.setVisible(true);
			shotgunButton.setVisible(true);
			bazookaButton.setVisible(true);

			//Page 2
			revolverButton.setVisible(false);
			burstGunButton.setVisible(false);
			cal50Button.setVisible(false);

		}else if(weaponPageNumber == 2){
			//Arrow Buttons
			arrowLeftButton.setVisible(true);
			arrowRightButton.setVisible(false);

			//Page 1
			bowButton.setVisible(false);
			rifleButton.setVisible(false);
			machineGunButton.setVisible(false);
			uziButton.setVisible(false);
			shotgunButton.setVisible(false);
			bazookaButton.setVisible(false);

			//Page 2
			revolverButton.setVisible(true);
			burstGunButton.setVisible(true);
			cal50Button.setVisible(true);
		}
	}

	/**
	 * Hides all twelve actors this class added. weaponPageNumber is left as it is, so the next
	 * setWeaponPage reopens the same page.
	 */
	public void hideButtons(){
		weaponBackButton.setVisible(false);
		
		//Arrow Buttons
		arrowLeftButton.setVisible(false);
		arrowRightButton.setVisible(false);

		//Page 1
		bowButton.setVisible(false);
		rifleButton.setVisible(false);
		machineGunButton.setVisible(false);
		uziButton.setVisible(false);
		shotgunButton.setVisible(false);
		bazookaButton.setVisible(false);

		//Page 2
		revolverButton.setVisible(false);
		burstGunButton.setVisible(false);
		cal50Button.setVisible(false);
	}

	/**
	 * Must run between batch.begin() and batch.end(). It does not check button visibility and
	 * draws for the current page even after hideButtons, so the caller decides when it runs.
	 */
	public void drawBuyWeaponButtons(SpriteBatch batch){
		// The arrows are repositioned on every call, overriding the coordinates given in
		// createWeaponMenu.
		arrowLeftButton.setX(20);
		arrowLeftButton.setY(15);

		arrowRightButton.setX(722);
		arrowRightButton.setY(15);

		//Page 1
		if(weaponPageNumber == 1){
			/** Bow */
			batch.draw(Assets.bowIcon, 100, 305, 0, 0, 32, 32, 3, 3, 0);
			// The icon above is drawn from a lower-left origin at scale 3, so its 32 by 32 region
			// covers 96 by 96 starting at (100, 305), inside the bow cell at x = 22, y = 300.
			whiteUpgradeName.draw(batch, "Bow", 122, 420);
			// The cost string from getPointsAsString goes near the right end of the cell, 208
			// lying inside the span 22 to 272.
			whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(weapon.getBowCost()), 208, 332);

			/** Rifle */
			batch.draw(Assets.rifle, 300, 323, 0, 0, 64, 32, 3, 3, 0);
			// The rifle's 64 by 32 region at scale 3 covers 192 by 96 starting at (300, 323).
			whiteUpgradeName.draw(batch, "Rifle", 375, 420);
			whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(weapon.getRifleCost()), 476, 332);

			/** Machine Gun */
			batch.draw(Assets.machineGun, 558, 310, 0, 0, 64, 32, 3, 3, 0);
			whiteUpgradeName.draw(batch, "Machine Gun", 580, 423);
			whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(weapon.getMachineGunCost()), 714, 332);

			/** Uzi */
			batch.draw(Assets.uzi, 100, 180, 0, 0, 32, 32, 3, 3, 0);
			whiteUpgradeName.draw(batch, "Uzi", 127, 300);
			whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(weapon.getUziCost()), 224, 209);

			/** Shotgun */
			batch.draw(Assets.shotgun, 295, 193, 0, 0, 64, 32, 3, 3, 0);
			whiteUpgradeName.draw(batch, "Shotgun", 350, 300);
			whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(weapon.getShotgunCost()), 462, 209);

			/** Bazooka Gun */
			batch.draw(Assets.bazookaIcon, 555, 172, 0, 0, 64, 32, 3, 3, 0);
			whiteUpgradeName.draw(batch, "Bazooka", 600, 300);
			whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(weapon.getBazookaCost()), 714, 209);

		}else if(weaponPageNumber == 2){
			/** Revolver */
			batch.draw(Assets.revolver, 100, 305, 0, 0, 32, 32, 3, 3, 0);
			// Page 2 reuses page 1's top-row text positions, because its three buttons share those
			// cells.
			whiteUpgradeName.draw(batch, "Revolver", 98, 420);
			whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(weapon.getRevolverCost()), 208, 332);

			/** Burst Gun */
			batch.draw(Assets.burstGun, 340, 323, 0, 0, 64, 32, 2, 2, 0);
			// The burst gun and .50 cal icons use scale 2, so a 64 by 32 region covers 128 by 64
			// rather than 192 by 96.
			whiteUpgradeName.draw(batch, "Burst Gun", 345, 420);
			whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(weapon.getBurstGunCost()), 460, 332);

			/** Cal50 */
			batch.draw(Assets.cal50, 595, 320, 0, 0, 64, 32, 2, 2, 0);
			whiteUpgradeName.draw(batch, "50. Cal", 615, 423);
			whiteUpgradeName.draw(batch, gameScreen.getPointsAsString(weapon.getCal50GunCost()), 714, 332);

		}
	}


	/**
	 * Marks the named weapon as bought and checked and clears the other
	 * eight. A name that matches none, such as "Pistol", clears all nine.
	 */
	public void setOnlyWeaponBought(String weapon){
		//Bow
		if(weapon == "Bow"){
			// Inside this method, weapon is the String parameter, which hides the Weapon field of
			// the same name. Each of the nine blocks writes its flag and checked state on every
			// call, whatever the argument.
			bowBought = true;
			// setChecked raises a ChangeEvent in scene2d, but the buy handlers are InputListeners,
			// so this does not set off a purchase.
			bowButton.setChecked(true);
		}else{ 
			bowBought = false;
			bowButton.setChecked(false);
		}

		//Rifle
		if(weapon == "Rifle"){
			rifleBought = true;
			rifleButton.setChecked(true);
		}else{
			rifleBought = false;
			rifleButton.setChecked(false);
		}

		//Machine Gun
		if(weapon == "Machine Gun"){
			machineGunBought = true;
			machineGunButton.setChecked(true);
		}else{
			machineGunBought = false;
			machineGunButton.setChecked(false);
		}

		//Uzi
		if(weapon == "Uzi"){
			uziBought = true;
			uziButton.setChecked(true);
		}else{
			uziBought = false;
			uziButton.setChecked(false);
		}

		//Shotgun
		if(weapon == "Shotgun"){
			shotgunBought = true;
			shotgunButton.setChecked(true);
		}else{
			shotgunBought = false;
			shotgunButton.setChecked(false);
		}

		//Bazooka
		if(weapon == "Bazooka"){
			bazookaBought = true;
			bazookaButton.setChecked(true);
		}else{
			bazookaBought = false;
			bazookaButton.setChecked(false);
		}

		//Revolver
		if(weapon == "Revolver"){
			revolverBought = true;
			revolverButton.setChecked(true);
		}else{
			revolverBought = false;
			revolverButton.setChecked(false);
		}

		//Burst Gun
		if(weapon == "Burst Gun"){
			burstGunBought = true;
			burstGunButton.setChecked(true);
		}else{
			burstGunBought = false;
			burstGunButton.setChecked(false);
		}

		//50. Cal
		if(weapon == "50. Cal"){
			cal50Bought = true;
			cal50Button.setChecked(true);
		}else{
			cal50Bought = false;
			cal50Button.setChecked(false);
		}
	}

	public TextButton getWeaponBackButton() {
		return weaponBackButton;
	}

	/**
	 * Replacing the button does not add the new one to the stage or attach the back listener, and
	 * the old button stays on the stage.
	 */
	public void setWeaponBackButton(TextButton weaponBackButton) {
		this.weaponBackButton = weaponBackButton;
	}

	public TextButton getBowButton() {
		return bowButton;
	}


	public TextButton getRifleButton() {
		return rifleButton;
	}

	public void setRifleButton(TextButton rifleButton) {
		this.rifleButton = rifleButton;
	}

	public TextButton getMachineGunButton() {
		return machineGunButton;
	}

	public void setMachineGunButton(TextButton machineGunButton) {
		this.machineGunButton = machineGunButton;
	}

	public TextButton getUziButton() {
		return uziButton;
	}

	public void setUziButton(TextButton uziButton) {
		this.uziButton = uziButton;
	}

	public TextButton getShotgunButton() {
		return shotgunButton;
	}

	public void setShotgunButton(TextButton shotgunButton) {
		this.shotgunButton = shotgunButton;
	}

	public TextButton getBazookaButton() {
		return bazookaButton;
	}

	public void setBazookaButton(TextButton bazookaButton) {
		this.bazookaButton = bazookaButton;
	}

	public TextButton getRevolverButton() {
		return revolverButton;
	}

	public void setRevolverButton(TextButton revolverButton) {
		this.revolverButton = revolverButton;
	}
	
	public int getWeaponPageNumber() {
		return weaponPageNumber;
	}

	/**
	 * Also calls setWeaponPage, so setting the page makes the back button and that page's buttons
	 * visible.
	 */
	public void setWeaponPageNumber(int weaponPageNumber) {
		this.weaponPageNumber = weaponPageNumber;
		setWeaponPage();
	}

	public Button getArrowRightButton() {
		return arrowRightButton;
	}

	public void setArrowRightButton(Button arrowRightButton) {
		this.arrowRightButton = arrowRightButton;
	}

	public boolean isOnlyPistol() {
		return onlyPistol;
	}

	public void setOnlyPistol(boolean onlyPistol) {
		this.onlyPistol = onlyPistol;
	}

}
