package com.telbezo.zombiecubes.desktop;

import com.telbezo.zombiecubes.IActivityRequestHandler;

/**
 * Stand-in for the ad service on the PC start (ads are not rebuilt). Nothing is fetched or
 * drawn: a load marks its slot loaded, a show marks it showed at once, as an empty ad that is
 * closed at once. Each call is printed.
 */
public class PlainAdHandler implements IActivityRequestHandler {

	private boolean zcLoadAd, zcLoaded, zcFailed, zcShowed;
	private boolean midLoadAd, midLoaded, midFailed, midShowed;
	private boolean pointsLoadAd, pointsLoaded, pointsFailed, pointsShowed;

	public boolean isZcAdFailedToLoadAd() { return zcFailed; }
	public boolean isZcAdIsLoaded() { return zcLoaded; }
	public boolean isZcAdLoadAd() { return zcLoadAd; }
	public boolean isZcAdShowedAd() { return zcShowed; }
	public boolean isZcMidAdFailedToLoadAd() { return midFailed; }
	public boolean isZcMidAdIsLoaded() { return midLoaded; }
	public boolean isZcMidAdLoadAd() { return midLoadAd; }
	public boolean isZcMidAdShowedAd() { return midShowed; }
	public boolean isZcPointsAdIsLoaded() { return pointsLoaded; }
	public boolean isZcPointsAdFailedToLoadAd() { return pointsFailed; }
	public boolean isZcPointsAdShowedAd() { return pointsShowed; }
	public boolean isZcPointsLoadAd() { return pointsLoadAd; }
	public void setZcAdFailedToLoadAd(boolean b) { zcFailed = b; }
	public void setZcAdIsLoaded(boolean b) { zcLoaded = b; }
	public void setZcAdShowedAd(boolean b) { zcShowed = b; }
	public void setZcAdLoadAd(boolean b) { zcLoadAd = b; }
	public void setZcMidAdFailedToLoadAd(boolean b) { midFailed = b; }
	public void setZcMidAdIsLoaded(boolean b) { midLoaded = b; }
	public void setZcMidAdShowedAd(boolean b) { midShowed = b; }
	public void setZcMidAdLoadAd(boolean b) { midLoadAd = b; }
	public void setZcPointsAdIsLoaded(boolean b) { pointsLoaded = b; }
	public void setZcPointsAdFailedToLoadAd(boolean b) { pointsFailed = b; }
	public void setZcPointsAdShowedAd(boolean b) { pointsShowed = b; }
	public void setZcPointsLoadAd(boolean b) { pointsLoadAd = b; }

	/** Loads every slot whose load was requested. */
	public void loadInterstital() {
		System.out.println("ad stand-in: loadInterstital");
		if (zcLoadAd) { zcLoaded = true; zcLoadAd = false; }
		if (midLoadAd) { midLoaded = true; midLoadAd = false; }
		if (pointsLoadAd) { pointsLoaded = true; pointsLoadAd = false; }
	}

	public void showInterstital() {
		System.out.println("ad stand-in: showInterstital");
		zcShowed = true;
		zcLoaded = false;
	}

	public void loadZCMidInterstital() {
		System.out.println("ad stand-in: loadZCMidInterstital");
		midLoaded = true;
	}

	public void showZcMidAd() {
		System.out.println("ad stand-in: showZcMidAd");
		midShowed = true;
		midLoaded = false;
	}

	public void showZcPointsAd() {
		System.out.println("ad stand-in: showZcPointsAd");
		pointsShowed = true;
		pointsLoaded = false;
	}
}
