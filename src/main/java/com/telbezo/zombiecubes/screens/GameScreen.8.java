package com.telbezo.zombiecubes.screens;

import box2dLight.RayHandler;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Array;
import com.telbezo.zombiecubes.Achievements;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.HUD;
import com.telbezo.zombiecubes.Level;
import com.telbezo.zombiecubes.Spawn;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.cutscene.Cutscenes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.Up_A_GradeBox;
import com.telbezo.zombiecubes.entities.WeaponBox;
import com.telbezo.zombiecubes.multiplayer.HostServer;
import com.telbezo.zombiecubes.multiplayer.MultiplayerRenderObject;
import com.telbezo.zombiecubes.multiplayer.ServerClient;
import com.telbezo.zombiecubes.screens.menus.MiniGameMenu;
import com.telbezo.zombiecubes.screens.menus.WeaponMenu;
import com.telbezo.zombiecubes.weapon.Bullet;
import com.telbezo.zombiecubes.weapon.Weapon;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Screen and controller listener for one game session. It holds the session state and the roster
 * of players keyed by player id, which the multiplayer code reads through the accessors below.
 */
public class GameScreen implements Screen, ControllerListener {
    
    private OrthographicCamera hudCamera;

    private WeaponBox weaponBox;
    private WeaponMenu weaponMenu;
    private Up_A_GradeBox up_A_GradeBox;

    private World box2DWorld;
    private RayHandler rayHandler;
    private Controller controller;
    private Player player;
    private Player spectatePlayer;
    private Weapon weapon;
    private Bullet bullet;
    private Level level;
    private Spawn spawn;
    /**
     * This is fully qualified because the imported World name already refers to the Box2D physics
     * world held in box2DWorld.
     */
    private com.telbezo.zombiecubes.World world;
    private HUD hud;
    private MiniGameMenu miniGameMenu;
    private ShapeRenderer shapeRenderer;
    private Achievements achievements;

    /**
     * The getter returns this list itself rather than a copy, so callers add to and read from the
     * same instance.
     */
    private Array<Integer> pathExecutionTimeList = new Array<Integer>();

    private boolean showTrapMenu = false;
    private boolean showMiniGameMenu = false;
    private boolean allPlayersDead = false;
    private boolean isActionButtonTouched = false;
    private boolean serverNotFound = false;

    private int playerLevel = 1;
    private int xp = 0;
    /**
     * XP needed to leave the starting level 1.
     */
    private int nextPlayerLevelXP = 2500;

    //Player Attributes
    //---------------------------------------------
    private int secondsPlayerAttackSkillPoints;
    private int secondsPlayerPointGainSkillPoints;
    private int secondsPlayerSpeedSkillPoints;
    private int secondsPlayerLuckSkillPoints;

    private boolean saveInfoSet = false;
    private boolean doingCutscene = false;
    private boolean cameraCutsceneMovement = false;
    private boolean bossMode = false;

    /**
     * Keyed by the playerId carried in join, leave and movement messages. A second join with the
     * same id replaces the earlier Player, and the size stays the same.
     */
    private Map<Integer, Player> players = new HashMap<Integer, Player>();
    private LinkedList<MultiplayerRenderObject> multiplayerRenderObjectList = new LinkedList<MultiplayerRenderObject>();

    /**
     * Every second-player weapon level starts at 1, the same as playerLevel.
     */
    private int secondPistolLevel = 1;
    private int secondRifleLevel = 1;
    private int secondMachineGunLevel = 1;
    private int secondUziLevel = 1;
    private int secondShotgunLevel = 1;
    private int secondLaserGunLevel = 1;

    //Multiplayer
    //---------------------------------------------
    private boolean secondPlayerPaused = false;
    /**
     * Starts true so a session opens in the waiting state until a setter clears it.
     */
    private boolean waitingForPlayer = true;
    private boolean otherPlayerDisconnected = false;
    private boolean otherPlayerWrongMap = false;
    private boolean playerLimitReached = false;
    private boolean twoPlayerConnected = false;
    private boolean selectedWrongMap = false;

    private float skipCutsceneButtonTimer = 0;
    private float spectateTimer = 0.0f;

    private TextButton skipCutsceneButton;
    private TextButton mainMenuButton;

    private Touchpad touchpad;
    private Cutscenes cutscenes;

    private HostServer hostServer;
    private ServerClient serverClient;

    ZombieCubes zombieCubes;

    private String mapName;
    private String difficulty;
    private String otherPlayerName;

    private boolean multiplayer;
    private boolean isHost;

    private Preferences savePrefs;

    private Music currentSong;
    private int currentSongID;
    private String currentSongName;

    private String connectToIP;

    private boolean scaleText = false;

    // Offset needed to keep a scaled texture centred on its unscaled position
    public float returnTextureScaleAdjustment(TextureRegion textureIcon, float scale){
        float textureWidth = textureIcon.getRegionWidth();
        float textureWidthAfterScaling = textureIcon.getRegionWidth() * scale;
        // Example: a 64-pixel-wide region at scale 0.5 gives (64 - 32) / 2 = 16. A scale above 1
        // gives a negative offset.
        return (textureWidth - textureWidthAfterScaling)/2.0f;
    }


    public Spawn getSpawn() {
        return spawn;
    }

    public boolean isShowTrapMenu() {
        return showTrapMenu;
    }

    public void setShowTrapMenu(boolean showTrapMenu) {
        // Requests are ignored while the local player is dead, so the menu cannot be opened or
        // closed then.
        if (!player.isPlayerDead()) {
            this.showTrapMenu = showTrapMenu;
        }
    }

    public boolean isSaveInfoSet() {
        return saveInfoSet;
    }

    public void setSaveInfoSet(boolean saveInfoSet) {
        this.saveInfoSet = saveInfoSet;
    }

    public Controller getController() {
        return controller;
    }

    public RayHandler getRayHandler() {
        return rayHandler;
    }

    public World getBox2DWorld(){
        return box2DWorld;
    }

    public Bullet getBullet(){
        return bullet;
    }

    public void setBullet(Bullet bullet){
        this.bullet = bullet;
    }

    public com.telbezo.zombiecubes.World getWorld() {
        return world;
    }

    public void setWorld(com.telbezo.zombiecubes.World world) {
        this.world = world;
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    public boolean isDoingCutscene() {
        return doingCutscene;
    }

    public void setDoingCutscene(boolean doingCutscene) {
        this.doingCutscene = doingCutscene;
    }

    public Cutscenes getCutscenes() {
        return cutscenes;
    }

    public boolean isCameraCutsceneMovement() {
        return cameraCutsceneMovement;
    }

    public void setCameraCutsceneMovement(boolean cameraCutsceneMovement) {
        this.cameraCutsceneMovement = cameraCutsceneMovement;
    }

    public boolean isBossMode() {
        return bossMode;
    }

    public void setBossMode(boolean bossMode) {
        if (bossMode) {
            // The previous track is stopped and disposed before being replaced, so it cannot keep
            // playing under the boss theme.
            if (currentSong != null) {
                currentSong.stop();
                currentSong.dispose();
            }

            // With sound off, the boss theme is not started, but the old track has still been
            // stopped.
            if (Assets.prefs.getBoolean("sound")) {
                currentSong = Assets.bossTheme;
                // Volume comes from the PC settings and defaults to full volume when the key is
                // absent.
                currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
                currentSong.play();
                currentSong.setLooping(true);
            }
        } else {
            Assets.bossTheme.stop();

            if (Assets.prefs.getBoolean("sound")) {
                // mapName must be set before boss mode is turned off. On the Plane map, setMusic
                // is skipped and whatever currentSong holds is resumed.
                if (!mapName.equals("Plane")) {
                    setMusic();
                }

                if (currentSong != null) {
                    currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
                    currentSong.play();
                }
            }
        }

        // The flag is stored only after the music has switched, so isBossMode still reports the
        // old state during the switch.
        this.bossMode = bossMode;
    }

    public Level getLevel() {
        return level;
    }

    public boolean isShowMiniGameMenu() {
        return showMiniGameMenu;
    }

    public void setShowMiniGameMenu(boolean showMiniGameMenu) {
        if (!player.isPlayerDead()) {
            // The mini-game menu can only change while the trap menu is hidden, so this setter
            // never opens both at once.
            if (!isShowTrapMenu()) {
                this.showMiniGameMenu = showMiniGameMenu;
            }
        }
    }

    public MiniGameMenu getMiniGameMenu() {
        return miniGameMenu;
    }

    public HUD getHud() {
        return hud;
    }

    public OrthographicCamera getHudCamera() {
        return hudCamera;
    }

    public Up_A_GradeBox getUp_A_GradeBox() {
        return up_A_GradeBox;
    }

    public WeaponMenu getWeaponMenu() {
        return weaponMenu;
    }

    public Weapon getWeapon() {
        return weapon;
    }

    public boolean isActionButtonTouched() {
        return isActionButtonTouched;
    }

    public void setActionButtonTouched(boolean actionButtonTouched) {
        this.isActionButtonTouched = actionButtonTouched;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Straight-line distance between two points. For example, (0,0) to (3,4) is 5.
     */
    public float dst(float x, float y, float x2, float y2) {
        float x_d = x - x2;
        float y_d = y - y2;
        return (float) Math.sqrt(x_d * x_d + y_d * y_d);
    }

    // Overlap only counts when the rectangles' origins are also close enough
    public boolean overlapTester(Rectangle rect1, Rectangle rect2) {
        // Default limit on how far apart the two rectangle origins may be. It is raised to 200
        // only on the House map in boss mode.
        float distanceNumber = 128.0f;

        if (mapName.equals("House")) {
            if (isBossMode()) {
                distanceNumber = 200.0f;
            }
        }

        // Both tests must pass. Rectangles at (0,0) and (100,100) are about 141.4 apart, so they
        // fail the 128 limit even if they overlap, but they pass the 200 limit.
        return dst(rect1.x, rect1.y, rect2.x, rect2.y) < distanceNumber && rect1.overlaps(rect2);
    }

    public boolean isMultiplayer() {
        return multiplayer;
    }

    public Map<Integer, Player> getPlayers() {
        return players;
    }

    public WeaponBox getWeaponBox() {
        return weaponBox;
    }

    public Touchpad getTouchpad() {
        return touchpad;
    }

    /**
     * An id that is not in the map is ignored, for example one that has already been removed or
     * has not joined yet.
     */
    public synchronized void playerMoved(ServerClient.MovementState msg) {
        Player player = players.get(msg.playerId);
        if (player != null) {
            player.setMovementState(msg);

        }
    }

    /**
     * The roster methods share this screen's lock, so their changes to the map happen one at a
     * time.
     */
    public synchronized Player addPlayer(ServerClient.PlayerJoinLeave msg) {
        // Every joining player is placed at the current world's spawn point, so world must be set
        // before any join.
        Player newPlayer = new Player(getWorld().getSpawnX(), getWorld().getSpawnY(), zombieCubes, this, getWorld(), getUp_A_GradeBox(), getWeaponBox(), getTouchpad());
        newPlayer.setPlayerId(msg.playerId);
        newPlayer.setPlayerName(msg.name);

        getPlayers().put(msg.playerId, newPlayer);

        // The check runs only when the roster reaches exactly two. The entry that differs from the
        // local player field becomes the one to spectate.
        if (players.size() == 2) {
            for (Map.Entry<Integer, Player> playerEntry : getPlayers().entrySet()) {
                Player curPlayer = playerEntry.getValue();
                // If the local player is not in the map, the loop keeps whichever entry comes last
                // in HashMap order.
                if (!curPlayer.equals(player)) {
                    spectatePlayer = curPlayer;
                }
            }
        }

        return newPlayer;
    }

    public synchronized Player getPlayerById(int id) {
        return players.get(id);
    }

    public synchronized void removePlayer(ServerClient.PlayerJoinLeave msg) {
        // Removes by key, and an unknown id leaves the map unchanged.
        getPlayers().remove(Integer.valueOf(msg.playerId));
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public ServerClient getServerClient() {
        return serverClient;
    }

    public HostServer getHostServer() {
        return hostServer;
    }

    /**
     * The live list is returned, so any change a caller makes is seen by this screen too.
     */
    public LinkedList<MultiplayerRenderObject> getMultiplayerRenderObjectList() {
        return multiplayerRenderObjectList;
    }

    public boolean isSecondPlayerPaused() {
        return secondPlayerPaused;
    }

    public void setSecondPlayerPaused(boolean secondPlayerPaused) {
        this.secondPlayerPaused = secondPlayerPaused;
    }

    public boolean isOtherPlayerDisconnected() {
        return otherPlayerDisconnected;
    }

    public void setOtherPlayerDisconnected(boolean otherPlayerDisconnected) {
        this.otherPlayerDisconnected = otherPlayerDisconnected;
    }

    public String getConnectToIP() {
        return connectToIP;
    }

    public boolean isServerNotFound() {
        return serverNotFound;
    }

    public void setServerNotFound(boolean serverNotFound) {
        this.serverNotFound = serverNotFound;
    }

    public TextButton getMainMenuButton() {
        return mainMenuButton;
    }

    public boolean isOtherPlayerWrongMap() {
        return otherPlayerWrongMap;
    }

    public void setOtherPlayerWrongMap(boolean otherPlayerWrongMap) {
        this.otherPlayerWrongMap = otherPlayerWrongMap;
    }

    public boolean isSelectedWrongMap() {
        return selectedWrongMap;
    }

    public void setSelectedWrongMap(boolean selectedWrongMap) {
        this.selectedWrongMap = selectedWrongMap;
    }

    public boolean isWaitingForPlayer() {
        return waitingForPlayer;
    }

    public void setWaitingForPlayer(boolean waitingForPlayer) {
        this.waitingForPlayer = waitingForPlayer;
    }

    public boolean isPlayerLimitReached() {
        return playerLimitReached;
    }

    public void setPlayerLimitReached(boolean playerLimitReached) {
        this.playerLimitReached = playerLimitReached;
    }

    public boolean isTwoPlayerConnected() {
        return twoPlayerConnected;
    }

    public void setTwoPlayerConnected(boolean twoPlayerConnected) {
        this.twoPlayerConnected = twoPlayerConnected;
    }

    public TextButton getSkipCutsceneButton() {
        return skipCutsceneButton;
    }

    public float getSkipCutsceneButtonTimer() {
        return skipCutsceneButtonTimer;
    }

    public void setSkipCutsceneButtonTimer(float skipCutsceneButtonTimer) {
        this.skipCutsceneButtonTimer = skipCutsceneButtonTimer;
    }

    public float getSpectateTimer() {
        return spectateTimer;
    }

    public void setSpectateTimer(float spectateTimer) {
        this.spectateTimer = spectateTimer;
    }

    public boolean isAllPlayersDead() {
        return allPlayersDead;
    }

    public void setAllPlayersDead(boolean allPlayersDead) {
        this.allPlayersDead = allPlayersDead;
    }

    public int getSecondPistolLevel() {
        return secondPistolLevel;
    }

    public void setSecondPistolLevel(int secondPistolLevel) {
        this.secondPistolLevel = secondPistolLevel;
    }

    public int getSecondRifleLevel() {
        return secondRifleLevel;
    }

    public void setSecondRifleLevel(int secondRifleLevel) {
        this.secondRifleLevel = secondRifleLevel;
    }

    public int getSecondMachineGunLevel() {
        return secondMachineGunLevel;
    }

    public void setSecondMachineGunLevel(int secondMachineGunLevel) {
        this.secondMachineGunLevel = secondMachineGunLevel;
    }

    public int getSecondUziLevel() {
        return secondUziLevel;
    }

    public void setSecondUziLevel(int secondUziLevel) {
        this.secondUziLevel = secondUziLevel;
    }

    public int getSecondShotgunLevel() {
        return secondShotgunLevel;
    }

    public void setSecondShotgunLevel(int secondShotgunLevel) {
        this.secondShotgunLevel = secondShotgunLevel;
    }

    public int getSecondLaserGunLevel() {
        return secondLaserGunLevel;
    }

    public void setSecondLaserGunLevel(int secondLaserGunLevel) {
        this.secondLaserGunLevel = secondLaserGunLevel;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public int getXp(){
        return xp;
    }

    public int getNextPlayerLevelXP(){
        return nextPlayerLevelXP;
    }

    public int getSecondsPlayerAttackSkillPoints() {
        return secondsPlayerAttackSkillPoints;
    }

    public void setSecondsPlayerAttackSkillPoints(int secondsPlayerAttackSkillPoints) {
        this.secondsPlayerAttackSkillPoints = secondsPlayerAttackSkillPoints;
    }

    public int getSecondsPlayerPointGainSkillPoints() {
        return secondsPlayerPointGainSkillPoints;
    }

    public void setSecondsPlayerPointGainSkillPoints(int secondsPlayerPointGainSkillPoints) {
        this.secondsPlayerPointGainSkillPoints = secondsPlayerPointGainSkillPoints;
    }

    public int getSecondsPlayerSpeedSkillPoints() {
        return secondsPlayerSpeedSkillPoints;
    }

    public void setSecondsPlayerSpeedSkillPoints(int secondsPlayerSpeedSkillPoints) {
        this.secondsPlayerSpeedSkillPoints = secondsPlayerSpeedSkillPoints;
    }

    public int getSecondsPlayerLuckSkillPoints() {
        return secondsPlayerLuckSkillPoints;
    }

    public void setSecondsPlayerLuckSkillPoints(int secondsPlayerLuckSkillPoints) {
        this.secondsPlayerLuckSkillPoints = secondsPlayerLuckSkillPoints;
    }

    public boolean isScaleText() {
        return scaleText;
    }

    public void setScaleText(boolean scaleText) {
        this.scaleText = scaleText;
    }

    public Achievements getAchievements() {
        return achievements;
    }

    public ShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }

    public void setShapeRenderer(ShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
    }

    public Preferences getSavePrefs() {
        return savePrefs;
    }

    public int getCurrentSongID() {
        return currentSongID;
    }

    public String getCurrentSongName() {
        return currentSongName;
    }

    public Music getCurrentSong() {
        return currentSong;
    }

    public void setCurrentSong(Music currentSong) {
        this.currentSong = currentSong;
    }

    /**
     * Removes ordinary zombie cubes but keeps any object marked as a boss.
     */
    public void removeAllZombieCubesFromMPRL() {
        for (int i = 0; i < multiplayerRenderObjectList.size(); i++) {
            if (multiplayerRenderObjectList.get(i).getObjectName().equals("ZombieCube") && !multiplayerRenderObjectList.get(i).isBoss()) {
                multiplayerRenderObjectList.remove(i);
                // Steps back one place after a removal, because the next element has shifted into
                // index i and would otherwise be skipped.
                i--;
            }
        }
    }

    public String getOtherPlayerName() {
        return otherPlayerName;
    }

    public void setOtherPlayerName(String otherPlayerName) {
        this.otherPlayerName = otherPlayerName;
    }

    public Array<Integer> getPathExecutionTimeList() {
        return pathExecutionTimeList;
    }

    private boolean renderXPBarGameOverStuff;

    public boolean isRenderXPBarGameOverStuff() {
        return renderXPBarGameOverStuff;
    }

    public void setRenderXPBarGameOverStuff(boolean renderXPBarGameOverStuff) {
        this.renderXPBarGameOverStuff = renderXPBarGameOverStuff;
    }
}
