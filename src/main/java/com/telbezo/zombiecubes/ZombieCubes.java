package com.telbezo.zombiecubes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.telbezo.zombiecubes.screens.SplashScreen;

/**
 * The libGDX Game: loads the shared assets once and opens the splash screen. The platform start
 * hands in its ad handler and says whether this is the PC version.
 */
public class ZombieCubes extends Game {

	private static PlatformResolver platformResolver;
	private final IActivityRequestHandler myRequestHandler;
	private final boolean pcVersion;
	private boolean showFirstAd;

	public ZombieCubes(IActivityRequestHandler handler, boolean pcVersion, boolean testMode) {
		this.myRequestHandler = handler;
		this.pcVersion = pcVersion;
		platformResolver = new PlatformResolver(this) { };
	}

	@Override
	public void create() {
		Assets.load(isBought());
		// Once, after load(): it reads the preferences that load() opens.
		Assets.loadPlayerSkins();
		// Set at game over, cleared once the ad was shown.
		showFirstAd = Assets.prefs.getBoolean("sa", false);
		Gdx.input.setCatchBackKey(true);
		setScreen(new SplashScreen(this));
	}

	/** No store is wired in: every start is the free, unpaid build. */
	public boolean isBought() {
		return false;
	}

	public boolean isPcVersion() {
		return pcVersion;
	}

	public boolean isIosVersion() {
		return false;
	}

	public boolean isShowFirstAd() {
		return showFirstAd;
	}

	public void setShowFirstAd(boolean showFirstAd) {
		this.showFirstAd = showFirstAd;
	}

	public IActivityRequestHandler getMyRequestHandler() {
		return myRequestHandler;
	}

	public String getZombieCubesVersion() {
		return "2.1";
	}

	public static PlatformResolver getPlatformResolver() {
		return platformResolver;
	}
}
