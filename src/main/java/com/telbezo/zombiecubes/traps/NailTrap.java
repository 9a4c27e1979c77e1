/*
 * Runs a spike trap on a 64-pixel square that damages an enemy each time doSpikeDamage is called,
 * and loses a fixed amount of duration per hit until it breaks. render picks a sprite by the
 * remaining duration. It plays a one-time placement animation for newly built traps, and once the
 * trap is broken it plays a break animation and then asks the controller to remove it. In
 * multiplayer, a hit sends the new duration or the destruction to the other connections, and names
 * the trap by its index in the controller's nail trap list.
 */
package com.telbezo.zombiecubes.traps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Controller;
import com.telbezo.zombiecubes.entities.Enemy;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

public class NailTrap {

    ZombieCubes zombieCubes;

    private GameScreen gameScreen;
    private Controller controller;

    private float x, y;
    private int damage = 8;
    private float maxDuration = 100;
    private float duration = maxDuration;
    /**
     * Duration lost per damaging hit; with the default 100 duration, the trap breaks on the tenth
     * hit.
     */
    private float durationUse = 10;
    private Rectangle rectNailTrap = new Rectangle(0,0,0,0);
    private boolean destroyed = false;

    private boolean doCreatedAnimation = false;
    private TextureRegion currentTrapCreatedFrame;
    private float stateTimeCreated;

    private TextureRegion currentTrapDestroyedFrame;
    private float stateTime;
    private float timer;

    private boolean isLoaded; //that's to let it know not to create the created animation when loading nail traps

    /**
     * Cooldown length started on a hit enemy together with the screen timer; while the enemy
     * reports isHitByTrap, doSpikeDamage does nothing to it.
     */
    private float hitByTrapTimerDuration = 5;

    private String stringId;

    private boolean spawnedByOtherPlayer = false; //for multiplayer

    private float attackDamage = 8;

    /**
     * The 64 by 64 hit box matches the drawn size. New traps take their max duration from the
     * controller's duration level, while loaded traps keep the defaults of 100.
     */
    public NailTrap(ZombieCubes zombieCubes, GameScreen gameScreen, Controller controller, float x, float y, boolean isLoaded) {
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.controller = controller;
        this.x = x;
        this.y = y;
        this.isLoaded = isLoaded;
        rectNailTrap.set(x, y, 64, 64);
        doCreatedAnimation = true;
        if (!isLoaded)
        {
            // Example: duration level 2 gives a max of 140 and lifts the starting 100 to 120; at
            // level 0 the +20 would pass 100, so duration stays at 100.
            setMaxDuration(100 + controller.getDurationLevel() * 20, false);
        }
    }

    /**
     * Also records whether the other player placed the trap, which decides whose skill points
     * scale the damage.
     */
    public NailTrap(ZombieCubes zombieCubes, GameScreen gameScreen, Controller controller, float x, float y, boolean isLoaded, boolean spawnedByOtherPlayer) {
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.controller = controller;
        this.spawnedByOtherPlayer = spawnedByOtherPlayer;
        this.x = x;
        this.y = y;
        this.isLoaded = isLoaded;
        rectNailTrap.set(x, y, 64, 64);
        doCreatedAnimation = true;
        if (!isLoaded)
        {
            setMaxDuration(100 + controller.getDurationLevel() * 20, false);
        }
    }

    public void tick()
    {

    }

    /**
     * Order matters: the enemy's cooldown starts first, then the damage is dealt, then duration
     * drops, and the network messages carry the new duration.
     */
    public void doSpikeDamage(Enemy enemy)
    {
        if (!enemy.isHitByTrap()) {
            if (duration > 0) {
                enemy.startHitByTrapTimer(gameScreen.getTimer(), hitByTrapTimerDuration);
                if (!gameScreen.isMultiplayer())
                {
                    // The float cast keeps the quarter fractional: base 8, 10 skill points and
                    // damage level 1 give 8 + 2.5 + 1 = 11.5.
                    enemy.takeDamage(damage + (float)Assets.prefs.getInteger("damageSkillPoints") / 4f + controller.getIncreaseDamageLevel());
                }
                else if (!spawnedByOtherPlayer)
                {
                    enemy.takeDamage(damage + (float)Assets.prefs.getInteger("damageSkillPoints") / 4f + controller.getIncreaseDamageLevel());
                }
                else
                {
                    // Uses the other player's attack skill points, held by the game screen,
                    // instead of the local preferences.
                    enemy.takeDamage(damage + (float)gameScreen.getSecondsPlayerAttackSkillPoints() / 4f + controller.getIncreaseDamageLevel());
                }
                duration -= durationUse;
                if (duration <= 0)
                {
                    destroyed = true;
                    // Marks the moment of breaking, from which render counts the removal delay.
                    timer = gameScreen.getTimer();
                    if (gameScreen.isMultiplayer())
                    {
                        for (int i = 0; i < controller.getNailTrapList().size(); i++)
                        {
                            // The trap's position in the controller list is its network identity;
                            // the search stops at the first match, and nothing is sent if no entry
                            // matches.
                            if (controller.getNailTrapList().get(i).toString().equals(toString())) {
                                ServerNetwork.SendDestroyedNailTrap msgSendDestroyedNailTrap = new ServerNetwork.SendDestroyedNailTrap(i, true);
                                gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendDestroyedNailTrap);
                                break;
                            }
                        }
                    }
                }
                // Only a surviving trap sends its duration, because a broken one has already sent
                // the destroy message.
                if (gameScreen.isMultiplayer() && duration > 0)
                {
                    for (int i = 0; i < controller.getNailTrapList().size(); i++)
                    {
                        if (controller.getNailTrapList().get(i).toString().equals(toString())) {
                            ServerNetwork.SendNailTrapDuration msgSendNailTrapDuration = new ServerNetwork.SendNailTrapDuration(i, duration);
                            gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendNailTrapDuration);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Unless loading, this repairs the trap by adding 20, capped at the new ceiling; when loading,
     * only the ceiling changes.
     */
    public void setMaxDuration(float maxDuration, boolean loading)
    {
        this.maxDuration = maxDuration;
        if (!loading) {
            //we repair the trap
            if (duration + 20 > maxDuration)
            {
                duration = maxDuration;
            }
            else
            {
                duration += 20;
            }
        }
    }

    public void render(SpriteBatch batch)
    {
        // The sprite steps in bands of 25: 75 and up, then 50, then 25, then above 0, then broken.
        // The 32-pixel regions are scaled by 2 to fill the hit box.
        if (duration >= 75)
        {
            batch.draw(Assets.nailTrap, x , y, 0, 0, 32, 32, 2, 2, 0);
        }
        else if (duration < 75 && duration >= 50) {
            batch.draw(Assets.nailTrap2, x , y, 0, 0, 32, 32, 2, 2, 0);
        }
        else if (duration < 50 && duration >= 25)
        {
            batch.draw(Assets.nailTrap3, x , y, 0, 0, 32, 32, 2, 2, 0);
        }
        else if (duration < 25 && duration > 0)
        {
            batch.draw(Assets.nailTrap4, x , y, 0, 0, 32, 32, 2, 2, 0);
        }
        else if (duration <= 0)
        {
            batch.draw(Assets.nailTrapBroken, x , y, 0, 0, 32, 32, 2, 2, 0);
        }
        if (destroyed)
        {
            stateTime += Gdx.graphics.getDeltaTime();

            currentTrapDestroyedFrame = Assets.trapDestroyedAnim.getKeyFrame(stateTime);

            batch.draw(currentTrapDestroyedFrame, x - 5, y - 5, 0, 0, 32, 32, 2.5f, 2.5f, 0);
            // Removal waits until the screen timer is more than 10 past the break, so the
            // animation shows until then.
            if (gameScreen.getTimer() - timer > 10)
            {
                controller.removeNailTrap(this);
            }
        }

        // The placement animation reuses the break animation, runs once, and then clears its flag.
        if (doCreatedAnimation && !isLoaded)
        {
            stateTimeCreated += Gdx.graphics.getDeltaTime();

            currentTrapCreatedFrame = Assets.trapDestroyedAnim.getKeyFrame(stateTimeCreated);
            batch.draw(currentTrapCreatedFrame, x - 10, y - 10, 0, 0, 32, 32, 2.7f, 2.7f, 0);
            if (Assets.trapDestroyedAnim.isAnimationFinished(stateTimeCreated))
            {
                doCreatedAnimation = false;
            }
        }
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDurationUse() {
        return durationUse;
    }

    public void setDurationUse(float durationUse) {
        this.durationUse = durationUse;
    }

    public Rectangle getRectNailTrap() {
        return rectNailTrap;
    }

    public void setRectNailTrap(Rectangle rectNailTrap) {
        this.rectNailTrap = rectNailTrap;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getMaxDuration() {
        return maxDuration;
    }

    public String getStringId() {
        return stringId;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }

    /**
     * Also stamps the break time, so an externally broken trap is removed after the same delay.
     */
    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
        timer = gameScreen.getTimer();
    }

    public boolean isSpawnedByOtherPlayer() {
        return spawnedByOtherPlayer;
    }

    public void setSpawnedByOtherPlayer(boolean spawnedByOtherPlayer) {
        this.spawnedByOtherPlayer = spawnedByOtherPlayer;
    }
}
