package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * The House's 64x64 bookshelf, drawn by the map's wall layer. Touching it opens the bookshelf mini
 * game (2); once moved, its four cells become open floor and show the passage behind it.
 */
public class MoveableBookshelf {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private World world;
	private Player player;
	
	private Rectangle rangeBox = new Rectangle(0, 0, 0, 0);
	
	private float x, y;
	private boolean moved = false;
	private boolean pressed = false;
	
	public MoveableBookshelf(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, World world, float x, float y) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.world = world;
		
		this.x = x;
		this.y = y;
		
		// 96x96 area centred on the 64x64 bookshelf, used both for player proximity and for touch
		// hits.
		rangeBox.set(x - 16, y - 16, 96, 96);
	}
	
	public void tick(Camera camera) {
		if (moved || gameScreen.isShowUpgradeMenu() || gameScreen.isShowWeaponMenu() || gameScreen.isShowTrapMenu() || gameScreen.isShowMiniGameMenu() || gameScreen.getPlayer().isPlayerDead()) {
			return;
		}
		if (gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			gameScreen.getHud().addPointingAnimation(x + 20, y + 15);
			gameScreen.getHud().startRenderActionButtonInfo(true, Assets.bookshelf, x, y);
			
			boolean touched = gameScreen.checkIfStillPlayingAndTouched(camera, rangeBox) || gameScreen.isActionButtonTouched()
					|| (zombieCubes.isIosVersion() && gameScreen.iosTouchInput(camera, rangeBox));
			// The pressed latch keeps a held touch or E key from reopening the mini game after it
			// is closed.
			if (touched && !pressed) {
				gameScreen.getMiniGameMenu().loadMiniGame(2);
			}
			pressed = touched;
		} else {
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			pressed = false;
		}
	}
	
	/**
	 * Opens the passage: the bookshelf's cells (x/32 and x/32+1, y/32 and y/32+1 of the wall layer,
	 * 41-42 x 44-45 at 1312, 1408) get the open floor tile from template cell (1, 1). A second call
	 * does nothing. Loading a save and the SendMovementBookshelf receivers call this too, so it
	 * sends nothing.
	 */
	public void move() {
		if (moved) {
			return;
		}
		moved = true;
		for (int cellX = (int) x / 32; cellX <= (int) x / 32 + 1; cellX++) {
			for (int cellY = (int) y / 32; cellY <= (int) y / 32 + 1; cellY++) {
				world.getLayer().getCell(cellX, cellY).setTile(world.getLayer().getCell(1, 1).getTile());
			}
		}
		gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
		gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
	}
	
	public boolean isMoved() {
		return moved;
	}
}
