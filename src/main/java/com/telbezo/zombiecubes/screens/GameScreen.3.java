package com.telbezo.zombiecubes.screens;

import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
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
import com.telbezo.zombiecubes.entities.SuitUpMachine;
import com.telbezo.zombiecubes.entities.Up_A_GradeBox;
import com.telbezo.zombiecubes.entities.WeaponBox;
import com.telbezo.zombiecubes.screens.menus.MiniGameMenu;
import com.telbezo.zombiecubes.screens.menus.NewUpgradeWeapon;
import com.telbezo.zombiecubes.screens.menus.TrapMenu;
import com.telbezo.zombiecubes.screens.menus.UpgradeMenu;
import com.telbezo.zombiecubes.screens.menus.WeaponMenu;
import com.telbezo.zombiecubes.weapon.Bullet;
import com.telbezo.zombiecubes.weapon.Weapon;

public class GameScreen implements Screen, ControllerListener {
	
	private TextureRegion achievementIcon;
	private String achievementName;
	
	private Stage stage;
	private Skin skin;
	private BitmapFont white, whiteUpgradeName;
	
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	private World box2DWorld;
	private Box2DDebugRenderer box2DWorldRenderer;
	private RayHandler rayHandler;
	
	private float achievementAddY;
	
	private long achievementGoDownTimer;
	
	private boolean achievementGoDownTimerStart;
	private boolean achievementDraw = false;
	private boolean achievementSoundPlayed = false;
	private boolean achievementAddYGoUp = true;
	private boolean achievementAddYGoDown;
	
	private boolean padMode = false;
	
	private Player player;
	private Weapon weapon;
	private Up_A_GradeBox up_A_GradeBox;
	private WeaponBox weaponBox;
	private Spawn spawn;
	private HUD hud;
	private com.telbezo.zombiecubes.World world;
	private Level level;
	private Bullet bullet;
	private SuitUpMachine suitUpMachine;
	private SaveInfo saveInfo;
	private com.badlogic.gdx.controllers.Controller pad;
	private Achievements achievements;
	private StatisticsInfo statisticsInfo;
	private Cutscenes cutscenes;
	
	private Touchpad touchpad, weaponTouchpad; // The regular touchpad is the movement one.
	
	private DailyQuest dailyQuest;
	
	private ShaderProgram shader;
	private ShaderProgram defaultShader;
	
	private Controller controller;
	private float aspectRatio;
	private OrthographicCamera camera, hudCamera;
	private boolean scaleText = false;
	private Vector3 mouseCoordinates;
	
	private int playerLevel = 1;
	private int xp = 0;
	private int nextPlayerLevelXP = 2500;
	
	private Rectangle pauseBounds, craftingIconBounds, actionButtonBounds;
	
	private boolean saveInfoSet = false;
	
	private Vector3 touchPoint, touchPoint2, touchPoint3;
	
	// Menus
	private UpgradeMenu upgradeMenu;
	private NewUpgradeWeapon newUpgradeWeaponMenu;
	private WeaponMenu weaponMenu;
	private TrapMenu trapMenu;
	private MiniGameMenu miniGameMenu;
	
	ZombieCubes zombieCubes;

	private String mapName;
	private boolean loadingASave;
	private String difficulty;
	
	private boolean multiplayer;
	private boolean isHost;
	
	private Preferences savePrefs;
	
	/**
	 * Slides the achievement banner up from below the screen, holds it, then slides it back down.
	 * It is called every frame while the banner is shown, and clears achievementDraw when
	 * finished. The applause plays once per banner because achievementSoundPlayed is only cleared
	 * when the slide-out ends.
	 */
	public void drawAchievement() {
		if (achievementSoundPlayed == false) {
			playSound(Assets.applause);
			achievementSoundPlayed = true;
		}
		
		// First move it up
		if (achievementAddYGoUp == true) {
			// Rises at 100 units per second, so going from 0 to 64 takes about 0.64 seconds
			// whatever the frame rate.
			achievementAddY += (Gdx.graphics.getDeltaTime() * 100);
			
			// Clamped at 64 so the overlay, drawn at -64 + achievementAddY, lands exactly on y = 0
			// with its full 64 pixel height visible.
			if (achievementAddY >= 64) {
				achievementAddY = 64;
				achievementGoDownTimerStart = true; // Once this variable has been turned to true it starts the wait-to-lower timer
				achievementGoDownTimer = System.currentTimeMillis();
				achievementAddYGoUp = false;
			}
		}
		
		// Lastly move it down again
		if (achievementGoDownTimerStart == true) {
			// The hold uses wall-clock time rather than delta time, so the banner stays up for 3
			// seconds even if frames stall.
			if ((System.currentTimeMillis() - achievementGoDownTimer) >= 3000) {
				achievementAddYGoDown = true;
				achievementGoDownTimerStart = false;
			}
		}
		
		if (achievementAddYGoDown == true) {
			achievementAddY -= (Gdx.graphics.getDeltaTime() * 100);
			
			// It slides to -16, past the fully hidden offset of 0, before all flags are reset for
			// the next achievement.
			if (achievementAddY <= -16) {
				achievementDraw = false;
				achievementSoundPlayed = false;
				achievementAddYGoUp = true;
				achievementAddYGoDown = false;
				achievementGoDownTimerStart = false;
			}
		}
		
		// Every element is offset by achievementAddY so the overlay, icon and both text lines move
		// together.
		batch.draw(Assets.achievementOverlay, 156, -64 + achievementAddY, 0, 0, 512, 64, 1, 1, 0);
		whiteUpgradeName.setColor(Color.YELLOW);
		whiteUpgradeName.draw(batch, "Achievement Unlocked", 268, 27 + achievementAddY);
		// The font is shared, so it is set back to white before the achievement name is drawn.
		whiteUpgradeName.setColor(Color.WHITE);
		batch.draw(achievementIcon, 170, -59 + achievementAddY, 0, 0, 48, 48, 1, 1, 0);
		whiteUpgradeName.draw(batch, achievementName, 230, -18 + achievementAddY);
		
		if (achievementAddYGoDown == true && achievementAddY <= -16)
			achievementAddY = 0; // Whenever done, reset the variable back to zero
	}
	
	// Debug keys: T or L1 hands out power-ups, resources and points; number keys switch the weapon
	public void test() {
		// isKeyPressed polls the held state, so each block runs on every frame while the key is
		// held. For example, points grow by 1000 per frame.
		if (Gdx.input.isKeyPressed(Keys.T) || Gdx.input.isKeyPressed(Keys.BUTTON_L1)) {
			spawnPowerUp(player.getX() + 50, player.getY() + 0, 1);
		}
		if (Gdx.input.isKeyPressed(Keys.T) || Gdx.input.isKeyPressed(Keys.BUTTON_L1)) {
			// Enemies are spawned only on the host.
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
		// Because this is an else-if chain, the lowest number key wins when several are held.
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
	 * Pads to at least two digits: 5 gives "05" and 123 stays "123".
	 */
	public String getPointsAsString(int convertToString) {
		return String.format("%02d", convertToString);
	}
	
	@Override
	public void resize(int width, int height) {
		// Only the stage viewport follows the window. Passing true re-centres its camera, which is
		// the HUD camera.
		stage.getViewport().update(width, height, true);
	}
	
	@Override
	public void show() {
		// 5:3 matches the fixed 800x480 camera size.
		aspectRatio = (float)(5.0f / 3.0f);
		
		// Only the first connected controller is used. Pad mode is then read from the saved
		// setting.
		if (Controllers.getControllers().size > 0) {
			if (Controllers.getControllers().get(0) != null) {
				pad = Controllers.getControllers().get(0);
				createControllerListener();
				padMode = Assets.prefs.getBoolean("gamePadMode", false);
			}
		}
		
		// This runs after the controller check, so the PC version always uses pad mode whatever
		// was saved.
		if (zombieCubes.isPcVersion())
			padMode = true;
		
		scaleText = true;
		
		xp = Assets.prefs.getInteger("xp");
		playerLevel = Assets.prefs.getInteger("playerLevel", 1);
		// Each level needs 2500 more XP. For example, level 3 gives a threshold of 7500.
		nextPlayerLevelXP = (playerLevel * 2500);
		
		if (multiplayer == false) { // Don't bring up the daily quest in multiplayer mode
			// In single player, difficulty must be set before show() runs, or this call throws.
			if (difficulty.equals("Custom") == false)// Don't bring up the daily quest in custom mode either
				dailyQuest = new DailyQuest(zombieCubes, this, Assets.prefs.getInteger("dailyQuestID", 0));
		}
		
		pauseBounds = new Rectangle(0, 400, 200, 80);
		
		// In pad mode, the crafting and action buttons move to the bottom edge.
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
		
		// Zero gravity, and resting bodies are allowed to sleep.
		box2DWorld = new World(new Vector2(0, 0), true);
		box2DWorldRenderer = new Box2DDebugRenderer();

		rayHandler = new RayHandler(box2DWorld);
		rayHandler.setShadows(true);
		// Lights use the game camera, not the HUD camera.
		rayHandler.setCombinedMatrix(camera.combined);
		
		shapeRenderer = new ShapeRenderer();
		
		// Load in the shaders
		shader = new ShaderProgram(
		            "attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\n \nvarying vec4 vColor;\nvarying vec2 vTexCoord;\nvoid main() {\n\tvColor = a_color;\n\tvTexCoord = a_texCoord0;\n\tgl_Position =  u_projTrans * a_position;\n}", 
		            "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\n//texture 0\nuniform sampler2D u_texture;\n\n//our screen resolution, set from Java whenever the display is resized\nuniform vec2 resolution;\n\n//\"in\" attributes from our vertex shader\nvarying LOWP vec4 vColor;\nvarying vec2 vTexCoord;\n\n//RADIUS of our vignette, where 0.5 results in a circle fitting the screen\nconst float RADIUS = 0.75;\n\n//softness of our vignette, between 0.0 and 1.0\nconst float SOFTNESS = 0.45;\n\n//sepia colour, adjust to taste\nconst vec3 SEPIA = vec3(1.0, 1.0, 1.0); \n\nvoid main() {\n\t//sample our texture\n\tvec4 texColor = texture2D(u_texture, vTexCoord);\n\t\t\n\t//1. VIGNETTE\n\t\n\t//determine center position\n\tvec2 position = (gl_FragCoord.xy / resolution.xy) - vec2(0.5);\n\t\n\t//determine the vector length of the center position\n\tfloat len = length(position);\n\t\n\t//use smoothstep to create a smooth vignette\n\tfloat vignette = smoothstep(RADIUS, RADIUS-SOFTNESS, len);\n\t\n\t//apply the vignette with 50% opacity\n\ttexColor.rgb = mix(texColor.rgb, texColor.rgb * vignette, 0.5);\n\t\t\n\t//2. GRAYSCALE\n\t\n\t//convert to grayscale using NTSC conversion weights\n\tfloat gray = dot(texColor.rgb, vec3(0.299, 0.587, 0.114));\n\t\n\t//3. SEPIA\n\t\n\t//create our sepia tone from some constant value\n\tvec3 sepiaColor = vec3(gray) * SEPIA;\n\t\t\n\t//again we'll use mix so that the sepia effect is at 75%\n\ttexColor.rgb = mix(texColor.rgb, sepiaColor, 0.9);\n\t\t\n\t//final colour, multiplied by vertex colour\n\tgl_FragColor = texColor * vColor;\n}");
		// With pedantic off, setting a uniform the shader does not declare is ignored instead of
		// throwing.
		ShaderProgram.pedantic = false;
		
		batch = new SpriteBatch();
		// This is kept so the batch can switch back from the vignette and grayscale shader.
		defaultShader = SpriteBatch.createDefaultShader();
		
		// The 800x480 stage is stretched to any window size without letterboxing.
		Viewport viewport = new StretchViewport(800, 480);
		viewport.setCamera(hudCamera);
		stage = new Stage(viewport);
		
		// Touchpads must exist before this point because Player and Weapon take them in their
		// constructors.
		createTouchpads();
		createStage();
		
		mouseCoordinates = new Vector3();
		
		// The world must be built first, because the player's start position comes from its spawn
		// point.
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
		
		// HUD takes the weapon, boxes and level, so it is created after all of them.
		hud = new HUD(zombieCubes, this, player, weapon, up_A_GradeBox, weaponBox, level, world);
		
		touchpad.setColor(1.0f, 1.0f, 1.0f, getHudOpacity());
		weaponTouchpad.setColor(1.0f, 1.0f, 1.0f, getHudOpacity());
		touchpad.setColor(1.0f, 1.0f, 1.0f, getHudOpacity());
		
		statisticsInfo = new StatisticsInfo(zombieCubes, this, weapon, world);
		achievements = new Achievements(zombieCubes, this);
		cutscenes = new Cutscenes(zombieCubes, this, player, stage, camera);
		
		world.createObjects();
		world.createObjectsNewMethod();

		// HUD takes the weapon, boxes and level, so it is created after all of them.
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
		
		// SaveInfo takes the upgrade and weapon menus, so it must come after they are built.
		saveInfo = new SaveInfo(zombieCubes, this, world, player, level, weapon, upgradeMenu, weaponMenu, controller, bullet, spawn, hud, savePrefs, statisticsInfo);
		
		// A save is loaded only when this screen was opened to continue a game.
		if (saveInfoSet == false && loadingASave == true) {
			saveInfo.loadData();
			saveInfoSet = false;
		}
		
		// Ambient light is applied last, after any saved state has been loaded.
		setAmbientLight();
	}
}
