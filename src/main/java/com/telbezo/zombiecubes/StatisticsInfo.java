/*
 * Keeps lifetime game statistics, per-weapon purchase counts and a five-slot high-score table, all
 * backed by the libGDX Preferences object in Assets.prefs. The constructor reads the totals and
 * weapon counts, copies the counts into boughtList in a fixed order, then loads the high-score
 * slots for the map, mode and difficulty taken from the GameScreen. Setters and the returned
 * high-score arrays change only memory; storage changes through saveInfo, saveHighScoreData or
 * deleteHighScoreData, each of which flushes. A high-score key is a prefix, a slot index, mapName,
 * the difficulty unless it is "Normal", and "Multiplayer" in multiplayer mode.
 */
package com.telbezo.zombiecubes;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Weapon;

public class StatisticsInfo {

	private GameScreen gameScreen;
	ZombieCubes zombieCubes;
	private World world;
	private Preferences prefs;
	private Weapon weapon;

	// Total
	private int totalZombieCubesKilled;
	private int highestRound;
	private int totalGamesPlayed;
	private int totalAmountDamageDealt;
	private int seconds;
	private int totalPoints;

	// Statistics of Weapons Bought
	private int bowBought;
	private int rifleBought;
	private int machineGunBought;
	private int uziBought;
	private int shotgunBought;
	private int bazookaBought;
	private int revolverBought;
	private int burstGunBought;
	private int cal50Bought;
	private int lightMachineGunBought;
	private int sawedOffBought;

	// Highscore
	private String mapName;
	public int housePlayed, labPlayed;
	/**
	 * Five slots per table; slot i of each of the four arrays is stored under keys that share the
	 * suffix i, so load and save move them together.
	 */
	private final int[] hs_roundArray = new int[] { 0, 0, 0, 0, 0 };
	private final int[] hs_thisRoundTotalKilledZCArray = new int[] { 0, 0, 0,
			0, 0 };
	private final int[] hs_pointsArray = new int[] { 0, 0, 0, 0, 0 };
	private final int[] hs_timeArray = new int[] { 0, 0, 0, 0, 0 };

	private String mostBoughtWeapon;
	private String mostBoughtWeaponName;
	private int highestBoughtCount;
	private int addX;
	private boolean getHighest;

	/**
	 * Filled once in the constructor with eleven counts in a fixed order; setters and
	 * setBoughtWeapon do not update it, so it stays a snapshot of the counts read at construction.
	 */
	private Array<Integer> boughtList = new Array<Integer>();

	public StatisticsInfo(ZombieCubes mainClass, GameScreen gameScreen,
			Weapon weapon, World world) {
		this.zombieCubes = mainClass;
		this.gameScreen = gameScreen;
		this.weapon = weapon;
		this.world = world;
		// mapName becomes part of every high-score key, so it must be set before loadHighScoreData
		// runs at the end of the constructor.
		mapName = gameScreen.getMapName();
		// loadHighScoreData reads through this field rather than Assets.prefs directly, so this
		// assignment must come before that call.
		prefs = Assets.prefs;

		// libGDX getInteger without a default returns 0 for a missing key, so a first run starts
		// every total at 0.
		totalZombieCubesKilled = prefs.getInteger("totalZombieCubesKilled");
		highestRound = prefs.getInteger("highestRound");
		totalGamesPlayed = prefs.getInteger("totalGamesPlayed");
		totalAmountDamageDealt = prefs.getInteger("totalAmountDamageDealt");
		seconds = prefs.getInteger("seconds");
		totalPoints = prefs.getInteger("totalPoints");

		// Statistics of Weapons Bought
		bowBought = prefs.getInteger("bowBought", bowBought);
		// The default passed is the field's own value, which is still 0 here because nothing has
		// assigned these fields yet, so a missing key also reads as 0.
		rifleBought = prefs.getInteger("rifleBought", rifleBought);
		machineGunBought = prefs.getInteger("machineGunBought", machineGunBought);
		uziBought = prefs.getInteger("uziBought", uziBought);
		shotgunBought = prefs.getInteger("shotgunBought", shotgunBought);
		bazookaBought = prefs.getInteger("bazookaBought", bazookaBought);
		revolverBought = prefs.getInteger("revolverBought", revolverBought);
		burstGunBought = prefs.getInteger("burstGunBought", burstGunBought);
		cal50Bought = prefs.getInteger("cal50Bought", cal50Bought);
		lightMachineGunBought = prefs.getInteger("lightMachineGunBought",
				lightMachineGunBought);
		sawedOffBought = prefs.getInteger("sawedOffBought", sawedOffBought);

		// The add order fixes each count's index, and the switch in getMostBoughtWeapon maps those
		// indices to names, so the two must change together.
		boughtList.add(bowBought);
		boughtList.add(rifleBought);
		boughtList.add(machineGunBought);
		boughtList.add(uziBought);
		boughtList.add(shotgunBought);
		boughtList.add(bazookaBought);
		boughtList.add(revolverBought);
		boughtList.add(burstGunBought);
		boughtList.add(cal50Bought);
		// lightMachineGunBought and sawedOffBought are read from prefs above like the others.
		boughtList.add(lightMachineGunBought);
		boughtList.add(sawedOffBought);

		// The string must be exactly "Singleplayer" or "Multiplayer", because loadHighScoreData
		// and saveHighScoreData compare against those literals and do nothing for any other value.
		String mode;
		if (!gameScreen.isMultiplayer()) {
			mode = "Singleplayer";
		} else {
			mode = "Multiplayer";
		}

		// Load Data
		loadHighScoreData(mode, gameScreen.getDifficulty());
	}

	/**
	 * Rereads all eleven purchase counts from Assets.prefs, with 0 for missing keys, replacing any
	 * values set in memory since construction. boughtList keeps the constructor-time values.
	 */
	public void setBoughtWeapon() {
		bowBought = Assets.prefs.getInteger("bowBought", 0);
		rifleBought = Assets.prefs.getInteger("rifleBought", 0);
		machineGunBought = Assets.prefs.getInteger("machineGunBought", 0);
		uziBought = Assets.prefs.getInteger("uziBought", 0);
		shotgunBought = Assets.prefs.getInteger("shotgunBought", 0);
		bazookaBought = Assets.prefs.getInteger("bazookaBought", 0);
		revolverBought = Assets.prefs.getInteger("revolverBought", 0);
		burstGunBought = Assets.prefs.getInteger("burstGunBought", 0);
		cal50Bought = Assets.prefs.getInteger("cal50Bought", 0);
		lightMachineGunBought = Assets.prefs.getInteger("lightMachineGunBought",
				0);
		sawedOffBought = Assets.prefs.getInteger("sawedOffBought", 0);
	}

	/**
	 * The >= means a tie goes to the later index. Indices 9 and 10 have no case, so they raise the
	 * running maximum but keep the previous name. With all counts at 0, the result is "50. Cal".
	 * highestBoughtCount is never reset, so a repeat call only renames when a count reaches the
	 * earlier maximum.
	 */
	public void getMostBoughtWeapon() {
		System.out.println("IS THIS EVEN USED?");
		for (int i = 0; i < boughtList.size; i++) {
			if (boughtList.get(i) >= highestBoughtCount) {
				highestBoughtCount = boughtList.get(i);
				// i is the position in boughtList, so case 0 is the bow count and case 8 the cal50
				// count, following the add order in the constructor.
				switch (i) {
				case 0:
					mostBoughtWeaponName = "Bow";
					break;
				case 1:
					mostBoughtWeaponName = "Rifle";
					break;
				case 2:
					mostBoughtWeaponName = "Machine Gun";
					break;
				case 3:
					mostBoughtWeaponName = "Uzi";
					break;
				case 4:
					mostBoughtWeaponName = "Shotgun";
					break;
				case 5:
					mostBoughtWeaponName = "Bazooka";
					break;
				case 6:
					mostBoughtWeaponName = "Revolver";
					break;
				case 7:
					mostBoughtWeaponName = "Burst Gun";
					break;
				case 8:
					mostBoughtWeaponName = "50. Cal";
					break;
				}
			}
		}
	}

	/**
	 * Writes the six totals and eleven purchase counts, each under the same key the constructor
	 * reads it from; the high-score table and boughtList are not written here.
	 */
	public void saveInfo() {
		// Refreshes the field from Assets.prefs so the writes go to the shared object even if the
		// field was pointed elsewhere.
		prefs = Assets.prefs;

		prefs.putInteger("totalZombieCubesKilled", totalZombieCubesKilled);
		prefs.putInteger("highestRound", highestRound);
		prefs.putInteger("totalGamesPlayed", totalGamesPlayed);
		prefs.putInteger("totalAmountDamageDealt", totalAmountDamageDealt);
		prefs.putInteger("seconds", seconds);
		prefs.putInteger("totalPoints", totalPoints);

		prefs.putInteger("bowBought", bowBought);
		prefs.putInteger("rifleBought", rifleBought);
		prefs.putInteger("machineGunBought", machineGunBought);
		prefs.putInteger("uziBought", uziBought);
		prefs.putInteger("shotgunBought", shotgunBought);
		prefs.putInteger("bazookaBought", bazookaBought);
		prefs.putInteger("revolverBought", revolverBought);
		prefs.putInteger("burstGunBought", burstGunBought);
		prefs.putInteger("cal50Bought", cal50Bought);
		prefs.putInteger("lightMachineGunBought", lightMachineGunBought);
		prefs.putInteger("sawedOffBought", sawedOffBought);

		// libGDX put calls change only the in-memory preferences; flush is what persists them, so
		// values set before a crash without this call are lost.
		prefs.flush();

	}

	/**
	 * Replaces all five slots of the four arrays with stored values, 0 for keys never written.
	 * mode and difficulty must be non-null because equals is called on them. Any mode other than
	 * the two literals leaves the arrays as they were.
	 */
	public void loadHighScoreData(String mode, String difficulty) {
		if (mode.equals("Singleplayer")) {
			if (difficulty.equals("Normal")) {

				// Normal difficulty adds no suffix: slot 2 on map "Lab" reads "hs_roundArray2Lab".
				for (int i = 0; i < 5; i++) {
					hs_roundArray[i] = prefs.getInteger("hs_roundArray" + i
							+ mapName);
					hs_thisRoundTotalKilledZCArray[i] = prefs
							.getInteger("hs_thisRoundTotalKilledZCArray" + i
									+ mapName);
					hs_pointsArray[i] = prefs.getInteger("hs_pointsArray" + i
							+ mapName);
					hs_timeArray[i] = prefs.getInteger("hs_timeArray" + i
							+ mapName);
				}
			} else {
				// Other difficulties append their name: slot 2 on "Lab" at "Hard" reads
				// "hs_roundArray2LabHard".
				for (int i = 0; i < 5; i++) {
					hs_roundArray[i] = prefs.getInteger("hs_roundArray" + i
							+ mapName + difficulty);
					hs_thisRoundTotalKilledZCArray[i] = prefs
							.getInteger("hs_thisRoundTotalKilledZCArray" + i
									+ mapName + difficulty);
					hs_pointsArray[i] = prefs.getInteger("hs_pointsArray" + i
							+ mapName + difficulty);
					hs_timeArray[i] = prefs.getInteger("hs_timeArray" + i
							+ mapName + difficulty);
				}
			}
		} else if (mode.equals("Multiplayer")) {
			// Multiplayer appends "Multiplayer" after the map: slot 2 on "Lab" reads
			// "hs_roundArray2LabMultiplayer".
			if (difficulty.equals("Normal")) {
				for (int i = 0; i < 5; i++) {
					hs_roundArray[i] = prefs.getInteger("hs_roundArray" + i
							+ mapName + "Multiplayer");
					hs_thisRoundTotalKilledZCArray[i] = prefs
							.getInteger("hs_thisRoundTotalKilledZCArray" + i
									+ mapName + "Multiplayer");
					hs_pointsArray[i] = prefs.getInteger("hs_pointsArray" + i
							+ mapName + "Multiplayer");
					hs_timeArray[i] = prefs.getInteger("hs_timeArray" + i
							+ mapName + "Multiplayer");
				}
			} else {
				// Difficulty comes before the mode suffix: slot 2 on "Lab" at "Hard" reads
				// "hs_roundArray2LabHardMultiplayer".
				for (int i = 0; i < 5; i++) {
					hs_roundArray[i] = prefs.getInteger("hs_roundArray" + i
							+ mapName + difficulty + "Multiplayer");
					hs_thisRoundTotalKilledZCArray[i] = prefs
							.getInteger("hs_thisRoundTotalKilledZCArray" + i
									+ mapName + difficulty + "Multiplayer");
					hs_pointsArray[i] = prefs.getInteger("hs_pointsArray" + i
							+ mapName + difficulty + "Multiplayer");
					hs_timeArray[i] = prefs.getInteger("hs_timeArray" + i
							+ mapName + difficulty + "Multiplayer");
				}
			}
		}
	}

	/**
	 * Writes the current array contents under exactly the keys loadHighScoreData reads for the
	 * same mode, difficulty and mapName, so a save followed by a load with equal arguments returns
	 * the same values. Callers edit the arrays through their getters before calling this.
	 */
	public void saveHighScoreData(String mode, String difficulty) {

		if (mode.equals("Singleplayer")) {
			if (difficulty.equals("Normal")) {
				for (int i = 0; i < 5; i++) {
					prefs.putInteger("hs_roundArray" + i + mapName,
							hs_roundArray[i]);
					prefs.putInteger("hs_thisRoundTotalKilledZCArray" + i
							+ mapName, hs_thisRoundTotalKilledZCArray[i]);
					prefs.putInteger("hs_pointsArray" + i + mapName,
							hs_pointsArray[i]);
					prefs.putInteger("hs_timeArray" + i + mapName,
							hs_timeArray[i]);
					// Flushes once per slot, so a save of one table persists five times.
					prefs.flush();
				}
			} else {
				for (int i = 0; i < 5; i++) {
					prefs.putInteger("hs_roundArray" + i + mapName + difficulty,
							hs_roundArray[i]);
					prefs.putInteger("hs_thisRoundTotalKilledZCArray" + i
							+ mapName + difficulty,
							hs_thisRoundTotalKilledZCArray[i]);
					prefs.putInteger(
							"hs_pointsArray" + i + mapName + difficulty,
							hs_pointsArray[i]);
					prefs.putInteger("hs_timeArray" + i + mapName + difficulty,
							hs_timeArray[i]);
					prefs.flush();
				}
			}
		} else if (mode.equals("Multiplayer")) {
			if (difficulty.equals("Normal")) {
				for (int i = 0; i < 5; i++) {
					prefs.putInteger("hs_roundArray" + i + mapName
							+ "Multiplayer", hs_roundArray[i]);
					prefs.putInteger("hs_thisRoundTotalKilledZCArray" + i
							+ mapName + "Multiplayer",
							hs_thisRoundTotalKilledZCArray[i]);
					prefs.putInteger("hs_pointsArray" + i + mapName
							+ "Multiplayer", hs_pointsArray[i]);
					prefs.putInteger("hs_timeArray" + i + mapName
							+ "Multiplayer", hs_timeArray[i]);
					prefs.flush();
				}
			} else {
				for (int i = 0; i < 5; i++) {
					prefs.putInteger("hs_roundArray" + i + mapName + difficulty
							+ "Multiplayer", hs_roundArray[i]);
					prefs.putInteger("hs_thisRoundTotalKilledZCArray" + i
							+ mapName + difficulty + "Multiplayer",
							hs_thisRoundTotalKilledZCArray[i]);
					prefs.putInteger("hs_pointsArray" + i + mapName
							+ difficulty + "Multiplayer", hs_pointsArray[i]);
					prefs.putInteger("hs_timeArray" + i + mapName + difficulty
							+ "Multiplayer", hs_timeArray[i]);
					prefs.flush();
				}
			}
		}
	}

	/**
	 * Zeroes stored high scores for the maps "Lab", "House", "Plane" and "Casino" across both
	 * modes. Per map it clears 5 slots with no difficulty suffix plus 5 for each of four
	 * difficulties, in both modes: 50 slots of four keys, so 200 slots and 800 keys over the four
	 * maps. The in-memory arrays keep their values.
	 */
	public void deleteHighScoreData() {
		// This initial value is overwritten by the inner loops before any use.
		String difficulty = "Normal";
		// The key-building code reads the mapName field, so the loop borrows it and the saved
		// value is put back at the end.
		String currentMapName = mapName;
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				mapName = "Lab";
			}
			if (i == 1) {
				mapName = "House";
			}
			if (i == 2) {
				mapName = "Plane";
			}
			if (i == 3) {
				mapName = "Casino";
			}
			// Singleplayer Normal
			for (int k = 0; k < 5; k++) {
				Assets.prefs.putInteger("hs_roundArray" + k + mapName, 0);
				Assets.prefs.putInteger("hs_thisRoundTotalKilledZCArray" + k
						+ mapName, 0);
				Assets.prefs.putInteger("hs_pointsArray" + k + mapName, 0);
				Assets.prefs.putInteger("hs_timeArray" + k + mapName, 0);
				Assets.prefs.flush();
			}

			// Singleplayer with Difficulties
			for (int j = 0; j < 4; j++) {
				// This loop also writes keys with a "Normal" suffix, such as
				// "hs_roundArray0LabNormal", which load and save never read since they omit the
				// suffix for Normal.
				if (j == 0) {
					difficulty = "Easy";
				} else if (j == 1) {
					difficulty = "Normal";
				} else if (j == 2) {
					difficulty = "Hard";
				} else if (j == 3) {
					difficulty = "Custom";
				}
				// Each slot's four keys are zeroed and flushed before the next slot.
				for (int k = 0; k < 5; k++) {
					Assets.prefs.putInteger("hs_roundArray" + k + mapName
							+ difficulty, 0);
					Assets.prefs.putInteger("hs_thisRoundTotalKilledZCArray" + k
							+ mapName + difficulty, 0);
					Assets.prefs.putInteger(
							"hs_pointsArray" + k + mapName + difficulty, 0);
					Assets.prefs.putInteger("hs_timeArray" + k + mapName
							+ difficulty, 0);
					Assets.prefs.flush();
				}
			}

			// Multiplayer Normal
			for (int k = 0; k < 5; k++) {
				// Multiplayer Normal keys end in the map name and "Multiplayer" with no
				// difficulty, matching what loadHighScoreData reads for that case.
				Assets.prefs.putInteger("hs_roundArray" + k + mapName
						+ "Multiplayer", 0);
				Assets.prefs.putInteger("hs_thisRoundTotalKilledZCArray" + k
						+ mapName + "Multiplayer", 0);
				Assets.prefs
						.putInteger("hs_pointsArray" + k + mapName + "Multiplayer",
								0);
				Assets.prefs.putInteger("hs_timeArray" + k + mapName
						+ "Multiplayer", 0);
				Assets.prefs.flush();
			}

			// Multiplayer with Difficulties
			for (int j = 0; j < 4; j++) {
				if (j == 0) {
					difficulty = "Easy";
				} else if (j == 1) {
					difficulty = "Normal";
				} else if (j == 2) {
					difficulty = "Hard";
				} else if (j == 3) {
					difficulty = "Custom";
				}
				for (int k = 0; k < 5; k++) {
					Assets.prefs.putInteger("hs_roundArray" + k + mapName
							+ difficulty + "Multiplayer", 0);
					Assets.prefs.putInteger("hs_thisRoundTotalKilledZCArray" + k
							+ mapName + difficulty + "Multiplayer", 0);
					Assets.prefs.putInteger("hs_pointsArray" + k + mapName
							+ difficulty + "Multiplayer", 0);
					Assets.prefs
							.putInteger("hs_timeArray" + k + mapName + difficulty
									+ "Multiplayer", 0);
					Assets.prefs.flush();
				}
			}

		}
		// Restores the map name so later load and save calls address the current map again.
		mapName = currentMapName;
	}

	public GameScreen getGameScreen() {
		return gameScreen;
	}

	/**
	 * Replacing the screen does not change mapName, which was copied from the first screen in the
	 * constructor.
	 */
	public void setGameScreen(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	public int getTotalZombieCubesKilled() {
		return totalZombieCubesKilled;
	}

	public void setTotalZombieCubesKilled(int totalZombieCubesKilled) {
		this.totalZombieCubesKilled = totalZombieCubesKilled;
	}

	public int getHighestRound() {
		return highestRound;
	}

	public void setHighestRound(int highestRound) {
		this.highestRound = highestRound;
	}

	public int getTotalGamesPlayed() {
		return totalGamesPlayed;
	}

	public void setTotalGamesPlayed(int totalGamesPlayed) {
		this.totalGamesPlayed = totalGamesPlayed;
	}

	public int getTotalAmountDamageDealt() {
		return totalAmountDamageDealt;
	}

	public void setTotalAmountDamageDealt(int totalAmountDamageDealt) {
		this.totalAmountDamageDealt = totalAmountDamageDealt;
	}

	/**
	 * Read from and written to the "seconds" key; the setter only changes memory until saveInfo
	 * runs.
	 */
	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public int getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(int totalPoints) {
		this.totalPoints = totalPoints;
	}

	/**
	 * Count setters change only the field; saveInfo persists them, while boughtList and
	 * getMostBoughtWeapon keep the constructor-time counts.
	 */
	public int getBazookaBought() {
		return bazookaBought;
	}

	public void setBazookaBought(int bazookaBought) {
		this.bazookaBought = bazookaBought;
	}

	public int getBowBought() {
		return bowBought;
	}

	public void setBowBought(int bowBought) {
		this.bowBought = bowBought;
	}

	public int getRifleBought() {
		return rifleBought;
	}

	public void setRifleBought(int rifleBought) {
		this.rifleBought = rifleBought;
	}

	public int getMachineGunBought() {
		return machineGunBought;
	}

	public void setMachineGunBought(int machineGunBought) {
		this.machineGunBought = machineGunBought;
	}

	public int getUziBought() {
		return uziBought;
	}

	public void setUziBought(int uziBought) {
		this.uziBought = uziBought;
	}

	public int getShotgunBought() {
		return shotgunBought;
	}

	public void setShotgunBought(int shotgunBought) {
		this.shotgunBought = shotgunBought;
	}

	public int getRevolverBought() {
		return revolverBought;
	}

	public void setRevolverBought(int revolverBought) {
		this.revolverBought = revolverBought;
	}

	public String getMapName() {
		return mapName;
	}

	/**
	 * Changes which keys the next loadHighScoreData or saveHighScoreData call uses; the arrays are
	 * not reloaded here.
	 */
	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	/**
	 * housePlayed and labPlayed are public, so these accessors behave the same as direct field
	 * access, and neither value is loaded or saved by this class.
	 */
	public int getHousePlayed() {
		return housePlayed;
	}

	public void setHousePlayed(int housePlayed) {
		this.housePlayed = housePlayed;
	}

	public int getLabPlayed() {
		return labPlayed;
	}

	public void setLabPlayed(int labPlayed) {
		this.labPlayed = labPlayed;
	}

	/**
	 * Returns the internal final array itself, so writes by the caller change the table that
	 * saveHighScoreData persists.
	 */
	public int[] getHs_roundArray() {
		return hs_roundArray;
	}

	public int[] getHs_thisRoundTotalKilledZCArray() {
		return hs_thisRoundTotalKilledZCArray;
	}

	public int[] getHs_pointsArray() {
		return hs_pointsArray;
	}

	public int[] getHs_timeArray() {
		return hs_timeArray;
	}

	/**
	 * Sets mostBoughtWeapon, a field separate from mostBoughtWeaponName, which getMostBoughtWeapon
	 * writes.
	 */
	public void setMostBoughtWeapon(String mostBoughtWeapon) {
		this.mostBoughtWeapon = mostBoughtWeapon;
	}

	public int getBurstGunBought() {
		return burstGunBought;
	}

	public void setBurstGunBought(int burstGunBought) {
		this.burstGunBought = burstGunBought;
	}

	public int getCal50Bought() {
		return cal50Bought;
	}

	public void setCal50Bought(int cal50Bought) {
		this.cal50Bought = cal50Bought;
	}

	public int getLightMachineGunBought() {
		return lightMachineGunBought;
	}

	public void setLightMachineGunBought(int lightMachineGunBought) {
		this.lightMachineGunBought = lightMachineGunBought;
	}

	public int getSawedOffBought() {
		return sawedOffBought;
	}

	public void setSawedOffBought(int sawedOffBought) {
		this.sawedOffBought = sawedOffBought;
	}

}
