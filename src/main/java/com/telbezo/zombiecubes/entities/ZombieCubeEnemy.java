/*
 * Creates one zombie cube and draws it each frame. Both constructors set HP, type, floor and
 * position, call setSpeedAndTex, and pick one of four quarter-turn rotations with a matching draw
 * offset. In multiplayer they then tell every client except the server's own to create the same
 * cube. render follows one of three paths: the explosion with its growing light, the living
 * sprite, or the die animation. The explosion and death paths share stateTime and end in
 * removeThisEntity.
 */
package com.telbezo.zombiecubes.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Bullet;

import java.util.Random;

public class ZombieCubeEnemy extends Enemy {

	Random random = new Random();
	private TextureRegion currentDieFrame;
	private float stateTime;
	private GlyphLayout glyphLayout = new GlyphLayout();
	private int randomRotation;
	/**
	 * randomRotation is 1 to 4 with equal odds, so the default branch below is not reached. libGDX
	 * turns the sprite counter-clockwise around its lower-left corner, so at 90 degrees a 32-pixel
	 * sprite would cover x-32..x; originX 32 shifts it back. At 180 degrees both offsets are 32,
	 * and at 270 degrees only originY is 32.
	 */
	private int rotation;
	private int originX;
	private int originY;

	public ZombieCubeEnemy(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Bullet bullet, Controller controller, World world, float x, float y, int hp, boolean useAI, int floor, int type) {
		super(zombieCubes, gameScreen, player, bullet, controller, world);

		// With hp 100, type 5 starts with 200, type 6 with 50, type 4 with 25 and any other type
		// with 100; max HP and current HP start equal.
		if(type == 5) {
			setMaxHp(hp * 2f);
			setHp(hp * 2f); // 2x HP
		} else if(type == 6) {
			setMaxHp(hp * .5f);
			setHp(hp * .5f); // 1/2x HP
		} else if(type == 4) {
			setMaxHp(hp * .25f); //Mini-Cube
			setHp(hp * .25f); // 1/4x HP
		} else {
			setMaxHp(hp); // normal Zombie-Cubes
			setHp(hp);
		}

		setType(type);
		setFloor(floor);
		setX(x);
		setY(y);

		setSpeedAndTex();
		setUseAI(useAI);

		randomRotation = random.nextInt(4) + 1;
		switch (randomRotation) {
			case 1:
				rotation = 0;
				originX = 0;
				originY = 0;
				break;
			case 2:
				rotation = 90;
				originX = 32;
				originY = 0;
				break;
			case 3:
				rotation = 180;
				originX = 32;
				originY = 32;
				break;
			case 4:
				rotation = 270;
				originX = 0;
				originY = 32;
				break;
			default:
				rotation = 0;
				originX = 0;
				originY = 0;
				break;
		}

		//Multiplayer
		if(gameScreen.isMultiplayer()) {
			// toString() serves as the cube's identity in the message, which carries the
			// type-scaled HP and the chosen rotation; the name argument is null for an unnamed
			// cube.
			ServerNetwork.CreateZombieCubeRender msgCreateZombieCubeRender = new ServerNetwork.CreateZombieCubeRender(toString(), getX(), getY(), getHp(), rotation, false, type, null);
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgCreateZombieCubeRender);
		}
	}

	//Constructor for a named Zombie-Cube; the HP is used as given
	public ZombieCubeEnemy(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Bullet bullet, Controller controller, World world, float x, float y, int hp, boolean useAI, int floor, int type, String zombieCubeName) {
		// Type still reaches setSpeedAndTex but does not scale HP here, and the name also travels
		// in the multiplayer message.
		super(zombieCubes, gameScreen, player, bullet, controller, world);

		setMaxHp(hp);
		setHp(hp);
		setZombieCubeName(zombieCubeName);
		setType(type);
		setFloor(floor);
		setX(x);
		setY(y);

		setSpeedAndTex();
		setUseAI(useAI);

		randomRotation = random.nextInt(4) + 1;
		switch (randomRotation) {
			case 1:
				rotation = 0;
				originX = 0;
				originY = 0;
				break;
			case 2:
				rotation = 90;
				originX = 32;
				originY = 0;
				break;
			case 3:
				rotation = 180;
				originX = 32;
				originY = 32;
				break;
			case 4:
				rotation = 270;
				originX = 0;
				originY = 32;
				break;
			default:
				rotation = 0;
				originX = 0;
				originY = 0;
				break;
		}

		//Multiplayer
		if(gameScreen.isMultiplayer()) {
			ServerNetwork.CreateZombieCubeRender msgCreateZombieCubeRender = new ServerNetwork.CreateZombieCubeRender(toString(), getX(), getY(), getHp(), rotation, false, type, zombieCubeName);
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgCreateZombieCubeRender);
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		if(isDrawExploding()) {
			stateTime += Gdx.graphics.getDeltaTime();
			batch.draw(Assets.explosionAnim.getKeyFrame(stateTime), (getX() - 46), getY() - 16, 0, 0, 64, 64, 2, 2, 0);

			//Explosion-Light
			getExplosionPointLight().setActive(true);
			// Light reach grows by 5000 per second of stateTime: at 0.1 s it is 500; at 0.13 s it
			// is 650, and the check below switches the light off again in the same frame.
			getExplosionPointLight().setDistance(0 + (5000 * stateTime));
	
			if(getExplosionPointLight().getDistance() > 600) {
				getExplosionPointLight().setActive(false);
			}

			// When the explosion ends, both lights are removed before the entity; the ordinary
			// point light may be absent, hence the null check.
			if(Assets.explosionAnim.isAnimationFinished(stateTime)) {
				getExplosionPointLight().remove();

				if(getPointLight() != null) {
					getPointLight().remove();
				}

				removeThisEntity();
			}
		} else {
			if(!isDead()) {
				//Render Zombie-Cube-Name
				if(getZombieCubeName() != null) {
					Assets.whiteUpgradeName.getData().setScale(.5f);
					Assets.whiteUpgradeName.setColor(0, .99f, 0, .7f);
					glyphLayout.setText(Assets.whiteUpgradeName, getZombieCubeName());
					// The width is measured at the 0.5 scale just set, so x + 16 minus half of it
					// centres the name over the 32-pixel cube; afterwards the shared font is set
					// back to white and scale 0.75.
					Assets.whiteUpgradeName.draw(batch, getZombieCubeName(), getX() + 16 - (glyphLayout.width / 2), getY() + 52);
					Assets.whiteUpgradeName.setColor(Color.WHITE);
					Assets.whiteUpgradeName.getData().setScale(.75f);
				}

				if(getType() == 4) { //small Zombie-Cubes
					// Type 4 cubes are drawn 16 pixels wide and never rotated, so the random
					// rotation and offsets do not apply to them.
					batch.draw(getCurrentEnemySprite(), getX(), getY(), 0, 0, 16, 16, 1, 1, 0);

					//Oil on Zombie-Cube
					if(isOiled()) {
						batch.draw(Assets.enemyOil, getX(), getY(), 0, 0, 16, 16, 1, 1, 0);
					}
				} else {
					batch.draw(getCurrentEnemySprite(), getX() + originX, getY() + originY, 0, 0, 32, 32, 1, 1, rotation);

					//Oil on Zombie-Cube
					if(isOiled()) {
						batch.draw(Assets.enemyOil, getX() + originX, getY() + originY, 0, 0, 32, 32, 1, 1, rotation);
					}
				}
			} else if(isDead()){
				stateTime += Gdx.graphics.getDeltaTime();
				currentDieFrame = Assets.zombieCubeDieAnim.getKeyFrame(stateTime);
				// The 32-pixel death frame at scale 2 is shifted 16 pixels left and down, centring
				// its 64 pixels over the cube.
				batch.draw(currentDieFrame, getX() - 16, getY() - 16, 0, 0, 32, 32, 2, 2, 0);

				if(Assets.zombieCubeShotAnim.isAnimationFinished(stateTime)) {
					removeThisEntity();
				}
			}	
		}
	}
}
