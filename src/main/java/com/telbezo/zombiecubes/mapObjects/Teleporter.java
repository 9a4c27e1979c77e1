/*
 * Runs a teleporter pad that moves the player between the pads held in the world's teleporter
 * list. Each tick, an active pad checks the player against its hit box and, on a hit, picks a
 * destination by list index. It then sets the player's floor and position from that pad and
 * switches every pad in the list off. No pad fires again until other code calls setActive(true).
 */
package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.Random;

public class Teleporter {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private World world;
	private Player player;
	
	private Rectangle rectTeleporter = new Rectangle(0, 0, 0, 0);
	
	private float x;
	private float y;	
	
	private float stateTime;
	private int id;
	private int floor;

	private boolean active = true;
	private boolean firstUse = true;
	
	public Teleporter(ZombieCubes zombieCubes, GameScreen gameScreen, World world, Player player, float x, float y, int id, int floor) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.world = world;
		this.player = player;
		
		this.x = x;
		this.y = y;		
		this.id = id;
		this.floor = floor;
		
		// The 32x32 hit box sits inside the 64x64 drawn pad, 16 in and 14 up, so the player must
		// step onto its middle.
		rectTeleporter.set(x + 16, y + 14, 32, 32);
		
		if(id != 1) this.active = false;
	}
	
	public void tick() {
		if(active) {
			if(gameScreen.overlapTester(rectTeleporter, player.getRectPlayer())) {
				Random random = new Random();
				// The roll is a list index from 0 to 3, so the world list must hold at least four
				// pads or get() throws.
				int randomTeleport = random.nextInt(4);
				
				// If power is not on
				if(!world.isPowerOn() && id == 1) {
					// teleport takes a list index, not a pad id, so with power off pad 1 always
					// sends the player to index 1.
					teleport(1);
				} else {
					// If the teleport you just used is not the teleport that you picked to go to
					if(randomTeleport != id - 1) {
						teleport(randomTeleport);

					}
				}					
			}		
		}
	}
	
	public void teleport(int id) {
		// Switching off every pad, this one included, keeps the destination pad from sending the
		// player straight on.
		for(int i = 0; i < world.getTeleporterList().size(); i++) {
			world.getTeleporterList().get(i).setActive(false);
		}

		gameScreen.playSound(Assets.teleporterSound);
		player.setFloor(world.getTeleporterList().get(id).getFloor());
		player.setX(world.getTeleporterList().get(id).getX() + 16);
		player.setY(world.getTeleporterList().get(id).getY() + 16);
		
		gameScreen.doWhiteFadeInAndOut();		
	}	
	
	public void render(SpriteBatch batch) {
		batch.draw(Assets.teleporterPad, x, y, 0, 0, 64, 64, 1, 1, 0);
		
		if(active) {
			// The clock advances only while active, so the animation pauses, not resets, when the
			// pad is switched off.
			stateTime += Gdx.graphics.getDeltaTime();
			TextureRegion currentFrame = Assets.teleporterActiveAnim.getKeyFrame(stateTime);
			batch.draw(currentFrame, x, y, 0, 0, 64, 64, 1, 1, 0);			
		}
	}	
	

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isFirstUse() {
		return firstUse;
	}

	public void setFirstUse(boolean firstUse) {
		this.firstUse = firstUse;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}	
	
}
