/*
 * Runs the map's touch puzzles on top of the game, one at a time. loadMiniGame(n) loads that
 * game's art and resets its state. tick() then reads pointer 0 once per frame and hands it to the
 * active puzzle. When a puzzle sets done, tick() keeps the result on screen briefly and then
 * closeMinigame() hides the menu and releases the art. Solving a puzzle acts on the World, the
 * Door given through setDoor(), the achievements and, in multiplayer, the other players through
 * sendMessage(). render() draws each game's moving parts over the texture from getBackground().
 */
package com.telbezo.zombiecubes.screens.menus;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.mapObjects.Door;
import com.telbezo.zombiecubes.mapObjects.SignCode;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

/**
 * The map puzzles shown over the HUD: 0 keyhole, 1 lock, 2 bookshelf, 3 keycard, 4 blackboard keypad,
 * 5 plane note, 6 flappy circle, 7 autopilot and 8 casino elevator. Each game loads its art when
 * opened and releases it in closeMinigame(); input is pointer 0 (mouse or touch) in HUD coordinates.
 */
public class MiniGameMenu
{
    ZombieCubes zombieCubes;
    private GameScreen gameScreen;
    private Stage stage;
    private Skin skin;
    private BitmapFont white, whiteUpgradeName;
    private Player player;
    private Door door;

    private TextButton backButton;

    /**
     * miniGameNumber picks the branch in every switch below. loaded means that game's art is held.
     * done means the puzzle is solved and waiting out doneTimer. beenTo6thFloor is never reset by
     * loadMiniGame, so it survives from one menu to the next.
     */
    private int miniGameNumber;
    private boolean loaded, done, beenTo6thFloor;
    private float doneTimer, stateTime;

    // Pointer 0 in HUD coordinates; pressed is true only on the frame the pointer goes down.
    private Vector3 touchPoint = new Vector3();
    private boolean touched, wasTouched, pressed;
    /**
     * A drag records the pointer coordinate and the value being dragged at touch-down; each frame
     * the value becomes dragValue + (pointer - dragStart). tick() ends every drag when the pointer
     * lifts.
     */
    private boolean dragging;
    private float dragStart, dragValue;

    // 0 keyhole: the key is pushed up into the hole, then turned a quarter.
    private float keyY, keyRotation;
    private boolean keyInserted;

    // 1 lock: four dials, and the arrow held down (dial * 2, +1 for down).
    private int[] lockDigits = new int[4];
    /**
     * -1 means no arrow is held; dial 2's down arrow, for example, is 2 * 2 + 1 = 5.
     */
    private int lockArrowPressed;

    // 2 bookshelf: only the untinted (blue) book opens the passage.
    private int blueBookIndex, pulledBook;
    /**
     * How far, from 0 to 40, the pulled book has come down.
     */
    private float bookPull;
    /**
     * Four tints for five books: render() takes a tint only for the non-blue books, so its colour
     * index never passes 3.
     */
    private Color[] bookColors = {new Color(0.6f, 0.6f, 0.6f, 1), new Color(0.9f, 0.5f, 0.5f, 1),
            new Color(0.5f, 0.9f, 0.5f, 1), new Color(0.9f, 0.9f, 0.5f, 1)};

    // 3 keycard
    private float cardX;

    // 4 blackboard keypad: buttons 0-8 are the digits 1-9, 9 is CE and 10 is 0.
    private String keyPadEntry;
    /**
     * -1 means no button is drawn pressed.
     */
    private int keyPadPressed;

    // 6 flappy circle: 0 tap to start, 1 flying, 2 crashed, 3 won. Walls are stored in pairs.
    private List<Rectangle> miniGameObjectList = new ArrayList<Rectangle>();
    /**
     * The arcade screen in HUD coordinates spans x 160 to 640 and y 100 to 420, which is ten
     * 32-high rows. Walls spawn at its right edge and are clipped to it when drawn.
     */
    private Rectangle flappyScreen = new Rectangle(160, 100, 480, 320);
    private Rectangle flappyPlayerRect = new Rectangle();
    private Rectangle scissors = new Rectangle();
    private int flappyState, flappyScore;
    private float flappyY, flappySpeedY, flappyWallTimer, flappyDeadTimer;
    private static final float FLAPPY_X = 240;
    private static final int FLAPPY_WALLS_TO_WIN = 10;

    // 8 elevator: the six Casino pads (World), floor 1 to 6.
    private float[][] elevatorPads = {{640, 992}, {1856, 992}, {3072, 992}, {608, 2240}, {2016, 2240}, {768, 3488}};
    private int currentPad, elevatorPressed;

    private GlyphLayout glyphLayout = new GlyphLayout();

    public MiniGameMenu(ZombieCubes zombieCubes, GameScreen gameScreen, Stage stage, Skin skin, BitmapFont white, BitmapFont whiteUpgradeName, Player player)
    {
        this.zombieCubes = zombieCubes;
        this.gameScreen = gameScreen;
        this.stage = stage;
        this.skin = skin;
        this.white = white;
        this.whiteUpgradeName = whiteUpgradeName;
        this.player = player;

        // GameScreen polls getBackButton() every frame, so it is built here.
        TextButtonStyle originalStyle = new TextButtonStyle();
        originalStyle.up = skin.getDrawable("button");
        originalStyle.down = skin.getDrawable("buttonpressed");
        originalStyle.font = white;

        backButton = new TextButton("Back", originalStyle);
        backButton.setWidth(250);
        backButton.setHeight(60);
        backButton.setX(400 - backButton.getWidth() / 2);
        // 480 / 2 - 60 / 2 - 193 = 17, near the bottom of the HUD.
        backButton.setY(480 / 2 - backButton.getHeight() / 2 - 193);
        backButton.setVisible(false);
        backButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                if(gameScreen.soundEnabled())
                    Assets.click.play(Assets.clickVolume);

                // Clears the checked state the click toggled, so the button does not keep its
                // toggled look.
                backButton.setChecked(false);

                closeMinigame();
            }
        });

        stage.addActor(backButton);
    }

    /**
     * Opens a mini game. A repeat call for the game already shown keeps its state (doors call this
     * on every frame their trigger is held); art left loaded by a menu closed elsewhere is released
     * first.
     */
    public void loadMiniGame(int miniGameNumber)
    {
        if(loaded)
        {
            if(gameScreen.isShowMiniGameMenu() && this.miniGameNumber == miniGameNumber)
                return;
            // The art is released while miniGameNumber still names the old game, since
            // disposeMiniGame() chooses what to release by that number.
            disposeMiniGame();
        }

        gameScreen.setShowMiniGameMenu(true);
        // Refused while the player is dead or the trap menu is open.
        if(!gameScreen.isShowMiniGameMenu())
            return;

        this.miniGameNumber = miniGameNumber;
        loaded = true;
        done = false;
        doneTimer = 0;
        // A touch still held from the trigger does not count as a press.
        wasTouched = true;
        dragging = false;

        switch(miniGameNumber)
        {
            case 0:
                Assets.loadOpenKeyholeMinigame(gameScreen.getWorld().getMapName());
                keyY = 90;
                keyRotation = 0;
                keyInserted = false;
                break;
            case 1:
                Assets.loadShedLockTexture();
                lockDigits = new int[4];
                lockArrowPressed = -1;
                break;
            case 2:
                Assets.loadBookshelfTexture();
                // MathUtils.random(4) includes both ends, giving 0 to 4, one index for each of the
                // five books.
                blueBookIndex = MathUtils.random(4);
                pulledBook = -1;
                bookPull = 0;
                break;
            case 3:
                Assets.loadLabKeyTextures();
                cardX = 180;
                break;
            case 4:
                Assets.loadBlackBoard();
                keyPadEntry = "";
                keyPadPressed = -1;
                break;
            case 5:
                Assets.loadPlaneNote();
                break;
            case 6:
                Assets.loadFlappyCircle();
                resetFlappy();
                break;
            case 7:
                Assets.loadAutoPilot();
                break;
            case 8:
                Assets.loadElevator();
                elevatorPressed = -1;
                currentPad = 0;
                // Picks the pad with the smallest Manhattan distance; on a tie the lower index
                // wins because the comparison is strict. For example, a player at (700, 1000) is
                // 60 + 8 = 68 from pad 0 and 1156 + 8 from pad 1, so the ride starts from floor 1.
                for(int i = 1; i < elevatorPads.length; i++)
                {
                    if(padDistance(i) < padDistance(currentPad))
                        currentPad = i;
                }
                break;
        }
    }

    public void closeMinigame()
    {
        // If nothing is loaded, only the visibility flag is cleared.
        gameScreen.setShowMiniGameMenu(false);

        if(loaded)
            disposeMiniGame();
    }

    private void disposeMiniGame()
    {
        switch(miniGameNumber)
        {
            case 0: Assets.disposeOpenKeyholeMinigame(gameScreen.getWorld().getMapName()); break;
            case 1: Assets.disposeShedLockTexture(); break;
            case 2: Assets.disposeBookshelfTexture(); break;
            case 3: Assets.disposeLabKeyTextures(); break;
            case 4: Assets.disposeBlackBoard(); break;
            case 5: Assets.disposePlaneNote(); break;
            case 6: Assets.disposeFlappyCircle(); break;
            case 7: Assets.disposeAutoPilot(); break;
            case 8:
                // Assets has no dispose method for the elevator pad.
                Assets.elevatorPadBackground.dispose();
                Assets.elevatorButtonTexture.dispose();
                break;
        }
        // Drops any flappy walls so a later game does not start with them.
        miniGameObjectList.clear();
        loaded = false;
    }

    public void tick()
    {
        // The cap means one slow frame (say 0.5 s) moves the circle and walls by only 1/30 s
        // worth.
        float delta = Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f);
        stateTime += delta;

        // A click that goes down and up between two frames shows only in justTouched.
        touched = Gdx.input.isTouched() || Gdx.input.justTouched();
        // touchPoint is converted from screen pixels to HUD units. It keeps its last value while
        // nothing is touched.
        if(touched)
            gameScreen.getHudCamera().unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        pressed = touched && !wasTouched;
        // Only isTouched counts here, so a click seen only through justTouched leaves wasTouched
        // false and does not block the next press.
        wasTouched = Gdx.input.isTouched();
        if(!touched)
            dragging = false;

        if(done)
        {
            // The result stays on screen a moment before the menu closes itself.
            doneTimer += delta;
            // Flappy gets 2 seconds so its winner text stays up; the other games get 1. Game 5 has
            // no tick and stays open until closeMinigame() is called.
            if(doneTimer > (miniGameNumber == 6 ? 2 : 1))
                closeMinigame();
            return;
        }

        switch(miniGameNumber)
        {
            case 0: tickKeyhole(); break;
            case 1: tickLock(); break;
            case 2: tickBookshelf(); break;
            case 3: tickKeyCard(); break;
            case 4: tickKeyPad(); break;
            case 6: tickFlappy(delta); break;
            case 7: tickAutoPilot(); break;
            case 8: tickElevator(); break;
        }
    }

    private void tickKeyhole()
    {
        if(!keyInserted)
        {
            // Drag the key straight up into the hole.
            if(pressed && touchedInside(368, keyY, 64, 96))
                startDrag(touchPoint.y, keyY);
            if(dragging)
            {
                // For example, a drag that starts at pointer y 130 with keyY 90 and reaches y 245
                // gives 90 + 115 = 205. That is past 200, so the key snaps to 212 and counts as
                // inserted.
                keyY = MathUtils.clamp(dragValue + touchPoint.y - dragStart, 90, 212);
                if(keyY >= 200)
                {
                    keyY = 212;
                    keyInserted = true;
                    dragging = false;
                    gameScreen.playSound(Assets.lockTurn);
                }
            }
        }else
        {
            // Then drag sideways to turn it a quarter to the right.
            if(pressed && touchedInside(97, 80, 601, 373))
                startDrag(touchPoint.x, keyRotation);
            if(dragging)
            {
                // Each HUD unit of sideways drag turns the key 0.75 degrees, so 120 units to the
                // right give the full 90.
                keyRotation = MathUtils.clamp(dragValue + (touchPoint.x - dragStart) * 0.75f, 0, 90);
                if(keyRotation >= 90)
                {
                    gameScreen.playSound(Assets.keyOpen);
                    // The door must have been set through setDoor() before this game opens.
                    door.removeDoor();
                    done = true;
                }
            }
        }
    }

    private void tickLock()
    {
        if(!touched)
            lockArrowPressed = -1;
        if(!pressed)
            return;

        for(int i = 0; i < 4; i++)
        {
            // The left edge of the 32-wide arrows, centred on 303 + 65 * i; dial 0 spans 287 to
            // 319.
            float x = 303 + 65 * i - 16;
            if(touchedInside(x, 280, 32, 32))
            {
                lockArrowPressed = i * 2;
                // The digits wrap around: up from 9 gives 0, and down adds 9 mod 10, so 0 goes to
                // 9.
                lockDigits[i] = (lockDigits[i] + 1) % 10;
            }else if(touchedInside(x, 184, 32, 32))
            {
                lockArrowPressed = i * 2 + 1;
                lockDigits[i] = (lockDigits[i] + 9) % 10;
            }else
            {
                continue;
            }
            gameScreen.playSound(Assets.lockTurn);

            // The code is the one on the House sign.
            SignCode signCode = gameScreen.getWorld().getSignCode();
            // Checked after every turn, so the lock opens on the press that sets the last matching
            // digit.
            if(lockDigits[0] == signCode.getNumber1() && lockDigits[1] == signCode.getNumber2()
                    && lockDigits[2] == signCode.getNumber3() && lockDigits[3] == signCode.getNumber4())
            {
                gameScreen.playSoundAndVolume(Assets.doorOpen, Assets.doorVolume);
                gameScreen.getAchievements().unlockAchievement(14);
                door.removeDoor();
                done = true;
            }
            // Only the first arrow under the pointer is handled on each press.
            return;
        }
    }

    private void tickBookshelf()
    {
        if(!touched)
        {
            pulledBook = -1;
            bookPull = 0;
        }

        if(pressed)
        {
            // The books sit 44 apart and are 40 wide, so at most one book can match a press.
            for(int i = 0; i < 5; i++)
            {
                if(touchedInside(bookX(i), 220, 40, 80))
                {
                    pulledBook = i;
                    startDrag(touchPoint.y, 0);
                }
            }
        }

        // Pull a book down off the shelf.
        if(pulledBook != -1 && dragging)
        {
            // The drag is measured downward from the touch-down point and clamped to 40.
            bookPull = MathUtils.clamp(dragStart - touchPoint.y, 0, 40);
            if(bookPull >= 40)
            {
                if(pulledBook == blueBookIndex)
                {
                    // As the bookshelf's own trigger: move it here and tell the other player.
                    gameScreen.playSound(Assets.lockTurn);
                    gameScreen.getWorld().getMoveableBookshelf().move();
                    sendMessage(new ServerNetwork.SendMovementBookshelf(true));
                    done = true;
                }else
                {
                    gameScreen.playSoundAndVolume(Assets.buzz, Assets.buzzVolume);
                    // A wrong book only buzzes and resets; it takes a new press to try again.
                    pulledBook = -1;
                    bookPull = 0;
                    dragging = false;
                }
            }
        }
    }

    private void tickKeyCard()
    {
        // Swipe the card through the reader in one drag; let go early and it slides back.
        if(pressed && touchedInside(cardX, 240, 64, 64))
            startDrag(touchPoint.x, cardX);
        // The drag ends whenever the pointer lifts, so a card let go before 560 returns to 180 on
        // the next frame.
        if(!dragging)
        {
            cardX = 180;
            return;
        }

        // The card must travel the whole 380 units from 180 to 560 in one drag.
        cardX = MathUtils.clamp(dragValue + touchPoint.x - dragStart, 180, 560);
        if(cardX >= 560)
        {
            gameScreen.playSound(Assets.electricalDoorOpen);
            door.removeDoor();
            done = true;
        }
    }

    private void tickKeyPad()
    {
        if(!touched)
            keyPadPressed = -1;
        if(!pressed)
            return;

        // Column b % 3 and row b / 3: buttons 0 to 8 fill three rows at x 298, 368 and 438 and y
        // 320, 264 and 208. CE (9) sits at column 0 and button 10 at column 1, both at y 152.
        for(int b = 0; b < 11; b++)
        {
            if(!touchedInside(keyPadButtonX(b), keyPadButtonY(b), 64, 48))
                continue;

            keyPadPressed = b;
            gameScreen.playSound(Assets.beep);
            if(b == 9)
            {
                keyPadEntry = "";
                return;
            }
            // The appended value is an int; button 10 adds the digit 0.
            keyPadEntry += b == 10 ? 0 : b + 1;

            // The blackboard shows an 8-digit binary number; the keypad wants its decimal value.
            SignCode signCode = gameScreen.getWorld().getSignCode();
            // The answer ranges from 0 to 255. For example, bits 00001101 give 8 + 4 + 1 = 13.
            int answer = signCode.getBinaryNumber1() * 128 + signCode.getBinaryNumber2() * 64
                    + signCode.getBinaryNumber3() * 32 + signCode.getBinaryNumber4() * 16
                    + signCode.getBinaryNumber5() * 8 + signCode.getBinaryNumber6() * 4
                    + signCode.getBinaryNumber7() * 2 + signCode.getBinaryNumber8();

            // Leading zeros parse away ("013" is 13). The entry is cleared at three digits, so it
            // never grows beyond what parseInt can read, and a short answer matches as soon as its
            // digits are typed.
            if(Integer.parseInt(keyPadEntry) == answer)
            {
                gameScreen.playSoundAndVolume(Assets.doorOpen, Assets.doorVolume);
                gameScreen.getWorld().getBlackboard().setMiniGameDone(true);
                // The blackboard is the Lab's secret.
                gameScreen.getAchievements().unlockAchievement(21);
                done = true;
            }else if(keyPadEntry.length() == 3)
            {
                gameScreen.playSoundAndVolume(Assets.buzz, Assets.buzzVolume);
                keyPadEntry = "";
            }
            return;
        }
    }

    private void tickFlappy(float delta)
    {
        boolean jump = pressed || Gdx.input.isKeyJustPressed(Keys.SPACE);

        if(flappyState == 0)
        {
            if(jump)
            {
                flappyState = 1;
                flap();
            }
        }else if(flappyState == 1)
        {
            if(jump)
                flap();
            // Gravity is 900 units/s² and a flap sets 280 up, so one flap lifts the circle about
            // 280² / 1800 ≈ 44 units.
            flappySpeedY -= 900 * delta;
            flappyY += flappySpeedY * delta;

            flappyWallTimer += delta;
            // resetFlappy() starts this timer at 1.5, so the first pair appears on the first
            // flying frame and then one every 1.5 s.
            if(flappyWallTimer >= 1.5f)
            {
                flappyWallTimer = 0;
                // Ten 32-high rows: a gap of four with at least one wall tile below and above it.
                int bottomTiles = MathUtils.random(1, 5);
                float x = flappyScreen.x + flappyScreen.width;
                miniGameObjectList.add(new Rectangle(x, flappyScreen.y, 32, bottomTiles * 32));
                // For example, bottomTiles 2 gives a wall from 100 to 164, a gap up to 292 and a
                // 128-high top wall reaching 420.
                miniGameObjectList.add(new Rectangle(x, flappyScreen.y + (bottomTiles + 4) * 32, 32, (6 - bottomTiles) * 32));
            }

            // Walls move 120 units a second, so crossing the 480-wide screen takes 4 s.
            float dx = 120 * delta;
            for(int i = 0; i < miniGameObjectList.size(); i++)
            {
                Rectangle wall = miniGameObjectList.get(i);
                wall.x -= dx;
                // Each pair counts once, when its back edge passes the circle.
                if(i % 2 == 0 && wall.x + 32 < FLAPPY_X && wall.x + 32 + dx >= FLAPPY_X)
                    flappyScore++;
            }
            // Both walls of a pair share one x, so they are removed together and the even indices
            // stay the bottom walls that the score counts.
            while(!miniGameObjectList.isEmpty() && miniGameObjectList.get(0).x + 32 < flappyScreen.x)
                miniGameObjectList.remove(0);

            // The 24x24 hitbox is inset 4 units inside the 32x32 sprite.
            flappyPlayerRect.set(FLAPPY_X + 4, flappyY + 4, 24, 24);
            boolean crashed = flappyY < flappyScreen.y || flappyY + 32 > flappyScreen.y + flappyScreen.height;
            for(int i = 0; i < miniGameObjectList.size(); i++)
            {
                if(miniGameObjectList.get(i).overlaps(flappyPlayerRect))
                    crashed = true;
            }

            if(crashed)
            {
                gameScreen.playSound(Assets.crash);
                flappyState = 2;
                flappyDeadTimer = 0;
            }else if(flappyScore >= FLAPPY_WALLS_TO_WIN)
            {
                flappyState = 3;
                winFlappy();
            }
        }else if(flappyState == 2)
        {
            flappyDeadTimer += delta;
            // The half-second wait keeps the tap that caused the crash from restarting at once.
            if(jump && flappyDeadTimer > 0.5f)
                resetFlappy();
        }
    }

    private void flap()
    {
        flappySpeedY = 280;
        gameScreen.playSound(Assets.flappyJump);
    }

    private void resetFlappy()
    {
        miniGameObjectList.clear();
        flappyState = 0;
        flappyScore = 0;
        flappyY = flappyScreen.y + flappyScreen.height / 2 - 16;
        flappySpeedY = 0;
        flappyWallTimer = 1.5f;
    }

    /**
     * The same world changes HostServer and ServerClient make on SendFlappyCircleBeat, and what
     * SaveInfo restores from "isFlappyCircleBeaten".
     */
    private void winFlappy()
    {
        World world = gameScreen.getWorld();
        world.setFlappyCircleBeat(true);
        world.getLayer().getCell(63, 82).setTile(world.getLayer().getCell(1, 1).getTile());
        // The arcade spot sits at 1984, 2624, and 2004, 2639 is the same +20, +15 offset the map
        // spot uses for its pointing arrow.
        gameScreen.getHud().removePointingAnimation(2004, 2639);
        gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, 1984, 2624);

        sendMessage(new ServerNetwork.SendFlappyCircleBeat(true));
        gameScreen.getAchievements().unlockAchievement(16);
        gameScreen.playSound(Assets.applause);
        done = true;
    }

    private void tickAutoPilot()
    {
        // This is the same 355, 200 rectangle where render() draws the autopilot buttons.
        if(pressed && touchedInside(355, 200, 90, 85))
        {
            // As ServerClient does on SendDisablePlaneCrashing; SaveInfo keeps "planeIsGoingDown".
            gameScreen.playSound(Assets.beep);
            gameScreen.getWorld().setPlaneGoingDown(false);
            // The cockpit spot sits at 608, 2560, and 628, 2575 is its +20, +15 pointing arrow.
            gameScreen.getHud().removePointingAnimation(628, 2575);
            gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, 608, 2560);
            sendMessage(new ServerNetwork.SendDisablePlaneCrashing(false));
            // The plane is saved: that completes the map.
            gameScreen.getWorld().setMapCompleted(true);
            gameScreen.getAchievements().unlockAchievement(9);
            done = true;
        }
    }

    private void tickElevator()
    {
        if(!touched)
            elevatorPressed = -1;
        if(!pressed)
            return;

        for(int floor = 1; floor <= 6; floor++)
        {
            // The buttons are 221x37 at x 290, at y 150 for floor 1 up to 380 for floor 6.
            if(!touchedInside(290, elevatorButtonY(floor), 221, 37))
                continue;

            elevatorPressed = floor;
            // Choosing the floor the player is already on only buzzes, and the menu stays open.
            if(floor == currentPad + 1)
            {
                gameScreen.playSoundAndVolume(Assets.buzz, Assets.buzzVolume);
                return;
            }

            // The pads stop ticking while the elevator is used, so their prompt is cleared here.
            float[] pad = elevatorPads[currentPad];
            gameScreen.getHud().removePointingAnimation(pad[0] + 20, pad[1] + 15);
            gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, pad[0], pad[1]);

            // One ride a round: Level sets the elevator unused again, which closes its doors.
            pad = elevatorPads[floor - 1];
            player.setX(pad[0]);
            // The player lands 32 units below the target pad.
            player.setY(pad[1] - 32);
            player.setFloor(floor);
            gameScreen.getWorld().setElevatorUsed(true);
            if(floor == 6)
                beenTo6thFloor = true;

            gameScreen.playSound(Assets.electricalDoorOpen);
            done = true;
            return;
        }
    }

    public void render(SpriteBatch batch)
    {
        // tick() may have closed the menu and released its art this frame.
        if(!loaded)
            return;

        switch(miniGameNumber)
        {
            case 0:
                batch.draw(Assets.miniKeyHole, 352, 260);
                if(!keyInserted)
                {
                    batch.draw(Assets.miniGameKey1, 368, keyY);
                    batch.draw(Assets.arrowUp, 460, 150);
                }else
                {
                    // The origin 32, 48 is the middle of the 64x96 key. The negative angle turns
                    // it clockwise on screen.
                    batch.draw(Assets.miniGameKey2, 368, keyY, 32, 48, 64, 96, 1, 1, -keyRotation);
                    if(!done)
                        batch.draw(Assets.arrowRound, 460, 276);
                }
                break;
            case 1:
                for(int i = 0; i < 4; i++)
                {
                    float x = 303 + 65 * i;
                    batch.draw(lockArrowPressed == i * 2 ? Assets.lockArrowUpButtonPressed : Assets.lockArrowUpButton, x - 16, 280);
                    TextureRegion number = lockNumber(lockDigits[i]);
                    // Each digit is centred on its dial's x.
                    batch.draw(number, x - number.getRegionWidth() / 2f, 232);
                    batch.draw(lockArrowPressed == i * 2 + 1 ? Assets.lockArrowDownButtonPressed : Assets.lockArrowDownButton, x - 16, 184);
                }
                break;
            case 2:
                int colorIndex = 0;
                for(int i = 0; i < 5; i++)
                {
                    batch.setColor(i == blueBookIndex ? Color.WHITE : bookColors[colorIndex++]);
                    // The pulled book is drawn lowered by its current pull.
                    batch.draw(Assets.blueBook, bookX(i), 220 - (i == pulledBook ? bookPull : 0), 40, 80);
                }
                batch.setColor(Color.WHITE);
                break;
            case 3:
                // The up arrow is turned 90 degrees clockwise so it points along the swipe.
                batch.draw(Assets.arrowUp, 384, 150, 16, 32, 32, 64, 1, 1, -90);
                batch.draw(Assets.miniGameKeyCard, cardX, 240, 64, 64);
                break;
            case 4:
                if(!done)
                {
                    // The opened texture behind shows once the keypad is solved.
                    batch.draw(Assets.blackBoardKeypadRegion, 97, 89);
                    batch.draw(Assets.blackBoardLeftSideRegion, 97, 130);
                    for(int b = 0; b < 11; b++)
                    {
                        float x = keyPadButtonX(b);
                        float y = keyPadButtonY(b);
                        batch.draw(keyPadPressed == b ? Assets.keyPadButtonPressed : Assets.keyPadButton, x, y);
                        // Labels 1 to 9 use list index b; button 10 (digit 0) uses index 9.
                        TextureRegion label = b == 9 ? Assets.keyPadCe : Assets.keyPadButtonNumberList.get(b == 10 ? 9 : b);
                        batch.draw(label, x + 32 - label.getRegionWidth() / 2f, y + 24 - label.getRegionHeight() / 2f);
                    }
                    for(int i = 0; i < keyPadEntry.length(); i++)
                    {
                        // Each digit is 22 wide and the row is centred on 400; three digits start
                        // at 367.
                        batch.draw(Assets.keyPadNumberList.get(keyPadEntry.charAt(i) - '0'), 400 - keyPadEntry.length() * 11 + i * 22, 392);
                    }
                }
                break;
            case 6:
                renderFlappy(batch);
                break;
            case 7:
                batch.draw(done ? Assets.autoPilotButtonsSetRegion2 : Assets.autoPilotButtonsSetRegion1, 355, 200);
                break;
            case 8:
                for(int floor = 1; floor <= 6; floor++)
                {
                    float y = elevatorButtonY(floor);
                    // The floor the ride starts from is always drawn pressed.
                    boolean down = elevatorPressed == floor || floor == currentPad + 1;
                    batch.draw(down ? Assets.elevatorButtonPressed : Assets.elevatorButton, 290, y);
                    glyphLayout.setText(whiteUpgradeName, "Floor " + floor);
                    whiteUpgradeName.draw(batch, "Floor " + floor, 400 - glyphLayout.width / 2, y + 18 + glyphLayout.height / 2);
                }
                break;
        }

        String hint = getHintText();
        // The font is shared, so the yellow is reset to white right after the hint.
        whiteUpgradeName.setColor(Color.YELLOW);
        glyphLayout.setText(whiteUpgradeName, hint);
        whiteUpgradeName.draw(batch, hint, 400 - glyphLayout.width / 2, 448);
        whiteUpgradeName.setColor(Color.WHITE);
    }

    private void renderFlappy(SpriteBatch batch)
    {
        // Walls are clipped to the arcade screen as they slide in and out.
        batch.flush();
        // Converts the arcade rectangle from HUD units to screen pixels for the clip.
        ScissorStack.calculateScissors(gameScreen.getHudCamera(), batch.getTransformMatrix(), flappyScreen, scissors);
        if(ScissorStack.pushScissors(scissors))
        {
            for(int i = 0; i < miniGameObjectList.size(); i++)
            {
                Rectangle wall = miniGameObjectList.get(i);
                // A wall is drawn as a stack of 32x32 tiles from its bottom up.
                for(float y = wall.y; y < wall.y + wall.height; y += 32)
                    batch.draw(Assets.flappyWall, wall.x, y, 32, 32);
            }
            // The walls must be flushed while the clip is still pushed, or they would be drawn
            // unclipped.
            batch.flush();
            ScissorStack.popScissors();
        }

        batch.draw(flappyState == 2 ? Assets.flappyCirclePlayerDead : Assets.flappyCirclePlayerAnimation.getKeyFrame(stateTime),
                FLAPPY_X, flappyY, 32, 32);

        if(flappyState == 0)
        {
            batch.draw(Assets.flappyTapToStartText, 272, 300);
        }else if(flappyState == 2)
        {
            batch.draw(Assets.flappyGameOverText, 272, 300);
            batch.draw(Assets.flappyTapToRestartText, 272, 260);
        }else if(flappyState == 3)
        {
            batch.draw(Assets.flappyWinnerText, 272, 300);
        }
    }

    private String getHintText()
    {
        switch(miniGameNumber)
        {
            case 0: return keyInserted ? "Turn the key" : "Push the key into the keyhole";
            case 1: return "Enter the code";
            case 2: return "Pull the right book";
            case 3: return "Swipe the keycard";
            case 4: return "Enter the number";
            case 6: return "Flappy Circle " + flappyScore + "/" + FLAPPY_WALLS_TO_WIN;
            case 7: return "Engage the autopilot";
            case 8: return "Select a floor";
            default: return "";
        }
    }

    /**
     * The host relays to every client but itself; a client sends to the host.
     */
    private void sendMessage(Object message)
    {
        if(!gameScreen.isMultiplayer())
            return;

        if(gameScreen.isHost())
            gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, message);
        else
            gameScreen.getServerClient().sendMessageTCP(message);
    }

    private void startDrag(float start, float value)
    {
        dragging = true;
        dragStart = start;
        dragValue = value;
    }

    private boolean touchedInside(float x, float y, float width, float height)
    {
        // The edges count as inside.
        return touchPoint.x >= x && touchPoint.x <= x + width && touchPoint.y >= y && touchPoint.y <= y + height;
    }

    private float bookX(int i)
    {
        return 292 + 44 * i;
    }

    private float keyPadButtonX(int b)
    {
        return 298 + 70 * (b % 3);
    }

    private float keyPadButtonY(int b)
    {
        return 320 - 56 * (b / 3);
    }

    private float elevatorButtonY(int floor)
    {
        return 150 + (floor - 1) * 46;
    }

    private float padDistance(int i)
    {
        // Manhattan distance in world units from the pad to the player.
        return Math.abs(elevatorPads[i][0] - player.getX()) + Math.abs(elevatorPads[i][1] - player.getY());
    }

    private TextureRegion lockNumber(int digit)
    {
        switch(digit)
        {
            case 1: return Assets.lockNumber1;
            case 2: return Assets.lockNumber2;
            case 3: return Assets.lockNumber3;
            case 4: return Assets.lockNumber4;
            case 5: return Assets.lockNumber5;
            case 6: return Assets.lockNumber6;
            case 7: return Assets.lockNumber7;
            case 8: return Assets.lockNumber8;
            case 9: return Assets.lockNumber9;
            // Digit 0 and any value outside 1 to 9 show the 0 image.
            default: return Assets.lockNumber0;
        }
    }

    /**
     * Drawn by GameScreen at 97,-124 (601x577) under the game. The lock and keycard show their
     * opened art once solved.
     */
    public Texture getBackground()
    {
        switch(miniGameNumber)
        {
            case 0: return Assets.houseKeyOpenTexture;
            case 1: return done ? Assets.shedLockOpenedTexture : Assets.shedLockTexture;
            case 2: return Assets.bookshelfTexture;
            case 3: return done ? Assets.labKeyOpenOpenedTexture : Assets.labKeyOpenTexture;
            case 4: return Assets.blackBoardKeypadOpenedTexture;
            case 5: return Assets.planeNoteTexture;
            case 6: return Assets.flappyCircleBackgroundTexture;
            case 7: return Assets.autoPilotButton;
            // Game 8 and any unknown number show the elevator pad.
            default: return Assets.elevatorPadBackground;
        }
    }

    public void setDoor(Door door)
    {
        this.door = door;
    }

    public int getMiniGameNumber()
    {
        return miniGameNumber;
    }

    public List<Rectangle> getMiniGameObjectList()
    {
        return miniGameObjectList;
    }

    public boolean isBeenTo6thFloor()
    {
        return beenTo6thFloor;
    }

    public void setBeenTo6thFloor(boolean beenTo6thFloor)
    {
        this.beenTo6thFloor = beenTo6thFloor;
    }

    public TextButton getBackButton()
    {
        return backButton;
    }
}
