package com.telbezo.zombiecubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telbezo.zombiecubes.desktop.DesktopLauncher;
import com.telbezo.zombiecubes.multiplayer.ServerClient;
import com.telbezo.zombiecubes.screens.CharacterScreen;
import com.telbezo.zombiecubes.screens.ClassicDifficultyScreen;
import com.telbezo.zombiecubes.screens.ClassicMapSelect;
import com.telbezo.zombiecubes.screens.DeleteUserDataScreen;
import com.telbezo.zombiecubes.screens.InfoScreen;
import com.telbezo.zombiecubes.screens.LoadSaveScreen;
import com.telbezo.zombiecubes.screens.MainMenu;
import com.telbezo.zombiecubes.screens.MultiplayerScreen;
import com.telbezo.zombiecubes.screens.SettingsScreen;
import com.telbezo.zombiecubes.screens.StatisticsScreen;
import com.telbezo.zombiecubes.screens.StoreScreen;
import org.junit.After;
import org.junit.Test;

import static com.telbezo.zombiecubes.HeadlessGame.frames;
import static com.telbezo.zombiecubes.HeadlessGame.start;
import static com.telbezo.zombiecubes.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The PC menus as a player uses them: each test starts where the player is and taps the screens'
 * buttons at their 800x480 positions (y up).
 */
public class MenuScreensTest {

	@After
	public void unplugPads() {
		HeadlessGame.unplugPads();
	}

	@Test
	public void aNewPlayerNamesHimselfAndWalksTheTutorialToTheMainMenu() {
		ZombieCubes game = start();
		frames(game, 220);
		InfoScreen info = HeadlessGame.screen(game);
		tap(600, 105); // Learn!
		tap(540, 175); // the name field, cursor at the end of "Player"
		type("\b\b\b\b\b\bZed");
		tap(757, 42); // arrow: stores the name
		assertEquals("Zed", Assets.prefs.getString("playerName"));
		assertEquals(3, info.getScreenNumber());
		tap(600, 105); // Yes, teach me!
		for (int page = 4; page <= 7; page++) {
			assertEquals(page, info.getScreenNumber());
			tap(400, 105);
		}
		assertTrue(game.getScreen() instanceof InfoScreen && Assets.prefs.getBoolean("dailyQuestSet"));
		tap(400, 105); // Okay! to the daily quest
		assertTrue(game.getScreen() instanceof MainMenu);
		assertTrue(Assets.prefs.getBoolean("doneFirstTimeInfoScreen"));

		float x = Assets.mainMenuPicture1Class.getX();
		frames(game, 10); // the background scrolls
		assertNotEquals(x, Assets.mainMenuPicture1Class.getX(), 0);
	}

	@Test
	public void aPlayerOfTheOlderVersionMeetsBobAndGetsTheVeryFirstSkin() {
		ZombieCubes game = start();
		Assets.prefs.putInteger("seconds", 5000); // played before, under his own name
		Assets.prefs.putString("playerName", "Zed");
		Assets.prefs.flush();
		frames(game, 220);
		assertEquals("OldPlayer", field(game.getScreen(), "infoReason"));
		tap(200, 105); // No thanks!
		assertEquals("UnlockVeryFirst", field(game.getScreen(), "infoReason"));
		assertTrue(Assets.prefs.getBoolean("Very First unlocked"));
		assertTrue(Assets.playerSkinList.get(9).isUnlocked());
		tap(400, 105); // Thanks! and on to today's quest
		assertEquals("SetDailyQuest", field(game.getScreen(), "infoReason"));
	}

	@Test
	public void aConnectedControllerIsOfferedControllerModeOnce() {
		ZombieCubes game = start();
		returningPlayer();
		HeadlessGame.plugInPad();
		frames(game, 220);
		assertEquals("ControllerSetup", field(game.getScreen(), "infoReason"));
		tap(600, 105); // Okay!
		assertTrue(Assets.prefs.getBoolean("gamePadMode"));
		assertEquals(2, (int) field(game.getScreen(), "screenNumber")); // the controller layout
		tap(400, 105); // Done!
		assertTrue(game.getScreen() instanceof MainMenu);
		game.setScreen(new MainMenu(game));
		assertTrue(game.getScreen() instanceof MainMenu);
	}

	@Test
	public void characterScreenStoresTheNameTheSkillPointsAndTheSkin() {
		ZombieCubes game = start();
		returningPlayer();
		Assets.prefs.putInteger("playerLevel", 4);
		Assets.playerSkinList.get(4).unlockSkin(); // Eyes
		frames(game, 220);
		tap(180, 100);
		assertTrue(game.getScreen() instanceof CharacterScreen);
		tap(325, 300);
		type("\b\b\b\b\b\bZed");

		tap(580, 310); // Skill Points: the level's 3 points become spendable
		frames(game, 1);
		tap(658, 288);
		tap(658, 288); // damage +2
		frames(game, 1);
		tap(358, 288); // damage -1
		tap(658, 123); // luck +1
		assertEquals(1, Assets.prefs.getInteger("skillPoints"));
		assertEquals(1, Assets.prefs.getInteger("damageSkillPoints"));
		assertEquals(1, Assets.prefs.getInteger("luckSkillPoints"));
		tap(400, 40); // Back closes the panel and stores the name
		assertEquals("Zed", Assets.prefs.getString("playerName"));

		tap(580, 235); // Player Customization: Original, then Eyes
		tap(400, 360);
		assertEquals(4, Assets.prefs.getInteger("equippedPlayerSkin"));
		assertTrue(Assets.player1 == Assets.playerSkinList.get(4).getPlayer1Skin());
		frames(game, 1);
		tap(400, 40);
		tap(400, 40);
		assertTrue(game.getScreen() instanceof MainMenu);
	}

	@Test
	public void storeSellsASkinForItsPriceAndRefusesOneTooDear() {
		ZombieCubes game = start();
		returningPlayer();
		Assets.prefs.putInteger("zombieCubesPoints", 2500);
		frames(game, 220);
		tap(575, 95);
		StoreScreen store = HeadlessGame.screen(game);
		tap(225, 300); // Player Skins: Blue, Orange, White, Very First, Mini Cubes, Eyes (1750)
		tap(652, 237);
		slide(600, 40, 600, 300); // pressed on Yes, lifted off it: nothing bought
		assertFalse(Assets.playerSkinList.get(4).isUnlocked());
		assertEquals(2500, Assets.prefs.getInteger("zombieCubesPoints"));
		tap(600, 40); // Yes
		assertTrue(Assets.playerSkinList.get(4).isUnlocked());
		assertTrue(Assets.prefs.getBoolean("Eyes unlocked"));
		assertEquals(750, Assets.prefs.getInteger("zombieCubesPoints"));

		tap(652, 237); // Googly Eyes (2000) moved up into the slot
		assertFalse(this.<Actor>field(store, "confirmButton").isVisible());
		assertTrue(System.currentTimeMillis() - this.<Long>field(store, "redZCPointsTimer") <= 500);
		assertFalse(Assets.playerSkinList.get(5).isUnlocked());
		assertEquals(750, Assets.prefs.getInteger("zombieCubesPoints"));
	}

	@Test
	public void statisticsPagesSwitchAndTheirArrowsTurn() {
		ZombieCubes game = mainMenu();
		tap(575, 160);
		StatisticsScreen statistics = HeadlessGame.screen(game);
		tap(400, 432); // High Scores
		frames(game, 1);
		tap(481, 351); // next map
		tap(761, 351); // next difficulty
		frames(game, 1);
		assertEquals("Lab", field(statistics, "mapName"));
		assertEquals("Hard", field(statistics, "difficulty"));
		tap(311, 351); // previous map twice wraps to Casino
		tap(311, 351);
		tap(553, 351);
		frames(game, 1);
		assertEquals("Casino", field(statistics, "mapName"));
		assertEquals("Normal", field(statistics, "difficulty"));
		tap(231, 351); // next mode
		assertEquals("Multiplayer", field(statistics, "mode"));

		tap(655, 432); // Achievements, page 1 of 4
		for (int page = 2; page <= 4; page++) {
			frames(game, 1);
			tap(761, 231);
		}
		frames(game, 1);
		assertEquals(4, (int) field(statistics, "achievementPage"));
		assertFalse(this.<Actor>field(statistics, "nextAchievementPage").isVisible());
		press(game, 112, 280); // the first icon of page 4
		assertEquals("I'm kinda a game developer now!", this.<AchievementButton>field(statistics, "activeAchievementButton").getAchievementName());
		tap(37, 231);
		assertEquals(3, (int) field(statistics, "achievementPage"));
	}

	@Test
	public void deleteUserDataClearsProgressSkinsAndSavesAndBackKeepsThem() {
		ZombieCubes game = start();
		returningPlayer();
		Assets.prefs.putInteger("zombieCubesPoints", 900);
		Assets.prefs.putInteger("playerLevel", 7);
		Assets.prefs.putBoolean("killed100ZC", true);
		Assets.prefs.putInteger("hs_roundArray0House", 12);
		Assets.playerSkinList.get(4).unlockSkin();
		Assets.playerSkinList.get(4).equipSkin();
		Assets.savePrefs2.putBoolean("gameSaved", true);
		Assets.savePrefs2.flush();
		frames(game, 220);
		tap(575, 160);
		tap(768, 32); // trash
		assertTrue(game.getScreen() instanceof DeleteUserDataScreen);
		tap(230, 150); // Back
		assertTrue(game.getScreen() instanceof StatisticsScreen);
		assertEquals(900, Assets.prefs.getInteger("zombieCubesPoints"));

		tap(768, 32);
		slide(570, 150, 570, 400); // pressed on Delete, lifted off it: nothing deleted
		assertTrue(game.getScreen() instanceof DeleteUserDataScreen);
		assertEquals(900, Assets.prefs.getInteger("zombieCubesPoints"));
		tap(570, 150); // Delete
		assertTrue(game.getScreen() instanceof StatisticsScreen);
		assertEquals(0, Assets.prefs.getInteger("zombieCubesPoints", -1));
		assertEquals(1, Assets.prefs.getInteger("playerLevel"));
		assertFalse(Assets.prefs.getBoolean("killed100ZC"));
		assertEquals(0, Assets.prefs.getInteger("hs_roundArray0House"));
		assertFalse(Assets.playerSkinList.get(4).isUnlocked());
		assertEquals(0, Assets.prefs.getInteger("equippedPlayerSkin"));
		assertFalse(Assets.savePrefs2.getBoolean("gameSaved"));
	}

	@Test
	public void settingsSaveTheResolutionAndTheMusicVolume() {
		ZombieCubes game = mainMenu();
		tap(768, 32); // gear
		SettingsScreen settings = HeadlessGame.screen(game);
		tap(400, 385); // Video: 1920x1080, fullscreen
		frames(game, 1);
		tap(521, 376); // previous resolution
		tap(714, 312); // fullscreen off
		tap(600, 40); // Save
		game.resize(800, 480); // the window reports its size back
		assertEquals(3, Assets.pcSettings.getInteger("selectedResolution"));
		assertEquals(1680, Assets.pcSettings.getInteger("screenWidth"));
		assertEquals(1050, Assets.pcSettings.getInteger("screenHeight"));
		assertFalse(Assets.pcSettings.getBoolean("fullscreen", true));
		assertEquals(250, this.<Actor>field(settings, "backButton").getX(), 0);

		tap(400, 295); // Audio
		tap(475 + 0.3f * 256, 382);
		assertEquals(0.3f, Assets.pcSettings.getFloat("musicVolume", 1), 0.11f);
		tap(400, 40);
		tap(400, 205); // Controller
		assertTrue(field(settings, "showControllerScreen"));
		tap(400, 40);
		tap(400, 120); // Credits, with the free build's privacy link
		assertTrue(this.<Actor>field(settings, "privacyPolicyButton").isVisible());
		tap(400, 40);
		tap(400, 40);
		assertTrue(game.getScreen() instanceof MainMenu);
	}

	@Test
	public void soundButtonMutesAndUnmutes() {
		mainMenu();
		tap(32, 32);
		assertFalse(Assets.prefs.getBoolean("sound"));
		tap(32, 32);
		assertTrue(Assets.prefs.getBoolean("sound"));
	}

	@Test
	public void multiplayerOpensItsScreen() {
		ZombieCubes game = mainMenu();
		tap(575, 225); // Multiplayer BETA!
		assertTrue(game.getScreen() instanceof MultiplayerScreen);
		tap(400, 130); // Got it!
		tap(570, 180); // Join
		tap(400, 180); // Manual Join
		tap(135, 215); // House, with no address typed
		frames(game, 1);
		assertTrue(game.getScreen() instanceof MultiplayerScreen);
		assertNotEquals(0, Assets.mapIconsTexture.getTextureObjectHandle());
		this.<ServerClient>field(game.getScreen(), "serverClient").getClient().stop();
	}

	@Test
	public void playLeadsThroughAnEmptySlotAndADifficultyToBothMapPages() {
		ZombieCubes game = mainMenu();
		tap(575, 290); // Play!
		assertTrue(game.getScreen() instanceof LoadSaveScreen);
		tap(135, 250); // Save 1, empty
		assertTrue(game.getScreen() instanceof ClassicDifficultyScreen);
		tap(400, 310); // Normal
		ClassicMapSelect maps = HeadlessGame.screen(game);
		assertEquals("Normal", Assets.savePrefs1.getString("Difficulty"));
		assertTrue(field(maps, "savePrefs") == Assets.savePrefs1);
		tap(767, 37);
		frames(game, 1);
		assertEquals(2, (int) field(maps, "pageNumber"));
		assertTrue(this.<Actor>field(maps, "map4Button").isVisible());
		assertFalse(this.<Actor>field(maps, "map1Button").isVisible());
	}

	@Test
	public void customDifficultyValuesReachTheSaveSlot() {
		ZombieCubes game = mainMenu();
		tap(575, 290);
		tap(385, 250); // Save 2
		tap(400, 130); // Custom
		assertEquals("Custom", Assets.savePrefs2.getString("Difficulty"));
		tap(721, 376);
		tap(721, 376); // max round time 39
		tap(541, 236); // zombies to spawn 7
		tap(721, 96); // round HP gain 2
		tap(763, 443); // Reset to 38, 3, 8, 2, 1
		tap(721, 376); // 38.5
		tap(721, 306); // multiplier 4
		tap(721, 166); // more zombies per round 3
		tap(600, 40); // Play
		assertTrue(game.getScreen() instanceof ClassicMapSelect);
		Preferences slot = Assets.savePrefs2;
		assertEquals(38.5f, slot.getFloat("customMaxLevelTime"), 0);
		assertEquals(4, slot.getInteger("customMaxLevelTimeMultiplier"));
		assertEquals(8, slot.getInteger("customMonsterToSpawn"));
		assertEquals(3, slot.getInteger("customMonsterToIncrease"));
		assertEquals(1, slot.getInteger("customAddHp"));
	}

	/** A returning player's PC game on the main menu, with today's quest already given. */
	private static ZombieCubes mainMenu() {
		ZombieCubes game = start();
		returningPlayer();
		frames(game, 220);
		assertTrue(game.getScreen() instanceof MainMenu);
		return game;
	}

	private static void returningPlayer() {
		Assets.prefs.putBoolean("init", true);
		Assets.prefs.putBoolean("sound", true);
		Assets.prefs.putBoolean("doneFirstTimeInfoScreen", true);
		Assets.prefs.putBoolean("dailyQuestSet", true);
		Assets.prefs.putLong("dailyQuestRecievedDate", System.currentTimeMillis());
		Assets.prefs.flush();
	}

	/** Keys typed into the focused text field. */
	private static void type(String text) {
		InputProcessor processor = Gdx.input.getInputProcessor();
		for (char c : text.toCharArray()) processor.keyTyped(c);
	}

	/** A finger pressed at (x, y) and lifted at (toX, toY), y up. */
	private static void slide(int x, int y, int toX, int toY) {
		InputProcessor processor = Gdx.input.getInputProcessor();
		processor.touchDown(x, 480 - y, 0, 0);
		processor.touchUp(toX, 480 - toY, 0, 0);
	}

	/** A finger held at (x, y), y up, over one frame, for screens that poll the pointer. */
	private static void press(ZombieCubes game, int x, int y) {
		HeadlessGame.input.x = x;
		HeadlessGame.input.y = 480 - y;
		HeadlessGame.input.touched = true;
		frames(game, 1);
		HeadlessGame.input.touched = false;
	}

	private <T> T field(Object owner, String name) {
		return HeadlessGame.field(owner, name);
	}

	@Test
	public void thePcStartOpensTheSavedWindowAnd800x480WhenNothingIsSaved() {
		ZombieCubes game = mainMenu();
		Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
		assertEquals(800, (int) field(config, "windowWidth"));
		assertEquals(480, (int) field(config, "windowHeight"));

		// 1024x768 in a window saved on the Video page: the next start opens that window.
		tap(768, 32); // gear
		tap(400, 385); // Video
		frames(game, 1);
		for (int i = 0; i < 4; i++) tap(521, 376); // previous resolution, down to 1024x768
		tap(714, 312); // fullscreen off
		tap(600, 40); // Save
		config = DesktopLauncher.config();
		assertEquals(1024, (int) field(config, "windowWidth"));
		assertEquals(768, (int) field(config, "windowHeight"));
		assertNull(field(config, "fullscreenMode"));
	}
}
