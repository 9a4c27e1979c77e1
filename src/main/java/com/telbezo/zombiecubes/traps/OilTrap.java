/*
 * Runs an oil trap on a 64-pixel square that coats an enemy with oil when doOil is called, and
 * loses a fixed amount of duration per use until it breaks. render draws the base, then an oil
 * level sprite chosen by the remaining duration, then the placement animation for new traps, and
 * finally the break animation before asking the controller to remove the trap. In multiplayer,
 * each use sends the new duration and the broken flag, and names the trap by its index in the
 * controller's oil trap list.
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

public class OilTrap {

    ZombieCubes zombieCubes;

    private GameScreen gameScreen;
    private Controller controller;

    private float x, y;
    private float maxDuration = 100;
    private float duration = maxDuration;
    /**
     * With the default 100 duration, ten oilings break the trap.
     */
    private float durationUse = 10;
    private Rectangle rectOilTrap = new Rectangle(0,0,0,0);
    private boolean destroyed = false;

    private boolean doCreatedAnimation = false;
    private TextureRegion currentTrapCreatedFrame;
    private float stateTimeCreated;

    private TextureRegion currentTrapDestroyedFrame;
    private float stateTime;
    private float timer;

    private boolean isLoaded; //that's to let it know not to create the created animation when loading oil traps

    private String stringId;

    /**
     * Same setup as the nail trap: a 64 by 64 hit box, and for new traps a max duration raised by
     * 20 per duration level.
     */
    public OilTrap(ZombieCubes zombieCubes, GameScreen gameScreen, Controller controller, float x, float y, boolean isLoaded) {
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.controller = controller;
        this.x = x;
        this.y = y;
        this.isLoaded = isLoaded;
        rectOilTrap.set(x, y, 64, 64);
        doCreatedAnimation = true;
        if (!isLoaded)
        {
            setMaxDuration(100 + controller.getDurationLevel() * 20, false);
        }
    }

    public void tick()
    {

    }

    public void doOil(Enemy enemy)
    {
        // An enemy that is already oiled is skipped, so it does not drain the trap.
        if (duration > 0 && !enemy.isOiled()) {
            // Oil strength starts at 0.5 and grows by 0.05 per oil effect level, so level 4 gives
            // 0.7.
            enemy.setOiled(0.5f + 0.05f * controller.getOilEffectLevel());
            duration -= durationUse;
            if (duration <= 0)
            {
                destroyed = true;
                timer = gameScreen.getTimer();
            }
            // One message carries both the duration and the broken flag, so a use that breaks the
            // trap still sends it; if no list entry matches, nothing is sent.
            if (gameScreen.isMultiplayer())
            {
                for (int i = 0; i < controller.getOilTrapList().size(); i++)
                {
                    if (controller.getOilTrapList().get(i).toString().equals(toString())) {
                        ServerNetwork.SendOilTrapDuration msgSendOilTrapDuration = new ServerNetwork.SendOilTrapDuration(i, duration, destroyed);
                        gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendOilTrapDuration);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Repair rule: the ceiling is replaced, and outside loading the duration grows by 20 up to it,
     * so level 1 gives a max of 120 and lifts 100 to 120.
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
        // The base sprite vanishes once the trap is broken, while the oil layer is chosen in
        // thirds: 66 and up, 33 to 66, above 0, then broken.
        if (!destroyed) {
            batch.draw(Assets.oilTrap, x, y, 0, 0, 32, 32, 2, 2, 0);
        }
        if (duration >= 66)
        {
            batch.draw(Assets.oilTrapOil1,x , y, 0, 0, 32, 32, 2, 2, 0);
        }
        else if (duration < 66 && duration >= 33) {
            batch.draw(Assets.oilTrapOil2,x , y, 0, 0, 32, 32, 2, 2, 0);
        }
        else if (duration < 33 && duration > 0)
        {
            batch.draw(Assets.oilTrapOil3,x , y, 0, 0, 32, 32, 2, 2, 0);
        }
        else if (duration <= 0)
        {
            batch.draw(Assets.oilTrapBroken, x , y, 0, 0, 32, 32, 2, 2, 0);
        }
        if (destroyed)
        {
            stateTime += Gdx.graphics.getDeltaTime();

            currentTrapDestroyedFrame = Assets.trapDestroyedAnim.getKeyFrame(stateTime);

            batch.draw(currentTrapDestroyedFrame, x - 5, y - 5, 0, 0, 32, 32, 2.5f, 2.5f, 0);
            // The trap is removed once the screen timer is more than 10 past the moment it broke.
            if (gameScreen.getTimer() - timer > 10)
            {
                controller.removeOilTrap(this);
            }
        }

        // Skipped for loaded traps, this stops after one run of the shared animation.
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

    public Rectangle getRectOilTrap() {
        return rectOilTrap;
    }

    public void setRectOilTrap(Rectangle rectOilTrap) {
        this.rectOilTrap = rectOilTrap;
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

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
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
     * Stamps the break time so that render's removal delay counts from this call.
     */
    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
        timer = gameScreen.getTimer();
    }
}
