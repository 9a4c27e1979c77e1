package com.telbezo.zombiecubes.mapObjects.VendingMachines;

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
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

public class PowerUpBooster {

	ZombieCubes zombieCubes;

	private World world;
	private GameScreen gameScreen;
	private Player player;
	private TextureRegion currentFrame;
	private boolean inRange;
	private float x, y;
	private float stateTime;

	private int cost = 5000;

	private Rectangle touchBox = new Rectangle(0, 0, 0, 0);
	private Rectangle rangeBox = new Rectangle(0, 0, 0, 0);

	private boolean suitUpTouched = false;

	private Vector3 touchPoint, touchPoint2, touchPoint3;

	private PointLight pointLight;

	public PowerUpBooster(ZombieCubes zc, World world, GameScreen gameScreen, Player player, float x, float y) {
		this.zombieCubes = zc;
		this.world = world;
		this.gameScreen = gameScreen;
		this.player = player;
		this.x = x;
		this.y = y;
		touchBox.set(x, y, 32, 69);
		rangeBox.set(x - 0, y - 8, 32, 64);

		touchPoint = new Vector3();
		touchPoint2 = new Vector3();
		touchPoint3 = new Vector3();

		pointLight = new PointLight(gameScreen.getRayHandler(), 32, new Color(0.5f, 0.25f, 0f, 0.9f), 150, x + 32, 20 + y);
		pointLight.setXray(true);
	}

	public void tick(Camera cam) {

		// Runs before the overlap test below, so inRange is still false on the very first tick and
		// a purchase can never happen on it.
		checkTouchInput(cam);
		if (gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			inRange = true;
			// These HUD calls repeat on every tick while the player stays in range, and the remove
			// calls in the else branch repeat on every tick while out of range.
			gameScreen.getHud().addPointingAnimation(x + 40, y + 40);
			gameScreen.getHud().startRenderActionButtonInfo(true, Assets.plusSign, x, y);
		} else {
			gameScreen.getHud().removePointingAnimation(x + 40, y + 40);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			inRange = false;
		}
	}

	public void render(SpriteBatch spriteBatch) {
		stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = Assets.vendingMachineAnim.getKeyFrame(stateTime);
		// Machine frame is 32x48, scaled by 2 and 1.361 to about 64x65 world units from (x, y).
		spriteBatch.draw(currentFrame, x, y, 0, 0, 32, 48, 2f, 1.361f, 0);
		// Icons are 23x23 regions scaled to 0.75 (about 17 units), or 0.6 for the speed boost, and
		// placed in two rows inside the machine.
		spriteBatch.draw(Assets.healthKit1, 5 + x, 23 + y, 0, 0, 23, 23, 0.75f, 0.75f, 0);
		spriteBatch.draw(Assets.inviPotion1, 16 + x, 23 + y, 0, 0, 23, 23, 0.75f, 0.75f, 0);
		spriteBatch.draw(Assets.speedBoost1, 28 + x, 23 + y, 0, 0, 23, 23, 0.6f, 0.6f, 0);
		spriteBatch.draw(Assets.hourglass1, 10 + x, 15 + y, 0, 0, 23, 23, 0.75f, 0.75f, 0);
		spriteBatch.draw(Assets.doublePoints1, 20 + x, 15 + y, 0, 0, 23, 23, 0.75f, 0.75f, 0);
	}

	public void checkTouchInput(Camera cam) {

		if (inRange) {
			// Reset on every call so a press only counts while it is actually held in this frame.
			suitUpTouched = false;

			if (Gdx.input.isTouched(0)) {
				// Each active pointer (0, 1, 2) is unprojected from screen into world coordinates
				// so it can be compared with rangeBox, so any of three fingers can trigger the
				// purchase.
				cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if (pointInRectangle(rangeBox, touchPoint.x, touchPoint.y)) {

					suitUpTouched = true;
				}
			}
			if (Gdx.input.isTouched(1)) {
				cam.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
				if (pointInRectangle(rangeBox, touchPoint2.x, touchPoint2.y)) {

					suitUpTouched = true;
				}
			}
			if (Gdx.input.isTouched(2)) {
				cam.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
				if (pointInRectangle(rangeBox, touchPoint3.x, touchPoint3.y)) {

					suitUpTouched = true;
				}
			}
			if (gameScreen.isActionButtonTouched()) {
				suitUpTouched = true;
			}

			if (zombieCubes.isIosVersion()) {
				if (gameScreen.iosTouchInput(cam, rangeBox)) {
					suitUpTouched = true;
				}
			}

			if (suitUpTouched) {
				if (gameScreen.checkIfEnoughPoints(cost)) {
					// Once the flag is set, a press still held on later frames passes this check
					// as false, so the cost is not charged again.
					if (!player.isPowerUpBoosterActive()) {
						gameScreen.removePoints(cost);
						gameScreen.playSoundAndVolume(Assets.buySound, Assets.buyVolume);

						player.setPowerUpBoosterActive(true);
						// The message is built whenever multiplayer is on with a client present,
						// but only a non-host sends it; the host only sets the flag locally.
						if (gameScreen.isMultiplayer() && gameScreen.getServerClient() != null) {
							ServerNetwork.SendPowerUpBoosterActive msgSendPowerUpBoosterActice = new ServerNetwork.SendPowerUpBoosterActive(true);
							if (!gameScreen.isHost()) {
								gameScreen.getServerClient().sendMessageTCP(msgSendPowerUpBoosterActice);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Inclusive on every edge: for r.x=100 and width 32, x=100 and x=132 return true, while
	 * x=132.5 returns false.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
