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

/** This class is the Mine the player places down. It holds the graphics, animations explode 
 * method, destroy wall method, and the rectangle for the explosion. The mine is destroyed
 * when the explosion animation is completed. The mine blinks and beeps at shortening intervals
 * while ticking, then turns green when almost about to explode. */
public class Mine {
	
	private TextureRegion currentExplosionFrame;
	private TextureRegion currentMineFrame;
	private TextureRegion currentTrapCreatedFrame;
	
	private boolean drawExploding = false;
	private boolean exploding = false;
	private float stateTime = 0, stateTimeCreated;
	
	/**
	 * Pips start 15/6 = 2.5 seconds after placement, and the mine explodes at 15 seconds.
	 */
	private float tickExplodeTime = 15, tickTimer, pipTime = tickExplodeTime/6;
	private float createdTime;
	private float mineBlinkTimer;
	
	private boolean doCreatedAnimation = false;
	
	private boolean mineGreen;
	
	private Rectangle rectExplosionRange;
	
	//not used
	ZombieCubes zombieCubes;
	
	private GameScreen gameScreen;
	private Controller controller;
	private World world;
	private Player player;
	
	private float x, y;
	private int floor;
	private boolean isLoaded;
	
	//light for mine
	private PointLight pointLight;
	
	/** The constructor, it passes in the gameScreen, controller, world, and player and 
	 * initialises the rectangle, position and pointlight (if not multiplayer). */
	public Mine(ZombieCubes zombieCubes, GameScreen gameScreen, Controller controller, World world, Player player, float x, float y, int floor, boolean isLoaded) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.controller = controller;
		this.world = world;
		this.player = player;
		
		this.x = x;
		this.y = y;
		this.floor = floor;
		this.isLoaded = isLoaded;
		
		// This is the same 128x128 area as the drawn explosion, a 64x64 frame scaled by 2 at
		// (x-46, y-16).
		rectExplosionRange = new Rectangle(x-46, y-16, 128, 128);
		
		if (!gameScreen.isMultiplayer()) {
			// Lights exist only in single player, and every later use checks pointLight for null.
			pointLight = new PointLight(gameScreen.getRayHandler(), 128, new Color(0.0f, 0.0f, 0.0f, 0.9f), 50, x + 16, (y + 13) + 15);
			pointLight.setActive(false);
		}
		
		// All timing is measured from this game-timer value, which setCreatedTime can replace.
		createdTime = gameScreen.getTimer();
		
		currentMineFrame = Assets.mine;
		
		if (!isLoaded) {
			doCreatedAnimation = true;
		}
	}
	
	/** The tick method, updates the tick timer, handles the blinking, beeping and the green mine
	 * light, and explodes the mine when its time is up. */
	public void tick() {
		tickTimer = gameScreen.getTimer() - createdTime;
		
		//blink when the next pip time is reached, each pip comes sooner than the last
		if (!exploding && tickTimer >= pipTime) {
			// Once exploding is set, no further pips or beeps happen.
			currentMineFrame = Assets.mineBlinking;
			if (!mineGreen) {
				// Once green, the blink start is left unchanged, and the blink reset below is
				// skipped anyway.
				mineBlinkTimer = gameScreen.getTimer();
			}
			//make the beep sound
			if (tickExplodeTime - (gameScreen.getTimer() - createdTime) >= 0.2f) { //don't beep when the mine is about to explode
				// Volume drops by 1 for every 2000 pixels between the mine and the player, so
				// beeps are silent at 500 or more. It is clamped to zero.
				float beepVolume = (0.25f - gameScreen.dst(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), x, y) / 2000);
				if (beepVolume <= 0) {
					beepVolume = 0;
				}
				if (gameScreen.soundEnabled()) {
					Assets.beep.play(beepVolume);
				}
			}
			
			// Each next pip comes after a quarter of the remaining time. Starting from 2.5 s, that
			// gives 2.5 + 12.5/4 = 5.625, then about 7.97 and 9.73. The gaps shrink by 3/4 and
			// never reach 15, so near the end a pip fires every tick, and the 0.2 second check
			// above keeps those pips from beeping.
			pipTime =  tickTimer + ((tickExplodeTime - tickTimer) / 4);
		}
 		
		//if about to explode, make the mine go green
		if (tickExplodeTime - (gameScreen.getTimer() - createdTime) <= 1f) {
			// The mine turns green for its final second. It stays green because the blink reset
			// below requires !mineGreen.
			currentMineFrame = Assets.mineGreen;
			mineGreen = true;
		}
		//end the blink after 0.3 seconds unless the mine has gone green
		if (gameScreen.getTimer() - mineBlinkTimer > 0.3f && !mineGreen) {
			// A blink lasts 0.3 seconds from mineBlinkTimer.
			currentMineFrame = Assets.mine;
		}
		
		//check if it is time to explode
		if (gameScreen.getTimer() - createdTime >= tickExplodeTime) {
			// After 15 seconds tick keeps calling explode every frame, and explode's own guard
			// makes the blast happen once.
			explode();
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
				// The radius grows by 5000 per second, passing 600 after about 0.12 seconds, and
				// then the light is off.
				pointLight.setDistance(0 + stateTime * 5000);
				if (pointLight.getDistance() > 600) {
					pointLight.setActive(false);
				}
			}
			
			//when the animation finishes
			if (Assets.explosionAnim.isAnimationFinished(stateTime)) {
				//remove this mine object so it disappears
				if (pointLight != null) {
					pointLight.remove();
				}
				// The light is freed on the same frame the mine leaves the controller's list.
				controller.removeMine(this);
			}
		}
		else {
			batch.draw(currentMineFrame, x, y, 32, 32);
		}
		
		if (doCreatedAnimation && !isLoaded) {
			stateTimeCreated += Gdx.graphics.getDeltaTime();
			
			currentTrapCreatedFrame = Assets.trapDestroyedAnim.getKeyFrame(stateTimeCreated);
			batch.draw(currentTrapCreatedFrame, x-8, y-8, 0, 0, 32, 32, 1.5f, 1.5f, 0);
			
			if (Assets.trapDestroyedAnim.isAnimationFinished(stateTimeCreated)) {
				doCreatedAnimation = false;
			}
		}
	}
	
	/** The explode method, when the mine explodes this is called, causes damage to all entities in 
	 * the explosion- player, enemies, the robot, then calls checkForCrackedWalls. */
	public void explode() {
		// This guard makes the sound, damage and wall check run only once, even though tick calls
		// explode repeatedly.
		if (!drawExploding) {
			drawExploding = true;
			exploding = true;
			
			//play mine explode sound
			float explodeVolume = (0.75f - gameScreen.dst(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), x, y) / 2000);
			if (explodeVolume <= 0) {
				explodeVolume = 0;
			}
			gameScreen.playSoundAndVolume(Assets.barrelExploding, explodeVolume);
			
			//check to see if the player was in the explosion range
			if (gameScreen.overlapTester(rectExplosionRange, player.getRectPlayer())) {
				//do damage to player
				player.loseHP(1, false, true);
			}
			//damage enemies in the explosion range
			for (int i = 0; i < controller.getEnemyListSize(); i++) {
				if (gameScreen.overlapTester(rectExplosionRange, controller.getEnemyList().get(i).getRectEntity())) {
					// Damage is damageSkillPoints/4 plus 15 plus the controller's damage level.
					// For example, 8 points and level 2 give 2 + 15 + 2 = 19. Float division keeps
					// the quarter points.
					controller.getEnemyList().get(i).takeDamage((Assets.prefs.getInteger("damageSkillPoints") / 4.0f) + 15 + controller.getIncreaseDamageLevel());
				}
			}
			//robot
			if (controller.getZombieAssKicker3000() != null && gameScreen.overlapTester(rectExplosionRange, controller.getZombieAssKicker3000().getRectRobot())) {
				controller.getZombieAssKicker3000().takeDamage((Assets.prefs.getInteger("damageSkillPoints") / 4.0f) + 15 + controller.getIncreaseDamageLevel());
			}
			
			checkForCrackedWalls();
		}
	}
	
	public void checkForCrackedWalls() {
		// Tile indices come from the mine's centre. For x = 100, (100+16)/32 = 3.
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
		if (gameScreen.getHud().getRenderDialogInt() == 1 || gameScreen.getHud().getRenderDialogInt() == 2) {
			gameScreen.getHud().setRenderDialog(false);
		}
		
		if (gameScreen.isMultiplayer()) {
			//send update to the other clients about the wall being destroyed
			ServerNetwork.DestroyWall msgDestroyWall = new ServerNetwork.DestroyWall(x, y);
			
			if (gameScreen.isHost()) {
				// Only the host sends the wall update, over UDP, and its own client connection is
				// left out.
				gameScreen.getHostServer().getServer().sendToAllExceptUDP(gameScreen.getServerClient().id, msgDestroyWall);
			}
		}
	}
	
	//GETTERS - AND - SETTERS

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

	public float getTickTimer() {
		return tickTimer;
	}

	public void setTickTimer(float tickTimer) {
		this.tickTimer = tickTimer;
	}

	public float getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(float createdTime) {
		this.createdTime = createdTime;
	}

	public float getPipTime() {
		return pipTime;
	}

	public void setPipTime(float pipTime) {
		this.pipTime = pipTime;
	}
	
	public float getMineBlinkTimer() {
		return mineBlinkTimer;
	}

	public void setMineBlinkTimer(float mineBlinkTimer) {
		this.mineBlinkTimer = mineBlinkTimer;
	}

	public boolean isMineGreen() {
		return mineGreen;
	}

	public void setMineGreen(boolean mineGreen) {
		this.mineGreen = mineGreen;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}
	
}
