/*
 * Runs a weapon crate the player buys from by touching it or pressing the action button while
 * standing in its range box. setInfo, called once from the constructor, maps the weapon name to
 * its prices and icon placement. A "Random" crate instead draws a name from the game's weapon
 * list. tick routes each purchase to buyWeapon or buyAmmo. Both spend points, apply the weapon
 * through the game's weapon object, count the purchase for achievements and stamp justBoughtTimer.
 * For justBoughtDelay timer units after that stamp, the render methods show an opened lid with the
 * icon rising. During the same window, the price text is hidden and further purchases are refused.
 */
package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.Random;

public class WeaponCrate{
	private GameScreen gameScreen;
	
	private float x;
	private float y;
	
	/**
	 * Purchase cooldown and lid-open time, in the units of gameScreen.getTimer().
	 */
	private float justBoughtDelay = 3;
		 
	private String weaponInside = "Pistol";
					    	
	private TextureRegion weaponIcon = Assets.pistol;
	private TextureRegion randomBoxWeaponIcon = Assets.pistol;
	
	private float weaponIconScale = 1;
	
	private Rectangle weaponCrateRect = new Rectangle();
	private boolean inRange;
	
	private float floatingTextAddY;
	private int pointCost;
	private int ammoCost;
	
	private float xTextureAdjust;
	private float yTextureAdjust;
	
	private float xRandomTextureAdjust;
	
	private boolean renderWeaponCrateText;
		
	/**
	 * Starts at -10 so that timer - justBoughtTimer already exceeds the delay of 3 before any
	 * purchase, as long as the timer is above -7.
	 */
	private float justBoughtTimer = -10;
	private float iconY;
	
	private Rectangle weaponCreateRectRange = new Rectangle();
	
	private boolean randomBox;
	private boolean sameWeapon;
	private boolean justBought;
	
	private boolean pointCheckFailed;
	private float pointCheckFailedTimer;

	private GlyphLayout glyphLayout = new GlyphLayout();
	
	private Vector3 touchPoint;
	private Vector3 touchPoint2;
	private Vector3 touchPoint3;
	
	public WeaponCrate(GameScreen gameScreen, float x, float y, String weaponInside) {
		this.gameScreen = gameScreen;
		
		this.x = x;
		this.y = y;
		
		this.weaponInside = weaponInside;
		
		weaponCrateRect.set(x, y, 64, 32);
		// The range box reaches 32 below the crate and 72 high, so it covers from y - 32 to y +
		// 40. Moving the crate later with setX or setY does not move either box.
		weaponCreateRectRange.set(x, y - 32, 64, 72);

		setInfo();
	}
	
	/**
	 * Names that match no branch keep both costs at 0 and the pistol icon. Branches that set no
	 * xTextureAdjust rely on its default of 0, which holds only because this runs once.
	 */
	public void setInfo() {	
		if(weaponInside.equals("Pistol")) {
			pointCost = 500;
			ammoCost = 250;
			yTextureAdjust = -6;
			weaponIconScale = 1;
		} else if(weaponInside.equals("Rifle")) {
			weaponIcon = Assets.rifle;
			pointCost = 1000;
			ammoCost = 500;
			xTextureAdjust = -16;
			yTextureAdjust = -8;
			weaponIconScale = 0.75f;
		} else if(weaponInside.equals("Machine Gun")) {
			weaponIcon = Assets.machineGun;
			pointCost = 1500;
			ammoCost = 750;
			xTextureAdjust = -16;
			yTextureAdjust = -12;
			weaponIconScale = 0.75f;
		} else if(weaponInside.equals("Uzi")) {
			weaponIcon = Assets.uzi;
			pointCost = 750;
			ammoCost = 300;
			weaponIconScale = 0.9f;
			yTextureAdjust = -8;
		} else if(weaponInside.equals("Shotgun")) {
			weaponIcon = Assets.shotgun;
			pointCost = 1650;
			ammoCost = 800;
			xTextureAdjust = -16;
			yTextureAdjust = -10;
			weaponIconScale = 0.75f;			
		} else if(weaponInside.equals("Bazooka")) {
			weaponIcon = Assets.bazookaIcon;
			pointCost = 1250;
			ammoCost = 600;
			xTextureAdjust = -16;
			yTextureAdjust = -16;
			weaponIconScale = 0.65f;				
		} else if(weaponInside.equals("Revolver")) {
			weaponIcon = Assets.revolver;
			pointCost = 1400;
			ammoCost = 700;
			xTextureAdjust = 0;
			yTextureAdjust = -4;
			weaponIconScale = 0.75f;			
		} else if(weaponInside.equals("Burst Gun")) {
			weaponIcon = Assets.burstGun;
			pointCost = 1500;
			ammoCost = 750;
			xTextureAdjust = -16;
			yTextureAdjust = -12;
			weaponIconScale = 0.6f;			
		} else if(weaponInside.equals("50. Cal")) {
			weaponIcon = Assets.cal50;
			pointCost = 1500;
			ammoCost = 750;
			xTextureAdjust = -12;
			yTextureAdjust = -14;
			weaponIconScale = 0.5f;
		} else if(weaponInside.equals("Bow")) {
			weaponIcon = Assets.bowIcon;
			pointCost = 1200;
			ammoCost = 600;
			yTextureAdjust = -6;
			weaponIconScale = 0.5f;
		} else if(weaponInside.equals("Laser Gun")) {
			weaponIcon = Assets.laserGun;
			pointCost = 3000;
			ammoCost = 1500;
			xTextureAdjust = -16;
			yTextureAdjust = -9;
			weaponIconScale = 0.75f;				
		} else if(weaponInside.equals("Light Machine Gun")) {
			weaponIcon = Assets.lightMachineGun;
			pointCost = 1750;
			ammoCost = 800;
			xTextureAdjust = -16;
			yTextureAdjust = -9;
			weaponIconScale = 0.75f;	
		} else if(weaponInside.equals("Sawed Off")) {
			weaponIcon = Assets.sawedOff;
			pointCost = 1500;
			ammoCost = 750;
			xTextureAdjust = -16;
			yTextureAdjust = -9;
			weaponIconScale = 0.75f;	
		} else if(weaponInside.equals("Random")) {
			// The crate keeps showing the question mark. ammoCost stays 0, but randomBox sends
			// every purchase to buyWeapon, so it is never charged.
			weaponIcon = Assets.questionMark;
			pointCost = 1250;
			randomBox = true;
			setRandomWeapon();
			yTextureAdjust = -6;
			weaponIconScale = 0.75f;
		}
	}
	
	public void setRandomWeapon() {
		Random random = new Random();
		
		// Picks a uniform index over the weapon list. An empty list makes Random.nextInt throw
		// IllegalArgumentException.
		weaponInside = gameScreen.getWeapon().getWeaponList().get(random.nextInt(gameScreen.getWeapon().getWeaponList().size()));			
		
	}

	public void tick(Camera camera) {
		if(gameScreen.overlapTester(weaponCreateRectRange, gameScreen.getPlayer().getRectPlayer())) {
			inRange = true;
			renderWeaponCrateText = true;

			gameScreen.getHud().addPointingAnimation(x + 20, y + 15);	
			gameScreen.getHud().startRenderActionButtonInfo(true, weaponIcon, x, y);

			// Touch and action button are checked separately. If both fire in one tick, a
			// successful first purchase sets justBoughtTimer to the current timer, so the second
			// check sees 0 > 3 and fails, and no second charge follows.
			if(gameScreen.checkIfStillPlayingAndTouched(camera, weaponCreateRectRange) && gameScreen.getTimer() - justBoughtTimer > justBoughtDelay) {			
				// A random box always sells a weapon. A fixed crate sells ammo only when the
				// player already holds that same weapon.
				if(randomBox || !weaponInside.equals(gameScreen.getPlayer().getWeaponName())) {
					buyWeapon();
				} else {
					buyAmmo();
				}
			}				
			if(gameScreen.isActionButtonTouched() && gameScreen.getTimer() - justBoughtTimer > justBoughtDelay) {		
				if(randomBox || !weaponInside.equals(gameScreen.getPlayer().getWeaponName())) {
					buyWeapon();
				} else {
					buyAmmo();
				}
			}									
		} else {
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			
			inRange = false;
			renderWeaponCrateText = false;
			// Resetting the float makes the price text fade in again from the bottom on the next
			// approach.
			floatingTextAddY = 0;
			
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
		}
	}
	
	public void buyAmmo() {
		if(gameScreen.checkIfEnoughPoints(ammoCost)) {
			gameScreen.removePoints(ammoCost);

			// Re-applies the weapon the player already holds through the same three calls
			// buyWeapon uses.
			gameScreen.getWeapon().setWeaponString(weaponInside);
			gameScreen.getWeapon().setWeapon(weaponInside);
			gameScreen.getWeapon().setWeaponIcons();			
			// Ammo purchases also go to setStats, so they count toward the bought totals too.
			setStats(weaponInside);
			
			justBoughtTimer = gameScreen.getTimer();
			iconY = 0;
			
			if(gameScreen.soundEnabled()) Assets.buySound.play(Assets.buyVolume);			
		} else {
			if(gameScreen.soundEnabled()) Assets.buzz.play(Assets.buzzVolume);	
			pointCheckFailed = true;
			// The stamp lets renderWeaponCrateText tint the price red for about one timer unit.
			pointCheckFailedTimer = gameScreen.getTimer();
		}
	}
	
	public void buyWeapon() {
		if(gameScreen.checkIfEnoughPoints(pointCost)) {
			gameScreen.removePoints(pointCost);
						
			gameScreen.getWeapon().setWeaponUpgraded(false);
				
			if(randomBox) {
				// The random box re-rolls on every purchase, so the weapon handed out is
				// independent of the one drawn in setInfo.
				setRandomWeapon();
			}
			
			// A player holding one weapon gets a second slot and switches before setWeapon runs,
			// so the bought weapon is applied after the switch.
			if(gameScreen.getWeapon().getWeapons() == 1) {
				gameScreen.getWeapon().setWeapons(2);
				gameScreen.getWeapon().switchWeapon();
			}
			
			gameScreen.getWeapon().setWeaponString(weaponInside);
			gameScreen.getWeapon().setWeapon(weaponInside);
			gameScreen.getWeapon().setWeaponIcons();							
			setStats(weaponInside);
			
			if(randomBox) {
				randomBoxWeaponIcon = gameScreen.getWeapon().getCurrentWeaponIcon();
							
				// A 64-wide icon is shifted left 16, matching the -16 that setInfo gives wide
				// icons on fixed crates.
				if(randomBoxWeaponIcon.getRegionWidth() == 64) {
					xRandomTextureAdjust = -16;
				} else {
					xRandomTextureAdjust = 0;
				}
			}
				
			// This stamp opens the lid, blocks new purchases and hides the price until
			// justBoughtDelay has passed.
			justBoughtTimer = gameScreen.getTimer();
			// Restarts the icon's rise in renderWeaponCrateTop from the lid.
			iconY = 0;
			
			if(gameScreen.soundEnabled()) Assets.buySound.play(Assets.buyVolume);				
		} else {
			if(gameScreen.soundEnabled()) Assets.buzz.play(Assets.buzzVolume);	
			pointCheckFailed = true;
			pointCheckFailedTimer = gameScreen.getTimer();
		}
	}

	public void setStats(String weaponString) {
		// Pistol and names with no branch here, such as "Laser Gun", add to no total. Because the
		// check is >= 250, the matching achievement is unlocked again on every purchase after the
		// 250th.
		if(!weaponString.equals("Pistol")) {
			if(weaponString.equals("Rifle")) {
				gameScreen.getStatisticsInfo().setRifleBought(gameScreen.getStatisticsInfo().getRifleBought() + 1);
				if(gameScreen.getStatisticsInfo().getRifleBought() >= 250) gameScreen.getAchievements().unlockAchievement(27);
			} else if(weaponString.equals("Machine Gun")) {
				gameScreen.getStatisticsInfo().setMachineGunBought(gameScreen.getStatisticsInfo().getMachineGunBought() + 1);
				if(gameScreen.getStatisticsInfo().getMachineGunBought() >= 250) gameScreen.getAchievements().unlockAchievement(28);
			} else if(weaponString.equals("Uzi")) {
				gameScreen.getStatisticsInfo().setUziBought(gameScreen.getStatisticsInfo().getUziBought() + 1);
				if(gameScreen.getStatisticsInfo().getUziBought() >= 250) gameScreen.getAchievements().unlockAchievement(29);
			} else if(weaponString.equals("Shotgun")) {
				gameScreen.getStatisticsInfo().setShotgunBought(gameScreen.getStatisticsInfo().getShotgunBought() + 1);
				if(gameScreen.getStatisticsInfo().getShotgunBought() >= 250) gameScreen.getAchievements().unlockAchievement(30);
			} else if(weaponString.equals("Bazooka")) {
				gameScreen.getStatisticsInfo().setBazookaBought(gameScreen.getStatisticsInfo().getBazookaBought() + 1);
				if(gameScreen.getStatisticsInfo().getBazookaBought() >= 250) gameScreen.getAchievements().unlockAchievement(31);
			} else if(weaponString.equals("Revolver")) {
				gameScreen.getStatisticsInfo().setRevolverBought(gameScreen.getStatisticsInfo().getRevolverBought() + 1);
				if(gameScreen.getStatisticsInfo().getRevolverBought() >= 250) gameScreen.getAchievements().unlockAchievement(36);
			} else if(weaponString.equals("Burst Gun")) {
				gameScreen.getStatisticsInfo().setBurstGunBought(gameScreen.getStatisticsInfo().getBurstGunBought() + 1);
				if(gameScreen.getStatisticsInfo().getBurstGunBought() >= 250) gameScreen.getAchievements().unlockAchievement(44);
			} else if(weaponString.equals("50. Cal")) {
				gameScreen.getStatisticsInfo().setCal50Bought(gameScreen.getStatisticsInfo().getCal50Bought() + 1);
				if(gameScreen.getStatisticsInfo().getCal50Bought() >= 250) gameScreen.getAchievements().unlockAchievement(45);
			} else if(weaponString.equals("Bow")) {
				gameScreen.getStatisticsInfo().setBowBought(gameScreen.getStatisticsInfo().getBowBought() + 1);
				if(gameScreen.getStatisticsInfo().getBowBought() >= 250) gameScreen.getAchievements().unlockAchievement(26);
			} else if(weaponString.equals("Light Machine Gun")) {
				gameScreen.getStatisticsInfo().setLightMachineGunBought(gameScreen.getStatisticsInfo().getLightMachineGunBought() + 1);
				if(gameScreen.getStatisticsInfo().getLightMachineGunBought() >= 250) gameScreen.getAchievements().unlockAchievement(46);
			} else if(weaponString.equals("Sawed Off")) {
				gameScreen.getStatisticsInfo().setSawedOffBought(gameScreen.getStatisticsInfo().getSawedOffBought() + 1);
				if(gameScreen.getStatisticsInfo().getSawedOffBought() >= 250) gameScreen.getAchievements().unlockAchievement(47);
			}
		}
	}	
	
	public void renderWeaponCrateText(SpriteBatch batch) {
		// The text shows only in range and outside the purchase window.
		if(renderWeaponCrateText && gameScreen.getTimer() - justBoughtTimer > justBoughtDelay) {
			
			if(floatingTextAddY <= 24) { 
				// The float rises 100 per second, and alpha is float / 25. For example, at 60
				// frames per second each frame adds about 1.67, so it passes 24 after about 15
				// frames, a quarter second, and the text is fully opaque.
				floatingTextAddY += 100 * Gdx.graphics.getDeltaTime();
				Assets.whiteUpgradeName.setColor(1, 1, 1, floatingTextAddY / 25);
			} else {
				if(!pointCheckFailed) {
					Assets.whiteUpgradeName.setColor(1, 1, 1, 1);
				} else if(pointCheckFailed) {
					// Red lasts until more than 1 timer unit has passed since the failed purchase.
					if(gameScreen.getTimer() - pointCheckFailedTimer > 1) pointCheckFailed = false;
					
					Assets.whiteUpgradeName.setColor(1, 0, 0, 1);
				}
			}
			
			if(gameScreen.getTimer() - justBoughtTimer < justBoughtDelay) {
				Assets.whiteUpgradeName.setColor(1, 1, 0, 1);
			}
			
			// The font object is shared through Assets, so its scale and colour are set for this
			// draw and put back to 0.75 and white afterwards.
			Assets.whiteUpgradeName.getData().setScale(0.5f);
			if(randomBox || !weaponInside.equals(gameScreen.getPlayer().getWeaponName())) {
				// The price shown follows the same rule tick uses to pick buyWeapon or buyAmmo.
				// Subtracting half its width from x + 32 centres it over the 64-wide crate.
				glyphLayout.setText(Assets.whiteUpgradeName, pointCost + " points");
				Assets.whiteUpgradeName.draw(batch, pointCost + " points", x + 32 - glyphLayout.width / 2, y + 32 + floatingTextAddY);		
			} else {
				glyphLayout.setText(Assets.whiteUpgradeName, ammoCost + " points");
				Assets.whiteUpgradeName.draw(batch, ammoCost + " points", x + 32 - glyphLayout.width / 2, y + 32 + floatingTextAddY);		
			}
			Assets.whiteUpgradeName.getData().setScale(0.75f);
			Assets.whiteUpgradeName.setColor(Color.WHITE);
		}
	}
	
	public void render(SpriteBatch batch) {
		batch.draw(Assets.weaponCrate, x, y, 64, 32);
		// The icon is offset by the per-weapon adjusts plus the screen's correction for the icon's
		// scale, and drawn scaled from its lower-left corner.
		batch.draw(weaponIcon, x + 16 + xTextureAdjust + gameScreen.returnTextureScaleAdjustment(weaponIcon, weaponIconScale), y + 3 + yTextureAdjust + gameScreen.returnTextureScaleAdjustment(weaponIcon, weaponIconScale), 0, 0, weaponIcon.getRegionWidth(), weaponIcon.getRegionHeight(), weaponIconScale, weaponIconScale, 0);				
	}
	
	public void renderWeaponCrateTop(SpriteBatch batch){
		// During the purchase window the opened lid is drawn 25 up, and the icon climbs out of it.
		if(gameScreen.getTimer() - justBoughtTimer < justBoughtDelay) {
			batch.draw(Assets.weaponCrateTopOpened, x, y + 25, 64, 13);
			// The climb counts calls, not time: 0.5 per call reaches 15 after 30 calls, whatever
			// the frame rate.
			if(iconY < 15) iconY += 0.5f;
			
			if(randomBox) {
				// A random box shows the icon of the weapon just given, with its own x adjust but
				// the crate's y adjust and scale.
				batch.draw(randomBoxWeaponIcon, x + 16 + xRandomTextureAdjust + gameScreen.returnTextureScaleAdjustment(randomBoxWeaponIcon, weaponIconScale), y + iconY + 25 + yTextureAdjust + gameScreen.returnTextureScaleAdjustment(randomBoxWeaponIcon, weaponIconScale), 0, 0, randomBoxWeaponIcon.getRegionWidth(), randomBoxWeaponIcon.getRegionHeight(), weaponIconScale, weaponIconScale, 0);	
			} else {
				batch.draw(weaponIcon, x + 16 + xTextureAdjust + gameScreen.returnTextureScaleAdjustment(weaponIcon, weaponIconScale), y + iconY + 25 + yTextureAdjust + gameScreen.returnTextureScaleAdjustment(weaponIcon, weaponIconScale), 0, 0, weaponIcon.getRegionWidth(), weaponIcon.getRegionHeight(), weaponIconScale, weaponIconScale, 0);	
			}	
			
			// Clears the pointer while the lid is open.
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
		} else {
			// The closed lid sits at y + 32, on top of the 32-high crate body.
			batch.draw(Assets.weaponCrateTop, x, y + 32);
		}
	}		

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public String getWeaponInside() {
		return weaponInside;
	}

	public void setWeaponInside(String weaponInside) {
		this.weaponInside = weaponInside;
	}

	public Rectangle getWeaponCreateRectRange() {
		return weaponCreateRectRange;
	}

	public void setWeaponCreateRectRange(Rectangle weaponCreateRectRange) {
		// Replacing the range box changes where tick detects the player and where touches count as
		// purchases.
		this.weaponCreateRectRange = weaponCreateRectRange;
	}



}
