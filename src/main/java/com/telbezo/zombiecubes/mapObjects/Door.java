/*
 * Models a door tile that the player opens by spending points, holding the right key, or clearing
 * a lock through a mini-game. The constructor sets the hit areas and calls `checkKeyInfo`, which
 * uses the map name and door id to decide whether the door needs a key, is electrical or is
 * locked, and picks its sprite. While the player overlaps the range box, `tick` makes this the
 * world's current door, shows the prompt and calls `openDoor`. `openDoor` either charges points
 * and calls `removeDoor`, or hands the door to the mini-game menu. `removeDoor` broadcasts the
 * opening, adds spawns for the id, removes the door from the world and rewrites map tiles.
 */
package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.Spawn;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

public class Door {

	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private World world;
	private Player player;
	private Spawn spawn;
	private float x, y;
	private int doorCost, id;
	private Rectangle rectDoor, rectDoorRange;
	/**
	 * `inRange` is set in `tick` and gates `checkTouchInput`. `pointCheckFailed` turns the label
	 * red after a purchase the player could not afford.
	 */
	private boolean inRange, doorTouched, loaded, sideways, renderDoorText, pointCheckFailed, requireKey, lockOn, electricalDoor;
	private String doorText, requiredKeyName;
	private GlyphLayout glyphLayout;
	private Vector3 touchPoint, touchPoint2, touchPoint3;
	/**
	 * `floatingTextAddY` is the label's rise in pixels and drives its fade-in;
	 * `pointCheckFailedTimer` stores `getTimer()` at the failed purchase.
	 */
	private float floatingTextAddY, pointCheckFailedTimer;
	private TextureRegion doorRegion;
	
	public Door(ZombieCubes zombieCubes, GameScreen gameScreen, World world, Player player, Spawn spawn, float x, float y, boolean sideways, int doorCost, int id) {
		rectDoor = new Rectangle(0,0,0,0);
		rectDoorRange = new Rectangle(0,0,0,0);
		inRange = false;
		doorTouched = false;
		loaded = false;
		requireKey = false;
		lockOn = false;
		electricalDoor = false;
		glyphLayout = new GlyphLayout();
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.world = world;
		this.player = player;
		this.spawn = spawn;
		this.x = x;
		this.y = y;
		this.doorCost = doorCost;
		this.id = id;
		this.sideways = sideways;
		rectDoor.set(x, y, 32, 32);
		// Range is 80x80 from 20 below and left of the tile: a door at (64,64) covers 44..124 on
		// both axes, leaving a 20 px margin on the left and bottom and 28 px on the right and top.
		rectDoorRange.set(x-20, y-20, 80, 80);
		touchPoint = new Vector3();
		touchPoint2 = new Vector3();
		touchPoint3 = new Vector3();
		// Must come last, because it reads `world`, `id` and `sideways` assigned above.
		checkKeyInfo();
	}
	
	public void tick(Camera camera) {
		if (gameScreen.overlapTester(rectDoorRange, player.getRectPlayer())) {
			inRange = true;
			renderDoorText = true;
			world.setCurrentDoor(this);
			gameScreen.getHud().addPointingAnimation(x+20, y+15);
			// The prompt icon is chosen separately from `doorRegion`: a sideways door without a
			// key shows the plain door icon, and a keyed non-electrical door shows the keyhole.
			if (sideways == true && requireKey == false) {
				gameScreen.getHud().startRenderActionButtonInfo(true, Assets.door, x, y);
			} else if (requireKey && !electricalDoor) {
				gameScreen.getHud().startRenderActionButtonInfo(true, Assets.doorKeyhole, x, y);
			} else {
				gameScreen.getHud().startRenderActionButtonInfo(true, doorRegion, x, y);
			}
			// A touch on the door or the action button calls openDoor. Both can fire in the
			// same tick, but openDoor runs at most once per tick.
			if (gameScreen.checkIfStillPlayingAndTouched(camera, rectDoor)) {
				openDoor();
			} else if (gameScreen.isActionButtonTouched()) {
				openDoor();
			}
		} else {
			gameScreen.getHud().removePointingAnimation(x+20, y+15);
			renderDoorText = false;
			// Resetting the rise makes the label fade in again from zero the next time the player
			// comes within range.
			floatingTextAddY = 0;
			gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
		}
	}
	
	/**
	 * Map names and ids with no match keep the defaults (no key, no lock). A locked door
	 * (`lockOn`) keeps the plain or sideways sprite, and `render` draws the lock over it.
	 */
	public void checkKeyInfo() {
		if (world.getMapName().equals("House")) {
			if (id == 4) {
				requiredKeyName = "BedroomKey";
				requireKey = true;
			} else if (id == 6) {
				requiredKeyName = "GarageKey";
				requireKey = true;
			} else if (id == 7) {
				lockOn = true;
			}
		} else if (world.getMapName().equals("Lab")) {
			if (id == 5) {
				requireKey = true;
				requiredKeyName = "First Floor Keycard";
				electricalDoor = true;
			} else if (id == 6) {
				requireKey = true;
				requiredKeyName = "Second Floor Keycard";
				electricalDoor = true;
			} else if (id == 9) {
				requireKey = true;
				requiredKeyName = "Third Floor Keycard";
				electricalDoor = true;
			}
		} else if (world.getMapName().equals("Plane")) {
			if (id == 6) {
				requiredKeyName = "ShortcutKey";
				requireKey = true;
				electricalDoor = true;
			} else if (id == 7) {
				requiredKeyName = "BossRoomKey";
				electricalDoor = true;
				requireKey = true;
			} else if (id == 10) {
				requiredKeyName = "PilotRoomKey";
				electricalDoor = true;
				requireKey = true;
			}
		} else if (world.getMapName().equals("Casino")) {
			if (id == 6) {
				requiredKeyName = "SplitRoomKey";
				requireKey = true;
			} else if (id == 18) {
				requiredKeyName = "ServerRoomKey";
				requireKey = true;
			}
		}
		
		// A keyed sideways door uses the sideways sprite rather than the keyhole or electrical
		// one.
		if (requireKey && sideways == true) {
			doorRegion = Assets.doorSideways;
		} else if (requireKey) {
			if (electricalDoor) {
				doorRegion = Assets.electricalDoor;
			} else {
				doorRegion = Assets.doorKeyhole;
			}
		} else if (sideways == true) {
			doorRegion = Assets.doorSideways;
		} else {
			doorRegion = Assets.door;
		}
	}
	
	public void renderDoorText(SpriteBatch batch) {
		if (renderDoorText && isLockOn() == false) {
			if (requireKey == false) {
				doorText = doorCost + " Points";
			} else {
				if (player.getKeyList().size() > 0) {
					boolean haveKey = false;
					for (int i = 0; i < player.getKeyList().size(); i++) {
						// Compares against the world's current door, which `tick` sets to this
						// door while the player is in range.
						if (player.getKeyList().get(i).equals(world.getCurrentDoor().getRequiredKeyName())) {
							haveKey = true;
							break;
						}
					}
					if (haveKey == false) {
						doorText = "Wrong Key";
					} else if (haveKey == true) {
						if (zombieCubes.isPcVersion()) {
							doorText = "Press E to open";
						} else {
							doorText = "Tap to open";
						}
					}
				} else {
					doorText = "Need Key";
				}
			}
			// At 100 px per second the label takes about 0.25 s to pass 24, and its alpha is
			// rise/25, so it reaches roughly full opacity as the rise stops.
			if (floatingTextAddY <= 24) {
				floatingTextAddY+=Gdx.graphics.getDeltaTime()*100;
				Assets.whiteUpgradeName.setColor(1, 1, 0, floatingTextAddY/25);
			} else if (pointCheckFailed == false) {
				Assets.whiteUpgradeName.setColor(1, 1, 0, 1);
			} else if (pointCheckFailed) {
				// The label stays red until `getTimer()` has moved more than 1 past the failed
				// purchase.
				if (gameScreen.getTimer() - pointCheckFailedTimer > 1) {
					pointCheckFailed = false;
				}
				Assets.whiteUpgradeName.setColor(1, 0, 0, 1);
			}
			// The font is shared, so its scale and colour are set back to 0.75 and white after
			// drawing.
			Assets.whiteUpgradeName.getData().setScale(0.5f);
			glyphLayout.setText(Assets.whiteUpgradeName, doorText);
			// Centred on the 32 px tile: `x + 16` is the tile's middle, minus half the text width.
			Assets.whiteUpgradeName.draw(batch, doorText, x + 16 - glyphLayout.width / 2, y + 32 + floatingTextAddY);
			Assets.whiteUpgradeName.getData().setScale(0.75f);
			Assets.whiteUpgradeName.setColor(Color.WHITE);
		}
	}
	
	/**
	 * Uses the same outcome logic as `openDoor`, but first requires `inRange` and a touch within
	 * the 80x80 range. `doorTouched` is cleared at the start of each call.
	 */
	public void checkTouchInput(Camera camera) {
		if (inRange && (Gdx.input.isTouched() || gameScreen.isActionButtonTouched())) {
			doorTouched = false;
			if (Gdx.input.isTouched(0)) {
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if (pointInRectangle(rectDoorRange, touchPoint.x, touchPoint.y)) {
					doorTouched = true;
				}
			}
			if (Gdx.input.isTouched(1)) {
				camera.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
				if (pointInRectangle(rectDoorRange, touchPoint2.x, touchPoint2.y)) {
					doorTouched = true;
				}
			}
			if (Gdx.input.isTouched(2)) {
				camera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
				if (pointInRectangle(rectDoorRange, touchPoint3.x, touchPoint3.y)) {
					doorTouched = true;
				}
			}
			if (zombieCubes.isIosVersion() && gameScreen.iosTouchInput(camera, rectDoorRange)) {
				doorTouched = true;
			}
			if (gameScreen.isActionButtonTouched()) {
				doorTouched = true;
			}
			if (doorTouched) {
				if (requireKey == false && lockOn == false) {
					if (gameScreen.checkIfEnoughPoints(doorCost)) {
						removeDoor();
						gameScreen.removePoints(doorCost);
						if (gameScreen.soundEnabled()) {
							Assets.doorOpen.play(Assets.doorVolume);
						}
					} else {
						if (gameScreen.soundEnabled()) {
							Assets.buzz.play(Assets.buzzVolume);
						}
						pointCheckFailed = true;
						pointCheckFailedTimer = gameScreen.getTimer();
					}
				} else if (requireKey) {
					boolean doBuzzSound = true;
					// The loop does not break, so the mini-game is loaded once for each matching
					// key in the list.
					for (int i = 0; i < player.getKeyList().size(); i++) {
						if (player.getKeyList().get(i).equals(requiredKeyName)) {
							if (electricalDoor) {
								gameScreen.getMiniGameMenu().loadMiniGame(3);
							} else {
								gameScreen.getMiniGameMenu().loadMiniGame(0);								
							}
							gameScreen.getMiniGameMenu().setDoor(this);
							doBuzzSound = false;
						}
					}
					if (doBuzzSound) {
						gameScreen.playSound(Assets.buzz);
					}
				} else if (lockOn) {
					gameScreen.getMiniGameMenu().loadMiniGame(1);
					gameScreen.getMiniGameMenu().setDoor(this);
				}
			}
		}
	}
	
	/**
	 * The key path only loads mini-game 3 for electrical doors or 0 otherwise and passes this door
	 * to the menu; opening is left to that menu. A locked door loads mini-game 1 the same way.
	 */
	public void openDoor() {
		if (requireKey == false && lockOn == false) {
			// `removeDoor` runs before the points are taken, so the points are deducted after the
			// door is already removed and broadcast.
			if (gameScreen.checkIfEnoughPoints(doorCost)) {
				removeDoor();
				gameScreen.removePoints(doorCost);
				if (gameScreen.soundEnabled()) {
					Assets.doorOpen.play(Assets.doorVolume);
				}
			} else {
				if (gameScreen.soundEnabled()) {
					Assets.buzz.play(Assets.buzzVolume);
				}
				pointCheckFailed = true;
				pointCheckFailedTimer = gameScreen.getTimer();
			}
		} else if (requireKey) {
			boolean doBuzzSound = true;
			for (int i = 0; i < player.getKeyList().size(); i++) {
				if (player.getKeyList().get(i).equals(requiredKeyName)) {
					if (electricalDoor) {
						gameScreen.getMiniGameMenu().loadMiniGame(3);
					} else {
						gameScreen.getMiniGameMenu().loadMiniGame(0);								
					}
					gameScreen.getMiniGameMenu().setDoor(this);
					doBuzzSound = false;
				}
			}
			if (doBuzzSound) {
				gameScreen.playSound(Assets.buzz);
			}
		} else if (lockOn) {
			gameScreen.getMiniGameMenu().loadMiniGame(1);
			gameScreen.getMiniGameMenu().setDoor(this);
		}
	}
	
	public void removeDoor() {
		if (gameScreen.isMultiplayer()) {
			// The message carries the door id and whether the sender is host. A client sends it to
			// the server, and the host sends it to everyone except its own client id.
			ServerNetwork.OpenDoor msgOpenDoor = new ServerNetwork.OpenDoor(id, gameScreen.isHost());
			if (!gameScreen.isHost()) {
				gameScreen.getServerClient().sendMessageTCP(msgOpenDoor);
			} else {
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgOpenDoor);
			}
		}
		spawn.addSpawns(id);
		gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, x, y);
		gameScreen.getHud().removePointingAnimation(x+20, y+15);
		world.removeDoor(this);
		// `(int)x/32` casts first and then uses integer division: x=96 gives cell column 3. The
		// door cell takes the tile from the same cell of the ground layer.
		world.getLayer().getCell((int)x/32, (int)y/32).setTile(world.getGroundLayer().getCell((int)x/32, (int)y/32).getTile());
		if (sideways) {
			// For sideways doors, the cell above gets the tile at layer cell (2,0) if it has a
			// "Wood" property, and the tile at (3,0) otherwise.
			if (world.getLayer().getCell((int)x/32, (int)(y/32)+1).getTile().getProperties().containsKey("Wood")) {
				world.getLayer().getCell((int)x/32, (int)(y/32)+1).setTile(world.getLayer().getCell(2, 0).getTile());
			} else if (world.getLayer().getCell((int)x/32, (int)(y/32)+1).getTile().getProperties().containsKey("Stone")) {
				world.getLayer().getCell((int)x/32, (int)(y/32)+1).setTile(world.getLayer().getCell(3, 0).getTile());
			} else {
				world.getLayer().getCell((int)x/32, (int)(y/32)+1).setTile(world.getLayer().getCell(3, 0).getTile());				
			}
		}
		if (electricalDoor) {
			// For electrical doors, the cell to the left gets the tile at layer cell (4,0).
			world.getLayer().getCell((int)(x/32)-1, (int)(y/32)).setTile(world.getLayer().getCell(4, 0).getTile());
		}
	}
	
	public void render(SpriteBatch batch) {
		batch.draw(doorRegion, x, y, 32, 32);
		if (lockOn) {
			batch.draw(Assets.doorLock, x, y, 0, 0, 32, 32, 1, 1, 0);
		}
	}
	
	/**
	 * Inclusive on every edge, the same test as in `CodeLight`.
	 */
	public static boolean pointInRectangle (Rectangle r, float x, float y) {
	    return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public float getX() {
		return x;
	}

	/**
	 * Only `x` changes here; `rectDoor` and `rectDoorRange` keep the position set in the
	 * constructor.
	 */
	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public String getRequiredKeyName() {
		return requiredKeyName;
	}

	public int getDoorCost() {
		return doorCost;
	}

	public void setDoorCost(int doorCost) {
		this.doorCost = doorCost;
	}

	public boolean isLockOn() {
		return lockOn;
	}

	/**
	 * Clearing the lock on a door that needs no key sends the next `openDoor` down the
	 * point-purchase path and lets `renderDoorText` draw again.
	 */
	public void setLockOn(boolean lockOn) {
		this.lockOn = lockOn;
	}	
}
