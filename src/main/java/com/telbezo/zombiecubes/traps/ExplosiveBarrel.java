package com.telbezo.zombiecubes.traps;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

/** This class is the Explosive Barrel the player places down. It holds the graphics, animations
 * explode method, destroy wall method, and rectangles for the barrel and explosion. The barrel is
 * destroyed when the explosion animation is completed. */
public class ExplosiveBarrel {
	
	private TextureRegion currentExplosionFrame, currentTrapCreatedFrame;
	
	private boolean drawExploding = false;
	private float stateTime = 0;
	private float stateTimeCreated;
	
	private Rectangle rectBarrel = new Rectangle(0, 0, 0, 0);
	private Rectangle rectExplosionRange = new Rectangle(0, 0, 0, 0);
	
	private int damage = 20;
	
	private boolean doCreatedAnimation = false;
	
	//not used
	ZombieCubes zombieCubes;
	
	private GameScreen gameScreen;
	private Player player;
	private Controller controller;
	private World world;
	
	private float x, y;
	private boolean isLoaded;
	
	private String stringId;
	
	//light for explosive barrel
	private PointLight pointLight;
	
	/** The constructor, it passes in the gameScreen, player, controller, and world and initialises
	 * the rectangles, position and pointlight (if not multiplayer). */
	public ExplosiveBarrel(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Controller controller, World world, float x, float y, boolean isLoaded) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.controller = controller;
		this.world = world;
		
		//create barrel at these coords
		this.x = x;
		this.y = y;
		
		this.isLoaded = isLoaded;
		
		// The hit box is the lower 31x31 square of the 32x64 sprite drawn at (x, y), shifted up 13
		// pixels.
		rectBarrel.set(x, 13+y, 31, 31);
		
		// This matches the explosion drawn in render, a 64x64 frame scaled by 2 at (x-46, y-16),
		// so damage reaches the full 128x128 area that is drawn.
		rectExplosionRange.set(x-46, y-16, 128, 128);
		
		doCreatedAnimation = true;
		
		if (!gameScreen.isMultiplayer()) {
			// Lights exist only in single player, and every later use checks pointLight for null.
			// The centre (x+16, y+28) sits in the middle of the barrel's hit box.
			pointLight = new PointLight(gameScreen.getRayHandler(), 128, new Color(0.0f, 0.0f, 0.0f, 0.9f), 50, x + 16, (y + 13) + 15);
			pointLight.setActive(false);
		}
	}
	
	/** Render method. */
	public void render(SpriteBatch batch) {
		if (drawExploding) {
			stateTime += Gdx.graphics.getDeltaTime();
			currentExplosionFrame = Assets.explosionAnim.getKeyFrame(stateTime);
			batch.draw(currentExplosionFrame, x-46, y-16, 0, 0, 64, 64, 2f, 2f, 0);
			if (pointLight != null) {
				pointLight.setActive(true);
				// The radius grows by 5000 per second, so it passes 600 after about 0.12 seconds
				// and the light stays off for the rest of the animation.
				pointLight.setDistance(0 + stateTime * 5000);
				if (pointLight.getDistance() > 600) {
					pointLight.setActive(false);
				}
			}
			
			//when the animation finishes
			if (Assets.explosionAnim.isAnimationFinished(stateTime)) {
				//remove this barrel object so it disappears
				if (pointLight != null) {
					// The light is freed on the same frame the barrel is dropped from the
					// controller's list.
					pointLight.remove();
				}
				controller.removeExplosiveBarrel(this);
			}
		}
		else {
			batch.draw(Assets.explosiveBarrel, x, y, 0, 0, 32, 64, 1, 1, 0);
		}
		
		// Loaded barrels skip the placement animation, which reuses the trap-destroyed frames.
		if (doCreatedAnimation && !isLoaded) {
			stateTimeCreated += Gdx.graphics.getDeltaTime();
			
			currentTrapCreatedFrame = Assets.trapDestroyedAnim.getKeyFrame(stateTimeCreated);
			batch.draw(currentTrapCreatedFrame, x-26, y, 0, 0, 32, 32, 2.7f, 2.7f, 0);
			
			if (Assets.trapDestroyedAnim.isAnimationFinished(stateTimeCreated)) {
				doCreatedAnimation = false;
			}
		}
	}
	
	/** The explode method, when the barrel explodes this is called. If hosting a multiplayer game
	 * it tells the other clients which barrel exploded, damages the player if in the explosion
	 * range, then calls checkForCrackedWalls. */
	public void explode() {
		
		// Only the host broadcasts. The barrel's list index is the only id sent, so clients must
		// hold barrels in the same order.
		if (gameScreen.isMultiplayer() && gameScreen.isHost()) {
			//tell the other clients this barrel exploded
			for (int i = 0; i < controller.getExplosiveBarrelList().size(); i++) {
				//the barrel's index in the list identifies it for the clients
				if (controller.getExplosiveBarrelList().get(i).equals(this)) {
					ServerNetwork.SendExplodeBarrel msgSendExplodeBarrel = new ServerNetwork.SendExplodeBarrel(i, true);
					// The host's own client connection is left out.
					gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendExplodeBarrel);
					break;
				}
			}
		}
		
		drawExploding = true;
		
		// The hit box shrinks to zero size at the origin, so it no longer covers the barrel's old
		// spot.
		rectBarrel.set(0, 0, 0, 0);
		
		//check to see if the player was in the explosion range
		if (gameScreen.overlapTester(rectExplosionRange, player.getRectPlayer())) {
			//do damage to player
			if (player.getHp()-1 == 0 && !player.isInvincible() && player.getMetalHearts() == 0) {
				// This is checked before loseHP changes the HP. It only matches a hit that takes
				// the last HP while the player is not invincible and has no metal hearts.
				gameScreen.getAchievements().unlockAchievement(17);
			}
			player.loseHP(1, false, true);
		}
		
		checkForCrackedWalls();
	}

	public void checkForCrackedWalls() {
		// Tile indices come from the barrel's centre. For x = 100, (100+16)/32 = 3.
		int xTile = (int) (x + 16) / 32;
		int yTile = (int) (y + 16) / 32;
		//checks the nearby tiles and destroys the first cracked wall found
		if (isCrackedWall(xTile, yTile)) {
			// Only the first match in this chain is destroyed, so one blast clears at most one
			// wall. The order is the own tile, then rows yTile+2, yTile+1, the same row and
			// yTile-1, each from left to right.
			destroyWall(xTile, yTile);
		}
		else if (isCrackedWall(xTile - 1, yTile + 2)) {
			destroyWall(xTile - 1, yTile + 2);
		}
		else if (isCrackedWall(xTile, yTile + 2)) {
			destroyWall(xTile, yTile + 2);
		}
		else if (isCrackedWall(xTile + 1, yTile + 2)) {
			destroyWall(xTile + 1, yTile + 2);
		}
		else if (isCrackedWall(xTile - 1, yTile + 1)) {
			destroyWall(xTile - 1, yTile + 1);
		}
		else if (isCrackedWall(xTile, yTile + 1)) {
			destroyWall(xTile, yTile + 1);
		}
		else if (isCrackedWall(xTile + 1, yTile + 1)) {
			destroyWall(xTile + 1, yTile + 1);
		}
		else if (isCrackedWall(xTile - 1, yTile)) {
			destroyWall(xTile - 1, yTile);
		}
		else if (isCrackedWall(xTile + 1, yTile)) {
			destroyWall(xTile + 1, yTile);
		}
		else if (isCrackedWall(xTile - 1, yTile - 1)) {
			destroyWall(xTile - 1, yTile - 1);
		}
		else if (isCrackedWall(xTile, yTile - 1)) {
			destroyWall(xTile, yTile - 1);
		}
		else if (isCrackedWall(xTile + 1, yTile - 1)) {
			destroyWall(xTile + 1, yTile - 1);
		}
	}

	/** Checks if the tile at the given position is a cracked wall. */
	public boolean isCrackedWall(int x, int y) {
		//checks if tile is a cracked wall
		return world.getLayer().getCell(x, y) != null ? world.getLayer().getCell(x, y).getTile().getProperties().containsKey("CrackedWall") : false;
	}

	/** The method that destroys the wall, causes it to disappear instantly and, if hosting a
	 * multiplayer game, tells the other clients it's destroyed. */
	public void destroyWall(int x, int y) {
		// The cracked cell takes the same tile as cell (0, 2). Callers only pass cells that
		// isCrackedWall found non-null.
		world.getLayer().getCell(x, y).setTile(world.getLayer().getCell(0, 2).getTile());
		world.getDestroyedWalls().add(new Vector2(x, y));
		// An open HUD dialog with render dialog value 1 or 2 is closed when a wall falls.
		if (gameScreen.getHud().getRenderDialogInt() == 1 || gameScreen.getHud().getRenderDialogInt() == 2) {
			gameScreen.getHud().setRenderDialog(false);
		}
		
		if (gameScreen.isMultiplayer()) {
			//send update to the other clients about the wall being destroyed
			ServerNetwork.DestroyWall msgDestroyWall = new ServerNetwork.DestroyWall(x, y);
			
			if (gameScreen.isHost()) {
				// Wall updates go over UDP, while the barrel explosion goes over TCP.
				gameScreen.getHostServer().getServer().sendToAllExceptUDP(gameScreen.getServerClient().id, msgDestroyWall);
			}
		}
	}
	
	//GETTERS - AND - SETTERS
	
	public Rectangle getRectBarrel() {
		return rectBarrel;
	}

	public void setRectBarrel(Rectangle rectBarrel) {
		this.rectBarrel = rectBarrel;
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

	public Rectangle getRectExplosionRange() {
		return rectExplosionRange;
	}

	public void setRectExplosionRange(Rectangle rectExplosionRange) {
		this.rectExplosionRange = rectExplosionRange;
	}
	
	public int getDamage() {
		return damage;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	public String getStringId() {
		return stringId;
	}

	public void setStringId(String stringId) {
		this.stringId = stringId;
	}
	
}
