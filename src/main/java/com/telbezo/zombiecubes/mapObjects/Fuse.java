package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * One of the Lab's three fuses, picked up by walking over it. Three fuses start the fuse box.
 */
public class Fuse {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private World world;
	private Player player;
	
	private Rectangle rectFuse = new Rectangle(0, 0, 0, 0);
	
	private float x, y;
	private float stateTime;
	private int id;
	
	public Fuse(ZombieCubes zombieCubes, GameScreen gameScreen, World world, Player player, float x, float y, int id) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.world = world;
		this.player = player;
		
		this.x = x;
		this.y = y;
		this.id = id;
		
		rectFuse.set(x, y, 32, 64);
	}
	
	public void tick() {
		if (gameScreen.overlapTester(rectFuse, player.getRectPlayer())) {
			player.setFuses(player.getFuses() + 1);
			gameScreen.playSound(Assets.clink);
			// The id is what the save stores, so a loaded game takes the same fuse off the map.
			if (!world.getAddedFuseId().contains(id)) {
				world.getAddedFuseId().add(id);
			}
			removeFuse();
			
			// A client sends to the server. The host relays to everyone except its own client.
			if (gameScreen.isMultiplayer()) {
				ServerNetwork.FusePickedUp msgFusePickedUp = new ServerNetwork.FusePickedUp(id);
				if (!gameScreen.isHost()) {
					gameScreen.getServerClient().sendMessageTCP(msgFusePickedUp);
				} else {
					gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgFusePickedUp);
				}
			}
		}
	}
	
	/**
	 * Only takes the fuse off the map. The fuse count and the sound are left to the caller, as the
	 * network receivers and the save loading do their own.
	 */
	public void removeFuse() {
		world.getFuseList().remove(this);
	}
	
	public void render(SpriteBatch batch) {
		stateTime += Gdx.graphics.getDeltaTime();
		TextureRegion currentFrame = Assets.fuseAnim.getKeyFrame(stateTime);
		batch.draw(currentFrame, x, y, 0, 0, 32, 64, 1, 1, 0);
	}

	public int getId() {
		return id;
	}
}
