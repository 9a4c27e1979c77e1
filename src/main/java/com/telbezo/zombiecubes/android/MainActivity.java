/*
 * Hosts the libGDX game view full screen and runs three ad slots for the game through
 * IActivityRequestHandler: game over, mid and points. onCreate builds the view with this activity
 * as the handler and, unless testMode is set, starts one load for each slot. Each slot keeps an
 * object reference plus volatile flags that the load callbacks write and the game reads and resets
 * through the getters and setters. The game asks for a reload by setting a slot's needs-load flag
 * and then calling loadInterstital. Loads and shows are posted to the UI thread with
 * runOnUiThread.
 */
package com.telbezo.zombiecubes.android;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.telbezo.zombiecubes.IActivityRequestHandler;
import com.telbezo.zombiecubes.ZombieCubes;

import t0.l_2;

/**
 * Activity that hosts the game view and implements IActivityRequestHandler. The game reads and resets the ad
 * flags below through the getters and setters, and starts loads and shows through the methods
 * further down.
 */
public class MainActivity extends AndroidApplication implements IActivityRequestHandler, InputProcessor{

	/** When set, no ads are loaded */
	private boolean testMode = false;

	/**
	 * One held object per slot. Each is assigned only in its load's b callback, and the show
	 * methods act only while it is non-null.
	 */
	private F0.a_2 midAd;
	private F0.a_2 zcPointsAd;
	/**
	 * Flags per slot: Errored is set when a load or the l_2 c callback fails, Rewarded by the l_2
	 * b callback, Loaded on load success, and NeedsLoad or LoadRequested by the game to ask
	 * loadInterstital for a reload. They are volatile so writes made in callbacks are visible to
	 * whichever thread polls them.
	 */
	private volatile boolean midAdErrored;
	private volatile boolean midAdRewarded;
	private volatile boolean midAdLoadRequested;
	private volatile boolean midAdLoaded;
	private volatile boolean zcPointsAdRewarded;
	private volatile boolean zcPointsAdErrored;
	private volatile boolean zcPointsAdLoaded;
	private volatile boolean zcPointsAdNeedsLoad;
	private volatile boolean gameOverAdNeedsLoad;
	private volatile boolean gameOverAdRewarded;
	private F0.a_2 gameOverAd;
	private volatile boolean gameOverAdErrored;
	private volatile boolean gameOverAdLoaded;

	/**
	 * On a load failure, and in both l_2 callbacks, the reference is dropped and
	 * gameOverAdNeedsLoad is cleared. Another load starts only when the game sets that flag again
	 * and then calls loadInterstital.
	 */
	private void loadGameOverAd(){
		loadAd("GAME_OVER_AD_UNIT_ID", new F0.b_2() {
			@Override
			public void b(F0.a_2 interstitialAd) {
				gameOverAd = interstitialAd;
				// This flag turns true only after a load has succeeded. Either callback below
				// clears it, and isZcAdIsLoaded reports it.
				gameOverAdLoaded = true;
				// Either callback ends this slot's cycle. b marks it rewarded and clears the
				// error, c marks it errored, and neither starts a new load.
				gameOverAd.c(new l_2() {
					@Override
					public void b(){
						gameOverAdRewarded = true;
						gameOverAdErrored = false;
						gameOverAdLoaded = false;
						gameOverAdNeedsLoad = false;
						gameOverAd = null;
					}
					@Override
					public void c(t0.b_2 adError) {
						gameOverAdErrored = true;
						gameOverAdLoaded = false;
						gameOverAdNeedsLoad = false;
						gameOverAd = null;
					}

				});
			}
			@Override
			public void a(t0.m_2 loadAdError) {
				gameOverAdErrored = true;
				gameOverAdLoaded = false;
				gameOverAdNeedsLoad = false;
				gameOverAd = null;
			}
		});
	}


	/**
	 * Shared load path for all three slots: the id goes to F0.a_2.b with a wrapper listener. On b,
	 * the wrapper installs an l_2 whose methods are empty and then forwards the object to the
	 * caller's listener, whose own b calls c again with its real l_2. On a, the error object is
	 * forwarded unchanged.
	 */
	private void loadAd(String id, F0.b_2 listener){
		F0.a_2.b(this, id, new t0.g_2.a_2().g(), new F0.b_2() {
			@Override
			public void b(F0.a_2 interstitialAd) {
				interstitialAd.c(new l_2() {
					@Override
					public void b(){

					}
					@Override
					public void c(t0.b_2 adError) {

					}

				});
				listener.b(interstitialAd);
			}
			@Override
			public void a(t0.m_2 loadAdError) {
				listener.a(loadAdError);
			}
		});
	}

	/**
	 * Unlike the other two ads, this one tracks midAdLoaded. Callback b reloads at once, without
	 * waiting for loadInterstital, and does not null midAd. The old reference stays until the new
	 * load's b or a overwrites it.
	 */
	private void loadMidAd(){
		loadAd("MID_AD_UNIT_ID", new F0.b_2() {
			@Override
			public void b(F0.a_2 interstitialAd) {
				midAd = interstitialAd;
				midAdLoaded = true;
				System.out.println("Loaded mid ad, onload");
				midAd.c(new l_2() {
					@Override
					public void b(){
						midAdRewarded = true;
						midAdErrored = false;
						midAdLoadRequested = false;
						midAdLoaded = false;
						loadMidAd();
					}

					@Override
					public void c(t0.b_2 adError) {
						midAdErrored = true;
						midAdLoadRequested = false;
						midAdLoaded = false;
						midAd = null;
					}

				});
			}
			@Override
			public void a(t0.m_2 loadAdError) {
				midAdErrored = true;
				midAdLoadRequested = false;
				midAdLoaded = false;
				midAd = null;
				System.out.println("FAILED TO LOAD MID AD: " + loadAdError.c());
			}
		});
	}

	/**
	 * Same cycle as the game-over slot. Success stores zcPointsAd and sets zcPointsAdLoaded, and
	 * both l_2 callbacks and a load failure clear the needs-load and loaded flags and drop the
	 * reference. The next load starts only after setZcPointsLoadAd(true) followed by
	 * loadInterstital.
	 */
	private void loadZcPointsAd(){
		loadAd("ZC_POINTS_AD_UNIT_ID", new F0.b_2() {
			@Override
			public void b(F0.a_2 interstitialAd) {
				zcPointsAd = interstitialAd;
				zcPointsAdLoaded = true;
				zcPointsAd.c(new l_2() {
					@Override
					public void b(){
						zcPointsAdRewarded = true;
						zcPointsAdErrored = false;
						zcPointsAdNeedsLoad = false;
						zcPointsAdLoaded = false;
						zcPointsAd = null;
					}
					@Override
					public void c(t0.b_2 adError) {
						zcPointsAdErrored = true;
						zcPointsAdNeedsLoad = false;
						zcPointsAdLoaded = false;
						zcPointsAd = null;
					}

				});
			}
			@Override
			public void a(t0.m_2 loadAdError) {
				zcPointsAdErrored = true;
				zcPointsAdNeedsLoad = false;
				zcPointsAdLoaded = false;
				zcPointsAd = null;
			}
		});
	}

	/**
	 * Window features are requested before setContentView, which Android requires. The input
	 * processor is set after initializeForView, because that call is what sets up Gdx.input.
	 */
	@Override
	public void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ViewGroup layout = new RelativeLayout(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		layout.addView(initializeForView(new ZombieCubes(this, false, testMode)));

		if(!testMode) {
			loadGameOverAd();
			loadZcPointsAd();
			loadMidAd();
		}

		setContentView(layout);

		Gdx.input.setInputProcessor(this);
		// With the back key caught, it is delivered to libGDX input instead of taking the default
		// back action.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		super.onPointerCaptureChanged(hasCapture);
	}

	/**
	 * Every input method of InputProcessor returns false, so this activity reports each event as not handled.
	 */
	@Override
	public boolean touchDown(int x, int y, int p, int b) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int b) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int p, int b) {
		return false;
	}

	@Override
	public boolean keyTyped(char c) {
		return false;
	}

	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean keyDown(int key) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean keyUp(int key) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * The getter and setter names map to slots: ZcAd is the game-over slot, ZcMidAd the mid slot
	 * and ZcPoints the points slot. Each of these methods reads or writes exactly one flag and has
	 * no other effect.
	 */
	@Override
	public boolean isZcAdIsLoaded() {
		return gameOverAdLoaded;
	}

	@Override
	public void loadZCMidInterstital() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					System.out.println("zcMidAdLoadAd: " + midAdLoadRequested);
					// A load starts only when no mid ad is held and none is marked loaded.
					// midAdLoadRequested does not gate this load; loadInterstital calls this when it is set.
					if(midAd == null && !midAdLoaded) {
						System.out.println("Loading new mid");
						loadMidAd();
						// Clearing the request here keeps a later loadInterstital from routing
						// here again for the same request. While midAd is held, the guard above
						// already blocks a second load.
						midAdLoadRequested = false;
					}
				}
			});
		}catch(Exception e){
		}
	}


	@Override
	public boolean isZcMidAdIsLoaded() {
		return midAdLoaded;
	}

	@Override
	public void showZcMidAd() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// With no mid object held, the call does nothing and no flag changes, so
					// isZcMidAdShowedAd keeps its previous value.
					if(midAd != null){
						System.out.println("Showing mid ad");
						midAd.e(MainActivity.this);
					}
				}
			});
		}catch(Exception e){
		}
	}

	@Override
	public void setZcAdShowedAd(boolean b) {
		gameOverAdRewarded = b;
	}

	@Override
	public boolean isZcMidAdShowedAd() {
		return midAdRewarded;
	}

	@Override
	public boolean isZcAdShowedAd() {
		return gameOverAdRewarded;
	}

	@Override
	public boolean isZcPointsAdFailedToLoadAd() {
		return zcPointsAdErrored;
	}

	@Override
	public void setZcPointsLoadAd(boolean b) {
		zcPointsAdNeedsLoad = b;
	}

	@Override
	public void setZcPointsAdFailedToLoadAd(boolean b) {
		zcPointsAdErrored = b;
	}

	@Override
	public void setZcMidAdShowedAd(boolean b) {
		midAdRewarded = b;
	}

	@Override
	public void setZcPointsAdShowedAd(boolean b) {
		zcPointsAdRewarded = b;
	}

	@Override
	public boolean isZcPointsAdShowedAd() {
		return zcPointsAdRewarded;
	}

	@Override
	public void setZcAdLoadAd(boolean b) {
		gameOverAdNeedsLoad = b;
	}

	@Override
	public void showZcPointsAd() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(zcPointsAd != null){
						System.out.println("Showing zc points ad");
						zcPointsAd.e(MainActivity.this);
					}
				}
			});
		}catch(Exception e){
		}
	}

	@Override
	public void loadInterstital() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// At most one slot is handled per call, checked in the order points, game
					// over, then mid. Example: with zcPointsAdNeedsLoad and gameOverAdNeedsLoad
					// both true, the first call loads the points ad and clears its flag, and the
					// game-over load starts only on the next call.
					if(zcPointsAdNeedsLoad) {
						System.out.println("Loading new zc points");
						loadZcPointsAd();
						zcPointsAdNeedsLoad = false;
					}else if(gameOverAdNeedsLoad){
						System.out.println("Loading new game over ad");
						loadGameOverAd();
						gameOverAdNeedsLoad = false;
					}else if(midAdLoadRequested){
						// This posts a second runnable, and the mid load starts there only if no
						// mid object is held or marked loaded.
						loadZCMidInterstital();
					}
				}
			});
		}catch(Exception e){
		}
	}

	@Override
	public boolean isZcAdFailedToLoadAd() {
		return gameOverAdErrored;
	}

	@Override
	public boolean isZcAdLoadAd() {
		return gameOverAdNeedsLoad;
	}

	@Override
	public boolean isZcMidAdFailedToLoadAd() {
		return midAdErrored;
	}

	@Override
	public boolean isZcMidAdLoadAd() {
		return midAdLoadRequested;
	}

	@Override
	public boolean isZcPointsAdIsLoaded() {
		return zcPointsAdLoaded;
	}

	@Override
	public boolean isZcPointsLoadAd() {
		return zcPointsAdNeedsLoad;
	}

	@Override
	public void setZcAdFailedToLoadAd(boolean b) {
		gameOverAdErrored = b;
	}

	@Override
	public void setZcAdIsLoaded(boolean b) {
		gameOverAdLoaded = b;
	}

	@Override
	public void setZcMidAdFailedToLoadAd(boolean b) {
		midAdErrored = b;
	}

	@Override
	public void setZcMidAdIsLoaded(boolean b) {
		midAdLoaded = b;
	}

	@Override
	public void setZcMidAdLoadAd(boolean b) {
		midAdLoadRequested = b;
	}

	@Override
	public void setZcPointsAdIsLoaded(boolean b) {
		zcPointsAdLoaded = b;
	}

	@Override
	public void showInterstital() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// With no held game-over object, nothing happens and no flag changes.
					if(gameOverAd != null){
						System.out.println("Showing game over ad");
						gameOverAd.e(MainActivity.this);
					}
				}
			});
		}catch(Exception e){
		}
	}
}
