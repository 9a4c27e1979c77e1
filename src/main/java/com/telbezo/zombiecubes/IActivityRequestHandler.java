/*
 * Declares the calls through which game code reads and sets status flags for three ad slots, Zc,
 * ZcMid and ZcPoints, and asks for ads to be loaded or shown. Each slot has four boolean
 * properties, each with a getter and a matching setter.
 */
package com.telbezo.zombiecubes;

public interface IActivityRequestHandler {

	boolean isZcAdFailedToLoadAd();
	boolean isZcAdIsLoaded();
	boolean isZcAdLoadAd();
	boolean isZcAdShowedAd();
	boolean isZcMidAdFailedToLoadAd();
	boolean isZcMidAdIsLoaded();
	boolean isZcMidAdLoadAd();
	boolean isZcMidAdShowedAd();
	boolean isZcPointsAdIsLoaded();
	boolean isZcPointsAdFailedToLoadAd();
	boolean isZcPointsAdShowedAd();
	boolean isZcPointsLoadAd();
	void setZcAdFailedToLoadAd(boolean adFailedToLoadAd);
	void setZcAdIsLoaded(boolean adIsLoaded);
	void setZcAdShowedAd(boolean adShowedAd);
	void setZcAdLoadAd(boolean adLoadAd);
	void setZcMidAdFailedToLoadAd(boolean adFailedToLoadAd);
	void setZcMidAdIsLoaded(boolean adIsLoaded);
	void setZcMidAdShowedAd(boolean adShowedAd);
	void setZcMidAdLoadAd(boolean adLoadAd);
	void setZcPointsAdIsLoaded(boolean adIsLoaded);
	void setZcPointsAdFailedToLoadAd(boolean adFailedToLoadAd);
	void setZcPointsAdShowedAd(boolean adShowedAd);
	void setZcPointsLoadAd(boolean adLoadAd);
	
	/**
	 * The Zc and ZcMid slots each have a load and a show call; the ZcPoints slot has only
	 * showZcPointsAd.
	 */
	void loadInterstital();
	void showInterstital();
	void loadZCMidInterstital();
	void showZcMidAd();
	void showZcPointsAd();
	
}
