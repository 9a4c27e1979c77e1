package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * The Lab's 64x32 blackboard with the keypad. Touching it opens the blackboard mini game (4) until
 * that game has been solved.
 */
public class Blackboard {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private Player player;
	
	private Rectangle rangeBox = new Rectangle(0, 0, 0, 0);
	
	private float x, y;
	private boolean miniGameDone = false;
	private boolean pressed = false;
	
	public Blackboard(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, World world, float x, float y) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		
		this.x = x;
		this.y = y;
		
		// 96x64 area around the 64x32 blackboard, used both for player proximity and for touch hits.
		rangeBox.set(x - 16, y - 16, 96, 64);
	}
	
	public void tick(Camera camera) {
		if (gameScreen.isShowUpgradeMenu() || gameScreen.isShowWeaponMenu() || gameScreen.isShowTrapMenu() || gameScreen.isShowMiniGameMenu() || gameScreen.getPlayer().isPlayerDead()) {
			return;
		}
		if (!miniGameDone && gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			gameScreen.getHud().addPointingAnimation(x + 20, y + 15);
			gameScreen.getHud().startRenderActionButtonInfo(true, Assets.blackboard, x, y);
			
			boolean touched = gameScreen.checkIfStillPlayingAndTouched(camera, rangeBox) || gameScreen.isActionButtonTouched()
					|| (zombieCubes.isIosVersion() && gameScreen.iosTouchInput(camera, rangeBox));
			// The pressed latch keeps a held touch or E key from reopening the mini game after it
			// is closed.
			if (touched && !pressed) {
				gameScreen.getMiniGameMenu().loadMiniGame(4);
			}
			pressed = touched;
		} else {
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			pressed = false;
		}
	}
	
	public boolean isMiniGameDone() {
		return miniGameDone;
	}
	
	/**
	 * Set by the blackboard mini game when solved, and by loading a save.
	 */
	public void setMiniGameDone(boolean miniGameDone) {
		this.miniGameDone = miniGameDone;
	}
}
