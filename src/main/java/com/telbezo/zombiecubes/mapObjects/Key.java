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
 * A key lying on the map, picked up by walking over it. keyName must match a door's required key
 * name. Lab and Plane show a key card, House and Casino a key.
 */
public class Key {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private Player player;
	private World world;
	
	private Rectangle rectKey = new Rectangle(0, 0, 0, 0);
	
	private float x, y;
	private float stateTime;
	private String keyName;
	private boolean keyCard;
	
	public Key(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, World world, float x, float y, String keyName) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.world = world;
		
		this.x = x;
		this.y = y;
		this.keyName = keyName;
		
		// The key frames are 32x64 and the key card frames 32x32, so the hitbox follows the art.
		keyCard = world.getMapName().equals("Lab") || world.getMapName().equals("Plane");
		if (keyCard) {
			rectKey.set(x, y, 32, 32);
		} else {
			rectKey.set(x, y, 32, 64);
		}
	}
	
	public void tick() {
		if (gameScreen.overlapTester(rectKey, player.getRectPlayer())) {
			removeKey(keyName);
			
			// The Plane's pilot room key lies behind the boss gate: taking it starts the horde.
			if (world.getMapName().equals("Plane") && keyName.equals("PilotRoomKey")) {
				startHorde();
			}
			
			sendToPeers(new ServerNetwork.KeyPickedUp(keyName));
		}
	}
	
	/**
	 * Shuts the boss gate behind the player and starts the horde, as the SendHordeBossStart
	 * receivers do; Level spawns it and opens the gate when it is beaten.
	 */
	private void startHorde() {
		gameScreen.setBossMode(true);
		gameScreen.getLevel().setHordeBoss(true);
		if (!gameScreen.isMultiplayer() || gameScreen.isHost()) {
			gameScreen.getController().getEnemyList().clear();
		}
		gameScreen.playSound(Assets.doorClose);
		world.getLayer().getCell(58, 25).setTile(world.getLayer().getCell(5, 0).getTile());
		
		sendToPeers(new ServerNetwork.SendHordeBossStart(true));
	}
	
	/** In a two-player game a client sends to the server; the host relays to everyone but itself. */
	private void sendToPeers(Object message) {
		if (gameScreen.isMultiplayer()) {
			if (!gameScreen.isHost()) {
				gameScreen.getServerClient().sendMessageTCP(message);
			} else {
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, message);
			}
		}
	}
	
	/**
	 * Gives the key to the local player and takes it off the map, without telling the peers. The
	 * network receivers call this when the other player picked the key up, so both share it.
	 */
	public void removeKey(String keyName) {
		player.getKeyList().add(keyName);
		player.getPickedUpKeyList().add(keyName);
		world.getKeyList().remove(this);
		gameScreen.playSound(Assets.clink);
	}
	
	public void render(SpriteBatch batch) {
		stateTime += Gdx.graphics.getDeltaTime();
		if (keyCard) {
			TextureRegion currentFrame = Assets.keyCardAnimation.getKeyFrame(stateTime);
			batch.draw(currentFrame, x, y, 0, 0, 32, 32, 1, 1, 0);
		} else {
			TextureRegion currentFrame = Assets.keyAnimation.getKeyFrame(stateTime);
			batch.draw(currentFrame, x, y, 0, 0, 32, 64, 1, 1, 0);
		}
	}

	public String getKeyName() {
		return keyName;
	}
}
