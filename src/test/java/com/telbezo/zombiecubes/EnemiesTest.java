package com.telbezo.zombiecubes;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.utils.IntArray;
import com.telbezo.zombiecubes.entities.BigZombieCube;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Enemy;
import com.telbezo.zombiecubes.entities.GreenDot;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.Slime;
import com.telbezo.zombiecubes.entities.ZombieAssKicker3000;
import com.telbezo.zombiecubes.entities.ZombieCubeEnemy;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.traps.ExplosiveBarrel;
import org.junit.After;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EnemiesTest {

	private ZombieCubes game;

	@After
	public void releaseInput() {
		HeadlessGame.input.keys.clear();
		HeadlessGame.input.touched = false;
	}

	@Test
	public void aStarGoesRoundWallsAndNeverIntoAClosedRoom() {
		GameScreen gs = newGame("Lab");
		World world = gs.getWorld();
		AStar aStar = new AStar(world.getMapWidth(), world.getMapHeight(), world);
		TiledMapTile wall = tile(world, "Solid"), door = tile(world, "Solid", "Climbable");
		// A walled 10x9 block split at x+4 by a wall with a door (Solid and Climbable) at its top
		int ox = 20, oy = 30;
		paint(world, ox, oy, wall, "##########",
				"#........#",
				"#...#....#",
				"#...#....#",
				"#...#....#",
				"#...#....#",
				"#...#....#",
				"#...#....#",
				"##########");
		world.getLayer().setCell(ox + 4, oy + 7, cell(door));

		IntArray path = aStar.getPath(ox + 2, oy + 4, ox + 7, oy + 4);
		// Round through the door: 3 up, 5 across, 3 down; the target first, the start left out
		assertEquals(22, path.size);
		assertEquals(ox + 7, path.get(0));
		assertEquals(oy + 4, path.get(1));
		int px = ox + 2, py = oy + 4;
		for (int i = path.size - 2; i >= 0; i -= 2) {
			assertEquals(1, Math.abs(path.get(i) - px) + Math.abs(path.get(i + 1) - py));
			px = path.get(i);
			py = path.get(i + 1);
			TiledMapTileLayer.Cell c = world.getLayer().getCell(px, py);
			assertTrue(c == null || c.getTile() == door);
		}

		// The door shut: the right half is a closed room until a wall cell opens again
		world.getLayer().setCell(ox + 4, oy + 7, cell(wall));
		assertEquals(0, aStar.getPath(ox + 2, oy + 4, ox + 7, oy + 4).size);
		world.getLayer().setCell(ox + 4, oy + 4, null);
		assertEquals(10, aStar.getPath(ox + 2, oy + 4, ox + 7, oy + 4).size);

		assertEquals(0, aStar.getPath(ox + 2, oy + 4, ox + 2, oy + 4).size);
		assertEquals(0, aStar.getPath(-1, 0, ox + 2, oy + 4).size);
		assertEquals(0, aStar.getPath(ox + 2, oy + 4, world.getMapWidth(), oy + 4).size);
	}

	@Test
	public void aCubeBehindAWallFindsItsWayToThePlayer() {
		GameScreen gs = newGame("Lab");
		Player player = gs.getPlayer();
		int ox = (int) player.getX() / 32 - 7, oy = (int) player.getY() / 32 - 4;
		paint(gs.getWorld(), ox, oy, tile(gs.getWorld(), "Solid"), "##########",
				"#........#",
				"#...#....#",
				"#...#....#",
				"#...#....#",
				"#...#....#",
				"#...#....#",
				"#...#....#",
				"##########");
		ZombieCubeEnemy cube = new ZombieCubeEnemy(game, gs, player, gs.getBullet(), gs.getController(), gs.getWorld(),
				(ox + 2) * 32, (oy + 4) * 32, 10, true, player.getFloor(), 0);
		gs.getController().addEnemy(cube);

		// Straight at the player it would stand at the wall; round it, it gets through the gap
		for (int i = 0; i < 600 && cube.getX() < (ox + 5) * 32; i++) {
			HeadlessGame.frames(game, 1);
		}
		assertTrue(cube.getX() >= (ox + 5) * 32);
	}

	@Test
	public void slimeSlowsThePlayerWhileStandingInIt() {
		GameScreen gs = newGame("Lab");
		Player player = gs.getPlayer();
		ZombieCubeEnemy cube = new ZombieCubeEnemy(game, gs, player, gs.getBullet(), gs.getController(), gs.getWorld(),
				player.getX() + 96, player.getY(), 10, true, player.getFloor(), 2);
		gs.getController().addEnemy(cube);

		// Shoot it to the right: its first hit leaves the goo where it stood
		HeadlessGame.input.x = 700;
		HeadlessGame.input.y = 240;
		HeadlessGame.input.touched = true;
		for (int i = 0; i < 60 && gs.getController().getSlimeList().isEmpty(); i++) {
			HeadlessGame.frames(game, 1);
		}
		HeadlessGame.input.touched = false;
		assertEquals(1, gs.getController().getSlimeList().size());
		Slime slime = gs.getController().getSlimeList().get(0);
		gs.getController().getEnemyList().clear();

		player.setX(slime.getX());
		player.setY(slime.getY());
		assertEquals(1.25f * 10, walkRight(game, player, 10), 0.01f);
		player.setX(slime.getX() - 96);
		assertEquals(2.5f * 10, walkRight(game, player, 10), 0.01f);

		// Dried up under the player's feet: gone, and full speed again
		player.setX(slime.getX());
		HeadlessGame.frames(game, 2);
		slime.setTimer(100);
		HeadlessGame.frames(game, 2);
		assertTrue(gs.getController().getSlimeList().isEmpty());
		assertEquals(2.5f * 10, walkRight(game, player, 10), 0.01f);
	}

	@Test
	public void theLabRobotLasersFightsAndItsDeathOpensTheGate() {
		GameScreen gs = newGame("Lab");
		World world = gs.getWorld();
		Player player = gs.getPlayer();

		// Into the robot room past the code door: the intro plays, then the robot is on
		player.setX(3120);
		player.setY(1567);
		HeadlessGame.frames(game, 2);
		assertTrue(gs.isDoingCutscene());
		for (int i = 0; i < 3000 && gs.isDoingCutscene(); i++) {
			HeadlessGame.frames(game, 1);
		}
		ZombieAssKicker3000 robot = gs.getController().getZombieAssKicker3000();
		assertNotNull(robot);
		assertTrue(gs.isBossMode());
		assertTrue(isSolid(world, 97, 47));

		// Standing in its line, the player is caught by the laser
		int hp = player.getHp();
		for (int i = 0; i < 600 && player.getHp() == hp; i++) {
			HeadlessGame.frames(game, 1);
		}
		assertTrue(player.getHp() < hp);
		assertFalse(robot.getRectRobot().overlaps(player.getRectPlayer()));

		// Shots at it take health off; the rest is a blast's worth
		int robotHp = robot.getHp();
		HeadlessGame.input.x = (int) (400 + robot.getX() - player.getX());
		HeadlessGame.input.y = (int) (240 - (robot.getY() - player.getY()));
		HeadlessGame.input.touched = true;
		for (int i = 0; i < 120 && robot.getHp() == robotHp; i++) {
			HeadlessGame.frames(game, 1);
		}
		HeadlessGame.input.touched = false;
		assertTrue(robot.getHp() < robotHp);
		int round = gs.getLevel().getLevel();
		robot.takeDamage(robot.getHp());

		assertNull(gs.getController().getZombieAssKicker3000());
		assertTrue(world.isRobotBossDefeated());
		assertFalse(gs.isBossMode());
		assertTrue(world.isMapCompleted());
		assertTrue(Assets.prefs.getBoolean("labMapCompleted"));
		// The next round starts and the slot is saved with the robot beaten
		assertEquals(round + 1, gs.getLevel().getLevel());
		assertTrue(Assets.savePrefs1.getBoolean("robotBossDefeated"));
		for (int[] gate : new int[][] {{97, 47}, {98, 47}, {97, 60}, {98, 60}}) {
			assertFalse(isSolid(world, gate[0], gate[1]));
		}
		// and the game goes on without its boss bar
		HeadlessGame.frames(game, 2);
	}

	@Test
	public void aBarrelBlastHurtsTheRobotOnceWhateverTheCubes() {
		GameScreen gs = newGame("Lab");
		Controller controller = gs.getController();
		Player player = gs.getPlayer();
		ZombieAssKicker3000 robot = new ZombieAssKicker3000(game, gs, player, gs.getWorld(), 3120, 1856, 400);
		controller.setZombieAssKicker3000(robot);
		controller.getEnemyList().clear();
		ExplosiveBarrel barrel = new ExplosiveBarrel(game, gs, player, controller, gs.getWorld(), 3120, 1856, false);
		controller.addExplosiveBarrel(barrel);
		controller.explodeTempBarrel(barrel);
		int share = 400 - robot.getHp();
		assertTrue(share > 0);

		for (int i = 0; i < 2; i++) {
			controller.addEnemy(new ZombieCubeEnemy(game, gs, player, gs.getBullet(), controller, gs.getWorld(), player.getX(), player.getY(), 20, true, player.getFloor(), 0));
		}
		barrel = new ExplosiveBarrel(game, gs, player, controller, gs.getWorld(), 3120, 1856, false);
		controller.addExplosiveBarrel(barrel);
		controller.explodeTempBarrel(barrel);
		assertEquals(400 - 2 * share, robot.getHp());
	}

	@Test
	public void theHouseBossShedsBlobsThatMergeIntoACube() {
		GameScreen gs = newGame("House");
		Player player = gs.getPlayer();
		Controller controller = gs.getController();
		// The boss as the House intro leaves it, and the player to its right
		gs.setBossMode(true);
		BigZombieCube boss = new BigZombieCube(game, gs, player, gs.getBullet(), controller, gs.getWorld(), 460, 2432, 400, false);
		controller.addEnemy(boss);
		player.setX(720);
		player.setY(2448);
		List<GreenDot> dots = HeadlessGame.field(controller, "greenDotList");

		// Each shot that hits sheds a blob; four of mass 1 make one cube
		shootLeftUntilHit(boss, 4);
		controller.getEnemyList().remove(boss);
		for (int i = 0; i < 600 && controller.getEnemyList().isEmpty(); i++) {
			HeadlessGame.frames(game, 1);
		}
		assertEquals(1, controller.getEnemyList().size());
		assertEquals(4, controller.getEnemyList().get(0).getType());

		// Blobs still lying when the fight ends go with it
		controller.getEnemyList().clear();
		controller.addEnemy(boss);
		shootLeftUntilHit(boss, 1);
		controller.getEnemyList().remove(boss);
		assertFalse(dots.isEmpty());
		gs.setBossMode(false);
		HeadlessGame.frames(game, 1);
		assertTrue(dots.isEmpty());
	}

	@Test
	public void theHouseBossDeathCompletesTheMapAndOpensItsGate() {
		GameScreen gs = newGame("House");
		World world = gs.getWorld();
		TiledMapTileLayer layer = world.getLayer();
		// The fight as the House intro leaves it: the boss on, its gate shut
		gs.setBossMode(true);
		layer.getCell(15, 85).setTile(layer.getCell(0, 0).getTile());
		BigZombieCube boss = new BigZombieCube(game, gs, gs.getPlayer(), gs.getBullet(), gs.getController(), world, 460, 2432, 400, false);
		gs.getController().addEnemy(boss);
		int round = gs.getLevel().getLevel();
		assertTrue(isSolid(world, 15, 85));
		boss.takeDamage(boss.getHp());

		assertFalse(gs.isBossMode());
		assertTrue(world.isMapCompleted());
		assertTrue(Assets.prefs.getBoolean("houseMapCompleted"));
		assertEquals(round + 1, gs.getLevel().getLevel());
		assertFalse(isSolid(world, 15, 85));
	}

	// Holds the mouse button with the pointer left of the player until the enemy took n hits
	private void shootLeftUntilHit(Enemy enemy, int n) {
		float hp = enemy.getHp();
		HeadlessGame.input.x = 100;
		HeadlessGame.input.y = 240;
		HeadlessGame.input.touched = true;
		for (int i = 0; i < 300 && hp - enemy.getHp() < n; i++) {
			HeadlessGame.frames(game, 1);
		}
		HeadlessGame.input.touched = false;
	}

	private GameScreen newGame(String map) {
		game = HeadlessGame.start();
		HeadlessGame.frames(game, 2);
		// As ClassicMapSelect starts a new single-player game
		Assets.disposeMainMenuPictures();
		GameScreen gs = new GameScreen(game, map, false, "Normal", true, false, false, Assets.savePrefs1);
		game.setScreen(gs);
		HeadlessGame.frames(game, 30);
		return gs;
	}

	// Distance walked with D held for n frames
	private static float walkRight(ZombieCubes game, Player player, int n) {
		HeadlessGame.frames(game, 2);
		float x = player.getX();
		HeadlessGame.input.keys.add(Input.Keys.D);
		HeadlessGame.frames(game, n);
		HeadlessGame.input.keys.remove(Input.Keys.D);
		return player.getX() - x;
	}

	private static boolean isSolid(World world, int x, int y) {
		TiledMapTileLayer.Cell c = world.getLayer().getCell(x, y);
		return c != null && c.getTile().getProperties().containsKey("Solid");
	}

	// Rows top first; '#' a wall, anything else an empty cell
	private static void paint(World world, int ox, int oy, TiledMapTile wall, String... rows) {
		for (int r = 0; r < rows.length; r++) {
			for (int c = 0; c < rows[r].length(); c++) {
				world.getLayer().setCell(ox + c, oy + rows.length - 1 - r, rows[r].charAt(c) == '#' ? cell(wall) : null);
			}
		}
	}

	private static TiledMapTileLayer.Cell cell(TiledMapTile tile) {
		return new TiledMapTileLayer.Cell().setTile(tile);
	}

	// A tile drawn as the map's own, with only the given properties
	private static TiledMapTile tile(World world, String... properties) {
		StaticTiledMapTile tile = new StaticTiledMapTile(world.getLayer().getCell(0, 0).getTile().getTextureRegion());
		for (String p : properties) {
			tile.getProperties().put(p, "true");
		}
		return tile;
	}
}
