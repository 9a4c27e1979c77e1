/*
 * Tracks one daily quest: which of the 33 challenges it is, its text and reward, and whether the
 * player has met it in the current game. The constructor reads the stored completion flag and,
 * when it is given ID 0, draws a random quest and saves it to Assets.prefs. setDailyQuestInfo then
 * fills in the text and reward for that ID. tick is polled against the live GameScreen state, such
 * as kills, map, difficulty, round, time, points and weapon. It updates the progress numbers, and
 * on the first success it saves the completion and reward flags and shows a "Daily Quest
 * Completed!" popup.
 */
package com.telbezo.zombiecubes;

import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.Random;

public class DailyQuest {
	
	ZombieCubes zombieCubes;
	/**
	 * Mirrors the "dailyQuestCompleted" preference. tick sets it together with that preference,
	 * and it also keeps tick from saving or showing the popup a second time.
	 */
	private boolean completed;
	/**
	 * Upper bound of the random draw in the constructor and the highest case handled by
	 * setDailyQuestInfo and tick. Raising it without adding matching cases would allow IDs that
	 * get no text, no reward and no check.
	 */
	private int dailyQuestAmount = 33; // Total daily quest amount
	/**
	 * Quest number from 1 to dailyQuestAmount. A value of 0 passed to the constructor means none
	 * has been assigned yet.
	 */
	private int dailyQuestID;
	private String dailyQuestText;
	private int zombieCubesPointsWorth; // The zombie cubes points you get for completing this Daily Quest
	
	
	/**
	 * Current progress value shown against trackerNumberGoal. tick only updates the pair for
	 * quests 1, 2 and 21 to 29. For every other ID both keep their previous values, which is 0
	 * unless a setter was called.
	 */
	private int trackerNumber; 
	private int trackerNumberGoal; // The number to reach to get quest completed
	
	private GameScreen gameScreen;
	private Random random;
	
	
	

	/**
	 * Builds the quest for the given ID, or draws and saves a new one when the ID is 0. It always
	 * ends by loading the text and reward, so the getters are ready as soon as construction
	 * returns.
	 */
	public DailyQuest(ZombieCubes zombieCubes, GameScreen gameScreen, int dailyQuestID) {
		completed = false;
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.dailyQuestID = dailyQuestID;
		// Reads the completion state from storage, so a quest finished earlier stays finished for
		// this instance. tick then never fires its save or popup again for it.
		completed = Assets.prefs.getBoolean("dailyQuestCompleted", false);

		
		// No quest assigned yet: pick a random one and store it
		if (dailyQuestID == 0) {
			Random randomGenerator = new Random();
			// nextInt(33) returns 0 to 32, so adding 1 gives 1 to 33. It never gives 0, which
			// would mean unassigned.
			this.dailyQuestID = randomGenerator.nextInt(dailyQuestAmount) + 1;
			// Saves the drawn ID together with the "dailyQuestSet" marker and the time it was
			// received, in epoch milliseconds. These are the keys this class writes when a quest
			// is first assigned.
			Assets.prefs.putInteger("dailyQuestID", this.dailyQuestID);
			Assets.prefs.putBoolean("dailyQuestSet", true);
			Assets.prefs.putLong("dailyQuestRecievedDate", System.currentTimeMillis() );	
			// Flushes at once so the new quest survives even if the app stops before the next
			// write.
			Assets.prefs.flush();
			
		}
		// Runs after any random draw, so the text and reward match this.dailyQuestID rather than
		// the 0 that was passed in.
		setDailyQuestInfo();
	}
	
	/**
	 * Maps the current ID to its display text and reward points. An ID outside 1 to 33 matches no
	 * case and leaves both fields unchanged. Call it again after setDailyQuestID, because changing
	 * the ID alone does not refresh the text or the reward.
	 */
	public void setDailyQuestInfo() {
		switch (dailyQuestID) {
			// Kill quests. The reward grows with the count: 300 kills pay 1000 and 500 kills pay
			// 1750.
			case 1: {
				dailyQuestText = "Kill 300 Zombie Cubes";
				zombieCubesPointsWorth = 1000;
			} break;
			
			case 2: {
				dailyQuestText = "Kill 500 Zombie Cubes";
				zombieCubesPointsWorth = 1750;
			} break;
			
			// Map-finish quests, four maps at three difficulties. Easy pays 1000, Normal 1500 and
			// Hard 2000, matching the difficulty checks in tick cases 3 to 14.
			case 3: {
				dailyQuestText = "Finish House on Easy";
				zombieCubesPointsWorth = 1000;
			} break;
			
			case 4: {
				dailyQuestText = "Finish Lab on Easy";
				zombieCubesPointsWorth = 1000;
			} break;
			case 5: {
				dailyQuestText = "Finish Plane on Easy";
				zombieCubesPointsWorth = 1000;
			} break;
			case 6: {
				dailyQuestText = "Finish Casino on Easy";
				zombieCubesPointsWorth = 1000;
			} break;
			
			case 7: {
				dailyQuestText = "Finish House on Normal";
				zombieCubesPointsWorth = 1500;
			} break;
			case 8: {
				dailyQuestText = "Finish Lab on Normal";
				zombieCubesPointsWorth = 1500;
			} break;
			case 9: {
				dailyQuestText = "Finish Plane on Normal";
				zombieCubesPointsWorth = 1500;
			} break;
			case 10: {
				dailyQuestText = "Finish Casino on Normal";
				zombieCubesPointsWorth = 1500;
			} break;	
			
			case 11: {
				dailyQuestText = "Finish House on Hard";
				zombieCubesPointsWorth = 2000;
			} break;

			case 12: {
				dailyQuestText = "Finish Lab on Hard";
				zombieCubesPointsWorth = 2000;
			} break;
			
			case 13: {
				dailyQuestText = "Finish Plane on Hard";
				zombieCubesPointsWorth = 2000;
			} break;	
			
			case 14: {
				dailyQuestText = "Finish Casino on Hard";
				zombieCubesPointsWorth = 2000;
			} break;		
			
			// Round quests. Round 25 pays 1500, 2500 or 5000 by difficulty, and round 10 pays
			// 1000, 1500 or 2000. tick checks each of these for that exact round number.
			case 15: {
				dailyQuestText = "Reach round 25 on Easy";
				zombieCubesPointsWorth = 1500;
			} break;
			
			case 16: {
				dailyQuestText = "Reach round 25 on Normal";
				zombieCubesPointsWorth = 2500;
			} break;
			
			case 17: {
				dailyQuestText = "Reach round 25 on Hard";
				zombieCubesPointsWorth = 5000;
			} break;
			
			case 18: {
				dailyQuestText = "Reach round 10 on Hard";
				zombieCubesPointsWorth = 2000;
			} break;
			
			case 19: {
				dailyQuestText = "Reach round 10 on Normal";
				zombieCubesPointsWorth = 1500;
			} break;
			
			case 20: {
				dailyQuestText = "Reach round 10 on Easy";
				zombieCubesPointsWorth = 1000;
			} break;
					
			// Timed map quests worth 2500 each. In tick they check only the map and the time, not
			// the difficulty.
			case 21: {
				dailyQuestText = "Complete the House map in under 15 minutes";
				zombieCubesPointsWorth = 2500;
			} break;
			
			case 22: {
				dailyQuestText = "Complete the Lab map in under 15 minutes";
				zombieCubesPointsWorth = 2500;
			} break;
			
			case 23: {
				dailyQuestText = "Complete the Plane map in under 15 minutes";
				zombieCubesPointsWorth = 2500;
			} break;
			
			case 24: {
				dailyQuestText = "Complete the Casino map in under 15 minutes";
				zombieCubesPointsWorth = 2500;
			} break;
			
			// Score quests. tick compares them with gameScreen.getPoints() using at least 50000 or
			// at least 100000.
			case 25: {
				dailyQuestText = "Have 50 000 points or more in one game";
				zombieCubesPointsWorth = 2500;
			} break;
			
			case 26: {
				dailyQuestText = "Have 100 000 points or more in one game";
				zombieCubesPointsWorth = 3500;
			} break;
			
			// Survival quests. tick requires the time to be strictly above 600, 900 or 1200 for
			// 10, 15 or 20 minutes.
			case 27: {
				dailyQuestText = "Survive for over 10 minutes";
				zombieCubesPointsWorth = 1000;
			} break;
			
			case 28: {
				dailyQuestText = "Survive for over 15 minutes";
				zombieCubesPointsWorth = 1500;
			} break;
			
			case 29: {
				dailyQuestText = "Survive for over 20 minutes";
				zombieCubesPointsWorth = 2000;
			} break;
			
			// Pistol-only quests, checked in tick through gameScreen.getWeapon().isOnlyPistol() on
			// a completed map, at any difficulty.
			case 30: {
				dailyQuestText = "Complete House with only pistol";
				zombieCubesPointsWorth = 2500;
			} break;
			
			case 31: {
				dailyQuestText = "Complete Lab with only pistol";
				zombieCubesPointsWorth = 2500;
			} break;
			
			case 32: {
				dailyQuestText = "Complete Plane with only pistol";
				zombieCubesPointsWorth = 2500;
			} break;
			
			case 33: {
				dailyQuestText = "Complete Casino with only pistol";
				zombieCubesPointsWorth = 2500;
			} break;
		
		}
	}
	
	/**
	 * Checks the current quest's condition against the live game state and reports success once.
	 * Each call refreshes the progress pair for tracked quests. If the condition holds and the
	 * quest is not yet complete, it sets completed, saves "dailyQuestCompleted" and
	 * "recieveDailyQuestReward", flushes, and calls gameScreen.doAchievementUnlock. The condition
	 * is only looked at when tick runs, so checks on a passing moment, such as an exact round
	 * number, need tick to run while that moment lasts.
	 */
	public void tick() {
		switch (dailyQuestID) {
			case 1: {
				// The progress and the goal are both written before the condition check, so
				// progress shows even while the goal is still out of reach.
				trackerNumber = gameScreen.getSaveInfo().getHs_thisRoundTotalKilledZC();
				trackerNumberGoal = 300;
				// The threshold is inclusive. At 299 kills nothing happens, and the call that
				// first sees 300 completes the quest.
				if (gameScreen.getSaveInfo().getHs_thisRoundTotalKilledZC() >= 300) {
					// Keeps the save and the popup to a single run. The condition stays true on
					// later calls, but completed is already true by then.
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						// Only the reward flag is set here. The points are granted by whatever
						// reads "recieveDailyQuestReward", not by this class.
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
					
						// The same popup text and icon are used for every quest type.
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);					
					}
				}
				
			} break;
			
			case 2: {
				trackerNumber = gameScreen.getSaveInfo().getHs_thisRoundTotalKilledZC();
				trackerNumberGoal = 500;
				if (gameScreen.getSaveInfo().getHs_thisRoundTotalKilledZC() >= 500) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 3: {
				// All three conditions must hold on the same call. Finishing House on Normal does
				// not satisfy this Easy quest.
				if (gameScreen.getMapName().equals("House") && gameScreen.getDifficulty().equals("Easy") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 4: {
				if (gameScreen.getMapName().equals("Lab") && gameScreen.getDifficulty().equals("Easy") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 5: {
				if (gameScreen.getMapName().equals("Plane") && gameScreen.getDifficulty().equals("Easy") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 6: {
				if (gameScreen.getMapName().equals("Casino") && gameScreen.getDifficulty().equals("Easy") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 7: {
				if (gameScreen.getMapName().equals("House") && gameScreen.getDifficulty().equals("Normal") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 8: {
				if (gameScreen.getMapName().equals("Lab") && gameScreen.getDifficulty().equals("Normal") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 9: {
				if (gameScreen.getMapName().equals("Plane") && gameScreen.getDifficulty().equals("Normal") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 10: {
				if (gameScreen.getMapName().equals("Casino") && gameScreen.getDifficulty().equals("Normal") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 11: {
				if (gameScreen.getMapName().equals("House") && gameScreen.getDifficulty().equals("Hard") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 12: {
				if (gameScreen.getMapName().equals("Lab") && gameScreen.getDifficulty().equals("Hard") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 13: {
				if (gameScreen.getMapName().equals("Plane") && gameScreen.getDifficulty().equals("Hard") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 14: {
				if (gameScreen.getMapName().equals("Casino") && gameScreen.getDifficulty().equals("Hard") && gameScreen.getWorld().isMapCompleted()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;
			
			case 15: {
				// Uses == rather than >=, so the quest completes only while the level is exactly
				// 25. Any tick call during round 25 on Easy counts, but one that first runs at
				// round 26 does not.
				if (gameScreen.getDifficulty().equals("Easy") && gameScreen.getLevel().getLevel() == 25) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;			
			case 16: {
				if (gameScreen.getDifficulty().equals("Normal") && gameScreen.getLevel().getLevel() == 25) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 17: {
				if (gameScreen.getDifficulty().equals("Hard") && gameScreen.getLevel().getLevel() == 25) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 18: {
				if (gameScreen.getDifficulty().equals("Hard") && gameScreen.getLevel().getLevel() == 10) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 19: {
				if (gameScreen.getDifficulty().equals("Normal") && gameScreen.getLevel().getLevel() == 10) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 20: {
				if (gameScreen.getDifficulty().equals("Easy") && gameScreen.getLevel().getLevel() == 10) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 21: {
				// Elapsed time serves as both the progress value and the limit. Here completion
				// needs it to stay below the goal, not to reach it.
				trackerNumber = gameScreen.getSaveInfo().getHs_time();
				// 900 is 15 × 60, which matches the text's 15 minutes when the time is counted in
				// seconds.
				trackerNumberGoal = 900;
				// A strict less-than. A finish with the time at exactly 900 does not count, and
				// the map must already be marked completed on this call.
				if (gameScreen.getMapName().equals("House") && gameScreen.getWorld().isMapCompleted() && gameScreen.getSaveInfo().getHs_time() < trackerNumberGoal) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 22: {
				trackerNumber = gameScreen.getSaveInfo().getHs_time();
				trackerNumberGoal = 900;
				if (gameScreen.getMapName().equals("Lab") && gameScreen.getWorld().isMapCompleted() && gameScreen.getSaveInfo().getHs_time() < trackerNumberGoal) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 23: { 
				trackerNumber = gameScreen.getSaveInfo().getHs_time();
				trackerNumberGoal = 900;
				if (gameScreen.getMapName().equals("Plane") && gameScreen.getWorld().isMapCompleted() && gameScreen.getSaveInfo().getHs_time() < trackerNumberGoal) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				} 
			} break;	
			case 24: {
				trackerNumber = gameScreen.getSaveInfo().getHs_time();
				trackerNumberGoal= 900;
				if (gameScreen.getMapName().equals("Casino") && gameScreen.getWorld().isMapCompleted() && gameScreen.getSaveInfo().getHs_time() < trackerNumberGoal) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 25: {
				// The score quests track points directly against 50000. At 49999 nothing happens,
				// and at 50000 the quest completes.
				trackerNumber = gameScreen.getPoints();
				trackerNumberGoal = 50000;
				if (gameScreen.getPoints() >= 50000) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 26: {
				trackerNumber = gameScreen.getPoints();
				trackerNumberGoal = 100000;
				if (gameScreen.getPoints() >= 100000) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}						
				}
			} break;	
			case 27: {
				trackerNumber = gameScreen.getSaveInfo().getHs_time();
				trackerNumberGoal = 600;
				// Strictly greater than the goal, unlike the kill and score quests. At exactly 600
				// the quest is not done, and it completes on the first call that sees 601 or more.
				if (gameScreen.getSaveInfo().getHs_time() > 600) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 28: {
				trackerNumber = gameScreen.getSaveInfo().getHs_time();
				trackerNumberGoal = 900;
				if (gameScreen.getSaveInfo().getHs_time() > 900) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();		
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 29: {
				trackerNumber = gameScreen.getSaveInfo().getHs_time();
				trackerNumberGoal = 1200;
				if (gameScreen.getSaveInfo().getHs_time() > 1200) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}
				}
			} break;	
			case 30: {
				// The map must be completed while isOnlyPistol() is true on the same call.
				// Difficulty is not checked.
				if (gameScreen.getMapName().equals("House") && gameScreen.getWorld().isMapCompleted() && gameScreen.getWeapon().isOnlyPistol()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}						
				}
			} break;	
			case 31: {
				if (gameScreen.getMapName().equals("Lab") && gameScreen.getWorld().isMapCompleted() && gameScreen.getWeapon().isOnlyPistol()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();		
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}						
				}
			} break;	
			case 32: {
				if (gameScreen.getMapName().equals("Plane") && gameScreen.getWorld().isMapCompleted() && gameScreen.getWeapon().isOnlyPistol()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}						
				}
			} break;	
			case 33: {
				if (gameScreen.getMapName().equals("Casino") && gameScreen.getWorld().isMapCompleted() && gameScreen.getWeapon().isOnlyPistol()) {
					if (!completed) {
						completed = true;
						Assets.prefs.putBoolean("dailyQuestCompleted", true);
						Assets.prefs.putBoolean("recieveDailyQuestReward", true);
						Assets.prefs.flush();	
						
						gameScreen.doAchievementUnlock("Daily Quest Completed!", Assets.foundLabSecretIcon);	
					}						
				}
			} break;	

		}
	}

	/**
	 * Returns the current upper bound of quest IDs, 33 unless changed.
	 */
	public int getDailyQuestAmount() {
		return dailyQuestAmount;
	}

	/**
	 * The constructor has already drawn its ID before this can run on an instance. In this class
	 * the new value only changes what getDailyQuestAmount returns.
	 */
	public void setDailyQuestAmount(int dailyQuestAmount) {
		this.dailyQuestAmount = dailyQuestAmount;
	}

	public int getDailyQuestID() {
		return dailyQuestID;
	}

	/**
	 * Switches which case tick checks from the next call on. The text and reward stay as they were
	 * until setDailyQuestInfo is called.
	 */
	public void setDailyQuestID(int dailyQuestID) {
		this.dailyQuestID = dailyQuestID;
	}

	public String getDailyQuestText() {
		return dailyQuestText;
	}

	/**
	 * Overrides the display text only. The next setDailyQuestInfo call replaces it for any ID from
	 * 1 to 33.
	 */
	public void setDailyQuestText(String dailyQuestText) {
		this.dailyQuestText = dailyQuestText;
	}

	public int getZombieCubesPointsWorth() {
		return zombieCubesPointsWorth;
	}

	/**
	 * Overrides the reward value only. setDailyQuestInfo replaces it for any ID from 1 to 33.
	 */
	public void setZombieCubesPointsWorth(int zombieCubesPointsWorth) {
		this.zombieCubesPointsWorth = zombieCubesPointsWorth;
	}

	public boolean isCompleted() {
		return completed;
	}

	/**
	 * Changes only the in-memory flag and leaves the stored preferences as they were. Setting it
	 * to false lets tick save and show the popup again the next time the condition holds.
	 */
	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public int getTrackerNumber() {
		return trackerNumber;
	}

	/**
	 * For quests 1, 2 and 21 to 29, the next tick call overwrites this value with live game data.
	 */
	public void setTrackerNumber(int trackerNumber) {
		this.trackerNumber = trackerNumber;
	}

	public int getTrackerNumberGoal() {
		return trackerNumberGoal;
	}

	/**
	 * For quests 1, 2 and 21 to 29, the next tick call resets this to the quest's fixed goal.
	 */
	public void setTrackerNumberGoal(int trackerNumberGoal) {
		this.trackerNumberGoal = trackerNumberGoal;
	}
}
