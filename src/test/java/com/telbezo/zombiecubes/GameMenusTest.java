package com.telbezo.zombiecubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.telbezo.zombiecubes.entities.Enemy;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.ZombieCubeEnemy;
import com.telbezo.zombiecubes.mapObjects.Door;
import com.telbezo.zombiecubes.mapObjects.SignCode;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.screens.menus.MiniGameMenu;
import com.telbezo.zombiecubes.screens.menus.TrapMenu;
import com.telbezo.zombiecubes.traps.NailTrap;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The crafting menu, the mini games and the cutscenes, in a game started as ClassicMapSelect
 * starts one and driven through the keys, taps and pointer the player uses.
 */
public class GameMenusTest {

	private ZombieCubes game;

	private GameScreen startMap(String map) {
		game = HeadlessGame.start();
		GameScreen gameScreen = new GameScreen(game, map, false, "Normal", true, false, false, Assets.savePrefs1);
		game.setScreen(gameScreen);
		frames(5);
		return gameScreen;
	}

	private void frames(int n) {
		HeadlessGame.frames(game, n);
	}

	/**
	 * A quick click at (x, y) of the 800x480 HUD: down and up between two frames, so the next
	 * frame sees it only as just touched.
	 */
	private void click(float x, float y) {
		QuickClick quickClick = new QuickClick();
		quickClick.x = (int) x;
		quickClick.y = (int) (480 - y);
		Gdx.input = quickClick;
		try {
			frames(1);
		} finally {
			Gdx.input = HeadlessGame.input;
		}
		frames(1);
	}

	private static final class QuickClick extends HeadlessGame.TestInput {
		@Override public boolean justTouched() { return true; }
	}

	private void pointer(float x, float y, boolean down) {
		HeadlessGame.input.x = (int) x;
		HeadlessGame.input.y = (int) (480 - y);
		HeadlessGame.input.touched = down;
		frames(1);
	}

	/** A drag with the pointer held, in steps of one frame. */
	private void drag(float x0, float y0, float x1, float y1) {
		for (int i = 0; i <= 10; i++) {
			pointer(x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, true);
		}
		pointer(x1, y1, false);
	}

	/** A stage button, tapped once it is shown. */
	private void tapButton(float x, float y) {
		HeadlessGame.tap(x, y);
		frames(1);
	}

	private void standAt(Player player, float x, float y) {
		player.setX(x);
		player.setY(y);
		frames(2);
	}

	private boolean hasDoor(GameScreen gameScreen, int id) {
		for (Door door : gameScreen.getWorld().getDoorList()) {
			if (door.getId() == id) return true;
		}
		return false;
	}

	@Test
	public void craftingTakesTheIngredientsAndThePlacedTrapHurtsACube() {
		GameScreen gameScreen = startMap("House");
		Player player = gameScreen.getPlayer();
		player.setPlank(1);
		player.setScrapMetal(1);

		HeadlessGame.key(game, Keys.C);
		assertTrue(gameScreen.isShowTrapMenu());

		// Plank and scrap metal picked, then Craft: one of each makes a nail trap.
		click(150, 320);
		click(390, 320);
		tapButton(530, 45);
		assertEquals(0, player.getPlank());
		assertEquals(0, player.getScrapMetal());
		assertEquals(1, player.getNailTrap());

		// Nothing left: the same mix is refused and takes nothing.
		tapButton(530, 45);
		assertEquals(1, player.getNailTrap());
		// Plank, scrap metal and gas are no recipe: nothing is taken even with all in stock.
		player.setPlank(1);
		player.setScrapMetal(1);
		player.setGas(1);
		click(510, 320);
		tapButton(530, 45);
		assertEquals(1, player.getPlank());
		assertEquals(1, player.getGas());
		assertEquals(1, player.getNailTrap());

		// The crafted trap, then Place: it lies where the player stands and the menu closes.
		click(210, 160);
		assertTrue(HeadlessGame.<TrapMenu>field(gameScreen, "trapMenu").isPlacingTrap());
		tapButton(530, 45);
		assertEquals(1, gameScreen.getController().getNailTrapList().size());
		assertEquals(player.getX(), gameScreen.getController().getNailTrapList().get(0).getX(), 0.01f);
		assertEquals(0, player.getNailTrap());
		assertFalse(gameScreen.isShowTrapMenu());

		// A cube coming for the player steps onto it and is hurt.
		player.setInvincible(true);
		ZombieCubeEnemy cube = new ZombieCubeEnemy(game, gameScreen, player, gameScreen.getBullet(), gameScreen.getController(),
				gameScreen.getWorld(), player.getX() + 128, player.getY(), 20, true, player.getFloor(), 0);
		gameScreen.getController().addEnemy(cube);
		float hp = cube.getHp();
		for (int i = 0; i < 300 && cube.getHp() == hp; i++) frames(1);
		assertTrue(cube.getHp() < hp);
	}

	@Test
	public void aTrapHurtsACubeOnALevelWithoutStairs() {
		GameScreen gameScreen = startMap("House");
		gameScreen.getWorld().getStairsList().clear();
		Player player = gameScreen.getPlayer();
		player.setInvincible(true);
		gameScreen.getController().addNailTrap(new NailTrap(game, gameScreen, gameScreen.getController(), player.getX() + 64, player.getY(), false));
		ZombieCubeEnemy cube = new ZombieCubeEnemy(game, gameScreen, player, gameScreen.getBullet(), gameScreen.getController(),
				gameScreen.getWorld(), player.getX() + 64, player.getY(), 20, true, player.getFloor(), 0);
		gameScreen.getController().addEnemy(cube);
		frames(2);
		assertTrue(cube.getHp() < 20);
	}

	@Test
	public void houseKeyDoorAndLockOpenThroughTheirMiniGames() {
		GameScreen gameScreen = startMap("House");
		Player player = gameScreen.getPlayer();
		MiniGameMenu miniGame = gameScreen.getMiniGameMenu();

		// Door 4 needs the bedroom key: E opens the keyhole game; push the key up, then turn it.
		player.getKeyList().add("BedroomKey");
		standAt(player, 960, 770);
		HeadlessGame.key(game, Keys.E);
		assertTrue(gameScreen.isShowMiniGameMenu());
		assertEquals(0, miniGame.getMiniGameNumber());
		drag(400, 140, 400, 270);
		assertTrue(hasDoor(gameScreen, 4));
		drag(300, 300, 440, 300);
		assertFalse(hasDoor(gameScreen, 4));
		frames(70);
		assertFalse(gameScreen.isShowMiniGameMenu());

		// Door 7 has the lock: it takes only the code on the sign. (Just above Bob's cutscene box.)
		standAt(player, 2464, 1266);
		HeadlessGame.key(game, Keys.E);
		assertEquals(1, miniGame.getMiniGameNumber());
		SignCode sign = gameScreen.getWorld().getSignCode();
		int[] code = {sign.getNumber1(), sign.getNumber2(), sign.getNumber3(), sign.getNumber4()};
		// First dial off by one, the others right: still locked.
		click(303, 296);
		if (code[0] == 1) click(303, 296);
		for (int dial = 1; dial < 4; dial++) {
			for (int i = 0; i < code[dial]; i++) click(303 + 65 * dial, 296);
		}
		assertTrue(hasDoor(gameScreen, 7));
		// Turned down to the first digit of the code: open.
		for (int i = 0; i < 10 && hasDoor(gameScreen, 7); i++) {
			click(303, 200);
		}
		assertFalse(hasDoor(gameScreen, 7));
		assertTrue(Assets.prefs.getBoolean("cubelockHolmes", false));
	}

	@Test
	public void labKeycardDoorAndBlackboardKeypad() {
		GameScreen gameScreen = startMap("Lab");
		Player player = gameScreen.getPlayer();

		// Door 5 takes the first floor keycard: swipe it through the reader.
		player.getKeyList().add("First Floor Keycard");
		standAt(player, 704, 866);
		HeadlessGame.key(game, Keys.E);
		assertEquals(3, gameScreen.getMiniGameMenu().getMiniGameNumber());
		drag(200, 270, 620, 270);
		assertFalse(hasDoor(gameScreen, 5));
		frames(70);

		// The blackboard keypad wants the decimal value of the binary number on the board.
		SignCode sign = gameScreen.getWorld().getSignCode();
		int answer = sign.getBinaryNumber1() * 128 + sign.getBinaryNumber2() * 64 + sign.getBinaryNumber3() * 32
				+ sign.getBinaryNumber4() * 16 + sign.getBinaryNumber5() * 8 + sign.getBinaryNumber6() * 4
				+ sign.getBinaryNumber7() * 2 + sign.getBinaryNumber8();
		standAt(player, 3456, 660);
		HeadlessGame.key(game, Keys.E);
		assertEquals(4, gameScreen.getMiniGameMenu().getMiniGameNumber());
		for (char digit : String.valueOf(answer).toCharArray()) {
			int button = digit == '0' ? 10 : digit - '1';
			click(298 + 70 * (button % 3) + 32, 320 - 56 * (button / 3) + 24);
		}
		assertTrue(gameScreen.getWorld().getBlackboard().isMiniGameDone());
		assertTrue(Assets.prefs.getBoolean("foundLabSecret", false));
	}

	@Test
	public void planeFlappyCircleIsWonAndTheAutopilotStopsTheCrash() {
		GameScreen gameScreen = startMap("Plane");
		Player player = gameScreen.getPlayer();
		MiniGameMenu miniGame = gameScreen.getMiniGameMenu();

		// The arcade: Space flaps; steer through the middle of each gap until ten walls are passed.
		standAt(player, 1984, 2594);
		HeadlessGame.key(game, Keys.E);
		assertEquals(6, miniGame.getMiniGameNumber());
		for (int i = 0; i < 1500 && !gameScreen.getWorld().isFlappyCircleBeat(); i++) {
			float y = HeadlessGame.<Float>field(miniGame, "flappyY");
			float speed = HeadlessGame.<Float>field(miniGame, "flappySpeedY");
			float target = 100 + 160 - 16;
			for (int w = 0; w + 1 < miniGame.getMiniGameObjectList().size(); w += 2) {
				if (miniGame.getMiniGameObjectList().get(w).x + 32 >= 244) {
					target = (miniGame.getMiniGameObjectList().get(w).height + miniGame.getMiniGameObjectList().get(w + 1).y + 100) / 2 - 16;
					break;
				}
			}
			if (y < target - 20 && speed < 0 || i == 0) HeadlessGame.input.keys.add(Keys.SPACE);
			frames(1);
			HeadlessGame.input.keys.remove(Keys.SPACE);
		}
		assertTrue(gameScreen.getWorld().isFlappyCircleBeat());
		assertTrue(Assets.prefs.getBoolean("neverAgain", false));
		frames(150);
		assertFalse(gameScreen.isShowMiniGameMenu());

		// Taking the pilot room key shuts the boss gate behind the player and starts the horde.
		TiledMapTileLayer walls = gameScreen.getWorld().getLayer();
		standAt(player, 1856, 704);
		assertTrue(player.getKeyList().contains("PilotRoomKey"));
		assertTrue(gameScreen.getLevel().isHordeBoss());
		assertSame(walls.getCell(5, 0).getTile(), walls.getCell(58, 25).getTile());
		// The horde beaten, the gate opens and the plane starts going down.
		for (int i = 0; i < 3000 && gameScreen.getLevel().isHordeBoss(); i++) {
			for (Enemy enemy : gameScreen.getController().getEnemyList())
				if (enemy.getHp() > 0) enemy.takeDamage(enemy.getHp());
			frames(1);
		}
		assertTrue(gameScreen.getWorld().isPlaneGoingDown());
		assertSame(walls.getCell(1, 1).getTile(), walls.getCell(58, 25).getTile());

		// The cockpit works while the plane goes down: one press on the autopilot saves the plane
		// and completes the map.
		standAt(player, 608, 2520);
		HeadlessGame.key(game, Keys.E);
		assertEquals(7, miniGame.getMiniGameNumber());
		click(400, 240);
		assertFalse(gameScreen.getWorld().isPlaneGoingDown());
		assertTrue(gameScreen.getWorld().isMapCompleted());
		assertTrue(Assets.prefs.getBoolean("planeMapCompleted", false));
	}

	@Test
	public void casinoElevatorTakesThePlayerToTheChosenFloor() {
		GameScreen gameScreen = startMap("Casino");
		Player player = gameScreen.getPlayer();

		standAt(player, 640, 962);
		HeadlessGame.key(game, Keys.E);
		assertEquals(8, gameScreen.getMiniGameMenu().getMiniGameNumber());
		// Floor 1 is where the player is: refused.
		click(400, 168);
		assertEquals(1, player.getFloor());
		click(400, 150 + 5 * 46 + 18);
		assertEquals(6, player.getFloor());
		assertEquals(768, player.getX(), 0.01f);
		assertTrue(gameScreen.getWorld().isElevatorUsed());
		assertTrue(gameScreen.getMiniGameMenu().isBeenTo6thFloor());
	}

	@Test
	public void aCutsceneStartsOnceIsRecordedAsWatchedAndSkipEndsIt() {
		GameScreen gameScreen = startMap("House");
		Player player = gameScreen.getPlayer();

		// Bob's cutscene box in front of his locked door.
		standAt(player, 2464, 1232);
		assertTrue(gameScreen.isDoingCutscene());
		assertTrue(gameScreen.getCutscenes().getCutsceneWatched().get(1));
		frames(70);
		tapButton(416, 95);
		assertFalse(gameScreen.isDoingCutscene());
		frames(5);
		assertFalse(gameScreen.isDoingCutscene());

		// The boss intro, left to run: it ends by itself with the boss fight and the gate shut.
		standAt(player, 490, 2684);
		assertTrue(gameScreen.isDoingCutscene());
		for (int i = 0; i < 1500 && gameScreen.isDoingCutscene(); i++) frames(1);
		assertFalse(gameScreen.isDoingCutscene());
		assertTrue(gameScreen.isBossMode());
		assertEquals(gameScreen.getWorld().getLayer().getCell(0, 0).getTile(), gameScreen.getWorld().getLayer().getCell(15, 85).getTile());
	}

	private int bobs(GameScreen gameScreen) {
		int bobs = 0;
		for (Enemy enemy : gameScreen.getController().getEnemyList()) {
			if ("Bob".equals(enemy.getZombieCubeName())) bobs++;
		}
		return bobs;
	}

	@Test
	public void bobsCutsceneEndsByItselfOnceBobIsOutAndSkipThenAddsNoSecondBob() {
		for (boolean skip : new boolean[] {false, true}) {
			GameScreen gameScreen = startMap("House");

			// Bob's talk through his locked door, left to run, walks the player onto the box's spot.
			standAt(gameScreen.getPlayer(), 2470, 1240);
			for (int i = 0; i < 40 * 60 && gameScreen.isDoingCutscene(); i++) frames(1);
			assertFalse(gameScreen.isDoingCutscene());

			// From there the lock opened with the sign's code: Bob transforms and comes out.
			HeadlessGame.key(game, Keys.E);
			SignCode sign = gameScreen.getWorld().getSignCode();
			int[] code = {sign.getNumber1(), sign.getNumber2(), sign.getNumber3(), sign.getNumber4()};
			for (int dial = 0; dial < 4; dial++) {
				for (int i = 0; i < (dial == 0 && code[0] == 0 ? 10 : code[dial]); i++) click(303 + 65 * dial, 296);
			}
			frames(70);
			assertTrue(gameScreen.isDoingCutscene());
			for (int i = 0; i < 40 * 60 && gameScreen.isDoingCutscene(); i++) {
				frames(1);
				if (skip && bobs(gameScreen) == 1) tapButton(416, 95);
			}
			assertFalse(gameScreen.isDoingCutscene());
			assertEquals(1, bobs(gameScreen));
		}
	}
}
