package com.telbezo.zombiecubes.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * Green blob the House boss sheds when shot. It crawls toward the nearest other blob, which
 * Controller picks each tick; Controller merges touching blobs and turns mass 4 into a cube.
 */
public class GreenDot {

    ZombieCubes zombieCubes;

    private GameScreen gameScreen;
    private Controller controller;

    private float x, y;
    private float greenDotX, greenDotY; // the blob it crawls toward
    private float noTarget = 100000;
    private float distance = noTarget;
    private float speed = 40; // pixels per second
    private int dotMass;
    private boolean merged;
    private boolean flagged = false;
    private float size;
    private float growTime;
    private Rectangle rectGreenDot = new Rectangle(0,0,0,0);

    public GreenDot(ZombieCubes zombieCubes, GameScreen gameScreen, Controller controller, float x, float y, int dotMass, boolean merged) {
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.controller = controller;
        this.x = x;
        this.y = y;
        this.dotMass = dotMass;
        this.merged = merged;
        // Mass 1 is 16 px, mass 2 24 px, mass 3 32 px
        size = 8 + 8 * dotMass;
        rectGreenDot.set(x, y, size, size);
    }

    /**
     * Crawls toward the target Controller set last tick, then clears it so Controller picks the
     * nearest blob again. Blobs left when the boss fight ends are flagged for removal.
     */
    public void tick()
    {
        if (!gameScreen.isBossMode())
        {
            flagged = true;
            return;
        }

        if (distance < noTarget)
        {
            float step = speed * Gdx.graphics.getDeltaTime();
            float dst = controller.dst(x, y, greenDotX, greenDotY);
            if (dst <= step)
            {
                x = greenDotX;
                y = greenDotY;
            }
            else
            {
                x += (greenDotX - x) / dst * step;
                y += (greenDotY - y) / dst * step;
            }
        }

        rectGreenDot.set(x, y, size, size);
        distance = noTarget;
    }

    public void render(SpriteBatch batch)
    {
        // A freshly shed blob swells in; a merged one appears at full size
        float scale = size / 32f;
        if (!merged && growTime < 0.25f)
        {
            growTime += Gdx.graphics.getDeltaTime();
            scale *= Math.min(growTime / 0.25f, 1);
        }
        batch.draw(Assets.greenDot, x, y, 0, 0, 32, 31, scale, scale, 0);
    }

    public Rectangle getRectGreenDot() {
        return rectGreenDot;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDotMass() {
        return dotMass;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setGreenDotX(float greenDotX) {
        this.greenDotX = greenDotX;
    }

    public void setGreenDotY(float greenDotY) {
        this.greenDotY = greenDotY;
    }
}
