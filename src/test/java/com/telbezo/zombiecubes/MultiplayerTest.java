package com.telbezo.zombiecubes;

import com.badlogic.gdx.Input;
import com.esotericsoftware.kryonet.Client;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.mapObjects.Door;
import com.telbezo.zombiecubes.mapObjects.SignCode;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;
import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Two players on this machine over the game's fixed ports (TCP 6464, UDP 6466) on 127.0.0.1: a host
 * GameScreen as ClassicMapSelect starts it (its HostServer and its own client) and a joining
 * GameScreen as MultiplayerScreen's Manual Join starts it. The joining one is the game's screen and
 * gets the frames and taps; the host is shown beside it, as one JVM holds one current screen.
 */
public class MultiplayerTest {

	private final List<GameScreen> screens = new ArrayList<>();

	@After
	public void closeBoth() {
		HeadlessGame.input.keys.clear();
		for (GameScreen screen : screens) {
			if (screen.getServerClient() != null && screen.getServerClient().getClient() != null)
				screen.getServerClient().getClient().stop();
			if (screen.getHostServer() != null)
				screen.getHostServer().shutdown();
		}
	}

	private GameScreen host(ZombieCubes game) {
		GameScreen host = new GameScreen(game, "House", false, "Normal", true, true, true, Assets.multiplayerSavePrefs);
		screens.add(host);
		host.show();
		return host;
	}

	private GameScreen join(ZombieCubes game, String map) {
		GameScreen client = new GameScreen(game, map, false, "Normal", true, true, false, "127.0.0.1");
		screens.add(client);
		game.setScreen(client);
		return client;
	}

	/** Network messages are handled on KryoNet's threads: waits up to 5 s for their effect. */
	private static void await(String what, BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) fail("timed out waiting: " + what);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static boolean hasDoor(GameScreen screen, int id) {
		for (Door door : new ArrayList<>(screen.getWorld().getDoorList())) if (door.getId() == id) return true;
		return false;
	}

	@Test
	public void bothPlayersJoinShareADoorAndAKeyAndTheHostIsToldWhenTheOtherQuits() {
		ZombieCubes game = HeadlessGame.start();
		Assets.prefs.putString("playerName", "Anna");
		Assets.prefs.putInteger("damageSkillPoints", 3);
		GameScreen host = host(game);
		await("the host's own login", () -> host.getPlayers().size() == 1);
		assertTrue(host.isPaused());

		GameScreen client = join(game, "House");
		// Login -> PlayerJoinLeave both ways, then SendMap, SendInfoStuff, SendRequireSkillPointsInfo
		// and the answer SendPlayerSkillPointsInfo.
		await("the host adds the second player", () -> host.getPlayerById(2) != null);
		await("the client adds the host", () -> client.getPlayerById(1) != null);
		await("the skill points reach the host", () -> host.getSecondsPlayerAttackSkillPoints() == 3);
		assertEquals("Anna", host.getOtherPlayerName());
		assertEquals("Anna", client.getOtherPlayerName());
		SignCode hostCode = host.getWorld().getSignCode(), clientCode = client.getWorld().getSignCode();
		assertEquals(hostCode.getNumber1() + "" + hostCode.getNumber2() + hostCode.getNumber3() + hostCode.getNumber4(),
				clientCode.getNumber1() + "" + clientCode.getNumber2() + clientCode.getNumber3() + clientCode.getNumber4());
		assertFalse(client.isSelectedWrongMap());
		assertEquals(2, client.getPlayers().size());

		// The client walks down a little: the host's copy of it follows.
		HeadlessGame.input.keys.add(Input.Keys.S);
		HeadlessGame.frames(game, 10);
		HeadlessGame.input.keys.clear();
		float y = client.getPlayer().getY();
		assertTrue(y < client.getWorld().getSpawnY());
		await("the host sees the client move", () -> host.getPlayerById(2).getY() == y);

		// The host buys the 300-point door above the start: it opens for the client too.
		Door door = host.getWorld().getDoorList().get(4);
		door.openDoor();
		assertFalse(hasDoor(host, door.getId()));
		await("the door opens on the client", () -> !hasDoor(client, door.getId()));

		// The client walks over the bedroom key: the host's player holds it and the key is gone there.
		client.getPlayer().setX(992);
		client.getPlayer().setY(896);
		HeadlessGame.frames(game, 1);
		await("the key leaves the host's map", () -> host.getWorld().getKeyList().size() == 1);
		assertTrue(host.getPlayer().getKeyList().contains("BedroomKey"));

		// The client quits through pause, Exit, Yes: the host pauses with "Lost connection" and
		// closes its server.
		HeadlessGame.key(game, Input.Keys.ESCAPE);
		HeadlessGame.tap(400, 205);
		HeadlessGame.frames(game, 1);
		HeadlessGame.tap(575, 180);
		HeadlessGame.frames(game, 1);
		assertFalse(game.getScreen() instanceof GameScreen);
		await("the host is told", host::isOtherPlayerDisconnected);
		assertTrue(host.isPaused());
	}

	@Test
	public void anOlderVersionTurnedAwayLeavesTheWaitingHostRunningAndTwoPlayersGetHalfAgainTheCubes() throws Exception {
		ZombieCubes game = HeadlessGame.start();
		GameScreen host = host(game);
		await("the host's own player", () -> host.getPlayers().size() == 1);
		Client old = new Client(32768, 16384);
		ServerNetwork.register(old.getKryo());
		old.start();
		try {
			old.connect(5000, "127.0.0.1", 6464, 6466);
			old.sendTCP(new ServerNetwork.Login("Old", 13, false, 0, false));
			await("the older version is closed", () -> !old.isConnected());
			Thread.sleep(300);
			assertFalse(host.isOtherPlayerDisconnected());
			assertTrue(host.getHostServer().getServer().getUpdateThread().isAlive());
		} finally {
			old.stop();
		}
		host.getLevel().setNextLevel();
		assertEquals(15, host.getLevel().getMonstersLeftToSpawn()); // Normal's 10, half again
	}

	@Test
	public void pausePausesBothAndAfterTheHostLeavesThePausedPlayerCanStillQuit() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen host = host(game);
		GameScreen client = join(game, "House");
		await("the host adds the second player", () -> host.getPlayerById(2) != null);

		HeadlessGame.key(game, Input.Keys.ESCAPE);
		assertTrue(client.isPaused());
		await("the host pauses too", () -> host.isPaused() && host.isSecondPlayerPaused());

		// The host closes its game (hide() disposes the screen, which shuts the server down).
		host.hide();
		await("the client loses the host", () -> client.getServerClient().getClient() == null);

		HeadlessGame.tap(400, 205);
		HeadlessGame.frames(game, 1);
		HeadlessGame.tap(575, 180);
		HeadlessGame.frames(game, 1);
		assertFalse(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void aPlayerOnAnotherMapIsSentBackAndTheHostToldSo() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen host = host(game);
		GameScreen client = join(game, "Lab");

		await("the host hears of the wrong map", host::isOtherPlayerWrongMap);
		assertTrue(host.isPaused());
		assertTrue(host.getMainMenuButton().isVisible());
		await("the client knows", () -> client.isSelectedWrongMap() && client.isPaused());
		// It leaves once the frame is drawn, not inside it: hide() disposes the batch that frame
		// still draws with.
		HeadlessGame.frames(game, 1);
		assertSame(client, game.getScreen());
		HeadlessGame.frames(game, 1);
		assertFalse(game.getScreen() instanceof GameScreen);
		assertNull(client.getServerClient().getClient());
		await("the host drops the player", host::isOtherPlayerDisconnected);
	}

	@Test
	public void aJoinedPlayerHandedTheHostsJoinFirstSpectatesTheHostOnceDead() throws Exception {
		ZombieCubes game = HeadlessGame.start();
		host(game);
		GameScreen client = new GameScreen(game, "House", false, "Normal", true, true, false, "127.0.0.1");
		screens.add(client);
		// KryoNet's thread can hand the joining screen the host's join before the screen's own thread
		// has put its player into the roster (createMultiplayer). That order, made certain here: the
		// roster holds the joined player back until the host's join is in.
		Field roster = GameScreen.class.getDeclaredField("players");
		roster.setAccessible(true);
		roster.set(client, new HashMap<Integer, Player>() {
			@Override
			public synchronized Player put(Integer id, Player player) {
				try {
					if (id != 1 && !containsKey(1)) wait(5000);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				notifyAll();
				return super.put(id, player);
			}
		});
		game.setScreen(client);
		assertEquals(2, client.getPlayers().size());

		// Dead, the joined player watches the host from three seconds on.
		HeadlessGame.frames(game, 70);
		client.getPlayer().loseHP(3, true, false);
		assertTrue(client.getPlayer().isPlayerDead());
		HeadlessGame.frames(game, 200);
		assertSame(client.getPlayerById(1), HeadlessGame.field(client, "spectatePlayer"));
	}
}
