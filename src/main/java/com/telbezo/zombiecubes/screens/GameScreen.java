/*
 * Runs one round of the zombie shooter. show() builds the cameras, the Box2D world and lights, the
 * stage widgets, the map world, the player, the enemy controller, the spawner, the menus and the
 * save objects; render() then drives each frame. A frame handles pending ads, calls tick() for
 * input and simulation unless paused or (in single-player) a menu is open, and advances the round
 * clock and per-second statistics. It then moves the camera, draws the world layers, lights and
 * HUD, and finally the scene2d stage and the HUD-space overlays. In multiplayer the host simulates
 * enemies and spawning, a client ticks objects mirrored from the host, and pause, points and
 * cutscene skips are sent over the network. Game over records scores, then counts earned XP into
 * the level bar before saving it.
 */
package com.telbezo.zombiecubes.screens;

import box2dLight.RayHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Achievements;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.DailyQuest;
import com.telbezo.zombiecubes.HUD;
import com.telbezo.zombiecubes.Level;
import com.telbezo.zombiecubes.SaveInfo;
import com.telbezo.zombiecubes.Spawn;
import com.telbezo.zombiecubes.StatisticsInfo;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.cutscene.Cutscenes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.PowerUps;
import com.telbezo.zombiecubes.entities.SuitUpMachine;
import com.telbezo.zombiecubes.entities.Up_A_GradeBox;
import com.telbezo.zombiecubes.entities.WeaponBox;
import com.telbezo.zombiecubes.entities.ZombieCubeEnemy;
import com.telbezo.zombiecubes.multiplayer.HostServer;
import com.telbezo.zombiecubes.multiplayer.MultiplayerRenderObject;
import com.telbezo.zombiecubes.multiplayer.ServerClient;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.menus.MiniGameMenu;
import com.telbezo.zombiecubes.screens.menus.NewUpgradeWeapon;
import com.telbezo.zombiecubes.screens.menus.TrapMenu;
import com.telbezo.zombiecubes.screens.menus.UpgradeMenu;
import com.telbezo.zombiecubes.screens.menus.WeaponMenu;
import com.telbezo.zombiecubes.weapon.Bullet;
import com.telbezo.zombiecubes.weapon.Weapon;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Also listens to the first connected gamepad: buttonDown, buttonUp and axisMoved write the pad
 * fields that touchInput reads and the getters expose.
 */
public class GameScreen implements Screen, ControllerListener {
    /**
     * Reciprocal scale factors between screen units and Box2D units: 250 units times WORLD_TO_BOX
     * is 2.5, and 2.5 times BOX_TO_WORLD is 250 again.
     */
    public static final float WORLD_TO_BOX = 0.01f;
    public static final float BOX_TO_WORLD = 100f;
    /**
     * Set at the end of dispose(), so a later dispose, such as the one hide() makes, does nothing
     * the second time.
     */
    private boolean disposed;
    /**
     * Frame of the looping box-arrow animation picked from stateTime in checkWhichUpgradeScreen
     * and handed to the upgrade menu's draw calls.
     */
    private TextureRegion currentUpArrowFrame;
    private TextureAtlas atlas;
    private HUD hud;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private BitmapFont black, white, whiteUpgradeName;
    private ShaderProgram shader;
    private GlyphLayout glyphLayout = new GlyphLayout();
    /**
     * When true, tick() calls test() every step while the player is alive, so the debug keys take
     * effect.
     */
    private boolean debug = false;
    private boolean debugSpawnOff = false, collisionOff = false, god = false;
    /**
     * Starts at 75; in this class it is only read and written through its getter and setter.
     */
    private int pointsGainedFromZombies = 75;
    /**
     * Alpha given to both touchpads and the switch-weapon button when show() and createStage()
     * create them; the setter only changes the field, so widgets already built keep their alpha.
     */
    private float hudOpacity = 0.3f;
    private boolean scaleText = false;
    /**
     * paused: Cleared by the Continue button, which sends the new value to the other players in
     * multiplayer.
     * tryAgain: Set just before a new GameScreen replaces this one from the Try Again button.
     */
    private boolean pauseTouched = false, paused = false,
            stopUpdating = false, showUpgradeMenu = false,
            showWeaponMenu = false, showTrapMenu = false,
            showMiniGameMenu = false, allPlayersDead = false,
            tryAgain = false, isActionButtonTouched = false;
    /**
     * When set while paused in multiplayer, paused() shows the server-not-found message with
     * connectToIP, unless an earlier status in its chain matches first.
     */
    private boolean serverNotFound = false;
    /**
     * nextPlayerLevelXP: XP needed to leave the starting level 1.
     */
    private int points = 500, pointsMultiplier = 1, playerLevel = 1,
            xp = 0, nextPlayerLevelXP = 2500;
    /**
     * Raised by paused() while the pause controls are up; render() then draws the on or off bulb
     * over the light button, but only when no menu draw takes that slot.
     */
    private boolean renderLightBulb = false;
    private TextButton tryAgainButton, mainMenuButton,
            reallyQuitYesButton, reallyQuitNoButton, exitButton, mainMenuButton2,
            continueButton, skipCutsceneButton;
    private Drawable touchBackground, touchKnob;
    private Skin touchpadSkin, skin;
    private Touchpad touchpad, weaponTouchpad;
    private Touchpad.TouchpadStyle touchpadStyle;
    private HostServer hostServer;
    private ServerClient serverClient;
    /**
     * isHost: Only meaningful when multiplayer is true. It decides whether changes are sent to the server
     * or relayed by this player to the others.
     * waitingForPlayer: Starts true so a session opens in the waiting state until a setter clears it.
     */
    private boolean multiplayer, isHost, waitingForPlayer = true;
    /**
     * dead is set through setDead; while true, tick() stops polling touch input and render() skips
     * the HUD block.
     */
    private boolean saveInfoSet = false, dead = false, renderXPBarGameOverStuff;
    /**
     * Turned on by the game-over overlay action; render() then draws the top-scores table each
     * frame.
     */
    public boolean renderHighScoreText = false;
    /**
     * Copied from saveInfo in doGameOver after the new high score is added; scoreTime also sets
     * the ZC points shown and saved on the game-over screen.
     */
    public int scoreRound = 0, scoreZombieCubesKilled = 0,
            scorePoints = 0, scoreTime = 0;
    /**
     * stateTime drives animation frames; timer is the round clock render() advances, and timeTimer
     * marks where the last counted second ended. The other timers store timer values so later code
     * can measure elapsed seconds from them.
     */
    private float stateTime, musicFadeOutTimer, timer = 0f,
            timeTimer = 0f, renderMidAdTextTimer, skipCutsceneButtonTimer = 0f,
            spectateTimer = 0f;
    private boolean renderMidAdText;
    private SaveInfo saveInfo;
    private StatisticsInfo statisticsInfo;
    /**
     * gameOverGameSaved makes the game-over XP save run once; moveGameOverStuffX slides the
     * game-over panels left from 0 to 800, starting three seconds after
     * moveGameOverStuffTimerDelay was last stamped.
     */
    private boolean gameOverGameSaved, moveGameOverStuff;
    private float moveGameOverStuffTimerDelay, moveGameOverStuffX;
    /**
     * Reused scratch vectors for unprojecting touch pointers 0, 1 and 2; mouseCoordinates holds
     * the cursor in world units on the PC build.
     */
    private Vector3 touchPoint, mouseCoordinates;
    private Vector3 touchPoint2;
    private Vector3 touchPoint3;
    /**
     * The game's own map world, distinct from the Box2D World in the next field that the
     * RayHandler is built on.
     */
    private com.telbezo.zombiecubes.World world;
    private World box2DWorld;
    private Box2DDebugRenderer box2DWorldRenderer;
    private Level level;
    private Stage stage;
    private Weapon weapon;
    private Cutscenes cutscenes;
    /**
     * Touch rectangles in HUD camera units on the 800 by 480 virtual screen; show() moves the
     * crafting and action rectangles to the bottom edge when padMode is on.
     */
    private Rectangle pauseBounds, craftingIconBounds, actionButtonBounds;
    private Image blackScreenImage;
    private OrthographicCamera hudCamera;
    /**
     * doingCutscene switches tick() to cutscene objects; cameraCutsceneMovement makes render()
     * place the camera on the cutscene camera object instead of following the player.
     */
    private boolean doingCutscene = false, cameraCutsceneMovement = false, musicFadeOut = false;
    private Music currentSong;
    /**
     * Number 1 to 4 of the last random track, kept so setMusic does not pick the same one twice in
     * a row.
     */
    private int currentSongID;
    private String currentSongName;
    private Array<Integer> pathExecutionTimeList = new Array<Integer>();
    private PowerUps powerUps;
    private TrapMenu trapMenu;
    private WeaponMenu weaponMenu;
    private MiniGameMenu miniGameMenu;
    private NewUpgradeWeapon newUpgradeWeaponMenu;
    private UpgradeMenu upgradeMenu;
    private SuitUpMachine suitUpMachine;
    private WeaponBox weaponBox;
    private Spawn spawn;
    /**
     * Set through setBossMode, which also swaps the music; while true render() draws the
     * controller's green dots and the pause screen shows the boss track name.
     */
    private boolean bossMode = false;
    private ParticleEffect confettiEffect;
    private TextureAtlas confettiEffectAtlas;
    private RayHandler rayHandler;
    private Controller controller;
    private boolean renderAreYouSureText = false;
    /**
     * player is the local player; spectatePlayer is the other roster entry, which the camera
     * follows once the local player has been dead for three seconds in multiplayer.
     */
    private Player player, spectatePlayer;
    private Button soundButton, switchWeaponButton, lightSystemButton,
            soundMutedButton;
    private boolean switchWeaponButtonReleased;
    private Viewport viewport;
    /**
     * Fixed at 5:3 in show(), the ratio of the 800 by 480 virtual screen.
     */
    private float aspectRatio;
    private DailyQuest dailyQuest;
    /**
     * Objects mirrored from the host on a client; tick() and render() drop entries flagged for
     * removal and then tick or draw the rest.
     */
    private LinkedList<MultiplayerRenderObject> multiplayerRenderObjectList = new LinkedList<MultiplayerRenderObject>();
    /**
     * Roster keyed by network player id; render() draws every entry in multiplayer, and
     * checkEscapeButton needs more than one entry before Escape can unpause.
     */
    private Map<Integer, Player> players = new HashMap<Integer, Player>();
    //Multiplayer
    private int secondsPlayerAttackSkillPoints, secondsPlayerSpeedSkillPoints,
            secondsPlayerLuckSkillPoints, secondsPlayerPointGainSkillPoints;
    /**
     * Weapon levels of the second player, starting at 1 and held only through their getters and
     * setters here.
     */
    private int secondPistolLevel = 1, secondRifleLevel = 1, secondMachineGunLevel = 1,
            secondUziLevel = 1, secondShotgunLevel = 1, secondLaserGunLevel = 1;
    /**
     * Multiplayer status flags that paused() tests in a fixed order to pick the single message
     * drawn over the pause overlay.
     */
    private boolean secondPlayerPaused = false, otherPlayerDisconnected = false,
            twoPlayerConnected = false, otherPlayerWrongMap = false,
            playerLimitReached = false, selectedWrongMap = false;
    /**
     * Name drawn above every roster player other than the local one; nothing is drawn while it is
     * null.
     */
    private String otherPlayerName;
    /**
     * hostLANip is the host's site-local addresses, one per line, shown on the waiting screen;
     * connectToIP is the address a client was given and is shown if no server answers.
     */
    private String hostLANip, connectToIP;
    private Achievements achievements;
    /**
     * Drive the achievement banner in drawAchievement: it rises, holds, then lowers, after which
     * these flags are reset for the next unlock.
     */
    private boolean achievementDraw = false, achievementSoundPlayed = false, achievementAddYGoUp = true,
            achievementAddYGoDown, achievementGoDownTimerStart;
    private String achievementName;
    private TextureRegion achievementIcon;
    private float achievementAddY;
    /**
     * Wall-clock milliseconds when the banner reached the top, used to hold it there for 3000 ms.
     */
    private long achievementGoDownTimer;
    ZombieCubes zombieCubes;
    private Preferences savePrefs;
    /**
     * Grows by the raw amount of each addPoints call, before multiplier and skill bonus; at game
     * over renderXPBarGameOverStuff drains it into xp.
     */
    private int xpEarnedThisGame;
    private Random randomGenerator = new Random();
    /**
     * First controller found in show(); stays null when none was connected then.
     */
    private com.badlogic.gdx.controllers.Controller pad;
    private float padLeftAnalogXValue = 0f, padLeftAnalogYValue = 0f,
            padRightAnalogXValue = 0f, padRightAnalogYValue = 0f;
    /**
     * padMode hides the touchpads and moves the crafting and action rectangles; the pad button
     * flags mirror held gamepad buttons and are set in buttonDown and cleared in buttonUp.
     */
    private boolean padMode = false, usingController = false,
            padStartButtonPressed, padReloadButtonPressed,
            padUseButtonPressed, padSelectButtonPressed, enemyCanMove = true,
            clientWeaponUpgraded, clientTrapBoosterActive, clientPowerUpBoosterActive;
    private String clientGun = "Pistol";
    private int clientSkin;
    /**
     * One-release latches for the start and select buttons, so the release of the press that
     * opened the pause or trap menu does not close it again; see buttonUp.
     */
    private boolean avoidUnpauseFirstTick = false, avoidUnCraftingMenuFirstTick = false;
    /**
     * showMidAd and loadingAd make render() request the mid-round and game-over ads each frame
     * until they report shown; escapePausePressed stops one held Escape press from both pausing
     * and unpausing.
     */
    private boolean showMidAd, loadingAd, escapePausePressed;
    private Bullet bullet;
    private Up_A_GradeBox up_A_GradeBox;
    private int hostSkin;
    private String mapName, difficulty;
    private boolean loadingASave;
    /**
     * Custom difficulty settings read from savePrefs in the first constructor and written back in
     * doGameOver after the save is cleared, so they outlive the wipe.
     */
    private float customMaxLevelTime;
    private int customMonsterToSpawn, customMonsterToIncrease, customAddHp,
            customMaxLevelTimeMultiplier;
    /**
     * When true, the ZC points earned at game over are doubled.
     */
    private boolean doubleZombieCubesPoints;
    private ShapeRenderer shapeRenderer;
    private boolean renderHud = true;
    /**
     * Lights are updated only when the window is wider than this many pixels and the light
     * preference is on.
     */
    private int lightningRequirementWidth = 400;
    private ShaderProgram defaultShader;
    /**
     * Pass-through vertex shader: forwards colour and texture coordinates and multiplies the
     * position by u_projTrans.
     */
    final String VERT =
            "attribute vec4 a_position;\n" +
                    "attribute vec4 a_color;\n" +
                    "attribute vec2 a_texCoord0;\n" +
                    "uniform mat4 u_projTrans;\n" +
                    " \n" +
                    "varying vec4 vColor;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "void main() {\n" +
                    "\tvColor = a_color;\n" +
                    "\tvTexCoord = a_texCoord0;\n" +
                    "\tgl_Position =  u_projTrans * a_position;\n" +
                    "}";
    /**
     * Darkens each pixel by its distance from the screen centre, using the resolution uniform, and
     * blends that vignette in at half strength; it then mixes 90 percent toward the luminance
     * grey. SEPIA is all ones, so the tone stays a neutral grey.
     */
    final String FRAG =
            "#ifdef GL_ES\n" +
                    "#define LOWP lowp\n" +
                    "precision mediump float;\n" +
                    "#else\n" +
                    "#define LOWP \n" +
                    "#endif\n" +
                    "//texture 0\n" +
                    "uniform sampler2D u_texture;\n" +
                    "\n" +
                    "//our screen resolution, set from Java whenever the display is resized\n" +
                    "uniform vec2 resolution;\n" +
                    "\n" +
                    "//\"in\" attributes from our vertex shader\n" +
                    "varying LOWP vec4 vColor;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "\n" +
                    "//RADIUS of our vignette, where 0.5 results in a circle fitting the screen\n" +
                    "const float RADIUS = 0.75;\n" +
                    "\n" +
                    "//softness of our vignette, between 0.0 and 1.0\n" +
                    "const float SOFTNESS = 0.45;\n" +
                    "\n" +
                    "//sepia colour, adjust to taste\n" +
                    "const vec3 SEPIA = vec3(1.0, 1.0, 1.0); \n" +
                    "\n" +
                    "void main() {\n" +
                    "\t//sample our texture\n" +
                    "\tvec4 texColor = texture2D(u_texture, vTexCoord);\n" +
                    "\t\t\n" +
                    "\t//1. VIGNETTE\n" +
                    "\t\n" +
                    "\t//determine center position\n" +
                    "\tvec2 position = (gl_FragCoord.xy / resolution.xy) - vec2(0.5);\n" +
                    "\t\n" +
                    "\t//determine the vector length of the center position\n" +
                    "\tfloat len = length(position);\n" +
                    "\t\n" +
                    "\t//use smoothstep to create a smooth vignette\n" +
                    "\tfloat vignette = smoothstep(RADIUS, RADIUS-SOFTNESS, len);\n" +
                    "\t\n" +
                    "\t//apply the vignette with 50% opacity\n" +
                    "\ttexColor.rgb = mix(texColor.rgb, texColor.rgb * vignette, 0.5);\n" +
                    "\t\t\n" +
                    "\t//2. GRAYSCALE\n" +
                    "\t\n" +
                    "\t//convert to grayscale using NTSC conversion weights\n" +
                    "\tfloat gray = dot(texColor.rgb, vec3(0.299, 0.587, 0.114));\n" +
                    "\t\n" +
                    "\t//3. SEPIA\n" +
                    "\t\n" +
                    "\t//create our sepia tone from some constant value\n" +
                    "\tvec3 sepiaColor = vec3(gray) * SEPIA;\n" +
                    "\t\t\n" +
                    "\t//again we'll use mix so that the sepia effect is at 75%\n" +
                    "\ttexColor.rgb = mix(texColor.rgb, sepiaColor, 0.9);\n" +
                    "\t\t\n" +
                    "\t//final colour, multiplied by vertex colour\n" +
                    "\tgl_FragColor = texColor * vColor;\n" +
                    "}";

    /**
     * Used for single-player and for a multiplayer host. It only records settings, starts music
     * and loads map assets; the scene objects are built later in show(). savePrefs supplies the
     * custom difficulty values and the double-points flag.
     */
    public GameScreen(ZombieCubes zombieCubes, final String mapName,
                      boolean loadingASave, String difficulty, boolean loadAssets,
                      boolean multiplayer, boolean isHost, Preferences savePrefs) {
        this.zombieCubes = zombieCubes;
        this.mapName = mapName;
        this.loadingASave = loadingASave;
        this.difficulty = difficulty;
        this.multiplayer = multiplayer;
        this.isHost = isHost;
        this.savePrefs = savePrefs;

        // Unbought copies start loading the interstitial now unless one is already loaded, so it
        // can be ready by game over.
        if (!zombieCubes.isBought()) {
            if (!zombieCubes.getMyRequestHandler().isZcAdIsLoaded()) {
                zombieCubes.getMyRequestHandler().setZcAdLoadAd(true);
                zombieCubes.getMyRequestHandler().loadInterstital();
            }
        }

        // Custom rules come from savePrefs; the given defaults apply when nothing was stored.
        if (difficulty.equals("Custom")) {
            customMaxLevelTime = savePrefs.getFloat("customMaxLevelTime", 38f);
            customMaxLevelTimeMultiplier = savePrefs.getInteger("customMaxLevelTimeMultiplier", 3);
            customAddHp = savePrefs.getInteger("customAddHp", 1);
            customMonsterToSpawn = savePrefs.getInteger("customMonsterToSpawn", 8);
            customMonsterToIncrease = savePrefs.getInteger("customMonsterToIncrease", 2);
        }

        doubleZombieCubesPoints = savePrefs.getBoolean("zombieCubesPointsDouble", false);

        //Start the game music
        if (Assets.prefs.getBoolean("sound")) {
            // The main theme is only stopped, so the menus can play it again later.
            Assets.bossTheme.stop();
            Assets.mainTheme.stop();
            setMusic();
            // setMusic only selects the track and its completion listener, so playback is started
            // here at the stored music volume.
            if (currentSong != null) {
                currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1f));
                currentSong.play();
            }
        }

        //Load the assets of the selected map
        if (mapName.equals("House")) {
            // Map names other than these three load no extra assets here.
            Assets.loadHouseAssets();
        } else if (mapName.equals("Lab")) {
            Assets.loadLabAssets();
        } else if (mapName.equals("Plane")) {
            Assets.loadPlaneAssets();
        }

        //Multiplayer
        if (multiplayer && isHost) {
            // A host opens paused, waiting for a second player; paused() lifts the pause once the
            // roster holds more than one entry.
            paused = true;
            // Walks every network interface and keeps addresses that are site-local, not loopback
            // and not link-local, one per line, for the waiting screen.
            StringBuilder IFCONFIG = new StringBuilder();
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress.isSiteLocalAddress()) {
                            IFCONFIG.append(inetAddress.getHostAddress() + "\n");
                        }

                        // Reassigned after each address, so it ends holding all matches joined; it
                        // stays null when no interface has any address.
                        hostLANip = IFCONFIG.toString();
                    }
                }
            } catch (SocketException ignored) {
                // A socket failure replaces the list with an error text, shown in its place on the
                // waiting screen.
                hostLANip = "Error getting IP!";
            }
        } else if (multiplayer && !isHost) {
            //Client does not wait for another player
            waitingForPlayer = false;
        }
    }

    /**
     * Used when joining as a client with an address to connect to. Unlike the other constructor it
     * reads no savePrefs, does not check the purchase before loading the ad, and only selects a
     * track without starting playback.
     */
    public GameScreen(ZombieCubes zombieCubes, final String mapName,
                      boolean loadingASave, String difficulty, boolean loadAssets,
                      boolean multiplayer, boolean isHost, String connectToIP) {
        this.zombieCubes = zombieCubes;
        this.mapName = mapName;
        this.loadingASave = loadingASave;
        this.difficulty = difficulty;
        this.multiplayer = multiplayer;
        this.isHost = isHost;
        this.connectToIP = connectToIP;

        //Start the game music
        if (Assets.prefs.getBoolean("sound")) {
            Assets.bossTheme.stop();
            Assets.mainTheme.stop();
            setMusic();
        }

        if (!zombieCubes.getMyRequestHandler().isZcAdIsLoaded()) {
            zombieCubes.getMyRequestHandler().setZcAdLoadAd(true);
            zombieCubes.getMyRequestHandler().loadInterstital();
        }

        //Load the assets of the selected map
        if (mapName.equals("House")) {
            Assets.loadHouseAssets();
        } else if (mapName.equals("Lab")) {
            Assets.loadLabAssets();
        } else if (mapName.equals("Plane")) {
            Assets.loadPlaneAssets();
        }

        //Multiplayer
        if (multiplayer && isHost) {
            // The host path still opens paused; this constructor gathers no LAN addresses.
            paused = true;
        } else if (multiplayer && !isHost) {
            //Client does not wait for another player
            waitingForPlayer = false;
        }
    }

	/**
	 * Picks a random track number from 1 to 4 that differs from the last one: a repeat of 1
	 * becomes 2, of 2 becomes 3, of 3 becomes 2 and of 4 becomes 3. It stops the old track but
	 * does not start the new one; callers play it.
	 */
	public void setMusic() {
		if (currentSong != null) {
			currentSong.stop();
		}
		int addedSongs = 4;
		int newSongID = randomGenerator.nextInt(addedSongs) + 1;
		if (newSongID == currentSongID) {
			if (newSongID + 1 < addedSongs) {
				newSongID = newSongID + 1;
			} else if (newSongID - 1 > 0) {
				newSongID = newSongID - 1;
			} else {
				newSongID = randomGenerator.nextInt(addedSongs) + 1;
			}
		}
		currentSongID = newSongID;

		switch (newSongID) {
			case 1:
				currentSong = Assets.suspense;
				currentSongName = "Suspense - Example Studio";
				break;
			case 2:
				currentSong = Assets.song2;
				currentSongName = "Horror Music - Kevin MacLeod";
				break;
			case 3:
				currentSong = Assets.song3;
				currentSongName = "The Shaft - Jordan Sample";
				break;
			case 4:
				currentSong = Assets.complex;
				currentSongName = "The Complex - Kevin MacLeod";
				break;
			default:
				currentSong = Assets.suspense;
				currentSongName = "Suspense - Example Studio";
				break;
		}
		// By the time the listener calls stop and play, setMusic has already replaced currentSong,
		// so they act on the new pick and the rotation keeps going.
		currentSong.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music aMusic) {
				setMusic();
				currentSong.stop();
				currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
				currentSong.play();
			}
		});
	}

	/**
	 * Stops the previous track, then starts the given one at once. When it ends, play
	 * moves on to a random track.
	 */
	public void setMusic(Music song, String songName) {
		if (currentSong != null) {
			currentSong.stop();
		}
		currentSong = song;
		currentSongName = songName;
		currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
		currentSong.play();
		currentSong.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music aMusic) {
				setMusic();
				currentSong.stop();
				currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
				currentSong.play();
			}
		});
	}

	/**
	 * One simulation step, called from render() only when not paused and, in single-player, with
	 * no menu open. Order: input, world, cutscenes, level, the three interactive boxes, weapon,
	 * player, enemies and waves, HUD and daily quest, then the mirrored objects on a client.
	 * During a cutscene only the cutscene's player, camera, sound and object list step.
	 */
	public void tick() {
		System.currentTimeMillis();
		checkForPCInput();

		if (!doingCutscene) {
			// Touch and key polling stops once dead, so a dead player can neither pause nor open
			// menus from here.
			if (!dead) {
				//update touch
				if (zombieCubes.isIosVersion()) {
					checkIosTouchInputHUD();
				} else {
					touchInput();
				}
			}

			// The cursor is unprojected each step on PC, so getMouseCoordinates returns world
			// coordinates.
			if(zombieCubes.isPcVersion()){
				camera.unproject(mouseCoordinates.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			}

			if (!dead && debug) {
				test();
			}

			world.tick(camera);
			cutscenes.tick();
			level.tick();
			up_A_GradeBox.tick(camera);
			weaponBox.tick(camera);
			suitUpMachine.tick(camera);
			// A client's weapon does not step while its trap, mini-game or upgrade menu is open.
			// The host and single-player step it here unconditionally, and in single-player an
			// open menu already skips the whole tick.
			if (multiplayer && !isHost) {
				if (multiplayer && !isHost && !showTrapMenu && !showMiniGameMenu && !showUpgradeMenu) {
					weapon.tick();
				}
			} else {
				weapon.tick();
			}
			player.tick();
			// Enemies and waves are simulated only in single-player or on the host; a client
			// receives them as mirrored objects.
			if (!multiplayer || isHost) {
				controller.tick(); //enemies
				spawn.tick(); //wave spawn
			}
			hud.tick();
			// dailyQuest is null in multiplayer and in custom games, as show() creates it only
			// outside both.
			if (dailyQuest != null) {
				dailyQuest.tick();
			}

			//client side: tick the objects received from the host
			if (multiplayer && !isHost) {
				// A client steps power-ups, slime, mines and damage numbers itself, but not the
				// enemy controller as a whole.
				controller.powerUpsTick();
				controller.slimeTick();
				controller.mineTick();
				controller.damageNumberTick();
				// Removal runs backwards, so deleting an entry does not shift the ones still to be
				// checked.
				for (int i = multiplayerRenderObjectList.size() - 1; i >= 0; i--) {
					//if the object was removed or should be removed
					if (multiplayerRenderObjectList.get(i).isRemoveCheck()) {
						multiplayerRenderObjectList.remove(i);
					}
				}
				for (int i = 0; i < multiplayerRenderObjectList.size(); i++) {
					if (multiplayerRenderObjectList.get(i) != null) {
						multiplayerRenderObjectList.get(i).tick();
					}
				}
			}

		} else { //tick the cutscene needed things
			cutscenes.getPlayerObject().tick();
			cutscenes.getCameraObject().tick();
			cutscenes.getSoundObject().tick();
			for (int i = 0; i < cutscenes.getCutsceneObjectList().size(); i++) {
				cutscenes.getCutsceneObjectList().get(i).tick();
			}
		}
		System.currentTimeMillis();
	}

	/**
	 * Frame entry point. Ads come first, then tick and the round clock, the camera, and the world
	 * layers back to front. world.renderGround, renderWalls and renderForeground take no batch, so
	 * the sprite batch is closed around them. Shapes, lights and the HUD follow, then the stage,
	 * then HUD-space overlays in a last batch.
	 */
	@Override
	public void render(float delta) {
		// The game-over interstitial is requested every frame until the handler reports it shown;
		// then the stored flag sa is set false and the shown flag is reset for next time.
		if(!zombieCubes.isBought() && loadingAd){
			zombieCubes.getMyRequestHandler().showInterstital();
			if(zombieCubes.getMyRequestHandler().isZcAdShowedAd()){
				loadingAd = false;
				zombieCubes.setShowFirstAd(false);
				Assets.prefs.putBoolean("sa", false);
				Assets.prefs.flush();
				zombieCubes.getMyRequestHandler().setZcAdShowedAd(false);
			}
		}
		// Once the mid-round ad reports shown, the HUD and touchpad come back and the level gets
		// the current round time as the new reference for its mid-ad timing.
		if(!zombieCubes.isBought() && showMidAd){
			zombieCubes.getMyRequestHandler().showZcMidAd();
			if(zombieCubes.getMyRequestHandler().isZcMidAdShowedAd()){
				zombieCubes.getMyRequestHandler().setZcMidAdShowedAd(false);
				renderMidAdText = false;
				hud.setRenderHud(true);
				touchpad.invalidate();
				showMidAd = false;
				level.setShowMidAd(false);
				level.setShowMidAdTimer(getTimer());
			}
		}

		System.currentTimeMillis();
		// Grouped as (not paused and no menu open) or (multiplayer and not paused), so in
		// multiplayer an open menu does not stop the simulation but a pause does.
		if (!paused && !showUpgradeMenu && !showWeaponMenu && !showTrapMenu && !showMiniGameMenu
				|| multiplayer && !paused) {
			tick();
		} else {
			//allow escape key on pc to unpause
			if (zombieCubes.isPcVersion()) {
				checkEscapeButton();
			}
		}
		// The round clock runs in single-player unless paused or in the upgrade, weapon or trap
		// menu; the mini-game menu does not stop it. In multiplayer it runs even while paused.
		if (!paused && !showUpgradeMenu && !showWeaponMenu && !showTrapMenu || multiplayer) {
			timer += Gdx.graphics.getDeltaTime();
		}
		// Grouped as (a second has passed, alive and not paused) or (multiplayer, a second has
		// passed and not paused), so a dead multiplayer player still counts seconds. timeTimer
		// takes the current timer rather than adding 1, so the remainder is dropped: a 1.02 s gap
		// counts as one second and the next starts from there.
		if (timer - timeTimer > 1f && !dead && !paused || multiplayer && timer - timeTimer > 1f && !paused) {
			statisticsInfo.setSeconds(statisticsInfo.getSeconds() + 1);
			saveInfo.setHs_time(saveInfo.getHs_time() + 1);
			timeTimer = timer;

			//do check and kill player if still on plane
			if (world.isPlaneGoingDown()) {
				// While seconds remain, or if the player is already dead, each counted second
				// takes one off the countdown and flashes red. At zero a living player loses
				// invincibility and takes 999 damage.
				if (!(world.getSecondsLeftPlaneGoingDown() <= 0) || isDead()) {
					world.setSecondsLeftPlaneGoingDown(world.getSecondsLeftPlaneGoingDown() - 1);
					doRedFadeInAndOut();
				} else {
					player.setInvincible(false);
					player.loseHP(999, false, false);
				}

			}
		}

		stateTime += Gdx.graphics.getDeltaTime();

		// A cutscene with camera movement pins the camera to the cutscene camera. Otherwise it
		// closes 20 percent of the gap to the player each frame, e.g. from 100 units away it moves
		// 20, then 16, then 12.8.
		if (doingCutscene && cameraCutsceneMovement) {
			camera.position.set(cutscenes.getCameraObject().getX(), cutscenes.getCameraObject().getY(), 0);
		} else if (multiplayer) {
			if (!player.isPlayerDead()) {
				Vector3 lerp = camera.position;
				lerp.x += (0.2f) * (player.getX() - lerp.x);
				lerp.y += (0.2f) * (player.getY() - lerp.y);
				camera.position.set(lerp.x, lerp.y, 0);
			} else if (getTimer() - spectateTimer > 3f) {
				// A dead multiplayer player keeps the last camera position for three seconds after
				// the spectate stamp, then snaps to spectatePlayer offset by 16 on each axis.
				camera.position.set(spectatePlayer.getX() + 16, spectatePlayer.getY() + 16, 0);
			}
		} else {
			Vector3 lerp = camera.position;
			lerp.x += (0.2f) * (player.getX() + 16 - lerp.x);
			lerp.y += (0.2f) * (player.getY() + 16 - lerp.y);
			camera.position.set(lerp.x, lerp.y, 0);
		}
		batch.setProjectionMatrix(camera.combined);
		shapeRenderer.setProjectionMatrix(camera.combined);
		rayHandler.setCombinedMatrix(camera.combined);
		// Zoom is set before update each frame, so the 800 by 480 camera shows a 600 by 360 world
		// area.
		camera.zoom = 0.75f;
		camera.update();

		//render background
		if (mapName.equals("Plane")) {
			// The plane map clears to white; every other map clears to black.
			Gdx.gl.glClearColor(1, 1, 1, 1);
		} else {
			Gdx.gl.glClearColor(0, 0, 0, 1);
		}
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Slime is drawn between ground and walls, so walls cover it.
		world.renderGround(camera); //floor
		batch.begin();
		controller.slimeRender(batch);
		batch.end();
		world.renderWalls(camera); //walls
		batch.begin();
		if (mapName.equals("Plane")) {
			world.renderWings(batch);//render wings on the plane map
		}
		world.renderObjects(batch);
		controller.renderTraps(batch);
		if (bossMode) {
			controller.greenDotRender(batch);
		}

		//render players
		if (isMultiplayer()) {
			// In multiplayer every roster entry draws, so the local player appears only if it is
			// in the map; single-player draws its one player.
			for (Map.Entry<Integer, Player> playerEntry : getPlayers().entrySet()) {
				Player curPlayer = playerEntry.getValue();
				curPlayer.render(batch);
			}
		} else {
			player.render(batch);
		}

		//client side: render the objects received from the host
		if (multiplayer && !isHost) {
			// Forward pass with i-- after each removal, keeping the index on the entry that slid
			// into the freed slot.
			for (int i = 0; i < multiplayerRenderObjectList.size(); i++) {
				//if the object was removed or should be removed
				if (multiplayerRenderObjectList.get(i).isRemoveCheck()) {
					multiplayerRenderObjectList.remove(i);
					i--;
				}
			}
			for (int i = 0; i < multiplayerRenderObjectList.size(); i++) {
				if (multiplayerRenderObjectList.get(i) != null) {
					multiplayerRenderObjectList.get(i).render(batch);
				}
			}
		}

		weapon.render(batch);//player weapon render
		controller.render(batch); //zombies
		world.renderBoxes(batch);
		controller.renderZombieShotAnim(batch);
		up_A_GradeBox.render(batch);
		weaponBox.render(batch); // with text
		suitUpMachine.render(batch); // with text
		// During a cutscene the player also steps here, since tick() only steps the cutscene's
		// player object then. Skip shows at once in single-player; in multiplayer only on the
		// host, one second after the skip timer stamp, while not all players are dead.
		if (doingCutscene) {
			player.tick();
			if (multiplayer) {
				if (getTimer() - skipCutsceneButtonTimer > 1f && !allPlayersDead && isHost) {
					skipCutsceneButton.setVisible(true);
				} else {
					skipCutsceneButton.setVisible(false);
				}
			} else {
				skipCutsceneButton.setVisible(true);
			}

		} else {
			skipCutsceneButton.setVisible(false);
		}

		batch.end();

		// Foreground is drawn after the first batch closes, so it covers the entities; crate tops,
		// vending machines, cutscene objects and texts then draw over it.
		world.renderForeground();
		batch.begin();
		world.renderWeaponCrateTop(batch);
		world.renderVendingMachines(batch);
		if (doingCutscene) {
			for (int i = 0; i < cutscenes.getCutsceneObjectList().size(); i++) {
				cutscenes.getCutsceneObjectList().get(i).render(batch);
			}
		}
		if (mapName.equals("House") || mapName.equals("Lab")) {
			world.renderSignCode(batch);
		}

		//render explosive barrel
		controller.renderExplosiveBarrel(batch);

		// While placing a trap, the menu draws its preview in world space using both cameras.
		if (showTrapMenu && trapMenu.isPlacingTrap()) {
			trapMenu.doPlacingTrap(batch, camera, hudCamera);
		}

		//render pointing arrow animations
		if (hud.getPointingAnimationList().size() > 0 && !doingCutscene) {
			hud.renderPointingAnimation(batch);
		}
		player.playerRenderFloatingTextAboveHead(batch);
		player.renderDialogOverPlayer(batch);
		if (!isDoingCutscene()) {
			world.renderDoorText(batch);
		}
		if (!isDoingCutscene()) {
			world.renderWeaponCrateText(batch);
		}
		weapon.renderAimAssist(batch); //render aim assist
		controller.renderEnemyWarning(batch);

		//render other player names
		if (isMultiplayer()) {
			// Names float above roster players other than the local one, tinted blue on the host
			// and red on a client, centred on the player using the measured text width. The shared
			// font's scale and colour are put back afterwards.
			for (Map.Entry<Integer, Player> playerEntry : getPlayers().entrySet()) {
				Player curPlayer = playerEntry.getValue();
				if (otherPlayerName != null && curPlayer != player) {
					Assets.whiteUpgradeName.getData().setScale(0.5f);
					if (isHost) {
						Assets.whiteUpgradeName.setColor(0.25f, 0.55f, 1f, 0.7f);
					} else {
						Assets.whiteUpgradeName.setColor(1, 0, 0, 0.7f);
					}
					glyphLayout.setText(Assets.whiteUpgradeName, otherPlayerName);
					Assets.whiteUpgradeName.draw(batch, otherPlayerName, curPlayer.getX() + 16 - glyphLayout.width / 2, curPlayer.getY() + 52);
					Assets.whiteUpgradeName.getData().setScale(0.75f);
					Assets.whiteUpgradeName.setColor(Color.WHITE);
				}

			}
		}

		batch.end();

		// HUD shapes use the world projection set on the shape renderer earlier in this frame.
		if (!dead) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			hud.renderShapes(shapeRenderer);
			shapeRenderer.end();
		}

		// Free bullet lights are checked in both modes, but the light pass itself only renders in
		// single-player.
		if (Gdx.graphics.getWidth() > lightningRequirementWidth && Assets.prefs.getBoolean("useLightSystem", true)) {
			world.checkIfFreeBulletPointLight();
			//light render
			if (!multiplayer) {
				rayHandler.updateAndRender();
			}
		}

		//hud render
		hudCamera.position.set(400, 240, 0);
		// The HUD camera is fixed on the centre of the 800 by 480 virtual screen, so HUD code
		// draws in screen-space coordinates.
		batch.setProjectionMatrix(hudCamera.combined);
		hudCamera.update();

		if (!dead) {
			batch.begin();
			if (renderHud) {
				hud.render(batch);
			}

			// These helpers set widget visibility and draw overlays inside the open batch; later
			// calls draw over earlier ones.
			touchpads();
			paused();
			showUpgradeMenu();
			showWeaponMenu();
			showTrapMenu();
			showMiniGameMenu();
			batch.end();
		}

		// The stage draws after the HUD batch closes, and the batch reopened below puts menus and
		// game-over text over its widgets.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		batch.begin();

		// At most one of these draws per frame, in this priority; the light bulb shows only when
		// no menu is open.
		if (showUpgradeMenu) {
			newUpgradeWeaponMenu.render(batch);
		} else if (showWeaponMenu) {
			weaponMenu.drawBuyWeaponButtons(batch);
		} else if (showTrapMenu && !trapMenu.isPlacingTrap()) {
			trapMenu.drawTrapsMenu(batch, camera);
		} else if (showMiniGameMenu) {
			miniGameMenu.tick();
			miniGameMenu.render(batch);
		} else if (renderLightBulb) {
			if (Assets.prefs.getBoolean("useLightSystem", true)) {
				batch.draw(Assets.lightBulbOn, 738, 1, 60, 60);
			} else if (!Assets.prefs.getBoolean("useLightSystem", true)) {
				batch.draw(Assets.lightBulbOff, 738, 1, 60, 60);
			}
		}

		if (renderHighScoreText) {
			renderHighScoreText(batch);
		}
		if (renderXPBarGameOverStuff) {
			renderXPBarGameOverStuff(batch);
		}

		// Spectating appears after the same three-second delay the camera uses.
		if (player.isPlayerDead() && getTimer() - getSpectateTimer() > 3f && !allPlayersDead && multiplayer) {
			Assets.white.draw(batch, "Spectating", 335, 50);
		}

		if (achievementDraw) {
			drawAchievement();
		}

		// Countdown from 4: at 1.3 s elapsed it shows 2, as (int)(4 - 1.3) truncates 2.7. After 4
		// s showMidAd is raised, and the top of render() starts requesting the ad.
		if (renderMidAdText) {
			if (getTimer() - renderMidAdTextTimer > 4f) {
				showMidAd = true;
			} else {
				Assets.white.setColor(Color.YELLOW);
				glyphLayout.setText(Assets.white, "Ad will show in...     ");
				Assets.white.draw(batch, "Ad will show in... " + (int) (4f - (getTimer() - renderMidAdTextTimer)), 400 - glyphLayout.width / 2, 450);
				Assets.white.setColor(Color.WHITE);
			}
		}
		batch.end();
		System.currentTimeMillis();
	}

	/**
	 * Runs only while tick() is skipped, on PC. Escape unpauses only if this press did not just
	 * pause: touchInput sets escapePausePressed when it pauses, and the flag clears once Escape is
	 * seen released. In multiplayer Escape is ignored until the roster holds more than one player,
	 * and the new state is sent to the others.
	 */
	public void checkEscapeButton() {
		if ((Gdx.input.isKeyPressed(Input.Keys.ESCAPE) && !multiplayer) ||
				(Gdx.input.isKeyPressed(Input.Keys.ESCAPE) && multiplayer && players.size() > 1)) {
			if (paused && !escapePausePressed) {
				paused = false;
				escapePausePressed = true;

				if (renderAreYouSureText) { //turn the quit question off also
					renderAreYouSureText = false;
					reallyQuitYesButton.setVisible(false);
					reallyQuitNoButton.setVisible(false);
				}
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
					if (currentSong != null) {
						currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
						currentSong.play();
					}
				}
				if (multiplayer) {
					ServerNetwork.SendPause msgSendPause = new ServerNetwork.SendPause(paused);
					if (!isHost()) {
						getServerClient().sendMessageTCP(msgSendPause);
					} else {
						getHostServer().getServer().sendToAllExceptTCP(getServerClient().id, msgSendPause);
					}
				}
			}
		} else {
			escapePausePressed = false;
		}
	}

	/**
	 * Animates the banner by time: it rises at 100 units per second to 64 units, about 0.64 s,
	 * holds for 3000 ms of wall-clock time, then sinks at the same rate. At -16 all flags reset so
	 * the next unlock starts fresh. It draws into the batch, so it must run while the batch is
	 * open, as it does in render().
	 */
	public void drawAchievement() {
		if (achievementSoundPlayed == false) {
			playSound(Assets.applause);
			achievementSoundPlayed = true;
		}
		
		// First move it up
		if (achievementAddYGoUp == true) {
			achievementAddY += (Gdx.graphics.getDeltaTime() * 100);
			
			if (achievementAddY >= 64) {
				achievementAddY = 64;
				achievementGoDownTimerStart = true; // Once this variable has been turned to true it starts the wait-to-lower timer
				achievementGoDownTimer = System.currentTimeMillis();
				achievementAddYGoUp = false;
			}
		}
		
		// Lastly move it down again
		if (achievementGoDownTimerStart == true) {
			if ((System.currentTimeMillis() - achievementGoDownTimer) >= 3000) {
				achievementAddYGoDown = true;
				achievementGoDownTimerStart = false;
			}
		}
		
		if (achievementAddYGoDown == true) {
			achievementAddY -= (Gdx.graphics.getDeltaTime() * 100);
			
			if (achievementAddY <= -16) {
				achievementDraw = false;
				achievementSoundPlayed = false;
				achievementAddYGoUp = true;
				achievementAddYGoDown = false;
				achievementGoDownTimerStart = false;
			}
		}
		
		batch.draw(Assets.achievementOverlay, 156, -64 + achievementAddY, 0, 0, 512, 64, 1, 1, 0);
		whiteUpgradeName.setColor(Color.YELLOW);
		whiteUpgradeName.draw(batch, "Achievement Unlocked", 268, 27 + achievementAddY);
		whiteUpgradeName.setColor(Color.WHITE);
		batch.draw(achievementIcon, 170, -59 + achievementAddY, 0, 0, 48, 48, 1, 1, 0);
		whiteUpgradeName.draw(batch, achievementName, 230, -18 + achievementAddY);
		
		if (achievementAddY <= -16)
			achievementAddY = 0; // Whenever done, reset the variable back to zero
	}
	
	// Debug keys: T or L1 hands out power-ups, resources and points; number keys switch the weapon
	public void test() {
		if (Gdx.input.isKeyPressed(Keys.T) || Gdx.input.isKeyPressed(Keys.BUTTON_L1)) {
			spawnPowerUp(player.getX() + 50, player.getY() + 0, 1);
		}
		if (Gdx.input.isKeyPressed(Keys.T) || Gdx.input.isKeyPressed(Keys.BUTTON_L1)) {
			// Enemies spawn from this key only when isHost is set.
			if (isHost == true) 
				spawn.spawnEnemy(player.getX(), player.getY() + 100, player.getFloor(), 3);
		}
		if (Gdx.input.isKeyPressed(Keys.T) || Gdx.input.isKeyPressed(Keys.BUTTON_L1)) {
			if (up_A_GradeBox.isTurnedOn() == false)
				up_A_GradeBox.setTurnedOn(true);
		}
		if (Gdx.input.isKeyPressed(Keys.T)|| Gdx.input.isKeyPressed(Keys.BUTTON_L1)) {
			weapon.setWeaponUpgraded(true);
		}
		if (Gdx.input.isKeyPressed(Keys.T) || Gdx.input.isKeyPressed(Keys.BUTTON_L1)) {
			player.setPlank(9);
			player.setOil(9);
			player.setScrapMetal(9);
			player.setGas(9);
			player.setElectronicParts(9);
		}
		if (Gdx.input.isKeyPressed(Keys.T) || Gdx.input.isKeyPressed(Keys.BUTTON_L1)) {
			addPoints(1000);
		}
		// Number keys are tested in order, so with several held the lowest number wins.
		if (Gdx.input.isKeyPressed(Keys.NUM_1))
			weapon.setWeaponString("50. Cal");
		else if (Gdx.input.isKeyPressed(Keys.NUM_2))
			weapon.setWeaponString("Sawed Off");
		else if (Gdx.input.isKeyPressed(Keys.NUM_3))
			weapon.setWeaponString("Burst Gun");
		else if (Gdx.input.isKeyPressed(Keys.NUM_4))
			weapon.setWeaponString("Uzi");
		else if (Gdx.input.isKeyPressed(Keys.NUM_5))
			weapon.setWeaponString("Rifle");
		else if (Gdx.input.isKeyPressed(Keys.NUM_6))
			weapon.setWeaponString("Laser Gun");
		else if (Gdx.input.isKeyPressed(Keys.NUM_7))
			weapon.setWeaponString("Bow");
		else if (Gdx.input.isKeyPressed(Keys.NUM_8))
			weapon.setWeaponString("Revolver");
		else if (Gdx.input.isKeyPressed(Keys.NUM_9))
			weapon.setWeaponString("Pistol");
	}
	
	/**
	 * Pads to at least two digits: 7 gives 07 and 123 stays 123.
	 */
	public String getPointsAsString(int number) {
		return String.format("%02d", number);
	}
	
	/**
	 * Only the stage viewport follows the window; the world and HUD cameras keep their fixed 800
	 * by 480 size.
	 */
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}
	
	/**
	 * Builds the whole scene. Order matters: the stage exists before createTouchpads and
	 * createStage fill it, the map world before the player it spawns from, and the player before
	 * the controller, level, spawn, boxes and weapon that receive it. Multiplayer connects once
	 * the HUD and cutscenes exist; menus and saveInfo come last because they receive the weapon,
	 * controller, spawn and HUD.
	 */
	@Override
	public void show() {
		aspectRatio = 5.0f / 3.0f;
		
		// Only the first connected controller is used, and its stored preference decides pad mode;
		// the PC build forces pad mode on just below.
		if (Controllers.getControllers().size > 0) {
			if (Controllers.getControllers().get(0) != null) {
				pad = Controllers.getControllers().get(0);
				createControllerListener();
				padMode = Assets.prefs.getBoolean("gamePadMode", false);
			}
		}
		
		if (zombieCubes.isPcVersion())
			padMode = true;
		
		scaleText = true;
		
		xp = Assets.prefs.getInteger("xp");
		playerLevel = Assets.prefs.getInteger("playerLevel", 1);
		// The XP goal scales with level: level 3 needs 7500.
		nextPlayerLevelXP = (playerLevel * 2500);
		
		if (multiplayer == false) { // Don't bring up the daily quest in multiplayer mode
			if (difficulty.equals("Custom") == false)// Don't bring up the daily quest in custom mode either
				dailyQuest = new DailyQuest(zombieCubes, this, Assets.prefs.getInteger("dailyQuestID", 0));
		}
		
		pauseBounds = new Rectangle(0, 400, 200, 80);
		
		if (padMode == true) {
			craftingIconBounds = new Rectangle(730, 0, 64, 64);
			actionButtonBounds = new Rectangle(650, 0, 64, 64);
		} else {
			craftingIconBounds = new Rectangle(730, 180, 64, 64);
			actionButtonBounds = new Rectangle(612, 172, 64, 64);
		}
		
		touchPoint = new Vector3();
		touchPoint2 = new Vector3();
		touchPoint3 = new Vector3();
		
		camera = new OrthographicCamera(800, 480);
		
		hudCamera = new OrthographicCamera(800, 480);
		
		// Zero gravity with sleeping bodies allowed; the RayHandler below is built on this world.
		box2DWorld = new World(new Vector2(0, 0), true);
		box2DWorldRenderer = new Box2DDebugRenderer();

		rayHandler = new RayHandler(box2DWorld);
		rayHandler.setShadows(true);
		rayHandler.setCombinedMatrix(camera.combined);
		
		shapeRenderer = new ShapeRenderer();
		
		// Load in the shaders
		shader = new ShaderProgram(
		            "attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\n \nvarying vec4 vColor;\nvarying vec2 vTexCoord;\nvoid main() {\n\tvColor = a_color;\n\tvTexCoord = a_texCoord0;\n\tgl_Position =  u_projTrans * a_position;\n}", 
		            "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\n//texture 0\nuniform sampler2D u_texture;\n\n//our screen resolution, set from Java whenever the display is resized\nuniform vec2 resolution;\n\n//\"in\" attributes from our vertex shader\nvarying LOWP vec4 vColor;\nvarying vec2 vTexCoord;\n\n//RADIUS of our vignette, where 0.5 results in a circle fitting the screen\nconst float RADIUS = 0.75;\n\n//softness of our vignette, between 0.0 and 1.0\nconst float SOFTNESS = 0.45;\n\n//sepia colour, adjust to taste\nconst vec3 SEPIA = vec3(1.0, 1.0, 1.0); \n\nvoid main() {\n\t//sample our texture\n\tvec4 texColor = texture2D(u_texture, vTexCoord);\n\t\t\n\t//1. VIGNETTE\n\t\n\t//determine center position\n\tvec2 position = (gl_FragCoord.xy / resolution.xy) - vec2(0.5);\n\t\n\t//determine the vector length of the center position\n\tfloat len = length(position);\n\t\n\t//use smoothstep to create a smooth vignette\n\tfloat vignette = smoothstep(RADIUS, RADIUS-SOFTNESS, len);\n\t\n\t//apply the vignette with 50% opacity\n\ttexColor.rgb = mix(texColor.rgb, texColor.rgb * vignette, 0.5);\n\t\t\n\t//2. GRAYSCALE\n\t\n\t//convert to grayscale using NTSC conversion weights\n\tfloat gray = dot(texColor.rgb, vec3(0.299, 0.587, 0.114));\n\t\n\t//3. SEPIA\n\t\n\t//create our sepia tone from some constant value\n\tvec3 sepiaColor = vec3(gray) * SEPIA;\n\t\t\n\t//again we'll use mix so that the sepia effect is at 75%\n\ttexColor.rgb = mix(texColor.rgb, sepiaColor, 0.9);\n\t\t\n\t//final colour, multiplied by vertex colour\n\tgl_FragColor = texColor * vColor;\n}");
		// Set after this shader compiles, so it affects later ShaderPrograms; with pedantic off,
		// setting a uniform a shader lacks does not throw.
		ShaderProgram.pedantic = false;
		
		batch = new SpriteBatch();
		// Kept alongside the vignette shader; both are reachable through their getters.
		defaultShader = SpriteBatch.createDefaultShader();
		
		// Local variable shadowing the field of the same name; the stage stretches its 800 by 480
		// HUD space to any window size.
		Viewport viewport = new StretchViewport(800, 480);
		viewport.setCamera(hudCamera);
		stage = new Stage(viewport);
		
		createTouchpads();
		createStage();
		
		mouseCoordinates = new Vector3();
		
		world = new com.telbezo.zombiecubes.World(zombieCubes, this, shapeRenderer, mapName, batch);
		player = new Player(world.getSpawnX(), world.getSpawnY(), zombieCubes, this, world, up_A_GradeBox, weaponBox, touchpad);
		player.setPlayerName(Assets.prefs.getString("playerName"));
		camera.position.set(player.getX(), player.getY(), 0);
		controller = new Controller(zombieCubes, this, world, player);
		level = new Level(zombieCubes, this, world, controller);
		spawn = new Spawn(zombieCubes, this, world, controller, level, player, bullet);
		weaponBox = new WeaponBox(zombieCubes, world, this, player);
		up_A_GradeBox = new Up_A_GradeBox(zombieCubes, world, this, player);
		suitUpMachine = new SuitUpMachine(zombieCubes, world, this, player);
		weapon = new Weapon(zombieCubes, player, controller, this, world, weaponTouchpad, hudCamera, "Pistol");
		
		hud = new HUD(zombieCubes, this, player, weapon, up_A_GradeBox, weaponBox, level, world);
		
		// The touchpads take the HUD opacity as their alpha.
		touchpad.setColor(1.0f, 1.0f, 1.0f, getHudOpacity());
		weaponTouchpad.setColor(1.0f, 1.0f, 1.0f, getHudOpacity());
		touchpad.setColor(1.0f, 1.0f, 1.0f, getHudOpacity());
		
		statisticsInfo = new StatisticsInfo(zombieCubes, this, weapon, world);
		achievements = new Achievements(zombieCubes, this);
		cutscenes = new Cutscenes(zombieCubes, this, player, stage, camera);
		
		world.createObjects();
		world.createObjectsNewMethod();

		hud.adjustScorePlayerLevelText(playerLevel); // Start off with playerLevel
		
		createMultiplayer();
		
		// Upgrade Menu. Do this here cause we need access to weapon too.
		upgradeMenu = new UpgradeMenu(zombieCubes, this, stage, skin, white, weapon, controller);
		upgradeMenu.createUpgradeMenu();
		newUpgradeWeaponMenu = new NewUpgradeWeapon(zombieCubes, this, weapon, stage, skin);
		weaponMenu = new WeaponMenu(zombieCubes, this, stage, skin, white, weapon);
		weaponMenu.createWeaponMenu();
		trapMenu = new TrapMenu(zombieCubes, this, stage, skin, white, player, hud, controller, world);
		trapMenu.createTrapMenu();
		miniGameMenu = new MiniGameMenu(zombieCubes, this, stage, skin, white, whiteUpgradeName, player);
		
		saveInfo = new SaveInfo(zombieCubes, this, world, player, level, weapon, upgradeMenu, weaponMenu, controller, bullet, spawn, hud, savePrefs, statisticsInfo);
		
		// Loads the saved round into the objects just built; saveInfoSet is left false afterwards.
		if (saveInfoSet == false && loadingASave == true) {
			saveInfo.loadData();
			saveInfoSet = false;
		}
		
		// The light level is chosen last, after the player exists, since the plane branch reads
		// the player's floor and point light.
		setAmbientLight();
	}

	/**
	 * Dims the ambient light and adds 43 enemies in a fixed cluster spanning x 2117 to 2346 and y
	 * 383 to 589. Two entries share the position 2275, 386.
	 */
	public void createPromoEnemiesOnLabMap() {
		rayHandler.setAmbientLight(0.2f, 0.2f, 0.2f, 0.1f);

		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2200f, 483f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2232f, 525f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2200f, 520f, 1, false, 1, 6));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2275f, 488f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2270f, 450f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2224f, 450f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2185f, 452f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2280f, 520f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2150f, 462f, 1, false, 1, 1));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2165f, 490f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2190f, 420f, 1, false, 1, 7));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2230f, 420f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2270f, 415f, 1, false, 1, 3));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2302f, 424f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2305f, 457f, 1, false, 1, 2));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2309f, 490f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2317f, 524f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2260f, 555f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2220f, 557f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2190f, 550f, 1, false, 1, 3));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2159f, 522f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2155f, 552f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2120f, 560f, 1, false, 1, 4));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2125f, 525f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2122f, 492f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2117f, 455f, 1, false, 1, 1));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2145f, 425f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2166f, 393f, 1, false, 1, 4));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2200f, 383f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2240f, 389f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2275f, 386f, 1, false, 1, 5));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2308f, 390f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2275f, 386f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2340f, 415f, 1, false, 1, 5));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2337f, 445f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2342f, 480f, 1, false, 1, 6));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2346f, 510f, 1, false, 1, 6));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2345f, 540f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2312f, 558f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2286f, 585f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2240f, 585f, 1, false, 1, 0));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2200f, 589f, 1, false, 1, 7));
		controller.addEnemy(
				new ZombieCubeEnemy(zombieCubes, this, player, bullet, controller, world, 2160f, 589f, 1, false, 1, 0));
	}

	/**
	 * Frozen enemies override the map choice with a darker 0.6 ambient alpha. On the plane, floor
	 * 1 gives the player light a reach of 800 units and floor 0 a reach of 200; other floors leave
	 * the light unchanged. Maps not named here use the default.
	 */
	public void setAmbientLight() {
		if (!isEnemyCanMove()) {
			rayHandler.setAmbientLight(0.2f, 0.2f, 0.2f, 0.6f);
		} else if (mapName.equals("House")){
				rayHandler.setAmbientLight(0.2f, 0.2f, 0.2f, 0.2f);
		} else if (mapName.equals("Plane")) {
			if (player.getFloor() == 1) {
				getRayHandler().setAmbientLight(0.18f,0.18f,0.18f,0.18f);
				player.getPointLight().setDistance(800f);
				player.getPointLight().setColor(0f, 0f, 0f, 1f);
			} else if (player.getFloor() == 0) {
				getRayHandler().setAmbientLight(0.18f,0.18f,0.18f,0.18f);
				player.getPointLight().setDistance(200f);
				player.getPointLight().setColor(0f, 0f, 0f, 0.7f);
			}
		} else if (mapName.equals("Casino")) {
			rayHandler.setAmbientLight(0.19f,0.19f,0.19f,0.19f);
		} else {
			rayHandler.setAmbientLight(0.2f, 0.2f, 0.2f, 0.1f);
		}
	}

	/**
	 * Creates the network client and gives the local player its id. A host then starts the server
	 * and connects to it locally; a client connects, reads the id again after connecting and puts
	 * itself into the roster under it. On the host the local player is not added to the map here.
	 * A server start failure stops the client and returns to the main menu. Every roster player's
	 * current sprite is then cleared.
	 */
	public void createMultiplayer() {
		if (multiplayer) {
			serverClient = new ServerClient(zombieCubes, this, false);
			player.setPlayerId(serverClient.id);

			if (isHost) {
				try {
					hostServer = new HostServer(zombieCubes, this);
					serverClient.connectLocal();
				} catch (IOException e) {
					e.printStackTrace();
					System.out.println(e);
					serverClient.getClient().stop();
					zombieCubes.setScreen(new MainMenu(zombieCubes));

				}
			} else {
				serverClient.connectLocal();
				player.setPlayerId(serverClient.id);
				players.put(serverClient.id, player);
			}

			for (Map.Entry<Integer, Player> playerEntry : getPlayers().entrySet()) {
				playerEntry.getValue().setCurrentPlayerSprite(null);
			}
		}
	}

	/**
	 * On a retry, dispose() keeps the map assets and the music that the next round already uses.
	 */
	@Override
	public void hide() {
		dispose();
	}

	/**
	 * Called when the app loses focus: a living single-player round is saved, and single-player
	 * statistics are saved even after death.
	 */
	@Override
	public void pause() {
		if (!dead && !multiplayer) {
			saveInfo.saveData();
		}
		if (!multiplayer) { statisticsInfo.saveInfo(); }

	}

	@Override
	public void resume() {
	}

	/**
	 * Guarded so it runs once. It releases the batch, stage, skins, fonts and renderers, saves a
	 * living single-player round, frees the map assets and stops the music unless retrying, shuts
	 * down a host server, and disposes the lights and Box2D world.
	 */
	@Override
	public void dispose() {
		if (!disposed) {
			batch.dispose();
			stage.dispose();
			skin.dispose();
			touchpadSkin.dispose();
			atlas.dispose();
			black.dispose();
			white.dispose();
			shapeRenderer.dispose();
			if (!dead && !multiplayer) {
				saveInfo.saveData();
			}

			// Only House, Lab and Plane release map assets here; any other map name releases none.
			// On a retry they stay loaded for the next round.
			if (!tryAgain && mapName.equals("House")) {
				Assets.disposeHouseAssets();
			} else if (!tryAgain && mapName.equals("Lab")) {
				Assets.disposeLabAssets();
			} else if (!tryAgain && mapName.equals("Plane")) {
				Assets.disposePlaneAssets();
			}

			if (!multiplayer) { statisticsInfo.saveInfo(); }
			if (multiplayer && isHost && hostServer != null) {
				hostServer.shutdown();
			}

			if (currentSong != null && !tryAgain) {
				currentSong.stop();
			}
			rayHandler.dispose();
			box2DWorld.dispose();
			disposed = true;
		}

	}

	/**
	 * Adds pointsMultiplier times the amount plus the pointGainSkillPoints preference: 75 points
	 * at multiplier 2 with 3 skill points adds 153, the float sum being cast back by the compound
	 * assignment. Nothing is added once points reach 999999, and a larger total is clamped.
	 * Single-player statistics count the raw amount; multiplayer sends the new total instead.
	 * xpEarnedThisGame grows by the raw amount even at the cap.
	 */
	public void addPoints(int pointsToAdd) {
		if (points < 999999) {
			points += ((pointsMultiplier * pointsToAdd) + (Assets.prefs.getInteger("pointGainSkillPoints") * 1f));
			hud.adjustScoreText(points);
			if (!multiplayer) {
				statisticsInfo.setTotalPoints(statisticsInfo.getTotalPoints() + pointsToAdd);
				// Statistics totals of 10000, 100000 and 1000000 unlock achievements 33, 34 and
				// 35; the unlock call repeats on each later call past a threshold.
				if (statisticsInfo.getTotalPoints() >= 10000) {
					getAchievements().unlockAchievement(33);
				}
				if (statisticsInfo.getTotalPoints() >= 100000) {
					getAchievements().unlockAchievement(34);
				}
				if (statisticsInfo.getTotalPoints() >= 1000000) {
					getAchievements().unlockAchievement(35);
				}
			} else if (multiplayer) {
				ServerNetwork.SendCurrentTotalPoints msgSendCurrentTotalPoints =
						new ServerNetwork.SendCurrentTotalPoints(points);

				if (!isHost()) {
					getServerClient().sendMessageTCP(msgSendCurrentTotalPoints);
				} else {
					getHostServer().getServer().sendToAllExceptTCP
							(getServerClient().id, msgSendCurrentTotalPoints);
				}
			}
			if (points > 999999) {
				points = 999999;
			}
		}
		xpEarnedThisGame += pointsToAdd;
	}

	/**
	 * A cost larger than the balance is ignored without error, so callers check with
	 * checkIfEnoughPoints first. Unlike addPoints it does not touch statistics.
	 */
	public void removePoints(int pointsToRemove) {
		if (points >= pointsToRemove) {
			points -= pointsToRemove;
			hud.adjustScoreText(points);
			if (multiplayer) {
				ServerNetwork.SendCurrentTotalPoints msgSendCurrentTotalPoints =
						new ServerNetwork.SendCurrentTotalPoints(points);

				if (!isHost()) {
					getServerClient().sendMessageTCP(msgSendCurrentTotalPoints);
				} else {
					getHostServer().getServer().sendToAllExceptTCP
							(getServerClient().id, msgSendCurrentTotalPoints);
				}

			}
		}
	}

	/**
	 * The three spawn helpers differ only in the PowerUps constructor they call: a local drop, a
	 * drop tagged with a network string id, and one placed on the player with that id.
	 */
	public void spawnPowerUp(float x, float y, int powerUpId) {
		controller.addPowerUps(new PowerUps(zombieCubes, this, player, controller, weapon, powerUpId, x, y, false));
	}

	public void spawnPowerUpMultiplayer(float x, float y, int powerUpId, String stringId) {
		controller.addPowerUps(new PowerUps(zombieCubes, this, player, controller, weapon, powerUpId, x, y, stringId));
	}

	public void spawnPowerUpOnPlayer(float x, float y, int powerUpId, String stringId) {
		controller.addPowerUps(new PowerUps(zombieCubes, this, player, controller, weapon, powerUpId, x, y, false, true
				, stringId));
	}

	public int getPoints() {
		return points;
	}

	public int getPointsMultiplier() {
		return pointsMultiplier;
	}

	public void setPointsMultiplier(int pointsMultiplier) {
		this.pointsMultiplier = pointsMultiplier;
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Per-step input for the Android and PC builds. The per-step flags reset first, so they are
	 * true only in the step that saw the input. Keys Q, E and C switch weapon, press the action
	 * button and open the trap menu; on touch builds up to three fingers are tested against the
	 * pause, crafting and action rectangles, but only on the frame a new touch begins.
	 */
	public void touchInput() {
		pauseTouched = false;
		isActionButtonTouched = false;
		if (padSelectButtonPressed) {
			showTrapMenu = true;
		}
		// isKeyJustPressed makes one press switch once, and only with two or more weapons; E below
		// counts for as long as it is held.
		if (Gdx.input.isKeyJustPressed(Keys.Q) && weapon.getWeapons() > 1) {
			weapon.switchWeapon();
		}
		if (padUseButtonPressed || Gdx.input.isKeyPressed(Keys.E)) {
			isActionButtonTouched = true;
		}
		if (zombieCubes.isPcVersion() && Gdx.input.isKeyJustPressed(Keys.C)) {
			showTrapMenu = true;
		}
		if (Gdx.input.justTouched() && !zombieCubes.isPcVersion()) {
			// Each finger is unprojected into HUD coordinates; the third finger is not tested
			// against the crafting icon.
			hudCamera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (pointInRectangle(pauseBounds, touchPoint.x, touchPoint.y)) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				pauseTouched = true;
			} else if (pointInRectangle(craftingIconBounds, touchPoint.x, touchPoint.y)) {
				if (Assets.prefs.getBoolean("sound")) {
					Assets.click.play(Assets.clickVolume);
				}
				showTrapMenu = true;
			} else if (pointInRectangle(actionButtonBounds, touchPoint.x, touchPoint.y) &&
					Assets.prefs.getBoolean("useActionButtonOn", false)) {
				isActionButtonTouched = true;
			}
			if (Gdx.input.isTouched(1)) {
				hudCamera.unproject
						(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
				if (pointInRectangle(pauseBounds, touchPoint2.x, touchPoint2.y)) {
					if (Assets.prefs.getBoolean("sound")) {
						Assets.click.play(Assets.clickVolume);
					}
					pauseTouched = true;
				} else if (pointInRectangle(craftingIconBounds, touchPoint2.x, touchPoint2.y)) {
					if (Assets.prefs.getBoolean("sound")) {
						Assets.click.play(Assets.clickVolume);
					}
					showTrapMenu = true;
				} else if (pointInRectangle(actionButtonBounds, touchPoint2.x, touchPoint2.y)
				&& Assets.prefs.getBoolean("useActionButtonOn", false)) {
					isActionButtonTouched = true;
				}
			}
			if (Gdx.input.isTouched(2)) {
				hudCamera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
				if (pointInRectangle(pauseBounds, touchPoint3.x, touchPoint3.y)) {
					if (Assets.prefs.getBoolean("sound")) {
						Assets.click.play(Assets.clickVolume);
					}
					pauseTouched = true;
				} else if (pointInRectangle(actionButtonBounds, touchPoint3.x, touchPoint3.y) &&
						Assets.prefs.getBoolean("useActionButtonOn", false)) {
					isActionButtonTouched = true;
				}
			}
		}
		// Pause triggers are ignored while dead, while any menu is open and during the mid-ad
		// countdown. Pausing re-enables the Continue and Exit buttons that an earlier click
		// disabled, pauses the music and sends the new state to the other players.
		if (((Gdx.input.isKeyPressed(Keys.ESCAPE) && !escapePausePressed && zombieCubes.isPcVersion())
				|| Gdx.input.isKeyPressed(Keys.MENU) || pauseTouched || Gdx.input.isKeyPressed(Keys.BACK)
				|| isPadStartButtonPressed())
				&& !dead && !showUpgradeMenu && !showWeaponMenu &&
				!showTrapMenu && !showMiniGameMenu && !renderMidAdText) {
			paused = true;
			escapePausePressed = true;
			continueButton.setVisible(true);
			exitButton.setVisible(true);
			exitButton.setDisabled(false);
			continueButton.setDisabled(false);
			if (currentSong != null) {
				currentSong.pause();
			}

			if (multiplayer) {
				ServerNetwork.SendPause msgSendPause =
						new ServerNetwork.SendPause(paused);

				if (!isHost()) {
					getServerClient().sendMessageTCP(msgSendPause);
				} else {
					getHostServer().getServer().sendToAllExceptTCP
							(getServerClient().id, msgSendPause);
				}
			}
		}

		// Releasing Escape clears the latch, so the next press can unpause through
		// checkEscapeButton.
		if (!Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			escapePausePressed = false;
		}
	}

    /**
     * iOS variant: a button counts while a finger is held on it, not only on the frame it lands.
     * Unlike touchInput, pausing here does not set escapePausePressed, does not re-enable the
     * pause buttons and does not read the pad start button.
     */
    public void checkIosTouchInputHUD() {
        pauseTouched = false;
        isActionButtonTouched = false;

        if (iosTouchInput(hudCamera, pauseBounds)) {
            pauseTouched = true;
        }

        if (iosTouchInput(hudCamera, craftingIconBounds)) {
            showTrapMenu = true;
        }

        if (iosTouchInput(hudCamera, actionButtonBounds)) {
            isActionButtonTouched = true;
        }

        if ((Gdx.input.isKeyPressed(Input.Keys.ESCAPE) && !escapePausePressed && zombieCubes.isPcVersion())
                || Gdx.input.isKeyPressed(Input.Keys.MENU)
                || pauseTouched
                || Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            if (!dead && !showUpgradeMenu && !showWeaponMenu && !showTrapMenu && !showMiniGameMenu) {
                paused = true;
                continueButton.setVisible(true);
                exitButton.setVisible(true);

                if (currentSong != null) {
                    currentSong.pause();
                }

                if (multiplayer) {
                    ServerNetwork.SendPause msgSendPause = new ServerNetwork.SendPause(paused);

                    if (!isHost()) {
                        getServerClient().sendMessageTCP(msgSendPause);
                    } else {
                        getHostServer().getServer().sendToAllExceptTCP(getServerClient().id, msgSendPause);
                    }
                }
            }
        }
    }

    /**
     * True if any of the first three fingers lies inside the rectangle. Fingers 0 and 1 are
     * skipped while the weapon touchpad is held, so a finger on it does not register on a button;
     * finger 2 is tested either way.
     */
    public boolean iosTouchInput(Camera touchCamera, Rectangle touchRect) {
        boolean result = true;
        if (Gdx.input.isTouched()) {
            if (Gdx.input.isTouched(0) && !weaponTouchpad.isTouched()) {
                touchCamera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (pointInRectangle(touchRect, touchPoint.x, touchPoint.y)) {
                    return result;
                }
            }
            if (Gdx.input.isTouched(1) && !weaponTouchpad.isTouched()) {
                touchCamera.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
                if (pointInRectangle(touchRect, touchPoint2.x, touchPoint2.y)) {
                    return result;
                }
            }
            if (Gdx.input.isTouched(2)) {
                touchCamera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
                if (pointInRectangle(touchRect, touchPoint3.x, touchPoint3.y)) {
                    return result;
                }
            }
            result = false;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Edges are inclusive: for pauseBounds at (0, 400) sized 200 by 80, both (0, 400) and (200,
     * 480) count as inside.
     */
    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
    }

    public boolean isStopUpdating() {
        return stopUpdating;
    }

    public void setStopUpdating(boolean stopUpdating) {
        this.stopUpdating = stopUpdating;
    }

    /**
     * Shows the on-screen sticks only during normal touch play; a pause, open menu, death,
     * cutscene or pad mode hides them. The switch button is made visible only with two or more
     * weapons, and is hidden on PC in every case.
     */
    public void touchpads() {
        if (!(showUpgradeMenu || paused || showWeaponMenu || dead
                || showTrapMenu || doingCutscene || showMiniGameMenu || padMode)) {
            touchpad.setVisible(true);
            weaponTouchpad.setVisible(true);

            if (weapon.getWeapons() > 1) {
                switchWeaponButton.setVisible(true);
            }
        } else {
            touchpad.setVisible(false);
            weaponTouchpad.setVisible(false);
            switchWeaponButton.setVisible(false);
        }

        if (zombieCubes.isPcVersion()) {
            switchWeaponButton.setVisible(false);
        }
    }

    /**
     * Draws the pause screen inside the open HUD batch and sets widget visibility each frame.
     * Single-player shows the sound and light controls, the track name, the daily quest and the
     * quit question. Multiplayer shows the first matching status: other player on the wrong map,
     * player limit, lost connection, own wrong map, server not found, host waiting alone, then the
     * normal pause. When not paused it hides the pause widgets.
     */
    public void paused() {
        if (paused) {
            // The overlay region is drawn twice, so its blend is applied twice over the scene.
            batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);
            batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);

            if (!multiplayer) {

                renderLightBulb = true;
                soundButton.setVisible(true);
                soundMutedButton.setVisible(true);
                lightSystemButton.setVisible(true);

                if (Assets.prefs.getBoolean("sound")) {
                    // In boss mode the boss track name is written here, since setBossMode replaces
                    // currentSong without changing currentSongName.
                    if (bossMode) {
                        Assets.white.draw(batch, "Boss Theme - Sample Studio", 70, 55);
                    } else {
                        Assets.white.draw(batch, currentSongName, 70, 55);
                    }
                }

                if (dailyQuest != null && !renderAreYouSureText) {
                    if (!dailyQuest.isCompleted()) {
                        whiteUpgradeName.setColor(Color.YELLOW);
                        glyphLayout.setText(Assets.whiteUpgradeName, dailyQuest.getDailyQuestText());
                        // Quest text wider than 300 units gets the marks placed just outside its
                        // measured edges; shorter text uses fixed marks at 185 and 575.
                        if (glyphLayout.width / 2 > 150) {
                            glyphLayout.setText(Assets.whiteUpgradeName, dailyQuest.getDailyQuestText());
                            batch.draw(Assets.exclamationMark, 360 - glyphLayout.width / 2
                                    , 127, 0, 0, 32, 32, 1.31f, 1.31f, 0f);
                            glyphLayout.setText(Assets.whiteUpgradeName, dailyQuest.getDailyQuestText());
                            batch.draw(Assets.exclamationMark, 398 + glyphLayout.width / 2, 127
                                    , 0, 0, 32, 32, 1.31f, 1.31f, 0f);
                        } else {
                            batch.draw(Assets.exclamationMark, 185
                                    , 127, 0, 0, 32, 32, 1.31f, 1.31f, 0f);
                            batch.draw(Assets.exclamationMark, 575
                                    , 127, 0, 0, 32, 32, 1.31f, 1.31f, 0f);
                        }
                    } else {
                        whiteUpgradeName.setColor(Color.GREEN);
                    }
                    glyphLayout.setText(Assets.whiteUpgradeName, dailyQuest.getDailyQuestText());
                    whiteUpgradeName.draw(batch, dailyQuest.getDailyQuestText(),
                            400 - glyphLayout.width / 2, 175);

                    glyphLayout.setText(Assets.whiteUpgradeName, "for " +
                            dailyQuest.getZombieCubesPointsWorth() +
                            " Zombie Cubes Points");
                    whiteUpgradeName.draw(batch, "for " +
                                    dailyQuest.getZombieCubesPointsWorth() +
                            " Zombie Cubes Points",
                            400 - glyphLayout.width / 2, 155);
                    whiteUpgradeName.setColor(Color.WHITE);
                    // The bar shows only for an unfinished goal-based quest whose count is not
                    // past the goal. Fill is count over goal times 222, e.g. 3 of 10 fills 66.6
                    // units; a count of 0 keeps barX at 0.
                    if (dailyQuest.getTrackerNumberGoal() > 0
                            && !dailyQuest.isCompleted()
                            && dailyQuest.getTrackerNumber() <= dailyQuest.getTrackerNumberGoal()) {
                        float barX = 0;

                        if (dailyQuest.getTrackerNumber() > 0) {
                            barX = (float) dailyQuest.getTrackerNumber() / dailyQuest.getTrackerNumberGoal();
                        }

                        batch.draw(Assets.greenBox, 289, 75, 0, 0,
                                222 * barX, 32, 1, 1, 0f);
                        batch.draw(Assets.levelUpBar, 272, 75,
                                0, 0, 256, 32, 1, 1, 0f);

                        String trackNumberString = "" + dailyQuest.getTrackerNumber();
                        glyphLayout.setText(whiteUpgradeName, trackNumberString);
                        whiteUpgradeName.draw(batch, trackNumberString,
                                370 - glyphLayout.width / 2, 108);

                        white.draw(batch, "/", 389, 114);

                        String trackNumberGoalString = "" + dailyQuest.getTrackerNumberGoal();
                        glyphLayout.setText(whiteUpgradeName, trackNumberGoalString);
                        whiteUpgradeName.draw(batch, trackNumberGoalString,
                                427 - glyphLayout.width / 2, 108);
                    }
                }
                if (renderAreYouSureText) {
                    white.draw(batch, "Are you sure you want to quit?", 165, 350);
                }
            } else {
                if (otherPlayerWrongMap) {
                    white.draw(batch, "Other player selected wrong map!",
                            130, 320);
                } else if (playerLimitReached) {
                    white.draw(batch, "Player limit reached!",
                            165, 350);
                } else if (otherPlayerDisconnected) {
                    // Lost connection shows the main menu button and closes every menu and any
                    // running cutscene with its black bars.
                    white.draw(batch, "Lost connection :(",
                            165, 350);

                    mainMenuButton.setVisible(true);
                    showUpgradeMenu = false;
                    showWeaponMenu = false;
                    showTrapMenu = false;
                    showMiniGameMenu = false;

                    if (doingCutscene) {
                        getCutscenes().removeBlackBars();
                        doingCutscene = false;
                    }
                } else if (selectedWrongMap) {
                    // This branch does not draw; it stops the network client and leaves this
                    // screen once this frame is drawn, as hide() disposes the batch in use here.
                    getServerClient().getClient().stop();
                    Gdx.app.postRunnable(() -> zombieCubes.setScreen(new MainMenu(zombieCubes)));
                } else if (serverNotFound) {
                    white.draw(batch, "Server not found at: " + connectToIP,
                            130, 320);
                } else if (players.size() <= 1 && isHost) {
                    // show IPs for clients to connect to
                    if (waitingForPlayer) {
                        // The host shows its LAN addresses while it is the only roster entry and
                        // still waiting.
                        white.draw(batch, "Waiting for a other player to join...",
                                130, 430);

                        white.draw(batch, "Make the other player connect with this IP:", 60, 345);
                        whiteUpgradeName.draw(batch, "- If you are on the same network: ", 120, 300);
                        whiteUpgradeName.setColor(Color.YELLOW);
                        whiteUpgradeName.draw(batch, hostLANip, 525, 300);
                        whiteUpgradeName.setColor(Color.WHITE);
                        whiteUpgradeName.draw(batch, "- If you are on different networks: Use ", 45, 260);
                        whiteUpgradeName.setColor(Color.YELLOW);
                        whiteUpgradeName.draw(batch, "         www.whatismyip.com", 472, 260);
                        whiteUpgradeName.setColor(Color.WHITE);
                        whiteUpgradeName.draw(batch, "NOTE: Playing over different networks requires the host to have", 15, 160);
                        whiteUpgradeName.draw(batch, "opened port TCP 6464 and UDP 6466 on their router!",
                                100, 135);
                    }
                } else {
                    // For a host this branch is reached only once the roster holds more than one
                    // player; the first such frame lifts the pause and hides the main menu button.
                    if (waitingForPlayer) {
                        paused = false;
                        waitingForPlayer = false;
                        mainMenuButton.setVisible(false);
                    }

                    // When the other player has paused, set through setSecondPlayerPaused, a
                    // notice replaces the pause controls.
                    if (!secondPlayerPaused) {
                        soundButton.setVisible(true);
                        soundMutedButton.setVisible(true);

                        renderLightBulb = true;
                        lightSystemButton.setVisible(true);

                        if (renderAreYouSureText) {
                            white.draw(batch, "Are you sure you want to quit?", 165, 350);
                        }
                    } else {
                        white.draw(batch, "The other player paused the game...",
                                130, 320);
                    }
                }
            }
        } else {
            renderLightBulb = false;
            continueButton.setVisible(false);
            exitButton.setVisible(false);
            soundButton.setVisible(false);
            soundMutedButton.setVisible(false);
            lightSystemButton.setVisible(false);
        }
    }

    /**
     * Shows the upgrade buttons, the second weapon's button only with two or more weapons. Escape
     * closes the menu and sets escapePausePressed, so the same press cannot also pause in
     * touchInput.
     */
    public void showUpgradeMenu() {
        if (showUpgradeMenu) {
            newUpgradeWeaponMenu.getUpgradeFirstWeapon().setVisible(true);

            if (weapon.getWeapons() > 1) {
                newUpgradeWeaponMenu.getUpgradeSecondWeapon().setVisible(true);
            }

            newUpgradeWeaponMenu.getBackButton().setVisible(true);

            if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                setShowUpgradeMenu(false);

                escapePausePressed = true;
            }
        } else {
            newUpgradeWeaponMenu.getUpgradeFirstWeapon().setVisible(false);
            newUpgradeWeaponMenu.getUpgradeSecondWeapon().setVisible(false);

            newUpgradeWeaponMenu.getBackButton().setVisible(false);
        }
    }

    /**
     * Only draws the backdrop; the weapon menu's buttons are drawn later in render().
     */
    public void showWeaponMenu() {
        if (showWeaponMenu) {
            batch.draw(Assets.menuOverlay, 0, -15, 800, 500);
        }
    }

    /**
     * Draws the mini-game backdrop and shows its back button; Escape closes the mini-game and sets
     * the Escape latch like the other menus.
     */
    public void showMiniGameMenu() {
        if (showMiniGameMenu) {
            batch.draw(Assets.pauseOverlayRegion, 0f, 0, 0, 0, 800, 480, 1, 1, 0);
            batch.draw(Assets.miniGameOverlayTexture, 82, 67, 630, 400);
            batch.draw(miniGameMenu.getBackground(), 97, -124, 601, 577);

            miniGameMenu.getBackButton().setVisible(true);

            if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                miniGameMenu.closeMinigame();

                escapePausePressed = true;
            }
        } else {
            miniGameMenu.getBackButton().setVisible(false);
        }
    }

    /**
     * Menu mode darkens the screen with three overlay passes and shows Back and Craft; placing
     * mode draws only a bottom strip and hides them, so the world stays visible. When closed, both
     * sets of buttons, including the placing ones, are hidden.
     */
    public void showTrapMenu() {
        if (showTrapMenu) {
            if (!trapMenu.isPlacingTrap()) {
                batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);
                batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);
                batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);
                trapMenu.drawTrapsMenu(batch, hudCamera);

                trapMenu.getBackButton().setVisible(true);
                trapMenu.getCraftButton().setVisible(true);
            } else {
                batch.draw(Assets.placeOverlayRegion, 0f, 0, 800, 92);
                trapMenu.getBackButton().setVisible(false);
                trapMenu.getCraftButton().setVisible(false);
            }

            if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                trapMenu.closeTrapMenu();

                escapePausePressed = true;
            }
        } else {
            trapMenu.getBackButton().setVisible(false);
            trapMenu.getCraftButton().setVisible(false);

            trapMenu.getPlaceBackButton().setVisible(false);
            trapMenu.getPlaceDownButton().setVisible(false);
        }
    }

    /**
     * Builds two styles, a textured stick and a d-pad image with a blank knob. The movement pad
     * uses the stick when useTouchpad is on, which is the default, otherwise the d-pad when
     * useDpad is on; with both off it is not created. The aim pad uses the stick in every case.
     * Both take a dead zone of 10 and sit at the bottom corners.
     */
    public void createTouchpads() {
        touchpadSkin = new Skin();
        touchpadSkin.add("touchBackground", new Texture("data/Misc/touchBackground.png"));
        touchpadSkin.add("touchKnob", new Texture("data/Misc/touchKnob.png"));
        touchpadStyle = new Touchpad.TouchpadStyle();
        touchBackground = touchpadSkin.getDrawable("touchBackground");
        touchKnob = touchpadSkin.getDrawable("touchKnob");
        touchpadStyle.background = touchBackground;
        touchpadStyle.knob = touchKnob;

        Skin dpadSkin = new Skin();
        dpadSkin.add("dpad", Assets.dpadRegion);
        dpadSkin.add("dpadKnob", Assets.blank);
        Touchpad.TouchpadStyle dpadTouchpadStyle = new Touchpad.TouchpadStyle();
        Drawable dPad = dpadSkin.getDrawable("dpad");
        Drawable dPadKnob = dpadSkin.getDrawable("dpadKnob");
        dpadTouchpadStyle.background = dPad;
        dpadTouchpadStyle.knob = dPadKnob;

        if (Assets.prefs.getBoolean("useTouchpad", true)) {
            touchpad = new Touchpad(10, touchpadStyle);
            touchpad.setBounds(0, -10, 200, 200);
        } else {
            if (Assets.prefs.getBoolean("useDpad", false)) {
                touchpad = new Touchpad(10, dpadTouchpadStyle);
                touchpad.setBounds(0, -10, 200, 200);
            }
        }

        weaponTouchpad = new Touchpad(10, touchpadStyle);
        weaponTouchpad.setBounds(605, -10, 200, 200);
    }

    /**
     * Creates the fonts, the button atlas skin and every stage widget, and makes the stage the
     * input processor. Listeners that act on touchUp return true from touchDown, which is what
     * makes the stage deliver the touchUp.
     */
    public void createStage() {
        atlas = new TextureAtlas("data/Misc/buttons.atlas");
        skin = new Skin();
        skin.addRegions(atlas);

        // NORMAL FONT
        black = new BitmapFont(Gdx.files.internal("data/Fonts/black.fnt"), false);
        white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
        // Shared font from Assets; dispose() releases black and white but not this one.
        whiteUpgradeName = Assets.whiteUpgradeName;

        // BUTTONS

        final TextButton.TextButtonStyle originalStyle = new TextButton.TextButtonStyle();
        originalStyle.up = skin.getDrawable("button");
        originalStyle.down = skin.getDrawable("buttonpressed");
        originalStyle.font = white;

        final TextButton.TextButtonStyle button2style = new TextButton.TextButtonStyle();
        button2style.up = skin.getDrawable("button2");
        button2style.down = skin.getDrawable("button2");
        button2style.font = white;

        final TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = skin.getDrawable("gamemodeButton");
        style.down = skin.getDrawable("gamemodeButtonPressed");
        style.font = white;

        final Button.ButtonStyle soundButtonStyle = new Button.ButtonStyle();
        soundButtonStyle.up = skin.getDrawable("soundButton");

        final Button.ButtonStyle soundMutedButtonStyle = new Button.ButtonStyle();
        soundMutedButtonStyle.up = skin.getDrawable("soundMutedButton");

        lightSystemButton = new TextButton("", style);
        lightSystemButton.setWidth(64);
        lightSystemButton.setHeight(64);
        lightSystemButton.setX(800 - 64);
        lightSystemButton.setY(0);
        lightSystemButton.setVisible(false);
        lightSystemButton.addListener(new InputListener() {
                                          @Override
                                          public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                              return true;
                                          }

                                          @Override
                                          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                              if (Assets.prefs.getBoolean("sound")) {
                                                  Assets.click.play(Assets.clickVolume);
                                              }

                                              // Flips the stored light preference; render() reads
                                              // it each frame, so lights switch at once.
                                              if (Assets.prefs.getBoolean("useLightSystem", true)) {
                                                  Assets.prefs.putBoolean("useLightSystem", false);
                                              } else if (!Assets.prefs.getBoolean("useLightSystem", true)) {
                                                  Assets.prefs.putBoolean("useLightSystem", true);
                                              }
                                              Assets.prefs.flush();
                                          }
                                      }
        );
        stage.addActor(lightSystemButton);

        blackScreenImage = new Image(Assets.blackScreenRegion);
        blackScreenImage.setWidth(800);
        blackScreenImage.setHeight(480);
        blackScreenImage.setX(0);
        blackScreenImage.setY(0);
        blackScreenImage.setTouchable(Touchable.disabled);
        // The opening black cover fades out over 1.25 s and then removes itself from the stage.
        blackScreenImage.addAction(Actions.sequence(Actions.fadeOut(1.25f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        blackScreenImage.remove();
                        return true;
                    }
                }
        ));

        stage.addActor(touchpad);
        stage.addActor(weaponTouchpad);
        stage.addActor(blackScreenImage);

        // From here the stage receives touch and key events; tick() still polls Gdx.input directly
        // for the rest.
        Gdx.input.setInputProcessor(stage);

        final Button.ButtonStyle stButtonStyle = new Button.ButtonStyle();
        stButtonStyle.up = skin.getDrawable("arrowLeft");
        stButtonStyle.down = skin.getDrawable("arrowLeftPressed");
        switchWeaponButton = new Button(stButtonStyle);
        switchWeaponButton.setX(730);
        switchWeaponButton.setY(270);
        switchWeaponButton.setWidth(64);
        switchWeaponButton.setHeight(64);
        switchWeaponButton.setColor(1, 1, 1, getHudOpacity());
        switchWeaponButton.setVisible(false);
        switchWeaponButton.addListener(new InputListener() {
                                           public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                               return true;
                                           }

                                           public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                               if (Assets.prefs.getBoolean("sound")) {
                                                   Assets.click.play(Assets.clickVolume);
                                               }
                                               if (weapon.getWeapons() > 1) {
                                                   weapon.switchWeapon();
                                               }
                                           }
                                       }
        );

        stage.addActor(switchWeaponButton);

        // paused() makes both sound buttons visible together, so which one shows is decided by
        // position: the active one sits at 0, 0 and the other is parked at -100, -100 off screen.
        soundButton = new Button(soundButtonStyle);
        soundButton.setWidth(64);
        soundButton.setHeight(64);
        soundButton.setX(0);
        soundButton.setY(0);
        soundButton.setVisible(false);
        soundButton.addListener(new InputListener() {
                                    @Override
                                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                        return true;
                                    }

                                    @Override
                                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                        // Muting only stores the preference and swaps the buttons;
                                        // the current track is not stopped here.
                                        Assets.prefs.putBoolean("sound", false);
                                        Assets.prefs.flush();

                                        soundButton.setX(-100);
                                        soundButton.setY(-100);
                                        soundMutedButton.setX(0);
                                        soundMutedButton.setY(0);
                                    }
                                }
        );

        soundMutedButton = new Button(soundMutedButtonStyle);
        soundMutedButton.setWidth(64);
        soundMutedButton.setHeight(64);
        soundMutedButton.setX(-100);
        soundMutedButton.setY(-100);
        soundMutedButton.setVisible(false);
        soundMutedButton.addListener(new InputListener() {
                                         @Override
                                         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                             return true;
                                         }

                                         @Override
                                         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                             Assets.prefs.putBoolean("sound", true);
                                             Assets.prefs.flush();

                                             soundMutedButton.setX(-100);
                                             soundMutedButton.setY(-100);
                                             soundButton.setX(0);
                                             soundButton.setY(0);

                                             // Unmuting selects music again, the looping boss
                                             // theme in boss mode or a fresh random track, but
                                             // calls no play; Continue starts currentSong when
                                             // sound is on.
                                             if (bossMode) {
                                                 currentSong = Assets.bossTheme;
                                                 currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1));
                                                 currentSong.setLooping(true);
                                             } else {
                                                 setMusic();
                                             }
                                         }
                                     }
        );

        // Starting placement follows the stored sound preference.
        if (Assets.prefs.getBoolean("sound")) {
            soundButton.setX(0);
            soundButton.setY(0);
            soundMutedButton.setX(-100);
            soundMutedButton.setY(-100);
        } else {
            soundButton.setX(-100);
            soundButton.setY(-100);
            soundMutedButton.setX(0);
            soundMutedButton.setY(0);
        }

        continueButton = new TextButton("Continue", originalStyle);
        continueButton.setWidth(600);
        continueButton.setHeight(60);
        continueButton.setX(400 - (continueButton.getWidth() / 2));
        continueButton.setY(240 - (continueButton.getHeight() / 2) + 35);
        continueButton.setVisible(false);
        continueButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Both pause buttons are disabled at once, so a second click in the same pause
                // does nothing; the next pause in touchInput enables them again.
                exitButton.setDisabled(true);
                continueButton.setDisabled(true);

                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                    if (currentSong != null) {
                        currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1));
                        currentSong.play();
                    }
                }

                paused = false;

                // MULTIPLAYER
                if (multiplayer) {
                    ServerNetwork.SendPause msgSendPause = new ServerNetwork.SendPause(paused);
                    if (!isHost()) {
                        getServerClient().sendMessageTCP(msgSendPause);
                    } else {
                        getHostServer().getServer().sendToAllExceptTCP(getServerClient().id, msgSendPause);
                    }
                }
            }
        });

        exitButton = new TextButton("Exit", originalStyle);
        exitButton.setWidth(600);
        exitButton.setHeight(60);
        exitButton.setX(400 - (exitButton.getWidth() / 2));
        exitButton.setY(240 - (exitButton.getHeight() / 2) - 35);
        exitButton.setVisible(false);
        exitButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                exitButton.setDisabled(true);
                continueButton.setDisabled(true);

                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }

                continueButton.setVisible(false);
                exitButton.setVisible(false);
                // Exit asks first: the pause pair is swapped for the Yes and No pair, and paused()
                // draws the question.
                reallyQuitNoButton.setVisible(true);
                reallyQuitYesButton.setVisible(true);

                renderAreYouSureText = true;
            }
        });

        stage.addActor(continueButton);
        stage.addActor(exitButton);
        stage.addActor(soundButton);
        stage.addActor(soundMutedButton);

        mainMenuButton = new TextButton("Main Menu", originalStyle);
        mainMenuButton.setWidth(300);
        mainMenuButton.setHeight(60);
        mainMenuButton.setX(50);
        mainMenuButton.setY(10);

        // MULTIPLAYER
        if (multiplayer && isHost) {
            // The host can leave from the waiting screen, so this button starts visible there;
            // paused() hides it once a second player arrives.
            mainMenuButton.setVisible(true);
        } else {
            mainMenuButton.setVisible(false);
        }

        mainMenuButton.addListener(new InputListener() {
                                       @Override
                                       public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                           return true;
                                       }

                                       @Override
                                       public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                           if (Assets.prefs.getBoolean("sound")) {
                                               Assets.click.play(Assets.clickVolume);

                                               if (currentSong != null) {
                                                   currentSong.stop();
                                               }

                                               Assets.mainTheme.play();
                                               if (zombieCubes.isPcVersion()) {
                                                   Assets.mainTheme.setVolume(Assets.pcSettings.getFloat("musicVolume", 1));
                                               }
                                           }
                                           saveInfo.setNewRecordPlace(0);

                                           // MULTIPLAYER
                                           if (multiplayer) {
                                               Assets.resetSkinsAfterMultiplayer();
                                           }

                                           zombieCubes.setScreen(new MainMenu(zombieCubes));
                                       }
                                   }
        );

        // The game-over buttons start off to the right, at 850 and 1250, and
        // renderXPBarGameOverStuff slides them in: at moveGameOverStuffX 800 they stand at 50 and
        // 450.
        mainMenuButton2 = new TextButton("Main Menu", originalStyle);
        mainMenuButton2.setWidth(300);
        mainMenuButton2.setHeight(60);
        mainMenuButton2.setX(800 + 50);
        mainMenuButton2.setY(10);
        mainMenuButton2.setVisible(false);
        mainMenuButton2.addListener(new InputListener() {
                                        @Override
                                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                            return true;
                                        }

                                        @Override
                                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                            if (Assets.prefs.getBoolean("sound")) {
                                                Assets.click.play(Assets.clickVolume);
                                                if (currentSong != null) {
                                                    currentSong.stop();
                                                }

                                                Assets.mainTheme.play();
                                                if (zombieCubes.isPcVersion()) {
                                                    Assets.mainTheme.setVolume(Assets.pcSettings.getFloat("musicVolume", 1));
                                                }
                                            }
                                            saveInfo.setNewRecordPlace(0);
                                            zombieCubes.setScreen(new MainMenu(zombieCubes));
                                        }
                                    }
        );

        tryAgainButton = new TextButton("Try Again", originalStyle);
        tryAgainButton.setWidth(300);
        tryAgainButton.setHeight(60);
        tryAgainButton.setX(1250);
        tryAgainButton.setY(10);
        tryAgainButton.setVisible(false);
        tryAgainButton.addListener(new InputListener() {
                                       @Override
                                       public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                           return true;
                                       }

                                       @Override
                                       public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                           if (Assets.prefs.getBoolean("sound")) {
                                               Assets.click.play(Assets.clickVolume);
                                               if (currentSong != null) {
                                                   currentSong.stop();
                                               }
                                           }

                                           // The new round is single-player and loads no save,
                                           // whatever this one was; the game-over action adds this
                                           // button only in single-player.
                                           tryAgain = true;
                                           zombieCubes.setScreen(new GameScreen(zombieCubes, mapName, false, difficulty, false, false, false, savePrefs));
                                       }
                                   }
        );

        stage.addActor(mainMenuButton);

        skipCutsceneButton = new TextButton("Skip", style);
        skipCutsceneButton.setWidth(150);
        skipCutsceneButton.setHeight(50);
        skipCutsceneButton.setX(400 - (skipCutsceneButton.getWidth() / 2) + 16);
        skipCutsceneButton.setY(70);
        skipCutsceneButton.setVisible(false);
        skipCutsceneButton.addListener(new InputListener() {
                                           @Override
                                           public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                               return true;
                                           }

                                           @Override
                                           public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                               if (Assets.prefs.getBoolean("sound")) {
                                                   Assets.click.play(Assets.clickVolume);
                                               }

                                               // Skipping goes through the first cutscene object;
                                               // in multiplayer a skip message is also sent to the
                                               // other players.
                                               getCutscenes().getCutsceneObjectList().get(0).skipCutscene();

                                               // MULTIPLAYER
                                               if (isMultiplayer()) {
                                                   ServerNetwork.SendSkipCutscene msgSendSkipCutscene = new ServerNetwork.SendSkipCutscene(true);
                                                   if (!isHost()) {
                                                       getServerClient().sendMessageTCP(msgSendSkipCutscene);
                                                   } else {
                                                       getHostServer().getServer().sendToAllExceptTCP(getServerClient().id, msgSendSkipCutscene);
                                                   }
                                               }
                                           }
                                       }
        );
        stage.addActor(skipCutsceneButton);

        reallyQuitNoButton = new TextButton("No", originalStyle);
        reallyQuitNoButton.setWidth(300);
        reallyQuitNoButton.setHeight(60);
        reallyQuitNoButton.setX(75);
        reallyQuitNoButton.setY(150);
        reallyQuitNoButton.setVisible(false);
        reallyQuitNoButton.addListener(new InputListener() {
                                           @Override
                                           public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                               return true;
                                           }

                                           @Override
                                           public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                               if (Assets.prefs.getBoolean("sound")) {
                                                   Assets.click.play(Assets.clickVolume);
                                               }

                                               // No re-enables the buttons Exit disabled and puts
                                               // the pause pair back.
                                               exitButton.setDisabled(false);
                                               continueButton.setDisabled(false);

                                               reallyQuitNoButton.setVisible(false);
                                               reallyQuitYesButton.setVisible(false);
                                               continueButton.setVisible(true);
                                               exitButton.setVisible(true);

                                               renderAreYouSureText = false;
                                           }
                                       }
        );

        reallyQuitYesButton = new TextButton("Yes", originalStyle);
        reallyQuitYesButton.setWidth(300);
        reallyQuitYesButton.setHeight(60);
        reallyQuitYesButton.setX(425);
        reallyQuitYesButton.setY(150);
        reallyQuitYesButton.setVisible(false);
        reallyQuitYesButton.addListener(new InputListener() {
                                            @Override
                                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                                return true;
                                            }

                                            @Override
                                            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                                if (Assets.prefs.getBoolean("sound")) {
                                                    Assets.click.play(Assets.clickVolume);

                                                    if (currentSong != null) {
                                                        currentSong.stop();
                                                    }

                                                    Assets.mainTheme.play();
                                                }

                                                // Single-player saves statistics and the round
                                                // before leaving; multiplayer stops the network
                                                // client and restores the skins.
                                                if (!multiplayer) {
                                                    statisticsInfo.saveInfo();
                                                    saveInfo.saveData();
                                                } else {
                                                    if (getServerClient() != null && getServerClient().getClient() != null) {
                                                        getServerClient().getClient().stop();
                                                    }

                                                    Assets.resetSkinsAfterMultiplayer();
                                                }

                                                zombieCubes.setScreen(new MainMenu(zombieCubes));
                                            }
                                        }
        );

        stage.addActor(reallyQuitNoButton);
        stage.addActor(reallyQuitYesButton);
    }

    public boolean isShowUpgradeMenu() {
        return showUpgradeMenu;
    }

    /**
     * Ignored while the player is dead, for closing as well as opening.
     */
    public void setShowUpgradeMenu(boolean showUpgradeMenu) {
        if (!player.isPlayerDead()) {
            this.showUpgradeMenu = showUpgradeMenu;
        }
    }

    public boolean isShowWeaponMenu() {
        return showWeaponMenu;
    }

    /**
     * Opening resets the weapon menu to page 1 and builds that page; closing hides its buttons.
     * Both are ignored while the player is dead.
     */
    public void setShowWeaponMenu(boolean showWeaponMenu) {
        if (!player.isPlayerDead()) {
            this.showWeaponMenu = showWeaponMenu;

            if (showWeaponMenu) {
                weaponMenu.setWeaponPageNumber(1);
                weaponMenu.setWeaponPage();
            } else {
                weaponMenu.hideButtons();
            }
        }
    }

	// Left shift for drawing a number, growing with its digit count
	public float adjustNumber(int number) {
	    // Each extra digit adds 10 units: 7 gives 0, 45 gives 10 and 999999 gives 50. Negative
	    // numbers fall in the first branch and give 0.
	    if(number < 10) return 0 ;
	    else if(number >= 10 && number < 100) return 10 ;
	    else if(number >= 100 && number < 1000) return 20 ;
	    else if(number >= 1000 && number < 10000) return 30 ;
	    else if(number >= 10000 && number < 100000) return 40 ;
	    else if(number >= 100000 && number < 1000000) return 50 ;
	    else if(number >= 1000000 && number < 10000000) return 60 ;
	    else if(number >= 10000000 && number < 100000000) return 70 ;
	    else if(number >= 100000000 && number < 1000000000) return 80 ;
	    else if(number >= 1000000000 && number <= Math.pow(10, 10)) return 90 ;
	    else if(number >= Math.pow(10, 11) && number <= Math.pow(10, 12))return 100;
	    else if(number >= Math.pow(10, 12) && number <= Math.pow(10, 13))return 120;
	    else if(number >= Math.pow(10, 13))return 130;
	    return 0 ;
	}
	
	/**
	 * True when the cost does not exceed the balance, so an exact match counts: 500 points can pay
	 * 500.
	 */
	public boolean checkIfEnoughPoints(int pointsToCheck) {
		if (points - pointsToCheck < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Draws the current arrow frame on whichever upgrade page is active; with none active nothing
	 * is drawn.
	 */
	public void checkWhichUpgradeScreen() {
		currentUpArrowFrame = Assets.boxArrowAnim.getKeyFrame(stateTime, true);
		if (upgradeMenu.isWeaponsScreen()) {
			upgradeMenu.drawWeaponButtons(batch, currentUpArrowFrame);
		} else if (upgradeMenu.isPowerUpsScreen()) {
			upgradeMenu.drawPowerUpsButtons(batch, currentUpArrowFrame);
		} else if (upgradeMenu.isTrapsScreen()) {
			upgradeMenu.drawTrapsButtons(batch, currentUpArrowFrame);
		}
	}

	/**
	 * Tests all three fingers and keeps looking after a hit. When the rectangle equals the
	 * weapon's reload bounds, the first finger found on it is recorded with its x position, and
	 * later fingers cannot replace it until the weapon clears its set flag.
	 */
	public boolean checkIfRectTouched(Camera camera, Rectangle rect) {
		boolean touched = false;
		Vector3 touchPointCheck = new Vector3();
		for (int pointer = 0; pointer < 3; pointer++) {
			if (Gdx.input.isTouched(pointer)) {
				camera.unproject(touchPointCheck.set(
						Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0));
				if (pointInRectangle(rect, touchPointCheck.x, touchPointCheck.y)) {
					touched = true;
					if (rect.equals(weapon.getReloadBounds())) {
						if (!weapon.isSetTouchingFingerX()) {
							weapon.setTouchingFingerID(pointer);
							weapon.setTouchingFingerX(touchPointCheck.x);
							weapon.setSetTouchingFingerX(true);
						}
					}
				}
			}
		}
		return touched;
	}
	
	public float getTimer() {
		return timer;
	}
	
	public Player getPlayer() {
		return player;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}
	
	public void setCamera(OrthographicCamera camera) {
		this.camera = camera;
	}

	public boolean soundEnabled() {
		return Assets.prefs.getBoolean("sound");
	}
	
	/**
	 * 3725 seconds gives 01:02:05; hours are not capped, so 360000 seconds gives 100:00:00.
	 */
	public static String formatIntoHHMMSS(int secsIn) {

	    int hours = secsIn / 3600,
	        remainder = secsIn % 3600,
	        minutes = remainder / 60,
	        seconds = remainder % 60;

	    return ( (hours < 10 ? "0" : "") + hours
	            + ":" + (minutes < 10 ? "0" : "") + minutes
	            + ":" + (seconds< 10 ? "0" : "") + seconds );

	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setTimer(float timer) {
		this.timer = timer;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public boolean isLoadingASave() {
		return loadingASave;
	}

	public void setLoadingASave(boolean loadingASave) {
		this.loadingASave = loadingASave;
	}
	
	/**
	 * %01d adds no padding, so this is the plain decimal text of the number.
	 */
	public String getIntAsString(int number) {
		return String.format("%01d", number);
	}

	/**
	 * Only ids 2, 3, 4 and 7 have an icon here; each sets its icon flag, duration and starting
	 * timer, and any other id is ignored.
	 */
	public void startRenderPowerUpIcon(int powerUpID, float powerUpTime,
			float powerUpTimer) {
		if (powerUpID == 2) {
			hud.setDoublePointsIconRender(true);
			hud.setDoublePointsPowerUpTime(powerUpTime);
			hud.setDoublePointsTimer(powerUpTimer);
		} else if (powerUpID == 3) {
			hud.setSpeedBoostIconRender(true);
			hud.setSpeedBoostPowerUpTime(powerUpTime);
			hud.setSpeedBoostTimer(powerUpTimer);
		} else if (powerUpID == 4) {
			hud.setInviIconRender(true);
			hud.setInviPowerUpTime(powerUpTime);
			hud.setInviTimer(powerUpTimer);
		} else if (powerUpID == 7) {
			hud.setHourglassIconRender(true);
			hud.setHourglassPowerUpTime(powerUpTime);
			hud.setHourglassTimer(powerUpTimer);
		} 
	}

	public boolean isDead() {
		return dead;
	}

	/**
	 * Death hides the sticks, closes every menu and then calls the menu helpers once so they hide
	 * their own buttons, since render() stops calling them while dead. Single-player goes straight
	 * to game over; in multiplayer doGameOver is not called from here.
	 */
	public void setDead(boolean dead) {
		this.dead = dead;
		if (dead) {
			touchpad.setVisible(false);
			weaponTouchpad.setVisible(false);
			switchWeaponButton.setVisible(false);
			showUpgradeMenu = false;
			showWeaponMenu = false;
			showTrapMenu = false;
			showMiniGameMenu = false;
			showUpgradeMenu();
			showWeaponMenu();
			showTrapMenu();
			showMiniGameMenu();
		}
		if(!multiplayer)doGameOver();
	}

	/**
	 * Records the round: marks the interstitial to show, wipes the single-player save while
	 * keeping the custom settings, adds the high score, copies the score values, updates
	 * statistics and achievements, then stages the game-over animation. Five seconds later the
	 * overlay's action adds the buttons and turns on the score table and XP bar.
	 */
	public void doGameOver() {
		Assets.prefs.putBoolean("sa", true);
		Assets.prefs.flush();
		// The flag was just written true, so loadingAd is set and render() starts requesting the
		// interstitial on unbought copies.
		if (Assets.prefs.getBoolean("sa", false)) {
			loadingAd = true;
		}
		
		if (!multiplayer) {
			savePrefs.putBoolean("gameSaved", false);
			// clear() removes every key, including gameSaved written just above, so only the
			// custom settings written next remain.
			savePrefs.clear();
			savePrefs.putFloat("customMaxLevelTime", customMaxLevelTime);
			savePrefs.putInteger("customMaxLevelTimeMultiplier",
					customMaxLevelTimeMultiplier);
			savePrefs.putInteger("customAddHp", customAddHp);
			savePrefs.putInteger("customMonsterToSpawn", customMonsterToSpawn);
			savePrefs.putInteger("customMonsterToIncrease",
					customMonsterToIncrease);
			savePrefs.flush();
		} else {
			paused = true;
		}
		saveInfo.setHs_points(points);
		saveInfo.setHs_round(level.getLevel());
		String mode;
		if (!isMultiplayer()) {
			mode = "Singleplayer";
		} else {
			mode = "Multiplayer";
		}
		statisticsInfo.loadHighScoreData(mode, difficulty);
		saveInfo.addHighScore(mode, difficulty);
		scoreRound = saveInfo.getHs_round();
		scoreZombieCubesKilled = saveInfo.getHs_thisRoundTotalKilledZC();
		scorePoints = saveInfo.getHs_points();
		scoreTime = saveInfo.getHs_time();
		if (scoreRound > statisticsInfo.getHighestRound()) {
			statisticsInfo.setHighestRound(scoreRound);
		}
		statisticsInfo.setTotalGamesPlayed(statisticsInfo.getTotalGamesPlayed() + 1);
		// The first game and the fiftieth unlock achievements 1 and 6; every custom game unlocks
		// 43.
		if (statisticsInfo.getTotalGamesPlayed() >= 1) {
			achievements.unlockAchievement(1);
		}
		if (statisticsInfo.getTotalGamesPlayed() >= 50) {
			achievements.unlockAchievement(6);
		}
		if (difficulty.equals("Custom")) {
			achievements.unlockAchievement(43);
		}
		if (!multiplayer) {
			statisticsInfo.saveInfo();
			savePrefs.putInteger("amountOfDoorsToOpen", 0);
			savePrefs.flush();
		}

		Image gameOverImage = new Image(Assets.gameOver);
		gameOverImage.setWidth(540);
		gameOverImage.setHeight(96);
		gameOverImage.setX(130);
		gameOverImage.setY(350);
		gameOverImage.getColor().a = 0;
		touchpad.setVisible(false);
		weaponTouchpad.setVisible(false);
		switchWeaponButton.setVisible(false);
		// Timeline: the title fades in for 2 s, holds 1 s and fades out for 2 s; the dark overlay
		// waits 5 s and then fades in over 0.25 s, as the title ends.
		gameOverImage.addAction(sequence(fadeIn(2), delay(1f), fadeOut(2),
				new Action() {

					@Override
					public boolean act(float delta) {
						return true;
					}

				}));

		Image overlayImage = new Image(Assets.gameOverRegion);
		overlayImage.setWidth(800);
		overlayImage.setHeight(480);
		overlayImage.setX(0);
		overlayImage.setY(0);
		overlayImage.getColor().a = 0;

		overlayImage.addAction(sequence(delay(5), fadeIn(0.25f),
				new Action() {

					@Override
					public boolean act(float delta) {
						// The action runs once, returning true to finish; the buttons join the
						// stage only now, so they cannot be pressed earlier.
						stage.addActor(mainMenuButton2);
						if(!multiplayer){
						stage.addActor(tryAgainButton);
						tryAgainButton.setVisible(true);}
						mainMenuButton2.setVisible(true);
						renderHighScoreText = true;
						setRenderXPBarGameOverStuff(true);
						return true;
					}

				}));
		stage.addActor(overlayImage);
		stage.addActor(gameOverImage);
	}
	
	/**
	 * Draws the five-row table shifted by moveGameOverStuffX, then an arrow at the new record's
	 * row: each place moves it 28 units down, so place 2 draws at y 269. Places above 5 add the
	 * player's own row below the table and put the arrow 206 units down, at y 119.
	 */
	public void renderHighScoreText(SpriteBatch batch) {
		batch.draw(Assets.gameOverTextureRegion, 1010 - moveGameOverStuffX,
				400, 0, 0, 1109, 177, 0.35f, 0.35f, 0);
		
		batch.draw(Assets.whiteScoreTextLineRegion, 858 - moveGameOverStuffX, 298, 682, 28);
		batch.draw(Assets.blackScoreTextLineRegion, 858 - moveGameOverStuffX, 270, 682, 28);
		batch.draw(Assets.whiteScoreTextLineRegion, 858 - moveGameOverStuffX, 242, 682, 28);
		batch.draw(Assets.blackScoreTextLineRegion, 858 - moveGameOverStuffX, 214, 682, 28);
		batch.draw(Assets.whiteScoreTextLineRegion, 858 - moveGameOverStuffX, 186, 682, 28);

		whiteUpgradeName.draw(batch, "Top scores for " + mapName + " on " + difficulty, 1012
				- moveGameOverStuffX, 400);
		whiteUpgradeName.draw(batch, "Round", 860
				- moveGameOverStuffX, 360);
		whiteUpgradeName.draw(batch, "Zombie Cubes Killed", 995
				- moveGameOverStuffX, 360);
		whiteUpgradeName.draw(batch, "Points", 1285
				- moveGameOverStuffX, 360);
		whiteUpgradeName.draw(batch, "Time", 1445
				- moveGameOverStuffX, 360);

		drawScores();
		int arrowY = 0;
		
		if(saveInfo.getNewRecordPlace() <= 5){
			arrowY -= (saveInfo.getNewRecordPlace() * 28);
			
			TextureRegion currentNewRecordFrame = Assets.newRecordAnim.getKeyFrame(stateTime);
			batch.draw(currentNewRecordFrame, 1010 - moveGameOverStuffX, 100, 0, 0, currentNewRecordFrame.getRegionWidth(), currentNewRecordFrame.getRegionHeight(), 0.30f, 0.30f, 0);
		} else if(saveInfo.getNewRecordPlace() > 5){
			arrowY -= 206;
			
			whiteUpgradeName.draw(batch, "Your Score", 1137 - moveGameOverStuffX, 177);
			
			batch.draw(Assets.whiteScoreTextLineRegion, 858 - moveGameOverStuffX, 120, 682, 29);
			
			white.draw(batch, getIntAsString(scoreRound), 885 - moveGameOverStuffX - adjustNumber(scoreRound), 158);
			white.draw(batch, getIntAsString(scoreZombieCubesKilled), 1107 - moveGameOverStuffX - adjustNumber(scoreZombieCubesKilled), 158);
			white.draw(batch, getIntAsString(scorePoints), 1320 - moveGameOverStuffX - adjustNumber(scorePoints), 158);
			white.draw(batch, formatIntoHHMMSS(scoreTime), 1406 - moveGameOverStuffX, 158);
		}
		
		TextureRegion currentArrowFrame = Assets.boxArrowAnim.getKeyFrame(stateTime);
		batch.draw(currentArrowFrame, 828 - moveGameOverStuffX,  arrowY + 325, 16, 16, 32, 32, 2, 2, 270);
	}

	/**
	 * Five rows from y 335 down in 28-unit steps; numbers shift left 10 units per extra digit
	 * through adjustNumber. The statistics arrays must hold at least five entries.
	 */
	public void drawScores() {
		int addY = 0;
		for (int i = 0; i < 5; i++) {
				white.draw(
						batch,
						getIntAsString(statisticsInfo.getHs_roundArray()[i]),
						885 - moveGameOverStuffX - adjustNumber(statisticsInfo.getHs_roundArray()[i]),
						335 - addY);
				white.draw(batch, getIntAsString(statisticsInfo
						.getHs_thisRoundTotalKilledZCArray()[i]), 1107
						- moveGameOverStuffX - adjustNumber(statisticsInfo
								.getHs_thisRoundTotalKilledZCArray()[i]), 335 - addY);
				white.draw(
						batch,
						getIntAsString(statisticsInfo.getHs_pointsArray()[i]),
						1312 - moveGameOverStuffX
								- adjustNumber(statisticsInfo
										.getHs_pointsArray()[i]),
						335 - addY);
				white.draw(batch,
						formatIntoHHMMSS(statisticsInfo.getHs_timeArray()[i]),
						1405 - moveGameOverStuffX, 335 - addY);
				addY += 28;
		}
	}

	/**
	 * Only fades out: a full-screen black image starts opaque, fades over 0.2 s and removes
	 * itself. The camera is snapped onto the player instead of easing toward it.
	 */
	public void doBlackFadeInAndOut() {
		final Image blackScreenImageFade = new Image(
				Assets.blackScreenRegion);
		blackScreenImageFade.setWidth(800);
		blackScreenImageFade.setHeight(480);
		blackScreenImageFade.setX(0);
		blackScreenImageFade.setY(0);
		blackScreenImageFade.setTouchable(Touchable.disabled);
		blackScreenImageFade.addAction(sequence(fadeOut(0.2f), new Action() {

			@Override
			public boolean act(float delta) {
				blackScreenImageFade.remove();
				return true;
			}

		}));
		stage.addActor(blackScreenImageFade);
		getCamera().position.set(getPlayer().getX() + 16, getPlayer().getY() + 16, 0);
	}

	/**
	 * Same as the black fade with a white image; renderXPBarGameOverStuff calls it on each
	 * level-up.
	 */
	public void doWhiteFadeInAndOut() {
		final Image whiteScreenImageFade = new Image(
				Assets.whiteScreenRegion);
		whiteScreenImageFade.setWidth(800);
		whiteScreenImageFade.setHeight(480);
		whiteScreenImageFade.setX(0);
		whiteScreenImageFade.setY(0);
		whiteScreenImageFade.setTouchable(Touchable.disabled);
		whiteScreenImageFade.addAction(sequence(fadeOut(0.2f), new Action() {

			@Override
			public boolean act(float delta) {
				whiteScreenImageFade.remove();
				return true;
			}

		}));
		stage.addActor(whiteScreenImageFade);
		getCamera().position.set(getPlayer().getX() + 16, getPlayer().getY() + 16, 0);
	}

	/**
	 * Starts transparent, fades in and out over 0.2 s each, then removes itself; render() calls it
	 * once per counted second while the plane goes down. The camera is not moved.
	 */
	public void doRedFadeInAndOut() {
		final Image redScreenImageFade = new Image(
				Assets.redScreenRegion);
		redScreenImageFade.setWidth(800);
		redScreenImageFade.setHeight(480);
		redScreenImageFade.setX(0);
		redScreenImageFade.setY(0);
		redScreenImageFade.setTouchable(Touchable.disabled);
		redScreenImageFade.getColor().a = 0;
		redScreenImageFade.addAction(sequence(fadeIn(0.2f), fadeOut(0.2f), new Action() {

			@Override
			public boolean act(float delta) {
				redScreenImageFade.remove();
				return true;
			}

		}));
		stage.addActor(redScreenImageFade);
	}

	/**
	 * Only stores the banner's text and icon and starts it; drawAchievement runs the animation. A
	 * second unlock during a running banner replaces the text and icon mid-animation.
	 */
	public void doAchievementUnlock(String achievementName, TextureRegion achievementIcon) {
		this.achievementName = achievementName;
		this.achievementIcon = achievementIcon;
		achievementDraw = true;
	}

	public void musicFadeOut() {
		musicFadeOut = true;
		musicFadeOutTimer = getTimer();
	}

	/**
	 * Plays at the default volume, and only when the sound preference is on.
	 */
	public void playSound(Sound soundFile) {
		if (soundEnabled()) {
			soundFile.play();
		}
	}

	public void playSoundAndVolume(Sound soundFile, float volume) {
		if (soundEnabled()) {
			soundFile.play(volume);
		}
	}
	
	// When the first finger is down, only that finger decides the result
	public boolean checkIfStillPlayingAndTouched(Camera camera,
			Rectangle objectRect) {
		boolean touched = false;
		// False on PC; on touch builds also false while a menu is open or the player is dead.
		// Fingers 1 and 2 are consulted only while finger 0 is up.
		if (!zombieCubes.isPcVersion()) {
			if (isShowUpgradeMenu() || isShowWeaponMenu() || isShowTrapMenu() || isShowMiniGameMenu()) {
				touched = false;
			} else if (getPlayer().isPlayerDead()) {
				touched = false;
			} else {
				if (Gdx.input.isTouched(0)) {
					camera.unproject(touchPoint.set(Gdx.input.getX(),
							Gdx.input.getY(), 0));
					if (pointInRectangle(objectRect, touchPoint.x,
							touchPoint.y)) {
						touched = true;
					}
				} else {
					if (Gdx.input.isTouched(1)) {
						camera.unproject(touchPoint2.set(Gdx.input.getX(1),
								Gdx.input.getY(1), 0));
						if (pointInRectangle(objectRect, touchPoint2.x,
								touchPoint2.y)) {
							touched = true;
						}
					}
					if (!touched && Gdx.input.isTouched(2)) {
						camera.unproject(touchPoint3.set(Gdx.input.getX(2),
								Gdx.input.getY(2), 0));
						if (pointInRectangle(objectRect, touchPoint3.x,
								touchPoint3.y)) {
							touched = true;
						}
					}
				}
			}
		}
		return touched;
	}

    // Offset needed to keep a scaled texture centred on its unscaled position
    public float returnTextureScaleAdjustment(TextureRegion textureIcon, float scale){
        // A 64-wide region at scale 0.5 gives (64 - 32) / 2 = 16; scales above 1 give a negative
        // offset.
        float textureWidth = textureIcon.getRegionWidth();
        float textureWidthAfterScaling = textureIcon.getRegionWidth() * scale;
        return (textureWidth - textureWidthAfterScaling)/2.0f;
    }

    public Spawn getSpawn() {
        return spawn;
    }

    public boolean isShowTrapMenu() {
        return showTrapMenu;
    }

    public void setShowTrapMenu(boolean showTrapMenu) {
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

    /**
     * Entering stops the current track and, with sound on, loops the boss theme as currentSong.
     * Leaving stops the boss theme and, with sound on, picks a new random track, except on the
     * plane map where setMusic is not called, then plays currentSong. The flag is stored last.
     */
    public void setBossMode(boolean bossMode) {
        if (bossMode) {
            // The previous track is stopped before being replaced, so it cannot keep
            // playing under the boss theme.
            if (currentSong != null) {
                currentSong.stop();
            }

            if (Assets.prefs.getBoolean("sound")) {
                currentSong = Assets.bossTheme;
                currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
                currentSong.play();
                currentSong.setLooping(true);
            }
        } else {
            Assets.bossTheme.stop();

            if (Assets.prefs.getBoolean("sound")) {
                if (!mapName.equals("Plane")) {
                    setMusic();
                }

                if (currentSong != null) {
                    currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
                    currentSong.play();
                }
            }
        }

        this.bossMode = bossMode;
    }

    public Level getLevel() {
        return level;
    }

    public boolean isShowMiniGameMenu() {
        return showMiniGameMenu;
    }

    /**
     * Ignored while dead or while the trap menu is open, so through this setter the two menus are
     * never open together.
     */
    public void setShowMiniGameMenu(boolean showMiniGameMenu) {
        if (!player.isPlayerDead()) {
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
     * Euclidean distance: (0, 0) to (3, 4) gives 5.
     */
    public float dst(float x, float y, float x2, float y2) {
        float x_d = x - x2;
        float y_d = y - y2;
        return (float) Math.sqrt(x_d * x_d + y_d * y_d);
    }

    // Overlap only counts when the rectangles' origins are also close enough
    public boolean overlapTester(Rectangle rect1, Rectangle rect2) {
        // The origin limit is 128 units, raised to 200 on the House map in boss mode; rectangles
        // whose origins are 150 apart pass only in that case, and only if they also overlap.
        float distanceNumber = 128.0f;

        if (mapName.equals("House")) {
            if (isBossMode()) {
                distanceNumber = 200.0f;
            }
        }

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
     * Applies a movement message to the roster player with its id; unknown ids are ignored.
     * Synchronized on this screen like the other roster methods, so they do not run at the same
     * time on it.
     */
    public synchronized void playerMoved(ServerClient.MovementState msg) {
        Player player = players.get(msg.playerId);
        if (player != null) {
            player.setMovementState(msg);

        }
    }

    /**
     * Creates a player at the map spawn with the message's id and name, and stores it, replacing
     * any roster entry with the same id.
     */
    public synchronized Player addPlayer(ServerClient.PlayerJoinLeave msg) {
        Player newPlayer = new Player(getWorld().getSpawnX(), getWorld().getSpawnY(), zombieCubes, this, getWorld(), getUp_A_GradeBox(), getWeaponBox(), getTouchpad());
        newPlayer.setPlayerId(msg.playerId);
        newPlayer.setPlayerName(msg.name);

        getPlayers().put(msg.playerId, newPlayer);

        // The check runs while the roster holds at most two: a joining client can get the host's
        // join before it puts its own player in. The entry that differs from the local player
        // field becomes the one to spectate.
        if (players.size() <= 2) {
            for (Map.Entry<Integer, Player> playerEntry : getPlayers().entrySet()) {
                Player curPlayer = playerEntry.getValue();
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

    /**
     * Removes by id; spectatePlayer is not changed here.
     */
    public synchronized void removePlayer(ServerClient.PlayerJoinLeave msg) {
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
     * Drops every mirrored zombie cube that is not a boss; i-- keeps the loop on the entry that
     * moves into the freed slot.
     */
    public void removeAllZombieCubesFromMPRL() {
        for (int i = 0; i < multiplayerRenderObjectList.size(); i++) {
            if (multiplayerRenderObjectList.get(i).getObjectName().equals("ZombieCube") && !multiplayerRenderObjectList.get(i).isBoss()) {
                multiplayerRenderObjectList.remove(i);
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

    public boolean isRenderXPBarGameOverStuff() {
        return renderXPBarGameOverStuff;
    }

    public void setRenderXPBarGameOverStuff(boolean renderXPBarGameOverStuff) {
        this.renderXPBarGameOverStuff = renderXPBarGameOverStuff;
    }

    /**
     * Game-over XP screen, drawn every frame inside the batch. Each frame moves a chunk of
     * xpEarnedThisGame into xp, larger for bigger totals: 1500 earned moves 100 per frame, then 25
     * below 1000, then 1 below 100. No chunk exceeds its tier's lower bound, so the count lands
     * exactly on 0.
     */
    public void renderXPBarGameOverStuff(SpriteBatch batch) {
        // Fill width is 444 times the fraction of the level goal: 1250 of 2500 gives 222.
        batch.draw(Assets.levelUpYellow, 178 - moveGameOverStuffX, 168, 0, 0, 444 * ((float) getXp() / getNextPlayerLevelXP()),
                32, 1f, 1.5f, 0);
        batch.draw(Assets.levelUpBar, 144 - moveGameOverStuffX, 168, 0, 0, 256, 32, 2f, 1.5f, 0);
        white.setColor(Color.YELLOW);
        String levelString = "Level: " + playerLevel;
        glyphLayout.setText(white, levelString);
        white.draw(batch, levelString, 400 - moveGameOverStuffX - glyphLayout.width / 2, 370);
        white.setColor(Color.WHITE);
        String xpEarnedString = "XP Earned: " + xpEarnedThisGame;
        glyphLayout.setText(white, xpEarnedString);
        white.draw(batch, xpEarnedString, 400 - moveGameOverStuffX - glyphLayout.width / 2, 270);
        white.setColor(Color.GREEN);
        int zcPointsMultiplier = 1;
        if (doubleZombieCubesPoints) {
            zcPointsMultiplier = 2;
        }
        // ZC points are one per counted second of the round, doubled when the double-points flag
        // was stored.
        String zcPointsEarnedString = "ZC Points Earned: " + (scoreTime * zcPointsMultiplier);
        glyphLayout.setText(white, zcPointsEarnedString);
        white.draw(batch, zcPointsEarnedString, 400 - moveGameOverStuffX - glyphLayout.width / 2, 115);
        white.setColor(Color.WHITE);
        if (xpEarnedThisGame > 0) {
            int addXPSpeed = 1;
            if (xpEarnedThisGame >= 1000000) {
                addXPSpeed = 1000;
            } else if (xpEarnedThisGame >= 500000) {
                addXPSpeed = 500;
            } else if (xpEarnedThisGame >= 100000) {
                addXPSpeed = 300;
            } else if (xpEarnedThisGame >= 10000) {
                addXPSpeed = 250;
            } else if (xpEarnedThisGame >= 1000) {
                addXPSpeed = 100;
            } else if (xpEarnedThisGame >= 100) {
                addXPSpeed = 25;
            } else if (xpEarnedThisGame >= 10) {
                addXPSpeed = 1;
            }
            xpEarnedThisGame -= addXPSpeed;
            // At level 100 the earned XP still drains for the animation but no longer adds to xp.
            if (playerLevel < 100) {
                xp += addXPSpeed;
            }
            // The slide delay restarts every counting frame, so the three-second wait begins only
            // when counting ends.
            moveGameOverStuffTimerDelay = getTimer();
        } else {
            // Saved once when the count reaches 0: xp, level and the new ZC points total.
            if (!gameOverGameSaved) {
                Assets.prefs.putInteger("xp", xp);
                Assets.prefs.putInteger("playerLevel", playerLevel);
                Assets.prefs.putInteger("zombieCubesPoints",
                        Assets.prefs.getInteger("zombieCubesPoints") + (scoreTime * zcPointsMultiplier));
                Assets.prefs.flush();
                gameOverGameSaved = true;
            }
            // Panels slide left at 600 units per second and snap to 800 once within 25 times the
            // frame time of it; the two buttons follow the same offset.
            if (getTimer() - moveGameOverStuffTimerDelay > 3) {
                if (moveGameOverStuffX < 800) {
                    moveGameOverStuffX += 600 * Gdx.graphics.getDeltaTime();
                }
                if (moveGameOverStuffX > 800 - 25 * Gdx.graphics.getDeltaTime()) {
                    moveGameOverStuffX = 800;
                }
                mainMenuButton2.setX(850 - moveGameOverStuffX);
                tryAgainButton.setX(1250 - moveGameOverStuffX);
            }
        }
        // A level-up resets xp to 0, dropping any excess over the goal, adds one skill point,
        // flashes white and checks the level achievements; the goal becomes level times 2500, e.g.
        // 10000 at level 4.
        if (xp >= nextPlayerLevelXP) {
            if (playerLevel + 1 <= 100) {
                doWhiteFadeInAndOut();
                playerLevel++;
                xp = 0;
                Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints", 0) + 1);
                Assets.prefs.flush();
                if (playerLevel >= 10) achievements.unlockAchievement(18);
                if (playerLevel >= 25) achievements.unlockAchievement(19);
                if (playerLevel >= 50) achievements.unlockAchievement(20);
                if (playerLevel >= 75) achievements.unlockAchievement(39);
                if (playerLevel >= 100) achievements.unlockAchievement(40);
            }
            nextPlayerLevelXP = playerLevel * 2500;
        }
    }

    public int getXpEarnedThisGame() {
        return xpEarnedThisGame;
    }

    public void setXpEarnedThisGame(int xpEarnedThisGame) {
        this.xpEarnedThisGame = xpEarnedThisGame;
    }

    public SaveInfo getSaveInfo() {
        return saveInfo;
    }

    public void setSaveInfo(SaveInfo saveInfo) {
        this.saveInfo = saveInfo;
    }

    public StatisticsInfo getStatisticsInfo() {
        return statisticsInfo;
    }

    public void setStatisticsInfo(StatisticsInfo statisticsInfo) {
        this.statisticsInfo = statisticsInfo;
    }

    public Touchpad getWeaponTouchpad() {
        return weaponTouchpad;
    }

    public com.badlogic.gdx.controllers.Controller getPad() {
        return pad;
    }

    /**
     * Registers this screen on the pad show() found; pad must not be null here.
     */
    public void createControllerListener() {
        pad.addListener(this);
    }

    @Override
    public void connected(com.badlogic.gdx.controllers.Controller controller) {
    }

    @Override
    public void disconnected(com.badlogic.gdx.controllers.Controller controller) {
    }

    /**
     * Button codes 2, 0, 7 and 6 raise the reload, use, start and select flags, and any button
     * marks the controller as in use. Returns false so other listeners still get the event.
     */
    @Override
    public boolean buttonDown(com.badlogic.gdx.controllers.Controller controller, int buttonCode) {
        if (buttonCode == 2) {
            padReloadButtonPressed = true;
        }
        if (buttonCode == 0) {
            padUseButtonPressed = true;
        }
        if (buttonCode == 7) {
            padStartButtonPressed = true;
        }
        if (buttonCode == 6) {
            padSelectButtonPressed = true;
        }
        usingController = true;
        return false;
    }

    /**
     * Start (7) and select (6) act on release through a one-release latch: the release of the
     * press that opened the pause or trap menu only arms it, and the next release closes the menu,
     * plays the click and resumes the music. Button 3 switches weapon when two or more are held.
     */
    @Override
    public boolean buttonUp(com.badlogic.gdx.controllers.Controller controller, int buttonCode) {
        if (buttonCode == 2) {
            padReloadButtonPressed = false;
        }
        if (buttonCode == 0) {
            padUseButtonPressed = false;
        }
        if (buttonCode == 6) {
            if (avoidUnCraftingMenuFirstTick) {
                avoidUnCraftingMenuFirstTick = false;
                showTrapMenu = false;
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                    if (currentSong != null) {
                        currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
                        currentSong.play();
                    }
                }
            }
            avoidUnCraftingMenuFirstTick = true;
            if (!showTrapMenu) {
                avoidUnCraftingMenuFirstTick = false;
            }
        }
        if (buttonCode == 7) {
            // Trace: the release after the press that paused finds the latch clear, arms it and
            // leaves paused set; the next release finds it armed, unpauses, and since paused is
            // now false clears it again.
            if (avoidUnpauseFirstTick) {
                avoidUnpauseFirstTick = false;
                paused = false;
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                    if (currentSong != null) {
                        currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
                        currentSong.play();
                    }
                }
            }
            avoidUnpauseFirstTick = true;
            if (!paused) {
                avoidUnpauseFirstTick = false;
            }
            padStartButtonPressed = false;
        }
        if (buttonCode == 6) padSelectButtonPressed = false;
        if (buttonCode == 3 && weapon.getWeapons() > 1) {
            weapon.switchWeapon();
        }
        return false;
    }

    /**
     * Axis codes 1 and 0 feed the left stick's X and Y, 3 and 2 the right stick's; values within
     * 0.05 of zero are stored as 0, so 0.03 becomes 0 and 0.4 is kept. On touch builds any axis
     * movement switches to pad mode and hides the on-screen controls.
     */
    @Override
    public boolean axisMoved(com.badlogic.gdx.controllers.Controller controller, int axisCode, float value) {
        //Sticks
        if (axisCode == 1) {
            if (value > 0.05f || value < -0.05f) {
                padLeftAnalogXValue = value;
            } else if (value < 0.05f || value > -0.05f) {
                padLeftAnalogXValue = 0;
            }
        }
        if (axisCode == 0) {
            if (value > 0.05f || value < -0.05f) {
                padLeftAnalogYValue = value;
            } else if (value < 0.05f || value > -0.05f) {
                padLeftAnalogYValue = 0;
            }
        }
        if (axisCode == 3)
            if (value > 0.05f || value < -0.05f) {
                padRightAnalogXValue = value;
            } else if (value < 0.05f || value > -0.05f) {
                padRightAnalogXValue = 0;
            }
        if (axisCode == 2)
            if (value > 0.05f || value < -0.05f) {
                padRightAnalogYValue = value;
            } else if (value < 0.05f || value > -0.05f) {
                padRightAnalogYValue = 0;
            }
        usingController = true;
        if (!zombieCubes.isPcVersion()) {
            touchpad.setVisible(false);
            weaponTouchpad.setVisible(false);
            switchWeaponButton.setVisible(false);
            padMode = true;
        }
        return false;
    }

    /**
     * Leaves controller use when any keyboard key is just pressed (-1 is the libGDX any-key code)
     * or the left mouse button is down, zeroing the left stick so stale values are cleared. On
     * touch builds a touch on either touchpad or the screen also leaves pad mode and shows the
     * on-screen controls again.
     */
    public void checkForPCInput() {
        if (usingController) {
            if (Gdx.input.isKeyJustPressed(-1)) {
                usingController = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
            }
            if (Gdx.input.isButtonPressed(0)) {
                usingController = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
            }
        }
        if (!zombieCubes.isPcVersion()) {
            if (touchpad.isTouched()) {
                usingController = false;
                padMode = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
                if (!zombieCubes.isPcVersion()) {
                    touchpad.setVisible(true);
                    weaponTouchpad.setVisible(true);
                    if (weapon.getWeapons() > 1) {
                        switchWeaponButton.setVisible(true);
                    }
                }
            }
            if (weaponTouchpad.isTouched()) {
                usingController = false;
                padMode = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
                if (!zombieCubes.isPcVersion()) {
                    touchpad.setVisible(true);
                    weaponTouchpad.setVisible(true);
                    if (weapon.getWeapons() > 1) {
                        switchWeaponButton.setVisible(true);
                    }
                }
            }
            if (Gdx.input.isTouched()) {
                usingController = false;
                padMode = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
                if (!zombieCubes.isPcVersion()) {
                    touchpad.setVisible(true);
                    weaponTouchpad.setVisible(true);
                    if (weapon.getWeapons() > 1) {
                        switchWeaponButton.setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * True when either right-stick axis reaches 0.2 in either direction, a wider threshold than
     * the 0.05 dead zone axisMoved applies.
     */
    public boolean isGamepadJoysticksTouched() {
        return getPadRightAnalogXValue() >= 0.2f || getPadRightAnalogYValue() >= 0.2f ||
                getPadRightAnalogXValue() <= -0.2f || getPadRightAnalogYValue() <= -0.2f;
    }

    @Override
    public boolean povMoved(com.badlogic.gdx.controllers.Controller controller, int povCode, PovDirection value) {
        return false;
    }

    @Override
    public boolean xSliderMoved(com.badlogic.gdx.controllers.Controller controller, int sliderCode, boolean value) {
        return false;
    }

    @Override
    public boolean ySliderMoved(com.badlogic.gdx.controllers.Controller controller, int sliderCode, boolean value) {
        return false;
    }

    @Override
    public boolean accelerometerMoved(com.badlogic.gdx.controllers.Controller controller, int accelerometerCode, Vector3 value) {
        return false;
    }

    public float getPadLeftAnalogXValue() {
        return padLeftAnalogXValue;
    }

    public void setPadLeftAnalogXValue(float padLeftAnalogXValue) {
        this.padLeftAnalogXValue = padLeftAnalogXValue;
    }

    public float getPadLeftAnalogYValue() {
        return padLeftAnalogYValue;
    }

    public void setPadLeftAnalogYValue(float padLeftAnalogYValue) {
        this.padLeftAnalogYValue = padLeftAnalogYValue;
    }

    public float getPadRightAnalogXValue() {
        return padRightAnalogXValue;
    }

    public void setPadRightAnalogXValue(float padRightAnalogXValue) {
        this.padRightAnalogXValue = padRightAnalogXValue;
    }

    public float getPadRightAnalogYValue() {
        return padRightAnalogYValue;
    }

    public void setPadRightAnalogYValue(float padRightAnalogYValue) {
        this.padRightAnalogYValue = padRightAnalogYValue;
    }

    public boolean isPadReloadButtonPressed() {
        return padReloadButtonPressed;
    }

    public void setPadReloadButtonPressed(boolean padReloadButtonPressed) {
        this.padReloadButtonPressed = padReloadButtonPressed;
    }

    public boolean isPadUseButtonPressed() {
        return padUseButtonPressed;
    }

    public void setPadUseButtonPressed(boolean padUseButtonPressed) {
        this.padUseButtonPressed = padUseButtonPressed;
    }

    public boolean isPadStartButtonPressed() {
        return padStartButtonPressed;
    }

    public void setPadStartButtonPressed(boolean padStartButtonPressed) {
        this.padStartButtonPressed = padStartButtonPressed;
    }

    public boolean isPadSelectButtonPressed() {
        return padSelectButtonPressed;
    }

    public void setPadSelectButtonPressed(boolean padSelectButtonPressed) {
        this.padSelectButtonPressed = padSelectButtonPressed;
    }

    public boolean isPadMode() {
        return padMode;
    }

    public void setPadMode(boolean padMode) {
        this.padMode = padMode;
    }

    public DailyQuest getDailyQuest() {
        return dailyQuest;
    }

    public void setDailyQuest(DailyQuest dailyQuest) {
        this.dailyQuest = dailyQuest;
    }

    public boolean isDebugSpawnOff() {
        return debugSpawnOff;
    }

    public void setDebugSpawnOff(boolean debugSpawnOff) {
        this.debugSpawnOff = debugSpawnOff;
    }

    public boolean isCollisionOff() {
        return collisionOff;
    }

    public void setCollisionOff(boolean collisionOff) {
        this.collisionOff = collisionOff;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isGod() {
        return god;
    }

    public void setGod(boolean god) {
        this.god = god;
    }

    public boolean isShowMidAd() {
        return showMidAd;
    }

    public void setShowMidAd(boolean showMidAd) {
        this.showMidAd = showMidAd;
    }

    public boolean isRenderMidAdText() {
        return renderMidAdText;
    }

    public void setRenderMidAdText(boolean renderMidAdText) {
        // Only a change from false to true hides the HUD and stamps the countdown start; setting
        // it true again keeps the first stamp.
        if (!this.renderMidAdText&& renderMidAdText) {
            hud.setRenderHud(false);
            renderMidAdTextTimer=getTimer();
        }
        this.renderMidAdText = renderMidAdText;
    }

    public float getHudOpacity() {
        return hudOpacity;
    }

    public void setHudOpacity(float hudOpacity) {
        this.hudOpacity = hudOpacity;
    }

    public Button getSwitchWeaponButton() {
        return switchWeaponButton;
    }

    public boolean isEnemyCanMove() {
        return enemyCanMove;
    }

    public void setEnemyCanMove(boolean enemyCanMove) {
        this.enemyCanMove = enemyCanMove;
    }

    public ShaderProgram getShader() {
        return shader;
    }

    public void setShader(ShaderProgram shader) {
        this.shader = shader;
    }

    public ShaderProgram getDefaultShader() {
        return defaultShader;
    }

    public void setDefaultShader(ShaderProgram defaultShader) {
        this.defaultShader = defaultShader;
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public Vector3 getMouseCoordinates() {
        return mouseCoordinates;
    }

    public void setMouseCoordinates(Vector3 mouseCoordinates) {
        this.mouseCoordinates = mouseCoordinates;
    }

    public int getClientSkin() {
        return clientSkin;
    }

    public void setClientSkin(int clientSkin) {
        this.clientSkin = clientSkin;
    }

    public int getHostSkin() {
        return hostSkin;
    }

    public void setHostSkin(int hostSkin) {
        this.hostSkin = hostSkin;
    }

    public String getClientGun() {
        return clientGun;
    }

    public void setClientGun(String clientGun) {
        this.clientGun = clientGun;
    }

    public boolean isClientWeaponUpgraded() {
        return clientWeaponUpgraded;
    }

    public void setClientWeaponUpgraded(boolean clientWeaponUpgraded) {
        this.clientWeaponUpgraded = clientWeaponUpgraded;
    }

    public boolean isUsingController() {
        return usingController;
    }

    public void setUsingController(boolean usingController) {
        this.usingController = usingController;
    }

    public int getPointsGainedFromZombies() {
        return pointsGainedFromZombies;
    }

    public void setPointsGainedFromZombies(int pointsGainedFromZombies) {
        this.pointsGainedFromZombies = pointsGainedFromZombies;
    }

    public boolean isClientPowerUpBoosterActive() {
        return clientPowerUpBoosterActive;
    }

    /**
     * Turning the booster on also enables it on the local player; turning it off only clears this
     * flag.
     */
    public void setClientPowerUpBoosterActive(boolean clientPowerUpBoosterActive) {
        this.clientPowerUpBoosterActive = clientPowerUpBoosterActive;
        if (clientPowerUpBoosterActive) {
            player.setPowerUpBoosterActive(true);
        }
    }

    public boolean isClientTrapBoosterActive() {
        return clientTrapBoosterActive;
    }

    public void setClientTrapBoosterActive(boolean clientTrapBoosterActive) {
        this.clientTrapBoosterActive = clientTrapBoosterActive;
        if (clientTrapBoosterActive) {
            player.setTrapBoosterActive(true);
        }
    }
}
