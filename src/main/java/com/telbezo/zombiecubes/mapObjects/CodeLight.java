/*
 * Runs one switchable light tile that the player toggles while standing in its range box, but only
 * while no menu is open, the player is alive, the power is on and the world's code is not yet
 * entered. Each tick shows the HUD prompt, asks the world to check all code lights, toggles `on`
 * from keyboard, controller or touch input, and in multiplayer sends the current state keyed by
 * this light's index in the world's code-light list. `number` mirrors `on` as 1 or 0 for callers
 * that sum or compare lights, and `render` picks the sprite from `on`.
 */
package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

public class CodeLight {

	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private World world;
	private Player player;
	/**
	 * `pressed` blocks PC repeats: it stays true after a toggle until E (or pad button 0 on a
	 * controller) is released, so holding the key toggles once.
	 */
	private boolean on, pressed;
	private float x, y;
	/**
	 * `rangeBox` is shifted 16 below the light: a light at (64,96) has a range spanning x 64..96
	 * and y 80..112.
	 */
	private Rectangle rectLight, rangeBox;
	/**
	 * Touch latch: set after a touch toggle and cleared only once no finger is on screen, so a
	 * held touch toggles once.
	 */
	private boolean touching;
	private int number;
	private Vector3 touchPoint, touchPoint2, touchPoint3;
	
	public CodeLight(ZombieCubes zombieCubes, GameScreen gameScreen, World world, Player player, float x, float y) {
		on = false;
		rectLight = new Rectangle(0,0,0,0);
		rangeBox = new Rectangle(0,0,0,0);
		touching = false;
		number = 0;
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.world = world;
		this.player = player;
		this.x = x;
		this.y = y;
		rectLight.set(x, y, 32, 32);
		rangeBox.set(x, y-16, 32, 32);
		touchPoint = new Vector3();
		touchPoint2 = new Vector3();
		touchPoint3 = new Vector3();
	}
	
	public void tick(Camera camera) {
		if (!gameScreen.isShowUpgradeMenu() && !gameScreen.isShowWeaponMenu() && !gameScreen.isShowTrapMenu() && !gameScreen.isShowMiniGameMenu() && gameScreen.getPlayer().isPlayerDead() == false) {
			if (gameScreen.overlapTester(rangeBox, player.getRectPlayer()) && !world.isCodeEntered() && world.isPowerOn()) {
				gameScreen.getHud().addPointingAnimation(x+20, y+15);
				if (on == false) {
					gameScreen.getHud().startRenderActionButtonInfo(true, Assets.codeLightOff, x, y);
				} else if (on == true) {
					gameScreen.getHud().startRenderActionButtonInfo(true, Assets.codeLightOn, x, y);
				}
				// Called every tick while the player is in range, before this tick's toggle is
				// applied.
				world.checkCodeLights();
				if (zombieCubes.isPcVersion()) {
					if (gameScreen.isActionButtonTouched() && pressed == false) {
						if (on == false) {
							on = true;
						} else if (on == true) {
							on = false;
						}
						pressed = true;
					}
					if (gameScreen.isUsingController() == false && !Gdx.input.isKeyPressed(Keys.E)) {
						pressed = false;
					}
					if (gameScreen.isUsingController() && !gameScreen.getPad().getButton(0)) {
						pressed = false;
					}
				} else {
					// Each pointer is unprojected to world space and hit-tested against the range
					// box, not the 32x32 light rectangle.
					if (Gdx.input.isTouched()) {
						if (!touching) {
							if (Gdx.input.isTouched(0)) {
								camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
								if (pointInRectangle(rangeBox, touchPoint.x, touchPoint.y)) {
									if (on == false) {
										on = true;
									} else if (on == true) {
										on = false;
									}
									touching = true;
								}
							}
							if (Gdx.input.isTouched(1)) {
								camera.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
								if (pointInRectangle(rangeBox, touchPoint2.x, touchPoint2.y)) {
									if (on == false) {
										on = true;
									} else if (on == true) {
										on = false;
									}
									touching = true;
								}
							}
							if (Gdx.input.isTouched(2)) {
								camera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
								if (pointInRectangle(rangeBox, touchPoint3.x, touchPoint3.y)) {
									if (on == false) {
										on = true;
									} else if (on == true) {
										on = false;
									}
									touching = true;
								}
							}
							if (zombieCubes.isIosVersion() && gameScreen.iosTouchInput(camera, rangeBox)) {
								if (on == false) {
									on = true;
								} else if (on == true) {
									on = false;
								}
								touching = true;
							}
							if (gameScreen.isActionButtonTouched()) {
								if (on == false) {
									on = true;
								} else if (on == true) {
									on = false;
								}
								touching = true;
							}
						}
					} else {
						touching = false;
					}
				}
				// Sent every tick while in range, not only on change; the index from the shared
				// list identifies this light on other machines.
				if (gameScreen.isMultiplayer()) {
					for (int i = 0; i < gameScreen.getWorld().getCodeLightList().size(); i++) {
						// `CodeLight` does not override `equals`, so this matches by identity.
						if (gameScreen.getWorld().getCodeLightList().get(i).equals(this)) {
							ServerNetwork.SendCodeLightOnOrOff msgSendCodeLightOnOrOff = new ServerNetwork.SendCodeLightOnOrOff(i, on);
							if (!gameScreen.isHost()) {
								gameScreen.getServerClient().sendMessageTCP(msgSendCodeLightOnOrOff);
							} else {
								gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendCodeLightOnOrOff);
							}
							break;
						}
					}
				}
			} else {
				gameScreen.getHud().removePointingAnimation(x+20, y+15);
				gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
			}
		}
		// Runs even when the guard above fails, so a value set through `setNumber` is overwritten
		// on the next tick.
		if (on) {
			number = 1;
		} else if (!on) {
			number = 0;
		}
	}
	
	public void render(SpriteBatch batch) {
		if (on == false) {
			batch.draw(Assets.codeLightOff, x, y, 0, 0, 32, 32, 1, 1, 0);
		} else if (on == true) {
			batch.draw(Assets.codeLightOn, x, y, 0, 0, 32, 32, 1, 1, 0);
		}
	}
	
	/**
	 * Edges are inclusive: for a rectangle at (0,0) sized 32x32, the point (32,32) returns true.
	 */
	public static boolean pointInRectangle (Rectangle r, float x, float y) {
	    return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}

	public boolean isOn() {
		return on;
	}

	/**
	 * Keeps `number` in step with `on` at once, without waiting for the next tick.
	 */
	public void setOn(boolean on) {
		this.on = on;
		if (on) {
			number = 1;
		} else if (!on) {
			number = 0;
		}
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
