package com.telbezo.zombiecubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telbezo.zombiecubes.desktop.PlainAdHandler;
import com.telbezo.zombiecubes.screens.ClassicDifficultyScreen;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.screens.MainMenu;
import org.junit.Test;

import static com.telbezo.zombiecubes.HeadlessGame.frames;
import static com.telbezo.zombiecubes.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The menu jobs and touch controls only the Android version offers, on a ZombieCubes built as MainActivity builds it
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

		tap(400, 40); // Back to the difficulties, Back to the slots
		tap(400, 40);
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
