/*
 * Defines a boss-flagged enemy whose maximum and current hit points both equal the level passed
 * in, with a 90 by 90 hit rectangle at the start position. The constructor sets up its state
 * through the Enemy setters, and in multiplayer it announces the new cube to every client except
 * the local one. Each render call draws the living sprite scaled three times, with an oil overlay
 * when oiled. Once dead, render advances a death animation and removes the entity when the timing
 * check passes.
 */
package com.telbezo.zombiecubes.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Bullet;

import java.util.Random;

public class BigZombieCube extends Enemy
{
	/**
	 * The death frame is drawn scaled five times (160 pixels) and shifted 48 left and down, so the
	 * larger effect spreads around the 96 pixel body.
	 */
	private TextureRegion currentDieFrame;

	/**
	 * Counts seconds since death and is advanced only from render, so the dying animation
	 * progresses only while the entity is drawn.
	 */
	private float stateTime;
	private int rotation;
	private int originX;
	private int originY;

	Random random = new Random();
	private int randomRotation;

	/**
	 * The level doubles as hit points, so a level 5 cube starts at 5 of 5 HP.
	 */
	public BigZombieCube(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Bullet bullet, Controller controller, World world, float startX, float startY, int lvl, boolean useAI)
	{
		super(zombieCubes, gameScreen, player, bullet, controller, world);

		setMaxHp(lvl);
		setHp(lvl);

		setAddX(32);

		setRectEntity(new Rectangle(startX, startY, 90, 90));

		setX(startX);
		setY(startY);

		setSpeedAndTex();
		setUseAI(useAI);
		createPointLight();
		setBoss(true);

		// If multiplayer
		if(gameScreen.isMultiplayer())
		{
			// Create and send ZombieCubeRender object to server
			ServerNetwork.CreateZombieCubeRender msgCreateZombieCubeRender = new ServerNetwork.CreateZombieCubeRender(this.toString(), getX(), getY(), getHp(), rotation, true, 0, null);
			// The local client's own id is excluded, so only the other connections receive the
			// creation message.
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgCreateZombieCubeRender);
		}
	}

	@Override
	public void render(SpriteBatch sb)
	{
		if(!isDead())
		{
			// Render currentEnemySprite
			sb.draw(getCurrentEnemySprite(), getX() + originX, getY() + originY, 0, 0, 32, 32, 3, 3, 0);
			if(isOiled())
			{
				sb.draw(Assets.enemyOil, getX() + originX, getY() + originY, 0, 0, 32, 32, 3, 3, 0);
			}
		} else if(isDead())
		{
			// Increment stateTime with Gdx.graphics.getDeltaTime()
			stateTime += Gdx.graphics.getDeltaTime();

			// Get currentDieFrame from Assets.zombieCubeDieAnim animation
				currentDieFrame = Assets.zombieCubeDieAnim.getKeyFrame(stateTime);

			// Render currentDieFrame
			sb.draw(currentDieFrame, getX() - 48, getY() - 48, 0, 0, 32 , 32, 5, 5, 0);

			// If Assets.zombieCubeShotAnim is finished, remove this Enemy object
			if(Assets.zombieCubeShotAnim.isAnimationFinished(stateTime))
			{
				removeThisEntity();
			}
		}
	}
}
