/*
 * Holds one level of the game: it loads a Tiled map chosen by name, places that map's interactive
 * objects at fixed coordinates, advances and draws them each frame, and restores saved progress
 * into them. The constructor loads the map and spawn point. createObjects then fills the object
 * lists for that map. loadWorldData runs once afterwards and applies saved state from this class's
 * lists and the save preferences to those objects, so it has to follow createObjects. Each frame,
 * tick advances the objects and a random flicker of box2dlights point lights, while separate
 * render passes let the caller interleave map layers and objects; a pool of lights follows bullets
 * and is recycled as bullets end.
 */
package com.telbezo.zombiecubes;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.telbezo.zombiecubes.mapObjects.Blackboard;
import com.telbezo.zombiecubes.mapObjects.Box;
import com.telbezo.zombiecubes.mapObjects.CodeLight;
import com.telbezo.zombiecubes.mapObjects.Door;
import com.telbezo.zombiecubes.mapObjects.Fuse;
import com.telbezo.zombiecubes.mapObjects.FuseBox;
import com.telbezo.zombiecubes.mapObjects.Key;
import com.telbezo.zombiecubes.mapObjects.MoveableBookshelf;
import com.telbezo.zombiecubes.mapObjects.PowerGenerator;
import com.telbezo.zombiecubes.mapObjects.SignCode;
import com.telbezo.zombiecubes.mapObjects.Stairs;
import com.telbezo.zombiecubes.mapObjects.Teleporter;
import com.telbezo.zombiecubes.mapObjects.TouchObject;
import com.telbezo.zombiecubes.mapObjects.VendingMachines.AmmoBooster;
import com.telbezo.zombiecubes.mapObjects.VendingMachines.PowerUpBooster;
import com.telbezo.zombiecubes.mapObjects.VendingMachines.TrapBooster;
import com.telbezo.zombiecubes.mapObjects.WeaponCrate;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Bullet;

import java.util.LinkedList;
import java.util.Random;

public class World {
	
	ZombieCubes zombieCubes;
	
	// Maps
	private TiledMap map;
	
	/**
	 * Built by the set...Map methods around the loaded map and the SpriteBatch passed to the
	 * constructor, so map layers and sprites share one batch; the render methods draw layers by
	 * index through it.
	 */
	private OrthogonalTiledMapRenderer mapRender;
	private float unitScale = 1;
	
	/**
	 * Layer at index 2 of the loaded map; getLayer exposes it, and checkCodeLights,
	 * setElevatorUsed and loadWorldData change its cells in place at runtime.
	 */
	TiledMapTileLayer layer;
	/**
	 * Layer at index 0 of the loaded map; only read or replaced through its accessors here.
	 */
	TiledMapTileLayer groundLayer;
	/**
	 * Read from the map's width and height properties, which TmxMapLoader fills with tile counts
	 * rather than pixels.
	 */
	private int mapWidth, mapHeight;
	
	/**
	 * Fixed per map by the set...Map methods and only read back through getSpawnX and getSpawnY.
	 */
	private int spawnX, spawnY;
	
	private GameScreen gameScreen;
	private ShapeRenderer shapeRenderer;
	private String mapName;
	
	/////////////////
	// Tiled Objects
	private MapLayer objectsLayer;
	/**
	 * Replaced by the objects layer's own collection whenever createObjectsNewMethod or
	 * createNewPointLights runs, so the empty instance here only matters before either is called.
	 */
	private MapObjects mapObjects = new MapObjects();
	private MapProperties prop;
	
	/**
	 * Game-timer value of the last dimming attempt; objectsTick starts a new attempt only once the
	 * game timer has moved more than 1 past it.
	 */
	private float timer;
	
	// Stuff that appears
	private boolean showDoorText = false;
	private int doorCostInfo;
	
	/**
	 * Guard that makes loadWorldData apply save data at most once per World, whether or not a save
	 * was being loaded.
	 */
	private boolean loadedData = false;
	
	// Start: Point lights for bullets
	private final Array<PointLightForBullets> activePointLights = new Array<PointLightForBullets>();
	/**
	 * Pool of reusable bullet lights: obtain returns a previously freed instance or calls
	 * newObject, and activePointLights holds the ones currently bound to bullets.
	 */
	private final Pool<PointLightForBullets> pointLightForBulletPool = new Pool<PointLightForBullets>() {
		@Override
		protected PointLightForBullets newObject() {
			return new PointLightForBullets();
		}
	};
	// End: Point lights for bullets
	
	private boolean objectsCreated = false;
	
	// Lists for objects
	private LinkedList<Door> doorList = new LinkedList<Door>();
	private LinkedList<Stairs> stairsList = new LinkedList<Stairs>();
	private LinkedList<Box> boxList = new LinkedList<Box>();
	private LinkedList<Key> keyList = new LinkedList<Key>();
	private LinkedList<Fuse> fuseList = new LinkedList<Fuse>();
	private PowerGenerator powerGenerator;
	private MoveableBookshelf moveableBookshelf;
	/**
	 * Lights that the dimming effect chooses from; filled by addPowerLights with fixed positions,
	 * or for other maps from the objects layer by createNewPointLights.
	 */
	private LinkedList<PointLight> pointLightList = new LinkedList<PointLight>();
	
	/**
	 * Interactive objects of the Plane and Casino maps; Plane creates the first three and Casino
	 * all six, and objectsTick ticks them only on those two maps.
	 */
	private TouchObject touchObject, touchObject2, touchObject3;
	private TouchObject touchObject4, touchObject5, touchObject6;
	
	// Power generator
	private boolean powerOn = false;
	/**
	 * Created only on Lab; objectsTick and renderObjects use it on that map without checking for
	 * null.
	 */
	private FuseBox fuseBox;
	
	private LinkedList<Rectangle> collisionBoxes = new LinkedList<Rectangle>();
	
	/**
	 * Tile coordinates, meaning a door's position divided by 32, of doors removed during play;
	 * loadWorldData multiplies them back by 32 to find the matching doors.
	 */
	private LinkedList<Vector2> openedDoorsList = new LinkedList<Vector2>();
	/**
	 * Fuse ids that loadWorldData removes from the Lab map when a save is restored; the live list
	 * is handed out by getAddedFuseId.
	 */
	private LinkedList<Integer> addedFuseId = new LinkedList<Integer>();
	
	private LinkedList<Teleporter> teleporterList = new LinkedList<Teleporter>();
	private LinkedList<CodeLight> codeLightList = new LinkedList<CodeLight>();
	/**
	 * Created on Lab and House; holds the numbers that checkCodeLights compares with the code
	 * lights and that loadWorldData restores from the save.
	 */
	private SignCode signCode;
	/**
	 * Set once checkCodeLights has accepted the code, so the tile change, sound and achievement
	 * happen only once.
	 */
	private boolean codeEntered = false;
	
	private LinkedList<WeaponCrate> weaponCrateList = new LinkedList<WeaponCrate>();
	private PowerUpBooster powerUpBooster;
	private TrapBooster trapBooster;
	private AmmoBooster ammoBooster;
	
	private boolean robotBossDefeated = false;
	
	private Door currentDoor;
	private Blackboard blackboard;
	
	private boolean houseBossDoorLocked = false;
	
	private boolean fuseBoxDialogRender = false;
	
	private boolean flappyCircleBeat = false;
	
	private SpriteBatch batch;
	
	private float wingMotorStateTime = 0;
	
	private boolean planeGoingDown = false;
	/**
	 * Starting count for the plane countdown; only changed through its setter here.
	 */
	private int secondsLeftPlaneGoingDown = 300;
	
	private boolean mapCompleted;
	
	// Wall breaking
	private LinkedList<Vector2> destroyedWalls = new LinkedList<Vector2>();
	/**
	 * Number of destroyedWalls entries to restore; it must not exceed that list's size, or the
	 * restore loop in loadWorldData reads past the end.
	 */
	private int wallsToDestroy = 0;
	
	// For light effects
	private float lightDimTimer;
	/**
	 * Duration of the current dim, either 0.0 or 0.1 game-timer units.
	 */
	private float randomTimer;
	/**
	 * Index into pointLightList of the light being dimmed, chosen below the list size when the dim
	 * starts.
	 */
	private int lightNumber;
	/**
	 * True while a dim is in progress; while it is set, objectsTick calls doLightDimming instead
	 * of starting a new attempt.
	 */
	private boolean doingDimming = false;
	
	
	/**
	 * Loads the map whose name matches one of four exact strings; any other name leaves map,
	 * layers and renderer null, so later rendering or tile edits would fail. Objects are built
	 * later by createObjects, which reads the player, spawn and controller from gameScreen.
	 */
	public World(ZombieCubes zombieCubes, GameScreen gameScreen, ShapeRenderer shapeRenderer, String mapName, SpriteBatch spriteBatch) {
		// Prepare resources
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.shapeRenderer = shapeRenderer;
		this.mapName = mapName;
		this.batch = spriteBatch;
		
		if (this.mapName.equals("Lab")) {
			setLabMap();
			
		} else if (this.mapName.equals("House")) {
			setHouse();
			
		} else if (this.mapName.equals("Plane")) {
			setPlane();
			
		} else if (this.mapName.equals("Casino")) {
			setCasino();
		}
		
	}
	
	/**
	 * MapProperties.get with Integer.class casts the stored value, and a missing key returns null,
	 * which unboxing into these int fields would turn into a NullPointerException.
	 */
	public void setWidthAndHeight(TiledMap map) {
		prop = map.getProperties();
		mapWidth = prop.get("width", Integer.class);
		mapHeight = prop.get("height", Integer.class);
	}
	
	// Create new objects
		public void createObjectsNewMethod() {
			
			mapObjects = objectsLayer.getObjects();
			for (MapObject obj : mapObjects) {
				
				if (obj.getProperties().containsKey("Weapon")) {
					weaponCrateList.add(new WeaponCrate(gameScreen, (float)obj.getProperties().get("x"), (float)obj.getProperties().get("y"), (String)obj.getProperties().get("Weapon")));
				}
				
				if (obj.getProperties().containsKey("PowerUpBooster")) {
					powerUpBooster = new PowerUpBooster(zombieCubes, this, gameScreen, gameScreen.getPlayer(), (float)obj.getProperties().get("x"), (float)obj.getProperties().get("y"));
				}
				
				if (obj.getProperties().containsKey("TrapBooster")) {
					trapBooster = new TrapBooster(zombieCubes, this, gameScreen, gameScreen.getPlayer(), (float)obj.getProperties().get("x"), (float)obj.getProperties().get("y"));
				}
				
				if (obj.getProperties().containsKey("AmmoBooster")) {
					ammoBooster = new AmmoBooster(zombieCubes, this, gameScreen, gameScreen.getPlayer(), (float)obj.getProperties().get("x"), (float)obj.getProperties().get("y"));
				}
			}
			
		}
	
		/**
		 * Adds one point light for every object on the objects layer that carries a Pointlight
		 * property: 128 rays, black at alpha 0.9 and distance 400. addPowerLights uses this for
		 * maps without a fixed light list, and each call appends, so calling it twice duplicates
		 * the lights.
		 */
		public void createNewPointLights() {
			mapObjects = objectsLayer.getObjects();
			for (MapObject obj : mapObjects) {
				
				if (obj.getProperties().containsKey("Pointlight")) {
					pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, (float)obj.getProperties().get("x"), (float)obj.getProperties().get("y")));
				}
			}
		}
	
	/////////////////////////////////
	// Create the maps here
		
	///////
	// HOUSE
	public void setHouse() {
		// Every set...Map method follows the same sequence: load the TMX file, wrap it in a
		// renderer that shares the game's SpriteBatch, take layer 0 as ground, layer 2 as the
		// editable layer and the layer named Objects for object data, then record size and spawn.
		map = new TmxMapLoader().load("data/Maps/House/House.tmx");
		// This local renderer shadows the field until the last line of the method stores it.
		OrthogonalTiledMapRenderer mapRender = new OrthogonalTiledMapRenderer(map, batch);
		
		groundLayer = (TiledMapTileLayer) map.getLayers().get(0);
		layer = (TiledMapTileLayer) map.getLayers().get(2);
		objectsLayer = map.getLayers().get("Objects");
		
		int[] background = { 0, 1, 2 };
		int[] foreground = { 3, 4 };
		
		setWidthAndHeight(map);
		
		// Spawn point for this map, returned by getSpawnX and getSpawnY.
		spawnX = 1056;
		spawnY = 608;
		
		this.mapRender = mapRender;
	}
	
	///////
	// LABORATORY
	public void setLabMap() {
		// Same loading sequence as setHouse, with the laboratory file and its own spawn point.
		map = new TmxMapLoader().load("data/Maps/Laboratory/Laboratory.tmx");
		OrthogonalTiledMapRenderer mapRender = new OrthogonalTiledMapRenderer(map, batch);
		
		groundLayer = (TiledMapTileLayer) map.getLayers().get(0);
		layer = (TiledMapTileLayer) map.getLayers().get(2);
		objectsLayer = map.getLayers().get("Objects");
		
		int[] background = { 0, 1, 2 };
		int[] foreground = { 3 };
		
		setWidthAndHeight(map);
		
		spawnX = 864;
		spawnY = 1088;
		
		this.mapRender = mapRender;
	}
	
	///////
	// PLANE
	public void setPlane() {
		// Same loading sequence as setHouse, with the plane file and its own spawn point.
		map = new TmxMapLoader().load("data/Maps/Plane/Plane.tmx");
		OrthogonalTiledMapRenderer mapRender = new OrthogonalTiledMapRenderer(map, batch);
		
		groundLayer = (TiledMapTileLayer) map.getLayers().get(0);
		layer = (TiledMapTileLayer) map.getLayers().get(2);
		objectsLayer = map.getLayers().get("Objects");
		
		int[] background = { 0, 1, 2 };
		int[] foreground = { 3, 4 };
		
		setWidthAndHeight(map);
		
		spawnX = 496;
		spawnY = 864;
		
		this.mapRender = mapRender;
	}
	
	///////
	// CASINO
	public void setCasino() {
		// Same loading sequence as setHouse, with the casino file and its own spawn point.
		map = new TmxMapLoader().load("data/Maps/Casino/Casino.tmx");
		OrthogonalTiledMapRenderer mapRender = new OrthogonalTiledMapRenderer(map, batch);
		
		groundLayer = (TiledMapTileLayer) map.getLayers().get(0);
		layer = (TiledMapTileLayer) map.getLayers().get(2);
		objectsLayer = map.getLayers().get("Objects");
		
		int[] background = { 0, 1, 2 };
		int[] foreground = { 3, 4 };
			
		setWidthAndHeight(map);
		
		spawnX = 448;
		spawnY = 448;
		
		this.mapRender = mapRender;
	}
	
	/**
	 * Delegates all per-frame world updates to objectsTick.
	 */
	public void tick(OrthographicCamera camera) {
		objectsTick(camera);
	}
	
	public void objectsTick(OrthographicCamera camera) {
		// Check all objects here
		setShowDoorText(false);
		
		// The door text flag was cleared just before this loop, so it stays true only if something
		// sets it during this tick. Doors tick with the game screen's camera rather than the
		// camera argument.
		for (int i = 0; i < doorList.size(); i++) {
			doorList.get(i).tick(gameScreen.getCamera());
		}
		
		for (int i = 0; i < keyList.size(); i++) {
			keyList.get(i).tick();
		}
		
		for (int i = 0; i < stairsList.size(); i++) {
			stairsList.get(i).tick();
		}
		
		for (int i = 0; i < weaponCrateList.size(); i++) {
			weaponCrateList.get(i).tick(camera);
		}
		
		for (int i = 0; i < boxList.size(); i++) {
			boxList.get(i).tick(camera);
		}
		
		// Boosters exist only if the objects layer defined them, hence the null checks; the
		// map-specific objects below are used without checks.
		if (powerUpBooster != null) {
			powerUpBooster.tick(camera);
		}
		
		if (trapBooster != null) {
			trapBooster.tick(camera);
		}
		
		if (ammoBooster != null) {
			ammoBooster.tick(camera);
		}
		
		// Each branch ticks objects that createObjects made for that map and assumes they exist,
		// so calling tick before createObjects on any of these four maps throws a
		// NullPointerException.
		if (mapName.equals("House")) {
			powerGenerator.tick(camera);
			moveableBookshelf.tick(camera);
		} else if (mapName.equals("Lab")) {
			for (int i = 0; i < fuseList.size(); i++) {
				fuseList.get(i).tick();
			}
			fuseBox.tick(camera);
			blackboard.tick(camera);
			
			for (int i = 0; i < teleporterList.size(); i++) {
				teleporterList.get(i).tick();
			}
			
			for (int i = 0; i < codeLightList.size(); i++) {
				codeLightList.get(i).tick(camera);
			}
		} else if (mapName.equals("Plane")) {
			touchObject.tick(camera);
			touchObject2.tick(camera);
			touchObject3.tick(camera);
		} else if (mapName.equals("Casino")) {
			powerGenerator.tick(camera);
			
			// On Casino the six touch objects stop ticking once setElevatorUsed(true) has been
			// called.
			if (!elevatorUsed) {
				touchObject.tick(camera);
				touchObject2.tick(camera);
				touchObject3.tick(camera);
				touchObject4.tick(camera);
				touchObject5.tick(camera);
				touchObject6.tick(camera);
			}
		}
		
		// Makes at most one dimming attempt per timer unit, and only when lights exist, because
		// tryLightDimming calls nextInt with the list size and nextInt(0) throws. Example: with
		// timer at 0 and a game timer of 1.2, 1.2 - 0 > 1, so an attempt runs and timer becomes
		// 1.2; the next attempt waits until the game timer passes 2.2.
		if (gameScreen.getTimer() - timer > 1 && !doingDimming && pointLightList.size() > 0) {
			tryLightDimming();
			timer = gameScreen.getTimer();
		} else if (doingDimming) {
			doLightDimming();
		}
	}
	
	// Create objects
	public void createObjects() {
		// Places each map's objects at fixed positions. List order matters in places:
		// codeLightList index i is compared with sign number i+1 and restored from codeLight{i},
		// and box and fuse ids are the values the save data refers to.
		if (mapName.equals("Lab")) {
			// Lab doors get ids 1 to 14, but the save restore in loadWorldData matches doors by
			// position, not by id.
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 960, 704, false, 500, 1));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 800, 608, false, 1000, 2));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 768, 512, false, 750, 3));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 480, 608, false, 1250, 4));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 704, 896, false, 5000, 5));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1120, 992, false, 5000, 6));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2208, 1568, false, 1000, 7));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2304, 1568, false, 750, 8));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2400, 1728, false, 5000, 9));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2464, 1568, false, 750, 10));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 3488, 352, false, 750, 11));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 3936, 352, false, 1000, 12));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 544, 1952, true, 1000, 13));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 768, 1920, true, 750, 14));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 864, 928, "Down", 2240, 670, 1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2240, 704, "Up", 864, 960, 0));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2048, 480, "Up", 992, 864, 0));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 1024, 864, "Down", 2088, 480, 1));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2240, 288, "Down", 2400, 1760, 0));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2400, 1792, "Up", 2240, 320, -1));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2432, 480, "Down", 3120, 1440, 0));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 3120, 1408, "Up", 2384, 480, -1));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 3120, 1952, "Down", 3328, 544, -1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 3296, 544, "Up", 3120, 1920, -2));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 1120, 1088, "Up", 1056, 2048, 1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 1088, 2048, "Down", 1120, 1056, 2));
			
			// Box ids 1 to 4 are compared with the saved boxOpen values in loadWorldData.
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 2016, 1344, 1));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 1024, 384, 2));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 2560, 1440, 3));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 416, 1024, 4));
			
			// Key names are compared with the player's picked-up list so that keys already
			// collected are dropped from the map on load.
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 672, 832, "First Floor Keycard"));
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 2400, 1664, "Third Floor Keycard"));
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 2464, 1440, "Second Floor Keycard"));
			
			// Fuse ids 1 to 3 are matched against addedFuseId when a save is restored.
			fuseList.add(new Fuse(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 480, 512, 1));
			fuseList.add(new Fuse(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 864, 1952, 2));
			fuseList.add(new Fuse(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 2256, 1504, 3));
			fuseBox = new FuseBox(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 2304, 672);
			
			teleporterList.add(new Teleporter(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 416, 384, 1, 1));
			teleporterList.add(new Teleporter(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 2176, 1664, 2, -1));
			teleporterList.add(new Teleporter(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 800, 1952, 3, 2));
			teleporterList.add(new Teleporter(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 2224, 464, 4, 0));
			
			signCode = new SignCode(zombieCubes, gameScreen, this);
			
			// Code Lights
			codeLightList.add(new CodeLight(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 2944, 1504));
			// The six code lights are kept in a fixed order because checkCodeLights and the save
			// restore both address them by index 0 to 5, so this order and count must stay in step
			// with those methods.
			codeLightList.add(new CodeLight(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 3008, 1504));
			codeLightList.add(new CodeLight(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 3072, 1504));
			codeLightList.add(new CodeLight(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 3168, 1504));
			codeLightList.add(new CodeLight(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 3232, 1504));
			codeLightList.add(new CodeLight(zombieCubes, gameScreen, this, gameScreen.getPlayer(), 3296, 1504));
			
			blackboard = new Blackboard(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 3456, 704);
			
		} else if (mapName.equals("House")) {
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 640, 864, false, 1000, 1));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 800, 608, true, 750, 2));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 832, 800, false, 250, 3));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 960, 800, false, 5000, 4));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1056, 704, false, 300, 5));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1280, 640, true, 5000, 6));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2464, 1280, false, 1000, 7));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1824, 1216, true, 1200, 8));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 992, 1280, false, 1500, 9));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 1120, 992, "Up", 270, 2816, 1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 224, 2816, "Down", 1120, 960, 2));
			
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 992, 896, "BedroomKey"));
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 608, 928, "GarageKey"));
			
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 608, 896, 1));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 1440, 544, 2));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 2400, 1344, 3));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 1792, 1088, 4));

			// House creates powerGenerator, signCode and moveableBookshelf, which objectsTick,
			// renderObjects and loadWorldData use for this map without null checks.
			powerGenerator = new PowerGenerator(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 2496, 1344);
			signCode = new SignCode(zombieCubes, gameScreen, this);
			moveableBookshelf = new MoveableBookshelf(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 1312, 1408);
			
		} else if (mapName.equals("Plane")) {
			// Stairs list
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 820, 992, "Down", 2048, 1216, 1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 608, 480, "Down", 1696, 992, 1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 1664, 1024, "Up", 608, 448, 0));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 416, 1184, "Down", 1696, 2144, 1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 1664, 2176, "Up", 448, 1216, 0));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 800, 1376, "Down", 2016, 2400, 1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2048, 2432, "Up", 800, 1408, 0));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 416, 2368, "Down", 1696, 2752, 1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 1664, 2784, "Up", 448, 2368, 0));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 480, 512, false, 1000, 1));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 736, 512, false, 750, 2));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 608, 1344, false, 1250, 3));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 512, 2048, false, 1000, 4));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 736, 1536, false, 750, 5));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1824, 928, false, 5000, 6));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1984, 1024, false, 5000, 7));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1856, 1248, false, 1000, 8));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1888, 2400, true, 500, 9));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1696, 2720, false, 5000, 10));
			
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 800, 416, 1));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 800, 1184, 2));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 800, 1504, 3));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 416, 2432, 4));
			
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 1952, 1824, 5));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 1664, 2656, 6));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 1856, 1024, 7));
			
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 1984, 960, "ShortcutKey"));
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 1952, 2720, "BossRoomKey"));
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 1856, 704, "PilotRoomKey"));
			
			// These three touch objects are the only map-specific objects that objectsTick uses on
			// Plane; Plane has no generator, sign code or bookshelf.
			touchObject = new TouchObject(zombieCubes, gameScreen, gameScreen.getPlayer(), 1920, 2592, 0);
			touchObject2 = new TouchObject(zombieCubes, gameScreen, gameScreen.getPlayer(), 1984, 2624, 1);
			touchObject3 = new TouchObject(zombieCubes, gameScreen, gameScreen.getPlayer(), 608, 2560, 2);
			
		} else if (mapName.equals("Casino")) {
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 864, 736, "Up", 2048, 704, 1));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2080, 736, "Down", 832, 704, 2));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2080, 224, "Up", 3264, 256, 2));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 3296, 224, "Down", 2048, 256, 3));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 3200, 960, "Up", 768, 2176, 3));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 736, 2208, "Down", 3232, 928, 4));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2944, 960, "Up", 448, 2176, 3));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 480, 2208, "Down", 2912, 928, 4));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 480, 1472, "Up", 1984, 1504, 4));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 1952, 1472, "Down", 480, 1504, 5));
			
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 736, 1472, "Up", 2240, 1504, 4));
			stairsList.add(new Stairs(zombieCubes, gameScreen, gameScreen.getPlayer(), 2208, 1472, "Down", 736, 1504, 5));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 640, 640, false, 1000, 1));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1856, 320, true, 750, 3));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1728, 416, false, 500, 4));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 3072, 288, true, 750, 5));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2880, 864, false, 5000, 6));
			
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 416, 2112, false, 1250, 7));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 416, 1888, false, 1000, 8));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 544, 1760, false, 750, 9));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 736, 1824, true, 750, 10));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 736, 1664, false, 500, 11));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1664, 1728, false, 900, 12));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1760, 1888, true, 750, 13));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1856, 1728, false, 500, 14));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 1920, 1952, true, 650, 15));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2016, 1728, false, 500, 16));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2112, 2048, true, 1000, 17));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2240, 2016, false, 5000, 18));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2240, 1568, false, 1250, 19));
			doorList.add(new Door(zombieCubes, gameScreen, this, gameScreen.getPlayer(), gameScreen.getSpawn(), 2368, 1568, false, 750, 20));
			
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 416, 352, 1));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 1632, 224, 2));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 3296, 384, 3));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 512, 1856, 4));
			boxList.add(new Box(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), 1632, 1472, 5));
			
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 2368, 1504, "SplitRoomKey"));
			keyList.add(new Key(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 2368, 2176, "ServerRoomKey"));
			
			// Casino creates a generator but no signCode, so renderSignCode and checkCodeLights
			// would fail on this map.
			powerGenerator = new PowerGenerator(zombieCubes, gameScreen, gameScreen.getPlayer(), this, 3168, 832);
			
			// All six Casino touch objects take the same last argument, 3, and objectsTick ticks
			// them only while the elevator has not been used.
			touchObject = new TouchObject(zombieCubes, gameScreen, gameScreen.getPlayer(), 640, 992, 3);
			touchObject2 = new TouchObject(zombieCubes, gameScreen, gameScreen.getPlayer(), 1856, 992, 3);
			touchObject3 = new TouchObject(zombieCubes, gameScreen, gameScreen.getPlayer(), 3072, 992, 3);
			touchObject4 = new TouchObject(zombieCubes, gameScreen, gameScreen.getPlayer(), 608, 2240, 3);
			touchObject5 = new TouchObject(zombieCubes, gameScreen, gameScreen.getPlayer(), 2016, 2240, 3);
			touchObject6 = new TouchObject(zombieCubes, gameScreen, gameScreen.getPlayer(), 768, 3488, 3);
		}
		
		
		// Set last, so isObjectsCreated reports true only after the whole map branch has run.
		objectsCreated = true;
	}
	
	////////////////////
	// Load world
	///////
	
	public void loadWorldData() {
		// Applies saved progress at most once. It only has an effect if createObjects has already
		// filled the lists and the save data was loaded before it: openedDoorsList, addedFuseId,
		// destroyedWalls, wallsToDestroy, powerOn and the player's key list. loadedData is set
		// even when no save is being loaded, so any later call does nothing.
		if (!loadedData) {
			if (gameScreen.isLoadingASave()) {
				// Opened doors
				if (openedDoorsList.size() > 0) {	// If saved opened doors more than 0
					for (int i = 0; i < openedDoorsList.size(); i++) {	// Go through the opened doors list
						for (int j = 0; j < doorList.size(); j++) {	// For every iteration, go through the doors
							// Saved positions are in tiles. A Lab door at (960, 704) is saved as
							// (30, 22), and 30 * 32 = 960 and 22 * 32 = 704 match it. The door is
							// flagged as loaded first, so that if its removal reaches removeDoor
							// in this class it is not added to openedDoorsList again.
							if (openedDoorsList.get(i).x * 32 == doorList.get(j).getX() && openedDoorsList.get(i).y * 32 == doorList.get(j).getY()) {
								doorList.get(j).setLoaded(true);
								doorList.get(j).removeDoor();	// Remove it
							}
						}
					}
				}
				
				// Opened boxes
				if (gameScreen.getSavePrefs().getInteger("amountOfBoxesToOpen") > 0) {	// If saved boxes to open number more than 0
					int totalBoxesOnMap = boxList.size();	// Total boxes
					for (int i = 0; i < boxList.size(); i++) {	// Go through the box list
						// The box count also limits which saved keys are read: with 4 boxes,
						// boxOpen1 to boxOpen4 are each compared with every box's id, and any
						// match marks that box opened.
						for (int j = 0; j < totalBoxesOnMap; j++) {
							if (gameScreen.getSavePrefs().getInteger("boxOpen" + (j+1)) == boxList.get(i).getId()) {	// If a box ID matches a loaded box ID, open the box
								boxList.get(i).setOpened(true);
							}
						}
					}
				}
				
				// Collected items
				for (int i = 0; i < gameScreen.getPlayer().getPickedUpKeyList().size(); i++) {	// Go through the collected item list
					for (int j = 0; j < keyList.size(); j++) {	// Go through the keys on map
						// Keys whose names are in the player's picked-up list are taken off the
						// map.
						if (keyList.get(j).getKeyName().equals(gameScreen.getPlayer().getPickedUpKeyList().get(i))) {
							keyList.remove(j);
						}
					}
				}
				
				// Destroyed walls
				for (int i = 0; i < wallsToDestroy; i++) {	// Loop through number of walls to destroy
					// Each saved wall cell gets the tile currently at cell (0, 2) of the same
					// layer. getCell returns null for empty or out-of-range cells, so that cell
					// and every saved cell must exist.
					getLayer().getCell((int) destroyedWalls.get(i).x, (int) destroyedWalls.get(i).y).setTile(getLayer().getCell(0, 2).getTile());
				}
				
				// Unique objects
				if (mapName.equals("House")) {
					// Power generator
					if (powerOn) {	// If the power generator's on
						// The generator state comes from the powerOn field rather than from the
						// save preferences, so powerOn must be set before this method runs.
						powerGenerator.setRunning(true);
					}
					
					// House restores four sign numbers; Lab restores six plus eight binary
					// numbers. All are read from the save preferences, and a missing key reads as
					// 0.
					signCode.setNumber1(gameScreen.getSavePrefs().getInteger("LockCodeNumber1"));
					signCode.setNumber2(gameScreen.getSavePrefs().getInteger("LockCodeNumber2"));
					signCode.setNumber3(gameScreen.getSavePrefs().getInteger("LockCodeNumber3"));
					signCode.setNumber4(gameScreen.getSavePrefs().getInteger("LockCodeNumber4"));
					
					// If the save says the bookshelf was moved, it is moved again so the map
					// matches the save.
					if (gameScreen.getSavePrefs().getBoolean("bookshelfMoved")) {
						moveableBookshelf.move();
					}
				} else if (mapName.equals("Lab")) {
					signCode.setNumber1(gameScreen.getSavePrefs().getInteger("LockCodeNumber1"));
					signCode.setNumber2(gameScreen.getSavePrefs().getInteger("LockCodeNumber2"));
					signCode.setNumber3(gameScreen.getSavePrefs().getInteger("LockCodeNumber3"));
					signCode.setNumber4(gameScreen.getSavePrefs().getInteger("LockCodeNumber4"));
					signCode.setNumber5(gameScreen.getSavePrefs().getInteger("LockCodeNumber5"));
					signCode.setNumber6(gameScreen.getSavePrefs().getInteger("LockCodeNumber6"));
					
					signCode.setBinaryNumber1(gameScreen.getSavePrefs().getInteger("binary1Number"));
					signCode.setBinaryNumber2(gameScreen.getSavePrefs().getInteger("binary2Number"));
					signCode.setBinaryNumber3(gameScreen.getSavePrefs().getInteger("binary3Number"));
					signCode.setBinaryNumber4(gameScreen.getSavePrefs().getInteger("binary4Number"));
					signCode.setBinaryNumber5(gameScreen.getSavePrefs().getInteger("binary5Number"));
					signCode.setBinaryNumber6(gameScreen.getSavePrefs().getInteger("binary6Number"));
					signCode.setBinaryNumber7(gameScreen.getSavePrefs().getInteger("binary7Number"));
					signCode.setBinaryNumber8(gameScreen.getSavePrefs().getInteger("binary8Number"));
					
					// Fuses whose ids were recorded as added are removed from the map.
					for (int i = 0; i < addedFuseId.size(); i++) {
						for (int j = 0; j < fuseList.size(); j++) {
							if (addedFuseId.get(i).intValue() == fuseList.get(j).getId()) {
								fuseList.get(j).removeFuse();
							}
						}
					}
					
					// Restores exactly six lights, from codeLight0 to codeLight5, so codeLightList
					// needs at least six entries.
					for (int i = 0; i < 6; i++) {
						codeLightList.get(i).setOn(gameScreen.getSavePrefs().getBoolean("codeLight" + i));
					}
				}
			}
			loadedData = true;
		}
	}
	
	
	/**
	 * Starts a dim with a chance that grows with the number of lights: randomInt runs from 1 to
	 * 100 and must be at most 50 plus 5 per light. With the 6 House lights the limit is 80, an 80%
	 * chance. From 10 lights on the limit reaches 100, so every attempt starts a dim; with Lab's
	 * 21 fixed lights the limit is 155.
	 */
	public void tryLightDimming() {
		Random randomGenerator = new Random();
		int randomInt = randomGenerator.nextInt(100)+1;
		
		if (randomInt <= (50 + pointLightList.size()*5)) {
			lightDimTimer = gameScreen.getTimer();
			// nextInt(2) gives 0 or 1, so the duration is 0.0 or 0.1. A zero duration ends the dim
			// on the first doLightDimming call without ever setting alpha 0.6, provided the game
			// timer has not gone backwards.
			randomTimer = randomGenerator.nextInt(2) / 10.0f;
			lightNumber = randomGenerator.nextInt(pointLightList.size());
			doingDimming = true;
		}
		
	}
	
	/**
	 * Holds the chosen light at alpha 0.6 until the duration has passed, then sets it back to
	 * alpha 0.9, the colour every light in this class is created with, and clears doingDimming so
	 * objectsTick can try again.
	 */
	public void doLightDimming() {
		if (gameScreen.getTimer() - lightDimTimer < randomTimer) {
			pointLightList.get(lightNumber).setColor(0, 0, 0, 0.6f);
		} else {
			pointLightList.get(lightNumber).setColor(0, 0, 0, 0.9f);
			doingDimming = false;
		}
	}
	
	/////////////
	// Render
	
	public void renderGround(OrthographicCamera camera) {
		// setView must come before render in each frame. renderForeground relies on the view set
		// here or in renderWalls earlier in the same frame.
		mapRender.setView(camera);
		
		// Only layers 0 and 1 are drawn here; layer 2 is drawn separately in renderWalls, so the
		// caller can draw things between them.
		int[] background = { 0, 1 };
		mapRender.render(background);
	}
	
	public void renderWalls(OrthographicCamera camera) {
		int[] background = { 2 };
		
		mapRender.setView(camera);
		mapRender.render(background);
	}
	
	/**
	 * Draws layers 3 and 4 without calling setView, so it uses whichever view renderGround or
	 * renderWalls last set.
	 */
	public void renderForeground() {
		int[] foreground = { 3, 4 };
		mapRender.render(foreground);
	}
	
	public void renderWings(SpriteBatch batch) {
		// The same wing region is drawn twice. The negative width on the second call mirrors it,
		// so the mirrored copy spans x 864 to 1504, while the first spans -256 to 384.
		batch.draw(Assets.planeLeftWing, -256, 800, 640, 640);
		batch.draw(Assets.planeLeftWing, 1504, 800, -640, 640);
		
		// Frame deltas are added up so the motor animation keeps advancing; both motors are drawn
		// with the same frame.
		wingMotorStateTime += Gdx.graphics.getDeltaTime();
		TextureRegion currentMotorWingFrame = Assets.planeMotorWingAnimation.getKeyFrame(wingMotorStateTime);
		batch.draw(currentMotorWingFrame, 164, 820, 140, 80);
		batch.draw(currentMotorWingFrame, 944, 820, 140, 80);
	}
		
	/**
	 * Draws doors, stairs, keys and crates on every map, then the map-specific objects. On House
	 * the sign code is drawn here too; boxes and vending machines have their own passes.
	 */
	public void renderObjects(SpriteBatch batch) {
		for (int i = 0; i < doorList.size(); i++) {
			doorList.get(i).render(batch);
		}
		
		for (int i = 0; i < stairsList.size(); i++) {
			stairsList.get(i).render(batch);
		}
		
		for (int i = 0; i < keyList.size(); i++) {
			keyList.get(i).render(batch);
		}
		
		for (int i = 0; i < weaponCrateList.size(); i++) {
			weaponCrateList.get(i).render(batch);
		}
		
		if (mapName.equals("House")) {
			powerGenerator.render(batch);
			signCode.render(batch);
		} else if (mapName.equals("Lab")) {
			for (int i = 0; i < fuseList.size(); i++) {
				fuseList.get(i).render(batch);
			}
			
			fuseBox.render(batch);
			
			for (int i = 0; i < teleporterList.size(); i++) {
				teleporterList.get(i).render(batch);
			}
			
			for (int i = 0; i < codeLightList.size(); i++) {
				codeLightList.get(i).render(batch);
			}
		} else if (mapName.equals("Casino")) {
			powerGenerator.render(batch);
		}
	}
	
	/**
	 * Only boosters defined on the objects layer exist, hence the null checks.
	 */
	public void renderVendingMachines(SpriteBatch batch) {
		if (powerUpBooster != null) {
			powerUpBooster.render(batch);
		}
		
		if (trapBooster != null) {
			trapBooster.render(batch);
		}
		
		if (ammoBooster != null) {
			ammoBooster.render(batch);
		}
	}
	
	/**
	 * No null check is made: signCode exists only on Lab and House.
	 */
	public void renderSignCode(SpriteBatch batch) {
		signCode.render(batch);
	}
	
	public void renderBoxes(SpriteBatch batch) {
		for (int i = 0; i < boxList.size(); i++) {
			boxList.get(i).render(batch);
		}
	}
	
	
	/**
	 * Adds the map's fixed set of lights, each with 128 rays and black at alpha 0.9, the value
	 * doLightDimming restores. Distances are 300 except where a literal is given: 200 for one
	 * House light and 400 for nine Casino lights. Plane, or any other name, falls back to lights
	 * read from the objects layer, and each call appends another full set.
	 */
	public void addPowerLights() {
		if (mapName.equals("House")) {
			int lightDistance = 300;
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2464, 1344));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 1376, 1344));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 1536, 1344));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 1696, 1344));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 1376, 1216));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 200, 1888, 1344));
		} else if (mapName.equals("Lab")) {
			int lightDistance = 300;
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 896, 1024));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 512, 1088));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 512, 800));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 512, 448));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 896, 416));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2240, 512));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 896, 736));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2400, 1664));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2496, 1472));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2112, 1664));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2080, 1408));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3008, 1600));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3008, 1856));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3232, 1856));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3232, 1600));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3488, 544));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3744, 320));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3968, 512));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 4224, 1376));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 1040, 1936));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 672, 1952));
			
		} else if (mapName.equals("Casino")) {
			int lightDistance = 300;
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 448, 480));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 704, 480));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 640, 224));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 640, 800));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 1760, 832));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2016, 832));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 1760, 512));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2016, 512));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 1760, 256));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2016, 256));
			
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2944, 832));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3232, 832));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2944, 512));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3232, 512));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 2944, 256));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 3232, 256));
			
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 448, 2144));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 736, 2144));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 448, 1824));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 736, 1824));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 448, 1504));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 736, 1504));
			
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, 1728, 2144));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, 2016, 2144));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, 2272, 2144));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, 1728, 1888));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, 2016, 1888));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, 2272, 1888));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, 1728, 1568));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, 2016, 1568));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), 400, 2272, 1568));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 608, 3136));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 864, 3136));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 608, 2912));
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 864, 2912));
			
			pointLightList.add(new PointLight(gameScreen.getRayHandler(), 128, new Color(0,0,0,0.9f), lightDistance, 768, 3296));
		} else {
			createNewPointLights();
		}
	}
	
	/**
	 * Accepts the code when each code light at index 0 to 5 shows the same number as sign number 1
	 * to 6, so it needs the Lab objects. On success it replaces cells (97, 47) and (98, 47) of the
	 * wall layer with the tile at cell (0, 1), plays the key sound and unlocks achievement 15.
	 * codeEntered makes all of this happen only once.
	 */
	public void checkCodeLights() {
		if (!codeEntered && codeLightList.get(0).getNumber() == signCode.getNumber1() && codeLightList.get(1).getNumber() == signCode.getNumber2()
				&& codeLightList.get(2).getNumber() == signCode.getNumber3() && codeLightList.get(3).getNumber() == signCode.getNumber4()
				&& codeLightList.get(4).getNumber() == signCode.getNumber5() && codeLightList.get(5).getNumber() == signCode.getNumber6()) {
			
			codeEntered = true;
			
			// Open doors here
			getLayer().getCell(97, 47).setTile(getLayer().getCell(0, 1).getTile());
			getLayer().getCell(98, 47).setTile(getLayer().getCell(0, 1).getTile());
			
			gameScreen.playSound(Assets.keyOpen);
			
			gameScreen.getAchievements().unlockAchievement(15);
		}
	}
	
	/**
	 * Door text is drawn in its own pass, separate from renderObjects, so the caller controls when
	 * it appears relative to other layers.
	 */
	public void renderDoorText(SpriteBatch batch) {
		for (int i = 0; i < doorList.size(); i++) {
			doorList.get(i).renderDoorText(batch);
		}
	}
	
	/**
	 * Crate text and crate tops are drawn in passes separate from renderObjects, so the caller can
	 * order them around other drawing.
	 */
	public void renderWeaponCrateText(SpriteBatch batch) {
		for (int i = 0; i < weaponCrateList.size(); i++) {
			weaponCrateList.get(i).renderWeaponCrateText(batch);
		}
	}
	
	public void renderWeaponCrateTop(SpriteBatch batch) {
		for (int i = 0; i < weaponCrateList.size(); i++) {
			weaponCrateList.get(i).renderWeaponCrateTop(batch);
		}
	}
	
	/////////
	// Getters
	public TiledMapTileLayer getLayer() {
		// The layer at index 2, whose cells checkCodeLights, setElevatorUsed and loadWorldData
		// replace at runtime.
		return layer;
	}
	
	public int getSpawnX() {
		return spawnX;
	}
	
	public int getSpawnY() {
		return spawnY;
	}	
	
	public OrthogonalTiledMapRenderer getMapRender() {
		return mapRender;
	}
	
	public float getUnitScale() {
		return unitScale;
	}
	
	public void setUnitScale(float unitScale) {
		this.unitScale = unitScale;
	}
	
	public String getMapName() {
		return mapName;
	}
	
	public void setMapName(String mapNameString) {
		// Changing the name does not reload the map; it only changes which branches tick, render
		// and restore, so it has to match the loaded map and the objects that were created.
		mapName = mapNameString;
	}
	
	public void removeDoor(Door door) {
		if (!door.isLoaded()) {
			// Doors flagged as loaded, which loadWorldData sets on restored doors, are left out of
			// openedDoorsList. Every other door removed here adds its position divided by 32, the
			// form that loadWorldData multiplies back.
			openedDoorsList.add(new Vector2(door.getX() / 32, door.getY() / 32));
		}
		// LinkedList.remove matches with equals; a door that is not in the list leaves it
		// unchanged.
		doorList.remove(door);
	}
	
	// Is objects created
	
	public boolean isObjectsCreated() {
		return objectsCreated;
	}
	
	public boolean isShowDoorText() {
		return showDoorText;
	}

	public void setShowDoorText(boolean showDoorText) {
		this.showDoorText = showDoorText;
	}

	public int getDoorCostInfo() {
		return doorCostInfo;
	}

	public void setDoorCostInfo(int doorCostInfo) {
		this.doorCostInfo = doorCostInfo;
	}
	
	public LinkedList<Door> getDoorList() {
		return doorList;
	}
	
	public void setDoorList(LinkedList<Door> doorList) {
		// Replaces the list outright; ticking and rendering use the new list from their next call.
		this.doorList = doorList;
	}
	
	public LinkedList<Stairs> getStairsList() {
		return stairsList;
	}
	
	public void setStairsList(LinkedList<Stairs> stairsList) {
		this.stairsList = stairsList;
	}
	
	public LinkedList<Box> getBoxList() {
		return boxList;
	}
	
	public void setBoxList(LinkedList<Box> boxList) {
		this.boxList = boxList;
	}

	public LinkedList<Rectangle> getCollisionBoxes() {
		return collisionBoxes;
	}

	public void setCollisionBoxes(LinkedList<Rectangle> collisionBoxes) {
		this.collisionBoxes = collisionBoxes;
	}
	
	public LinkedList<Key> getKeyList() {
		return keyList;
	}
	
	public int getMapWidth() {
		return mapWidth;
	}
	
	public int getMapHeight() {
		return mapHeight;
	}
	
	public TiledMapTileLayer getGroundLayer() {
		return groundLayer;
	}
	
	public LinkedList<Vector2> getDestroyedWalls() {
		return destroyedWalls;
	}
	
	public int getWallsToDestroy() {
		return wallsToDestroy;
	}
	
	/**
	 * Must not exceed getDestroyedWalls().size() by the time loadWorldData runs.
	 */
	public void setWallsToDestroy(int wallsToDestroy) {
		this.wallsToDestroy = wallsToDestroy;
	}
	
	public LinkedList<Vector2> getOpenedDoorsList() {
		return openedDoorsList;
	}

	public boolean isPowerOn() {
		return powerOn;
	}

	public void setPowerOn(boolean powerOn) {
		// Read by loadWorldData on House to set the generator running again.
		this.powerOn = powerOn;
	}

	public SignCode getSignCode() {
		return signCode;
	}

	public MoveableBookshelf getMoveableBookshelf() {
		return moveableBookshelf;
	}
	
	public void setGroundLayer(TiledMapTileLayer groundLayer) {
		this.groundLayer = groundLayer;
	}

	public LinkedList<Fuse> getFuseList() {
		return fuseList;
	}

	public void setFuseList(LinkedList<Fuse> fuseList) {
		this.fuseList = fuseList;
	}
	
	public LinkedList<Integer> getAddedFuseId() {
		// Returned live, so fuse ids added through it are the ones loadWorldData later removes
		// from the map.
		return addedFuseId;
	}
	
	public LinkedList<Teleporter> getTeleporterList() {
		return teleporterList;
	}
	
	public LinkedList<CodeLight> getCodeLightList() {
		return codeLightList;
	}
	
	public void setCodeLightList(LinkedList<CodeLight> codeLightList) {
		this.codeLightList = codeLightList;
	}
	
	public boolean isCodeEntered() {
		return codeEntered;
	}

	public void setCodeEntered(boolean codeEntered) {
		// Setting it true before the lights match stops checkCodeLights from ever acting.
		this.codeEntered = codeEntered;
	}

	public boolean isRobotBossDefeated() {
		return robotBossDefeated;
	}

	public void setRobotBossDefeated(boolean robotBossDefeated) {
		this.robotBossDefeated = robotBossDefeated;
	}

	public Door getCurrentDoor() {
		return currentDoor;
	}

	public void setCurrentDoor(Door currentDoor) {
		this.currentDoor = currentDoor;
	}
	
	public Blackboard getBlackboard() {
		return blackboard;
	}
	
	public boolean isHouseBossDoorLocked() {
		return houseBossDoorLocked;
	}

	public void setHouseBossDoorLocked(boolean houseBossDoorLocked) {
		this.houseBossDoorLocked = houseBossDoorLocked;
	}
	
	public boolean isFuseBoxDialogRender() {
		return fuseBoxDialogRender;
	}
	
	public void setFuseBoxDialogRender(boolean fuseBoxDialogRender) {
		this.fuseBoxDialogRender = fuseBoxDialogRender;
	}
	
	public boolean isFlappyCircleBeat() {
		return flappyCircleBeat;
	}

	public void setFlappyCircleBeat(boolean flappyCircleBeat) {
		this.flappyCircleBeat = flappyCircleBeat;
	}
		
	public boolean isPlaneGoingDown() {
		return planeGoingDown;
	}

	public void setPlaneGoingDown(boolean planeGoingDown) {
		// The parameter shadows the field here, so the music restarts only when the new value is
		// false, boss mode is off and sound is enabled. The old song is stopped before setMusic so
		// two songs do not play at once.
		if (!planeGoingDown && !gameScreen.isBossMode() && Assets.prefs.getBoolean("sound")) {
			if (gameScreen.getCurrentSong() != null) {
				gameScreen.getCurrentSong().stop();
			}
			
			gameScreen.setMusic();
			// setMusic must leave a current song for play to be called on it.
			gameScreen.getCurrentSong().play();
			if (zombieCubes.isPcVersion()) {
				// The PC build applies the saved music volume, with 1.0 as the default.
				gameScreen.getCurrentSong().setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
			}
		}
		
		// The flag is stored whether or not the music branch ran.
		this.planeGoingDown = planeGoingDown;
	}


	public int getSecondsLeftPlaneGoingDown() {
		return secondsLeftPlaneGoingDown;
	}


	public void setSecondsLeftPlaneGoingDown(int secondsLeftPlaneGoingDown) {
		this.secondsLeftPlaneGoingDown = secondsLeftPlaneGoingDown;
	}
	
	public FuseBox getFuseBox() {
		return fuseBox;
	}

	public void setFuseBox(FuseBox fuseBox) {
		this.fuseBox = fuseBox;
	}
		
	public PowerGenerator getPowerGenerator() {
		return powerGenerator;
	}

	public boolean isElevatorUsed() {
		return elevatorUsed;
	}

	/**
	 * Starts false like any boolean field; objectsTick reads it on Casino to decide whether the
	 * touch objects tick.
	 */
	private boolean elevatorUsed;
	
	/**
	 * Stores the flag and rewrites six fixed cells of the wall layer: with false each gets the
	 * tile at cell (3, 2), with true the tile at cell (3, 1). getCell returns null for empty or
	 * out-of-range cells, so these six cells and both source cells must exist on the loaded map.
	 */
	public void setElevatorUsed(boolean elevatorUsed) {
		this.elevatorUsed = elevatorUsed;
		
		// Open or close the doors here
		if (!this.elevatorUsed) {
			getLayer().getCell(19, 27).setTile(getLayer().getCell(3, 2).getTile());
			getLayer().getCell(57, 27).setTile(getLayer().getCell(3, 2).getTile());
			getLayer().getCell(95, 27).setTile(getLayer().getCell(3, 2).getTile());
			
			getLayer().getCell(18, 66).setTile(getLayer().getCell(3, 2).getTile());
			getLayer().getCell(62, 66).setTile(getLayer().getCell(3, 2).getTile());
			
			getLayer().getCell(23, 105).setTile(getLayer().getCell(3, 2).getTile());
			
		} else {	// Open doors
			getLayer().getCell(19, 27).setTile(getLayer().getCell(3, 1).getTile());
			getLayer().getCell(57, 27).setTile(getLayer().getCell(3, 1).getTile());
			getLayer().getCell(95, 27).setTile(getLayer().getCell(3, 1).getTile());
			
			getLayer().getCell(18, 66).setTile(getLayer().getCell(3, 1).getTile());
			getLayer().getCell(62, 66).setTile(getLayer().getCell(3, 1).getTile());
			
			getLayer().getCell(23, 105).setTile(getLayer().getCell(3, 1).getTile());
		}
	}


	public boolean isMapCompleted() {
		return mapCompleted;
	}


	public void setMapCompleted(boolean mapCompleted) {
		this.mapCompleted = mapCompleted;
	}


	public TiledMap getMap() {
		return map;
	}


	public LinkedList<WeaponCrate> getWeaponCrateList() {
		return weaponCrateList;
	}


	public PowerUpBooster getPowerUpBooster() {
		return powerUpBooster;
	}
	
	public void setPowerUpBooster(PowerUpBooster powerUpBooster) {
		this.powerUpBooster = powerUpBooster;
	}
	
	// Bullet point lights
	public void addBulletPointLight(Bullet bullet, Color color) {
		// Takes a light from the pool, binds it to the bullet with the given colour and adds it to
		// the active list. checkIfFreeBulletPointLight or checkIfBulletIsRemoved later gives it
		// back to the pool.
		PointLightForBullets item = pointLightForBulletPool.obtain();
		item.init(gameScreen, bullet, color);
		activePointLights.add(item);
	}
	
	/**
	 * Recycles bullet lights that are no longer active and advances the rest by one tick.
	 */
	public void checkIfFreeBulletPointLight() {
		int len = activePointLights.size;
		// Walks backwards so that removeIndex only shifts entries already visited. Finished lights
		// are reset, removed from the active list and handed back to the pool.
		for (int i = len; --i >= 0;) {
			PointLightForBullets item = activePointLights.get(i);
			if (!item.isActive()) {
				activePointLights.get(i).reset();
				activePointLights.removeIndex(i);
				pointLightForBulletPool.free(item);
			} else {
				activePointLights.get(i).tick();
			}
		}
	}
	
	/**
	 * Every active light whose bound bullet equals this one is reset, removed and returned to the
	 * pool. The backward walk keeps the remaining indices valid as entries are removed.
	 */
	public void checkIfBulletIsRemoved(Bullet bullet) {
		int len = activePointLights.size;
		for (int i = len; --i >= 0;) {
			PointLightForBullets item = activePointLights.get(i);
			if (bullet.equals(item.getBullet())) {
				activePointLights.get(i).reset();
				activePointLights.removeIndex(i);
				pointLightForBulletPool.free(item);
			}
		}
	}
	// Point bullets end
}
