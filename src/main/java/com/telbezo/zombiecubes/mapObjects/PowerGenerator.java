package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * The House generator turns the power on for one gas can. The Casino generator starts the casino
 * event instead: cell (92, 11) stays closed for maxCasinoTimer seconds, then the generator runs.
 */
public class PowerGenerator {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private World world;
	private Player player;
	
	private Rectangle rangeBox = new Rectangle(0, 0, 0, 0);
	
	private float x, y;
	private boolean running = false;
	private boolean pressed = false;
	
	private boolean casinoEvent = false;
	private boolean casinoEventFinished = false;
	/**
	 * Game timer value when the casino event started.
	 */
	private float casinoTimer;
	private float maxCasinoTimer = 60;
	
	public PowerGenerator(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, World world, float x, float y) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.world = world;
		
		this.x = x;
		this.y = y;
		
		// 96x64 area around the 64x32 generator, used both for player proximity and for touch hits.
		rangeBox.set(x - 16, y - 16, 96, 64);
	}
	
	public void tick(Camera camera) {
		// The event timer runs even while a menu is open.
		if (casinoEvent && gameScreen.getTimer() - casinoTimer > maxCasinoTimer) {
			endCasinoEvent();
		}
		if (gameScreen.isShowUpgradeMenu() || gameScreen.isShowWeaponMenu() || gameScreen.isShowTrapMenu() || gameScreen.isShowMiniGameMenu() || gameScreen.getPlayer().isPlayerDead()) {
			return;
		}
		if (!running && !casinoEvent && gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			gameScreen.getHud().addPointingAnimation(x + 20, y + 15);
			gameScreen.getHud().startRenderActionButtonInfo(true, Assets.powerGenerator, x, y);
			
			boolean touched = gameScreen.checkIfStillPlayingAndTouched(camera, rangeBox) || gameScreen.isActionButtonTouched()
					|| (zombieCubes.isIosVersion() && gameScreen.iosTouchInput(camera, rangeBox));
			// The pressed latch allows one try per press, so a held touch or E key does not buzz
			// on every tick.
			if (touched && !pressed) {
				if (world.getMapName().equals("Casino")) {
					startCasinoEventMultiplayer();
					sendToOthers(new ServerNetwork.SendStartCasinoEvent(true));
				} else if (player.getGas() > 0) {
					player.setGas(player.getGas() - 1);
					gameScreen.getHud().setRenderNeedGas(false);
					setRunning(true);
					sendToOthers(new ServerNetwork.SendPowerGeneratorStarted(true));
				} else {
					gameScreen.getHud().setRenderNeedGas(true);
					gameScreen.playSoundAndVolume(Assets.buzz, Assets.buzzVolume);
				}
			}
			pressed = touched;
		} else {
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			gameScreen.getHud().setRenderNeedGas(false);
			pressed = false;
		}
	}
	
	/**
	 * The casino event: cell (92, 11) of the wall layer gets the closed door tile from template cell
	 * (4, 2) and the HUD bar over the generator fills. The receivers of SendStartCasinoEvent call
	 * this too, so it sends nothing.
	 */
	public void startCasinoEventMultiplayer() {
		if (casinoEvent || casinoEventFinished) {
			return;
		}
		casinoEvent = true;
		casinoTimer = gameScreen.getTimer();
		world.getLayer().getCell(92, 11).setTile(world.getLayer().getCell(4, 2).getTile());
		gameScreen.playSoundAndVolume(Assets.doorClose, Assets.doorVolume);
	}
	
	/**
	 * Each peer ends the event on its own timer. The cell is reopened with the open floor tile from
	 * template cell (1, 1).
	 */
	private void endCasinoEvent() {
		casinoEvent = false;
		casinoEventFinished = true;
		setRunning(true);
		world.getLayer().getCell(92, 11).setTile(world.getLayer().getCell(1, 1).getTile());
		gameScreen.playSoundAndVolume(Assets.doorOpen, Assets.doorVolume);
	}
	
	private void sendToOthers(Object message) {
		if (gameScreen.isMultiplayer()) {
			if (!gameScreen.isHost()) {
				gameScreen.getServerClient().sendMessageTCP(message);
			} else {
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, message);
			}
		}
	}
	
	public void render(SpriteBatch batch) {
		batch.draw(Assets.powerGenerator, x, y, 0, 0, 64, 32, 1, 1, 0);
	}
	
	/**
	 * Only the first start does anything: in the House it turns the power on, unless a loaded save
	 * already did; in the Casino it adds the fourth floor's spawns. Loading a save and the
	 * SendPowerGeneratorStarted receivers call this too, so it sends nothing.
	 */
	public void setRunning(boolean running) {
		if (running && !this.running) {
			if (world.getMapName().equals("House")) {
				if (!world.isPowerOn()) {
					world.setPowerOn(true);
					world.addPowerLights();
					gameScreen.getUp_A_GradeBox().setTurnedOn(true);
					gameScreen.playSound(Assets.powerOn);
				}
			} else if (world.getMapName().equals("Casino")) {
				gameScreen.getSpawn().addSpawns(100);
			}
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
		}
		this.running = running;
	}
	
	public boolean isCasinoEvent() {
		return casinoEvent;
	}
	
	public void setCasinoEvent(boolean casinoEvent) {
		this.casinoEvent = casinoEvent;
	}
	
	public boolean isCasinoEventFinished() {
		return casinoEventFinished;
	}
	
	public void setCasinoEventFinished(boolean casinoEventFinished) {
		this.casinoEventFinished = casinoEventFinished;
	}
	
	public float getCasinoTimer() {
		return casinoTimer;
	}
	
	public void setCasinoTimer(float casinoTimer) {
		this.casinoTimer = casinoTimer;
	}
	
	public float getMaxCasinoTimer() {
		return maxCasinoTimer;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
}
