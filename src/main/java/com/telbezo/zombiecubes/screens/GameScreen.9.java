package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.telbezo.zombiecubes.Achievements;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.DailyQuest;
import com.telbezo.zombiecubes.HUD;
import com.telbezo.zombiecubes.SaveInfo;
import com.telbezo.zombiecubes.StatisticsInfo;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.weapon.Weapon;

/**
 * Game screen that also listens to a controller. Pad buttons and sticks are stored in fields that
 * other code polls through the getters.
 */
public class GameScreen implements Screen, ControllerListener {

    private Achievements achievements;
    private SpriteBatch batch;
    private boolean clientPowerUpBoosterActive;
    private int clientSkin;
    private boolean clientTrapBoosterActive;
    private boolean clientWeaponUpgraded;
    private Music currentSong;
    private DailyQuest dailyQuest;
    private ShaderProgram defaultShader;
    private boolean gameOverGameSaved;
    private int hostSkin;
    private HUD hud;
    private TextButton mainMenuButton2;
    private Vector3 mouseCoordinates;
    private float moveGameOverStuffTimerDelay;
    private float moveGameOverStuffX;
    private com.badlogic.gdx.controllers.Controller pad;
    private boolean padReloadButtonPressed;
    private boolean padSelectButtonPressed;
    private boolean padStartButtonPressed;
    private boolean padUseButtonPressed;
    private Player player;
    private boolean renderMidAdText;
    private float renderMidAdTextTimer;
    private boolean renderXPBarGameOverStuff;
    private SaveInfo saveInfo;
    private ShaderProgram shader;
    private boolean showMidAd;
    private StatisticsInfo statisticsInfo;
    private Button switchWeaponButton;
    private Touchpad touchpad;
    private TextButton tryAgainButton;
    private Weapon weapon;
    private Touchpad weaponTouchpad;
    private BitmapFont white;
    private int xpEarnedThisGame;
    private boolean debug = false;
    private boolean debugSpawnOff = false;
    private boolean collisionOff = false;
    private boolean god = false;
    private int pointsGainedFromZombies = 75;
    private float hudOpacity = 0.3f;
    private GlyphLayout glyphLayout = new GlyphLayout();
    private boolean paused = false;
    private boolean showTrapMenu = false;
    private int playerLevel = 1;
    private int xp = 0;
    private int nextPlayerLevelXP = 2500;
    public int scoreTime = 0;
    private float padLeftAnalogXValue = 0;
    private float padLeftAnalogYValue = 0;
    private float padRightAnalogXValue = 0;
    private float padRightAnalogYValue = 0;
    private boolean padMode = false;
    private boolean usingController = false;
    private boolean enemyCanMove = true;
    private String clientGun = "Pistol";
    private boolean avoidUnpauseFirstTick = false;
    private boolean avoidUnCraftingMenuFirstTick = false;
    ZombieCubes zombieCubes;
    private boolean doubleZombieCubesPoints;

    public void renderXPBarGameOverStuff(SpriteBatch batch) {
        // The cast keeps the ratio from being an integer division that rounds to 0. With 1250 of
        // 2500 XP the bar is 222 wide before its x1 scale.
        batch.draw(Assets.levelUpYellow, 178 - moveGameOverStuffX, 168, 0, 0, 444 * ((float) getXp() / getNextPlayerLevelXP()),
                32, 1f, 1.5f, 0);
        batch.draw(Assets.levelUpBar, 144 - moveGameOverStuffX, 168, 0, 0, 256, 32, 2f, 1.5f, 0);
        white.setColor(Color.YELLOW);
        String levelString = "Level: " + playerLevel;
        glyphLayout.setText(white, levelString);
        // The text is centred at x=400 and shifted by the slide offset, so it leaves the screen
        // with the panel.
        white.draw(batch, levelString, 400 - moveGameOverStuffX - glyphLayout.width / 2, 370);
        white.setColor(Color.WHITE);
        String xpEarnedString = "XP Earned: " + xpEarnedThisGame;
        glyphLayout.setText(white, xpEarnedString);
        white.draw(batch, xpEarnedString, 400 - moveGameOverStuffX - glyphLayout.width / 2, 270);
        white.setColor(Color.GREEN);
        // Double points double both the shown ZC points and the saved ZC points.
        int zcPointsMultiplier = 1;
        if (doubleZombieCubesPoints) {
            zcPointsMultiplier = 2;
        }
        String zcPointsEarnedString = "ZC Points Earned: " + (scoreTime * zcPointsMultiplier);
        glyphLayout.setText(white, zcPointsEarnedString);
        white.draw(batch, zcPointsEarnedString, 400 - moveGameOverStuffX - glyphLayout.width / 2, 115);
        white.setColor(Color.WHITE);
        // Each frame moves one chunk of the earned XP into xp, so the bar fills visibly. Every
        // tier's threshold is at least its step, so xpEarnedThisGame never goes below zero. For
        // example, 1050 drains in steps of 100 down to 50, then in steps of 1.
        if (xpEarnedThisGame > 0) {
            int addXPSpeed = 1;
            if (xpEarnedThisGame >= 1000000) {
                addXPSpeed = 1000;
            } else if (xpEarnedThisGame >= 500000) {
                addXPSpeed = 500;
            } else if (xpEarnedThisGame >= 100000) {
                addXPSpeed = 300;
            } else if (xpEarnedThisGame >= 10000) {
                addXPSpeed = 250;
            } else if (xpEarnedThisGame >= 1000) {
                addXPSpeed = 100;
            } else if (xpEarnedThisGame >= 100) {
                addXPSpeed = 25;
            } else if (xpEarnedThisGame >= 10) {
                addXPSpeed = 1;
            }
            xpEarnedThisGame -= addXPSpeed;
            // At level 100 the earned XP still drains for the display, but none of it is kept.
            if (playerLevel < 100) {
                xp += addXPSpeed;
            }
            // The timestamp is refreshed on every draining frame, so the slide-out below starts 3
            // seconds after the last XP is added.
            moveGameOverStuffTimerDelay = getTimer();
        } else {
            // This else branch runs every frame once draining ends, so the flag keeps the points
            // added and the flush done only once per game over. zombieCubesPoints is read and
            // added to, not overwritten.
            if (!gameOverGameSaved) {
                Assets.prefs.putInteger("xp", xp);
                Assets.prefs.putInteger("playerLevel", playerLevel);
                Assets.prefs.putInteger("zombieCubesPoints",
                        Assets.prefs.getInteger("zombieCubesPoints") + (scoreTime * zcPointsMultiplier));
                Assets.prefs.flush();
                gameOverGameSaved = true;
            }
            // The panel slides left at 600 px/s and snaps to 800 once it is within one frame's 25
            // px/s step. The main-menu button ends at x=50 and try-again ends at x=450.
            if (getTimer() - moveGameOverStuffTimerDelay > 3) {
                if (moveGameOverStuffX < 800) {
                    moveGameOverStuffX += 600 * Gdx.graphics.getDeltaTime();
                }
                if (moveGameOverStuffX > 800 - 25 * Gdx.graphics.getDeltaTime()) {
                    moveGameOverStuffX = 800;
                }
                mainMenuButton2.setX(850 - moveGameOverStuffX);
                tryAgainButton.setX(1250 - moveGameOverStuffX);
            }
        }
        // The level-up check runs after this frame's XP is added. xp is reset to 0, so any
        // overflow is dropped (2520 of 2500 becomes 0).
        if (xp >= nextPlayerLevelXP) {
            if (playerLevel + 1 <= 100) {
                doWhiteFadeInAndOut();
                playerLevel++;
                xp = 0;
                // Skill points are flushed the moment a level is gained, ahead of the xp and level
                // save that follows draining.
                Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("skillPoints", 0) + 1);
                Assets.prefs.flush();
                // The thresholds use >=, so every later level-up calls these unlocks again.
                if (playerLevel >= 10) achievements.unlockAchievement(18);
                if (playerLevel >= 25) achievements.unlockAchievement(19);
                if (playerLevel >= 50) achievements.unlockAchievement(20);
                if (playerLevel >= 75) achievements.unlockAchievement(39);
                if (playerLevel >= 100) achievements.unlockAchievement(40);
            }
            // The threshold is recomputed from the new level. Level 2 needs 5000 and level 3 needs
            // 7500. It is also recomputed at level 100, where xp no longer grows.
            nextPlayerLevelXP = playerLevel * 2500;
        }
    }

    public int getXpEarnedThisGame() {
        return xpEarnedThisGame;
    }

    public void setXpEarnedThisGame(int xpEarnedThisGame) {
        this.xpEarnedThisGame = xpEarnedThisGame;
    }

    public SaveInfo getSaveInfo() {
        return saveInfo;
    }

    public void setSaveInfo(SaveInfo saveInfo) {
        this.saveInfo = saveInfo;
    }

    public StatisticsInfo getStatisticsInfo() {
        return statisticsInfo;
    }

    public void setStatisticsInfo(StatisticsInfo statisticsInfo) {
        this.statisticsInfo = statisticsInfo;
    }

    public Touchpad getWeaponTouchpad() {
        return weaponTouchpad;
    }

    public com.badlogic.gdx.controllers.Controller getPad() {
        return pad;
    }

    public void createControllerListener() {
        // pad must already be set, or this throws a NullPointerException.
        pad.addListener(this);
    }

    @Override
    public void connected(com.badlogic.gdx.controllers.Controller controller) {
    }

    @Override
    public void disconnected(com.badlogic.gdx.controllers.Controller controller) {
    }

    @Override
    public boolean buttonDown(com.badlogic.gdx.controllers.Controller controller, int buttonCode) {
        // Button codes map to pad actions: 2 is reload, 0 is use, 7 is start and 6 is select.
        // Returning false leaves the event available to other listeners.
        if (buttonCode == 2) {
            padReloadButtonPressed = true;
        }
        if (buttonCode == 0) {
            padUseButtonPressed = true;
        }
        if (buttonCode == 7) {
            padStartButtonPressed = true;
        }
        if (buttonCode == 6) {
            padSelectButtonPressed = true;
        }
        usingController = true;
        return false;
    }

    @Override
    public boolean buttonUp(com.badlogic.gdx.controllers.Controller controller, int buttonCode) {
        if (buttonCode == 2) {
            padReloadButtonPressed = false;
        }
        if (buttonCode == 0) {
            padUseButtonPressed = false;
        }
        if (buttonCode == 6) {
            // The same two-release toggle as the pause menu, applied to the trap menu.
            if (avoidUnCraftingMenuFirstTick) {
                avoidUnCraftingMenuFirstTick = false;
                showTrapMenu = false;
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                    if (currentSong != null) {
                        currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
                        currentSong.play();
                    }
                }
            }
            avoidUnCraftingMenuFirstTick = true;
            if (!showTrapMenu) {
                avoidUnCraftingMenuFirstTick = false;
            }
        }
        if (buttonCode == 7) {
            // Two-release toggle for the pause menu, opened while paused is true. The first
            // release only arms the flag. The next release unpauses, plays the click, and resumes
            // music. After an unpause the flag ends false again.
            if (avoidUnpauseFirstTick) {
                avoidUnpauseFirstTick = false;
                paused = false;
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                    if (currentSong != null) {
                        currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1.0f));
                        currentSong.play();
                    }
                }
            }
            avoidUnpauseFirstTick = true;
            if (!paused) {
                avoidUnpauseFirstTick = false;
            }
            padStartButtonPressed = false;
        }
        if (buttonCode == 6) padSelectButtonPressed = false;
        // Button 3 switches weapon only when more than one weapon is held.
        if (buttonCode == 3 && weapon.getWeapons() > 1) {
            weapon.switchWeapon();
        }
        return false;
    }

    @Override
    public boolean axisMoved(com.badlogic.gdx.controllers.Controller controller, int axisCode, float value) {
        //Sticks
        if (axisCode == 1) {
            // Values within ±0.05 are stored as 0, so a resting stick reads exactly zero.
            if (value > 0.05f || value < -0.05f) {
                padLeftAnalogXValue = value;
            } else if (value < 0.05f || value > -0.05f) {
                padLeftAnalogXValue = 0;
            }
        }
        if (axisCode == 0) {
            if (value > 0.05f || value < -0.05f) {
                padLeftAnalogYValue = value;
            } else if (value < 0.05f || value > -0.05f) {
                padLeftAnalogYValue = 0;
            }
        }
        // There are no braces here, so the whole if/else below is the only statement guarded by
        // the axis code.
        if (axisCode == 3)
            if (value > 0.05f || value < -0.05f) {
                padRightAnalogXValue = value;
            } else if (value < 0.05f || value > -0.05f) {
                padRightAnalogXValue = 0;
            }
        if (axisCode == 2)
            if (value > 0.05f || value < -0.05f) {
                padRightAnalogYValue = value;
            } else if (value < 0.05f || value > -0.05f) {
                padRightAnalogYValue = 0;
            }
        usingController = true;
        // On non-PC builds, any stick movement hides the on-screen controls and switches to pad
        // mode.
        if (!zombieCubes.isPcVersion()) {
            touchpad.setVisible(false);
            weaponTouchpad.setVisible(false);
            switchWeaponButton.setVisible(false);
            padMode = true;
        }
        return false;
    }

    public void checkForPCInput() {
        if (usingController) {
            // Key code -1 is libGDX's ANY_KEY, and button 0 is the left mouse button. Either
            // returns control to keyboard and mouse. Only the left stick values are cleared.
            if (Gdx.input.isKeyJustPressed(-1)) {
                usingController = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
            }
            if (Gdx.input.isButtonPressed(0)) {
                usingController = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
            }
        }
        // On mobile, any touch leaves pad mode and shows the touch controls again. The switch
        // button is shown only when more than one weapon is held.
        if (!zombieCubes.isPcVersion()) {
            if (touchpad.isTouched()) {
                usingController = false;
                padMode = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
                if (!zombieCubes.isPcVersion()) {
                    touchpad.setVisible(true);
                    weaponTouchpad.setVisible(true);
                    if (weapon.getWeapons() > 1) {
                        switchWeaponButton.setVisible(true);
                    }
                }
            }
            if (weaponTouchpad.isTouched()) {
                usingController = false;
                padMode = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
                if (!zombieCubes.isPcVersion()) {
                    touchpad.setVisible(true);
                    weaponTouchpad.setVisible(true);
                    if (weapon.getWeapons() > 1) {
                        switchWeaponButton.setVisible(true);
                    }
                }
            }
            if (Gdx.input.isTouched()) {
                usingController = false;
                padMode = false;
                setPadLeftAnalogXValue(0);
                setPadLeftAnalogYValue(0);
                if (!zombieCubes.isPcVersion()) {
                    touchpad.setVisible(true);
                    weaponTouchpad.setVisible(true);
                    if (weapon.getWeapons() > 1) {
                        switchWeaponButton.setVisible(true);
                    }
                }
            }
        }
    }

    public boolean isGamepadJoysticksTouched() {
        // The right stick counts as touched only past ±0.2. Values between the 0.05 dead zone and
        // 0.2 are stored but ignored here.
        return getPadRightAnalogXValue() >= 0.2f || getPadRightAnalogYValue() >= 0.2f ||
                getPadRightAnalogXValue() <= -0.2f || getPadRightAnalogYValue() <= -0.2f;
    }

    @Override
    public boolean povMoved(com.badlogic.gdx.controllers.Controller controller, int povCode, PovDirection value) {
        return false;
    }

    @Override
    public boolean xSliderMoved(com.badlogic.gdx.controllers.Controller controller, int sliderCode, boolean value) {
        return false;
    }

    @Override
    public boolean ySliderMoved(com.badlogic.gdx.controllers.Controller controller, int sliderCode, boolean value) {
        return false;
    }

    @Override
    public boolean accelerometerMoved(com.badlogic.gdx.controllers.Controller controller, int accelerometerCode, Vector3 value) {
        return false;
    }

    public float getPadLeftAnalogXValue() {
        return padLeftAnalogXValue;
    }

    public void setPadLeftAnalogXValue(float padLeftAnalogXValue) {
        this.padLeftAnalogXValue = padLeftAnalogXValue;
    }

    public float getPadLeftAnalogYValue() {
        return padLeftAnalogYValue;
    }

    public void setPadLeftAnalogYValue(float padLeftAnalogYValue) {
        this.padLeftAnalogYValue = padLeftAnalogYValue;
    }

    public float getPadRightAnalogXValue() {
        return padRightAnalogXValue;
    }

    public void setPadRightAnalogXValue(float padRightAnalogXValue) {
        this.padRightAnalogXValue = padRightAnalogXValue;
    }

    public float getPadRightAnalogYValue() {
        return padRightAnalogYValue;
    }

    public void setPadRightAnalogYValue(float padRightAnalogYValue) {
        this.padRightAnalogYValue = padRightAnalogYValue;
    }

    public boolean isPadReloadButtonPressed() {
        return padReloadButtonPressed;
    }

    public void setPadReloadButtonPressed(boolean padReloadButtonPressed) {
        this.padReloadButtonPressed = padReloadButtonPressed;
    }

    public boolean isPadUseButtonPressed() {
        return padUseButtonPressed;
    }

    public void setPadUseButtonPressed(boolean padUseButtonPressed) {
        this.padUseButtonPressed = padUseButtonPressed;
    }

    public boolean isPadStartButtonPressed() {
        return padStartButtonPressed;
    }

    public void setPadStartButtonPressed(boolean padStartButtonPressed) {
        this.padStartButtonPressed = padStartButtonPressed;
    }

    public boolean isPadSelectButtonPressed() {
        return padSelectButtonPressed;
    }

    public void setPadSelectButtonPressed(boolean padSelectButtonPressed) {
        this.padSelectButtonPressed = padSelectButtonPressed;
    }

    public boolean isPadMode() {
        return padMode;
    }

    public void setPadMode(boolean padMode) {
        this.padMode = padMode;
    }

    public DailyQuest getDailyQuest() {
        return dailyQuest;
    }

    public void setDailyQuest(DailyQuest dailyQuest) {
        this.dailyQuest = dailyQuest;
    }

    public boolean isDebugSpawnOff() {
        return debugSpawnOff;
    }

    public void setDebugSpawnOff(boolean debugSpawnOff) {
        this.debugSpawnOff = debugSpawnOff;
    }

    public boolean isCollisionOff() {
        return collisionOff;
    }

    public void setCollisionOff(boolean collisionOff) {
        this.collisionOff = collisionOff;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isGod() {
        return god;
    }

    public void setGod(boolean god) {
        this.god = god;
    }

    public boolean isShowMidAd() {
        return showMidAd;
    }

    public void setShowMidAd(boolean showMidAd) {
        this.showMidAd = showMidAd;
    }

    public boolean isRenderMidAdText() {
        return renderMidAdText;
    }

    public void setRenderMidAdText(boolean renderMidAdText) {
        // The HUD is hidden and the timer stamped only on a false-to-true change, so repeated true
        // calls do not restart the timer.
        if (!this.renderMidAdText&& renderMidAdText) {
            hud.setRenderHud(false);
            renderMidAdTextTimer=getTimer();
        }
        this.renderMidAdText = renderMidAdText;
    }

    public float getHudOpacity() {
        return hudOpacity;
    }

    public void setHudOpacity(float hudOpacity) {
        this.hudOpacity = hudOpacity;
    }


    public Button getSwitchWeaponButton() {
        return switchWeaponButton;
    }

    public boolean isEnemyCanMove() {
        return enemyCanMove;
    }

    public void setEnemyCanMove(boolean enemyCanMove) {
        this.enemyCanMove = enemyCanMove;
    }

    public ShaderProgram getShader() {
        return shader;
    }

    public void setShader(ShaderProgram shader) {
        this.shader = shader;
    }

    public ShaderProgram getDefaultShader() {
        return defaultShader;
    }

    public void setDefaultShader(ShaderProgram defaultShader) {
        this.defaultShader = defaultShader;
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public Vector3 getMouseCoordinates() {
        return mouseCoordinates;
    }

    public void setMouseCoordinates(Vector3 mouseCoordinates) {
        this.mouseCoordinates = mouseCoordinates;
    }

    public int getClientSkin() {
        return clientSkin;
    }

    public void setClientSkin(int clientSkin) {
        this.clientSkin = clientSkin;
    }

    public int getHostSkin() {
        return hostSkin;
    }

    public void setHostSkin(int hostSkin) {
        this.hostSkin = hostSkin;
    }

    public String getClientGun() {
        return clientGun;
    }

    public void setClientGun(String clientGun) {
        this.clientGun = clientGun;
    }

    public boolean isClientWeaponUpgraded() {
        return clientWeaponUpgraded;
    }

    public void setClientWeaponUpgraded(boolean clientWeaponUpgraded) {
        this.clientWeaponUpgraded = clientWeaponUpgraded;
    }

    public boolean isUsingController() {
        return usingController;
    }

    public void setUsingController(boolean usingController) {
        this.usingController = usingController;
    }

    public int getPointsGainedFromZombies() {
        return pointsGainedFromZombies;
    }

    public void setPointsGainedFromZombies(int pointsGainedFromZombies) {
        this.pointsGainedFromZombies = pointsGainedFromZombies;
    }

    public boolean isClientPowerUpBoosterActive() {
        return clientPowerUpBoosterActive;
    }

    public void setClientPowerUpBoosterActive(boolean clientPowerUpBoosterActive) {
        this.clientPowerUpBoosterActive = clientPowerUpBoosterActive;
        // A true value turns the player's booster on. A false value changes only this field, not
        // the player.
        if (clientPowerUpBoosterActive) {
            player.setPowerUpBoosterActive(true);
        }
    }

    public boolean isClientTrapBoosterActive() {
        return clientTrapBoosterActive;
    }

    public void setClientTrapBoosterActive(boolean clientTrapBoosterActive) {
        this.clientTrapBoosterActive = clientTrapBoosterActive;
        // As with the power-up booster, false does not switch the player's trap booster off.
        if (clientTrapBoosterActive) {
            player.setTrapBoosterActive(true);
        }
    }
}
