package com.telbezo.zombiecubes.android;

import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void startAsAndroidDoes() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void loadsSucceedAgain() {
		F0.a_2.failLoads = false;
	}

	@Test
	public void showsTheGameViewAndTakesItsInput() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
		assertSame(activity, Gdx.input.getInputProcessor());
		assertTrue(Gdx.input.isCatchBackKey());
		// testMode is off: the three ads were loaded at the start
		assertTrue(activity.isZcAdIsLoaded());
		assertTrue(activity.isZcMidAdIsLoaded());
		assertTrue(activity.isZcPointsAdIsLoaded());
	}

	@Test
	public void gameOverAdIsShownAndRequestedAgain() {
		activity.showInterstital();
		assertTrue(activity.isZcAdShowedAd());
		assertFalse(activity.isZcAdIsLoaded());
		activity.setZcAdShowedAd(false);
		assertFalse(activity.isZcAdShowedAd());

		// As SplashScreen and GameScreen request it
		activity.setZcAdLoadAd(true);
		activity.loadInterstital();
		assertTrue(activity.isZcAdIsLoaded());
		assertFalse(activity.isZcAdLoadAd());
	}

	@Test
	public void midAdIsShownAndLoadsItsNext() {
		activity.showZcMidAd();
		assertTrue(activity.isZcMidAdShowedAd());
		assertTrue(activity.isZcMidAdIsLoaded());
		activity.setZcMidAdShowedAd(false);
		assertFalse(activity.isZcMidAdShowedAd());
	}

	@Test
	public void zcPointsAdLoadsFirstWhenBothAreRequested() {
		activity.showZcPointsAd();
		activity.showInterstital();
		assertTrue(activity.isZcPointsAdShowedAd());
		assertFalse(activity.isZcPointsAdIsLoaded());

		// As ClassicDifficultyScreen requests it, while a game-over ad waits too
		activity.setZcAdLoadAd(true);
		activity.setZcPointsLoadAd(true);
		activity.loadInterstital();
		assertTrue(activity.isZcPointsAdIsLoaded());
		assertFalse(activity.isZcAdIsLoaded());
		activity.loadInterstital();
		assertTrue(activity.isZcAdIsLoaded());
	}

	@Test
	public void failedLoadSetsTheFailedFlag() {
		activity.showZcPointsAd();
		F0.a_2.failLoads = true;
		activity.setZcPointsLoadAd(true);
		activity.loadInterstital();
		assertTrue(activity.isZcPointsAdFailedToLoadAd());
		assertFalse(activity.isZcPointsAdIsLoaded());
		activity.setZcPointsAdFailedToLoadAd(false);
		assertFalse(activity.isZcPointsAdFailedToLoadAd());
	}

	@Test
	public void midAdMissingAfterAFailedLoadIsLoadedWhenTheLevelAsks() {
		F0.a_2.failLoads = true;
		activity.showZcMidAd();
		assertFalse(activity.isZcMidAdIsLoaded());
		F0.a_2.failLoads = false;

		// As Level.tick asks for it past 300
		activity.setZcMidAdLoadAd(true);
		activity.loadInterstital();
		assertTrue(activity.isZcMidAdIsLoaded());
		assertFalse(activity.isZcMidAdLoadAd());
	}
}
