/*
 * Holds every live game object of a match (enemies, bullets, power-ups, traps, green dots, slimes,
 * mines, damage numbers and an optional robot) in lists and drives them each frame. tick()
 * advances all of them and resolves collisions: enemies with stairs and traps, bullets with
 * enemies, the robot and barrels, and green dots with one another. render() draws only part of the
 * scene; traps, barrels, green dots, slimes, hit animations and enemy warnings have their own
 * render methods, so the caller picks their layering. In multiplayer, add and remove calls also
 * send network messages that identify objects by their toString() value. Scratch fields such as
 * tempEnemy are shared across methods and get overwritten by nested calls.
 */
package com.telbezo.zombiecubes.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.traps.ExplosiveBarrel;
import com.telbezo.zombiecubes.traps.Mine;
import com.telbezo.zombiecubes.traps.NailTrap;
import com.telbezo.zombiecubes.traps.OilTrap;
import com.telbezo.zombiecubes.weapon.Bullet;

import java.util.LinkedList;
import java.util.Random;

/**
 * Owns the match's object lists; other classes reach the live lists through the getters and add or
 * remove objects through the add/remove methods while a tick runs.
 */
public class Controller {
    ZombieCubes zombieCubes;
    private GameScreen gameScreen;
    private Player player;
    private World world;
    /**
     * Scratch references reused by the loops below instead of locals; a nested call such as
     * explodeTempBarrel overwrites tempEnemy, so loops read it again from the list after such a
     * call.
     */
    Enemy tempEnemy;
    PowerUps tempPowerUps;
    ExplosiveBarrel tempExplosiveBarrel, tempExplosiveBarrel2;
    Bullet tempBullet;
    private LinkedList<Enemy> enemyList = new LinkedList<>();
    private LinkedList<Bullet> bulletList = new LinkedList<>();
    private LinkedList<PowerUps> powerUpsList = new LinkedList<>();
    private LinkedList<ExplosiveBarrel> explosiveBarrelList = new LinkedList<>();
    private LinkedList<NailTrap> nailTrapList = new LinkedList<>();
    private LinkedList<OilTrap> oilTrapList = new LinkedList<>();
    private LinkedList<GreenDot> greenDotList = new LinkedList<>();
    private LinkedList<Slime> slimeList = new LinkedList<>();
    private LinkedList<Mine> mineList = new LinkedList<>();
    private LinkedList<DamageNumber> damageNumberList = new LinkedList<>();
    private ZombieAssKicker3000 zombieAssKicker3000;
    OilTrap oilTrap;
    NailTrap tempNailTrap;
    /**
     * Three parallel arrays for bullet-hit animations: index i in each one describes the same
     * effect, so entries must be added and removed together.
     */
    private Array<TextureRegion> zombieShotAnimList = new Array<TextureRegion>();
    private Array<Vector3> vectorZombieShotList = new Array<Vector3>();
    private Array<Float> stateTimeList = new Array<Float>();
    TextureRegion tempZombieShotTexture;
    float tempZombieShotX, tempZombieShotY, tempStateTime;
    /**
     * Each upgrade has a current level, a maximum and a cost per level; of these, only
     * explosiveBarrelLevel is read inside this class (in barrel damage), and the rest are only
     * exposed through getters and setters.
     */
    private int powerUpSpawnChanceLevel = 0, powerUpSpawnChanceMaxLevel = 5, powerUpSpawnChanceLevelCost = 500;
    private int durationLevel = 0, durationMaxLevel = 5, durationLevelCost = 500;
    private int increaseDamageLevel = 0, increaseDamageMaxLevel = 5, increaseDamageLevelCost = 500;
    private int oilEffectLevel = 0, oilEffectMaxLevel = 5, oilEffectLevelCost = 350;
    private int explosiveBarrelLevel = 0, explosiveBarrelMaxLevel = 5, explosiveBarrelLevelCost = 400;
    DamageNumber damageNumber;

    /**
     * Leaves gameScreen, world and player null, so tick() and most other methods would fail on
     * such an instance.
     */
    public Controller(){

    }

    public Controller(ZombieCubes zombieCubes, GameScreen gameScreen, World world, Player player){
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.player = player;
        this.world = world;
    }

    /**
     * Enemies move before bullets are tested against them, so hits use this frame's enemy
     * positions; the robot is updated only while one is set.
     */
    public void tick(){
        EnemyTick();
        bulletTick();
        powerUpsTick();
        greenDotTick();
        slimeTick();
        mineTick();
        damageNumberTick();

        if(zombieAssKicker3000 != null){
            zombieAssKicker3000Tick();
        }
    }

    /**
     * Draws enemies, then bullets, power-ups and damage numbers on top, and the robot last when
     * present.
     */
    public void render(SpriteBatch batch){
        renderEnemy(batch);
        renderBullet(batch);
        renderPowerUps(batch);
        renderDamageNumber(batch);

        if(zombieAssKicker3000 != null){
            zombieAssKicker3000Render(batch);
        }
    }

    public void renderEnemyWarning(SpriteBatch batch){
        for(int i = 0; i < enemyList.size(); i++){
            enemyList.get(i).renderEnemyWarning(batch);
        }
    }

    /**
     * Entries are null-checked here, but renderDamageNumber draws them without that check.
     */
    public void damageNumberTick(){
        for(int i = 0; i < damageNumberList.size(); i++){
            if(damageNumberList.get(i) != null){
                damageNumberList.get(i).tick();
            }
        }
    }

    public void renderDamageNumber(SpriteBatch batch){
        for(int i = 0; i < damageNumberList.size(); i++){
            damageNumberList.get(i).render(batch);
        }
    }

    public void mineTick(){
        for(int i = 0; i < mineList.size(); i++){
            mineList.get(i).tick();
        }
    }

    public void renderMine(SpriteBatch batch){
        for(int i = 0; i < mineList.size(); i++){
            mineList.get(i).render(batch);
        }
    }

    public void zombieAssKicker3000Tick(){
        zombieAssKicker3000.tick();
    }

    public void zombieAssKicker3000Render(SpriteBatch batch){
        zombieAssKicker3000.render(batch);
    }

    /**
     * Besides ticking each enemy, moves it through stairs and applies trap contact; an enemy uses
     * stairs only when it is within 64 units of them and either stands on a different floor from
     * its target player or at least one mine exists.
     */
    public void EnemyTick(){
        for(int i = 0; i < enemyList.size(); i++){
            tempEnemy = enemyList.get(i);
            tempEnemy.tick();

            for(int j = 0; j < world.getStairsList().size(); j++){
                if(gameScreen.dst(tempEnemy.getX(), tempEnemy.getY(), world.getStairsList().get(j).getX(), world.getStairsList().get(j).getY()) < 64 && (tempEnemy.getEnemy().getFloor() != tempEnemy.getAiPlayer().getFloor() || getMineList().size() > 0)){
                    // The enemy must also overlap the stairs rectangle, and more than 1 unit of
                    // game time must have passed since its last use of stairs; without that delay
                    // it would land on the paired stairs and be sent straight back.
                    if(tempEnemy.getRectEntity().overlaps(world.getStairsList().get(j).getRectStairs()) && gameScreen.getTimer() - tempEnemy.getStairsTimer() > 1) {
                        tempEnemy.setX(world.getStairsList().get(j).getxTeleport());
                        tempEnemy.setY(world.getStairsList().get(j).getyTeleport());
                        tempEnemy.setSetFloor(false);
                        // Stairs marked "Up" add one to the floor and "Down" subtract one; any
                        // other value teleports the enemy without changing its floor.
                        if (world.getStairsList().get(j).getUpOrDown().equals("Up")) {
                            tempEnemy.setFloor(tempEnemy.getFloor() + 1);
                        } else if(world.getStairsList().get(j).getUpOrDown().equals("Down")) {
                            tempEnemy.setFloor(tempEnemy.getFloor() - 1);
                        }
                        // Records when the enemy last used stairs, which the check above compares
                        // against.
                        tempEnemy.setStairsTimer(gameScreen.getTimer());
                    }
                }
            }
            enemyTrapCollision(tempEnemy);
        }
    }

    public void renderEnemy(SpriteBatch batch){
        for(int i = 0; i < enemyList.size(); i++){
            tempEnemy = enemyList.get(i);
            tempEnemy.render(batch);
        }
    }

    /**
     * Nail traps are tested only while the enemy is not already marked hit by a trap, and oil
     * traps only while it is not oiled, so an ongoing effect is not applied again each frame;
     * barrels have no such guard and explode whenever the enemy touches them.
     */
    public void enemyTrapCollision(Enemy enemy){
        if(enemy.isHitByTrap() == false){
            for(int j = 0; j < nailTrapList.size(); j++){
                if(gameScreen.overlapTester(enemy.getRectEntity(), nailTrapList.get(j).getRectNailTrap())){
                    nailTrapList.get(j).doSpikeDamage(enemy);
                }
            }
        }

        if(enemy.isOiled() == false){
            for(int j = 0; j < oilTrapList.size(); j++){
                if(gameScreen.overlapTester(enemy.getRectEntity(), oilTrapList.get(j).getRectOilTrap())){
                    oilTrapList.get(j).doOil(enemy);
                }
            }
        }

        for(int j = 0; j < explosiveBarrelList.size(); j++){
            if(gameScreen.overlapTester(enemy.getRectEntity(), explosiveBarrelList.get(j).getRectBarrel())){
                explodeTempBarrel(explosiveBarrelList.get(j));
            }
        }
    }

    /**
     * Bullets remember each enemy they damaged by its toString() value; a match here stops a
     * piercing bullet from hitting the same enemy again on later frames while it still overlaps.
     */
    public boolean checkIfAlreadyPassedThough(Bullet bullet, Enemy enemy){
        for(int i = 0; i < bullet.getPassedThroughZombieID().size(); i++){
            if(bullet.getPassedThroughZombieID().get(i).equals(enemy.toString())){
                return true;
            }
        }
        return false;
    }

    /**
     * Tests each bullet against enemies first, then the robot, then barrels; the bullet count is
     * read again on every pass because hits can remove bullets from bulletList.
     */
    public void bulletTick(){
        for(int i = 0; i < bulletList.size(); i++){
            tempBullet = bulletList.get(i);
            tempBullet.tick();

            for(int j = 0; j < enemyList.size(); j++){
                tempEnemy = enemyList.get(j);

                if(gameScreen.overlapTester(tempBullet.getRectEntity(), tempEnemy.getRectEntity()) && !checkIfAlreadyPassedThough(tempBullet, tempEnemy)){
                    tempBullet.setPassedThrough(tempBullet.getPassedThrough() + 1);
                    tempBullet.getPassedThroughZombieID().add(tempEnemy.toString());
                    // Parsed as (rocket fired while the player's weapon is not Bow) or (upgraded
                    // Bow drawn past 0.5 and the bullet has used up its pierce count or hit a
                    // boss); in either case the bullet explodes, its damage is zeroed so it deals
                    // nothing more, and no further enemy is checked for it this frame.
                    if((tempBullet.getBulletType().equals("Rocket") && !player.getWeaponName().equals("Bow") )|| (gameScreen.getWeapon().isWeaponUpgraded() && player.getWeaponName().equals("Bow") && gameScreen.getWeapon().getBowDrawingBarX() > 0.5) && (tempBullet.getPassedThrough() >= tempBullet.getPassThroughEnemies() || tempEnemy.isBoss())){
                        tempBullet.explode();
                        tempBullet.setAttackDamage(0);
                        break;
                    }else{
                        if(gameScreen.soundEnabled()){
                            Assets.zombieCubeHitSound.play(Assets.zombieCubeHitVolume);
                        }
                        // One random value from 0 to 31 offsets both x and y, so the hit effect
                        // lands up and to the right of the bullet along a diagonal; a bullet at
                        // (100, 200) with 10 gives (110, 210).
                        float randomNumber = createRandomNumber();
                        vectorZombieShotList.add(new Vector3(tempBullet.getX() + randomNumber, tempBullet.getY() + randomNumber, 0));
                        zombieShotAnimList.add(new TextureRegion());
                        stateTimeList.add(0f);

                        if(tempEnemy.isBoss()) {
                            // Boss hits drop a mass-1 green dot up to 95 units right of the boss
                            // and between 16 below and 79 above its y.
                            greenDotList.add(new GreenDot(zombieCubes, gameScreen, this, tempEnemy.getX() + createRandomBossNumber(), tempEnemy.getY() - 16 + createRandomBossNumber(), 1, false));
                        }

                        tempEnemy.takeDamage(tempBullet.getAttackDamage());

                        // Upgraded Shotgun or Sawed Off on this machine oils non-boss enemies for
                        // 0.5f; on the multiplayer host the client's weapon also counts, where
                        // Sawed Off applies it without needing the upgrade and Shotgun needs it.
                        if(((gameScreen.getWeapon().getWeaponString().equals("Shotgun") || gameScreen.getWeapon().getWeaponString().equals("Sawed Off")) && gameScreen.getWeapon().isWeaponUpgraded()) || (gameScreen.isMultiplayer() && gameScreen.isHost() && (gameScreen.getClientGun().equals("Sawed Off") || (gameScreen.getClientGun().equals("Shotgun") && gameScreen.isClientWeaponUpgraded())))){
                            if(!tempEnemy.isBoss()) {
                                tempEnemy.setOiled(0.5f);
                            }
                        }

                        // Rockets are left in place here because they are handled by the explode
                        // branch; other bullets are removed once their hit count reaches their
                        // pierce limit, so with a limit of 2 the first enemy leaves the bullet
                        // alive and the second removes it.
                        if(!tempBullet.getBulletType().equals("Rocket")) {
                            if (tempBullet.getPassedThrough() >= tempBullet.getPassThroughEnemies()) {
                                tempBullet.removeThisBullet(tempBullet);
                            }
                        }

                        // Points are given per hit only in multiplayer: shooter 0 adds to this
                        // screen's total, and shooter 1 has its total built up here and sent to
                        // the other player.
                        if(gameScreen.isMultiplayer()){
                            if(tempBullet.getShootingPlayer() == 0) {
                                // Type 7 enemies are worth twice as much as others, and an
                                // upgraded Uzi doubles it again: a hit gives 10, 20 or 40, and a
                                // kill adds the per-zombie amount times 1, 2 or 4, or a flat 1000
                                // for a boss.
                                if (tempEnemy.getType() == 7) {
                                    if (gameScreen.getWeapon().getWeaponString().equals("Uzi") && gameScreen.getWeapon().isWeaponUpgraded()) {
                                        gameScreen.addPoints(40);
                                    } else gameScreen.addPoints(20);
                                } else {
                                    if (gameScreen.getWeapon().getWeaponString().equals("Uzi") && gameScreen.getWeapon().isWeaponUpgraded()) {
                                        gameScreen.addPoints(20);
                                    } else gameScreen.addPoints(10);
                                }

                                if (tempEnemy.getHp() <= 0) {
                                    if (tempEnemy.isBoss()) {
                                        gameScreen.addPoints(1000);
                                    } else if (tempEnemy.getType() == 7) {
                                        if (gameScreen.getWeapon().getWeaponString().equals("Uzi") && gameScreen.getWeapon().isWeaponUpgraded()) {
                                            gameScreen.addPoints(gameScreen.getPointsGainedFromZombies() * 4);
                                        } else {
                                            gameScreen.addPoints(gameScreen.getPointsGainedFromZombies() * 2);
                                        }
                                    } else gameScreen.addPoints(gameScreen.getPointsGainedFromZombies());
                                }
                            }else if ((tempBullet.getShootingPlayer() == 1)){
                                // Marks the kill as the second player's, and then uses the
                                // client's weapon and upgrade state for the same point rules as
                                // above.
                                tempEnemy.setKilledBySecondPlayer(true);
                                int points = 0;
                                if (tempEnemy.getType() == 7) {
                                    if (gameScreen.getClientGun().equals("Uzi") && gameScreen.isClientWeaponUpgraded()) {
                                        points = 40;
                                    } else points = 20;
                                } else {
                                    if (gameScreen.getClientGun().equals("Uzi") && gameScreen.isClientWeaponUpgraded()) {
                                        points += 20;
                                    } else points += 10;
                                }

                                if (tempEnemy.getHp() <= 0) {
                                    if (tempEnemy.isBoss()) {
                                        points += 1000;
                                    } else if (tempEnemy.getType() == 7) {
                                        if (gameScreen.getClientGun().equals("Uzi") && gameScreen.isClientWeaponUpgraded()) {
                                            points += gameScreen.getPointsGainedFromZombies() * 4;
                                        } else {
                                            points += gameScreen.getPointsGainedFromZombies() * 2;
                                        }
                                    } else points += gameScreen.getPointsGainedFromZombies();
                                }
                                ServerNetwork.SendPoints msgSendPoints;
                                msgSendPoints = new ServerNetwork.SendPoints(true, points);
                                // Sent over UDP to every connection except this machine's own
                                // client id; true appears to flag the points as belonging to the
                                // other player.
                                gameScreen.getHostServer().getServer().sendToAllExceptUDP(gameScreen.getServerClient().id, msgSendPoints);
                            }

                        }
                        // A bullet spent on this enemy reaches no further enemy this tick.
                        if(!bulletList.contains(tempBullet)) {
                            break;
                        }
                    }
                }
            }
            // The robot takes the full bullet damage on every overlapping frame, since no
            // per-target memory is kept for it; a Bazooka shot explodes with its damage zeroed,
            // and other bullets are removed once their pierce count is reached.
            if(zombieAssKicker3000 != null) {
                if (gameScreen.overlapTester(tempBullet.getRectEntity(), zombieAssKicker3000.getRectRobot())) {
                    zombieAssKicker3000.takeDamage(tempBullet.getAttackDamage());
                    tempBullet.setPassedThrough(tempBullet.getPassedThrough() + 1);
                    if(player.getWeaponName().equals("Bazooka") == false) {
                        if (tempBullet.getPassedThrough() >= tempBullet.getPassThroughEnemies()) {
                            tempBullet.removeThisBullet(tempBullet);
                            return;
                        }
                    }

                    if(player.getWeaponName().equals("Bazooka")){
                        tempBullet.explode();
                        tempBullet.setAttackDamage(0);
                        return;
                    }
                }
            }

            // Any bullet that touches a barrel is removed and sets the barrel off, whatever its
            // remaining pierce count.
            for(int k = 0; k < explosiveBarrelList.size(); k++){
                tempExplosiveBarrel = explosiveBarrelList.get(k);
                if(gameScreen.overlapTester(tempBullet.getRectEntity(), tempExplosiveBarrel.getRectBarrel())){
                    tempBullet.removeThisBullet(tempBullet);
                    explodeTempBarrel(tempExplosiveBarrel);
                }
            }
        }
    }

    /**
     * Damages everything inside the explosion range and then sets off every other barrel inside
     * that range, so touching barrels explode in a chain through recursion.
     */
    public void explodeTempBarrel(ExplosiveBarrel explosiveBarrel){
        for(int i = 0; i < enemyList.size(); i++){
            tempEnemy = enemyList.get(i);

            if(gameScreen.overlapTester(explosiveBarrel.getRectExplosionRange(), tempEnemy.getRectEntity())) {
                // Enemy damage is base + 2 per barrel level + a quarter of the saved damage skill
                // points; for base 10, level 3 and 8 points that gives 10 + 6 + 2 = 18. The float
                // cast keeps the quarter from being rounded down.
                tempEnemy.takeDamage(explosiveBarrel.getDamage() + explosiveBarrelLevel * 2 + (float)Assets.prefs.getInteger("damageSkillPoints") / 4);

            }
        }
        if(zombieAssKicker3000 != null){
            if(gameScreen.overlapTester(explosiveBarrel.getRectExplosionRange(), zombieAssKicker3000.getRectRobot())){
                // The robot gets the base and level bonus but not the skill-point part.
                zombieAssKicker3000.takeDamage(explosiveBarrel.getDamage() + explosiveBarrelLevel * 2);
            }
        }
        explosiveBarrel.explode();
        if(gameScreen.soundEnabled()) {
            Assets.barrelExploding.play(Assets.barrelExplodingVolume);
        }
        for(int j = 0; j < explosiveBarrelList.size(); j++){
            tempExplosiveBarrel2 = explosiveBarrelList.get(j);
            // Skipping the barrel that is exploding keeps the recursion from calling itself on the
            // same barrel, since a barrel always lies inside its own range.
            if(tempExplosiveBarrel2 != explosiveBarrel) {
                if (gameScreen.overlapTester(explosiveBarrel.getRectExplosionRange(), tempExplosiveBarrel2.getRectBarrel())) {
                    explodeTempBarrel(tempExplosiveBarrel2);
                }
            }
        }
    }

    public void powerUpsTick(){
        for(int i = 0; i < powerUpsList.size(); i++){
            tempPowerUps = powerUpsList.get(i);
            tempPowerUps.tick();
        }
    }

    /**
     * Each dot is ticked and aimed at the nearest other dot, and any two unflagged dots that
     * overlap merge; dots made during the pass are appended and reached later in the same pass
     * because the size is read again.
     */
    public void greenDotTick(){
        for(int i = 0; i < greenDotList.size(); i++){
            greenDotList.get(i).tick();
            setGreenDotCoordinates(greenDotList.get(i));
            if(greenDotList.size() >= 2){
                for(int j = 0; j < greenDotList.size(); j++){
                    if(greenDotList.get(i) != greenDotList.get(j)) {
                        if (gameScreen.overlapTester(greenDotList.get(i).getRectGreenDot(), greenDotList.get(j).getRectGreenDot())) {
                            // Flagging both dots keeps each pair from merging twice and from
                            // joining a third dot; flagged dots are removed only after the whole
                            // pass, so list indices stay stable during the loops.
                            if(!greenDotList.get(i).isFlagged() && !greenDotList.get(j).isFlagged()) {
                                greenDotList.get(i).setFlagged(true);
                                greenDotList.get(j).setFlagged(true);
                                float x = greenDotList.get(i).getX(), y = greenDotList.get(i).getY();
                                int dotMass = greenDotList.get(i).getDotMass() + greenDotList.get(j).getDotMass();
                                // Merged masses add up: 1 + 1 gives a new dot of mass 2, while 2 +
                                // 2 reaches 4 and spawns a zombie cube enemy with mass 2 at the
                                // first dot's position instead.
                                if(dotMass >= 4) {
                                    dotMass = 2;
                                    addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, gameScreen.getBullet(), this, world, x, y, dotMass, false, 2, 4));
                                }
                                else
                                    greenDotList.add(new GreenDot(zombieCubes, gameScreen, this, x, y, dotMass, true));
                            }
                        }
                    }
                }
            }
        }
        removeFlaggedGreenDots();
    }

    /**
     * Walks backwards so that removing index q does not shift the indices still to be checked.
     */
    public void removeFlaggedGreenDots(){
        for (int q = greenDotList.size() - 1; q >= 0; q--){
            if(greenDotList.get(q).isFlagged()){
                greenDotList.remove(q);
            }
        }
    }

    /**
     * Retargets only when another dot is closer than the dot's stored distance, so the stored
     * distance can only go down here and the target changes only for a nearer dot.
     */
    public void setGreenDotCoordinates(GreenDot greenDot){
        for(int n = 0; n < greenDotList.size(); n++){
            if(greenDot != greenDotList.get(n)){
                if(dst(greenDot.getX(), greenDot.getY(), greenDotList.get(n).getX(), greenDotList.get(n).getY()) < greenDot.getDistance()){
                    greenDot.setDistance(dst(greenDot.getX(), greenDot.getY(), greenDotList.get(n).getX(), greenDotList.get(n).getY()));
                    greenDot.setGreenDotX(greenDotList.get(n).getX());
                    greenDot.setGreenDotY(greenDotList.get(n).getY());
                }
            }
        }
    }

    /**
     * Plain Euclidean distance; for (0, 0) and (3, 4) it returns 5.
     */
    public float dst(float x, float y, float x2, float y2) {
        final float x_d = x - x2;
        final float y_d = y - y2;
        return (float)java.lang.Math.sqrt(x_d * x_d + y_d * y_d);
    }

    public void greenDotRender(SpriteBatch batch) {
        for(int i = 0; i < greenDotList.size(); i++) {
            greenDotList.get(i).render(batch);
        }
    }

    public void renderExplosiveBarrel(SpriteBatch batch){
        for(int i = 0; i < explosiveBarrelList.size(); i++){
            tempExplosiveBarrel = explosiveBarrelList.get(i);
            tempExplosiveBarrel.render(batch);
        }
    }

    public void renderBullet(SpriteBatch batch){
        for(int i = 0; i < bulletList.size(); i++){
            tempBullet = bulletList.get(i);
            tempBullet.render(batch);
        }
    }

    public void renderPowerUps(SpriteBatch batch){
        for(int i = 0; i < powerUpsList.size(); i++){
            tempPowerUps = powerUpsList.get(i);
            tempPowerUps.render(batch);
        }
    }

    /**
     * Advances each hit effect by this frame's delta time, picks its frame from the shared
     * animation, and draws the 32x32 region at twice its size, shifted 32 left and down; an effect
     * stored at (110, 210) covers 78..142 by 178..242.
     */
    public void renderZombieShotAnim(SpriteBatch batch){
        for(int i = 0; i < zombieShotAnimList.size; i++){
            stateTimeList.set(i, stateTimeList.get(i) + Gdx.graphics.getDeltaTime());
            tempZombieShotTexture = zombieShotAnimList.get(i);
            tempZombieShotTexture = Assets.zombieCubeShotAnim.getKeyFrame(stateTimeList.get(i));
            batch.draw(tempZombieShotTexture, vectorZombieShotList.get(i).x - 32, vectorZombieShotList.get(i).y - 32, 0, 0, 32, 32, 2f, 2f, 0f);
            // The three parallel arrays are trimmed at the same index so they stay aligned.
            if(Assets.zombieCubeShotAnim.isAnimationFinished(stateTimeList.get(i))){
                zombieShotAnimList.removeIndex(i);
                vectorZombieShotList.removeIndex(i);
                stateTimeList.removeIndex(i);
            }
        }

    }

    /**
     * Draws nail traps, then oil traps, then mines, so mines appear on top.
     */
    public void renderTraps(SpriteBatch batch){
        for(int i = 0; i < nailTrapList.size(); i++){
            nailTrapList.get(i).render(batch);
        }

        for(int i = 0; i < oilTrapList.size(); i++){
            oilTrapList.get(i).render(batch);
        }

        renderMine(batch);
    }


    /**
     * Makes a new Random on each call and returns a whole number from 0 to 31 as a float.
     */
    public float createRandomNumber(){
        Random rand = new Random();
        return rand.nextInt(32);
    }

    /**
     * Same as above, but from 0 to 95, for spreading boss green dots.
     */
    public float createRandomBossNumber(){
        Random rand = new Random();
        return rand.nextInt(96);
    }

    /**
     * Limits enemies to 100: once the list holds 100, further enemies are silently dropped.
     */
    public void addEnemy(Enemy block){
        if(enemyList.size() >= 0 && enemyList.size() < 100) {
            enemyList.add(block);
        }
    }

    /**
     * In multiplayer, sends the enemy's toString() over TCP to every connection except this
     * machine's own client before removing it locally.
     */
    public void removeEnemy(Enemy block){
        if(gameScreen.isMultiplayer()){
            ServerNetwork.RemoveZombieCubeRender msgRemoveZombieCubeRender = new ServerNetwork.RemoveZombieCubeRender(block.toString());
            gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgRemoveZombieCubeRender);
        }
        enemyList.remove(block);
    }


    /**
     * In multiplayer only the host keeps bullets, so hits, damage and points are worked out on one
     * machine; a client's bullet is not added.
     */
    public void addBullet(Bullet bullet){
        if(!gameScreen.isMultiplayer()){
            bulletList.add(bullet);
        }else{
            if(gameScreen.isHost()){
                bulletList.add(bullet);
            }
        }
    }

    /**
     * The host tells other players to stop drawing the bullet, and the world is informed before
     * the bullet leaves the list.
     */
    public void removeBullet(Bullet bullet){
        if(gameScreen.isMultiplayer()){
            if(gameScreen.isHost()) {
                ServerNetwork.RemoveBulletRender msgRemoveBulletRender = new ServerNetwork.RemoveBulletRender(bullet.toString());
                gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgRemoveBulletRender);
            }
        }
        world.checkIfBulletIsRemoved(bullet);
        bulletList.remove(bullet);
    }

    public void addPowerUps(PowerUps powerUps){
        powerUpsList.add(powerUps);
    }

    /**
     * Sends at most one removal message, and only when the power-up is still in the list (compared
     * by toString()); the client tells the server, the host tells everyone else. The local list is
     * updated in every case.
     */
    public void removePowerUps(PowerUps powerUps){ //And send to Multiplayer
        //If multiplayer is not on, this won't happen
        if(gameScreen.isMultiplayer()){
            for (int i = 0; i < powerUpsList.size(); i++){
                if(powerUpsList.get(i).toString().equals(powerUps.toString())){
                    ServerNetwork.SendRemovePowerUp msgSendRemovePowerUp = new ServerNetwork.SendRemovePowerUp(powerUps.getStringId());
                    if(!gameScreen.isHost()){
                        gameScreen.getServerClient().sendMessageTCP(msgSendRemovePowerUp);
                    }else{
                        gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendRemovePowerUp);
                    }
                    break;
                }
            }
        }
        powerUpsList.remove(powerUps);
    }

    /**
     * Adds locally with no network message; the Multiplayer variant below also announces the
     * barrel.
     */
    public void addExplosiveBarrel(ExplosiveBarrel explosiveBarrel){
        explosiveBarrelList.add(explosiveBarrel);
    }

    /**
     * The host announces a new barrel over TCP to the others, and a client sends it to the server
     * over UDP.
     */
    public void addExplosiveBarrelMultiplayer(ExplosiveBarrel explosiveBarrel){
        explosiveBarrelList.add(explosiveBarrel);
        if(gameScreen.isMultiplayer()){
            ServerNetwork.SpawnTrap msgSpawnTrap = new ServerNetwork.SpawnTrap(explosiveBarrel.toString(), "ExplosiveBarrel", explosiveBarrel.getX(), explosiveBarrel.getY());
            if(gameScreen.isHost()){
                gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSpawnTrap);
            }else{
                gameScreen.getServerClient().sendMessageUDP(msgSpawnTrap);
            }
        }
    }

    public void removeExplosiveBarrel(ExplosiveBarrel explosiveBarrel){
        explosiveBarrelList.remove(explosiveBarrel);
    }

    public int getEnemyListSize(){
        return enemyList.size();
    }

    public LinkedList<Enemy> getEnemyList() {
        return enemyList;
    }

    public void setEnemyList(LinkedList<Enemy> enemyList) {
        this.enemyList = enemyList;
    }

    public LinkedList<PowerUps> getPowerUpsList() {
        return powerUpsList;
    }

    public void setPowerUpsList(LinkedList<PowerUps> powerUpsList) {
        this.powerUpsList = powerUpsList;
    }

    public LinkedList<ExplosiveBarrel> getExplosiveBarrelList() {
        return explosiveBarrelList;
    }

    public void removeGreenDot(GreenDot greenDot){
        greenDotList.remove(greenDot);
    }

    public void setExplosiveBarrelList(LinkedList<ExplosiveBarrel> explosiveBarrelList) {
        this.explosiveBarrelList = explosiveBarrelList;
    }

    public void addNailTrap(NailTrap block){
        nailTrapList.add(block);
    }

    /**
     * Uses the network without checking isMultiplayer, so it may only be called during a
     * multiplayer session.
     */
    public void addNailTrapMultiplayer(NailTrap block){
        nailTrapList.add(block);
        ServerNetwork.SpawnTrap msgSpawnTrap = new ServerNetwork.SpawnTrap(block.toString(), "NailTrap", block.getX(), block.getY());
        if(gameScreen.isHost()){
            gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSpawnTrap);
        }else{
            gameScreen.getServerClient().sendMessageUDP(msgSpawnTrap);
        }
    }

    public void removeNailTrap(NailTrap block){
        nailTrapList.remove(block);
    }

    public LinkedList<NailTrap> getNailTrapList() {
        return nailTrapList;
    }

    public void setNailTrapList(LinkedList<NailTrap> nailTrapList) {
        this.nailTrapList = nailTrapList;
    }

    public void addOilTrap(OilTrap block){
        oilTrapList.add(block);
    }

    /**
     * Same as the nail-trap variant: it needs an active multiplayer session because the network is
     * used without a check.
     */
    public void addOilTrapMultiplayer(OilTrap block){
        oilTrapList.add(block);
        ServerNetwork.SpawnTrap msgSpawnTrap = new ServerNetwork.SpawnTrap(block.toString(), "OilTrap", block.getX(), block.getY());
        if(gameScreen.isHost()){
            gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSpawnTrap);
        }else{
            gameScreen.getServerClient().sendMessageUDP(msgSpawnTrap);
        }
    }

    public void removeOilTrap(OilTrap block){
        oilTrapList.remove(block);
    }

    public LinkedList<OilTrap> getOilTrapList() {
        return oilTrapList;
    }

    public void setOilTrapList(LinkedList<OilTrap> oilTrapList) {
        this.oilTrapList = oilTrapList;
    }

    public int getDurationLevel() {
        return durationLevel;
    }

    public void setDurationLevel(int durationLevel) {
        this.durationLevel = durationLevel;
    }

    public int getDurationMaxLevel() {
        return durationMaxLevel;
    }

    public void setDurationMaxLevel(int durationMaxLevel) {
        this.durationMaxLevel = durationMaxLevel;
    }

    public int getDurationLevelCost() {
        return durationLevelCost;
    }

    public void setDurationLevelCost(int durationLevelCost) {
        this.durationLevelCost = durationLevelCost;
    }

    public int getIncreaseDamageLevel() {
        return increaseDamageLevel;
    }

    public void setIncreaseDamageLevel(int increaseDamageLevel) {
        this.increaseDamageLevel = increaseDamageLevel;
    }

    public int getIncreaseDamageMaxLevel() {
        return increaseDamageMaxLevel;
    }

    public void setIncreaseDamageMaxLevel(int increaseDamageMaxLevel) {
        this.increaseDamageMaxLevel = increaseDamageMaxLevel;
    }

    public int getIncreaseDamageLevelCost() {
        return increaseDamageLevelCost;
    }

    public void setIncreaseDamageLevelCost(int increaseDamageLevelCost) {
        this.increaseDamageLevelCost = increaseDamageLevelCost;
    }

    public int getOilEffectLevel() {
        return oilEffectLevel;
    }

    public void setOilEffectLevel(int oilEffectLevel) {
        this.oilEffectLevel = oilEffectLevel;
    }

    public int getOilEffectMaxLevel() {
        return oilEffectMaxLevel;
    }

    public void setOilEffectMaxLevel(int oilEffectMaxLevel) {
        this.oilEffectMaxLevel = oilEffectMaxLevel;
    }

    public int getOilEffectLevelCost() {
        return oilEffectLevelCost;
    }

    public void setOilEffectLevelCost(int oilEffectLevelCost) {
        this.oilEffectLevelCost = oilEffectLevelCost;
    }

    public int getExplosiveBarrelLevel() {
        return explosiveBarrelLevel;
    }

    public void setExplosiveBarrelLevel(int explosiveBarrelLevel) {
        this.explosiveBarrelLevel = explosiveBarrelLevel;
    }

    public int getExplosiveBarrelMaxLevel() {
        return explosiveBarrelMaxLevel;
    }

    public void setExplosiveBarrelMaxLevel(int explosiveBarrelMaxLevel) {
        this.explosiveBarrelMaxLevel = explosiveBarrelMaxLevel;
    }

    public int getExplosiveBarrelLevelCost() {
        return explosiveBarrelLevelCost;
    }

    public void setExplosiveBarrelLevelCost(int explosiveBarrelLevelCost) {
        this.explosiveBarrelLevelCost = explosiveBarrelLevelCost;
    }

    public int getPowerUpSpawnChanceLevel() {
        return powerUpSpawnChanceLevel;
    }

    public void setPowerUpSpawnChanceLevel(int powerUpSpawnChanceLevel) {
        this.powerUpSpawnChanceLevel = powerUpSpawnChanceLevel;
    }

    public int getPowerUpSpawnChanceMaxLevel() {
        return powerUpSpawnChanceMaxLevel;
    }

    public void setPowerUpSpawnChanceMaxLevel(int powerUpSpawnChanceMaxLevel) {
        this.powerUpSpawnChanceMaxLevel = powerUpSpawnChanceMaxLevel;
    }

    public int getPowerUpSpawnChanceLevelCost() {
        return powerUpSpawnChanceLevelCost;
    }

    public void setPowerUpSpawnChanceLevelCost(int powerUpSpawnChanceLevelCost) {
        this.powerUpSpawnChanceLevelCost = powerUpSpawnChanceLevelCost;
    }

    public ZombieAssKicker3000 getZombieAssKicker3000() {
        return zombieAssKicker3000;
    }

    /**
     * Setting null turns off the robot's tick, render, bullet and barrel handling.
     */
    public void setZombieAssKicker3000(ZombieAssKicker3000 zombieAssKicker3000) {
        this.zombieAssKicker3000 = zombieAssKicker3000;
    }

    public LinkedList<Bullet> getBulletList() {
        return bulletList;
    }

    /**
     * Replaces the list object itself, so callers that kept the earlier list from getBulletList no
     * longer see changes made here.
     */
    public void setBulletList(LinkedList<Bullet> bulletList) {
        this.bulletList = bulletList;
    }

    public void addSlime(Slime slime){
        slimeList.add(slime);
    }

    public LinkedList<Slime> getSlimeList() {
        return slimeList;
    }

    public void removeSlime(Slime slime){
        slimeList.remove(slime);
    }

    public void setSlimeList(LinkedList<Slime> slimeList) {
        this.slimeList = slimeList;
    }

    public void slimeRender(SpriteBatch batch){
        for(int i = 0; i < slimeList.size(); i++){
            slimeList.get(i).render(batch);
        }
    }

    public void slimeTick(){
        for(int i = 0; i < slimeList.size(); i++){
            slimeList.get(i).tick();
        }
    }

    public void addMine(Mine mine){
        mineList.add(mine);
    }

    /**
     * Unlike the other trap messages, the mine message also carries its floor; it is sent only in
     * multiplayer.
     */
    public void addMineMultiplayer(Mine mine){
        mineList.add(mine);
        if(gameScreen.isMultiplayer()){
            ServerNetwork.SpawnTrap msgSpawnTrap;
            msgSpawnTrap = new ServerNetwork.SpawnTrap(mine.toString(), "Mine", mine.getX(), mine.getY(), mine.getFloor());
            if(gameScreen.isHost()){
                gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSpawnTrap);
            }else{
                gameScreen.getServerClient().sendMessageUDP(msgSpawnTrap);
            }
        }
    }

    public void removeMine(Mine mine){
        mineList.remove(mine);
    }

    public void addDamageNumber(DamageNumber damageNumber){
        damageNumberList.add(damageNumber);
    }

    public void removeDamageNumber(DamageNumber damageNumber){
        damageNumberList.remove(damageNumber);
    }

    public LinkedList<Mine> getMineList() {
        return mineList;
    }

    /**
     * Returns the live list, so callers that change it change what is ticked and drawn.
     */
    public LinkedList<DamageNumber> getDamageNumberList() {
        return damageNumberList;
    }

    public void setDamageNumberList(LinkedList<DamageNumber> damageNumberList) {
        this.damageNumberList = damageNumberList;
    }
}
