/*
 * Places a box on the map that the player opens by standing next to it and then touching it or
 * pressing the action button. tick runs checkTouchInput only while no menu is open and the player
 * is alive. checkTouchInput compares the player's rectangle with rangeBox, shows or hides the HUD
 * hint, and calls openBox from any input source. openBox gives a weapon the first time on the
 * Plane map and otherwise one random resource; it sets opened and saves the state to preferences
 * in single-player or sends a message in multiplayer. render draws the box and animates the reward
 * icon from randomInt, and tryClosing reverses an opening.
 */
package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.Random;

public class Box {

	private int id;
	private float x;
	private float y;
	private Controller controller;
	private Player player;
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private Vector3 touchPoint;
	private Vector3 touchPoint2;
	private Vector3 touchPoint3;
	private boolean opened = false;
	private int randomInt;
	private boolean doGetItemAnimation = false;
	private float iconX;
	private float iconY;
	private float timer;
	private Rectangle rectBox;
	private Rectangle rangeBox;
	/**
	 * tryClosing draws 1 to 100 and closes when the draw is at most this value, so at 100 every
	 * call on an opened box closes it.
	 */
	private int closingChance = 100; //Chance in % that the boxes close themselves again!
	private boolean renderGunBox = false;

	public Box(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Controller controller, float x, float y, int id) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.controller = controller;
		this.x = x;
		this.y = y;
		this.id = id;

		rectBox = new Rectangle(x, y, 32, 32);
		// rangeBox reaches 16 pixels past each side of the 32-pixel box, matching the 64-pixel art
		// drawn from x - 16, y - 16. The player must overlap it, and touches must land inside it.
		rangeBox = new Rectangle(x - 16, y - 16, 64, 64);

		//Standard TouchInput
		touchPoint = new Vector3();
		touchPoint2 = new Vector3();
		touchPoint3 = new Vector3();
	}

	public void tick(OrthographicCamera camera) {
		if(!gameScreen.isShowUpgradeMenu() && !gameScreen.isShowWeaponMenu() && !gameScreen.isShowTrapMenu() && !gameScreen.isShowMiniGameMenu() && !gameScreen.getPlayer().isPlayerDead()) {
			//Check Touch Input
			checkTouchInput(camera);
		}
	}

	public void checkTouchInput(OrthographicCamera camera) {
		// Out of range, the hint and action-button info are cleared; in range, they are added
		// again only while the box is closed.
		if(gameScreen.overlapTester(rangeBox, player.getRectPlayer())) {
			if(!opened) {
				gameScreen.getHud().addPointingAnimation(x + 20, y + 15);
				gameScreen.getHud().startRenderActionButtonInfo(true, Assets.boxIcon, x, y);
			}

			//Android Touch-Input(1)
			if(Gdx.input.isTouched(0)) {
				// Screen coordinates are unprojected to world coordinates before the rangeBox
				// test. Pointers 0, 1 and 2 are checked in turn, and because both opening paths
				// set opened, the !opened guard stops a later pointer or input source from opening
				// the box again in the same call.
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if(pointInRectangle(rangeBox, touchPoint.x, touchPoint.y) && !opened) {
					openBox();
				}
			}

			//Android Touch-Input(2)
			if(Gdx.input.isTouched(1)) {
				camera.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
				if(pointInRectangle(rangeBox, touchPoint2.x, touchPoint2.y) && !opened) {
					openBox();
				}
			}

			//Android Touch-Input(3)
			if(Gdx.input.isTouched(2)) {
				camera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
				if(pointInRectangle(rangeBox, touchPoint3.x, touchPoint3.y) && !opened) {
					openBox();
				}
			}

			//iOS TouchInput
			if(zombieCubes.isIosVersion()) {
				if(gameScreen.iosTouchInput(camera, rangeBox) && !opened) {
					openBox();
				}
			}

			//For PC (ActionButton)
			if(gameScreen.isActionButtonTouched() && !opened) {
				openBox();
			}
		} else {
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
		}
	}

	//Function for opening a RandomBox
	public void openBox() {

		// On the Plane map the first box gives a weapon; setting planeGotWeapon sends later boxes
		// to the resource branch, and dialog 3 is shown.
		if(gameScreen.getMapName().equals("Plane") && !player.isPlaneGotWeapon()) {
			getWeaponFromBox();

			//Dialog-Logic
			player.setPlaneGotWeapon(true);
			gameScreen.getHud().setRenderDialogInt(3);
		} else {
			gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);

			//Generate Random-Number
			Random random = new Random();
			// Values 1 to 7 are equally likely. Remapping 5 to 4 and 6 to 3 gives Plank 1/7, Oil
			// 1/7, Scrap Metal 2/7, Gas 2/7 and Electronic Parts 1/7. This leaves randomInt as 1,
			// 2, 3, 4 or 7 for render.
			randomInt = random.nextInt(7) + 1;
			//Bigger odds for getting some resources
			switch(randomInt) {
				case 5:
					randomInt = 4;
				break;
				case 6:
					randomInt = 3;
				break;
			}

			//Getting Resources
			switch(randomInt) {
				//Plank
				case 1:
					player.setPlank(player.getPlank() + 1);
					doGetItemAnimation = true;
				break;

				//Oil
				case 2:
					player.setOil(player.getOil() + 1);
					doGetItemAnimation = true;
				break;

				//ScrapMetal
				case 3:
					player.setScrapMetal(player.getScrapMetal() + 1);
					doGetItemAnimation = true;
				break;

				//Gas
				case 4:
					player.setGas(player.getGas() + 1);
					doGetItemAnimation = true;
				break;

				case 7:
					player.setElectronicParts(player.getElectronicParts() + 1);
					doGetItemAnimation = true;
					break;
			}
			gameScreen.playSound(Assets.click);
			opened = true;

			//Save Box-state
			if(!gameScreen.isMultiplayer()) {
				// Single-player stores the id under this box's own key and adds one to
				// amountOfBoxesToOpen.
				gameScreen.getSavePrefs().putInteger("boxOpen" + id, id);
				gameScreen.getSavePrefs().putInteger("amountOfBoxesToOpen", gameScreen.getSavePrefs().getInteger("amountOfBoxesToOpen") + 1);
			} else {
				//Multiplayer
				ServerNetwork.SendOpenBox msgSendOpenBox = new ServerNetwork.SendOpenBox(id, randomInt, false);
				if(!gameScreen.isHost()) {
					gameScreen.getServerClient().sendMessageTCP(msgSendOpenBox);
				} else {
					gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendOpenBox);
				}
			}
		}
	}

	public void render(SpriteBatch batch) {
		//Render box
		if(opened) {
			batch.draw(Assets.boxOpen, x - 16, y - 16, 64, 64);
		} else {
			batch.draw(Assets.boxClosed, x - 16, y - 16, 64, 64);
		}

		//Render Icon
		if(doGetItemAnimation) {
			// randomInt picks the image. renderGunBox decides whether 1 to 4 stand for openBox's
			// resources or for getWeaponFromBox's Rifle, Machine Gun, Uzi and Shotgun; 7 always
			// shows electronic parts.
			if(randomInt == 1) { //Plank
				if(renderGunBox) {
					//Render gun
					batch.draw(Assets.rifle, x + iconX - 8, y + 10 + iconY, 64, 32);
				} else {
					//Render icon
					batch.draw(Assets.plankIcon, x + iconX, y + 10 + iconY, 32, 32);
				}
			} else if(randomInt == 2) { //Oil
				if(renderGunBox) {
					//Render gun
					batch.draw(Assets.machineGun, x + iconX - 8, y + 10 + iconY, 64, 32);
				} else {
					//Render icon
					batch.draw(Assets.oilIcon, x + iconX, y + 10 + iconY, 32, 32);
				}
			} else if(randomInt == 3) { //ScrapMetal
				if(renderGunBox) {
					//Render gun
					batch.draw(Assets.uzi, x + iconX, y + 10 + iconY, 32, 32);
				} else {
					//Render icon
					batch.draw(Assets.scrapMetalIcon, x + iconX, y + 10 + iconY, 32, 32);
				}
			} else if(randomInt == 4) { //Gas
				if(renderGunBox) {
					//Render gun
					batch.draw(Assets.shotgun, x + iconX - 8, y + 10 + iconY, 64, 32);
				} else {
					//Render icon
					batch.draw(Assets.gasIcon, x + iconX, y + 10 + iconY, 32, 32);
				}
			} else if(randomInt == 7) { //ElectronicParts
				batch.draw(Assets.electronicParts, x + iconX, y + 10 + iconY, 32, 32);
			}

			//Animation-Logic
			if(iconY < 30) {
				// The icon rises one pixel per render call for 30 calls and refreshes timer each
				// time, so timer holds the game time when the rise stopped. The icon then stays up
				// until getTimer() is more than 2 past that, and resetting iconY to 0 lets the
				// next opening start from the bottom.
				iconY += 1f;
				timer = gameScreen.getTimer();
			} else {
				if(gameScreen.getTimer() - timer > 2) {
					doGetItemAnimation = false;
					renderGunBox = false;
					iconY = 0;
				}
			}
		}
	}

	public void tryClosing() {
		if(opened) {
			//Calculate chance to close
			Random random = new Random();
			int tryClosingInt = random.nextInt(100) + 1; //Number between 1 and 100
			if(tryClosingInt <= closingChance) {
				// In multiplayer the message carries opened, which is false by now; in
				// single-player the box key is set to 0 and amountOfBoxesToOpen drops by one,
				// undoing openBox.
				opened = false;

				//Save Box-state & Multiplayer
				if(gameScreen.isMultiplayer()) {
					//Multiplayer
					ServerNetwork.SendCloseBox msgSendCloseBox = new ServerNetwork.SendCloseBox(id, opened);
					if(!gameScreen.isHost()) {
						gameScreen.getServerClient().sendMessageTCP(msgSendCloseBox);
					} else {
						gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendCloseBox);
					}
				} else {
					gameScreen.getSavePrefs().putInteger("boxOpen" + id, 0);
					gameScreen.getSavePrefs().putInteger("amountOfBoxesToOpen", gameScreen.getSavePrefs().getInteger("amountOfBoxesToOpen") - 1);
				}
			}
		}
	}

	//Logic for getting a weapon from the box
	public void getWeaponFromBox() {
		// Clears the HUD hint, then draws randomInt from 1 to 4 so each weapon is equally likely;
		// render later reads the same randomInt to pick the gun image.
		gameScreen.getHud().removePointingAnimation(x + 20, y + 15);
		gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);

		//Generate Random-Number
		Random random = new Random();
		//Select 4 weapons from which you can pick
		//CHANGE THIS IF YOU ADD NEW WEAPONS
		randomInt = random.nextInt(4) + 1;

		//Getting a weapon
		switch(randomInt) {
			//Rifle
			case 1:
				// In all four cases, when getWeapons() reports 1, it is raised to 2 and
				// switchWeapon is called before the new weapon is named.
				if(gameScreen.getWeapon().getWeapons() == 1) {
					gameScreen.getWeapon().setWeapons(2);
					gameScreen.getWeapon().switchWeapon();
				}

				gameScreen.getWeapon().setWeaponString("Rifle");
				gameScreen.getWeapon().setWeapon("Rifle");
				gameScreen.getWeapon().setWeaponIcons();
				doGetItemAnimation = true;
				renderGunBox = true;
			break;

			//MachineGun
			case 2:
				if(gameScreen.getWeapon().getWeapons() == 1) {
					gameScreen.getWeapon().setWeapons(2);
					gameScreen.getWeapon().switchWeapon();
				}

				gameScreen.getWeapon().setWeaponString("Machine Gun");
				gameScreen.getWeapon().setWeapon("Machine Gun");
				gameScreen.getWeapon().setWeaponIcons();
				renderGunBox = true;
				doGetItemAnimation = true;
			break;

			//Uzi
			case 3:
				if(gameScreen.getWeapon().getWeapons() == 1) {
					gameScreen.getWeapon().setWeapons(2);
					gameScreen.getWeapon().switchWeapon();
				}

				gameScreen.getWeapon().setWeaponString("Uzi");
				gameScreen.getWeapon().setWeapon("Uzi");
				gameScreen.getWeapon().setWeaponIcons();
				renderGunBox = true;
				doGetItemAnimation = true;
			break;

			//Shotgun
			case 4:
				if(gameScreen.getWeapon().getWeapons() == 1) {
					gameScreen.getWeapon().setWeapons(2);
					gameScreen.getWeapon().switchWeapon();
				}

				gameScreen.getWeapon().setWeaponString("Shotgun");
				gameScreen.getWeapon().setWeapon("Shotgun");
				gameScreen.getWeapon().setWeaponIcons();
				renderGunBox = true;
				doGetItemAnimation = true;
			break;
		}
		gameScreen.playSound(Assets.click);
		opened = true;

		//Save Box-state
		if(!gameScreen.isMultiplayer()) {
			// Saving and sending match openBox, except that the message's third argument is true.
			gameScreen.getSavePrefs().putInteger("boxOpen" + id, id);
			gameScreen.getSavePrefs().putInteger("amountOfBoxesToOpen", gameScreen.getSavePrefs().getInteger("amountOfBoxesToOpen") + 1);
		} else {
			//Multiplayer
			ServerNetwork.SendOpenBox msgSendOpenBox = new ServerNetwork.SendOpenBox(id, randomInt, true);
			if(!gameScreen.isHost()) {
				gameScreen.getServerClient().sendMessageTCP(msgSendOpenBox);
			} else {
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendOpenBox);
			}
		}
	}

	//Checks whether a point lies inside the rectangle
	public static boolean pointInRectangle (Rectangle r, float x, float y) {
		// Edges count as inside: for a box at x = 100, rangeBox spans 84 to 148, and a touch at
		// exactly 148 still counts.
		return r.x <= x && r.x + r.width >= x &&
		r.y <= y && r.y + r.height >= y;
	}


	//Getters and Setters
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	public int getRandomInt() {
		return randomInt;
	}

	/**
	 * render reads randomInt, doGetItemAnimation and renderGunBox, so setting these three replays
	 * the reward icon without calling openBox or changing resources.
	 */
	public void setRandomInt(int randomInt) {
		this.randomInt = randomInt;
	}

	public boolean isDoGetItemAnimation() {
		return doGetItemAnimation;
	}

	public void setDoGetItemAnimation(boolean doGetItemAnimation) {
		this.doGetItemAnimation = doGetItemAnimation;
	}

	public boolean isRenderGunBox() {
		return renderGunBox;
	}

	public void setRenderGunBox(boolean renderGunBox) {
		this.renderGunBox = renderGunBox;
	}

}
