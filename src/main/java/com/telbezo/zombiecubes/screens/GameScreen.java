package com.telbezo.zombiecubes.screens;

import box2dLight.RayHandler;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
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
import com.telbezo.zombiecubes.multiplayer.HostServer;
import com.telbezo.zombiecubes.multiplayer.MultiplayerRenderObject;
import com.telbezo.zombiecubes.multiplayer.ServerClient;
import com.telbezo.zombiecubes.screens.menus.MiniGameMenu;
import com.telbezo.zombiecubes.screens.menus.NewUpgradeWeapon;
import com.telbezo.zombiecubes.screens.menus.TrapMenu;
import com.telbezo.zombiecubes.screens.menus.UpgradeMenu;
import com.telbezo.zombiecubes.screens.menus.WeaponMenu;
import com.telbezo.zombiecubes.weapon.Bullet;
import com.telbezo.zombiecubes.weapon.Weapon;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

public class GameScreen implements Screen, ControllerListener {
    /**
     * Box2D works in metres, so screen units are scaled by 0.01 going in and by 100 coming out;
     * 250 world units become 2.5 Box2D units. The two constants must stay reciprocals.
     */
    public static final float WORLD_TO_BOX = 0.01f;
    public static final float BOX_TO_WORLD = 100f;
    private boolean disposed;
    private TextureRegion currentUpArrowFrame;
    private TextureAtlas atlas;
    private HUD hud;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private BitmapFont black, white, whiteUpgradeName;
    private ShaderProgram shader;
    private GlyphLayout glyphLayout = new GlyphLayout();
    private boolean debug = false;
    private boolean debugSpawnOff = false, collisionOff = false, god = false;
    private int pointsGainedFromZombies = 75;
    private float hudOpacity = 0.3f;
    private boolean scaleText = false;
    private boolean pauseTouched = false, paused = false,
            stopUpdating = false, showUpgradeMenu = false,
            showWeaponMenu = false, showTrapMenu = false,
            showMiniGameMenu = false, allPlayersDead = false,
            tryAgain = false, isActionButtonTouched = false;
    private boolean serverNotFound = false;
    private int points = 500, pointsMultiplier = 1, playerLevel = 1,
            xp = 0, nextPlayerLevelXP = 2500;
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
    private boolean multiplayer, isHost, waitingForPlayer = true;
    private boolean saveInfoSet = false, dead = false, renderXPBarGameOverStuff;
    public boolean renderHighScoreText = false;
    public int scoreRound = 0, scoreZombieCubesKilled = 0,
            scorePoints = 0, scoreTime = 0;
    private float stateTime, musicFadeOutTimer, timer = 0f,
            timeTimer = 0f, renderMidAdTextTimer, skipCutsceneButtonTimer = 0f,
            spectateTimer = 0f;
    private boolean renderMidAdText;
    private SaveInfo saveInfo;
    private StatisticsInfo statisticsInfo;
    private boolean gameOverGameSaved, moveGameOverStuff;
    private float moveGameOverStuffTimerDelay, moveGameOverStuffX;
    private Vector3 touchPoint, mouseCoordinates;
    private Vector3 touchPoint2;
    private Vector3 touchPoint3;
    /**
     * This is the game's own World class. The Box2D physics world is the next field, so the fully
     * qualified name keeps the two types apart.
     */
    private com.telbezo.zombiecubes.World world;
    private World box2DWorld;
    private Box2DDebugRenderer box2DWorldRenderer;
    private Level level;
    private Stage stage;
    private Weapon weapon;
    private Cutscenes cutscenes;
    private Rectangle pauseBounds, craftingIconBounds, actionButtonBounds;
    private Image blackScreenImage;
    private OrthographicCamera hudCamera;
    private boolean doingCutscene = false, cameraCutsceneMovement = false, musicFadeOut = false;
    private Music currentSong;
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
    private boolean bossMode = false;
    private ParticleEffect confettiEffect;
    private TextureAtlas confettiEffectAtlas;
    private RayHandler rayHandler;
    private Controller controller;
    private boolean renderAreYouSureText = false;
    private Player player, spectatePlayer;
    private Button soundButton, switchWeaponButton, lightSystemButton,
            soundMutedButton;
    private boolean switchWeaponButtonReleased;
    private Viewport viewport;
    private float aspectRatio;
    private DailyQuest dailyQuest;
    private LinkedList<MultiplayerRenderObject> multiplayerRenderObjectList = new LinkedList<MultiplayerRenderObject>();
    private Map<Integer, Player> players = new HashMap<Integer, Player>();
    //Multiplayer
    private int secondsPlayerAttackSkillPoints, secondsPlayerSpeedSkillPoints,
            secondsPlayerLuckSkillPoints, secondsPlayerPointGainSkillPoints;
    private int secondPistolLevel = 1, secondRifleLevel = 1, secondMachineGunLevel = 1,
            secondUziLevel = 1, secondShotgunLevel = 1, secondLaserGunLevel = 1;
    private boolean secondPlayerPaused = false, otherPlayerDisconnected = false,
            twoPlayerConnected = false, otherPlayerWrongMap = false,
            playerLimitReached = false, selectedWrongMap = false;
    private String otherPlayerName;
    private String hostLANip, connectToIP;
    private Achievements achievements;
    private boolean achievementDraw = false, achievementSoundPlayed = false, achievementAddYGoUp = true,
            achievementAddYGoDown, achievementGoDownTimerStart;
    private String achievementName;
    private TextureRegion achievementIcon;
    private float achievementAddY;
    private long achievementGoDownTimer;
    ZombieCubes zombieCubes;
    private Preferences savePrefs;
    private int xpEarnedThisGame;
    private Random randomGenerator = new Random();
    private com.badlogic.gdx.controllers.Controller pad;
    private float padLeftAnalogXValue = 0f, padLeftAnalogYValue = 0f,
            padRightAnalogXValue = 0f, padRightAnalogYValue = 0f;
    private boolean padMode = false, usingController = false,
            padStartButtonPressed, padReloadButtonPressed,
            padUseButtonPressed, padSelectButtonPressed, enemyCanMove = true,
            clientWeaponUpgraded, clientTrapBoosterActive, clientPowerUpBoosterActive;
    private String clientGun = "Pistol";
    private int clientSkin;
    private boolean avoidUnpauseFirstTick = false, avoidUnCraftingMenuFirstTick = false;
    private boolean showMidAd, loadingAd, escapePausePressed;
    private Bullet bullet;
    private Up_A_GradeBox up_A_GradeBox;
    private int hostSkin;
    private String mapName, difficulty;
    private boolean loadingASave;
    private float customMaxLevelTime;
    private int customMonsterToSpawn, customMonsterToIncrease, customAddHp,
            customMaxLevelTimeMultiplier;
    private boolean doubleZombieCubesPoints;
    private ShapeRenderer shapeRenderer;
    private boolean renderHud = true;
    private int lightningRequirementWidth = 400;
    private ShaderProgram defaultShader;
    /**
     * The attribute and uniform names match the ones SpriteBatch binds by default: a_position,
     * a_color, a_texCoord0 and u_projTrans. Renaming any of them would leave that input unbound
     * when this program is set on a batch.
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
     * position runs from -0.5 to 0.5 on each axis, so a corner sits at length 0.707. There
     * smoothstep(0.75, 0.3, 0.707) is about 0.026, and the 50% mix leaves the corner at about 51%
     * of its colour. The centre, at length 0, stays at full colour.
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
     * mapName and difficulty must not be null, because equals is called on both. The loadAssets
     * flag is not read in this constructor.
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

        // The interstitial is only requested when the game is not bought and no ad is already
        // loaded, so an existing ad is not requested twice.
        if (!zombieCubes.isBought()) {
            if (!zombieCubes.getMyRequestHandler().isZcAdIsLoaded()) {
                zombieCubes.getMyRequestHandler().setZcAdLoadAd(true);
                zombieCubes.getMyRequestHandler().loadInterstital();
            }
        }

        // The custom values are read only for the exact, case-sensitive name "Custom". For any
        // other difficulty these fields stay 0. The defaults are 38, 3, 1, 8 and 2.
        if (difficulty.equals("Custom")) {
            customMaxLevelTime = savePrefs.getFloat("customMaxLevelTime", 38f);
            customMaxLevelTimeMultiplier = savePrefs.getInteger("customMaxLevelTimeMultiplier", 3);
            customAddHp = savePrefs.getInteger("customAddHp", 1);
            customMonsterToSpawn = savePrefs.getInteger("customMonsterToSpawn", 8);
            customMonsterToIncrease = savePrefs.getInteger("customMonsterToIncrease", 2);
        }

        // This is read for every difficulty, not only for Custom.
        doubleZombieCubesPoints = savePrefs.getBoolean("zombieCubesPointsDouble", false);

        //Start the game music
        if (Assets.prefs.getBoolean("sound")) {
            // The main theme is disposed as well as stopped. After this it cannot be played again
            // unless it is loaded anew.
            Assets.bossTheme.stop();
            Assets.mainTheme.stop();
            Assets.mainTheme.dispose();
            setMusic();
            // setMusic() can leave currentSong null, so volume and play are guarded. Music volume
            // defaults to full (1f) when the setting is absent.
            if (currentSong != null) {
                currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1f));
                currentSong.play();
            }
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
            // The host starts paused, and waitingForPlayer keeps its default of true.
            paused = true;
            StringBuilder IFCONFIG = new StringBuilder();
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Only site-local (private LAN) addresses are kept, because those are the
                        // ones another player on the same network can reach. Loopback and
                        // link-local addresses are skipped.
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress.isSiteLocalAddress()) {
                            IFCONFIG.append(inetAddress.getHostAddress().toString() + "\n");
                        }

                        // This is reassigned after every address, so once the loops finish it
                        // holds all kept addresses, each followed by "\n". It is "" if addresses
                        // exist but none qualify, and it stays null if no interface reports any
                        // address.
                        hostLANip = IFCONFIG.toString();
                    }
                }
            } catch (SocketException ignored) {
                // On failure the field holds a message to show instead of an address.
                hostLANip = "Error getting IP!";
            }
        } else if (multiplayer && !isHost) {
            //Client does not wait for another player
            waitingForPlayer = false;
        }
    }

    /**
     * This constructor takes connectToIP in place of savePrefs. savePrefs therefore stays null,
     * the custom-difficulty values stay 0 and doubleZombieCubesPoints stays false.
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
            // Here the song is only chosen. No volume is set and play() is not called in this
            // constructor, and the main theme is stopped but not disposed.
            setMusic();
        }

        // In this constructor an interstitial is requested whenever none is loaded, with no
        // isBought() check.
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
            // Unlike the other constructor, the host here does not collect LAN addresses, so
            // hostLANip stays null.
            paused = true;
        } else if (multiplayer && !isHost) {
            //Client does not wait for another player
            waitingForPlayer = false;
        }
    }

}
