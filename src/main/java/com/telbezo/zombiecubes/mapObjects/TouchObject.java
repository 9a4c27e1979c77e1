package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * A 32x32 spot of the map that opens a mini game when touched: type 0 the plane note (5), 1 the
 * flappy circle arcade (6), 2 the cockpit autopilot (7), 3 a casino elevator pad (8).
 */
public class TouchObject {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private Player player;
	
	private Rectangle rangeBox = new Rectangle(0, 0, 0, 0);
	
	private float x, y;
	private int type;
	private TextureRegion icon;
	private boolean pressed = false;
	
	public TouchObject(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, float x, float y, int type) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		
		this.x = x;
		this.y = y;
		this.type = type;
		
		// 64x64 area centred on the 32x32 spot, used both for player proximity and for touch hits.
		rangeBox.set(x - 16, y - 16, 64, 64);
		
		if (type == 0) {
			icon = Assets.note;
		} else if (type == 1) {
			icon = Assets.flappyCirclePlayer1;
		} else if (type == 2) {
			icon = Assets.planeControlBoard;
		} else {
			icon = Assets.doorElevatorPad;
		}
	}
	
	public void tick(Camera camera) {
		if (gameScreen.isShowUpgradeMenu() || gameScreen.isShowWeaponMenu() || gameScreen.isShowTrapMenu() || gameScreen.isShowMiniGameMenu() || gameScreen.getPlayer().isPlayerDead()) {
			return;
		}
		// The arcade only works until its game is beaten, the cockpit only while the plane goes
		// down. World stops ticking the elevator pads while the elevator is used.
		boolean usable = (type != 1 || !gameScreen.getWorld().isFlappyCircleBeat()) && (type != 2 || gameScreen.getWorld().isPlaneGoingDown());
		if (usable && gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			gameScreen.getHud().addPointingAnimation(x + 20, y + 15);
			gameScreen.getHud().startRenderActionButtonInfo(true, icon, x, y);
			
			boolean touched = gameScreen.checkIfStillPlayingAndTouched(camera, rangeBox) || gameScreen.isActionButtonTouched()
					|| (zombieCubes.isIosVersion() && gameScreen.iosTouchInput(camera, rangeBox));
			// The pressed latch keeps a held touch or E key from reopening the mini game after it
			// is closed.
			if (touched && !pressed) {
				// The prompt goes first: the elevator game stops this pad's ticks, so it could not
				// be cleared later.
				gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
				gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
				gameScreen.getMiniGameMenu().loadMiniGame(type + 5);
			}
			pressed = touched;
		} else {
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			pressed = false;
		}
	}
}
