/*
 * Shows the player's saved statistics in three tabs: general totals, per-map high scores and
 * achievements, all read from Assets.prefs. The constructor loads weapon purchase counts, picks
 * the favourite weapon and lays out 47 AchievementButton objects. show() must run before render(),
 * because show() creates the camera, the stage and every arrow button that render() touches. Each
 * frame, render() scrolls the shared main-menu backdrop, draws striped row backgrounds, then the
 * text for whichever tab flag is set, and finally the stage widgets. Listeners only change fields
 * such as generalScreen, mapNameInt, mode, difficulty and achievementPage, which the next render()
 * reads.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.AchievementButton;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;

import java.util.LinkedList;

/**
 * Runs under the libGDX Screen lifecycle: the ZombieCubes game calls show, render, resize and
 * hide, and hide also frees resources through dispose.
 */
public class StatisticsScreen implements Screen {

    /**
     * Private purchase counts. setBoughtWeapon uses their current field value as the preference
     * default, which is 0 when it runs from the constructor.
     */
    private int cal50Bought, lightMachineGunBought, sawedOffBought;
    /**
     * Purchase counts read from preferences. Each one is copied into boughtList at the index that
     * getMostBoughtWeapon maps to a display name.
     */
    public int bowBought, rifleBought, machineGunBought, uziBought, shotgunBought, bazookaBought, revolverBought, burstGunBought;
    public int addX;

    /**
     * Created in show(), not in the constructor, so render() would throw a NullPointerException if
     * it ran before show().
     */
    OrthographicCamera camera;
    ZombieCubes zombieCubes;
    SpriteBatch batch;
    Stage stage;
    Skin skin;
    TextureAtlas atlas;
    /**
     * white is loaded and disposed by this screen. whiteUpgradeName is the same object as
     * Assets.whiteUpgradeName, so a scale change made here also applies wherever the game uses
     * that font.
     */
    BitmapFont white, whiteUpgradeName;
    ShapeRenderer shapeRenderer;

    private float stateTime;

    /**
     * Current achievement page, kept between 1 and 4 by the page arrow listeners. Each page step
     * moves every achievement button 1000 units on y.
     */
    private int achievementPage = 1;
    /**
     * Guards dispose() so that a repeated call does not dispose the stage, batch, atlas and fonts
     * a second time.
     */
    private boolean disposed;

    /**
     * Reused to measure text width so the favourite weapon name can be right-aligned.
     */
    private GlyphLayout glyphLayout = new GlyphLayout();
    /**
     * Set from mapNames[mapNameInt] at the start of each frame's text pass. It is also part of
     * every high-score preference key.
     */
    private String mapName;

    /**
     * Difficulty selected for the high-score table: Easy, Normal, Hard or Custom, cycled by the
     * difficulty arrows. Normal is the only value left out of the preference key.
     */
    private String difficulty = "Normal";
    /**
     * Either Singleplayer or Multiplayer. Both mode arrows toggle between these two values.
     */
    private String mode = "Singleplayer";

    /**
     * Selects which tab is drawn. The tab listeners set exactly one flag to true, and render()
     * tests each flag separately.
     */
    private boolean generalScreen = true, highScoresScreen = false, achievementsScreen = false;

    private TextButton backButton, generalTab, highScoresTab, achievementsTab;
    private Button nextMap, previousMap, nextDifficulty, previousDifficulty, nextMode, previousMode, nextAchievementPage, previousAchievementPage, trashCan;

    private boolean getHighest;

    /**
     * Purchase counts in a fixed order: bow, rifle, machine gun, uzi, shotgun, bazooka, revolver,
     * burst gun, .50 cal, light machine gun, sawed off. getMostBoughtWeapon picks a name from the
     * position alone, so both methods must change together.
     */
    private Array<Integer> boughtList = new Array<Integer>();

    /**
     * Largest count found by getMostBoughtWeapon. It starts at 0 and is never reset, so a later
     * scan compares against the old maximum.
     */
    private int highestBoughtCount;

    public String mostBoughtWeapon;

    /**
     * Text shown after Favorite Weapon. It stays null until getMostBoughtWeapon runs, which the
     * constructor does before anything is drawn.
     */
    private String mostBoughtWeaponName;

    private float addMostBoughtWeaponX;

    /**
     * Maps cycled by the map arrows, in this order. Each name is embedded in the high-score keys,
     * so renaming an entry changes which saved scores are read.
     */
    public static final String[] mapNames = {"House", "Lab", "Plane", "Casino"};
    /**
     * Index into mapNames, kept within 0 to length - 1 by the map arrow listeners.
     */
    private int mapNameInt = 0;

    /**
     * Controls whether the scrolling backdrop is drawn and moved in render().
     */
    private boolean renderMainMenuBackgrounds = true;

    //Achievements stuff


    private int totalAchievements, totalUnlockedAchievements;

    /**
     * Holds achievement ids 1 to 47 in order. Which buttons appear on screen depends only on their
     * current y, which the page arrows shift.
     */
    private LinkedList<AchievementButton> achievementButtonList = new LinkedList<AchievementButton>();

    /**
     * Button whose name, icon and description fill the header band. While it is null, that part of
     * the achievements tab is skipped.
     */
    private AchievementButton activeAchievementButton;



    /**
     * Builds everything that needs neither the camera nor the stage. setBoughtWeapon must fill
     * boughtList before getMostBoughtWeapon scans it. The camera, stage and widgets are created
     * later in show().
     */
    public StatisticsScreen(ZombieCubes zombieCubes) {
        this.zombieCubes = zombieCubes;
        batch = new SpriteBatch();
        atlas = new TextureAtlas("data/Misc/buttons.atlas");
        skin = new Skin();
        skin.addRegions(atlas);

        // Loaded here rather than taken from Assets, so this screen owns the font and disposes it.
        white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
        whiteUpgradeName = Assets.whiteUpgradeName;

        shapeRenderer = new ShapeRenderer();

        setBoughtWeapon();
        getMostBoughtWeapon();

        addAchievementButtonList();
    }

    /**
     * Reads eleven purchase counts from preferences and appends them to boughtList. The method
     * only appends, so a second call would leave 22 entries, and the switch in getMostBoughtWeapon
     * has no name for indexes above 10. The first eight counts default to 0; the last three
     * default to their field's present value.
     */
    public void setBoughtWeapon() {
        bowBought = Assets.prefs.getInteger("bowBought", 0);
        rifleBought = Assets.prefs.getInteger("rifleBought", 0);
        machineGunBought = Assets.prefs.getInteger("machineGunBought", 0);
        uziBought = Assets.prefs.getInteger("uziBought", 0);
        shotgunBought = Assets.prefs.getInteger("shotgunBought", 0);
        bazookaBought = Assets.prefs.getInteger("bazookaBought", 0);
        revolverBought = Assets.prefs.getInteger("revolverBought", 0);
        burstGunBought = Assets.prefs.getInteger("burstGunBought", 0);
        cal50Bought = Assets.prefs.getInteger("cal50Bought", cal50Bought);
        lightMachineGunBought = Assets.prefs.getInteger("lightMachineGunBought", lightMachineGunBought);
        sawedOffBought = Assets.prefs.getInteger("sawedOffBought", sawedOffBought);

        boughtList.add(bowBought);
        boughtList.add(rifleBought);
        boughtList.add(machineGunBought);
        boughtList.add(uziBought);
        boughtList.add(shotgunBought);
        boughtList.add(bazookaBought);
        boughtList.add(revolverBought);
        boughtList.add(burstGunBought);
        boughtList.add(cal50Bought);
        boughtList.add(lightMachineGunBought);
        boughtList.add(sawedOffBought);
    }

    /**
     * Lays the buttons out on a grid of seven columns 96 units apart (x 80 to 656), with two rows
     * per page at y 200 and 104. Each later page adds 1000 to y, so pages 2 to 4 start above the
     * 480-unit view. Ids 1 to 14 fill page 1, 15 to 28 page 2, 29 to 42 page 3, and 43 to 47 the
     * top row of page 4. A new button needs the next id and the free slot on that page.
     */
    public void addAchievementButtonList() {
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 80, 200, 1));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 176, 200, 2));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 272, 200, 3));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 368, 200, 4));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 464, 200, 5));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 560, 200, 6));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 656, 200, 7));

        achievementButtonList.add(new AchievementButton(zombieCubes, this, 80, 104, 8));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 176, 104, 9));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 272, 104, 10));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 368, 104, 11));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 464, 104, 12));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 560, 104, 13));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 656, 104, 14));

        achievementButtonList.add(new AchievementButton(zombieCubes, this, 80, 200 + 1000, 15));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 176, 200 + 1000, 16));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 272, 200 + 1000, 17));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 368, 200 + 1000, 18));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 464, 200 + 1000, 19));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 560, 200 + 1000, 20));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 656, 200 + 1000, 21));

        achievementButtonList.add(new AchievementButton(zombieCubes, this, 80, 104 + 1000, 22));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 176, 104 + 1000, 23));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 272, 104 + 1000, 24));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 368, 104 + 1000, 25));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 464, 104 + 1000, 26));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 560, 104 + 1000, 27));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 656, 104 + 1000, 28));

        achievementButtonList.add(new AchievementButton(zombieCubes, this, 80, 200 + 2000, 29));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 176, 200 + 2000, 30));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 272, 200 + 2000, 31));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 368, 200 + 2000, 32));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 464, 200 + 2000, 33));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 560, 200 + 2000, 34));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 656, 200 + 2000, 35));

        achievementButtonList.add(new AchievementButton(zombieCubes, this, 80, 104 + 2000, 36));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 176, 104 + 2000, 37));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 272, 104 + 2000, 38));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 368, 104 + 2000, 39));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 464, 104 + 2000, 40));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 560, 104 + 2000, 41));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 656, 104 + 2000, 42));

        achievementButtonList.add(new AchievementButton(zombieCubes, this, 80, 200 + 3000, 43));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 176, 200 + 3000, 44));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 272, 200 + 3000, 45));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 368, 200 + 3000, 46));
        achievementButtonList.add(new AchievementButton(zombieCubes, this, 464, 200 + 3000, 47));
    }

    /**
     * Draws one frame in layers: backdrop pictures, translucent row stripes, tab text, then the
     * stage widgets on top. The visibility of the map, mode and difficulty arrows is recomputed
     * from highScoresScreen on every frame, so the tab listeners never need to set it.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if(renderMainMenuBackgrounds) {
            // Moves each of the four backdrop pictures 1 unit left per call. The scroll speed
            // therefore depends on frame rate, not on delta.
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

            // A picture more than 800 units past the left edge is moved to 800 units right of the
            // picture before it in the chain 4, 1, 2, 3, which keeps an endless strip. Example: if
            // picture 1 reaches x = -801 while picture 4 is at 1599, picture 1 moves to 2399.
            if (Assets.mainMenuPicture1Class.getX() < -800) Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class.getX() + 800);
            if (Assets.mainMenuPicture2Class.getX() < -800) Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class.getX() + 800);
            if (Assets.mainMenuPicture3Class.getX() < -800) Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class.getX() + 800);
            if (Assets.mainMenuPicture4Class.getX() < -800) Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class.getX() + 800);
        }

        // The ShapeRenderer uses the stage camera's matrix, so stripes share the 800 by 480
        // coordinates of the text. Blending is enabled so the 0.4-alpha stripes let the backdrop
        // show through.
        shapeRenderer.setProjectionMatrix(camera.combined);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        if(generalScreen) renderGeneralShapes(shapeRenderer);
        if(highScoresScreen) renderHighScoreShapes(shapeRenderer);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // Refreshed every frame, so a map arrow click shows on the next draw. drawHighScores needs
        // this value to be non-null.
        mapName = mapNames[mapNameInt];

        batch.begin();
        if(generalScreen) drawGeneralScreen();
        // The six high-score selector arrows are shown only while this tab is active, and they are
        // hidden again on any frame where it is not.
        if(highScoresScreen) {
            drawHighScores();
            nextMap.setVisible(true);
            previousMap.setVisible(true);
            nextDifficulty.setVisible(true);
            previousDifficulty.setVisible(true);
            nextMode.setVisible(true);
            previousMode.setVisible(true);
        } else {
            nextMap.setVisible(false);
            previousMap.setVisible(false);
            nextDifficulty.setVisible(false);
            previousDifficulty.setVisible(false);
            nextMode.setVisible(false);
            previousMode.setVisible(false);
        }
        // Drawn inside the same batch pass as the other tabs. Each AchievementButton draws itself
        // through tickAndRender.
        if(achievementsScreen) drawAchievementsScores();
        batch.end();

        // Stage widgets are drawn last, so tabs and arrows sit above the text. Stage.draw also
        // sets the shared batch's projection to the camera.
        stage.act(delta);
        stage.draw();

        // isKeyPressed stays true on every frame the Android back key is held. setScreen hides
        // this screen, and hide() disposes it.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            zombieCubes.setScreen(new MainMenu(zombieCubes));
        }
    }

    /**
     * Seven 25-unit stripes cover y 220 to 395, alternating translucent grey and dark grey. Each
     * stripe sits behind one general statistic line, which drawGeneralScreen places at y 400 down
     * to 250.
     */
    public void renderGeneralShapes(ShapeRenderer shapeRenderer) {
        shapeRenderer.setColor(0.5f, 0.5f, 0.5f, 0.4f);
        shapeRenderer.rect(20, 370, 760, 25);
        shapeRenderer.setColor(Color.DARK_GRAY);
        shapeRenderer.rect(20, 345, 760, 25);
        shapeRenderer.setColor(0.5f, 0.5f, 0.5f, 0.4f);
        shapeRenderer.rect(20, 320, 760, 25);
        shapeRenderer.setColor(Color.DARK_GRAY);
        shapeRenderer.rect(20, 295, 760, 25);
        shapeRenderer.setColor(0.5f, 0.5f, 0.5f, 0.4f);
        shapeRenderer.rect(20, 270, 760, 25);
        shapeRenderer.setColor(Color.DARK_GRAY);
        shapeRenderer.rect(20, 245, 760, 25);
        shapeRenderer.setColor(0.5f, 0.5f, 0.5f, 0.4f);
        shapeRenderer.rect(20, 220, 760, 25);
    }

    /**
     * A 34-unit header stripe (y 273 to 307) sits behind the column titles. Five stripes of 27 to
     * 28 units follow, one behind each row that drawAllHighScores writes 27 units apart.
     */
    public void renderHighScoreShapes(ShapeRenderer shapeRenderer) {
        shapeRenderer.setColor(Color.DARK_GRAY);
        shapeRenderer.setColor(0.5f, 0.5f, 0.5f, 0.4f);
        shapeRenderer.rect(20, 273, 760, 34);
        shapeRenderer.setColor(Color.DARK_GRAY);
        shapeRenderer.rect(20, 245, 760, 28);
        shapeRenderer.setColor(0.5f, 0.5f, 0.5f, 0.4f);
        shapeRenderer.rect(20, 218, 760, 27);
        shapeRenderer.setColor(Color.DARK_GRAY);
        shapeRenderer.rect(20, 190, 760, 28);
        shapeRenderer.setColor(0.5f, 0.5f, 0.5f, 0.4f);
        shapeRenderer.rect(20, 163, 760, 27);
        shapeRenderer.setColor(Color.DARK_GRAY);
        shapeRenderer.rect(20, 135, 760, 28);
    }

    /**
     * Each line draws a label at x 25 and a value right-aligned near x 765. The value is shifted
     * left by adjustNumber, which gives 15 units per digit after the first. Example: 1234 kills
     * gives an offset of 45, so the number starts at x 720. Keys missing from preferences show as
     * 0.
     */
    public void drawGeneralScreen() {
        Assets.whiteUpgradeName.draw(batch, "Total Zombie Cubes killed", 25, 400);
        Assets.whiteUpgradeName.draw(batch, getStatInt("totalZombieCubesKilled"), 765 - adjustNumber(getInt("totalZombieCubesKilled")), 400);

        Assets.whiteUpgradeName.draw(batch, "Total Playtime", 25, 375);
        // Playtime uses a fixed x because formatIntoHHMMSS gives the same width for any total
        // under 100 hours.
        Assets.whiteUpgradeName.draw(batch, formatIntoHHMMSS(getInt("seconds")), 680, 375);

        Assets.whiteUpgradeName.draw(batch, "Highest Round Achieved", 25, 350);
        Assets.whiteUpgradeName.draw(batch, getStatInt("highestRound"), 765 - adjustNumber(getInt("highestRound")), 350);

        Assets.whiteUpgradeName.draw(batch, "Total Points gained", 25, 325);
        Assets.whiteUpgradeName.draw(batch, getStatInt("totalPoints"), 765 - adjustNumber(getInt("totalPoints")), 325);

        Assets.whiteUpgradeName.draw(batch, "Total Games Played", 25, 300);
        Assets.whiteUpgradeName.draw(batch, getStatInt("totalGamesPlayed"), 765 - adjustNumber(getInt("totalGamesPlayed")), 300);

        Assets.whiteUpgradeName.draw(batch, "Total Damage Dealt", 25, 275);
        Assets.whiteUpgradeName.draw(batch, getStatInt("totalAmountDamageDealt"), 765 - adjustNumber(getInt("totalAmountDamageDealt")), 275);

        Assets.whiteUpgradeName.draw(batch, "Favorite Weapon", 25, 250);
        // Measured with the same font it is drawn with, so subtracting the measured width puts the
        // name's right edge at x 780.
        glyphLayout.setText(whiteUpgradeName, mostBoughtWeaponName);
        Assets.whiteUpgradeName.draw(batch, mostBoughtWeaponName, 780 - glyphLayout.width, 250);
    }

    /**
     * Scans boughtList and keeps the name for the largest count. Because the test is >=, a tie
     * goes to the later weapon. Example: with Bow at 3, Shotgun at 3 and the rest at 0, index 0
     * sets Bow and index 4 replaces it with Shotgun. When every count is 0, every entry passes the
     * test, and the final check replaces the last name with No favorite.
     */
    public void getMostBoughtWeapon() {
        for(int i = 0; i < boughtList.size; i++) {
            if(boughtList.get(i) >= highestBoughtCount) {
                highestBoughtCount = boughtList.get(i);
                switch(i) {
                    case 0:
                        mostBoughtWeaponName = "Bow";
                        break;
                    case 1:
                        mostBoughtWeaponName = "Rifle";
                        break;
                    case 2:
                        mostBoughtWeaponName = "Machine Gun";
                        break;
                    case 3:
                        mostBoughtWeaponName = "Uzi";
                        break;
                    case 4:
                        mostBoughtWeaponName = "Shotgun";
                        break;
                    case 5:
                        mostBoughtWeaponName = "Bazooka";
                        break;
                    case 6:
                        mostBoughtWeaponName = "Revolver";
                        break;
                    case 7:
                        mostBoughtWeaponName = "Burst Gun";
                        break;
                    case 8:
                        mostBoughtWeaponName = "50. Cal";
                        break;
                    case 9:
                        mostBoughtWeaponName = "Light Machine Gun";
                        break;
                    case 10:
                        mostBoughtWeaponName = "Sawed Off";
                        break;
                }
            }
        }
        if(highestBoughtCount == 0) mostBoughtWeaponName = "No favorite";
    }

    /**
     * Draws the three selector labels above the table (mode, map and difficulty), each at a
     * hand-picked x between its pair of arrows. It then draws the column titles and the five score
     * rows.
     */
    public void drawHighScores() {
        if(mode.equals("Singleplayer")) {
            // The mode label is drawn at scale 0.65, then the font goes back to 0.75. Every other
            // line on this screen uses the same font at 0.75.
            whiteUpgradeName.getData().setScale(0.65f);
            whiteUpgradeName.draw(batch, "Singleplayer", 70, 374 - 7);
            whiteUpgradeName.getData().setScale(0.75f);
        }
        else if(mode.equals("Multiplayer")) {
            whiteUpgradeName.getData().setScale(0.65f);
            whiteUpgradeName.draw(batch, "Multiplayer", 78, 374 - 7);
            whiteUpgradeName.getData().setScale(0.75f);
        }

        // Only the four names in mapNames have a label here. Any other mapName would draw no map
        // label.
        if(mapName.equals("House")) white.draw(batch, "House", 348, 382 - 7);
        else if(mapName.equals("Lab")) white.draw(batch, "Lab", 369, 382 - 7);
        else if(mapName.equals("Plane")) white.draw(batch, "Plane", 353, 382 - 7);
        else if(mapName.equals("Casino")) white.draw(batch, "Casino", 344, 382 - 7);

        if(difficulty.equals("Easy")) {
            // The colour of the white font is changed only around the difficulty word and reset to
            // white straight after, because the same font draws other text.
            white.setColor(Color.GREEN);
            white.draw(batch, "Easy", 618, 382 - 7);
            white.setColor(Color.WHITE);
        }
        else if(difficulty.equals("Normal")) {
            white.draw(batch, "Normal", 605, 382 - 7);
        }
        else if(difficulty.equals("Hard")) {
            white.setColor(Color.RED);
            white.draw(batch, "Hard", 618, 382 - 7);
            white.setColor(Color.WHITE);
        }
        else if(difficulty.equals("Custom")) {
            white.setColor(Color.YELLOW);
            white.draw(batch, "Custom", 605, 382 - 7);
            white.setColor(Color.WHITE);
        }

        // Column titles at y 307 sit over the header stripe drawn by renderHighScoreShapes.
        whiteUpgradeName.draw(batch, "Round", 66 - 9, 307);
        whiteUpgradeName.draw(batch, "Zombie Cubes Killed", 262 - 67, 307);
        whiteUpgradeName.draw(batch, "Points", 496, 307);
        whiteUpgradeName.draw(batch, "Time", 653, 307);

        drawAllHighScores();
    }

    /**
     * Draws five saved rows for the selected map, difficulty and mode. Each key is a base name,
     * the row index and the map, then the difficulty unless it is Normal, then Multiplayer in
     * multiplayer mode. Example: row 2 on Plane, Hard, Multiplayer reads
     * hs_roundArray2PlaneHardMultiplayer; row 0 on House, Normal, Singleplayer reads
     * hs_roundArray0House. Scores have to be stored under exactly this pattern to appear here.
     */
    public void drawAllHighScores() {
        // Grows by 27 per row, so the rows sit at y 275, 248, 221, 194 and 167.
        int addY = 0;

        if(mode.equals("Singleplayer")) {
            if(difficulty.equals("Normal")) {
                for(int i = 0; i < 5; i++) {
                    // Numeric columns are centred by moving left by half of adjustNumber. Example:
                    // a round of 12 gives an offset of 15, so it is drawn at 85 - 7.5 = 77.5.
                    // Missing keys read as 0.
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_roundArray" + i + mapName))), 76 + 9 - adjustNumber((Assets.prefs.getInteger("hs_roundArray" + i + mapName))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_thisRoundTotalKilledZCArray" + i + mapName))), 262 + 45 - adjustNumber((Assets.prefs.getInteger("hs_thisRoundTotalKilledZCArray" + i + mapName))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_pointsArray" + i + mapName))), 520 + 6 - adjustNumber((Assets.prefs.getInteger("hs_pointsArray" + i + mapName))) / 2, 275 - addY);
                    // The time column uses a fixed x because HH:MM:SS text has a constant width
                    // below 100 hours.
                    whiteUpgradeName.draw(batch, formatIntoHHMMSS((Assets.prefs.getInteger("hs_timeArray" + i + mapName))), 629 + 0, 275 - addY);
                    addY = addY + 27;
                }
            }
            else {
                // Covers Easy, Hard and Custom, whose keys carry the difficulty name after the
                // map.
                for(int i = 0; i < 5; i++) {
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_roundArray" + i + mapName + difficulty))), 76 + 9 - adjustNumber((Assets.prefs.getInteger("hs_roundArray" + i + mapName + difficulty))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_thisRoundTotalKilledZCArray" + i + mapName + difficulty))), 262 + 45 - adjustNumber((Assets.prefs.getInteger("hs_thisRoundTotalKilledZCArray" + i + mapName + difficulty))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_pointsArray" + i + mapName + difficulty))), 520 + 6 - adjustNumber((Assets.prefs.getInteger("hs_pointsArray" + i + mapName + difficulty))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, formatIntoHHMMSS((Assets.prefs.getInteger("hs_timeArray" + i + mapName + difficulty))), 629 + 0, 275 - addY);
                    addY = addY + 27;
                }
            }
        }
        else if(mode.equals("Multiplayer")) {
            if(difficulty.equals("Normal")) {
                for(int i = 0; i < 5; i++) {
                    // Multiplayer keys end with Multiplayer; for Normal difficulty no difficulty
                    // name is inserted before it.
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_roundArray" + i + mapName + "Multiplayer"))), 76 + 9 - adjustNumber((Assets.prefs.getInteger("hs_roundArray" + i + mapName + "Multiplayer"))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_thisRoundTotalKilledZCArray" + i + mapName + "Multiplayer"))), 262 + 45 - adjustNumber((Assets.prefs.getInteger("hs_thisRoundTotalKilledZCArray" + i + mapName + "Multiplayer"))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_pointsArray" + i + mapName + "Multiplayer"))), 520 + 6 - adjustNumber((Assets.prefs.getInteger("hs_pointsArray" + i + mapName + "Multiplayer"))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, formatIntoHHMMSS((Assets.prefs.getInteger("hs_timeArray" + i + mapName + "Multiplayer"))), 629 + 0, 275 - addY);
                    addY = addY + 27;
                }
            }
            else {
                for(int i = 0; i < 5; i++) {
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_roundArray" + i + mapName + difficulty + "Multiplayer"))), 76 + 9 - adjustNumber((Assets.prefs.getInteger("hs_roundArray" + i + mapName + difficulty + "Multiplayer"))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_thisRoundTotalKilledZCArray" + i + mapName + difficulty + "Multiplayer"))), 262 + 45 - adjustNumber((Assets.prefs.getInteger("hs_thisRoundTotalKilledZCArray" + i + mapName + difficulty + "Multiplayer"))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, intToString((Assets.prefs.getInteger("hs_pointsArray" + i + mapName + difficulty + "Multiplayer"))), 520 + 6 - adjustNumber((Assets.prefs.getInteger("hs_pointsArray" + i + mapName + difficulty + "Multiplayer"))) / 2, 275 - addY);
                    whiteUpgradeName.draw(batch, formatIntoHHMMSS((Assets.prefs.getInteger("hs_timeArray" + i + mapName + difficulty + "Multiplayer"))), 629 + 0, 275 - addY);
                    addY = addY + 27;
                }
            }
        }

    }

    /**
     * Sets the page arrows for pages 1 to 4: no previous arrow on page 1 and no next arrow on page
     * 4. It then draws the header band, all 47 buttons, the active button's details and a progress
     * bar.
     */
    public void drawAchievementsScores() {
        if(achievementPage == 1) {
            nextAchievementPage.setVisible(true);
            previousAchievementPage.setVisible(false);
        }
        else if(achievementPage == 2) {
            nextAchievementPage.setVisible(true);
            previousAchievementPage.setVisible(true);
        }
        else if(achievementPage == 3) {
            nextAchievementPage.setVisible(true);
            previousAchievementPage.setVisible(true);
        }
        else if(achievementPage == 4) {
            nextAchievementPage.setVisible(false);
            previousAchievementPage.setVisible(true);
        }

        // Band from y 312 to 408 behind the active achievement's icon, name and description.
        batch.draw(Assets.menuOverlay, 0, 312, 800, 96);

        // Every button is ticked, including those on other pages. Off-page buttons sit 1000 units
        // or more away on y, outside the 480-unit view.
        for(int i = 0; i < achievementButtonList.size(); i++) achievementButtonList.get(i).tickAndRender(batch, camera);

        if(activeAchievementButton != null) {
            white.setColor(Color.YELLOW);
            white.draw(batch, activeAchievementButton.getAchievementName(), 80 + 25, 400);
            white.setColor(Color.WHITE);

            batch.draw(activeAchievementButton.getAchievementTexture(), 32, 330, 0, 0, 64, 64, 1, 1, 0);
            // A green box drawn at the selected button's own position highlights it in the grid.
            batch.draw(Assets.greenBox, activeAchievementButton.getX(), activeAchievementButton.getY(), 0, 0, 64, 64, 1, 1, 0);

            whiteUpgradeName.draw(batch, activeAchievementButton.getDescriptionName(), 80 + 25, 365);
        }

        // The fill width is 444 times the unlocked fraction. The cast to float keeps integer
        // division from rounding the fraction to 0. Example: 12 of 47 unlocked gives 444 * 0.255,
        // about 113 units. levelUpBar is drawn after the fill, so it layers on top.
        batch.draw(Assets.greenBox, 182, 88, 0, 0, (444) * ((float) totalUnlockedAchievements / totalAchievements), 48, 1, 1, 0);
        batch.draw(Assets.levelUpBar, 148, 88, 512, 48);

        int addTextX = 0;
        // A one-digit unlocked count is shifted 20 units right, making up for the narrower text.
        if(totalUnlockedAchievements < 10) addTextX = 20;

        Assets.white.draw(batch, totalUnlockedAchievements + "/" + totalAchievements, 348 + addTextX, 134);
    }

    /**
     * Returns 15 units per decimal digit after the first: 0 to 9 give 0, 57 gives 15, 1234 gives
     * 45, and any int from 1,000,000,000 up gives 135. Negative numbers give 0. Callers use the
     * result as a text-width offset when right-aligning or centring digits.
     */
    public float adjustNumber(int number) {
        if(number >= 10 && number < 100) return 15;
        else if(number >= 100 && number < 1000) return 30;
        else if(number >= 1000 && number < 10000) return 45;
        else if(number >= 10000 && number < 100000) return 60;
        else if(number >= 100000 && number < 1000000) return 75;
        else if(number >= 1000000 && number < 10000000) return 90;
        else if(number >= 10000000 && number < 100000000) return 105;
        else if(number >= 100000000 && number < 1000000000) return 120;
        else if(number >= 1000000000 && number <= (Math.pow(10, 10))) return 135;
        else if(number >= (Math.pow(10, 11)) && number <= (Math.pow(10, 12))) return 150;
        else if(number >= (Math.pow(10, 12)) && number <= (Math.pow(10, 13))) return 165;
        else if(number >= (Math.pow(10, 13))) return 180;
        else return 0;
    }

    /**
     * Splits seconds into hours, minutes and seconds and pads each to two digits. Example: 3725
     * gives 1 hour, remainder 125, 2 minutes and 5 seconds, so the result is 01:02:05. Hours are
     * not capped, so 360000 seconds prints 100:00:00. The method is static, so it needs no
     * instance.
     */
    public static String formatIntoHHMMSS(int secsIn) {
        int hours = secsIn / 3600,
                remainder = secsIn % 3600,
                minutes = remainder / 60,
                seconds = remainder % 60;

        return ( (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
    }

    /**
     * %01d sets a minimum width of one and no grouping, so the result is the plain decimal value:
     * 0 prints as 0 and 1234 as 1234.
     */
    public String intToString(int number) {
        return String.format("%01d", number);
    }

    /**
     * Reads an integer preference and formats it as text. A missing key reads as 0, the libGDX
     * Preferences default.
     */
    public String getStatInt(String prefValueKey) {
        return intToString(Assets.prefs.getInteger(prefValueKey));
    }

    /**
     * Raw value of the same preference, used by adjustNumber to offset the text from getStatInt.
     */
    public int getInt(String prefValueKey) {
        return Assets.prefs.getInteger(prefValueKey);
    }

    /**
     * Passes the new window size to the StretchViewport and recentres the camera, so the fixed 800
     * by 480 layout is stretched to fill the window.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    /**
     * Builds the camera, stage and all widgets, and sends input to the stage. It must run before
     * render(), which uses the camera, the stage and the arrow buttons.
     */
    @Override
    public void show() {
        camera = new OrthographicCamera(800, 480);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);

        Viewport viewport = new StretchViewport(800, 480);
        viewport.setCamera(camera);
        // The stage shares this screen's SpriteBatch, so stage drawing and the tab text use one
        // batch.
        stage = new Stage(viewport, batch);
        stage.clear();
        stage.act(Gdx.graphics.getDeltaTime());
        // This draw runs before any actor is added. Stage.draw updates the camera and sets the
        // shared batch's projection from it, so the first render() already draws in 800 by 480
        // units.
        stage.draw();
        Gdx.input.setInputProcessor(stage);

        TextButton.TextButtonStyle originalStyle = new TextButton.TextButtonStyle();
        originalStyle.up = skin.getDrawable("button");
        originalStyle.down = skin.getDrawable("buttonpressed");
        originalStyle.font = white;

        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = skin.getDrawable("gamemodeButton");
        style.down = skin.getDrawable("gamemodeButtonPressed");
        style.font = white;

        Button.ButtonStyle arrowLeftStyle = new Button.ButtonStyle();
        arrowLeftStyle.up = skin.getDrawable("arrowLeft");
        arrowLeftStyle.down = skin.getDrawable("arrowLeftPressed");

        Button.ButtonStyle arrowRightStyle = new Button.ButtonStyle();
        arrowRightStyle.up = skin.getDrawable("arrowRight");
        arrowRightStyle.down = skin.getDrawable("arrowRightPressed");

        Button.ButtonStyle trashCanStyle = new Button.ButtonStyle();
        trashCanStyle.up = skin.getDrawable("trashCan");
        // The same drawable is used for up and down, so the trash can shows no pressed state.
        trashCanStyle.down = skin.getDrawable("trashCan");

        //Buttons
        backButton = new TextButton("Back", originalStyle);
        backButton.setWidth(300);
        backButton.setHeight(60);
        // Centres the 300-wide Back button: 400 - 150 gives x 250, and 240 - 30 - 200 gives y 10
        // near the bottom edge.
        backButton.setX((400) - backButton.getWidth() / 2);
        backButton.setY((240) - backButton.getHeight() / 2 - 200);
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Both screen-changing buttons are disabled before setScreen, so further clicks on
                // either are ignored while this screen is switched out and disposed.
                backButton.setDisabled(true);
                trashCan.setDisabled(true);
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                zombieCubes.setScreen(new MainMenu(zombieCubes));
            }
        });

        generalTab = new TextButton("General", originalStyle);
        // The pressed drawable doubles as the checked look, so the selected tab stays drawn
        // pressed.
        generalTab.getStyle().checked = generalTab.getStyle().down;
        generalTab.setChecked(true);
        generalTab.setWidth(250);
        generalTab.setHeight(60);
        generalTab.setX(20);
        generalTab.setY(402);
        // touchDown returns true so this listener receives the matching touchUp. In libGDX,
        // touchUp fires on release even if the pointer has moved off the tab.
        generalTab.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                generalScreen = true;
                highScoresScreen = false;
                achievementsScreen = false;
                generalTab.setChecked(true);
                highScoresTab.setChecked(false);
                achievementsTab.setChecked(false);
                // The page arrows are hidden here because drawAchievementsScores, which otherwise
                // sets their visibility, stops running once another tab is active.
                previousAchievementPage.setVisible(false);
                nextAchievementPage.setVisible(false);
            }
        });

        highScoresTab = new TextButton("High Scores", originalStyle);
        highScoresTab.getStyle().checked = highScoresTab.getStyle().down;
        highScoresTab.setWidth(250);
        highScoresTab.setHeight(60);
        highScoresTab.setX(275);
        highScoresTab.setY(402);
        highScoresTab.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                generalScreen = false;
                highScoresScreen = true;
                achievementsScreen = false;
                generalTab.setChecked(false);
                highScoresTab.setChecked(true);
                achievementsTab.setChecked(false);
                previousAchievementPage.setVisible(false);
                nextAchievementPage.setVisible(false);
            }
        });

        // Button in the bottom-right corner (x 736 to 800, y 0 to 64) that opens
        // DeleteUserDataScreen.
        trashCan = new Button(trashCanStyle);
        trashCan.setWidth(64);
        trashCan.setHeight(64);
        trashCan.setX(736);
        trashCan.setY(0);
        trashCan.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                backButton.setDisabled(true);
                trashCan.setDisabled(true);
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                zombieCubes.setScreen(new DeleteUserDataScreen(zombieCubes));
            }
        });

        achievementsTab = new TextButton("Achievements", originalStyle);
        achievementsTab.getStyle().checked = achievementsTab.getStyle().down;
        achievementsTab.setWidth(250);
        achievementsTab.setHeight(60);
        achievementsTab.setX(530);
        achievementsTab.setY(402);
        achievementsTab.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                generalScreen = false;
                highScoresScreen = false;
                achievementsScreen = true;
                generalTab.setChecked(false);
                highScoresTab.setChecked(false);
                // The page arrows are left alone here; drawAchievementsScores shows the right ones
                // on the next frame.
                achievementsTab.setChecked(true);
            }
        });

        // The map, mode and difficulty arrows start hidden, and render() shows them only while the
        // High Scores tab is active.
        nextMap = new Button(arrowRightStyle);
        nextMap.setWidth(42);
        nextMap.setHeight(42);
        nextMap.setX(20 + 270 + 170);
        nextMap.setY(330);
        nextMap.setVisible(false);
        nextMap.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                // Wraps forward. From index 3 (Casino), a click goes to 0 (House).
                mapNameInt++;
                if(mapNameInt > mapNames.length - 1) mapNameInt = 0;
            }
        });

        previousMap = new Button(arrowLeftStyle);
        previousMap.setWidth(42);
        previousMap.setHeight(42);
        previousMap.setX(20 + 270);
        previousMap.setY(330);
        previousMap.setVisible(false);
        previousMap.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                mapNameInt--;
                // Wraps backward. From index 0 (House), a click goes to 3 (Casino).
                if(mapNameInt < 0) mapNameInt = mapNames.length - 1;
            }
        });

        nextMode = new Button(arrowRightStyle);
        nextMode.setWidth(42);
        nextMode.setHeight(42);
        nextMode.setX(190 + 20);
        nextMode.setY(330);
        nextMode.setVisible(false);
        nextMode.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                // With only two modes, the next and previous arrows both toggle.
                if(mode.equals("Singleplayer")) {
                    mode = "Multiplayer";
                }
                else {
                    mode = "Singleplayer";
                }
            }
        });
        stage.addActor(nextMode);

        previousMode = new Button(arrowLeftStyle);
        previousMode.setWidth(42);
        previousMode.setHeight(42);
        previousMode.setX(20);
        previousMode.setY(330);
        previousMode.setVisible(false);
        previousMode.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                if(mode.equals("Singleplayer")) {
                    mode = "Multiplayer";
                }
                else {
                    mode = "Singleplayer";
                }
            }
        });
        stage.addActor(previousMode);

        nextDifficulty = new Button(arrowRightStyle);
        nextDifficulty.setWidth(42);
        nextDifficulty.setHeight(42);
        nextDifficulty.setX(740);
        nextDifficulty.setY(330);
        nextDifficulty.setVisible(false);
        nextDifficulty.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                // Cycles Easy, Normal, Hard, Custom and back to Easy.
                if(difficulty.equals("Easy")) {
                    difficulty = "Normal";
                }
                else if(difficulty.equals("Normal")) {
                    difficulty = "Hard";
                }
                else if(difficulty.equals("Hard")) {
                    difficulty = "Custom";
                }
                else if(difficulty.equals("Custom")) {
                    difficulty = "Easy";
                }
            }
        });
        stage.addActor(nextDifficulty);

        previousDifficulty = new Button(arrowLeftStyle);
        previousDifficulty.setWidth(42);
        previousDifficulty.setHeight(42);
        previousDifficulty.setX(532);
        previousDifficulty.setY(330);
        previousDifficulty.setVisible(false);
        previousDifficulty.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                // Cycles in the reverse order: Easy to Custom, Custom to Hard, Hard to Normal,
                // Normal to Easy.
                if(difficulty.equals("Easy")) {
                    difficulty = "Custom";
                }
                else if(difficulty.equals("Normal")) {
                    difficulty = "Easy";
                }
                else if(difficulty.equals("Hard")) {
                    difficulty = "Normal";
                }
                else if(difficulty.equals("Custom")) {
                    difficulty = "Hard";
                }
            }
        });
        stage.addActor(previousDifficulty);

        nextAchievementPage = new Button(arrowRightStyle);
        nextAchievementPage.setWidth(42);
        nextAchievementPage.setHeight(42);
        nextAchievementPage.setX(740);
        nextAchievementPage.setY(210);
        nextAchievementPage.setVisible(false);
        nextAchievementPage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                // Moves every button down 1000 units, so the next page's buttons land at y 200 and
                // 104. The page check stops at page 4, so the grid never scrolls past the last
                // page.
                if(achievementPage == 1 || achievementPage == 2 || achievementPage == 3) {
                    for(int i = 0; i < achievementButtonList.size(); i++) achievementButtonList.get(i).setY(achievementButtonList.get(i).getY() - 1000);
                    achievementPage++;
                }
            }
        });

        previousAchievementPage = new Button(arrowLeftStyle);
        previousAchievementPage.setWidth(42);
        previousAchievementPage.setHeight(42);
        previousAchievementPage.setX(20 - 4);
        previousAchievementPage.setY(210);
        previousAchievementPage.setVisible(false);
        previousAchievementPage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Assets.prefs.getBoolean("sound")) Assets.click.play(Assets.clickVolume);
                if(achievementPage == 2 || achievementPage == 3 || achievementPage == 4) {
                    // Moves every button back up 1000 units. The check stops at page 1, so the
                    // first page cannot be scrolled below its starting position.
                    for(int i = 0; i < achievementButtonList.size(); i++) achievementButtonList.get(i).setY(achievementButtonList.get(i).getY() + 1000);
                    achievementPage--;
                }
            }
        });

        stage.addActor(backButton);
        stage.addActor(generalTab);
        stage.addActor(highScoresTab);
        stage.addActor(achievementsTab);
        stage.addActor(trashCan);
        stage.addActor(previousMap);
        stage.addActor(nextMap);
        stage.addActor(nextAchievementPage);
        stage.addActor(previousAchievementPage);
    }

    /**
     * Disposing on hide means a screen is not reused after it is left; the Back handlers create a
     * new instance each time.
     */
    @Override
    public void hide() {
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
        // Frees the objects this screen created and flushes preferences. whiteUpgradeName comes
        // from Assets and is left alone. The disposed flag turns repeat calls into no-ops.
        if (!disposed) {
            stage.dispose();
            atlas.dispose();
            skin.dispose();
            batch.dispose();
            shapeRenderer.dispose();
            white.dispose();

            Assets.prefs.flush();

            disposed = true;
        }
    }

    /**
     * Returns the live list, so changes made by a caller affect what is drawn and paged.
     */
    public LinkedList<AchievementButton> getAchievementButtonList() {
        return achievementButtonList;
    }

    public AchievementButton getActiveAchievementButton() {
        return activeAchievementButton;
    }

    /**
     * The next frame shows this button's name, icon, description and highlight. Passing null
     * clears the header band.
     */
    public void setActiveAchievementButton(AchievementButton activeAchievementButton) {
        this.activeAchievementButton = activeAchievementButton;
    }

    public int getTotalAchievements() {
        return totalAchievements;
    }

    /**
     * The progress bar in drawAchievementsScores divides the unlocked count by this value.
     */
    public void setTotalAchievements(int totalAchievements) {
        this.totalAchievements = totalAchievements;
    }

    public int getTotalUnlockedAchievements() {
        return totalUnlockedAchievements;
    }

    /**
     * Drives both the progress bar fill and the n/total counter text.
     */
    public void setTotalUnlockedAchievements(int totalUnlockedAchievements) {
        this.totalUnlockedAchievements = totalUnlockedAchievements;
    }
}
