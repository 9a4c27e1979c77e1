package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * A stair tile on the given floor. Walking onto it moves the player to the teleport point, one floor
 * up or down. Enemies use the same stairs through the Controller.
 */
public class Stairs {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private Player player;
	
	private Rectangle rectStairs = new Rectangle(0, 0, 0, 0);
	
	private float x, y;
	private float xTeleport, yTeleport;
	private String upOrDown;
	private int floor;
	
	public Stairs(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, float x, float y, String upOrDown, float xTeleport, float yTeleport, int floor) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		
		this.x = x;
		this.y = y;
		this.upOrDown = upOrDown;
		this.xTeleport = xTeleport;
		this.yTeleport = yTeleport;
		this.floor = floor;
		
		rectStairs.set(x, y, 32, 32);
	}
	
	public void tick() {
		// More than 1 must pass on the game timer since the player last used a stair, so landing
		// next to the other end does not send the player straight back.
		if (gameScreen.overlapTester(rectStairs, player.getRectPlayer()) && gameScreen.getTimer() - player.getStairsTimer() > 1) {
			player.setX(xTeleport);
			player.setY(yTeleport);
			// floor is the floor these stairs stand on, so the player lands one above or below it.
			if (upOrDown.equals("Up")) {
				player.setFloor(floor + 1);
			} else if (upOrDown.equals("Down")) {
				player.setFloor(floor - 1);
			}
			player.setStairsTimer(gameScreen.getTimer());
			
			gameScreen.doBlackFadeInAndOut();
		}
	}
	
	public void render(SpriteBatch batch) {
		if (upOrDown.equals("Up")) {
			batch.draw(Assets.testMapStairsUp, x, y, 0, 0, 32, 32, 1, 1, 0);
		} else {
			batch.draw(Assets.testMapStairsDown, x, y, 0, 0, 32, 32, 1, 1, 0);
		}
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getxTeleport() {
		return xTeleport;
	}

	public float getyTeleport() {
		return yTeleport;
	}

	public String getUpOrDown() {
		return upOrDown;
	}

	public int getFloor() {
		return floor;
	}

	public Rectangle getRectStairs() {
		return rectStairs;
	}
}
