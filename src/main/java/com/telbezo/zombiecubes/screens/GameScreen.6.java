package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.SaveInfo;
import com.telbezo.zombiecubes.StatisticsInfo;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.cutscene.CutsceneObject;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.menus.WeaponMenu;
import com.telbezo.zombiecubes.weapon.Weapon;

/**
 * Screen for a running game: it builds the HUD, pause, quit-confirmation, end-of-game and cutscene
 * buttons on the stage. It also sends pause and cutscene-skip changes between players in
 * multiplayer.
 */
public class GameScreen implements Screen, ControllerListener {

    ZombieCubes zombieCubes;

    private String mapName;
    private String difficulty;

    //
    //	MULTIPLAYER
    //
    private boolean multiplayer;
    /**
     * Only meaningful when multiplayer is true. It decides whether changes are sent to the server
     * or relayed by this player to the others.
     */
    private boolean isHost;
    private Preferences savePrefs;

    private TextureAtlas atlas;
    private Skin skin;
    private Stage stage;

    private Touchpad touchpad;
    private Touchpad weaponTouchpad;

    private Button switchWeaponButton;
    private Button lightSystemButton;

    private TextButton skipCutsceneButton;
    private TextButton continueButton;
    private TextButton exitButton;

    private Image blackScreenImage;

    private TextButton mainMenuButton;
    private TextButton mainMenuButton2;
    private TextButton tryAgainButton;

    private TextButton reallyQuitNoButton;
    private TextButton reallyQuitYesButton;

    // SAVE FILE
    private SaveInfo saveInfo;
    private StatisticsInfo statisticsInfo;

    private BitmapFont white;
    private BitmapFont black;
    private BitmapFont whiteUpgradeName;

    private Player player;
    private Weapon weapon;

    /**
     * Cleared by the Continue button, which sends the new value to the other players in
     * multiplayer.
     */
    private boolean paused = false;

    private boolean showUpgradeMenu = false;
    private boolean showWeaponMenu = false;
    private WeaponMenu weaponMenu;

    /**
     * Set just before a new GameScreen replaces this one from the Try Again button.
     */
    private boolean tryAgain = false;

    private Button soundButton;
    private Button soundMutedButton;

    private boolean bossMode = false;

    /**
     * Set while the quit confirmation is shown. Exit sets it and No clears it.
     */
    private boolean renderAreYouSureText = false;

    //
    //	AUDIO
    //
    private Music currentSong;

    /**
     * Builds the in-game HUD and menu actors. The stage, touchpad and weaponTouchpad must already
     * exist, because they are added to the stage here and never created. Every button except
     * mainMenuButton starts hidden; mainMenuButton starts visible only for a multiplayer host.
     */
    public void createStage() {
        atlas = new TextureAtlas("data/Misc/buttons.atlas");
        skin = new Skin();
        skin.addRegions(atlas);

        // NORMAL FONT
        black = new BitmapFont(Gdx.files.internal("data/Fonts/black.fnt"), false);
        white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
        // The two normal fonts are loaded for this screen. The upgrade-name font is shared with
        // Assets.
        whiteUpgradeName = Assets.whiteUpgradeName;

        // BUTTONS

        final TextButton.TextButtonStyle originalStyle = new TextButton.TextButtonStyle();
        originalStyle.up = skin.getDrawable("button");
        originalStyle.down = skin.getDrawable("buttonpressed");
        originalStyle.font = white;

        final TextButton.TextButtonStyle button2style = new TextButton.TextButtonStyle();
        // up and down use the same drawable, so this style shows no pressed state.
        button2style.up = skin.getDrawable("button2");
        button2style.down = skin.getDrawable("button2");
        button2style.font = white;

        final TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = skin.getDrawable("gamemodeButton");
        style.down = skin.getDrawable("gamemodeButtonPressed");
        style.font = white;

        final Button.ButtonStyle soundButtonStyle = new Button.ButtonStyle();
        soundButtonStyle.up = skin.getDrawable("soundButton");

        final Button.ButtonStyle soundMutedButtonStyle = new Button.ButtonStyle();
        soundMutedButtonStyle.up = skin.getDrawable("soundMutedButton");

        lightSystemButton = new TextButton("", style);
        lightSystemButton.setWidth(64);
        lightSystemButton.setHeight(64);
        // 800 - 64 = 736 places the 64x64 button flush with the bottom-right corner.
        lightSystemButton.setX(800 - 64);
        lightSystemButton.setY(0);
        lightSystemButton.setVisible(false);
        lightSystemButton.addListener(new InputListener() {
                                          @Override
                                          public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                              // Returning true claims the touch. Scene2d then
                                              // delivers touchUp to this listener, and the action
                                              // runs on release rather than on press.
                                              return true;
                                          }

                                          @Override
                                          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                              if (Assets.prefs.getBoolean("sound")) {
                                                  Assets.click.play(Assets.clickVolume);
                                              }

                                              // Toggles the stored "useLightSystem" flag, which
                                              // counts as true when it has never been set. flush
                                              // writes it to storage at once.
                                              if (Assets.prefs.getBoolean("useLightSystem", true)) {
                                                  Assets.prefs.putBoolean("useLightSystem", false);
                                              } else if (!Assets.prefs.getBoolean("useLightSystem", true)) {
                                                  Assets.prefs.putBoolean("useLightSystem", true);
                                              }
                                              Assets.prefs.flush();
                                          }
                                      }
        );
        stage.addActor(lightSystemButton);

        blackScreenImage = new Image(Assets.blackScreenRegion);
        blackScreenImage.setWidth(800);
        blackScreenImage.setHeight(480);
        blackScreenImage.setX(0);
        blackScreenImage.setY(0);
        // The cover is not touchable, so touches pass through to the touchpads and buttons beneath
        // it while it fades.
        blackScreenImage.setTouchable(Touchable.disabled);
        // Fades the black cover out over 1.25 seconds, then removes it from the stage. The custom
        // action returns true so the sequence counts it as finished after one call.
        blackScreenImage.addAction(Actions.sequence(Actions.fadeOut(1.25f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        blackScreenImage.remove();
                        return true;
                    }
                }
        ));

        stage.addActor(touchpad);
        stage.addActor(weaponTouchpad);
        // Added after both touchpads so it draws on top of them.
        stage.addActor(blackScreenImage);

        Gdx.input.setInputProcessor(stage);

        final Button.ButtonStyle stButtonStyle = new Button.ButtonStyle();
        stButtonStyle.up = skin.getDrawable("arrowLeft");
        stButtonStyle.down = skin.getDrawable("arrowLeftPressed");
        switchWeaponButton = new Button(stButtonStyle);
        switchWeaponButton.setX(730);
        switchWeaponButton.setY(270);
        switchWeaponButton.setWidth(64);
        switchWeaponButton.setHeight(64);
        switchWeaponButton.setColor(1, 1, 1, getHudOpacity());
        switchWeaponButton.setVisible(false);
        switchWeaponButton.addListener(new InputListener() {
                                           public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                               return true;
                                           }

                                           public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                               if (Assets.prefs.getBoolean("sound")) {
                                                   Assets.click.play(Assets.clickVolume);
                                               }
                                               // Switching only happens with more than one weapon;
                                               // with one or none the tap just clicks.
                                               if (weapon.getWeapons() > 1) {
                                                   weapon.switchWeapon();
                                               }
                                           }
                                       }
        );

        stage.addActor(switchWeaponButton);

        soundButton = new Button(soundButtonStyle);
        soundButton.setWidth(64);
        soundButton.setHeight(64);
        soundButton.setX(0);
        soundButton.setY(0);
        soundButton.setVisible(false);
        soundButton.addListener(new InputListener() {
                                    @Override
                                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                        return true;
                                    }

                                    @Override
                                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                        Assets.prefs.putBoolean("sound", false);
                                        Assets.prefs.flush();

                                        // Muting swaps positions instead of visibility. The active
                                        // sound button sits at (0,0) and the other is parked
                                        // off-screen at (-100,-100), so only one can be tapped.
                                        // soundMutedButton is assigned further down, but this
                                        // listener only reads it on a touch, after that
                                        // assignment.
                                        soundButton.setX(-100);
                                        soundButton.setY(-100);
                                        soundMutedButton.setX(0);
                                        soundMutedButton.setY(0);
                                    }
                                }
        );

        soundMutedButton = new Button(soundMutedButtonStyle);
        soundMutedButton.setWidth(64);
        soundMutedButton.setHeight(64);
        soundMutedButton.setX(-100);
        soundMutedButton.setY(-100);
        soundMutedButton.setVisible(false);
        soundMutedButton.addListener(new InputListener() {
                                         @Override
                                         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                             return true;
                                         }

                                         @Override
                                         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                             Assets.prefs.putBoolean("sound", true);
                                             Assets.prefs.flush();

                                             soundMutedButton.setX(-100);
                                             soundMutedButton.setY(-100);
                                             soundButton.setX(0);
                                             soundButton.setY(0);

                                             // In boss mode the boss theme is taken back as the
                                             // current song, with the saved music volume and
                                             // looping. Otherwise setMusic picks the track.
                                             if (bossMode) {
                                                 currentSong = Assets.bossTheme;
                                                 currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1));
                                                 currentSong.setLooping(true);
                                             } else {
                                                 setMusic();
                                             }
                                         }
                                     }
        );

        // Puts the matching button of the pair at (0,0) from the saved "sound" preference. Both
        // stay invisible until something else shows them.
        if (Assets.prefs.getBoolean("sound")) {
            soundButton.setX(0);
            soundButton.setY(0);
            soundMutedButton.setX(-100);
            soundMutedButton.setY(-100);
        } else {
            soundButton.setX(-100);
            soundButton.setY(-100);
            soundMutedButton.setX(0);
            soundMutedButton.setY(0);
        }

        continueButton = new TextButton("Continue", originalStyle);
        continueButton.setWidth(600);
        continueButton.setHeight(60);
        // Centred on an 800x480 view: x = 400 - 600/2 = 100. y = 240 - 60/2 + 35 = 245, so this
        // button sits 35 above centre and exitButton (y = 175) sits 35 below.
        continueButton.setX(400 - (continueButton.getWidth() / 2));
        continueButton.setY(240 - (continueButton.getHeight() / 2) + 35);
        continueButton.setVisible(false);
        continueButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Both pause buttons are disabled before anything else, so a second tap cannot
                // fire either action twice. reallyQuitNoButton is the only place here that enables
                // them again.
                exitButton.setDisabled(true);
                continueButton.setDisabled(true);

                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                    // Music resumes only when sound is enabled, and only if a song has been
                    // chosen.
                    if (currentSong != null) {
                        currentSong.setVolume(Assets.pcSettings.getFloat("musicVolume", 1));
                        currentSong.play();
                    }
                }

                // paused must be false before the message is built, because SendPause carries the
                // current value.
                paused = false;

                // MULTIPLAYER
                if (multiplayer) {
                    ServerNetwork.SendPause msgSendPause = new ServerNetwork.SendPause(paused);
                    // A client sends the change to the server over TCP. The host relays it to
                    // every connection except its own client's id, so the sender does not get its
                    // own message back.
                    if (!isHost()) {
                        getServerClient().sendMessageTCP(msgSendPause);
                    } else {
                        getHostServer().getServer().sendToAllExceptTCP(getServerClient().id, msgSendPause);
                    }
                }
            }
        });

        exitButton = new TextButton("Exit", originalStyle);
        exitButton.setWidth(600);
        exitButton.setHeight(60);
        exitButton.setX(400 - (exitButton.getWidth() / 2));
        exitButton.setY(240 - (exitButton.getHeight() / 2) - 35);
        exitButton.setVisible(false);
        exitButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                exitButton.setDisabled(true);
                continueButton.setDisabled(true);

                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }

                // Swaps the pause buttons for the Yes/No confirmation pair. renderAreYouSureText
                // tells the renderer to draw the question.
                continueButton.setVisible(false);
                exitButton.setVisible(false);
                reallyQuitNoButton.setVisible(true);
                reallyQuitYesButton.setVisible(true);

                renderAreYouSureText = true;
            }
        });

        stage.addActor(continueButton);
        stage.addActor(exitButton);
        stage.addActor(soundButton);
        stage.addActor(soundMutedButton);

        mainMenuButton = new TextButton("Main Menu", originalStyle);
        mainMenuButton.setWidth(300);
        mainMenuButton.setHeight(60);
        mainMenuButton.setX(50);
        mainMenuButton.setY(10);

        // MULTIPLAYER
        if (multiplayer && isHost) {
            mainMenuButton.setVisible(true);
        } else {
            mainMenuButton.setVisible(false);
        }

        mainMenuButton.addListener(new InputListener() {
                                       @Override
                                       public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                           return true;
                                       }

                                       @Override
                                       public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                           // Music switches to the main theme only when sound is
                                           // on. Its volume is set from pcSettings only on the PC
                                           // version.
                                           if (Assets.prefs.getBoolean("sound")) {
                                               Assets.click.play(Assets.clickVolume);

                                               if (currentSong != null) {
                                                   currentSong.stop();
                                               }

                                               Assets.mainTheme.play();
                                               if (zombieCubes.isPcVersion()) {
                                                   Assets.mainTheme.setVolume(Assets.pcSettings.getFloat("musicVolume", 1));
                                               }
                                           }
                                           // Clears the new-record marker so the next screen does
                                           // not show a record from this run.
                                           saveInfo.setNewRecordPlace(0);

                                           // MULTIPLAYER
                                           if (multiplayer) {
                                               Assets.resetSkinsAfterMultiplayer();
                                           }

                                           zombieCubes.setScreen(new MainMenu(zombieCubes));
                                       }
                                   }
        );

        mainMenuButton2 = new TextButton("Main Menu", originalStyle);
        mainMenuButton2.setWidth(300);
        mainMenuButton2.setHeight(60);
        // x = 850 puts this button just right of an 800-wide view. tryAgainButton at x = 1250 is
        // also off-screen.
        mainMenuButton2.setX(800 + 50);
        mainMenuButton2.setY(10);
        mainMenuButton2.setVisible(false);
        mainMenuButton2.addListener(new InputListener() {
                                        @Override
                                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                            return true;
                                        }

                                        @Override
                                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                            if (Assets.prefs.getBoolean("sound")) {
                                                Assets.click.play(Assets.clickVolume);
                                                if (currentSong != null) {
                                                    currentSong.stop();
                                                }

                                                Assets.mainTheme.play();
                                                if (zombieCubes.isPcVersion()) {
                                                    Assets.mainTheme.setVolume(Assets.pcSettings.getFloat("musicVolume", 1));
                                                }
                                            }
                                            saveInfo.setNewRecordPlace(0);
                                            zombieCubes.setScreen(new MainMenu(zombieCubes));
                                        }
                                    }
        );

        tryAgainButton = new TextButton("Try Again", originalStyle);
        tryAgainButton.setWidth(300);
        tryAgainButton.setHeight(60);
        tryAgainButton.setX(1250);
        tryAgainButton.setY(10);
        tryAgainButton.setVisible(false);
        tryAgainButton.addListener(new InputListener() {
                                       @Override
                                       public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                           return true;
                                       }

                                       @Override
                                       public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                           if (Assets.prefs.getBoolean("sound")) {
                                               Assets.click.play(Assets.clickVolume);
                                               if (currentSong != null) {
                                                   currentSong.stop();
                                               }
                                           }

                                           // Restarts on the same map and difficulty with the same
                                           // savePrefs, with every other flag false.
                                           tryAgain = true;
                                           zombieCubes.setScreen(new GameScreen(zombieCubes, mapName, false, difficulty, false, false, false, savePrefs));
                                       }
                                   }
        );

        stage.addActor(mainMenuButton);


        skipCutsceneButton = new TextButton("Skip", style);
        skipCutsceneButton.setWidth(150);
        skipCutsceneButton.setHeight(50);
        // Centred horizontally, then shifted 16 to the right: 400 - 75 + 16 = 341.
        skipCutsceneButton.setX(400 - (skipCutsceneButton.getWidth() / 2) + 16);
        skipCutsceneButton.setY(70);
        skipCutsceneButton.setVisible(false);
        skipCutsceneButton.addListener(new InputListener() {
                                           @Override
                                           public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                               return true;
                                           }

                                           @Override
                                           public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                               if (Assets.prefs.getBoolean("sound")) {
                                                   Assets.click.play(Assets.clickVolume);
                                               }

                                               ((CutsceneObject) getCutscenes().getCutsceneObjectList().get(0)).skipCutscene();

                                               // MULTIPLAYER
                                               if (isMultiplayer()) {
                                                   ServerNetwork.SendSkipCutscene msgSendSkipCutscene = new ServerNetwork.SendSkipCutscene(true);
                                                   if (!isHost()) {
                                                       getServerClient().sendMessageTCP(msgSendSkipCutscene);
                                                   } else {
                                                       getHostServer().getServer().sendToAllExceptTCP(getServerClient().id, msgSendSkipCutscene);
                                                   }
                                               }
                                           }
                                       }
        );
        stage.addActor(skipCutsceneButton);

        reallyQuitNoButton = new TextButton("No", originalStyle);
        reallyQuitNoButton.setWidth(300);
        reallyQuitNoButton.setHeight(60);
        // No spans 75..375 and Yes spans 425..725. The pair is symmetric about x = 400 with a
        // 50-pixel gap.
        reallyQuitNoButton.setX(75);
        reallyQuitNoButton.setY(150);
        reallyQuitNoButton.setVisible(false);
        reallyQuitNoButton.addListener(new InputListener() {
                                           @Override
                                           public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                               return true;
                                           }

                                           @Override
                                           public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                               if (Assets.prefs.getBoolean("sound")) {
                                                   Assets.click.play(Assets.clickVolume);
                                               }

                                               // Cancelling the quit re-enables the pause buttons
                                               // that Exit disabled and hides the question again.
                                               exitButton.setDisabled(false);
                                               continueButton.setDisabled(false);

                                               reallyQuitNoButton.setVisible(false);
                                               reallyQuitYesButton.setVisible(false);
                                               continueButton.setVisible(true);
                                               exitButton.setVisible(true);

                                               renderAreYouSureText = false;
                                           }
                                       }
        );

        reallyQuitYesButton = new TextButton("Yes", originalStyle);
        reallyQuitYesButton.setWidth(300);
        reallyQuitYesButton.setHeight(60);
        reallyQuitYesButton.setX(425);
        reallyQuitYesButton.setY(150);
        reallyQuitYesButton.setVisible(false);
        reallyQuitYesButton.addListener(new InputListener() {
                                            @Override
                                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                                return true;
                                            }

                                            @Override
                                            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                                if (Assets.prefs.getBoolean("sound")) {
                                                    Assets.click.play(Assets.clickVolume);

                                                    if (currentSong != null) {
                                                        currentSong.stop();
                                                    }

                                                    // The main theme starts only when sound is on.
                                                    Assets.mainTheme.play();
                                                }

                                                // Single player saves statistics and progress before
                                                // leaving. Multiplayer saves nothing: it stops the
                                                // network client if there is one and restores the
                                                // skins changed for the match.
                                                if (!multiplayer) {
                                                    statisticsInfo.saveInfo();
                                                    saveInfo.saveData();
                                                } else {
                                                    if (getServerClient() != null) {
                                                        getServerClient().getClient().stop();
                                                    }

                                                    Assets.resetSkinsAfterMultiplayer();
                                                }

                                                zombieCubes.setScreen(new MainMenu(zombieCubes));
                                            }
                                        }
        );

        stage.addActor(reallyQuitNoButton);
        stage.addActor(reallyQuitYesButton);
    }

    public boolean isShowUpgradeMenu() {
        return showUpgradeMenu;
    }

    /**
     * Ignored while the player is dead, so a dead player's flag keeps its last value.
     */
    public void setShowUpgradeMenu(boolean showUpgradeMenu) {
        if (!player.isPlayerDead()) {
            this.showUpgradeMenu = showUpgradeMenu;
        }
    }

    public boolean isShowWeaponMenu() {
        return showWeaponMenu;
    }

    /**
     * Ignored while the player is dead. Opening always resets the weapon menu to page 1 before
     * building it. Closing hides its buttons.
     */
    public void setShowWeaponMenu(boolean showWeaponMenu) {
        if (!player.isPlayerDead()) {
            this.showWeaponMenu = showWeaponMenu;

            if (showWeaponMenu) {
                weaponMenu.setWeaponPageNumber(1);
                weaponMenu.setWeaponPage();
            } else {
                weaponMenu.hideButtons();
            }
        }
    }
}
