/*
 * Runs round progression for a game in play. The constructor sets the first round's zombie count
 * and horde size from the screen's difficulty. tick watches the enemy list to decide when a round
 * is over, and setNextLevel then saves, raises the level, recomputes spawn counts, resets map
 * features and, when hosting, informs other connections. While hordeBoss is set, normal round
 * completion is held off and tick releases waves of four enemies through spawnHorde until the
 * horde count is spent. A timer-driven mid-game interstitial ad, shown only when the game is not
 * bought, can hold the level between rounds.
 */
package com.telbezo.zombiecubes;

import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.ZombieCubeEnemy;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.Map;

public class Level {
    // Basic Level Settings
    private int level = 1;
    /**
     * Zombies in the current round. The starting 6 is kept for an unmatched difficulty, and for
     * Easy, Normal and Hard when the new formula is off.
     */
    private int monsterToSpawn = 6;
    /**
     * Zombies still to spawn this round. tick ends a round only when this is exactly 0 and the
     * enemy list is empty. Fields initialise in declaration order, so this starts at 6 until the
     * constructor overwrites it.
     */
    private int monstersLeftToSpawn = monsterToSpawn;
    /**
     * Set to true at the end of every setNextLevel. In this class, only setSetSpawnInfo can clear
     * it.
     */
    private boolean setSpawnInfo = false;
    /**
     * While true, tick skips the normal end-of-round check and runs horde waves instead. It is set
     * through setHordeBoss and cleared by tick once the horde count is zero or less.
     */
    private boolean hordeBoss = false;
    /**
     * Marks that hordeSpawnTimer already holds the start of the current wait, so the start time is
     * taken only once per wave.
     */
    private boolean setHordeSpawnTimer = false;
    private float hordeSpawnTimer;
    /**
     * Wait before the next wave, compared with timer differences. It starts at 3 and tick only
     * ever lowers it as the horde shrinks.
     */
    private float hordeSpawnDelayTime = 3;
    /**
     * Chooses between multiplier-based counts and a fixed per-round increase. It is read in the
     * constructor and in setNextLevel.
     */
    private boolean useNewSpawnFormula = true;
    private float zombieNumber = 24; // base zombie count scaled by spawnMultiplier

    // Mid ad
    private float showMidAdTimer;
    /**
     * While true, a finished round does not advance the level; tick waits on the ad instead.
     */
    private boolean showMidAd;
    /**
     * Keeps the mid interstitial from being requested again in the same cycle. Only tick's last
     * end-of-round branch clears it.
     */
    private boolean midAdIsLoaded;

    // Main Game Stuff
    ZombieCubes zombieCubes;
    private GameScreen gameScreen;
    private World world;
    private Controller controller;

    // Modes
    private float spawnMultiplier;
    private int monsterIncrease;
    /**
     * Horde enemies still to release. spawnHorde takes 4 per wave, and the boss ends once this is
     * zero or less with no enemies alive.
     */
    private int hordeMonstersToSpawn;

    public Level(ZombieCubes zombieCubes, GameScreen gameScreen, World world, Controller controller) {
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.world = world;
        this.controller = controller;

        // Difficulty modes
        if (gameScreen.getDifficulty().equals("Easy")) {
            if(useNewSpawnFormula){
                spawnMultiplier = .1f;
                monsterToSpawn = (int)(zombieNumber * spawnMultiplier) + 2;
                monstersLeftToSpawn = monsterToSpawn;
            }
            else
                monsterIncrease = 3;
            hordeMonstersToSpawn = 50;
        }
        else if (gameScreen.getDifficulty().equals("Normal")) {
            if(useNewSpawnFormula){
                spawnMultiplier = .15f;
                monsterToSpawn = (int)(zombieNumber * spawnMultiplier) + 3;
                monstersLeftToSpawn = monsterToSpawn;
            }
            else
                monsterIncrease = 4;
            hordeMonstersToSpawn = 60;
        }
        else if (gameScreen.getDifficulty().equals("Hard")) {
            if(useNewSpawnFormula){
                spawnMultiplier = .2f;
                monsterToSpawn = (int)(zombieNumber * spawnMultiplier) + 4;
                monstersLeftToSpawn = monsterToSpawn;
            }
            else
                monsterIncrease = 5;
            hordeMonstersToSpawn = 70;
        }
        else if (gameScreen.getDifficulty().equals("Custom")) {
            // Custom takes its first-round count and per-round increase from saved preferences and
            // leaves spawnMultiplier at 0.
            monsterToSpawn = gameScreen.getSavePrefs().getInteger("customMonsterToSpawn");
            monsterIncrease =  gameScreen.getSavePrefs().getInteger("customMonsterIncrease");
            monstersLeftToSpawn = monsterToSpawn;
            hordeMonstersToSpawn = 60;
        }
    }

    public void tick() {
        // First ad stage: once more than 240 has passed since showMidAdTimer, the mid interstitial
        // is requested once and marked as requested.
        if(!zombieCubes.isBought() && !showMidAd && !midAdIsLoaded)
            if(gameScreen.getTimer() - showMidAdTimer > 240 && !midAdIsLoaded){
                zombieCubes.getMyRequestHandler().loadZCMidInterstital();
                midAdIsLoaded = true;
            }

        // Second ad stage: after 300, the ad is queued for the next round end if the handler
        // reports it loaded. Otherwise a load is requested again on every tick until it loads.
        if(!zombieCubes.isBought() && !showMidAd){
            if(gameScreen.getTimer() - showMidAdTimer > 300) {
                if(zombieCubes.getMyRequestHandler().isZcMidAdIsLoaded())
                     showMidAd = true;
                else {
                    zombieCubes.getMyRequestHandler().setZcMidAdLoadAd(true);
                    zombieCubes.getMyRequestHandler().loadInterstital();
                }
            }
        }

        // A round is over when nothing is left to spawn, no enemies are alive and no horde boss is
        // running.
        if(monstersLeftToSpawn == 0 && controller.getEnemyListSize() == 0 && !hordeBoss){
            // Without a pending ad, the level advances at once. With one, the level stays put
            // while the branches below show the ad prompt, drop an ad that is not ready, or
            // restart the cycle.
            if(!showMidAd)
                setNextLevel();
             else if(showMidAd && zombieCubes.getMyRequestHandler().isZcMidAdIsLoaded())
                gameScreen.setRenderMidAdText(true);
             else if(showMidAd && !zombieCubes.isBought() && !zombieCubes.getMyRequestHandler().isZcMidAdIsLoaded()){
                 if(!midAdIsLoaded){
                    zombieCubes.getMyRequestHandler().loadZCMidInterstital();
                    midAdIsLoaded = true;
                 }
                 showMidAd = false;
             }
             else {
                showMidAd = false;
                showMidAdTimer = gameScreen.getTimer();
                midAdIsLoaded = false;
             }
        }

        // Horde waves run only while the boss is active and every enemy from the previous wave is
        // gone.
        if(hordeBoss && controller.getEnemyList().size() == 0){
            // When the horde is spent, this leaves boss mode, starts the plane descent and
            // advances the level. In multiplayer it also tells the other connections that the boss
            // is over.
            if(hordeMonstersToSpawn <= 0){
                gameScreen.setBossMode(false);
                hordeBoss = false;
                world.setPlaneGoingDown(true);
                // Music changes only when the "sound" preference is true.
                if (Assets.prefs.getBoolean("sound")) gameScreen.setMusic(Assets.descent, "The Descent - Kevin MacLeod");

                // Replace the tile at (58, 25) with the tile at (1, 1)
                gameScreen.getWorld().getLayer().getCell(58, 25).setTile(gameScreen.getWorld().getLayer().getCell(1, 1).getTile());
                setNextLevel();

                gameScreen.getHud().setRenderDialogInt(4);

                // Multiplayer
                if(gameScreen.isMultiplayer()){
                    ServerNetwork.SendHordeBossStart msgSendHordeBossStart = new ServerNetwork.SendHordeBossStart(false);
                    // Sent over TCP to every connection except this screen's own client id.
                    gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendHordeBossStart);
                }
            }

            // Wave wait schedule: above 40 remaining the delay stays as it was, 31–40 gives 2,
            // 21–30 gives 1, 11–20 gives 0.5 and 1–10 gives 0.01. For example, with 28 left the
            // next wave waits more than 1.
            if(!setHordeSpawnTimer){
                hordeSpawnTimer = gameScreen.getTimer();
                if (hordeMonstersToSpawn <= 40 && hordeMonstersToSpawn > 30)
                    hordeSpawnDelayTime = 2;
                else if (hordeMonstersToSpawn <= 30 && hordeMonstersToSpawn > 20)
                    hordeSpawnDelayTime = 1;
                else if (hordeMonstersToSpawn <= 20 && hordeMonstersToSpawn > 10)
                    hordeSpawnDelayTime = .5f;
                else if (hordeMonstersToSpawn <= 10 && hordeMonstersToSpawn > 0)
                    hordeSpawnDelayTime = .01f;
                setHordeSpawnTimer = true;
            }

            // && binds tighter than ||, so waves are spawned only in single player or by the
            // multiplayer host. Clearing setHordeSpawnTimer makes the next tick with an empty
            // field take a fresh start time.
            if(gameScreen.getTimer() - hordeSpawnTimer > hordeSpawnDelayTime && !gameScreen.isMultiplayer()
                    || gameScreen.getTimer() - hordeSpawnTimer > hordeSpawnDelayTime && gameScreen.isMultiplayer() && gameScreen.isHost()){
                spawnHorde();
                setHordeSpawnTimer = false;
            }
        }
    }

    public void spawnHorde(){
        // Four enemies appear at fixed map coordinates each wave. The counter drops by 4 whatever
        // remains, so a count of 2 ends at -2, which tick still treats as finished.
        controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getBullet(), controller, world, 1696, 864, 5, true, 0, 0));
        controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getBullet(), controller, world, 2048, 864, 5, true, 0, 0));
        controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getBullet(), controller, world, 1728, 288, 5, true, 0, 0));
        controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getBullet(), controller, world, 1984, 320, 5, true, 0, 0));
        hordeMonstersToSpawn -= 4;
    }

    public void setNextLevel(){
        // Progress is saved before the level number rises.
        gameScreen.getSaveInfo().saveData();

        // New level
        level += 1;

        // Increase monstersToSpawn
        if (useNewSpawnFormula){
            // The multiplier for the new level is 0.3, 0.4 and 0.6 for levels 2 to 4, then 0.08,
            // 0.12 or 0.2 per level for Easy, Normal or Hard. For example, level 3 gives (int)(24
            // * 0.4) + 3 = 12, and Normal level 5 gives 0.6, so (int)(14.4) + 3 = 17.
            if (level == 2)
                spawnMultiplier = .3f;
            else if (level == 3)
                spawnMultiplier = .4f;
            else if (level == 4)
                spawnMultiplier = .6f;
            else if (level > 4 && gameScreen.getDifficulty().equals("Easy"))
                spawnMultiplier = 0.08f * level;
            else if (level > 4 && gameScreen.getDifficulty().equals("Normal"))
                spawnMultiplier = 0.12f * level;
            else if (level > 4 && gameScreen.getDifficulty().equals("Hard"))
                spawnMultiplier = 0.20f * level;

            if(gameScreen.getDifficulty().equals("Custom")){ // Custom Mode
                // Custom adds the "customMonsterToIncrease" preference each round instead of using
                // the multiplier.
                int increaseBy = gameScreen.getSavePrefs().getInteger("customMonsterToIncrease");
                monsterToSpawn += increaseBy;
            }
            else{ // Easy, Normal, Hard mode
                monsterToSpawn = (int)(zombieNumber * spawnMultiplier) + 3;
            }
            monstersLeftToSpawn = monsterToSpawn;
            // The 1.5x scaling is applied only to monstersLeftToSpawn, so monsterToSpawn keeps
            // the unscaled base. For example, monsterToSpawn stays 10 while monstersLeftToSpawn
            // becomes 15.
            if(gameScreen.isMultiplayer()) monstersLeftToSpawn = (int)(monsterToSpawn * 1.5f); // increase zomies for multiplayer
        }
        else{
            // The old formula adds a fixed step per round. For example, Normal goes 6, 10, 14 from
            // the starting 6.
            monsterToSpawn += monsterIncrease;
            monstersLeftToSpawn = monsterToSpawn;
        }

        gameScreen.getHud().setNextRoundAnim(true);

        // ACHIEVEMENTS
        if (!gameScreen.getDifficulty().equals("Custom")) {
            // Milestones are checked with >= on every advance, so each unlock request repeats on
            // later levels. Custom games never count.
            if (level >= 10) gameScreen.getAchievements().unlockAchievement(10);
            if (level >= 25) gameScreen.getAchievements().unlockAchievement(11);
            if (level >= 50) gameScreen.getAchievements().unlockAchievement(12);
            if (level >= 100) gameScreen.getAchievements().unlockAchievement(13);
        }
        // Only exactly level 20 on Easy or Hard counts for these.
        if(level == 20){
            if(gameScreen.getDifficulty().equals("Easy"))
                gameScreen.getAchievements().unlockAchievement(41); // (reach level 20 in easy)
            else if(gameScreen.getDifficulty().equals("Hard"))
                gameScreen.getAchievements().unlockAchievement(42); // (reach level 20 in hard)
        }

        // tries close all boxes
        for (int i = 0; i < world.getBoxList().size(); i++)
            world.getBoxList().get(i).tryClosing();

        // On the Lab map, teleporters are reactivated: all of them with power on, otherwise only
        // the first in the list. On the Casino map, the elevator becomes usable again.
        if (world.getMapName().equals("Lab")) {
            if (world.isPowerOn())
                for (int i = 0; i < world.getTeleporterList().size(); i++)
                    world.getTeleporterList().get(i).setActive(true);
            else
                gameScreen.getWorld().getTeleporterList().get(0).setActive(true);
        }
        else if (world.getMapName().equals("Casino"))
            world.setElevatorUsed(false);

        // multiplayer cord
        if(gameScreen.isMultiplayer() && gameScreen.isHost()){
            // Host only: broadcasts the new level to the other connections, respawns the host's
            // own player if it is dead, and clears the dead flag on every player in the map.
            ServerNetwork.SendLevelOrBoss msgSendLevelOrBoss = new ServerNetwork.SendLevelOrBoss(level,false);
            gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendLevelOrBoss);

            if(gameScreen.getPlayer().isPlayerDead()) gameScreen.getPlayer().respawn();
            Map<Integer, Player> playersMap = gameScreen.getPlayers();
            for (Map.Entry<Integer,Player> playerEntry : playersMap.entrySet()){
                Player curPlayer = playerEntry.getValue();
                curPlayer.setPlayerDead(false);
            }
        }

        // zc mid ad
        if(level == 2 && !zombieCubes.isBought()){
            // For a game that is not bought, reaching level 2 queues the mid ad and requests it if
            // not yet requested, so the next round end waits on it.
            showMidAd = true;
            if(!midAdIsLoaded){
                zombieCubes.getMyRequestHandler().loadZCMidInterstital();
                midAdIsLoaded = true;
            }
        }

        setSpawnInfo = true;
    }


    // Getters and Setters
    public int getMonsterToSpawn() { return monsterToSpawn; }
    /**
     * Under the new formula, the next setNextLevel overwrites this, except in Custom, where it is
     * the base the increase is added to.
     */
    public void setMonsterToSpawn(int monsterToSpawn) { this.monsterToSpawn = monsterToSpawn; }
    public int getMonsterIncrease() {
        return monsterIncrease;
    }
    public void setMonsterIncrease(int monsterIncrease) {
        this.monsterIncrease = monsterIncrease;
    }
    public int getMonstersLeftToSpawn() {
        return monstersLeftToSpawn;
    }
    /**
     * tick ends a round only when this is exactly 0.
     */
    public void setMonstersLeftToSpawn(int monstersLeftToSpawn) {
        this.monstersLeftToSpawn = monstersLeftToSpawn;
    }
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public boolean isSetSpawnInfo() {
        return setSpawnInfo;
    }
    public void setSetSpawnInfo(boolean setSpawnInfo) {
        this.setSpawnInfo = setSpawnInfo;
    }
    public int getHordeMonstersToSpawn() {
        return hordeMonstersToSpawn;
    }
    /**
     * The horde ends once this is zero or less and no enemies remain.
     */
    public void setHordeMonstersToSpawn(int hordeMonstersToSpawn) {
        this.hordeMonstersToSpawn = hordeMonstersToSpawn;
    }
    public boolean isHordeBoss() {
        return hordeBoss;
    }
    /**
     * While true, tick runs horde waves and holds off normal round completion.
     */
    public void setHordeBoss(boolean hordeBoss) {
        this.hordeBoss = hordeBoss;
    }
    public boolean isUseNewSpawnFormula() {
        return useNewSpawnFormula;
    }
    /**
     * Takes effect at the next setNextLevel, since the constructor has already run.
     */
    public void setUseNewSpawnFormula(boolean useNewSpawnFormula) {
        this.useNewSpawnFormula = useNewSpawnFormula;
    }
    public float getShowMidAdTimer() {
        return showMidAdTimer;
    }
    /**
     * Moves the baseline that the 240 and 300 ad thresholds are measured from.
     */
    public void setShowMidAdTimer(float showMidAdTimer) {
        this.showMidAdTimer = showMidAdTimer;
    }
    public boolean isShowMidAd() {
        return showMidAd;
    }
    /**
     * While true, a finished round waits on the ad instead of advancing.
     */
    public void setShowMidAd(boolean showMidAd) {
        this.showMidAd = showMidAd;
    }
}
