package com.telbezo.zombiecubes.screens;

import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.HUD;
import com.telbezo.zombiecubes.SaveInfo;
import com.telbezo.zombiecubes.StatisticsInfo;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.PowerUps;
import com.telbezo.zombiecubes.entities.ZombieCubeEnemy;
import com.telbezo.zombiecubes.multiplayer.HostServer;
import com.telbezo.zombiecubes.multiplayer.ServerClient;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.weapon.Bullet;
import com.telbezo.zombiecubes.weapon.Weapon;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GameScreen implements Screen, ControllerListener {
	ZombieCubes zombieCubes;
	private Stage stage;
	private Player player;
	private Weapon weapon;
	private Bullet bullet;
	private Controller controller;
	private SpriteBatch batch;
	private Skin skin;
	private HUD hud;
	private int xpEarnedThisGame;
	private StatisticsInfo statisticsInfo;
	private SaveInfo saveInfo;

	private Vector3 touchPoint;
	private Vector3 touchPoint2;
	private Vector3 touchPoint3;

	private boolean paused = false;
	private boolean showUpgradeMenu = false;
	private boolean showWeaponMenu = false;
	private boolean showTrapMenu = false;
	private boolean showMiniGameMenu = false;
	private boolean tryAgain = false;
	private boolean dead = false;

	private RayHandler rayHandler;

	private com.telbezo.zombiecubes.World world;

	private ShapeRenderer shapeRenderer;

	private Music currentSong;

	private String mapName;

	private ServerClient serverClient;
	private HostServer hostServer;
	private boolean multiplayer;

	private Rectangle craftingIconBounds;

	private boolean isHost;

	/**
	 * Fixed layout of lab enemies in a cluster spanning x 2117 to 2346 and y 383 to 589; only the
	 * last constructor argument varies between entries, from 0 to 7.
	 */
	public void createPromoEnemiesOnLabMap() {
		// Lighting is set here too, since this path does not go through setAmbientLight().
		rayHandler.setAmbientLight(0.2f, 0.2f, 0.2f, 0.1f);

		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2200f, 483f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2232f, 525f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2200f, 520f, 1, false, 1, 6));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2275f, 488f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2270f, 450f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2224f, 450f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2185f, 452f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2280f, 520f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2150f, 462f, 1, false, 1, 1));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2165f, 490f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2190f, 420f, 1, false, 1, 7));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2230f, 420f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2270f, 415f, 1, false, 1, 3));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2302f, 424f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2305f, 457f, 1, false, 1, 2));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2309f, 490f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2317f, 524f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2260f, 555f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2220f, 557f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2190f, 550f, 1, false, 1, 3));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2159f, 522f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2155f, 552f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2120f, 560f, 1, false, 1, 4));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2125f, 525f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2122f, 492f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2117f, 455f, 1, false, 1, 1));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2145f, 425f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2166f, 393f, 1, false, 1, 4));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2200f, 383f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2240f, 389f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2275f, 386f, 1, false, 1, 5));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2308f, 390f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2275f, 386f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2340f, 415f, 1, false, 1, 5));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2337f, 445f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2342f, 480f, 1, false, 1, 6));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2346f, 510f, 1, false, 1, 6));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2345f, 540f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2312f, 558f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2286f, 585f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2240f, 585f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2200f, 589f, 1, false, 1, 7));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2160f, 589f, 1, false, 1, 0));
	}

	/**
	 * Picks ambient light from game state and map; the frozen-enemy case wins over every map rule.
	 */
	public void setAmbientLight() {
		if (!isEnemyCanMove()) {
			rayHandler.setAmbientLight(0.2f, 0.2f, 0.2f, 0.6f);
		} else if (mapName.equals("House")){
				rayHandler.setAmbientLight(0.2f, 0.2f, 0.2f, 0.2f);
		} else if (mapName.equals("Plane")) {
			// On Plane the player's point light changes with the floor; floors other than 0 and 1
			// leave the lighting unchanged.
			if (player.getFloor() == 1) {
				getRayHandler().setAmbientLight(0.18f,0.18f,0.18f,0.18f);
				player.getPointLight().setDistance(800f);
				player.getPointLight().setColor(0f, 0f, 0f, 1f);
			} else if (player.getFloor() == 0) {
				getRayHandler().setAmbientLight(0.18f,0.18f,0.18f,0.18f);
				player.getPointLight().setDistance(200f);
				player.getPointLight().setColor(0f, 0f, 0f, 0.7f);
			}
		} else if (mapName.equals("Casino")) {
			rayHandler.setAmbientLight(0.19f,0.19f,0.19f,0.19f);
		} else {
			rayHandler.setAmbientLight(0.2f, 0.2f, 0.2f, 0.1f);
		}
	}

	/**
	 * Does nothing in single player. The player id is read from the client once before connecting,
	 * and the joining path reads it again after connectLocal().
	 */
	public void createMultiplayer() {
		if (multiplayer) {
			serverClient = new ServerClient(zombieCubes, this, false);
			player.setPlayerId(serverClient.id);

			if (isHost) {
				// If the host server cannot be created, the IOException sends the game back to the
				// main menu instead of continuing without a server.
				try {
					hostServer = new HostServer(zombieCubes, this);
					serverClient.connectLocal();
				} catch (IOException e) {
					e.printStackTrace();
					System.out.println(e);
					zombieCubes.setScreen(new MainMenu(zombieCubes));

				}
			} else {
				serverClient.connectLocal();
				player.setPlayerId(serverClient.id);
				// Only joining clients register their own player in the map here, keyed by the
				// client id.
				players.put(serverClient.id, player);
			}

			// Clears the current sprite of every known player once the connection is set up.
			for (Map.Entry<Integer, Player> playerEntry : getPlayers().entrySet()) {
				playerEntry.getValue().setCurrentPlayerSprite(null);
			}
		}
	}

	/**
	 * Skipped on a retry so the screen's resources stay alive for the next round.
	 */
	@Override
	public void hide() {
		if (!tryAgain) {
			dispose();
		}
	}

	/**
	 * Progress is saved only in single player and only while the player is alive; statistics are
	 * saved in single player even after death.
	 */
	@Override
	public void pause() {
		if (!dead && !multiplayer) {
			saveInfo.saveData();
		}
		if (!multiplayer) { statisticsInfo.saveInfo(); }

	}

	@Override
	public void resume() {
	}

	private boolean disposed;

	/**
	 * The disposed flag makes repeat calls no-ops, since hide() may already have disposed the
	 * screen before the framework calls this again.
	 */
	@Override
	public void dispose() {
		if (!disposed) {
			batch.dispose();
			stage.dispose();
			skin.dispose();
			shapeRenderer.dispose();
			if (!dead && !multiplayer) {
				saveInfo.saveData();
			}

			// Only House, Lab and Plane release map assets here; any other map name releases none.
			if (mapName.equals("House")) {
				Assets.disposeHouseAssets();
			} else if (mapName.equals("Lab")) {
				Assets.disposeLabAssets();
			} else if (mapName.equals("Plane")) {
				Assets.disposePlaneAssets();
			}

			if (!multiplayer) { statisticsInfo.saveInfo(); }
			// The server is shut down only by the host and only if it was created; a failed host
			// start leaves it null.
			if (multiplayer && isHost && hostServer != null) {
				hostServer.shutdown();
			}

			if (currentSong != null) {
				currentSong.dispose();
			}
			disposed = true;
		}

	}

	/**
	 * Gain is multiplier times points plus the pointGainSkillPoints preference, e.g. 2 * 50 + 3 =
	 * 103. The cap is checked before adding, so a total can pass 999999 and is clamped afterwards;
	 * once at the cap, further gains are dropped, while XP still grows.
	 */
	public void addPoints(int pointsToAdd) {
		if (points < 999999) {
			points += ((pointsMultiplier * pointsToAdd) + (Assets.prefs.getInteger("pointGainSkillPoints") * 1f));
			hud.adjustScoreText(points);
			if (!multiplayer) {
				// Lifetime statistics count the raw amount, without the multiplier or skill bonus,
				// and only in single player.
				statisticsInfo.setTotalPoints(statisticsInfo.getTotalPoints() + pointsToAdd);
				if (statisticsInfo.getTotalPoints() >= 10000) {
					// These unlock calls repeat on every gain once a threshold is reached.
					getAchievements().unlockAchievement(33);
				}
				if (statisticsInfo.getTotalPoints() >= 100000) {
					getAchievements().unlockAchievement(34);
				}
				if (statisticsInfo.getTotalPoints() >= 1000000) {
					getAchievements().unlockAchievement(35);
				}
			} else if (multiplayer) {
				// Syncs the new total: a client sends it to the server, and the host broadcasts it
				// to everyone but its own client.
				ServerNetwork.SendCurrentTotalPoints msgSendCurrentTotalPoints =
						new ServerNetwork.SendCurrentTotalPoints(points);

				if (!isHost()) {
					getServerClient().sendMessageTCP(msgSendCurrentTotalPoints);
				} else {
					getHostServer().getServer().sendToAllExceptTCP
							(getServerClient().id, msgSendCurrentTotalPoints);
				}
			}
			if (points > 999999) {
				points = 999999;
			}
		}
		xpEarnedThisGame += pointsToAdd;
	}

	/**
	 * All-or-nothing: if points fall short, nothing is removed and nothing is sent.
	 */
	public void removePoints(int pointsToRemove) {
		if (points >= pointsToRemove) {
			points -= pointsToRemove;
			hud.adjustScoreText(points);
			if (multiplayer) {
				ServerNetwork.SendCurrentTotalPoints msgSendCurrentTotalPoints =
						new ServerNetwork.SendCurrentTotalPoints(points);

				if (!isHost()) {
					getServerClient().sendMessageTCP(msgSendCurrentTotalPoints);
				} else {
					getHostServer().getServer().sendToAllExceptTCP
							(getServerClient().id, msgSendCurrentTotalPoints);
				}

			}
		}
	}

	public void spawnPowerUp(float x, float y, int powerUpId) {
		controller.addPowerUps(new PowerUps(zombieCubes, this, player, controller, weapon, powerUpId, x, y, false));
	}

	public void spawnPowerUpMultiplayer(float x, float y, int powerUpId, String stringId) {
		controller.addPowerUps(new PowerUps(zombieCubes, this, player, controller, weapon, powerUpId, x, y, stringId));
	}

	public void spawnPowerUpOnPlayer(float x, float y, int powerUpId, String stringId) {
		controller.addPowerUps(new PowerUps(zombieCubes, this, player, controller, weapon, powerUpId, x, y, false, true
				, stringId));
	}

	public int getPoints() {
		return points;
	}

	/**
	 * Every game starts with 500 points.
	 */
	private int points = 500;

	private int pointsMultiplier = 1;
	/**
	 * Keyed by network client id.
	 */
	private Map<Integer, Player> players = new HashMap<>();

	public int getPointsMultiplier() {
		return pointsMultiplier;
	}

	public void setPointsMultiplier(int pointsMultiplier) {
		this.pointsMultiplier = pointsMultiplier;
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	private boolean escapePausePressed;
	private boolean padUseButtonPressed;
	private boolean padSelectButtonPressed;

	/**
	 * Called each frame. Pause and action-button touches are cleared first, so they only hold for
	 * the frame they happen in.
	 */
	public void touchInput() {
		pauseTouched = false;
		isActionButtonTouched = false;
		if (padSelectButtonPressed) {
			showTrapMenu = true;
		}
		// Switching needs at least two weapons.
		if (Gdx.input.isKeyJustPressed(Keys.Q) && weapon.getWeapons() > 1) {
			weapon.switchWeapon();
		}
		if (padUseButtonPressed || Gdx.input.isKeyPressed(Keys.E)) {
			isActionButtonTouched = true;
		}
		if (zombieCubes.isPcVersion() && Gdx.input.isKeyJustPressed(Keys.C)) {
			showTrapMenu = true;
		}
		// Touch controls are read only on non-PC builds and only on a frame where a new touch
		// starts. Each pointer is unprojected through the HUD camera so it can be compared with
		// the HUD button bounds.
		if (Gdx.input.justTouched() && !zombieCubes.isPcVersion()) {
			hudCamera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (pointInRectangle(pauseBounds, touchPoint.x, touchPoint.y)) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				pauseTouched = true;
			} else if (pointInRectangle(craftingIconBounds, touchPoint.x, touchPoint.y)) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				showTrapMenu = true;
			} else if (pointInRectangle(actionButtonBounds, touchPoint.x, touchPoint.y) &&
					Assets.prefs.getBoolean("useActionButtonOn", false)) {
				isActionButtonTouched = true;
			}
			// A second and third finger are checked too, so a button still registers while another
			// finger is held down; the third pointer does not check the crafting icon.
			if (Gdx.input.isTouched(1)) {
				hudCamera.unproject
						(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
				if (pointInRectangle(pauseBounds, touchPoint2.x, touchPoint2.y)) {
					if (Assets.prefs.getBoolean("sound")) {
						Assets.click.play(Assets.clickVolume);
					}
					pauseTouched = true;
				} else if (pointInRectangle(craftingIconBounds, touchPoint2.x, touchPoint2.y)) {
					if (Assets.prefs.getBoolean("sound")) {
						Assets.click.play(Assets.clickVolume);
					}
					showTrapMenu = true;
				} else if (pointInRectangle(actionButtonBounds, touchPoint2.x, touchPoint2.y)
				&& Assets.prefs.getBoolean("useActionButtonOn", false)) {
					isActionButtonTouched = true;
				}
			}
			if (Gdx.input.isTouched(2)) {
				hudCamera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
				if (pointInRectangle(pauseBounds, touchPoint3.x, touchPoint3.y)) {
					if (Assets.prefs.getBoolean("sound")) {
						Assets.click.play(Assets.clickVolume);
					}
					pauseTouched = true;
				} else if (pointInRectangle(actionButtonBounds, touchPoint3.x, touchPoint3.y) &&
						Assets.prefs.getBoolean("useActionButtonOn", false)) {
					isActionButtonTouched = true;
				}
			}
		}
		// Pausing is blocked while dead, while any menu is open, and while the mid-game ad text
		// shows. Escape only counts on PC and only after it has been released since the last
		// pause.
		if (((Gdx.input.isKeyPressed(Keys.ESCAPE) && !escapePausePressed && zombieCubes.isPcVersion())
				|| Gdx.input.isKeyPressed(Keys.MENU) || pauseTouched || Gdx.input.isKeyPressed(Keys.BACK)
				|| isPadStartButtonPressed())
				&& !dead && !showUpgradeMenu && !showWeaponMenu &&
				!showTrapMenu && !showMiniGameMenu && !renderMidAdText) {
			paused = true;
			escapePausePressed = true;
			continueButton.setVisible(true);
			exitButton.setVisible(true);
			exitButton.setDisabled(false);
			continueButton.setDisabled(false);
			if (currentSong != null) {
				currentSong.pause();
			}

			// Tells the other players about the pause using the same client/host routing as the
			// point sync.
			if (multiplayer) {
				ServerNetwork.SendPause msgSendPause =
						new ServerNetwork.SendPause(paused);

				if (!isHost()) {
					getServerClient().sendMessageTCP(msgSendPause);
				} else {
					getHostServer().getServer().sendToAllExceptTCP
							(getServerClient().id, msgSendPause);
				}
			}
		}

		// Releasing Escape re-arms it, so holding the key down does not pause again on every
		// frame.
		if (!Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			escapePausePressed = false;
		}
	}

	private Rectangle actionButtonBounds;

	private boolean isActionButtonTouched = false;

	private float aspectRatio;

	private OrthographicCamera hudCamera;

	private Rectangle pauseBounds;

	private TextButton continueButton;

	private TextButton exitButton;
	private boolean pauseTouched = false;
	private boolean renderMidAdText;
}
