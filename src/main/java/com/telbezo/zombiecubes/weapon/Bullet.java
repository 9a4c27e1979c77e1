/*
 * Models one projectile fired by a weapon. Each tick moves it by its speed and tests the tiled
 * map's solid cells one axis at a time, then bounces it, explodes it or stops it and shows smoke.
 * An explosion hurts the owning player and the enemies inside a 128-unit square, then breaks one
 * nearby cracked-wall tile. In multiplayer, wall hits and broken walls go out as ServerNetwork
 * messages: a client sends to the server, and the host sends to every connection except its own
 * client. Removing the bullet frees its light, may drop a mine, and unregisters it from the world
 * and the controller.
 */
package com.telbezo.zombiecubes.weapon;

import box2dLight.PointLight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.traps.Mine;

import java.util.LinkedList;

public class Bullet {
	/**
	 * Hitbox. tick rebuilds it as a 14x14 box offset 11 from the position, and it is zeroed when
	 * the bullet stops or explodes so nothing can overlap it afterwards.
	 */
	public Rectangle rectEntity = new Rectangle(0, 0, 0, 0);
	private float x, y, speedX, speedY;
	private int  addX, addY, shootingPlayer = 0, ricochetBounceNumber;
	private float damage, boundingTolerance;
	/**
	 * Rendering state is read through the getters. exploded makes explode run its body only once,
	 * and removedPointLight makes the light's remove run only once.
	 */
	private boolean renderBullet = true, renderSmoke = false, renderZombieCubeGore = false, exploded = false, drawExploding = false, removedPointLight, checkedIfArrowIsRocket;
	private String bulletType, hostToStringID;
	private Player player;
	
	private int passThroughEnemies, passedThrough;
	private float distance;
	
	/**
	 * dir is a direction code from 1 to 8 and rotation is the matching angle in degrees;
	 * faceDirection sets both together.
	 */
	private int dir, rotation;
	private Vector2 vec;
	
	private Weapon weapon;
	private String solidKey = "Solid";
	
	/**
	 * Explosion area, filled only by explode and then tested against the player and the enemies.
	 */
	private Rectangle rectExplosionRange = new Rectangle(0, 0, 0, 0);
	
	/**
	 * Bounce limit. ricochetBounceNumber counts bounces on both axes, so the total across X and Y
	 * can't exceed 8.
	 */
	private int ricochetMaxBounceNumber = 8;
	private boolean removeAttachedPointlight;
	
	private PointLight pointLight;
	
	private LinkedList<String> passedThroughZombieID = new LinkedList<String>();
	
	
	private World world;
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private Controller controller;
	
	public Bullet(final ZombieCubes zombieCubes, final GameScreen gameScreen, final Player player, final Controller controller, Weapon weapon, final World world, String bulletType, Vector2 vec) {
		// This starting value is overwritten with 4 or 0 each time checkWallCollision runs.
		boundingTolerance = 12;
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		setPlayer(player);
		this.controller = controller;
		this.weapon = weapon;
		this.world = world;
		this.bulletType = bulletType;
		
		// Both speeds are still 0 at this point, so faceDirection takes the both-zero branch and
		// leaves dir and rotation at 0.
		faceDirection(0);
		
		// Lights are added only in single player, with the colour picked by bulletType. A Rocket
		// instead creates its own PointLight, switched off, placed at (16, 28) because x and y are
		// still 0 here.
		if(!gameScreen.isMultiplayer()) {
			if(bulletType.equals("RedBullet") || bulletType.equals("Laser")) {
				world.addBulletPointLight(this, new Color(0.7f, 0.0f, 0.0f, 0.9f));
			}
			else if(bulletType.equals("BlueLaser")) {
				world.addBulletPointLight(this, new Color(0.0f, 0.0f, 0.7f, 0.9f));
			}
			else if(bulletType.equals("GoldenBullet")) {
				world.addBulletPointLight(this, new Color(0.83f, 0.68f, 0.21f, 0.9f));
			}
			else if(bulletType.equals("GreyBullet") || bulletType.equals("RicochetBullet")) {
				world.addBulletPointLight(this, new Color(0.2f, 0.2f, 0.2f, 0.9f));
			}
			else if(bulletType.equals("Rocket")) {
				pointLight = new PointLight(gameScreen.getRayHandler(), 128, new Color(0.2f, 0.2f, 0.2f, 0.9f), 50f, 16 + x, (15 + 13) + y);
				pointLight.setActive(false);
			}
		}
		
		// A null vec is ignored, so the field stays null.
		if(vec != null) {
			this.vec = vec;
		}
	}
	
	public void tick() {
		// The hitbox is set from the position before this tick's move, so it trails the bullet by
		// one step.
		rectEntity.set(x + 11, y + 11, 14, 14);
		
		// An upgraded "50. Cal" moves with no wall test and no direction update, so its bullets
		// cross solid tiles.
		if(weapon.getWeaponString().equals("50. Cal") && weapon.isWeaponUpgraded()) {
			setX((getX() + (speedX / world.getUnitScale()) * 1));
			setY((getY() + (speedY / world.getUnitScale()) * 1));
		}
		else {
			checkWallCollision();
			faceDirection(0);
		}
		
		// The bullet is removed once it is more than 1000 units from its owning player, which
		// bounds how far bullets can travel.
		if(gameScreen.dst(x, y, player.getX(), player.getY()) > 1000) {
			removeThisBullet(this);
		}
	}
	
	
	/**
	 * With an upgraded Bow, a draw bar above 0.5 makes the projectile a Rocket, and anything else
	 * makes it an Arrow: 0.6 gives Rocket, 0.5 gives Arrow. The checked flag is set even when the
	 * weapon isn't a bow.
	 */
	public void checkIfArrowIsRocket() {
		if(weapon.getWeaponString().equals("Bow") && weapon.isWeaponUpgraded()) {

			if(weapon.getBowDrawingBarX() > 0.5) {
				bulletType = "Rocket";
			}
			else {
				bulletType = "Arrow";
			}
		}
		checkedIfArrowIsRocket = true;
	}
	
	/**
	 * With setDir 0 the direction comes from the signs of the speeds; with 1 to 8 it is forced.
	 * Any other value changes nothing. Example: speedX 3, speedY -2 gives dir 4 and rotation 45.
	 */
	public void faceDirection(int setDir) {
	
		if(setDir == 0) {
			if (speedX > 0) {
				if (speedY > 0) {
					dir = 2;
					rotation = 135;
				}
				else if (speedY < 0) {
					dir = 4;
					rotation = 45;
				}
				else {
					dir = 3;
					rotation = 90;
				}
			}
			else if (speedX < 0) {
				if (speedY > 0) {
					dir = 8;
					rotation = 225;
				}
				else if (speedY < 0) {
					dir = 6;
					rotation = 315;
				}
				else {
					dir = 7;
					rotation = 270;
				}
			}
			else {
				// With both speeds at zero neither inner test passes, so the last direction is
				// kept.
				if (speedY > 0) {
					dir = 1;
					rotation = 180;
				}
				else if (speedY < 0) {
					dir = 5;
					rotation = 0;
				}
			}
		}
		else {
			if(setDir == 1) {
				dir = 1;
				rotation = 180;
			}
			else if(setDir == 2) {
				dir = 2;
				rotation = 135;
			}
			else if(setDir == 3) {
				dir = 3;
				rotation = 90;
			}
			else if(setDir == 4) {
				dir = 4;
				rotation = 45;
			}
			else if(setDir == 5) {
				dir = 5;
				rotation = 0;
			}
			else if(setDir == 6) {
				dir = 6;
				rotation = 315;
			}
			else if(setDir == 7) {
				dir = 7;
				rotation = 270;
			}
			else if(setDir == 8) {
				dir = 8;
				rotation = 225;
			}
		}
	}
	
	/**
	 * Moves and tests X first, then Y, so a ricochet can reverse only the component that hit a
	 * wall. Tile indices are pixel positions divided by tile size and truncated.
	 */
	public void checkWallCollision() {
		// check X
		float posX = getX();
		float posY = getY();
		float tileWidth = world.getLayer().getTileWidth();
		float tileHeight = world.getLayer().getTileHeight();
		boolean collisionX = false, collisionY = false, canBulletsPassThrough = false;
		// Ricochet bullets use a tolerance of 0, which moves their probe points relative to other
		// bullets.
		boundingTolerance = 4;
		
		if(bulletType.equals("RicochetBullet")) {
			boundingTolerance = 0;
		}
		
		setX((getX() + (speedX / world.getUnitScale()) * 1));
		
		TiledMapTileLayer.Cell tmpCell;
		if (speedX < 0) { // left
			if (!collisionX) {
				// Example: x 100, tolerance 4, tile width 32 gives (100 - 32 + 50 + 4) / 32 = 3.8,
				// so column 3.
				tmpCell = world.getLayer().getCell(
						(int) ((getX() - 32 +  50 + boundingTolerance) / tileWidth),
						(int) ((getY() + rectEntity.getHeight() / 2) / tileHeight));
				if (tmpCell != null) {
					collisionX = isCellSolid(tmpCell);
					// A cell can be solid and still let bullets pass when it carries the
					// BulletsCanPassThrough property; the last probed cell decides.
					canBulletsPassThrough = canBulletsPassThrough(tmpCell);
				}
			}
		} else if (speedX > 0) { // right
			if (!collisionX) {
				tmpCell = world.getLayer().getCell(
						(int) ((getX() - boundingTolerance + rectEntity.getWidth()) / tileWidth),
						(int) (((int) (getY() + 16 + rectEntity.getHeight() / 2)) / tileHeight));
				if (tmpCell != null) {
					collisionX = isCellSolid(tmpCell);
					canBulletsPassThrough = canBulletsPassThrough(tmpCell);
				}
			}
		}
		if (collisionX && !canBulletsPassThrough) { // Hit a wall
			// On a bounce, a bullet moving right steps back by one full speedX, one moving left is
			// pushed 15 to the right, and speedX is reversed. Once 8 bounces are used, the bullet
			// falls through to the stop branch.
			if(bulletType.equals("RicochetBullet") && ricochetBounceNumber < ricochetMaxBounceNumber) {
				if(speedX > 0) {
					x -= speedX;
					speedX = -speedX;
				}
				else {
					x += 15;
					speedX = -speedX;
				}
				ricochetBounceNumber++;
			}
			else if(bulletType.equals("Rocket")) {
				if(!exploded) {
					explode();
				}
				
				if(gameScreen.isMultiplayer()) {
					ServerNetwork.BulletSmokeRender msgBulletSmokeRender = new ServerNetwork.BulletSmokeRender(hostToStringID, true, true, gameScreen.isHost());
					
					if(!gameScreen.isHost()) {
						gameScreen.getServerClient().sendMessageTCP(msgBulletSmokeRender);
					}
					else {
						gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgBulletSmokeRender);
					}
				}
			}
			else {
				// Once stopped, speedY is 0, so the Y test below does no probe this tick and later
				// ticks don't move the bullet.
				rectEntity.set(0, 0, 0, 0);
				speedX = 0;
				speedY = 0;
				renderBullet = false;
				renderSmoke = true;
			
				if(gameScreen.isMultiplayer()) {
					ServerNetwork.BulletSmokeRender msgBulletSmokeRender = new ServerNetwork.BulletSmokeRender(hostToStringID, true, false, gameScreen.isHost());
					if(!gameScreen.isHost()) {
						gameScreen.getServerClient().sendMessageTCP(msgBulletSmokeRender);
					}
					else {
						gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgBulletSmokeRender);
					}
				}
			}
		}
	
		// check Y
		setY((getY() + (speedY / world.getUnitScale()) * 1));
		// A negative speedY is treated as down; that probe's row is taken at y + tolerance + 10.
		if (speedY < 0) { // down
			if (!collisionY) {
				tmpCell = world.getLayer().getCell(
						(int) ((getX() + rectEntity.getWidth() / 1) / tileWidth),
						(int) ((getY() + boundingTolerance + 10) / tileHeight));
				if (tmpCell != null) {
					collisionY = isCellSolid(tmpCell);
					canBulletsPassThrough = canBulletsPassThrough(tmpCell);
				}
			}
		} else if (speedY > 0) { // up
			if (!collisionY) {
				tmpCell = world.getLayer().getCell(
						(int) ((getX() - boundingTolerance + rectEntity.getWidth()) / tileWidth),
						(int) (((int) (getY() + 16 + rectEntity.getHeight() / 2)) / tileHeight));
				if (tmpCell != null) {
					collisionY = isCellSolid(tmpCell);
					canBulletsPassThrough = canBulletsPassThrough(tmpCell);
				}
			}
		}
		if (collisionY && !canBulletsPassThrough) { // Hit a wall
			// The Y bounce only reverses speedY and, unlike X, doesn't correct the position.
			if(bulletType.equals("RicochetBullet") && ricochetBounceNumber < ricochetMaxBounceNumber) {
				System.out.println("speedY before = " + speedY);
				speedY = -speedY;
				System.out.println("speedY after = " + speedY);
				System.out.println();
				ricochetBounceNumber++;
			}
			else if(bulletType.equals("Rocket")) {
				if(!exploded) {
					explode();
				}
				
				if(gameScreen.isMultiplayer()) {
					ServerNetwork.BulletSmokeRender msgBulletSmokeRender = new ServerNetwork.BulletSmokeRender(hostToStringID, true, true, gameScreen.isHost());
					
					if(!gameScreen.isHost()) {
						gameScreen.getServerClient().sendMessageTCP(msgBulletSmokeRender);
					}
					else {
						gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgBulletSmokeRender);
					}
				}
			}
			else {
				rectEntity.set(0, 0, 0, 0);
				speedX = 0;
				speedY = 0;
				renderBullet = false;
				renderSmoke = true;
			
				if(gameScreen.isMultiplayer()) {
					ServerNetwork.BulletSmokeRender msgBulletSmokeRender = new ServerNetwork.BulletSmokeRender(hostToStringID, true, false, gameScreen.isHost());
					if(!gameScreen.isHost()) {
						gameScreen.getServerClient().sendMessageTCP(msgBulletSmokeRender);
					}
					else {
						gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgBulletSmokeRender);
					}
				}
			}
		}
	}
	
	/**
	 * The bullet's tile uses a fixed 32-unit grid, for example x 100, y 50 gives tile (3, 2).
	 * Cells are checked in a fixed order: its own tile, then the rows two above, one above, the
	 * same row and one below.
	 */
	public void checkForCrackedWalls() {
		// Destroys the first cracked wall found around the bullet's tile
		int xTile = (int) (x + 16) / 32;
		int yTile = (int) (y + 16) / 32;
		if(isCrackedWall(xTile, yTile)) {
			destroyWall(xTile, yTile);
		}
		else if(isCrackedWall(xTile - 1, yTile + 2)) {
			destroyWall(xTile - 1, yTile + 2);
		}
		else if(isCrackedWall(xTile, yTile + 2)) {
			destroyWall(xTile, yTile + 2);
		}
		else if(isCrackedWall(xTile + 1, yTile + 2)) {
			destroyWall(xTile + 1, yTile + 2);
		}
		else if(isCrackedWall(xTile - 1, yTile + 1)) {
			destroyWall(xTile - 1, yTile + 1);
		}
		else if(isCrackedWall(xTile, yTile + 1)) {
			destroyWall(xTile, yTile + 1);
		}
		else if(isCrackedWall(xTile + 1, yTile + 1)) {
			destroyWall(xTile + 1, yTile + 1);
		}
		else if(isCrackedWall(xTile - 1, yTile)) {
			destroyWall(xTile - 1, yTile);
		}
		else if(isCrackedWall(xTile + 1, yTile)) {
			destroyWall(xTile + 1, yTile);
		}
		else if(isCrackedWall(xTile - 1, yTile - 1)) {
			destroyWall(xTile - 1, yTile - 1);
		}
		else if(isCrackedWall(xTile, yTile - 1)) {
			destroyWall(xTile, yTile - 1);
		}
		else if(isCrackedWall(xTile + 1, yTile - 1)) {
			destroyWall(xTile + 1, yTile - 1);
		}
	}
	
	public boolean isCrackedWall(int x, int y){
		// A missing cell counts as not cracked; otherwise the result is whether the tile has the
		// CrackedWall property.
		return world.getLayer().getCell(x, y) != null ? world.getLayer().getCell(x, y).getTile().getProperties().containsKey("CrackedWall") : false;
	}
	
	public void destroyWall(int x, int y) {
		// The broken tile is replaced by the tile at cell (0, 2) and recorded in the world's
		// destroyed-wall list. Dialog 1 or 2 is hidden if it is showing. Only the host broadcasts
		// the change, over UDP.
		world.getLayer().getCell(x, y).setTile(world.getLayer().getCell(0, 2).getTile());
		world.getDestroyedWalls().add(new Vector2(x, y));
		if(gameScreen.getHud().getRenderDialogInt() == 1 || gameScreen.getHud().getRenderDialogInt() == 2) {
			gameScreen.getHud().setRenderDialog(false);
		}
		
		if(gameScreen.isMultiplayer()) {
			ServerNetwork.DestroyWall msgDestroyWall = new ServerNetwork.DestroyWall(x, y);
			if(gameScreen.isHost()) {
				gameScreen.getHostServer().getServer().sendToAllExceptUDP(gameScreen.getServerClient().id, msgDestroyWall);
			}
		}
	}
	
	/**
	 * Stops the bullet, hides both the bullet and its smoke, and flags the explosion for drawing.
	 * The guard means a second call does nothing.
	 */
	public void explode() {
		if(!exploded) {
			exploded = true;
			rectEntity.set(0, 0, 0, 0);
			speedX = 0;
			speedY = 0;
			renderBullet = false;
			renderSmoke = false;
		
			// The area is 128 by 128, starting 46 left of and 16 below the bullet position.
			rectExplosionRange.set(x - 46, y - 16, 128, 128);
			// Volume falls off with distance from the screen's player: 500 units away gives 0.75 -
			// 0.25 = 0.5, and from 1500 units on it is clamped to 0.
			float explodeVolume = 0.75f - (gameScreen.dst(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), x, y) / 2000);
			if(explodeVolume <= 0) {
				explodeVolume = 0.0f;
			}
			gameScreen.playSoundAndVolume(Assets.barrelExploding, explodeVolume);
			drawExploding = true;

			if(gameScreen.overlapTester(rectExplosionRange, player.getRectPlayer())) {
				// The owning player is hurt by their own explosion when it overlaps their hitbox.
				player.loseHP(1, false, true);
			}
			
			for(int i = 0; i < controller.getEnemyListSize(); i++) {
				if(gameScreen.overlapTester(rectExplosionRange, controller.getEnemyList().get(i).getRectEntity())) {
					// Damage grows with the stored damageSkillPoints preference: 8 points gives 15
					// + 2 = 17.
					controller.getEnemyList().get(i).takeDamage(15 + (Assets.prefs.getInteger("damageSkillPoints") / 4.0f));
				}
			}
			
			if(controller.getZombieAssKicker3000() != null) {
				if(gameScreen.overlapTester(rectExplosionRange, controller.getZombieAssKicker3000().getRectRobot())) {
				}
			}
			
			// Cracked walls break after all damage has been dealt.
			checkForCrackedWalls();
		}
	}
	
	/**
	 * A cell counts as solid when its tile has the property named by solidKey.
	 */
	private boolean isCellSolid(TiledMapTileLayer.Cell cell) {
		return cell.getTile().getProperties().containsKey(solidKey);
	}
	
	private boolean canBulletsPassThrough(TiledMapTileLayer.Cell cell) {
		return cell.getTile().getProperties().containsKey("BulletsCanPassThrough");
	}
	
	
	/**
	 * Frees the light at most once. An upgraded Bazooka then drops a Mine at the player's position
	 * rather than the bullet's. Finally the world and the controller are told to drop the given
	 * bullet.
	 */
	public void removeThisBullet(Bullet bullet) {
		if(!removedPointLight && pointLight != null) {
			pointLight.remove();
			removedPointLight = true;
		}
			
		if(weapon.getWeaponString().equals("Bazooka") && weapon.isWeaponUpgraded()) {
			if(gameScreen.isMultiplayer()) {
				controller.addMineMultiplayer(new Mine(zombieCubes, gameScreen, controller, world, player, player.getX(), player.getY(), player.getFloor(), false));
			}
			else {
				controller.addMine(new Mine(zombieCubes, gameScreen, controller, world, player, player.getX(), player.getY(), player.getFloor(), false));
			}
		}
		world.checkIfBulletIsRemoved(bullet);
		controller.removeBullet(bullet);
	}
	
	public boolean isRemovedPointLight() {
		return removedPointLight;
	}

	/**
	 * Lets other code mark the light as already removed, so removeThisBullet won't remove it
	 * again.
	 */
	public void setRemovedPointLight(boolean removedPointLight) {
		this.removedPointLight = removedPointLight;
	}

	/**
	 * Draws nothing; the render flags, dir and rotation are exposed through getters instead.
	 */
	public void render(SpriteBatch batch) {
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
	
	public Bullet getBullet() {
		return this;
	}

	public Rectangle getRectEntity() {
		return rectEntity;
	}

	/**
	 * Replacing the hitbox is allowed, but tick resets the new rectangle's bounds on its next
	 * call.
	 */
	public void setRectEntity(Rectangle rectEntity) {
		this.rectEntity = rectEntity;
	}

	/**
	 * Reads and writes the damage field.
	 */
	public float getAttackDamage() {
		return damage;
	}

	public void setAttackDamage(float attackDamage) {
		this.damage = attackDamage;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public int getPassThroughEnemies() {
		return passThroughEnemies;
	}

	public void setPassThroughEnemies(int passThroughEnemies) {
		this.passThroughEnemies = passThroughEnemies;
	}

	public int getPassedThrough() {
		return passedThrough;
	}

	public void setPassedThrough(int passedThrough) {
		this.passedThrough = passedThrough;
	}

	public boolean isRenderBullet() {
		return renderBullet;
	}

	public void setRenderBullet(boolean renderBullet) {
		this.renderBullet = renderBullet;
	}

	public boolean isRenderSmoke() {
		return renderSmoke;
	}

	public void setRenderSmoke(boolean renderSmoke) {
		this.renderSmoke = renderSmoke;
	}

	public int getAddX() {
		return addX;
	}

	public void setAddX(int addX) {
		this.addX = addX;
	}

	public int getAddY() {
		return addY;
	}

	public void setAddY(int addY) {
		this.addY = addY;
	}

	public boolean isRenderZombieCubeGore() {
		return renderZombieCubeGore;
	}

	public void setRenderZombieCubeGore(boolean renderZombieCubeGore) {
		this.renderZombieCubeGore = renderZombieCubeGore;
	}

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}
	
	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public int getShootingPlayer() {
		return shootingPlayer;
	}

	public void setShootingPlayer(int shootingPlayer) {
		this.shootingPlayer = shootingPlayer;
	}

	public String getHostToStringID() {
		return hostToStringID;
	}

	/**
	 * This id is what identifies the bullet in BulletSmokeRender messages.
	 */
	public void setHostToStringID(String hostToStringID) {
		this.hostToStringID = hostToStringID;
	}

	public boolean isDrawExploding() {
		return drawExploding;
	}

	public void setDrawExploding(boolean drawExploding) {
		this.drawExploding = drawExploding;
	}

	public PointLight getPointLight() {
		return pointLight;
	}

	public void setPointLight(PointLight pointLight) {
		this.pointLight = pointLight;
	}

	public GameScreen getGameScreen() {
		return gameScreen;
	}

	public void setGameScreen(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	public String getBulletType() {
		return bulletType;
	}

	public void setBulletType(String bulletType) {
		this.bulletType = bulletType;
	}

	public Vector2 getVec() {
		return vec;
	}

	public void setVec(Vector2 vec) {
		this.vec = vec;
	}

	public LinkedList<String> getPassedThroughZombieID() {
		return passedThroughZombieID;
	}

	public void setPassedThroughZombieID(LinkedList<String> passedThroughZombieID) {
		this.passedThroughZombieID = passedThroughZombieID;
	}
}
