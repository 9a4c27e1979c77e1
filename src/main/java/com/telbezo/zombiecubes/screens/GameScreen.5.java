package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.DailyQuest;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.menus.MiniGameMenu;
import com.telbezo.zombiecubes.screens.menus.NewUpgradeWeapon;
import com.telbezo.zombiecubes.screens.menus.TrapMenu;
import com.telbezo.zombiecubes.weapon.Weapon;
import java.util.HashMap;
import java.util.Map;

public class GameScreen implements Screen, ControllerListener {

    private boolean pauseTouched = false;

    private TextButton continueButton, exitButton, mainMenuButton;
    private TrapMenu trapMenu;
    private MiniGameMenu miniGameMenu;
    private NewUpgradeWeapon newUpgradeWeaponMenu;

    private DailyQuest dailyQuest;

    private BitmapFont white;
    private BitmapFont whiteUpgradeName;
    private GlyphLayout glyphLayout = new GlyphLayout();

    private Rectangle pauseBounds;
    private Rectangle craftingIconBounds;
    private Rectangle actionButtonBounds;
    private boolean paused = false;
    private boolean stopUpdating = false;
    private OrthographicCamera hudCamera;
    private SpriteBatch batch;
    private boolean showUpgradeMenu = false;
    private boolean showWeaponMenu = false;
    private boolean showTrapMenu = false;
    private boolean showMiniGameMenu = false;
    private boolean isActionButtonTouched = false;
    private boolean escapePausePressed;
    private boolean serverNotFound = false;

    private Touchpad touchpad;
    private Touchpad weaponTouchpad;
    private Touchpad.TouchpadStyle touchpadStyle;
    private Skin touchpadSkin;
    private Drawable touchBackground;
    private Drawable touchKnob;

    private Weapon weapon;

    ZombieCubes zombieCubes;
    private Button switchWeaponButton;
    private Music currentSong;
    private String currentSongName;

    private Button lightSystemButton;
    private Button soundButton;
    private Button soundMutedButton;
    private boolean renderLightBulb = false;

    private Map<Integer, Player> players = new HashMap<Integer, Player>();
    private boolean multiplayer;
    private boolean isHost;
    private String hostLANip;

    private Vector3 touchPoint, touchPoint2, touchPoint3;

    private boolean dead = false;

    private boolean doingCutscene = false;

    private boolean bossMode = false;

    private boolean renderAreYouSureText = false;

    private String connectToIP;

    private boolean secondPlayerPaused = false;

    private boolean waitingForPlayer = true;

    private boolean otherPlayerDisconnected = false;

    private boolean otherPlayerWrongMap = false;

    private boolean playerLimitReached = false;

    private boolean selectedWrongMap = false;

    public void checkIosTouchInputHUD() {
        // These two flags are cleared each call so they reflect only the current frame.
        // showTrapMenu is only ever set here; closing it is left to the trap menu.
        pauseTouched = false;
        isActionButtonTouched = false;

        if (iosTouchInput(hudCamera, pauseBounds)) {
            pauseTouched = true;
        }

        if (iosTouchInput(hudCamera, craftingIconBounds)) {
            showTrapMenu = true;
        }

        if (iosTouchInput(hudCamera, actionButtonBounds)) {
            isActionButtonTouched = true;
        }

        // ESC pauses only on the PC build, and only while escapePausePressed is false. Closing a
        // menu with ESC sets that flag, so the same held key does not reopen the game as paused.
        if ((Gdx.input.isKeyPressed(Input.Keys.ESCAPE) && !escapePausePressed && zombieCubes.isPcVersion())
                || Gdx.input.isKeyPressed(Input.Keys.MENU)
                || pauseTouched
                || Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            // Pausing is refused while dead or while any menu is open, because those screens own
            // ESC and the back key themselves.
            if (!dead && !showUpgradeMenu && !showWeaponMenu && !showTrapMenu && !showMiniGameMenu) {
                paused = true;
                continueButton.setVisible(true);
                exitButton.setVisible(true);

                if (currentSong != null) {
                    currentSong.pause();
                }

                // The pause state is mirrored to the other side over TCP. A client sends it to the
                // server; the host broadcasts it to every connection except its own client id, so
                // it does not receive its own pause.
                if (multiplayer) {
                    ServerNetwork.SendPause msgSendPause = new ServerNetwork.SendPause(paused);

                    if (!isHost()) {
                        getServerClient().sendMessageTCP(msgSendPause);
                    } else {
                        getHostServer().getServer().sendToAllExceptTCP(getServerClient().id, msgSendPause);
                    }
                }
            }
        }
    }

    /**
     * Returns true when any of the first three active pointers lands inside touchRect after
     * unprojecting from screen to camera space. Pointers 0 and 1 are ignored while the weapon
     * touchpad is held, so aiming cannot also press a HUD button; pointer 2 is checked even then.
     * The three touchPoint vectors are reused, so each call overwrites them.
     */
    public boolean iosTouchInput(Camera touchCamera, Rectangle touchRect) {
        boolean result = true;
        if (Gdx.input.isTouched()) {
            if (Gdx.input.isTouched(0) && !weaponTouchpad.isTouched()) {
                touchCamera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (pointInRectangle(touchRect, touchPoint.x, touchPoint.y)) {
                    return result;
                }
            }
            if (Gdx.input.isTouched(1) && !weaponTouchpad.isTouched()) {
                touchCamera.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
                if (pointInRectangle(touchRect, touchPoint2.x, touchPoint2.y)) {
                    return result;
                }
            }
            if (Gdx.input.isTouched(2)) {
                touchCamera.unproject(touchPoint3.set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
                if (pointInRectangle(touchRect, touchPoint3.x, touchPoint3.y)) {
                    return result;
                }
            }
            result = false;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * All four edges are inclusive. For a rectangle at x=10 with width 20, both x=10 and x=30
     * count as inside.
     */
    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
    }

    public boolean isStopUpdating() {
        return stopUpdating;
    }

    public void setStopUpdating(boolean stopUpdating) {
        this.stopUpdating = stopUpdating;
    }

    private boolean padMode = false;

    public void touchpads() {
        // Both sticks hide while any overlay, cutscene or pad mode is active.
        if (!(showUpgradeMenu || paused || showWeaponMenu || dead
                || showTrapMenu || doingCutscene || showMiniGameMenu || padMode)) {
            touchpad.setVisible(true);
            weaponTouchpad.setVisible(true);

            // The switch button is only shown when more than one weapon is held.
            if (weapon.getWeapons() > 1) {
                switchWeaponButton.setVisible(true);
            }
        } else {
            touchpad.setVisible(false);
            weaponTouchpad.setVisible(false);
            switchWeaponButton.setVisible(false);
        }

        // Checked last so that the PC build always hides the switch button, overriding the branch
        // above.
        if (zombieCubes.isPcVersion()) {
            switchWeaponButton.setVisible(false);
        }
    }

    public void paused() {
        if (paused) {
            batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);
            batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);

            if (!multiplayer) {


                renderLightBulb = true;
                soundButton.setVisible(true);
                soundMutedButton.setVisible(true);
                lightSystemButton.setVisible(true);


                // The track credit appears only when the "sound" preference is on. Boss mode
                // always shows the fixed boss theme title instead of currentSongName.
                if (Assets.prefs.getBoolean("sound")) {
                    if (bossMode) {
                        Assets.white.draw(batch, "Boss Theme - Sample Studio", 70, 55);
                    } else {
                        Assets.white.draw(batch, currentSongName, 70, 55);
                    }
                }

                if (dailyQuest != null && !renderAreYouSureText) {
                    if (!dailyQuest.isCompleted()) {
                        whiteUpgradeName.setColor(Color.YELLOW);
                        glyphLayout.setText(Assets.whiteUpgradeName, dailyQuest.getDailyQuestText());
                        // Text wider than 300 px pushes the marks (32 px scaled by 1.31, about 42
                        // px) to just outside the text edges. For a 400 px line they go at 160 and
                        // 598; shorter lines use the fixed 185 and 575.
                        if (glyphLayout.width / 2 > 150) {
                            glyphLayout.setText(Assets.whiteUpgradeName, dailyQuest.getDailyQuestText());
                            batch.draw(Assets.exclamationMark, 360 - glyphLayout.width / 2
                                    , 127, 0, 0, 32, 32, 1.31f, 1.31f, 0f);
                            glyphLayout.setText(Assets.whiteUpgradeName, dailyQuest.getDailyQuestText());
                            batch.draw(Assets.exclamationMark, 398 + glyphLayout.width / 2, 127
                                    , 0, 0, 32, 32, 1.31f, 1.31f, 0f);
                        } else {
                            batch.draw(Assets.exclamationMark, 185
                                    , 127, 0, 0, 32, 32, 1.31f, 1.31f, 0f);
                            batch.draw(Assets.exclamationMark, 575
                                    , 127, 0, 0, 32, 32, 1.31f, 1.31f, 0f);
                        }
                    } else {
                        whiteUpgradeName.setColor(Color.GREEN);
                    }
                    glyphLayout.setText(Assets.whiteUpgradeName, dailyQuest.getDailyQuestText());
                    whiteUpgradeName.draw(batch, dailyQuest.getDailyQuestText(),
                            400 - glyphLayout.width / 2, 175);

                    glyphLayout.setText(Assets.whiteUpgradeName, "for " +
                            dailyQuest.getZombieCubesPointsWorth() +
                            " Zombie Cubes Points");
                    whiteUpgradeName.draw(batch, "for " +
                                    dailyQuest.getZombieCubesPointsWorth() +
                            " Zombie Cubes Points",
                            400 - glyphLayout.width / 2, 155);
                    // The colour is reset after the quest lines so the tracker numbers and any
                    // later text draw white.
                    whiteUpgradeName.setColor(Color.WHITE);
                    // The bar is drawn only when the goal is positive, which avoids dividing by
                    // zero. The progress must also not exceed the goal, so the fill ratio stays
                    // between 0 and 1.
                    if (dailyQuest.getTrackerNumberGoal() > 0
                            && !dailyQuest.isCompleted()
                            && dailyQuest.getTrackerNumber() <= dailyQuest.getTrackerNumberGoal()) {
                        float barX = 0;

                        if (dailyQuest.getTrackerNumber() > 0) {
                            // The cast forces float division. For example, 3 of 12 gives 0.25, so
                            // the green fill is 222 * 0.25 = 55.5 px wide.
                            barX = (float) dailyQuest.getTrackerNumber() / dailyQuest.getTrackerNumberGoal();
                        }

                        // The fill is drawn before the 256 px frame at x=272, so the frame sits on
                        // top. The frame is centred on x=400, and the two numbers are centred at
                        // 370 and 427 on either side of the slash.
                        batch.draw(Assets.greenBox, 289, 75, 0, 0,
                                222 * barX, 32, 1, 1, 0f);
                        batch.draw(Assets.levelUpBar, 272, 75,
                                0, 0, 256, 32, 1, 1, 0f);


                        String trackNumberString = "" + dailyQuest.getTrackerNumber();
                        glyphLayout.setText(whiteUpgradeName, trackNumberString);
                        whiteUpgradeName.draw(batch, trackNumberString,
                                370 - glyphLayout.width / 2, 108);

                        white.draw(batch, "/", 389, 114);

                        String trackNumberGoalString = "" + dailyQuest.getTrackerNumberGoal();
                        glyphLayout.setText(whiteUpgradeName, trackNumberGoalString);
                        whiteUpgradeName.draw(batch, trackNumberGoalString,
                                427 - glyphLayout.width / 2, 108);
                    }
                }
                if (renderAreYouSureText) {
                    white.draw(batch, "Are you sure you want to quit?", 165, 350);
                }
            } else {
                // Multiplayer messages are checked in priority order, and only the first matching
                // state is shown each frame.
                if (otherPlayerWrongMap) {
                    white.draw(batch, "Other player selected wrong map!",
                            130, 320);
                } else if (playerLimitReached) {
                    white.draw(batch, "Player limit reached!",
                            165, 350);
                } else if (otherPlayerDisconnected) {
                    white.draw(batch, "Lost connection :(",
                            165, 350);

                    // On a lost connection every menu and any running cutscene are closed, leaving
                    // only the pause overlay and the main menu button.
                    mainMenuButton.setVisible(true);
                    showUpgradeMenu = false;
                    showWeaponMenu = false;
                    showTrapMenu = false;
                    showMiniGameMenu = false;

                    if (doingCutscene) {
                        getCutscenes().removeBlackBars();
                        doingCutscene = false;
                    }
                } else if (selectedWrongMap) {
                    // This branch does not draw; it stops the network client and leaves this
                    // screen from inside the render pass.
                    getServerClient().getClient().stop();
                    zombieCubes.setScreen(new MainMenu(zombieCubes));
                } else if (serverNotFound) {
                    white.draw(batch, "Server not found at: " + connectToIP,
                            130, 320);
                } else if (players.size() <= 1 && isHost) {
                    // show IPs for clients to connect to
                    if (waitingForPlayer) {
                        white.draw(batch, "Waiting for a other player to join...",
                                130, 430);

                        white.draw(batch, "Make the other player connect with this IP:", 60, 345);
                        whiteUpgradeName.draw(batch, "- If you are on the same network: ", 120, 300);
                        whiteUpgradeName.setColor(Color.YELLOW);
                        whiteUpgradeName.draw(batch, hostLANip, 525, 300);
                        whiteUpgradeName.setColor(Color.WHITE);
                        whiteUpgradeName.draw(batch, "- If you are on different networks: Use ", 45, 260);
                        whiteUpgradeName.setColor(Color.YELLOW);
                        whiteUpgradeName.draw(batch, "         www.whatismyip.com", 472, 260);
                        whiteUpgradeName.setColor(Color.WHITE);
                        whiteUpgradeName.draw(batch, "NOTE: Playing over different networks requires the host to have", 15, 160);
                        whiteUpgradeName.draw(batch, "opened port TCP 6464 and UDP 6466 on their router!",
                                100, 135);
                    }
                } else {
                    // Runs once when the waiting ends, whether a second player joins or this is a
                    // client. It unpauses and hides the main menu button that was shown while
                    // waiting.
                    if (waitingForPlayer) {
                        paused = false;
                        waitingForPlayer = false;
                        mainMenuButton.setVisible(false);
                    }

                    if (!secondPlayerPaused) {
                        soundButton.setVisible(true);
                        soundMutedButton.setVisible(true);


                        renderLightBulb = true;
                        lightSystemButton.setVisible(true);

                        if (renderAreYouSureText) {
                            white.draw(batch, "Are you sure you want to quit?", 165, 350);
                        }
                    } else {
                        white.draw(batch, "The other player paused the game...",
                                130, 320);
                    }
                }
            }
        } else {
            // Leaving pause hides the pause controls. The main menu button is not touched here.
            renderLightBulb = false;
            continueButton.setVisible(false);
            exitButton.setVisible(false);
            soundButton.setVisible(false);
            soundMutedButton.setVisible(false);
            lightSystemButton.setVisible(false);
        }
    }

    public void showUpgradeMenu() {
        if (showUpgradeMenu) {
            newUpgradeWeaponMenu.getUpgradeFirstWeapon().setVisible(true);

            if (weapon.getWeapons() > 1) {
                newUpgradeWeaponMenu.getUpgradeSecondWeapon().setVisible(true);
            }

            newUpgradeWeaponMenu.getBackButton().setVisible(true);

            // ESC closes the menu and sets escapePausePressed, so the held key is not also read as
            // a pause request.
            if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                setShowUpgradeMenu(false);

                escapePausePressed = true;
            }
        } else {
            newUpgradeWeaponMenu.getUpgradeFirstWeapon().setVisible(false);
            newUpgradeWeaponMenu.getUpgradeSecondWeapon().setVisible(false);

            newUpgradeWeaponMenu.getBackButton().setVisible(false);
        }
    }

    public void showWeaponMenu() {
        if (showWeaponMenu) {
            batch.draw(Assets.menuOverlay, 0, -15, 800, 500);
        }
    }

    public void showMiniGameMenu() {
        if (showMiniGameMenu) {
            batch.draw(Assets.pauseOverlayRegion, 0f, 0, 0, 0, 800, 480, 1, 1, 0);
            batch.draw(Assets.miniGameOverlayTexture, 82, 67, 630, 400);
            batch.draw(miniGameMenu.getBackground(), 97, -124, 601, 577);

            miniGameMenu.getBackButton().setVisible(true);

            // Same ESC handling as the upgrade menu: close the minigame and block the pause check.
            if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                miniGameMenu.closeMinigame();

                escapePausePressed = true;
            }
        } else {
            miniGameMenu.getBackButton().setVisible(false);
        }
    }

    public void showTrapMenu() {
        if (showTrapMenu) {
            // While a trap is being placed, only a 92 px strip at the bottom is overlaid and the
            // menu buttons are hidden, leaving the map visible for placement.
            if (!trapMenu.isPlacingTrap()) {
                batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);
                batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);
                batch.draw(Assets.pauseOverlayRegion, 0f, 0, 800, 480);
                trapMenu.drawTrapsMenu(batch, hudCamera);

                trapMenu.getBackButton().setVisible(true);
                trapMenu.getCraftButton().setVisible(true);
            } else {
                batch.draw(Assets.placeOverlayRegion, 0f, 0, 800, 92);
                trapMenu.getBackButton().setVisible(false);
                trapMenu.getCraftButton().setVisible(false);
            }

            if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                trapMenu.closeTrapMenu();

                escapePausePressed = true;
            }
        } else {
            trapMenu.getBackButton().setVisible(false);
            trapMenu.getCraftButton().setVisible(false);

            trapMenu.getPlaceBackButton().setVisible(false);
            trapMenu.getPlaceDownButton().setVisible(false);
        }
    }

    public void createTouchpads() {
        touchpadSkin = new Skin();
        touchpadSkin.add("touchBackground", new Texture("data/Misc/touchBackground.png"));
        touchpadSkin.add("touchKnob", new Texture("data/Misc/touchKnob.png"));
        touchpadStyle = new Touchpad.TouchpadStyle();
        touchBackground = touchpadSkin.getDrawable("touchBackground");
        touchKnob = touchpadSkin.getDrawable("touchKnob");
        touchpadStyle.background = touchBackground;
        touchpadStyle.knob = touchKnob;

        Skin dpadSkin = new Skin();
        dpadSkin.add("dpad", Assets.dpadRegion);
        // The d-pad uses a blank knob, so only its background image shows.
        dpadSkin.add("dpadKnob", Assets.blank);
        Touchpad.TouchpadStyle dpadTouchpadStyle = new Touchpad.TouchpadStyle();
        Drawable dPad = dpadSkin.getDrawable("dpad");
        Drawable dPadKnob = dpadSkin.getDrawable("dpadKnob");
        dpadTouchpadStyle.background = dPad;
        dpadTouchpadStyle.knob = dPadKnob;

        // The analog stick is the default. The d-pad is used only when the touchpad preference is
        // off and the d-pad preference is on.
        if (Assets.prefs.getBoolean("useTouchpad", true)) {
            touchpad = new Touchpad(10, touchpadStyle);
            touchpad.setBounds(0, -10, 200, 200);
        } else {
            if (Assets.prefs.getBoolean("useDpad", false)) {
                touchpad = new Touchpad(10, dpadTouchpadStyle);
                touchpad.setBounds(0, -10, 200, 200);
            }
        }

        // The aiming stick always uses the analog style regardless of preference. It sits on the
        // right edge with the same dead zone of 10.
        weaponTouchpad = new Touchpad(10, touchpadStyle);
        weaponTouchpad.setBounds(605, -10, 200, 200);
    }

}
