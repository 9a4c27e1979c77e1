/*
 * Mirrors one networked game object on the client: a projectile, an enemy cube or the robot's
 * laser beam, picked by a kind string. setInfo chooses the starting texture from that kind string
 * and the numeric type. Each tick moves projectiles by their speed, or tests enemy and laser
 * rectangles against the local player and takes hit points when they overlap. render draws the
 * explosion or smoke animation in place of the normal sprite while either is active. Health
 * arrives through setHealth, which picks the damage-stage texture, raises removeCheck at zero and
 * explodes type 1 cubes. laserShooting fills the beam's tiles before render or tick can use them.
 */
package com.telbezo.zombiecubes.multiplayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.LinkedList;

public class MultiplayerRenderObject {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	/**
	 * The id stays "A" when the kind-only constructor is used.
	 */
	private String id = "A";
	/**
	 * speedX and speedY are added to x and y on every projectile tick; explode and setRenderSmoke
	 * set both to zero.
	 */
	private float x, y, speedX, speedY;
	private String objectName;
	/**
	 * Only projectile rendering reads this; its angle sets the sprite rotation.
	 */
	private Vector2 vec;
	private TextureRegion objectTexture;
	// for explosion:
	private boolean renderSmoke = false;
	/**
	 * Once set, render shows only the explosion animation, and nothing in this class clears it.
	 */
	private boolean drawExploding = false;
	/**
	 * The 128-pixel square uses the same -46, -16 offset as the explosion sprite, which is 64
	 * pixels drawn at scale 2.
	 */
	private Rectangle rectExplosionRange = new Rectangle();
	/**
	 * The enemy constructor sets both maxHp and hp to the given health, so percentHpLeft starts at
	 * 100.
	 */
	private float maxHp = 5, hp = maxHp, percentHpLeft;
	/**
	 * dir runs 1 to 8 clockwise from north (3 east, 5 south, 7 west), paired with a rotation in
	 * degrees.
	 */
	private int rotation, dir, type;
	private String zombieCubeName;
	/**
	 * Set by setInfo for the extra bullet kinds, so tick and render handle them like the named
	 * projectiles.
	 */
	private boolean oiled = false, isBoss = false, laserSet = false, bulletObject;
	private float increaseDistance;
	private boolean increaseDistanceBoolean;
	
	private Rectangle rectEnemy = new Rectangle(0,0,0,0);
	
	/**
	 * Advanced in render by the frame delta while exploding or smoking; the explosion and smoke
	 * animations share it.
	 */
	private float stateTime = 0;
	
	/**
	 * Holds tile indices (render multiplies them by 32), while laserRectList holds pixel
	 * rectangles for damage. Both get one entry per free tile, in the same order.
	 */
	private LinkedList<Vector2> laserList = new LinkedList<>();
	private LinkedList<Rectangle> laserRectList = new LinkedList<>();
	
	private GlyphLayout glyphLayout = new GlyphLayout();
	
	private boolean removeCheck = false;
	
	/**
	 * With type left at 0, a "ZombieCube" built here gets the basic texture.
	 */
	public MultiplayerRenderObject(ZombieCubes zombieCubes, GameScreen gameScreen,
	                               String objectName) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.objectName = objectName;
		
		setInfo();
	}
	
	public MultiplayerRenderObject(ZombieCubes zombieCubes, GameScreen gameScreen,
	                               String objectName, String id, float x, float y,
	                               float speedX, float speedY, Vector2 vec) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.objectName = objectName;
		this.speedX = speedX;
		this.speedY = speedY;
		this.id = id;
		this.x = x;
		this.y = y;
		this.vec = vec;
		
		setInfo();
	}
	
	/**
	 * Enemy constructor; the hitbox is set at once so collisions work before the first tick.
	 */
	public MultiplayerRenderObject(ZombieCubes zombieCubes, GameScreen gameScreen,
	                               String objectName, String id, float x, float y,
	                               float hp, int rotation, boolean isBoss, int type, String zombieCubeName) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.objectName = objectName;
		this.id = id;
		this.x = x;
		this.y = y;
		this.hp = hp;
		maxHp = hp;
		this.rotation = rotation;
		this.isBoss = isBoss;
		this.type = type;
		this.zombieCubeName = zombieCubeName;
		
		// A regular cube's box is 30 square, shifted left 4 and down 3. A boss box is 90 square at
		// the origin, and the boss is drawn at three times 32.
		if(!isBoss) {
			rectEnemy.set(x - 4, y - 3, 30, 30);
		} else {
			rectEnemy.set(x, y, 90, 90);
		}
		
		setInfo();
	}
	
	/**
	 * Kinds that match no branch leave objectTexture null, and render skips null textures. For
	 * "ZombieCube" the type is tested before isBoss, so a boss gets the boss branch only when its
	 * type is outside 0–7.
	 */
	public void setInfo() {
		if(objectName.equals("Bullet")) {
			objectTexture = Assets.bullet;
		} else if(objectName.equals("ZombieCube")) {
			if(type == 0) {
				objectTexture = Assets.zombieCube;
			} else if(type == 1) {
				objectTexture = Assets.redZombieCube1;
			} else if(type == 2) {
				objectTexture = Assets.slimeZombieCube1;
			} else if(type == 3) {
				objectTexture = Assets.type3ZombieCube;
			} else if(type == 4) {
				objectTexture = Assets.zombieCube;
			} else if(type == 5) {
				objectTexture = Assets.metalZombieCube1;
			} else if(type == 6) {
				objectTexture = Assets.fastZombieCube1;
			} else if(type == 7) {
				objectTexture = Assets.goldenZombieCube1;
			} else if(isBoss) {
				objectTexture = Assets.zombieCube;
			}
		} else if(objectName.equals("Laser")) {
			objectTexture = Assets.laserBullet;
		} else if(objectName.equals("RobotLaser")) {
			objectTexture = Assets.laserEyeShooting;
		} else if(objectName.equals("Arrow")) {
			objectTexture = Assets.bowArrow;
		} else if(objectName.equals("Rocket")) {
			objectTexture = Assets.rocketBullet;
		} else if(objectName.equals("BlueLaser")) {
			objectTexture = Assets.blueLaser;
			bulletObject = true;
		} else if(objectName.equals("RedBullet")) {
			objectTexture = Assets.bullet;
			bulletObject = true;
		} else if(objectName.equals("GoldenBullet")) {
			objectTexture = Assets.bullet;
			bulletObject = true;
		} else if(objectName.equals("RicochetBullet")) {
			objectTexture = Assets.bullet;
			bulletObject = true;
		}
	}
	
	public void tick() {
		if(objectName.equals("Bullet") || objectName.equals("Laser") || objectName.equals("Arrow") ||
				objectName.equals("Rocket") || bulletObject) {
			bulletTick();
		} else if(objectName.equals("ZombieCube")) {
			// The box is rebuilt every tick because x and y are moved from outside through setX
			// and setY.
			if(!isBoss) {
				rectEnemy.set(x - 4, y - 3, 30, 30);
			} else {
				rectEnemy.set(x, y, 90, 90);
			}
			
			enemyCollisionTick(); // for enemy collision
		} else if(objectName.equals("RobotLaser")) {
			// Each overlapping rectangle costs 1 HP, so a player across two beam rectangles loses
			// 2 in one tick.
			for(int i = 0; i < laserRectList.size(); i++) {
				if(gameScreen.overlapTester(laserRectList.get(i), gameScreen.getPlayer().getRectPlayer())) {
					gameScreen.getPlayer().loseHP(1, false, false);
				}
			}
			
			// player - robot collision
			if(gameScreen.getPlayer().getRectPlayer().overlaps(gameScreen.getController()
					.getZombieAssKicker3000().getRectRobot())) {
				gameScreen.getPlayer().loseHP(1, false, false);
			}
		}
	}
	
	public void render(SpriteBatch batch) {
		if(drawExploding) {
			stateTime += Gdx.graphics.getDeltaTime();
			// Drawn with origin 0 and scale 2, so the 128-pixel frame covers the same area as
			// rectExplosionRange.
			batch.draw(Assets.explosionAnim.getKeyFrame(stateTime),
					getX() - 46.0f, getY() - 16.0f, 0.0f, 0.0f, 64, 64, 2.0f, 2.0f, 0.0f);
		} else if(renderSmoke) {
			stateTime += Gdx.graphics.getDeltaTime();
			TextureRegion currentSmokeFrame = Assets.smokeAnim.getKeyFrame(stateTime, false);
			batch.draw(currentSmokeFrame, getX(), getY(), 32, 32);
		} else if(objectName.equals("Arrow") || objectName.equals("Laser") ||
				objectName.equals("Rocket") || bulletObject) {
			if(objectTexture != null) {
				// Origin 16,16 rotates the 32-pixel sprite about its centre. vec.angle() counts
				// degrees counterclockwise from +x, so a vector of (0,1) gives 90 + 270 = 360.
				batch.draw(objectTexture, x, y, 16, 16, 32, 32, 1, 1, vec.angle() + 270.0f);
			}
		} else if(objectName.equals("ZombieCube") && isBoss) {
			
			if(objectTexture != null) {
				batch.draw(objectTexture, getX(), getY(), 0, 0, 32, 32, 3, 3, 0.0f);
			}
			
			if(oiled) {
				batch.draw(Assets.enemyOil, getX(), getY(), 0, 0, 32, 32, 3, 3, 0.0f);
			}
			
		} else if(objectName.equals("ZombieCube") && !isBoss) {
			
			if(zombieCubeName != null) { // render upgrade name
				// The upgrade font is a shared asset, so its scale and colour are reset to 0.75
				// and white after drawing.
				Assets.whiteUpgradeName.getData().setScale(0.5f);
				Assets.whiteUpgradeName.setColor(0.0f, 0.99f, 0.0f, 0.7f);
				glyphLayout.setText(Assets.whiteUpgradeName, zombieCubeName);
				// Adding 16 and subtracting half the text width centres the name over the 32-pixel
				// cube, 52 pixels above its base.
				Assets.whiteUpgradeName.draw(batch, zombieCubeName, getX()
						+ 16.0f - (glyphLayout.width / 2), getY() + 52);
				Assets.whiteUpgradeName.setColor(Color.WHITE);
				Assets.whiteUpgradeName.getData().setScale(0.75f);
			}
			
			// Type 4 cubes are drawn at 16 pixels with no rotation, half the usual size.
			if(type == 4) {
				if(objectTexture != null) {
					batch.draw(objectTexture, x, y, 0, 0, 16, 16, 1, 1, 0.0f);
				}

				if(oiled) {
					batch.draw(Assets.enemyOil, x, y, 0, 0, 16, 16, 1, 1, 0.0f);
				}
			} else {
							
				if(objectTexture != null) {
					batch.draw(objectTexture, x, y, 16, 16, 32, 32, 1, 1, rotation);
				}
				
				if(oiled) {
					batch.draw(Assets.enemyOil, x, y, 16, 16, 32, 32, 1, 1, rotation);
				}
			}
			
		} else if(objectName.equals("RobotLaser")) {
			for(int i = 0; i < laserList.size(); i++) {
				batch.draw(Assets.laserEyeShooting, laserList.get(i).x * 32, laserList.get(i).y * 32,
						16, 16, 32, 32, 1, 1, rotation);
			}
			
			// While laserSet is false, the robot laser sound is stopped every frame when sound is
			// on.
			if(!laserSet) {
				if(gameScreen.soundEnabled()) {
					Assets.robotLaser.stop();
				}
			}
		} else {
			// for default rendering:
			if(objectTexture != null) {
				batch.draw(objectTexture, x, y, 16, 16, 32, 32, 1, 1, rotation);
			}
		}
	}
	
	/**
	 * Directions 1–4 are north, east, south and west, facing dir 1, 3, 5 and 7. Tiles are appended
	 * to the existing lists. For example, a robot at (100, 50) firing east starts at tile (3 + 1,
	 * 2) = (4, 2).
	 */
	public void laserShooting(int laserDir) {
		if(!laserSet) {
			int currentXTile = 0, currentYTile = 0;
			if(laserDir == 1) {
				currentXTile = 0;
				currentYTile = 1;
				faceDirection(1);
			} else if(laserDir == 2) {
				currentXTile = 1;
				currentYTile = 0;
				faceDirection(3);
			} else if(laserDir == 3) {
				currentXTile = 0;
				currentYTile = -1;
				faceDirection(5);
			} else if(laserDir == 4) {
				currentXTile = -1;
				currentYTile = 0;
				faceDirection(7);
			}
			
			// The beam starts from the robot's current pixel position, copied into this object's x
			// and y.
			x = gameScreen.getController().getZombieAssKicker3000().getX();
			y = gameScreen.getController().getZombieAssKicker3000().getY();

			boolean notStopped = true;
			while(notStopped) {
				// extend the laser tile by tile until a solid cell is reached:
				if(!isCellSolid2((int) x, (int) y, currentXTile, currentYTile)) {
					// The rectangles use float division, so they follow the robot's exact pixel
					// position and are not snapped to tiles. A north beam strip starts at x + 14 +
					// 32 × offset, 10 wide and 32 tall. East and west strips are 32 wide, 10 tall
					// and start at y + 10.
					laserList.add(new Vector2((int)((x + 16) / 32.0f) + currentXTile,
							(int)((y + 16) / 32.0f) + currentYTile));
					
					if(laserDir == 1) {
						laserRectList.add(new Rectangle((((x + 16) / 32.0f) + currentXTile) * 32 - 2,
								(((y + 0) / 32.0f) + currentYTile) * 32 + 0, 10, 32));
						currentYTile++;
					} else if(laserDir == 2) {
						laserRectList.add(new Rectangle((((x + 0) / 32.0f) + currentXTile) * 32 + 0,
								(((y + 16) / 32.0f) + currentYTile) * 32 - 6, 32, 10));
						currentXTile++;
					} else if(laserDir == 3) {
						laserRectList.add(new Rectangle((((x + 16) / 32.0f) + currentXTile) * 32 - 2,
								(((y + 0) / 32.0f) + currentYTile) * 32 + 0, 10, 32));
						currentYTile--;
					} else if(laserDir == 4) {
						laserRectList.add(new Rectangle((((x + 0) / 32.0f) + currentXTile) * 32 + 0,
								(((y + 16) / 32.0f) + currentYTile) * 32 - 6, 32, 10));
						currentXTile--;
					}
					
				} else {
					// The loop ends only at a cell whose tile is marked "Solid". A null cell
					// counts as free.
					if(isCellSolid2((int) x, (int) y, currentXTile, currentYTile)) {
						notStopped = false;
						laserSet = true;
					}
				}
			}
			
			// Plays once per completed beam, at half volume.
			if(gameScreen.soundEnabled()) {
				Assets.robotLaser.play(0.5f);
			}
		}
	}
	
	/**
	 * Moves one step per tick, then turns to face the direction of travel.
	 */
	public void bulletTick() {
		x += speedX;
		y += speedY;
		// set states:
		faceDirection(0);
	}
	
	/**
	 * With 0, direction comes from the speed signs: speedX 2 and speedY -3 give dir 4 and rotation
	 * 45. Zero speed on both axes leaves dir and rotation unchanged. Values 1–8 set them directly,
	 * and other values change nothing.
	 */
	public void faceDirection(int setDir) {
		if(setDir == 0) {
			if(speedX > 0) {
				if(speedY > 0) {
					dir = 2;
					rotation = 135;
				} else if(speedY < 0) {
					dir = 4;
					rotation = 45;
				} else {
					dir = 3;
					rotation = 90;
				}
			} else if(speedX < 0) {
				if(speedY > 0) {
					dir = 8;
					rotation = 225;
				} else if(speedY < 0) {
					dir = 6;
					rotation = 315;
				} else {
					dir = 7;
					rotation = 270;
				}
			} else {
				if(speedY > 0) {
					dir = 1;
					rotation = 180;
				} else if(speedY < 0) {
					dir = 5;
					rotation = 0;
				}
			}
		} else if(setDir == 1) {
			// north
			dir = 1;
			rotation = 180;
		} else if(setDir == 2) {
			dir = 2;
			rotation = 135;
		} else if(setDir == 3) {
			dir = 3;
			rotation = 90;
		} else if(setDir == 4) {
			dir = 4;
			rotation = 45;
		} else if(setDir == 5) {
			dir = 5;
			rotation = 0;
		} else if(setDir == 6) {
			dir = 6;
			rotation = 315;
		} else if(setDir == 7) {
			dir = 7;
			rotation = 270;
		} else if(setDir == 8) {
			dir = 8;
			rotation = 225;
		}
		
	}
	
	/**
	 * Plain Euclidean distance: (0,0) to (3,4) gives 5.
	 */
	public float dst(float x, float y, float x2, float y2) {
		float x_d = x - x2;
		float y_d = y - y2;
		
		return (float)Math.sqrt(x_d * x_d + y_d * y_d);
	}
	
	// updates the texture from the remaining hp, type 1 explodes when dead:
	public void setSpeedAndTex() {
		// Flags the object for removal. Rendering and damage logic elsewhere still see it until
		// the caller acts.
		if(hp <= 0) {
			setRemoveCheck(true);
		}
		
		// The bounds overlap at 80, 60 and 30, and the earlier branch wins: hp 3 of 5 gives 60 and
		// the 60–80 texture. Negative hp gives a negative percentage, which matches no branch and
		// keeps the previous texture.
		percentHpLeft = (hp / maxHp) * 100;

		// Runs again on every setHealth call at or below zero, replaying the sound and damage
		// check.
		if(hp <= 0 && type == 1) {
			rectExplosionRange.set(x - 46.0f, y - 16.0f, 128, 128);
			gameScreen.playSound(Assets.barrelExploding);
			drawExploding = true;
			
			if(gameScreen.overlapTester(rectExplosionRange, gameScreen.getPlayer().getRectPlayer())) {
				gameScreen.getPlayer().loseHP(1, false, true);
			}
		}

		// Plain staged textures are applied for every type first, then replaced for types 5, 6 and
		// 7. So other types show the plain cube textures after any health update.
		if(percentHpLeft >= 80 && percentHpLeft <= 100) {
			objectTexture = Assets.zombieCube;
		} else if(percentHpLeft >= 60 && percentHpLeft <= 80) {
			objectTexture = Assets.zombieCube2;
		} else if(percentHpLeft >= 30 && percentHpLeft <= 60) {
			objectTexture = Assets.zombieCube3;
		} else if(percentHpLeft >= 0 && percentHpLeft <= 30) {
			objectTexture = Assets.zombieCube4;
		}
		
		if(type == 5) {
			// this is for the metal zombiecube:
			if(percentHpLeft >= 80 && percentHpLeft <= 100) {
				objectTexture = Assets.metalZombieCube1;
			} else if(percentHpLeft >= 60 && percentHpLeft <= 80) {
				objectTexture = Assets.metalZombieCube2;
			} else if(percentHpLeft >= 30 && percentHpLeft <= 60) {
				objectTexture = Assets.metalZombieCube3;
			} else if(percentHpLeft >= 0 && percentHpLeft <= 30) {
				objectTexture = Assets.metalZombieCube4;
			}
		} else if(type == 6) {
			// this is for the fast zombiecube:
			if(percentHpLeft >= 80 && percentHpLeft <= 100) {
				objectTexture = Assets.fastZombieCube1;
			} else if(percentHpLeft >= 60 && percentHpLeft <= 80) {
				objectTexture = Assets.fastZombieCube2;
			} else if(percentHpLeft >= 30 && percentHpLeft <= 60) {
				objectTexture = Assets.fastZombieCube3;
			} else if(percentHpLeft >= 0 && percentHpLeft <= 30) {
				objectTexture = Assets.fastZombieCube4;
			}
		} else if(type == 7) {
			// this is for the golden zombiecube:
			if(percentHpLeft >= 80 && percentHpLeft <= 100) {
				objectTexture = Assets.goldenZombieCube1;
			} else if(percentHpLeft >= 60 && percentHpLeft <= 80) {
				objectTexture = Assets.goldenZombieCube2;
			} else if(percentHpLeft >= 30 && percentHpLeft <= 60) {
				objectTexture = Assets.goldenZombieCube3;
			} else if(percentHpLeft >= 0 && percentHpLeft <= 30) {
				objectTexture = Assets.goldenZombieCube4;
			}
		}
	}
	
	/**
	 * Stops the object and starts the explosion animation. The local player loses 1 HP only when
	 * the isHost argument is true, whichever role the screen has.
	 */
	public void explode(boolean isHost) {
		speedX = 0;
		speedY = 0;
		
		rectExplosionRange.set(x - 46.0f, y - 16.0f, 128, 128);
		gameScreen.playSound(Assets.barrelExploding);
		drawExploding = true;
		
		if(gameScreen.overlapTester(rectExplosionRange, gameScreen.getPlayer().getRectPlayer())) {
			if(isHost && gameScreen.isHost()) {
				gameScreen.getPlayer().loseHP(1, false, true);
			}
			
			if(isHost && !gameScreen.isHost()) {
				gameScreen.getPlayer().loseHP(1, false, true);
			}
		}
	}
	
	// specific player collision:
	public void enemyCollisionTick() {
		// The 128-pixel distance check skips the rectangle test for far cubes, and hp > 0 keeps
		// dead cubes from doing damage.
		if(dst(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), x, y) < 128) {
			if(rectEnemy.overlaps(gameScreen.getPlayer().getRectPlayer()) && hp > 0) {
				gameScreen.getPlayer().loseHP(1, true, false);
			}
		}
	}
	
	// getters and setters
	public String getId() {
		return id;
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
	
	public float getHealth() {
		return hp;
	}
	
	/**
	 * Every health change updates the texture and removal flag, and can trigger an explosion.
	 */
	public void setHealth(float hp) {
		this.hp = hp;
		setSpeedAndTex();
	}
	
	public Rectangle getRectEnemy() {
		return rectEnemy;
	}
	
	/**
	 * tick later overwrites the given rectangle in place through set().
	 */
	public void setRectEnemy(Rectangle rectEnemy) {
		this.rectEnemy = rectEnemy;
	}

	public String getObjectName() {
		return objectName;
	}
	
	public void setOiled(boolean oiled) {
		this.oiled = oiled;
	}
	
	public boolean isRenderSmoke() {
		return renderSmoke;
	}
	
	public void setRenderSmoke(boolean renderSmoke) {
		this.renderSmoke = renderSmoke;
		// Smoke freezes the object so the animation stays where it started.
		if(renderSmoke) {
			speedX = 0;
			speedY = 0;
		}
	}

	public boolean isBoss() {
		return isBoss;
	}

	public void setBoss(boolean isBoss) {
		this.isBoss = isBoss;
	}

	private boolean isCellSolid2(int entityX, int entityY,
	                             int currentXTile, int currentYTile) {
		// The tile index is (pixel + 16) / 32 in integer division plus the offset; for example, x
		// 100 gives column 3. A null cell is treated as not solid.
		return gameScreen.getWorld().getLayer().getCell((entityX + 16) / 32 +
				currentXTile, (entityY + 16) / 32 + currentYTile) != null ?
				gameScreen.getWorld().getLayer().getCell((entityX + 16) / 32 +
						currentXTile, (entityY + 16) / 32 + currentYTile)
						.getTile().getProperties().containsKey("Solid") : false;
	}

	public boolean isLaserSet() {
		return laserSet;
	}

	public void setLaserSet(boolean laserSet) {
		this.laserSet = laserSet;
	}

	/**
	 * Returns the live list, the same one render and tick iterate.
	 */
	public LinkedList<Vector2> getLaserList() {
		return laserList;
	}

	public void setLaserList(LinkedList<Vector2> laserList) {
		this.laserList = laserList;
	}

	public LinkedList<Rectangle> getLaserRectList() {
		return laserRectList;
	}

	public void setLaserRectList(LinkedList<Rectangle> laserRectList) {
		this.laserRectList = laserRectList;
	}

	public boolean isRemoveCheck() {
		return removeCheck;
	}

	public void setRemoveCheck(boolean removeCheck) {
		this.removeCheck = removeCheck;
	}
}
