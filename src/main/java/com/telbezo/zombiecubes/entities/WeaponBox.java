/*
 * Provides a weapon box station that shows a HUD prompt while the player is inside its range box
 * and opens the weapon menu when triggered. Each tick runs checkTouchInput with the inRange value
 * from the prior tick, then re-tests the overlap with the player to update inRange and the HUD.
 * When triggered, it hands the weapon menu the current weapon's string before showing that menu.
 * It draws a static sprite, with no animation, and adds a blue light.
 */
package com.telbezo.zombiecubes.entities;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.screens.GameScreen;

public class WeaponBox {
	
	private Rectangle touchBox = new Rectangle(0,0,0,0);
	private Rectangle rangeBox = new Rectangle(0,0,0,0);
	private boolean inRange;
	private boolean weaponBoxTouched = false;
	
	ZombieCubes zombieCubes;
	
	private World world;
	private GameScreen gameScreen;
	private Player player;
	
	private float x, y;
	
	private Vector3 touchPoint, touchPoint2, touchPoint3;
	
	private PointLight pointLight;

	public WeaponBox(ZombieCubes zombieCubes, World world, GameScreen gameScreen, Player player) {
		this.zombieCubes = zombieCubes;
		this.world = world;
		this.gameScreen = gameScreen;
		this.player = player;

		// No map sets a position, so the box stays at 0,0
		if(this.gameScreen.getMapName().equals("House")) {
			
		}else if(this.gameScreen.getMapName().equals("Lab")) {
			
		}else if(this.gameScreen.getMapName().equals("Plane")) {
			
		}else if(this.gameScreen.getMapName().equals("Casino")) {
			
		}

		touchBox.set(x, y, 48, 69);
		// With x and y at 0 the range box covers x -32 to 64 and y -8 to 56.
		rangeBox.set(x-32, y-8, 96, 64);

		touchPoint = new Vector3();
		touchPoint2 = new Vector3();
		touchPoint3 = new Vector3();
		
		// Placed like the other stations at x+32, y+20, which works out here to (32, 20).
		pointLight = new PointLight(this.gameScreen.getRayHandler(), 32, new Color(0, 0, .6f, 0.9f), 150, x+32, y+20);
		pointLight.setXray(true);
		
	}
	
	public void tick(Camera camera) {
		// Runs before the overlap test below, so a trigger is acted on only if the player was in
		// range on the previous tick.
		checkTouchInput(camera);
		if(gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			setInRange(true);
			gameScreen.getHud().addPointingAnimation(x+40, y+40);
			gameScreen.getHud().startRenderActionButtonInfo(true, Assets.weaponBox, x, y);
		}else{
			gameScreen.getHud().removePointingAnimation(x+40, y+40);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			setInRange(false);
		}
	}

	public void render(SpriteBatch batch) {
		batch.draw(Assets.weaponBox, x, y, 0, 0, 32, 48, 2, 1.361f, 0);
	}

	public void checkTouchInput(Camera camera){
		if (inRange){
			// Cleared on each call so only triggers held during this tick open the menu.
			weaponBoxTouched = false;

			if(Gdx.input.isTouched(0)){

				// getX() and getY() with no index read pointer 0, matching isTouched(0).
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

				if(pointInRectangle(rangeBox, touchPoint.x, touchPoint.y)){
					weaponBoxTouched = true;
				}
			}

			if(Gdx.input.isTouched(1)){

				camera.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));

				if(pointInRectangle(rangeBox, touchPoint2.x, touchPoint2.y)){
					weaponBoxTouched = true;
				}
			}

			if(Gdx.input.isTouched(2)){

				camera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));

				if(pointInRectangle(rangeBox, touchPoint3.x, touchPoint3.y)){
					weaponBoxTouched = true;
				}
			}
			// The action button counts even when no pointer lies inside the range box.
			if(gameScreen.isActionButtonTouched()) {
				weaponBoxTouched = true;
			}
			if (zombieCubes.isIosVersion()){
				if (gameScreen.iosTouchInput(camera, rangeBox)){
					weaponBoxTouched = true;
				}
			}
			if (weaponBoxTouched){
				// The weapon string is passed to the menu before the menu is shown.
				gameScreen.getWeaponMenu().setOnlyWeaponBought(gameScreen.getWeapon().getWeaponString());
				gameScreen.setShowWeaponMenu(true);
			}
		}
	}

	public static boolean pointInRectangle (Rectangle r, float x, float y) {
		// Bounds are inclusive on all four sides.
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
