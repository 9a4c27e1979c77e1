/*
 * Places a suit-up station at a spot chosen by the current map name, lights it, draws it, and
 * sells an item when the player triggers it from nearby. Each tick first runs checkTouchInput,
 * which acts only if the previous tick left inRange set. It then re-tests the range box against
 * the player rectangle to update inRange and the HUD prompt. A purchase costs 2500 points, is
 * refused while the player has 2 metal hearts, and spawns power-up type 6 at the player.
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

public class SuitUpMachine {
	
	private Rectangle touchBox = new Rectangle(0,0,0,0);
	private Rectangle rangeBox = new Rectangle(0,0,0,0);
	private boolean inRange;
	private boolean suitUpTouched = false;
	
	ZombieCubes zombieCubes;
	
	private World world;
	private GameScreen gameScreen;
	private Player player;
	
	private float x, y, stateTime;
	
	private TextureRegion currentFrame;
	
	private Vector3 touchPoint, touchPoint2, touchPoint3;
	
	private PointLight pointLight;
	
	public SuitUpMachine(ZombieCubes zombieCubes, World world, GameScreen gameScreen, Player player) {
		this.zombieCubes = zombieCubes;
		this.world = world;
		this.gameScreen = gameScreen;
		this.player = player;
		
		 // Any other map name matches no branch, leaving x and y at their default 0.
		 if(this.gameScreen.getMapName().equals("House")) {
			x = 1408; y = 1408;
		}else if(this.gameScreen.getMapName().equals("Lab")) {
			x = 704; y = 1984;
		}else if(this.gameScreen.getMapName().equals("Plane")) {
			x = 1664; y = 2592;
		}else if(this.gameScreen.getMapName().equals("Casino")) {
			x = 2848; y = 960;
		}
		
		touchBox.set(x, y, 48, 69);
		// The range box reaches 32 left of and 8 below the anchor and is 96 by 64; for House
		// (1408, 1408) it spans x 1376 to 1472 and y 1400 to 1464.
		rangeBox.set(x-32, y-8, 96, 64);
		
		touchPoint = new Vector3();
		touchPoint2 = new Vector3();
		touchPoint3 = new Vector3();
		
		// The light sits at x+32, half the 64-unit drawn width, and 20 above the base; setXray
		// lets its rays pass through bodies instead of casting shadows.
		pointLight = new PointLight(this.gameScreen.getRayHandler(), 32, new Color(0.5f, 0.25f, 0, 0.9f), 150, x+32, y+20);
		pointLight.setXray(true);
		
	}
	
	public void tick(Camera camera) {
		// Input is handled before the overlap test, so the touch check uses the range result from
		// the prior tick.
		checkTouchInput(camera);
		if(gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			setInRange(true);
			gameScreen.getHud().addPointingAnimation(x+40, y+40);
			gameScreen.getHud().startRenderActionButtonInfo(true, Assets.suitUpMachine1, x, y);
		}else{
			gameScreen.getHud().removePointingAnimation(x+40, y+40);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			setInRange(false);
		}
	}
	
	public void render(SpriteBatch batch) {
		stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = Assets.suitUpMachineAnimation.getKeyFrame(stateTime);
		// The 32 by 48 frame is scaled by 2 and 1.361, so it is drawn about 64 by 65 units from x,
		// y.
		batch.draw(currentFrame, x, y, 0, 0, 32, 48, 2, 1.361f, 0);
		batch.draw(Assets.bulletProofVest1, x+12, y+15, 0, 0, 23, 23, 1, 1, 0);
	}

	public void checkTouchInput(Camera camera){
		if (inRange){
			// Cleared on each call, so a trigger only counts for the tick in which it is held.
			suitUpTouched = false;
			
			if(Gdx.input.isTouched(0)){
	
				// Converts screen pixels to world coordinates so they can be compared with
				// rangeBox.
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	
				if(pointInRectangle(rangeBox, touchPoint.x, touchPoint.y)){
					suitUpTouched = true;
				}
			}
	
			if(Gdx.input.isTouched(1)){
	
				camera.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
	
				if(pointInRectangle(rangeBox, touchPoint2.x, touchPoint2.y)){
					suitUpTouched = true;
				}
			}
	
			if(Gdx.input.isTouched(2)){
	
				camera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
	
				if(pointInRectangle(rangeBox, touchPoint3.x, touchPoint3.y)){
					suitUpTouched = true;
				}
			}
			if(gameScreen.isActionButtonTouched()) {
				suitUpTouched = true;
			}
			if (zombieCubes.isIosVersion()){
				if (gameScreen.iosTouchInput(camera, rangeBox)){
					suitUpTouched = true;
				}
			}
			if (suitUpTouched){
				// This check and the deduction run on every tick in which a trigger holds and both
				// conditions pass.
				if (gameScreen.checkIfEnoughPoints(2500) && player.getMetalHearts() != 2) {
					gameScreen.removePoints(2500);
					gameScreen.spawnPowerUp(player.getX(), player.getY(), 6);
					gameScreen.playSoundAndVolume(Assets.buySound, Assets.buyVolume);
				}
			}
		}
	}
	
	public static boolean pointInRectangle (Rectangle r, float x, float y) {
		// Edges count as inside, so a point exactly on the border matches.
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}

	public Rectangle getRangeBox() {
		return rangeBox;
	}

	public void setRangeBox(Rectangle rangeBox) {
		this.rangeBox = rangeBox;
	}

	public boolean isInRange() {
		return inRange;
	}

	public void setInRange(boolean inRange) {
		this.inRange = inRange;
	}

}
