/*
 * Controls the local player's equipped weapon: each frame it reads the weapon touchpad, the
 * gamepad right stick or the mouse, picks an aim vector and an eight-way direction, and fires by
 * building SpawnBullet objects that it hands to the Controller. tick() is the driver and must run
 * every frame. It updates the fire cooldown, bow draw and release, burst follow-up shots, dry-fire
 * clicks, the hand sprite, the muzzle light and reload requests. setWeapon rebuilds every stat
 * from a weapon name, and switchWeapon swaps the active slot with a stored second slot, keeping
 * each slot's ammo. The vectors vec and vec2 are shared by firing, render and renderAimAssist, so
 * the drawn sprite and the aim lines follow the same direction that bullets use. The many level
 * and cost getters and setters only store shop values.
 */
package com.telbezo.zombiecubes.weapon;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Enemy;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.LinkedList;
import java.util.Random;

/**
 * One instance holds two weapon slots. The active slot's stats live in the plain fields, and the
 * inactive slot keeps only its name, icon, upgrade flag and ammo counts in the secondWeapon fields
 * until switchWeapon swaps them.
 */
public class Weapon {
    /**
     * Used for platform checks (isPcVersion, isIosVersion), which decide whether aim comes from
     * the mouse or from touch input.
     */
    ZombieCubes zombieCubes;
    private Player player;
    private Controller controller;
    private GameScreen gameScreen;
    /**
     * Name of the active weapon. Almost every branch in firing, tick and render is chosen by
     * comparing against this string, so it must match the names that setWeapon recognises exactly.
     */
    private String weaponString;
    private World world;
    private Touchpad weaponTouchpad;
    private Camera hudCamera;

    /**
     * Reload button area in HUD camera coordinates, spanning x 600 to 800 and y 400 to 480.
     * Touches are unprojected with hudCamera before they are tested against it.
     */
    private Rectangle reloadBounds;

    /**
     * Filled once by the constructor with the 13 recognised weapon names, in shop order, and
     * exposed through getWeaponList.
     */
    private LinkedList<String> weaponList = new LinkedList<String>();

    private Sound shotSound;
    /**
     * Read once at construction, so later changes to Assets.shootingVolume do not reach an
     * existing Weapon.
     */
    private float shootingVolume = Assets.shootingVolume;
    /**
     * Eight-way facing code: 1 north, 2 north-east, 3 east, 4 south-east, 5 south, 6 south-west, 7
     * west, 8 north-west. This matches both the touchpad branches in tick and the angle sectors in
     * setPCDir.
     */
    private int dir;

    private int priority = 9;

    /**
     * The second slot starts as a Pistol with the pistol icon, so switchWeapon always has a valid
     * weapon to swap to.
     */
    private String secondWeaponString = "Pistol";
    private TextureRegion secondWeaponIcon = Assets.pistol;

    /**
     * Active-slot stats written by setWeapon. Distance is forwarded unchanged to every
     * SpawnBullet, and bulletSpeed scales the normalised aim vector into a velocity.
     */
    private float distance = 0, bulletSpeed = 0, reloadTime = 0, shootingDelayTime = 0;
    /**
     * currentBullets is the magazine, totalBullets the reserve and maxBullets the reserve
     * capacity. setWeapon derives the capacity from magazineLevel; for a Pistol at magazineLevel 2
     * that is 2*50+285 = 385.
     */
    private int magazineSize, currentBullets, maxBullets, totalBullets, passThroughEnemies = 1, magazineLevel = 0, magazineMaxLevel = 5, upgradeMagazineLevelCost = 500;
    private float attackDamage = 0;
    private TextureRegion currentWeapon, currentWeaponIcon;

    /**
     * shooting is recomputed every frame from the input. shootingAllowed is the cooldown gate,
     * cleared on each shot. outOfBullets blocks firing until a reload completes or setWeapon
     * refills the weapon.
     */
    private boolean shooting = false, shootingAllowed = true, drawWeapon = false, outOfBullets = false, reloading = false, releasedReloadButton = false;
    /**
     * Time of the last shot on gameScreen.getTimer()'s clock. It drives the cooldown, the 0.1
     * shot-sprite window, the muzzle light fade and the delay before accuracy starts to recover.
     */
    private float shootTimer;
    /**
     * Time of the last dry-fire click. For the Revolver and Sawed Off it is pushed one time unit
     * into the future to slow the repeat rate.
     */
    private float drySoundTimer;
    /**
     * Start time of the current reload. The bow reuses it as the start of its draw, which works
     * only because setWeapon clears both reloading and bowDrawing.
     */
    private float reloadTimer;
    /**
     * Elapsed reload or draw time, read by the HUD bar and by bowShooting to compute the draw
     * fraction.
     */
    private float reloadBarTimer;

    private int maxWeaponLevel = 6;

    private int upgradePistolLevelCost = 1500;
    private int upgradeRifleLevelCost = 2000;
    private int upgradeMachineGunLevelCost = 3000;
    private int upgradeUziLevelCost = 2500;
    private int upgradeShotgunLevelCost = 3500;
    private int upgradeLaserGunLevelCost = 3000;
    private int upgradeBazookaLevelCost = 2000;
    private int upgradeBowLevelCost = 2500;

    private int upgradeRevolverLevelCost = 1750;
    private int upgradeBurstGunLevelCost = 3250;
    private int upgradeCal50LevelCost = 2400;

    /**
     * Upgrade price of whichever weapon is active, copied from that weapon's own cost field by
     * setWeapon.
     */
    private int upgradeWeaponLevelCost;

    private int reloadLevel = 1, maxReloadLevel = 6, upgradeReloadLevelCost = 500;
    private int powerUpsTimeLevel = 1, powerUpsTimeMaxLevel = 6, powerUpsTimeLevelCost = 500;
    private int speedBoostLevel = 0, speedBoostMaxLevel = 5, speedBoostLevelCost = 500;
    private int healthKitLevel = 0, healthKitMaxLevel = 1, healthKitLevelCost = 1000;

    private int pistolCost = 0, rifleCost = 500, machineGunCost = 1000, uziCost = 750, shotgunCost = 1500, bowCost = 1250, bazookaCost = 1500, revolverCost = 1000, burstGunCost = 1250, cal50GunCost = 1100;
    /**
     * bowDrawing is true while the fire input is held with the Bow. bowDrawingBarX is the draw
     * fraction from 0 to 1, and bowShoot turns it into pierce count, speed and damage.
     */
    private boolean bowDrawing = false;
    private float bowDrawingBarX;
    private String bulletType = "Bullet";

    /**
     * Aim captured on each frame of the draw, because the arrow is fired only after the input is
     * released, when the stick or knob no longer points anywhere.
     */
    private Vector2 weaponTouchpadKnobPercentagesForBow = new Vector2();

    /**
     * Latches false the first time setWeapon receives any name other than "Pistol". Within this
     * class only the setter turns it back on.
     */
    private boolean onlyPistol = true;
    /**
     * Values for the swipe-to-switch animation: how far the current icon has been dragged, its
     * fading alpha, and where the tracking finger started.
     */
    private float currentWeaponTextureAlpha = 1, currentWeaponTextureX, touchingFingerX;
    private float secondWeaponTextureAlpha, secondWeaponTextureX;
    private boolean setTouchingFingerX, usePistolHands;

    /**
     * Pointer index of the finger doing the swipe. It is stored as a float and cast to int when
     * passed to Gdx.input.
     */
    private float touchingFingerID;

    /**
     * Number of owned weapons. setWeapons shows the switch button only when the count is exactly
     * 2.
     */
    private int weapons = 1;
    /**
     * Magazine and reserve of the inactive slot. switchWeapon exchanges them with the active
     * values.
     */
    private int secondWeaponCurrentBullets, secondWeaponTotalBullets;

    /**
     * Read once at construction: each damage skill point adds 0.15 to every weapon's base damage
     * in setWeapon. For example, 4 points give 0.6, which makes the Pistol deal 1.6.
     */
    private float skillPointsDamage = Assets.prefs.getInteger("damageSkillPoints") * .15f;

    /**
     * For weapons that set useWeaponAccuracy, weaponAccuracy is the current spread in degrees. It
     * grows by 10 per shot, is capped at weaponMaxAccuracy (60% of that while standing still), and
     * decays after maxAccuracyTimer has passed since the last shot.
     */
    private boolean useWeaponAccuracy;
    private boolean weaponUpgraded, secondWeaponUpgraded;
    private int secondWeaponMaxBullets;

    private Random random = new Random();
    private float weaponAccuracy, weaponMaxAccuracy, maxAccuracyTimer = 1f;

    /**
     * Burst state: burstGunTick is true while a three-round burst is in progress, shootsFired
     * counts rounds 0 to 3, and burstVec, burstVelocity and burstAttackDamage2 freeze the aim and
     * damage of the burst's first shot.
     */
    private boolean burstGunTick;
    private float burstGunTimer, burstGunShootingTime = 0.05f, burstAttackDamage2;
    private int shootsFired, rotation, bulletsToBeShot, addY, addX;
    private Vector2 burstVec = new Vector2();
    private Vector2 burstVelocity = new Vector2();

    /**
     * Swipe distance in HUD units at which the weapon switch is committed. Alphas are computed
     * against a fixed 100, so changing this also changes the fade.
     */
    private float switchWeaponX = 100;

    /**
     * Scratch vector reused by switchWeaponTick, so no allocation happens per frame.
     */
    private Vector3 touchPointCheck = new Vector3();

    private boolean switchGunTouched;
    boolean justSwitchedWeapon;
    /**
     * Unprojected HUD positions of pointers 0, 1 and 2, so that a reload tap is caught even while
     * other fingers are on the touchpads.
     */
    private Vector3 touchPoint, touchPoint2, touchPoint3;

    /**
     * Muzzle-flash light, lit by tick for 0.1 after each shot and switched off otherwise.
     */
    private PointLight pointLight;
    private RayHandler rayHandler;
    private Enemy enemy;
    /**
     * Copied from the active weapon's own level by setWeapon. The per-weapon level fields below
     * are only stored here and exposed through getters and setters.
     */
    private int currentWeaponLevel;
    private int pistolLevel = 1;
    private int rifleLevel = 1;
    private int machineGunLevel = 1;
    private int uziLevel = 1;
    private int shotgunLevel = 1;
    private int laserGunLevel = 1;
    private int bazookaLevel = 1;
    private int bowLevel = 1;
    private int revolverLevel = 1;
    private int burstGunLevel = 1;
    private int cal50GunLevel = 1;

    /**
     * reloadTouched records that the reload button was hit. reloadPressed confirms the request
     * once there is reserve ammo and room in the magazine.
     */
    private boolean reloadTouched, reloadPressed;

    public Weapon(ZombieCubes zombieCubes, Player player, Controller controller, GameScreen gameScreen, World world, Touchpad weaponTouchpad,
                  Camera hudCamera, String weaponString) {
        this.zombieCubes = zombieCubes;
        this.player = player;
        this.controller = controller;
        this.gameScreen = gameScreen;
        this.weaponString = weaponString;
        this.world = world;
        this.weaponTouchpad = weaponTouchpad;
        this.hudCamera = hudCamera;

        // Fixed reload button rectangle in HUD coordinates. setReloadBounds can replace it.
        reloadBounds = new Rectangle(600,400,200,80);

        addWeaponsToList();

        touchPoint = new Vector3();
        touchPoint2 = new Vector3();
        touchPoint3 = new Vector3();

        // The light must exist before setWeapon runs, because setWeapon deactivates it and resets
        // its distance. Xray mode lets the flash pass through physics bodies instead of being
        // blocked.
        pointLight = new PointLight(gameScreen.getRayHandler(), 32, new Color(0,0,0,1), 200, 1650, 1700);
        pointLight.setXray(true);
        pointLight.setActive(false);

        // Called last because setWeapon needs pointLight, player and gameScreen, which are all
        // assigned above.
        setWeapon(weaponString); //We set the weapon that we want to start with!
    }

    /**
     * Appends without checking, so calling this a second time would list every name twice.
     */
    public void addWeaponsToList() {
        weaponList.add("Pistol");
        weaponList.add("Rifle");
        weaponList.add("Uzi");
        weaponList.add("Machine Gun");
        weaponList.add("Shotgun");
        weaponList.add("Bazooka");
        weaponList.add("Revolver");
        weaponList.add("Burst Gun");
        weaponList.add("50. Cal");
        weaponList.add("Bow");
        weaponList.add("Laser Gun");
        weaponList.add("Light Machine Gun");
        weaponList.add("Sawed Off");
    }

    public void bowShooting() {
        // The first frame of a draw stores its start time. Later frames measure elapsed draw time
        // from it.
        if(!bowDrawing) { bowDrawing = true; reloadTimer = gameScreen.getTimer(); }
        // The draw fraction is elapsed time over the effective reload time. With reloadTime 1.5, a
        // divisor of 1 and 0.75 elapsed, the bar is 0.5. It uses reloadBarTimer from the previous
        // frame, since that value is updated just below.
        if(shootingAllowed) bowDrawingBarX = getReloadBarTimer()/(getReloadTime()/player.getReloadDivident());
        // Elapsed time stops growing once the full draw time is reached, so the bar tops out at
        // about 1.0 however long the input is held.
        if(gameScreen.getTimer() - reloadTimer <= reloadTime/player.getReloadDivident()) {
            reloadBarTimer = gameScreen.getTimer() - reloadTimer;
        }
        // The stick's Y is negated so that pushing up gives a positive Y, matching the touchpad
        // knob.
        if(gameScreen.isUsingController()) weaponTouchpadKnobPercentagesForBow.set(gameScreen.getPadRightAnalogXValue(), -gameScreen.getPadRightAnalogYValue());
        else weaponTouchpadKnobPercentagesForBow.set(weaponTouchpad.getKnobPercentX(), weaponTouchpad.getKnobPercentY());
    }

    public void shootBullet(float X, float Y, float distance, float attackDamage, int passThroughEnemies) {
        // A right-stick deflection beyond 0.2 on either axis takes priority. Otherwise the
        // touchpad knob is used, and setPCVec then replaces it with the mouse direction on PC
        // without a controller.
        if(gameScreen.isUsingController() &&
                (gameScreen.getPadRightAnalogXValue() > .2f || gameScreen.getPadRightAnalogYValue() > .2f
                        || gameScreen.getPadRightAnalogXValue() < -.2f || gameScreen.getPadRightAnalogYValue() < -.2f)) {
            vec.set(gameScreen.getPadRightAnalogXValue(), -gameScreen.getPadRightAnalogYValue());
        } else
        {
            vec.set(weaponTouchpad.getKnobPercentX(), weaponTouchpad.getKnobPercentY());
            setPCVec();
        }

        // Default velocity is the unit aim vector times bulletSpeed. For example, vec (0.6, 0.8)
        // at speed 20 gives (12, 16).
        Vector2 velocity = new Vector2();
        velocity.set(vec).nor().scl(bulletSpeed);

        // Shotgun and Sawed Off fan out one pellet per bulletsToBeShot. Starting at -20 and
        // stepping 5, eight pellets leave at offsets of -20, -15 and so on up to +15 degrees from
        // the aim.
        float shotgunSpread = -20;
        if(weaponString.equals("Shotgun") || weaponString.equals("Sawed Off")) {
            for(int i = 0; i < bulletsToBeShot; i++) {
                // The angle is in degrees and converted to radians by multiplying by PI/180.
                final float x = (float) (Math.cos((vec.angle() + shotgunSpread) * Math.PI / 180) * bulletSpeed);
                final float y = (float) (Math.sin((vec.angle() + shotgunSpread) * Math.PI / 180) * bulletSpeed);
                controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, x, y,
                        distance, attackDamage, passThroughEnemies, bulletType, vec));
                shotgunSpread += 5;
            }
        } else if(weaponString.equals("Bow")) {
            // On touch devices and with a controller, the arrow uses the direction held during the
            // draw. On PC with the mouse, vec keeps the mouse angle set above.
            if(gameScreen.isUsingController() || (!zombieCubes.isPcVersion() && !gameScreen.isUsingController())) vec.set(weaponTouchpadKnobPercentagesForBow.x, weaponTouchpadKnobPercentagesForBow.y);
            velocity.set(vec).nor().scl(bulletSpeed);
            controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, velocity.x, velocity.y,
                    distance, attackDamage, passThroughEnemies, bulletType, vec));
        } else if(weaponString.equals("Burst Gun") || (weaponString.equals("Pistol") && weaponUpgraded)) {
            if(!burstGunTick) {
                burstGunTick = true; burstAttackDamage2 = attackDamage;
                burstVec.set(vec);
                // velocity is a new Vector2 on every call, so sharing its reference here is not
                // overwritten by later shots.
                burstVelocity = velocity;
                burstGunTimer = gameScreen.getTimer();
            }
        }

        else {
            if(useWeaponAccuracy) {
                // With zero spread, every one of bulletsToBeShot bullets flies along the exact
                // aim.
                if(weaponAccuracy <= 0) {
                    final float x = (float) (Math.cos(vec.angle() * Math.PI / 180) * bulletSpeed);
                    final float y = (float) (Math.sin(vec.angle() * Math.PI / 180) * bulletSpeed);
                    for(int i = 0; i < bulletsToBeShot; i++) {
                        controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, x, y,
                                distance, attackDamage, passThroughEnemies, bulletType, vec));
                    }
                } else {
                    for(int i = 0; i < bulletsToBeShot; i++) {
                        if(weaponAccuracy < 0) weaponAccuracy = 0;
                        // Offsets are whole degrees from 0 up to the integer part of the spread. A
                        // spread of 12.7 gives nextInt(13), so 0 to 12. The X and Y components
                        // take independent offsets with a shared sign, so each bullet's speed can
                        // differ slightly from bulletSpeed.
                        int randomAccuracy = random.nextInt((int) weaponAccuracy + 1);
                        int randomAccuracy2 = random.nextInt((int) weaponAccuracy + 1);
                        int randomDir = random.nextInt(2);
                        float x;
                        float y;
                        if(randomDir == 0) {
                            x = (float) (Math.cos((vec.angle() + randomAccuracy) * Math.PI / 180) * bulletSpeed);
                            y = (float) (Math.sin((vec.angle() + randomAccuracy2) * Math.PI / 180) * bulletSpeed);
                        } else {
                            x = (float) (Math.cos((vec.angle() - randomAccuracy) * Math.PI / 180) * bulletSpeed);
                            y = (float) (Math.sin((vec.angle() - randomAccuracy2) * Math.PI / 180) * bulletSpeed);
                        }
                        controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, x, y,
                                distance, attackDamage, passThroughEnemies, bulletType, vec));
                    }
                }
                // The spread grows after the shot, so it affects the next one. Standing still caps
                // it at 60% of the maximum: for the Uzi (max 25) that is 15 standing and 25 while
                // moving.
                weaponAccuracy+=10;
                if(player.getSpeedX() == 0 && player.getSpeedY() == 0) {
                    if(weaponAccuracy > weaponMaxAccuracy*.6f) weaponAccuracy = weaponMaxAccuracy*.6f;
                } else {
                    if(weaponAccuracy > weaponMaxAccuracy) weaponAccuracy = weaponMaxAccuracy;
                }

            } else {
                // Weapons without accuracy fire a single bullet along the plain velocity.
                controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, velocity.x, velocity.y,
                        distance, attackDamage, passThroughEnemies, bulletType, vec));
            }
        }
    }

    public void weaponAccuracyTick() {
        // Recovery starts only when maxAccuracyTimer (1) has passed since the last shot. It then
        // drops by 50 per second of frame time, so a spread of 25 returns to 0 in half a second.
        if(weaponAccuracy > 0 && (gameScreen.getTimer() - shootTimer) > maxAccuracyTimer) {
            weaponAccuracy -= (Gdx.graphics.getDeltaTime() * 50f);
            if(weaponAccuracy < 0) weaponAccuracy = 0;
        }
    }

    public void burstGunTick() {
        // While the burst runs, the frame is held as shooting and new trigger presses are blocked.
        // The spacing between rounds is set to 0.1 each call.
        shooting = true;
        shootingAllowed = false;
        burstGunShootingTime = .1f;
        // The first round needs no magazine deduction or sound here, because tick already removed
        // a bullet and played the shot when shootBullet armed the burst.
        if(shootsFired == 0) {
            shootsFired++;
            shootTimer = gameScreen.getTimer();

            controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, burstVelocity.x, burstVelocity.y,
                    distance, burstAttackDamage2, passThroughEnemies, bulletType, burstVec));
            // An upgraded Burst Gun adds two extra bullets at ±20 degrees with the same damage.
            // They take nothing from the magazine.
            if(weaponUpgraded && weaponString.equals("Burst Gun")) {
                float x = (float) (Math.cos((burstVec.angle() + 20) * Math.PI / 180) * bulletSpeed);
                float y = (float) (Math.sin((burstVec.angle() + 20) * Math.PI / 180) * bulletSpeed);
                controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, x, y,
                        distance, burstAttackDamage2, passThroughEnemies, bulletType, burstVec));
                x = (float) (Math.cos((burstVec.angle() - 20) * Math.PI / 180) * bulletSpeed);
                y = (float) (Math.sin((burstVec.angle() - 20) * Math.PI / 180) * bulletSpeed);
                controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, x, y,
                        distance, burstAttackDamage2, passThroughEnemies, bulletType, burstVec));
            }

        }  else if(shootsFired == 1 && gameScreen.getTimer() - burstGunTimer > burstGunShootingTime) {
            shootsFired++;
            if(currentBullets > 0) {
                controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, burstVelocity.x, burstVelocity.y,
                        distance, burstAttackDamage2, passThroughEnemies, bulletType, burstVec));
                removeBulletFromMagazine(1);
                shootTimer = gameScreen.getTimer();
                if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);
                if(weaponUpgraded && weaponString.equals("Burst Gun")) {
                    float x = (float) (Math.cos((burstVec.angle() + 20) * Math.PI / 180) * bulletSpeed);
                    float y = (float) (Math.sin((burstVec.angle() + 20) * Math.PI / 180) * bulletSpeed);
                    controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, x, y,
                            distance, burstAttackDamage2, passThroughEnemies, bulletType, burstVec));
                    x = (float) (Math.cos((burstVec.angle() - 20) * Math.PI / 180) * bulletSpeed);
                    y = (float) (Math.sin((burstVec.angle() - 20) * Math.PI / 180) * bulletSpeed);
                    controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, x, y,
                            distance, burstAttackDamage2, passThroughEnemies, bulletType, burstVec));
                }
            }
        } else if(shootsFired == 2 && gameScreen.getTimer() - burstGunTimer > burstGunShootingTime*2) {
            shootsFired++;
            if(currentBullets > 0) {
                controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, burstVelocity.x, burstVelocity.y,
                        distance, burstAttackDamage2, passThroughEnemies, bulletType, burstVec));
                removeBulletFromMagazine(1);
                shootTimer = gameScreen.getTimer();
                if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);
                if(weaponUpgraded && weaponString.equals("Burst Gun")) {
                    float x = (float) (Math.cos((burstVec.angle() + 20) * Math.PI / 180) * bulletSpeed);
                    float y = (float) (Math.sin((burstVec.angle() + 20) * Math.PI / 180) * bulletSpeed);
                    controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, x, y,
                            distance, burstAttackDamage2, passThroughEnemies, bulletType, burstVec));
                    x = (float) (Math.cos((burstVec.angle() - 20) * Math.PI / 180) * bulletSpeed);
                    y = (float) (Math.sin((burstVec.angle() - 20) * Math.PI / 180) * bulletSpeed);
                    controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, player, controller, this, world, x, y,
                            distance, burstAttackDamage2, passThroughEnemies, bulletType, burstVec));
                }
            }
            // Clearing this state lets the next trigger press arm a new burst through shootBullet.
            shooting = false;
            burstGunTick = false;
            burstGunTimer = 0f;
            shootsFired = 0;
        }
    }

    /**
     * Recreates a bullet that another player fired, using the speed, distance, damage, pierce,
     * direction and type received over the network instead of this weapon's own stats.
     */
    public void shootBulletMultiplayer(int playerId, float speedX, float speedY, float distance, float sendAttackdamage, int passThroughEnemies, boolean isHost, Vector2 vec, int weaponDir, String bulletType) {
        Player curShootingPlayer = gameScreen.getPlayerById(playerId);
        // The facing is stored on the remote player first, so the SpawnBullet below reads the
        // updated direction from getWeaponDir.
        curShootingPlayer.setWeaponDir(weaponDir);
        controller.addBullet(new SpawnBullet(zombieCubes, gameScreen, curShootingPlayer, controller, this, world, speedX, speedY,
                distance, sendAttackdamage, passThroughEnemies, curShootingPlayer.getWeaponName(), curShootingPlayer.getWeaponDir(), isHost, bulletType, vec));
    }

    /**
     * vec is the firing direction and also sets the weapon sprite's rotation in render. vec2 is
     * the aim-assist direction. setPCVec writes both.
     */
    private Vector2 vec = new Vector2(), vec2 = new Vector2();
    public void tick() {
        if(useWeaponAccuracy) weaponAccuracyTick(); //if this weapon includes weapon accuracy then we will let it run weaponAccuracyTick();
        // This is the fire-rate limiter for automatic weapons. With the Uzi's 0.075 delay, at most
        // about 13 shots per second get through.
        if(!weaponString.equals("Revolver") && !weaponString.equals("Sawed Off")) {
            if(gameScreen.getTimer() - shootTimer > shootingDelayTime && !gameScreen.isDead()) shootingAllowed = true; //The Revolver and Sawed Off get shooting allowed again in revolverCanShoot instead.
        }
        shooting = false; //We stop the shooting here and let it cause if any direction gets touched.
        if(weaponString.equals("Bow")) {
            // Release is detected differently per input: a touch device whose touchpad is not
            // touched, a pad-mode controller whose joysticks are idle, or PC mouse play with the
            // left button up.
            if((!zombieCubes.isPcVersion() && !weaponTouchpad.isTouched()) || (gameScreen.isUsingController() && gameScreen.isPadMode() && !gameScreen.isGamepadJoysticksTouched())
                    || (zombieCubes.isPcVersion() && !gameScreen.isUsingController() && !Gdx.input.isButtonPressed(Input.Buttons.LEFT))) {
                if(bowDrawing) {
                    bowDrawing = false;
                    shootTimer = gameScreen.getTimer();
                    // Each release spends the arrow, then refills from the reserve. With 1 loaded
                    // and 70 in reserve, this leaves 1 loaded and 69 in reserve. With an empty
                    // reserve the magazine stays at 0 and the weapon is marked empty.
                    currentBullets--;
                    if(totalBullets >= 1) {
                        totalBullets--;
                        currentBullets = 1;
                    }
                    if(currentBullets <= 0) outOfBullets = true;
                    if(bowDrawingBarX == 0) bowDrawingBarX = .1f; //this will make us shoot with 10% power instead! so if the user just touches the screen shortly it will still shoot!
                    bowShoot();
                    gameScreen.playSound(Assets.bowShoot);
                    // Resetting the bar makes the next draw start from zero.
                    reloadBarTimer = 0;
                    passThroughEnemies = 1; //we set passthrough enemies to 1 after the first shot!
                }
            }
        }

        // Diagonals are tested before single axes, and each block runs only while shooting is
        // still false, so at most one direction fires per frame. A knob at (0.5, 0.5) fires
        // north-east, not north. On PC, a held left mouse button is accepted only in this first
        // block.
        if(!shooting && !reloading && ((weaponTouchpad.getKnobPercentY() > .3f && weaponTouchpad.getKnobPercentX() > .3f)
                || (gameScreen.getPadRightAnalogYValue() < -.3f && gameScreen.getPadRightAnalogXValue() > .3f)
                || (zombieCubes.isPcVersion() && !gameScreen.isDead() && Gdx.input.isButtonPressed(Input.Buttons.LEFT)))) {
            // On PC with the mouse, dir is not set here. setPCDir derives it from the mouse angle
            // later in this frame.
            if(!zombieCubes.isPcVersion() || (gameScreen.isUsingController())) dir = 2;
            if(shootingAllowed && !outOfBullets) {
                // With the Bow, holding the input only advances the draw. The arrow is fired on
                // release, in the block above.
                if(weaponString == "Bow") {
                    bowShooting();
                } else {
                    shootBullet(bulletSpeed, bulletSpeed, distance, attackDamage, passThroughEnemies);
                }
                if(weaponString != "Bow") {
                    if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);
                    shootTimer = gameScreen.getTimer();

                    // One shell is spent for all pellets of a spread shot. Other weapons spend
                    // bulletsToBeShot, which is 2 for the upgraded Light Machine Gun.
                    if(weaponString.equals("Shotgun") || weaponString.equals("Sawed Off"))	removeBulletFromMagazine(1);
                    else removeBulletFromMagazine(bulletsToBeShot);
                }
                // Starts the cooldown. For the Revolver and Sawed Off it ends only when
                // revolverCanShoot sees every input released.
                shootingAllowed = false;
            }
            // This is set even when the cooldown or an empty magazine blocks the shot, so later
            // steps still draw the weapon and can play the dry-fire click.
            shooting = true;
        }
        // North-west: knob up-left, or stick up-left, where a negative stick Y means up.
        if(!shooting && !reloading && ((weaponTouchpad.getKnobPercentY() > .3f && weaponTouchpad.getKnobPercentX() < -.3f) || (gameScreen.getPadRightAnalogYValue() < -.3f && gameScreen.getPadRightAnalogXValue() < -.3f))) {
            if(!zombieCubes.isPcVersion() || gameScreen.isUsingController()) dir = 8;
            if(shootingAllowed && !outOfBullets) {
                if(weaponString == "Bow") {
                    bowShooting();
                } else {
                    shootBullet(-bulletSpeed, bulletSpeed, distance, attackDamage, passThroughEnemies);
                }
                if(weaponString != "Bow") {
                    if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);

                    if(weaponString.equals("Shotgun") || weaponString.equals("Sawed Off"))	removeBulletFromMagazine(1);
                    else removeBulletFromMagazine(bulletsToBeShot);

                    shootTimer = gameScreen.getTimer();

                }
                shootingAllowed = false;
            }
            shooting = true;
        }
        // South-east: knob down-right, or stick down-right.
        if(!shooting && !reloading && ((weaponTouchpad.getKnobPercentY() < -.3f && weaponTouchpad.getKnobPercentX() > .3f) || (gameScreen.getPadRightAnalogYValue() > .3f && gameScreen.getPadRightAnalogXValue() > .3f))) {
            if(!zombieCubes.isPcVersion() || gameScreen.isUsingController()) dir = 4;
            if(shootingAllowed && !outOfBullets) {
                if(weaponString == "Bow") {
                    bowShooting();
                } else {
                    shootBullet(bulletSpeed, -bulletSpeed, distance, attackDamage, passThroughEnemies);
                }
                if(weaponString != "Bow") {
                    if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);

                    if(weaponString.equals("Shotgun") || weaponString.equals("Sawed Off"))	removeBulletFromMagazine(1);
                    else removeBulletFromMagazine(bulletsToBeShot);

                    shootTimer = gameScreen.getTimer();

                }
                shootingAllowed = false;
            }
            shooting = true;
        }
        // South-west: knob down-left, or stick down-left.
        if(!shooting && !reloading&& ((weaponTouchpad.getKnobPercentY() < -.3f && weaponTouchpad.getKnobPercentX() < -.3f) || (gameScreen.getPadRightAnalogYValue() > .3f && gameScreen.getPadRightAnalogXValue() < -.3f))) {
            if(!zombieCubes.isPcVersion() || gameScreen.isUsingController()) dir = 6;
            if(shootingAllowed && !outOfBullets) {
                if(weaponString == "Bow") {
                    bowShooting();
                } else {
                    shootBullet(-bulletSpeed, -bulletSpeed, -distance, attackDamage, passThroughEnemies);
                }
                if(weaponString != "Bow") {
                    if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);

                    if(weaponString.equals("Shotgun") || weaponString.equals("Sawed Off"))	removeBulletFromMagazine(1);
                    else removeBulletFromMagazine(bulletsToBeShot);

                    shootTimer = gameScreen.getTimer();

                }
                shootingAllowed = false;
            }
            shooting = true;
        }
        // North: the knob's Y, or the negated stick Y, beyond 0.3. Reached only when no diagonal
        // matched.
        if((!shooting && !reloading) && (weaponTouchpad.getKnobPercentY() > .3f || -gameScreen.getPadRightAnalogYValue() > .3f)) {
            if(!zombieCubes.isPcVersion() || gameScreen.isUsingController()) dir = 1;
            if(shootingAllowed && !outOfBullets) {
                if(weaponString == "Bow") {
                    bowShooting();
                } else {
                    shootBullet(0, bulletSpeed, distance, attackDamage, passThroughEnemies);
                }
                if(weaponString != "Bow") {
                    if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);

                    if(weaponString.equals("Shotgun") || weaponString.equals("Sawed Off"))	removeBulletFromMagazine(1);
                    else removeBulletFromMagazine(bulletsToBeShot);

                    shootTimer = gameScreen.getTimer();

                }
                shootingAllowed = false;
            }
            shooting = true;
        }

        // South: the knob's Y, or the negated stick Y, below -0.3.
        if((!shooting && !reloading) && (weaponTouchpad.getKnobPercentY() < -.3f || -gameScreen.getPadRightAnalogYValue() < -.3f)) {
            if(!zombieCubes.isPcVersion() || gameScreen.isUsingController()) dir = 5;
            if(shootingAllowed && !outOfBullets) {
                if(weaponString == "Bow") {
                    bowShooting();
                } else {
                    shootBullet(0, -bulletSpeed, -distance, attackDamage, passThroughEnemies);
                }
                if(weaponString != "Bow") {
                    if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);

                    if(weaponString.equals("Shotgun") || weaponString.equals("Sawed Off"))	removeBulletFromMagazine(1);
                    else removeBulletFromMagazine(bulletsToBeShot);

                    shootTimer = gameScreen.getTimer();

                }
                shootingAllowed = false;
            }
            shooting = true;
        }
        // West: the knob's X or the stick's X below -0.3.
        if((!shooting && !reloading) && (weaponTouchpad.getKnobPercentX() < -.3f || gameScreen.getPadRightAnalogXValue() < -.3f)) {
            if(!zombieCubes.isPcVersion() || gameScreen.isUsingController()) dir = 7;
            if(shootingAllowed && !outOfBullets) {
                if(weaponString == "Bow") {
                    bowShooting();
                } else {
                    shootBullet(-bulletSpeed, 0, -distance, attackDamage, passThroughEnemies);
                }
                if(weaponString != "Bow") {
                    if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);

                    if(weaponString.equals("Shotgun") || weaponString.equals("Sawed Off"))	removeBulletFromMagazine(1);
                    else removeBulletFromMagazine(bulletsToBeShot);

                    shootTimer = gameScreen.getTimer();

                }
                shootingAllowed = false;
            }
            shooting = true;
        }

        // East: the knob's X or the stick's X beyond 0.3.
        if((!shooting && !reloading) && (weaponTouchpad.getKnobPercentX() > .3f || gameScreen.getPadRightAnalogXValue() > .3f)) {
            if(!zombieCubes.isPcVersion() || gameScreen.isUsingController()) dir = 3;
            if(shootingAllowed && !outOfBullets) {
                if(weaponString == "Bow") {
                    bowShooting();
                } else {
                    shootBullet(bulletSpeed, 0, distance, attackDamage, passThroughEnemies);
                }
                if(weaponString != "Bow") {
                    if(gameScreen.soundEnabled()) shotSound.play(shootingVolume);

                    if(weaponString.equals("Shotgun") || weaponString.equals("Sawed Off"))	removeBulletFromMagazine(1);
                    else removeBulletFromMagazine(bulletsToBeShot);

                    shootTimer = gameScreen.getTimer();
                }
                shootingAllowed = false;
            }
            shooting = true;
        }
        // On PC without a controller, the facing follows the mouse every frame, whether or not a
        // shot was fired.
        if (zombieCubes.isPcVersion() && !gameScreen.isUsingController()) {
            setPCDir();
        }

        // The click needs an empty weapon, a held trigger, an open cooldown and enough time since
        // the last click. For the Revolver and Sawed Off the timer is set one unit ahead, so with
        // the Revolver's 0.05 delay the clicks come about 1.05 apart.
        if(outOfBullets) if(shooting && shootingAllowed && (gameScreen.getTimer() - drySoundTimer) > shootingDelayTime) {
            if(gameScreen.soundEnabled()) {
                Assets.dryGun.play(1f);
            }
            if(!weaponString.equals("Revolver") && !weaponString.equals("Sawed Off")) drySoundTimer = gameScreen.getTimer();
            else drySoundTimer = gameScreen.getTimer() + 1;
        }



        if(shooting) {
            drawWeapon = true;
            // Firing drops the walk speed to a base of 1 plus speedSkillPoints/25, so 5 points
            // give 1.2. When not firing, the player's default speed is used with the same bonus.
            // Hands are hidden while the weapon sprite is drawn.
            player.setMoveSpeed(1+(Assets.prefs.getInteger("speedSkillPoints")/25f));
            player.setDrawHands(false);
        } else {
            drawWeapon = false;
            player.setMoveSpeed(player.getDefaultMoveSpeed()+(Assets.prefs.getInteger("speedSkillPoints")/25f));
            player.setDrawHands(true);
        }

        if(weaponString != "Bow") {
            // For 0.1 after each shot, while the cooldown is still closed, the firing sprite is
            // shown. The sprite depends on invincibility or on HP 3, 2 or 1. Any other HP keeps
            // the previous sprite.
            if(shootingAllowed == false && gameScreen.getTimer() - shootTimer < .1f) {
                // The Revolver uses pistol-hand sprites even though its usePistolHands is false.
                if(!usePistolHands && !weaponString.equalsIgnoreCase("Revolver")) {
                    if(player.isInvincible()) currentWeapon = Assets.playerMetalBigGunHandShoot;
                    else if(player.getHp() == 3) currentWeapon = Assets.playerBigGunHandShoot;
                    else if(player.getHp() == 2) currentWeapon = Assets.player2BigGunHandShoot;
                    else if(player.getHp() == 1) currentWeapon = Assets.player3BigGunHandShoot;
                } else {
                    if(player.isInvincible()) currentWeapon = Assets.playerMetalPistolHandShoot;
                    else if(player.getHp() == 3) currentWeapon = Assets.playerPistolHandShoot;
                    else if(player.getHp() == 2) currentWeapon = Assets.player2PistolHandShoot;
                    else if(player.getHp() == 1) currentWeapon = Assets.player3PistolHandShoot;
                }

                pointLight.setActive(true);
                pointLight.setPosition(player.getX()+8, player.getY()+8);
                // The flash shrinks by 1000 per time unit: radius 400 at the shot, 350 after 0.05
                // and 300 after 0.1, when it turns off.
                pointLight.setDistance(400 - ((gameScreen.getTimer() - shootTimer)*1000));
            } else {
                if(!usePistolHands && !weaponString.equalsIgnoreCase("Revolver")) {
                    // This default is replaced by the HP-based sprite below whenever HP is 1, 2 or
                    // 3, or the player is invincible.
                    currentWeapon = Assets.playerBigGunHand;

                    if(player.isInvincible()) currentWeapon = Assets.playerMetalBigGunHand;
                    else if(player.getHp() == 3) currentWeapon = Assets.playerBigGunHand;
                    else if(player.getHp() == 2) currentWeapon = Assets.player2BigGunHand;
                    else if(player.getHp() == 1) currentWeapon = Assets.player3BigGunHand;
                } else {
                    if(player.isInvincible()) currentWeapon = Assets.playerMetalPistolHand;
                    else if(player.getHp() == 3) currentWeapon = Assets.playerPistolHand;
                    else if(player.getHp() == 2) currentWeapon = Assets.player2PistolHand;
                    else if(player.getHp() == 1) currentWeapon = Assets.player3PistolHand;
                }

                pointLight.setActive(false);
                pointLight.setDistance(1);
            }
        }

        // On touch builds, up to three pointers are unprojected into HUD space and tested against
        // the reload button. With an empty magazine, the action button also counts as a reload
        // tap.
        if(Gdx.input.justTouched() && !zombieCubes.isPcVersion()) {
            hudCamera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if(Gdx.input.isTouched(1)) {
                hudCamera.unproject(touchPoint2.set(Gdx.input.getX(1) , Gdx.input.getY(1), 0));

                if (pointInRectangle(reloadBounds, touchPoint2.x, touchPoint2.y)) reloadTouched = true;
            }
            if(Gdx.input.isTouched(2)) {
                hudCamera.unproject(touchPoint3.set(Gdx.input.getX(2) , Gdx.input.getY(2), 0));

                if (pointInRectangle(reloadBounds, touchPoint3.x, touchPoint3.y)) reloadTouched = true;
            }
            if(pointInRectangle(reloadBounds, touchPoint.x, touchPoint.y)) reloadTouched = true;
            if(currentBullets == 0 && gameScreen.isActionButtonTouched()) reloadTouched = true;
        }
        // iOS has its own touch check, provided by gameScreen, for the same reload rectangle.
        if(zombieCubes.isIosVersion() && gameScreen.iosTouchInput(hudCamera, reloadBounds))  reloadTouched = true;

        if(reloadTouched) {
            // A request is kept only if there is reserve ammo and the magazine is not full.
            // Otherwise every flag is cleared, so a useless tap is dropped.
            if(totalBullets > 0 && currentBullets < magazineSize)  {
                reloadPressed = true;
                // The reload starts below only while checkIfRectTouched returns false for the
                // reload rectangle.
                releasedReloadButton = gameScreen.checkIfRectTouched(hudCamera, reloadBounds);
            } else { //WE SHOULD DISABLE OR VISIBLE FALSE THE RELOAD BUTTON HERE INSTEAD OF RESETTING THESE VALUES EVERYTIME WE TOUCH THE BUTTON.
                reloadTouched = false;
                reloadPressed = false;
                releasedReloadButton = false;
            }
        }

        // Three sources can trigger a reload: the R key, a confirmed touch, or the gamepad reload
        // button. All of them need reserve ammo, room in the magazine, a living player, and no
        // reload already in progress.
        if((Gdx.input.isKeyPressed(Input.Keys.R) || (reloadPressed && !releasedReloadButton) || gameScreen.isPadReloadButtonPressed()) && !reloading && totalBullets > 0 && currentBullets < magazineSize && !gameScreen.isDead()) {
            reloadTouched = false;
            reloadPressed = false;
            releasedReloadButton = false;
            // The start time is recorded before reload() runs, so the completion check measures
            // from this frame.
            reloadTimer = gameScreen.getTimer();
            reloading = true;

            gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, 0,0);
            if (gameScreen.soundEnabled()) {
                Assets.reloadingSound.play(Assets.reloadingVolume);
            }
        }

        // Only advances the timer. The magazine is refilled in one step when the reload time has
        // passed.
        if(reloading && !gameScreen.isDead()) reload();
        // The Revolver and Sawed Off re-arm only after every input is released, which makes them
        // one shot per press.
        if(weaponString.equals("Revolver") && !gameScreen.isDead() || weaponString.equals("Sawed Off") && !gameScreen.isDead()) {
            revolverCanShoot();
        }
        // Keeps a burst armed by shootBullet running until its three rounds are out, even after
        // the trigger is released.
        if((weaponString.equals("Burst Gun") && !gameScreen.isDead() && burstGunTick)
                || (!gameScreen.isDead() && weaponString.equals("Pistol") && weaponUpgraded && burstGunTick)) {
            burstGunTick();
        }
    }

    /**
     * The +16 offsets measure from the player position plus 16 on both axes. Negative angles map
     * into 0 to 360 (-30 becomes 330). Big-gun weapons are turned a further 5 degrees.
     */
    public void setPCDir() {
        final double dy = gameScreen.getMouseCoordinates().y - (player.getY()+16);
        final double dx = gameScreen.getMouseCoordinates().x - (player.getX()+16);
        final double angleRadians = Math.atan2(dy, dx);
        float angleDegrees = (float) (MathUtils.radiansToDegrees * angleRadians);
        if(angleDegrees < 0) angleDegrees = 360f - -angleDegrees;
        if(!usePistolHands) angleDegrees += 5f;
        // setAngle followed by angle() reads the direction back within 0 to 360, so an angle
        // pushed to 363 by the big-gun offset reads as 3 and maps to east.
        vec.setAngle(angleDegrees);

        // Each 45-degree sector is centred on a compass direction, and the tests run in order, so
        // a boundary such as exactly 22.5 goes to the earlier match. An angle of 135 gives 8,
        // north-west.
        if (vec.angle() >= 337.5f || vec.angle() <= 22.5f) dir =3; //EAST
        else if (vec.angle() >= 22.5f && vec.angle() <= 67.5f) dir =2; //NORTH EAST
        else if (vec.angle() >= 67.5f && vec.angle() <= 112.5f) dir =1; //NORTH
        else if (vec.angle() >= 112.5f && vec.angle() <= 157.5f) dir =8; //NORTH WEST
        else if (vec.angle() >= 157.5f && vec.angle() <= 202.5f) dir =7; //WEST
        else if (vec.angle() >= 202.5f && vec.angle() <= 247.5f) dir =6; //SOUTH WEST
        else if (vec.angle() >= 247.5f && vec.angle() <= 292.5f) dir =5; //SOUTH
        else if (vec.angle() >= 292.5f && vec.angle() <= 337.5f) dir =4; //SOUTH EAST
    }

    public void switchWeaponTick() {
        // Reads where the tracked swipe finger is now, in HUD coordinates.
        hudCamera.unproject(touchPointCheck.set(Gdx.input.getX((int)touchingFingerID) , Gdx.input.getY((int)touchingFingerID), 0));

        // The drag only grows: it is how far the finger has moved left of its start. A start of
        // 500 and a current 460 give 40, and moving back right does not shrink it.
        if(touchingFingerX - touchPointCheck.x > currentWeaponTextureX) currentWeaponTextureX = touchingFingerX - touchPointCheck.x;

        // At a drag of 40, the current icon's alpha is 0.6 and the second icon's is 0.4. They
        // cross over as the drag reaches 100.
        currentWeaponTextureAlpha = (switchWeaponX - currentWeaponTextureX)/ 100f;

        secondWeaponTextureAlpha = currentWeaponTextureX / 100f;

        // Reaching switchWeaponX commits the switch and stops the HUD swipe animation.
        if(currentWeaponTextureX >= switchWeaponX) {
            switchWeapon();
            gameScreen.getHud().setRenderSwitchWeaponAnim(false);
        }
    }

    public void switchWeapon() {
        // The active slot's ammo is saved first, because setWeapon refills the magazine and
        // reserve to full.
        String oldWeapon = weaponString;
        int oldWeaponCurrentBullets = currentBullets;
        int oldWeaponTotalBullets = totalBullets;
        int oldWeaponMaxBullets = maxBullets;

        boolean oneWeaponUpgraded = weaponUpgraded;
        boolean twoWeaponUpgraded = secondWeaponUpgraded;

        // The upgrade flags are swapped before setWeapon, so the incoming weapon is built with its
        // own upgrade state.
        weaponUpgraded = twoWeaponUpgraded;
        secondWeaponUpgraded = oneWeaponUpgraded;

        setWeapon(secondWeaponString); //this will switch weapon...
        // The outgoing weapon becomes the second slot, and its icon is refreshed from that name
        // below.
        secondWeaponString = oldWeapon;

        setWeaponIcons();

        // Restores the ammo the incoming weapon had when it was stowed, replacing the full refill
        // from setWeapon.
        currentBullets = secondWeaponCurrentBullets;
        totalBullets = secondWeaponTotalBullets;
        maxBullets = secondWeaponMaxBullets;

        secondWeaponCurrentBullets = oldWeaponCurrentBullets;
        secondWeaponTotalBullets = oldWeaponTotalBullets;
        secondWeaponMaxBullets = oldWeaponMaxBullets;

        // Resets the swipe so the next drag starts from zero.
        currentWeaponTextureX = 0;
        touchingFingerX = 0;
        setTouchingFingerX = false;

        currentWeaponTextureAlpha = 1;
        secondWeaponTextureAlpha = 0;

        // Package-visible flag that this method sets and does not clear.
        justSwitchedWeapon = true;

        gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, 0,0);

        // setWeapon cleared the empty flag, so it is set again when the restored magazine is
        // empty.
        if(currentBullets == 0) { //this should really be in the setWeapon function!
            outOfBullets = true;
        }
    }

    public boolean isSetTouchingFingerX() {
        return setTouchingFingerX;
    }

    public void setSetTouchingFingerX(boolean setTouchingFingerX) {
        this.setTouchingFingerX = setTouchingFingerX;
    }

    public float getCurrentWeaponTextureX() {
        return currentWeaponTextureX;
    }

    public void setCurrentWeaponTextureX(float currentWeaponTextureX) {
        this.currentWeaponTextureX = currentWeaponTextureX;
    }

    public float getCurrentWeaponTextureAlpha() {
        return currentWeaponTextureAlpha;
    }

    public void setCurrentWeaponTextureAlpha(float currentWeaponTextureAlpha) {
        this.currentWeaponTextureAlpha = currentWeaponTextureAlpha;
    }

    public float getSecondWeaponTextureX() {
        return secondWeaponTextureX;
    }

    public void setSecondWeaponTextureX(float secondWeaponTextureX) {
        this.secondWeaponTextureX = secondWeaponTextureX;
    }

    public float getSecondWeaponTextureAlpha() {
        return secondWeaponTextureAlpha;
    }

    public void setSecondWeaponTextureAlpha(float secondWeaponTextureAlpha) {
        this.secondWeaponTextureAlpha = secondWeaponTextureAlpha;
    }

    public float getTouchingFingerX() {
        return touchingFingerX;
    }

    public void setTouchingFingerX(float touchingFingerX) {
        this.touchingFingerX = touchingFingerX;
    }

    public float getTouchingFingerID() {
        return touchingFingerID;
    }

    /**
     * The value is cast to int and used as a Gdx.input pointer index.
     */
    public void setTouchingFingerID(float touchingFingerID) {
        this.touchingFingerID = touchingFingerID;
    }

    public Rectangle getReloadBounds() {
        return reloadBounds;
    }

    public void setReloadBounds(Rectangle reloadBounds) {
        this.reloadBounds = reloadBounds;
    }



    public void revolverCanShoot() {
        // In pad mode, the weapon re-arms when the right stick is back within ±0.2 on both axes
        // and the left mouse button is up.
        if(gameScreen.isPadMode()) {
            if(!(gameScreen.getPadRightAnalogXValue() > .2f) && !(gameScreen.getPadRightAnalogYValue() > .2f) && !(gameScreen.getPadRightAnalogXValue() < -.2f) && !(gameScreen.getPadRightAnalogYValue() < -.2f) && !Gdx.input.isButtonPressed(Input.Buttons.LEFT)) shootingAllowed = true;
        } else {
            // Otherwise every fire input must be released: the touchpad, the arrow keys and the
            // left mouse button.
            if(!weaponTouchpad.isTouched() && !Gdx.input.isKeyPressed(Input.Keys.UP) && !Gdx.input.isKeyPressed(Input.Keys.LEFT) && !Gdx.input.isKeyPressed(Input.Keys.DOWN) && !Gdx.input.isKeyPressed(Input.Keys.RIGHT) && !Gdx.input.isButtonPressed(Input.Buttons.LEFT)) shootingAllowed = true;
        }
    }

    public void bowShoot() {
        // The draw fraction chooses pierce and speed: below 0.25 gives speed 5 and pierce 1, 0.25
        // to 0.5 gives 10 and 2, 0.5 to 0.9 gives 15 and 3, and 0.9 to 1 gives 20 and 5. These
        // values stay in the fields until the next arrow or setWeapon.
        passThroughEnemies = 1;
        if(bowDrawingBarX >= .25f && bowDrawingBarX < .5f) { passThroughEnemies = 2; bulletSpeed = 10f; }
        else if(bowDrawingBarX >= .5f && bowDrawingBarX < .9f) { passThroughEnemies = 3; bulletSpeed = 15f; }
        else if(bowDrawingBarX >= .9f && bowDrawingBarX <= 1f) { passThroughEnemies = 5; bulletSpeed = 20f; }
        else bulletSpeed = 5f;
        // An upgraded Bow fires a rocket above half draw and an arrow otherwise.
        if(getWeaponString().equals("Bow") && isWeaponUpgraded()) {
            if(getBowDrawingBarX() > .5) { bulletType = "Rocket"; }
            else bulletType = "Arrow";
        }
        // Damage scales with the draw: with no skill points, a 0.6 draw deals 10 × 0.6 = 6.
        shootBullet(0, 0, distance, attackDamage*bowDrawingBarX, passThroughEnemies);

    }

    public void render(SpriteBatch batch) {
        if (drawWeapon && !gameScreen.isDead()) {

            // tick skips sprite selection for the Bow, so the HP-based sprite is refreshed here
            // before drawing.
            if(weaponString.equals("Bow")) { //this only updates the bow! if we add more weapons than a bow that needs dynamic textures then we have to create a new if statement to that weapon...
                if(player.isInvincible()) currentWeapon = Assets.playerMetalBigGunHand;
                else if (player.getHp() == 3) currentWeapon = Assets.playerBigGunHand;
                else if (player.getHp() == 2) currentWeapon = Assets.player2BigGunHand;
                else if (player.getHp() == 1) currentWeapon = Assets.player3BigGunHand;
            }
            if(usePistolHands) {
                // The aim source is the same as in shootBullet: the stick beyond 0.2, else the
                // touchpad, with setPCVec taking over on PC. Adding 270 to the angle is the same
                // as subtracting 90, a quarter turn for the sprite.
                if((gameScreen.getPadRightAnalogXValue() > .2f) || (gameScreen.getPadRightAnalogYValue() > .2f)
                        || (gameScreen.getPadRightAnalogXValue() < -.2f) || (gameScreen.getPadRightAnalogYValue() < -.2f)) {
                    vec.set(gameScreen.getPadRightAnalogXValue(), -gameScreen.getPadRightAnalogYValue());
                } else vec.set(weaponTouchpad.getKnobPercentX(), weaponTouchpad.getKnobPercentY());
                setPCVec();
                batch.draw(currentWeapon, player.getX(), 16 + player.getY(), 16, 0, 32, 32, 1, 1, vec.angle()+270); //this order matters! since we need to set 'vec' above before we use it here!
            } else {
                // Big-gun sprites rotate about (4, 8) from an offset of (13, 8), while pistol
                // hands rotate about (16, 0) from (0, 16).
                if((gameScreen.getPadRightAnalogXValue() > .2f) || (gameScreen.getPadRightAnalogYValue() > .2f)
                        || (gameScreen.getPadRightAnalogXValue() < -.2f) || (gameScreen.getPadRightAnalogYValue() < -.2f)) {
                    vec.set(gameScreen.getPadRightAnalogXValue(), -gameScreen.getPadRightAnalogYValue());
                } else vec.set(weaponTouchpad.getKnobPercentX(), weaponTouchpad.getKnobPercentY());
                setPCVec();
                batch.draw(currentWeapon, 13 + player.getX(), player.getY() + 8, 4, 8, 32, 32, 1, 1, vec.angle()+270); //this order matters! since we need to set 'vec' above before we use it here!
            }

        }
    }

    public void setPCVec() {

        // Only on PC without a controller. On other setups, vec and vec2 keep whatever the caller
        // set.
        if (zombieCubes.isPcVersion() && !gameScreen.isUsingController()) {
            final double dy = gameScreen.getMouseCoordinates().y - (player.getY() + 16);
            final double dx = gameScreen.getMouseCoordinates().x - (player.getX() + 16);
            final double angleRadians = Math.atan2(dy, dx);
            float angleDegrees = (float) (MathUtils.radiansToDegrees * angleRadians);
            if (angleDegrees < 0) angleDegrees = 360f - -angleDegrees;

            if(!usePistolHands) angleDegrees += 5f;


            // Each vector first gets the mouse coordinates, so it has a non-zero length. setAngle
            // then keeps that length and turns it to the player-relative angle. shootBullet
            // normalises vec before scaling it.
            vec.set(gameScreen.getMouseCoordinates().x, gameScreen.getMouseCoordinates().y);
            vec.setAngle(angleDegrees);

            vec2.set(gameScreen.getMouseCoordinates().x, gameScreen.getMouseCoordinates().y);
            vec2.setAngle(angleDegrees);
        }
    }

    public void renderAimAssist(SpriteBatch batch) {
        // Read as (aim assist enabled and firing) or (spread above 0 and alive). The spread lines
        // therefore stay visible while the spread decays, even with aim assist turned off.
        if(Assets.prefs.getBoolean("aimAssist", true) && drawWeapon || (useWeaponAccuracy && weaponAccuracy > 0 && !gameScreen.isDead())) {
            // When not firing, a spread weapon aims its lines along the movement touchpad.
            if(!drawWeapon && useWeaponAccuracy && gameScreen.getTouchpad().isTouched()) {
                vec2.set(gameScreen.getTouchpad().getKnobPercentX(), gameScreen.getTouchpad().getKnobPercentY());
                setPCVec();
            } else {
                if(weaponTouchpad.isTouched()) {
                    vec2.set(weaponTouchpad.getKnobPercentX(), weaponTouchpad.getKnobPercentY());
                    setPCVec();
                }
                // A controller stick beyond 0.2 overrides the touchpad direction, with its Y
                // negated.
                if (gameScreen.isUsingController() && ((gameScreen.getPadRightAnalogXValue() > .2f) || (gameScreen.getPadRightAnalogYValue() > .2f)
                        || (gameScreen.getPadRightAnalogXValue() < -.2f) || (gameScreen.getPadRightAnalogYValue() < -.2f)))
                    vec2.set(gameScreen.getPadRightAnalogXValue(), -gameScreen.getPadRightAnalogYValue());

            }

            if(useWeaponAccuracy && usePistolHands) {
                // Three lines are drawn: the two edges at aim ± weaponAccuracy, and the centre at
                // half alpha, after which the colour is restored to opaque. Subtracting 90 matches
                // the +270 that the centre line uses.
                batch.draw(Assets.aimAssistLong, 2 + player.getX(), 28 + player.getY(), 14, -12, 32, 128, 1, 1, vec2.angle()+weaponAccuracy-90);
                batch.setColor(1,1,1,.5f);
                batch.draw(Assets.aimAssistLong, 2 + player.getX(), 28 + player.getY(), 14, -12, 32, 128, 1, 1, vec2.angle()+270);
                batch.setColor(1,1,1,1);
                batch.draw(Assets.aimAssistLong, 2 + player.getX(), 28 + player.getY(), 14, -12, 32, 128, 1, 1, vec2.angle()-weaponAccuracy-90);
            } else if(useWeaponAccuracy && !usePistolHands) {
                batch.draw(Assets.aimAssistLong, 2 + player.getX(), 28 + player.getY(), 14, -12, 32, 128, 1, 1, vec2.angle()+weaponAccuracy-90);
                batch.setColor(1,1,1,.5f);
                batch.draw(Assets.aimAssistLong, 2 + player.getX(), 28 + player.getY(), 14, -12, 32, 128, 1, 1, vec2.angle()+270);
                batch.setColor(1,1,1,1);
                batch.draw(Assets.aimAssistLong, 2 + player.getX(), 28 + player.getY(), 14, -12, 32, 128, 1, 1, vec2.angle()-weaponAccuracy-90);
            } else {
                // Without spread, one centre line is drawn. Pistol-hand weapons other than the
                // Revolver use the pistol offset, and the rest use offset (14, 20) with origin (3,
                // -4).
                if(usePistolHands && !weaponString.equals("Revolver")) batch.draw(Assets.aimAssistLong, 2 + player.getX(), 28 + player.getY(), 14, -12, 32, 128, 1, 1, vec2.angle()+270);
                else batch.draw(Assets.aimAssistLong, player.getX()+14, 20 + player.getY(), 3, -4, 32, 128, 1, 1, vec2.angle()+270);
            }
        }


    }

    /**
     * Rebuilds every stat of the active slot from the weapon name and refills the magazine and
     * reserve to full. Callers that must keep ammo counts have to restore them afterwards, as
     * switchWeapon does. A name matching no branch leaves the previous weapon's stats and
     * weaponString in place, but the player name and network messages below are still sent.
     * passThroughEnemies is reset to 1, then assigned by Rifle, Bow and Bazooka. currentWeaponLevel and
     * upgradeWeaponLevelCost are not assigned by Light Machine Gun or Sawed Off, and
     * weaponMaxAccuracy only by the weapons that use accuracy.
     */
    public void setWeapon(String weapon) { //this will be a function for setting both the current weapon and unused weapon.
        // Set before the name is checked, so even an unrecognised name clears onlyPistol.
        if(!weapon.equals("Pistol")) onlyPistol = false;
        //Distance, BulletSpeed, ReloadTime, ShootingDelay, BulletsToBeShot,
        bowDrawing = false;
        pointLight.setActive(false);
        pointLight.setDistance(1);
        reloading = false;
        passThroughEnemies = 1;

        // Pistol reserve is magazineLevel*50 + 285, so 285 at level 0. When upgraded, it deals
        // 1.75 base damage with a 30-round magazine and a 350 reserve, fires more slowly at 0.4,
        // and shootBullet turns its shots into bursts.
        if(weapon.equals("Pistol")) { currentWeaponLevel = pistolLevel; distance = 400; bulletSpeed = 20; reloadTime = 1.5f; attackDamage = skillPointsDamage+1; bulletsToBeShot = 1; shootingDelayTime = .25f; magazineSize = 15; currentBullets = magazineSize;
            maxBullets = (magazineLevel*50)+285; totalBullets = maxBullets;
            currentWeapon = Assets.playerPistolHand;
            currentWeaponIcon = Assets.pistol; shotSound = Assets.gunShot; weaponString = "Pistol";  outOfBullets = false; upgradeWeaponLevelCost = upgradePistolLevelCost; bulletType = "Bullet"; usePistolHands = true; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                attackDamage = 1.75f+skillPointsDamage; magazineSize = 30;  currentBullets = magazineSize; maxBullets = (magazineLevel*50)+350; totalBullets = maxBullets; shootingDelayTime = .4f;
            }
        }
        // The Uzi is the fastest full-auto weapon and uses spread up to 25 degrees. The upgrade
        // switches to golden bullets with a 50-round magazine.
        if(weapon.equals("Uzi")) { currentWeaponLevel = uziLevel; distance = 400; bulletSpeed = 24f; reloadTime = 1.6f; attackDamage = .5f+skillPointsDamage; bulletsToBeShot = 1; shootingDelayTime = .075f; magazineSize = 30; currentBullets = magazineSize;
            maxBullets = (magazineLevel*50)+350; totalBullets = maxBullets; //these bullet values can refer to weapon level also and upgrade depending on it...
            currentWeapon = Assets.playerPistolHand;
            currentWeaponIcon = Assets.uzi; shotSound = Assets.gunShot; weaponString = "Uzi"; outOfBullets = false; upgradeWeaponLevelCost = upgradeUziLevelCost; bulletType = "Bullet"; usePistolHands = true;
            useWeaponAccuracy = true; weaponMaxAccuracy = 25f;
            if(weaponUpgraded) {
                attackDamage = skillPointsDamage+1.5f; magazineSize = 50;  currentBullets = magazineSize; maxBullets = (magazineLevel*50)+550; totalBullets = maxBullets; bulletType = "GoldenBullet";
            }
        }
        // The Rifle pierces 3 enemies, or 5 when upgraded, with one shot per second, or 0.9
        // upgraded.
        if(weapon.equals("Rifle")) { currentWeaponLevel = rifleLevel; distance = 800; bulletSpeed = 22; reloadTime = 1.85f; attackDamage = 5+skillPointsDamage; bulletsToBeShot = 1; shootingDelayTime = 1f; passThroughEnemies = 3; magazineSize = 10; currentBullets = magazineSize;
            maxBullets = (magazineLevel*10)+90; totalBullets = maxBullets;
            currentWeapon = Assets.playerBigGunHand;
            currentWeaponIcon = Assets.rifle; shotSound = Assets.rifleShot; weaponString = "Rifle"; outOfBullets = false; upgradeWeaponLevelCost = upgradeRifleLevelCost; bulletType = "Bullet"; usePistolHands = false; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                attackDamage = 7.5f+skillPointsDamage; shootingDelayTime = .9f; passThroughEnemies = 5; magazineSize = 12;  currentBullets = magazineSize; maxBullets = (magazineLevel*10)+188; totalBullets = maxBullets; bulletType = "RedBullet";
            }
        }
        // When upgraded, the Machine Gun fires faster lasers with a 60-round magazine.
        if(weapon.equals("Machine Gun")) { currentWeaponLevel = machineGunLevel; distance = 500; bulletSpeed = 23; reloadTime = 2; attackDamage = skillPointsDamage+1; bulletsToBeShot = 1; shootingDelayTime = .1f; magazineSize = 30; currentBullets = magazineSize;
            maxBullets = (magazineLevel*30)+270; totalBullets = maxBullets;
            currentWeapon = Assets.playerBigGunHand;
            currentWeaponIcon = Assets.machineGun; shotSound = Assets.machineGunShot; weaponString = "Machine Gun"; outOfBullets = false; upgradeWeaponLevelCost = upgradeMachineGunLevelCost; bulletType = "Bullet";
            usePistolHands = false; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                bulletSpeed = 30; attackDamage = skillPointsDamage+3; magazineSize = 60;  currentBullets = magazineSize; maxBullets = (magazineLevel*30)+440; totalBullets = maxBullets; bulletType = "Laser";
            }
        }
        // The Shotgun fires 8 pellets per shell. The short distance of 175 limits its range.
        if(weapon.equals("Shotgun")) { currentWeaponLevel = shotgunLevel; distance = 175; bulletSpeed = 20; reloadTime = 1.5f; attackDamage = skillPointsDamage+1; bulletsToBeShot = 8; shootingDelayTime = .75f; magazineSize = 6; currentBullets = magazineSize;
            maxBullets = (magazineLevel*25)+64; totalBullets = maxBullets;
            currentWeapon = Assets.playerBigGunHand;
            currentWeaponIcon = Assets.shotgun; shotSound = Assets.shotgunShot; weaponString = "Shotgun"; outOfBullets = false; upgradeWeaponLevelCost = upgradeShotgunLevelCost; bulletType = "Bullet";
            usePistolHands = false; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                attackDamage = skillPointsDamage+2; magazineSize = 10;  currentBullets = magazineSize; maxBullets = (magazineLevel*25)+128; totalBullets = maxBullets;
            }
        }

        // The Laser Gun uses laser bullets, switched to blue lasers with more damage when
        // upgraded.
        if(weapon.equals("Laser Gun")) { currentWeaponLevel = laserGunLevel; distance = 750; bulletSpeed = 23; reloadTime = 2; attackDamage = 3+skillPointsDamage; bulletsToBeShot = 1; shootingDelayTime = .1f; magazineSize = 50; currentBullets = magazineSize;
            maxBullets = (magazineLevel*50)+250; totalBullets = maxBullets;
            currentWeapon = Assets.playerBigGunHand;
            currentWeaponIcon = Assets.laserGun; shotSound = Assets.laserGunSound; weaponString = "Laser Gun"; outOfBullets = false; upgradeWeaponLevelCost = upgradeLaserGunLevelCost; bulletType = "Laser";
            usePistolHands = false; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                attackDamage = 5+skillPointsDamage; magazineSize = 75;  currentBullets = magazineSize; maxBullets = (magazineLevel*50)+425; totalBullets = maxBullets; bulletType = "BlueLaser";
            }
        }
        // The Bow holds one arrow. Its base speed of 5 is replaced on each release by bowShoot,
        // according to the draw.
        if(weapon.equals("Bow")) { currentWeaponLevel = bowLevel; distance = 800; bulletSpeed = 5; reloadTime = 1.5f; attackDamage = 10+skillPointsDamage; bulletsToBeShot = 1; shootingDelayTime = .25f; passThroughEnemies = 1; magazineSize = 1; currentBullets = magazineSize;
            maxBullets = (magazineLevel*20)+70; totalBullets = maxBullets;
            currentWeapon = Assets.playerBigGunHand;
            currentWeaponIcon = Assets.bowIcon; shotSound = Assets.gunShot; weaponString = "Bow"; outOfBullets = false; upgradeWeaponLevelCost = upgradeBowLevelCost; bulletType = "Arrow";
            usePistolHands = false; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                bulletSpeed = 5; attackDamage = 10+skillPointsDamage; magazineSize = 1;  currentBullets = magazineSize; maxBullets = (magazineLevel*20)+100; totalBullets = maxBullets; bulletType = "Rocket";
            }
        }
        // When upgraded, the Bazooka's reserve is a fixed 9, not scaled by magazineLevel.
        if(weapon.equals("Bazooka")) { currentWeaponLevel = bazookaLevel; distance = 750; bulletSpeed = 15; reloadTime = 1.5f; attackDamage = 20+skillPointsDamage; bulletsToBeShot = 1; shootingDelayTime = .5f; passThroughEnemies = 1; magazineSize = 1; currentBullets = magazineSize;
            maxBullets = (magazineLevel*5)+24; totalBullets = maxBullets;
            currentWeapon = Assets.playerBigGunHand;
            currentWeaponIcon = Assets.bazookaIcon; shotSound = Assets.bazookaShoot; weaponString = "Bazooka"; outOfBullets = false; upgradeWeaponLevelCost = upgradeBazookaLevelCost; bulletType = "Rocket";
            usePistolHands = false; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                bulletSpeed = 15; attackDamage = 20+skillPointsDamage; magazineSize = 1;  currentBullets = magazineSize; maxBullets = 9; totalBullets = maxBullets;
            }
        }

        // The Revolver keeps usePistolHands false, but tick and renderAimAssist single it out by
        // name. When upgraded it fires slower ricochet bullets at speed 8.
        if(weapon.equals("Revolver")) { currentWeaponLevel = revolverLevel; distance = 400; bulletSpeed = 12; reloadTime = 1.25f; attackDamage = 2.5f+skillPointsDamage; bulletsToBeShot = 1; shootingDelayTime = .05f; magazineSize = 6; currentBullets = magazineSize;
            maxBullets = (magazineLevel*32)+128; totalBullets = maxBullets;
            currentWeapon = Assets.playerPistolHand;
            currentWeaponIcon = Assets.revolver; shotSound = Assets.rifleShot; weaponString = "Revolver"; outOfBullets = false; upgradeWeaponLevelCost = upgradeRevolverLevelCost; bulletType = "Bullet";
            usePistolHands = false; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                attackDamage = 6+skillPointsDamage; bulletSpeed = 8; magazineSize = 12;  currentBullets = magazineSize; maxBullets = (magazineLevel*32)+288; totalBullets = maxBullets; bulletType = "RicochetBullet";
            }
        }
        // The Burst Gun consumes three rounds per trigger pull through burstGunTick, and when
        // upgraded each round adds two side bullets.
        if(weapon.equals("Burst Gun")) { currentWeaponLevel = burstGunLevel; distance = 750; bulletSpeed = 20; reloadTime = 2f; attackDamage = skillPointsDamage + 2; bulletsToBeShot = 1; shootingDelayTime = .75f; magazineSize = 25; currentBullets = magazineSize;
            maxBullets = (magazineLevel*25)+225; totalBullets = maxBullets;
            currentWeapon = Assets.playerBigGunHand;
            currentWeaponIcon = Assets.burstGun; shotSound = Assets.machineGunShot; weaponString = "Burst Gun"; outOfBullets = false; upgradeWeaponLevelCost = upgradeBurstGunLevelCost; bulletType = "Bullet";
            usePistolHands = false; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                attackDamage = skillPointsDamage + 2; magazineSize = 50;  currentBullets = magazineSize; maxBullets = (magazineLevel*25)+350; totalBullets = maxBullets;
            }
        }
        // The 50. Cal has the longest range at 1000 and spread up to 40 degrees.
        if(weapon.equals("50. Cal")) { currentWeaponLevel = cal50GunLevel; distance = 1000; bulletSpeed = 23; reloadTime = 1.75f; attackDamage = 7f+skillPointsDamage; bulletsToBeShot = 1; shootingDelayTime = .28f; magazineSize = 7; currentBullets = magazineSize;
            maxBullets = (magazineLevel*28)+64; totalBullets = maxBullets;
            currentWeapon = Assets.playerPistolHand;
            currentWeaponIcon = Assets.cal50; shotSound = Assets.cal50Shoot; weaponString = "50. Cal"; outOfBullets = false; upgradeWeaponLevelCost = upgradeCal50LevelCost; bulletType = "Bullet";
            usePistolHands = true; weaponMaxAccuracy = 40f; useWeaponAccuracy = true;
            if(weaponUpgraded) {
                attackDamage = 12f+skillPointsDamage; magazineSize = 14;  currentBullets = magazineSize; maxBullets = (magazineLevel*28)+236; totalBullets = maxBullets; bulletType = "GreyBullet";
            }
        }
        // When upgraded, the Light Machine Gun fires 2 bullets per shot and spends 2 rounds.
        if(weapon.equals("Light Machine Gun")) { distance = 500; bulletSpeed = 18; reloadTime = 3; attackDamage = .75f+skillPointsDamage; bulletsToBeShot = 1; shootingDelayTime = .15f; magazineSize = 80; currentBullets = magazineSize;
            maxBullets = (magazineLevel*30)+320; totalBullets = maxBullets;
            currentWeapon = Assets.playerBigGunHand;
            currentWeaponIcon = Assets.lightMachineGun; shotSound = Assets.machineGunShot; weaponString = "Light Machine Gun"; outOfBullets = false; bulletType = "Bullet";
            usePistolHands = false; useWeaponAccuracy = true; weaponMaxAccuracy = 20f;
            if(weaponUpgraded) {
                bulletSpeed = 18; attackDamage = skillPointsDamage+1; bulletsToBeShot = 2; magazineSize = 120;  currentBullets = magazineSize; maxBullets = (magazineLevel*30)+680; totalBullets = maxBullets;
            }
        }
        // The Sawed Off holds 2 shells, or 4 when upgraded, and re-arms only on release, like the
        // Revolver.
        if(weapon.equals("Sawed Off")) { distance = 175; bulletSpeed = 23; reloadTime = 1; attackDamage = .75f+skillPointsDamage; bulletsToBeShot = 8; shootingDelayTime = .1f; magazineSize = 2; currentBullets = magazineSize;
            maxBullets = (magazineLevel*25)+98; totalBullets = maxBullets;
            currentWeapon = Assets.playerBigGunHand;
            currentWeaponIcon = Assets.sawedOff; shotSound = Assets.shotgunShot; weaponString = "Sawed Off"; outOfBullets = false; bulletType = "Bullet";
            usePistolHands = false; useWeaponAccuracy = false;
            if(weaponUpgraded) {
                attackDamage = skillPointsDamage+1.5f; magazineSize = 4;  currentBullets = magazineSize; maxBullets = (magazineLevel*25)+196; totalBullets = maxBullets;
            }
        }

        player.setWeaponName(weaponString); //we set the weapon name here so other people that connects to you will be able to see what weapon you are using!
        if(gameScreen.isMultiplayer()) { //this will help other people get your current weapon data and update it during multiplayer gameplay!
            if(gameScreen.getServerClient() != null) {
                // The message carries weaponString, which is the previous name if the requested
                // one matched no branch.
                ServerNetwork.SetPlayerWeapon msgSetPlayerWeapon = new ServerNetwork.SetPlayerWeapon(gameScreen.getServerClient().id, weaponString);
                // A client sends the change to the host. The host relays it to every other
                // connection, skipping its own id.
                if(!gameScreen.isHost()) gameScreen.getServerClient().sendMessageTCP(msgSetPlayerWeapon);
                else if(gameScreen.isHost()) gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSetPlayerWeapon);
                if(!gameScreen.isHost()) {
                    // Only clients send this, and it carries the requested name and upgrade flag
                    // as passed in.
                    final ServerNetwork.SendWeaponInfo msgSendWeaponInfo = new ServerNetwork.SendWeaponInfo(weapon, weaponUpgraded);
                    gameScreen.getServerClient().sendMessageTCP(msgSendWeaponInfo); //we tell the host what weapon we are having!
                }
            }
        }
    }

    public void setWeaponIcons() {
        // Maps the second slot's name to its icon, and falls back to the blank icon for any name
        // not listed.
        if(getSecondWeaponString().equals("Pistol")) secondWeaponIcon = Assets.pistol;
        else if(getSecondWeaponString().equals("Uzi")) secondWeaponIcon = Assets.uzi;
        else if(getSecondWeaponString().equals("Rifle")) secondWeaponIcon = Assets.rifle;
        else if(getSecondWeaponString().equals("Bow")) secondWeaponIcon = Assets.bowIcon;
        else if(getSecondWeaponString().equals("Bazooka")) secondWeaponIcon = Assets.bazookaIcon;
        else if(getSecondWeaponString().equals("Shotgun")) secondWeaponIcon = Assets.shotgun;
        else if(getSecondWeaponString().equals("Machine Gun")) secondWeaponIcon = Assets.machineGun;
        else if(getSecondWeaponString().equals("Laser Gun")) secondWeaponIcon = Assets.laserGun;
        else if(getSecondWeaponString().equals("Revolver")) secondWeaponIcon = Assets.revolver;
        else if(getSecondWeaponString().equals("Burst Gun")) secondWeaponIcon = Assets.burstGun;
        else if(getSecondWeaponString().equals("50. Cal")) secondWeaponIcon = Assets.cal50;
        else if(getSecondWeaponString().equals("Light Machine Gun")) secondWeaponIcon = Assets.lightMachineGun;
        else if(getSecondWeaponString().equals("Sawed Off")) secondWeaponIcon = Assets.sawedOff;

        else secondWeaponIcon = Assets.blank;
    }

    public void removeBulletFromMagazine(int removeBullets) {
        // Clamps at zero and marks the weapon empty. With 1 round left, the upgraded Light Machine
        // Gun's 2-round shot leaves 0, not -1.
        currentBullets -= removeBullets;
        if(currentBullets <=  0) {
            currentBullets = 0;
            outOfBullets = true;
        }
    }

    public void reload() {
        // The refill is limited by the reserve. With a 30 magazine, 12 loaded and 10 in reserve,
        // 18 are missing, the reserve would end at -8, so only 10 are loaded.
        int missingBullets = (magazineSize - currentBullets);
        int reserveAfterReload = totalBullets - missingBullets;

        if (reserveAfterReload < 0) missingBullets += reserveAfterReload;

        // Updated every frame so the HUD reload bar can show progress.
        reloadBarTimer = gameScreen.getTimer() - reloadTimer;
        // Completes after reloadTime divided by the player's divisor. A 2.0 reload with a divisor
        // of 1.25 takes 1.6.
        if ((gameScreen.getTimer() - reloadTimer) > (reloadTime/player.getReloadDivident())) {
            currentBullets += missingBullets;
            // A Pistol reload does not take from the reserve, so its totalBullets never drops
            // through reloading.
            if(!weaponString.equals("Pistol")) totalBullets -= missingBullets;
            reloading = false;
            outOfBullets = false;
            reloadBarTimer = 0;
        }
    }

    public void updateWeaponStats() { //WE SHOULD HAVE A GLOBAL SETCURRENTWEAPON METHOD AND NOT SWITCH ALL THIS OUT OF LOGIC!
        // Re-running setWeapon applies current upgrades and levels, but it also refills the active
        // magazine and reserve to full. The second slot's magazine count is left unchanged.
        setWeapon(weaponString);
        setSecondWeaponTotalBullets(getSecondWeaponMaxBullets()); // this will set the second weapon's backup ammo to full
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getBulletSpeed() {
        return bulletSpeed;
    }

    public void setBulletSpeed(float bulletSpeed) {
        this.bulletSpeed = bulletSpeed;
    }

    public float getReloadTime() {
        return reloadTime;
    }

    public void setReloadTime(float reloadTime) {
        this.reloadTime = reloadTime;
    }

    public float getShootingDelayTime() {
        return shootingDelayTime;
    }

    public void setShootingDelayTime(float shootingDelayTime) {
        this.shootingDelayTime = shootingDelayTime;
    }

    public int getMagazineSize() {
        return magazineSize;
    }

    public void setMagazineSize(int magazineSize) {
        this.magazineSize = magazineSize;
    }

    public int getBulletsInMagazine() {
        return currentBullets;
    }

    public void setBulletsInMagazine(int bulletsInMagazine) {
        this.currentBullets = bulletsInMagazine;
    }

    public boolean isShooting() {
        return shooting;
    }

    public void setShooting(boolean shooting) {
        this.shooting = shooting;
    }

    public boolean isShootingAllowed() {
        return shootingAllowed;
    }

    public void setShootingAllowed(boolean shootingAllowed) {
        this.shootingAllowed = shootingAllowed;
    }

    public TextureRegion getCurrentWeaponIcon() {
        return currentWeaponIcon;
    }

    public void setCurrentWeaponIcon(TextureRegion currentWeaponIcon) {
        this.currentWeaponIcon = currentWeaponIcon;
    }

    public int getTotalBullets() {
        return totalBullets;
    }

    public void setTotalBullets(int totalBullets) {
        this.totalBullets = totalBullets;
    }

    public int getMaxBullets() {
        return maxBullets;
    }

    public void setMaxBullets(int maxBullets) {
        this.maxBullets = maxBullets;
    }

    public boolean isReloading() {
        return reloading;
    }

    public void setReloading(boolean reloading) {
        this.reloading = reloading;
    }

    public float getReloadTimer() {
        return reloadTimer;
    }

    public void setReloadTimer(long reloadTimer) {
        this.reloadTimer = reloadTimer;
    }

    public float getReloadBarTimer() {
        return reloadBarTimer;
    }

    public void setReloadBarTimer(float reloadBarTimer) {
        this.reloadBarTimer = reloadBarTimer;
    }

    public int getCurrentBullets() {
        return currentBullets;
    }

    public void setCurrentBullets(int currentBullets) {
        this.currentBullets = currentBullets;
    }


    public int getPassThroughEnemies() {
        return passThroughEnemies;
    }

    public void setPassThroughEnemies(int passThroughEnemies) {
        this.passThroughEnemies = passThroughEnemies;
    }

    public String getWeaponString() {
        return weaponString;
    }

    public void setWeaponString(String weaponString) {
        // The name is stored before setWeapon runs, so an unrecognised name stays in weaponString
        // while the previous weapon's stats remain.
        this.weaponString = weaponString;
        setWeapon(weaponString);
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        // Edges are inclusive: the point (800, 480) counts as inside the default reload bounds.
        return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
    }

    public int getPistolLevel() {
        return pistolLevel;
    }


    public void setPistolLevel(int pistolLevel) {
        this.pistolLevel = pistolLevel;
    }

    public int getRifleLevel() {
        return rifleLevel;
    }

    public void setRifleLevel(int rifleLevel) {
        this.rifleLevel = rifleLevel;
    }

    public int getMachineGunLevel() {
        return machineGunLevel;
    }

    public void setMachineGunLevel(int machineGunLevel) {
        this.machineGunLevel = machineGunLevel;
    }

    public int getUziLevel() {
        return uziLevel;
    }

    public void setUziLevel(int uziLevel) {
        this.uziLevel = uziLevel;
    }

    public int getShotgunLevel() {
        return shotgunLevel;
    }

    public void setShotgunLevel(int shotgunLevel) {
        this.shotgunLevel = shotgunLevel;
    }

    public int getCurrentWeaponLevel() {
        return currentWeaponLevel;
    }

    public void setCurrentWeaponLevel(int currentWeaponLevel) {
        this.currentWeaponLevel = currentWeaponLevel;
    }

    public int getMaxWeaponLevel() {
        return maxWeaponLevel;
    }

    public void setMaxWeaponLevel(int maxWeaponLevel) {
        this.maxWeaponLevel = maxWeaponLevel;
    }

    public float getAttackDamage() {
        return attackDamage;
    }

    public int getMagazineLevel() {
        return magazineLevel;
    }

    public void setMagazineLevel(int magazineLevel) {
        this.magazineLevel = magazineLevel;
    }

    public int getUpgradeMagazineLevelCost() {
        return upgradeMagazineLevelCost;
    }

    public void setUpgradeMagazineLevelCost(int upgradeMagazineLevelCost) {
        this.upgradeMagazineLevelCost = upgradeMagazineLevelCost;
    }

    public int getMagazineMaxLevel() {
        return magazineMaxLevel;
    }

    public void setMagazineMaxLevel(int magazineMaxLevel) {
        this.magazineMaxLevel = magazineMaxLevel;
    }

    public int getReloadLevel() {
        return reloadLevel;
    }

    public void setReloadLevel(int reloadLevel) {
        this.reloadLevel = reloadLevel;
    }

    public int getMaxReloadLevel() {
        return maxReloadLevel;
    }

    public void setMaxReloadLevel(int maxReloadLevel) {
        this.maxReloadLevel = maxReloadLevel;
    }

    public int getUpgradeReloadLevelCost() {
        return upgradeReloadLevelCost;
    }

    public void setUpgradeReloadLevelCost(int upgradeReloadLevelCost) {
        this.upgradeReloadLevelCost = upgradeReloadLevelCost;
    }

    public int getPowerUpsTimeLevel() {
        return powerUpsTimeLevel;
    }

    public void setPowerUpsTimeLevel(int powerUpsTimeLevel) {
        this.powerUpsTimeLevel = powerUpsTimeLevel;
    }

    public int getPowerUpsTimeMaxLevel() {
        return powerUpsTimeMaxLevel;
    }

    public void setPowerUpsTimeMaxLevel(int powerUpsTimeMaxLevel) {
        this.powerUpsTimeMaxLevel = powerUpsTimeMaxLevel;
    }

    public int getPowerUpsTimeLevelCost() {
        return powerUpsTimeLevelCost;
    }

    public void setPowerUpsTimeLevelCost(int powerUpsTimeLevelCost) {
        this.powerUpsTimeLevelCost = powerUpsTimeLevelCost;
    }

    public int getSpeedBoostLevel() {
        return speedBoostLevel;
    }

    public void setSpeedBoostLevel(int speedBoostLevel) {
        this.speedBoostLevel = speedBoostLevel;
    }

    public int getSpeedBoostMaxLevel() {
        return speedBoostMaxLevel;
    }

    public void setSpeedBoostMaxLevel(int speedBoostMaxLevel) {
        this.speedBoostMaxLevel = speedBoostMaxLevel;
    }

    public int getSpeedBoostLevelCost() {
        return speedBoostLevelCost;
    }

    public void setSpeedBoostLevelCost(int speedBoostLevelCost) {
        this.speedBoostLevelCost = speedBoostLevelCost;
    }

    public int getHealthKitLevel() {
        return healthKitLevel;
    }

    public void setHealthKitLevel(int healthKitLevel) {
        this.healthKitLevel = healthKitLevel;
    }

    public int getHealthKitMaxLevel() {
        return healthKitMaxLevel;
    }

    public void setHealthKitMaxLevel(int healthKitMaxLevel) {
        this.healthKitMaxLevel = healthKitMaxLevel;
    }

    public int getHealthKitLevelCost() {
        return healthKitLevelCost;
    }

    public void setHealthKitLevelCost(int healthKitLevelCost) {
        this.healthKitLevelCost = healthKitLevelCost;
    }

    public int getRifleCost() {
        return rifleCost;
    }

    public void setRifleCost(int rifleCost) {
        this.rifleCost = rifleCost;
    }

    public int getMachineGunCost() {
        return machineGunCost;
    }

    public void setMachineGunCost(int machineGunCost) {
        this.machineGunCost = machineGunCost;
    }

    public int getUziCost() {
        return uziCost;
    }

    public void setUziCost(int uziCost) {
        this.uziCost = uziCost;
    }

    public int getShotgunCost() {
        return shotgunCost;
    }

    public void setShotgunCost(int shotgunCost) {
        this.shotgunCost = shotgunCost;
    }

    public int getPistolCost() {
        return pistolCost;
    }

    public void setPistolCost(int pistolCost) {
        this.pistolCost = pistolCost;
    }

    public int getUpgradePistolLevelCost() {
        return upgradePistolLevelCost;
    }

    public void setUpgradePistolLevelCost(int upgradePistolLevelCost) {
        this.upgradePistolLevelCost = upgradePistolLevelCost;
    }

    public int getUpgradeRifleLevelCost() {
        return upgradeRifleLevelCost;
    }

    public void setUpgradeRifleLevelCost(int upgradeRifleLevelCost) {
        this.upgradeRifleLevelCost = upgradeRifleLevelCost;
    }

    public int getUpgradeMachineGunLevelCost() {
        return upgradeMachineGunLevelCost;
    }

    public void setUpgradeMachineGunLevelCost(int upgradeMachineGunLevelCost) {
        this.upgradeMachineGunLevelCost = upgradeMachineGunLevelCost;
    }

    public int getUpgradeUziLevelCost() {
        return upgradeUziLevelCost;
    }

    public void setUpgradeUziLevelCost(int upgradeUziLevelCost) {
        this.upgradeUziLevelCost = upgradeUziLevelCost;
    }

    public int getUpgradeShotgunLevelCost() {
        return upgradeShotgunLevelCost;
    }

    public void setUpgradeShotgunLevelCost(int upgradeShotgunLevelCost) {
        this.upgradeShotgunLevelCost = upgradeShotgunLevelCost;
    }

    public int getUpgradeWeaponLevelCost() {
        return upgradeWeaponLevelCost;
    }

    public void setUpgradeWeaponLevelCost(int upgradeWeaponLevelCost) {
        this.upgradeWeaponLevelCost = upgradeWeaponLevelCost;
    }

    public boolean isOutOfBullets() {
        return outOfBullets;
    }

    public void setOutOfBullets(boolean outOfBullets) {
        this.outOfBullets = outOfBullets;
    }

    public int getUpgradeLaserGunLevelCost() {
        return upgradeLaserGunLevelCost;
    }

    public void setUpgradeLaserGunLevelCost(int upgradeLaserGunLevelCost) {
        this.upgradeLaserGunLevelCost = upgradeLaserGunLevelCost;
    }

    public int getLaserGunLevel() {
        return laserGunLevel;
    }

    public void setLaserGunLevel(int laserGunLevel) {
        this.laserGunLevel = laserGunLevel;
    }

    public int getUpgradeBazookaLevelCost() {
        return upgradeBazookaLevelCost;
    }

    public void setUpgradeBazookaLevelCost(int upgradeBazookaLevelCost) {
        this.upgradeBazookaLevelCost = upgradeBazookaLevelCost;
    }

    public int getBazookaLevel() {
        return bazookaLevel;
    }

    public void setBazookaLevel(int bazookaLevel) {
        this.bazookaLevel = bazookaLevel;
    }

    public int getUpgradeBowLevelCost() {
        return upgradeBowLevelCost;
    }

    public void setUpgradeBowLevelCost(int upgradeBowLevelCost) {
        this.upgradeBowLevelCost = upgradeBowLevelCost;
    }

    public int getBowLevel() {
        return bowLevel;
    }

    public void setBowLevel(int bowLevel) {
        this.bowLevel = bowLevel;
    }

    public int getBowCost() {
        return bowCost;
    }

    public void setBowCost(int bowCost) {
        this.bowCost = bowCost;
    }

    public int getBazookaCost() {
        return bazookaCost;
    }

    public void setBazookaCost(int bazookaCost) {
        this.bazookaCost = bazookaCost;
    }

    public boolean isBowDrawing() {
        return bowDrawing;
    }

    public void setBowDrawing(boolean bowDrawing) {
        this.bowDrawing = bowDrawing;
    }

    public float getBowDrawingBarX() {
        return bowDrawingBarX;
    }

    public void setBowDrawingBarX(float bowDrawingBarX) {
        this.bowDrawingBarX = bowDrawingBarX;
    }

    public int getRevolverLevel() {
        return revolverLevel;
    }

    public void setRevolverLevel(int revolverLevel) {
        this.revolverLevel = revolverLevel;
    }

    public int getRevolverCost() {
        return revolverCost;
    }

    public void setRevolverCost(int revolverCost) {
        this.revolverCost = revolverCost;
    }

    public int getUpgradeRevolverLevelCost() {
        return upgradeRevolverLevelCost;
    }

    public void setUpgradeRevolverLevelCost(int upgradeRevolverLevelCost) {
        this.upgradeRevolverLevelCost = upgradeRevolverLevelCost;
    }

    public boolean isOnlyPistol() {
        return onlyPistol;
    }

    public void setOnlyPistol(boolean onlyPistol) {
        this.onlyPistol = onlyPistol;
    }

    public String getSecondWeaponString() {
        return secondWeaponString;
    }

    public void setSecondWeaponString(String secondWeaponString) {
        this.secondWeaponString = secondWeaponString;
    }

    public TextureRegion getSecondWeaponIcon() {
        return secondWeaponIcon;
    }

    public void setSecondWeaponIcon(TextureRegion secondWeaponIcon) {
        this.secondWeaponIcon = secondWeaponIcon;
    }

    public int getSecondWeaponCurrentBullets() {
        return secondWeaponCurrentBullets;
    }

    public void setSecondWeaponCurrentBullets(int secondWeaponCurrentBullets) {
        this.secondWeaponCurrentBullets = secondWeaponCurrentBullets;
    }

    public int getSecondWeaponTotalBullets() {
        return secondWeaponTotalBullets;
    }

    public void setSecondWeaponTotalBullets(int secondWeaponTotalBullets) {
        this.secondWeaponTotalBullets = secondWeaponTotalBullets;
    }

    public int getWeapons() {
        return weapons;
    }

    public void setWeapons(int weapons) {
        this.weapons = weapons;
        // The switch button appears only with exactly two weapons. Any other count hides it.
        if(weapons == 2) {
            gameScreen.getSwitchWeaponButton().setVisible(true);
        } else {
            gameScreen.getSwitchWeaponButton().setVisible(false);
        }
    }

    public int getBurstGunLevel() {
        return burstGunLevel;
    }

    public void setBurstGunLevel(int burstGunLevel) {
        this.burstGunLevel = burstGunLevel;
    }

    public int getBurstGunCost() {
        return burstGunCost;
    }

    public void setBurstGunCost(int burstGunCost) {
        this.burstGunCost = burstGunCost;
    }

    public int getUpgradeBurstGunLevelCost() {
        return upgradeBurstGunLevelCost;
    }

    public void setUpgradeBurstGunLevelCost(int upgradeBurstGunLevelCost) {
        this.upgradeBurstGunLevelCost = upgradeBurstGunLevelCost;
    }

    public boolean isUsePistolHands() {
        return usePistolHands;
    }

    public void setUsePistolHands(boolean usePistolHands) {
        this.usePistolHands = usePistolHands;
    }

    public float getWeaponAccuracy() {
        return weaponAccuracy;
    }

    public void setWeaponAccuracy(float weaponAccuracy) {
        this.weaponAccuracy = weaponAccuracy;
    }

    public boolean isUseWeaponAccuracy() {
        return useWeaponAccuracy;
    }

    public void setUseWeaponAccuracy(boolean useWeaponAccuracy) {
        this.useWeaponAccuracy = useWeaponAccuracy;
    }

    public int getCal50GunLevel() {
        return cal50GunLevel;
    }

    public void setCal50GunLevel(int cal50GunLevel) {
        this.cal50GunLevel = cal50GunLevel;
    }

    public int getCal50GunCost() {
        return cal50GunCost;
    }

    public void setCal50GunCost(int cal50GunCost) {
        this.cal50GunCost = cal50GunCost;
    }

    public int getUpgradeCal50LevelCost() {
        return upgradeCal50LevelCost;
    }

    public void setUpgradeCal50LevelCost(int upgradeCal50LevelCost) {
        this.upgradeCal50LevelCost = upgradeCal50LevelCost;
    }

    public LinkedList<String> getWeaponList() {
        return weaponList;
    }

    public boolean isWeaponUpgraded() {
        return weaponUpgraded;
    }

    public void setWeaponUpgraded(boolean weaponUpgraded) {
        this.weaponUpgraded = weaponUpgraded;
    }

    public boolean isSecondWeaponUpgraded() {
        return secondWeaponUpgraded;
    }

    public void setSecondWeaponUpgraded(boolean secondWeaponUpgraded) {
        this.secondWeaponUpgraded = secondWeaponUpgraded;
    }

    public int getSecondWeaponMaxBullets() {
        return secondWeaponMaxBullets;
    }

    public void setSecondWeaponMaxBullets(int secondWeaponMaxBullets) {
        this.secondWeaponMaxBullets = secondWeaponMaxBullets;
    }
}
