/*
 * Draws the in-game heads-up display from state read each frame off the game screen, player,
 * weapon, world and level. render draws icons, text and hearts with a sprite batch, renderShapes
 * draws progress bars with a shape renderer, and renderPointingAnimation draws hint hands. Timed
 * effects such as power-up icon blinking, scripted dialog lines and boss or round labels compare
 * gameScreen.getTimer() with start times stored through setters. Frame animations instead add Gdx
 * delta time to their own state-time fields. Shared fonts in Assets are tinted for HUD opacity
 * during a pass and set back to white afterwards, so later drawing with them is unaffected.
 */
package com.telbezo.zombiecubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.Up_A_GradeBox;
import com.telbezo.zombiecubes.entities.WeaponBox;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Weapon;

import java.util.LinkedList;

/**
 * Holds references to the game objects it reads plus its own per-widget state. The drawing methods
 * only issue draw calls, so the caller must have begun the batch or shape renderer before calling
 * them.
 */
public class HUD {
	/**
	 * Reused for every text measurement. Each setText call overwrites the previous width, so a
	 * width is read right after measuring the string about to be drawn.
	 */
	private GlyphLayout glyphLayout = new GlyphLayout();

	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private World world;
	private Player player;
	private Weapon weapon;
	private Up_A_GradeBox upgradeBox;
	private WeaponBox weaponBox;
	private Level level;
	/**
	 * stateTime drives the looping heart animation. stateTime2 drives the reload prompt animation
	 * and only advances while that prompt is shown.
	 */
	private float stateTime, stateTime2;

	/**
	 * Left x of the score text used by renderScore, moved left by adjustScoreText as the score
	 * grows; playerLevelX does the same for the level number.
	 */
	private float scoreX = 400;
	private float playerLevelX = 400;

	/**
	 * Animation clocks for the power-up icons. Each one stays at zero during the first half of its
	 * power-up and then advances, so an icon animates only as its power-up nears its end.
	 */
	private float speedBoostStateTime, doublePointsStateTime, inviStateTime,
			hourglassStateTime;

	private boolean speedBoostIconRender = false;
	private boolean doublePointsIconRender = false;
	private boolean inviIconRender = false;
	private boolean hourglassIconRender = false;

	/**
	 * Length of each power-up in the units of gameScreen.getTimer(). The start times on the next
	 * line are the timer values at which each power-up began.
	 */
	private float speedBoostPowerUpTime, doublePointsPowerUpTime,
			inviPowerUpTime, hourglassPowerUpTime;
	private float speedBoostTimer, doublePointsTimer, inviTimer, hourglassTimer;

	private TextureRegion currentHeartFrame, speedBoostIconFrame,
			doublePointsIconFrame, inviIconFrame, hourglassIconFrame,
			currentPointingFrame, currentTapToReloadFrame, currentDialogBubble;

	private boolean renderHud = true;

	/**
	 * Hint hands: one shared animation clock, and the list of screen positions where a hand is
	 * drawn each frame.
	 */
	private float pointingStateTime = 0.0f;
	private float pointingAnimationX = 0, pointingAnimationY = 0;
	private LinkedList<Vector2> pointingAnimationList = new LinkedList<Vector2>();

	/**
	 * Extra downward shift for the weapon icon, set to 10 for the Uzi and 0 otherwise inside
	 * weaponsInfo.
	 */
	private int iconOffsetY;

	/**
	 * Scripted dialog state: whether a script is playing, the timer value when it began, and which
	 * script it is. watchedDialogList holds every script number already started, so each script
	 * plays once.
	 */
	private boolean renderDialog = false;
	private float renderDialogTimer;
	private int renderDialogInt;
	private LinkedList<Integer> watchedDialogList = new LinkedList<Integer>();
	private boolean renderNeedGas = false, renderNeedFuses = false;

	/**
	 * Round-change animation: nextRoundFadeIn marks the second phase, and nextRoundTextX is the
	 * horizontal offset used by both phases.
	 */
	private boolean nextRoundAnim, nextRoundFadeIn;
	private float nextRoundTextX;

	// reload bar progress
	private float reloadBarX;

	// action button
	private boolean renderActionButtonInfo = false;
	/**
	 * Icon shown inside the action button, plus the coordinates of whoever requested it.
	 * stopRenderActionButtonInfo clears the icon only for a matching coordinate pair.
	 */
	private TextureRegion currentActionButtonInfo;
	private float actionX, actionY;

	// Multiplayer
	private int secondPlayersScore = 500;

	/**
	 * Score x for the second player, updated by adjustScoreTextSecondPlayer.
	 */
	private float scoreX2 = 400;

	/**
	 * A hand slides left as a switch-weapon hint. Its speed grows each frame and its alpha falls
	 * with distance, and all three values reset when the hand passes 200 pixels.
	 */
	private boolean renderSwitchWeaponAnim;
	private float renderSwitchWeaponAnimHandX, renderSwitchWeaponAnimSpeed = 1;
	private float renderSwitchWeaponAnimAlpha = 1;

	/**
	 * Only stores references; nothing is drawn or loaded here, so the passed objects must be
	 * usable before the first render.
	 */
	public HUD(ZombieCubes zombieCubes, GameScreen gameScreen, Player player,
			Weapon weapon, Up_A_GradeBox upgradeBox, WeaponBox weaponBox,
			Level level, World world) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.weapon = weapon;
		this.upgradeBox = upgradeBox;
		this.weaponBox = weaponBox;
		this.level = level;
		this.world = world;
	}

	/**
	 * Has no body; all per-frame updates in this class happen inside the render methods.
	 */
	public void tick() {

	}

	/**
	 * Draws the whole HUD in a fixed order, but only when the HUD is enabled and no cutscene is
	 * running. The batch tint is set before each group because draw calls use the current batch
	 * color: hearts get 0.2 above the HUD opacity, and everything else gets the HUD opacity. Near
	 * the end the batch and both fonts are reset to opaque white, so dialog bubbles and the
	 * switch-weapon hand always draw at full alpha.
	 */
	public void render(SpriteBatch hudBatch) {
		if (renderHud && !gameScreen.isDoingCutscene()) {
			// Hearts are drawn a little more opaque than the rest of the HUD.
			hudBatch.setColor(1, 1, 1, 0.2f + gameScreen.getHudOpacity());
			renderHearts(hudBatch);

			// Render everything else based on setting.
			hudBatch.setColor(1, 1, 1, gameScreen.getHudOpacity());
			Assets.whiteUpgradeName.setColor(1, 1, 1, gameScreen
					.getHudOpacity());
			Assets.white.setColor(1, 1, 1, gameScreen.getHudOpacity());
			if(gameScreen.isDebug())Assets.whiteUpgradeName.draw(hudBatch,
					"FPS = " + Gdx.graphics.getFramesPerSecond(), 175, 485);

			// On iOS the centered score moves 100 pixels right and 3 up; other platforms use no
			// shift.
			int addXiOS = 0;
			int addYiOS = 0;

			if (zombieCubes.isIosVersion()) {
				addXiOS = 100;
				addYiOS = 3;
			}

			// The score is centered on x = 400 by subtracting half its measured width. For
			// example, a text 40 pixels wide starts at 380.
			glyphLayout.setText(Assets.white,
					getPointsAsString(gameScreen.getPoints()));
			Assets.white.draw(hudBatch,
					getPointsAsString(gameScreen.getPoints()), 400
							- glyphLayout.width / 2 + addXiOS, addYiOS + 483);

			// In multiplayer the other player's score is drawn at the bottom center, blue when
			// this side is host and red otherwise. The font is then set back to white and the
			// batch tint restored.
			if (gameScreen.isMultiplayer()) {
				if (gameScreen.isHost())
					Assets.white.setColor(0.2f, 0.6f, 1.0f,
							gameScreen.getHudOpacity());
				else
					Assets.white.setColor(1.0f, 0.2f, 0.2f,
							gameScreen.getHudOpacity());
				glyphLayout.setText(Assets.white,
						getPointsAsString(secondPlayersScore));
				Assets.white.draw(hudBatch,
						getPointsAsString(secondPlayersScore),
						400 - glyphLayout.width / 2, 40);
				Assets.white.setColor(Color.WHITE);
				hudBatch.setColor(1, 1, 1, gameScreen.getHudOpacity());
			}
			// A key icon appears only when the player holds at least one key. The icon is chosen
			// by map name, and other maps show none.
			if (player.getKeyList().size() > 0) {
				if (world.getMapName().equals("House"))
					hudBatch.draw(Assets.keyIcon, 4, 385, 0, 0, 32, 32, 0.75f,
							0.75f, 0);
				else if (world.getMapName().equals("Lab")
						|| world.getMapName().equals("Plane"))
					hudBatch.draw(Assets.keyCardIcon, 4, 385, 0, 0, 32, 32,
							0.75f, 0.75f, 0);
			}
			if (world.getMapName().equals("Lab"))
				renderFuses(hudBatch);

			weaponsInfo(hudBatch);
			displayText(hudBatch);

			renderIcons(hudBatch);
			// In pad mode the crafting icon sits at the screen bottom; otherwise it sits 180
			// pixels higher.
			if (gameScreen.isPadMode())
				hudBatch.draw(Assets.craftingIcon, 730, 0, 0, 0, 32, 32, 2, 2,
						0f);
			else
				hudBatch.draw(Assets.craftingIcon, 730, 180, 0, 0, 32, 32, 2,
						2, 0f);

			// In boss mode a fixed label replaces the round counter, so roundText is not called
			// and its round-change animation does not advance.
			if (gameScreen.isBossMode()) {
				if (gameScreen.isPadMode())
					Assets.white.draw(hudBatch, "Boss", 60, 50);
				else
					Assets.white.draw(hudBatch, "Boss", 60, 210);
			} else
				roundText(hudBatch);

			// Controller hints take priority over keyboard hints. If neither a controller nor a PC
			// build is in use, no hints are drawn.
			if (gameScreen.isUsingController())
				renderControllerInfo(hudBatch);
			else if (zombieCubes.isPcVersion())
				renderPCInfo(hudBatch);

			renderActionButtonInfo(hudBatch);
			if (gameScreen.isBossMode())
				renderBossHUD(hudBatch);

			hudBatch.setColor(1, 1, 1, 1);
			Assets.whiteUpgradeName.setColor(1, 1, 1, 1);
			Assets.white.setColor(1, 1, 1, 1);

			// Scripted dialog suppresses the gas and fuse reminders while it plays. All three set
			// the same player speech text, so a reminder would replace the dialog line each frame.
			if (renderDialog)
				renderDialog(renderDialogInt, hudBatch);
			if (renderNeedGas && !renderDialog)
				renderNeedGas(hudBatch);
			if (renderNeedFuses && !renderDialog)
				renderNeedFuses(hudBatch);

			if (renderSwitchWeaponAnim)
				renderSwitchWeaponAnim(hudBatch);
		}
	}

	/**
	 * Draws letter labels over the on-screen buttons for keyboard play. The third label appears
	 * only when getWeapons() exceeds 1, matching when the switch-weapon button is drawn.
	 */
	public void renderPCInfo(SpriteBatch hudBatch) {
		Assets.white.draw(hudBatch, "C", 756, 105);
		Assets.white.draw(hudBatch, "E", 674, 105);
		if (weapon.getWeapons() > 1)
			Assets.white.draw(hudBatch, "Q", 593, 105);
	}

	/**
	 * Controller version of the same labels, at nearly the same positions, using small button
	 * sprites scaled up two or three times.
	 */
	public void renderControllerInfo(SpriteBatch hudBatch) {
		hudBatch.draw(Assets.controllerButtonBack, 743, 71, 0, 0, 12, 8, 3, 3,
				0f);
		hudBatch.draw(Assets.controllerButtonA, 665, 68, 0, 0, 16, 16, 2, 2, 0f);
		if (weapon.getWeapons() > 1)
			hudBatch.draw(Assets.controllerButtonY, 585, 68, 0, 0, 16, 16, 2, 2,
					0f);
		Assets.white.setColor(Color.WHITE);
	}

	/**
	 * On the House, Lab and Casino maps this draws a boss health bar while the controller returns
	 * a boss object; other maps draw nothing. The fill width is hp / maxHp * 334 pixels, so 50 of
	 * 200 hp gives 83.5 pixels. The frame is drawn after the fill so it overlays it. The boss name
	 * is centered on x = 400 in red at HUD opacity, and then the font goes back to white.
	 */
	public void renderBossHUD(SpriteBatch hudBatch) {
		if (gameScreen.getMapName().equals("House")) {
			if (gameScreen.getController().getZombieAssKicker3000() != null) {
				// a boss enemy is in the level
				hudBatch.draw(
						Assets.redEnemyHealth,
						233,
						18,
						((float) gameScreen.getController()
								.getZombieAssKicker3000().getHp() / (float) gameScreen
								.getController().getZombieAssKicker3000()
								.getMaxHp()) * 334f, 28);
				hudBatch.draw(Assets.levelUpBar, 208, 16, 384, 32);
				Assets.whiteUpgradeName.setColor(1, 0, 0,
						gameScreen.getHudOpacity());
				glyphLayout.setText(Assets.whiteUpgradeName,
						"Zombie Ass Kicker 3000");
				Assets.whiteUpgradeName.draw(hudBatch,
						"Zombie Ass Kicker 3000", 400 - glyphLayout.width / 2,
						80);
				Assets.whiteUpgradeName.setColor(Color.WHITE);
			}
		} else if (gameScreen.getMapName().equals("Lab")) {
			if (gameScreen.getController().getZombieAssKicker3000() != null) {
				// a boss enemy is in the level
				hudBatch.draw(
						Assets.redEnemyHealth,
						233,
						18,
						((float) gameScreen.getController()
								.getZombieAssKicker3000().getHp() / (float) gameScreen
								.getController().getZombieAssKicker3000()
								.getMaxHp()) * 334f, 28);
				hudBatch.draw(Assets.levelUpBar, 208, 16, 384, 32);
				Assets.whiteUpgradeName.setColor(1, 0, 0,
						gameScreen.getHudOpacity());
				glyphLayout.setText(Assets.whiteUpgradeName,
						"Zombie Ass Kicker 3000");
				Assets.whiteUpgradeName.draw(hudBatch,
						"Zombie Ass Kicker 3000", 400 - glyphLayout.width / 2,
						80);
				Assets.whiteUpgradeName.setColor(Color.WHITE);
			}
		} else if (gameScreen.getMapName().equals("Casino")) {
			if (gameScreen.getController().getZombieAssKicker3000() != null) {
				// a boss enemy is in the level
				hudBatch.draw(
						Assets.redEnemyHealth,
						233,
						18,
						((float) gameScreen.getController()
								.getZombieAssKicker3000().getHp() / (float) gameScreen
								.getController().getZombieAssKicker3000()
								.getMaxHp()) * 334f, 28);
				hudBatch.draw(Assets.levelUpBar, 208, 16, 384, 32);
				Assets.whiteUpgradeName.setColor(1, 0, 0,
						gameScreen.getHudOpacity());
				glyphLayout.setText(Assets.whiteUpgradeName,
						"Zombie Ass Kicker 3000");
				Assets.whiteUpgradeName.draw(hudBatch,
						"Zombie Ass Kicker 3000", 400 - glyphLayout.width / 2,
						80);
				Assets.whiteUpgradeName.setColor(Color.WHITE);
			}
		}
	}

	/**
	 * Each call multiplies the speed by 1.05 and moves the hand by the new speed, so the first
	 * call moves it 1.05 pixels and later calls move it faster. Alpha is 1 - x / 200, which makes
	 * the hand fade as it travels. Once x passes 200 all values reset and the hand starts again at
	 * screen x 720, looping until setRenderSwitchWeaponAnim(false) is called.
	 */
	public void renderSwitchWeaponAnim(SpriteBatch hudBatch) {
		renderSwitchWeaponAnimSpeed += renderSwitchWeaponAnimSpeed / 20;
		renderSwitchWeaponAnimHandX += renderSwitchWeaponAnimSpeed;
		renderSwitchWeaponAnimAlpha = 1 - (renderSwitchWeaponAnimHandX / 200);

		if (renderSwitchWeaponAnimHandX > 200) {
			renderSwitchWeaponAnimSpeed = 1;
			renderSwitchWeaponAnimHandX = 0;
			renderSwitchWeaponAnimAlpha = 1;
		}
		hudBatch.setColor(1, 1, 1, renderSwitchWeaponAnimAlpha);
		hudBatch.draw(Assets.pointingAnimationRegion1, 720
				- renderSwitchWeaponAnimHandX, 400, 0, 0, 32, 32, 1, 1, 0);
		hudBatch.setColor(1, 1, 1, 1);
	}

	/**
	 * Shows "Round n", or a two-phase change animation while nextRoundAnim is set. Phase one
	 * slides the label right at 250 pixels per second with alpha 1 - x / 100, ending after 100
	 * pixels, which is 0.4 seconds. Phase two restarts x at -175 with alpha 0.8 + x / 250, so it
	 * starts near 0.1. It ends once x reaches 50 minus half the text width; for a label 100 pixels
	 * wide that is x = 0 at alpha 0.8.
	 */
	public void roundText(SpriteBatch hudBatch) {
		String roundText = "Round " + level.getLevel();
		if (nextRoundAnim) {
			if (!nextRoundFadeIn) {
				// fade out of the last round text
				nextRoundTextX += Gdx.graphics.getDeltaTime() * 250;
				Assets.whiteUpgradeName.setColor(1, 1, 1,
						1 - (nextRoundTextX / 100));
				// During the fade-out phase the label shows level.getLevel() - 1, the number
				// before the current one.
				roundText = "Round " + (level.getLevel() - 1);
				if (nextRoundTextX >= 100) {
					nextRoundFadeIn = true;
					nextRoundTextX = -175;
				}
			} else {
				nextRoundTextX += Gdx.graphics.getDeltaTime() * 250;
				Assets.whiteUpgradeName.setColor(1, 1, 1,
						0.8f + (nextRoundTextX / 250));
				glyphLayout.setText(Assets.whiteUpgradeName, roundText);
				// The end test uses the width measured for the new label, so wider labels finish
				// the slide earlier.
				if (nextRoundTextX >= (50 - glyphLayout.width / 2))
					nextRoundAnim = false;
			}

			if (gameScreen.isPadMode()) {
				glyphLayout.setText(Assets.whiteUpgradeName, roundText);
				Assets.whiteUpgradeName
						.draw(hudBatch, roundText, nextRoundTextX + 100
								- glyphLayout.width / 2, 35);
			} else {
				glyphLayout.setText(Assets.whiteUpgradeName, roundText);
				Assets.whiteUpgradeName
						.draw(hudBatch, roundText, nextRoundTextX + 100
								- glyphLayout.width / 2, 205);
			}
			Assets.whiteUpgradeName.setColor(Color.WHITE);
		} else {
			// When not animating, multiples of five such as rounds 5 and 10 are drawn yellow at
			// HUD opacity; other rounds keep the font's current color.
			if (level.getLevel() % 5 == 0)
				Assets.whiteUpgradeName.setColor(1, 1, 0,
						gameScreen.getHudOpacity());
			if (gameScreen.isPadMode()) {
				glyphLayout.setText(Assets.whiteUpgradeName, roundText);
				Assets.whiteUpgradeName.draw(hudBatch, roundText, 100
						- glyphLayout.width / 2, 35);
			} else {
				glyphLayout.setText(Assets.whiteUpgradeName, roundText);
				Assets.whiteUpgradeName.draw(hudBatch, roundText, 100
						- glyphLayout.width / 2, 205);
			}
			Assets.whiteUpgradeName.setColor(Color.WHITE);
		}

	}

	/**
	 * Draws the player level number in yellow above an XP bar. The bar's fill is xp / nextLevelXP
	 * * 350 pixels, so 30 of 120 xp gives 87.5, and the frame is drawn over the fill.
	 */
	public void renderLevelBarInfo(SpriteBatch hudBatch) {
		Assets.white.setColor(Color.YELLOW);
		Assets.white.draw(hudBatch,
				gameScreen.getIntAsString(gameScreen.getPlayerLevel()),
				playerLevelX, 80);
		Assets.white.setColor(Color.WHITE);

		hudBatch.draw(
				Assets.levelUpYellow,
				241,
				10,
				0,
				0,
				((float) gameScreen.getXp() / (float) gameScreen
						.getNextPlayerLevelXP()) * 350f, 32, 1, 1, 0f);
		hudBatch.draw(Assets.levelUpBar, 215, 10, 0, 0, 400, 32, 1, 1, 0f);
	}

	/**
	 * Drawn only when the stored preference useActionButtonOn is true; it defaults to false. The
	 * background is scaled 2x to 64 pixels, and the 32-pixel info icon is offset 16 pixels inside
	 * it, which centers the icon.
	 */
	public void renderActionButtonInfo(SpriteBatch hudBatch) {
		if (Assets.prefs.getBoolean("useActionButtonOn", false)) {
			if (gameScreen.isPadMode()) {
				hudBatch.draw(Assets.actionButtonBackground, 650, 0, 0, 0, 32,
						32, 2, 2, 0f);
				if (renderActionButtonInfo)
					hudBatch.draw(currentActionButtonInfo, 666, 16, 0, 0, 32,
							32, 1, 1, 0f);
			} else {
				hudBatch.draw(Assets.actionButtonBackground, 612, 172, 0, 0,
						32, 32, 2, 2, 0f);
				if (renderActionButtonInfo)
					hudBatch.draw(currentActionButtonInfo, 628, 188, 0, 0, 32,
							32, 1, 1, 0f);
			}
		}

	}

	/**
	 * Sets the player's speech text with a display value of 3 each time it is called. render calls
	 * it every frame while renderNeedGas is set and no dialog is playing.
	 */
	public void renderNeedGas(SpriteBatch hudBatch) {
		player.setRenderDialogText(true, "Need gas!", 3);
	}

	public void renderNeedFuses(SpriteBatch hudBatch) {
		player.setRenderDialogText(true, "Need three fuses!", 3);
	}

	/**
	 * Plays a numbered script by comparing the elapsed time, gameScreen.getTimer() minus
	 * renderDialogTimer, against fixed windows and handing each line to the player's speech text.
	 * In script 1, for example, a new line starts every 3 seconds, so at 7 seconds the third line
	 * shows, and renderDialog is cleared after 15 seconds. Line durations of 2.8 or 4.8 sit just
	 * under their 3- or 5-second windows. The bounds are strict, so no line is set on a frame that
	 * lands exactly on a boundary.
	 */
	public void renderDialog(int dialogNumber, SpriteBatch hudBatch) {
		switch (dialogNumber) {
		case 0:
			// Two 5-second lines play, then the flag is cleared when the elapsed time falls
			// between 10 and 11 seconds.
			if (gameScreen.getTimer() - renderDialogTimer > 0
					&& gameScreen.getTimer() - renderDialogTimer < 5)
				player.setRenderDialogText(true,
						"I need to find three fuses", 4.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 5
					&& gameScreen.getTimer() - renderDialogTimer < 10)
				player.setRenderDialogText(true, "to get the power on.", 4.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 10
					&& gameScreen.getTimer() - renderDialogTimer < 11)
				renderDialog = false;
			break;
		case 1:
			if (gameScreen.getTimer() - renderDialogTimer > 0
					&& gameScreen.getTimer() - renderDialogTimer < 3)
				player.setRenderDialogText(true, "I'm stuck?!", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 3
					&& gameScreen.getTimer() - renderDialogTimer < 6)
				player.setRenderDialogText(true,
						"There's gotta be a way out.", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 6
					&& gameScreen.getTimer() - renderDialogTimer < 9)
				player.setRenderDialogText(true, "Hmmm... That cracked wall...",
						2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 9
					&& gameScreen.getTimer() - renderDialogTimer < 12)
				player.setRenderDialogText(true,
						"Maybe I could blow it up...", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 12
					&& gameScreen.getTimer() - renderDialogTimer < 15)
				player.setRenderDialogText(true,
						"with something explosive?", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 15)
				renderDialog = false;
			break;
		case 2:
			if (gameScreen.getTimer() - renderDialogTimer > 0
					&& gameScreen.getTimer() - renderDialogTimer < 3)
				player.setRenderDialogText(true, "Hmmm... That cracked wall...",
						2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 3
					&& gameScreen.getTimer() - renderDialogTimer < 6)
				player.setRenderDialogText(true,
						"Maybe I could blow it up...", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 6
					&& gameScreen.getTimer() - renderDialogTimer < 9)
				player.setRenderDialogText(true,
						"with something explosive?", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 9)
				renderDialog = false;
			break;
		case 3:
			if (gameScreen.getTimer() - renderDialogTimer > 0
					&& gameScreen.getTimer() - renderDialogTimer < 3)
				player.setRenderDialogText(true, "A gun?!", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 3
					&& gameScreen.getTimer() - renderDialogTimer < 6)
				player.setRenderDialogText(true, "Just what were they trans-",
						2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 6
					&& gameScreen.getTimer() - renderDialogTimer < 9)
				player.setRenderDialogText(true, "porting on this plane?!", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 9
					&& gameScreen.getTimer() - renderDialogTimer < 12)
				renderDialog = false;
			break;
		case 4:
			if (gameScreen.getTimer() - renderDialogTimer > 0
					&& gameScreen.getTimer() - renderDialogTimer < 3)
				player.setRenderDialogText(true, "OH NO!!!", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 3
					&& gameScreen.getTimer() - renderDialogTimer < 6)
				player.setRenderDialogText(true, "The plane is falling!", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 6
					&& gameScreen.getTimer() - renderDialogTimer < 9)
				player.setRenderDialogText(true, "Think...think...THINK!", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 9
					&& gameScreen.getTimer() - renderDialogTimer < 12)
				player.setRenderDialogText(true,
						"Oh! I should go check out the cockpit!", 2.8f);
			else if (gameScreen.getTimer() - renderDialogTimer > 12
					&& gameScreen.getTimer() - renderDialogTimer < 15)
				renderDialog = false;
			break;
		}
		// A bubble is drawn only when one has been assigned. It is scaled 3x instead of 1.5x when
		// text scaling is on.
		if (currentDialogBubble != null) {
			if (!gameScreen.isScaleText())
				hudBatch.draw(currentDialogBubble, 438, 280, 0, 0, 64, 32, 1.5f,
						1.5f, 0);
			else
				hudBatch.draw(currentDialogBubble, 438, 280, 0, 0, 64, 32, 3, 3,
						0);
		}
	}

	/**
	 * Draws one fuse icon per fuse for counts 1 to 3, each 17 pixels right of the previous one;
	 * any other count draws nothing.
	 */
	public void renderFuses(SpriteBatch hudBatch) {
		if (player.getFuses() == 1)
			hudBatch.draw(Assets.fuseIcon, 3, 360, 0, 0, 28, 28, 1, 1, 0f);
		else if (player.getFuses() == 2) {
			hudBatch.draw(Assets.fuseIcon, 3, 360, 0, 0, 28, 28, 1, 1, 0f);
			hudBatch.draw(Assets.fuseIcon, 20, 360, 0, 0, 28, 28, 1, 1, 0f);
		} else if (player.getFuses() == 3) {
			hudBatch.draw(Assets.fuseIcon, 3, 360, 0, 0, 28, 28, 1, 1, 0f);
			hudBatch.draw(Assets.fuseIcon, 20, 360, 0, 0, 28, 28, 1, 1, 0f);
			hudBatch.draw(Assets.fuseIcon, 37, 360, 0, 0, 28, 28, 1, 1, 0f);
		}
	}

	/**
	 * Draws the current hand frame at one position. That frame is set only by the list-based
	 * overload, so that overload must run at least once before this one has a frame to draw.
	 */
	public void renderPointingAnimation(SpriteBatch hudBatch, float x, float y) {
		hudBatch.draw(currentPointingFrame, x, y, 0, 0, 32, 32, 1, 1, 0f);
	}

	/**
	 * Draws the score starting at scoreX rather than centering it by measured width as render
	 * does. On iOS the score moves 40 pixels right and 3 up.
	 */
	public void renderScore(SpriteBatch hudBatch) {
		int addXiOS = 0;
		int addYiOS = 0;

		if (zombieCubes.isIosVersion()) {
			addXiOS = 40;
			addYiOS = 3;
		}

		Assets.white.draw(hudBatch, getPointsAsString(gameScreen.getPoints()),
				scoreX + addXiOS, addYiOS + 483);
	}

	/**
	 * Power-up icons sit side by side at y 415 in 32-pixel slots: double points at 0, speed boost
	 * at 32, invi at 64 and hourglass at 96. Booster icons stack down the left edge, 54 pixels
	 * apart.
	 */
	public void renderIcons(SpriteBatch hudBatch) {
		if (speedBoostIconRender)
			renderSpeedBoostIcon(hudBatch);
		if (doublePointsIconRender)
			renderDoublePointsIcon(hudBatch);
		if (inviIconRender)
			renderInviIcon(hudBatch);
		if (hourglassIconRender)
			renderHourglassIcon(hudBatch);

		if (player.isPowerUpBoosterActive())
			hudBatch.draw(Assets.powerUpBoosterIcon, 0, 362, 0, 0, 64, 64,
					0.75f, 0.75f, 0f);
		if (player.isTrapBoosterActive())
			hudBatch.draw(Assets.trapImproverIcon, 0, 308, 0, 0, 64, 64, 0.75f,
					0.75f, 0f);
		if (player.isAmmoBoosterActive())
			hudBatch.draw(Assets.ammoBoosterIcon, 0, 254, 0, 0, 64, 64, 0.75f,
					0.75f, 0f);
	}

	/**
	 * While the world reports the plane going down, shows the remaining seconds in minutes:seconds
	 * form near the top center.
	 */
	public void displayText(SpriteBatch hudBatch) {
		if (world.isPlaneGoingDown()) {
			Assets.white.draw(hudBatch, HUD.formatIntoHHMMSS(world
					.getSecondsLeftPlaneGoingDown()), 366, 452);
		}
	}

	/**
	 * Draws bars placed from player.getX() and getY(): a 64x14 backing, a 60x10 gray track, and a
	 * fill whose width is the progress times 60. Reload takes priority over the bow-drawing bar
	 * because both use the same spot. Reload progress is the bar timer divided by the reload time
	 * over reloadDivident. With reload time 2 and divisor 2, a timer of 0.5 gives 0.5 and a
	 * 30-pixel fill.
	 */
	public void renderShapes(ShapeRenderer shapeRenderer) {
		// Reload bar
		if (weapon.isReloading() && !gameScreen.isDoingCutscene()) {

			reloadBarX = weapon.getReloadBarTimer()
					/ (weapon.getReloadTime() / player.getReloadDivident());
			shapeRenderer.setColor(0.2f, 0.2f, 0.2f, 0);
			shapeRenderer.rect(player.getX() - 17, player.getY() + 36, 64, 14);
			shapeRenderer.setColor(Color.GRAY);
			shapeRenderer.rect(player.getX() - 15, player.getY() + 38, 60, 10);
			shapeRenderer.setColor(Color.DARK_GRAY);
			shapeRenderer.rect(player.getX() - 15, player.getY() + 38,
					(0 + reloadBarX * 60), 10);

		}
		// Bow warming up
		else if (weapon.isBowDrawing() && !gameScreen.isDoingCutscene()) {
			shapeRenderer.setColor(0.5f, 0.2f, 0.2f, 0);
			shapeRenderer.rect(player.getX() - 17, 36 + player.getY(), 64, 14);
			shapeRenderer.setColor(Color.GRAY);
			shapeRenderer.rect(player.getX() - 15, 38 + player.getY(), 60, 10);
			shapeRenderer.setColor(1, 0.1f, 0.1f, 0);
			shapeRenderer.rect(player.getX() - 15, 38 + player.getY(),
					(0 + weapon.getBowDrawingBarX() * 60), 10);
		}

		// Casino power generator time
		if (world.getMapName().equals("Casino")
				&& world.getPowerGenerator().isCasinoEvent()) {
			shapeRenderer.setColor(0.5f, 0.2f, 0.2f, 0);
			shapeRenderer.rect(world.getPowerGenerator().getX() - 17,
					41 + world.getPowerGenerator().getY(), 64, 14);
			shapeRenderer.setColor(Color.GRAY);
			shapeRenderer.rect(world.getPowerGenerator().getX() - 15,
					43 + world.getPowerGenerator().getY(), 60, 10);
			shapeRenderer.setColor(1, 0.1f, 0.1f, 0);
			shapeRenderer
					.rect(world.getPowerGenerator().getX() - 15,
							43 + world.getPowerGenerator().getY(),
							(gameScreen.getTimer() - world
									.getPowerGenerator().getCasinoTimer())
									/ world.getPowerGenerator()
											.getMaxCasinoTimer() * 60, 10);
		}

	}

	/**
	 * Advances the shared hand animation by the frame delta and draws that one frame at every
	 * stored position, so all hands animate in step.
	 */
	public void renderPointingAnimation(SpriteBatch hudBatch) {
		pointingStateTime += Gdx.graphics.getDeltaTime();
		currentPointingFrame = Assets.pointingAnimation
				.getKeyFrame(pointingStateTime);
		for (int i = 0; i < pointingAnimationList.size(); i++)
			hudBatch.draw(currentPointingFrame, pointingAnimationList.get(i).x,
					pointingAnimationList.get(i).y, 0, 0, 32, 32, 1, 1, 0f);
	}

	/**
	 * Sets scoreX by digit range so longer scores start further left, moving 10 pixels per band.
	 * Adjacent ranges share their end values and later checks win, so 10 gives 390 and 100 gives
	 * 380. Negative scores and scores above 1,000,000 leave scoreX unchanged.
	 */
	public void adjustScoreText(int points) {
		int boughtX = 0;
		if (points >= 0 && points <= 10)
			scoreX = 400;
		if (points >= 10 && points <= 100)
			scoreX = 390 - boughtX;
		if (points >= 100 && points <= 1000)
			scoreX = 380 - boughtX;
		if (points >= 1000 && points <= 10000)
			scoreX = 370 - boughtX;
		if (points >= 10000 && points <= 100000)
			scoreX = 360 - boughtX;
		if (points >= 100000 && points <= 1000000)
			scoreX = 350 - boughtX;
	}

	/**
	 * Applies the same banding to the second player's score x.
	 */
	public void adjustScoreTextSecondPlayer(int points) {
		int boughtX = 0;
		if (points >= 0 && points <= 10)
			scoreX2 = 400;
		if (points >= 10 && points <= 100)
			scoreX2 = 390 - boughtX;
		if (points >= 100 && points <= 1000)
			scoreX2 = 380 - boughtX;
		if (points >= 1000 && points <= 10000)
			scoreX2 = 370 - boughtX;
		if (points >= 10000 && points <= 100000)
			scoreX2 = 360 - boughtX;
		if (points >= 100000 && points <= 1000000)
			scoreX2 = 350 - boughtX;
	}

	/**
	 * Applies the same banding to the level number, but with steps of 10, 2 and 6 pixels. Levels
	 * below 0 or above 10000 keep the previous x.
	 */
	public void adjustScorePlayerLevelText(int playerLevel) {
		if (playerLevel >= 0 && playerLevel <= 10)
			playerLevelX = 400;
		if (playerLevel >= 10 && playerLevel <= 100)
			playerLevelX = 390;
		if (playerLevel >= 100 && playerLevel <= 1000)
			playerLevelX = 388;
		if (playerLevel >= 1000 && playerLevel <= 10000)
			playerLevelX = 382;
	}

	// Render 3 hearts
	public void renderHearts(SpriteBatch hudBatch) {
		// Full hearts use the animated frame and lost hearts use the empty sprite, emptied from
		// the right, so 2 hp empties the heart at x 64. Any hp of 3 or more shows three full
		// hearts.
		stateTime += Gdx.graphics.getDeltaTime();
		currentHeartFrame = Assets.healthHUDAnim.getKeyFrame(stateTime, true);
		if (player.getHp() >= 3) {
			hudBatch.draw(currentHeartFrame, 64, 448);
			hudBatch.draw(currentHeartFrame, 32, 448);
			hudBatch.draw(currentHeartFrame, 0, 448);
		} else if (player.getHp() == 2) {
			hudBatch.draw(Assets.heartEmpty, 64, 448);
			hudBatch.draw(currentHeartFrame, 32, 448);
			hudBatch.draw(currentHeartFrame, 0, 448);
		} else if (player.getHp() == 1) {
			hudBatch.draw(Assets.heartEmpty, 64, 448);
			hudBatch.draw(Assets.heartEmpty, 32, 448);
			hudBatch.draw(currentHeartFrame, 0, 448);
		} else if (player.getHp() <= 0) {
			hudBatch.draw(Assets.heartEmpty, 64, 448);
			hudBatch.draw(Assets.heartEmpty, 32, 448);
			hudBatch.draw(Assets.heartEmpty, 0, 448);
		}
		// Metal hearts are drawn after the normal ones, over the leftmost slots, so they cover
		// them. Counts other than 1 or 2 draw no metal hearts.
		if (player.getMetalHearts() == 2) {
			hudBatch.draw(Assets.metalHeart, 32, 448);
			hudBatch.draw(Assets.metalHeart, 0, 448);
		} else if (player.getMetalHearts() == 1)
			hudBatch.draw(Assets.metalHeart, 0, 448);
	}

	// Formats the points as a string
	public String getPointsAsString(int number) {
		// "%01d" only sets a minimum width of one digit, which every int already has, so the
		// result is the plain decimal form: 0 gives "0" and -5 gives "-5".
		return String.format("%01d", number);
	}

	// Draws how much ammo player has left for current weapon
	public void weaponsInfo(SpriteBatch hudBatch) {
		// Draws the ammo text at the top right. The pistol shows only its magazine count followed
		// by a slash, while other weapons show magazine / reserve, with an x chosen per weapon.
		// After that come the weapon icon, the upgrade mark, the reload prompt and the switch
		// button.
		int boughtY = 0;

		if (weapon.getWeaponString() == "Uzi")
			iconOffsetY = 10;
		else
			iconOffsetY = 0;

		if (weapon.getWeaponString().equals("Pistol"))
			Assets.white.draw(hudBatch,
					getPointsAsString(weapon.getBulletsInMagazine()) + " /",
					720, 483);
		else if (weapon.getWeaponString().equals("Machine Gun"))
			Assets.white.draw(hudBatch,
					getPointsAsString(weapon.getBulletsInMagazine()) + " / "
							+ getPointsAsString(weapon.getTotalBullets()), 640,
					483);
		else if (weapon.getWeaponString().equals("Light Machine Gun"))
			Assets.white.draw(hudBatch,
					getPointsAsString(weapon.getBulletsInMagazine()) + " / "
							+ getPointsAsString(weapon.getTotalBullets()), 640,
					483);
		else if (weapon.getWeaponString().equals("Bow"))
			Assets.white.draw(hudBatch,
					getPointsAsString(weapon.getBulletsInMagazine()) + " / "
							+ getPointsAsString(weapon.getTotalBullets()), 700,
					483);
		else
			Assets.white.draw(hudBatch,
					getPointsAsString(weapon.getBulletsInMagazine()) + " / "
							+ getPointsAsString(weapon.getTotalBullets()), 665,
					483);

		// Render gun texture above the text
		if (weapon.getWeaponString() == "Pistol") {
			// Each icon's x is a fixed value minus the weapon's own texture offset. Long guns use
			// 64x32 regions and handguns 32x32, scaled two to three times, and any name not listed
			// gets the generic long-gun placement.
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					700 - weapon.getCurrentWeaponTextureX(), 370, 0, 0, 32, 32,
					3, 3, 0f);
		} else if (weapon.getWeaponString() == "Uzi") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					682 - weapon.getCurrentWeaponTextureX(), 355, 0, 0, 32, 32,
					3, 3, 0f);
		} else if (weapon.getWeaponString() == "Rifle") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					608 - weapon.getCurrentWeaponTextureX(), 390, 0, 0, 64, 32,
					3, 3, 0f);
		} else if (weapon.getWeaponString() == "Bow") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					695 - weapon.getCurrentWeaponTextureX(), 348, 0, 0, 32, 32,
					3, 3, 0f);
		} else if (weapon.getWeaponString() == "Bazooka") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					595 - weapon.getCurrentWeaponTextureX(), 350 - iconOffsetY
							- boughtY, 0, 0, 64, 32, 3, 3, 0f);
		} else if (weapon.getWeaponString() == "Shotgun") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					600 - weapon.getCurrentWeaponTextureX(), 370 - iconOffsetY
							- boughtY, 0, 0, 64, 32, 3, 3, 0f);
		} else if (weapon.getWeaponString() == "Machine Gun") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					615 - weapon.getCurrentWeaponTextureX(), 360 - iconOffsetY
							- boughtY, 0, 0, 64, 32, 3, 3, 0f);
		} else if (weapon.getWeaponString() == "Laser Gun") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					600 - weapon.getCurrentWeaponTextureX(), 370 - iconOffsetY
							- boughtY, 0, 0, 64, 32, 3, 3, 0f);
		} else if (weapon.getWeaponString() == "Revolver") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					672 - weapon.getCurrentWeaponTextureX(), 370, 0, 0, 32, 32,
					3, 3, 0f);
		} else if (weapon.getWeaponString() == "Burst Gun") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					640 - weapon.getCurrentWeaponTextureX(), 360, 0, 0, 64, 32,
					2.5f, 2.5f, 0f);
		} else if (weapon.getWeaponString() == "50. Cal") {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					655 - weapon.getCurrentWeaponTextureX(), 380, 0, 0, 64, 32,
					2, 2, 0f);
		} else {
			hudBatch.draw(weapon.getCurrentWeaponIcon(),
					600 - weapon.getCurrentWeaponTextureX(), 370 - iconOffsetY
							- boughtY, 0, 0, 64, 32, 3, 3, 0f);
		}

		if (weapon.isWeaponUpgraded())
			hudBatch.draw(Assets.plusSign, 746, 350, 0, 0, 32, 32, 2, 2, 0f);
		// The reload prompt shows only when the magazine is empty, no reload is running and
		// reserve ammo remains. Its animation is picked by input method, like the key hints. It
		// also puts the reload icon in the action button under the owner coordinates (0, 0), which
		// stopRenderActionButtonInfo must match to clear it.
		if (weapon.getCurrentBullets() == 0 && !weapon.isReloading()
				&& (weapon.getTotalBullets() != 0)) {
			stateTime2 += Gdx.graphics.getDeltaTime();
			if (gameScreen.isUsingController())
				currentTapToReloadFrame = Assets.pressXToReloadAnimation
						.getKeyFrame(stateTime2, true);
			else if (zombieCubes.isPcVersion())
				currentTapToReloadFrame = Assets.pressRToReloadAnimation
						.getKeyFrame(stateTime2, true);
			else
				currentTapToReloadFrame = Assets.tapToReloadAnimation
						.getKeyFrame(stateTime2, true);

			startRenderActionButtonInfo(true, Assets.tapToReload, 0, 0);
			if (weapon.getWeaponString() == "Pistol"
					|| weapon.getWeaponString() == "Uzi") {
				hudBatch.draw(currentTapToReloadFrame, 705, 400);
			} else if (weapon.getWeaponString() == "Rifle") {
				hudBatch.draw(currentTapToReloadFrame, 680, 405);
			} else if (weapon.getWeaponString() == "Machine Gun") {
				hudBatch.draw(currentTapToReloadFrame, 680, 405);
			} else if (weapon.getWeaponString() == "Revolver") {
				hudBatch.draw(currentTapToReloadFrame, 690, 385);
			} else
				hudBatch.draw(currentTapToReloadFrame, 680, 405);
		}
		// The switch-weapon button is drawn at half alpha, and the batch tint then goes back to
		// HUD opacity for whatever render draws next. With a controller on a non-PC build, no
		// button is drawn.
		if (gameScreen.getWeapon().getWeapons() > 1) {
			hudBatch.setColor(1, 1, 1, 0.5f);
			if (zombieCubes.isPcVersion())
				hudBatch.draw(Assets.switchWeaponButtonIcon, 570, 0, 64, 64);
			else if (!gameScreen.isUsingController())
				hudBatch.draw(Assets.switchWeaponButtonIcon, 745, 280, 48, 48);
			hudBatch.setColor(1, 1, 1, gameScreen.getHudOpacity());
		}
	}

	/**
	 * Let elapsed be the timer minus the start time. For a 10-second power-up, the first 5 seconds
	 * show frame 0, 5 to 8 seconds animate at normal speed, and 8 to 10 seconds animate at double
	 * speed. After 10 seconds the flag is cleared, though the icon is still drawn on that one last
	 * call.
	 */
	public void renderSpeedBoostIcon(SpriteBatch hudBatch) {
		if (gameScreen.getTimer() - speedBoostTimer < speedBoostPowerUpTime * 0.5)
			speedBoostStateTime = 0.0f;
		else if (gameScreen.getTimer() - speedBoostTimer > speedBoostPowerUpTime * 0.5
				&& gameScreen.getTimer() - speedBoostTimer < speedBoostPowerUpTime * 0.8)
			speedBoostStateTime += Gdx.graphics.getDeltaTime();
		else if (gameScreen.getTimer() - speedBoostTimer > speedBoostPowerUpTime * 0.8
				&& gameScreen.getTimer() - speedBoostTimer < speedBoostPowerUpTime)
			speedBoostStateTime += Gdx.graphics.getDeltaTime() * 2.0f;
		else if (gameScreen.getTimer() - speedBoostTimer > speedBoostPowerUpTime)
			speedBoostIconRender = false;

		speedBoostIconFrame = Assets.speedBoostIconAnim
				.getKeyFrame(speedBoostStateTime);
		hudBatch.draw(speedBoostIconFrame, 32, 415, 0, 0, 32, 32, 1, 1, 0f);
	}

	/**
	 * Same schedule as the speed boost icon, drawn at x 0.
	 */
	public void renderDoublePointsIcon(SpriteBatch hudBatch) {
		if (gameScreen.getTimer() - doublePointsTimer < doublePointsPowerUpTime * 0.5)
			doublePointsStateTime = 0.0f;
		else if (gameScreen.getTimer() - doublePointsTimer > doublePointsPowerUpTime * 0.5
				&& gameScreen.getTimer() - doublePointsTimer < doublePointsPowerUpTime * 0.8)
			doublePointsStateTime += Gdx.graphics.getDeltaTime();
		else if (gameScreen.getTimer() - doublePointsTimer > doublePointsPowerUpTime * 0.8
				&& gameScreen.getTimer() - doublePointsTimer < doublePointsPowerUpTime)
			doublePointsStateTime += Gdx.graphics.getDeltaTime() * 2.0f;
		else if (gameScreen.getTimer() - doublePointsTimer > doublePointsPowerUpTime)
			doublePointsIconRender = false;

		doublePointsIconFrame = Assets.doublePointsIconAnim
				.getKeyFrame(doublePointsStateTime);
		hudBatch.draw(doublePointsIconFrame, 0, 415, 0, 0, 32, 32, 1, 1, 0f);
	}

	/**
	 * Same schedule for the invi icon, drawn at x 64.
	 */
	public void renderInviIcon(SpriteBatch hudBatch) {
		if (gameScreen.getTimer() - inviTimer < inviPowerUpTime * 0.5)
			inviStateTime = 0.0f;
		else if (gameScreen.getTimer() - inviTimer > inviPowerUpTime * 0.5
				&& gameScreen.getTimer() - inviTimer < inviPowerUpTime * 0.8)
			inviStateTime += Gdx.graphics.getDeltaTime();
		else if (gameScreen.getTimer() - inviTimer > inviPowerUpTime * 0.8
				&& gameScreen.getTimer() - inviTimer < inviPowerUpTime)
			inviStateTime += Gdx.graphics.getDeltaTime() * 2.0f;
		else if (gameScreen.getTimer() - inviTimer > inviPowerUpTime)
			inviIconRender = false;

		inviIconFrame = Assets.inviIconAnim.getKeyFrame(inviStateTime);
		hudBatch.draw(inviIconFrame, 64, 415, 0, 0, 32, 32, 1, 1, 0f);
	}

	/**
	 * Same schedule for the hourglass icon, drawn at x 96.
	 */
	public void renderHourglassIcon(SpriteBatch hudBatch) {
		if (gameScreen.getTimer() - hourglassTimer < hourglassPowerUpTime * 0.5)
			hourglassStateTime = 0.0f;
		else if (gameScreen.getTimer() - hourglassTimer > hourglassPowerUpTime * 0.5
				&& gameScreen.getTimer() - hourglassTimer < hourglassPowerUpTime * 0.8)
			hourglassStateTime += Gdx.graphics.getDeltaTime();
		else if (gameScreen.getTimer() - hourglassTimer > hourglassPowerUpTime * 0.8
				&& gameScreen.getTimer() - hourglassTimer < hourglassPowerUpTime)
			hourglassStateTime += Gdx.graphics.getDeltaTime() * 2.0f;
		else if (gameScreen.getTimer() - hourglassTimer > hourglassPowerUpTime)
			hourglassIconRender = false;

		hourglassIconFrame = Assets.hourglassIconAnim
				.getKeyFrame(hourglassStateTime);
		hudBatch.draw(hourglassIconFrame, 96, 415, 0, 0, 32, 32, 1, 1, 0f);
	}

	public float getSpeedBoostPowerUpTime() {
		return speedBoostPowerUpTime;
	}

	public void setSpeedBoostPowerUpTime(float speedBoostPowerUpTime) {
		this.speedBoostPowerUpTime = speedBoostPowerUpTime;
	}

	public float getDoublePointsPowerUpTime() {
		return doublePointsPowerUpTime;
	}

	public void setDoublePointsPowerUpTime(float doublePointsPowerUpTime) {
		this.doublePointsPowerUpTime = doublePointsPowerUpTime;
	}

	public float getInviPowerUpTime() {
		return inviPowerUpTime;
	}

	public void setInviPowerUpTime(float inviPowerUpTime) {
		this.inviPowerUpTime = inviPowerUpTime;
	}

	public boolean isSpeedBoostIconRender() {
		return speedBoostIconRender;
	}

	public void setSpeedBoostIconRender(boolean speedBoostIconRender) {
		this.speedBoostIconRender = speedBoostIconRender;
	}

	public boolean isDoublePointsIconRender() {
		return doublePointsIconRender;
	}

	public void setDoublePointsIconRender(boolean doublePointsIconRender) {
		this.doublePointsIconRender = doublePointsIconRender;
	}

	public boolean isInviIconRender() {
		return inviIconRender;
	}

	public void setInviIconRender(boolean inviIconRender) {
		this.inviIconRender = inviIconRender;
	}

	public float getSpeedBoostTimer() {
		return speedBoostTimer;
	}

	public void setSpeedBoostTimer(float speedBoostTimer) {
		this.speedBoostTimer = speedBoostTimer;
	}

	public float getDoublePointsTimer() {
		return doublePointsTimer;
	}

	public void setDoublePointsTimer(float doublePointsTimer) {
		this.doublePointsTimer = doublePointsTimer;
	}

	public float getInviTimer() {
		return inviTimer;
	}

	public void setInviTimer(float inviTimer) {
		this.inviTimer = inviTimer;
	}

	public boolean isRenderHud() {
		return renderHud;
	}

	public void setRenderHud(boolean renderHud) {
		this.renderHud = renderHud;
	}

	/**
	 * Returns the live list, so changes made by the caller affect which hands are drawn.
	 */
	public LinkedList<Vector2> getPointingAnimationList() {
		return pointingAnimationList;
	}

	public void setPointingAnimationList(
			LinkedList<Vector2> pointingAnimationList) {
		this.pointingAnimationList = pointingAnimationList;
	}

	/**
	 * Adds a hand position only if no entry has exactly equal x and y, so repeated calls with the
	 * same point store it once.
	 */
	public void addPointingAnimation(float x, float y) {
		boolean create = true;
		for (int i = 0; i < pointingAnimationList.size(); i++)
			if (pointingAnimationList.get(i).x == x
					&& pointingAnimationList.get(i).y == y) {
				create = false;
				break;
			}
		if (create)
			pointingAnimationList.add(new Vector2(x, y));
	}

	/**
	 * Removes only the first entry with exactly equal coordinates; a point with no match is
	 * ignored.
	 */
	public void removePointingAnimation(float x, float y) {
		for (int i = 0; i < pointingAnimationList.size(); i++)
			if (pointingAnimationList.get(i).x == x
					&& pointingAnimationList.get(i).y == y) {
				pointingAnimationList.remove(i);
				break;
			}
	}

	public boolean isRenderDialog() {
		return renderDialog;
	}

	public void setRenderDialog(boolean renderDialog) {
		this.renderDialog = renderDialog;
	}

	public float getRenderDialogTimer() {
		return renderDialogTimer;
	}

	public void setRenderDialogTimer(float renderDialogTimer) {
		this.renderDialogTimer = renderDialogTimer;
	}

	public int getRenderDialogInt() {
		return renderDialogInt;
	}

	// Setter method to prevent repeating the dialogs.
	public void setRenderDialogInt(int renderDialogInt) {
		// Starting a script also records the current timer as its zero point. A number already in
		// watchedDialogList is ignored entirely, which leaves any playing script and its start
		// time untouched.
		boolean isWatched = false;
		for (int i = 0; i < watchedDialogList.size(); i++)
			if (watchedDialogList.get(i).intValue() == renderDialogInt) {
				isWatched = true;
				break;
			}
		if (!isWatched) {
			setRenderDialog(true);
			setRenderDialogTimer(gameScreen.getTimer());
			watchedDialogList.add(renderDialogInt);
			this.renderDialogInt = renderDialogInt;
		}
	}

	/**
	 * Returns the live list, so changes made through it alter which scripts count as already
	 * watched.
	 */
	public LinkedList<Integer> getWatchedDialogList() {
		return watchedDialogList;
	}

	public void setWatchedDialogList(LinkedList<Integer> watchedDialogList) {
		this.watchedDialogList = watchedDialogList;
	}

	public boolean isRenderNeedGas() {
		return renderNeedGas;
	}

	public void setRenderNeedGas(boolean renderNeedGas) {
		this.renderNeedGas = renderNeedGas;
	}

	public boolean isRenderNeedFuses() {
		return renderNeedFuses;
	}

	public void setRenderNeedFuses(boolean renderNeedFuses) {
		this.renderNeedFuses = renderNeedFuses;
	}

	public boolean isRenderActionButtonInfo() {
		return renderActionButtonInfo;
	}

	/**
	 * Replaces whatever action info was showing. The coordinates act as the owner key that a later
	 * stopRenderActionButtonInfo call must match.
	 */
	public void startRenderActionButtonInfo(boolean renderActionButtonInfo,
			TextureRegion currentActionButtonInfo, float actionX, float actionY) {
		this.currentActionButtonInfo = currentActionButtonInfo;
		this.renderActionButtonInfo = renderActionButtonInfo;
		this.actionX = actionX;
		this.actionY = actionY;
	}

	/**
	 * Clears only when continueRendering is false and both coordinates equal those of the last
	 * start call, so one requester cannot hide another's icon.
	 */
	public void stopRenderActionButtonInfo(boolean continueRendering,
			TextureRegion currentActionButtonInfo, float actionXMethod,
			float actionYMethod) {
		if (continueRendering == false) {
			if (actionXMethod == actionX && actionYMethod == actionY) {
				renderActionButtonInfo = false;
				this.currentActionButtonInfo = Assets.blank;
			}
		}
	}

	/**
	 * Clears the icon unconditionally, ignoring the owner coordinates, and sets the blank texture
	 * in its place.
	 */
	public void stopRenderActionButton() {
		renderActionButtonInfo = false;
		currentActionButtonInfo = Assets.blank;
	}

	/**
	 * Splits the seconds into whole hours and a remainder, then formats the remainder as
	 * zero-padded minutes and seconds; 125 gives "02:05".
	 */
	public static String formatIntoHHMMSS(int secsIn) {
		int hours = secsIn / 3600, remainder = secsIn % 3600, minutes = remainder / 60, seconds = remainder % 60;
		return ((minutes < 10 ? "0" : "") + minutes + ":"
				+ (seconds < 10 ? "0" : "") + seconds);
	}

	public TextureRegion getCurrentActionButtonInfo() {
		return currentActionButtonInfo;
	}

	public void setCurrentActionButtonInfo(
			TextureRegion currentActionButtonInfo) {
		this.currentActionButtonInfo = currentActionButtonInfo;
	}

	public int getSecondPlayersScore() {
		return secondPlayersScore;
	}

	public void setSecondPlayersScore(int secondPlayersScore) {
		this.secondPlayersScore = secondPlayersScore;
	}

	public boolean isNextRoundAnim() {
		return nextRoundAnim;
	}

	/**
	 * Setting the flag also rewinds the offset and phase, so each call restarts the fade-out from
	 * the beginning.
	 */
	public void setNextRoundAnim(boolean nextRoundAnim) {
		this.nextRoundAnim = nextRoundAnim;
		nextRoundTextX = 0;
		nextRoundFadeIn = false;
	}

	public boolean isRenderSwitchWeaponAnim() {
		return renderSwitchWeaponAnim;
	}

	/**
	 * Turning the hint off writes showedSwitchWeaponInstructions = true to the preferences and
	 * flushes at once, so the value is saved to storage.
	 */
	public void setRenderSwitchWeaponAnim(boolean renderSwitchWeaponAnim) {
		this.renderSwitchWeaponAnim = renderSwitchWeaponAnim;
		if (renderSwitchWeaponAnim == false) {
			Assets.prefs.putBoolean("showedSwitchWeaponInstructions", true);
			Assets.prefs.flush();
		}
	}

	public float getHourglassTimer() {
		return hourglassTimer;
	}

	public void setHourglassTimer(float hourglassTimer) {
		this.hourglassTimer = hourglassTimer;
	}

	public float getHourglassPowerUpTime() {
		return hourglassPowerUpTime;
	}

	public void setHourglassPowerUpTime(float hourglassPowerUpTime) {
		this.hourglassPowerUpTime = hourglassPowerUpTime;
	}

	public boolean isHourglassIconRender() {
		return hourglassIconRender;
	}

	public void setHourglassIconRender(boolean hourglassIconRender) {
		this.hourglassIconRender = hourglassIconRender;
	}
}
