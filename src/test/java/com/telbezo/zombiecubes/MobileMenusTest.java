package com.telbezo.zombiecubes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telbezo.zombiecubes.desktop.PlainAdHandler;
import com.telbezo.zombiecubes.mapObjects.Door;
import com.telbezo.zombiecubes.screens.ClassicDifficultyScreen;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.screens.MainMenu;
import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.telbezo.zombiecubes.HeadlessGame.frames;
import static com.telbezo.zombiecubes.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The menus and touch controls only the Android version offers, on a ZombieCubes built as MainActivity builds it
 * (not PC), with the ad stand-in. Robolectric has no GL, so they run here headless.
 */
public class MobileMenusTest {

	/** The stand-in, told by the test when the ZC points ad is ready and whether loads fail. */
	static class TestAds extends PlainAdHandler {
		boolean ready, failLoads, pointsLoadRequested;

		@Override
		public void loadInterstital() {
			pointsLoadRequested |= isZcPointsLoadAd();
			if (failLoads && isZcPointsLoadAd()) {
				setZcPointsLoadAd(false);
				setZcPointsAdFailedToLoadAd(true);
			} else {
				super.loadInterstital();
			}
		}

		@Override
		public void showZcPointsAd() {
			if (ready) super.showZcPointsAd();
		}
	}

	@After
	public void unplugPads() {
		HeadlessGame.unplugPads();
	}

	@Test
	public void theGearOpensTheControlSettingsAndEachChoiceIsStored() {
		ZombieCubes game = mainMenu(new TestAds());
		MainMenu menu = HeadlessGame.screen(game);
		tap(768, 32); // gear: the page opens in place
		assertTrue(game.getScreen() == menu && this.<Actor>field(menu, "typeBControl").isVisible());

		tap(590, 380); // Type B
		assertFalse(Assets.prefs.getBoolean("useTouchpad", true));
		assertTrue(Assets.prefs.getBoolean("useDpad"));
		tap(210, 380); // Type A
		assertTrue(Assets.prefs.getBoolean("useTouchpad"));
		assertFalse(Assets.prefs.getBoolean("useDpad", true));

		boolean action = Assets.prefs.getBoolean("useActionButtonOn", false);
		tap(400, 195); // Use Action Button
		assertEquals(!action, Assets.prefs.getBoolean("useActionButtonOn", false));
		tap(768, 32); // light bulb
		assertFalse(Assets.prefs.getBoolean("useLightSystem", true));
		tap(768, 32);
		assertTrue(Assets.prefs.getBoolean("useLightSystem", false));
		tap(700, 32); // gamepad
		assertTrue(Assets.prefs.getBoolean("gamePadMode", false));

		tap(400, 40); // Back
		assertTrue(this.<Actor>field(menu, "playButton").isVisible());
		assertFalse(this.<Actor>field(menu, "typeBControl").isVisible());
	}

	@Test
	public void eachControlSettingChangesWhatAGameDoes() {
		ZombieCubes game = mainMenu(new TestAds());
		HeadlessGame.plugInPad();
		Assets.prefs.putBoolean("ControllerSetup", true); // asked and answered No before
		// Type A, the light on, no action button and no gamepad mode
		GameScreen stick = houseGame(game);
		assertSame(field(stick, "touchpadStyle"), stick.getTouchpad().getStyle());
		assertTrue(this.<Integer>field(stick.getRayHandler(), "lightRenderedLastFrame") > 0);
		assertTrue(stick.getTouchpad().isVisible() && stick.getWeaponTouchpad().isVisible());
		Door door = besideTheDoorAbove(game, stick);
		touch(game, 640, 204); // where the action button would be
		assertTrue(stick.getWorld().getDoorList().contains(door));

		game.setScreen(new MainMenu(game)); // as the pause menu's Exit leaves the game
		tap(768, 32); // gear
		tap(590, 380); // Type B
		tap(400, 195); // Use Action Button
		tap(768, 32); // light bulb off
		tap(700, 32); // gamepad
		tap(400, 40);
		GameScreen pad = houseGame(game);
		assertNotSame(field(pad, "touchpadStyle"), pad.getTouchpad().getStyle()); // the D-pad
		assertEquals(0, (int) this.<Integer>field(pad.getRayHandler(), "lightRenderedLastFrame"));
		assertFalse(pad.getTouchpad().isVisible() || pad.getWeaponTouchpad().isVisible());
		door = besideTheDoorAbove(game, pad);
		touch(game, 682, 32); // the action button, at the bottom edge in gamepad mode
		assertFalse(pad.getWorld().getDoorList().contains(door));
		assertEquals(200, pad.getPoints());
	}

	@Test
	public void watchingTheAdDoublesTheSlotsZcPointsAndAFailedLoadDoesNot() {
		TestAds ads = new TestAds();
		ZombieCubes game = mainMenu(ads);
		tap(575, 290); // Play!
		tap(135, 250); // Save 1
		ClassicDifficultyScreen difficulty = HeadlessGame.screen(game);
		tap(763, 37); // the camera
		tap(400, 130); // Watch Video Ad
		assertTrue(ads.pointsLoadRequested);
		frames(game, 3); // loading: not shown yet
		assertFalse(Assets.savePrefs1.getBoolean("zombieCubesPointsDouble"));
		ads.ready = true;
		frames(game, 1);
		assertTrue(Assets.savePrefs1.getBoolean("zombieCubesPointsDouble"));
		assertTrue(field(difficulty, "adShowed"));
		assertFalse(ads.isZcPointsAdShowedAd());
		tap(400, 40); // Back to the difficulties
		int doubled = zcPointsForALostHouseGame(game);

		tap(200, 40); // Main Menu, Play
		tap(575, 290);
		ads.ready = false;
		ads.failLoads = true;
		tap(385, 250); // Save 2
		tap(763, 37);
		tap(400, 130);
		frames(game, 3);
		assertTrue(ads.isZcPointsAdFailedToLoadAd());
		assertFalse(Assets.savePrefs2.getBoolean("zombieCubesPointsDouble"));
		tap(400, 40); // Back clears the failure for a later try
		assertFalse(ads.isZcPointsAdFailedToLoadAd());
		int single = zcPointsForALostHouseGame(game);
		assertTrue(single > 0);
		assertEquals(2 * single, doubled);
	}

	@Test
	public void theLinksHandTheirAddressesToTheBrowserAndBackEndsTheApp() {
		ZombieCubes game = mainMenu(new TestAds());
		List<String> opened = new ArrayList<>();
		Net net = Gdx.net;
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[] {Net.class},
				(proxy, method, args) -> opened.add((String) args[0]));
		tap(32, 448); // Twitter
		tap(32, 384); // Facebook
		tap(400, 29); // Zombie Cubes 2
		tap(768, 32); // gear, Credits, Privacy Policy
		tap(32, 448);
		tap(400, 80);
		Gdx.net = net;
		assertEquals(4, opened.size());
		assertTrue(opened.get(0).startsWith("https://twitter.com/"));
		assertTrue(opened.get(1).startsWith("https://www.facebook.com/"));
		assertTrue(opened.get(2).startsWith("https://play.google.com/store/apps/"));
		assertTrue(opened.get(3).endsWith("Privacy%20Policy"));

		// BACK on the main menu ends the app
		Application app = Gdx.app;
		boolean[] ended = new boolean[1];
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[] {Application.class},
				(proxy, method, args) -> method.getName().equals("exit") ? ended[0] = true : method.invoke(app, args));
		HeadlessGame.input.keys.add(Input.Keys.BACK);
		game.render();
		HeadlessGame.input.keys.remove(Input.Keys.BACK);
		Gdx.app = app;
		assertTrue(ended[0]);
	}

	@Test
	public void theTouchControlsMoveThePlayerAndPauseTheGame() {
		ZombieCubes game = HeadlessGame.start(false, new PlainAdHandler());
		GameScreen gameScreen = new GameScreen(game, "House", false, "Normal", true, false, false, Assets.savePrefs1);
		game.setScreen(gameScreen);
		frames(game, 5);
		float startX = gameScreen.getPlayer().getX();

		// The left pad, dragged to the right, walks the player right.
		InputProcessor stage = Gdx.input.getInputProcessor();
		stage.touchDown(100, 390, 0, 0);
		stage.touchDragged(190, 390, 0);
		frames(game, 20);
		stage.touchUp(190, 390, 0, 0);
		assertTrue(gameScreen.getPlayer().getX() > startX + 20);

		// A touch on the top left corner pauses.
		HeadlessGame.input.x = 100;
		HeadlessGame.input.y = 40;
		HeadlessGame.input.touched = true;
		frames(game, 1);
		HeadlessGame.input.touched = false;
		frames(game, 1);
		assertTrue(gameScreen.isPaused());
	}

	/** Normal, House, a few seconds' play, then lost: the ZC points the game over awards. */
	private static int zcPointsForALostHouseGame(ZombieCubes game) {
		int before = Assets.prefs.getInteger("zombieCubesPoints");
		tap(400, 310);
		tap(135, 250);
		GameScreen gameScreen = HeadlessGame.screen(game);
		frames(game, 300);
		gameScreen.getPlayer().loseHP(3, true, false);
		frames(game, 720); // the score table and the XP bar
		return Assets.prefs.getInteger("zombieCubesPoints") - before;
	}

	/** A new House game as ClassicMapSelect starts it. */
	private static GameScreen houseGame(ZombieCubes game) {
		GameScreen gameScreen = new GameScreen(game, "House", false, "Normal", true, false, false, Assets.savePrefs1);
		game.setScreen(gameScreen);
		frames(game, 5);
		return gameScreen;
	}

	/** Puts the player under the 300-point door above the start. */
	private static Door besideTheDoorAbove(ZombieCubes game, GameScreen gameScreen) {
		Door door = gameScreen.getWorld().getDoorList().get(4);
		gameScreen.getPlayer().setX(door.getX());
		gameScreen.getPlayer().setY(door.getY() - 30);
		frames(game, 2);
		return door;
	}

	/** A finger down at (x, y) of the 800x480 screen, y up, over one frame, as the game polls it. */
	private static void touch(ZombieCubes game, int x, int y) {
		HeadlessGame.input.x = x;
		HeadlessGame.input.y = 480 - y;
		HeadlessGame.input.touched = true;
		frames(game, 1);
		HeadlessGame.input.touched = false;
		frames(game, 1);
	}

	/** A returning player's mobile game on the main menu, with today's quest already given. */
	private static ZombieCubes mainMenu(IActivityRequestHandler ads) {
		ZombieCubes game = HeadlessGame.start(false, ads);
		Assets.prefs.putBoolean("init", true);
		Assets.prefs.putBoolean("sound", true);
		Assets.prefs.putBoolean("doneFirstTimeInfoScreen", true);
		Assets.prefs.putBoolean("dailyQuestSet", true);
		Assets.prefs.putLong("dailyQuestRecievedDate", System.currentTimeMillis());
		Assets.prefs.flush();
		frames(game, 220);
		assertTrue(game.getScreen() instanceof MainMenu);
		return game;
	}

	private <T> T field(Object owner, String name) {
		return HeadlessGame.field(owner, name);
	}
}
