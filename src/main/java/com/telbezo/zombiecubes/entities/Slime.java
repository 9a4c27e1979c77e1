package com.telbezo.zombiecubes.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * Goo a slime cube leaves where it pops. The local player walks slower while standing in it, and
 * it dries up once its lifetime has passed.
 */
public class Slime {

    ZombieCubes zombieCubes;

    private GameScreen gameScreen;
    private Player player;
    private Controller controller;

    private float x, y;
    private Rectangle rectSlime = new Rectangle(0,0,0,0);
    private float timer; // seconds this slime has been lying, kept in saves
    private float lifeTime = 15;
    private float slowMoveSpeed = 1.25f;
    private boolean slowingPlayer = false;
    private float stateTime;

    public Slime(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Controller controller, float x, float y) {
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.player = player;
        this.controller = controller;
        this.x = x;
        this.y = y;
        // The 64x64 goo is centred on the 32x32 cube that popped
        rectSlime.set(x - 16, y - 16, 64, 64);
    }

    public void tick()
    {
        timer += Gdx.graphics.getDeltaTime();

        if (timer < lifeTime && gameScreen.overlapTester(rectSlime, player.getRectPlayer()))
        {
            player.setDefaultMoveSpeed(slowMoveSpeed);
            slowingPlayer = true;
        }
        else if (slowingPlayer)
        {
            // Only the slime that slowed the player gives the speed back
            player.setDefaultMoveSpeed(2.5f);
            slowingPlayer = false;
        }

        if (timer >= lifeTime)
        {
            controller.removeSlime(this);
        }
    }

    public void render(SpriteBatch batch)
    {
        stateTime += Gdx.graphics.getDeltaTime();
        batch.draw(Assets.slimeGooAnimation.getKeyFrame(stateTime), x - 16, y - 16, 0, 0, 64, 64, 1, 1, 0);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getTimer() {
        return timer;
    }

    public void setTimer(float timer) {
        this.timer = timer;
    }
}
