/*
 * Ties one box2dLight PointLight to a Bullet as a poolable object. init binds the bullet, builds
 * the light only on the first init and recolours it. tick then moves the light with the bullet
 * while it stays active, and reset parks and switches off the light so the pool can hand the
 * object out again.
 */
package com.telbezo.zombiecubes;

import box2dLight.PointLight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Pool;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Bullet;

public class PointLightForBullets implements Pool.Poolable {

    private Bullet bullet;
    private GameScreen gameScreen;
    private PointLight pointLight;
    private boolean createdPointLight = false;

    public boolean active = false;

    public PointLightForBullets() {
    }

    public void init(GameScreen gameScreen, Bullet bullet, Color color) {
        active = false;

        this.gameScreen = gameScreen;
        this.bullet = bullet;

        active = true;

        if(!createdPointLight) {
            // Built once per instance with 128 rays, a clear colour and distance 50 at the origin;
            // later inits from the pool reuse this light and only recolour it.
            pointLight = new PointLight(gameScreen.getRayHandler(), 128, new Color(Color.CLEAR), 50.0f, 0, 0);
            createdPointLight = true;
        }

        pointLight.setColor(color);
        pointLight.setActive(true);
    }

    @Override
    public void reset() {
        pointLight.setPosition(0, 0);
        pointLight.setActive(false);

        active = false;
    }

    public void tick() {

        // A bullet that is no longer rendered, or that reports its light removed, clears active,
        // which stops the position updates below.
        if(bullet.isRenderBullet() == false || bullet.isRemovedPointLight() == true) {
            active = false;
        } else {
            // The light sits 17 units right of and above the bullet's x and y.
            if(active)
                pointLight.setPosition(bullet.getX() + 17, bullet.getY() + 17);
        }

    }

    public Bullet getBullet() {
        return bullet;
    }

    public void setBullet(Bullet bullet) {
        this.bullet = bullet;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
