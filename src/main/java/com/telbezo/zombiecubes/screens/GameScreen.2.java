package com.telbezo.zombiecubes.screens;

import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.DailyQuest;
import com.telbezo.zombiecubes.HUD;
import com.telbezo.zombiecubes.Level;
import com.telbezo.zombiecubes.SaveInfo;
import com.telbezo.zombiecubes.Spawn;
import com.telbezo.zombiecubes.StatisticsInfo;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.cutscene.CutsceneObject;
import com.telbezo.zombiecubes.cutscene.Cutscenes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.SuitUpMachine;
import com.telbezo.zombiecubes.entities.Up_A_GradeBox;
import com.telbezo.zombiecubes.entities.WeaponBox;
import com.telbezo.zombiecubes.multiplayer.MultiplayerRenderObject;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.menus.MiniGameMenu;
import com.telbezo.zombiecubes.screens.menus.NewUpgradeWeapon;
import com.telbezo.zombiecubes.screens.menus.TrapMenu;
import com.telbezo.zombiecubes.screens.menus.WeaponMenu;
import com.telbezo.zombiecubes.weapon.Weapon;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

/**
 * Runs one match. tick() updates the game state and render() draws the world, the HUD and the
 * menus each frame.
 */
public class GameScreen implements Screen, ControllerListener {
	////////FIELDS//////
	private boolean debug = false;
	private boolean renderHud = true;
	private int lightningRequirementWidth = 400;
	private GlyphLayout glyphLayout = new GlyphLayout();
	private SpriteBatch batch;
	private float stateTime;
	private OrthographicCamera camera;
	private OrthographicCamera hudCamera;
	private Vector3 mouseCoordinates; //used for pc version only
	private Touchpad touchpad;
	private RayHandler rayHandler;
	private Player player;
	private Weapon weapon;
	private Controller controller;
	private boolean paused = false;
	private boolean showUpgradeMenu = false;
	private boolean showWeaponMenu = false;
	private boolean showTrapMenu = false;
	private boolean showMiniGameMenu = false;
	private boolean allPlayersDead = false;
	private boolean renderLightBulb = false;
	private Map<Integer, Player> players = new HashMap<>();

	private float timer = 0f;
	private float timeTimer = 0f;
	private boolean dead = false;
	public boolean renderHighScoreText = false;
	private boolean doingCutscene = false;
	private boolean cameraCutsceneMovement = false;
	private boolean bossMode = false;
	private boolean renderAreYouSureText = false;
	private LinkedList<MultiplayerRenderObject> multiplayerRenderObjectList = new LinkedList<>();

	private Level level;
	private SaveInfo saveInfo;
	private StatisticsInfo statisticsInfo;
	private com.telbezo.zombiecubes.World world;
	private Spawn spawn;
	private HUD hud;
	ZombieCubes zombieCubes;
	private Stage stage;
	private Cutscenes cutscenes;
	private ShapeRenderer shapeRenderer;
	private Up_A_GradeBox up_A_GradeBox;
	private NewUpgradeWeapon newUpgradeWeaponMenu;
	private WeaponBox weaponBox;
	private WeaponMenu weaponMenu;
	private SuitUpMachine suitUpMachine;
	private MiniGameMenu miniGameMenu;
	private TrapMenu trapMenu;
	private TextButton reallyQuitYesButton;
	private TextButton reallyQuitNoButton;
	private TextButton skipCutsceneButton;
	private DailyQuest dailyQuest;
	private Music currentSong;
	private int currentSongID;
	private String currentSongName;
	private boolean escapePausePressed;
	private boolean renderXPBarGameOverStuff;
	private String otherPlayerName;
	private boolean multiplayer;
	private boolean isHost;
	private Player spectatePlayer;
	private String mapName;
	private float skipCutsceneButtonTimer = 0f;
	private float spectateTimer = 0f;
	private float renderMidAdTextTimer;
	private boolean renderMidAdText;
	private boolean showMidAd;
	private boolean loadingAd;
	private boolean achievementDraw = false;
	private Random randomGenerator = new Random();


	//////END OF FIELDS/////////

	public void setMusic() {
		if (currentSong != null) {
			currentSong.stop();
			currentSong.dispose();
		}
		int addedSongs = 4;
		int newSongID = randomGenerator.nextInt(addedSongs) + 1;
		// Avoids picking the same track twice in a row. With 4 songs a repeat of 1 or 2 moves up
		// by one, and a repeat of 3 or 4 moves down by one.
		if (newSongID == currentSongID) {
			if (newSongID + 1 < addedSongs) {
				newSongID = newSongID + 1;
			} else if (newSongID - 1 > 0) {
				newSongID = newSongID - 1;
			} else {
				newSongID = randomGenerator.nextInt(addedSongs) + 1;
			}
		}

		switch (newSongID) {
			case 1:
				currentSong = Assets.suspense;
				currentSongName = "Suspense - Example Studio";
				break;
			case 2:
				currentSong = Assets.song2;
				currentSongName = "Horror Music - Kevin MacLeod";
				break;
			case 3:
				currentSong = Assets.song3;
				currentSongName = "The Shaft - Jordan Sample";
				break;
			case 4:
				currentSong = Assets.complex;
				currentSongName = "The Complex - Kevin MacLeod";
				break;
			default:
				currentSong = Assets.suspense;
				currentSongName = "Suspense - Example Studio";
				break;
		}
		// The listener picks a new random track, then starts it at the saved volume. setMusic()
		// alone does not start playback.
		currentSong.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music aMusic) {
				setMusic();
				currentSong.stop();
				currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
				currentSong.play();
			}
		});
	}

	/**
	 * Stops and disposes the previous track, then starts the given one at once. When it ends, play
	 * moves on to a random track.
	 */
	public void setMusic(Music song, String songName) {
		if (currentSong != null) {
			currentSong.stop();
			currentSong.dispose();
		}
		currentSong = song;
		currentSongName = songName;
		currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
		currentSong.play();
		currentSong.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music aMusic) {
				setMusic();
				currentSong.stop();
				currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
				currentSong.play();
			}
		});
	}

	public void tick() {
		System.currentTimeMillis();
		checkForPCInput();

		if (!doingCutscene) {
			if (!dead) {
				//update touch
				if (zombieCubes.isIosVersion()) {
					checkIosTouchInputHUD();
				} else {
					touchInput();
				}
			}

			if(zombieCubes.isPcVersion()){
				// Converts the cursor into world coordinates in place for the PC aim.
				camera.unproject(mouseCoordinates.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			}

			if (!dead && debug) {
				test();
			}

			world.tick(camera);
			cutscenes.tick();
			level.tick();
			up_A_GradeBox.tick(camera);
			weaponBox.tick(camera);
			suitUpMachine.tick(camera);
			// On a client the weapon does not tick while the trap, mini game or upgrade menu is
			// open. The weapon menu is not in that list.
			if (multiplayer && !isHost) {
				if (multiplayer && !isHost && !showTrapMenu && !showMiniGameMenu && !showUpgradeMenu) {
					weapon.tick();
				}
			} else {
				weapon.tick();
			}
			player.tick();
			// Only the host or a single player game moves enemies and spawns waves. Clients tick
			// just the local effects below.
			if (!multiplayer || isHost) {
				controller.tick(); //enemies
				spawn.tick(); //wave spawn
			}
			hud.tick();
			if (dailyQuest != null) {
				dailyQuest.tick();
			}

			//client side: tick the objects received from the host
			if (multiplayer && !isHost) {
				controller.powerUpsTick();
				controller.slimeTick();
				controller.mineTick();
				controller.damageNumberTick();
				for (int i = multiplayerRenderObjectList.size() - 1; i > 0; i--) {
					//if the object was removed or should be removed
					if (multiplayerRenderObjectList.get(i).isRemoveCheck()) {
						multiplayerRenderObjectList.remove(i);
					}
				}
				for (int i = 0; i < multiplayerRenderObjectList.size(); i++) {
					if (multiplayerRenderObjectList.get(i) != null) {
						multiplayerRenderObjectList.get(i).tick();
					}
				}
			}

		} else { //tick the cutscene needed things
			cutscenes.getPlayerObject().tick();
			cutscenes.getCameraObject().tick();
			cutscenes.getSoundObject().tick();
			for (int i = 0; i < cutscenes.getCutsceneObjectList().size(); i++) {
				((CutsceneObject) cutscenes.getCutsceneObjectList().get(i)).tick();
			}
		}
		System.currentTimeMillis();
	}

	@Override
	public void render(float delta) {
		// The interstitial is requested every frame until the handler reports it was shown. Then
		// the flag is cleared and saved as false.
		if(!zombieCubes.isBought() && loadingAd){
			zombieCubes.getMyRequestHandler().showInterstital();
			if(zombieCubes.getMyRequestHandler().isZcAdShowedAd()){
				loadingAd = false;
				zombieCubes.setShowFirstAd(false);
				Assets.prefs.putBoolean("sa", false);
				Assets.prefs.flush();
				zombieCubes.getMyRequestHandler().setZcAdShowedAd(false);
			}
		}
		// After the mid ad has shown, the HUD and touchpad are restored, and the level's mid ad
		// timer restarts from now.
		if(!zombieCubes.isBought() && showMidAd){
			zombieCubes.getMyRequestHandler().showZcMidAd();
			if(zombieCubes.getMyRequestHandler().isZcMidAdShowedAd()){
				zombieCubes.getMyRequestHandler().setZcMidAdShowedAd(false);
				renderMidAdText = false;
				hud.setRenderHud(true);
				touchpad.invalidate();
				showMidAd = false;
				level.setShowMidAd(false);
				level.setShowMidAdTimer(getTimer());
			}
		}


		System.currentTimeMillis();
		// && binds tighter than ||. Single player ticks only with no pause and no menu open.
		// Multiplayer keeps ticking with any menu open, as long as it is not paused.
		if (!paused && !showUpgradeMenu && !showWeaponMenu && !showTrapMenu && !showMiniGameMenu
				|| multiplayer && !paused) {
			tick();
		} else {
			//allow escape key on pc to unpause
			if (zombieCubes.isPcVersion()) {
				checkEscapeButton();
			}
		}
		// The mini game menu is not in this check, so the timer keeps running while it is open,
		// even though the game tick stops.
		if (!paused && !showUpgradeMenu && !showWeaponMenu && !showTrapMenu || multiplayer) {
			timer += Gdx.graphics.getDeltaTime();
		}
		// Operator precedence groups this as (alive and unpaused) or (multiplayer and unpaused),
		// with more than one second since the last count in both cases. Resetting timeTimer to
		// timer drops the leftover fraction, so at 60 fps a "second" is about 61 frames, roughly
		// 1.017 s.
		if (timer - timeTimer > 1f && !dead && !paused || multiplayer && timer - timeTimer > 1f && !paused) {
			statisticsInfo.setSeconds(statisticsInfo.getSeconds() + 1);
			saveInfo.setHs_time(saveInfo.getHs_time() + 1);
			timeTimer = timer;

			//do check and kill player if still on plane
			if (world.isPlaneGoingDown()) {
				// While seconds remain, or once the player is already dead, the countdown drops by
				// one per counted second with a red fade. At zero with a living player,
				// invincibility is removed and 999 damage is dealt.
				if (!(world.getSecondsLeftPlaneGoingDown() <= 0) || isDead()) {
					world.setSecondsLeftPlaneGoingDown(world.getSecondsLeftPlaneGoingDown() - 1);
					doRedFadeInAndOut();
				} else {
					player.setInvincible(false);
					player.loseHP(999, false, false);
				}

			}
		}


		stateTime += Gdx.graphics.getDeltaTime();

		if (doingCutscene && cameraCutsceneMovement) {
			camera.position.set(cutscenes.getCameraObject().getX(), cutscenes.getCameraObject().getY(), 0);
		} else if (multiplayer) {
			if (!player.isPlayerDead()) {
				Vector3 lerp = camera.position;
				// The camera moves 20% of the remaining distance each frame. From 0 toward 100 it
				// goes 20, 36, 48.8 and so on.
				lerp.x += (0.2f) * (player.getX() - lerp.x);
				lerp.y += (0.2f) * (player.getY() - lerp.y);
				camera.position.set(lerp.x, lerp.y, 0);
			} else if (getTimer() - spectateTimer > 3f) {
				camera.position.set(spectatePlayer.getX() + 16, spectatePlayer.getY() + 16, 0);
			}
		} else {
			Vector3 lerp = camera.position;
			lerp.x += (0.2f) * (player.getX() + 16 - lerp.x);
			lerp.y += (0.2f) * (player.getY() + 16 - lerp.y);
			camera.position.set(lerp.x, lerp.y, 0);
		}
		batch.setProjectionMatrix(camera.combined);
		shapeRenderer.setProjectionMatrix(camera.combined);
		rayHandler.setCombinedMatrix(camera.combined);
		camera.zoom = 0.75f;
		camera.update();


		//render background
		if (mapName.equals("Plane")) {
			Gdx.gl.glClearColor(1, 1, 1, 1);
		} else {
			Gdx.gl.glClearColor(0, 0, 0, 1);
		}
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


		// The batch is ended around calls that take the camera instead of the batch. This keeps
		// the draw order as floor, slime, walls, then sprites.
		world.renderGround(camera); //floor
		batch.begin();
		controller.slimeRender(batch);
		batch.end();
		world.renderWalls(camera); //walls
		batch.begin();
		if (mapName.equals("Plane")) {
			world.renderWings(batch);//render wings on the plane map
		}
		world.renderObjects(batch);
		controller.renderTraps(batch);
		if (bossMode) {
			controller.greenDotRender(batch);
		}


		//render players
		if (isMultiplayer()) {
			for (Map.Entry<Integer, Player> playerEntry : getPlayers().entrySet()) {
				Player curPlayer = playerEntry.getValue();
				curPlayer.render(batch);
			}
		} else {
			player.render(batch);
		}

		//client side: render the objects received from the host
		if (multiplayer && !isHost) {
			for (int i = 0; i < multiplayerRenderObjectList.size(); i++) {
				//if the object was removed or should be removed
				if (multiplayerRenderObjectList.get(i).isRemoveCheck()) {
					multiplayerRenderObjectList.remove(i);
				}
			}
			for (int i = 0; i < multiplayerRenderObjectList.size(); i++) {
				if (multiplayerRenderObjectList.get(i) != null) {
					multiplayerRenderObjectList.get(i).render(batch);
				}
			}
		}

		weapon.render(batch);//player weapon render
		controller.render(batch); //zombies
		world.renderBoxes(batch);
		controller.renderZombieShotAnim(batch);
		up_A_GradeBox.render(batch);
		weaponBox.render(batch); // with text
		suitUpMachine.render(batch); // with text
		if (doingCutscene) {
			player.tick();
			if (multiplayer) {
				// In multiplayer only the host gets the skip button, starting 1 second after
				// skipCutsceneButtonTimer and not once all players are dead.
				if (getTimer() - skipCutsceneButtonTimer > 1f && !allPlayersDead && isHost) {
					skipCutsceneButton.setVisible(true);
				} else {
					skipCutsceneButton.setVisible(false);
				}
			} else {
				skipCutsceneButton.setVisible(true);
			}

		} else {
			skipCutsceneButton.setVisible(false);
		}

		batch.end();

		world.renderForeground();
		batch.begin();
		world.renderWeaponCrateTop(batch);
		world.renderVendingMachines(batch);
		if (doingCutscene) {
			for (int i = 0; i < cutscenes.getCutsceneObjectList().size(); i++) {
				((CutsceneObject) cutscenes.getCutsceneObjectList().get(i)).render(batch);
			}
		}
		if (mapName.equals("House") || mapName.equals("Lab")) {
			world.renderSignCode(batch);
		}


		//render explosive barrel
		controller.renderExplosiveBarrel(batch);

		if (showTrapMenu && trapMenu.isPlacingTrap()) {
			trapMenu.doPlacingTrap(batch, camera, hudCamera);
		}

		//render pointing arrow animations
		if (hud.getPointingAnimationList().size() > 0 && !doingCutscene) {
			hud.renderPointingAnimation(batch);
		}
		player.playerRenderFloatingTextAboveHead(batch);
		player.renderDialogOverPlayer(batch);
		if (!isDoingCutscene()) {
			world.renderDoorText(batch);
		}
		if (!isDoingCutscene()) {
			world.renderWeaponCrateText(batch);
		}
		weapon.renderAimAssist(batch); //render aim assist
		controller.renderEnemyWarning(batch);

		//render other player names
		if (isMultiplayer()) {
			for (Map.Entry<Integer, Player> playerEntry : getPlayers().entrySet()) {
				Player curPlayer = playerEntry.getValue();
				if (otherPlayerName != null && curPlayer != player) {
					// The font is shared through Assets, so its scale and colour are set back
					// after drawing. The host sees the other name in blue, a client sees it in
					// red.
					Assets.whiteUpgradeName.getData().setScale(0.5f);
					if (isHost) {
						Assets.whiteUpgradeName.setColor(0.25f, 0.55f, 1f, 0.7f);
					} else {
						Assets.whiteUpgradeName.setColor(1, 0, 0, 0.7f);
					}
					glyphLayout.setText(Assets.whiteUpgradeName, otherPlayerName);
					Assets.whiteUpgradeName.draw(batch, otherPlayerName, curPlayer.getX() + 16 - glyphLayout.width / 2, curPlayer.getY() + 52);
					Assets.whiteUpgradeName.getData().setScale(0.75f);
					Assets.whiteUpgradeName.setColor(Color.WHITE);
				}

			}
		}


		batch.end();


		if (!dead) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			hud.renderShapes(shapeRenderer);
			shapeRenderer.end();
		}


		// Lighting is skipped on screens 400 px wide or less, or when the setting is off. In
		// multiplayer the rays are never drawn, but the bullet light check still runs.
		if (Gdx.graphics.getWidth() > lightningRequirementWidth && Assets.prefs.getBoolean("useLightSystem", true)) {
			world.checkIfFreeBulletPointLight();
			//light render
			if (!multiplayer) {
				rayHandler.updateAndRender();
			}
		}


		//hud render
		hudCamera.position.set(400, 240, 0);
		batch.setProjectionMatrix(hudCamera.combined);
		hudCamera.update();

		if (!dead) {
			batch.begin();
			if (renderHud) {
				hud.render(batch);
			}

			touchpads();
			paused();
			showUpgradeMenu();
			showWeaponMenu();
			showTrapMenu();
			showMiniGameMenu();
			batch.end();
		}


		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		batch.begin();

		if (showUpgradeMenu) {
			newUpgradeWeaponMenu.render(batch);
		} else if (showWeaponMenu) {
			weaponMenu.drawBuyWeaponButtons(batch);
		} else if (showTrapMenu && !trapMenu.isPlacingTrap()) {
			trapMenu.drawTrapsMenu(batch, camera);
		} else if (showMiniGameMenu) {
			miniGameMenu.tick();
			miniGameMenu.render(batch);
		} else if (renderLightBulb) {
			if (Assets.prefs.getBoolean("useLightSystem", true)) {
				batch.draw(Assets.lightBulbOn, 738, 1, 60, 60);
			} else if (!Assets.prefs.getBoolean("useLightSystem", true)) {
				batch.draw(Assets.lightBulbOff, 738, 1, 60, 60);
			}
		}

		if (renderHighScoreText) {
			renderHighScoreText(batch);
		}
		if (renderXPBarGameOverStuff) {
			renderXPBarGameOverStuff(batch);
		}

		if (player.isPlayerDead() && getTimer() - getSpectateTimer() > 3f && !allPlayersDead && multiplayer) {
			Assets.white.draw(batch, "Spectating", 335, 50);
		}

		if (achievementDraw) {
			drawAchievement();
		}

		if (renderMidAdText) {
			// The ad is requested once 4 seconds have passed since renderMidAdTextTimer was set.
			if (getTimer() - renderMidAdTextTimer > 4f) {
				showMidAd = true;
			} else {
				Assets.white.setColor(Color.YELLOW);
				// Measuring with trailing spaces in place of the digit keeps the centred x fixed
				// while the number changes. The count shows 3 down to 0: at 0.5 s elapsed, (int)(4
				// - 0.5) = 3.
				glyphLayout.setText(Assets.white, "Ad will show in...     ");
				Assets.white.draw(batch, "Ad will show in... " + (int) (4f - (getTimer() - renderMidAdTextTimer)), 400 - glyphLayout.width / 2, 450);
				Assets.white.setColor(Color.WHITE);
			}
		}
		batch.end();
		System.currentTimeMillis();
	}

	public void checkEscapeButton() {
		// Escape counts in single player, or in multiplayer with more than one player. This method
		// only unpauses. It never pauses.
		if ((Gdx.input.isKeyPressed(Input.Keys.ESCAPE) && !multiplayer) ||
				(Gdx.input.isKeyPressed(Input.Keys.ESCAPE) && multiplayer && players.size() > 1)) {
			// escapePausePressed latches while the key is held, so one press unpauses once. It
			// clears only on release.
			if (paused && !escapePausePressed) {
				paused = false;
				escapePausePressed = true;

				if (renderAreYouSureText) { //turn the quit question off also
					renderAreYouSureText = false;
					reallyQuitYesButton.setVisible(false);
					reallyQuitNoButton.setVisible(false);
				}
				// Music resumes only when sound is enabled.
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
					if (currentSong != null) {
						currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
						currentSong.play();
					}
				}
				// The new pause state goes to the other side. A client sends it to the host, and
				// the host sends it to everyone except its own client id.
				if (multiplayer) {
					ServerNetwork.SendPause msgSendPause = new ServerNetwork.SendPause(paused);
					if (!isHost()) {
						getServerClient().sendMessageTCP(msgSendPause);
					} else {
						getHostServer().getServer().sendToAllExceptTCP(getServerClient().id, msgSendPause);
					}
				}
			}
		} else {
			escapePausePressed = false;
		}
	}


}
