package com.telbezo.zombiecubes.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.telbezo.zombiecubes.Achievements;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.HUD;
import com.telbezo.zombiecubes.Level;
import com.telbezo.zombiecubes.SaveInfo;
import com.telbezo.zombiecubes.StatisticsInfo;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.screens.menus.UpgradeMenu;
import com.telbezo.zombiecubes.weapon.Weapon;

public class GameScreen implements Screen, ControllerListener {

	ZombieCubes zombieCubes;
	
	private OrthographicCamera camera;
	private BitmapFont white, whiteUpgradeName;

	private Stage stage;

	private SpriteBatch batch;

	private Touchpad touchpad;

	private Level level;

	private Weapon weapon;

	private Player player;

	private TextureRegion currentUpArrowFrame;

	private HUD hud;

	private boolean showUpgradeMenu = false, showWeaponMenu = false, showTrapMenu = false, showMiniGameMenu = false;
	
	private UpgradeMenu upgradeMenu;

	private float moveGameOverStuffX;

	public boolean renderHighScoreText = false;

	private float stateTime;

	private boolean musicFadeOut = false;

	private SaveInfo saveInfo;

	private float musicFadeOutTimer;

	private String achievementName;

	private TextureRegion achievementIcon;

	private boolean achievementDraw = false;

	private String mapName;

	private boolean loadingAd;

	private String difficulty;

	private boolean multiplayer;

	private Achievements achievements;

	private Preferences savePrefs;

	private float customMaxLevelTime;

	private int customMaxLevelTimeMultiplier;

	private int customAddHp;

	private int customMonsterToSpawn, customMonsterToIncrease;

	private Vector3 touchPoint;

	private Vector3 touchPoint2;

	private Vector3 touchPoint3;

	private StatisticsInfo statisticsInfo;

	private TextButton mainMenuButton2;

	private TextButton tryAgainButton;

	private Touchpad weaponTouchpad;

	private Button switchWeaponButton;

	// Left shift for drawing a number, growing with its digit count
	public float adjustNumber(int number) {
	    // Negative numbers fall into the first branch and get no shift. Example: 4200 has four
	    // digits, so it is drawn 30 units further left than a single digit.
	    if(number < 10) return 0 ;
	    else if(number >= 10 && number < 100) return 10 ;
	    else if(number >= 100 && number < 1000) return 20 ;
	    else if(number >= 1000 && number < 10000) return 30 ;
	    else if(number >= 10000 && number < 100000) return 40 ;
	    else if(number >= 100000 && number < 1000000) return 50 ;
	    else if(number >= 1000000 && number < 10000000) return 60 ;
	    else if(number >= 10000000 && number < 100000000) return 70 ;
	    else if(number >= 100000000 && number < 1000000000) return 80 ;
	    else if(number >= 1000000000 && number <= Math.pow(10, 10)) return 90 ;
	    else if(number >= Math.pow(10, 11) && number <= Math.pow(10, 12))return 100;
	    else if(number >= Math.pow(10, 12) && number <= Math.pow(10, 13))return 120;
	    else if(number >= Math.pow(10, 13))return 130;
	    return 0 ;
	}
	
	private boolean paused = false;
	
	private int points = 500;
	
	private float timer = 0;

	private boolean dead = false;

	private boolean loadingASave;
	
	public boolean checkIfEnoughPoints(int pointsToCheck) {
		// Spending exactly the points held is allowed and leaves zero.
		if (points - pointsToCheck < 0) {
			return false;
		}
		return true;
	}

	public void checkWhichUpgradeScreen() {
		currentUpArrowFrame = Assets.boxArrowAnim.getKeyFrame(stateTime, true);
		if (upgradeMenu.isWeaponsScreen()) {
			upgradeMenu.drawWeaponButtons(batch, currentUpArrowFrame);
		} else if (upgradeMenu.isPowerUpsScreen()) {
			upgradeMenu.drawPowerUpsButtons(batch, currentUpArrowFrame);
		} else if (upgradeMenu.isTrapsScreen()) {
			upgradeMenu.drawTrapsButtons(batch, currentUpArrowFrame);
		}
	}

	public boolean checkIfRectTouched(Camera camera, Rectangle rect) {
		boolean checkIsTrue = false;
		Vector3 touchPointCheck = new Vector3();
		// Checks the first three pointers, and every one of them, unlike
		// checkIfStillPlayingAndTouched, which lets pointer 0 decide alone.
		for (int N = 0; N < 3; N++) {
			if (Gdx.input.isTouched(N)) {
				camera.unproject(touchPointCheck.set(
						Gdx.input.getX(N), Gdx.input.getY(N), 0));
				if (pointInRectangle(rect, touchPointCheck.x, touchPointCheck.y)) {
					checkIsTrue = true;
					// Only the first finger found on the reload bounds is recorded; later fingers
					// are ignored while the weapon's flag stays set.
					if (rect.equals(weapon.getReloadBounds())) {
						if (!weapon.isSetTouchingFingerX()) {
							weapon.setTouchingFingerID(N);
							weapon.setTouchingFingerX(touchPointCheck.x);
							weapon.setSetTouchingFingerX(true);
						}
					}
				}
			}
		}
		return checkIsTrue;
	}
	
	public float getTimer() {
		return timer;
	}
	
	public Player getPlayer() {
		return player;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}
	
	public void setCamera(OrthographicCamera camera) {
		this.camera = camera;
	}

	public boolean soundEnabled() {
		return Assets.prefs.getBoolean("sound");
	}
	
	public static String formatIntoHHMMSS(int secsIn) {

	    // Hours are not capped, so 100 hours or more print three digits. Example: 3725 seconds
	    // gives "01:02:05".
	    int hours = secsIn / 3600,
	        remainder = secsIn % 3600,
	        minutes = remainder / 60,
	        seconds = remainder % 60;

	    return ( (hours < 10 ? "0" : "") + hours
	            + ":" + (minutes < 10 ? "0" : "") + minutes
	            + ":" + (seconds< 10 ? "0" : "") + seconds );

	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setTimer(float timer) {
		this.timer = timer;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public boolean isLoadingASave() {
		return loadingASave;
	}

	public void setLoadingASave(boolean loadingASave) {
		this.loadingASave = loadingASave;
	}
	
	public String getIntAsString(int convertToString) {
		// Minimum width 1 adds no padding, so 7 becomes "7" and 1234 becomes "1234".
		String returned = String.format("%01d", convertToString);
		return returned;
	}

	public void startRenderPowerUpIcon(int powerUpID, float powerUpTime,
			float powerUpTimer) {
		// Only IDs 2, 3, 4 and 7 have HUD icons; any other ID is ignored.
		if (powerUpID == 2) {
			hud.setDoublePointsIconRender(true);
			hud.setDoublePointsPowerUpTime(powerUpTime);
			hud.setDoublePointsTimer(powerUpTimer);
		} else if (powerUpID == 3) {
			hud.setSpeedBoostIconRender(true);
			hud.setSpeedBoostPowerUpTime(powerUpTime);
			hud.setSpeedBoostTimer(powerUpTimer);
		} else if (powerUpID == 4) {
			hud.setInviIconRender(true);
			hud.setInviPowerUpTime(powerUpTime);
			hud.setInviTimer(powerUpTimer);
		} else if (powerUpID == 7) {
			hud.setHourglassIconRender(true);
			hud.setHourglassPowerUpTime(powerUpTime);
			hud.setHourglassTimer(powerUpTimer);
		} 
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
		if (dead) {
			touchpad.setVisible(false);
			weaponTouchpad.setVisible(false);
			switchWeaponButton.setVisible(false);
			// The menu flags are cleared first, so each show call below already sees its menu as
			// closed.
			showUpgradeMenu = false;
			showWeaponMenu = false;
			showTrapMenu = false;
			showMiniGameMenu = false;
			showUpgradeMenu();
			showWeaponMenu();
			showTrapMenu();
			showMiniGameMenu();
		}
		if(!multiplayer)doGameOver();
	}

	public void doGameOver() {
		Assets.prefs.putBoolean("sa", true);
		Assets.prefs.flush();
		if (Assets.prefs.getBoolean("sa", false)) {
			loadingAd = true;
		}
		
		// clear() wipes every save key, so the custom difficulty settings are written back after
		// it to survive into the next game.
		if (!multiplayer) {
			savePrefs.putBoolean("gameSaved", false);
			savePrefs.clear();
			savePrefs.putFloat("customMaxLevelTime", customMaxLevelTime);
			savePrefs.putInteger("customMaxLevelTimeMultiplier",
					customMaxLevelTimeMultiplier);
			savePrefs.putInteger("customAddHp", customAddHp);
			savePrefs.putInteger("customMonsterToSpawn", customMonsterToSpawn);
			savePrefs.putInteger("customMonsterToIncrease",
					customMonsterToIncrease);
			savePrefs.flush();
		} else {
			// Multiplayer keeps the save and only pauses.
			paused = true;
		}
		// Points and round must be on saveInfo before addHighScore stores the entry; the score
		// fields are then read back from saveInfo.
		saveInfo.setHs_points(points);
		saveInfo.setHs_round(level.getLevel());
		String mode;
		if (!isMultiplayer()) {
			mode = "Singleplayer";
		} else {
			mode = "Multiplayer";
		}
		statisticsInfo.loadHighScoreData(mode, difficulty);
		saveInfo.addHighScore(mode, difficulty);
		scoreRound = saveInfo.getHs_round();
		scoreZombieCubesKilled = saveInfo.getHs_thisRoundTotalKilledZC();
		scorePoints = saveInfo.getHs_points();
		scoreTime = saveInfo.getHs_time();
		if (scoreRound > statisticsInfo.getHighestRound()) {
			statisticsInfo.setHighestRound(scoreRound);
		}
		// The counter is raised before the checks, so the first finished game unlocks achievement
		// 1 and the fiftieth unlocks achievement 6.
		statisticsInfo.setTotalGamesPlayed(statisticsInfo.getTotalGamesPlayed() + 1);
		if (statisticsInfo.getTotalGamesPlayed() >= 1) {
			achievements.unlockAchievement(1);
		}
		if (statisticsInfo.getTotalGamesPlayed() >= 50) {
			achievements.unlockAchievement(6);
		}
		if (difficulty.equals("Custom")) {
			achievements.unlockAchievement(43);
		}
		// Statistics and the door count are only written in singleplayer.
		if (!multiplayer) {
			statisticsInfo.saveInfo();
			savePrefs.putInteger("amountOfDoorsToOpen", 0);
			savePrefs.flush();
		}

		Image gameOverImage = new Image(Assets.gameOver);
		gameOverImage.setWidth(540);
		gameOverImage.setHeight(96);
		gameOverImage.setX(130);
		gameOverImage.setY(350);
		gameOverImage.getColor().a = 0;
		// Hidden here as well because doGameOver is public and can run without setDead.
		touchpad.setVisible(false);
		weaponTouchpad.setVisible(false);
		switchWeaponButton.setVisible(false);
		// Fade in 2 s, hold 1 s, fade out 2 s: the title is gone after 5 s.
		gameOverImage.addAction(sequence(fadeIn(2), delay(1f), fadeOut(2),
				new Action() {

					@Override
					public boolean act(float delta) {
						return true;
					}

				}));

		Image overlayImage = new Image(Assets.gameOverRegion);
		overlayImage.setWidth(800);
		overlayImage.setHeight(480);
		overlayImage.setX(0);
		overlayImage.setY(0);
		overlayImage.getColor().a = 0;

		// The 5 s delay starts the overlay as the title finishes; the buttons and score table
		// appear only after its 0.25 s fade in.
		overlayImage.addAction(sequence(delay(5), fadeIn(0.25f),
				new Action() {

					@Override
					public boolean act(float delta) {
						stage.addActor(mainMenuButton2);
						if(!multiplayer){
						stage.addActor(tryAgainButton);
						// Try again is only offered in singleplayer.
						tryAgainButton.setVisible(true);}
						mainMenuButton2.setVisible(true);
						renderHighScoreText = true;
						setRenderXPBarGameOverStuff(true);
						return true;
					}

				}));
		// The overlay is added first so the title is drawn over it.
		stage.addActor(overlayImage);
		stage.addActor(gameOverImage);
	}
	
	public int scoreRound = 0, scoreZombieCubesKilled = 0, scorePoints = 0, scoreTime = 0;
	
	public void renderHighScoreText(SpriteBatch batch) {
		// Every x subtracts moveGameOverStuffX so the whole panel slides as one block.
		batch.draw(Assets.gameOverTextureRegion, 1010 - moveGameOverStuffX,
				400, 0, 0, 1109, 177, 0.35f, 0.35f, 0);
		
		// Five stripes 28 units apart, one per top-score row drawn by drawScores.
		batch.draw(Assets.whiteScoreTextLineRegion, 858 - moveGameOverStuffX, 298, 682, 28);
		batch.draw(Assets.blackScoreTextLineRegion, 858 - moveGameOverStuffX, 270, 682, 28);
		batch.draw(Assets.whiteScoreTextLineRegion, 858 - moveGameOverStuffX, 242, 682, 28);
		batch.draw(Assets.blackScoreTextLineRegion, 858 - moveGameOverStuffX, 214, 682, 28);
		batch.draw(Assets.whiteScoreTextLineRegion, 858 - moveGameOverStuffX, 186, 682, 28);

		whiteUpgradeName.draw(batch, "Top scores for " + mapName + " on " + difficulty, 1012
				- moveGameOverStuffX, 400);
		whiteUpgradeName.draw(batch, "Round", 860
				- moveGameOverStuffX, 360);
		whiteUpgradeName.draw(batch, "Zombie Cubes Killed", 995
				- moveGameOverStuffX, 360);
		whiteUpgradeName.draw(batch, "Points", 1285
				- moveGameOverStuffX, 360);
		whiteUpgradeName.draw(batch, "Time", 1445
				- moveGameOverStuffX, 360);

		drawScores();
		int arrowY = 0;
		
		// Example: place 3 gives arrowY -84, so the arrow is drawn at y 241.
		if(saveInfo.getNewRecordPlace() <= 5){
			arrowY -= (saveInfo.getNewRecordPlace() * 28);
			
			TextureRegion currentNewRecordFrame = Assets.newRecordAnim.getKeyFrame(stateTime);
			batch.draw(currentNewRecordFrame, 1010 - moveGameOverStuffX, 100, 0, 0, currentNewRecordFrame.getRegionWidth(), currentNewRecordFrame.getRegionHeight(), 0.30f, 0.30f, 0);
		} else if(saveInfo.getNewRecordPlace() > 5){
			// Places above 5 are not in the table, so a separate "Your Score" row is drawn at y
			// 120 and the arrow moves to y 119 to point at it.
			arrowY -= 206;
			
			whiteUpgradeName.draw(batch, "Your Score", 1137 - moveGameOverStuffX, 177);
			
			batch.draw(Assets.whiteScoreTextLineRegion, 858 - moveGameOverStuffX, 120, 682, 29);
			
			white.draw(batch, getIntAsString(scoreRound), 885 - moveGameOverStuffX - adjustNumber(scoreRound), 158);
			white.draw(batch, getIntAsString(scoreZombieCubesKilled), 1107 - moveGameOverStuffX - adjustNumber(scoreZombieCubesKilled), 158);
			white.draw(batch, getIntAsString(scorePoints), 1320 - moveGameOverStuffX - adjustNumber(scorePoints), 158);
			white.draw(batch, formatIntoHHMMSS(scoreTime), 1406 - moveGameOverStuffX, 158);
		}
		
		TextureRegion currentArrowFrame = Assets.boxArrowAnim.getKeyFrame(stateTime);
		// The 32x32 arrow is rotated 270 degrees around its centre and doubled in size.
		batch.draw(currentArrowFrame, 828 - moveGameOverStuffX,  arrowY + 325, 16, 16, 32, 32, 2, 2, 270);
	}

	public void drawScores() {
		int addY = 0;
		// Each high score array must hold at least five entries.
		for (int i = 0; i < 5; i++) {
				white.draw(
						batch,
						getIntAsString(statisticsInfo.getHs_roundArray()[i]),
						885 - moveGameOverStuffX - adjustNumber(statisticsInfo.getHs_roundArray()[i]),
						335 - addY);
				white.draw(batch, getIntAsString(statisticsInfo
						.getHs_thisRoundTotalKilledZCArray()[i]), 1107
						- moveGameOverStuffX - adjustNumber(statisticsInfo
								.getHs_thisRoundTotalKilledZCArray()[i]), 335 - addY);
				white.draw(
						batch,
						getIntAsString(statisticsInfo.getHs_pointsArray()[i]),
						1312 - moveGameOverStuffX
								- adjustNumber(statisticsInfo
										.getHs_pointsArray()[i]),
						335 - addY);
				white.draw(batch,
						formatIntoHHMMSS(statisticsInfo.getHs_timeArray()[i]),
						1405 - moveGameOverStuffX, 335 - addY);
				// Same 28 unit step as the stripes in renderHighScoreText, starting at y 335.
				addY += 28;
		}
	}

	public void doBlackFadeInAndOut() {
		final Image blackScreenImageFade = new Image(
				Assets.blackScreenRegion);
		blackScreenImageFade.setWidth(800);
		blackScreenImageFade.setHeight(480);
		blackScreenImageFade.setX(0);
		blackScreenImageFade.setY(0);
		// Not touchable, so the full-screen flash never swallows input.
		blackScreenImageFade.setTouchable(Touchable.disabled);
		// Starts opaque and fades out over 0.2 s, then removes itself from the stage.
		blackScreenImageFade.addAction(sequence(fadeOut(0.2f), new Action() {

			@Override
			public boolean act(float delta) {
				blackScreenImageFade.remove();
				return true;
			}

		}));
		stage.addActor(blackScreenImageFade);
		// Recentres the camera on the player, offset by 16 on both axes.
		getCamera().position.set(getPlayer().getX() + 16, getPlayer().getY() + 16, 0);
	}

	public void doWhiteFadeInAndOut() {
		final Image whiteScreenImageFade = new Image(
				Assets.whiteScreenRegion);
		whiteScreenImageFade.setWidth(800);
		whiteScreenImageFade.setHeight(480);
		whiteScreenImageFade.setX(0);
		whiteScreenImageFade.setY(0);
		whiteScreenImageFade.setTouchable(Touchable.disabled);
		whiteScreenImageFade.addAction(sequence(fadeOut(0.2f), new Action() {

			@Override
			public boolean act(float delta) {
				whiteScreenImageFade.remove();
				return true;
			}

		}));
		stage.addActor(whiteScreenImageFade);
		getCamera().position.set(getPlayer().getX() + 16, getPlayer().getY() + 16, 0);
	}

	public void doRedFadeInAndOut() {
		final Image redScreenImageFade = new Image(
				Assets.redScreenRegion);
		redScreenImageFade.setWidth(800);
		redScreenImageFade.setHeight(480);
		redScreenImageFade.setX(0);
		redScreenImageFade.setY(0);
		redScreenImageFade.setTouchable(Touchable.disabled);
		// Starts transparent so this flash fades in and then out, 0.4 s in all, and leaves the
		// camera where it is.
		redScreenImageFade.getColor().a = 0;
		redScreenImageFade.addAction(sequence(fadeIn(0.2f), fadeOut(0.2f), new Action() {

			@Override
			public boolean act(float delta) {
				redScreenImageFade.remove();
				return true;
			}

		}));
		stage.addActor(redScreenImageFade);
	}

	public void doAchievementUnlock(String achievementName, TextureRegion achievementIcon) {
		this.achievementName = achievementName;
		this.achievementIcon = achievementIcon;
		achievementDraw = true;
	}

	public void musicFadeOut() {
		musicFadeOut = true;
		// The current game timer marks when the fade started.
		musicFadeOutTimer = getTimer();
	}

	public void playSound(Sound soundFile) {
		if (soundEnabled()) {
			soundFile.play();
		}
	}

	public void playSoundAndVolume(Sound soundFile, float volume) {
		if (soundEnabled()) {
			soundFile.play(volume);
		}
	}
	
	// When the first finger is down, only that finger decides the result
	public boolean checkIfStillPlayingAndTouched(Camera camera,
			Rectangle objectRect) {
		boolean checkIsTrue = false;
		// On the PC version this always returns false.
		if (!zombieCubes.isPcVersion()) {
			// No touch counts while any menu is open or the player is dead.
			if (isShowUpgradeMenu() || isShowWeaponMenu() || isShowTrapMenu() || isShowMiniGameMenu()) {
				checkIsTrue = false;
			} else if (getPlayer().isPlayerDead()) {
				checkIsTrue = false;
			} else {
				if (Gdx.input.isTouched(0)) {
					// getX() and getY() without an index read pointer 0.
					camera.unproject(touchPoint.set(Gdx.input.getX(),
							Gdx.input.getY(), 0));
					if (pointInRectangle(objectRect, touchPoint.x,
							touchPoint.y)) {
						checkIsTrue = true;
					}
				} else {
					// Pointers 1 and 2 are only checked when pointer 0 is up; the fixed touchPoint
					// vectors are reused so no object is made per call.
					if (Gdx.input.isTouched(1)) {
						camera.unproject(touchPoint2.set(Gdx.input.getX(1),
								Gdx.input.getY(1), 0));
						if (pointInRectangle(objectRect, touchPoint2.x,
								touchPoint2.y)) {
							checkIsTrue = true;
						}
					}
					if (!checkIsTrue && Gdx.input.isTouched(2)) {
						camera.unproject(touchPoint3.set(Gdx.input.getX(2),
								Gdx.input.getY(2), 0));
						if (pointInRectangle(objectRect, touchPoint3.x,
								touchPoint3.y)) {
							checkIsTrue = true;
						}
					}
				}
			}
		}
		return checkIsTrue;
	}

}
