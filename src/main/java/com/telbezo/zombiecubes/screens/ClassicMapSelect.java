/*
 * Shows the map-choice menu for classic or multiplayer games, with two pages of map buttons over a
 * scrolling background. The constructors load the map icons and decide whether an interstitial ad
 * is still owed; show() builds the camera, stage, fonts and buttons. Each frame, render() keeps
 * asking for the ad, scrolls the four background pictures, syncs button visibility to pageNumber,
 * and draws the stage and then the map text on top. A map button releases the menu pictures and
 * starts a GameScreen with the chosen map name and saved difficulty. dispose() releases what
 * show() and the constructors loaded, and needs show() to have run first.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;

public class ClassicMapSelect implements Screen {
    OrthographicCamera camera;
    Stage stage;

    Skin skin;
    TextureAtlas atlas;
    BitmapFont black;
    BitmapFont white;
    SpriteBatch batch;

    Button arrowLeftButton;
    Button arrowRightButton;

    TextButton backButton;

    TextButton map1Button;
    TextButton map2Button;
    TextButton map3Button;
    TextButton map4Button;

    private GlyphLayout glyphLayout = new GlyphLayout();
    /**
     * Current page, kept in 1..2 by the arrow listeners; page 1 shows House, Lab and Plane, page 2
     * shows Casino.
     */
    private int pageNumber = 1;

    /**
     * Chooses which screen Back opens and which preferences the map buttons read the difficulty
     * from.
     */
    private boolean multiplayer = false;
    private boolean renderMainMenuBackgrounds = true;

    ZombieCubes zombieCubes;

    private boolean disposed;

    private Preferences savePrefs;
    
    /**
     * True while an interstitial is still owed on entry; render() clears it once the request
     * handler reports the ad was shown.
     */
    private boolean loadingAd;


    /**
     * Classic (single-player) entry: multiplayer stays false, so savePrefs is the only source of
     * the difficulty and is also passed on to the Back screen.
     */
    public ClassicMapSelect(ZombieCubes zombieCubes, Preferences savePrefs) {
        this.zombieCubes = zombieCubes;
        // Icons loaded here are released by Assets.disposeMapIcons() in dispose().
        Assets.loadMapIcons();
        this.savePrefs = savePrefs;
        // The ad is only owed when the game has not been bought and the first ad is still due.
        if(!zombieCubes.isBought() && zombieCubes.isShowFirstAd()){
        	loadingAd = true;
        }
    }

    /**
     * Multiplayer entry: savePrefs is never set here, and that is harmless while multiplayer is
     * true, because the Back and map listeners then use MultiplayerScreen and
     * Assets.multiplayerSavePrefs instead.
     */
    public ClassicMapSelect(ZombieCubes zombieCubes, boolean multiplayer) {
        this.zombieCubes = zombieCubes;
        this.multiplayer = multiplayer;
        Assets.loadMapIcons();
        if(!zombieCubes.isBought() && zombieCubes.isShowFirstAd()){
        	loadingAd = true;
        }
    }

    @Override
    public void render(float delta) {
        final GL20 gl = Gdx.graphics.getGL20();
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Keep requesting the interstitial until the handler reports it was shown
        if(!zombieCubes.isBought() && loadingAd && zombieCubes.isShowFirstAd()){
        	zombieCubes.getMyRequestHandler().showInterstital();
    		// The shown flag is reset after it is read, so the next request starts from false.
    		if(zombieCubes.getMyRequestHandler().isZcAdShowedAd()){
    			loadingAd = false;
    			zombieCubes.getMyRequestHandler().setZcAdShowedAd(false);
    		}
    	}

        // The four pictures form an 800-wide strip that moves 1 unit left per frame. The step
        // counts frames, not delta time, so the speed follows the frame rate.
        if (renderMainMenuBackgrounds) {
            Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture1Class.getX() - 1);
            Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture2Class.getX() - 1);
            Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture3Class.getX() - 1);
            Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture4Class.getX() - 1);

            // This pass uses the projection the batch kept from the previous frame's
            // setProjectionMatrix call below.
            batch.begin();
            batch.draw(Assets.randomMainMenuPic1, Assets.mainMenuPicture1Class.getX(), 0);
            batch.draw(Assets.randomMainMenuPic2, Assets.mainMenuPicture2Class.getX(), 0);
            batch.draw(Assets.randomMainMenuPic3, Assets.mainMenuPicture3Class.getX(), 0);
            batch.draw(Assets.randomMainMenuPic4, Assets.mainMenuPicture4Class.getX(), 0);
            batch.end();

            // A picture that has moved fully off the left edge is placed 800 to the right of the
            // picture before it in the cycle 4→1→2→3→4. For example, picture 1 at -801 with
            // picture 4 at 1599 goes to 2399. The checks run after drawing, so the moved picture
            // appears at its new place next frame.
            if (Assets.mainMenuPicture1Class.getX() < -800) {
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

        // Runs every frame, so a page change made by an arrow listener shows up on the very next
        // render.
        setMapButtons();

        // The stage draws the button frames first, and the map icons and text are then drawn over
        // them, so they are not hidden behind the button drawables.
        camera.update();
        stage.act(delta);
        stage.draw();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        renderMapPicAndInfo();
        batch.end();

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            zombieCubes.setScreen(new MainMenu(zombieCubes));
        }
    }

    /**
     * Map 4 occupies the same rectangle as map 1, so only one of them may be visible at a time.
     * Hidden scene2d actors are not hit by touches, which keeps a tap from reaching the other
     * page's button. A pageNumber outside 1..2 leaves visibility unchanged.
     */
    public void setMapButtons() {
        if (pageNumber == 1) {
            map1Button.setVisible(true);
            map2Button.setVisible(true);
            map3Button.setVisible(true);
            map4Button.setVisible(false);
            arrowLeftButton.setVisible(false);
            arrowRightButton.setVisible(true);
        } else if (pageNumber == 2) {
            map1Button.setVisible(false);
            map2Button.setVisible(false);
            map3Button.setVisible(false);
            map4Button.setVisible(true);
            arrowLeftButton.setVisible(true);
            arrowRightButton.setVisible(false);
        }
    }

    /**
     * All text and icons are in the 800x480 camera space, hand-placed over the 200-wide map
     * buttons at x = 35, 300 and 570. Must be called between batch.begin() and batch.end().
     */
    public void renderMapPicAndInfo() {
        Assets.white.draw(batch, "Select Map", 320, 460);

        if (pageNumber == 1) {
            Assets.white.draw(batch, "House", 87, 400);
            batch.draw(Assets.mapIcon1, 45, 270);

            // whiteUpgradeName is a shared font from Assets, so each page shrinks it to 0.53 for
            // the descriptions and sets it back to 0.75 at the end, leaving it at that scale for
            // other users of the font.
            Assets.whiteUpgradeName.getData().setScale(0.53f);
            Assets.whiteUpgradeName.draw(batch, "Fight off the zombie", 53, 242);
            Assets.whiteUpgradeName.draw(batch, "cubes from your own", 47, 222);
            Assets.whiteUpgradeName.draw(batch, "couch! Also, there are", 42, 202);
            Assets.whiteUpgradeName.draw(batch, "some strange noises", 47, 182);
            Assets.whiteUpgradeName.draw(batch, "coming from the attic?", 44, 162);

            Assets.white.draw(batch, "Lab", 372, 400);
            batch.draw(Assets.mapIcon2, 320, 270);

            Assets.whiteUpgradeName.getData().setScale(0.53f);
            Assets.whiteUpgradeName.draw(batch, "You found a secret lab", 304, 242);
            Assets.whiteUpgradeName.draw(batch, "to hide inside! You have", 303, 222);
            Assets.whiteUpgradeName.draw(batch, "also heard about a", 320, 202);
            Assets.whiteUpgradeName.draw(batch, "secret weapon hid in", 312, 182);
            Assets.whiteUpgradeName.draw(batch, "here.", 380, 162);

            Assets.white.draw(batch, "Plane", 627, 400);
            batch.draw(Assets.mapIcon3, 590, 270);

            Assets.whiteUpgradeName.getData().setScale(0.53f);
            Assets.whiteUpgradeName.draw(batch, "Well, the apocalypse", 584, 252);
            Assets.whiteUpgradeName.draw(batch, "couldn't hit at a better", 578, 232);
            Assets.whiteUpgradeName.draw(batch, "time, could it? Fight", 586, 212);
            Assets.whiteUpgradeName.draw(batch, "off waves of zombies", 580, 192);
            Assets.whiteUpgradeName.draw(batch, "from a suprisingly big", 578, 172);
            Assets.whiteUpgradeName.draw(batch, "plane", 645, 152);

            Assets.whiteUpgradeName.getData().setScale(0.75f);

        } else if (pageNumber == 2) {
            Assets.white.draw(batch, "Casino", 84, 400);
            batch.draw(Assets.mapIcon4, 45, 270);

            Assets.whiteUpgradeName.getData().setScale(0.53f);
            Assets.whiteUpgradeName.draw(batch, "You wake up after a", 53, 242);
            Assets.whiteUpgradeName.draw(batch, "rough night out only", 50, 222);
            Assets.whiteUpgradeName.draw(batch, "to find yourself", 68, 202);
            Assets.whiteUpgradeName.draw(batch, "trapped inside a", 65, 182);
            Assets.whiteUpgradeName.draw(batch, "casino!", 104, 162);

            Assets.whiteUpgradeName.getData().setScale(0.75f);
        }
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the 800x480 world after the StretchViewport
        // rescales it to the window.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // A fixed 800x480 world centred at (400, 240); the stage viewport below shares this
        // camera, so buttons and batch drawing use the same coordinates.
        camera = new OrthographicCamera(800, 480);
        camera.position.set(800 / 2, 480 / 2, 0);

        batch = new SpriteBatch();

        atlas = new TextureAtlas("data/Misc/buttons.atlas");
        skin = new Skin();
        skin.addRegions(atlas);

        black = new BitmapFont(Gdx.files.internal("data/Fonts/black.fnt"), false);
        white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);

        StretchViewport stretchViewport = new StretchViewport(800, 480);
        stretchViewport.setCamera(camera);
        // The stage shares the screen's batch, and dispose() disposes that batch.
        stage = new Stage(stretchViewport, batch);
        stage.clear();
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        // Touches go to the stage from here on, which is what makes the button listeners fire.
        Gdx.input.setInputProcessor(stage);

        TextButton.TextButtonStyle tbstyle = new TextButton.TextButtonStyle();
        tbstyle.up = skin.getDrawable("gamemodeButton");
        tbstyle.down = skin.getDrawable("gamemodeButtonPressed");
        tbstyle.font = white;

        TextButton.TextButtonStyle tbstyleTwo = new TextButton.TextButtonStyle();
        tbstyleTwo.up = skin.getDrawable("button");
        tbstyleTwo.down = skin.getDrawable("buttonpressed");
        tbstyleTwo.font = white;

        Button.ButtonStyle arrowLeftButtonStyle = new Button.ButtonStyle();
        arrowLeftButtonStyle.up = skin.getDrawable("arrowLeft");
        arrowLeftButtonStyle.down = skin.getDrawable("arrowLeftPressed");

        Button.ButtonStyle arrowRightButtonStyle = new Button.ButtonStyle();
        arrowRightButtonStyle.up = skin.getDrawable("arrowRight");
        arrowRightButtonStyle.down = skin.getDrawable("arrowRightPressed");

        arrowLeftButton = new Button(arrowLeftButtonStyle);
        arrowLeftButton.setWidth(64);
        arrowLeftButton.setHeight(64);
        arrowLeftButton.setX(1);
        arrowLeftButton.setY(5);

        arrowLeftButton.addListener(new InputListener() {
            // touchDown must return true, or scene2d never delivers the matching touchUp where the
            // action is done.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }
                // Keeps the page at 1 or higher: on page 1, 1 - 1 = 0 fails the test and nothing
                // changes.
                if (pageNumber - 1 > 0) {
                    pageNumber = pageNumber - 1;
                }
                return;
            }
        });

        arrowRightButton = new Button(arrowRightButtonStyle);
        arrowRightButton.setWidth(64);
        arrowRightButton.setHeight(64);
        // 800 - 64 - 1 = 735, mirroring the 1-unit margin of the left arrow.
        arrowRightButton.setX(800 - 64 - 1);
        arrowRightButton.setY(5);

        arrowRightButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }
                // Caps the page at 2: on page 2, 2 + 1 = 3 fails the test.
                if (pageNumber + 1 <= 2) {
                    pageNumber = pageNumber + 1;
                }
                return;
            }
        });

        stage.addActor(arrowLeftButton);
        stage.addActor(arrowRightButton);

        backButton = new TextButton("Back", tbstyleTwo);
        backButton.setWidth(300);
        backButton.setHeight(60);
        // Centred horizontally: 400 - 300/2 = 250. Vertically, 240 - 60/2 - 200 = 10, just above
        // the bottom edge.
        backButton.setX(400 - backButton.getWidth() / 2);
        backButton.setY(240 - backButton.getHeight() / 2 - 200);
        backButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }
                // A multiplayer menu goes back to the multiplayer screen; otherwise the classic
                // difficulty screen gets the same savePrefs back.
                if (multiplayer) {
                    zombieCubes.setScreen(new MultiplayerScreen(zombieCubes));
                } else {
                    zombieCubes.setScreen(new ClassicDifficultyScreen(zombieCubes, savePrefs));
                }
                return;
            }
        });

        map1Button = new TextButton("", tbstyle);
        map1Button.setWidth(200);
        map1Button.setHeight(300);
        map1Button.setX(35);
        map1Button.setY(100);

        map1Button.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }
                // The menu background pictures are released before the game screen is created;
                // render() on this screen no longer runs after setScreen switches away.
                Assets.disposeMainMenuPictures();
                if (!multiplayer) {
                    // Difficulty comes from the save preferences, falling back to "Normal" when
                    // none is stored; the map is picked by the name string "House".
                    zombieCubes.setScreen(new GameScreen(zombieCubes, "House", false, savePrefs.getString("Difficulty", "Normal"), true, false, false, savePrefs));
                } else {
                    // The multiplayer branch reads the difficulty from the shared
                    // Assets.multiplayerSavePrefs and passes it on, along with different boolean
                    // flags.
                    zombieCubes.setScreen(new GameScreen(zombieCubes, "House", false, Assets.multiplayerSavePrefs.getString("Difficulty", "Normal"), true, true, true, Assets.multiplayerSavePrefs));
                }
                return;
            }
        });

        map2Button = new TextButton("", tbstyle);
        map2Button.setWidth(200);
        map2Button.setHeight(300);
        map2Button.setX(300);
        map2Button.setY(100);

        map2Button.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }
                Assets.disposeMainMenuPictures();
                if (!multiplayer) {
                    // Same flow as map 1, for the "Lab" map.
                    zombieCubes.setScreen(new GameScreen(zombieCubes, "Lab", false, savePrefs.getString("Difficulty", "Normal"), true, false, false, savePrefs));
                } else {
                    zombieCubes.setScreen(new GameScreen(zombieCubes, "Lab", false, Assets.multiplayerSavePrefs.getString("Difficulty", "Normal"), true, true, true, Assets.multiplayerSavePrefs));
                }
                return;
            }
        });

        map3Button = new TextButton("", tbstyle);
        map3Button.setWidth(200);
        map3Button.setHeight(300);
        map3Button.setX(570);
        map3Button.setY(100);

        map3Button.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }
                Assets.disposeMainMenuPictures();

                if (!multiplayer) {
                    // Same flow as map 1, for the "Plane" map.
                    zombieCubes.setScreen(new GameScreen(zombieCubes, "Plane", false, savePrefs.getString("Difficulty", "Normal"), true, false, false, savePrefs));
                } else {
                    zombieCubes.setScreen(new GameScreen(zombieCubes, "Plane", false, Assets.multiplayerSavePrefs.getString("Difficulty", "Normal"), true, true, true, Assets.multiplayerSavePrefs));
                }
                return;
            }
        });

        map4Button = new TextButton("", tbstyle);
        map4Button.setWidth(200);
        map4Button.setHeight(300);
        // Same bounds as map1Button; setMapButtons() shows only one of the two, depending on the
        // page.
        map4Button.setX(35);
        map4Button.setY(100);

        map4Button.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }
                Assets.disposeMainMenuPictures();
                if (!multiplayer) {
                    // Same flow as map 1, for the "Casino" map on page 2.
                    zombieCubes.setScreen(new GameScreen(zombieCubes, "Casino", false, savePrefs.getString("Difficulty", "Normal"), true, false, false, savePrefs));
                } else {
                    zombieCubes.setScreen(new GameScreen(zombieCubes, "Casino", false, Assets.multiplayerSavePrefs.getString("Difficulty", "Normal"), true, true, true, Assets.multiplayerSavePrefs));
                }
                return;
            }
        });

        stage.addActor(backButton);
        stage.addActor(map1Button);
        stage.addActor(map2Button);
        stage.addActor(map3Button);
        stage.addActor(map4Button);
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // The disposed flag makes repeated calls do nothing. The fields released here are created
        // in show(), so calling this before show() would hit null fields.
        if (!disposed) {
            Assets.disposeSurvivalMapTexture();
            batch.dispose();
            atlas.dispose();
            skin.dispose();
            black.dispose();
            white.dispose();
            // Pairs with Assets.loadMapIcons() in the constructors.
            Assets.disposeMapIcons();
            disposed = true;
        }
    }
}
