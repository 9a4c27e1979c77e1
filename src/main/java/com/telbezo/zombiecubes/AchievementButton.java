/*
 * Shows one achievement as a 64 by 64 icon on the statistics screen and lets a touch select it.
 * The constructor adds the button to the screen's total count and calls setInfo. setInfo maps the
 * numeric id to a title, a description, an icon and an unlocked flag read from stored preferences,
 * and adds to the screen's unlocked count when that flag is set. Each frame, tickAndRender draws
 * the icon, faded when locked, and rebuilds its hit rectangle from the current position. While the
 * first pointer is down on the icon, it passes this button to the screen as the active one. The
 * screen's totals and its active button are state shared by every button, and this class writes to
 * them.
 */
package com.telbezo.zombiecubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.telbezo.zombiecubes.screens.StatisticsScreen;

/**
 * Holds the display data for one achievement id, together with the position and rectangle used to
 * draw its icon and hit-test touches on it.
 */
public class AchievementButton {
	
	ZombieCubes zombieCubes;
	private StatisticsScreen statisticsScreen;
	
	/**
	 * Bottom-left corner of the icon in camera world units; y already includes the 48-unit shift
	 * added in the constructor.
	 */
	private float x, y;
	private TextureRegion achievementTexture;
	
	/**
	 * Hit area; tickAndRender overwrites it every frame from x and y with a fixed size of 64 by
	 * 64.
	 */
	private Rectangle achievementButtonRect = new Rectangle();
	/**
	 * Changed only through setActiveAchievementButton; a touch picked up in tickAndRender tells
	 * the screen but does not change this flag.
	 */
	private boolean activeAchievementButton;
	/**
	 * Stays false until setInfo reads the stored value, and stays false for any id that matches no
	 * case.
	 */
	private boolean unlocked = false;
	private int id;
	
	/**
	 * One vector reused on every frame for the unprojected touch position, so a touch does not
	 * allocate a new vector.
	 */
	private Vector3 touchPoint;
	
	private String achievementName, descriptionName;
		
	/**
	 * The x and y arguments are in the same world units the camera uses, and id chooses which
	 * achievement this button shows in setInfo.
	 */
	public AchievementButton(ZombieCubes zombieCubes, StatisticsScreen statisticsScreen, int x, int y, int id) {
		this.zombieCubes = zombieCubes;
		this.statisticsScreen = statisticsScreen;
		this.x = x;
		// The icon is drawn 48 units above the y passed in; for example, y = 100 gives a drawing
		// position of 148.
		this.y = y + 48;
		this.id = id;
		// This first rectangle uses the unshifted y; it holds only until the first tickAndRender
		// call, which resets it to the drawn position.
		achievementButtonRect.set(x,y, 64, 64);
		
		touchPoint = new Vector3();
		
		// Every button built counts once toward the screen's total, whatever its id, so the total
		// equals the number of buttons constructed.
		statisticsScreen.setTotalAchievements(statisticsScreen.getTotalAchievements() + 1);
		
		// Must come after id is assigned, because the switch in setInfo reads it.
		setInfo();
	}
	
	/**
	 * Ids 1 to 47 each get fixed text, an icon from Assets and a stored boolean under their own
	 * preference key. An id outside that range matches no case, so the name, description and
	 * texture stay unset and unlocked stays false. Each call that finds the achievement unlocked
	 * adds one to the screen's unlocked total, so calling it again on the same button counts that
	 * button a second time.
	 */
	public void setInfo() {
		switch(id) {
			case 1:
				achievementName = "Only The Beginning";
				descriptionName = "Played your very first game of Zombie Cubes!";
				achievementTexture = Assets.onlyTheBeginningIcon;
				// getBoolean returns the false default when nothing is stored under the key, so a
				// key that was never written reads as locked.
				unlocked = Assets.prefs.getBoolean("onlyTheBeginning", false);
				break;
			case 2:
				achievementName = "Down you go!";
				descriptionName = "Killed 100 Zombie Cubes!";
				achievementTexture = Assets.killed100ZCIcon;
				unlocked = Assets.prefs.getBoolean("killed100ZC", false);
				break;
			case 3:
				achievementName = "Why do you even try?";
				descriptionName = "Killed 1000 Zombie Cubes!";
				achievementTexture = Assets.killed1000ZCIcon;
				unlocked = Assets.prefs.getBoolean("killed1000ZC", false);
				break; 
			case 4:
				achievementName = "Zombie Cube Destroyer";
				descriptionName = "Killed 10 000 Zombie Cubes!";
				achievementTexture = Assets.killed10000ZCIcon;
				unlocked = Assets.prefs.getBoolean("killed10000ZC", false);
				break;
			case 5:
				achievementName = "Okay, now it's just ridicilous...";
				descriptionName = "Killed 100 000 Zombie Cubes!";
				achievementTexture = Assets.killed100000ZCIcon;
				unlocked = Assets.prefs.getBoolean("killed100000ZC", false);
				break;
			case 6:
				achievementName = "Warmed up";
				descriptionName = "Played 50 games of Zombie Cubes!";
				achievementTexture = Assets.warmUpIcon;
				unlocked = Assets.prefs.getBoolean("warmUp", false);
				break;
			case 7:
				achievementName = "House Map Completed";
				descriptionName = "Completed the House Map";
				achievementTexture = Assets.houseMapCompletedIcon;
				unlocked = Assets.prefs.getBoolean("houseMapCompleted", false);
				break;
			case 8:
				achievementName = "Lab Map Completed";
				descriptionName = "Completed the Lab Map";
				achievementTexture = Assets.labMapCompletedIcon;
				unlocked = Assets.prefs.getBoolean("labMapCompleted", false);
				break;
			case 9:
				achievementName = "Plane Map Completed";
				descriptionName = "Completed the Plane Map";
				achievementTexture = Assets.planeMapCompletedIcon;
				unlocked = Assets.prefs.getBoolean("planeMapCompleted", false);
				break;
			case 10:
				achievementName = "Level 10 Reached";
				descriptionName = "Reached Round 10";
				achievementTexture = Assets.reachedLevel10Icon;
				unlocked = Assets.prefs.getBoolean("reachedLevel10", false);
				break;
			case 11:
				achievementName = "Level 25 Reached";
				descriptionName = "Reached Round 25";
				achievementTexture = Assets.reachedLevel25Icon;
				unlocked = Assets.prefs.getBoolean("reachedLevel25", false);
				break;
			case 12:
				achievementName = "Halfway there";
				descriptionName = "Reached Round 50";
				achievementTexture = Assets.reachedLevel50Icon;
				unlocked = Assets.prefs.getBoolean("reachedLevel50", false);
				break;
			case 13:
				achievementName = "Didn't think this was possible...";
				descriptionName = "Reached Round 100";
				achievementTexture = Assets.reachedLevel100Icon;
				unlocked = Assets.prefs.getBoolean("reachedLevel100", false);
				break;
			case 14:
				achievementName = "Cubelock Holmes";
				descriptionName = "Solved the Sign Puzzle";
				achievementTexture = Assets.cubelockHolmesIcon;
				unlocked = Assets.prefs.getBoolean("cubelockHolmes", false);
				break;
			case 15:
				achievementName = "Binary Expert 110110";
				descriptionName = "Solved the Binary Puzzle";
				achievementTexture = Assets.binaryExpertIcon;
				unlocked = Assets.prefs.getBoolean("binaryExpert", false);
				break;
			case 16:
				achievementName = "Never again...";
				descriptionName = "Did the poorly made clone game";
				achievementTexture = Assets.neverAgainIcon;
				unlocked = Assets.prefs.getBoolean("neverAgain", false);
				break;
			case 17:
				achievementName = "Consolation Prize";
				descriptionName = "Killed yourself with your own explosive barrel. Nice!";
				achievementTexture = Assets.consolationPrizeIcon;
				unlocked = Assets.prefs.getBoolean("consolationPrize", false);
				break;
			case 18:
				achievementName = "Reached Player Level 10";
				descriptionName = "Title, basically...";
				achievementTexture = Assets.reachedPlayerLevel10Icon;
				unlocked = Assets.prefs.getBoolean("reachedPlayerLevel10", false);
				break;
			case 19:
				achievementName = "OVER 9000...eh, 24";
				descriptionName = "Reached Player Level 25";
				achievementTexture = Assets.reachedPlayerLevel25Icon;
				unlocked = Assets.prefs.getBoolean("reachedPlayerLevel25", false);
				break;
			case 20:
				achievementName =  "Reached Max Player Level";
				descriptionName = "Reached Player Level 50";
				achievementTexture = Assets.reachedPlayerLevel50Icon;
				unlocked = Assets.prefs.getBoolean("reachedPlayerLevel50", false);
				break;
			case 21:
				achievementName = "Pew pew!";
				descriptionName = "Found the Secret in Lab";
				achievementTexture = Assets.foundLabSecretIcon;
				unlocked = Assets.prefs.getBoolean("foundLabSecret", false);
				break;
			case 22:
				achievementName = "This is gonna hurt";
				descriptionName = "Fully upgraded a weapon";
				achievementTexture = Assets.fullyWeaponUpgradeIcon;
				unlocked = Assets.prefs.getBoolean("fullyWeaponUpgrade", false);
				break;
			case 23:
				achievementName = "Luckiest person still alive";
				descriptionName = "Used all power-ups atleast once";
				achievementTexture = Assets.fullyLuckUpgradedIcon;
				unlocked = Assets.prefs.getBoolean("fullyLuckUpgraded", false);
				break;
			case 24:
				achievementName = "Medical Degree Achieved";
				descriptionName = "Fully healed yourself!";
				achievementTexture = Assets.fullyUpgradedHealthKitIcon;
				unlocked = Assets.prefs.getBoolean("fullyUpgradedHealthKit", false);
				break;
			case 25:
				achievementName =  "MacGyver would be proud";
				descriptionName = "Discovered all the traps";
				achievementTexture = Assets.foundAllTheTrapsIcon;
				unlocked = Assets.prefs.getBoolean("foundAllTheTraps", false);
				break;
			case 26:
				achievementName =  "Bow Master";
				descriptionName = "Bought the bow 250 times";
				achievementTexture = Assets.bowMasterIcon;
				unlocked = Assets.prefs.getBoolean("bowMaster", false);
				break;
			case 27:
				achievementName =  "Rifle Master";
				descriptionName = "Bought the rifle 250 times";
				achievementTexture = Assets.rifleMasterIcon;
				unlocked = Assets.prefs.getBoolean("rifleMaster", false);
				break;
			case 28:
				achievementName =  "Machine Gun Master";
				descriptionName = "Bought the Machine Gun 250 times";
				achievementTexture = Assets.machineGunMasterIcon;
				unlocked = Assets.prefs.getBoolean("machineGunMaster", false);
				break;
			case 29:
				achievementName =  "Uzi Master";
				descriptionName = "Bought the Uzi 250 times";
				achievementTexture = Assets.uziMasterIcon;
				unlocked = Assets.prefs.getBoolean("uziMaster", false);
				break;
			case 30:
				achievementName =  "Shotgun Master";
				descriptionName = "Bought the Shotgun 250 times";
				achievementTexture = Assets.shotgunMasterIcon;
				unlocked = Assets.prefs.getBoolean("shotgunMaster", false);
				break;
			case 31:
				achievementName =  "Bazooka Master";
				descriptionName = "Bought the Bazooka 250 times";
				achievementTexture = Assets.bazookaMasterIcon;
				unlocked = Assets.prefs.getBoolean("bazookaMaster", false);
				break;
			case 32:
				achievementName =  "Bug Abuser";
				descriptionName = "Make a Red Zombie Cube blow up a cracked wall";
				achievementTexture = Assets.bugAbuserIcon;
				unlocked = Assets.prefs.getBoolean("bugAbuser", false);
				break;
			case 33:
				achievementName =  "Point Collector";
				descriptionName = "Collected 10 000 points in total";
				achievementTexture = Assets.pointCollector10000Icon;
				unlocked = Assets.prefs.getBoolean("pointCollector10000", false);
				break;
			case 34:
				achievementName =  "Point Collector 2";
				descriptionName = "Collected 100 000 points in total";
				achievementTexture = Assets.pointCollector100000Icon;
				unlocked = Assets.prefs.getBoolean("pointCollector100000", false);
				break;
			case 35:
				achievementName = "Millionaire";
				descriptionName = "Collected 1 000 000 Points in total";
				achievementTexture = Assets.pointCollector1000000Icon;
				unlocked = Assets.prefs.getBoolean("pointCollector1000000", false);
				break;
			case 36:
				achievementName = "Revolver Master";
				descriptionName = "Bought the revolver 250 times. Quick Draw Champion!";
				achievementTexture = Assets.revolverMasterIcon;
				unlocked = Assets.prefs.getBoolean("revolverMaster", false);
				break;
			case 37:
				achievementName = "Casino Completed!";
				descriptionName = "You completed the Casino Map!";
				achievementTexture = Assets.casinoMapCompletedIcon;
				unlocked = Assets.prefs.getBoolean("casinoMapCompleted", false);
				break;
			case 38:
				achievementName = "I'm sorry, my friend...";
				descriptionName = "You had to put down your own friend.";
				achievementTexture = Assets.imSorryMyFriendIcon;
				unlocked = Assets.prefs.getBoolean("imSorryMyFriend", false);
				break;
			case 39:
				achievementName = "Reached Player Level 75!";
				descriptionName = "Getting close to 100 now!";
				achievementTexture = Assets.reachedPlayerLevel75Icon;
				unlocked = Assets.prefs.getBoolean("reachedPlayerLevel75", false);
				break;
			case 40:
				achievementName = "Reached Player Level 100!";
				descriptionName = "Level 100! Great! Now go get some fresh air. ;)";
				achievementTexture = Assets.reachedPlayerLevel100Icon;
				unlocked = Assets.prefs.getBoolean("reachedPlayerLevel100", false);
				break;
			case 41:
				achievementName = "Completed 20 rounds on easy!";
				descriptionName = "Maybe time to notch up the difficulty?";
				achievementTexture = Assets.tooEasyForMeIcon;
				unlocked = Assets.prefs.getBoolean("tooEasyForMe", false);
				break;
			case 42:
				achievementName = "Completed 20 rounds on hard!";
				descriptionName = "Maybe time to create a own custom setting?";
				achievementTexture = Assets.stillTooEasyForMeIcon;
				unlocked = Assets.prefs.getBoolean("stillTooEasyForMe", false);
				break;
			case 43:
				achievementName = "I'm kinda a game developer now!";
				descriptionName = "Created your own custom setting!";
				achievementTexture = Assets.imKindaAGameDevNowIcon;
				unlocked = Assets.prefs.getBoolean("imKindaAGameDevNow", false);
				break;
			case 44:
				achievementName = "Burst Gun Master";
				descriptionName = "Bought the Burst Gun 250 times. Good aim yet?";
				achievementTexture = Assets.burstGunMasterIcon;
				unlocked = Assets.prefs.getBoolean("burstGunMaster", false);
				break;
			case 45:
				achievementName = "50. Cal Master";
				descriptionName = "Bought the 50. Cal 250 times!";
				achievementTexture = Assets.cal50MasterIcon;
				unlocked = Assets.prefs.getBoolean("cal50Master", false);
				break;
			case 46:
				achievementName = "Light Machine Gun Master";
				descriptionName = "Bought the Light Machine Gun 250 times!";
				achievementTexture = Assets.lightMachineGunMasterIcon;
				unlocked = Assets.prefs.getBoolean("lightMachineGunMaster", false);
				break;
			case 47:
				achievementName = "Sawed Off Master";
				descriptionName = "Bought the Sawed Off 250 times!";
				achievementTexture = Assets.sawedOffMasterIcon;
				unlocked = Assets.prefs.getBoolean("sawedOffMaster", false);
				break;
		}
		
		// Runs once per call, after the switch, so the unlocked total grows by at most one for
		// each call.
		if(unlocked) {
			statisticsScreen.setTotalUnlockedAchievements(statisticsScreen.getTotalUnlockedAchievements() + 1);
		}
		
	}
	
	/**
	 * Draws the icon and handles touch selection for one frame. It must be called between the
	 * batch's begin and end. The camera must be the one whose projection the screen renders with,
	 * or the unprojected touch will not line up with the drawn icon.
	 */
	public void tickAndRender(SpriteBatch batch, Camera camera) {
		if(!unlocked) {
			Color c = batch.getColor();
			// Keeps the batch's current red, green and blue tint and lowers only alpha to 0.3, so
			// a locked icon appears at 30% opacity.
			batch.setColor(c.r, c.g, c.b, 0.3f);
				// Draws the region at 64 by 64 world units with its origin at the corner, a scale
				// of 1 and no rotation, whatever the region's own pixel size.
				batch.draw(achievementTexture, x, y, 0, 0, 64, 64, 1, 1, 0);
			// Alpha goes back to 1 rather than to its earlier value, so later draws in this batch
			// are fully opaque.
			batch.setColor(c.r, c.g, c.b, 1);
		} else {
			batch.draw(achievementTexture, x, y, 0, 0, 64, 64, 1, 1, 0);
		}
		
		// Rebuilt every frame so that any change made through setX or setY also moves the hit
		// area.
		achievementButtonRect.set(x,y,64,64);
		
		// isTouched(0) checks only the first pointer and stays true on every frame the pointer is
		// held, so the screen is told again on each of those frames, not once per tap.
		if(Gdx.input.isTouched(0)) {
			// Converts screen coordinates, which have y growing downward, into the camera's world
			// coordinates, so the touch can be compared with the rectangle in the units used for
			// drawing.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if(pointInRectangle(achievementButtonRect, touchPoint.x, touchPoint.y)) {
				// Hands this button to the screen directly; the local activeAchievementButton flag
				// is left as it was.
				statisticsScreen.setActiveAchievementButton(this);
			}
		}
		
	}
	
	/**
	 * The test includes the edges. For a rectangle at x = 100 with a width of 64, touches at x =
	 * 100 and x = 164 both count as inside, and x = 164.1 does not. The same rule applies to y.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y)
	{
	    return r.x <= x && r.x + r.width >= x &&
	           r.y <= y && r.y + r.height >= y;
	}

	public float getX() {
		return x;
	}

	/**
	 * The hit rectangle follows the new position on the next tickAndRender call, which rebuilds it
	 * from x and y.
	 */
	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Sets the drawing position directly; unlike the constructor, no 48-unit shift is added here.
	 */
	public void setY(float y) {
		this.y = y;
	}

	public String getAchievementName() {
		return achievementName;
	}

	public void setAchievementName(String achievementName) {
		this.achievementName = achievementName;
	}

	public String getDescriptionName() {
		return descriptionName;
	}

	public void setDescriptionName(String descriptionName) {
		this.descriptionName = descriptionName;
	}

	public TextureRegion getAchievementTexture() {
		return achievementTexture;
	}

	public void setAchievementTexture(TextureRegion achievementTexture) {
		this.achievementTexture = achievementTexture;
	}

	public Rectangle getAchievementButtonRect() {
		return achievementButtonRect;
	}

	/**
	 * Whatever rectangle is set here has its bounds overwritten on the next tickAndRender call.
	 */
	public void setAchievementButtonRect(Rectangle achievementButtonRect) {
		this.achievementButtonRect = achievementButtonRect;
	}

	public boolean isActiveAchievementButton() {
		return activeAchievementButton;
	}

	/**
	 * Stores the flag on this button and, when it is true, also registers this button with the
	 * screen as the active one.
	 */
	public void setActiveAchievementButton(boolean activeAchievementButton) {
		this.activeAchievementButton = activeAchievementButton;
		
		// Only activation is passed on to the screen; passing false clears the local flag and
		// leaves the screen's active button unchanged.
		if(activeAchievementButton) {
			statisticsScreen.setActiveAchievementButton(this);
		}
	}

}
