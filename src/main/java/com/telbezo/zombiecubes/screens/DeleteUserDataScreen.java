/*
 * Shows a confirmation screen that, on Delete, wipes stored progress and returns to
 * StatisticsScreen, while Back or the device back key returns without changes. The constructor
 * loads the button atlas and font, show() builds the camera, stage and both buttons, and render()
 * scrolls the main menu pictures held in Assets behind them, so show() must run before render() or
 * resize(). resetData() clears the main preferences and writes defaults, then calls
 * resetAchievementData() and deleteHighScoreData(), then flushes and clears the three save-slot
 * preferences. hide() disposes the screen, and a flag ensures resources are released only once.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;

public class DeleteUserDataScreen implements Screen {

    ZombieCubes zombieCubes;
    Stage stage;
    OrthographicCamera camera;
    SpriteBatch batch;
    TextureAtlas atlas;
    Skin skin;
    BitmapFont white, whiteUpgradeName;
    private TextButton backButton, deleteButton;

    /**
     * Set by deleteHighScoreData() to each map in turn and appended to the high score keys;
     * nothing else in this class reads it.
     */
    private String mapName;

    /**
     * Gates the scrolling background in render(); it starts true and this class never changes it.
     */
    private boolean renderMainMenuBackgrounds = true;

    /**
     * Set after the first dispose() so a second call, for example an explicit dispose() after
     * hide(), does not release resources twice.
     */
    private boolean disposed;

    /**
     * Creates the batch, the atlas-backed skin and the white font that show() needs for the button
     * style; the other font is only referenced from Assets, not loaded.
     */
    public DeleteUserDataScreen(final ZombieCubes zombieCubes){
        this.zombieCubes = zombieCubes;

        batch = new SpriteBatch();
        atlas = new TextureAtlas(Gdx.files.internal("data/Misc/buttons.atlas"));

        skin = new Skin();
        skin.addRegions(atlas);

        white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
        whiteUpgradeName = Assets.whiteUpgradeName;
    }

    @Override
    public void render(float delta) {
        // Clears to opaque black first, so any area the pictures do not cover stays black.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (renderMainMenuBackgrounds) {
            // Each frame moves all four pictures one unit left regardless of delta, so scroll
            // speed follows the frame rate.
            Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture1Class.getX() - 1);
            Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture2Class.getX() - 1);
            Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture3Class.getX() - 1);
            Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture4Class.getX() - 1);

            batch.begin();
            batch.draw(Assets.randomMainMenuPic1, Assets.mainMenuPicture1Class.getX(), 0);
            batch.draw(Assets.randomMainMenuPic2, Assets.mainMenuPicture2Class.getX(), 0);
            batch.draw(Assets.randomMainMenuPic3, Assets.mainMenuPicture3Class.getX(), 0);
            batch.draw(Assets.randomMainMenuPic4, Assets.mainMenuPicture4Class.getX(), 0);
            batch.end();

            //Keeps moving them across.
            if (Assets.mainMenuPicture1Class.getX() < -800) {
                // A picture more than 800 units past the left edge is placed 800 to the right of
                // the picture before it in the cycle; e.g. picture 1 at -801 with picture 4 at
                // 1599 moves to 2399. These checks run after drawing, so the jump first shows on
                // the next frame.
                Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class.getX() + 800);
            }
            if (Assets.mainMenuPicture2Class.getX() < -800) {
                Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class.getX() + 800);
            }
            if (Assets.mainMenuPicture3Class.getX() < -800) {
                Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class.getX() + 800);
            }
            if (Assets.mainMenuPicture4Class.getX() < -800) {
                Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class.getX() + 800);
            }
        }

        // The stage shares this batch and is drawn after the pictures, so the buttons appear on
        // top of them.
        stage.act(delta);
        stage.draw();

        batch.begin();
        // Drawn after stage.draw(), which set the shared batch's projection to the 800x480 camera,
        // so (230, 350) is in world units and the title sits above the buttons.
        white.draw(batch, "Delete ALL User Data?", 230, 350);
        batch.end();

        // Polls the device back key each frame and leaves for a new StatisticsScreen without
        // touching any data.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            zombieCubes.setScreen(new StatisticsScreen(zombieCubes));
        }
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera at (400, 240); the StretchViewport keeps the 800x480
        // world and stretches it to fill any window size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // Centering an 800x480 camera at half its size puts world (0, 0) at the bottom-left
        // corner, the frame every coordinate in this class assumes.
        camera = new OrthographicCamera(800, 480);
        camera.position.set(800f / 2f, 480f / 2f, 0);

        Viewport viewport = new StretchViewport(800, 480);
        viewport.setCamera(camera);

        // Because the batch is passed in, the stage does not own it, and dispose() frees the batch
        // separately.
        stage = new Stage(viewport, batch);

        stage.clear();
        // Drawing the empty stage once here sets the batch's projection before the first render()
        // draws the background pictures with it.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        // Touches now go to the stage, which is how they reach the button listeners.
        Gdx.input.setInputProcessor(stage);

        // One style serves both buttons; the "button" and "buttonpressed" regions must exist in
        // buttons.atlas, or getDrawable throws.
        TextButton.TextButtonStyle originalStyle = new TextButton.TextButtonStyle();
        originalStyle.up = skin.getDrawable("button");
        originalStyle.down = skin.getDrawable("buttonpressed");
        originalStyle.font = white;

        // Back spans x 80 to 380 and Delete spans x 420 to 720, both at y 120 to 180, leaving a 40
        // unit gap.
        backButton = new TextButton("Back", originalStyle);
        backButton.setWidth(300);
        backButton.setHeight(60);
        backButton.setX(80);
        backButton.setY(120);
        backButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Returning true claims the touch so this listener later receives touchUp for it.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // getBoolean returns false when the key is absent, so no click plays until "sound"
                // has been stored as true.
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }
                zombieCubes.setScreen(new StatisticsScreen(zombieCubes));
            }
        });

        deleteButton = new TextButton("Delete", originalStyle);
        deleteButton.setWidth(300);
        deleteButton.setHeight(60);
        deleteButton.setX(420);
        deleteButton.setY(120);
        deleteButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // x and y are in the button's local coordinates; a release that ends off the
                // button returns early, so dragging away cancels the delete.
                if (deleteButton.hit(x, y, true) == null) {
                    return;
                }
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }
                // Data is reset before switching, so the new StatisticsScreen is built after the
                // reset.
                resetData();
                zombieCubes.setScreen(new StatisticsScreen(zombieCubes));
            }
        });

        stage.addActor(backButton);
        stage.addActor(deleteButton);
    }

    public void resetData() { //ResetsTheData
        // clear() removes every key in the main preferences, including settings such as "sound",
        // and the writes below put progress keys back at their starting values.
        Assets.prefs.clear(); //This is the general info.
        Assets.prefs.putInteger("totalZombieCubesKilled", 0);
        Assets.prefs.putInteger("highestRound", 0);
        Assets.prefs.putInteger("totalGamesPlayed", 0);
        Assets.prefs.putInteger("totalAmountDamageDealt", 0);
        Assets.prefs.putInteger("seconds", 0);
        Assets.prefs.putInteger("totalPoints", 0);
        Assets.prefs.putInteger("zombieCubesPoints", 0);
        Assets.prefs.putInteger("bowBought", 0);
        Assets.prefs.putInteger("rifleBought", 0);
        Assets.prefs.putInteger("machineGunBought", 0);
        Assets.prefs.putInteger("uziBought", 0);
        Assets.prefs.putInteger("shotgunBought", 0);
        Assets.prefs.putInteger("bazookaBought", 0);
        Assets.prefs.putInteger("revolverBought", 0);
        Assets.prefs.putInteger("burstGunBought", 0);
        Assets.prefs.putBoolean("isNailTrapDiscovered", false);
        Assets.prefs.putBoolean("isOilTrapDiscovered", false);
        Assets.prefs.putBoolean("isExplosiveBarrelDiscovered", false);

        Assets.prefs.putInteger("xp", 0);
        // The player level restarts at 1, while the counters around it restart at 0.
        Assets.prefs.putInteger("playerLevel", 1);
        Assets.prefs.putInteger("skillPoints", 0);
        Assets.prefs.putInteger("damageSkillPoints", 0);
        Assets.prefs.putInteger("pointGainSkillPoints", 0);
        Assets.prefs.putInteger("speedSkillPoints", 0);
        Assets.prefs.putInteger("luckSkillPoints", 0);

        //Re-locks the player skins.
        for (int i = 0; i < Assets.playerSkinList.size; i++) {
            Assets.playerSkinList.get(i).lockSkin();
        }

        // Both helpers write to the main preferences, so they must run after clear() or their
        // values would be wiped.
        resetAchievementData();

        deleteHighScoreData();

        Assets.prefs.putInteger("totalZombieCubesKilled", 0);
        Assets.prefs.putInteger("highestRound", 0);
        Assets.prefs.putInteger("totalGamesPlayed", 0);
        Assets.prefs.putInteger("totalAmountDamageDealt", 0);
        Assets.prefs.putInteger("seconds", 0);
        Assets.prefs.putInteger("totalPoints", 0);
        Assets.prefs.putInteger("bowBought", 0);
        Assets.prefs.putInteger("rifleBought", 0);
        Assets.prefs.putInteger("machineGunBought", 0);
        Assets.prefs.putInteger("uziBought", 0);
        Assets.prefs.putInteger("shotgunBought", 0);
        Assets.prefs.putInteger("bazookaBought", 0);
        Assets.prefs.putInteger("revolverBought", 0);
        // Persists whatever was written after the last flush inside deleteHighScoreData().
        Assets.prefs.flush();

        // Each save-slot preference is cleared and flushed on its own, leaving all three empty in
        // storage.
        Assets.savePrefs1.clear(); //Clears and resets savegame1.
        Assets.savePrefs1.flush();
        Assets.savePrefs2.clear(); //Clears and resets savegame2.
        Assets.savePrefs2.flush();
        Assets.savePrefs3.clear(); //Clears and resets savegame3.
        Assets.savePrefs3.flush();
    }

    /**
     * Writes false to each achievement flag without flushing; resetData() flushes afterwards. The
     * one string key, achievement38PlayerName, is set back to its default text.
     */
    public void resetAchievementData() { //Resets the data
        Assets.prefs.putBoolean("onlyTheBeginning", false);
        Assets.prefs.putBoolean("killed100ZC", false);
        Assets.prefs.putBoolean("killed1000ZC", false);
        Assets.prefs.putBoolean("killed10000ZC", false);
        Assets.prefs.putBoolean("killed100000ZC", false);
        Assets.prefs.putBoolean("warmUp", false);
        Assets.prefs.putBoolean("houseMapCompleted", false);
        Assets.prefs.putBoolean("labMapCompleted", false);
        Assets.prefs.putBoolean("planeMapCompleted", false);
        Assets.prefs.putBoolean("reachedLevel10", false);
        Assets.prefs.putBoolean("reachedLevel25", false);
        Assets.prefs.putBoolean("reachedLevel50", false);
        Assets.prefs.putBoolean("reachedLevel100", false);
        Assets.prefs.putBoolean("cubelockHolmes", false);
        Assets.prefs.putBoolean("binaryExpert", false);
        Assets.prefs.putBoolean("neverAgain", false);
        Assets.prefs.putBoolean("consolationPrize", false);
        Assets.prefs.putBoolean("reachedPlayerLevel10", false);
        Assets.prefs.putBoolean("reachedPlayerLevel25", false);
        Assets.prefs.putBoolean("reachedPlayerLevel50", false);
        Assets.prefs.putBoolean("foundLabSecret", false);
        Assets.prefs.putBoolean("fullyWeaponUpgrade", false);
        Assets.prefs.putBoolean("fullyLuckUpgraded", false);
        Assets.prefs.putBoolean("fullyUpgradedHealthKit", false);
        Assets.prefs.putBoolean("foundAllTheTraps", false);
        Assets.prefs.putBoolean("bowMaster", false);
        Assets.prefs.putBoolean("rifleMaster", false);
        Assets.prefs.putBoolean("machineGunMaster", false);
        Assets.prefs.putBoolean("uziMaster", false);
        Assets.prefs.putBoolean("shotgunMaster", false);
        Assets.prefs.putBoolean("bazookaMaster", false);
        Assets.prefs.putBoolean("bugAbuser", false);
        Assets.prefs.putBoolean("pointCollector10000", false);
        Assets.prefs.putBoolean("pointCollector100000", false);
        Assets.prefs.putBoolean("pointCollector1000000", false);
        Assets.prefs.putBoolean("casinoMapCompleted", false);
        Assets.prefs.putBoolean("imSorryMyFriend", false);
        Assets.prefs.putString("achievement38PlayerName", "your own friend");
        Assets.prefs.putBoolean("reachedPlayerLevel75", false);
        Assets.prefs.putBoolean("reachedPlayerLevel100", false);
        Assets.prefs.putBoolean("tooEasyForMe", false);
        Assets.prefs.putBoolean("stillTooEasyForMe", false);
        Assets.prefs.putBoolean("imKindaAGameDevNow", false);
    }

    @Override
    public void hide() {
        // Hiding disposes the screen, so a hidden instance cannot be shown again; a new one must
        // be constructed, as this class does for StatisticsScreen.
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Only resources created in this class are freed; the font read from Assets is left alone.
        if (!disposed) {
            stage.dispose();
            atlas.dispose();
            skin.dispose();
            batch.dispose();
            white.dispose();
            disposed = true;
        }
    }

    /**
     * Builds each key from a stat prefix, a slot number, a map name and optional mode and
     * difficulty suffixes, and writes 0 to it. Each map gets 5 slots in each of 10 combinations,
     * which is 50 slots times 4 stats, or 200 keys per map and 800 in all.
     */
    public void deleteHighScoreData() { //Deletes high scores.
        // i from 0 to 3 sets mapName to Lab, House, Plane and Casino in turn.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                mapName = "Lab";
            }
            if (i == 1) {
                mapName = "House";
            }
            if (i == 2) {
                mapName = "Plane";
            }
            if (i == 3) {
                mapName = "Casino";
            }

            // Plain map keys with no suffix, for example p = 2 on Lab gives "hs_pointsArray2Lab".
            for (int p = 0; p < 5; p++) {
                Assets.prefs.putInteger("hs_roundArray" + p + mapName, 0);
                Assets.prefs.putInteger("hs_thisRoundTotalKilledZCArray" + p + mapName, 0);
                Assets.prefs.putInteger("hs_pointsArray" + p + mapName, 0);
                Assets.prefs.putInteger("hs_timeArray" + p + mapName, 0);
                // flush() runs after every slot and writes all pending changes, including those
                // made earlier in resetData().
                Assets.prefs.flush();
            }

            // This starting value is always overwritten, because k covers 0 to 3 below.
            String difficulty = "Normal";

            for (int k = 0; k < 4; k++) {
                if (k == 0) {
                    difficulty = "Easy";
                } else if (k == 1) {
                    difficulty = "Normal";
                } else if (k == 2) {
                    difficulty = "Hard";
                } else if (k == 3) {
                    difficulty = "Custom";
                }

                for (int p = 0; p < 5; p++) {
                    // For example p = 0, House, Hard gives "hs_timeArray0HouseHard".
                    Assets.prefs.putInteger("hs_roundArray" + p + mapName + difficulty, 0);
                    Assets.prefs.putInteger("hs_thisRoundTotalKilledZCArray" + p + mapName + difficulty, 0);
                    Assets.prefs.putInteger("hs_pointsArray" + p + mapName + difficulty, 0);
                    Assets.prefs.putInteger("hs_timeArray" + p + mapName + difficulty, 0);
                    Assets.prefs.flush();
                }
            }

            for (int p = 0; p < 5; p++) {
                // Multiplayer keys put "Multiplayer" after the map name, for example
                // "hs_roundArray1PlaneMultiplayer".
                Assets.prefs.putInteger("hs_roundArray" + p + mapName + "Multiplayer", 0);
                Assets.prefs.putInteger("hs_thisRoundTotalKilledZCArray" + p + mapName + "Multiplayer", 0);
                Assets.prefs.putInteger("hs_pointsArray" + p + mapName + "Multiplayer", 0);
                Assets.prefs.putInteger("hs_timeArray" + p + mapName + "Multiplayer", 0);
                Assets.prefs.flush();
            }

            for (int k = 0; k < 4; k++) {
                if (k == 0) {
                    difficulty = "Easy";
                } else if (k == 1) {
                    difficulty = "Normal";
                } else if (k == 2) {
                    difficulty = "Hard";
                } else if (k == 3) {
                    difficulty = "Custom";
                }

                for (int p = 0; p < 5; p++) {
                    // Difficulty follows the mode, for example p = 4 on Casino with Custom gives
                    // "hs_roundArray4CasinoMultiplayerCustom".
                    Assets.prefs.putInteger("hs_roundArray" + p + mapName + "Multiplayer" + difficulty, 0);
                    Assets.prefs.putInteger("hs_thisRoundTotalKilledZCArray" + p + mapName + "Multiplayer" + difficulty, 0);
                    Assets.prefs.putInteger("hs_pointsArray" + p + mapName + "Multiplayer" + difficulty, 0);
                    Assets.prefs.putInteger("hs_timeArray" + p + mapName + "Multiplayer" + difficulty, 0);
                    Assets.prefs.flush();
                }
            }
        }
    }
}
