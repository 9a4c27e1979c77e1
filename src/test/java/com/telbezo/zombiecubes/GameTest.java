/*
 * Each test runs a whole game headlessly: HeadlessGame starts the game, a GameScreen is built and
 * set as the current screen, and HeadlessGame.frames advances it one render at a time. Keys, taps
 * and the pointer go in through the static HeadlessGame.input, and the results are read back from
 * the screen, its controller and world, and the Assets preferences. That input object and the
 * preference slots are shared by every test, so a helper that holds keys or the pointer releases
 * them before returning. playRound, walkTo and wayOffTheMap stand in for playing a round, walking
 * with W, A, S, D and searching the map for an exit.
 */
package com.telbezo.zombiecubes;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.telbezo.zombiecubes.desktop.PlainAdHandler;
import com.telbezo.zombiecubes.entities.Enemy;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.ZombieCubeEnemy;
import com.telbezo.zombiecubes.mapObjects.Door;
import com.telbezo.zombiecubes.mapObjects.Stairs;
import com.telbezo.zombiecubes.mapObjects.WeaponCrate;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.screens.InfoScreen;
import com.telbezo.zombiecubes.screens.LoadSaveScreen;
import com.telbezo.zombiecubes.screens.MainMenu;
import com.telbezo.zombiecubes.weapon.Bullet;
import com.telbezo.zombiecubes.weapon.SpawnBullet;
import com.telbezo.zombiecubes.weapon.Weapon;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A whole game through the program's own screens: maps, rounds, buying, game over, saving, daily quests. */
public class GameTest {

	/**
	 * Frame counts are written in seconds of 60 frames, so 30 * SECOND is a cap of 1800 frames.
	 */
	private static final int SECOND = 60;

	/** A new single-player game as ClassicMapSelect starts it. */
	private static GameScreen newGame(ZombieCubes game, String map, String difficulty, Preferences slot) {
		// The third argument is false here, while the continued game in
		// aContinuedGameKeepsItsPowerUps... passes true with otherwise the same arguments. No
		// frame is run, so the caller decides when the screen first renders.
		GameScreen screen = new GameScreen(game, map, false, difficulty, true, false, false, slot);
		game.setScreen(screen);
		return screen;
	}

	/** Kills every living enemy through the game's own damage path, one frame at a time, until the round changes. */
	private static void playRound(ZombieCubes game, GameScreen screen) {
		// The round number at entry is the test for the round having ended: the loop stops as soon
		// as getLevel reports a different number.
		int round = screen.getLevel().getLevel();
		// The cap of 120 * SECOND, which is 7200 frames, keeps a round that never ends from
		// hanging the test; the caller's own assert then fails.
		for (int i = 0; i < 120 * SECOND && screen.getLevel().getLevel() == round; i++) {
			// A copy is iterated so the loop is not disturbed if takeDamage changes the
			// controller's list while enemies are being killed.
			for (Enemy enemy : new ArrayList<>(screen.getController().getEnemyList()))
				if (enemy.getHp() > 0) enemy.takeDamage(enemy.getHp());
			HeadlessGame.frames(game, 1);
		}
	}

	/**
	 * A cell on the map's edge that the player reaches from the start over free cells (the player's own
	 * collision test), doors and stairs; -1 when there is none.
	 */
	private static int wayOffTheMap(World world, Player player) {
		// A breadth-first search over cells, each stored as the single index y * width + x. With a
		// width of 100, cell (3, 2) is 203, and 203 % 100 and 203 / 100 give back 3 and 2.
		TiledMapTileLayer layer = world.getLayer();
		int w = layer.getWidth(), h = layer.getHeight();
		Set<Integer> doors = new HashSet<>(), seen = new HashSet<>();
		// Door cells go into the same index set, so a door counts as passable even though its tile
		// is Solid.
		for (Door door : world.getDoorList()) doors.add((int) door.getY() / 32 * w + (int) door.getX() / 32);
		ArrayDeque<Integer> queue = new ArrayDeque<>();
		for (queue.add((int) player.getY() / 32 * w + (int) player.getX() / 32); !queue.isEmpty(); ) {
			int c = queue.poll(), x = c % w, y = c / w;
			TiledMapTileLayer.Cell cell = layer.getCell(x, y);
			// && binds before ||. A solid cell that is not a door is skipped before seen.add runs,
			// so it is never marked. seen.add returns false for a cell already taken, so every
			// other cell is expanded only once.
			if (cell != null && cell.getTile().getProperties().containsKey("Solid") && !doors.contains(c) || !seen.add(c)) continue;
			// An edge cell is returned before its neighbours are queued. So c + 1 and c - 1 never
			// wrap into the next row, and c + w and c - w never leave the grid.
			if (x == 0 || y == 0 || x == w - 1 || y == h - 1) return c;
			// These are the four neighbours: right, left, the row above and the row below in index
			// terms.
			queue.addAll(Arrays.asList(c + 1, c - 1, c + w, c - w));
			// A stairs cell also links to the cell at its teleport target, so floors joined by
			// stairs are searched as one area.
			for (Stairs stairs : world.getStairsList())
				if ((int) stairs.getX() / 32 == x && (int) stairs.getY() / 32 == y)
					queue.add((int) stairs.getyTeleport() / 32 * w + (int) stairs.getxTeleport() / 32);
		}
		// The queue has run dry without reaching any edge, so every reachable cell is inside the
		// map.
		return -1;
	}

	/** Holds W, A, S, D until the player stands on (x, y). */
	private static void walkTo(ZombieCubes game, Player player, float x, float y) {
		// The walk is capped at 3 * SECOND, which is 180 frames; a target the player cannot reach
		// simply ends the walk there.
		for (int i = 0; i < 3 * SECOND; i++) {
			// Keys are cleared every frame, so the direction is chosen again from where the player
			// now stands.
			HeadlessGame.input.keys.clear();
			// The 2-pixel dead zone stops the player from overshooting back and forth around the
			// target on each axis.
			if (Math.abs(x - player.getX()) > 2) HeadlessGame.input.keys.add(x > player.getX() ? Input.Keys.D : Input.Keys.A);
			if (Math.abs(y - player.getY()) > 2) HeadlessGame.input.keys.add(y > player.getY() ? Input.Keys.W : Input.Keys.S);
			// No key is needed once both axes are within 2 pixels, so the player counts as
			// standing on the target.
			if (HeadlessGame.input.keys.size == 0) break;
			HeadlessGame.frames(game, 1);
		}
		// HeadlessGame.input is shared, so a key left held would keep moving the player in later
		// frames and later tests.
		HeadlessGame.input.keys.clear();
	}

	@Test
	public void eachMapLoadsWithEnemiesComingAndNoWayOffTheMap() {
		ZombieCubes game = HeadlessGame.start();
		for (String map : new String[] {"House", "Lab", "Plane", "Casino"}) {
			GameScreen screen = newGame(game, map, "Normal", Assets.savePrefs1);
			Player player = screen.getPlayer();
			// Invincibility keeps the player from dying while enemies arrive during the 30-second
			// wait.
			player.setInvincible(true);

			Enemy enemy = null;
			float x = 0, y = 0;
			// The loop runs until an enemy has been seen and has moved at least one 32-pixel cell,
			// by Manhattan distance, from where it was first seen. If neither happens, it stops
			// after 30 seconds.
			for (int i = 0; i < 30 * SECOND && (enemy == null || Math.abs(enemy.getX() - x) + Math.abs(enemy.getY() - y) < 32); i++) {
				HeadlessGame.frames(game, 1);
				if (enemy == null && screen.getController().getEnemyListSize() > 0) {
					// Only the first enemy seen is followed; its position at that moment is the
					// baseline for the movement check.
					enemy = screen.getController().getEnemyList().getFirst();
					x = enemy.getX();
					y = enemy.getY();
				}
			}
			assertNotNull(map + ": no enemy spawned", enemy);
			assertTrue(map + ": the enemy did not move", Math.abs(enemy.getX() - x) + Math.abs(enemy.getY() - y) >= 32);

			// The message names the index form used by wayOffTheMap, so a failure's value can be
			// turned back into a cell as x = c % width, y = c / width.
			assertEquals(map + ": a way off the map at cell x + y * width", -1, wayOffTheMap(screen.getWorld(), player));
		}
	}

	@Test
	public void aRoundEndsTheNextBeginsAndTheGameSavedOnQuitContinuesThere() {
		ZombieCubes game = HeadlessGame.start();
		// The Hard difficulty and the second save slot are used so the continued game can be
		// checked for both values.
		GameScreen screen = newGame(game, "Lab", "Hard", Assets.savePrefs2);
		Player player = screen.getPlayer();
		player.setInvincible(true);
		playRound(game, screen);
		assertEquals(2, screen.getLevel().getLevel());
		assertEquals(1, Assets.savePrefs2.getInteger("level")); // saved as the round ended
		// The round number has already changed, but the enemies of round 2 may come some frames
		// later, so the test waits up to 30 seconds for them.
		for (int i = 0; i < 30 * SECOND && screen.getController().getEnemyListSize() == 0; i++)
			HeadlessGame.frames(game, 1);
		assertTrue("round 2 sends no enemies", screen.getController().getEnemyListSize() > 0);
		// The player is moved 64 pixels off the spot they were on, so the position restored by the
		// continued game is checked against a position set during play.
		walkTo(game, player, player.getX() + 64, player.getY());
		int points = screen.getPoints();
		float x = player.getX();

		HeadlessGame.key(game, Input.Keys.ESCAPE);
		// ESC must pause the game first; the Exit and Yes taps below are on the pause menu.
		assertTrue(screen.isPaused());
		HeadlessGame.tap(400, 205); // Exit
		HeadlessGame.tap(575, 180); // Yes
		HeadlessGame.frames(game, 1);
		assertTrue(game.getScreen() instanceof MainMenu);
		HeadlessGame.tap(575, 290); // Play
		HeadlessGame.frames(game, 1);
		assertTrue(game.getScreen() instanceof LoadSaveScreen);
		HeadlessGame.tap(385, 250); // Save 2
		HeadlessGame.frames(game, 1);

		GameScreen continued = HeadlessGame.screen(game);
		// The continued game must be a new GameScreen, so the values below can only match if they
		// were restored from the save slot.
		assertNotEquals(screen, continued);
		assertEquals("Lab", continued.getMapName());
		assertEquals("Hard", continued.getDifficulty());
		assertEquals(2, continued.getLevel().getLevel());
		assertEquals(points, continued.getPoints());
		// The restored x is allowed a 3-pixel difference.
		assertEquals(x, continued.getPlayer().getX(), 3);
		// The burst gun's upgrade cost is compared as part of the weapon state the save slot
		// carries over.
		assertEquals(screen.getWeapon().getUpgradeBurstGunLevelCost(), continued.getWeapon().getUpgradeBurstGunLevelCost());
		assertTrue(continued.getController().getEnemyListSize() > 0);
	}

	@Test
	public void pointsBuyADoorAWallWeaponAndItsAmmoAndNothingWhenShort() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		Player player = screen.getPlayer();
		player.setInvincible(true);
		HeadlessGame.frames(game, 1);

		// The 300-point door right above the start
		Door door = screen.getWorld().getDoorList().get(4);
		assertEquals(300, door.getDoorCost());
		// A new game starts with 500 points, as the score of 200 asserted below shows, so this
		// leaves 200: short of the door's 300.
		screen.removePoints(300);
		walkTo(game, player, player.getX(), door.getY() - 40);
		HeadlessGame.key(game, Input.Keys.E);
		// The E press with 200 points takes nothing, and the door stays in the list.
		assertEquals(200, screen.getPoints());
		assertTrue(screen.getWorld().getDoorList().contains(door));
		// 200 + 100 makes exactly the 300 the door costs, so the next E press opens it and leaves
		// 0.
		screen.addPoints(100);
		HeadlessGame.key(game, Input.Keys.E);
		assertEquals(0, screen.getPoints());
		assertFalse(screen.getWorld().getDoorList().contains(door));
		walkTo(game, player, player.getX(), door.getY() + 40);
		// The player is walked 40 pixels above the door; reaching that spot within 3 pixels shows
		// the opened door no longer blocks. The message is shown only when that check fails.
		assertEquals("the opened door still blocks", door.getY() + 40, player.getY(), 3);

		WeaponCrate crate = null;
		// The first crate holding a Rifle is taken.
		for (WeaponCrate c : screen.getWorld().getWeaponCrateList()) if (crate == null && c.getWeaponInside().equals("Rifle")) crate = c;
		// From 0 points this gives 1500; the asserted 500 left after buying puts the Rifle at
		// 1000.
		screen.addPoints(1500);
		player.setX(crate.getX() + 16);
		// The player stands 16 pixels right of the crate and 24 pixels below it, close enough for
		// E to reach it.
		player.setY(crate.getY() - 24);
		HeadlessGame.key(game, Input.Keys.E);
		assertEquals("Rifle", screen.getWeapon().getWeaponString());
		assertEquals(500, screen.getPoints());
		// The full ammo count right after buying is the figure the refill must restore.
		int full = screen.getWeapon().getTotalBullets();
		HeadlessGame.input.touched = true; // shoot a magazine, then reload
		HeadlessGame.frames(game, 3 * SECOND);
		HeadlessGame.input.touched = false;
		HeadlessGame.key(game, Input.Keys.R);
		HeadlessGame.frames(game, 3 * SECOND);
		// A magazine fired and a reload taken from the reserve leave fewer total bullets than at
		// purchase.
		assertTrue(screen.getWeapon().getTotalBullets() < full);
		// E at the same crate now buys ammo: back to full, and the last 500 points are spent.
		HeadlessGame.key(game, Input.Keys.E);
		assertEquals(full, screen.getWeapon().getTotalBullets());
		assertEquals(0, screen.getPoints());
	}

	@Test
	public void aDroppedPowerUpIsPickedUpAndDoublesThePointsForItsTime() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		Player player = screen.getPlayer();
		player.setInvincible(true);
		HeadlessGame.frames(game, 1);
		screen.spawnPowerUp(player.getX() + 64, player.getY(), 2); // Double Points, as a killed cube drops it
		HeadlessGame.frames(game, 1);
		// The power-up is still lying 64 pixels away, so 10 points count once: 500 + 10 = 510.
		screen.addPoints(10);
		assertEquals(510, screen.getPoints());

		player.setX(player.getX() + 64);
		// One frame standing on the power-up picks it up.
		HeadlessGame.frames(game, 1);
		screen.addPoints(10);
		// Now doubled: 510 + 2 * 10 = 530.
		assertEquals(530, screen.getPoints());
		HeadlessGame.frames(game, 18 * SECOND); // its 15 seconds and 2 for the first power-up time level
		screen.addPoints(10);
		// The effect has run out, so 10 points count once again: 530 + 10 = 540.
		assertEquals(540, screen.getPoints());
	}

	@Test
	public void aContinuedGameKeepsItsPowerUpsItsTrappedCubesAndItsMidAdTurn() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		Player player = screen.getPlayer();
		player.setInvincible(true);
		// At least two enemies are needed, because trap timers are set on the first and the second
		// below.
		for (int i = 0; i < 60 * SECOND && screen.getController().getEnemyListSize() < 2; i++)
			HeadlessGame.frames(game, 1);
		screen.spawnPowerUp(player.getX() + 64, player.getY(), 2); // Double Points, picked up
		HeadlessGame.frames(game, 1);
		player.setX(player.getX() + 64);
		HeadlessGame.frames(game, 1);
		screen.spawnPowerUp(player.getX() + 300, player.getY(), 3); // left lying after it
		HeadlessGame.frames(game, 1);
		// The second power-up, the one left lying, gets a remove timer of 7.5 that the continued
		// game must bring back.
		screen.getController().getPowerUpsList().get(1).setPowerUpsRemoveTimer(7.5f);
		screen.getController().getEnemyList().get(0).startHitByTrapTimer(screen.getTimer(), 5);
		// Two trap timers with different durations, the second started 3 seconds earlier, so each
		// enemy's own duration can be told apart after loading.
		screen.getController().getEnemyList().get(1).startHitByTrapTimer(screen.getTimer() - 3, 2);
		screen.getLevel().setShowMidAd(true);
		// Writes the slot directly, without going through the pause menu.
		screen.getSaveInfo().saveData();

		// The same arguments as newGame except the third, which is true, so the game is loaded
		// from the slot just written.
		GameScreen continued = new GameScreen(game, "House", true, "Normal", true, false, false, Assets.savePrefs1);
		game.setScreen(continued);
		HeadlessGame.frames(game, 1);
		// The power-up order is kept: the one picked up first, still active, then the one left
		// lying with its timer.
		assertEquals(2, continued.getController().getPowerUpsList().get(0).getPowerUpID());
		assertTrue(continued.getController().getPowerUpsList().get(0).isPowerUpActive());
		assertEquals(3, continued.getController().getPowerUpsList().get(1).getPowerUpID());
		assertEquals(7.5f, continued.getController().getPowerUpsList().get(1).getPowerUpsRemoveTimer(), 0.1f);
		assertEquals(5, continued.getController().getEnemyList().get(0).getHitByTrapTimerDuration(), 0.001f);
		assertEquals(2, continued.getController().getEnemyList().get(1).getHitByTrapTimerDuration(), 0.001f);
		assertTrue(continued.getLevel().isShowMidAd());
	}

	@Test
	public void aTiedRoundWithFewerKillsIsNoRecordAndEveryWeaponsBoughtCountStays() {
		ZombieCubes game = HeadlessGame.start();
		// Bought counts are set before the game starts, so the statistics write below can be
		// checked to leave them unchanged.
		Assets.prefs.putInteger("lightMachineGunBought", 5);
		Assets.prefs.putInteger("sawedOffBought", 7);
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		HeadlessGame.frames(game, 1);
		StatisticsInfo statistics = screen.getStatisticsInfo();
		// All five high-score places hold round 5 with 9 kills.
		for (int i = 0; i < 5; i++) {
			statistics.getHs_roundArray()[i] = 5;
			statistics.getHs_thisRoundTotalKilledZCArray()[i] = 9;
		}
		SaveInfo save = screen.getSaveInfo();
		save.setHs_round(5);
		// Round 5 with 1 kill ties every place on rounds but has fewer kills, so it ranks below
		// all five.
		save.setHs_thisRoundTotalKilledZC(1);
		save.addHighScore("Singleplayer", "Normal");
		// Place 6 is one past the table's five places.
		assertEquals(6, save.getNewRecordPlace()); // past the five places: no record shown
		// Writing the statistics must not reset or change the bought counts set at the start.
		statistics.saveInfo();
		assertEquals(5, Assets.prefs.getInteger("lightMachineGunBought"));
		assertEquals(7, Assets.prefs.getInteger("sawedOffBought"));
	}

	@Test
	public void aDoorTouchedWhileTheActionButtonIsPressedIsPaidOnce() {
		ZombieCubes game = HeadlessGame.start(false, new PlainAdHandler());
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		// 70 frames are run before the player is placed.
		HeadlessGame.frames(game, 70);
		screen.getPlayer().setInvincible(true);
		Door door = screen.getWorld().getDoorList().get(4);
		assertEquals(300, door.getDoorCost());
		screen.addPoints(100); // 600: enough for two
		screen.getPlayer().setX(door.getX());
		screen.getPlayer().setY(door.getY() - 40);
		HeadlessGame.frames(game, 2);
		// The door's centre, 16 pixels into its 32-pixel cell, is projected from world to screen
		// coordinates so the pointer can be put on it.
		Vector3 centre = screen.getCamera().project(new Vector3(door.getX() + 16, door.getY() + 16, 0));
		HeadlessGame.input.x = (int) centre.x;
		// Screen projection counts y up from the bottom, while input y counts down from the top of
		// the 480-pixel screen, hence the flip.
		HeadlessGame.input.y = (int) (480 - centre.y);
		HeadlessGame.input.touched = true;
		// The touch on the door and the E key arrive in the same frame; both ways of buying are
		// triggered at once.
		HeadlessGame.input.keys.add(Input.Keys.E);
		HeadlessGame.frames(game, 1);
		HeadlessGame.input.keys.clear();
		HeadlessGame.input.touched = false;
		assertFalse(screen.getWorld().getDoorList().contains(door));
		// 600 - 300 = 300: the door is paid for once, not twice.
		assertEquals(300, screen.getPoints());
	}

	@Test
	public void emptyWeaponsStopFiringAndOnlyTheRiflePierces() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		HeadlessGame.frames(game, 70);
		screen.getPlayer().setInvincible(true);
		Weapon weapon = screen.getWeapon();
		weapon.setWeapon("Burst Gun");
		weapon.setCurrentBullets(3); // one burst
		HeadlessGame.input.touched = true;
		// Holding for 30 frames is long enough to fire the whole burst.
		HeadlessGame.frames(game, 30);
		HeadlessGame.input.touched = false;
		// The frames after release let the burst finish before the bullet count is read.
		HeadlessGame.frames(game, 60);
		assertEquals(0, weapon.getCurrentBullets());
		assertTrue(weapon.isOutOfBullets());

		weapon.setWeapon("Bow");
		// With no reserve, the bow has nothing to reload from, so after the shots it must stay at
		// zero current bullets.
		weapon.setTotalBullets(0);
		for (int shot = 0; shot < 3; shot++) { // draw and release
			HeadlessGame.input.touched = true;
			HeadlessGame.frames(game, 30);
			HeadlessGame.input.touched = false;
			HeadlessGame.frames(game, 30);
		}
		assertEquals(0, weapon.getCurrentBullets());

		weapon.setWeapon("Rifle");
		// The Rifle passes through 3 enemies, while the Uzi passes through 1.
		assertEquals(3, weapon.getPassThroughEnemies());
		weapon.setWeapon("Uzi");
		assertEquals(1, weapon.getPassThroughEnemies());
	}

	@Test
	public void aPistolBulletHurtsOnlyOneOfTwoCubesOnTheSameSpot() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		HeadlessGame.frames(game, 70);
		Player player = screen.getPlayer();
		player.setInvincible(true);
		screen.getController().getEnemyList().clear();
		Enemy[] cubes = new Enemy[2];
		for (int i = 0; i < 2; i++) {
			// Both cubes stand on the same spot, 96 pixels right of the player, with 20 health
			// each.
			cubes[i] = new ZombieCubeEnemy(game, screen, player, screen.getBullet(), screen.getController(), screen.getWorld(), player.getX() + 96, player.getY(), 20, true, player.getFloor(), 0);
			screen.getController().addEnemy(cubes[i]);
		}
		// The pointer is put 96 pixels right of the screen centre at (400, 240), which places it
		// on the cubes when the player is drawn at the centre.
		HeadlessGame.input.x = 400 + 96;
		HeadlessGame.input.y = 240;
		HeadlessGame.input.touched = true;
		HeadlessGame.frames(game, 1);
		HeadlessGame.input.touched = false;
		// The loop waits until either cube has been hit, for at most 30 frames.
		for (int i = 0; i < 30 && cubes[0].getHp() == 20 && cubes[1].getHp() == 20; i++) HeadlessGame.frames(game, 1);
		// Five more frames give a second hit time to land if the bullet went on to the other cube.
		HeadlessGame.frames(game, 5);
		// 20 + 20 = 40 at the start, so 39 means one cube lost 1 health and the other none.
		assertEquals(39, cubes[0].getHp() + cubes[1].getHp(), 0.01f);
	}

	@Test
	public void anUpgradedBurstKeepsItsAimWhenTheMouseMovesOn() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		HeadlessGame.frames(game, 70);
		screen.getPlayer().setInvincible(true);
		Weapon weapon = screen.getWeapon();
		weapon.setWeaponUpgraded(true);
		weapon.setWeapon("Burst Gun");
		weapon.setCurrentBullets(3);
		// Aimed right; the mouse moves up while the burst is still firing
		HeadlessGame.input.x = 600;
		HeadlessGame.input.y = 240;
		HeadlessGame.input.touched = true;
		// One frame held down starts the burst; the rest of it fires after the button is let go.
		HeadlessGame.frames(game, 1);
		HeadlessGame.input.touched = false;
		// The pointer moves to the top middle of the screen, straight above the player, while the
		// burst is still firing.
		HeadlessGame.input.y = 40;
		HeadlessGame.input.x = 400;
		Map<Bullet, Vector2> speeds = new HashMap<>();
		for (int i = 0; i < 30; i++) {
			HeadlessGame.frames(game, 1);
			// putIfAbsent keeps each bullet's speed from the first frame it was seen, before
			// anything later could change it.
			for (Bullet bullet : screen.getController().getBulletList()) speeds.putIfAbsent(bullet, new Vector2(bullet.getSpeedX(), bullet.getSpeedY()));
		}
		// 9 bullets are expected from the upgraded burst started with 3 current bullets.
		assertEquals(9, speeds.size());
		// Every bullet still heads right, with a horizontal speed larger than its vertical one, so
		// none took the new upward aim.
		for (Vector2 speed : speeds.values()) assertTrue(speed.toString(), Math.abs(speed.y) < speed.x);
	}

	@Test
	public void aRicochetBulletBouncesBackOffAWall() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		HeadlessGame.frames(game, 70);
		Weapon weapon = screen.getWeapon();
		weapon.setWeaponUpgraded(true);
		weapon.setWeapon("Revolver");
		Bullet bullet = new SpawnBullet(game, screen, screen.getPlayer(), screen.getController(), weapon, screen.getWorld(), 8, 0, 400, 1, 1, "RicochetBullet", new Vector2(1, 0));
		// The bullet is ticked directly, without running the game, until its horizontal speed
		// stops being positive, for up to 200 ticks.
		for (int i = 0; i < 200 && bullet.getSpeedX() > 0; i++) bullet.tick();
		assertTrue(bullet.getSpeedX() < 0);
		// After bouncing, the bullet must still be drawn and not be removed at the wall.
		assertTrue(bullet.isRenderBullet());
	}

	@Test
	public void leavingAGameLeavesTheSharedMusicPlayable() {
		ZombieCubes game = HeadlessGame.start();
		Set<Object> disposed = new HashSet<>();
		// Every shared track is replaced with a recording proxy, so any dispose called while
		// leaving the game is caught.
		Assets.suspense = recordingMusic(disposed);
		Assets.song2 = recordingMusic(disposed);
		Assets.song3 = recordingMusic(disposed);
		Assets.complex = recordingMusic(disposed);
		Assets.mainTheme = recordingMusic(disposed);
		Assets.bossTheme = recordingMusic(disposed);
		// Sound is switched on so the game actually uses the music while it runs.
		Assets.prefs.putBoolean("sound", true);
		newGame(game, "House", "Normal", Assets.savePrefs1);
		HeadlessGame.frames(game, 5);
		HeadlessGame.key(game, Input.Keys.ESCAPE);
		HeadlessGame.tap(400, 205); // Exit
		HeadlessGame.tap(575, 180); // Yes
		HeadlessGame.frames(game, 1);
		assertTrue(game.getScreen() instanceof MainMenu);
		// No track was disposed, so the main menu can still play the shared music.
		assertEquals(0, disposed.size());
	}

	/** A silent Music that notes when it is disposed. */
	private static Music recordingMusic(Set<Object> disposed) {
		return (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[] {Music.class}, (proxy, method, args) -> {
			// dispose is recorded, then falls through to return null, which is allowed for a void
			// method.
			if (method.getName().equals("dispose")) disposed.add(proxy);
			// hashCode and equals are answered by identity. A null return for their primitive
			// types would throw on unboxing, and HashSet needs both to hold the proxies.
			if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
			if (method.getName().equals("equals")) return proxy == args[0];
			// Primitive returns, such as isPlaying and getVolume, need a value; everything else
			// returns null.
			if (method.getReturnType() == boolean.class) return false;
			if (method.getReturnType() == float.class) return 0f;
			return null;
		});
	}

	@Test
	public void gameOverWritesTheHighScoreAndStatisticsAndOffersTryAgain() {
		ZombieCubes game = HeadlessGame.start();
		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		for (int i = 0; i < 30 * SECOND && screen.getController().getEnemyListSize() == 0; i++)
			HeadlessGame.frames(game, 1);
		// 100 damage kills the first enemy, giving the one kill the statistics below expect.
		screen.getController().getEnemyList().getFirst().takeDamage(100);
		HeadlessGame.frames(game, SECOND);
		int points = screen.getPoints();

		screen.getPlayer().loseHP(3, true, false);
		// The loss of health must put the screen into its dead state at once.
		assertTrue(screen.isDead());
		HeadlessGame.frames(game, 12 * SECOND); // title, score table, XP bar, slide
		Preferences prefs = Assets.prefs;
		assertEquals(1, prefs.getInteger("hs_roundArray0House"));
		assertEquals(1, prefs.getInteger("hs_thisRoundTotalKilledZCArray0House"));
		assertEquals(points, prefs.getInteger("hs_pointsArray0House"));
		assertEquals(1, prefs.getInteger("totalGamesPlayed"));
		assertEquals(1, prefs.getInteger("totalZombieCubesKilled"));
		assertTrue(prefs.getBoolean("onlyTheBeginning"));
		assertTrue(prefs.getInteger("zombieCubesPoints") > 0);
		// The XP gained is the game's points less the 500 it started with.
		assertEquals(points - 500, prefs.getInteger("xp"));
		// A game that ends in death clears the slot's saved flag, so it cannot be continued.
		assertFalse(Assets.savePrefs1.getBoolean("gameSaved"));

		HeadlessGame.tap(600, 40); // Try Again
		GameScreen again = HeadlessGame.screen(game);
		assertNotEquals(screen, again);
		// The old screen is disposed when Try Again replaces it.
		assertTrue(HeadlessGame.<Boolean>field(screen, "disposed"));
		HeadlessGame.frames(game, 1);
		assertEquals("House", again.getMapName());
		// The new game starts from the opening 500 points and alive.
		assertEquals(500, again.getPoints());
		assertFalse(again.isDead());
	}

	@Test
	public void theDailyQuestRenewsOnALaterDayAndPaysItsReward() {
		ZombieCubes game = HeadlessGame.start();
		Preferences prefs = Assets.prefs;
		prefs.putBoolean("dailyQuestSet", true);
		prefs.putInteger("dailyQuestID", 25); // Have 50 000 points or more in one game
		// The quest is dated today, so opening the main menu must not renew it.
		prefs.putLong("dailyQuestRecievedDate", System.currentTimeMillis());
		game.setScreen(new MainMenu(game));
		assertTrue("the same day's quest was renewed", game.getScreen() instanceof MainMenu);

		GameScreen screen = newGame(game, "House", "Normal", Assets.savePrefs1);
		HeadlessGame.frames(game, 1);
		screen.addPoints(50000);
		HeadlessGame.frames(game, 1);
		DailyQuest quest = HeadlessGame.field(screen, "dailyQuest");
		// The quest tracks the game's points, which now include the 50000 added.
		assertEquals(screen.getPoints(), quest.getTrackerNumber());
		assertTrue(quest.isCompleted());
		HeadlessGame.key(game, Input.Keys.ESCAPE);
		// The same Exit and Yes taps as on the pause menu above.
		HeadlessGame.tap(400, 205);
		HeadlessGame.tap(575, 180);
		HeadlessGame.frames(game, 1);
		assertTrue(game.getScreen() instanceof InfoScreen); // the reward
		// Completing this quest pays 2500 zombieCubesPoints, and the reward flag is cleared once
		// paid.
		assertEquals(2500, prefs.getInteger("zombieCubesPoints"));
		assertFalse(prefs.getBoolean("recieveDailyQuestReward"));

		// 36 hours ago is 36 * 3600 * 1000 = 129,600,000 milliseconds, always on an earlier
		// calendar day.
		prefs.putLong("dailyQuestRecievedDate", System.currentTimeMillis() - 36 * 3600 * 1000L);
		game.setScreen(new MainMenu(game));
		assertTrue("no new quest on a later day", game.getScreen() instanceof InfoScreen);
		assertTrue(prefs.getBoolean("dailyQuestSet"));
		assertFalse(prefs.getBoolean("dailyQuestCompleted"));
		// The new quest's received date was set to now, within one minute.
		assertTrue(System.currentTimeMillis() - prefs.getLong("dailyQuestRecievedDate") < 60000);
	}
}
