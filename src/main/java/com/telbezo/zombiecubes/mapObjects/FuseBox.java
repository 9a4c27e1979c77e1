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
 * The Lab's fuse box. Used with three fuses it turns the power, the power lights and the upgrade box
 * on; without them the player says that three fuses are needed.
 */
public class FuseBox {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private World world;
	private Player player;
	
	private Rectangle rangeBox = new Rectangle(0, 0, 0, 0);
	
	private float x, y;
	private boolean turnedOn = false;
	private boolean pressed = false;
	
	public FuseBox(ZombieCubes zombieCubes, GameScreen gameScreen, World world, Player player, float x, float y) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.world = world;
		this.player = player;
		
		this.x = x;
		this.y = y;
		
		// 64x64 area centred on the 32x32 box, used both for player proximity and for touch hits.
		rangeBox.set(x - 16, y - 16, 64, 64);
	}
	
	public void tick(Camera camera) {
		if (turnedOn || gameScreen.isShowUpgradeMenu() || gameScreen.isShowWeaponMenu() || gameScreen.isShowTrapMenu() || gameScreen.isShowMiniGameMenu() || gameScreen.getPlayer().isPlayerDead()) {
			return;
		}
		if (gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			// The first visit starts the "three fuses" dialog. The world flag is saved, so it plays
			// only once per game.
			if (!world.isFuseBoxDialogRender()) {
				gameScreen.getHud().setRenderDialogInt(0);
				world.setFuseBoxDialogRender(true);
			}
			gameScreen.getHud().addPointingAnimation(x + 20, y + 15);
			gameScreen.getHud().startRenderActionButtonInfo(true, Assets.fuseBox, x, y);
			
			boolean touched = gameScreen.checkIfStillPlayingAndTouched(camera, rangeBox) || gameScreen.isActionButtonTouched()
					|| (zombieCubes.isIosVersion() && gameScreen.iosTouchInput(camera, rangeBox));
			// The pressed latch allows one try per press, so a held touch or E key does not buzz
			// on every tick.
			if (touched && !pressed) {
				tryStarting();
				// Peers are only told once the box is on, as they then start it with their own
				// (shared) fuse count.
				if (turnedOn && gameScreen.isMultiplayer()) {
					ServerNetwork.SendStartPowerBox msgSendStartPowerBox = new ServerNetwork.SendStartPowerBox(true);
					if (!gameScreen.isHost()) {
						gameScreen.getServerClient().sendMessageTCP(msgSendStartPowerBox);
					} else {
						gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendStartPowerBox);
					}
				}
			}
			pressed = touched;
		} else {
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			gameScreen.getHud().setRenderNeedFuses(false);
			pressed = false;
		}
	}
	
	/**
	 * Starts the power with three fuses, or asks for them. The network receivers call this too, so
	 * it sends nothing.
	 */
	public void tryStarting() {
		if (turnedOn) {
			return;
		}
		if (player.getFuses() >= 3) {
			turnedOn = true;
			gameScreen.getHud().setRenderNeedFuses(false);
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			
			world.setPowerOn(true);
			world.addPowerLights();
			gameScreen.getUp_A_GradeBox().setTurnedOn(true);
			gameScreen.playSound(Assets.powerOn);
		} else {
			gameScreen.getHud().setRenderNeedFuses(true);
			gameScreen.playSoundAndVolume(Assets.buzz, Assets.buzzVolume);
		}
	}
	
	public void render(SpriteBatch batch) {
		batch.draw(Assets.fuseBox, x, y, 0, 0, 32, 32, 1, 1, 0);
	}

	/**
	 * Only sets the flag. Loading a save calls this after it has added the power lights itself.
	 */
	public void setTurnedOn(boolean turnedOn) {
		this.turnedOn = turnedOn;
	}
}
