/*
 * Implements the pickups lying in the game world and the effects they grant. Each instance gets a
 * 32x32 box at its spawn point, and setPowerUpEffect gives it a name and, for timed kinds, a
 * duration based on its numeric id; in single player it also gets a coloured point light. tick()
 * detects the player touching the box (or forces a pickup when restoring a save). Ids 1, 5 and 6
 * apply at once and remove themselves. Ids 2, 3, 4 and 7 hide themselves, record a start time in a
 * static timer, and let doPowerUp apply and later undo the effect. Uncollected pickups blink from
 * about 19.8 seconds and expire at 30 seconds, and in multiplayer spawns and effect starts are
 * sent over the network.
 */
package com.telbezo.zombiecubes.entities;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Weapon;

public class PowerUps{
    /**
     * stateTime drives the looping pickup animation and powerUpsRemoveStateTime the blinking
     * animation before expiry; powerUpTime is the effect length in seconds, compared against
     * gameScreen.getTimer() differences. speedX, speedY and hp are only touched by their getters
     * and setters.
     */
    private float x, y, stateTime, speedX, speedY, powerUpsRemoveStateTime, powerUpTime;
    private double hp;
    public Rectangle rectEntity = new Rectangle(0, 0, 0, 0);
    /**
     * doPowerUp marks a collected timed effect that tick must keep driving; powerUpActive makes
     * doPowerUp's start branch run once; spawnOnPlayer suppresses the start-effect broadcast in
     * tick.
     */
    private boolean doPowerUp = false, shouldRender = true, powerUpActive = false, spawnOnPlayer = false;
    ZombieCubes zombieCubes;
    private GameScreen gameScreen;
    private Player player;
    private Controller controller;
    private TextureRegion currentPowerUpFrame, currentBlinkingFrame;
    private Weapon weapon;
    private int giveBullets, powerUpID;
    private String powerUpName, stringId;
    /**
     * Static, so every PowerUps instance reads the same start time per effect kind; collecting a
     * second pickup of a kind overwrites the start time an earlier active one also reads.
     */
    private static float doublePointsTimer, speedBoostTimer, inviTimer, hourglassTimer;
    private PointLight pointLight;
    /**
     * Game-timer value at creation, used for the 19.8-second blink and 30-second expiry; left at 0
     * by the constructor that takes spawnOnPlayer.
     */
    private float powerUpsRemoveTimer;
    /**
     * When true, the next tick applies the effect without an overlap check and reads timed-effect
     * start times from the save prefs; tick clears it afterwards.
     */
    private boolean loadingPowerUp;

    /**
     * Takes the identifier as given and never broadcasts anything; builds the light only in single
     * player.
     */
    public PowerUps(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Controller controller, Weapon weapon, int powerUpID, float x, float y, String stringId){
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.player = player;
        this.controller = controller;
        this.weapon = weapon;
        this.powerUpID = powerUpID;
        this.stringId = stringId;

        setX(x);
        setY(y);

        // Collision box tested against player.rectPlayer in tick; matches the 32x32 draw size.
        rectEntity.set(x, y, 32, 32);

        // Must follow the assignments of powerUpID and weapon, which setPowerUpEffect reads.
        setPowerUpEffect();


        if(!gameScreen.isMultiplayer()) {
            // Light sits at x + 14, y + 16 with radius 100 and 32 rays; an id outside 1 to 7 keeps
            // this translucent black colour.
            pointLight = new PointLight(gameScreen.getRayHandler(), 32, new Color(0, 0, 0, 0.7f), 100f, x + 14, y + 16);
            pointLight.setXray(true);

            if(powerUpID == 1)
                pointLight.setColor(0.9f, 0, 0, 0.8f);
            else if(powerUpID == 2)
                pointLight.setColor(0.9f, 0.9f, 0, 0.6f);
            else if(powerUpID == 3)
                pointLight.setColor(1f, 0.5f, 0, 0.6f);
            else if(powerUpID == 4)
                pointLight.setColor(Color.DARK_GRAY);
            else if(powerUpID == 5)
                pointLight.setColor(0.9f, 0.5f, 0, 0.55f);
            else if(powerUpID == 6)
                pointLight.setColor(Color.GRAY);
            else if(powerUpID == 7)
                pointLight.setColor(Color.CYAN);
        }

        // Starts the blink and expiry clock used by render and tick.
        powerUpsRemoveTimer = gameScreen.getTimer();
    }
    /**
     * When restoring a save (loadingPowerUp), no light or expiry clock is set up, since the first
     * tick applies the effect at once.
     */
    public PowerUps(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Controller controller, Weapon weapon, int powerUpID, float x, float y, boolean loadingPowerUp){
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.player = player;
        this.controller = controller;
        this.weapon = weapon;
        this.powerUpID = powerUpID;
        this.loadingPowerUp = loadingPowerUp;

        setX(x);
        setY(y);

        rectEntity.set(x, y, 32, 32);

        setPowerUpEffect();

        if(!loadingPowerUp) {
            if (!gameScreen.isMultiplayer()) {
                pointLight = new PointLight(gameScreen.getRayHandler(), 32, new Color(0, 0, 0, 0.7f), 100f, x + 14, y + 16);
                pointLight.setXray(true);

                if (powerUpID == 1)
                    pointLight.setColor(0.9f, 0, 0, 0.8f);
                else if (powerUpID == 2)
                    pointLight.setColor(0.9f, 0.9f, 0, 0.6f);
                else if (powerUpID == 3)
                    pointLight.setColor(1f, 0.5f, 0, 0.6f);
                else if (powerUpID == 4)
                    pointLight.setColor(Color.DARK_GRAY);
                else if (powerUpID == 5)
                    pointLight.setColor(0.9f, 0.5f, 0, 0.55f);
                else if (powerUpID == 6)
                    pointLight.setColor(Color.GRAY);
                else if (powerUpID == 7)
                    pointLight.setColor(Color.CYAN);
            }
            powerUpsRemoveTimer = gameScreen.getTimer();
        }

        // Only the host names the pickup, using Object's default toString, and tells every other
        // connection over TCP, excluding its own client id, so all sides can refer to the same
        // pickup by that string.
        if (gameScreen.isMultiplayer() && gameScreen.isHost()) {

            stringId = toString();

            ServerNetwork.SendPowerUp msgSendPowerUp = new ServerNetwork.SendPowerUp(powerUpID, x, y, stringId);
            gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendPowerUp);

        }

    }

    /**
     * Creates no light, no expiry clock and sends nothing; the host still names the pickup with
     * its own toString while other peers keep the passed identifier.
     */
    public PowerUps(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Controller controller, Weapon weapon, int powerUpID, float x, float y, boolean loadingPowerUp, boolean spawnOnPlayer, String stringId){
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.player = player;
        this.controller = controller;
        this.weapon = weapon;
        this.powerUpID = powerUpID;

        this.loadingPowerUp = loadingPowerUp;
        this.spawnOnPlayer = spawnOnPlayer;

        setX(x);
        setY(y);

        rectEntity.set(x, y, 32, 32);

        setPowerUpEffect();

        if(gameScreen.isHost()) {
            this.stringId = toString();
        } else {
            this.stringId = stringId;
        }

    }

    /**
     * Durations grow by 2 seconds per power-up time level: Double Points at level 3 lasts 15 + 3 *
     * 2 = 21 seconds. Ids 1, 5 and 6 leave powerUpTime at 0, and an unknown id leaves powerUpName
     * null.
     */
    public void setPowerUpEffect(){
        switch(powerUpID){
            case 1:
                powerUpName = "Health Kit!";
                break;
            case 2:
                powerUpName = "Double Points!";
                powerUpTime = 15 + ((weapon.getPowerUpsTimeLevel()) * 2);
                break;
            case 3:
                powerUpName = "Speed Boost!";
                powerUpTime = 8 + ((weapon.getPowerUpsTimeLevel()) * 2);
                break;
            case 4:
                powerUpName = "Invincibility!";
                powerUpTime = 10 + ((weapon.getPowerUpsTimeLevel()) * 2);
                break;
            case 5:
                powerUpName = "Ammo!";
                break;
            case 6:
                powerUpName = "Bullet Proof Vest!";
                break;
            case 7:
                powerUpName = "Time Stopped!";
                powerUpTime = 12 + ((weapon.getPowerUpsTimeLevel()) * 2);
                break;
        }
    }

    public void tick(){
        // Either a real touch or a save restore starts the pickup; otherwise the else branch
        // handles expiry.
        if(gameScreen.overlapTester(player.rectPlayer, rectEntity) || loadingPowerUp){

            // Sound, light removal and floating text are skipped on restore, since nothing was
            // visibly picked up.
            if(gameScreen.soundEnabled() && !loadingPowerUp)
                Assets.powerUp.play(Assets.powerUpVolume);

            if(!loadingPowerUp) {
                if (pointLight != null) {
                    pointLight.remove();
                    pointLight = null;
                }
                player.renderFloatingText(powerUpName, x, y);
            }

            switch(powerUpID){
                case 1:
                    // Checked before healing: with hp 2 and kit level 1, 2 + 1 >= 3 unlocks
                    // achievement 24, then the player gains 1 + 1 = 2 hp.
                    if(player.getHp() + weapon.getHealthKitLevel() >= 3){
                        gameScreen.getAchievements().unlockAchievement(24);
                    }
                    player.gainHP(weapon.getHealthKitLevel() + 1);
                    // Instant effects take themselves out of the controller right away.
                    controller.removePowerUps(this);
                    // A client sends its new health to the server over UDP, while the host
                    // forwards it over UDP to everyone except itself.
                    if (gameScreen.isMultiplayer()) {
                        ServerNetwork.SendPlayerHealth msgSendPlayerHealth = new ServerNetwork.SendPlayerHealth(gameScreen.getServerClient().id, player.getHp(), false);
                        if (!gameScreen.isHost())
                            gameScreen.getServerClient().sendMessageUDP(msgSendPlayerHealth);
                        else
                            gameScreen.getHostServer().getServer().sendToAllExceptUDP(gameScreen.getServerClient().id, msgSendPlayerHealth);
                    }
                    // Records that this id has been collected; checkAchievment23 then looks at all
                    // seven flags.
                    Assets.prefs.putBoolean("Achievement23Obtained"+powerUpID, true);
                    Assets.prefs.flush();

                    this.checkAchievment23();
                    break;
                case 2:
                    // Timed kinds collapse the box to zero size at the origin and hide the sprite,
                    // but stay in the controller list so doPowerUp keeps running.
                    rectEntity.set(0, 0, 0, 0);
                    shouldRender = false;
                    // On restore the saved start time is reused, so the effect continues with the
                    // time it had left instead of restarting.
                    if(loadingPowerUp)
                        doublePointsTimer = gameScreen.getSavePrefs().getFloat("doublePointsTimer");
                    else
                        doublePointsTimer = gameScreen.getTimer();
                    doPowerUp = true;
                    Assets.prefs.putBoolean("Achievement23Obtained"+powerUpID, true);
                    Assets.prefs.flush();

                    this.checkAchievment23();
                    break;
                case 3:
                    rectEntity.set(0, 0, 0, 0);
                    shouldRender = false;
                    if(loadingPowerUp)
                        speedBoostTimer = gameScreen.getSavePrefs().getFloat("speedBoostTimer");
                    else
                        speedBoostTimer = gameScreen.getTimer();
                    doPowerUp = true;
                    Assets.prefs.putBoolean("Achievement23Obtained"+powerUpID, true);
                    Assets.prefs.flush();

                    this.checkAchievment23();
                    break;
                case 4:
                    rectEntity.set(0, 0, 0, 0);
                    shouldRender = false;
                    if(loadingPowerUp)
                        inviTimer = gameScreen.getSavePrefs().getFloat("inviTimer");
                    else
                        inviTimer = gameScreen.getTimer();
                    doPowerUp = true;
                    Assets.prefs.putBoolean("Achievement23Obtained"+powerUpID, true);
                    Assets.prefs.flush();

                    this.checkAchievment23();
                    break;
                case 5:
                    // Fills toward the weapon's maximum, at most 999 per pickup: max 1200 and
                    // total 100 gives 1100, capped to 999, for a new total of 1099. The second
                    // weapon is refilled to its full maximum.
                    int answer = weapon.getMaxBullets() - weapon.getTotalBullets();
                    if(answer > 999)
                        giveBullets = 999;
                    else
                        giveBullets = answer;
                    weapon.setTotalBullets(weapon.getTotalBullets() + giveBullets);
                    weapon.setSecondWeaponTotalBullets(weapon.getSecondWeaponMaxBullets());

                    controller.removePowerUps(this);
                    Assets.prefs.putBoolean("Achievement23Obtained"+powerUpID, true);
                    Assets.prefs.flush();

                    this.checkAchievment23();
                    break;
                case 6:
                    // Sets the count to 2 rather than adding to it.
                    player.setMetalHearts(2);
                    controller.removePowerUps(this);
                    Assets.prefs.putBoolean("Achievement23Obtained"+powerUpID, true);
                    Assets.prefs.flush();

                    this.checkAchievment23();
                    break;
                case 7:
                    rectEntity.set(0, 0, 0, 0);
                    shouldRender = false;
                    if(loadingPowerUp)
                        hourglassTimer = gameScreen.getSavePrefs().getFloat("hourglassTimer");
                    else
                        hourglassTimer = gameScreen.getTimer();
                    doPowerUp = true;
                    Assets.prefs.putBoolean("Achievement23Obtained"+powerUpID, true);
                    Assets.prefs.flush();

                    this.checkAchievment23();
                    System.out.println("This shouldnt tick");
                    break;
            }
            // In multiplayer, ids other than 1 and 5 announce their effect start unless
            // spawnOnPlayer is set. This is sent only if an entry in the controller list has the
            // same toString text as this instance, and the break stops after one send. The host
            // broadcasts to others, while a client sends to the server.
            if (gameScreen.isMultiplayer()) {
                if(!(powerUpID == 5) && !(powerUpID == 1)) {
                    if (!spawnOnPlayer) {
                        for (int i = 0; i < controller.getPowerUpsList().size(); i++) {
                            if (controller.getPowerUpsList().get(i).toString().equals(toString())) {
                                ServerNetwork.SendPowerUpStartEffect msgSendPowerUpStartEffect = new ServerNetwork.SendPowerUpStartEffect(powerUpID, stringId);
                                if (gameScreen.isHost()) {
                                    gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendPowerUpStartEffect);
                                    break;
                                } else {
                                    gameScreen.getServerClient().sendMessageTCP(msgSendPowerUpStartEffect);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // An uncollected pickup expires 30 seconds after creation. Collected timed pickups
            // (doPowerUp set) and restores are excluded so they are not removed while their effect
            // runs.
            if(!loadingPowerUp && !doPowerUp) {
                if (gameScreen.getTimer() - powerUpsRemoveTimer > 30) {
                    if (pointLight != null) {
                        pointLight.remove();
                        pointLight = null;
                    }
                    controller.removePowerUps(this);
                }
            }
        }

        // The restore path is taken only on the first tick.
        loadingPowerUp = false;

        // Runs on the tick of pickup and on every tick after, until doPowerUp removes the
        // instance.
        if(doPowerUp)
            doPowerUp();
    }

    public void checkAchievment23(){
        boolean allObtained = true;

        // Ids 1 through 7; any missing flag, which defaults to false, blocks achievement 23.
        for(int i=1; i<8; i++){
            if(!Assets.prefs.getBoolean("Achievement23Obtained"+i, false))
                allObtained = false;
        }

        if(allObtained){
            gameScreen.getAchievements().unlockAchievement(23);
        }
    }

    /**
     * Each timed case has a start branch that runs once while elapsed time is below the duration,
     * and an end branch once it is above, which undoes the effect and removes the instance. With
     * start 100 and duration 21: at timer 110 (elapsed 10) the effect applies, and at 121.5
     * (elapsed 21.5) it ends. Ids 1, 5 and 6 do nothing here.
     */
    public void doPowerUp(){
        switch(powerUpID){
            case 2:
                if((gameScreen.getTimer() - doublePointsTimer) < powerUpTime && !powerUpActive){
                    gameScreen.setPointsMultiplier(2);
                    powerUpActive = true;
                    gameScreen.startRenderPowerUpIcon(powerUpID, powerUpTime, doublePointsTimer);
                } else if((gameScreen.getTimer() - doublePointsTimer) > powerUpTime){
                    gameScreen.setPointsMultiplier(1);
                    controller.removePowerUps(this);
                }
                break;
            case 3:
                if((gameScreen.getTimer() - speedBoostTimer) < powerUpTime && !powerUpActive){
                    // Boost and reload divisor both scale with the speed boost level.
                    player.setSpeedBoost(weapon.getSpeedBoostLevel() / 4 + 1);
                    player.setReloadDivident(weapon.getSpeedBoostLevel() + 2);
                    gameScreen.startRenderPowerUpIcon(powerUpID, powerUpTime, speedBoostTimer);
                    powerUpActive = true;
                } else if((gameScreen.getTimer() - speedBoostTimer) > powerUpTime && !weapon.isReloading()){
                    player.setSpeedBoost(0);
                    player.setReloadDivident(1);
                    controller.removePowerUps(this);
                }
                break;
            case 4:
                if((gameScreen.getTimer() - inviTimer) < powerUpTime && !powerUpActive){
                    player.setInvincible(true);
                    // The cached player sprite is cleared both on start and on end of
                    // invincibility.
                    player.setCurrentPlayerSprite(null);
                    powerUpActive = true;
                    gameScreen.startRenderPowerUpIcon(powerUpID, powerUpTime, inviTimer);
                } else if((gameScreen.getTimer() - inviTimer) > powerUpTime){
                    player.setInvincible(false);
                    player.setCurrentPlayerSprite(null);
                    controller.removePowerUps(this);
                }
                break;
            case 7:
                if((gameScreen.getTimer() - hourglassTimer) < powerUpTime && !powerUpActive){
                    // Time stop freezes enemies, refreshes ambient light and puts the screen's
                    // special shader on the batch; the end branch reverses all three.
                    gameScreen.setEnemyCanMove(false);
                    powerUpActive = true;
                    gameScreen.startRenderPowerUpIcon(powerUpID, powerUpTime, hourglassTimer);
                    gameScreen.setAmbientLight();
                    gameScreen.getBatch().setShader(gameScreen.getShader());
                } else if((gameScreen.getTimer() - hourglassTimer) > powerUpTime){
                    gameScreen.setEnemyCanMove(true);
                    gameScreen.setAmbientLight();
                    gameScreen.getBatch().setShader(gameScreen.getDefaultShader());
                    controller.removePowerUps(this);
                }
                break;
        }
    }

    /**
     * Looping frames follow stateTime. Blinking frames follow powerUpsRemoveStateTime, which only
     * advances after 19.8 seconds and advances twice per frame between 27.48 and 30 seconds, so
     * blinking speeds up just before tick's 30-second expiry. The vest uses the speed boost
     * blinking frames, and the ammo box is a single static frame.
     */
    public void render(SpriteBatch batch){
        if(shouldRender) {
            stateTime += Gdx.graphics.getDeltaTime();
            switch (powerUpID){
                case 1:
                    currentPowerUpFrame = Assets.healthKitAnim.getKeyFrame(stateTime, true);
                    currentBlinkingFrame = Assets.healthKitBlinking.getKeyFrame(powerUpsRemoveStateTime);
                    break;
                case 2:
                    currentPowerUpFrame = Assets.doublePointsAnim.getKeyFrame(stateTime, true);
                    currentBlinkingFrame = Assets.doublePointsBlinking.getKeyFrame(powerUpsRemoveStateTime);
                    break;
                case 3:
                    currentPowerUpFrame = Assets.speedBoostAnim.getKeyFrame(stateTime, true);
                    currentBlinkingFrame = Assets.speedBoostBlinking.getKeyFrame(powerUpsRemoveStateTime);
                    break;
                case 4:
                    currentPowerUpFrame = Assets.inviPotionAnim.getKeyFrame(stateTime, true);
                    currentBlinkingFrame = Assets.inviPotionBlinking.getKeyFrame(powerUpsRemoveStateTime);
                    break;
                case 5:
                    currentPowerUpFrame = Assets.ammoBox;
                    currentBlinkingFrame = Assets.ammoBlinking.getKeyFrame(powerUpsRemoveStateTime);
                    break;
                case 6:
                    currentPowerUpFrame = Assets.bulletProofVestAnim.getKeyFrame(stateTime, true);
                    currentBlinkingFrame = Assets.speedBoostBlinking.getKeyFrame(powerUpsRemoveStateTime);
                    break;
                case 7:
                    currentPowerUpFrame = Assets.hourglassAnim.getKeyFrame(stateTime, true);
                    currentBlinkingFrame = Assets.hourglassBlinking.getKeyFrame(powerUpsRemoveStateTime);
                    break;
            }

            // After this threshold only the blinking frame is drawn, and before it only the normal
            // frame.
            if((gameScreen.getTimer() - powerUpsRemoveTimer) > 19.800001f) {
                powerUpsRemoveStateTime += Gdx.graphics.getDeltaTime();
                if ((gameScreen.getTimer() - powerUpsRemoveTimer) > 27.48f && (gameScreen.getTimer() - powerUpsRemoveTimer) < 30) {
                    powerUpsRemoveStateTime += Gdx.graphics.getDeltaTime();
                }

                if(currentBlinkingFrame != null)
                    batch.draw(currentBlinkingFrame, x, y, 0, 0, 32, 32, 1, 1, 0);

            } else if(currentPowerUpFrame != null && (gameScreen.getTimer() - powerUpsRemoveTimer) < 19.8){
                // Plain draw at the same 32x32 size as the collision box.
                batch.draw(currentPowerUpFrame, x, y, 32, 32);
            }

        }
    }


    /**
     * Empty body: pickups ignore damage.
     */
    public void takeDamage(int damage){
    }

    /**
     * Empty body: does nothing.
     */
    public void setSpeedAndTex(){
    }

    //Setters & Getters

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

    public float getSpeedX() {
        return speedX;
    }

    public void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public float getSpeedY() {
        return speedY;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public double getHp() {
        return hp;
    }

    /**
     * Accepts an int but stores it in the double field.
     */
    public void setHp(int hp) {
        this.hp = hp;
    }


    public Rectangle getRectEntity() {
        return rectEntity;
    }

    public void setRectEntity(Rectangle rectEntity) {
        // Replaces the rectangle tick tests for overlap; the public field can also be reassigned
        // directly.
        this.rectEntity = rectEntity;
    }

    public int getPowerUpID() {
        return powerUpID;
    }

    public boolean isDoPowerUp() {
        return doPowerUp;
    }

    public void setDoPowerUp(boolean doPowerUp) {
        this.doPowerUp = doPowerUp;
    }

    public boolean isShouldRender() {
        return shouldRender;
    }

    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }

    public float getPowerUpTime() {
        return powerUpTime;
    }

    public void setPowerUpTime(float powerUpTime) {
        this.powerUpTime = powerUpTime;
    }

    public boolean isPowerUpActive() {
        return powerUpActive;
    }

    public void setPowerUpActive(boolean powerUpActive) {
        this.powerUpActive = powerUpActive;
    }

    public float getDoublePointsTimer() {
        return doublePointsTimer;
    }

    public void setDoublePointsTimer(float doublePointsTimer) {
        // Writes the static timer, which changes the start time seen by every Double Points
        // instance.
        PowerUps.doublePointsTimer = doublePointsTimer;
    }

    public float getSpeedBoostTimer() {
        return speedBoostTimer;
    }

    public void setSpeedBoostTimer(float speedBoostTimer) {
        // Writes the static timer shared by every Speed Boost instance.
        PowerUps.speedBoostTimer = speedBoostTimer;
    }

    public float getInviTimer() {
        return inviTimer;
    }

    public void setInviTimer(float inviTimer) {
        // Writes the static timer shared by every Invincibility instance.
        PowerUps.inviTimer = inviTimer;
    }

    public float getPowerUpsRemoveTimer() {
        return powerUpsRemoveTimer;
    }

    public void setPowerUpsRemoveTimer(float powerUpsRemoveTimer) {
        // Moving this value shifts both the blink start and the 30-second expiry.
        this.powerUpsRemoveTimer = powerUpsRemoveTimer;
    }

    public PointLight getPointLight() {
        return pointLight;
    }

    public String getStringId() {
        return stringId;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }

    public void setPointLight(PointLight pointLight) {
        // Replaces the light that tick removes on pickup or expiry.
        this.pointLight = pointLight;
    }

    public float getHourglassTimer() {
        return hourglassTimer;
    }

    public void setHourglassTimer(float hourglassTimer) {
        // Writes the static timer shared by every Time Stopped instance.
        PowerUps.hourglassTimer = hourglassTimer;
    }
}
