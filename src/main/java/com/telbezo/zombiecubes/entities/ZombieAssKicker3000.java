package com.telbezo.zombiecubes.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.LinkedList;
import java.util.Map;

/**
 * Robot boss of the Lab and the Casino. tick() (host or single player) walks it toward the nearest
 * player and stops it to fire its eye laser along one axis up to the first solid tile; a client
 * only draws it from the host's messages. Its death opens the way on.
 */
public class ZombieAssKicker3000 {

	// Local variables
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private Player player;
	private World world;
	private float x, y;
	private float speedX, speedY;
	private float moveSpeed = 1.5f;
	private float hp;
	private int maxHp;
	private int dir = 3; // 1 north, 2 east, 3 south, 4 west
	private int rotation = 0;
	private Rectangle rectRobot = new Rectangle(0, 0, 0, 0);
	private boolean dead = false;
	private boolean hit = false;
	private float hitStateTime;
	private boolean laserShooting = false;
	private float laserTimer;
	private float laserCooldown = 2, laserMaxWait = 5, laserDuration = 1.5f;
	private LinkedList<Vector2> laserList = new LinkedList<>();
	private LinkedList<Rectangle> laserRectList = new LinkedList<>();
	private float sentX, sentY;
	private int sentDir, sentHp = -1;

	public ZombieAssKicker3000(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, World world, float x, float y, int hp) {
		this(zombieCubes, gameScreen, player, world, x, y, hp, hp);
	}

	public ZombieAssKicker3000(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, World world, float x, float y, int hp, int maxHp) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.world = world;
		this.x = x;
		this.y = y;
		this.hp = hp;
		this.maxHp = maxHp;

		rectRobot.set(x, y, 32, 32);
		// It walks first; the first laser comes after the cooldown
		laserTimer = gameScreen.getTimer();
	}

	/**
	 * Per-frame update on the host or in single player. It does nothing once dead.
	 */
	public void tick() {
		if (!dead) {
			if (!laserShooting) {
				Player target = getNearestPlayer();
				followPlayer(target);

				if (gameScreen.isEnemyCanMove()) {
					move();
				}

				// Fire when the target stands in line, or anyway once it has waited too long
				float waited = gameScreen.getTimer() - laserTimer;
				if ((waited > laserCooldown && isInLine(target)) || waited > laserMaxWait) {
					startLaser();
				}
			} else {
				// One loseHP per segment touched; the player's hit protection keeps it to one hit
				for (int i = 0; i < laserRectList.size(); i++) {
					if (gameScreen.overlapTester(laserRectList.get(i), player.getRectPlayer())) {
						player.loseHP(1, false, false);
					}
				}

				if (gameScreen.getTimer() - laserTimer > laserDuration) {
					stopLaser();
				}
			}

			rectRobot.set(x, y, 32, 32);

			// Contact damage
			if (rectRobot.overlaps(player.getRectPlayer())) {
				player.loseHP(1, false, false);
			}

			sendRobotInfo();
		}
	}

	// The nearest living player in multiplayer, else the local player
	private Player getNearestPlayer() {
		Player target = player;

		if (gameScreen.isMultiplayer()) {
			float playerDistance = 10000;
			for (Map.Entry<Integer, Player> entry : gameScreen.getPlayers().entrySet()) {
				Player pl = entry.getValue();
				if (!pl.isPlayerDead() && gameScreen.dst(pl.getX(), pl.getY(), x, y) < playerDistance) {
					playerDistance = gameScreen.dst(pl.getX(), pl.getY(), x, y);
					target = pl;
				}
			}
		}

		return target;
	}

	// Sets the speeds toward the target and faces along the longer axis
	private void followPlayer(Player target) {
		float dx = target.getX() - x;
		float dy = target.getY() - y;

		speedX = dx > moveSpeed ? moveSpeed : (dx < -moveSpeed ? -moveSpeed : 0);
		speedY = dy > moveSpeed ? moveSpeed : (dy < -moveSpeed ? -moveSpeed : 0);

		if (Math.abs(dx) > Math.abs(dy)) {
			setDir(dx > 0 ? 2 : 4);
		} else {
			setDir(dy > 0 ? 1 : 3);
		}
	}

	// Moves one axis at a time and takes the step back when it ends in a wall
	private void move() {
		x += speedX;
		if (isInWall()) {
			x -= speedX;
		}

		y += speedY;
		if (isInWall()) {
			y -= speedY;
		}
	}

	private boolean isInWall() {
		return isSolid((int)(x + 1) / 32, (int)(y + 1) / 32) || isSolid((int)(x + 31) / 32, (int)(y + 1) / 32)
				|| isSolid((int)(x + 1) / 32, (int)(y + 31) / 32) || isSolid((int)(x + 31) / 32, (int)(y + 31) / 32);
	}

	// As Enemy.isCellSolid: Solid blocks unless the tile is also Climbable
	private boolean isSolid(int xTile, int yTile) {
		TiledMapTileLayer.Cell cell = world.getLayer().getCell(xTile, yTile);
		return cell != null && cell.getTile().getProperties().containsKey("Solid")
				&& !cell.getTile().getProperties().containsKey("Climbable");
	}

	// True when the target stands on the beam line the robot faces
	private boolean isInLine(Player target) {
		if (dir == 1 || dir == 3) {
			return Math.abs(target.getX() - x) < 16;
		}
		return Math.abs(target.getY() - y) < 16;
	}

	/**
	 * Builds the beam tile by tile from the robot's centre tile in dir until a tile with "Solid"
	 * (as MultiplayerRenderObject.laserShooting does) or the map edge.
	 */
	public void startLaser() {
		laserShooting = true;
		laserTimer = gameScreen.getTimer();

		int stepX = dir == 2 ? 1 : (dir == 4 ? -1 : 0);
		int stepY = dir == 1 ? 1 : (dir == 3 ? -1 : 0);
		int xTile = (int)(x + 16) / 32 + stepX;
		int yTile = (int)(y + 16) / 32 + stepY;
		TiledMapTileLayer layer = world.getLayer();

		while (xTile >= 0 && yTile >= 0 && xTile < world.getMapWidth() && yTile < world.getMapHeight()
				&& (layer.getCell(xTile, yTile) == null || !layer.getCell(xTile, yTile).getTile().getProperties().containsKey("Solid"))) {
			laserList.add(new Vector2(xTile, yTile));
			// A 10 px wide strip down the middle of the tile
			if (stepY != 0) {
				laserRectList.add(new Rectangle(xTile * 32 + 11, yTile * 32, 10, 32));
			} else {
				laserRectList.add(new Rectangle(xTile * 32, yTile * 32 + 11, 32, 10));
			}
			xTile += stepX;
			yTile += stepY;
		}

		if (gameScreen.soundEnabled()) {
			Assets.robotLaser.play(0.5f);
		}

		// The client builds its beam from the robot position, so that goes out first
		if (gameScreen.isMultiplayer() && gameScreen.isHost()) {
			sendRobotInfo();
			ServerNetwork.SendRobotLaser msg = new ServerNetwork.SendRobotLaser(true, dir);
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msg);
		}
	}

	public void stopLaser() {
		laserShooting = false;
		laserTimer = gameScreen.getTimer();
		laserList.clear();
		laserRectList.clear();

		if (gameScreen.soundEnabled()) {
			Assets.robotLaser.stop();
		}

		if (gameScreen.isMultiplayer() && gameScreen.isHost()) {
			ServerNetwork.SendRobotLaser msg = new ServerNetwork.SendRobotLaser(false, dir);
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msg);
		}
	}

	// The host sends position, direction and health whenever one of them changed
	private void sendRobotInfo() {
		if (gameScreen.isMultiplayer() && gameScreen.isHost()) {
			if (x != sentX || y != sentY || dir != sentDir || getHp() != sentHp) {
				sentX = x;
				sentY = y;
				sentDir = dir;
				sentHp = getHp();
				ServerNetwork.SendRobotBossMsg msg = new ServerNetwork.SendRobotBossMsg(x, y, dir, getHp());
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msg);
			}
		}
	}

	public void render(SpriteBatch batch) {
		if (!dead) {
			batch.draw(Assets.zombieAssKicker3000, x, y, 16, 16, 32, 32, 1, 1, rotation);

			if (hit) {
				hitStateTime += Gdx.graphics.getDeltaTime();
				batch.draw(Assets.robotHitAnim.getKeyFrame(hitStateTime), x, y, 16, 16, 32, 32, 1, 1, rotation);
				if (Assets.robotHitAnim.isAnimationFinished(hitStateTime)) {
					hit = false;
				}
			}

			// laserList holds tiles
			for (int i = 0; i < laserList.size(); i++) {
				batch.draw(Assets.laserEyeShooting, laserList.get(i).x * 32, laserList.get(i).y * 32, 16, 16, 32, 32, 1, 1, rotation);
			}
		}
	}

	// Take damage when shot or caught in a blast
	public void takeDamage(float damage) {
		if (!dead) {
			hp -= damage;
			if (hp < 0) {
				hp = 0;
			}

			hit = true;
			hitStateTime = 0;

			if (hp <= 0) {
				destroyRobot();
			}
		}
	}

	/**
	 * Ends the boss fight: opens the map's boss doors (as SaveInfo redoes on load), unlocks the
	 * map achievement, starts the next round, tells the clients and removes the robot from the
	 * controller.
	 */
	private void destroyRobot() {
		dead = true;
		rectRobot.set(0, 0, 0, 0);

		if (laserShooting) {
			laserShooting = false;
			laserList.clear();
			laserRectList.clear();
			if (gameScreen.soundEnabled()) {
				Assets.robotLaser.stop();
			}
		}

		world.setRobotBossDefeated(true);
		gameScreen.setBossMode(false);
		world.setMapCompleted(true);

		if (world.getMapName().equals("Lab")) {
			world.getLayer().getCell(97, 47).setTile(world.getLayer().getCell(0, 1).getTile());
			world.getLayer().getCell(98, 47).setTile(world.getLayer().getCell(0, 1).getTile());
			world.getLayer().getCell(97, 60).setTile(world.getLayer().getCell(0, 1).getTile());
			world.getLayer().getCell(98, 60).setTile(world.getLayer().getCell(0, 1).getTile());
			gameScreen.getAchievements().unlockAchievement(8);
		} else if (world.getMapName().equals("Casino")) {
			world.getLayer().getCell(24, 101).setTile(world.getLayer().getCell(0, 1).getTile());
			// Power on, unless it already is (its lights are added once)
			if (!world.isPowerOn()) {
				world.setPowerOn(true);
				world.addPowerLights();
			}
			gameScreen.getUp_A_GradeBox().setTurnedOn(true);
			gameScreen.getAchievements().unlockAchievement(37);
		}

		// As at the end of the House boss and the Plane horde, the round moves on, which also
		// saves the defeat; a client learns the round from the host
		if (!gameScreen.isMultiplayer() || gameScreen.isHost()) {
			gameScreen.getLevel().setNextLevel();
		}

		if (gameScreen.isMultiplayer() && gameScreen.isHost()) {
			ServerNetwork.SendDestroyRobot msg = new ServerNetwork.SendDestroyRobot(true);
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msg);
		}

		gameScreen.getController().setZombieAssKicker3000(null);
	}

	public Rectangle getRectRobot() {
		return rectRobot;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
		rectRobot.setX(x);
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
		rectRobot.setY(y);
	}

	/**
	 * Sets the facing and its sprite rotation: 1 north (180), 2 east (90), 3 south (0), 4 west (270).
	 */
	public void setDir(int dir) {
		this.dir = dir;
		if (dir == 1) {
			rotation = 180;
		} else if (dir == 2) {
			rotation = 90;
		} else if (dir == 3) {
			rotation = 0;
		} else if (dir == 4) {
			rotation = 270;
		}
	}

	public int getHp() {
		return (int)hp;
	}

	/**
	 * Health from the host on a client; a drop plays the hit animation there too.
	 */
	public void setHp(int hp) {
		if (hp < this.hp) {
			hit = true;
			hitStateTime = 0;
		}
		this.hp = hp;
	}

	public int getMaxHp() {
		return maxHp;
	}
}
