/*
 * Builds and draws an in-game weapon upgrade overlay where the player spends points to upgrade the
 * current or second weapon. The constructor stores the shared game objects and at once adds three
 * hidden buttons to the given Stage: Back, upgrade first weapon and upgrade second weapon. render
 * is called with an open SpriteBatch and redraws the backdrop, title, labels, prices, icons and
 * arrow animation each frame, pulling fresh icons from the Weapon first. Prices come from
 * getUpgradeCost, which both the labels and the purchase handlers use, so the shown price and the
 * charged price come from one table.
 */
package com.telbezo.zombiecubes.screens.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.weapon.Weapon;

public class NewUpgradeWeapon
{
    ZombieCubes zombieCubes;
    private GameScreen gameScreen;
    private Weapon weapon;
    private Stage stage;

    private Skin skin;
    private TextButton backButton;
    private TextButton upgradeFirstWeapon;
    private TextButton upgradeSecondWeapon;

    private TextureRegion firstWeaponIcon;
    private TextureRegion secondWeaponIcon;

    private float firstWeaponIconX;
    private float firstWeaponIconY;

    private float secondWeaponIconX;
    private float secondWeaponIconY;

    /**
     * Flat point prices per weapon, looked up by display name in getUpgradeCost; changing one
     * changes both the label and the amount charged.
     */
    private int pistolUpgradeCost = 4000;
    private int rifleUpgradeCost = 5000;
    private int uziUpgradeCost = 5000;
    private int machineGunUpgradeCost = 5000;
    private int shotgunUpgradeCost = 3500;
    private int bazookaUpgradeCost = 5000;
    private int bowUpgradeCost = 4000;
    private int burstGunUpgradeCost = 6000;
    private int revolverUpgradeCost = 4000;
    private int cal50UpgradeCost = 5000;
    private int lightMachineGunUpgradeCost = 5000;
    private int sawedOffUpgradeCost = 3500;
    private int laserGunUpgradeCost = 6000;

    private int firstWeaponUpgradeCost;
    private int secondWeaponUpgradeCost;
    /**
     * Accumulated seconds since the first render, used to pick frames of the arrow animation.
     */
    private float stateTime;

    /**
     * Reused to measure text width so strings can be centred without allocating each frame.
     */
    private GlyphLayout glyphLayout = new GlyphLayout();

    public NewUpgradeWeapon(ZombieCubes zombieCubes, GameScreen gameScreen, Weapon weapon, Stage stage, Skin skin)
    {
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.weapon = weapon;
        this.stage = stage;
        this.skin = skin;

        createNewUpgradeMenu();
    }

    /**
     * Two styles are built: the plain button look for Back and a larger look for the two upgrade
     * buttons; both share the same white font.
     */
    public void createNewUpgradeMenu()
    {
        TextButtonStyle originalStyle = new TextButtonStyle();
        originalStyle.up = skin.getDrawable("button");
        originalStyle.down = skin.getDrawable("buttonpressed");
        originalStyle.font = Assets.white;

        TextButtonStyle style = new TextButtonStyle();
        style.up = skin.getDrawable("gamemodeButton");
        style.down = skin.getDrawable("gamemodeButtonPressed");
        style.font = Assets.white;

        backButton = new TextButton("Back", originalStyle);
        backButton.setWidth(250);
        backButton.setHeight(60);
        // Centred on x 400 of an 800-wide layout: 400 - 250/2 = 275; y works out to 240 - 30 - 193
        // = 17, near the bottom edge.
        backButton.setX(400 - backButton.getWidth() / 2);
        backButton.setY(480 / 2 - backButton.getHeight() / 2 - 193);
        // Each button starts invisible, so in scene2d it neither draws nor receives touches until
        // made visible.
        backButton.setVisible(false);

        backButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Returning true claims the touch, which scene2d requires for touchUp to be
                // delivered to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                if(gameScreen.soundEnabled())
                    Assets.click.play(Assets.clickVolume);

                // Clears any checked state the touch left on the button.
                backButton.setChecked(false);

                gameScreen.setShowUpgradeMenu(false);
            }
        });

        upgradeFirstWeapon = new TextButton("", style);
        upgradeFirstWeapon.setWidth(250);
        upgradeFirstWeapon.setHeight(120);
        upgradeFirstWeapon.setX(100);
        upgradeFirstWeapon.setY(200);
        upgradeFirstWeapon.setVisible(false);
        upgradeFirstWeapon.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Buys only if points cover the price; an unknown weapon name costs 0, so it
                // passes whenever points are at least zero. Otherwise a buzz sound plays and
                // nothing changes.
                if(gameScreen.getPoints() >= getUpgradeCost(gameScreen.getWeapon().getWeaponString()))
                {
                    if(gameScreen.soundEnabled())
                        Assets.buySound.play(Assets.buyVolume);

                    weapon.setWeaponUpgraded(true);
                    // Reapplies the current weapon by its own name after the upgrade flag is set.
                    weapon.setWeapon(weapon.getWeaponString());
                    gameScreen.getAchievements().unlockAchievement(22);

                    // Points are removed after the weapon is updated, using the price of the
                    // weapon that is current at that moment.
                    gameScreen.removePoints(getUpgradeCost(weapon.getWeaponString()));

                }else
                {
                    if(gameScreen.soundEnabled())
                        Assets.buzz.play(Assets.buzzVolume);
                }
            }
        });

        upgradeSecondWeapon = new TextButton("", style);
        upgradeSecondWeapon.setWidth(250);
        upgradeSecondWeapon.setHeight(120);
        upgradeSecondWeapon.setX(450);
        upgradeSecondWeapon.setY(200);
        upgradeSecondWeapon.setVisible(false);
        upgradeSecondWeapon.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                if(gameScreen.getPoints() >= getUpgradeCost(weapon.getSecondWeaponString()))
                {
                    if(gameScreen.soundEnabled())
                        Assets.buySound.play(Assets.buyVolume);

                    // Swapping first makes the second weapon current, so the following upgrade
                    // calls and the price lookup all act on it.
                    weapon.switchWeapon();
                    weapon.setWeaponUpgraded(true);
                    weapon.setWeapon(weapon.getWeaponString());
                    gameScreen.getAchievements().unlockAchievement(22);

                    gameScreen.removePoints(getUpgradeCost(weapon.getWeaponString()));

                }else
                {
                    if(gameScreen.soundEnabled())
                        Assets.buzz.play(Assets.buzzVolume);
                }
            }
        });

        stage.addActor(backButton);
        stage.addActor(upgradeFirstWeapon);
        stage.addActor(upgradeSecondWeapon);

    }

    /**
     * Refreshes the icons every frame so a weapon switch shows up immediately in the menu.
     */
    public void tick()
    {
        firstWeaponIcon = weapon.getCurrentWeaponIcon();
        secondWeaponIcon = weapon.getSecondWeaponIcon();
    }

    public void render(SpriteBatch batch)
    {
        // Runs before drawing so both icon fields are set on the first frame.
        tick();

        batch.draw(Assets.menuOverlay, 0, -15, 800, 519);

        Assets.white.setColor(Color.YELLOW);
        glyphLayout.setText(Assets.white, "Up-A-Grade");
        // Centred by subtracting half the measured width: a title 200 wide is drawn from x 300.
        Assets.white.draw(batch, "Up-A-Grade", 400 - glyphLayout.width / 2, 454);
        Assets.white.setColor(Color.WHITE);


        // The left label reads Refill Ammo once the current weapon is upgraded and Upgrade before
        // that; the right one follows the second weapon's flag.
        if(weapon.isWeaponUpgraded())
        {
            Assets.whiteUpgradeName.draw(batch, "Refill Ammo", 165, 323);
        }else
        {
            Assets.whiteUpgradeName.draw(batch, "Upgrade", 175, 323);
        }

        // The right-hand column is drawn only when the weapon count is not 1.
        if(weapon.getWeapons() != 1)
        {
            if(weapon.isSecondWeaponUpgraded())
            {
                Assets.whiteUpgradeName.draw(batch, "Refill Ammo", 515, 323);
            }else
            {
                Assets.whiteUpgradeName.draw(batch, "Upgrade", 525, 323);
            }
        }

        // The price is measured and then drawn centred on x 226 under the left button; the same is
        // done on x 576 for the right.
        glyphLayout.setText(Assets.whiteUpgradeName, "for " + getUpgradeCost(weapon.getWeaponString()) + " points");
        Assets.whiteUpgradeName.draw(batch, "for " + getUpgradeCost(weapon.getWeaponString()) + " points", 226 - glyphLayout.width / 2, 232);

        if(weapon.getWeapons() != 1)
        {
            glyphLayout.setText(Assets.whiteUpgradeName, "for " + getUpgradeCost(weapon.getSecondWeaponString()) + " points");
            Assets.whiteUpgradeName.draw(batch, "for " + getUpgradeCost(weapon.getSecondWeaponString()) + " points", 576 - glyphLayout.width / 2, 232);
        }

        // Icons are scaled by 1.5 from their bottom-left origin, so the offset uses the scaled
        // width: a 32-wide region becomes 48 wide and starts at 220 - 24 = 196.
        batch.draw(firstWeaponIcon, 220 - firstWeaponIcon.getRegionWidth() * 1.5f / 2, 236, 0, 0,
                firstWeaponIcon.getRegionWidth(), firstWeaponIcon.getRegionHeight(), 1.5f, 1.5f, 0);

        if(weapon.getWeapons() != 1)
        {
            batch.draw(secondWeaponIcon, 575 - secondWeaponIcon.getRegionWidth() * 1.5f / 2, 236, 0, 0,
                    secondWeaponIcon.getRegionWidth(), secondWeaponIcon.getRegionHeight(), 1.5f, 1.5f, 0);
        }

        stateTime += Gdx.graphics.getDeltaTime();
        // Both arrows use the same key frame, squeezed to 0.75 of their 64-pixel width.
        batch.draw(Assets.boxArrowAnim.getKeyFrame(stateTime), 255, 408, 0, 0, 64, 64, 0.75f, 1, 0);
        batch.draw(Assets.boxArrowAnim.getKeyFrame(stateTime), 495, 408, 0, 0, 64, 64, 0.75f, 1, 0);

    }

    /**
     * Matches exact, case-sensitive display names such as Shotgun, which returns 3500; any other
     * name returns 0, and a null name throws a NullPointerException from equals.
     */
    public int getUpgradeCost(String weapon)
    {
        return(weapon.equals("Pistol") ? pistolUpgradeCost :
                weapon.equals("Uzi") ? uziUpgradeCost :
                        weapon.equals("Rifle") ? rifleUpgradeCost :
                                weapon.equals("Bow") ? bowUpgradeCost :
                                        weapon.equals("Bazooka") ? bazookaUpgradeCost :
                                                weapon.equals("Shotgun") ? shotgunUpgradeCost :
                                                        weapon.equals("Machine Gun") ? machineGunUpgradeCost:
                                                                weapon.equals("Laser Gun") ? laserGunUpgradeCost:
                                                                        weapon.equals("Revolver") ? revolverUpgradeCost:
                                                                                weapon.equals("Burst Gun") ? burstGunUpgradeCost:
                                                                                        weapon.equals("50. Cal") ? cal50UpgradeCost:
                                                                                                weapon.equals("Light Machine Gun") ? lightMachineGunUpgradeCost:
                                                                                                        weapon.equals("Sawed Off") ? sawedOffUpgradeCost: 0);
    }

    /**
     * Accessors expose the buttons so other code can change their visibility or replace them;
     * replacing one does not add the new button to the Stage.
     */
    public TextButton getUpgradeFirstWeapon() {
        return upgradeFirstWeapon;
    }

    public void setUpgradeFirstWeapon(TextButton upgradeFirstWeapon) {
        this.upgradeFirstWeapon = upgradeFirstWeapon;
    }

    public TextButton getUpgradeSecondWeapon() {
        return upgradeSecondWeapon;
    }

    public void setUpgradeSecondWeapon(TextButton upgradeSecondWeapon) {
        this.upgradeSecondWeapon = upgradeSecondWeapon;
    }

    public TextButton getBackButton() {
        return backButton;
    }

    public void setBackButton(TextButton backButton) {
        this.backButton = backButton;
    }
}
