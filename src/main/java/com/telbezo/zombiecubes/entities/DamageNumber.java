/*
 * Floating damage label that rises while it fades in quickly and then fades out over time. The
 * controller calls tick to step the fade and movement and calls render to draw the label. When
 * alpha drops to zero, tick asks the controller to remove this instance. The constructor can pick
 * a random offset inside a given area so that stacked numbers spread out, and on a multiplayer
 * host it forwards the number to the other clients.
 */
package com.telbezo.zombiecubes.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.Random;

public class DamageNumber
{
	private float y;

	/**
	 * The fade runs as a small state machine: fadeIn first, then fadeOut, then both flags false
	 * once the label has been removed.
	 */
	private boolean fadeIn = true;
	private boolean fadeOut;

	private float alpha;

	private float timer;
	private float x;
	private float damage;

	ZombieCubes zombieCubes;
	private float randomX;
	private float randomY;
	private float randomWidth;
	private float randomHeight;

	private Random random = new Random();

	private GameScreen gameScreen;
	private Controller controller;

	/**
	 * randomWidth and randomHeight first hold the size of the area; when both are positive they
	 * are replaced by a random offset, e.g. a width of 20 gives an x offset from 0 to 19.
	 */
	public DamageNumber(ZombieCubes zombieCubes, GameScreen gameScreen, Controller controller, float startX, float startY, float damage, float randomWidth, float randomHeight)
	{
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.controller = controller;

		this.x = startX;
		this.y = startY;

		this.damage = damage;

		this.randomWidth = randomWidth;
		this.randomHeight = randomHeight;
		timer = gameScreen.getTimer();

		if(randomWidth < 0)
		{
			randomWidth = 0;
		}
		if(randomHeight < 0)
		{
			randomHeight = 0;
		}

		// Pick a random offset within the given area
		if(randomWidth > 0 && randomHeight > 0)
		{
			this.randomWidth = random.nextInt((int) randomWidth);
			this.randomHeight = random.nextInt((int) randomHeight);
		}

		// If multiplayer and host
		if(gameScreen.isMultiplayer() && gameScreen.isHost())
		{
			// Send SendDamageNumber object to all clients except origin client
			ServerNetwork.SendWeaponInfo.SendDamageNumber msgSendDamageNumber = new ServerNetwork.SendWeaponInfo.SendDamageNumber(damage, startX, startY, randomWidth, randomHeight);
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendDamageNumber);
		}
	}

	public void tick()
	{
		if(fadeIn)
		{
			// Fade-in is tied to the tick count, not elapsed time: about ten ticks of 0.1 reach
			// full opacity.
			alpha += 0.1f;
			y += 0.5f;

			if(alpha >= 1)
			{
				fadeIn = false;
				fadeOut = true;
			}
		}
		else if(fadeOut)
		{
			// Fade-out uses frame time, so starting from alpha 1 it lasts about one second, while
			// the label keeps rising 0.5 per tick.
			alpha -= Gdx.graphics.getDeltaTime();
			y += 0.5f;

			if(alpha <= 0)
			{
				fadeIn = false;
				fadeOut = false;
				controller.removeDamageNumber(this);
			}
		}
	}

	public void render(SpriteBatch sb)
	{
		Assets.whiteUpgradeName.getData().setScale(0.5f);
		Assets.whiteUpgradeName.setColor(1, 1, 0, alpha);

		// With the Bow equipped the value is rounded to a whole number; otherwise whole values
		// print without a decimal part, e.g. 12.0 prints as 12, while 12.5 prints unchanged.
		if(gameScreen.getWeapon().getWeaponString().equals("Bow"))
		{
			Assets.whiteUpgradeName.draw(sb, "" + Math.round(damage), x + randomWidth, y + 32 + randomHeight);
		} else
		{
			if(damage % 1 == 0)
			{
				Assets.whiteUpgradeName.draw(sb, "" + (int) damage, x + randomWidth, y + 32 + randomHeight);
			} else
			{
				Assets.whiteUpgradeName.draw(sb, "" + damage, x + randomWidth, y + 32 + randomHeight);
			}
		}

		// Restores the shared font to white at 0.75 scale after it was tinted yellow with this
		// label's alpha and scaled to 0.5.
		Assets.whiteUpgradeName.setColor(Color.WHITE);
		Assets.whiteUpgradeName.getData().setScale(0.75f);
	}
}
