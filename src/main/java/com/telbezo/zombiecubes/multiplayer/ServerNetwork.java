/*
 * Defines the multiplayer message set: plain classes with public fields and matching constructors,
 * plus a register method that hands them to a Kryo instance along with a few classes from other
 * packages and libGDX Vector2. Each message class pairs an empty constructor, which Kryo uses to
 * create the object before filling its fields from the stream, with a convenience constructor that
 * senders call. Both ends of a connection need to run register on their Kryo with the same classes
 * in the same order, because register without an explicit ID gives each class the next free ID by
 * position. The static version and port numbers are more shared values that both ends read from
 * here.
 */
package com.telbezo.zombiecubes.multiplayer;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.kryo.Kryo;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.weapon.SpawnBullet;

public class ServerNetwork {

    /**
     * Compile-time constant: Java copies its value into every class that reads it, so a changed
     * number reaches other code only once that code is rebuilt. Login has an int version field of
     * the same type that a sender can fill from this constant.
     */
    public static final int version = 14;
    /**
     * Two distinct port numbers are kept, the second named for UDP; like version, they are
     * compile-time constants, so the code that listens and the code that connects must be built
     * against the same values.
     */
    public static final int port = 6464;
    public static final int portUdp = 6466;
    // This registers objects that are going to be sent over the network.
    static public void register (Kryo kryo) {

        // Each register call here takes the next free Kryo ID, so moving or inserting a line
        // shifts the IDs of every class below it, and a peer that registered in another order
        // would read a message as the wrong class. Adding a new registration after the last call
        // leaves the existing IDs as they were.
        kryo.register(ServerNetwork.SendMapInfo.class);
        // Classes from other packages are registered in the same sequence, so Player, Controller,
        // SpawnBullet and the two ServerClient messages share this ID scheme; with Kryo's default
        // serializer their own fields are written too.
        kryo.register(Player.class);
        kryo.register(ServerNetwork.Login.class);
        kryo.register(ServerClient.PlayerJoinLeave.class);
        kryo.register(ServerClient.MovementState.class);
        kryo.register(PlayerShoots.class);
        kryo.register(SpawnBullet.class);
        kryo.register(Controller.class);
        kryo.register(CreateBulletRender.class);
        kryo.register(RemoveBulletRender.class);
        kryo.register(OpenDoor.class);
        kryo.register(KeyPickedUp.class);
        kryo.register(SpawnTrap.class);
        kryo.register(DestroyWall.class);
        kryo.register(SendMovePlayer.class);
        kryo.register(SendSkipCutscene.class);
        kryo.register(SendInfoStuff.class);
        kryo.register(SetPlayerWeapon.class);
        kryo.register(SetPlayerWeaponDir.class);
        kryo.register(CreateZombieCubeRender.class);
        kryo.register(RemoveZombieCubeRender.class);
        kryo.register(MoveZombieCubeRender.class);
        kryo.register(SetZombieCubeRenderHealth.class);
        kryo.register(ServerNetwork.SendExplodeBarrel.class);
        kryo.register(SendNailTrapDuration.class);
        kryo.register(SendDestroyedNailTrap.class);
        kryo.register(SendOilTrapDuration.class);
        kryo.register(SendSetEnemyOil.class);
        kryo.register(SendLevelOrBoss.class);
        kryo.register(SendPowerUp.class);
        kryo.register(SendPowerUpStartEffect.class);
        kryo.register(SendRemovePowerUp.class);
        kryo.register(SendPoints.class);
        kryo.register(SendCurrentTotalPoints.class);
        kryo.register(SendPause.class);
        kryo.register(SendDisconnect.class);
        kryo.register(SendMap.class);
        kryo.register(SendPlayerHealth.class);
        kryo.register(SendMovementBookshelf.class);
        kryo.register(SendPowerGeneratorStarted.class);
        kryo.register(BulletSmokeRender.class);
        kryo.register(SendPlayerFloor.class);
        kryo.register(SendOpenBox.class);
        kryo.register(SendCloseBox.class);
        kryo.register(SendGameOver.class);
        kryo.register(FusePickedUp.class);
        kryo.register(SendStartPowerBox.class);
        kryo.register(SendLabCodes.class);
        kryo.register(SendCodeLightOnOrOff.class);
        kryo.register(SendRobotBossMsg.class);
        kryo.register(SendHordeBossStart.class);
        kryo.register(SendFlappyCircleBeat.class);
        kryo.register(SendDisablePlaneCrashing.class);
        kryo.register(SendAdjustPointLight.class);
        kryo.register(SendRobotLaser.class);
        kryo.register(SendDestroyRobot.class);
        kryo.register(SendSetWeaponLevel.class);
        kryo.register(SendPlayerSkillPointsInfo.class);
        kryo.register(SendRequireSkillPointsInfo.class);
        kryo.register(SendSpawnSlime.class);
        kryo.register(SendStartCasinoEvent.class);
        // Vector2 is the type of the vec fields in PlayerShoots and CreateBulletRender, so it is
        // registered next to the messages that carry it.
        kryo.register(Vector2.class);
        kryo.register(SendWeaponInfo.class);
        // Registering an outer class does not register its nested classes, so SendDamageNumber
        // needs a line of its own.
        kryo.register(SendWeaponInfo.SendDamageNumber.class);
        kryo.register(SendPowerUpBoosterActive.class);
        kryo.register(SendTrapBoosterActive.class);
    }

    /**
     * Single-flag message; Kryo builds it through the empty constructor, where trapBoosterActive
     * starts as false, and then sets the value that was sent.
     */
    public static class SendTrapBoosterActive {
        public boolean trapBoosterActive;

        public SendTrapBoosterActive() {}

        public SendTrapBoosterActive(boolean trapBoosterActive) {
            this.trapBoosterActive = trapBoosterActive;
        }
    }

    /**
     * Same shape as SendTrapBoosterActive but a separate class, so the two flags arrive as
     * different registered types and a receiver can tell them apart by class alone.
     */
    public static class SendPowerUpBoosterActive {
        public boolean powerUpBoosterActive;

        public SendPowerUpBoosterActive() {}

        public SendPowerUpBoosterActive(boolean powerUpBoosterActive) {
            this.powerUpBoosterActive = powerUpBoosterActive;
        }
    }

    /**
     * Names the weapon by string and adds an upgraded flag; after the empty constructor alone,
     * weaponName is null and weaponUpgraded is false.
     */
    public static class SendWeaponInfo {
        public String weaponName;
        public boolean weaponUpgraded;

        public SendWeaponInfo() {}

        public SendWeaponInfo(String weaponName, boolean weaponUpgraded) {
            this.weaponName = weaponName;
            this.weaponUpgraded = weaponUpgraded;
        }

        /**
         * Five floats: a damage value, a spawn point, and randomWidth and randomHeight, which the
         * constructor stores as given without drawing any random value itself.
         */
        public static class SendDamageNumber {
            public float damageNumber, spawnX, spawnY, randomWidth, randomHeight;

            public SendDamageNumber() {}

            public SendDamageNumber(float damageNumber, float spawnX, float spawnY, float randomWidth, float randomHeight) {
                this.damageNumber = damageNumber;
                this.spawnX = spawnX;
                this.spawnY = spawnY;
                this.randomWidth = randomWidth;
                this.randomHeight = randomHeight;
            }
        }
    }
    public static class SendWeaponVecInfo {
        public Vector2 vec;
        public boolean usePistolHands;

        public SendWeaponVecInfo() {}

        public SendWeaponVecInfo(Vector2 vec, boolean usePistolHands) {
            this.vec = vec;
            this.usePistolHands = usePistolHands;
        }
    }

    /**
     * Carries only a map name; SendMap below carries the same mapName field plus two flags.
     */
    public static class SendMapInfo {
        public String mapName;

        public SendMapInfo() {}

        public SendMapInfo(String mapName) {
            this.mapName = mapName;
        }
    }

    public static class SendStartCasinoEvent {
        public boolean startCasinoEvent;

        public SendStartCasinoEvent() {}

        public SendStartCasinoEvent(boolean startCasinoEvent) {
            this.startCasinoEvent = startCasinoEvent;
        }
    }

    /**
     * Names a player by the playerName and playerSkin pair that SendPlayerSkillPointsInfo also
     * carries, next to a sendInfo flag.
     */
    public static class SendRequireSkillPointsInfo {
        public boolean sendInfo;
        public String playerName;
        public int playerSkin;

        public SendRequireSkillPointsInfo() {}

        public SendRequireSkillPointsInfo(boolean sendInfo, String playerName, int playerSkin) {
            this.sendInfo = sendInfo;
            this.playerName = playerName;
            this.playerSkin = playerSkin;
        }
    }

    /**
     * Constructor arguments follow field order, the four skill counts first, then name and skin:
     * new SendPlayerSkillPointsInfo(2, 0, 1, 3, name, skin) sets attackSkillPoints to 2,
     * speedSkillPoints to 1 and luckSkillPoints to 3.
     */
    public static class SendPlayerSkillPointsInfo {
        public int attackSkillPoints, pointGainSkillPoints, speedSkillPoints, luckSkillPoints;
        public String playerName;
        public int playerSkin;

        public SendPlayerSkillPointsInfo() {}

        public SendPlayerSkillPointsInfo(int attackSkillPoints, int pointGainSkillPoints, int speedSkillPoints, int luckSkillPoints, String playerName, int playerSkin) {
            this.attackSkillPoints = attackSkillPoints;
            this.pointGainSkillPoints = pointGainSkillPoints;
            this.speedSkillPoints = speedSkillPoints;
            this.luckSkillPoints = luckSkillPoints;
            this.playerName = playerName;
            this.playerSkin = playerSkin;
        }
    }

    /**
     * Names the weapon by string, as SendWeaponInfo and SetPlayerWeapon do, and carries an int
     * level.
     */
    public static class SendSetWeaponLevel {
        public String weaponName;
        public int level;

        public SendSetWeaponLevel() {}

        public SendSetWeaponLevel(String weaponName, int level) {
            this.weaponName = weaponName;
            this.level = level;
        }
    }

    public static class SendDestroyRobot {
        public boolean dead;

        public SendDestroyRobot() {}

        public SendDestroyRobot(boolean dead) {
            this.dead = dead;
        }
    }

    /**
     * Pairs the laser flag with an int dir; the numeric meaning of dir is left to the code that
     * sends and reads it.
     */
    public static class SendRobotLaser {
        public boolean laserShooting;
        public int dir;

        public SendRobotLaser() {}

        public SendRobotLaser(boolean laserShooting, int dir) {
            this.laserShooting = laserShooting;
            this.dir = dir;
        }
    }

    /**
     * Addresses a player by int playerId; SendPlayerHealth spells the same kind of field playerID,
     * so code reading both must use each spelling as written.
     */
    public static class SendAdjustPointLight {
        public int playerId;
        public float distance;

        public SendAdjustPointLight() {}

        public SendAdjustPointLight(int playerId, float distance) {
            this.playerId = playerId;
            this.distance = distance;
        }
    }

    public static class SendFlappyCircleBeat {
        public boolean flappyCircleBeat;

        public SendFlappyCircleBeat() {}

        public SendFlappyCircleBeat(boolean flappyCircleBeat) {
            this.flappyCircleBeat = flappyCircleBeat;
        }
    }

    public static class SendDisablePlaneCrashing {
        public boolean planeFallingDown;

        public SendDisablePlaneCrashing() {}

        public SendDisablePlaneCrashing(boolean planeFallingDown) {
            this.planeFallingDown = planeFallingDown;
        }
    }

    public static class SendHordeBossStart {
        public boolean startHordeBoss;

        public SendHordeBossStart() {}

        public SendHordeBossStart(boolean startHordeBoss) {
            this.startHordeBoss = startHordeBoss;
        }
    }

    /**
     * Position is sent as floats, but direction and hit points as ints, so this message cannot
     * carry fractional hp, unlike SetZombieCubeRenderHealth whose hp is a float.
     */
    public static class SendRobotBossMsg {
        public float x, y;
        public int dir, hp;

        public SendRobotBossMsg() {}

        public SendRobotBossMsg(float x, float y, int dir, int hp) {
            this.x = x;
            this.y = y;
            this.dir = dir;
            this.hp = hp;
        }
    }

    /**
     * An int id selects the light and on gives its state; SendCloseBox uses the same id plus
     * boolean layout.
     */
    public static class SendCodeLightOnOrOff {
        public int id;
        public boolean on;
        public SendCodeLightOnOrOff() {}

        public SendCodeLightOnOrOff(int id, boolean on) {
            this.id = id;
            this.on = on;
        }
    }

    /**
     * Fourteen ints in two groups, six numbers then eight binaryNumbers; the constructor takes
     * them in that order, so its seventh argument lands in binaryNumber1, not in a number field.
     */
    public static class SendLabCodes {
        public int number1, number2, number3, number4, number5, number6;
        public int binaryNumber1, binaryNumber2, binaryNumber3, binaryNumber4, binaryNumber5, binaryNumber6, binaryNumber7, binaryNumber8;
        public SendLabCodes() {}

        public SendLabCodes(int number1, int number2, int number3, int number4, int number5, int number6,
                            int binaryNumber1, int binaryNumber2, int binaryNumber3, int binaryNumber4, int binaryNumber5, int binaryNumber6, int binaryNumber7, int binaryNumber8) {
            this.number1 = number1;
            this.number2 = number2;
            this.number3 = number3;
            this.number4 = number4;
            this.number5 = number5;
            this.number6 = number6;
            this.binaryNumber1 = binaryNumber1;
            this.binaryNumber2 = binaryNumber2;
            this.binaryNumber3 = binaryNumber3;
            this.binaryNumber4 = binaryNumber4;
            this.binaryNumber5 = binaryNumber5;
            this.binaryNumber6 = binaryNumber6;
            this.binaryNumber7 = binaryNumber7;
            this.binaryNumber8 = binaryNumber8;
        }
    }

    public static class SendStartPowerBox {
        public boolean startPowerBox;

        public SendStartPowerBox() {}

        public SendStartPowerBox(boolean startPowerBox) {
            this.startPowerBox = startPowerBox;
        }
    }

    /**
     * Fuses are addressed by int id, while KeyPickedUp names a key by string.
     */
    public static class FusePickedUp {
        public int fuseId;

        public FusePickedUp() {}

        public FusePickedUp(int fuseId) {
            this.fuseId = fuseId;
        }
    }

    /**
     * Single flag; a receiver built by Kryo starts with gameOver false until the sent value is
     * written in.
     */
    public static class SendGameOver {
        public boolean gameOver;

        public SendGameOver() {}

        public SendGameOver(boolean gameOver) {
            this.gameOver = gameOver;
        }
    }

    public static class SendCloseBox {
        public int id;
        public boolean open;

        public SendCloseBox() {}

        public SendCloseBox(int id, boolean open) {
            this.id = id;
            this.open = open;
        }
    }

    /**
     * randomInt is filled by whoever constructs the message; this class draws no random number
     * itself, so a receiver gets the sender's value.
     */
    public static class SendOpenBox {
        public int id, randomInt;
        public boolean weaponBox;

        public SendOpenBox() {}
        public SendOpenBox(int id, int randomInt, boolean weaponBox) {
            this.id = id;
            this.randomInt = randomInt;
            this.weaponBox = weaponBox;
        }
    }

    /**
     * Two ints: which player, and the floor number that SendMovePlayer and SpawnTrap also carry.
     */
    public static class SendPlayerFloor {
        public int playerId, floor;

        public SendPlayerFloor() {}

        public SendPlayerFloor(int playerId, int floor) {
            this.playerId = playerId;
            this.floor = floor;
        }
    }

    public static class SendPowerGeneratorStarted {
        public boolean startMotor;

        public SendPowerGeneratorStarted() {}

        public SendPowerGeneratorStarted(boolean startMotor) {
            this.startMotor = startMotor;
        }
    }

    public static class SendMovementBookshelf {
        public boolean moveBookshelf;

        public SendMovementBookshelf() {}

        public SendMovementBookshelf(boolean moveBookshelf) {
            this.moveBookshelf = moveBookshelf;
        }
    }

    /**
     * Health is an int here, and invis travels in the same message, so one send updates both.
     */
    public static class SendPlayerHealth {
        public int playerID, health;
        public boolean invis;

        public SendPlayerHealth() {}

        public SendPlayerHealth(int playerID, int health, boolean invis) {
            this.playerID = playerID;
            this.health = health;
            this.invis = invis;
        }
    }

    /**
     * Adds waitingForPlayer and playerAutoJoined to the map name; Login carries a playerAutoJoined
     * flag of the same name.
     */
    public static class SendMap {
        public String mapName;
        public boolean waitingForPlayer, playerAutoJoined;

        public SendMap() {}

        public SendMap(String mapName, boolean waitingForPlayer, boolean playerAutoJoined) {
            this.mapName = mapName;
            this.waitingForPlayer = waitingForPlayer;
            this.playerAutoJoined = playerAutoJoined;
        }
    }

    public static class SendDisconnect {
        public boolean disconnect;

        public SendDisconnect() {}

        public SendDisconnect(boolean disconnect) {
            this.disconnect = disconnect;
        }
    }

    public static class SendPause {
        public boolean paused;

        public SendPause() {}

        public SendPause(boolean paused) {
            this.paused = paused;
        }
    }

    /**
     * Holds one total as an int, whereas SendPoints pairs an amount with an addPoints flag, so the
     * two cannot be swapped without changing how a receiver reads them.
     */
    public static class SendCurrentTotalPoints {
        public int points;

        public SendCurrentTotalPoints() {}

        public SendCurrentTotalPoints(int points) {
            this.points = points;
        }
    }

    /**
     * addPoints is a boolean next to an int amount, so the direction of the change travels
     * separately from the number.
     */
    public static class SendPoints {
        public boolean addPoints;
        public int points;

        public SendPoints() {}

        public SendPoints(boolean addPoints, int points) {
            this.addPoints = addPoints;
            this.points = points;
        }
    }

    /**
     * Power-ups are addressed by String stringId, the same field SendPowerUp and
     * SendPowerUpStartEffect carry.
     */
    public static class SendRemovePowerUp {
        public String stringId;

        public SendRemovePowerUp() {}

        public SendRemovePowerUp(String stringId) {
            this.stringId = stringId;
        }
    }

    /**
     * Carries the int powerUp and String stringId of SendPowerUp but no position.
     */
    public static class SendPowerUpStartEffect {
        public int powerUp;
        public String stringId;

        public SendPowerUpStartEffect() {}

        public SendPowerUpStartEffect(int powerUp, String stringId) {
            this.powerUp = powerUp;
            this.stringId = stringId;
            this.stringId = stringId;
        }
    }

    /**
     * The only power-up message with coordinates; x and y are floats, like other world positions
     * in this file.
     */
    public static class SendPowerUp {
        public int powerUp;
        public float x, y;
        public String stringId;

        public SendPowerUp() {}

        public SendPowerUp(int powerUp, float x, float y, String stringId) {
            this.powerUp = powerUp;
            this.x = x;
            this.y = y;
            this.stringId = stringId;
        }
    }

    /**
     * An int level and a boss flag travel together, so one message covers both cases named in the
     * class.
     */
    public static class SendLevelOrBoss {
        public int level;
        public boolean boss;

        public SendLevelOrBoss() {}

        public SendLevelOrBoss(int level, boolean boss) {
            this.level = level;
            this.boss = boss;
        }
    }

    /**
     * Enemies are addressed here by String enemyId, while the zombie cube render messages name
     * their key field stringId.
     */
    public static class SendSetEnemyOil {
        public String enemyId;
        public boolean oiled;

        public SendSetEnemyOil() {}

        public SendSetEnemyOil(String enemyId, boolean oiled) {
            this.enemyId = enemyId;
            this.oiled = oiled;
        }
    }

    /**
     * One message carries the oil trap's int id, a float duration and a destroyed flag; nail traps
     * split the same data over SendNailTrapDuration and SendDestroyedNailTrap.
     */
    public static class SendOilTrapDuration {
        public int oilTrapId;
        public float duration;
        public boolean destroyed;

        public SendOilTrapDuration() {}

        public SendOilTrapDuration(int oilTrapId, float duration, boolean destroyed) {
            this.oilTrapId = oilTrapId;
            this.duration = duration;
            this.destroyed = destroyed;
        }
    }

    /**
     * Holds the id and destroyed flag for a nail trap; its duration travels in the class below.
     */
    public static class SendDestroyedNailTrap {
        public int nailTrapId;
        public boolean destroyed;

        public SendDestroyedNailTrap() {}

        public SendDestroyedNailTrap(int nailTrapId, boolean destroyed) {
            this.nailTrapId = nailTrapId;
            this.destroyed = destroyed;
        }
    }

    /**
     * Holds the id and float duration for a nail trap, with no destroyed flag.
     */
    public static class SendNailTrapDuration {
        public int nailTrapId;
        public float duration;

        public SendNailTrapDuration() {}

        public SendNailTrapDuration(int nailTrapId, float duration) {
            this.nailTrapId = nailTrapId;
            this.duration = duration;
        }
    }

    /**
     * The constructor takes barrelId first although explode is declared first: new
     * SendExplodeBarrel(3, true) gives barrelId 3 and explode true.
     */
    public static class SendExplodeBarrel {
        public boolean explode;
        public int barrelId;

        public SendExplodeBarrel() {}

        public SendExplodeBarrel(int barrelId, boolean explode) {
            this.explode = explode;
            this.barrelId = barrelId;
        }
    }

    /**
     * Updates health by stringId, with hp as a float.
     */
    public static class SetZombieCubeRenderHealth {
        public String stringId;
        public float hp;

        public SetZombieCubeRenderHealth() {}

        public SetZombieCubeRenderHealth(String stringId, float hp) {
            this.stringId = stringId;
            this.hp = hp;
        }
    }

    /**
     * Moves by stringId to float x and y.
     */
    public static class MoveZombieCubeRender {
        public String stringId;
        public float x, y;

        public MoveZombieCubeRender() {}

        public MoveZombieCubeRender(String stringId, float x, float y) {
            this.stringId = stringId;
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Carries only the stringId of the zombie cube render to drop.
     */
    public static class RemoveZombieCubeRender {
        public String stringId;

        public RemoveZombieCubeRender() {}

        public RemoveZombieCubeRender(String stringId) {
            this.stringId = stringId;
        }
    }

    /**
     * Among the four zombie cube render messages, each carrying a String stringId, this is the
     * only one with position, health, rotation, boss flag, type and name together; its eight
     * constructor arguments map one to one onto these fields.
     */
    public static class CreateZombieCubeRender {
        public String stringId;
        public float x, y, health;
        public int rotation;
        public boolean isBoss;
        public int type;
        public String zombieCubeName;

        public CreateZombieCubeRender() {}

        public CreateZombieCubeRender(String stringId, float x, float y, float health, int rotation, boolean isBoss, int type, String zombieCubeName) {
            this.stringId = stringId;
            this.x = x;
            this.y = y;
            this.health = health;
            this.rotation = rotation;
            this.isBoss = isBoss;
            this.type = type;
            this.zombieCubeName = zombieCubeName;
        }
    }

    /**
     * Constructor order is (playerId, weaponDir), the reverse of the field declaration, so new
     * SetPlayerWeaponDir(1, 4) gives playerId 1 and weaponDir 4.
     */
    public static class SetPlayerWeaponDir {
        public int weaponDir, playerId;

        public SetPlayerWeaponDir() {}

        public SetPlayerWeaponDir(int playerId, int weaponDir) {
            this.weaponDir = weaponDir;
            this.playerId = playerId;
        }
    }

    /**
     * As with SetPlayerWeaponDir, the constructor takes playerId before weaponName although the
     * fields are declared the other way round.
     */
    public static class SetPlayerWeapon {
        public String weaponName;
        public int playerId;

        public SetPlayerWeapon() {}

        public SetPlayerWeapon(int playerId, String weaponName) {
            this.weaponName = weaponName;
            this.playerId = playerId;
        }
    }

    /**
     * Bullets are addressed by String stringId, the same field CreateBulletRender and
     * BulletSmokeRender carry.
     */
    public static class RemoveBulletRender {
        public String stringId;

        public RemoveBulletRender() {}

        public RemoveBulletRender(String stringId) {
            this.stringId = stringId;
        }
    }

    /**
     * Three flags travel with the bullet's stringId, including an isHost flag like the one in
     * PlayerShoots.
     */
    public static class BulletSmokeRender {
        public String stringId;
        public boolean renderSmoke, explodeBullet, isHost;

        public BulletSmokeRender() {}

        public BulletSmokeRender(String stringId, boolean renderSmoke, boolean explodeBullet, boolean isHost) {
            this.stringId = stringId;
            this.renderSmoke = renderSmoke;
            this.explodeBullet = explodeBullet;
            this.isHost = isHost;
        }
    }

    /**
     * The constructor stores the Vector2 reference it receives, not a copy, so later changes to
     * that vector also change the object this message holds.
     */
    public static class CreateBulletRender {
        public float x, y;
        public float speedX, speedY;
        public String stringId, bulletType;
        public Vector2 vec;

        public CreateBulletRender() {}

        public CreateBulletRender(float x, float y, float speedX, float speedY, String stringId, String bulletType, Vector2 vec) {
            this.x = x;
            this.y = y;
            this.speedX = speedX;
            this.speedY = speedY;
            this.stringId = stringId;
            this.bulletType = bulletType;
            this.vec = vec;
        }
    }

    /**
     * Four ints set in argument order, signNumber1 through signNumber4.
     */
    public static class SendInfoStuff {
        public int signNumber1, signNumber2, signNumber3, signNumber4;

        public SendInfoStuff() {}

        public SendInfoStuff(int signNumber1, int signNumber2, int signNumber3, int signNumber4) {
            this.signNumber1 = signNumber1;
            this.signNumber2 = signNumber2;
            this.signNumber3 = signNumber3;
            this.signNumber4 = signNumber4;
        }
    }

    /**
     * Single flag; false is the value a freshly built instance holds before Kryo sets it.
     */
    public static class SendSkipCutscene {
        public boolean skipCutscene;

        public SendSkipCutscene() {}

        public SendSkipCutscene(boolean skipCutscene) {
            this.skipCutscene = skipCutscene;
        }
    }

    /**
     * Float position plus an int floor, the same floor field SendPlayerFloor and SpawnTrap use.
     */
    public static class SendMovePlayer {
        public float x, y;
        public int floor;

        public SendMovePlayer() {}

        public SendMovePlayer(float x, float y, int floor) {
            this.x = x;
            this.y = y;
            this.floor = floor;
        }
    }

    /**
     * Walls are addressed by int tile coordinates, unlike the float world positions in most other
     * messages.
     */
    public static class DestroyWall {
        public int xTile, yTile;

        public DestroyWall() {}

        public DestroyWall(int xTile, int yTile) {
            this.xTile = xTile;
            this.yTile = yTile;
        }
    }

    /**
     * Both constructors take stringId first although trapName is declared first.
     */
    public static class SpawnTrap {
        public String trapName;
        public float x, y;
        public String stringId;
        public int floor;

        public SpawnTrap() {}

        /**
         * This form leaves floor at Java's default of 0, so a trap sent through it reads as floor
         * 0 on the other side.
         */
        public SpawnTrap(String stringId, String trapName, float x, float y) {
            this.trapName = trapName;
            this.x = x;
            this.y = y;
            this.stringId = stringId;
        }

        public SpawnTrap(String stringId, String trapName, float x, float y, int floor) {
            this.trapName = trapName;
            this.x = x;
            this.y = y;
            this.stringId = stringId;
            this.floor = floor;
        }
    }

    /**
     * Keys are named by string rather than by a numeric id.
     */
    public static class KeyPickedUp {
        public String keyName;

        public KeyPickedUp() {}

        public KeyPickedUp(String keyName) {
            this.keyName = keyName;
        }
    }

    /**
     * Doors are addressed by an int; hostOrClientOpen is a single flag sent with it.
     */
    public static class OpenDoor {
        public int door;
        public boolean hostOrClientOpen;

        public OpenDoor() {}

        public OpenDoor(int door, boolean hostOrClientOpen) {
            this.door = door;
            this.hostOrClientOpen = hostOrClientOpen;
        }
    }

    /**
     * The ten constructor arguments are stored in declaration order; vec is kept as the given
     * reference, as in CreateBulletRender.
     */
    public static class PlayerShoots {
        public int playerId;
        public float speedX, speedY, distance, attackDamage;
        public int passThroughEnemies;
        public boolean isHost;
        public Vector2 vec;
        public int dir;
        public String bulletType;

        public PlayerShoots() {}

        public PlayerShoots(int playerId, float speedX, float speedY, float distance, float attackDamage, int passThroughEnemies, boolean isHost, Vector2 vec, int dir, String bulletType) {
            this.playerId = playerId;
            this.speedX = speedX;
            this.speedY = speedY;
            this.distance = distance;
            this.attackDamage = attackDamage;
            this.passThroughEnemies = passThroughEnemies;
            this.isHost = isHost;
            this.vec = vec;
            this.dir = dir;
            this.bulletType = bulletType;
        }
    }

    /**
     * Carries only a float position for the slime.
     */
    public static class SendSpawnSlime {
        public float x, y;

        public SendSpawnSlime() {}

        public SendSpawnSlime(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Inside Login the bare name version means this field, which hides the outer
     * ServerNetwork.version constant, so the constant has to be named as ServerNetwork.version
     * here; in the constructor the parameter in turn hides the field, so this.version is the
     * field.
     */
    public static class Login {
        public String name;
        public int version;
        public boolean isHost;
        public int playerSkinId;
        public boolean playerAutoJoined;

        public Login() {}

        public Login(String name, int version, boolean isHost, int playerSkinId, boolean playerAutoJoined) {
            this.name = name;
            this.version = version;
            this.isHost = isHost;
            this.playerSkinId = playerSkinId;
            this.playerAutoJoined = playerAutoJoined;
        }
    }
}
