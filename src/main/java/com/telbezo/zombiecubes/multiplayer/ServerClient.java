/*
 * Runs the client end of a KryoNet multiplayer session and mirrors what the server sends onto a
 * shared GameScreen. The constructor builds and starts the Client, registers the message classes
 * and attaches a listener. That listener sends each connect, receive and disconnect event to
 * handleConnect, handleMessage or handleDisonnect. On connect the client either logs in or, in
 * map-info mode, asks for the map name, which a later SendMapInfo reply stores. handleMessage
 * picks a branch by message class and changes the world, controller, HUD and the list of remote
 * render objects. connect or connectLocal must be called after construction, and both send methods
 * use the same client field, which is set to null on disconnect.
 */
package com.telbezo.zombiecubes.multiplayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.DamageNumber;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.Slime;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork.*;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.traps.ExplosiveBarrel;
import com.telbezo.zombiecubes.traps.Mine;
import com.telbezo.zombiecubes.traps.NailTrap;
import com.telbezo.zombiecubes.traps.OilTrap;

import java.io.IOException;
import java.util.Random;

/**
 * Holds one KryoNet Client per instance; gameScreen may be null in the connect and disconnect
 * handlers, which check for it, but handleMessage dereferences it on every branch.
 */
public class ServerClient {

	/**
	 * Passed into each render object, trap, slime and damage number that handleMessage builds.
	 */
	ZombieCubes zombieCubes;

	/**
	 * Set to null by handleDisonnect, so sendMessageUDP and sendMessageTCP test for null before
	 * sending.
	 */
	private Client client;
	private GameScreen gameScreen;
	/**
	 * When true, a successful connect sends a SendMapInfo request instead of a Login, and no
	 * player-limit check runs.
	 */
	private boolean onlyForMapInfo;
	/**
	 * Connection ID taken in handleConnect's login path only; it decides whether this client is
	 * over the player limit.
	 */
	public int id;
	/**
	 * Text form of the TCP remote address, captured once on connect.
	 */
	public String remoteIP;
	private Random random = new Random();
	
	/**
	 * Stays null until a SendMapInfo reply arrives with a non-null name; read through getMapName.
	 */
	private String mapName;

	/**
	 * The write buffer is 32768 bytes and the object buffer 16384 bytes, so any single serialized
	 * message must fit within the object buffer.
	 */
	public ServerClient(ZombieCubes zombieCubes, GameScreen gameScreen, boolean onlyForMapInfo) {

		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.onlyForMapInfo = onlyForMapInfo;

		client = new Client(32768, 16384);
		// start() runs KryoNet's update thread, and the listener callbacks below run on that
		// thread rather than the render thread. So handleMessage branches change gameScreen state
		// from the network thread; a list that the game loop walks is cleared on the render thread.
		client.start();

		// Kryo assigns class IDs in registration order, so this must register the same classes in
		// the same order as the server, and it runs before any connect call so that the first
		// message can be deserialized.
		ServerNetwork.register(client.getKryo());

		client.addListener(new Listener() {

			@Override
			public void connected(Connection connection) {

				handleConnect(connection);
			}

			@Override
			public void received(Connection connection, Object object) {

				// Passes the connection ID along with the already deserialized object; the message
				// class alone picks the handling branch.
				handleMessage(connection.getID(), object);
			}

			@Override
			public void disconnected(Connection connection) {

				handleDisonnect(connection);
			}

		});

	}

	/**
	 * Stops the client and drops the reference, so any later send goes to the null branch of
	 * sendMessageUDP or sendMessageTCP and marks the other player as disconnected.
	 */
	protected void handleDisonnect(Connection connection) {

		client.stop();
		client = null;

		if (gameScreen != null) {

			// Empties the player collection so that no remote players stay on screen after the
			// link is gone.
			gameScreen.getPlayers().clear();

		}

	}

	/**
	 * Uses the connection ID from the server both to identify this client and to refuse a slot
	 * over the limit.
	 */
	protected void handleConnect(Connection connection) {

		if (gameScreen != null && !onlyForMapInfo) {

			// The Login always carries the fixed name "Player"; the stored player name is sent
			// later, in the skill-points reply.
			String name = "Player";
			id = connection.getID();
			remoteIP = connection.getRemoteAddressTCP().toString();
			// Sends the protocol version from ServerNetwork along with the host flag, the equipped
			// skin (0 if unset) and the AutoJoined preference.
			Login registerName = new Login(name, ServerNetwork.version, gameScreen.isHost(),
					Assets.prefs.getInteger("equippedPlayerSkin", 0), Assets.prefs.getBoolean("AutoJoined"));

			client.sendTCP(registerName);
			// Asks KryoNet to measure the round trip right after the login is queued.
			client.updateReturnTripTime();

			// The limit depends on AutoJoined: with it set, IDs 4 and up are turned away; without
			// it, IDs 3 and up are. For example, ID 3 passes when AutoJoined is true and is
			// rejected when it is false.
			if (Assets.prefs.getBoolean("AutoJoined")) {

				if (id >= 4) {

					gameScreen.setPaused(true);
					gameScreen.setPlayerLimitReached(true);
					gameScreen.getMainMenuButton().setVisible(true);
					// Closes through the ServerClient that gameScreen holds, then pauses and
					// leaves only the main menu button as a way out.
					gameScreen.getServerClient().getClient().close();

				}

			} else {

				if (id >= 3) {

					gameScreen.setPaused(true);
					gameScreen.setPlayerLimitReached(true);
					gameScreen.getMainMenuButton().setVisible(true);
					gameScreen.getServerClient().getClient().close();

				}

			}

		} else {

			// In map-info mode, or with no screen, sends a SendMapInfo with a null name as a
			// request; the reply is stored by the SendMapInfo branch of handleMessage.
			SendMapInfo msgSendMapInfo = new SendMapInfo(null);
			getClient().sendTCP(msgSendMapInfo);

		}

	}

	/**
	 * Each branch casts the message, and the first instanceof that matches wins; many branches
	 * return early after their first match, which is harmless because nothing follows the chain.
	 */
	public void handleMessage(int playerId, Object message) {

		if (message instanceof PlayerJoinLeave) {

			PlayerJoinLeave msg = (PlayerJoinLeave) message;

			if (msg.hasJoined) {

				gameScreen.addPlayer(msg);

			} else {

				// After a removal that leaves one player or none, the game pauses and is marked
				// disconnected. A host then shuts down its own server, and a guest stops its
				// client.
				gameScreen.removePlayer(msg);

				if (gameScreen.getPlayers().size() <= 1) {

					gameScreen.setOtherPlayerDisconnected(true);
					gameScreen.setPaused(true);

					if (gameScreen.isHost()) {

						gameScreen.getHostServer().shutdown();
						
					} else {

						gameScreen.getServerClient().getClient().stop();

					}

				}

			}

		} else if (message instanceof MovementState) {

			MovementState msg = (MovementState) message;

			// Goes through the synchronized playerMoved, so the players collection is read under
			// this object's lock.
			playerMoved(msg);

		} else if (message instanceof OpenDoor) {

			OpenDoor msg = (OpenDoor) message;

			// No break here, so every door whose id matches is removed, not just the first.
			for (int i = 0; i < gameScreen.getWorld().getDoorList().size(); i++) {

				if (gameScreen.getWorld().getDoorList().get(i).getId() == msg.door) {

					gameScreen.getWorld().getDoorList().get(i).removeDoor();

				}

			}

		} else if (message instanceof KeyPickedUp) {

			KeyPickedUp msg = (KeyPickedUp) message;

			// Keys are matched by name, and every key with that name is removed.
			for (int i = 0; i < gameScreen.getWorld().getKeyList().size(); i++) {

				if (gameScreen.getWorld().getKeyList().get(i).getKeyName().equals(msg.keyName)) {

					gameScreen.getWorld().getKeyList().get(i).removeKey(msg.keyName);

				}

			}

		} else if (message instanceof DestroyWall) {

			DestroyWall msg = (DestroyWall) message;
			// Replaces the destroyed wall's tile with the tile currently at layer cell (0, 2), and
			// records the position in the destroyed-walls list.
			gameScreen.getWorld().getLayer().getCell(msg.xTile, msg.yTile).setTile(gameScreen.getWorld().getLayer().getCell(0, 2).getTile());
			gameScreen.getWorld().getDestroyedWalls().add(new Vector2(msg.xTile, msg.yTile));

			// A HUD dialog whose number is 1 or 2 is closed when a wall is destroyed.
			if (gameScreen.getHud().getRenderDialogInt() == 1 || gameScreen.getHud().getRenderDialogInt() == 2) {

				gameScreen.getHud().setRenderDialog(false);

			}

		} else if (message instanceof SendMovePlayer) {

			SendMovePlayer msg = (SendMovePlayer) message;
			// The fade always plays, but the teleport to x, y and floor is skipped while a
			// cutscene runs.
			gameScreen.doWhiteFadeInAndOut();
			
			if (!gameScreen.isDoingCutscene()) {

				gameScreen.getPlayer().setX(msg.x);
				gameScreen.getPlayer().setY(msg.y);
				gameScreen.getPlayer().setFloor(msg.floor);

			}

		} else if (message instanceof SendSkipCutscene) {

			SendSkipCutscene msg = (SendSkipCutscene) message;

			if (msg.skipCutscene) {

				// Only the first object in the cutscene list is skipped.
				gameScreen.getCutscenes().getCutsceneObjectList().get(0).skipCutscene();

			}

		} else if (message instanceof SendInfoStuff) {

			SendInfoStuff msg = (SendInfoStuff) message;

			// The four sign digits are applied only when the current map is named "House".
			if (gameScreen.getWorld().getMapName().equals("House")) {

				gameScreen.getWorld().getSignCode().setNumber1(msg.signNumber1);
				gameScreen.getWorld().getSignCode().setNumber2(msg.signNumber2);
				gameScreen.getWorld().getSignCode().setNumber3(msg.signNumber3);
				gameScreen.getWorld().getSignCode().setNumber4(msg.signNumber4);

			}

		} else if (message instanceof CreateBulletRender) {

			CreateBulletRender msg = (CreateBulletRender) message;
			// Creates a render-only copy keyed by stringId; the remove, smoke and explode messages
			// later find it by that id.
			gameScreen.getMultiplayerRenderObjectList()
					.add(new MultiplayerRenderObject(zombieCubes, gameScreen, msg.bulletType, msg.stringId, msg.x, msg.y, msg.speedX, msg.speedY, msg.vec));

		} else if (message instanceof RemoveBulletRender) {

			RemoveBulletRender msg = (RemoveBulletRender) message;

			for (int i = 0; i < gameScreen.getMultiplayerRenderObjectList().size(); i++) {

				// Linear search by id; the first match is removed and the return ends handling, so
				// removing inside the index loop never skips an element.
				if (gameScreen.getMultiplayerRenderObjectList().get(i).getId().equals(msg.stringId)) {

					gameScreen.getMultiplayerRenderObjectList().remove(i);
					return;

				}

			}

		} else if (message instanceof CreateZombieCubeRender) {

			CreateZombieCubeRender msg = (CreateZombieCubeRender) message;
			// Zombie cubes share the render object list with bullets and use the object type
			// "ZombieCube".
			gameScreen.getMultiplayerRenderObjectList()
					.add(new MultiplayerRenderObject(zombieCubes, gameScreen, "ZombieCube", msg.stringId, msg.x, msg.y, msg.health, msg.rotation, msg.isBoss, msg.type, msg.zombieCubeName));

		} else if (message instanceof RemoveZombieCubeRender) {

			RemoveZombieCubeRender msg = (RemoveZombieCubeRender) message;

			for (int i = 0; i < gameScreen.getMultiplayerRenderObjectList().size(); i++) {

				if (gameScreen.getMultiplayerRenderObjectList().get(i).getId().equals(msg.stringId)) {

					gameScreen.getMultiplayerRenderObjectList().remove(i);
					return;

				}

			}

		} else if (message instanceof MoveZombieCubeRender) {

			MoveZombieCubeRender msg = (MoveZombieCubeRender) message;

			for (int i = 0; i < gameScreen.getMultiplayerRenderObjectList().size(); i++) {

				if (gameScreen.getMultiplayerRenderObjectList().get(i).getId().equals(msg.stringId)) {

					// Applies the position only; an unknown id leaves every object unchanged.
					gameScreen.getMultiplayerRenderObjectList().get(i).setX(msg.x);
					gameScreen.getMultiplayerRenderObjectList().get(i).setY(msg.y);
					return;

				}

			}

		} else if (message instanceof SetZombieCubeRenderHealth) {

			SetZombieCubeRenderHealth msg = (SetZombieCubeRenderHealth) message;

			for (int i = 0; i < gameScreen.getMultiplayerRenderObjectList().size(); i++) {

				if (gameScreen.getMultiplayerRenderObjectList().get(i).getId().equals(msg.stringId)) {

					gameScreen.getMultiplayerRenderObjectList().get(i).setHealth(msg.hp);
					return;

				}

			}

		} else if (message instanceof SendExplodeBarrel) {

			SendExplodeBarrel msg = (SendExplodeBarrel) message;

			// barrelId is used as a list index; the size check keeps an id past the end from
			// throwing. For example, with three barrels an id of 3 is ignored, and a null slot is
			// ignored too.
			if (gameScreen.getController().getExplosiveBarrelList().size() > msg.barrelId && gameScreen.getController().getExplosiveBarrelList().get(msg.barrelId) != null) {
				gameScreen.getController().getExplosiveBarrelList().get(msg.barrelId).explode();
			}

		} else if (message instanceof SendNailTrapDuration) {

			SendNailTrapDuration msg = (SendNailTrapDuration) message;

			if (gameScreen.getController().getNailTrapList().size() > msg.nailTrapId && gameScreen.getController().getNailTrapList().get(msg.nailTrapId) != null) {
				gameScreen.getController().getNailTrapList().get(msg.nailTrapId).setDuration(msg.duration);
			}

		} else if (message instanceof SendDestroyedNailTrap) {

				SendDestroyedNailTrap msg = (SendDestroyedNailTrap) message;

				if (gameScreen.getController().getNailTrapList().size() > msg.nailTrapId && gameScreen.getController().getNailTrapList().get(msg.nailTrapId) != null) {
					// A destroyed nail trap first has its duration set to 0, then receives the
					// destroyed flag from the message.
					gameScreen.getController().getNailTrapList().get(msg.nailTrapId).setDuration(0);
					gameScreen.getController().getNailTrapList().get(msg.nailTrapId).setDestroyed(msg.destroyed);
				}

		} else if (message instanceof SendOilTrapDuration) {

			SendOilTrapDuration msg = (SendOilTrapDuration) message;

			if (gameScreen.getController().getOilTrapList().size() > msg.oilTrapId && gameScreen.getController().getOilTrapList().get(msg.oilTrapId) != null) {
				// Unlike the nail trap, the oil trap takes both its duration and its destroyed
				// flag directly from one message.
				gameScreen.getController().getOilTrapList().get(msg.oilTrapId).setDuration(msg.duration);
				gameScreen.getController().getOilTrapList().get(msg.oilTrapId).setDestroyed(msg.destroyed);
			}

		} else if (message instanceof SendSetEnemyOil) {

			SendSetEnemyOil msg = (SendSetEnemyOil) message;

			for (int i = 0; i < gameScreen.getMultiplayerRenderObjectList().size(); i++) {

				if (gameScreen.getMultiplayerRenderObjectList().get(i).getId().equals(msg.enemyId)) {

					gameScreen.getMultiplayerRenderObjectList().get(i).setOiled(msg.oiled);
					return;

				}

			}

		} else if (message instanceof SpawnTrap) {

			SpawnTrap msg = (SpawnTrap) message;

			// The trap type is picked by exact string; an unknown name spawns nothing. Each trap
			// is built with false as its last argument.
			if (msg.trapName.equals("NailTrap")) {

				gameScreen.getController().addNailTrap(new NailTrap(zombieCubes, gameScreen, gameScreen.getController(), msg.x, msg.y, false));

			} else if (msg.trapName.equals("OilTrap")) {

				gameScreen.getController().addOilTrap(new OilTrap(zombieCubes, gameScreen, gameScreen.getController(), msg.x, msg.y, false));

			} else if (msg.trapName.equals("ExplosiveBarrel")) {

				gameScreen.getController().addExplosiveBarrel(
						new ExplosiveBarrel(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), gameScreen.getWorld(), msg.x, msg.y, false));

			} else if (msg.trapName.equals("Mine")) {

				gameScreen.getController()
						.addMine(new Mine(zombieCubes, gameScreen, gameScreen.getController(), gameScreen.getWorld(), gameScreen.getPlayer(), msg.x, msg.y, msg.floor, false));

			}

		} else if (message instanceof SendLevelOrBoss) {

			SendLevelOrBoss msg = (SendLevelOrBoss) message;
			// Sets the level and boss mode first, then brings the local player back if dead.
			gameScreen.getLevel().setLevel(msg.level);
			gameScreen.setBossMode(msg.boss);

			if (gameScreen.getPlayer().isPlayerDead()) {

				gameScreen.getPlayer().respawn();

			}
			
			// On the Lab map, with power on every teleporter is made active; with power off only
			// the first one is.
			if (gameScreen.getWorld().getMapName().equals("Lab")) {
				if (gameScreen.getWorld().isPowerOn()) {
					for (int i = 0; i < gameScreen.getWorld().getTeleporterList().size(); i++) {
						gameScreen.getWorld().getTeleporterList().get(i).setActive(true);
					}
				} else {
					gameScreen.getWorld().getTeleporterList().get(0).setActive(true);
				}
			}

		} else if (message instanceof SendPowerUp) {

			SendPowerUp msg = (SendPowerUp) message;
			gameScreen.spawnPowerUpMultiplayer(msg.x, msg.y, msg.powerUp, msg.stringId);

		} else if (message instanceof SendPowerUpStartEffect) {

			SendPowerUpStartEffect msg = (SendPowerUpStartEffect) message;

			// For any powerUp value other than 4, an effect is spawned at the local player's
			// position.
			if (msg.powerUp != 4) {
				gameScreen.spawnPowerUpOnPlayer(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), msg.powerUp, msg.stringId);
			}

			for (int i = 0; i < gameScreen.getController().getPowerUpsList().size(); i++) {

				if (gameScreen.getController().getPowerUpsList().get(i).getStringId().equals(msg.stringId)) {

					// The picked-up power-up is shrunk to a zero-size rectangle at the origin and
					// hidden, but it stays in the list until a SendRemovePowerUp with the same
					// stringId removes it.
					gameScreen.getController().getPowerUpsList().get(i).rectEntity.set(0, 0, 0, 0);
					gameScreen.getController().getPowerUpsList().get(i).setShouldRender(false);
					return;

				}

			}

		} else if (message instanceof SendRemovePowerUp) {

			SendRemovePowerUp msg = (SendRemovePowerUp) message;

			for (int i = 0; i < gameScreen.getController().getPowerUpsList().size(); i++) {

				if (gameScreen.getController().getPowerUpsList().get(i).getStringId().equals(msg.stringId)) {

					gameScreen.getController().getPowerUpsList().remove(i);
					return;

				}

			}

		} else if (message instanceof SendPoints) {

			SendPoints msg = (SendPoints) message;

			// The flag picks add or remove; the second test is always true when it is reached.
			if (msg.addPoints) {

				gameScreen.addPoints(msg.points);

			} else if (!msg.addPoints) {

				gameScreen.removePoints(msg.points);

			}

		} else if (message instanceof SendCurrentTotalPoints) {

			SendCurrentTotalPoints msg = (SendCurrentTotalPoints) message;
			// Stores the other player's total and adjusts the HUD text that shows it.
			gameScreen.getHud().setSecondPlayersScore(msg.points);
			gameScreen.getHud().adjustScoreTextSecondPlayer(msg.points);

		} else if (message instanceof SendPause) {

			SendPause msg = (SendPause) message;

			// Pausing sets both the local and second-player pause flags and pauses the track that
			// fits the current mode, either the boss theme or suspense.
			if (msg.paused) {

				gameScreen.setPaused(true);
				gameScreen.setSecondPlayerPaused(true);

				if (gameScreen.isBossMode()) {

					Assets.bossTheme.pause();

				} else {

					Assets.suspense.pause();

				}

			} else if (!msg.paused) {

				gameScreen.setPaused(false);
				gameScreen.setSecondPlayerPaused(false);

				// On resume, music plays again only if the "sound" preference is on; the pause
				// flags are cleared either way.
				if (Assets.prefs.getBoolean("sound")) {

					if (gameScreen.isBossMode()) {

						Assets.bossTheme.play();

					} else {

						Assets.suspense.play();

					}
				}

			}

		} else if (message instanceof SendMap) {

			SendMap msg = (SendMap) message;

			// Equal map names need nothing. On a mismatch, this side sends back its own map name,
			// waiting flag and AutoJoined preference, then pauses with the wrong-map flag set.
			if (!gameScreen.getMapName().equals(msg.mapName)) {

				SendMap msgSendMap = new SendMap(gameScreen.getMapName(), gameScreen.isWaitingForPlayer(), Assets.prefs.getBoolean("AutoJoined"));
				gameScreen.getServerClient().sendMessageTCP(msgSendMap);
				gameScreen.setSelectedWrongMap(true);
				gameScreen.setPaused(true);

			}

		} else if (message instanceof SendPlayerHealth) {

			SendPlayerHealth msg = (SendPlayerHealth) message;
			// The sprite is chosen by health: 3 or more gives player1, 2 gives player2, 1 gives
			// player3, and 0 or less gives blank and marks the player dead. For example, health 2
			// selects player2.
			gameScreen.getPlayerById(msg.playerID).setHp(msg.health);

			if (msg.health >= 3) {

				gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.player1);

			} else if (msg.health == 2) {

				gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.player2);

			} else if (msg.health == 1) {

				gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.player3);

			} else if (msg.health <= 0) {

				gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.blank);

				gameScreen.getPlayerById(msg.playerID).setPlayerDead(true);

				// Game over is declared only once the local player is also dead, and it is both
				// run locally and sent on as a SendGameOver.
				if (gameScreen.getPlayer().isPlayerDead()) {

					gameScreen.doGameOver();
					gameScreen.setAllPlayersDead(true);
					SendGameOver msgSendGameOver = new SendGameOver(true);
					gameScreen.getServerClient().sendMessageTCP(msgSendGameOver);

				}
			}

			// This check runs last, so an invisible player gets the metal sprite over any sprite
			// chosen above, even the blank one.
			if (msg.invis) {
				
				gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.playerMetal);
				
			}

		} else if (message instanceof SendMovementBookshelf) {

			SendMovementBookshelf msg = (SendMovementBookshelf) message;

			if (msg.moveBookshelf) {

				gameScreen.getWorld().getMoveableBookshelf().move();

			}

		} else if (message instanceof SendPowerGeneratorStarted) {

			SendPowerGeneratorStarted msg = (SendPowerGeneratorStarted) message;

			if (msg.startMotor) {

				gameScreen.getWorld().getPowerGenerator().setRunning(true);

			}

		} else if (message instanceof BulletSmokeRender) {

			BulletSmokeRender msg = (BulletSmokeRender) message;

			// Finds the bullet by id, then either explodes it with the sender's host flag or turns
			// on its smoke trail.
			for (int i = 0; i < gameScreen.getMultiplayerRenderObjectList().size(); i++) {

				if (gameScreen.getMultiplayerRenderObjectList().get(i).getId().equals(msg.stringId)) {

					if (msg.explodeBullet) {

						gameScreen.getMultiplayerRenderObjectList().get(i).explode(msg.isHost);
						return;

					} else {

						gameScreen.getMultiplayerRenderObjectList().get(i).setRenderSmoke(true);
						return;

					}

				}

			}

		} else if (message instanceof SendOpenBox) {

			SendOpenBox msg = (SendOpenBox) message;

			// Opens the first box with a matching id; the item animation uses msg.randomInt from
			// the message, not a local roll.
			for (int i = 0; i < gameScreen.getWorld().getBoxList().size(); i++) {

				if (gameScreen.getWorld().getBoxList().get(i).getId() == msg.id) {

					gameScreen.getWorld().getBoxList().get(i).setOpened(true);
					gameScreen.getWorld().getBoxList().get(i).setDoGetItemAnimation(true);
					gameScreen.getWorld().getBoxList().get(i).setRandomInt(msg.randomInt);

					if (msg.weaponBox) {

						gameScreen.getWorld().getBoxList().get(i).setRenderGunBox(true);

					}

					return;

				}

			}

		} else if (message instanceof SendCloseBox) {

			SendCloseBox msg = (SendCloseBox) message;

			for (int i = 0; i < gameScreen.getWorld().getBoxList().size(); i++) {

				if (gameScreen.getWorld().getBoxList().get(i).getId() == msg.id) {

					// Sets the opened state to the message's value, so the same message can open a
					// box as well as close it.
					gameScreen.getWorld().getBoxList().get(i).setOpened(msg.open);
					return;

				}

			}

		} else if (message instanceof SendGameOver) {

			SendGameOver msg = (SendGameOver) message;

			// Sets the all-dead flag before running game over, the reverse of the order in the
			// health branch.
			if (msg.gameOver) {

				gameScreen.setAllPlayersDead(true);
				gameScreen.doGameOver();

			}

		} else if (message instanceof FusePickedUp) {

			FusePickedUp msg = (FusePickedUp) message;

			for (int i = 0; i < gameScreen.getWorld().getFuseList().size(); i++) {

				// Adds one fuse to the local player whichever player picked it up, plays the clink
				// sound and removes the first matching fuse.
				if (gameScreen.getWorld().getFuseList().get(i).getId() == msg.fuseId) {

					gameScreen.getPlayer().setFuses(gameScreen.getPlayer().getFuses() + 1);
					gameScreen.playSound(Assets.clink);
					gameScreen.getWorld().getFuseList().get(i).removeFuse();
					return;

				}

			}

		} else if (message instanceof SendStartPowerBox) {

			SendStartPowerBox box = (SendStartPowerBox) message;
			// The message carries no data; its arrival alone starts the fuse box attempt.
			gameScreen.getWorld().getFuseBox().tryStarting();

		} else if (message instanceof SendLabCodes) {

			SendLabCodes msg = (SendLabCodes) message;
			// Copies six digits and eight binary digits into the sign code; unlike the House
			// branch, this does not check the map name.
			gameScreen.getWorld().getSignCode().setNumber1(msg.number1);
			gameScreen.getWorld().getSignCode().setNumber2(msg.number2);
			gameScreen.getWorld().getSignCode().setNumber3(msg.number3);
			gameScreen.getWorld().getSignCode().setNumber4(msg.number4);
			gameScreen.getWorld().getSignCode().setNumber5(msg.number5);
			gameScreen.getWorld().getSignCode().setNumber6(msg.number6);

			gameScreen.getWorld().getSignCode().setBinaryNumber1(msg.binaryNumber1);
			gameScreen.getWorld().getSignCode().setBinaryNumber2(msg.binaryNumber2);
			gameScreen.getWorld().getSignCode().setBinaryNumber3(msg.binaryNumber3);
			gameScreen.getWorld().getSignCode().setBinaryNumber4(msg.binaryNumber4);

			gameScreen.getWorld().getSignCode().setBinaryNumber5(msg.binaryNumber5);
			gameScreen.getWorld().getSignCode().setBinaryNumber6(msg.binaryNumber6);
			gameScreen.getWorld().getSignCode().setBinaryNumber7(msg.binaryNumber7);
			gameScreen.getWorld().getSignCode().setBinaryNumber8(msg.binaryNumber8);

		} else if (message instanceof SendCodeLightOnOrOff) {

			SendCodeLightOnOrOff msg = (SendCodeLightOnOrOff) message;
			// The light id is used directly as a list index, and checkCodeLights then re-evaluates
			// the lights as a whole.
			gameScreen.getWorld().getCodeLightList().get(msg.id).setOn(msg.on);
			gameScreen.getWorld().checkCodeLights();

		} else if (message instanceof SendRobotBossMsg) {

			SendRobotBossMsg msg = (SendRobotBossMsg) message;

			// Position, direction and health of the robot boss are overwritten only if the
			// controller currently holds one.
			if (gameScreen.getController().getZombieAssKicker3000() != null) {

				gameScreen.getController().getZombieAssKicker3000().setX(msg.x);
				gameScreen.getController().getZombieAssKicker3000().setY(msg.y);
				gameScreen.getController().getZombieAssKicker3000().setDir(msg.dir);
				gameScreen.getController().getZombieAssKicker3000().setHp(msg.hp);

			}

		} else if (message instanceof SendHordeBossStart) {

			SendHordeBossStart msg = (SendHordeBossStart) message;

			if (msg.startHordeBoss) {

				gameScreen.setBossMode(true);
				
				// Only a non-host clears its render copies, and it does so through postRunnable so
				// the list is cleared on the render thread.
				if (!gameScreen.isHost()) {

					Gdx.app.postRunnable(() -> gameScreen.getMultiplayerRenderObjectList().clear());

				}

				gameScreen.playSound(Assets.doorClose);
				// Starting the boss copies the tile at cell (5, 0) into cell (58, 25); ending it
				// copies cell (1, 1) there instead, starts the plane going down and sets HUD
				// dialog 4.
				gameScreen.getWorld().getLayer().getCell(58, 25).setTile(gameScreen.getWorld().getLayer().getCell(5, 0).getTile());

			} else {

				gameScreen.setBossMode(false);
				gameScreen.getWorld().setPlaneGoingDown(true);
				gameScreen.getWorld().getLayer().getCell(58, 25).setTile(gameScreen.getWorld().getLayer().getCell(1, 1).getTile());
				gameScreen.getHud().setRenderDialogInt(4);

			}

		} else if (message instanceof SendDisablePlaneCrashing) {

			SendDisablePlaneCrashing msg = (SendDisablePlaneCrashing) message;

			// Only a false planeFallingDown acts: it stops the plane and removes the pointing hint
			// and the action-button info at fixed coordinates.
			if (!msg.planeFallingDown) {

				gameScreen.getWorld().setPlaneGoingDown(false);
				gameScreen.getHud().removePointingAnimation(628, 2575);
				gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, 608, 2560);

			}

		} else if (message instanceof SendFlappyCircleBeat) {

			SendFlappyCircleBeat beat = (SendFlappyCircleBeat) message;
			gameScreen.getWorld().setFlappyCircleBeat(true);
			// Marks the flappy minigame as beaten, copies the tile at cell (1, 1) into cell (63,
			// 82) and clears the matching HUD hints.
			gameScreen.getWorld().getLayer().getCell(63, 82).setTile(gameScreen.getWorld().getLayer().getCell(1, 1).getTile());
			gameScreen.getHud().removePointingAnimation(2004, 2639);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, 1984, 2624);

			// Closes the minigame menu only if it is open on minigame number 6, and empties its
			// object list.
			if (gameScreen.isShowMiniGameMenu() && gameScreen.getMiniGameMenu().getMiniGameNumber() == 6) {

				gameScreen.setShowMiniGameMenu(false);
				gameScreen.getMiniGameMenu().getMiniGameObjectList().clear();

			}

		} else if (message instanceof SendAdjustPointLight) {

			SendAdjustPointLight msg = (SendAdjustPointLight) message;

			// Sets the light distance only when that player has a point light.
			if (gameScreen.getPlayerById(msg.playerId).getPointLight() != null) {

				gameScreen.getPlayerById(msg.playerId).getPointLight().setDistance(msg.distance);

			}

		} else if (message instanceof SendRobotLaser) {

			SendRobotLaser msg = (SendRobotLaser) message;

			if (msg.laserShooting) {

				// Acts on the first render object named "RobotLaser": it fires in the given
				// direction, or when laserShooting is false its laser is unset and both laser
				// lists are emptied.
				for (int i = 0; i < gameScreen.getMultiplayerRenderObjectList().size(); i++) {

					if (gameScreen.getMultiplayerRenderObjectList().get(i).getObjectName().equals("RobotLaser")) {

						gameScreen.getMultiplayerRenderObjectList().get(i).laserShooting(msg.dir);
						return;

					}

				}

			} else {

				for (int i = 0; i < gameScreen.getMultiplayerRenderObjectList().size(); i++) {

					if (gameScreen.getMultiplayerRenderObjectList().get(i).getObjectName().equals("RobotLaser")) {

						gameScreen.getMultiplayerRenderObjectList().get(i).setLaserSet(false);
						gameScreen.getMultiplayerRenderObjectList().get(i).getLaserList().clear();
						gameScreen.getMultiplayerRenderObjectList().get(i).getLaserRectList().clear();
						return;

					}

				}

			}

		} else if (message instanceof SendDestroyRobot) {

			SendDestroyRobot msg = (SendDestroyRobot) message;

			if (msg.dead) {

				// Uses break rather than return, so the fatal takeDamage below still runs after
				// the laser object is removed.
				for (int i = 0; i < gameScreen.getMultiplayerRenderObjectList().size(); i++) {

					if (gameScreen.getMultiplayerRenderObjectList().get(i).getObjectName().equals("RobotLaser")) {

						gameScreen.getMultiplayerRenderObjectList().remove(i);
						break;

					}

				}

				gameScreen.getController().getZombieAssKicker3000().takeDamage(999999);

			}

		} else if (message instanceof SendSetWeaponLevel) {

			SendSetWeaponLevel msg = (SendSetWeaponLevel) message;

			// Each upgrade name raises its level by one and its cost by a fixed step: 1000 for
			// spawn chance, 500 for duration and nail damage, 350 for oil and 400 for explosives.
			// Unknown names change nothing.
			if (msg.weaponName.equals("IncreasePowerUpSpawn")) {

				gameScreen.getController().setPowerUpSpawnChanceLevel(gameScreen.getController().getPowerUpSpawnChanceLevel() + 1);
				gameScreen.getController().setPowerUpSpawnChanceLevelCost(gameScreen.getController().getPowerUpSpawnChanceLevelCost() + 1000);

			} else if (msg.weaponName.equals("IncreaseTrapDuration")) {

				gameScreen.getController().setDurationLevel(gameScreen.getController().getDurationLevel() + 1);
				gameScreen.getController().setDurationLevelCost(gameScreen.getController().getDurationLevelCost() + 500);

				for (int i = 0; i < gameScreen.getController().getNailTrapList().size(); i++) {
					// The new maximum duration is level * 20 + 100; for example, level 2 gives
					// 140. It is applied to every existing nail and oil trap.
					gameScreen.getController().getNailTrapList().get(i).setMaxDuration((gameScreen.getController().getDurationLevel() * 20) + 100, false);
				}

				for (int i = 0; i < gameScreen.getController().getOilTrapList().size(); i++) {
					gameScreen.getController().getOilTrapList().get(i).setMaxDuration((gameScreen.getController().getDurationLevel() * 20) + 100, false);
				}

			} else if (msg.weaponName.equals("IncreaseNailTrapDamage")) {

				gameScreen.getController().setIncreaseDamageLevel(gameScreen.getController().getIncreaseDamageLevel() + 1);
				gameScreen.getController().setIncreaseDamageLevelCost(gameScreen.getController().getIncreaseDamageLevelCost() + 500);

			} else if (msg.weaponName.equals("IncreaseOilEffect")) {

				gameScreen.getController().setOilEffectLevel(gameScreen.getController().getOilEffectLevel() + 1);
				gameScreen.getController().setOilEffectLevelCost(gameScreen.getController().getOilEffectLevelCost() + 350);

			} else if (msg.weaponName.equals("IncreaseExplosiveDamage")) {

				gameScreen.getController().setExplosiveBarrelLevel(gameScreen.getController().getExplosiveBarrelLevel() + 1);
				gameScreen.getController().setExplosiveBarrelLevelCost(gameScreen.getController().getExplosiveBarrelLevelCost() + 400);

			}

		} else if (message instanceof PlayerShoots) {

			PlayerShoots shoots = (PlayerShoots) message;

			// Volume falls off with distance from player 1 as 0.25 - distance / 2000 and is
			// clamped at 0. For example, 300 units gives 0.10, and 500 or more is silent.
			float shootingVolume = 0.25f - (dst(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), gameScreen.getPlayerById(1).getX(), gameScreen.getPlayerById(1).getY()) / 2000);
			if (shootingVolume <= 0) {
				shootingVolume = 0;
			}

			// The sound is chosen from player 1's current weapon name, not from the message
			// contents; a name not listed plays nothing.
			if (gameScreen.getPlayerById(1).getWeaponName().equals("Pistol") || gameScreen.getPlayerById(1).getWeaponName().equals("Uzi")) {
				gameScreen.playSoundAndVolume(Assets.gunShot, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("Rifle")) {
				gameScreen.playSoundAndVolume(Assets.rifleShot, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("Machine Gun")) {
				gameScreen.playSoundAndVolume(Assets.machineGunShot, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("Shotgun") || gameScreen.getPlayerById(1).getWeaponName().equals("Sawed Off")) {
				gameScreen.playSoundAndVolume(Assets.shotgunShot, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("Laser Gun")) {
				gameScreen.playSoundAndVolume(Assets.laserGunSound, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("Bazooka")) {
				gameScreen.playSoundAndVolume(Assets.bazookaShoot, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("Revolver")) {
				gameScreen.playSoundAndVolume(Assets.rifleShot, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("Burst Gun")) {
				gameScreen.playSoundAndVolume(Assets.machineGunShot, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("50. Cal")) {
				gameScreen.playSoundAndVolume(Assets.cal50Shoot, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("Light Machine Gun")) {
				gameScreen.playSoundAndVolume(Assets.machineGunShot, shootingVolume);

			} else if (gameScreen.getPlayerById(1).getWeaponName().equals("Bow")) {
				gameScreen.playSoundAndVolume(Assets.bowShoot, shootingVolume);

			}

		} else if (message instanceof SetPlayerWeapon) {

			SetPlayerWeapon msg = (SetPlayerWeapon) message;
			// Only the stored weapon name changes; PlayerShoots reads it later to pick a sound.
			gameScreen.getPlayerById(msg.playerId).setWeaponName(msg.weaponName);

		} else if (message instanceof SendRequireSkillPointsInfo) {

			SendRequireSkillPointsInfo msg = (SendRequireSkillPointsInfo) message;
			// Records the host's skin, replies with this side's skill points, name and skin read
			// from preferences, and remembers the other player's name.
			if (msg.sendInfo) {

				gameScreen.setHostSkin(msg.playerSkin);

				SendPlayerSkillPointsInfo msgSendPlayerSkillPointsInfo = new SendPlayerSkillPointsInfo(Assets.prefs.getInteger("damageSkillPoints"),
						Assets.prefs.getInteger("pointGainSkillPoints"), Assets.prefs.getInteger("speedSkillPoints"), Assets.prefs.getInteger("luckSkillPoints"),
						Assets.prefs.getString("playerName", "Player"), Assets.prefs.getInteger("equippedPlayerSkin", 0));
				getClient().sendTCP(msgSendPlayerSkillPointsInfo);
				gameScreen.setOtherPlayerName(msg.playerName);

			}

		} else if (message instanceof SendSpawnSlime) {

			SendSpawnSlime localSendSpawnSlime = (SendSpawnSlime) message;
			// The slime is built against the local player and controller at the position sent.
			gameScreen.getController().addSlime(new Slime(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), localSendSpawnSlime.x, localSendSpawnSlime.y));

		} else if (message instanceof SendStartCasinoEvent) {

			SendStartCasinoEvent msg = (SendStartCasinoEvent) message;

			if (msg.startCasinoEvent) {

				gameScreen.getWorld().getPowerGenerator().startCasinoEventMultiplayer();

			}

		} else if (message instanceof SendMapInfo) {
			
			SendMapInfo msg = (SendMapInfo) message;
			
			// A reply with a null name is ignored, so mapName keeps its earlier value.
			if (msg.mapName != null) {
				
				mapName = msg.mapName;
				
			}
			
		} else if (message instanceof SendWeaponInfo.SendDamageNumber) {
			
			SendWeaponInfo.SendDamageNumber msg = (SendWeaponInfo.SendDamageNumber) message;
			
			// Spawns a floating damage number using the offsets and value chosen by the sender.
			gameScreen.getController().addDamageNumber(new DamageNumber(zombieCubes, gameScreen, gameScreen.getController(), msg.spawnX, msg.spawnY, msg.damageNumber, msg.randomWidth, msg.randomHeight));

		}

	}

	/**
	 * Synchronized on this instance; an id that resolves to null is ignored rather than updated.
	 */
	public synchronized void playerMoved(MovementState msg) {

		Player player = gameScreen.getPlayers().get(msg.playerId);

		if (player != null) {
			player.setMovementState(msg);
		}
	}

	/**
	 * A host connects to its own server on localhost, and a guest connects to the address held by
	 * the screen.
	 */
	public void connectLocal() {

		if (gameScreen.isHost()) {

			connect("localhost");

		} else {

			connect(gameScreen.getConnectToIP());

		}

	}

	public void connect(String host) {

		try {

			// Blocks for up to 5000 ms while connecting on the shared TCP and UDP ports; the
			// listener's connected callback then runs handleConnect.
			client.connect(5000, host, ServerNetwork.port, ServerNetwork.portUdp);

		} catch (IOException e) {

			// On failure the client is stopped but kept, and a non-null screen is paused with the
			// server-not-found flag set and the main menu button shown.
			client.stop();

			if (gameScreen != null) {

				gameScreen.setPaused(true);
				gameScreen.setServerNotFound(true);
				gameScreen.getMainMenuButton().setVisible(true);

			}

		}

	}

	/**
	 * With a null client this only flags the disconnect; with a client that is not connected, the
	 * message is dropped without any sign.
	 */
	public void sendMessageUDP(Object message) {

		if (client == null) {

			gameScreen.setOtherPlayerDisconnected(true);

		} else {

			if (client.isConnected()) {

				client.sendUDP(message);

			}

		}

	}

	public void sendMessageTCP(Object message) {

		if (client == null) {

			// Unlike the UDP path, a TCP send on a null client also pauses the game.
			gameScreen.setOtherPlayerDisconnected(true);
			gameScreen.setPaused(true);

		} else {

			if (client.isConnected()) {

				client.sendTCP(message);

			}

		}

	}

	public Client getClient() {

		return client;

	}

	public void setClient(Client client) {

		this.client = client;

	}

	public int getId() {

		return id;

	}

	public void setId(int id) {

		this.id = id;

	}

	/**
	 * Euclidean distance; for example, (0, 0) to (3, 4) gives 5.
	 */
	public float dst(float x, float y, float x2, float y2) {

		float x_d = x - x2;
		float y_d = y - y2;
		return (float) Math.sqrt(x_d * x_d + y_d * y_d);

	}

	/**
	 * Kryo needs the public no-arg constructor to build instances when reading; the five-argument
	 * constructor leaves floor at 0.
	 */
	public static class MovementState {

		public int floor;
		public int playerId;
		public float x, y;
		public int dir;
		public Vector2 vec;

		public MovementState() {

		}

		public MovementState(int playerId, float x, float y, int dir, Vector2 vec) {

			this.playerId = playerId;
			this.x = x;
			this.y = y;
			this.dir = dir;
			this.vec = vec;

		}

	}

	/**
	 * hasJoined decides whether handleMessage adds or removes the player; position and skin come
	 * with a join.
	 */
	public static class PlayerJoinLeave {

		public int playerId;
		public String name;
		public boolean hasJoined;
		public float x, y;
		public int playerSkinId;

		public PlayerJoinLeave() {

		}

		public PlayerJoinLeave(int playerId, String name, boolean hasJoined, float x, float y, int playerSkinId) {

			this.playerId = playerId;
			this.name = name;
			this.hasJoined = hasJoined;
			this.x = x;
			this.y = y;
			this.playerSkinId = playerSkinId;

		}

	}

	/**
	 * Returns null until the server has answered a map-info request with a name.
	 */
	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

}
