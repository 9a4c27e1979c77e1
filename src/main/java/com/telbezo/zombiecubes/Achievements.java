/*
 * Records one-time game achievements by number and announces each one the first time it is earned.
 * A caller passes an id to unlockAchievement. The matching case looks up a string key in the
 * shared store Assets.prefs, and only if that key still reads false does it write true under the
 * key. It then picks a display name and icon and hands them to the GameScreen given at
 * construction. The store, not the boolean fields, decides whether an achievement counts as
 * unlocked, so any instance using the same store sees the same progress. Every call ends with a
 * flush of the store.
 */
package com.telbezo.zombiecubes;

import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * Instances load no achievement state up front; each check reads the store at call time, so
 * nothing here needs refreshing when the store changes.
 */
public class Achievements {
	/**
	 * Display name of the most recently unlocked achievement. Each successful case overwrites it
	 * just before passing it to gameScreen, so after a call it holds the last name shown, or null
	 * if nothing has been unlocked through this instance.
	 */
	private String achievementUnlockedName;
	/**
	 * Receives every unlock notification through doAchievementUnlock. If it is null, passing any
	 * id that is not yet unlocked throws a NullPointerException after the key has already been
	 * written to the store.
	 */
	private GameScreen gameScreen;
	ZombieCubes zombieCubes;

	/**
	 * Both references are stored as given. No achievement state is read here, because
	 * unlockAchievement consults the store each time it runs.
	 */
	public Achievements(ZombieCubes zombieCubes, GameScreen screen) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = screen;
	}

	/**
	 * One flag per achievement, named the same as the key string it is stored under. A case sets
	 * its flag to true and then writes that flag, so the stored value is always true. The flags
	 * start false and are never read to decide whether an achievement is unlocked.
	 */
	private boolean onlyTheBeginning, killed100ZC, killed1000ZC, killed10000ZC, killed100000ZC, warmUp, houseMapCompleted, labMapCompleted, planeMapCompleted;
	private boolean reachedLevel10, reachedLevel25, reachedLevel50, reachedLevel100, cubelockHolmes, binaryExpert, neverAgain, consolationPrize;
	private boolean reachedPlayerLevel10, reachedPlayerLevel25, reachedPlayerLevel50, foundLabSecret, fullyWeaponUpgrade, fullyLuckUpgraded;
	private boolean fullyUpgradedHealthKit, foundAllTheTraps, bowMaster, rifleMaster, machineGunMaster, uziMaster, shotgunMaster, bazookaMaster;
	private boolean bugAbuser, pointCollector10000, pointCollector100000, pointCollector1000000, revolverMaster, casinoMapCompleted;
	private boolean imSorryMyFriend, reachedPlayerLevel75, reachedPlayerLevel100, tooEasyForMe, stillTooEasyForMe, imKindaAGameDevNow;
	private boolean burstGunMaster, cal50Master, lightMachineGunMaster, sawedOffMaster;

	/**
	 * Returns the stored value for stringKey, defaulting to false when the key is absent, so an
	 * achievement that was never written reads as locked. Keys are matched exactly, so a
	 * misspelled key also reads as locked.
	 */
	public boolean checkIfAchievementsUnlocked(String stringKey) {
		return Assets.prefs.getBoolean(stringKey, false);
	}

	/**
	 * Maps each idNumber from 1 to 47 to one achievement, and ids outside that range match no case
	 * and only reach the final flush. Example: the first call with 2 finds "killed100ZC" false,
	 * stores true, and shows "Down you go!" with killed100ZCIcon. A second call with 2 finds true
	 * and does nothing but flush, so the announcement appears at most once per key.
	 */
	public void unlockAchievement(int idNumber) {
		// Every case repeats the same key string twice, once in the check and once in the write.
		// Both must stay identical, or the check keeps reading false and the achievement is
		// announced again on each call.
		switch (idNumber) {
		case 1:// Only The Beginning
			if (!checkIfAchievementsUnlocked("onlyTheBeginning")) {
				onlyTheBeginning = true;
				// The value goes into the store before the screen is notified. The single flush
				// after the switch then runs for whichever case wrote.
				Assets.prefs.putBoolean("onlyTheBeginning", onlyTheBeginning);
				achievementUnlockedName = "Only The Beginning";
				// The display name is separate from the key, so changing the shown text leaves
				// stored progress untouched.
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.onlyTheBeginningIcon);
			}
			// Each break stops the id from falling into the next case; without it, one call would
			// also unlock the following achievement.
			break;
		case 2: // "Down you go!"
			if (!checkIfAchievementsUnlocked("killed100ZC")) {
				killed100ZC = true;
				Assets.prefs.putBoolean("killed100ZC", killed100ZC);
				achievementUnlockedName = "Down you go!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.killed100ZCIcon);
			}
			break;
		case 3: // "Why do you even try?"
			if (!checkIfAchievementsUnlocked("killed1000ZC")) {
				killed1000ZC = true;
				Assets.prefs.putBoolean("killed1000ZC", killed1000ZC);
				achievementUnlockedName = "Why do you even try?";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.killed1000ZCIcon);
			}
			break;
		case 4: // "Zombie Cube Destroyer"
			if (!checkIfAchievementsUnlocked("killed10000ZC")) {
				killed10000ZC = true;
				Assets.prefs.putBoolean("killed10000ZC", killed10000ZC);
				achievementUnlockedName = "Zombie Cube Destroyer";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.killed10000ZCIcon);
			}
			break;
		case 5: // "Okay, now it's just ridicilous..."
			if (!checkIfAchievementsUnlocked("killed100000ZC")) {
				killed100000ZC = true;
				Assets.prefs.putBoolean("killed100000ZC", killed100000ZC);
				achievementUnlockedName = "Okay, now it's just ridicilous...";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.killed100000ZCIcon);
			}
			break;
		case 6: // "Warmed up"
			if (!checkIfAchievementsUnlocked("warmUp")) {
				warmUp = true;
				Assets.prefs.putBoolean("warmUp", warmUp);
				achievementUnlockedName = "Warmed up";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.warmUpIcon);
			}
			break;
		case 7: // "House Map Completed"
			if (!checkIfAchievementsUnlocked("houseMapCompleted")) {
				houseMapCompleted = true;
				Assets.prefs.putBoolean("houseMapCompleted", houseMapCompleted);
				achievementUnlockedName = "House Map Completed";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.houseMapCompletedIcon);
			}
			break;
		case 8: // "Lab Map Completed"
			if (!checkIfAchievementsUnlocked("labMapCompleted")) {
				labMapCompleted = true;
				Assets.prefs.putBoolean("labMapCompleted", labMapCompleted);
				achievementUnlockedName = "Lab Map Completed";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.labMapCompletedIcon);
			}
			break;
		case 9: // "Plane Map Completed"
			if (!checkIfAchievementsUnlocked("planeMapCompleted")) {
				planeMapCompleted = true;
				Assets.prefs.putBoolean("planeMapCompleted", planeMapCompleted);
				achievementUnlockedName = "Plane Map Completed";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.planeMapCompletedIcon);
			}
			break;
		// Ids 10 to 13 use reachedLevel keys, while ids 18 to 20, 39 and 40 use reachedPlayerLevel
		// keys. The two groups are therefore tracked separately even where their numbers match.
		case 10: // "Level 10 Reached"

			if (!checkIfAchievementsUnlocked("reachedLevel10")) {
				reachedLevel10 = true;
				Assets.prefs.putBoolean("reachedLevel10", reachedLevel10);
				achievementUnlockedName = "Level 10 Reached";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.reachedLevel10Icon);
			}
			break;
		case 11: // "Level 25 Reached"
			if (!checkIfAchievementsUnlocked("reachedLevel25")) {
				reachedLevel25 = true;
				Assets.prefs.putBoolean("reachedLevel25", reachedLevel25);
				achievementUnlockedName = "Level 25 Reached";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.reachedLevel25Icon);
			}
			break;
		case 12: // "Halfway there"

			// Id 12 checks "reachedLevel50" but announces "Halfway there"; the key names the
			// threshold and the shown text does not.
			if (!checkIfAchievementsUnlocked("reachedLevel50")) {
				reachedLevel50 = true;
				Assets.prefs.putBoolean("reachedLevel50", reachedLevel50);
				achievementUnlockedName = "Halfway there";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.reachedLevel50Icon);
			}
			break;
		case 13: // "Didn't think this was possible..."
			if (!checkIfAchievementsUnlocked("reachedLevel100")) {
				reachedLevel100 = true;
				Assets.prefs.putBoolean("reachedLevel100", reachedLevel100);
				achievementUnlockedName = "Didn't think this was possible...";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.reachedLevel100Icon);
			}
			break;
		case 14: // "Cubelock Holmes"
			if (!checkIfAchievementsUnlocked("cubelockHolmes")) {
				cubelockHolmes = true;
				Assets.prefs.putBoolean("cubelockHolmes", cubelockHolmes);
				achievementUnlockedName = "Cubelock Holmes";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.cubelockHolmesIcon);
			}
			break;
		case 15: // "Binary Expert 110110"
			if (!checkIfAchievementsUnlocked("binaryExpert")) {
				binaryExpert = true;
				Assets.prefs.putBoolean("binaryExpert", binaryExpert);
				achievementUnlockedName = "Binary Expert 110110";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.binaryExpertIcon);
			}
			break;
		case 16: // "Never again..."
			if (!checkIfAchievementsUnlocked("neverAgain")) {
				neverAgain = true;
				Assets.prefs.putBoolean("neverAgain", neverAgain);
				achievementUnlockedName = "Never again...";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.neverAgainIcon);
			}
			break;
		case 17: // "Consolation Prize"
			if (!checkIfAchievementsUnlocked("consolationPrize")) {
				consolationPrize = true;
				Assets.prefs.putBoolean("consolationPrize", consolationPrize);
				achievementUnlockedName = "Consolation Prize";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.consolationPrizeIcon);
			}
			break;
		case 18: // "Reached Player Level 10"
			if (!checkIfAchievementsUnlocked("reachedPlayerLevel10")) {
				reachedPlayerLevel10 = true;
				Assets.prefs.putBoolean("reachedPlayerLevel10", reachedPlayerLevel10);
				achievementUnlockedName = "Reached Player Level 10";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.reachedPlayerLevel10Icon);
			}
			break;
		case 19: // "OVER 9000...eh, 24"
			// Id 19 is keyed reachedPlayerLevel25 while its shown text mentions 24. The key, not
			// the text, controls whether it counts as unlocked.
			if (!checkIfAchievementsUnlocked("reachedPlayerLevel25")) {
				reachedPlayerLevel25 = true;
				Assets.prefs.putBoolean("reachedPlayerLevel25", reachedPlayerLevel25);
				achievementUnlockedName = "OVER 9000...eh, 24";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.reachedPlayerLevel25Icon);
			}
			break;
		case 20: // "Only 50 more!"
			if (!checkIfAchievementsUnlocked("reachedPlayerLevel50")) {
				reachedPlayerLevel50 = true;
				Assets.prefs.putBoolean("reachedPlayerLevel50", reachedPlayerLevel50);
				achievementUnlockedName = "Only 50 more!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.reachedPlayerLevel50Icon);
			}
			break;
		case 21: // "Pew pew!"
			if (!checkIfAchievementsUnlocked("foundLabSecret")) {
				foundLabSecret = true;
				Assets.prefs.putBoolean("foundLabSecret", foundLabSecret);
				achievementUnlockedName = "Pew pew!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.foundLabSecretIcon);
			}
			break;
		case 22: // "This is gonna hurt"
			if (!checkIfAchievementsUnlocked("fullyWeaponUpgrade")) {
				fullyWeaponUpgrade = true;
				Assets.prefs.putBoolean("fullyWeaponUpgrade", fullyWeaponUpgrade);
				achievementUnlockedName = "This is gonna hurt";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.fullyWeaponUpgradeIcon);
			}
			break;
		case 23: // "Luckiest person still alive"
			if (!checkIfAchievementsUnlocked("fullyLuckUpgraded")) {
				fullyLuckUpgraded = true;
				Assets.prefs.putBoolean("fullyLuckUpgraded", fullyLuckUpgraded);
				achievementUnlockedName = "Luckiest person still alive";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.fullyLuckUpgradedIcon);
			}
			break;
		case 24: // "Medical Degree Achieved"
			if (!checkIfAchievementsUnlocked("fullyUpgradedHealthKit")) {
				fullyUpgradedHealthKit = true;
				Assets.prefs.putBoolean("fullyUpgradedHealthKit", fullyUpgradedHealthKit);
				achievementUnlockedName = "Medical Degree Achieved";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.fullyUpgradedHealthKitIcon);
			}
			break;
		case 25: // "MacGyver would be proud"
			if (!checkIfAchievementsUnlocked("foundAllTheTraps")) {
				foundAllTheTraps = true;
				Assets.prefs.putBoolean("foundAllTheTraps", foundAllTheTraps);
				achievementUnlockedName = "MacGyver would be proud";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.foundAllTheTrapsIcon);
			}
			break;
		case 26: // "Bow Master"
			if (!checkIfAchievementsUnlocked("bowMaster")) {
				bowMaster = true;
				Assets.prefs.putBoolean("bowMaster", bowMaster);
				achievementUnlockedName = "Bow Master";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.bowMasterIcon);
			}
			break;
		case 27: // "Rifle Master"
			if (!checkIfAchievementsUnlocked("rifleMaster")) {
				rifleMaster = true;
				Assets.prefs.putBoolean("rifleMaster", rifleMaster);
				achievementUnlockedName = "Rifle Master";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.rifleMasterIcon);
			}
			break;
		case 28: // "Machine Gun Master"
			if (!checkIfAchievementsUnlocked("machineGunMaster")) {
				machineGunMaster = true;
				Assets.prefs.putBoolean("machineGunMaster", machineGunMaster);
				achievementUnlockedName = "Machine Gun Master";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.machineGunMasterIcon);
			}
			break;
		case 29: // "Uzi Master"
			if (!checkIfAchievementsUnlocked("uziMaster")) {
				uziMaster = true;
				Assets.prefs.putBoolean("uziMaster", uziMaster);
				achievementUnlockedName = "Uzi Master";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.uziMasterIcon);
			}
			break;
		case 30: // "Shotgun Master"
			if (!checkIfAchievementsUnlocked("shotgunMaster")) {
				shotgunMaster = true;
				Assets.prefs.putBoolean("shotgunMaster", shotgunMaster);
				achievementUnlockedName = "Shotgun Master";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.shotgunMasterIcon);
			}
			break;
		case 31: // "Bazooka Master"
			if (!checkIfAchievementsUnlocked("bazookaMaster")) {
				bazookaMaster = true;
				Assets.prefs.putBoolean("bazookaMaster", bazookaMaster);
				achievementUnlockedName = "Bazooka Master";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.bazookaMasterIcon);
			}
			break;
		case 32: // "Bug Abuser"
			if (!checkIfAchievementsUnlocked("bugAbuser")) {
				bugAbuser = true;
				Assets.prefs.putBoolean("bugAbuser", bugAbuser);
				achievementUnlockedName = "Bug Abuser";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.bugAbuserIcon);
			}
			break;
		case 33: // "Point Collector"
			// Ids 33 to 35 use three distinct keys, so each point threshold unlocks independently.
			// This method does not look at any point total; the caller decides when each id is
			// passed.
			if (!checkIfAchievementsUnlocked("pointCollector10000")) {
				pointCollector10000 = true;
				Assets.prefs.putBoolean("pointCollector10000", pointCollector10000);
				achievementUnlockedName = "Point Collector";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.pointCollector10000Icon);
			}
			break;
		case 34: // "Point Collector 2"
			if (!checkIfAchievementsUnlocked("pointCollector100000")) {
				pointCollector100000 = true;
				Assets.prefs.putBoolean("pointCollector100000", pointCollector100000);
				achievementUnlockedName = "Point Collector 2";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.pointCollector100000Icon);
			}
			break;
		case 35: // "Millionaire"
			if (!checkIfAchievementsUnlocked("pointCollector1000000")) {
				pointCollector1000000 = true;
				Assets.prefs.putBoolean("pointCollector1000000", pointCollector1000000);
				achievementUnlockedName = "Millionaire";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.pointCollector1000000Icon);
			}
			break;
		case 36: // "Revolver Master!"
			// Weapon mastery achievements are spread over ids 26 to 31, 36 and 44 to 47. Each id
			// has its own key, so unlocking one weapon's mastery never marks another's.
			if (!checkIfAchievementsUnlocked("revolverMaster")) {
				revolverMaster = true;
				Assets.prefs.putBoolean("revolverMaster", revolverMaster);
				achievementUnlockedName = "Revolver Master!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.revolverMasterIcon);
			}
			break;
		case 37: // "Casino Completed!"
			if (!checkIfAchievementsUnlocked("casinoMapCompleted")) {
				casinoMapCompleted = true;
				Assets.prefs.putBoolean("casinoMapCompleted", casinoMapCompleted);
				achievementUnlockedName = "Casino Completed!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.casinoMapCompletedIcon);
			}
			break;
		case 38: // "I'm sorry, my friend..."
			if (!checkIfAchievementsUnlocked("imSorryMyFriend")) {
				imSorryMyFriend = true;
				Assets.prefs.putBoolean("imSorryMyFriend", imSorryMyFriend);
				achievementUnlockedName = "I'm sorry, my friend...";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.imSorryMyFriendIcon);
			}
			break;
		case 39: // "Reached Player Level 75!"
			if (!checkIfAchievementsUnlocked("reachedPlayerLevel75")) {
				reachedPlayerLevel75 = true;
				Assets.prefs.putBoolean("reachedPlayerLevel75", reachedPlayerLevel75);
				achievementUnlockedName = "Reached Player Level 75!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.reachedPlayerLevel75Icon);
			}
			break;
		case 40:// No life status achieved!
			// From here the case comments carry the display text without quotes. The key
			// reachedPlayerLevel100 still follows the level-based naming of ids 18 to 20 and 39.
			if (!checkIfAchievementsUnlocked("reachedPlayerLevel100")) {
				reachedPlayerLevel100 = true;
				Assets.prefs.putBoolean("reachedPlayerLevel100", reachedPlayerLevel100);
				achievementUnlockedName = "No life status achieved!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.reachedPlayerLevel100Icon);
			}
			break;
		case 41:// Too easy for me!
			if (!checkIfAchievementsUnlocked("tooEasyForMe")) {
				tooEasyForMe = true;
				Assets.prefs.putBoolean("tooEasyForMe", tooEasyForMe);
				achievementUnlockedName = "Too easy for me!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.tooEasyForMeIcon);
			}
			break;
		case 42:// Still too easy for me!
			if (!checkIfAchievementsUnlocked("stillTooEasyForMe")) {
				stillTooEasyForMe = true;
				Assets.prefs.putBoolean("stillTooEasyForMe", stillTooEasyForMe);
				achievementUnlockedName = "Still too easy for me!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.stillTooEasyForMeIcon);
			}
			break;
		case 43:// I'm kinda a game developer now!
			if (!checkIfAchievementsUnlocked("imKindaAGameDevNow")) {
				imKindaAGameDevNow = true;
				Assets.prefs.putBoolean("imKindaAGameDevNow", imKindaAGameDevNow);
				achievementUnlockedName = "I'm kinda a game developer now!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.imKindaAGameDevNowIcon);
			}
			break;
		case 44:// Burst Gun Master!
			if (!checkIfAchievementsUnlocked("burstGunMaster")) {
				burstGunMaster = true;
				Assets.prefs.putBoolean("burstGunMaster", burstGunMaster);
				achievementUnlockedName = "Burst Gun Master!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.burstGunMasterIcon);
			}
			break;
		case 45: // 50. Cal Master!
			// The key cal50Master and the display text "50. Cal Master!" differ in form. Only the
			// key is used to decide whether the achievement is already unlocked.
			if (!checkIfAchievementsUnlocked("cal50Master")) {
				cal50Master = true;
				Assets.prefs.putBoolean("cal50Master", cal50Master);
				achievementUnlockedName = "50. Cal Master!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.cal50MasterIcon);
			}
			break;
		case 46://Light Machine Gun Master!
			if (!checkIfAchievementsUnlocked("lightMachineGunMaster")) {
				lightMachineGunMaster = true;
				Assets.prefs.putBoolean("lightMachineGunMaster", lightMachineGunMaster);
				achievementUnlockedName = "Light Machine Gun Master!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.lightMachineGunMasterIcon);
			}
			break;
		case 47://Sawed Off Master!
			// This is the last case. The switch has no default branch, so an id below 1 or above
			// 47 passes through without any write or notification.
			if (!checkIfAchievementsUnlocked("sawedOffMaster")) {
				sawedOffMaster = true;
				Assets.prefs.putBoolean("sawedOffMaster", sawedOffMaster);
				achievementUnlockedName = "Sawed Off Master!";
				gameScreen.doAchievementUnlock(achievementUnlockedName, Assets.sawedOffMasterIcon);
			}
			break;
		}
		// Runs on every call, including ids that matched no case and achievements that were
		// already unlocked. Each call therefore costs one flush of the store, even when nothing
		// changed.
		Assets.prefs.flush();
	}
}
