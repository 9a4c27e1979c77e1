/*
 * Moves, damages and kills one zombie cube enemy on a tile map. Each tick, tick() picks a target:
 * grid pathfinding toward the first placed mine or the nearest living player, with a detour to
 * stairs when the target is on another floor, or a direct chase when no path exists.
 * checkCollisions then applies the chosen speeds against solid tiles and a barrier box that lasts
 * one tick, and contact damage and lights are updated after that. Health changes go through setHp
 * or takeDamage into setSpeedAndTex, which derives the sprite and speed multiplier from health
 * percent, type, oil and level. In multiplayer, movement, health, oil, slime and wall changes are
 * sent to the other connections as ServerNetwork messages.
 */
package com.telbezo.zombiecubes.entities;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntArray;
import com.telbezo.zombiecubes.AStar;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Bullet;

import java.util.Map;
import java.util.Random;

/**
 * Base enemy whose position x, y is in pixels, with map tiles 32 pixels wide; pathfinding tiles
 * are (int)(pixel + 16) / 32, so a cube's centre decides its tile.
 */
public class Enemy {

	// Local variables
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private Player player;
	private Bullet bullet;
	private Controller controller;
	private World world;
	/**
	 * Pixel position of the hit box corner; rectEntity is rebuilt from it at the start of each
	 * tick.
	 */
	private float x, y;
	/**
	 * Per-tick movement direction and magnitude chosen by followPath or followPlayer, before
	 * speedMultiplier and unit scale are applied in checkCollisions.
	 */
	private float speedX, speedY;
	/**
	 * Default 7; the ratio hp / maxHp drives sprite and speed bands in setSpeedAndTex.
	 */
	private float maxHp = 7f;
	private float hp = maxHp;
	/**
	 * Extra pixels per step on pathfinding moves; set to 0 when a type 2 cube pops.
	 */
	private float addedSpeed;
	private float percentHpLeft;
	private boolean dead = false;
	private TextureRegion currentEnemySprite;
	/**
	 * Recomputed from scratch by every setSpeedAndTex call, so set it through that method rather
	 * than directly.
	 */
	private float speedMultiplier = 1;
	/**
	 * Subtracted from each band's base speed; the result is clamped to 0.05 when it drops to zero
	 * or below.
	 */
	private float oilSpeedMultiplier = 0;
	private int attackDamage = 1;
	/**
	 * Hit box tested by bullets, explosions and player contact; zeroed to 0x0 at the origin on
	 * death so it stops overlapping anything.
	 */
	public Rectangle rectEntity = new Rectangle(0, 0, 0, 0);
	/**
	 * Barrier set from outside before a tick; checkCollisions nulls it at the end, so a barrier
	 * only blocks for the one tick it was set.
	 */
	private Rectangle rectObjectCollisionBox = new Rectangle(0, 0, 0, 0);
	/**
	 * Inset in pixels for the edge probe points, so a cube flush against a wall does not read the
	 * wall beside it as blocking.
	 */
	private float boundingTolerance = 1;
	/**
	 * Base percent chance of dropping a power-up on removal, before level and luck bonuses.
	 */
	private int powerUpSpawnChance = 6;
	private boolean hitByTrap = false;
	private boolean isOiled = false;
	/**
	 * Offset from the end of path, in array entries; it grows by 2 for each waypoint reached,
	 * because coordinates are stored as x, y pairs.
	 */
	private int stepCounter = 0;
	private boolean isBoss = false;
	private boolean useAI = true;
	/**
	 * Flat list of tile coordinate pairs from AStar, read from the end backwards by followPath.
	 */
	private IntArray path;
	/**
	 * Offset added to the enemy's own x and y when followPlayer compares positions with the
	 * target.
	 */
	private float addX = 0;
	/**
	 * Game time of the last path recompute, used to throttle repathing to once per 0.3 seconds.
	 */
	private float aiTimer = 0;
	private int oldPlayerTileX = 0, oldPlayerTileY = 0;
	/**
	 * Game time stairs were last used; attacks are blocked for 0.8 seconds after it.
	 */
	private float stairsTimer = 0;
	private boolean ableToAttack = true;
	private AStar aStar;
	private boolean killedBySecondPlayer = false;
	private float hitByTrapTimer, hitByTrapTimerDuration;
	/**
	 * Variant selector: 1 explodes, 2 pops into slime on the first hit, 3 splits into four type 4
	 * cubes, 4 is small with random speed, 5 to 7 have their own sprite and speed tables.
	 */
	private int type = 0;
	private boolean type2Popped = false;
	private boolean drawExploding = false;
	private Rectangle rectExplosionRange = new Rectangle(0, 0, 0, 0);
	private PointLight pointLight;
	private PointLight explosionPointLight;
	private String zombieCubeName = "";
	private boolean renderEnemyWarning = true;
	private Player aiPlayer;
	/**
	 * Floor the cube is on; compared with player, mine and stair floors to decide between a direct
	 * path and a stairs detour.
	 */
	private int floor;
	/**
	 * Latch set once a path to stairs has been computed, so doFloorCheck does not recompute it
	 * every tick.
	 */
	private boolean setFloor = false;
	/**
	 * Oscillating extra light distance for type 1, kept between roughly 0 and 100.
	 */
	private float increaseDistance;
	private boolean increaseDistanceBoolean;


	public Enemy(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Bullet bullet, Controller controller, World world) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.bullet = bullet;
		this.controller = controller;
		this.world = world;

		// useAI is still its field default true here, so the AStar instance is always created; x
		// and y are still 0, so the first path starts from tile (0, 0).
		aiTimer = gameScreen.getTimer();
		if (useAI) {
			aStar = new AStar(world.getMapWidth(), world.getMapHeight(), world);
			// The cast binds before the division, so (int)x/32 truncates the pixel value and then
			// divides by 32.
			path = aStar.getPath((int)x/32, (int)y/32, (int)(player.getX()+16)/32, (int)(player.getY()+16)/32);
		}
	}

	/**
	 * Per-frame update for a living enemy: chooses speeds, resizes the hit box, moves the light,
	 * resolves movement, deals contact damage and advances timed effects. Dead enemies do nothing
	 * here.
	 */
	public void tick() {
		// If isn't dead
		if (!dead) {
			// Use AI?
			if (useAI) {
				followPath();
			} else {
				followPlayer();
			}

			// Is able to attack?
			if (gameScreen.getTimer() - stairsTimer < 0.8f) {
				ableToAttack = false;
			} else {
				ableToAttack = true;
			}

			// Adjust size of rect
			if (isBoss) {
				// A boss box is offset 16 pixels into its sprite and is 69 pixels square; the size
				// is later scaled by unitScale in checkCollisions.
				rectEntity.set(x+16, y+16, 69, 69);
			} else {
				if (type != 4) {
					rectEntity.set(x, y, 32, 32);
				} else {
					rectEntity.set(x, y, 16, 16);
				}
			}

			// Move the point light with it
			if (pointLight != null) {
				if (isBoss) {
					pointLight.setPosition(x+45, y+45);
				} else {
					pointLight.setPosition(x+16, y+16);
				}
			}

			// Check collisions
			if (gameScreen.isEnemyCanMove()) {
				checkCollisions();
			}

			// Check player collisions
			checkPlayerCollision(rectEntity, player.getRectPlayer());

			// Special type 1
			if (type == 1 && pointLight != null) {
				// Pulses the red light: at 200 per second, increaseDistance climbs from 0 to 100
				// in about 0.5 seconds and falls back, so the distance swings between 100 and 200.
				if (!increaseDistanceBoolean) {
					increaseDistance += 200 * Gdx.graphics.getDeltaTime();
					if (increaseDistance >= 100) {
						increaseDistanceBoolean = true;
					}
				} else {
					increaseDistance -= 200 * Gdx.graphics.getDeltaTime();
					if (increaseDistance <= 0) {
						increaseDistanceBoolean = false;
					}
				}
				pointLight.setDistance(100 + increaseDistance);
			}

			// If hit by trap
			if (hitByTrap) {
				hitByTrapTimer();
			}
		}
	}

	/**
	 * Sets speedX and speedY toward the next waypoint of path, recomputing the path at most every
	 * 0.3 seconds toward the first mine, or toward the nearest living player when no mine exists.
	 */
	public void followPath() {
		aiPlayer = player;

		// Change AI player depending on distance
		if (gameScreen.isMultiplayer()) {
			// Only living players within 10000 pixels are considered; if none qualifies, the local
			// player stays the target.
			float playerDistance = 10000;
			for (Map.Entry<Integer, Player> entry : gameScreen.getPlayers().entrySet()) {
				Player pl = entry.getValue();
				if (!pl.isPlayerDead()) {
					if (dst(pl.getX(), pl.getY(), x, y) < playerDistance) {
						playerDistance = dst(pl.getX(), pl.getY(), x, y);
						aiPlayer = pl;
					}
				}
			}
		}

		// If there is a mine on the map
		if (controller.getMineList().size() > 0) {
			// If AI and mine are in the same floor
			if (floor == controller.getMineList().getFirst().getFloor()) {
				// Check if should update pathfinding
				if (gameScreen.getTimer() - aiTimer > 0.3f) {
					// A mine takes priority over every player; stepCounter resets because the new
					// path is read from its end again.
					path = aStar.getPath((int)(x+16)/32, (int)(y+16)/32, (int)(controller.getMineList().getFirst().getX() + 16)/32, (int)(controller.getMineList().getFirst().getY() + 16)/32);
					aiTimer = gameScreen.getTimer();
					stepCounter = 0;
				}
			} else {
				doFloorCheck(controller.getMineList().getFirst().getFloor());
			}

			// Check if the AI is in the same floor as the player and the player isn't too far away
		} else if (floor == aiPlayer.getFloor() && dst(aiPlayer.getX(), aiPlayer.getY(), x, y) < 4000) {
			// Check if should update pathfinding
			if (gameScreen.getTimer() - aiTimer > 0.3f) {
				path = aStar.getPath((int)(x+16)/32, (int)(y+16)/32, (int)(aiPlayer.getX() + 16)/32, (int)(aiPlayer.getY() + 16)/32);
				aiTimer = gameScreen.getTimer();
				stepCounter = 0;
			}
		} else if (floor != aiPlayer.getFloor()) {
			doFloorCheck(aiPlayer.getFloor());
		}

		// Complex movement AI
		if (path.size != 0) {
			// X path
			if (path.size-2 - stepCounter >= 0) {
				if (path.get(path.size-2 - stepCounter) * 32 > x) {
					speedX = addedSpeed + 1;

					// Snaps x onto the waypoint pixel when the remaining gap is smaller than one
					// step, e.g. target tile 5 is 160 and x 159.5 gives a gap of 0.5 under speed
					// 1, so x becomes 160 and the equality test below can match.
					if (path.get(path.size-2 - stepCounter) * 32 - x < speedX) {
						x = path.get(path.size-2 - stepCounter) * 32;
					}
				}
				else if (path.get(path.size-2 - stepCounter) * 32 < x) {
					speedX = -(addedSpeed + 1);

					if (path.get(path.size-2 - stepCounter) * 32 - x > speedX) {
						x = path.get(path.size-2 - stepCounter) * 32;
					}
				}
				else {
					speedX = 0;
				}
			}

			// Y path
			if (path.size-1 - stepCounter >= 0) {
				if (path.get(path.size-1 - stepCounter) * 32 > y) {
					speedY = addedSpeed + 1;
					if (path.get(path.size-1 - stepCounter) * 32 - y < speedY) {
						y = path.get(path.size-1 - stepCounter) * 32;
					}
				}
				else if (path.get(path.size-1 - stepCounter) * 32 < y) {
					speedY = -(addedSpeed + 1);
					if (path.get(path.size-1 - stepCounter) * 32 - y > speedY) {
						y = path.get(path.size-1 - stepCounter) * 32;
					}
				}
				else {
					speedY = 0;
				}
			}

			if (path.size-2 - stepCounter >= 0) {
				// If they are equal jump to the other step
				if (x == path.get(path.size-2 - stepCounter) * 32 && y == path.get(path.size-1 - stepCounter) * 32) {
					if (path.size-4 - stepCounter >= 0) {
						stepCounter += 2;
					}
				}
			}

			// No path to the player - just try to go on the player
		} else {
			// An empty path falls back to the straight-line chase.
			followPlayer();
		}
	}

	/**
	 * Plans a route to stairs when floorToGoTo differs from the current floor: the nearest Down
	 * stair on this floor when above the target, or the nearest Up stair when below it. Equal
	 * floors change nothing.
	 */
	public void doFloorCheck(int floorToGoTo) {
		/* Need to use the stairs */
		// Check if they have already set the floor
		if (!setFloor) {
			// If the AI is on a upper floor
			if (floor > floorToGoTo) {
				// Large starting distance so the first qualifying stair replaces it; if no stair
				// qualifies, stair stays 0 and the path leads to the first stair in the list.
				float finalDistance = 705032704;
				int stair = 0;

				// First find the stair with the shortest path
				for (int q = 0; q < world.getStairsList().size(); q++) {
					if (world.getStairsList().get(q).getUpOrDown().equals("Down")) {
						if (dst(x, y, world.getStairsList().get(q).getX(), world.getStairsList().get(q).getY()) < finalDistance && world.getStairsList().get(q).getFloor() == floor) {
							finalDistance = dst(x, y, world.getStairsList().get(q).getX(), world.getStairsList().get(q).getY());
							stair = q;
						}
					}
				}

				// Set a pathfinding to the shortest stair
				path = aStar.getPath((int)x/32, (int)y/32, (int)(world.getStairsList().get(stair).getX() + 0)/32, (int)(world.getStairsList().get(stair).getY() + 0)/32);
				// The new path is read from its end, so the step offset starts over.
				stepCounter = 0;
				setFloor = true;
			} else if (floor < floorToGoTo) {
				float finalDistance = 705032704;
				int stair = 0;

				// First find the stair with the shortest path
				for (int q = 0; q < world.getStairsList().size(); q++) {
					if (world.getStairsList().get(q).getUpOrDown().equals("Up")) {
						if (dst(x, y, world.getStairsList().get(q).getX(), world.getStairsList().get(q).getY()) < finalDistance && world.getStairsList().get(q).getFloor() == floor) {
							finalDistance = dst(x, y, world.getStairsList().get(q).getX(), world.getStairsList().get(q).getY());
							stair = q;
						}
					}
				}

				// Set a pathfinding to the shortest stair
				path = aStar.getPath((int)(x + 0)/32, (int)(y + 0)/32, (int)(world.getStairsList().get(stair).getX())/32, (int)(world.getStairsList().get(stair).getY())/32);
				stepCounter = 0;
				setFloor = true;
			}
		} else {
			if (setFloor && path != null) {
				if (path.size == 0) {
				}
			}
		}
	}

	/**
	 * Euclidean distance between (x, y) and (x2, y2), e.g. (0,0) to (3,4) gives 5.
	 */
	public float dst(float x, float y, float x2, float y2) {
		float x_d = x - x2;
		float y_d = y - y2;
		return (float)Math.sqrt(x_d * x_d + y_d * y_d);
	}

	/**
	 * Returns true and records the tile when it differs from the last one passed in, and false
	 * when it is the same, so a repeated call with one tile reports a change only once.
	 */
	public boolean checkPreviousTiles(int xTile, int yTile) {
		boolean changed;

		if (xTile == oldPlayerTileX && yTile == oldPlayerTileY) {
			changed = false;
		} else {
			oldPlayerTileX = xTile;
			oldPlayerTileY = yTile;
			changed = true;
		}

		return changed;
	}

	/**
	 * Clears hitByTrap once more than hitByTrapTimerDuration seconds of game time have passed
	 * since hitByTrapTimer.
	 */
	public void hitByTrapTimer() {
		if (gameScreen.getTimer() - hitByTrapTimer > hitByTrapTimerDuration) {
			hitByTrap = false;
		}
	}

	public void startHitByTrapTimer(float time, float duration) {
		hitByTrapTimer = time;
		hitByTrapTimerDuration = duration;
		hitByTrap = true;
	}

	/**
	 * Resolves movement one axis at a time: X moves first and is undone if the leading edge hits a
	 * solid tile or the barrier, then Y is handled the same way. Blocking one axis therefore still
	 * lets the cube slide along the other.
	 */
	public void checkCollisions() {
		float oldX = getX(), oldY = getY();
		// Tile size in world units is the layer's tile size times the renderer's unit scale; probe
		// coordinates are divided by it to get cell indices.
		float tileWidth = world.getLayer().getTileWidth() * world.getMapRender().getUnitScale();
		float tileHeight = world.getLayer().getTileHeight() * world.getMapRender().getUnitScale();
		boolean collisionX = false, collisionY = false;

		// Movement in the X
		setX(getX() + speedX * speedMultiplier / world.getUnitScale());

		if (speedX < 0) { // Going left
			TiledMapTileLayer.Cell tmpCell;

			// Going up
			tmpCell = world.getLayer().getCell((int)((getX() + boundingTolerance) / tileWidth),
					(int)((getY() + rectEntity.getHeight() - (boundingTolerance))/ tileHeight));

			if (tmpCell != null)
				collisionX = isCellSolid(tmpCell);

			// Middle Wall
			if (!collisionX) {
				tmpCell = world.getLayer().getCell((int)((getX() + boundingTolerance) / tileWidth),
						(int)((getY() + rectEntity.getHeight() / 2) / tileHeight));

				if (tmpCell != null)
					collisionX = isCellSolid(tmpCell);
			}

			// Going down
			if (!collisionX) {
				tmpCell = world.getLayer().getCell((int)((getX() + boundingTolerance) / tileWidth),
						(int)((getY() + (boundingTolerance)) / tileHeight));

				if (tmpCell != null)
					collisionX = isCellSolid(tmpCell);
			}

			// Rect Barrier Collision
			if (rectObjectCollisionBox != null) {
				// The barrier test only runs when the boxes overlap; it then checks whether the
				// left side segment, from (x, y) to (x, y + height), crosses the barrier polygon.
				if (rectEntity.overlaps(rectObjectCollisionBox)) {
					float[] rectPlayerVertices = getRectangleVertices(rectEntity);
					collisionX |= Intersector.intersectLinePolygon(
							new Vector2(rectPlayerVertices[0] + 0, rectPlayerVertices[1] + 0),
							new Vector2(rectPlayerVertices[0] - 0, rectPlayerVertices[7] - 0),
							new Polygon(getRectangleVertices(rectObjectCollisionBox)));
				}
			}


		} else { // Right
			if (speedX > 0) {
				TiledMapTileLayer.Cell tmpCell;

				// Going up
				tmpCell = world.getLayer().getCell((int)((getX() - boundingTolerance + rectEntity.getWidth()) / tileWidth),
						(int)((getY() - boundingTolerance + rectEntity.getHeight()) / tileHeight));

				if (tmpCell != null)
					collisionX = isCellSolid(tmpCell);

				// Middle Wall
				if (!collisionX) {
					tmpCell = world.getLayer().getCell((int)((getX() - boundingTolerance + rectEntity.getWidth()) / tileWidth),
							(int)((int)(getY() + rectEntity.getHeight() / 2) / tileHeight));

					if (tmpCell != null)
						collisionX = isCellSolid(tmpCell);
				}

				// Going down
				if (!collisionX) {
					tmpCell = world.getLayer().getCell((int)((getX() - boundingTolerance + rectEntity.getWidth()) / tileWidth),
							(int)((int)(getY() + (boundingTolerance)) / tileHeight));

					if (tmpCell != null)
						collisionX = isCellSolid(tmpCell);
				}

				// Rect Barrier Collision
				if (rectObjectCollisionBox != null) {
					if (rectEntity.overlaps(rectObjectCollisionBox)) {
						float[] rectPlayerVertices = getRectangleVertices(rectEntity);
						// Right-side segment from (x + width, y) to (x + width, y + height).
						collisionX |= Intersector.intersectLinePolygon(
								new Vector2(rectPlayerVertices[2] - 0, rectPlayerVertices[3] + 0),
								new Vector2(rectPlayerVertices[4] - 0, rectPlayerVertices[5] - 0),
								new Polygon(getRectangleVertices(rectObjectCollisionBox)));
					}
				}
			}
		}

		if (collisionX) {
			// Reverts only the X move, so a Y move in the same tick is still tried.
			setX(oldX);
			speedX = 0;
		}

		// Movement in the Y
		setY(getY() + speedY * speedMultiplier / world.getUnitScale());
		if (speedY < 0) { // Down
			TiledMapTileLayer.Cell tmpCell;

			// Going left
			tmpCell = world.getLayer().getCell((int)((getX() + (boundingTolerance)) / tileWidth),
					(int)((getY() + boundingTolerance) / tileHeight));

			if (tmpCell != null)
				collisionY = isCellSolid(tmpCell);

			// Middle Wall
			if (!collisionY) {
				tmpCell = world.getLayer().getCell((int)((getX() + rectEntity.getWidth() / 2) / tileWidth),
						(int)((getY() + (boundingTolerance)) / tileHeight));

				if (tmpCell != null)
					collisionY = isCellSolid(tmpCell);
			}

			// Going right
			if (!collisionY) {
				tmpCell = world.getLayer().getCell((int)((getX() - boundingTolerance + rectEntity.getWidth()) / tileWidth),
						(int)((getY() + (boundingTolerance)) / tileHeight));

				if (tmpCell != null)
					collisionY = isCellSolid(tmpCell);
			}

			// Rect Barrier Collision
			if (rectObjectCollisionBox != null) {
				if (rectEntity.overlaps(rectObjectCollisionBox)) {
					float[] rectPlayerVertices = getRectangleVertices(rectEntity);
					// Segment along the edge at y, from (x, y) to (x + width, y).
					collisionY |= Intersector.intersectLinePolygon(
							new Vector2(rectPlayerVertices[0] + 0, rectPlayerVertices[1] + 0),
							new Vector2(rectPlayerVertices[2] - 0, rectPlayerVertices[3] + 0),
							new Polygon(getRectangleVertices(rectObjectCollisionBox)));
				}
			}

		} else { // Up
			if (speedY > 0) {
				TiledMapTileLayer.Cell tmpCell;

				// Going left
				tmpCell = world.getLayer().getCell((int)((getX() + (boundingTolerance)) / tileWidth),
						(int)((getY() - boundingTolerance + rectEntity.getHeight()) / tileHeight));

				if (tmpCell != null)
					collisionY = isCellSolid(tmpCell);

				// Middle Wall
				if (!collisionY) {
					tmpCell = world.getLayer().getCell((int)((getX() + rectEntity.getWidth() / 2) / tileWidth),
							(int)((getY() - boundingTolerance + rectEntity.getHeight()) / tileHeight));

					if (tmpCell != null)
						collisionY = isCellSolid(tmpCell);
				}

				// Going right
				if (!collisionY) {
					tmpCell = world.getLayer().getCell((int)((getX() - boundingTolerance + rectEntity.getWidth())  / tileWidth),
							(int)((getY() - boundingTolerance + rectEntity.getHeight()) / tileHeight));

					if (tmpCell != null)
						collisionY = isCellSolid(tmpCell);
				}

				// Rect Barrier Collision
				if (rectObjectCollisionBox != null) {
					if (rectEntity.overlaps(rectObjectCollisionBox)) {
						float[] rectPlayerVertices = getRectangleVertices(rectEntity);
						// Segment along the edge at y + height, from (x, y + height) to (x +
						// width, y + height).
						collisionY |= Intersector.intersectLinePolygon(
								new Vector2(rectPlayerVertices[6] + 0, rectPlayerVertices[7] - 0),
								new Vector2(rectPlayerVertices[4] - 0, rectPlayerVertices[5] - 0),
								new Polygon(getRectangleVertices(rectObjectCollisionBox)));
					}
				}
			}
		}

		if (collisionY) {
			setY(oldY);
			speedY = 0;
		}


		// Scales the box size by unitScale; tick resets it to pixel size first, so the scaling
		// does not build up across ticks.
		rectEntity.setSize(rectEntity.getWidth() * world.getUnitScale(), rectEntity.getHeight() * world.getUnitScale());
		// Clears the barrier so it must be supplied again before the next tick.
		rectObjectCollisionBox = null;

		// Multiplayer
		if (gameScreen.isMultiplayer()) {
			// Sends the position only when it changed, over TCP, to every connection except this
			// side's own client id, with the enemy identified by toString().
			if (x != oldX || y != oldY) {
				ServerNetwork.MoveZombieCubeRender msg = new ServerNetwork.MoveZombieCubeRender(toString(), x, y);
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msg);
			}
		}
	}

	// Whether the tile blocks movement (climbable tiles never do)
	private boolean isCellSolid(TiledMapTileLayer.Cell cell) {
		boolean solid = false;

		// Climbable takes precedence: a tile with both properties is passable.
		if (cell.getTile().getProperties().containsKey("Climbable")) {
			solid = false;
		} else {
			if (cell.getTile().getProperties().containsKey("Solid")) {
				solid = true;
			}
		}

		return solid;
	}



	// Collision detection when enemy collides with player
	public void checkPlayerCollision(Rectangle rectEntity, Rectangle rectPlayer) {
		if (!isBoss) {
			if (gameScreen.dst(x, y, player.getX(), player.getY()) < 64) {
				if (rectEntity.overlaps(rectPlayer)) {
					if (ableToAttack) {
						player.loseHP(attackDamage, true, false);
					}
				}
			}
		} else {
			if (rectEntity.overlaps(rectPlayer)) {
				if (ableToAttack) {
					player.loseHP(attackDamage, true, false);
				}
			}
		}
	}

	public void render(SpriteBatch batch) {

	}

	// If there should be a point light
	public void createPointLight() {
		// Green light with 128 rays and distance 100, placed 48 pixels into the cube; tick moves
		// it to the centre on the next update.
		pointLight = new PointLight(gameScreen.getRayHandler(), 128, new Color(0, 0.8f, 0, 0.7f), 100, x + 48, y + 48);
	}

	public void removePointLight() {
		if (pointLight != null) {
			pointLight.remove();
		}
	}

	// Remove this enemy
	public void removeThisEntity() {
		// Rolls the power-up before removal so the drop uses the enemy's last position.
		tryPowerUpSpawn();

		controller.removeEnemy(this);
	}

	/**
	 * Rolls 1 to 100 against a percent threshold. In single player the luck preference is added
	 * twice, e.g. base 6, spawn chance level 1 (+2) and 4 luck points (+2 and +2) give 12, a 12 in
	 * 100 chance. Bosses never drop.
	 */
	public void tryPowerUpSpawn() {
		float addedChance = 0;

		// Check if second player killed this enemy (multiplayer)
		if (gameScreen.isMultiplayer() && killedBySecondPlayer) {
			// Luck Skill Points
			addedChance = gameScreen.getSecondsPlayerLuckSkillPoints() / 2.0f;
		} else {
			// Luck Skill Points
			addedChance = Assets.prefs.getInteger("luckSkillPoints") / 2.0f;
		}

		// If not Boss Zombie Cube
		if (!isBoss) {
			// Try to spawn power up
			Random randomGenerator = new Random();
			int randomInt = randomGenerator.nextInt(100) + 1;

			if (randomInt <= powerUpSpawnChance + (controller.getPowerUpSpawnChanceLevel() * 2) + Assets.prefs.getInteger("luckSkillPoints") / 2.0f + addedChance) {
				// Now spawn power up
				int randomPowerUp = randomGenerator.nextInt(7) + 1;
				gameScreen.spawnPowerUp(getX(), getY(), randomPowerUp);
			}
		}
	}

	// Follow player AI
	public void followPlayer() {
		aiPlayer = player;

		// Change AI player depending on distance
		if (gameScreen.isMultiplayer()) {
			float playerDistance = 10000;
			for (Map.Entry<Integer, Player> entry : gameScreen.getPlayers().entrySet()) {
				Player pl = entry.getValue();
				if (!pl.isPlayerDead()) {
					if (dst(pl.getX(), pl.getY(), x, y) < playerDistance) {
						playerDistance = dst(pl.getX(), pl.getY(), x, y);
						aiPlayer = pl;
					}
				}
			}
		}

		// Simple Movement AI main code
		if (aiPlayer.getX() > x + addX) {// If the player is all to the right of the enemy, move towards that direction
			speedX = 1;
		}

		else if (aiPlayer.getX() < x + addX) {// If the player is all to the left of the enemy, move towards that direction
			speedX = -1;
		}

		else {
			speedX = 0;
		}

		if (aiPlayer.getY() > y + addX) {
			speedY = 1;
		}

		else if (aiPlayer.getY() < y + addX) {
			speedY = -1;
		}

		else {
			speedY = 0;
		}
	}

	/**
	 * Derives health percent, sprite and speed multiplier. The bands share their edges (80, 60,
	 * 30), and the first matching branch wins, e.g. hp 5.6 of 7 is exactly 80% and takes the top
	 * band with multiplier 1. Percent outside 0 to 100 matches no band, leaving the previous
	 * sprite and the multiplier reset to 1.
	 */
	public void setSpeedAndTex() {
		// Set Percent Hp Left in % so 100% is full and 0% is death
		percentHpLeft = (hp / maxHp) * 100;

		speedMultiplier = 1f;

		if (percentHpLeft >= 80 && percentHpLeft <= 100) {
			currentEnemySprite = Assets.zombieCube;
			// Speed drops with damage: 1, 0.75, 0.5 and 0.25 for the four bands, each minus the
			// oil slowdown.
			speedMultiplier = 1f - oilSpeedMultiplier;
		} else if (percentHpLeft >= 60 && percentHpLeft <= 80) {
			currentEnemySprite = Assets.zombieCube2;
			speedMultiplier = 0.75f - oilSpeedMultiplier;
		} else if (percentHpLeft >= 30 && percentHpLeft <= 60) {
			currentEnemySprite = Assets.zombieCube3;
			speedMultiplier = 0.5f - oilSpeedMultiplier;
		} else if (percentHpLeft >= 0 && percentHpLeft <= 30) {
			currentEnemySprite = Assets.zombieCube4;
			speedMultiplier = 0.25f - oilSpeedMultiplier;
		}

		// Is of Type 1?
		if (type == 1) {
			currentEnemySprite = Assets.redZombieCube1;
		} else if (type == 2 && !type2Popped) { // Is of Type 2?
			currentEnemySprite = Assets.slimeZombieCube1;
		} else  if (type == 3) {
			currentEnemySprite = Assets.type3ZombieCube;
		} else if (type == 4) {
			Random randomGenerator = new Random();
			int randomInt = randomGenerator.nextInt(5);
			// Type 4 gets a fresh random multiplier of 1.0, 0.9, 0.8, 0.7 or 0.6 on each call,
			// before oil.
			speedMultiplier = 1f - (randomInt / 10f) - oilSpeedMultiplier;
		}

		// Type 5?
		if (type == 5) {
			if ((percentHpLeft >= 80 && percentHpLeft <= 100)) {
				currentEnemySprite = Assets.metalZombieCube1;
				speedMultiplier = 0.4f - oilSpeedMultiplier;
			} else if (percentHpLeft >= 60 && percentHpLeft <= 80) {
				currentEnemySprite = Assets.metalZombieCube2;
				speedMultiplier = 0.3f - oilSpeedMultiplier;
			} else if (percentHpLeft >= 30 && percentHpLeft <= 60) {
				currentEnemySprite = Assets.metalZombieCube3;
				speedMultiplier = 0.2f - oilSpeedMultiplier;
			} else if (percentHpLeft >= 0 && percentHpLeft <= 30) {
				currentEnemySprite = Assets.metalZombieCube4;
				speedMultiplier = 0.1f - oilSpeedMultiplier;
			}
		}

		// Type 6?
		if (type == 6) {
			if ((percentHpLeft >= 80 && percentHpLeft <= 100)) {
				currentEnemySprite = Assets.fastZombieCube1;
				speedMultiplier = 1.75f - oilSpeedMultiplier;
			} else if (percentHpLeft >= 60 && percentHpLeft <= 80) {
				currentEnemySprite = Assets.fastZombieCube2;
				speedMultiplier = 1.5f - oilSpeedMultiplier;
			} else if (percentHpLeft >= 30 && percentHpLeft <= 60) {
				currentEnemySprite = Assets.fastZombieCube3;
				speedMultiplier = 1.25f - oilSpeedMultiplier;
			} else if (percentHpLeft >= 0 && percentHpLeft <= 30) {
				currentEnemySprite = Assets.fastZombieCube4;
				speedMultiplier = 1f - oilSpeedMultiplier;
			}
		}

		if (type == 7) {
			if ((percentHpLeft >= 80 && percentHpLeft <= 100)) {
				currentEnemySprite = Assets.goldenZombieCube1;
				speedMultiplier = 0.6f - oilSpeedMultiplier;
			} else if (percentHpLeft >= 60 && percentHpLeft <= 80) {
				currentEnemySprite = Assets.goldenZombieCube2;
				speedMultiplier = 0.4f - oilSpeedMultiplier;
			} else if (percentHpLeft >= 30 && percentHpLeft <= 60) {
				currentEnemySprite = Assets.goldenZombieCube3;
				speedMultiplier = 0.2f - oilSpeedMultiplier;
			} else if (percentHpLeft >= 0 && percentHpLeft <= 30) {
				currentEnemySprite = Assets.goldenZombieCube4;
				speedMultiplier = 0.1f - oilSpeedMultiplier;
			}
		}

		// Dynamic Speed
		if (!isBoss) {
			// Level 1
			if (gameScreen.getLevel().getLevel() == 1) {
				speedMultiplier *= 0.6f;
			} else if (gameScreen.getLevel().getLevel()  == 2) { // Level 2
				speedMultiplier *= 0.7f;
			} else if (gameScreen.getLevel().getLevel()  == 3) { // Level 3
				speedMultiplier *= 0.8f;
			}
		}

		// Can be negative
		if (speedMultiplier <= 0) {
			speedMultiplier = 0.05f;
		}

		// Multiplayer
		if (gameScreen.isMultiplayer() && gameScreen.isHost()) {
			if (this != null) {
				// The host sends the new hp over TCP to the other connections after every
				// recompute.
				ServerNetwork.SetZombieCubeRenderHealth msg = new ServerNetwork.SetZombieCubeRenderHealth(toString(), hp);
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msg);
			}
		}
	}

	/**
	 * Applies variant setup, then recomputes sprite and speed for it.
	 */
	public void setType(int type) {
		this.type = type;

		// Type 1?
		if (type == 1) {
			// Type 1 dies to any damage. setHp runs setSpeedAndTex with the old maxHp (0.01 of 7
			// gives about 0.14%), and setMaxHp does not recompute, so the final setSpeedAndTex
			// call is what brings the percent back to 100.
			setHp(0.01f);
			setMaxHp(0.01f);

			// Red Point Light
			pointLight = new PointLight(gameScreen.getRayHandler(), 128, new Color(1, 0, 0, 0.7f), 100, x + 16, y + 16);

			// Explosion light, inactive until it explodes
			explosionPointLight = new PointLight(gameScreen.getRayHandler(), 128, new Color(0, 0, 0, 0.9f), 50, x + 16, 15 + (13 + y));
			explosionPointLight.setActive(false);
		} else if (type == 7) { // Golden Zombie Cube
			// Yellow Point Light
			pointLight = new PointLight(gameScreen.getRayHandler(), 128, new Color(0.83f, 0.68f, 0.21f, 0.9f), 100, x + 16, y + 16);
		}

		setSpeedAndTex();
	}

	// What happens when the enemy gets oiled
	public void setOiled(float oilSpeedMultiplier) {
		// Stores the slowdown before the recompute so it takes effect right away, e.g. 0.3 at full
		// health gives 1 - 0.3 = 0.7 before level scaling.
		this.oilSpeedMultiplier = oilSpeedMultiplier;

		setSpeedAndTex();

		isOiled = true;

		// And if multiplayer
		if (gameScreen.isMultiplayer() && gameScreen.isHost()) {
			// Host-only broadcast over TCP to the other connections.
			ServerNetwork.SendSetEnemyOil msg = new ServerNetwork.SendSetEnemyOil(toString(), true);
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msg);
		}
	}

	// Take damage when shot
	public void takeDamage(float damage) {
		// Slime Zombie Cube
		if (type == 2) {
			if (!type2Popped) {
				type2Popped = true;
				// Set before the recompute below, so the popped cube loses its extra path speed.
				addedSpeed = 0;

				controller.addSlime(new Slime(zombieCubes, gameScreen, player, controller, x, y));

				// Multiplayer
				if (gameScreen.isMultiplayer() && gameScreen.isHost()) {
					ServerNetwork.SendSpawnSlime msg = new ServerNetwork.SendSpawnSlime(x, y);
					gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msg);
				}
			}
		}

		hp -= damage;

		// Add Damage Number
		controller.addDamageNumber(new DamageNumber(zombieCubes, gameScreen, controller, x, y, damage, rectEntity.width, rectEntity.height));

		setSpeedAndTex();

		if (!gameScreen.isMultiplayer()) {
			// Get points (dynamic)
			if (type == 7) { // Golden Zombie Cube
				if (gameScreen.getWeapon().getWeaponString().equals("Uzi") && gameScreen.getWeapon().isWeaponUpgraded()) {
					gameScreen.addPoints(40);
				} else {
					gameScreen.addPoints(20);
				}
			} else {
				if (gameScreen.getWeapon().getWeaponString().equals("Uzi") && gameScreen.getWeapon().isWeaponUpgraded()) {
					gameScreen.addPoints(20);
				} else {
					gameScreen.addPoints(10);
				}
			}

			// Add Statistics
			gameScreen.getStatisticsInfo().setTotalAmountDamageDealt(gameScreen.getStatisticsInfo().getTotalAmountDamageDealt() + (int)damage);
		}

		// If dead
		if (getHp() <= 0) {
			// If not multiplayer
			if (!gameScreen.isMultiplayer()) {
				// Add Statistics
				gameScreen.getStatisticsInfo().setTotalZombieCubesKilled(gameScreen.getStatisticsInfo().getTotalZombieCubesKilled() + 1);

				// Add High Score
				gameScreen.getSaveInfo().setHs_thisRoundTotalKilledZC(gameScreen.getSaveInfo().getHs_thisRoundTotalKilledZC() + 1);

				// Unlock Achievements
				if (gameScreen.getStatisticsInfo().getTotalZombieCubesKilled() >= 100) {
					gameScreen.getAchievements().unlockAchievement(2);
				}

				if (gameScreen.getStatisticsInfo().getTotalZombieCubesKilled() >= 1000) {
					gameScreen.getAchievements().unlockAchievement(3);
				}

				if (gameScreen.getStatisticsInfo().getTotalZombieCubesKilled() >= 10000) {
					gameScreen.getAchievements().unlockAchievement(4);
				}

				if (gameScreen.getStatisticsInfo().getTotalZombieCubesKilled() >= 100000) {
					gameScreen.getAchievements().unlockAchievement(5);
				}

				// Get points (dynamic)
				if (isBoss) {
					gameScreen.addPoints(1000);
				} else {
					// Golden Zombie Cube
					if (type == 7) {
						if (gameScreen.getWeapon().getWeaponString().equals("Uzi") && gameScreen.getWeapon().isWeaponUpgraded()) {
							gameScreen.addPoints(gameScreen.getPointsGainedFromZombies()*4);
						} else {
							gameScreen.addPoints(gameScreen.getPointsGainedFromZombies()*2);
						}
					} else {
						if (gameScreen.getWeapon().getWeaponString().equals("Uzi") && gameScreen.getWeapon().isWeaponUpgraded()) {
							gameScreen.addPoints(gameScreen.getPointsGainedFromZombies()*2);
						} else {
							gameScreen.addPoints(gameScreen.getPointsGainedFromZombies());
						}
					}
				}
				// But if multiplayer
			} else {
				// In multiplayer, achievement 38 unlocks when this cube's name equals the other
				// player's name, and the name is stored in preferences.
				if (zombieCubeName.equals(gameScreen.getOtherPlayerName())) {
					gameScreen.getAchievements().unlockAchievement(38);
					Assets.prefs.putString("achievement38PlayerName", gameScreen.getOtherPlayerName());
				}
			}

			// Kill Enemy
			rectEntity.set(0, 0, 0, 0);

			// Boss Specific Stuff
			if (isBoss) {
				gameScreen.setBossMode(false);
				gameScreen.getLevel().setNextLevel();
				if (world.getMapName().equals("House")) {
					// Destroy wall to next level
					gameScreen.getWorld().getLayer().getCell(15, 85).setTile(gameScreen.getWorld().getLayer().getCell(0, 1).getTile());
					gameScreen.getWorld().getLayer().getCell(16, 85).setTile(gameScreen.getWorld().getLayer().getCell(1, 1).getTile());
					gameScreen.getAchievements().unlockAchievement(7);

					world.setMapCompleted(true);
				}
			}

			// Type 1 keeps its light, set to distance 0 just below, while every other light is
			// removed on death.
			if (pointLight != null && type != 1) {
				pointLight.remove();
			}

			// Explode if Type 1
			if (type == 1) {
				getPointLight().setDistance(0);

				explode();
			} else if (type == 3) { // Look for type 3
				// Type 3 splits into four type 4 cubes on the same floor in a 2x2 grid 8 pixels
				// apart; the ninth argument is level / 4 + 1, e.g. level 6 gives 2.
				controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, x, y, gameScreen.getLevel().getLevel() / 4 + 1, true, floor, 4));
				controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, x+8, y, gameScreen.getLevel().getLevel() / 4 + 1, true, floor, 4));
				controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, x+8, y+8, gameScreen.getLevel().getLevel() / 4 + 1, true, floor, 4));
				controller.addEnemy(new ZombieCubeEnemy(zombieCubes, gameScreen, player, bullet, controller, world, x, y+8, gameScreen.getLevel().getLevel() / 4 + 1, true, floor, 4));
			}

			// Turn into dead
			dead = true;
		}
	}

	/**
	 * Destroys at most one cracked wall: the cube's own centre tile first, then the neighbours two
	 * rows up, one row up, the same row and one row down, left to right. The first match wins.
	 */
	public void checkForCrackedWalls() {
		int xTile = (int)(x+16) / 32;
		int yTile = (int)(y+16) / 32;

		// Check for tiles around this Zombie Cube
		if (isCrackedWall(xTile, yTile)) {
			destroyWall(xTile, yTile);
		} else if (isCrackedWall(xTile-1, yTile+2)) {
			destroyWall(xTile-1, yTile+2);
		} else if (isCrackedWall(xTile, yTile+2)) {
			destroyWall(xTile, yTile+2);
		} else if (isCrackedWall(xTile+1, yTile+2)) {
			destroyWall(xTile+1, yTile+2);
		} else if (isCrackedWall(xTile-1, yTile+1)) {
			destroyWall(xTile-1, yTile+1);
		} else if (isCrackedWall(xTile, yTile+1)) {
			destroyWall(xTile, yTile+1);
		} else if (isCrackedWall(xTile+1, yTile+1)) {
			destroyWall(xTile+1, yTile+1);
		} else if (isCrackedWall(xTile-1, yTile)) {
			destroyWall(xTile-1, yTile);
		} else if (isCrackedWall(xTile+1, yTile)) {
			destroyWall(xTile+1, yTile);
		} else if (isCrackedWall(xTile-1, yTile-1)) {
			destroyWall(xTile-1, yTile-1);
		} else if (isCrackedWall(xTile, yTile-1)) {
			destroyWall(xTile, yTile-1);
		} else if (isCrackedWall(xTile+1, yTile-1)) {
			destroyWall(xTile+1, yTile-1);
		}
	}

	/**
	 * A null cell, such as one off the map, counts as not cracked.
	 */
	public boolean isCrackedWall(int x, int y) {
		if (world.getLayer().getCell(x, y) != null) {
			if (world.getLayer().getCell(x, y).getTile().getProperties().containsKey("CrackedWall")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Replaces the cell with the tile copied from cell (0, 2) and records the position in the
	 * world's destroyed-wall list.
	 */
	public void destroyWall(int x, int y) {
		// Remove cracked wall
		world.getLayer().getCell(x, y).setTile(world.getLayer().getCell(0, 2).getTile());
		world.getDestroyedWalls().add(new Vector2(x, y));

		// Remove tutorial dialog
		if (gameScreen.getHud().getRenderDialogInt() == 1 || gameScreen.getHud().getRenderDialogInt() == 2) {
			gameScreen.getHud().setRenderDialog(false);
		}

		// Unlock achievement
		gameScreen.getAchievements().unlockAchievement(32);

		// If multiplayer
		if (gameScreen.isMultiplayer()) {
			ServerNetwork.DestroyWall msg = new ServerNetwork.DestroyWall(x, y);
			// Only the host sends the wall change, over UDP, to the other connections.
			if (gameScreen.isHost()) {
				// If host then send to client
				gameScreen.getHostServer().getServer().sendToAllExceptUDP(gameScreen.getServerClient().id, msg);
			}
		}
	}

	/**
	 * Detonates this cube: it stops, plays a volume scaled by distance, marks the explosion for
	 * drawing, damages the local player and hits every enemy in range for 15. An exploding type 1
	 * caught in range explodes in turn through takeDamage.
	 */
	public void explode() {
		// Kill this Zombie Cube
		rectEntity.set(0, 0, 0, 0);
		speedX = 0;
		speedY = 0;

		// Kill players and other Zombie Cubes around it
		rectExplosionRange.set(x - (48-2), y - 16, 32*4, 32*4);

		// Play explosion sound
		float explodeVolume = 0.75f - (gameScreen.dst(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), x, y) / 2000);

		if (explodeVolume <= 0) {
			explodeVolume = 0;
		}

		gameScreen.playSoundAndVolume(Assets.barrelExploding, explodeVolume);

		// Draw the explosion
		drawExploding = true;

		// Player
		if (gameScreen.overlapTester(rectExplosionRange, player.getRectPlayer())) {
			// Explosion damage is 1 HP, passed with flags different from contact damage.
			player.loseHP(1, false, true);
		}

		// Enemies
		for (int i = 0; i < controller.getEnemyListSize(); i++) {
			if (gameScreen.overlapTester(rectExplosionRange, controller.getEnemyList().get(i).getRectEntity())) {
				controller.getEnemyList().get(i).takeDamage(15);
			}
		}

		// Check for cracked walls
		checkForCrackedWalls();
	}

	/**
	 * Draws an edge marker when the enemy is out of view vertically: 200 to 300 pixels below the
	 * player gives a 180-degree rotated sign near the bottom, and 175 to 300 pixels above gives a
	 * sign near the top. Each sign has the cube's sprite beside it, lined up with the enemy's x.
	 */
	public void renderEnemyWarning(SpriteBatch batch) {
		if (renderEnemyWarning) {
			if (player.getY() - y <= 300 && player.getY() - y >= 200) {
				// Draw Enemy Warning Sign
				batch.draw(Assets.enemyWarning, x-16, player.getY()-175, 32, 32, 64, 64, 1, 1, 180);
				// Draw Zombie Cube
				batch.draw(currentEnemySprite, x-1, player.getY()-148, 16, 16, 32, 32, 1, 1, 0);
			}

			else if (player.getY() - y >= -300 && player.getY() - y <= -175) {
				// Draw Enemy Warning Sign
				batch.draw(Assets.enemyWarning, x-16, (player.getY() + 175)-64, 32, 32, 64, 64, 1, 1, 0);
				// Draw Zombie Cube
				batch.draw(currentEnemySprite, x-0, (117) + player.getY(), 16, 16, 32, 32, 1, 1, 0);
			}
		}
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getSpeedX() {
		return speedX;
	}

	public void setSpeedX(float speedX) {
		this.speedX = speedX;
	}

	public float getSpeedY() {
		return speedY;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	public int getAttackDamage() {
		return attackDamage;
	}

	public void setAttackDamage(int attackDamage) {
		this.attackDamage = attackDamage;
	}

	public Enemy getEnemy() {
		return this;
	}

	public Rectangle getRectEntity() {
		return rectEntity;
	}

	public void setRectEntity(Rectangle rectEntity) {
		this.rectEntity = rectEntity;
	}

	public boolean isBullet() {
		return false;
	}

	/**
	 * Recomputes so a popped type 2 drops the slime sprite.
	 */
	public void setType2Popped(boolean type2Popped) {
		this.type2Popped = type2Popped;

		setSpeedAndTex();
	}

	public float getMaxHp() {
		return maxHp;
	}

	public void setMaxHp(float maxHp) {
		this.maxHp = maxHp;
	}

	public float getHp() {
		return hp;
	}

	/**
	 * Every hp change recomputes sprite, speed and, for a multiplayer host, the health broadcast.
	 */
	public void setHp(float hp) {
		this.hp = hp;

		// Update other variables
		setSpeedAndTex();
	}

	public float getPercentHpLeft() {
		return percentHpLeft;
	}

	public void setPercentHpLeft(float percentHpLeft) {
		this.percentHpLeft = percentHpLeft;
	}

	public TextureRegion getCurrentEnemySprite() {
		return currentEnemySprite;
	}

	public void setCurrentEnemySprite(TextureRegion currentEnemySprite) {
		this.currentEnemySprite = currentEnemySprite;
	}

	public void setPassThroughEnemies(int passThroughEnemies) {
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public Rectangle getRectObjectCollisionBox() {
		return rectObjectCollisionBox;
	}

	public void setRectObjectCollisionBox(Rectangle rectObjectCollisionBox) {
		this.rectObjectCollisionBox = rectObjectCollisionBox;
	}

	/**
	 * Returns the four corners as x, y pairs in the order (x, y), (x + w, y), (x + w, y + h), (x,
	 * y + h); the barrier segments in checkCollisions index into this order.
	 */
	private float[] getRectangleVertices(Rectangle rect) {
		float[] verts = new float[8];

		// X, Y Left Top
		verts[0] = rect.x;
		verts[1] = rect.y;

		// X, Y Right Top
		verts[2] = rect.x + rect.getWidth();
		verts[3] = verts[1];

		// X, Y Right Bottom
		verts[4] = verts[2];
		verts[5] = rect.y + rect.getHeight();

		// X, Y Left Bottom
		verts[6] = verts[0];
		verts[7] = verts[5];

		return verts;
	}

	public boolean isHitByTrap() {
		return hitByTrap;
	}

	public boolean isOiled() {
		return isOiled;
	}

	public float getHitByTrapTimer() {
		return hitByTrapTimer;
	}

	public void setHitByTrapTimer(float hitByTrapTimer) {
		this.hitByTrapTimer = hitByTrapTimer;
	}

	public float getHitByTrapTimerDuration() {
		return hitByTrapTimerDuration;
	}

	public void setHitByTrapTimerDuration(float hitByTrapTimerDuration) {
		this.hitByTrapTimerDuration = hitByTrapTimerDuration;
	}

	public void setHitByTrap(boolean hitByTrap) {
		this.hitByTrap = hitByTrap;
	}

	public float getOilSpeedMultiplier() {
		return oilSpeedMultiplier;
	}

	public boolean isBoss() {
		return isBoss;
	}

	public void setBoss(boolean isBoss) {
		this.isBoss = isBoss;
	}

	public boolean isUseAI() {
		return useAI;
	}

	public void setUseAI(boolean useAI) {
		this.useAI = useAI;
	}

	public float getAddX() {
		return addX;
	}

	public void setAddX(float addX) {
		this.addX = addX;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public IntArray getPath() {
		return path;
	}

	public float getStairsTimer() {
		return stairsTimer;
	}

	public void setStairsTimer(float stairsTimer) {
		this.stairsTimer = stairsTimer;
	}

	public boolean isSetFloor() {
		return setFloor;
	}

	public void setSetFloor(boolean setFloor) {
		this.setFloor = setFloor;
	}

	public Player getAiPlayer() {
		return aiPlayer;
	}

	public boolean isKilledBySecondPlayer() {
		return killedBySecondPlayer;
	}

	public void setKilledBySecondPlayer(boolean killedBySecondPlayer) {
		this.killedBySecondPlayer = killedBySecondPlayer;
	}

	public boolean isDrawExploding() {
		return drawExploding;
	}

	public void setDrawExploding(boolean drawExploding) {
		this.drawExploding = drawExploding;
	}

	public PointLight getExplosionPointLight() {
		return explosionPointLight;
	}

	public void setExplosionPointLight(PointLight explosionPointLight) {
		this.explosionPointLight = explosionPointLight;
	}

	public int getType() {
		return type;
	}

	public boolean isType2Popped() {
		return type2Popped;
	}

	public PointLight getPointLight() {
		return pointLight;
	}

	/**
	 * Takes target tile coordinates, not pixels, and keeps stepCounter as it is.
	 */
	public void setPathTo(int x, int y) {
		path = aStar.getPath((int)(this.x + 16)/32, (int)(this.y + 16)/32, x, y);
	}

	public String getZombieCubeName() {
		return zombieCubeName;
	}

	public void setZombieCubeName(String zombieCubeName) {
		this.zombieCubeName = zombieCubeName;
	}
}
