/*
 * Keeps one player's state (position, speed, health, armour, crafting counters, multiplayer
 * identity) and drives it each frame. A game loop calls tick() to read input through move(),
 * choose a facing through faceDirection(), and resolve movement through collision() against solid
 * map tiles, one object box and explosive barrels. render() then draws hands, body and armour, all
 * rotated by the shared aim vector vec. Health changes go through loseHP, gainHP or setHp, and
 * each ends in setCurrentPlayerSprite(null) so the drawn sprite matches hp. In multiplayer,
 * movement, health, floor and light changes are sent over TCP: a client sends to the server, and
 * the host sends to all connections except its own id.
 */
package com.telbezo.zombiecubes.entities;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.multiplayer.ServerClient;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.LinkedList;

public class Player {

    /**
     * Body texture drawn when no hit animation runs; setCurrentPlayerSprite picks it from hp,
     * invincibility, ashes and host or client role.
     */
    TextureRegion currentPlayerSprite;
    TextureRegion currentPlayerHitFrame;
    /**
     * Hand texture; render and setCurrentPlayerSprite choose it from hp and invincibility, and any
     * hp outside 1..3 leaves the previous frame in place.
     */
    private TextureRegion currentFrame = Assets.playerHand;

    /**
     * Seconds after a hit during which loseHP ignores further damage, measured against the game
     * screen timer.
     */
    private float protectionTime = 1F;
    /**
     * Facing from 1 to 8, clockwise from up: 1 up, 2 up-right, 3 right, 4 down-right, 5 down, 6
     * down-left, 7 left, 8 up-left. It stays 0 until the first non-zero speed or an assignment
     * from outside.
     */
    private int dir;
    /**
     * Rotations and offsets for the two hands, written by faceDirection and read only by the
     * cutscene branch of render.
     */
    private int rotation;
    private int rotationRightHand;
    /**
     * addX/addY move the left hand and mirror the right hand; rightHandAdjX/Y add a further shift
     * to the right hand only.
     */
    private int addX, addY, rightHandAdjX, rightHandAdjY;
    private float x, y;
    private float speedX, speedY;
    private float defaultMoveSpeed = 2.5F;
    private float moveSpeed = 2.5F;
    /**
     * Added to moveSpeed in every move() branch, so the effective speed is moveSpeed + speedBoost.
     */
    private float speedBoost;
    private int maxHP = 3;
    /**
     * Starts at maxHP, which is 3; the sprite and hand lookups only have art for hp 3, 2 and 1.
     */
    private int hp = maxHP;
    private int floor = 1;
    private boolean invincible = false;
    private int reloadDivident = 1;
    private boolean drawHands = true;

    /**
     * Game screen time of the last accepted hit, compared with protectionTime in loseHP.
     */
    private float hitTimer;

    // multiplayer
    private int playerId;
    private String playerName;

    // Collision
    public Rectangle rectPlayer = new Rectangle(0, 0, 0, 0);
    /**
     * Extra obstacle tested in collision() along with the tiles; a null value skips that test.
     */
    private Rectangle rectObjectCollisionBox = new Rectangle(0, 0, 0, 0);
    /**
     * Property name a map tile must carry to block movement.
     */
    private String solidKey = "Solid";
    /**
     * Inset in pixels from the player's edges for the tile probes; collision() sets it to 6 before
     * each use, so this 3 is never used for probing.
     */
    private float boundingTolerance = 3F;

    /**
     * Time accumulators: stateTime always advances, handsStateTime drives the walking hand loop,
     * and hitStateTime runs only while doHitAnimation is set.
     */
    private float stateTime;
    private float handsStateTime;
    private float hitStateTime;
    /**
     * Set by loseHP when the player survives a hit; render clears it once the hit animation ends.
     */
    private boolean doHitAnimation = false;

    // trap resources
    private int plank = 0;
    private int oil = 0;
    private int scrapMetal = 0;
    private int gas = 0;
    private int electronicParts = 0;

    // trap count
    private int nailTrap = 0;
    private int oilTrap = 0;
    private int explosiveBarrel = 0;
    private int mine = 0;

    /**
     * Lists of key names; the class only stores and hands them out.
     */
    private LinkedList<String> keyList = new LinkedList<String>();
    private LinkedList<String> pickedUpKeyList = new LinkedList<String>();

    private boolean deadAshes = false;
    private boolean doCutsceneMovement = false;
    private boolean doHandAnimation = false;
    private float stairsTimer = 0F;
    private int fuses = 0;
    private boolean planeGotWeapon = false;
    private String weaponName = "Pistol";
    private int weaponDir = 1;
    private boolean playerDead = false;
    /**
     * Armour charges: each one absorbs one whole hit in loseHP whatever the damage, and while any
     * remain render draws the armour vest.
     */
    private int metalHearts;
    /**
     * Aim direction: only its angle is used, to rotate body, hands, hit frame and vest. It is also
     * sent in movement messages.
     */
    Vector2 vec = new Vector2();

    private boolean powerUpBoosterActive = false;
    private boolean trapBoosterActive = false;
    private boolean ammoBoosterActive = false;

    /**
     * One layout object reused to measure both the floating text and the dialog text, so each can
     * be centred over the player.
     */
    private GlyphLayout glyphLayout = new GlyphLayout();
    /**
     * Floating text state: renderFloatingText(...) starts it, and
     * playerRenderFloatingTextAboveHead lifts and fades it.
     */
    private String floatingText;
    private float floatingTextAddY;
    private boolean renderFloatingText;
    private float floatingTextX;
    private float floatingTextY;
    private float floatingTextAlpha;
    private boolean floatingTextAlphaIsOne;

    /**
     * Dialog bubble state: setRenderDialogText fills it, and renderDialogOverPlayer slides it in,
     * holds it, then slides it out.
     */
    private String dialogText;
    private boolean renderDialogText;
    private float renderDialogTextAddY;

    /**
     * Game screen time when the current dialog started, and how many seconds it stays before
     * fading out.
     */
    private float dialogTextTimer;
    private float dialogTextTimerLenght;

    ZombieCubes zombieCubes;
    private GameScreen gameScreen;
    private World world;
    private Up_A_GradeBox upgradeBox;
    private WeaponBox weaponBox;
    private Touchpad touchpad;
    private PointLight pointLight;

    /**
     * Spawns at the given map position and keeps references to the screen, world, menus and
     * movement touchpad used by later calls. It also creates the player's light on the screen's
     * ray handler.
     */
    public Player(int x, int y, ZombieCubes zombieCubes, GameScreen gameScreen, World world, Up_A_GradeBox upgradeBox, WeaponBox weaponBox, Touchpad touchpad) {
        this.x = x;
        this.y = y;
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.world = world;
        this.upgradeBox = upgradeBox;
        this.weaponBox = weaponBox;
        this.touchpad = touchpad;

        // On the map named "Plane" the light is larger (radius 800, fully opaque black); elsewhere
        // it is radius 200 with 0.7 alpha. respawn and setFloor apply the same pairs.
        if (world.getMapName().equals("Plane")) {
            pointLight = new PointLight(gameScreen.getRayHandler(), 32, new Color(0, 0, 0, 1), 800, x + 8, y + 8);
        } else {
            pointLight = new PointLight(gameScreen.getRayHandler(), 32, new Color(0, 0, 0, 0.7F), 200, x + 8, y + 8);
        }

        // X-ray mode in box2dLight means the light is not blocked by physics bodies.
        pointLight.setXray(true);

        // Runs last because setSkin reads this player's identity against gameScreen.getPlayer().
        setSkin();
    }

    /**
     * Writes skin art into the shared Assets regions and then picks the body sprite, so the order
     * of the blocks decides the result. The host's skin goes into the first-player regions and the
     * other player's skin into the second-player regions. Each side then shows its own player and
     * the remote one with the right set.
     */
    public void setSkin() {
        // First load in the host skin
        if (gameScreen.isMultiplayer() && !gameScreen.isHost() && !this.equals(gameScreen.getPlayer())) {
            Assets.playerSkinList.get(gameScreen.getHostSkin()).equipMultiplayerSkin();
        }

        // Default for single player and for the host's own player.
        currentPlayerSprite = Assets.player1;

        // A skin index of 0 means no custom skin, so the stock second-player art stays.
        if (gameScreen.isMultiplayer() && gameScreen.isHost() && gameScreen.getClientSkin() != 0) {
            Assets.playerSkinList.get(gameScreen.getClientSkin()).equipSecondPlayerSkin();
        }

        // When the screen already lists more than one player, this object is treated as the second
        // player and uses the second-player regions.
        if (gameScreen.isMultiplayer() && gameScreen.getPlayers().size() > 1) {
            currentPlayerSprite = Assets.secondPlayer1;
        }

        // On a client, the locally equipped skin from preferences is copied into the second-player
        // regions. The local player draws with those, and the remote host copy switches back to
        // player1 with the host's skin.
        if (gameScreen.isMultiplayer() && !gameScreen.isHost()) {
            if (Assets.prefs.getInteger("equippedPlayerSkin", 0) != 0)
                Assets.playerSkinList.get(Assets.prefs.getInteger("equippedPlayerSkin", 0)).equipSecondPlayerSkin();

            currentPlayerSprite = Assets.secondPlayer1;

            if (!this.equals(gameScreen.getPlayer())) {
                Assets.playerSkinList.get(gameScreen.getHostSkin()).equipMultiplayerSkin();
                currentPlayerSprite = Assets.player1;
            }
        }
    }

    /**
     * Per-frame update. Input and facing come first, then movement is resolved, and last the
     * rectangle and light follow the final position. While the screen reports death, both speeds
     * are zeroed, so nothing moves.
     */
    public void tick() {


        if (!gameScreen.isDead()) {
            if (!gameScreen.isDoingCutscene()) {
                // While any of these menus is open, move() is skipped and speedX/speedY keep their
                // last values.
                if (!gameScreen.isShowUpgradeMenu() && !gameScreen.isShowWeaponMenu() && !gameScreen.isShowTrapMenu() && !gameScreen.isShowMiniGameMenu())
                    move();

                faceDirection();
            }

            // With collision off, speeds are added raw, without the unit-scale division
            // collision() applies.
            if (!gameScreen.isCollisionOff()) {
                collision();
            } else {
                x += speedX;
                y += speedY;
            }

            explodingBarrelCollision();

        } else {
            speedX = 0;
            speedY = 0;
        }

        // Cutscene speeds are copied after collision() has run, so they move the player on the
        // next tick.
        if (doCutsceneMovement && gameScreen.isDoingCutscene()) {
            updateCutscenePlayerPosition();
        }

        // Forces the hit box back to 32x32 at the final position and centres the light on the
        // sprite (+16 on each axis).
        rectPlayer.set(x, y, 32, 32);
        pointLight.setPosition(x + 16, y + 16);
    }

    /**
     * Takes speeds from the cutscene's player object instead of input, then refreshes facing and
     * hand offsets from them.
     */
    public void updateCutscenePlayerPosition() {
        speedX = gameScreen.getCutscenes().getPlayerObject().getSpeedX();
        speedY = gameScreen.getCutscenes().getPlayerObject().getSpeedY();

        faceDirection();
    }

    /**
     * Resolves movement one axis at a time. It steps x, probes the leading edge, and reverts x on
     * a hit; then it does the same for y from the already-settled x. Because each axis is tested
     * apart, a diagonal push into a wall keeps sliding along it. Each probe turns a pixel point
     * into a tile index by integer division, e.g. tile width 32 and x+6 = 106 give column 3. A
     * null cell counts as empty.
     */
    public void collision() {
        // save current position
        float oldX = getX();
        float oldY = getY();

        // tile dimensions
        float tileWidth = world.getLayer().getTileWidth();
        float tileHeight = world.getLayer().getTileHeight();

        boolean collisionX = false, collisionY = false;
        boundingTolerance = 6F;

        rectPlayer.setSize(rectPlayer.getWidth() / world.getUnitScale(), rectPlayer.getWidth() / world.getUnitScale());

        // move on x
        setX(getX() + speedX / world.getUnitScale());
        // Moving left: three probes on the left edge (top, centre, bottom), each inset by
        // boundingTolerance, and later probes run only while no hit is found.
        if (speedX < 0) { // collision for moving left
            // top left
            TiledMapTileLayer.Cell tmpCell = world.getLayer().getCell((int) ((getX() + boundingTolerance) / tileWidth), (int) ((getY() + rectPlayer.getHeight() - boundingTolerance) / tileHeight));
            if (tmpCell != null)
                collisionX = isCellSolid(tmpCell);

            // center left
            if (!collisionX) {
                tmpCell = world.getLayer().getCell((int) ((getX() + boundingTolerance) / tileWidth), (int) ((getY() + rectPlayer.getHeight() / 2) / tileHeight));
                if (tmpCell != null)
                    collisionX = isCellSolid(tmpCell);
            }

            // bottom left
            if (!collisionX) {
                tmpCell = world.getLayer().getCell((int) ((getX() + boundingTolerance) / tileWidth), (int) ((getY() + boundingTolerance) / tileHeight));
                if (tmpCell != null)
                    collisionX = isCellSolid(tmpCell);
            }

            // check box collision
            if (rectObjectCollisionBox != null && rectPlayer.overlaps(rectObjectCollisionBox)) {
                // Only when the rectangles overlap: the player's left edge, from bottom-left
                // (v0,v1) to top-left (v0,v7), is tested as a line against the box polygon.
                float[] verts = getRectangleVertices(rectPlayer);
                collisionX |= Intersector.intersectLinePolygon(
                        new Vector2(verts[0] + 0, verts[1] + 0),
                        new Vector2(verts[0] - 0, verts[7] - 0),
                        new Polygon(getRectangleVertices(rectObjectCollisionBox))
                );
            }

        } else if (speedX > 0) { // collision for moving right
            // top right
            TiledMapTileLayer.Cell tmpCell = world.getLayer().getCell((int) ((getX() - boundingTolerance + rectPlayer.getWidth()) / tileWidth), (int) ((getY() - boundingTolerance + rectPlayer.getHeight()) / tileHeight));
            // Moving right uses the same three probes on the right edge, x + width - tolerance.
            if (tmpCell != null)
                collisionX = isCellSolid(tmpCell);

            // center right
            if (!collisionX) {
                tmpCell = world.getLayer().getCell((int) ((getX() - boundingTolerance + rectPlayer.getWidth()) / tileWidth), (int) ((int) (getY() + rectPlayer.getHeight() / 2) / tileHeight));
                if (tmpCell != null)
                    collisionX = isCellSolid(tmpCell);
            }

            // bottom right
            if (!collisionX) {
                tmpCell = world.getLayer().getCell((int) ((getX() - boundingTolerance + rectPlayer.getWidth()) / tileWidth), (int) ((int) (getY() + boundingTolerance) / tileHeight));
                if (tmpCell != null)
                    collisionX = isCellSolid(tmpCell);
            }

            // check box collision
            if (rectObjectCollisionBox != null && rectPlayer.overlaps(rectObjectCollisionBox)) {
                float[] verts = getRectangleVertices(rectPlayer);
                // Right edge from bottom-right (v2,v3) to top-right (v4,v5).
                collisionX |= Intersector.intersectLinePolygon(
                        new Vector2(verts[2] - 0, verts[3] + 0),
                        new Vector2(verts[4] - 0, verts[5] - 0),
                        new Polygon(getRectangleVertices(rectObjectCollisionBox))
                );
            }
        }

        // A blocked x step restores the x saved before the move, so the player stops flush with
        // where it was last frame, not against the tile.
        if (collisionX) {
            setX(oldX);
        }

        // move on y
        setY(getY() + speedY / world.getUnitScale());
        // Moving down: probes along the bottom edge at left, centre and right, using the x just
        // settled above.
        if (speedY < 0) {
             // bottom left
            TiledMapTileLayer.Cell tmpCell = world.getLayer().getCell((int) ((getX() + boundingTolerance) / tileWidth), (int) ((getY() + boundingTolerance) / tileHeight));
            if (tmpCell  != null)
                collisionY  = isCellSolid(tmpCell);

            // bottom center
            if (!collisionY) {
                tmpCell  = world.getLayer().getCell((int) ((getX() + rectPlayer.getWidth() / 2) / tileWidth), (int) ((getY() + boundingTolerance) / tileHeight));
                if (tmpCell  != null)
                    collisionY  = isCellSolid(tmpCell );
            }

            // bottom right
            if (!collisionY) {
                tmpCell = world.getLayer().getCell((int) ((getX() - boundingTolerance + rectPlayer.getWidth()) / tileWidth), (int) ((getY() + boundingTolerance) / tileHeight));
                if (tmpCell  != null)
                    collisionY  = isCellSolid(tmpCell );
            }

            // check box collision
            if (rectObjectCollisionBox != null && rectPlayer.overlaps(rectObjectCollisionBox)) {
                float[] verts = getRectangleVertices(rectPlayer);
                // Bottom edge from bottom-left (v0,v1) to bottom-right (v2,v3).
                collisionY |= Intersector.intersectLinePolygon(
                        new Vector2(verts[0] + 0, verts[1] + 0),
                        new Vector2(verts[2] - 0, verts[3] + 0),
                        new Polygon(getRectangleVertices(rectObjectCollisionBox))
                );
            }
        } else if (speedY > 0) {
            // top left
            TiledMapTileLayer.Cell tmpCell  = world.getLayer().getCell((int) ((getX() + boundingTolerance) / tileWidth), (int) ((getY() - boundingTolerance + rectPlayer.getHeight()) / tileHeight));
            if (tmpCell  != null)
                collisionY  = isCellSolid(tmpCell );

            // top center
            if (!collisionY) {
                tmpCell  = world.getLayer().getCell((int) ((getX() + rectPlayer.getWidth() / 2) / tileWidth), (int) ((getY() - boundingTolerance + rectPlayer.getHeight()) / tileHeight));
                if (tmpCell  != null)
                    collisionY  = isCellSolid(tmpCell );
            }

            // top right
            if (!collisionY) {
                tmpCell  = world.getLayer().getCell((int) ((getX() - boundingTolerance + rectPlayer.getWidth()) / tileWidth), (int) ((getY() - boundingTolerance + rectPlayer.getHeight()) / tileHeight));
                if (tmpCell  != null)
                    collisionY  = isCellSolid(tmpCell );
            }

            // check box collision
            if (rectObjectCollisionBox != null && rectPlayer.overlaps(rectObjectCollisionBox)) {
                float[] verts = getRectangleVertices(rectPlayer);
                // Top edge from top-left (v6,v7) to top-right (v4,v5).
                collisionY |= Intersector.intersectLinePolygon(
                        new Vector2(verts[6] + 0, verts[7] - 0),
                        new Vector2(verts[4] - 0, verts[5] - 0),
                        new Polygon(getRectangleVertices(rectObjectCollisionBox))
                );
            }
        }

        if (collisionY) {
            setY(oldY);
        }

        // explodingBarrel
        if (gameScreen.getController().getExplosiveBarrelList().size() > 0) {
            // Each barrel overlapping the moved rectangle pushes the player one unit behind its
            // old position on the axis it moved. Example: oldX 50, moved to 52 with speedX > 0 and
            // barrel at x 60, so x becomes 49.
            for (int i = 0; i < gameScreen.getController().getExplosiveBarrelList().size(); i++) {
                if (gameScreen.overlapTester(rectPlayer, gameScreen.getController().getExplosiveBarrelList().get(i).getRectBarrel())) {

                    float barrelX = gameScreen.getController().getExplosiveBarrelList().get(i).getRectBarrel().x;
                    float barrelY = gameScreen.getController().getExplosiveBarrelList().get(i).getRectBarrel().y;
                    float barrelWidth = gameScreen.getController().getExplosiveBarrelList().get(i).getRectBarrel().getWidth();
                    float barrelHeight = gameScreen.getController().getExplosiveBarrelList().get(i).getRectBarrel().getHeight();

                    // The push applies only when the player sits on the side it came from: left of
                    // the barrel's x when moving right, right of it when moving left; the y axis
                    // follows the same rule.
                    if (x > oldX) {
                        if (speedX > 0 && getX() < barrelX) {
                            setX(oldX - 1);
                        }
                    } else if (x < oldX) {
                        if (getX() > 0 + barrelX && speedX < 0) {
                            setX(1 + oldX);
                        }
                    }

                    if (y > oldY) {
                        if (getY() < barrelY) {
                            if (speedY > 0)
                                setY(oldY - 1);
                        }
                    } else if (y < oldY){
                        if (getY() > 0 + barrelY) {
                            if (speedY < 0)
                                setY(1 + oldY);
                        }
                    }
                }
            }
        }

        // Scales the size back by the unit scale; tick() resets the rectangle to 32x32 right after
        // anyway.
        rectPlayer.setSize(rectPlayer.getWidth() * world.getUnitScale(), rectPlayer.getHeight() * world.getUnitScale());

        if (gameScreen.isMultiplayer()) {
            // Movement is sent only when the position changed this tick, so a standing player
            // sends nothing.
            if (x != oldX || y != oldY) {
                gameScreen.getServerClient().sendMessageTCP(getMovementState());
            }
        }
    }

    /**
     * Inclusive on all four edges, so a point exactly on the border counts as inside.
     */
    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
    }

    /**
     * Same inclusive test on the vertical range only.
     */
    public static boolean pointInRectangleY(Rectangle r, float y) {
        return r.y <= y && r.y + r.height >= y;
    }

    /**
     * A cell is solid when its tile's properties contain solidKey, whatever the value.
     */
    private boolean isCellSolid(TiledMapTileLayer.Cell cell) {
        return cell.getTile().getProperties().containsKey(solidKey);
    }

    /**
     * Straight-line distance between two points.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    /**
     * Draws the player in layers (hands, then body or hit frame, then the armour vest) and updates
     * the aim vector vec from whichever input is active. Aim is read after the hands are drawn, so
     * the hands use the angle from the previous frame.
     */
    public void render(SpriteBatch batch) {
        stateTime += Gdx.graphics.getDeltaTime();

        // Because && binds tighter than ||, a cutscene always advances the hand timer, even when
        // paused or when hands are hidden.
        if (drawHands && !gameScreen.isPaused() && !gameScreen.isShowTrapMenu() && !gameScreen.isShowUpgradeMenu()
                && !gameScreen.isShowWeaponMenu() && !gameScreen.isShowMiniGameMenu() || gameScreen.isDoingCutscene())
            handsStateTime += Gdx.graphics.getDeltaTime();

        // Standing still, or an explicit doHandAnimation, shows the static hand frame; moving
        // shows the looping walk animation for the current hp.
        if ((speedX == 0 && speedY == 0) || doHandAnimation) {
            if (invincible) {
                currentFrame = Assets.playerMetalHand;
            } else if (hp == 3) {
                currentFrame = Assets.playerHand;
            } else if (hp == 2) {
                currentFrame = Assets.player2Hand;
            } else if (hp == 1) {
                currentFrame = Assets.player3Hand;
            }
        } else {
            if (invincible) {
                currentFrame = Assets.playerMetalHandAnimation.getKeyFrame(handsStateTime, true);
            } else if (hp == 3) {
                currentFrame = Assets.playerHandAnimation.getKeyFrame(handsStateTime, true);
            } else if (hp == 2) {
                currentFrame = Assets.player2HandAnimation.getKeyFrame(handsStateTime, true);
            } else if (hp == 1) {
                currentFrame = Assets.player3HandAnimation.getKeyFrame(handsStateTime, true);
            }
        }

        // Hands are skipped once hp reaches 0.
        if (drawHands && hp > 0) {
            // In cutscenes the hands follow the facing offsets from faceDirection. The right hand
            // mirrors the left around the body, so both stay on the sides the player faces.
            if (gameScreen.isDoingCutscene()) {
                // left hand
                batch.draw(
                        currentFrame,
                        x - 17 + addX,
                        y + addY,
                        currentFrame.getRegionWidth() / 2,
                        currentFrame.getRegionHeight() / 2,
                        32,
                        32,
                        1,
                        1,
                        rotation);

                // right hand
                batch.draw(
                        currentFrame,
                        x + 18 - addX - rightHandAdjX,
                        y - addY - rightHandAdjY,
                        currentFrame.getRegionWidth() / 2,
                        currentFrame.getRegionHeight() / 2,
                        32,
                        32,
                        1,
                        1,
                        rotationRightHand);


            } else {
                // Only the locally controlled player reads the movement touchpad here; remote
                // copies keep the vec received in movement messages.
                if (gameScreen.isMultiplayer() && equals(gameScreen.getPlayer()) || !gameScreen.isMultiplayer()) {
                    if (touchpad.isTouched()) {
                        vec.set(touchpad.getKnobPercentX(), touchpad.getKnobPercentY());
                    }
                }

                // The two hands use opposite rotations around slightly different origins,
                // 270+angle and angle-270, so they swing as a pair.
                batch.draw(currentFrame, x - 17, y, 33, 16, 32, 32, 1, 1, 270 + vec.angle());
                batch.draw(currentFrame, x - 16, y, 32.75F, 16, 32, 32, 1, 1, vec.angle() - 270);
            }
        }

        // Aim priority for the local player: right stick, then left stick, each outside a 0.2 dead
        // zone, then the weapon touchpad, then the movement touchpad. With no input, vec keeps its
        // last direction.
        if (!gameScreen.isMultiplayer() || gameScreen.isMultiplayer() && equals(gameScreen.getPlayer())) {
            if (gameScreen.getPadRightAnalogXValue() > 0.2F || gameScreen.getPadRightAnalogYValue() > 0.2F ||
                    gameScreen.getPadRightAnalogXValue() < -0.2F || gameScreen.getPadRightAnalogYValue() < -0.2F) {

                // The stick Y is negated to match move(), where a negative pad Y moves the player
                // up.
                vec.set(gameScreen.getPadRightAnalogXValue(), -gameScreen.getPadRightAnalogYValue());
            } else if (gameScreen.getPadLeftAnalogXValue() > 0.2F || gameScreen.getPadLeftAnalogYValue() > 0.2F ||
                    gameScreen.getPadLeftAnalogXValue() < -0.2F || gameScreen.getPadLeftAnalogYValue() < -0.2F) {

                vec.set(gameScreen.getPadLeftAnalogXValue(), -gameScreen.getPadLeftAnalogYValue());
            } else {
                if (gameScreen.getWeaponTouchpad().isTouched()) {
                    vec.set(gameScreen.getWeaponTouchpad().getKnobPercentX(), gameScreen.getWeaponTouchpad().getKnobPercentY());

                } else if (touchpad.isTouched()) {
                    if (gameScreen.isMultiplayer() && equals(gameScreen.getPlayer())) {
                        if (touchpad.isTouched()) {
                            vec.set(touchpad.getKnobPercentX(), touchpad.getKnobPercentY());
                        }

                    } else if (!gameScreen.isMultiplayer()) {
                        if (touchpad.isTouched()) {
                            vec.set(touchpad.getKnobPercentX(), touchpad.getKnobPercentY());
                        }
                    }
                }
            }
        }

        // Mouse Control for PC
        if (zombieCubes.isPcVersion() && !gameScreen.isUsingController()) {

            // On PC without a controller, the mouse aim replaces whatever the blocks above set.
            // The angle is taken from the sprite centre (x+16, y+16) to the mouse.
            if (gameScreen.isMultiplayer() && equals(gameScreen.getPlayer())) {

                double angleRadians = Math.atan2(gameScreen.getMouseCoordinates().y - (y + 16), gameScreen.getMouseCoordinates().x - (x + 16));
                float angleDegrees = (float) (angleRadians * MathUtils.radiansToDegrees);

                // Maps atan2's -180..0 range onto 180..360, e.g. -90 becomes 270.
                if (angleDegrees < 0) {
                    angleDegrees = 360 - -angleDegrees;
                }

                // Only the angle of vec is used later, so setting it to the mouse coordinates and
                // then calling setAngle just keeps a non-zero length to rotate.
                vec.set(gameScreen.getMouseCoordinates().x, gameScreen.getMouseCoordinates().y);
                vec.setAngle(angleDegrees);

            } else if (!gameScreen.isMultiplayer()) {
                double angleRadians = Math.atan2(gameScreen.getMouseCoordinates().y - (y + 16), gameScreen.getMouseCoordinates().x - (x + 16));
                float angleDegrees = (float) (angleRadians * MathUtils.radiansToDegrees);

                if (angleDegrees < 0) {
                    angleDegrees = 360 - -angleDegrees;
                }

                vec.set(gameScreen.getMouseCoordinates().x, gameScreen.getMouseCoordinates().y);
                vec.setAngle(angleDegrees);
            }
        }

        if (doHitAnimation) {
            hitStateTime += Gdx.graphics.getDeltaTime();

            // hp 3 and 2 both use hit1 and hp 1 uses hit2; with any other hp the last hit frame is
            // reused, and while it is still null no body is drawn.
            if (hp == 3) {
                currentPlayerHitFrame = Assets.hit1.getKeyFrame(hitStateTime);
            } else if (hp == 2) {
                currentPlayerHitFrame = Assets.hit1.getKeyFrame(hitStateTime);

            } else if (hp == 1) {
                currentPlayerHitFrame = Assets.hit2.getKeyFrame(hitStateTime);
            }

            if (currentPlayerHitFrame != null) {
                batch.draw(currentPlayerHitFrame, x, y, 16, 16, 32, 32, 1F, 1F, 90 + vec.angle());
            }

            // The flash ends once either animation reports finished for the current time, so the
            // shorter of the two sets the length.
            if (Assets.hit1.isAnimationFinished(hitStateTime) || Assets.hit2.isAnimationFinished(hitStateTime)) {
                doHitAnimation = false;
                hitStateTime = 0;
            }

        } else {
            // Body sprite art faces a different way than the hands, hence the 90 degree offset
            // against the hands' 270.
            batch.draw(currentPlayerSprite, x, y, 16, 16, 32, 32, 1F, 1F, 90 + vec.angle());
        }

        // The vest is drawn over the body with the hands' 270 degree offset.
        if (metalHearts > 0) {
            batch.draw(Assets.playerArmorVest, x, y, 16, 16, 32, 32, 1F, 1F, 270 + vec.angle());
        }
    }

    /**
     * Lifts the text 75 units per second while its alpha falls from 1 to 0 over the same second.
     * Example: after 0.5 s it has risen 37.5 and alpha is 0.5; at a rise of 75 it stops.
     */
    public void playerRenderFloatingTextAboveHead(SpriteBatch batch) {
        if (renderFloatingText) {
            floatingTextAddY += Gdx.graphics.getDeltaTime() * 75;

            // The font is shared through Assets, so colour and scale are changed only for this
            // draw and then put back to white and 0.75.
            Assets.whiteUpgradeName.setColor(1, 1, 1, 1 - floatingTextAddY / 75);

            Assets.whiteUpgradeName.getData().setScale(0.5F);
            glyphLayout.setText(Assets.whiteUpgradeName, floatingText);
            Assets.whiteUpgradeName.draw(batch, glyphLayout, floatingTextX + 16 - glyphLayout.width / 2, floatingTextY + 32 + floatingTextAddY);
            Assets.whiteUpgradeName.getData().setScale(0.75F);
            Assets.whiteUpgradeName.setColor(Color.WHITE);

            if (floatingTextAddY / 75 >= 1) {
                renderFloatingText = false;
            }
        }
    }

    /**
     * Three phases: slide in at 100 units per second up to 24 while fading in, hold until
     * dialogTextTimerLenght seconds have passed on the game timer, then slide from 24 to 48 while
     * fading out, and clear.
     */
    public void renderDialogOverPlayer(SpriteBatch batch) {
        if (renderDialogText) {
            // Clamping at 24 keeps the text from rising further during the hold.
            if (renderDialogTextAddY <= 24) {
                renderDialogTextAddY += Gdx.graphics.getDeltaTime() * 100;

                if (renderDialogTextAddY >= 24) {
                    renderDialogTextAddY = 24;
                }
            }

            // Fade-out alpha is (48 - addY) / 24: 1 at 24, 0.5 at 36, 0 at 48, where the dialog
            // resets and stops drawing.
            if (gameScreen.getTimer() - dialogTextTimer >= dialogTextTimerLenght && renderDialogTextAddY <= 48) {
                renderDialogTextAddY += Gdx.graphics.getDeltaTime() * 100;

                Assets.whiteUpgradeName.setColor(1, 1, 0, (48 - renderDialogTextAddY) / 24);

                if (renderDialogTextAddY >= 48) {
                    renderDialogText = false;
                    dialogText = "";
                    renderDialogTextAddY = 0;
                }

            } else {
                // Fade-in alpha is addY / 25, which reaches 0.96 at the 24 cap.
                Assets.whiteUpgradeName.setColor(1, 1, 0, renderDialogTextAddY / 25);
            }

            Assets.whiteUpgradeName.getData().setScale(0.5F);

            glyphLayout.setText(Assets.whiteUpgradeName, dialogText);

            // Centred horizontally on the sprite using the width just measured, and placed above
            // the head offset by the slide amount.
            Assets.whiteUpgradeName.draw(batch, dialogText, x + 20 - glyphLayout.width / 2, y + 42 + renderDialogTextAddY);

            Assets.whiteUpgradeName.getData().setScale(0.75F);
            Assets.whiteUpgradeName.setColor(Color.WHITE);
        }
    }

    /**
     * Restarts the dialog only when the text differs from the current one, so calling it every
     * frame with the same line does not restart its timer. After a dialog ends, dialogText is "",
     * and a call with "" is then ignored.
     */
    public void setRenderDialogText(Boolean renderDialogText, String dialogText, float dialogTextTimerLenght) {
        if (!dialogText.equals(this.dialogText)) {
            this.renderDialogTextAddY = 0;

            this.renderDialogText = renderDialogText;
            this.dialogText = dialogText;

            this.dialogTextTimer = gameScreen.getTimer();
            this.dialogTextTimerLenght = dialogTextTimerLenght;
        }
    }

    /**
     * Derives dir from the signs of the speeds (y grows upward, as move() shows) and sets the hand
     * rotations and offsets for that dir. With both speeds zero the previous dir is kept, so the
     * player keeps facing where it last moved.
     */
    public void faceDirection() {
        // get direction
        if (speedX > 0) {
            if (speedY > 0) { // 2
                dir = 2;
            } else if (speedY < 0) { // 4
                dir = 4;
            } else { // 3
                dir = 3;
            }

        } else if (speedX < 0) {
            if (speedY > 0) { // 8
                dir = 8;
            } else if (speedY < 0) { // 6
                dir = 6;
            } else { // 7
                dir = 7;
            }

        } else {
            if (speedY > 0) { // 1
                dir = 1;
            } else if (speedY < 0) { // 5
                dir = 5;
            }
        }

        // angles
        switch (dir) {
            // Each case fixes the cutscene hand pose for one direction. Cases 4 and 8 leave
            // rightHandAdjX/Y, and case 5 leaves rightHandAdjY, as the previous direction set
            // them.
            case 1:
                rotation = 0;
                rotationRightHand = 180;
                addX = 0;
                addY = 0;
                rightHandAdjX = 1;
                rightHandAdjY = 0;
                break;

            case 2:
                rotation = 145;
                rotationRightHand = 325;
                addX = 5;
                addY = 14;
                rightHandAdjX = 0;
                rightHandAdjY = -2;
                break;

            case 3:
                rotation = 90;
                rotationRightHand = 270;
                addX = 17;
                addY = 18;
                rightHandAdjX = -1;
                rightHandAdjY = 0;
                break;

            case 4:
                rotation = 225;
                rotationRightHand = 405;
                addX = 30;
                addY = 12;
                break;

            case 5:
                rotation = 180;
                rotationRightHand = 360;
                addX = 34;
                addY = 0;
                rightHandAdjX = 1;
                break;

            case 6:
                rotation = 145;
                rotationRightHand = 325;
                addX = 30;
                addY = -10;
                rightHandAdjX = 0;
                rightHandAdjY = -2;
                break;

            case 7:
                rotation = 270;
                rotationRightHand = 450;
                addX = 17;
                addY = -18;
                rightHandAdjX = 0;
                rightHandAdjY = 0;
                break;

            case 8:
                rotation = 225;
                rotationRightHand = 405;
                addX = 5;
                addY = -13;
                break;

            // Reached only when dir holds a value outside 1..8, such as the initial 0 or one set
            // through setDir or a movement message.
            default:
                rotation = 0;
                rotationRightHand = 180;
                addX = 0;
                addY = 0;
                rightHandAdjX = 2;
                break;
        }
    }

    /**
     * Turns keyboard, movement touchpad and left stick into speeds, handling vertical then
     * horizontal input. Each axis takes one direction, checked up before down and left before
     * right; with no input on an axis its speed becomes 0.
     */
    public void move() {
        // key up / down
        if (Gdx.input.isKeyPressed(Input.Keys.W) || touchpad.getKnobPercentY() > 0.2F || gameScreen.getPadLeftAnalogYValue() < -0.2F) {
            // Any non-zero stick reading takes priority over touchpad and keys and scales the
            // speed, e.g. moveSpeed 2.5, no boost, stick Y -0.6 gives speedY 1.5.
            if (gameScreen.getPadLeftAnalogYValue() != 0) {
                speedY = (moveSpeed + speedBoost) * -gameScreen.getPadLeftAnalogYValue();
            } else {
                speedY = (moveSpeed + speedBoost) * touchpad.getKnobPercentY();

                // Without a stick, the touchpad knob scales the speed (knob 0.5 gives 1.25); a
                // held W overrides that to full speed.
                if (Gdx.input.isKeyPressed(Input.Keys.W)) {
                    speedY = (moveSpeed + speedBoost);
                }
            }
        }
        else if (Gdx.input.isKeyPressed(Input.Keys.S) || touchpad.getKnobPercentY() < -0.2F || gameScreen.getPadLeftAnalogYValue() > 0.2F) {
            // Down uses the same pattern with the signs flipped, so speedY comes out negative.
            if (gameScreen.getPadLeftAnalogYValue() != 0) {
                speedY = (-moveSpeed - speedBoost) * gameScreen.getPadLeftAnalogYValue();
            } else {
                speedY = (-moveSpeed - speedBoost) * -touchpad.getKnobPercentY();

                if (Gdx.input.isKeyPressed(Input.Keys.S)) {
                    speedY = (-moveSpeed - speedBoost);
                }
            }
        }
        else {
            speedY = 0;
        }

        // key right / left
        if (Gdx.input.isKeyPressed(Input.Keys.A) || touchpad.getKnobPercentX() < -0.2F || gameScreen.getPadLeftAnalogXValue() < -0.2F) {
            // Left: both factors are negated, so a stick X of -0.4 gives speedX = -2.5 * 0.4 =
            // -1.0.
            if (gameScreen.getPadLeftAnalogXValue() != 0) {
                speedX = (-moveSpeed - speedBoost) * -gameScreen.getPadLeftAnalogXValue();
            } else {
                speedX = (-moveSpeed - speedBoost) * -touchpad.getKnobPercentX();

                if (Gdx.input.isKeyPressed(Input.Keys.A)) {
                    speedX = (-moveSpeed - speedBoost);
                }
            }
        }
        else if (Gdx.input.isKeyPressed(Input.Keys.D) || touchpad.getKnobPercentX() > 0.2F || gameScreen.getPadLeftAnalogXValue() > 0.2F) {
            // Right mirrors left with positive speed.
            if (gameScreen.getPadLeftAnalogXValue() != 0) {
                speedX = ((moveSpeed + speedBoost) * gameScreen.getPadLeftAnalogXValue());
            } else {
                speedX = ((moveSpeed + speedBoost) * touchpad.getKnobPercentX());

                if (Gdx.input.isKeyPressed(Input.Keys.D)) {
                    speedX = ((moveSpeed + speedBoost));
                }
            }
        }
        else {
            speedX = 0;
        }
    }

    /**
     * Heals only a living player below maxHP. The sprite is refreshed either way.
     */
    public void gainHP(int healthPoints) {
        if (hp < maxHP && hp > 0) {
            hp += healthPoints;
        }
        setCurrentPlayerSprite(null);
    }

    /**
     * Applies one hit unless the player is invincible, already dead, or still within
     * protectionTime of the last hit. Armour absorbs the hit first; otherwise hp drops unless the
     * screen's god mode is on. Timer, sound and network sync run in both cases.
     */
    public void loseHP(int damage, boolean zombieAttack, boolean explosiveDamage) {
        if (!invincible && hp > 0 && gameScreen.getTimer() - hitTimer > protectionTime) {

            if (metalHearts > 0) {
                metalHearts--;
            } else {
                if (!gameScreen.isGod())
                    hp -= damage;
            }

            setCurrentPlayerSprite(null);

            // Restarting the timer here opens a new protectionTime window, e.g. a hit at t=10.0
            // blocks further hits until after t=11.0.
            hitTimer = gameScreen.getTimer();

            if (hp >= 1) {
                doHitAnimation = true;
            }

            if (zombieAttack) {
                gameScreen.playSound(Assets.bite);
            }

            // On death the screen is flagged dead, an enemy carrying the player's name spawns at
            // the death spot, and in multiplayer the HUD hides, a spectate timer starts and the
            // light shrinks to zero.
            if (hp <= 0) {
                playerDead = true;
                gameScreen.setDead(true);

                // Explosive deaths switch to the ashes sprite, which setCurrentPlayerSprite gives
                // priority over every other body choice.
                if (explosiveDamage) {
                    deadAshes = true;
                    setCurrentPlayerSprite(null);
                }

                // now spawn enemy version of you
                gameScreen.getSpawn().spawnEnemyWithName(getX(), getY(), getFloor(), 0, playerName);

                if (gameScreen.isMultiplayer()) {
                    gameScreen.getHud().setRenderHud(false);

                    gameScreen.setSpectateTimer(gameScreen.getTimer());

                    pointLight.setDistance(0);
                }
            }

            // A client sends its new hp to the server; the host sends it to every connection
            // except the one with its own client id.
            if (gameScreen.isMultiplayer()) {
                // Synchronize
                ServerNetwork.SendPlayerHealth msgSendPlayerHealth = new ServerNetwork.SendPlayerHealth(gameScreen.getServerClient().id, hp, false);

                if (!gameScreen.isHost()) {
                    gameScreen.getServerClient().sendMessageTCP(msgSendPlayerHealth);
                } else {
                    gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendPlayerHealth);
                }
            }
        }
    }

    /**
     * With null, derives body and hand art from state in priority order: hp, then invincible
     * (metal), then deadAshes. On a multiplayer client, the body is chosen again from the
     * second-player set with the same overrides. A non-null argument is used as the body sprite as
     * given.
     */
    public void setCurrentPlayerSprite(TextureRegion playerSprite) {
        if (playerSprite == null) {
            // The if blocks are not chained, but their hp ranges do not overlap, so at most one
            // matches.
            if (hp >= 3) {
                currentPlayerSprite = Assets.player1;
            } if (hp == 2) {
                currentPlayerSprite = Assets.player2;
            } if (hp == 1) {
                currentPlayerSprite = Assets.player3;
            } if (hp <= 0) {
                currentPlayerSprite = Assets.blank;
            }

            if (invincible) {
                currentFrame = Assets.playerMetalHand;
            } else if (hp == 3) {
                currentFrame = Assets.playerHand;
            } else if (hp == 2) {
                currentFrame = Assets.player2Hand;
            } else if (hp == 1) {
                currentFrame = Assets.player3Hand;
            }

            if (invincible) {
                currentPlayerSprite = Assets.playerMetal;
            }

            if (deadAshes) {
                currentPlayerSprite = Assets.playerAshes;
            }

            if (gameScreen.isMultiplayer() && !gameScreen.isHost()) {

                if (hp >= 3) {
                    currentPlayerSprite = Assets.secondPlayer1;
                } else if (hp == 2) {
                    currentPlayerSprite = Assets.secondPlayer2;
                } else if (hp == 1) {
                    currentPlayerSprite = Assets.secondPlayer3;
                } else if (hp <= 0) {
                    currentPlayerSprite = Assets.blank;
                }

                if (invincible) {
                    currentPlayerSprite = Assets.playerMetal;
                }

                if (deadAshes) {
                    currentPlayerSprite = Assets.playerAshes;
                }
            }
        } else {
            // Explicit sprite: hands and state overrides are left untouched.
            currentPlayerSprite = playerSprite;
        }
    }

    public void explodingBarrelCollision() {
    }

    /**
     * Brings a dead player back: flags cleared, HUD shown, light size restored for the map, floor
     * 1, full 3 hp, back at the world spawn, pistol reequipped. setFloor runs before hp and
     * position are set, so its floor sync goes out first.
     */
    public void respawn() {
        playerDead = false;
        gameScreen.setDead(false);

        gameScreen.getHud().setRenderHud(true);

        if (world.getMapName().equals("Plane")) {
            pointLight.setDistance(800);
        } else {
            pointLight.setDistance(200);
        }

        setFloor(1);
        hp = 3;
        setCurrentPlayerSprite(null);
        setX(world.getSpawnX());
        setY(world.getSpawnY());

        gameScreen.getWeapon().setWeapon("Pistol");

        if (gameScreen.isMultiplayer()) {
            // Synchronize
            ServerNetwork.SendPlayerHealth msgSendPlayerHealth = new ServerNetwork.SendPlayerHealth(gameScreen.getServerClient().id, hp, false);

            if (!gameScreen.isHost()) {
                gameScreen.getServerClient().sendMessageTCP(msgSendPlayerHealth);
            } else {
                gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendPlayerHealth);
            }
        }

        // Sends the new position so other players see the respawn; unlike the health sync above,
        // this call does not check for multiplayer first.
        gameScreen.getServerClient().sendMessageTCP(getMovementState());
    }

    public float getX() {
        return x;
    }

    /**
     * Both setters reset the hit box to 32x32 at the new position, so any earlier setSize on
     * rectPlayer is lost.
     */
    public void setX(float x) {
        this.x = x;
        rectPlayer.set(x, y, 32, 32);
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
        rectPlayer.set(x, y, 32, 32);
    }

    public float getSpeedX() {
        return speedX;
    }

    public void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public float getSpeedY() {
        return speedY;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public int getHp() {
        return hp;
    }

    /**
     * Sets hp without the range or protection checks of gainHP and loseHP, then refreshes the
     * sprite.
     */
    public void setHp(int hp) {
        this.hp = hp;
        setCurrentPlayerSprite(null);
    }

    public int getMaxHP() {
        return maxHP;
    }

    public void setMaxHP(int maxHP) {
        this.maxHP = maxHP;
    }

    public TextureRegion getCurrentPlayerSprite() {
        return currentPlayerSprite;
    }

    public Rectangle getRectPlayer() {
        return rectPlayer;
    }

    public void setRectPlayer(Rectangle rectPlayer) {
        this.rectPlayer = rectPlayer;
    }

    public boolean isDrawHands() {
        return drawHands;
    }

    public void setDrawHands(boolean drawHands) {
        this.drawHands = drawHands;
    }

    public int getDir() {
        return this.dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public boolean isInvincible() {
        return invincible;
    }

    /**
     * Invincibility is sent along with the current hp using the same route as loseHP.
     */
    public void setInvincible(boolean invincible) {
        this.invincible = invincible;

        if (gameScreen.isMultiplayer()) {
            // Synchronize health and invincible
            ServerNetwork.SendPlayerHealth msgSendPlayerHealth = new ServerNetwork.SendPlayerHealth(gameScreen.getServerClient().id, hp, invincible);

            if (!gameScreen.isHost()) {
                gameScreen.getServerClient().sendMessageTCP(msgSendPlayerHealth);
            } else {
                gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendPlayerHealth);
            }
        }
    }

    public float getMoveSpeed() {
        return moveSpeed;
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public float getSpeedBoost() {
        return speedBoost;
    }

    /**
     * Takes an int and stores it as a float, so only whole boosts can be set through here.
     */
    public void setSpeedBoost(int speedBoost) {
        this.speedBoost = speedBoost;
    }

    /**
     * Returns the rectangle's corners as 8 floats in counter-clockwise order: bottom-left (0,1),
     * bottom-right (2,3), top-right (4,5), top-left (6,7). collision() uses this layout for its
     * edge tests and for Polygon.
     */
    private float[] getRectangleVertices(Rectangle rect) {
        float[] verts = new float[8];
        verts[0] = rect.x;
        verts[1] = rect.y;
        verts[2] = rect.x + rect.getWidth();
        verts[3] = verts[1];
        verts[4] = verts[2];
        verts[5] = rect.y + rect.getHeight();
        verts[6] = verts[0];
        verts[7] = verts[5];
        return verts;
    }

    public int getReloadDivident() {
        return reloadDivident;
    }

    public void setReloadDivident(int reloadDivident) {
        this.reloadDivident = reloadDivident;
    }

    public Rectangle getRectObjectCollisionBox() {
        return rectObjectCollisionBox;
    }

    /**
     * Null turns the extra box test in collision() off.
     */
    public void setRectObjectCollisionBox(Rectangle rectObjectCollisionBox) {
        this.rectObjectCollisionBox = rectObjectCollisionBox;
    }

    public int getPlank() {
        return plank;
    }

    public void setPlank(int plank) {
        this.plank = plank;
    }

    public int getOil() {
        return oil;
    }

    public void setOil(int oil) {
        this.oil = oil;
    }

    public int getScrapMetal() {
        return scrapMetal;
    }

    public void setScrapMetal(int scrapMetal) {
        this.scrapMetal = scrapMetal;
    }

    public int getGas() {
        return gas;
    }

    public void setGas(int gas) {
        this.gas = gas;
    }

    public int getNailTrap() {
        return nailTrap;
    }

    public void setNailTrap(int nailTrap) {
        this.nailTrap = nailTrap;
    }

    public int getOilTrap() {
        return oilTrap;
    }

    public void setOilTrap(int oilTrap) {
        this.oilTrap = oilTrap;
    }

    public int getExplosiveBarrel() {
        return explosiveBarrel;
    }

    public void setExplosiveBarrel(int explosiveBarrel) {
        this.explosiveBarrel = explosiveBarrel;
    }

    public boolean isDeadAshes() {
        return deadAshes;
    }

    public void setDeadAshes(boolean deadAshes) {
        this.deadAshes = deadAshes;
    }

    public boolean isDoCutsceneMovement() {
        return doCutsceneMovement;
    }

    public void setDoCutsceneMovement(boolean doCutsceneMovement) {
        this.doCutsceneMovement = doCutsceneMovement;
    }

    public int getFloor() {
        return floor;
    }

    /**
     * Stores the floor and, on a client only, sends it to the server. On the "Plane" map, floor 1
     * gets the large opaque light and floor 0 the small translucent one; other floors leave the
     * light as is. The resulting light distance is then shared both ways.
     */
    public void setFloor(int floor) {
        this.floor = floor;

        if (gameScreen.isMultiplayer() && !gameScreen.isHost()) {
            // Synchronize
            ServerNetwork.SendPlayerFloor msgSendPlayerFloor = new ServerNetwork.SendPlayerFloor(gameScreen.getServerClient().id, floor);
            gameScreen.getServerClient().sendMessageTCP(msgSendPlayerFloor);
        }

        if (gameScreen.getMapName().equals("Plane")) {
            if (getFloor() == 1) {
                getPointLight().setDistance(800);
                getPointLight().setColor(0, 0, 0, 1);
            } else if (getFloor() == 0) {
                getPointLight().setDistance(200);
                getPointLight().setColor(0, 0, 0, 0.7F);
            }

            if (gameScreen.isMultiplayer()) {
                // Synchronize
                ServerNetwork.SendAdjustPointLight msgSendAdjustPointLight = new ServerNetwork.SendAdjustPointLight(gameScreen.getServerClient().id, pointLight.getDistance());
                if (!gameScreen.isHost()) {
                    gameScreen.getServerClient().sendMessageTCP(msgSendAdjustPointLight);
                } else {
                    gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendAdjustPointLight);
                }
            }
        }
    }

    public LinkedList<String> getKeyList() {
        return keyList;
    }

    public void setKeyList(LinkedList<String> keyList) {
        this.keyList = keyList;
    }

    public LinkedList<String> getPickedUpKeyList() {
        return pickedUpKeyList;
    }

    public float getStairsTimer() {
        return stairsTimer;
    }

    public void setStairsTimer(float stairsTimer) {
        this.stairsTimer = stairsTimer;
    }

    public int getFuses() {
        return fuses;
    }

    public void setFuses(int fuses) {
        this.fuses = fuses;
    }

    public float getHitTimer() {
        return hitTimer;
    }

    public void setHitTimer(float hitTimer) {
        this.hitTimer = hitTimer;
    }

    public boolean isPlaneGotWeapon() {
        return planeGotWeapon;
    }

    public void setPlaneGotWeapon(boolean planeGotWeapon) {
        this.planeGotWeapon = planeGotWeapon;
    }

    public PointLight getPointLight() {
        return pointLight;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Applies a remote player's position, facing and aim, then moves the hit box and light with
     * it. faceDirection uses this object's own speeds; when they are zero, the received dir is
     * kept and drives the hand offsets.
     */
    public void setMovementState (ServerClient.MovementState msg) {
        x = msg.x;
        y = msg.y;
        dir = msg.dir;
        // Keeps the message's vector object as this player's aim.
        vec = msg.vec;

        rectPlayer.set(x, y, 32, 32);
        pointLight.setPosition(x + 16, y + 16);

        faceDirection();
    }

    /**
     * Applies position, facing and floor from the message but leaves the aim vector unchanged. The
     * floor goes through setFloor, so it can adjust the light and send syncs.
     */
    public void setMovementState(ServerClient.MovementState msg, int floor) {
        x = msg.x;
        y = msg.y;
        dir = msg.dir;
        setFloor(msg.floor);

        rectPlayer.set(x, y, 32, 32);
        pointLight.setPosition(x + 16, y + 16);

        faceDirection();
    }

    /**
     * Starts a new floating text at a fixed spot; resetting the rise to 0 restarts the fade even
     * if a text is already showing.
     */
    public void renderFloatingText(String floatingText, float textX, float textY) {
        renderFloatingText = true;
        this.floatingText = floatingText;
        floatingTextX = textX;
        floatingTextY = textY;
        floatingTextAddY = 0;
        floatingTextAlphaIsOne = false;
    }

    /**
     * Packs id, position, facing and the aim vector object for sending.
     */
    public ServerClient.MovementState getMovementState() {
        return new ServerClient.MovementState(playerId, x, y, dir, vec);
    }

    public String getWeaponName() {
        return weaponName;
    }

    public void setWeaponName(String weaponName) {
        this.weaponName = weaponName;
    }

    public int getWeaponDir() {
        return weaponDir;
    }

    public void setWeaponDir(int weaponDir) {
        this.weaponDir = weaponDir;
    }

    public boolean isPlayerDead() {
        return playerDead;
    }

    public void setPlayerDead(boolean playerDead) {
        this.playerDead = playerDead;
    }

    public int getMetalHearts() {
        return metalHearts;
    }

    public void setMetalHearts(int metalHearts) {
        this.metalHearts = metalHearts;
    }

    public int getElectronicParts() {
        return electronicParts;
    }

    public void setElectronicParts(int electronicParts) {
        this.electronicParts = electronicParts;
    }

    public int getMine() {
        return mine;
    }

    public void setMine(int mine) {
        this.mine = mine;
    }

    public float getDefaultMoveSpeed() {
        return defaultMoveSpeed;
    }

    public void setDefaultMoveSpeed(float defaultMoveSpeed) {
        this.defaultMoveSpeed = defaultMoveSpeed;
    }

    public boolean isPowerUpBoosterActive() {
        return powerUpBoosterActive;
    }

    /**
     * Turning the booster on raises the weapon's power-up, health kit and speed boost levels and
     * the controller's power-up spawn chance level to their maximums. Turning it off lowers
     * nothing.
     */
    public void setPowerUpBoosterActive(boolean powerUpBoosterActive) {
        this.powerUpBoosterActive = powerUpBoosterActive;

        if (powerUpBoosterActive) {
            gameScreen.getWeapon().setPowerUpsTimeLevel(gameScreen.getWeapon().getPowerUpsTimeMaxLevel());
            gameScreen.getWeapon().setHealthKitLevel(gameScreen.getWeapon().getHealthKitMaxLevel());
            gameScreen.getWeapon().setSpeedBoostLevel(gameScreen.getWeapon().getSpeedBoostMaxLevel());
            gameScreen.getController().setPowerUpSpawnChanceLevel(gameScreen.getController().getPowerUpSpawnChanceMaxLevel());
        }
    }

    public boolean isTrapBoosterActive() {
        return trapBoosterActive;
    }

    /**
     * Turning it on sets the controller's trap damage, duration, oil effect and explosive barrel
     * levels to their maximums; turning it off leaves them as they are.
     */
    public void setTrapBoosterActive(boolean trapBoosterActive) {
        this.trapBoosterActive = trapBoosterActive;

        if (trapBoosterActive) {
            gameScreen.getController().setIncreaseDamageLevel(gameScreen.getController().getIncreaseDamageMaxLevel());
            gameScreen.getController().setDurationLevel(gameScreen.getController().getDurationMaxLevel());
            gameScreen.getController().setOilEffectLevel(gameScreen.getController().getOilEffectMaxLevel());
            gameScreen.getController().setExplosiveBarrelLevel(gameScreen.getController().getExplosiveBarrelMaxLevel());
        }
    }

    public boolean isAmmoBoosterActive() {
        return ammoBoosterActive;
    }

    /**
     * Turning it on sets the weapon's magazine level to its maximum; turning it off leaves it as
     * it is.
     */
    public void setAmmoBoosterActive(boolean ammoBoosterActive) {
        this.ammoBoosterActive = ammoBoosterActive;

        if (ammoBoosterActive) {
            gameScreen.getWeapon().setMagazineLevel(gameScreen.getWeapon().getMagazineMaxLevel());
        }
    }
}
