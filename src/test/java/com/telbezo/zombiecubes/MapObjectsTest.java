package com.telbezo.zombiecubes;

import com.badlogic.gdx.Input.Keys;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.mapObjects.Box;
import com.telbezo.zombiecubes.mapObjects.Door;
import com.telbezo.zombiecubes.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The map objects as a player meets them: a new single-player game built as ClassicMapSelect
 * builds it, the player put onto an object, E pressed, mini games dragged with the pointer.
 */
public class MapObjectsTest {

	private ZombieCubes game;

	/** A new game on the map, run past the first second (stairs wait one second after a use). */
	private GameScreen play(String map) {
		game = HeadlessGame.start();
		GameScreen gs = new GameScreen(game, map, false, "Normal", true, false, false, Assets.savePrefs1);
		game.setScreen(gs);
		HeadlessGame.frames(game, 70);
		return gs;
	}

	/** Puts the player at (x, y) and, a frame later, presses E there. */
	private void useAt(GameScreen gs, float x, float y) {
		gs.getPlayer().setX(x);
		gs.getPlayer().setY(y);
		HeadlessGame.frames(game, 1);
		HeadlessGame.key(game, Keys.E);
	}

	/** Drags the pointer from one point to another of the 800x480 screen (y up), one frame each. */
	private void drag(float x0, float y0, float x1, float y1) {
		HeadlessGame.input.x = (int) x0;
		HeadlessGame.input.y = (int) (480 - y0);
		HeadlessGame.input.touched = true;
		HeadlessGame.frames(game, 1);
		HeadlessGame.input.x = (int) x1;
		HeadlessGame.input.y = (int) (480 - y1);
		HeadlessGame.frames(game, 1);
		HeadlessGame.input.touched = false;
		HeadlessGame.frames(game, 1);
	}

	@Test
	public void stairsTakeThePlayerUpAndBackDown() {
		GameScreen gs = play("House");
		Player player = gs.getPlayer();
		player.setX(1120);
		player.setY(992);
		HeadlessGame.frames(game, 1);
		assertEquals(270, player.getX(), 0);
		assertEquals(2816, player.getY(), 0);
		assertEquals(2, player.getFloor());

		// The way down waits a second after the last use.
		player.setX(224);
		HeadlessGame.frames(game, 1);
		assertEquals(2, player.getFloor());
		HeadlessGame.frames(game, 61);
		assertEquals(1120, player.getX(), 0);
		assertEquals(960, player.getY(), 0);
		assertEquals(1, player.getFloor());
	}

	@Test
	public void theBedroomDoorOpensWithItsKeyOnly() {
		GameScreen gs = play("House");
		Door bedroomDoor = gs.getWorld().getDoorList().get(3);
		useAt(gs, 960, 832);
		assertFalse(gs.isShowMiniGameMenu());

		// Walking over the key picks it up.
		gs.getPlayer().setX(992);
		gs.getPlayer().setY(896);
		HeadlessGame.frames(game, 1);
		assertTrue(gs.getPlayer().getKeyList().contains("BedroomKey"));
		assertEquals(1, gs.getWorld().getKeyList().size());

		// With it the keyhole opens: push the key in, then turn it.
		useAt(gs, 960, 832);
		assertTrue(gs.isShowMiniGameMenu());
		drag(400, 130, 400, 300);
		drag(200, 200, 330, 200);
		assertFalse(gs.getWorld().getDoorList().contains(bedroomDoor));
	}

	@Test
	public void theFuseBoxPowersTheLabWithThreeFusesNotTwo() {
		GameScreen gs = play("Lab");
		Player player = gs.getPlayer();
		for (float[] fuse : new float[][] {{480, 512}, {864, 1952}}) {
			player.setX(fuse[0]);
			player.setY(fuse[1]);
			HeadlessGame.frames(game, 1);
		}
		assertEquals(2, player.getFuses());
		useAt(gs, 2304, 672);
		assertFalse(gs.getWorld().isPowerOn());
		assertTrue(gs.getHud().isRenderNeedFuses());

		player.setX(2256);
		player.setY(1504);
		HeadlessGame.frames(game, 1);
		useAt(gs, 2304, 672);
		assertTrue(gs.getWorld().isPowerOn());
		assertTrue(gs.getUp_A_GradeBox().isTurnedOn());
		assertTrue(gs.getWorld().getFuseList().isEmpty());
	}

	@Test
	public void theHouseGeneratorNeedsGas() {
		GameScreen gs = play("House");
		useAt(gs, 2496, 1344);
		assertFalse(gs.getWorld().isPowerOn());
		assertTrue(gs.getHud().isRenderNeedGas());

		gs.getPlayer().setGas(1);
		useAt(gs, 2496, 1344);
		assertTrue(gs.getWorld().isPowerOn());
		assertTrue(gs.getUp_A_GradeBox().isTurnedOn());
		assertEquals(0, gs.getPlayer().getGas());
	}

	@Test
	public void theUpAGradeBoxUpgradesTheWeaponForItsPoints() {
		GameScreen gs = play("Plane"); // the one box that needs no power
		gs.addPoints(3400);
		useAt(gs, 740, 2430);
		assertTrue(gs.isShowUpgradeMenu());
		HeadlessGame.tap(225, 260); // Upgrade the pistol for 4000: too dear
		assertFalse(gs.getWeapon().isWeaponUpgraded());
		gs.addPoints(100);
		HeadlessGame.tap(225, 260);
		assertEquals(0, gs.getPoints());
		assertTrue(gs.getWeapon().isWeaponUpgraded());
		assertEquals(30, gs.getWeapon().getMagazineSize());
	}

	@Test
	public void theVestMachineAndTheAmmoBoosterSellForPoints() {
		GameScreen gs = play("House");
		Player player = gs.getPlayer();
		gs.addPoints(7000);
		useAt(gs, 1410, 1410); // the vest machine: its vest lands on the player and is worn
		assertEquals(2, player.getMetalHearts());
		assertEquals(5000, gs.getPoints());

		Object booster = HeadlessGame.field(gs.getWorld(), "ammoBooster");
		gs.getWeapon().setTotalBullets(0);
		useAt(gs, HeadlessGame.<Float>field(booster, "x"), HeadlessGame.<Float>field(booster, "y"));
		assertEquals(0, gs.getPoints());
		assertEquals(gs.getWeapon().getMagazineMaxLevel(), gs.getWeapon().getMagazineLevel());
		assertEquals(gs.getWeapon().getMaxBullets(), gs.getWeapon().getTotalBullets());
	}

	@Test
	public void aSupplyBoxGivesOneCraftingResourceOnce() {
		GameScreen gs = play("House");
		Player player = gs.getPlayer();
		Box box = gs.getWorld().getBoxList().get(0);
		float x = HeadlessGame.field(box, "x"), y = HeadlessGame.field(box, "y");
		useAt(gs, x, y - 20);
		useAt(gs, x, y - 20);
		assertTrue(box.isOpened());
		assertEquals(1, player.getPlank() + player.getOil() + player.getScrapMetal() + player.getGas() + player.getElectronicParts());
	}

	@Test
	public void theMovedBookshelfStaysMovedInAContinuedGame() {
		GameScreen gs = play("House");
		useAt(gs, 1280, 1440);
		assertTrue(gs.isShowMiniGameMenu());
		// Pull the blue book down off the shelf.
		int blueBook = HeadlessGame.field(gs.getMiniGameMenu(), "blueBookIndex");
		drag(292 + 44 * blueBook + 20, 260, 292 + 44 * blueBook + 20, 200);
		assertTrue(gs.getWorld().getMoveableBookshelf().isMoved());
		gs.getSaveInfo().saveData();

		GameScreen continued = new GameScreen(game, "House", true, "Normal", true, false, false, Assets.savePrefs1);
		game.setScreen(continued);
		HeadlessGame.frames(game, 1);
		assertTrue(continued.getWorld().getMoveableBookshelf().isMoved());
		World world = continued.getWorld();
		assertSame(world.getLayer().getCell(1, 1).getTile(), world.getLayer().getCell(41, 44).getTile());
	}
}
