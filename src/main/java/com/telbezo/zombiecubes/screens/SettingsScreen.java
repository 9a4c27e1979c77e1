/*
 * Builds and draws a settings menu on an 800x480 virtual screen, with a main page of four page
 * buttons and video, audio, controller and credits sub-pages. The constructor loads the font, the
 * button atlas, and the stored resolution index and fullscreen flag. show() then creates the
 * stage, every button and the slider, so it must run before render(), resize() or
 * saveVideoSettings(). Four boolean page flags, set and cleared by the button listeners, choose
 * what render() draws, and each listener keeps actor visibility in step with the flag it changes.
 * The back button on the main page, or the back key, switches to the main menu and disposes this
 * screen.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;

import java.util.LinkedList;

/**
 * Implements the libGDX Screen lifecycle; only show, render, resize and dispose do work, while
 * pause, resume and hide are empty.
 */
public class SettingsScreen implements Screen {

    /**
     * Owning game object, used to switch to the main menu and to ask for the PC version and the
     * purchase state.
     */
    ZombieCubes zombieCubes;
    OrthographicCamera camera;

    /**
     * Batch shared with the stage created in show(), so render() must end its own drawing before
     * stage.draw() and begin again after it.
     */
    SpriteBatch batch;

    /**
     * Set by the first dispose() so that later calls, from the back key or the back button,
     * release nothing twice.
     */
    private boolean disposed;

    /**
     * Reused each frame to measure text width so titles can be centred on x = 400 without a new
     * layout per draw.
     */
    private GlyphLayout glyphLayout = new GlyphLayout();

    /**
     * Always true in this class; gates the scrolling background in render().
     */
    private boolean renderMainMenuBackgrounds = true;

    TextureAtlas atlas;
    Skin skin;
    /**
     * white is loaded and disposed by this screen; whiteUpgradeName is taken from Assets and is
     * not disposed here.
     */
    BitmapFont white, whiteUpgradeName;
    Stage stage;

    /**
     * Labels in the same order as the cases in saveVideoSettings(); the index into this list, not
     * the label, is what gets stored.
     */
    private LinkedList<String> resolutionList = new LinkedList<>();
    /**
     * Index into resolutionList; 4 picks "1920x1080". Replaced by the stored value in
     * makeResolutions().
     */
    private int selectedResolution = 4;

    /**
     * Pending fullscreen choice; fullscreenButton toggles it, and only saveVideoSettings() writes
     * it out and applies it.
     */
    private boolean fullscreen = true;

    private TextButton backButton;
    private TextButton videoSettingsButton, audioSettingsButton, controllerSettingsButton, creditsSettingsButton;
    /**
     * render() reads the page flags in the order video, audio, controller, credits; the first true
     * one is drawn, and with none set the main page is drawn.
     */
    private boolean showVideoSettingsPC;
    private boolean showAudioSettings;
    private boolean showControllerScreen;

    /**
     * Created in show() and hidden except on the audio page.
     */
    private Slider musicVolumeSlider;

    /**
     * Image for the controller page, loaded in show() and released in dispose().
     */
    private Texture controllerBindingsScreen;

    private boolean showCreditsScreen;

    /**
     * Arrow buttons that step selectedResolution on the video page.
     */
    private Button nextResolution, previousResolution;
    private TextButton saveVideoSettingsButton;
    private TextButton fullscreenButton;
    private TextButton privacyPolicyButton;

    public SettingsScreen(ZombieCubes zombieCubes){
        this.zombieCubes = zombieCubes;

        batch = new SpriteBatch();

        atlas = new TextureAtlas(Gdx.files.internal("data/Misc/buttons.atlas"));

        skin = new Skin();
        skin.addRegions(atlas);

        white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
        whiteUpgradeName = Assets.whiteUpgradeName;

        // Loads the list and the stored choices before show() so the video page opens on the saved
        // resolution.
        makeResolutions();
    }

    /**
     * Fills the five labels and reads the saved index and fullscreen flag, falling back to
     * 1920x1080 and fullscreen. Called once from the constructor; a second call would append the
     * five labels again.
     */
    public void makeResolutions(){
        resolutionList.add("1024x768");
        resolutionList.add("1280x720");
        resolutionList.add("1280x1024");
        resolutionList.add("1680x1050");
        resolutionList.add("1920x1080");

        selectedResolution = Assets.pcSettings.getInteger("selectedResolution", 4);

        fullscreen = Assets.pcSettings.getBoolean("fullscreen", true);
    }

    /**
     * Writes the chosen size, index and fullscreen flag to pcSettings, flushes them, then switches
     * the window and refits the stage. Example: index 1 stores 1280 and 720; with fullscreen false
     * the window becomes 1280x720 and the viewport is updated to that size. An index outside 0 to
     * 4 matches no case, so the previously stored size stays.
     */
    public void saveVideoSettings(){

        switch (selectedResolution){
            case 0:
                Assets.pcSettings.putInteger("screenWidth", 1024);
                Assets.pcSettings.putInteger("screenHeight", 768);
                break;
            case 1:
                Assets.pcSettings.putInteger("screenWidth", 1280);
                Assets.pcSettings.putInteger("screenHeight", 720);
                break;
            case 2:
                Assets.pcSettings.putInteger("screenWidth", 1280);
                Assets.pcSettings.putInteger("screenHeight", 1024);
                break;
            case 3:
                Assets.pcSettings.putInteger("screenWidth", 1680);
                Assets.pcSettings.putInteger("screenHeight", 1050);
                break;
            case 4:
                Assets.pcSettings.putInteger("screenWidth", 1920);
                Assets.pcSettings.putInteger("screenHeight", 1080);
                break;
        }

        Assets.pcSettings.putInteger("selectedResolution", selectedResolution);

        Assets.pcSettings.putBoolean("fullscreen", fullscreen);

        Assets.pcSettings.flush();

        // Reads back the value just stored, so this follows the fullscreen field; fullscreen uses
        // the monitor's current display mode rather than the chosen resolution.
        if (Assets.pcSettings.getBoolean("fullscreen")){
            Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
        } else {
            // The 1920x1080 defaults apply only when no size was ever stored.
            Gdx.graphics.setWindowedMode(Assets.pcSettings.getInteger("screenWidth", 1920), Assets.pcSettings.getInteger("screenHeight", 1080));
        }

        // Uses the display mode's size in fullscreen and the stored size in windowed mode, so the
        // viewport matches the area that is actually shown.
        int viewportWidth = Assets.pcSettings.getBoolean("fullscreen") ? Gdx.graphics.getDisplayMode().width : Assets.pcSettings.getInteger("screenWidth", 1920);
        int viewportHeight = Assets.pcSettings.getBoolean("fullscreen") ? Gdx.graphics.getDisplayMode().height : Assets.pcSettings.getInteger("screenHeight", 1080);
        // resize() refits the stage viewport, so this method needs the stage built in show().
        resize(viewportWidth, viewportHeight);
        stage.getViewport().update(viewportWidth, viewportHeight, true);
    }

    /**
     * Draws one frame in layers: clear to black, the scrolling background, the stage actors, then
     * text and icons for the current page on top, and finally the back key check.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Moves each 800-wide picture one unit left per frame, independent of delta, so the
        // strip's speed follows the frame rate.
        if (renderMainMenuBackgrounds) {
            Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture1Class.getX() - 1f);
            Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture2Class.getX() - 1f);
            Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture3Class.getX() - 1f);
            Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture4Class.getX() - 1f);

            batch.begin();

            batch.draw(Assets.randomMainMenuPic1, Assets.mainMenuPicture1Class.getX(), 0); //800 x 480 pictures
            batch.draw(Assets.randomMainMenuPic2, Assets.mainMenuPicture2Class.getX(), 0);
            batch.draw(Assets.randomMainMenuPic3, Assets.mainMenuPicture3Class.getX(), 0);
            batch.draw(Assets.randomMainMenuPic4, Assets.mainMenuPicture4Class.getX(), 0);

            batch.end();

            // A picture that is fully off the left edge is placed 800 to the right of the one
            // before it in the cycle 1-2-3-4-1. Example: pic1 at -801 with pic4 at 1599 moves to
            // 2399, keeping the four edge to edge.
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

        //Renders buttons
        stage.act(delta);
        stage.draw();

        // Begun only after stage.draw() has finished with the shared batch, so the page text lands
        // on top of the buttons.
        batch.begin();

        if (showVideoSettingsPC) {

            // Titles are drawn yellow and the colour is then reset to white, because Assets.white
            // is shared and keeps its last colour.
            Assets.white.setColor(Color.YELLOW);
            glyphLayout.setText(white, "Video Settings");
            Assets.white.draw(batch, "Video Settings", 400- glyphLayout.width / 2f, 480f);
            Assets.white.setColor(Color.WHITE);

            // Negative width at x = 557 spans 525 to 557 and draws the icon mirrored, so the two
            // icons face each other around the title.
            batch.draw(Assets.movieCameraIcon, 242f, 442f, 0, 0, 32f, 32f, 1, 1, 0);
            batch.draw(Assets.movieCameraIcon, 557f, 442f, 0, 0, -32f, 32f, 1, 1, 0);

            Assets.white.draw(batch, "Resolution", 50f, 400f);

            glyphLayout.setText(white, resolutionList.get(selectedResolution));
            // Centred on x = 650, between the left arrow starting at 500 and the right arrow
            // starting at 755.
            Assets.white.draw(batch, resolutionList.get(selectedResolution), 650f - glyphLayout.width / 2f, 400f);

            Assets.white.draw(batch, "Fullscreen", 50f, 340f);

            // The icon is the only visible mark for the pending fullscreen choice, because the
            // button over it has no text.
            if (fullscreen){
                batch.draw(Assets.closeIcon ,693, 292, 0, 0, 32f, 32f, 1.25f, 1.25f, 0);
            }

            // Each frame shrinks the button from its 300x60 setup size to a 50x50 hit area around
            // the icon at 693,292, which is 40x40 after the 1.25 scale.
            fullscreenButton.setX(689);
            fullscreenButton.setY(287);
            fullscreenButton.setWidth(50f);
            fullscreenButton.setHeight(50f);

        } else if (showAudioSettings){
            Assets.white.setColor(Color.YELLOW);
            glyphLayout.setText(white, "Audio Settings");
            Assets.white.draw(batch, "Audio Settings", 400- glyphLayout.width / 2f, 480f);
            Assets.white.setColor(Color.WHITE);

            batch.draw(Assets.volumeIcon, 242f, 442f, 0, 0, 32f, 32f, 1, 1, 0);
            batch.draw(Assets.volumeIcon, 557f, 442f, 0, 0, -32f, 32f, 1, 1, 0);

            Assets.white.draw(batch, "Music", 50f, 400f);

            // Drawn into the page batch with full parent alpha.
            musicVolumeSlider.draw(batch, 1f);

        } else if (showControllerScreen){
            Assets.white.setColor(Color.YELLOW);
            glyphLayout.setText(white, "Controller Settings");
            Assets.white.draw(batch, "Controller Settings", 400- glyphLayout.width / 2f, 480f);
            Assets.white.setColor(Color.WHITE);

            batch.draw(Assets.controllerPad, 185, 442F, 0, 0, 48f, 32f, 1, 1, 0);
            batch.draw(Assets.controllerPad, 565, 442F, 0, 0, 48f, 32f, 1, 1, 0);

            // The bindings image is shifted 40 units down, and the labels below sit at fixed
            // points that match it.
            batch.draw(controllerBindingsScreen, 0, - 40f);

            Assets.whiteUpgradeName.draw(batch, "Move", 100f, 390f);
            Assets.whiteUpgradeName.draw(batch, "Craft Screen", 240f, 419f);
            Assets.whiteUpgradeName.draw(batch, "Pause", 390f, 370f);
            Assets.whiteUpgradeName.draw(batch, "Switch Weapons", 593, 410);
            Assets.whiteUpgradeName.draw(batch, "Reload", 595, 360);
            Assets.whiteUpgradeName.draw(batch, "Action", 588, 320);
            Assets.whiteUpgradeName.draw(batch, "Shoot", 588, 235);

        } else if (showCreditsScreen){
            // Credits rows are label and value pairs stepping down by about 50 units from y = 400,
            // with yellow labels at x = 50 and white values further right.
            Assets.white.setColor(Color.YELLOW);
            glyphLayout.setText(white, "Credits");
            Assets.white.draw(batch, "Credits", 400- glyphLayout.width / 2f, 480f);
            Assets.white.setColor(Color.WHITE);

            batch.draw(Assets.note, 300, 442F, 0, 0, 32f, 32f, 1, 1, 0);
            batch.draw(Assets.note, 496, 442F, 0, 0, -32f, 32f, 1, 1, 0);

            Assets.white.setColor(Color.YELLOW);
            Assets.white.draw(batch, "Creator:", 50f, 400f);
            Assets.white.setColor(Color.WHITE);
            Assets.white.draw(batch, "PixelSmith", 590f, 400f);

            Assets.white.setColor(Color.YELLOW);
            Assets.white.draw(batch, "Special thanks to:", 50f, 350f);
            Assets.white.setColor(Color.WHITE);
            Assets.white.draw(batch, "CodeHelper", 590f, 350f);

            Assets.white.setColor(Color.YELLOW);
            Assets.white.draw(batch, "Sound effects:", 50f, 300f);

            Assets.whiteUpgradeName.draw(batch, "www.soundbible.com", 555f, 300f);
            Assets.whiteUpgradeName.draw(batch, "www.freesfx.co.uk", 560f, 280f);
            Assets.white.setColor(Color.WHITE);

            Assets.white.setColor(Color.YELLOW);
            Assets.white.draw(batch, "Music", 50f, 250f);
            Assets.white.setColor(Color.WHITE);
            Assets.whiteUpgradeName.draw(batch, "PixelSmith and other", 540f, 250f);
            Assets.whiteUpgradeName.draw(batch, "creators are credited", 525f, 230f);
            Assets.whiteUpgradeName.draw(batch, "at pause screen", 565f, 210f);

            Assets.white.setColor(Color.YELLOW);
            Assets.white.draw(batch, "Engine", 50f, 175f);
            Assets.white.setColor(Color.WHITE);
            Assets.white.draw(batch, "LibGdx", 620f, 175f);

        }
        else {

            // Main page: the icons flank each page button, with y 363, 269, 189 and 101 lining up
            // with the buttons at y 355, 265, 175 and 90.
            Assets.white.setColor(Color.YELLOW);
            glyphLayout.setText(white, "Settings");
            Assets.white.draw(batch, "Settings", 400- glyphLayout.width / 2f, 480f);
            Assets.white.setColor(Color.WHITE);

            batch.draw(Assets.movieCameraIcon, 160, 363F, 0, 0, 32f, 32f, 1.5f, 1.5f, 0);
            batch.draw(Assets.movieCameraIcon, 640, 363F, 0, 0, -32f, 32f, 1.5f, 1.5f, 0);

            // 18x18 scaled by 3 gives 54x54, close to the 32 x 1.5 = 48 size of the camera icons
            // above.
            batch.draw(Assets.volumeIcon, 154, 269F, 0, 0, 18f, 18f, 3, 3, 0);
            batch.draw(Assets.volumeIcon, 646, 269F, 0, 0, -18f, 18f, 3, 3, 0);

            batch.draw(Assets.controllerPad, 158, 189F, 0, 0, 48f, 32f, 1, 1, 0);
            batch.draw(Assets.controllerPad, 593, 189F, 0, 0, 48f, 32f, 1, 1, 0);

            batch.draw(Assets.note, 158, 101F, 0, 0, 32f, 32f, 1.25f, 1.25f, 0);
            batch.draw(Assets.note, 599, 101F, 0, 0, 32f, 32f, 1.25f, 1.25f, 0);

        }

        batch.end();

        //Back key returns to the main menu
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            // Runs after batch.end(), so the batch is not mid-draw when dispose() releases it.
            zombieCubes.setScreen(new MainMenu(zombieCubes));
            dispose();
        }
    }

    /**
     * Builds the camera, stage and every actor; everything here depends on the batch, skin and
     * white font from the constructor.
     */
    @Override
    public void show() {
        // Camera centred at 400,240, so world coordinates run 0 to 800 by 0 to 480, the space that
        // all positions in this class use.
        camera = new OrthographicCamera(800,480);
        camera.position.set(400,240,0);

        // StretchViewport scales that 800x480 space to fill the window, so the aspect ratio is not
        // preserved.
        Viewport viewport = new StretchViewport(800, 480);
        viewport.setCamera(camera);

        stage = new Stage(viewport, batch);

        stage.clear(); //Clear previous stage
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

        // From here on the stage receives touches, which the button listeners need.
        Gdx.input.setInputProcessor(stage);

        // One style for all text buttons; the drawable names must exist in buttons.atlas or
        // getDrawable throws.
        TextButton.TextButtonStyle originalStyle = new TextButton.TextButtonStyle();
        originalStyle.up = skin.getDrawable("button");
        originalStyle.down = skin.getDrawable("buttonpressed");
        originalStyle.font = white;

        Button.ButtonStyle arrowLeftStyle = new Button.ButtonStyle();
        arrowLeftStyle.up = skin.getDrawable("arrowLeft");
        arrowLeftStyle.down = skin.getDrawable("arrowLeftPressed");

        Button.ButtonStyle arrowRightStyle = new Button.ButtonStyle();
        arrowRightStyle.up = skin.getDrawable("arrowRight");
        arrowRightStyle.down = skin.getDrawable("arrowRightPressed");

        // Centred at x = 400 and placed at y = 240 - 30 - 200 = 10, the bottom row; the video page
        // moves it to x = 50 to make room for Save.
        backButton = new TextButton("Back", originalStyle);
        backButton.setWidth(300f);
        backButton.setHeight(60f);
        backButton.setX(400 - backButton.getWidth() / 2f);
        backButton.setY(240 - backButton.getHeight() / 2f - 200f);
        // touchDown returns true so scene2d delivers the matching touchUp, where the button acts;
        // every listener below follows the same pattern.
        backButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume); //Sound
                }

                // Leaving the video page this way keeps any unsaved resolution and fullscreen
                // choice in the fields; only a new SettingsScreen reloads them from pcSettings.
                if (showVideoSettingsPC){
                    showVideoSettingsPC = false;

                    videoSettingsButton.setVisible(true);
                    audioSettingsButton.setVisible(true);
                    controllerSettingsButton.setVisible(true);
                    creditsSettingsButton.setVisible(true);

                    saveVideoSettingsButton.setVisible(false);
                    previousResolution.setVisible(false);
                    nextResolution.setVisible(false);
                    fullscreenButton.setVisible(false);

                    // Restores the centred position that the video page shifted.
                    backButton.setX(400 - backButton.getWidth() / 2f);

                } else if (showAudioSettings){
                    showAudioSettings = false;

                    videoSettingsButton.setVisible(true);
                    audioSettingsButton.setVisible(true);
                    controllerSettingsButton.setVisible(true);
                    creditsSettingsButton.setVisible(true);

                    musicVolumeSlider.setVisible(false);

                } else if (showCreditsScreen){
                    showCreditsScreen = false;

                    videoSettingsButton.setVisible(true);
                    audioSettingsButton.setVisible(true);
                    controllerSettingsButton.setVisible(true);
                    creditsSettingsButton.setVisible(true);

                    privacyPolicyButton.setVisible(false);

                } else if (showControllerScreen){
                    showControllerScreen = false;

                    videoSettingsButton.setVisible(true);
                    audioSettingsButton.setVisible(true);
                    controllerSettingsButton.setVisible(true);
                    creditsSettingsButton.setVisible(true);

                } else {
                    //Goes back to the main menu
                    zombieCubes.setScreen(new MainMenu(zombieCubes));
                    // SettingsScreen.this is needed because a plain this here is the listener.
                    SettingsScreen.this.dispose();
                }
            }
        });

        // The four page buttons share x = 150 and width 500, and are stacked at y 355, 265, 175
        // and 90 by the offsets +145, +55, -35 and -120.
        videoSettingsButton = new TextButton("Video", originalStyle);
        videoSettingsButton.setWidth(500f);
        videoSettingsButton.setHeight(60f);
        videoSettingsButton.setX(400 - videoSettingsButton.getWidth() / 2f);
        videoSettingsButton.setY(240 - videoSettingsButton.getHeight() / 2f + 145f);
        videoSettingsButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume); //Sound
                }

                // Only the PC version sets the video page flag, shows its controls and hides the
                // page buttons.
                if (zombieCubes.isPcVersion()){

                    showVideoSettingsPC = true;

                    backButton.setX(200 - backButton.getWidth() / 2f);

                    saveVideoSettingsButton.setVisible(true);
                    fullscreenButton.setVisible(true);

                    // Arrow visibility bounds the index: next shows only below the last index,
                    // previous only above 0, and a hidden actor takes no touches.
                    if (selectedResolution < resolutionList.size() - 1){
                        nextResolution.setVisible(true);
                    } else {
                        nextResolution.setVisible(false);
                    }

                    if (selectedResolution > 0){
                        previousResolution.setVisible(true);
                    } else {
                        previousResolution.setVisible(false);
                    }
                    videoSettingsButton.setVisible(false);
                    audioSettingsButton.setVisible(false);
                    controllerSettingsButton.setVisible(false);
                    creditsSettingsButton.setVisible(false);
                }
            }
        });

        audioSettingsButton = new TextButton("Audio", originalStyle);
        audioSettingsButton.setWidth(500f);
        audioSettingsButton.setHeight(60f);
        audioSettingsButton.setX(400 - audioSettingsButton.getWidth() / 2f);
        audioSettingsButton.setY(240 - audioSettingsButton.getHeight() / 2f + 55f);
        audioSettingsButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume); //Sound
                }

                // The audio page has no save step; the slider stores its own value on release.
                showAudioSettings = true;

                videoSettingsButton.setVisible(false);
                audioSettingsButton.setVisible(false);
                controllerSettingsButton.setVisible(false);
                creditsSettingsButton.setVisible(false);

                musicVolumeSlider.setVisible(true);
            }
        });

        controllerSettingsButton = new TextButton("Controller", originalStyle);
        controllerSettingsButton.setWidth(500f);
        controllerSettingsButton.setHeight(60f);
        controllerSettingsButton.setX(400 - controllerSettingsButton.getWidth() / 2f);
        controllerSettingsButton.setY(240 - controllerSettingsButton.getHeight() / 2f - 35f);
        controllerSettingsButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume); //Sound
                }

                // The controller page adds no actors; render() draws its content and back returns
                // from it.
                showControllerScreen = true;

                videoSettingsButton.setVisible(false);
                audioSettingsButton.setVisible(false);
                controllerSettingsButton.setVisible(false);
                creditsSettingsButton.setVisible(false);
            }
        });

        creditsSettingsButton = new TextButton("Credits", originalStyle);
        creditsSettingsButton.setWidth(500f);
        creditsSettingsButton.setHeight(60f);
        creditsSettingsButton.setX(400 - creditsSettingsButton.getWidth() / 2f);
        creditsSettingsButton.setY(240 - creditsSettingsButton.getHeight() / 2f - 120f);
        creditsSettingsButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume); //Sound
                }

                showCreditsScreen = true;

                videoSettingsButton.setVisible(false);
                audioSettingsButton.setVisible(false);
                controllerSettingsButton.setVisible(false);
                creditsSettingsButton.setVisible(false);

                // The privacy policy button appears only on the credits page, and only when the
                // game is not bought.
                if (!zombieCubes.isBought()){
                    privacyPolicyButton.setVisible(true);
                }
            }
        });

        // Sits at y = 240 - 25 - 135 = 80, above the back button, which spans 10 to 70.
        privacyPolicyButton = new TextButton("Privacy Policy", originalStyle);
        privacyPolicyButton.setWidth(350f);
        privacyPolicyButton.setHeight(50f);
        privacyPolicyButton.setX(400 - privacyPolicyButton.getWidth() / 2f);
        privacyPolicyButton.setY(240 - privacyPolicyButton.getHeight() / 2f - 135f);
        privacyPolicyButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume); //Sound
                }

                // Gdx.net.openURI hands the address to the platform, and its result is ignored.
                Gdx.net.openURI("https://docs.example/privacy-policy");
            }
        });
        privacyPolicyButton.setVisible(false);
        stage.addActor(privacyPolicyButton);

        // The right arrow spans 755 to 797 on the resolution row; both arrows start hidden and are
        // shown by the Video listener.
        nextResolution = new Button(arrowRightStyle);
        nextResolution.setWidth(42f);
        nextResolution.setHeight(42f);
        nextResolution.setX(755f);
        nextResolution.setY(355f);
        nextResolution.setVisible(false);
        nextResolution.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume); //Sound
                }

                // Example: from index 3 a click gives 4, which hides next (4 is not below 4) and
                // shows previous.
                selectedResolution++;
                if (selectedResolution < resolutionList.size() - 1){
                    nextResolution.setVisible(true);
                } else {
                    nextResolution.setVisible(false);
                }

                if (selectedResolution > 0){
                    previousResolution.setVisible(true);
                } else {
                    previousResolution.setVisible(false);
                }
            }
        });

        previousResolution = new Button(arrowLeftStyle);
        previousResolution.setWidth(42f);
        previousResolution.setHeight(42f);
        previousResolution.setX(500f);
        previousResolution.setY(355f);
        previousResolution.setVisible(false);
        previousResolution.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume); //Sound
                }

                // Example: from index 1 a click gives 0, which hides previous and shows next.
                selectedResolution--;
                if (selectedResolution < resolutionList.size()-1){
                    nextResolution.setVisible(true);
                } else {
                    nextResolution.setVisible(false);
                }

                if (selectedResolution > 0){
                    previousResolution.setVisible(true);
                } else {
                    previousResolution.setVisible(false);
                }
            }
        });

        // Save spans x = 450 to 750, to the right of the back button, which moves to 50 to 350 on
        // the video page.
        saveVideoSettingsButton = new TextButton("Save" , originalStyle);
        saveVideoSettingsButton.setWidth(300f);
        saveVideoSettingsButton.setHeight(60f);
        saveVideoSettingsButton.setX(600 - saveVideoSettingsButton.getWidth() / 2f);
        saveVideoSettingsButton.setY(240 - saveVideoSettingsButton.getHeight() / 2f - 200f);
        saveVideoSettingsButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume); //Sound
                }

                // Returns to the main page first, then stores and applies the choice.
                if (showVideoSettingsPC){
                    showVideoSettingsPC = false;

                    videoSettingsButton.setVisible(true);
                    audioSettingsButton.setVisible(true);
                    controllerSettingsButton.setVisible(true);
                    creditsSettingsButton.setVisible(true);

                    saveVideoSettingsButton.setVisible(false);
                    previousResolution.setVisible(false);
                    nextResolution.setVisible(false);
                    fullscreenButton.setVisible(false);
                    backButton.setX(400 - backButton.getWidth() / 2f);

                    // Called after the page controls are hidden, so the resize it triggers refits
                    // a stage that already shows the main page.
                    saveVideoSettings();
                }
            }
        });

        // Empty-text button used only as a hit area; render() moves and resizes it over the
        // fullscreen icon while the video page is shown. setChecked does not feed the fullscreen
        // field; the listener toggles that field itself.
        fullscreenButton = new TextButton("" , originalStyle);
        fullscreenButton.setChecked(true);
        fullscreenButton.setWidth(300f);
        fullscreenButton.setHeight(60f);
        fullscreenButton.setX(600 - fullscreenButton.getWidth() / 2f);
        fullscreenButton.setY(240 - fullscreenButton.getHeight() / 2f - 200f);
        fullscreenButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.click.play(Assets.clickVolume);
                }

                // Flips the pending choice only; nothing is written until Save.
                if (fullscreen){
                    fullscreen = false;
                } else {
                    fullscreen = true;
                }
            }
        });

        // Every video-page control starts hidden; the Video listener shows them.
        nextResolution.setVisible(false);
        previousResolution.setVisible(false);
        saveVideoSettingsButton.setVisible(false);
        fullscreenButton.setVisible(false);

        //BUTTONS
        stage.addActor(backButton);
        // Actors added later are drawn above earlier ones and are hit first where they overlap.
        stage.addActor(videoSettingsButton);
        stage.addActor(audioSettingsButton);
        stage.addActor(controllerSettingsButton);
        stage.addActor(creditsSettingsButton);
        stage.addActor(nextResolution);
        stage.addActor(previousResolution);
        stage.addActor(saveVideoSettingsButton);
        stage.addActor(fullscreenButton);

        //Music volume slider
        skin.add("sliderKnob", new Texture(Gdx.files.internal("data/Misc/sliderKnob.png")));

        // Both slider textures are added to the skin, so skin.dispose() in dispose() releases
        // them.
        skin.add("bgs", new Texture(Gdx.files.internal("data/Misc/sliderBg.png")));

        Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
        sliderStyle.background = skin.getDrawable("bgs");
        sliderStyle.knob = skin.getDrawable("sliderKnob");

        // Range 0 to 1 in steps of 0.1, horizontal, starting at the stored musicVolume or 1.
        musicVolumeSlider = new Slider(0, 1, 0.1f, false, sliderStyle);
        musicVolumeSlider.setValue(Assets.pcSettings.getFloat("musicVolume", 1f));
        musicVolumeSlider.setX(475);
        musicVolumeSlider.setY(350);
        musicVolumeSlider.setWidth(256f);
        musicVolumeSlider.setHeight(64f);

        musicVolumeSlider.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The live music volume changes only when the sound preference is on, but the
                // value is saved and flushed on every release.
                if (Assets.prefs.getBoolean("sound")) {
                    Assets.mainTheme.setVolume(musicVolumeSlider.getValue());
                }

                Assets.pcSettings.putFloat("musicVolume", musicVolumeSlider.getValue());
                Assets.pcSettings.flush();
            }
        });
        musicVolumeSlider.setVisible(false);
        stage.addActor(musicVolumeSlider);

        controllerBindingsScreen = new Texture(Gdx.files.internal("data/Misc/ControllerBindingsScreen.png"));

    }

    /**
     * Fits the 800x480 virtual screen to the new window size and recentres the camera; the stage
     * must already exist, so this depends on show() having run.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * Releases the resources this screen created; the stage is null-checked because it is made
     * only in show().
     */
    @Override
    public void dispose() {
        if (!disposed){

            batch.dispose();

            skin.dispose();
            atlas.dispose();
            white.dispose();
            if (stage != null) {
                stage.dispose();
            }

            controllerBindingsScreen.dispose();

            disposed = true;
        }
    }
}
