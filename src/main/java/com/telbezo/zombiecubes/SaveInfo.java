/*
 * Saves a running game into one libGDX Preferences store and rebuilds it from that store, and
 * ranks a finished run into a five-slot high-score table. saveData reads player, weapon, level,
 * spawn, controller, HUD and world state and writes it as flat keys. Lists become a count key plus
 * indexed keys, and the method ends with a flush. loadData writes those values back into the same
 * live objects the constructor received, in an order where some steps depend on earlier ones.
 * addHighScore compares the hs_ fields against StatisticsInfo's parallel arrays, shifts lower
 * entries down, and records the resulting place.
 */
package com.telbezo.zombiecubes;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.telbezo.zombiecubes.entities.BigZombieCube;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Enemy;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.PowerUps;
import com.telbezo.zombiecubes.entities.Slime;
import com.telbezo.zombiecubes.entities.ZombieAssKicker3000;
import com.telbezo.zombiecubes.entities.ZombieCubeEnemy;
import com.telbezo.zombiecubes.mapObjects.CodeLight;
import com.telbezo.zombiecubes.mapObjects.Teleporter;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.screens.menus.UpgradeMenu;
import com.telbezo.zombiecubes.screens.menus.WeaponMenu;
import com.telbezo.zombiecubes.traps.ExplosiveBarrel;
import com.telbezo.zombiecubes.traps.Mine;
import com.telbezo.zombiecubes.traps.NailTrap;
import com.telbezo.zombiecubes.traps.OilTrap;
import com.telbezo.zombiecubes.weapon.Bullet;
import com.telbezo.zombiecubes.weapon.Weapon;

public class SaveInfo {
    /**
     * The collaborators below are the live objects handed to the constructor. Save methods read
     * from them, and load methods write straight back into them, so a load changes the running
     * game rather than building a new one.
     */
    private GameScreen gameScreen;
    ZombieCubes zombieCubes;
    private HUD hud;
    private StatisticsInfo statisticsInfo;
    private World world;
    private Player player;
    private Level level;
    private Weapon weapon;
    private UpgradeMenu upgradeMenu;
    private WeaponMenu weaponMenu;
    private Controller controller;
    private Bullet bullet;
    private Spawn spawn;

    /**
     * The one flat key/value store used for the whole save. When a numeric or boolean key is
     * missing, libGDX returns the default (0, 0f or false), so a load from a store with no save
     * yields mostly zeroed state.
     */
    public Preferences savePrefs;
    public boolean gameSaved;

    /**
     * The run summary compared by addHighScore. It is set from outside through the setters, and
     * saveHighScoreInfo persists it.
     */
    private int hs_round;
    private int hs_thisRoundTotalKilledZC;
    private int hs_points;
    private int hs_time;
    /**
     * After addHighScore this holds 1 to 5 when the run entered the table, or 6 when it did not.
     * It is 0 before any call.
     */
    private int newRecordPlace; //place in the high score list

    /**
     * Only stores references; nothing is read from or written to savePrefs here. saveData or
     * loadData must be called afterwards.
     */
    public SaveInfo(ZombieCubes zombieCubes, GameScreen gameScreen, World world, Player player, Level level, Weapon weapon, UpgradeMenu upgradeMenu, WeaponMenu weaponMenu, Controller controller, Bullet bullet, Spawn spawn, HUD hud, Preferences savePrefs, StatisticsInfo statisticsInfo) {
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.world = world;
        this.player = player;
        this.level = level;
        this.weapon = weapon;
        this.upgradeMenu = upgradeMenu;
        this.weaponMenu = weaponMenu;
        this.controller = controller;
        this.bullet = bullet;
        this.spawn = spawn;
        this.hud = hud;
        this.statisticsInfo = statisticsInfo;
        this.savePrefs = savePrefs;
    }

    public void saveData() {
        // loadData never reads this key itself; it only marks that a save was written.
        savePrefs.putBoolean("gameSaved", true);

        // The ad timer and flag are the first values loadData restores.
        savePrefs.putFloat("midAdTimer", level.getShowMidAdTimer());
        savePrefs.putBoolean("showMidAd", level.isShowMidAd());

        savePrefs.putInteger("xpEarnedThisGame", gameScreen.getXpEarnedThisGame());

        savePrefs.putString("difficulty", gameScreen.getDifficulty());

        // The position written here can be replaced later in this method by saveCutsceneInfo when
        // a cutscene is running.
        savePrefs.putFloat("playerX", player.getX());
        savePrefs.putFloat("playerY", player.getY());
        savePrefs.putInteger("playerFloor", player.getFloor());
        savePrefs.putInteger("playerHealth", player.getHp());
        savePrefs.putInteger("playerMetalHearts", player.getMetalHearts());

        savePrefs.putInteger("plank", player.getPlank());
        savePrefs.putInteger("oil", player.getOil());
        savePrefs.putInteger("scrapMetal", player.getScrapMetal());
        savePrefs.putInteger("gas", player.getGas());
        savePrefs.putInteger("electronicParts", player.getElectronicParts());

        savePrefs.putInteger("mines", player.getMine());
        savePrefs.putInteger("nailTrap", player.getNailTrap());
        savePrefs.putInteger("oilTrap", player.getOilTrap());
        savePrefs.putInteger("explosiveBarrel", player.getExplosiveBarrel());

        savePrefs.putInteger("points", gameScreen.getPoints());

        savePrefs.putInteger("level", level.getLevel());
        savePrefs.putInteger("monstersToSpawn", level.getMonsterToSpawn());

        // The map name is stored, but loadData branches on world.getMapName(). The world must
        // therefore already be the saved map when loading starts.
        savePrefs.putString("currentMap", gameScreen.getMapName());

        // saveSpawnInfo writes these same two keys again a few lines below, with the same values.
        savePrefs.putFloat("spawnTimer", spawn.getTimer());
        savePrefs.putFloat("spawnTime", spawn.getSpawnTime());

        //Weapon
        savePrefs.putString("currentWeapon", weapon.getWeaponString());
        savePrefs.putInteger("currentBulletsInMagazine", weapon.getBulletsInMagazine());
        savePrefs.putInteger("totalBullets", weapon.getTotalBullets());
        savePrefs.putInteger("weaponsAmount", weapon.getWeapons());

        savePrefs.putString("secondWeaponString", weapon.getSecondWeaponString());
        savePrefs.putInteger("secondWeaponCurrentBulletsInMagazine", weapon.getSecondWeaponCurrentBullets());
        savePrefs.putInteger("secondWeaponTotalBullets", weapon.getSecondWeaponTotalBullets());
        savePrefs.putInteger("secondWeaponMaxBullets", weapon.getSecondWeaponMaxBullets());

        // loadData restores these two flags before it calls setWeapon.
        savePrefs.putBoolean("weaponUpgraded", weapon.isWeaponUpgraded());
        savePrefs.putBoolean("secondWeaponUpgraded", weapon.isSecondWeaponUpgraded());
        //Stuff
        savePrefs.putInteger("enemiesLeftToSpawn", level.getMonstersLeftToSpawn());
        savePrefs.putFloat("timer", gameScreen.getTimer());
        savePrefs.putInteger("addHp", spawn.getAddHp());

        // On a Casino load with the robot boss defeated, the upgrade box is switched on regardless
        // of this saved value.
        savePrefs.putBoolean("UpgradeBoxTurnedOn", gameScreen.getUp_A_GradeBox().isTurnedOn());

        // These helpers write mostly separate key sets. saveCutsceneInfo must run after the
        // playerX/playerY writes above so that it can override them. The two power-up helpers
        // split the controller's one list into active and inactive entries.
        saveSpawnInfo();
        saveEnemyData();
        saveActivePowerUpData();
        savePowerUpData();
        saveUpgradeData();
        saveHighScoreInfo();
        saveTrapsData();
        saveCutsceneInfo();
        saveBossInfoStuff();
        saveKeyInfo();
        saveDestroyedWalls();
        saveDoorData();
        savePowerData();
        saveDialogData();
        saveVendingMachineData();

        // Map-specific state. A map name that matches none of the four branches saves only the
        // common data above.
        if(world.getMapName().equals("House")){
            saveLockCodeData();
            saveBookshelfData();

            savePrefs.putBoolean("houseBossDoorLocked", world.isHouseBossDoorLocked());
        } else if(world.getMapName().equals("Lab")){
            saveFuseData();
            saveTeleporterData();
            saveLockCodeData();
            saveCodeLightData();
            savePrefs.putBoolean("codeEntered", world.isCodeEntered());
            savePrefs.putBoolean("blackboardMiniGameDone", world.getBlackboard().isMiniGameDone());
            savePrefs.putBoolean("worldFuseBoxDialogRendered", world.isFuseBoxDialogRender());

            // The robot's position and hp are saved only during a boss fight. loadBossInfoStuff
            // reads them back when doBossMode was saved true.
            if(gameScreen.isBossMode()){
                saveRobotBossData();
            }
            savePrefs.putBoolean("robotBossDefeated", world.isRobotBossDefeated());
        } else if(world.getMapName().equals("Plane")){
            savePrefs.putBoolean("planeGotWeapon", player.isPlaneGotWeapon());
            savePrefs.putBoolean("isFlappyCircleBeaten", world.isFlappyCircleBeat());

            // Restored by loadBossInfoStuff, and only on a boss-mode load.
            savePrefs.putInteger("hordeMonstersToSpawn", level.getHordeMonstersToSpawn());

            savePrefs.putBoolean("planeIsGoingDown", world.isPlaneGoingDown());
            savePrefs.putInteger("planeGoingDownSeconds", world.getSecondsLeftPlaneGoingDown());

        } else if(world.getMapName().equals("Casino")){
            savePrefs.putBoolean("casinoEventFinished", world.getPowerGenerator().isCasinoEventFinished());
            savePrefs.putBoolean("casinoEvent", world.getPowerGenerator().isCasinoEvent());
            savePrefs.putFloat("casinoTimer", world.getPowerGenerator().getCasinoTimer());
            savePrefs.putBoolean("casinoElevatorUsed", world.isElevatorUsed());

            savePrefs.putBoolean("casinoBeenTo6thFloor", gameScreen.getMiniGameMenu().isBeenTo6thFloor());
            savePrefs.putBoolean("robotBossDefeated", world.isRobotBossDefeated());
            // Casino also checks that the robot exists, because saveRobotBossData calls methods on
            // it with no null check.
            if(gameScreen.isBossMode() && controller.getZombieAssKicker3000() != null){
                saveRobotBossData();
            }
        }

        // Commits every put made above. The power-up helpers already flushed their part earlier.
        savePrefs.flush();
    }

    /**
     * Restores the saved game into the live objects. Several steps rely on earlier ones: addHp
     * before enemies, active power-ups before map power-ups, boss mode before the Lab door check,
     * and cutscenes last.
     */
    public void loadData() {
        level.setShowMidAdTimer(savePrefs.getFloat("midAdTimer", 0));
        level.setShowMidAd(savePrefs.getBoolean("showMidAd", false));
        savePrefs.putBoolean("showMidAd", level.isShowMidAd());

        gameScreen.setXpEarnedThisGame(savePrefs.getInteger("xpEarnedThisGame"));

        // Active power-ups are appended to the controller's list first. loadPowerUpData therefore
        // fetches each new entry with size() - 1 instead of i.
        loadActivePowerUpData();

        gameScreen.setTimer(savePrefs.getFloat("timer"));

        spawn.setTimer(savePrefs.getFloat("spawnTimer"));
        spawn.setSpawnTime(savePrefs.getFloat("spawnTime"));

        player.setX(savePrefs.getFloat("playerX"));
        player.setY(savePrefs.getFloat("playerY"));
        // Moves the camera onto the restored position; z is set to 0.
        gameScreen.getCamera().position.set(player.getX(),player.getY(), 0);
        player.setFloor(savePrefs.getInteger("playerFloor"));
        player.setHp(savePrefs.getInteger("playerHealth"));
        player.setMetalHearts(savePrefs.getInteger("playerMetalHearts"));

        //Building Stuff
        player.setPlank(savePrefs.getInteger("plank"));
        player.setOil(savePrefs.getInteger("oil"));
        player.setScrapMetal(savePrefs.getInteger("scrapMetal"));
        player.setGas(savePrefs.getInteger("gas"));
        player.setElectronicParts(savePrefs.getInteger("electronicParts"));

        //Traps
        player.setNailTrap(savePrefs.getInteger("nailTrap"));
        player.setOilTrap(savePrefs.getInteger("oilTrap"));
        player.setExplosiveBarrel(savePrefs.getInteger("explosiveBarrel"));
        player.setMine(savePrefs.getInteger("mines"));

        gameScreen.setPoints(savePrefs.getInteger("points"));
        // The HUD score text is set from the same stored value as points.
        hud.adjustScoreText(savePrefs.getInteger("points"));

        level.setLevel(savePrefs.getInteger("level"));
        level.setMonsterToSpawn(savePrefs.getInteger("monstersToSpawn"));

        // Upgrade levels and costs are restored before the weapon is set below.
        loadUpgradeData();
        //Weapons
        weapon.setWeaponUpgraded(savePrefs.getBoolean("weaponUpgraded"));
        weapon.setSecondWeaponUpgraded(savePrefs.getBoolean("secondWeaponUpgraded"));

        weapon.setWeapon(savePrefs.getString("currentWeapon"));
        weapon.setCurrentBullets(savePrefs.getInteger("currentBulletsInMagazine"));
        // A saved magazine count of 0 also sets the out-of-bullets flag. Any other count leaves
        // that flag unchanged.
        if(savePrefs.getInteger("currentBulletsInMagazine") == 0){
            weapon.setOutOfBullets(true);
        }
        weapon.setTotalBullets(savePrefs.getInteger("totalBullets"));
        weapon.setWeapons(savePrefs.getInteger("weaponsAmount"));

        weapon.setSecondWeaponString(savePrefs.getString("secondWeaponString"));
        weapon.setSecondWeaponCurrentBullets(savePrefs.getInteger("secondWeaponCurrentBulletsInMagazine"));
        weapon.setSecondWeaponTotalBullets(savePrefs.getInteger("secondWeaponTotalBullets"));
        // 0 is used when the key is missing; the other second-weapon reads use libGDX's defaults.
        weapon.setSecondWeaponMaxBullets(savePrefs.getInteger("secondWeaponMaxBullets", 0));

        weapon.setWeaponIcons();

        // The weapon menu is given the current weapon's string; the second weapon is not passed to
        // it.
        weaponMenu.setOnlyWeaponBought(savePrefs.getString("currentWeapon"));

        level.setMonstersLeftToSpawn(savePrefs.getInteger("enemiesLeftToSpawn"));

        loadSpawnInfo();

        // This must come before loadEnemyData, which builds every normal enemy with
        // spawn.getAddHp() + 4 as its starting hp.
        spawn.setAddHp(savePrefs.getInteger("addHp"));
        gameScreen.getUp_A_GradeBox().setTurnedOn(savePrefs.getBoolean("UpgradeBoxTurnedOn"));

        // Map power-ups load after the active ones restored earlier, so the list holds active
        // entries first.
        loadPowerUpData();
        loadEnemyData();
        loadHighScoreInfo();
        loadTrapsData();
        loadKeyInfo();
        loadDestroyedWalls();
        loadDoorData();
        loadPowerData();
        loadVendingMachineData();
        // Boss mode is switched on before the map branch, because loadCodeEnteredData checks
        // isBossMode to decide whether it touches the Lab door tiles.
        if(savePrefs.getBoolean("doBossMode")){ //Boss Start
            gameScreen.setBossMode(true);
            loadBossInfoStuff();
        }


        // Lab restores fuses, teleporters, the entered code, the blackboard and the fuse-box
        // dialog flag.
        if(world.getMapName().equals("Lab")){
            loadFuseData();
            loadTeleporterData();
            loadCodeEnteredData();

            world.getBlackboard().setMiniGameDone(savePrefs.getBoolean("blackboardMiniGameDone"));
            world.setFuseBoxDialogRender(savePrefs.getBoolean("worldFuseBoxDialogRendered"));
            // A defeated robot boss copies the tile of cell (0,1) into cells (97,47) and (98,47).
            // This replaces whatever loadBossInfoStuff or loadCodeEnteredData put there. It also
            // copies the same tile into (97,60) and (98,60).
            if(savePrefs.getBoolean("robotBossDefeated")){
                world.setRobotBossDefeated(true);
                world.getLayer().getCell(97, 47).setTile(world.getLayer().getCell(0, 1).getTile());
                world.getLayer().getCell(98, 47).setTile(world.getLayer().getCell(0, 1).getTile());

                world.getLayer().getCell(97, 60).setTile(world.getLayer().getCell(0, 1).getTile());
                world.getLayer().getCell(98, 60).setTile(world.getLayer().getCell(0, 1).getTile());
            }
        } else if(world.getMapName().equals("House")){
            // Copies the tiles of cells (0,0) and (1,0) into (15,85) and (16,85), the same change
            // loadBossInfoStuff makes for House.
            if(savePrefs.getBoolean("houseBossDoorLocked")){ //set boss door
                gameScreen.getWorld().getLayer().getCell(15, 85).setTile(gameScreen.getWorld().getLayer().getCell(0, 0).getTile());
                gameScreen.getWorld().getLayer().getCell(16, 85).setTile(gameScreen.getWorld().getLayer().getCell(1, 0).getTile());
                gameScreen.getWorld().setHouseBossDoorLocked(true);
            }
            // This is the watched flag for cutscene index 2, written by saveCutsceneInfo's loop.
            // It is not the integer key cutsceneNumber.
            if(savePrefs.getBoolean("cutsceneNumber2")){
                gameScreen.getWorld().getLayer().getCell(75, 41).setTile(gameScreen.getWorld().getLayer().getCell(0, 1).getTile());
            }
        } else if(world.getMapName().equals("Plane")){
            // Light settings follow the restored floor. Floor 1 gets distance 800 and alpha 1,
            // floor 0 gets distance 200 and alpha 0.7, and any other floor leaves the light
            // unchanged.
            if(player.getFloor() == 1){
                player.getPointLight().setDistance(800f);
                player.getPointLight().setColor(0, 0, 0, 1);
            } else if(player.getFloor() == 0){
                player.getPointLight().setDistance(200f);
                player.getPointLight().setColor(0, 0, 0, 0.7f);
            }

            player.setPlaneGotWeapon(savePrefs.getBoolean("planeGotWeapon"));
            // When this is true, the tile of cell (1,1) is copied into (63,82).
            if(savePrefs.getBoolean("isFlappyCircleBeaten", false)){
                gameScreen.getWorld().setFlappyCircleBeat(true);
                gameScreen.getWorld().getLayer().getCell(63, 82).setTile(gameScreen.getWorld().getLayer().getCell(1, 1).getTile());
            }
            world.setPlaneGoingDown(savePrefs.getBoolean("planeIsGoingDown", false));
            // 300 seconds is used when no countdown was saved.
            world.setSecondsLeftPlaneGoingDown(savePrefs.getInteger("planeGoingDownSeconds", 300));
        } else if(world.getMapName().equals("Casino")){
            // A finished casino event also sets the power generator running.
            if(savePrefs.getBoolean("casinoEventFinished", false)){
                world.getPowerGenerator().setCasinoEventFinished(true);
                world.getPowerGenerator().setRunning(true);
            }
            // The casino timer is restored only while the event was running; otherwise it keeps
            // its current value.
            if(savePrefs.getBoolean("casinoEvent", false)){
                world.getPowerGenerator().setCasinoEvent(true);
                world.getPowerGenerator().setCasinoTimer(savePrefs.getFloat("casinoTimer", 0));
                world.getLayer().getCell(92, 11).setTile(world.getLayer().getCell(4, 2).getTile());
            }
            gameScreen.getMiniGameMenu().setBeenTo6thFloor(savePrefs.getBoolean("casinoBeenTo6thFloor", false));

            world.setElevatorUsed(savePrefs.getBoolean("casinoElevatorUsed", false));

            // A defeated robot boss on Casino copies tile (0,1) into (24,101). It also turns
            // power, the upgrade box and the power lights on, regardless of the values restored
            // earlier.
            if(savePrefs.getBoolean("robotBossDefeated")){
                world.setRobotBossDefeated(true);
                gameScreen.getWorld().getLayer().getCell(24, 101).setTile(gameScreen.getWorld().getLayer().getCell(0, 1).getTile());
                world.setPowerOn(true);
                gameScreen.getUp_A_GradeBox().setTurnedOn(true);
                world.addPowerLights();
            }
        }

        // Dialogs, cutscenes and world data are restored last. loadCutsceneInfo may start a
        // cutscene, which happens only after all other state has been set.
        loadDialogData();
        loadCutsceneInfo();
        world.loadWorldData();
    }

    /**
     * Writes the watched dialog IDs in list order, with the count under amountOfWatchedDialogs.
     */
    public void saveDialogData(){
        savePrefs.putInteger("amountOfWatchedDialogs", gameScreen.getHud().getWatchedDialogList().size());
        for(int i = 0; i < gameScreen.getHud().getWatchedDialogList().size(); i++){
            savePrefs.putInteger("watchedHudDialog" + i, gameScreen.getHud().getWatchedDialogList().get(i));

        }
    }

    /**
     * Appends to the HUD list without clearing it. Entries already present stay, and the saved IDs
     * are added after them.
     */
    public void loadDialogData(){
        for(int i = 0; i < savePrefs.getInteger("amountOfWatchedDialogs"); i++){
            gameScreen.getHud().getWatchedDialogList().add(savePrefs.getInteger("watchedHudDialog" + i));
        }
    }

    /**
     * Calls getZombieAssKicker3000() four times without a null check. Callers must ensure the
     * robot exists; see the Casino check in saveData.
     */
    public void saveRobotBossData(){
        savePrefs.putFloat("robotX", gameScreen.getController().getZombieAssKicker3000().getX());
        savePrefs.putFloat("robotY", gameScreen.getController().getZombieAssKicker3000().getY());
        savePrefs.putInteger("robotHP", gameScreen.getController().getZombieAssKicker3000().getHp());
        savePrefs.putInteger("robotMaxHP", gameScreen.getController().getZombieAssKicker3000().getMaxHp());
    }

    /**
     * These three booster flags are restored by loadVendingMachineData.
     */
    public void saveVendingMachineData(){
        savePrefs.putBoolean("powerUpBoosterActive", player.isPowerUpBoosterActive());
        savePrefs.putBoolean("trapBoosterActive", player.isTrapBoosterActive());
        savePrefs.putBoolean("ammoBoosterActive", player.isAmmoBoosterActive());
    }

    /**
     * Each flag defaults to false when the save has no such key.
     */
    public void loadVendingMachineData(){
        player.setPowerUpBoosterActive(savePrefs.getBoolean("powerUpBoosterActive", false));
        player.setTrapBoosterActive(savePrefs.getBoolean("trapBoosterActive", false));
        player.setAmmoBoosterActive(savePrefs.getBoolean("ammoBoosterActive", false));
    }

    /**
     * Called only on Lab loads. In boss mode the door cells are left to loadBossInfoStuff, which
     * ran earlier in loadData.
     */
    public void loadCodeEnteredData(){
        if(savePrefs.getBoolean("codeEntered")){
            world.setCodeEntered(true);
            if(!gameScreen.isBossMode()){
                world.getLayer().getCell(97, 47).setTile(world.getLayer().getCell(0, 1).getTile());
                world.getLayer().getCell(98, 47).setTile(world.getLayer().getCell(0, 1).getTile());
            }
        }
    }

    /**
     * Saves exactly six lights, indices 0 to 5, so the code-light list must hold at least six
     * entries.
     */
    public void saveCodeLightData(){
        for(int i = 0; i < 6; i++){
            savePrefs.putBoolean("codeLight" + i, world.getCodeLightList().get(i).isOn());
        }
    }

    /**
     * Indexed by list position. The teleporter list must have the same order when loading.
     */
    public void saveTeleporterData(){
        for(int i = 0; i < world.getTeleporterList().size(); i++){
            savePrefs.putBoolean("teleporterActive" + i, world.getTeleporterList().get(i).isActive());
            savePrefs.putBoolean("teleporterFirstUsed" + i, world.getTeleporterList().get(i).isFirstUse());
        }
    }

    /**
     * The loop runs over the current list size, not a saved count. Teleporters beyond those that
     * were saved read false for both flags.
     */
    public void loadTeleporterData(){
        for(int i = 0; i < world.getTeleporterList().size(); i++){
            world.getTeleporterList().get(i).setActive(savePrefs.getBoolean("teleporterActive" + i));
            world.getTeleporterList().get(i).setFirstUse(savePrefs.getBoolean("teleporterFirstUsed" + i));
        }
    }

    /**
     * Saves the player's fuse count, and the IDs of added fuses as a count plus fuseId0, fuseId1
     * and so on.
     */
    public void saveFuseData(){
        savePrefs.putInteger("playerFuses", player.getFuses());
        savePrefs.putInteger("amountOfFuses", world.getAddedFuseId().size());
        for(int i = 0; i < world.getAddedFuseId().size(); i++){
            savePrefs.putInteger("fuseId" + i, world.getAddedFuseId().get(i));
        }
    }

    /**
     * Appends saved fuse IDs to the world's list; this is called only on Lab loads.
     */
    public void loadFuseData(){
        for(int i = 0; i < savePrefs.getInteger("amountOfFuses"); i++){
            world.getAddedFuseId().add(savePrefs.getInteger("fuseId" + i));
        }
        player.setFuses(savePrefs.getInteger("playerFuses"));
    }

    /**
     * Stores whether the bookshelf was moved; written only on House saves.
     */
    public void saveBookshelfData(){
        savePrefs.putBoolean("bookshelfMoved", world.getMoveableBookshelf().isMoved());
    }

    public void loadBookshelfData(){

    }

    /**
     * Digits 1 to 4 and binary numbers 1 to 8 are written on every map that calls this. Digits 5
     * and 6 are written only on Lab.
     */
    public void saveLockCodeData(){
        savePrefs.putInteger("LockCodeNumber1", world.getSignCode().getNumber1());
        savePrefs.putInteger("LockCodeNumber2", world.getSignCode().getNumber2());
        savePrefs.putInteger("LockCodeNumber3", world.getSignCode().getNumber3());
        savePrefs.putInteger("LockCodeNumber4", world.getSignCode().getNumber4());
        if(world.getMapName().equals("Lab")){
            savePrefs.putInteger("LockCodeNumber5", world.getSignCode().getNumber5());
            savePrefs.putInteger("LockCodeNumber6", world.getSignCode().getNumber6());
        }
        savePrefs.putInteger("binary1Number", world.getSignCode().getBinaryNumber1());
        savePrefs.putInteger("binary2Number", world.getSignCode().getBinaryNumber2());
        savePrefs.putInteger("binary3Number", world.getSignCode().getBinaryNumber3());
        savePrefs.putInteger("binary4Number", world.getSignCode().getBinaryNumber4());
        savePrefs.putInteger("binary5Number", world.getSignCode().getBinaryNumber5());
        savePrefs.putInteger("binary6Number", world.getSignCode().getBinaryNumber6());
        savePrefs.putInteger("binary7Number", world.getSignCode().getBinaryNumber7());
        savePrefs.putInteger("binary8Number", world.getSignCode().getBinaryNumber8());
    }

    /**
     * Saves the world's power flag; loadPowerData acts on it only when it is true.
     */
    public void savePowerData(){
        savePrefs.putBoolean("powerOn", world.isPowerOn());
    }

    /**
     * Nothing changes when the saved flag is false. When it is true, power and lights are turned
     * on, and on Lab the fuse box is turned on too.
     */
    public void loadPowerData(){
        if(savePrefs.getBoolean("powerOn")){
            world.setPowerOn(true);
            world.addPowerLights();
            if(world.getMapName().equals("Lab")){
                world.getFuseBox().setTurnedOn(true);
            }
        }
    }

    /**
     * Door coordinates are cast to int on save, so a door at (12.7, 4.0) is stored as 12 and 4.
     */
    public void saveDoorData(){
        savePrefs.putInteger("savedDoorsToOpen", world.getOpenedDoorsList().size());
        for(int i = 0; i < world.getOpenedDoorsList().size(); i++){
            savePrefs.putInteger("doorToOpenXTile" + i, (int)world.getOpenedDoorsList().get(i).x);
            savePrefs.putInteger("doorToOpenYTile" + i, (int)world.getOpenedDoorsList().get(i).y);
        }
    }

    /**
     * Appends a Vector2 rebuilt from the stored ints for each opened door.
     */
    public void loadDoorData(){
        for(int i = 0; i < savePrefs.getInteger("savedDoorsToOpen"); i++){
            world.getOpenedDoorsList().add(new Vector2(savePrefs.getInteger("doorToOpenXTile" + i), savePrefs.getInteger("doorToOpenYTile" + i)));
        }
    }

    /**
     * Saves wall positions as integer cell coordinates under indexed keys.
     */
    public void saveDestroyedWalls(){
        savePrefs.putInteger("amountOfDestroyedWalls", world.getDestroyedWalls().size());
        for(int i = 0; i < world.getDestroyedWalls().size(); i++){
            //cell x
            savePrefs.putInteger("destroyedWallsTileX" + i, (int)world.getDestroyedWalls().get(i).x);
            //cell y
            savePrefs.putInteger("destroyedWallsTileY" + i, (int)world.getDestroyedWalls().get(i).y);
        }
    }

    /**
     * Walls are appended. The wall counter is then set to the saved count, not to the list size
     * after appending.
     */
    public void loadDestroyedWalls(){
        for(int i = 0; i < savePrefs.getInteger("amountOfDestroyedWalls"); i++){
            world.getDestroyedWalls().add(new Vector2(savePrefs.getInteger("destroyedWallsTileX" + i), savePrefs.getInteger("destroyedWallsTileY" + i)));
        }
        world.setWallsToDestroy(savePrefs.getInteger("amountOfDestroyedWalls"));
    }

    /**
     * Saves two separate string lists, held keys and picked-up keys, each with its own count key.
     */
    public void saveKeyInfo(){
        savePrefs.putInteger("AmountOfKeys", player.getKeyList().size());
        for(int i = 0; i < player.getKeyList().size(); i++){
            savePrefs.putString("Key" + i, player.getKeyList().get(i));
        }

        //picked up keys
        savePrefs.putInteger("PickedUpKeysAmount", player.getPickedUpKeyList().size());
        for(int i = 0; i < player.getPickedUpKeyList().size(); i++){
            savePrefs.putString("PickedUpKey" + i, player.getPickedUpKeyList().get(i));
        }
    }

    /**
     * Both lists are appended to, not replaced.
     */
    public void loadKeyInfo(){
        for(int i = 0; i < savePrefs.getInteger("AmountOfKeys"); i++){
            player.getKeyList().add(savePrefs.getString("Key" + i));
        }
        for(int i = 0; i < savePrefs.getInteger("PickedUpKeysAmount"); i++){
            player.getPickedUpKeyList().add(savePrefs.getString("PickedUpKey" + i));
        }
    }

    /**
     * doBossStuffNumber is set to 1 only for House in boss mode and to 0 outside boss mode. Other
     * maps in boss mode leave any earlier value unchanged.
     */
    public void saveBossInfoStuff(){
        if(gameScreen.isBossMode()){
            savePrefs.putBoolean("doBossMode", true);
            if(world.getMapName().equals("House")){
                savePrefs.putInteger("doBossStuffNumber", 1);
            }
        } else {
            savePrefs.putBoolean("doBossMode", false);
            savePrefs.putInteger("doBossStuffNumber", 0);
        }
    }

    /**
     * loadData calls this only when doBossMode was saved true. Lab and Casino rebuild the robot
     * boss from the robotX, robotY, robotHP and robotMaxHP keys that saveRobotBossData writes.
     */
    public void loadBossInfoStuff(){
        if(world.getMapName().equals("House")){
            gameScreen.getWorld().getLayer().getCell(15, 85).setTile(gameScreen.getWorld().getLayer().getCell(0, 0).getTile());
            gameScreen.getWorld().getLayer().getCell(16, 85).setTile(gameScreen.getWorld().getLayer().getCell(1, 0).getTile());
        } else if(world.getMapName().equals("Lab")) {
            // Replaces the controller's robot with a new instance built from the saved position
            // and hp.
            gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), savePrefs.getFloat("robotX"), savePrefs.getFloat("robotY"), savePrefs.getInteger("robotHP"), savePrefs.getInteger("robotMaxHP")));
            //open the door for the boss
            gameScreen.getWorld().getLayer().getCell(97, 47).setTile(gameScreen.getWorld().getLayer().getCell(0, 0).getTile());
            gameScreen.getWorld().getLayer().getCell(98, 47).setTile(gameScreen.getWorld().getLayer().getCell(1, 0).getTile());
        } else if(world.getMapName().equals("Plane")){
            gameScreen.getWorld().getLayer().getCell(58, 25).setTile(gameScreen.getWorld().getLayer().getCell(5, 0).getTile());
            // Plane has no robot. Instead, horde boss mode is switched on with the saved count of
            // horde monsters.
            level.setHordeBoss(true);
            level.setHordeMonstersToSpawn(savePrefs.getInteger("hordeMonstersToSpawn"));
        } else if(world.getMapName().equals("Casino")){
            gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), savePrefs.getFloat("robotX"), savePrefs.getFloat("robotY"), savePrefs.getInteger("robotHP"), savePrefs.getInteger("robotMaxHP")));
            // Copies the tile of cell (4,2) into (24,101). On Casino, loadData later replaces it
            // with tile (0,1) if the robot boss was defeated.
            gameScreen.getWorld().getLayer().getCell(24, 101).setTile(gameScreen.getWorld().getLayer().getCell(4, 2).getTile());
        }
    }

    /**
     * During a cutscene, the position saved is that of the current cutscene box rather than the
     * player. For cutscene number 1, the position comes from box index 1 and overwrites
     * playerX/playerY from saveData.
     */
    public void saveCutsceneInfo(){
        if(gameScreen.isDoingCutscene()){
            savePrefs.putBoolean("doingCutscene", gameScreen.isDoingCutscene());
            savePrefs.putInteger("cutsceneNumber", gameScreen.getCutscenes().getCutsceneNumber());
            savePrefs.putFloat("playerX", gameScreen.getCutscenes().getCutsceneBoxes().get(gameScreen.getCutscenes().getCutsceneNumber()).getX());
            savePrefs.putFloat("playerY", gameScreen.getCutscenes().getCutsceneBoxes().get(gameScreen.getCutscenes().getCutsceneNumber()).getY());
        } else {
            savePrefs.putBoolean("doingCutscene", false);
        }
        // Stores one watched flag per cutscene slot, under cutsceneNumber0, cutsceneNumber1 and so
        // on.
        for(int q = 0; q < gameScreen.getCutscenes().getCutsceneWatched().size(); q++){
            savePrefs.putBoolean("cutsceneNumber" + q, gameScreen.getCutscenes().getCutsceneWatched().get(q));
        }
    }

    /**
     * Only House and Lab restart a saved cutscene. On other maps the doingCutscene flag has no
     * effect.
     */
    public void loadCutsceneInfo(){
        if(savePrefs.getBoolean("doingCutscene")){
            if(world.getMapName().equals("House")){
                gameScreen.getCutscenes().doHouseCutscene(savePrefs.getInteger("cutsceneNumber"));
            } else if(world.getMapName().equals("Lab")){
                gameScreen.getCutscenes().doLabCutscene(savePrefs.getInteger("cutsceneNumber"));
            }
        }
        // Overwrites existing slots instead of appending, so the watched list must already have
        // its full size. Slots that were never saved read false.
        for(int q = 0; q < gameScreen.getCutscenes().getCutsceneWatched().size(); q++){
            gameScreen.getCutscenes().getCutsceneWatched().set(q, savePrefs.getBoolean("cutsceneNumber" + q));
        }
    }

    /**
     * These two spawn values are also written directly by saveData.
     */
    public void saveSpawnInfo(){
        savePrefs.putFloat("spawnTimer", spawn.getTimer());
        savePrefs.putFloat("spawnTime", spawn.getSpawnTime());
    }

    /**
     * Restores the same two spawn values that loadData already set directly.
     */
    public void loadSpawnInfo(){
        spawn.setTimer(savePrefs.getFloat("spawnTimer"));
        spawn.setSpawnTime(savePrefs.getFloat("spawnTime"));
    }

    /**
     * Saves each enemy under keys ending in its list index, with the total under enemiesToSpawn.
     */
    public void saveEnemyData() {
        savePrefs.putInteger("enemiesToSpawn", controller.getEnemyList().size());
        for(int i = 0; i < controller.getEnemyList().size(); i++) {
            savePrefs.putFloat("enemyPositionX" + i, controller.getEnemyList().get(i).getX());
            savePrefs.putFloat("enemyPositionY" + i, controller.getEnemyList().get(i).getY());
            savePrefs.putFloat("enemyHealth" + i, controller.getEnemyList().get(i).getHp());
            savePrefs.putBoolean("isOiled" + i, controller.getEnemyList().get(i).isOiled());
            savePrefs.putBoolean("useAI" + i, controller.getEnemyList().get(i).isUseAI());
            savePrefs.putInteger("enemyFloor" + i, controller.getEnemyList().get(i).getFloor());
            savePrefs.putBoolean("type2Popped" + i, controller.getEnemyList().get(i).isType2Popped());
            savePrefs.putInteger("enemyType" + i, controller.getEnemyList().get(i).getType());
            savePrefs.putString("zombieCubeName" + i, controller.getEnemyList().get(i).getZombieCubeName());
            savePrefs.putBoolean("isBoss" + i, controller.getEnemyList().get(i).isBoss());
            // Reads back the oiled flag it has just written. The multiplier key therefore exists
            // only for oiled enemies, and loadEnemyData reads it only when that flag is true.
            if(savePrefs.getBoolean("isOiled" + i)){
                savePrefs.putFloat("oilSpeedMultiplier" + i, controller.getEnemyList().get(i).getOilSpeedMultiplier());
            }
            // The hit flag is written in both branches, but the two timers only while the enemy is
            // hit.
            if(controller.getEnemyList().get(i).isHitByTrap()){
                savePrefs.putBoolean("enemyHitByTrap" + i, controller.getEnemyList().get(i).isHitByTrap());
                savePrefs.putFloat("hitByTrapTimer" + i, controller.getEnemyList().get(i).getHitByTrapTimer());
                savePrefs.putFloat("hitByTrapTimerDuration" + i, controller.getEnemyList().get(i).getHitByTrapTimerDuration());
            } else {
                savePrefs.putBoolean("enemyHitByTrap" + i, controller.getEnemyList().get(i).isHitByTrap());
            }
        }

        // Saves slimes separately from enemies, with position and timer under their own count key.
        savePrefs.putInteger("slimesToSpawn", controller.getSlimeList().size());
        for(int i = 0; i < controller.getSlimeList().size(); i++) {
            savePrefs.putFloat("slimeX" + i, controller.getSlimeList().get(i).getX());
            savePrefs.putFloat("slimeY" + i, controller.getSlimeList().get(i).getY());
            savePrefs.putFloat("slimeTimer" + i, controller.getSlimeList().get(i).getTimer());
        }
    }


    /**
     * After each add it fetches get(i), so the enemy list must be empty when this runs. Otherwise
     * index i would point at an older enemy.
     */
    public void loadEnemyData() {
        for(int i = 0; i < savePrefs.getInteger("enemiesToSpawn"); i++) {
            // A boss is built with 300 hp, and a normal enemy with addHp + 4. Both are overwritten
            // by the saved hp right after. The boss constructor takes no floor, type or name.
            if(savePrefs.getBoolean("isBoss" + i)){
                controller.addEnemy(new BigZombieCube(zombieCubes, gameScreen, player, bullet, controller, world, savePrefs.getFloat("enemyPositionX" + i), savePrefs.getFloat("enemyPositionY" + i), 300, savePrefs.getBoolean("useAI" + i)));
            } else {
                controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, savePrefs.getFloat("enemyPositionX" + i), savePrefs.getFloat("enemyPositionY" + i), spawn.getAddHp() + 4, savePrefs.getBoolean("useAI" + i), savePrefs.getInteger("enemyFloor" + i), savePrefs.getInteger("enemyType" + i), savePrefs.getString("zombieCubeName" + i)));
            }
            controller.getEnemyList().get(i).setHp(savePrefs.getFloat("enemyHealth" + i));
            controller.getEnemyList().get(i).setType2Popped(savePrefs.getBoolean("type2Popped" + i));
            if(savePrefs.getBoolean("isOiled" + i)){
                controller.getEnemyList().get(i).setOiled(savePrefs.getFloat("oilSpeedMultiplier" + i));
            }
            if(savePrefs.getBoolean("enemyHitByTrap" + i)){
                controller.getEnemyList().get(i).setHitByTrap(true);
                // Each timer falls back to the unindexed key of the same name, and to 0f when that
                // key is missing too.
                controller.getEnemyList().get(i).setHitByTrapTimer(savePrefs.getFloat("hitByTrapTimer" + i, savePrefs.getFloat("hitByTrapTimer")));
                controller.getEnemyList().get(i).setHitByTrapTimerDuration(savePrefs.getFloat("hitByTrapTimerDuration" + i, savePrefs.getFloat("hitByTrapTimerDuration")));
            }
        }

        // Uses get(i) the same way as enemies, so the slime list must start empty.
        for(int i = 0; i < savePrefs.getInteger("slimesToSpawn"); i++) {
            controller.addSlime(new Slime(zombieCubes, gameScreen, player, controller, savePrefs.getFloat("slimeX" + i), savePrefs.getFloat("slimeY" + i)));
            controller.getSlimeList().get(i).setTimer(savePrefs.getFloat("slimeTimer" + i));
        }
    }

    /**
     * Counts only power-ups lying on the map. Their values are keyed 0 to count-1 in list order,
     * skipping active ones, as loadPowerUpData reads them.
     */
    public void savePowerUpData() {
            // The running count is kept in the store itself and rebuilt from 0 on each save. For a
            // list of [lying, active, lying], entries 0 and 2 are saved as indices 0 and 1, and
            // the count ends at 2.
            savePrefs.putInteger("powerUpsToSpawn", 0);
            for(int i = 0; i < controller.getPowerUpsList().size(); i++) {
                if (!controller.getPowerUpsList().get(i).isPowerUpActive()) {
                    //active power ups are saved in saveActivePowerUpData()
                    savePrefs.putInteger("powerUpsToSpawn", savePrefs.getInteger("powerUpsToSpawn") + 1);
                    int index = savePrefs.getInteger("powerUpsToSpawn") - 1;
                    savePrefs.putFloat("powerUpPositionX" + index, controller.getPowerUpsList().get(i).getX());
                    savePrefs.putFloat("powerUpPositionY" + index, controller.getPowerUpsList().get(i).getY());
                    savePrefs.putInteger("powerUpId" + index, controller.getPowerUpsList().get(i).getPowerUpID());
                    savePrefs.putFloat("powerUpsRemoveTimer" + index, controller.getPowerUpsList().get(i).getPowerUpsRemoveTimer());
                    // Flushes after every inactive power-up, and again at the end of saveData.
                    savePrefs.flush();
                }
            }
    }

    /**
     * Each new power-up is placed after any active ones already in the list, so it is fetched with
     * size() - 1. The count is then zeroed and flushed, so a second load without a new save adds
     * no map power-ups.
     */
    public void loadPowerUpData() {
        for(int i = 0; i < savePrefs.getInteger("powerUpsToSpawn", 0); i++) {
            controller.addPowerUps(new PowerUps(zombieCubes, gameScreen, player, controller, weapon, savePrefs.getInteger("powerUpId" + i), savePrefs.getFloat("powerUpPositionX" + i), savePrefs.getFloat("powerUpPositionY" + i), false));
            controller.getPowerUpsList().get(controller.getPowerUpsList().size() - 1).setPowerUpsRemoveTimer(savePrefs.getFloat("powerUpsRemoveTimer" + i));
        }
        savePrefs.putInteger("powerUpsToSpawn", 0);
        savePrefs.flush();
    }

    /**
     * Only IDs 2, 3, 4 and 7 store a timer. Those timer keys carry no index, so if two active
     * power-ups share an ID, only the last one's timer remains in the store.
     */
    public void saveActivePowerUpData() {
        savePrefs.putInteger("amountOfActivePowerUps",0);
        for(int i = 0; i < controller.getPowerUpsList().size(); i++) {
            if (controller.getPowerUpsList().get(i).isPowerUpActive()) {
                savePrefs.putInteger("amountOfActivePowerUps", savePrefs.getInteger("amountOfActivePowerUps") + 1);
                int index = savePrefs.getInteger("amountOfActivePowerUps") - 1;
                savePrefs.putInteger("activePowerUpID" + index, controller.getPowerUpsList().get(i).getPowerUpID());

                switch(savePrefs.getInteger("activePowerUpID" + index)) {
                    case 2:
                        savePrefs.putFloat("doublePointsTimer", controller.getPowerUpsList().get(i).getDoublePointsTimer());
                        savePrefs.flush();
                        break;
                    case 3:
                        savePrefs.putFloat("speedBoostTimer", controller.getPowerUpsList().get(i).getSpeedBoostTimer());
                        savePrefs.flush();
                        break;
                    case 4:
                        savePrefs.putFloat("inviTimer", controller.getPowerUpsList().get(i).getInviTimer());
                        savePrefs.flush();
                        break;
                    case 7:
                        savePrefs.putFloat("hourglassTimer", controller.getPowerUpsList().get(i).getHourglassTimer());
                        savePrefs.flush();
                        break;
                }
            }
        }
    }

    public void loadActivePowerUpData() {
        for(int i = 0; i < savePrefs.getInteger("amountOfActivePowerUps"); i++) {
            // Rebuilds each active power-up at the fixed position (10,10), with the last argument
            // true. ID 4 additionally makes the player invincible.
            controller.addPowerUps(new PowerUps(zombieCubes, gameScreen, player, controller, weapon, savePrefs.getInteger("activePowerUpID" + i), 10, 10, true));
            if(savePrefs.getInteger("activePowerUpID" + i) == 4){ //Invi PowerUp
                player.setInvincible(true);
            }
        }
        // The count is zeroed and flushed, so repeating the load without a new save restores no
        // active power-ups.
        savePrefs.putInteger("amountOfActivePowerUps", 0);
        savePrefs.flush();
    }

    /**
     * Most levels are saved together with their next upgrade cost; healthKitLevel has no cost key.
     */
    public void saveUpgradeData() {
        //Weapon Level
        savePrefs.putInteger("pistolLevel", weapon.getPistolLevel());
        savePrefs.putInteger("rifleLevel", weapon.getRifleLevel());
        savePrefs.putInteger("machineGunLevel", weapon.getMachineGunLevel());
        savePrefs.putInteger("uziLevel", weapon.getUziLevel());
        savePrefs.putInteger("shotgunLevel", weapon.getShotgunLevel());
        savePrefs.putInteger("laserGunLevel", weapon.getLaserGunLevel());
        savePrefs.putInteger("bazookaLevel", weapon.getBazookaLevel());
        savePrefs.putInteger("bowLevel", weapon.getBowLevel());
        savePrefs.putInteger("revolverLevel", weapon.getRevolverLevel());
        savePrefs.putInteger("burstGunLevel", weapon.getBurstGunLevel());
        savePrefs.putInteger("cal50Level", weapon.getCal50GunLevel());

        //Upgrade level costs
        savePrefs.putInteger("upgradePistolLevelCost", weapon.getUpgradePistolLevelCost());
        savePrefs.putInteger("upgradeRifleLevelCost", weapon.getUpgradeRifleLevelCost());
        savePrefs.putInteger("upgradeMachineGunLevelCost", weapon.getUpgradeMachineGunLevelCost());
        savePrefs.putInteger("upgradeUziLevelCost", weapon.getUpgradeUziLevelCost());
        savePrefs.putInteger("upgradeShotgunLevelCost", weapon.getUpgradeShotgunLevelCost());
        savePrefs.putInteger("upgradeLaserGunLevelCost", weapon.getUpgradeLaserGunLevelCost());
        savePrefs.putInteger("upgradeBazookaGunLevelCost", weapon.getUpgradeBazookaLevelCost());
        savePrefs.putInteger("upgradeBowLevelCost", weapon.getUpgradeBowLevelCost());
        savePrefs.putInteger("upgradeRevolverLevelCost", weapon.getUpgradeRevolverLevelCost());
        savePrefs.putInteger("upgradeBurstGunLevelCost", weapon.getUpgradeBurstGunLevelCost());
        savePrefs.putInteger("upgradeCal50GunLevelCost", weapon.getUpgradeCal50LevelCost());

        //PowMod
        savePrefs.putInteger("powerUpsTimeLevel", weapon.getPowerUpsTimeLevel());
        savePrefs.putInteger("powerUpsTimeLevelCost", weapon.getPowerUpsTimeLevelCost());
        savePrefs.putInteger("magazineLevel", weapon.getMagazineLevel());
        savePrefs.putInteger("magazineLevelCost", weapon.getUpgradeMagazineLevelCost());
        savePrefs.putInteger("reloadLevel", weapon.getReloadLevel());
        savePrefs.putInteger("reloadLevelCost", weapon.getUpgradeReloadLevelCost());
        savePrefs.putInteger("speedBoostLevel", weapon.getSpeedBoostLevel());
        savePrefs.putInteger("speedBoostLevelCost", weapon.getSpeedBoostLevelCost());
        savePrefs.putInteger("healthKitLevel", weapon.getHealthKitLevel());

        savePrefs.putInteger("powerUpSpawnChanceLevel", controller.getPowerUpSpawnChanceLevel());
        savePrefs.putInteger("powerUpSpawnChanceLevelCost", controller.getPowerUpSpawnChanceLevelCost());

        savePrefs.putInteger("durationLevel", controller.getDurationLevel());
        savePrefs.putInteger("durationLevelCost", controller.getDurationLevelCost());

        savePrefs.putInteger("increaseDamageLevel", controller.getIncreaseDamageLevel());
        savePrefs.putInteger("increaseDamageLevelCost", controller.getIncreaseDamageLevelCost());

        //puddle
        savePrefs.putInteger("oilEffectLevel", controller.getOilEffectLevel());
        savePrefs.putInteger("oilEffectLevelCost", controller.getOilEffectLevelCost());

        //Explosive Barrel
        savePrefs.putInteger("explosiveBarrelLevel", controller.getExplosiveBarrelLevel());
        savePrefs.putInteger("explosiveBarrelLevelCost", controller.getExplosiveBarrelLevelCost());


    }

    /**
     * Key names must match saveUpgradeData exactly. For example, the bazooka cost is read from
     * upgradeBazookaGunLevelCost, the same key written there.
     */
    public void loadUpgradeData() {
        //Weapon Level
        weapon.setPistolLevel(savePrefs.getInteger("pistolLevel"));
        weapon.setRifleLevel(savePrefs.getInteger("rifleLevel"));
        weapon.setMachineGunLevel(savePrefs.getInteger("machineGunLevel"));
        weapon.setUziLevel(savePrefs.getInteger("uziLevel"));
        weapon.setShotgunLevel(savePrefs.getInteger("shotgunLevel"));
        weapon.setLaserGunLevel(savePrefs.getInteger("laserGunLevel"));
        weapon.setBazookaLevel(savePrefs.getInteger("bazookaLevel"));
        weapon.setBowLevel(savePrefs.getInteger("bowLevel"));
        weapon.setRevolverLevel(savePrefs.getInteger("revolverLevel"));
        weapon.setBurstGunLevel(savePrefs.getInteger("burstGunLevel"));
        weapon.setCal50GunLevel(savePrefs.getInteger("cal50Level"));

        //Weapon Costs (for upgrading them)
        weapon.setUpgradePistolLevelCost(savePrefs.getInteger("upgradePistolLevelCost"));
        weapon.setUpgradeRifleLevelCost(savePrefs.getInteger("upgradeRifleLevelCost"));
        weapon.setUpgradeMachineGunLevelCost(savePrefs.getInteger("upgradeMachineGunLevelCost"));
        weapon.setUpgradeUziLevelCost(savePrefs.getInteger("upgradeUziLevelCost"));
        weapon.setUpgradeShotgunLevelCost(savePrefs.getInteger("upgradeShotgunLevelCost"));
        weapon.setUpgradeLaserGunLevelCost(savePrefs.getInteger("upgradeLaserGunLevelCost"));
        weapon.setUpgradeBazookaLevelCost(savePrefs.getInteger("upgradeBazookaGunLevelCost"));
        weapon.setUpgradeBowLevelCost(savePrefs.getInteger("upgradeBowLevelCost"));
        weapon.setUpgradeRevolverLevelCost(savePrefs.getInteger("upgradeRevolverLevelCost"));
        weapon.setUpgradeBurstGunLevelCost(savePrefs.getInteger("upgradeBurstGunLevelCost"));
        weapon.setUpgradeCal50LevelCost(savePrefs.getInteger("upgradeCal50GunLevelCost"));

        //PowMod Level
        weapon.setPowerUpsTimeLevel(savePrefs.getInteger("powerUpsTimeLevel"));
        weapon.setPowerUpsTimeLevelCost(savePrefs.getInteger("powerUpsTimeLevelCost"));

        weapon.setMagazineLevel(savePrefs.getInteger("magazineLevel"));
        weapon.setUpgradeMagazineLevelCost(savePrefs.getInteger("magazineLevelCost"));
        weapon.setReloadLevel(savePrefs.getInteger("reloadLevel"));
        weapon.setUpgradeReloadLevelCost(savePrefs.getInteger("reloadLevelCost"));

        weapon.setSpeedBoostLevel(savePrefs.getInteger("speedBoostLevel"));
        weapon.setSpeedBoostLevelCost(savePrefs.getInteger("speedBoostLevelCost"));
        weapon.setHealthKitLevel(savePrefs.getInteger("healthKitLevel"));
        
        //PowerUpSpawn
        controller.setPowerUpSpawnChanceLevel(savePrefs.getInteger("powerUpSpawnChanceLevel"));
        controller.setPowerUpSpawnChanceLevelCost(savePrefs.getInteger("powerUpSpawnChanceLevelCost"));
        //PowerUp Duration
        controller.setDurationLevel(savePrefs.getInteger("durationLevel"));
        controller.setDurationLevelCost(savePrefs.getInteger("durationLevelCost"));
        
        //Increase Player Damage
        controller.setIncreaseDamageLevel(savePrefs.getInteger("increaseDamageLevel"));
        controller.setIncreaseDamageLevelCost(savePrefs.getInteger("increaseDamageLevelCost"));

        //Oil Puddle Slow effect
        controller.setOilEffectLevel(savePrefs.getInteger("oilEffectLevel"));
        controller.setOilEffectLevelCost(savePrefs.getInteger("oilEffectLevelCost"));

        //explosive Barrel
        controller.setExplosiveBarrelLevel(savePrefs.getInteger("explosiveBarrelLevel"));
        controller.setExplosiveBarrelLevelCost(savePrefs.getInteger("explosiveBarrelLevelCost"));

    }

    /**
     * Each trap type gets its own count key and indexed keys. Nail and oil traps also keep their
     * current and maximum duration, and mines keep three timers and a floor.
     */
    public  void saveTrapsData() {
        //NailTrap
        savePrefs.putInteger("nailTrapsToSpawn", controller.getNailTrapList().size());
        for(int i = 0; i < controller.getNailTrapList().size(); i++) {
            savePrefs.putFloat("nailTrapPositionX" + i, controller.getNailTrapList().get(i).getX());
            savePrefs.putFloat("nailTrapPositionY" + i, controller.getNailTrapList().get(i).getY());
            savePrefs.putFloat("nailTrapDuration" + i, controller.getNailTrapList().get(i).getDuration());
            savePrefs.putFloat("nailTrapMaxDuration" + i, controller.getNailTrapList().get(i).getMaxDuration());
        }
        //OilTrap
        savePrefs.putInteger("oilTrapsToSpawn", controller.getOilTrapList().size());
        for(int i = 0; i < controller.getOilTrapList().size(); i++) {
            savePrefs.putFloat("oilTrapPositionX" + i, controller.getOilTrapList().get(i).getX());
            savePrefs.putFloat("oilTrapPositionY" + i, controller.getOilTrapList().get(i).getY());
            savePrefs.putFloat("oilTrapDuration" + i, controller.getOilTrapList().get(i).getDuration());
            savePrefs.putFloat("oilTrapMaxDuration" + i, controller.getOilTrapList().get(i).getMaxDuration());
        }
        //Explosive Barrel
        savePrefs.putInteger("explosiveBarrelsToSpawn", controller.getExplosiveBarrelList().size());
        for(int i = 0; i < controller.getExplosiveBarrelList().size(); i++) {
            savePrefs.putFloat("explosiveBarrelPositionX" + i, controller.getExplosiveBarrelList().get(i).getX());
            savePrefs.putFloat("explosiveBarrelPositionY" + i, controller.getExplosiveBarrelList().get(i).getY());
        }
        //MINE
        savePrefs.putInteger("minesToSpawn", controller.getMineList().size());
        for(int i = 0; i < controller.getMineList().size(); i++) {
            savePrefs.putFloat("minePositionX" + i, controller.getMineList().get(i).getX());
            savePrefs.putFloat("minePositionY" + i, controller.getMineList().get(i).getY());
            savePrefs.putFloat("mineTickTimer" + i, controller.getMineList().get(i).getTickTimer());
            savePrefs.putFloat("mineCreatedTime" + i, controller.getMineList().get(i).getCreatedTime());
            savePrefs.putFloat("pipTime" + i, controller.getMineList().get(i).getPipTime());
            // The mine floor key is named floor plus the index, with no mine prefix.
            savePrefs.putInteger("floor" + i, controller.getMineList().get(i).getFloor());

        }
    }

    /**
     * Every loop fetches get(i) after adding, so each trap list must be empty when this runs.
     */
    public void loadTrapsData() {
        //Nail Trap
        for(int i = 0; i < savePrefs.getInteger("nailTrapsToSpawn"); i++) {
            controller.addNailTrap(new NailTrap(zombieCubes, gameScreen, controller, savePrefs.getFloat("nailTrapPositionX" + i), savePrefs.getFloat("nailTrapPositionY" + i), true));
            // The maximum duration is set before the current duration, for both nail and oil
            // traps.
            controller.getNailTrapList().get(i).setMaxDuration(savePrefs.getFloat("nailTrapMaxDuration" + i), true);
            controller.getNailTrapList().get(i).setDuration(savePrefs.getFloat("nailTrapDuration" + i));
        }
        //Oil Trap
        for(int i = 0; i < savePrefs.getInteger("oilTrapsToSpawn"); i++) {
            controller.addOilTrap(new OilTrap(zombieCubes, gameScreen, controller, savePrefs.getFloat("oilTrapPositionX" + i), savePrefs.getFloat("oilTrapPositionY" + i), true));
            controller.getOilTrapList().get(i).setMaxDuration(savePrefs.getFloat("oilTrapMaxDuration" + i), true);
            controller.getOilTrapList().get(i).setDuration(savePrefs.getFloat("oilTrapDuration" + i));
        }
        //Explosive Barrel
        for(int i = 0; i < savePrefs.getInteger("explosiveBarrelsToSpawn"); i++) {
            controller.addExplosiveBarrel(new ExplosiveBarrel(zombieCubes, gameScreen, player, controller, world, savePrefs.getFloat("explosiveBarrelPositionX" + i), savePrefs.getFloat("explosiveBarrelPositionY" + i), true));
        }
        //MINE
        for(int i = 0; i < savePrefs.getInteger("minesToSpawn"); i++) {
            // Mine floors are passed to the constructor; the three timers are set afterwards.
            controller.addMine(new Mine(zombieCubes, gameScreen, controller, world, player, savePrefs.getFloat("minePositionX" + i), savePrefs.getFloat("minePositionY" + i), savePrefs.getInteger("floor" + i), true));
            controller.getMineList().get(i).setTickTimer(savePrefs.getFloat("mineTickTimer" + i));
            controller.getMineList().get(i).setCreatedTime(savePrefs.getFloat("mineCreatedTime" + i));
            controller.getMineList().get(i).setPipTime(savePrefs.getFloat("pipTime" + i));
        }
    }

    /**
     * Saves all four run summary values.
     */
    public void saveHighScoreInfo(){
        savePrefs.putInteger("hs_round", hs_round);
        savePrefs.putInteger("hs_thisRoundTotalKilledZC", hs_thisRoundTotalKilledZC);
        savePrefs.putInteger("hs_points", hs_points);
        savePrefs.putInteger("hs_time", hs_time);
    }

    /**
     * Restores only the kill count and time. hs_round and hs_points keep whatever values they
     * already hold.
     */
    public void loadHighScoreInfo(){
        hs_thisRoundTotalKilledZC = savePrefs.getInteger("hs_thisRoundTotalKilledZC");
        hs_time = savePrefs.getInteger("hs_time");
    }

    /**
     * Walks slots 0 to 4 and places the run above the first entry it beats. Runs are ranked by
     * higher round, then more kills, then more points, then lower time. Placing a run shifts that
     * slot and all below it down one, so slot 4 is dropped, saves the table and stops. A slot the
     * run does not beat sets newRecordPlace to 6, and the loop goes on to the next slot.
     */
    public void addHighScore(String mode, String difficulty){
        for(int i = 0; i < 5; i++){
            //if our round is bigger than one of the old score then put it in the list
            if(hs_round > statisticsInfo.getHs_roundArray()[i]){

                //push down the other scores
                for(int j = 4; j > i; j--){
                    // Shifts from the bottom up so that each value is copied before it is
                    // overwritten. All four arrays move together so that their entries stay
                    // aligned.
                    statisticsInfo.getHs_roundArray()[j] = statisticsInfo.getHs_roundArray()[j - 1];
                    statisticsInfo.getHs_thisRoundTotalKilledZCArray()[j] = statisticsInfo.getHs_thisRoundTotalKilledZCArray()[j - 1];
                    statisticsInfo.getHs_pointsArray()[j] = statisticsInfo.getHs_pointsArray()[j - 1];
                    statisticsInfo.getHs_timeArray()[j] = statisticsInfo.getHs_timeArray()[j - 1];
                }
                statisticsInfo.getHs_roundArray()[i] = hs_round;
                statisticsInfo.getHs_thisRoundTotalKilledZCArray()[i] = hs_thisRoundTotalKilledZC;
                statisticsInfo.getHs_pointsArray()[i] = hs_points;
                statisticsInfo.getHs_timeArray()[i] = hs_time;

                //Save the Highscore Data
                statisticsInfo.saveHighScoreData(mode, difficulty);

                newRecordPlace = i+1; //this is counted from 0 so we need to add 1 to get the real place in the high score list

                // The break keeps the run from being inserted a second time into a lower slot.
                break;
            } else if(hs_round == statisticsInfo.getHs_roundArray()[i]){
                if(hs_thisRoundTotalKilledZC > statisticsInfo.getHs_thisRoundTotalKilledZCArray()[i]){
                    //push down the other scores
                    for(int j = 4; j > i; j--){
                        statisticsInfo.getHs_roundArray()[j] = statisticsInfo.getHs_roundArray()[j - 1];
                        statisticsInfo.getHs_thisRoundTotalKilledZCArray()[j] = statisticsInfo.getHs_thisRoundTotalKilledZCArray()[j - 1];
                        statisticsInfo.getHs_pointsArray()[j] = statisticsInfo.getHs_pointsArray()[j - 1];
                        statisticsInfo.getHs_timeArray()[j] = statisticsInfo.getHs_timeArray()[j - 1];
                    }
                    statisticsInfo.getHs_roundArray()[i] = hs_round;
                    statisticsInfo.getHs_thisRoundTotalKilledZCArray()[i] = hs_thisRoundTotalKilledZC;
                    statisticsInfo.getHs_pointsArray()[i] = hs_points;
                    statisticsInfo.getHs_timeArray()[i] = hs_time;

                    //Save the Highscore Data
                    statisticsInfo.saveHighScoreData(mode, difficulty);

                    newRecordPlace = i+1; //this is counted from 0 so we need to add 1 to get the real place in the high score list
                    break;
                } else if(hs_thisRoundTotalKilledZC == statisticsInfo.getHs_thisRoundTotalKilledZCArray()[i]){
                    if(hs_points > statisticsInfo.getHs_pointsArray()[i]){
                        //push down the other scores
                        for(int j = 4; j > i; j--){
                            statisticsInfo.getHs_roundArray()[j] = statisticsInfo.getHs_roundArray()[j - 1];
                            statisticsInfo.getHs_thisRoundTotalKilledZCArray()[j] = statisticsInfo.getHs_thisRoundTotalKilledZCArray()[j - 1];
                            statisticsInfo.getHs_pointsArray()[j] = statisticsInfo.getHs_pointsArray()[j - 1];
                            statisticsInfo.getHs_timeArray()[j] = statisticsInfo.getHs_timeArray()[j - 1];
                        }
                        statisticsInfo.getHs_roundArray()[i] = hs_round;
                        statisticsInfo.getHs_thisRoundTotalKilledZCArray()[i] = hs_thisRoundTotalKilledZC;
                        statisticsInfo.getHs_pointsArray()[i] = hs_points;
                        statisticsInfo.getHs_timeArray()[i] = hs_time;

                        //Save the Highscore Data
                        statisticsInfo.saveHighScoreData(mode, difficulty);

                        newRecordPlace = i+1; //this is counted from 0 so we need to add 1 to get the real place in the high score list
                        break;
                    } else if(hs_points == statisticsInfo.getHs_pointsArray()[i]){
                        // On a full tie in round, kills and points, the lower time wins. An equal
                        // time does not place the run above that entry.
                        if(hs_time < statisticsInfo.getHs_timeArray()[i]){
                            //push down the other scores
                            for(int j = 4; j > i; j--){
                                statisticsInfo.getHs_roundArray()[j] = statisticsInfo.getHs_roundArray()[j - 1];
                                statisticsInfo.getHs_thisRoundTotalKilledZCArray()[j] = statisticsInfo.getHs_thisRoundTotalKilledZCArray()[j - 1];
                                statisticsInfo.getHs_pointsArray()[j] = statisticsInfo.getHs_pointsArray()[j - 1];
                                statisticsInfo.getHs_timeArray()[j] = statisticsInfo.getHs_timeArray()[j - 1];
                            }
                            statisticsInfo.getHs_roundArray()[i] = hs_round;
                            statisticsInfo.getHs_thisRoundTotalKilledZCArray()[i] = hs_thisRoundTotalKilledZC;
                            statisticsInfo.getHs_pointsArray()[i] = hs_points;
                            statisticsInfo.getHs_timeArray()[i] = hs_time;

                            //Save the Highscore Data
                            statisticsInfo.saveHighScoreData(mode, difficulty);

                            newRecordPlace = i+1; //this is counted from 0 so we need to add 1 to get the real place in the high score list
                            break;
                        } else if(hs_time >= statisticsInfo.getHs_timeArray()[i]){
                            // There is no break here, so the loop goes on to test the next slot.
                            newRecordPlace = 6;//it is higher than 5 -> no new record
                        }
                    } else {
                        newRecordPlace = 6;//it is higher than 5 -> no new record
                    }
                } else {
                    newRecordPlace = 6;//it is higher than 5 -> no new record
                }
            } else if(hs_round < statisticsInfo.getHs_roundArray()[i]){
                // There is no break, so a later slot with a smaller round can still take the run.
                newRecordPlace = 6; //it is higher than 5 -> no new record
            }
        }
    }


    public int getHs_round() {
        return hs_round;
    }

    public void setHs_round(int hs_round) {
        this.hs_round = hs_round;
    }

    public int getHs_thisRoundTotalKilledZC() {
        return hs_thisRoundTotalKilledZC;
    }

    public void setHs_thisRoundTotalKilledZC(int hs_thisRoundTotalKilledZC) {
        this.hs_thisRoundTotalKilledZC = hs_thisRoundTotalKilledZC;
    }

    public int getHs_points() {
        return hs_points;
    }

    public void setHs_points(int hs_points) {
        this.hs_points = hs_points;
    }

    public int getHs_time() {
        return hs_time;
    }

    public void setHs_time(int hs_time) {
        this.hs_time = hs_time;
    }

    /**
     * Returns the place from the most recent addHighScore call, or 0 if none has run yet.
     */
    public int getNewRecordPlace() {
        return newRecordPlace;
    }

    public void setNewRecordPlace(int newRecordPlace) {
        this.newRecordPlace = newRecordPlace;
    }
}
