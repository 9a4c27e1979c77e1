/*
 * Builds a player-fired projectile, places it at a muzzle offset from the player chosen by weapon
 * direction, and in multiplayer announces it to the other peers over TCP. The two constructors
 * differ in where the offset inputs come from. The first takes a weapon name, direction and host
 * flag as arguments. The second reads them from the weapon, and on a non-host client it reports
 * the shot to the host and then drops its local bullet. Each frame, render draws either the
 * rotated bullet sprite or a smoke animation, then separately a gore or explosion animation, and
 * it removes the bullet once the smoke or explosion animation finishes.
 */
package com.telbezo.zombiecubes.weapon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

public class SpawnBullet extends Bullet {
    /**
     * Accumulated frame time shared by the smoke, gore and explosion animations; only ever
     * incremented in this class.
     */
    private float stateTime;
    private TextureRegion currentSmokeFrame;
    private int addY;
    /**
     * Defaults to 12 with addY at 0, so a direction outside 1 to 8 leaves the muzzle 12 units
     * right of the player.
     */
    private int addX = 12;
    /**
     * Copied from vec so the rotation in render keeps the direction the shot had when it was
     * created, even if the caller later changes vec.
     */
    private Vector2 bulletVec;

    public SpawnBullet(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Controller controller, Weapon weapon, World world,
                       float speedX, float speedY, float distance, float attackDamage, int passThroughEnemies, String weaponName, int weaponDir, boolean isHost, String bulletType, Vector2 vec) {
        super(zombieCubes, gameScreen, player, controller, weapon, world, bulletType, vec);

        bulletVec = new Vector2(vec.x, vec.y);

        // The host flag maps to shooting-player index 0 and a client to index 1.
        if (isHost) {
            setShootingPlayer(0);
        } else {
            setShootingPlayer(1);
        }

        // Muzzle offset depends on the weapon direction; pistol-type weapons fire from the player position
        if (!weaponName.equals("Pistol") && !weaponName.equals("Uzi")) {
            // Each direction from 1 to 8 picks a fixed offset; for example, direction 4 puts the
            // muzzle 17 left of and 5 below the player.
            switch (weaponDir) {
                case 1:
                    addX = 12;
                    addY = -2;
                    break;
                case 2:
                    addX = 9;
                    addY = -17;
                    break;
                case 3:
                    addX = 6;
                    addY = -12;
                    break;
                case 4:
                    addX = -17;
                    addY = -5;
                    break;
                case 5:
                    addX = -12;
                    addY = 0;
                    break;
                case 6:
                    addX = -17;
                    addY = 5;
                    break;
                case 7:
                    addX = -12;
                    addY = 12;
                    break;
                case 8:
                    addX = 17;
                    addY = 4;
                    break;
            }
        } else {
            addX = 0;
            addY = 0;
        }

        // For a player at (100, 200) with direction 2, the bullet starts at (109, 183).
        setX(player.getX() + addX);
        setY(player.getY() + addY);

        setSpeedX(speedX);
        setSpeedY(speedY);

        setDistance(distance);
        setAttackDamage(attackDamage);
        setPassThroughEnemies(passThroughEnemies);

        if (gameScreen.isMultiplayer()) {
            // The object's toString value becomes the cross-peer ID, and the same string goes into
            // the message so peers can match this bullet.
            setHostToStringID(toString());

            // The message carries the same spawn point and speeds that were just set locally.
            ServerNetwork.CreateBulletRender msgCreateBulletRender = new ServerNetwork.CreateBulletRender(player.getX() + addX, player.getY() + addY, getSpeedX(), getSpeedY(), toString(), bulletType, vec);

            if (gameScreen.isHost()) {
                // The host excludes its own client ID because the bullet already exists locally.
                gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgCreateBulletRender);
            } else {
                gameScreen.getServerClient().sendMessageTCP(msgCreateBulletRender);
            }
        }
    }

    /**
     * Unlike the first constructor, this one takes the offset from the weapon's pistol-hands flag
     * and direction and never sets the shooting player.
     */
    public SpawnBullet(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Controller controller, Weapon weapon, World world,
                       float speedX, float speedY, float distance, float attackDamage, int passThroughEnemies, String bulletType, Vector2 vec) {
        super(zombieCubes, gameScreen, player, controller, weapon, world, bulletType, vec);

        bulletVec = new Vector2(vec.x, vec.y);

        if (!weapon.isUsePistolHands()) {
            switch (weapon.getDir()) {
                case 1:
                    addX = 12;
                    addY = -2;
                    break;
                case 2:
                    addX = 9;
                    addY = -17;
                    break;
                case 3:
                    addX = 6;
                    addY = -12;
                    break;
                case 4:
                    addX = -17;
                    addY = -5;
                    break;
                case 5:
                    addX = -12;
                    addY = 0;
                    break;
                case 6:
                    addX = -17;
                    addY = 5;
                    break;
                case 7:
                    addX = -12;
                    addY = 12;
                    break;
                case 8:
                    addX = 17;
                    addY = 4;
                    break;
            }
        } else {
            addX = 0;
            addY = 0;
        }

        setX(player.getX() + addX);
        setY(player.getY() + addY);

        setSpeedX(speedX);
        setSpeedY(speedY);

        setDistance(distance);
        setAttackDamage(attackDamage);
        setPassThroughEnemies(passThroughEnemies);

        if (gameScreen.isMultiplayer()) {
            setHostToStringID(toString());

            ServerNetwork.CreateBulletRender msgCreateBulletRender = new ServerNetwork.CreateBulletRender(player.getX() + addX, player.getY() + addY, getSpeedX(), getSpeedY(), toString(), bulletType, vec);

            if (gameScreen.isHost()) {
                gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgCreateBulletRender);
            } else {
                // A client reports its player ID, the shot's stats, direction vector, weapon
                // direction and bullet type to the host instead of sending a render message.
                ServerNetwork.PlayerShoots msgPlayerShoots = new ServerNetwork.PlayerShoots(gameScreen.getPlayer().getPlayerId(), speedX, speedY, distance, attackDamage, passThroughEnemies, false, bulletVec, weapon.getDir(), bulletType);
                gameScreen.getServerClient().sendMessageTCP(msgPlayerShoots);

                // The client keeps no local copy of a shot it has just reported.
                removeThisBullet(this);
            }
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        // Bullet and smoke are mutually exclusive, while the gore and explosion checks below run
        // independently of them.
        if (isRenderBullet()) {
            if (getBulletType().equals("Laser")) {
                // Rotates about the centre (16, 16) of the 32x32 sprite by 270 plus the vector's
                // angle in degrees; for example, a straight-up vector (angle 90) gives 360.
                batch.draw(Assets.laserBullet, getX(), getY(), 16, 16, 32, 32, 1, 1, 270 + bulletVec.angle());
            } else if (getBulletType().equals("BlueLaser")) {
                batch.draw(Assets.blueLaser, getX(), getY(), 16, 16, 32, 32, 1, 1, 270 + bulletVec.angle());
            } else if (getBulletType().equals("Arrow")) {
                batch.draw(Assets.bowArrow, getX(), getY(), 16, 16, 32, 32, 1, 1, 270 + bulletVec.angle());
            } else if (getBulletType().equals("Rocket")) {
                batch.draw(Assets.rocketBullet, getX(), getY(), 16, 16, 32, 32, 1, 1, 270 + bulletVec.angle());
            } else {
                // Any other bullet type is drawn unrotated at 32x32.
                batch.draw(Assets.bullet, getX(), getY(), 32, 32);
            }

            if (getPointLight() != null) {
                // The +17 places the light near the middle of the 32-pixel sprite.
                getPointLight().setPosition(getX() + 17, getY() + 17);
            }
        } else if (isRenderSmoke()) {
            if (getPointLight() != null) {
                getPointLight().setActive(false);
            }

            stateTime += Gdx.graphics.getDeltaTime();
            // A non-looping key frame holds the last frame, and the finished check below then
            // removes the bullet.
            currentSmokeFrame = Assets.smokeAnim.getKeyFrame(stateTime, false);
            batch.draw(currentSmokeFrame, getX() + getAddX(), getY() + getAddY(), 32, 32);

            if (Assets.smokeAnim.isAnimationFinished(stateTime)) {
                removeThisBullet(this);
            }
        }

        if (isRenderZombieCubeGore()) {
            // Shares stateTime with smoke, so gore continues from whatever time has already
            // accumulated.
            stateTime += Gdx.graphics.getDeltaTime();
            currentSmokeFrame = Assets.zombieCubeShotAnim.getKeyFrame(stateTime, false);
            batch.draw(currentSmokeFrame, getX(), getY(), 0, 0, 32, 32, 1, 1, 0);
        } else if (isDrawExploding()) {
            stateTime += Gdx.graphics.getDeltaTime();
            // The 64x64 frame is scaled by 2 to 128x128, with the origin at its corner shifted by
            // (-46, -16).
            batch.draw(Assets.explosionAnim.getKeyFrame(stateTime), getX() - 46, getY() - 16, 0, 0, 64, 64, 2, 2, 0);

            // The growing explosion light runs only in single-player games.
            if (!getGameScreen().isMultiplayer()) {
                if (getPointLight() != null) {
                    getPointLight().setActive(true);
                    float lightDist = 0;
                    float maxLightDist = 600;
                    float multiply = 5000;
                    // The radius grows by 5000 per second of stateTime; at 0.1 s it is 500, and
                    // past 0.12 s it exceeds 600 and the light is switched off right after being
                    // switched on.
                    getPointLight().setDistance(lightDist + multiply * (stateTime));
                    if (getPointLight().getDistance() > maxLightDist) {
                        getPointLight().setActive(false);
                    }
                }
            }

            // The explosion frames come from a looping-unspecified key frame call, but removal
            // still waits for the animation's full duration.
            if (Assets.explosionAnim.isAnimationFinished(stateTime)) {
                removeThisBullet(this);
            }
        }
    }
}
