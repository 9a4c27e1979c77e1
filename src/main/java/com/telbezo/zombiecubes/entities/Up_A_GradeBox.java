/*
 * Places an upgrade box at a map-specific spot that, once switched on, opens the upgrade menu when
 * the player triggers it from within range. Only the Plane map starts with the box on; elsewhere
 * tick does nothing until setTurnedOn(true), which is also where its light is made. While the box
 * is on, each tick runs checkTouchInput using the inRange left by the prior tick's checkCollision,
 * and then checkCollision refreshes inRange and the HUD prompt. On the House map a trigger also
 * copies two tiles onto two map cells and records the boss door as locked.
 */
package com.telbezo.zombiecubes.entities;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.screens.GameScreen;

public class Up_A_GradeBox {
	
	private Rectangle rangeBox = new Rectangle(0,0,0,0);
	private Rectangle touchBox = new Rectangle(0,0,0,0);
	private boolean inRange;
	private boolean upgradeBoxTouched = false;
	private boolean turnedOn = false;
	
	ZombieCubes zombieCubes;
	
	private World world;
	private GameScreen gameScreen;
	private Player player;
	
	private float x, y, stateTime;
	
	private TextureRegion currentArrowFrame, currentTextFrame;
	
	private Vector3 touchPoint, touchPoint2, touchPoint3;
	
	private PointLight pointLight;
	
	public Up_A_GradeBox(ZombieCubes zombieCubes, World world, GameScreen gameScreen, Player player) {
		this.zombieCubes = zombieCubes;
		this.world = world;
		this.gameScreen = gameScreen;
		this.player = player;
		
		if(this.gameScreen.getMapName().equals("House")) {
			x = 480; y = 2812;
		}else if(this.gameScreen.getMapName().equals("Lab")) {
			x = 2368; y = 636;
		}else if(this.gameScreen.getMapName().equals("Plane")) {
			x = 736; y = 2428;
			// The flag is set directly here rather than through setTurnedOn, so no light is
			// created at this point.
			this.turnedOn = true;
		}else if(this.gameScreen.getMapName().equals("Casino")) {
			x = 1728; y = 2204;
		}
		
		touchBox.set(x, y, 48, 69);
		// The range box is 96 by 64 and reaches 32 left of and 8 below the anchor; for Lab (2368,
		// 636) it spans x 2336 to 2432 and y 628 to 692.
		rangeBox.set(x-32, y-8, 96, 64);
		
		touchPoint = new Vector3();
		touchPoint2 = new Vector3();
		touchPoint3 = new Vector3();
		
	}

	public void tick(Camera camera) {
		// While the box is off, inRange is not updated and no input or HUD prompt is handled.
		if(turnedOn) {
			checkTouchInput(camera);
			checkCollision();
		}
	}

	public void render(SpriteBatch batch) {
		// stateTime advances even while the box is off, so the arrow and text animations pick up
		// mid-cycle when it turns on.
		stateTime += Gdx.graphics.getDeltaTime();
		currentArrowFrame = Assets.boxArrowAnim.getKeyFrame(stateTime);
		currentTextFrame = Assets.boxTextAnim.getKeyFrame(stateTime);
		batch.draw(Assets.Up_A_GradeBox, x, y, 0, 0, 32, 48, 2, 1.361f, 0);
		if(turnedOn) {
			batch.draw(currentArrowFrame, x+4.6f, y+5, 1, 1, 20, 31, 2, 1.5f, 0);
			batch.draw(currentTextFrame, x+5, y+37, 1, 1, 20, 7, 2, 1.5f, 0);
		}
	}
	
	public void checkTouchInput(Camera camera){
		if (inRange){
			// Cleared on each call so only triggers from the current tick count.
			upgradeBoxTouched = false;
			
			if(Gdx.input.isTouched(0)){
	
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	
				if(pointInRectangle(rangeBox, touchPoint.x, touchPoint.y)){
					upgradeBoxTouched = true;
				}
			}
	
			if(Gdx.input.isTouched(1)){
	
				camera.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
	
				if(pointInRectangle(rangeBox, touchPoint2.x, touchPoint2.y)){
					upgradeBoxTouched = true;
				}
			}
	
			if(Gdx.input.isTouched(2)){
	
				camera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
	
				if(pointInRectangle(rangeBox, touchPoint3.x, touchPoint3.y)){
					upgradeBoxTouched = true;
				}
			}
			if (zombieCubes.isIosVersion()){
				if (gameScreen.iosTouchInput(camera, rangeBox)){
					upgradeBoxTouched = true;
				}
			}
			if(gameScreen.isActionButtonTouched()) {
				upgradeBoxTouched = true;
			}
			if (upgradeBoxTouched){
				// The menu is shown on every triggered tick, whatever the map.
				gameScreen.setShowUpgradeMenu(true);
				if(world.getMapName().equals("House")) {
					if(!gameScreen.getWorld().isHouseBossDoorLocked()) {
						// The tiles at cells (0, 0) and (1, 0) are the source; they overwrite
						// cells (15, 85) and (16, 85).
						gameScreen.getWorld().getLayer().getCell(15, 85).setTile(gameScreen.getWorld().getLayer().getCell(0, 0).getTile());
						gameScreen.getWorld().getLayer().getCell(16, 85).setTile(gameScreen.getWorld().getLayer().getCell(1, 0).getTile());
						// With the flag set, later triggers skip the tile copy.
						world.setHouseBossDoorLocked(true);
					}
				}
			}
		}
	}
	
	public void checkCollision() {
		if(gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			setInRange(true);
			gameScreen.getHud().addPointingAnimation(x+40, y+40);
			gameScreen.getHud().startRenderActionButtonInfo(true, Assets.upAGradeBoxIcon, x, y);
		}else{
			setInRange(false);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			gameScreen.getHud().removePointingAnimation(x+40, y+40);
		}
	}
	
	public boolean isInRange() {
		return inRange;
	}

	public void setInRange(boolean inRange) {
		this.inRange = inRange;
	}

	public Rectangle getRangeBox() {
		return rangeBox;
	}

	public void setRangeBox(Rectangle rangeBox) {
		this.rangeBox = rangeBox;
	}

	public static boolean pointInRectangle (Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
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

	public boolean isTurnedOn() {
		return turnedOn;
	}

	public void setTurnedOn(boolean turnedOn) {
		if(turnedOn) {
			// Only a call with true creates a light, placed at the centre of the 64-unit-wide
			// sprite and 20 above its base.
			pointLight = new PointLight(gameScreen.getRayHandler(), 32, new Color(0.6f, 0.6f, 0, 0.9f), 150, x+32, y+20);
			pointLight.setXray(true);
		}
		this.turnedOn = turnedOn;
	}
	
	
	
}
