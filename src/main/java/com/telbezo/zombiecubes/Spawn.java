/*
 * Paces enemy spawning for each round. The constructor loads the map's base spawn points and,
 * unless a save is loading, computes the round's spawn interval and bonus HP. Each tick releases
 * at most one enemy, once the interval has passed since the last reset of timer, while the level
 * still has monsters to spawn. setSpawnInfo reruns whenever the level raises its flag. spawnEnemy
 * and spawnEnemyWithName place enemies at given spots outside that pacing, and in multiplayer only
 * the host creates them.
 */
package com.telbezo.zombiecubes;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.ZombieCubeEnemy;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Bullet;

import java.util.Random;

public class Spawn {

    ZombieCubes zombieCubes;
    private GameScreen gameScreen;
    private Controller controller;
    private Level level;
    private World world;
    private Player player;
    private Bullet bullet;

    /**
     * Time budget for the whole round, which setSpawnInfo splits evenly across the round's
     * monsters.
     */
    private float maxLevelTime;
    private float spawnTime;
    /**
     * gameScreen timer value at the last spawn check or pacing reset.
     */
    private float timer;
    /**
     * Bonus HP added to every enemy's base HP; it starts at 0 and changes only in setSpawnInfo or
     * setAddHp.
     */
    private int addHp;

    /**
     * x and y give a spawn position and z is passed to ZombieCubeEnemy as its floor.
     */
    private Array<Vector3> spawnList;

    public Spawn(ZombieCubes zombieCubes, GameScreen gameScreen, World world, Controller controller, Level level, Player player, Bullet bullet) {
        addHp = 0;
        spawnList = new Array<Vector3>();

        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.controller = controller;
        this.level = level;
        this.world = world;
        this.player = player;
        this.bullet = bullet;

        addSpawns(0);

        // While a save loads, spawnTime, timer and addHp keep their defaults until set through the
        // setters or a later setSpawnInfo.
        if(!gameScreen.isLoadingASave())
            setSpawnInfo();
    }

    public void tick() {

        // Spawns only after spawnTime has passed, with monsters left and fewer than 50 enemies
        // alive; with timer 10 and spawnTime 2.5, the first chance comes once the game timer
        // passes 12.5.
        if(gameScreen.getTimer() - timer > spawnTime && level.getMonstersLeftToSpawn() > 0 && controller.getEnemyListSize() < 50) {

            if(!gameScreen.isBossMode() && !gameScreen.isDebugSpawnOff())
                spawn();

            // timer resets even when boss mode or the debug switch blocks the spawn, so no backlog
            // builds up to burst out afterwards.
            timer = gameScreen.getTimer();
        }

        // setSpawnInfo clears this flag at its end, so the recalculation runs once per raise.
        if(level.isSetSpawnInfo())
            setSpawnInfo();
    }


    /**
     * An unrecognised difficulty keeps the previous maxLevelTime. On Normal at level 5,
     * maxLevelTime is 5*8+40 = 80; with 20 monsters spawnTime is 4, while with 5 monsters it would
     * be 16 and is capped to 9.
     */
    public void setSpawnInfo() {
        if(gameScreen.getDifficulty().equals("Easy")) {
            maxLevelTime = (level.getLevel() * 12) + 70;
        } else if(gameScreen.getDifficulty().equals("Normal")) {
            maxLevelTime = (level.getLevel() * 8) + 40;
        } else if(gameScreen.getDifficulty().equals("Hard")) {
            maxLevelTime = (level.getLevel() * 4) + 30;
        } else if(gameScreen.getDifficulty().equals("Custom")) {
            maxLevelTime = gameScreen.getSavePrefs().getFloat("customMaxLevelTime") + (level.getLevel() * gameScreen.getSavePrefs().getInteger("customMaxLevelTimeMultiplier"));
        }

        // Float division, so a zero monster count gives infinity, which the cap below turns into
        // 9.
        spawnTime = maxLevelTime / level.getMonsterToSpawn();
        if(spawnTime > 9)
            spawnTime = 9;

        System.out.println("Round = " + level.getLevel());
        System.out.println("Max Level Time = " + maxLevelTime);
        System.out.println("spawnTime = " + spawnTime);
        System.out.println("Zombies to spawn = " + level.getMonsterToSpawn());
        System.out.println();

        // Restarting the timer makes the round's first spawn wait a full spawnTime.
        timer = gameScreen.getTimer();

        if(gameScreen.getDifficulty().equals("Easy")) {
            // Up to level 10 each call adds 1. After that the compound assignment truncates back
            // to int: 10 becomes 11 and 20 becomes 22, while 9 or less stays unchanged.
            if (level.getLevel() > 10)
                addHp *= 1.1f;
            else
                addHp++;
        } else if(gameScreen.getDifficulty().equals("Normal")) {
            if (level.getLevel() > 10)
                addHp *= 1.1f;
            else
                addHp++;
        } else if(gameScreen.getDifficulty().equals("Hard")) {
            if (level.getLevel() > 10)
                addHp *= 1.1f;
            else
                addHp++;
        } else if(gameScreen.getDifficulty().equals("Custom")) {
            // Custom replaces addHp with the stored value each time instead of growing it.
            addHp = gameScreen.getSavePrefs().getInteger("customAddHp");
        }

        level.setSetSpawnInfo(false);
    }

    /**
     * Picks one random spawn point and uses the same index for x, y and floor. Random.nextInt
     * throws on a size of 0, so spawnList must not be empty. Rolls of 85 to 100 (16 in 100), or
     * any level that is a multiple of 5, give a random type from 1 to 7; otherwise the type is 0.
     */
    public void spawn() {
        Random randomGenerator = new Random();
        int randomInt = randomGenerator.nextInt(spawnList.size);
        int randomTypeInt = randomGenerator.nextInt(100) + 1;
        int type = 0;
        if(randomTypeInt >= 85 || level.getLevel() % 5 == 0)
            type = randomGenerator.nextInt(7) + 1;

        controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, spawnList.get(randomInt).x, spawnList.get(randomInt).y, 5 + addHp, true, (int)spawnList.get(randomInt).z, type));
        // Only this paced path counts down the level's remaining monsters; spawnEnemy does not.
        level.setMonstersLeftToSpawn(level.getMonstersLeftToSpawn() - 1);
    }

    /**
     * Appends the points stored under the given key for the current map. Unmatched keys or map
     * names add nothing, and calling a key again adds duplicates, which raises those points' odds
     * in spawn.
     */
    public void addSpawns(int addSpawnInt) {

        if(world.getMapName().equals("House")) {

            if(addSpawnInt == 0) {
                spawnList.add(new Vector3(900, 256, 1));
                spawnList.add(new Vector3(1856, 704, 1));
                spawnList.add(new Vector3(32, 800, 1));
            } else if(addSpawnInt == 4) {
                spawnList.add(new Vector3(1152, 2784, 2));
            } else if(addSpawnInt == 6) {
                spawnList.add(new Vector3(1664, 1664, 1));
            } else if(addSpawnInt == 8) {
                spawnList.add(new Vector3(256, 1216, 1));
                spawnList.add(new Vector3(2304, 1664, 1));
            }

        } else if(world.getMapName().equals("Lab")) {

            if(addSpawnInt == 0) {
                spawnList.add(new Vector3(32, 1120, 1));
                spawnList.add(new Vector3(1472, 1408, 1));
            } else if(addSpawnInt == 1) {
                spawnList.add(new Vector3(1472, 640, 1));
            } else if(addSpawnInt == 3) {
                spawnList.add(new Vector3(640, 128, 1));
            } else if(addSpawnInt == 4) {
                spawnList.add(new Vector3(32, 672, 1));
            } else if(addSpawnInt == 8) {
                spawnList.add(new Vector3(1632, 2176, -1));
                spawnList.add(new Vector3(3296, 2176, -1));
                spawnList.add(new Vector3(3680, 2176, -1));
                spawnList.add(new Vector3(1632, 1088, -1));
                spawnList.add(new Vector3(3296, 1088, -1));
                spawnList.add(new Vector3(3680, 1088, -1));
            } else if(addSpawnInt == 11) {
                spawnList.add(new Vector3(2912, 32, -2));
                spawnList.add(new Vector3(3712, 32, -2));
                spawnList.add(new Vector3(2912, 896, -2));
            } else if(addSpawnInt == 12) {
                spawnList.add(new Vector3(3712, 896, -2));
                spawnList.add(new Vector3(4448, 896, -2));
                spawnList.add(new Vector3(4448, 32, -2));
            } else if(addSpawnInt == 6) {
                spawnList.add(new Vector3(32, 2272, 2));
                spawnList.add(new Vector3(768, 1536, 2));
                spawnList.add(new Vector3(1472, 2272, 2));
            }

        } else if(world.getMapName().equals("Plane")) {

            if(addSpawnInt == 0) {
                spawnList.add(new Vector3(608, 160, 1));
                spawnList.add(new Vector3(448, 1120, 1));
                spawnList.add(new Vector3(736, 1088, 1));
            } else if(addSpawnInt == 1) {
                spawnList.add(new Vector3(1696, 864, 0));
                spawnList.add(new Vector3(2048, 864, 0));
            } else if(addSpawnInt == 2) {
                spawnList.add(new Vector3(1792, 1312, 0));
            } else if(addSpawnInt == 8) {
                spawnList.add(new Vector3(1952, 2272, 0));
            } else if(addSpawnInt == 3) {
                spawnList.add(new Vector3(448, 2240, 1));
                spawnList.add(new Vector3(768, 2272, 1));
            } else if(addSpawnInt == 5) {
                spawnList.add(new Vector3(1792, 2784, 0));
            }

        } else if(world.getMapName().equals("Casino")) {

            if(addSpawnInt == 0) {
                spawnList.add(new Vector3(32, 96, 1));
                spawnList.add(new Vector3(1216, 96, 1));
                spawnList.add(new Vector3(32, 1184, 1));
                spawnList.add(new Vector3(1216, 1184, 1));
            } else if(addSpawnInt == 1) {
                spawnList.add(new Vector3(1280, 0, 2));
                spawnList.add(new Vector3(2432, 0, 2));
                spawnList.add(new Vector3(1280, 1184, 2));
                spawnList.add(new Vector3(2432, 1184, 2));
            } else if(addSpawnInt == 3) {
                spawnList.add(new Vector3(2496, 0, 3));
                spawnList.add(new Vector3(3648, 0, 3));
                spawnList.add(new Vector3(2496, 1184, 3));
                spawnList.add(new Vector3(3648, 1184, 3));
            } else if(addSpawnInt == 100) {
                spawnList.add(new Vector3(32, 1248, 4));
                spawnList.add(new Vector3(1216, 1248, 4));
                spawnList.add(new Vector3(32, 2432, 4));
                spawnList.add(new Vector3(1216, 2432, 4));
            } else if(addSpawnInt == 11) {
                spawnList.add(new Vector3(1280, 1248, 5));
                spawnList.add(new Vector3(2752, 1248, 5));
                spawnList.add(new Vector3(1280, 2432, 5));
                spawnList.add(new Vector3(2752, 2432, 5));
            }

        }
    }

    /**
     * Base HP here is 4 + addHp, one less than in spawn. In multiplayer a non-host does nothing.
     */
    public void spawnEnemy(float x, float y, int floor, int type) {
        if(gameScreen.isMultiplayer()) {
            if(gameScreen.isHost()) {
                controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, x, y, 4 + addHp, true, floor, type));
            }
        } else {
            controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, x, y, 4 + addHp, true, floor, type));
        }
    }

    /**
     * Same as spawnEnemy, but passes a name on to the enemy.
     */
    public void spawnEnemyWithName(float x, float y, int floor, int type, String zombieCubesName) {
        if(gameScreen.isMultiplayer()) {
            if(gameScreen.isHost()) {
                controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, x, y, 4 + addHp, true, floor, type, zombieCubesName));
            }
        } else {
            controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, x, y, 4 + addHp, true, floor, type, zombieCubesName));
        }
    }

    public float getSpawnTime() {
        return spawnTime;
    }

    public void setSpawnTime(float spawnTime) {
        this.spawnTime = spawnTime;
    }

    public float getTimer() {
        return timer;
    }

    public void setTimer(float timer) {
        this.timer = timer;
    }

    public int getAddHp() {
        return addHp;
    }

    /**
     * The next setSpawnInfo grows or replaces this value again.
     */
    public void setAddHp(int addHp) {
        this.addHp = addHp;
    }
}
