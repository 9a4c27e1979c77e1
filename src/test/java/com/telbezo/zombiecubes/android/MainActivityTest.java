package com.telbezo.zombiecubes.android;

import android.app.Activity;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.telbezo.zombiecubes.IActivityRequestHandler;
import com.telbezo.zombiecubes.ZombieCubes;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Android start; the game's ad calls go to the handler MainActivity built the game with. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ZombieCubes game;
	private IActivityRequestHandler ads;

	@Before
	public void startAsAndroidDoes() {
		NoAdToGive.adsAgain = false;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		game = (ZombieCubes) activity.getApplicationListener();
		ads = game.getMyRequestHandler();
	}

	@Test
	public void showsTheMobileGameWithItselfAsAdHandlerAndTakesItsInput() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
		assertFalse(game.isPcVersion());
		assertSame(activity, ads);
		assertSame(activity, Gdx.input.getInputProcessor());
		assertTrue(Gdx.input.isCatchBackKey());
		// testMode is off: the three ads were loaded at the start
		assertTrue(activity.isZcAdIsLoaded());
		assertTrue(activity.isZcMidAdIsLoaded());
		assertTrue(activity.isZcPointsAdIsLoaded());
	}

	@Test
	public void gameOverAdIsShownAndRequestedAgain() {
		// As GameScreen shows it after a game over, then asks for the next one
		ads.showInterstital();
		assertTrue(activity.isZcAdShowedAd());
		assertFalse(activity.isZcAdIsLoaded());
		ads.setZcAdLoadAd(true);
		ads.loadInterstital();
		assertTrue(activity.isZcAdIsLoaded());
		assertFalse(activity.isZcAdLoadAd());
	}

	@Test
	public void midAdIsShownAndLoadsItsNext() {
		ads.showZcMidAd();
		assertTrue(activity.isZcMidAdShowedAd());
		assertTrue(activity.isZcMidAdIsLoaded());
	}

	@Test
	public void zcPointsAdLoadsShowsAndReportsAsClassicDifficultyScreenAsksAndComesBeforeAGameOverAd() {
		ads.showZcPointsAd(); // the one loaded at the start was watched
		ads.setZcPointsAdShowedAd(false);
		ads.showInterstital(); // and the game-over ad, whose next one waits
		ads.setZcAdLoadAd(true);

		// Watch Video Ad: a load, then a show each frame until the ad reports it was watched
		ads.setZcPointsLoadAd(true);
		ads.loadInterstital();
		assertTrue(activity.isZcPointsAdIsLoaded());
		assertFalse(activity.isZcAdIsLoaded());
		ads.showZcPointsAd();
		assertTrue(activity.isZcPointsAdShowedAd());
		assertFalse(activity.isZcPointsAdIsLoaded());
		ads.loadInterstital(); // the waiting game-over ad comes with the next call
		assertTrue(activity.isZcAdIsLoaded());
	}

	@Test
	@Config(shadows = MainActivityTest.NoAdToGive.class, instrumentedPackages = "F0")
	public void aFailedLoadReachesTheGameAsFailed() {
		ads.setZcPointsAdFailedToLoadAd(false); // as ClassicDifficultyScreen's Back leaves it
		ads.setZcPointsLoadAd(true);
		ads.loadInterstital();
		ads.showZcPointsAd();
		assertTrue(activity.isZcPointsAdFailedToLoadAd());
		assertFalse(activity.isZcPointsAdIsLoaded());
		assertFalse(activity.isZcPointsAdShowedAd());
	}

	@Test
	@Config(shadows = MainActivityTest.NoAdToGive.class, instrumentedPackages = "F0")
	public void midAdMissingAfterAFailedLoadIsLoadedWhenTheLevelAsks() {
		assertFalse(activity.isZcMidAdIsLoaded()); // the start's load failed
		NoAdToGive.adsAgain = true;

		// As Level.tick asks for it past 300
		ads.setZcMidAdLoadAd(true);
		ads.loadInterstital();
		assertTrue(activity.isZcMidAdIsLoaded());
		assertFalse(activity.isZcMidAdLoadAd());
	}

	/** The ad service with no ad to give: loads fail until a test says there are ads again. */
	@Implements(F0.a_2.class)
	public static class NoAdToGive {

		static boolean adsAgain;

		@Implementation
		protected static void b(Activity activity, String unitId, t0.g_2 request, F0.b_2 loadCallback) {
			if (adsAgain)
				loadCallback.b(new F0.a_2());
			else
				loadCallback.a(new t0.m_2("no ad for " + unitId));
		}
	}
}
