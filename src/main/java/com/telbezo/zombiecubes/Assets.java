/*
 * Loads, holds and releases the game's shared graphics, fonts, sounds, music and preference stores
 * as static fields that the rest of the program reads directly. load() must run first. It creates
 * the seven sprite sheets and the mini-game and achievement sheets, cuts them into pixel-rectangle
 * TextureRegions, builds Animations from those regions, and then opens the audio and the
 * Preferences. The per-map and per-screen load methods cut more regions from sheets that load()
 * created, or open their own textures; each texture they open has a dispose method that must run
 * only after the matching load. loadPlayerSkins() and resetSkinsAfterMultiplayer() read the prefs
 * that load() assigns, so they also depend on it.
 */
package com.telbezo.zombiecubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.LinkedList;
import java.util.Random;

/**
 * Has no instance state: every field and method is static, and the methods assign fields as side
 * effects, so a field holds whatever the last method to write it stored.
 */
public class Assets
{
    public static TextureAtlas atlas;

    public static Texture splashTexture;
    /**
     * load() sets this to the top-left 800 by 480 rectangle of the splash texture.
     */
    public static TextureRegion splashRegion;

    public static Texture mainMenuPicture1, mainMenuPicture2, mainMenuPicture3, mainMenuPicture4;
    public static Texture mainMenuPicture5, mainMenuPicture6, mainMenuPicture7, mainMenuPicture8;
    public static Texture mainMenuPicture9, mainMenuPicture10, mainMenuPicture11, mainMenuPicture12;

    /**
     * doMainMenuPictures() creates all four of these, with first arguments 0, 800, 1600 and 2400
     * and a second argument of 480 for each.
     */
    public static MainScreenPicture mainMenuPicture1Class, mainMenuPicture2Class, mainMenuPicture3Class, mainMenuPicture4Class;

    public static Texture helpScreen1Texture, helpScreen2Texture,
            helpScreen3Texture, helpScreen4Texture;

    /**
     * load() opens the seven sheets once, and most regions in this class point into them. A region
     * is only drawable while its sheet is undisposed, and nothing here disposes these sheets.
     */
    public static Texture spriteSheet, spriteSheet2, spriteSheet3, spriteSheet4, spriteSheet5, spriteSheet6, spriteSheet7;
    public static Texture explosiveAnimationTexture, zombieCubeShotAnimationTexture, zombieCubeDieAnimationTexture;
    public static Texture trapDestroyedAnimTexture, miniGameSpriteSheet, achievementSpriteSheet;
    public static Texture houseKeyOpenTexture, shedLockTexture, shedLockOpenedTexture;
    public static Texture labKeyOpenTexture, labKeyOpenOpenedTexture, planeLeftWing;
    public static Texture speakingBubbleAnimationTexture, elevatorPadBackground, miniGameOverlayTexture;
    public static Texture craftingTextTexture, elevatorButtonTexture, menuOverlay;
    public static Texture flappyCircleBackgroundTexture, flappyCircleBackgroundOverlayTexture, flappyTexts;
    public static Texture blackBoardKeypadOpenedTexture, blackBoardLeftSideTexture, blackBoardObjectTexture;
    public static Texture blackBoardKeypad, bookshelfTexture, planeNoteTexture, newRecordTexture, gameOver;
    public static Texture autoPilotButton, autoPilotButtonsSet;

    /**
     * load() cuts these from spriteSheet. resetSkinsAfterMultiplayer() later replaces player1 to
     * player3 with new region objects, so anything still holding the old objects keeps the old
     * ones.
     */
    public static TextureRegion player1, player2, player3, bullet, heartFull1, heartFull2;
    public static TextureRegion playerPistolHand;
    public static TextureRegion playerPistolHandShoot;
    public static TextureRegion playerBigGunHand;
    public static TextureRegion playerBigGunHandShoot;
    public static TextureRegion zombieCube, blank, doublePoints1, doublePoints2, doublePoints3;
    public static TextureRegion zombieCube2, zombieCube3, zombieCube4;
    public static TextureRegion tapToReload, ammoBox, pistol, uzi, pressRToReload, pressXToReload;
    public static TextureRegion smoke, smoke2, smoke3, smoke4;

    /**
     * tempBoxText is a scratch slot reused by the BoxText loops in load(). Afterwards it still
     * points at the last of the 56 regions those loops add.
     */
    public static TextureRegion Up_A_GradeBox, weaponBox, BoxArrow1, BoxArrow2, BoxArrow3, upArrow, tempBoxText;
    public static TextureRegion BoxArrow4, BoxArrow5, BoxArrow6, BoxArrow7;
    public static TextureRegion levelDot, levelDotEmpty, plusSign;
    public static TextureRegion explosiveBarrel, explosiveBarrelNotDiscovered;
    public static TextureRegion explosive1,explosive2,explosive3,explosive4,explosive5,explosive6;
    public static TextureRegion explosive7,explosive8, explosive9, explosive10, explosive11;
    public static TextureRegion heartEmpty, pointDot1, pointDot2, pointDot3;
    public static TextureRegion doublePointDot1, doublePointDot2, doublePointDot3;
    public static TextureRegion playerAshes, enemyOil;
    public static TextureRegion boxOpen, boxClosed, arrowUp, arrowRound, boxIcon;
    public static TextureRegion  zombieCubeShot1,zombieCubeShot2,zombieCubeShot3,zombieCubeShot4,zombieCubeShot5;
    public static TextureRegion zombieCubeShot6,zombieCubeShot7,zombieCubeShot8,zombieCubeShot9,zombieCubeShot10;
    public static  TextureRegion zombieCubeDie1,zombieCubeDie2,zombieCubeDie3,zombieCubeDie4,zombieCubeDie5;
    public static  TextureRegion zombieCubeDie6,zombieCubeDie7,zombieCubeDie8,zombieCubeDie9,zombieCubeDie10;
    public static TextureRegion trapDestroyed1,trapDestroyed2,trapDestroyed3,trapDestroyed4,trapDestroyed5;
    public static TextureRegion trapDestroyed6,trapDestroyed7,trapDestroyed8,trapDestroyed9;
    public static TextureRegion speedBoost1, speedBoost2, speedBoost3;
    public static TextureRegion inviPotion1, inviPotion2, inviPotion3, healthKit1, healthKit2, healthKit3;
    public static TextureRegion testMapStairsUp, testMapStairsDown;
    public static TextureRegion speedBoostIcon, doublePointsIcon, inviIcon;

    public static TextureRegion craftingIcon;
    public static TextureRegion craftingTextRegion, gasIcon, oilIcon, plankIcon, scrapMetalIcon, gasIconGreyOutline;
    public static TextureRegion oilIconGreyOutline, plankIconGreyOutline, scrapMetalIconGreyOutline,gasIconYellowOutline;
    public static TextureRegion oilIconYellowOutline, plankIconYellowOutline, scrapMetalIconYellowOutline,
            electronicParts, electronicPartsYellowOutline, electronicPartsGreyOutline;

    // Traps
    public static TextureRegion nailTrap, nailTrap2, nailTrap3, nailTrap4, nailTrapBroken, nailTrapNotDiscovered;
    public static TextureRegion oilTrap, oilTrapOil1, oilTrapOil2, oilTrapOil3, oilTrapBroken, oilTrapNotDiscovered;
    public static TextureRegion mine, mineGreen, mineNotDiscovered, mineBlinking;

    public static TextureRegion redBox, greenBox;
    public static TextureRegion planeControlBoard, note, zombieAssKicker3000, zombieAssKicker3000Off;
    public static TextureRegion newRecord;
    public static TextureRegion key1, key2, key3, keyCard1, keyCard2, keyCard3, keyCardIcon, keyPadButtonPressed;
    public static TextureRegion door, doorSideways, electricalDoor, doorKeyhole, exclamationMark, fuseBox, teleporterPad;
    public static TextureRegion greenDot, bookshelf, blueBook, keyPadButton, laserGun, laserBullet;
    public static TextureRegion lightBulbOff, lightBulbOn, doorLock;
    public static TextureRegion levelUpYellow, bowIcon, levelUpBar, bazookaIcon, bowArrow;
    public static TextureRegion revolver, cubelockHolmesIcon, binaryExpertIcon, consolationPrizeIcon, neverAgainIcon;
    public static TextureRegion redZombieCube1, redZombieCube2, redZombieCube3, redZombieCube4, rocketBullet;
    public static TextureRegion slimeGoo1, slimeGoo2, slimeGoo3, slimeGoo4, slimeGoo5, slimeGoo6;
    public static TextureRegion metalHeart, bulletProofVest1, bulletProofVest2, bulletProofVest3;
    public static TextureRegion slimeZombieCube1, slimeZombieCube2, slimeZombieCube3, slimeZombieCube4;
    public static TextureRegion type3ZombieCube, playerMetal, bob, bobsHand;

    public static TextureRegion aimAssist, doorElevatorPad, powerGenerator, controllerPad;
    public static TextureRegion player2Hand, player2Hand2, player2Hand3, player2Hand4;
    public static TextureRegion player3Hand, player3Hand2, player3Hand3, player3Hand4;
    public static TextureRegion playerHand, playerHand2, playerHand3, playerHand4;
    public static TextureRegion playerMetalHand, playerMetalHand2, playerMetalHand3, playerMetalHand4;
    public static TextureRegion player2PistolHand, player2PistolHandShoot;
    public static TextureRegion player3PistolHand, player3PistolHandShoot;
    public static TextureRegion player2BigGunHand,player2BigGunHandShoot,player3BigGunHand,player3BigGunHandShoot;
    public static TextureRegion playerMetalPistolHand, playerMetalPistolHandShoot;
    public static TextureRegion playerMetalBigGunHand, playerMetalBigGunHandShoot, enemyWarning, aimAssistLong;
    public static TextureRegion robotHitRegion1, robotHitRegion2, robotHitRegion3, laserEyeShooting;
    public static TextureRegion robotSpeechBubble;
    public static TextureRegion bazookaMasterIcon, bowMasterIcon, rifleMasterIcon, imSorryMyFriendIcon;
    public static TextureRegion machineGunMasterIcon, uziMasterIcon, shotgunMasterIcon, onlyTheBeginningIcon, reachedPlayerLevel75Icon;

    public static TextureRegion powerUpBoosterIcon, trapImproverIcon, ammoBoosterIcon, tooEasyForMeIcon;
    public static TextureRegion killed100ZCIcon, killed1000ZCIcon, killed10000ZCIcon, reachedPlayerLevel100Icon;
    public static TextureRegion killed100000ZCIcon, houseMapCompletedIcon, stillTooEasyForMeIcon;
    public static TextureRegion labMapCompletedIcon, planeMapCompletedIcon, burstGun, redScreenRegion, joystickPadRegion,dpadRegion,pointingAnimationRegion1,pointingAnimationRegion2;
    public static TextureRegion reachedLevel10Icon, reachedLevel25Icon, reachedLevel50Icon, reachedLevel100Icon,imKindaAGameDevNowIcon;
    public static TextureRegion foundLabSecretIcon, fullyWeaponUpgradeIcon, fullyUpgradedHealthKitIcon, fullyLuckUpgradedIcon, foundAllTheTrapsIcon,switchWeaponButtonIcon;
    public static TextureRegion reachedPlayerLevel10Icon, reachedPlayerLevel25Icon, reachedPlayerLevel50Icon,burstGunMasterIcon;
    public static TextureRegion bugAbuserIcon, pointCollector10000Icon, pointCollector100000Icon, pointCollector1000000Icon,cal50MasterIcon;
    public static TextureRegion blackboard, blackboard0, gear, whiteScreenRegion, blackboard1,blackboardLittle2;
    public static TextureRegion achievementOverlay, warmUpIcon, casinoMapCompletedIcon, revolverMasterIcon;
    public static TextureRegion lightMachineGunMasterIcon, sawedOffMasterIcon, steamIcon, movieCameraIcon;

    /**
     * white and whiteUpgradeName are two separate loads of the same font file. Scaling
     * whiteUpgradeName therefore leaves white at full size.
     */
    public static BitmapFont black, white, whiteUpgradeName;
    public static TextureRegion blackBarRegion, whiteScoreTextLineRegion, blackScoreTextLineRegion;
    public static TextureRegion pauseOverlayRegion, actionButtonBackground, blackScreenRegion, pauseIcon;
    public static TextureRegion placeOverlayRegion, gameOverRegion, gameOverTextureRegion, upAGradeBoxIcon;
    public static TextureRegion playerArmorVest, suitUpMachine1, suitUpMachine2;

    // SecondPlayer
    public static Texture secondPlayerTexture;
    public static TextureRegion secondPlayer1, secondPlayer2, secondPlayer3;
    /**
     * load() builds these from secondPlayer1 to 3, using the same ten-frame alternation as hit1
     * and hit2.
     */
    public static Animation<TextureRegion> secondPlayerHit1,secondPlayerHit2;

    public static TextureRegion lockArrowUpButton, lockArrowDownButton, woodFloor64;
    public static TextureRegion lockArrowUpButtonPressed, lockArrowDownButtonPressed,twitterButton,facebookButton;
    public static TextureRegion lockNumber0,lockNumber1, lockNumber2, lockNumber3,lockNumber4,lockNumber5,lockNumber6,lockNumber7;
    public static TextureRegion lockNumber8,lockNumber9, miniGameKey1, miniGameKey2, miniKeyHole, miniGameKeyCard;
    public static TextureRegion fuseIcon, fuse1, fuse2, fuse3, keyIcon, keyPadCe, speechBubble, needGasDialog, needFuses;
    public static TextureRegion teleporterActive1, teleporterActive2, teleporterActive3;
    public static TextureRegion codeLightOff, codeLightOn, wallNumber0, wallNumber1;
    public static TextureRegion signNumber1, signNumber2, signNumber3, signNumber4, signNumber5, signNumber6;
    public static TextureRegion signNumber7, signNumber8, signNumber9, signNumber0, autoPilotButtonsSetRegion1,autoPilotButtonsSetRegion2;
    public static TextureRegion elevatorButton, elevatorButtonPressed, volumeIcon;
    public static TextureRegion blackBoardObjectRegion,revertArrow;
    public static TextureRegion blackBoardLeftSideRegion, blackBoardKeypadRegion;

    // HOUSE MAP asset
    public static  TextureRegion bobTransform1, bobTransform2, speakingBubbleAnimation1,speakingBubbleAnimation2;
    public static TextureRegion speakingBubbleAnimation3,speakingBubbleAnimation4;

    // Flappy circle minigame
    public static TextureRegion flappyCirclePlayer1, flappyCirclePlayer2;
    public static TextureRegion flappyCirclePlayerDead, flappyWall, flappyGameOverText, flappyTapToStartText;
    public static TextureRegion flappyTapToRestartText, flappyWinnerText;

    // PLANE MAP Assets
    public static TextureRegion planeMotorWingAnimationRegion1, planeMotorWingAnimationRegion2;
    public static TextureRegion planeMotorWingAnimationRegion3, planeMotorWingAnimationRegion4;

    // Box Text
    public static Array<TextureRegion> BoxText = new Array<TextureRegion>();

    // Animations
    public static Animation<TextureRegion> healthHUDAnim, healthKitAnim, doublePointsAnim, speedBoostAnim;
    /**
     * Every Animation keeps the region objects it was given when built. Reassigning a region field
     * later does not change an Animation that already exists.
     */
    public static Animation<TextureRegion> inviPotionAnim, pointDotAnim, doublePointDotAnim, playerHandAnimation;
    public static Animation<TextureRegion> player2HandAnimation, player3HandAnimation, playerMetalHandAnimation;
    public static Animation<TextureRegion> tapToReloadAnimation, boxArrowAnim, boxTextAnim, hourglassAnim, suitUpMachineAnimation,vendingMachineAnim;
    public static Animation<TextureRegion> zombieCubeShotAnim, smokeAnim, zombieCubeDieAnim, explosionAnim, keyAnimation;
    public static Animation<TextureRegion> doublePointsIconAnim, speedBoostIconAnim, inviIconAnim, hourglassIconAnim;
    public static Animation<TextureRegion> newRecordAnim, trapDestroyedAnim, pointingAnimation, keyCardAnimation;
    public static Animation<TextureRegion> healthKitBlinking, doublePointsBlinking, speedBoostBlinking, inviPotionBlinking, ammoBlinking, hourglassBlinking;
    public static  Animation<TextureRegion> hit1, hit2, pressRToReloadAnimation, pressXToReloadAnimation;
    public static  Animation<TextureRegion> robotHitAnim, bobTransformAnimation, teleporterActiveAnim, fuseAnim, flappyCirclePlayerAnimation, planeMotorWingAnimation;
    public static  Animation<TextureRegion> speakingBubbleAnimation, slimeGooAnimation, bulletProofVestAnim;

    public static TextureRegion weaponCrate, weaponCrateTop,weaponCrateTopOpened, redEnemyHealth, controllerButtonX;
    public static TextureRegion controllerButtonA, controllerButtonB,controllerButtonBack,controllerButtonY;
    public static TextureRegion metalZombieCube1, metalZombieCube2, metalZombieCube3, metalZombieCube4,hourglassIcon;
    public static TextureRegion fastZombieCube1, fastZombieCube2, fastZombieCube3, fastZombieCube4, questionMark;
    public static TextureRegion hourglass1, hourglass2, hourglass3, watch, magazine, closeIcon;
    public static TextureRegion lightMachineGun, sawedOff, goldenZombieCube1, goldenZombieCube2;
    public static TextureRegion goldenZombieCube3, goldenZombieCube4, cal50;
    public static TextureRegion vendingMachine1, vendingMachine2;
    public static TextureRegion cog, rifle, shotgun, machineGun, blueLaser;

    // Player skins
    public static int playerSkinsAmount = 27;

    /**
     * loadPlayerSkins() fills this list in step with playerSkinTextureList, with 27 entries
     * (playerSkinsAmount). Index i holds the PlayerSkin made from data/Skins/Player/i.png, and the
     * stored equipped-skin preference is used as an index into it.
     */
    public static Array<PlayerSkin> playerSkinList = new Array<PlayerSkin>();
    public static Array<Texture> playerSkinTextureList = new Array<Texture>();

    /**
     * loadLabAssets() adds lockNumber1 to lockNumber9 and then lockNumber0, so index 0 holds
     * lockNumber1 and index 9 holds lockNumber0. disposeLabAssets() empties it.
     */
    public static LinkedList<TextureRegion> keyPadButtonNumberList = new LinkedList<TextureRegion>();
    /**
     * loadLabAssets() adds ten 20 by 32 cuts from the miniGameSpriteSheet row at y 192. They go in
     * left to right at x 0, 21, ..., 189, with one pixel between neighbours.
     */
    public static LinkedList<TextureRegion> keyPadNumberList = new LinkedList<TextureRegion>();

    /**
     * suspense and suspense2 are two separate Music objects over the same file. Each keeps its own
     * playback position, looping flag and volume.
     */
    public static Music suspense,suspense2,complex, descent;

    // Sounds
    public static Sound comedyBubble, dryGun, zombieCubeHitSound, clink, click, gunShot, machineGunShot;
    public static Sound shotgunShot, rifleShot, reloadingSound, barrelExploding, bowShoot, bazookaShoot;
    public static Sound buySound, buzz, zombieMoan, applause, laserGunSound, beep;
    public static Sound doorOpen,doorClose,electricalDoorOpen,keyOpen,lockTurn,crash,powerUp,cal50Shoot;
    public static Sound powerOn,bite, placeDown, robotBoot, robotLaser, flappyJump, teleporterSound;

    /**
     * These volumes are on libGDX's 0 to 1 scale, where 1 is full. shooting and powerUp start at a
     * quarter, buy and buzz at 0.3, and the rest at half.
     */
    public static float clickVolume = 0.5f, shootingVolume = 0.25f, reloadingVolume = 0.5f,zombieCubeHitVolume = 0.5f;
    public static float barrelExplodingVolume = 0.5f, buyVolume = 0.3f, buzzVolume = 0.3f,biteVolume = 0.5f;
    public static float zombieMoanVolume = 0.5f,powerUpVolume = 0.25f,doorVolume = 0.5f;

    public static Music song2,mainTheme, bossTheme,wind,song3;

    // Random main menu pictures
    public static Texture randomMainMenuPic1, randomMainMenuPic2, randomMainMenuPic3, randomMainMenuPic4;

    /**
     * Starts true, turns false when doMainMenuPictures() runs and turns true again in
     * disposeMainMenuPictures(). It reads false exactly while the four random pictures are loaded.
     */
    public static boolean mainMenuPicturesDisposed = true;

    // Preferences
    public static Preferences prefs,savePrefs1,savePrefs2,savePrefs3,multiplayerSavePrefs,pcSettings;

    // Survival Map assets
    public static Texture survivalMapSelectTexture;
    /**
     * Covers the full 800 by 480 of survivalMapSelectTexture. It can only be drawn between
     * loadSurvivalMapTexture() and disposeSurvivalMapTexture().
     */
    public static TextureRegion survivalMapSelectRegion;

    //Map Icons
    public static Texture mapIconsTexture;
    /**
     * loadMapIcons() cuts all four from mapIconsTexture, and they become unusable after
     * disposeMapIcons().
     */
    public static TextureRegion mapIcon1, mapIcon2, mapIcon3, mapIcon4;

    /**
     * Resolves the path against the internal assets through Gdx.files.internal and uploads the
     * image as a texture immediately. The caller owns the result and must dispose it. A missing or
     * unreadable file makes the Texture constructor throw.
     */
    public static Texture loadTexture(String texturename)
    {
        return new Texture(Gdx.files.internal(texturename));
    }

    /**
     * Adds the data/MainMenuPictures/ prefix, so doMainMenuPictures() passes only bare names such
     * as 7.png.
     */
    public static Texture loadTextureMainMenuPicture(String texturename)
    {
        return new Texture(Gdx.files.internal("data/MainMenuPictures/" + texturename));
    }

    /**
     * A libGDX Sound decodes the whole file into memory so it can start quickly and overlap
     * itself. Every name is looked up under data/Sounds/, and each call creates a new object that
     * needs its own dispose.
     */
    public static Sound loadSound(String soundName)
    {
        return Gdx.audio.newSound(Gdx.files.internal("data/Sounds/" + soundName));
    }

    /**
     * A libGDX Music streams from the file instead of holding it all in memory, which suits the
     * long tracks. Each call opens a new, independent stream, even for a name that is already
     * loaded.
     */
    public static Music loadMusic(String musicName)
    {
        return Gdx.audio.newMusic(Gdx.files.internal("data/Sounds/" + musicName));
    }

    /**
     * Picks four distinct numbers from 1 to 12 and loads the matching pictures into
     * randomMainMenuPic1 to 4. It then creates the four MainScreenPicture objects, overwriting
     * whatever those fields held.
     */
    public static void doMainMenuPictures()
    {
        // The flag is cleared before anything loads, so it already reads false while the textures
        // below are being created.
        mainMenuPicturesDisposed = false;
        Random randomGenerator = new Random();

        // nextInt(12) returns 0 to 11, so adding 1 gives 1 to 12, matching the file names 1.png to
        // 12.png.
        int randomPic1 = randomGenerator.nextInt(12) + 1;
        int randomPic2 = randomGenerator.nextInt(12) + 1;
        int randomPic3 = randomGenerator.nextInt(12) + 1;
        int randomPic4 = randomGenerator.nextInt(12) + 1;

        // A pick that equals any other pick is drawn again from the same 1..12 range until it
        // differs. The checks run in order 2, 3, 4, and each compares against the current values
        // of the other three.
        while(randomPic2 == randomPic1 || randomPic2 == randomPic3 || randomPic2 == randomPic4)
        {
            randomPic2 = randomGenerator.nextInt(12) + 1;
        }
        // When the previous loop ends, the second pick differs from the other three. Redrawing the
        // third pick cannot break that, because this loop also rejects a match with the second
        // pick.
        while(randomPic3 == randomPic1 || randomPic3 == randomPic2 || randomPic3 == randomPic4)
        {
            randomPic3 = randomGenerator.nextInt(12) + 1;
        }
        // Example: first picks of 5, 5, 9, 5. The second is redrawn until it avoids 5 and 9, say
        // to 3. The third, 9, already differs from 5, 3 and 5. The fourth, 5, is redrawn until it
        // avoids 5, 3 and 9. All four end up distinct.
        while(randomPic4 == randomPic1 || randomPic4 == randomPic2 || randomPic4 == randomPic3)
        {
            randomPic4 = randomGenerator.nextInt(12) + 1;
        }

        // Each number becomes a file name, so a pick of 7 loads data/MainMenuPictures/7.png.
        randomMainMenuPic1 = loadTextureMainMenuPicture(randomPic1 + ".png");
        randomMainMenuPic2 = loadTextureMainMenuPicture(randomPic2 + ".png");
        randomMainMenuPic3 = loadTextureMainMenuPicture(randomPic3 + ".png");
        randomMainMenuPic4 = loadTextureMainMenuPicture(randomPic4 + ".png");

        // The first constructor arguments step by 800 across the four objects; the second argument
        // is 480 for all of them.
        mainMenuPicture1Class = new MainScreenPicture(0, 480);
        mainMenuPicture2Class = new MainScreenPicture(800, 480);
        mainMenuPicture3Class = new MainScreenPicture(1600, 480);
        mainMenuPicture4Class = new MainScreenPicture(2400, 480);
    }

    /**
     * The start-up load. A region is cut only after its sheet is assigned, and an animation is
     * built only after its frames exist, because each constructor keeps the object references it
     * receives. isBought only chooses which settings store becomes prefs; everything else is the
     * same for both values.
     */
    public static void load(boolean isBought)
    {
        // Splash Textures
        splashTexture = loadTexture("data/Logos/splashScreenLogo.png");
        // TextureRegion takes x, y, width and height in pixels, with y counted down from the top
        // of the image. This cut is the top-left 800 by 480 of the splash image.
        splashRegion = new TextureRegion(splashTexture, 0, 0, 800, 480);

        miniGameOverlayTexture = loadTexture("data/Misc/miniGameOverlay.png");
        craftingTextTexture = loadTexture("data/Misc/craftingText.png");
        craftingTextRegion = new TextureRegion(craftingTextTexture, 0,0,176,36);
        menuOverlay = loadTexture("data/Misc/menuOverlay.png");

        explosiveAnimationTexture = loadTexture("data/Misc/explosionAnimation.png");
        // These three sheets are created with new Texture directly and the rest through
        // loadTexture. Both forms produce the same internal-file texture.
        spriteSheet = new Texture(Gdx.files.internal("data/SpriteSheets/SpriteSheet.png"));
        spriteSheet2 = new Texture(Gdx.files.internal("data/SpriteSheets/SpriteSheet2.png"));
        spriteSheet3 = new Texture(Gdx.files.internal("data/SpriteSheets/SpriteSheet3.png"));
        // loadOpenKeyholeMinigame(), loadHouseAssets(), loadLabAssets() and loadPlaneAssets() cut
        // regions from this sheet without loading it themselves, so they need load() to have run
        // first.
        miniGameSpriteSheet = loadTexture("data/MiniGame/MiniGameSpriteSheet.png");

        spriteSheet4 = loadTexture("data/SpriteSheets/SpriteSheet4.png");
        spriteSheet5 = loadTexture("data/SpriteSheets/SpriteSheet5.png");
        spriteSheet6 = loadTexture("data/SpriteSheets/SpriteSheet6.png");
        spriteSheet7 = loadTexture("data/SpriteSheets/SpriteSheet7.png");

        // Sprite Sheet 1
        player1 = new TextureRegion(spriteSheet, 0, 0, 32, 32);
        player2 = new TextureRegion(spriteSheet, 32, 0, 32, 32);
        player3 = new TextureRegion(spriteSheet, 64, 0, 32, 32);
        playerMetal = new TextureRegion(spriteSheet, 96, 0, 32, 32);
        playerHand = new TextureRegion(spriteSheet, 128, 0, 32, 32);
        playerHand2 = new TextureRegion(spriteSheet, 160, 0, 32, 32);
        playerHand3 = new TextureRegion(spriteSheet, 192, 0, 32, 32);
        playerHand4 = new TextureRegion(spriteSheet, 224, 0, 32, 32);
        bullet = new TextureRegion(spriteSheet, 128, 32, 32, 32);
        playerPistolHand = new TextureRegion(spriteSheet, 160, 32, 32, 32);
        playerPistolHandShoot = new TextureRegion(spriteSheet, 192, 32, 32, 32);
        playerBigGunHand = new TextureRegion(spriteSheet, 224, 32, 32, 32);
        playerBigGunHandShoot = new TextureRegion(spriteSheet, 224, 64, 32, 32);
        zombieCube = new TextureRegion(spriteSheet, 0, 32, 32, 32);
        zombieCube2 = new TextureRegion(spriteSheet, 32, 32, 32, 32);
        zombieCube3 = new TextureRegion(spriteSheet, 64, 32, 32, 32);
        zombieCube4 = new TextureRegion(spriteSheet, 96, 32, 32, 32);
        heartFull1 = new TextureRegion(spriteSheet, 0, 64, 32, 32);
        heartFull2 = new TextureRegion(spriteSheet, 32, 64, 32, 32);
        heartEmpty = new TextureRegion(spriteSheet, 0, 96, 32, 32);
        // blank is the off frame of every two-frame blink built below: the reload prompts, the
        // power-up icons, newRecordAnim and the blinking pickups. It is also the last frame of
        // trapDestroyedAnim.
        blank = new TextureRegion(spriteSheet, 224, 192, 32, 32);
        pointDot1 = new TextureRegion(spriteSheet, 0, 160, 32, 32);
        pointDot2 = new TextureRegion(spriteSheet, 32, 160, 32, 32);
        pointDot3 = new TextureRegion(spriteSheet, 64, 160, 32, 32);
        doublePointDot1 = new TextureRegion(spriteSheet, 0, 192, 32, 32);
        doublePointDot2 = new TextureRegion(spriteSheet, 32, 192, 32, 32);
        doublePointDot3 = new TextureRegion(spriteSheet, 64, 192, 32, 32);
        healthKit1 = new TextureRegion(spriteSheet, 32, 96, 32, 32);
        healthKit2 = new TextureRegion(spriteSheet, 64, 96, 32, 32);
        healthKit3 = new TextureRegion(spriteSheet, 96, 96, 32, 32);
        doublePoints1 = new TextureRegion(spriteSheet, 96, 160, 32, 32);
        doublePoints2 = new TextureRegion(spriteSheet, 128, 160, 32, 32);
        doublePoints3 = new TextureRegion(spriteSheet, 160, 160, 32, 32);
        speedBoost1 = new TextureRegion(spriteSheet, 0, 128, 32, 32);
        speedBoost2 = new TextureRegion(spriteSheet, 32, 128, 32, 32);
        speedBoost3 = new TextureRegion(spriteSheet, 64, 128, 32, 32);
        inviPotion1 = new TextureRegion(spriteSheet, 64, 64, 32, 32);
        inviPotion2 = new TextureRegion(spriteSheet, 96, 64, 32, 32);
        inviPotion3 = new TextureRegion(spriteSheet, 128, 64, 32, 32);
        // tapToReload covers two cells each way: 64 by 64 starting at (96, 192).
        tapToReload = new TextureRegion(spriteSheet, 96, 192, 64, 64);
        // The R and X reload prompts come from spriteSheet7, which is already assigned above, even
        // though they sit among the sheet 1 cuts.
        pressRToReload = new TextureRegion(spriteSheet7, 64, 96, 64, 64);
        pressXToReload = new TextureRegion(spriteSheet7, 128, 96, 64, 64);
        ammoBox = new TextureRegion(spriteSheet, 160, 192, 32, 32);
        pistol = new TextureRegion(spriteSheet, 224, 224, 32, 32);
        uzi = new TextureRegion(spriteSheet, 192, 192, 32, 32);
        // The long guns are two cells wide, 64 by 32, while pistol and uzi take one 32 pixel cell.
        rifle = new TextureRegion(spriteSheet, 160, 224, 64, 32);
        machineGun = new TextureRegion(spriteSheet, 192, 160, 64, 32);
        shotgun = new TextureRegion(spriteSheet, 192, 128, 64, 32);
        smoke = new TextureRegion(spriteSheet, 128, 96, 32, 32);
        smoke2 = new TextureRegion(spriteSheet, 160, 96, 32, 32);
        smoke3 = new TextureRegion(spriteSheet, 192, 96, 32, 32);
        smoke4 = new TextureRegion(spriteSheet, 224, 96, 32, 32);

        // SpriteSheet 2
        Up_A_GradeBox = new TextureRegion(spriteSheet2, 0, 0, 32, 48);
        // Sheet 2 mixes sizes. The two boxes are 32 by 48, and the three box arrows are 20 by 31
        // placed at x steps of 32.
        weaponBox = new TextureRegion(spriteSheet2, 0, 96, 32, 48);
        BoxArrow1 = new TextureRegion(spriteSheet2, 32, 0, 20, 31);
        BoxArrow2 = new TextureRegion(spriteSheet2, 64, 0, 20, 31);
        BoxArrow3 = new TextureRegion(spriteSheet2, 96, 0, 20, 31);
        upArrow = new TextureRegion(spriteSheet2, 128, 0, 12, 16);
        // The empty and filled level dots are 11 pixel squares stacked in one column, at y 0 and y
        // 11.
        levelDotEmpty = new TextureRegion(spriteSheet2, 140, 0, 11, 11);
        levelDot = new TextureRegion(spriteSheet2, 140, 11, 11, 11);
        plusSign = new TextureRegion(spriteSheet2, 160, 0, 32, 32);
        watch = new TextureRegion(spriteSheet2, 192, 0, 32, 32);
        magazine = new TextureRegion(spriteSheet2, 224,0,32,32);

        explosiveBarrel = new TextureRegion(spriteSheet2, 32, 96, 32, 64);
        // The explosion image holds eight 64 pixel frames per row, so frames 9 to 11 wrap to the
        // second row at y 64. explosionAnim plays all eleven in order.
        explosive1 = new TextureRegion(explosiveAnimationTexture, 0, 0, 64, 64);
        explosive2 = new TextureRegion(explosiveAnimationTexture, 64, 0, 64, 64);
        explosive3 = new TextureRegion(explosiveAnimationTexture, 128, 0, 64, 64);
        explosive4 = new TextureRegion(explosiveAnimationTexture, 192, 0, 64, 64);
        explosive5 = new TextureRegion(explosiveAnimationTexture, 256, 0, 64, 64);
        explosive6 = new TextureRegion(explosiveAnimationTexture, 320, 0, 64, 64);
        explosive7 = new TextureRegion(explosiveAnimationTexture, 384, 0, 64, 64);
        explosive8 = new TextureRegion(explosiveAnimationTexture, 448, 0, 64, 64);
        explosive9 = new TextureRegion(explosiveAnimationTexture, 0, 64, 64, 64);
        explosive10 = new TextureRegion(explosiveAnimationTexture, 64, 64, 64, 64);
        explosive11 = new TextureRegion(explosiveAnimationTexture, 128, 64, 64, 64);
        // The shot and die images use 32 pixel frames, eight per row, so frames 9 and 10 start the
        // second row at y 32.
        zombieCubeShotAnimationTexture = loadTexture("data/Misc/zombieCubeShotAnimation.png");
        zombieCubeShot1 = new TextureRegion(zombieCubeShotAnimationTexture, 0, 0, 32, 32);
        zombieCubeShot2 = new TextureRegion(zombieCubeShotAnimationTexture, 32, 0, 32, 32);
        zombieCubeShot3 = new TextureRegion(zombieCubeShotAnimationTexture, 64, 0, 32, 32);
        zombieCubeShot4 = new TextureRegion(zombieCubeShotAnimationTexture, 96, 0, 32, 32);
        zombieCubeShot5 = new TextureRegion(zombieCubeShotAnimationTexture, 128, 0, 32, 32);
        zombieCubeShot6 = new TextureRegion(zombieCubeShotAnimationTexture, 160, 0, 32, 32);
        zombieCubeShot7 = new TextureRegion(zombieCubeShotAnimationTexture, 192, 0, 32, 32);
        zombieCubeShot8 = new TextureRegion(zombieCubeShotAnimationTexture, 224, 0, 32, 32);
        zombieCubeShot9 = new TextureRegion(zombieCubeShotAnimationTexture, 0, 32, 32, 32);
        zombieCubeShot10 = new TextureRegion(zombieCubeShotAnimationTexture, 32, 32, 32, 32);
        zombieCubeDieAnimationTexture = loadTexture("data/Misc/zombieCubeDieAnimation.png");
        zombieCubeDie1 = new TextureRegion(zombieCubeDieAnimationTexture, 0, 0, 32, 32);
        zombieCubeDie2 = new TextureRegion(zombieCubeDieAnimationTexture, 32, 0, 32, 32);
        zombieCubeDie3 = new TextureRegion(zombieCubeDieAnimationTexture, 64, 0, 32, 32);
        zombieCubeDie4 = new TextureRegion(zombieCubeDieAnimationTexture, 96, 0, 32, 32);
        zombieCubeDie5 = new TextureRegion(zombieCubeDieAnimationTexture, 128, 0, 32, 32);
        zombieCubeDie6 = new TextureRegion(zombieCubeDieAnimationTexture, 160, 0, 32, 32);
        zombieCubeDie7 = new TextureRegion(zombieCubeDieAnimationTexture, 192, 0, 32, 32);
        zombieCubeDie8 = new TextureRegion(zombieCubeDieAnimationTexture, 224, 0, 32, 32);
        zombieCubeDie9 = new TextureRegion(zombieCubeDieAnimationTexture, 0, 32, 32, 32);
        zombieCubeDie10 = new TextureRegion(zombieCubeDieAnimationTexture, 32, 32, 32, 32);
        // Nine destroyed-trap frames, with the ninth wrapping to (0, 32). trapDestroyedAnim adds
        // blank as a tenth frame.
        trapDestroyedAnimTexture = loadTexture("data/Misc/trapDestroyedAnim.png");
        trapDestroyed1 = new TextureRegion(trapDestroyedAnimTexture, 0, 0, 32, 32);
        trapDestroyed2 = new TextureRegion(trapDestroyedAnimTexture, 32, 0, 32, 32);
        trapDestroyed3 = new TextureRegion(trapDestroyedAnimTexture, 64, 0, 32, 32);
        trapDestroyed4 = new TextureRegion(trapDestroyedAnimTexture, 96, 0, 32, 32);
        trapDestroyed5 = new TextureRegion(trapDestroyedAnimTexture, 128, 0, 32, 32);
        trapDestroyed6 = new TextureRegion(trapDestroyedAnimTexture, 160, 0, 32, 32);
        trapDestroyed7 = new TextureRegion(trapDestroyedAnimTexture, 192, 0, 32, 32);
        trapDestroyed8 = new TextureRegion(trapDestroyedAnimTexture, 224, 0, 32, 32);
        trapDestroyed9 = new TextureRegion(trapDestroyedAnimTexture, 0, 32, 32, 32);
        nailTrapNotDiscovered = new TextureRegion(spriteSheet2, 96, 160, 32, 32);
        oilTrapNotDiscovered = new TextureRegion(spriteSheet2, 96, 192, 32, 32);
        explosiveBarrelNotDiscovered = new TextureRegion(spriteSheet2, 224, 64, 32, 64);
        redBox = new TextureRegion(spriteSheet, 32, 224, 32, 32);
        greenBox = new TextureRegion(spriteSheet, 64, 224, 32, 32);
        door = new TextureRegion(spriteSheet2, 96, 64, 32, 32);
        doorSideways = new TextureRegion(spriteSheet2, 128, 64, 32, 32);
        testMapStairsUp = new TextureRegion(spriteSheet2, 192, 64, 32, 32);
        testMapStairsDown = new TextureRegion(spriteSheet2, 192, 96, 32, 32);
        speedBoostIcon = new TextureRegion(spriteSheet, 96, 128, 32, 32);
        doublePointsIcon = new TextureRegion(spriteSheet, 160, 64, 32, 32);
        inviIcon = new TextureRegion(spriteSheet, 192, 64, 32, 32);
        playerAshes = new TextureRegion(spriteSheet, 128, 128, 32, 32);
        enemyOil = new TextureRegion(spriteSheet, 160, 128, 32, 32);
        craftingIcon = new TextureRegion(spriteSheet2, 64, 96, 32, 32);

        // Crafting material icons
        plankIcon = new TextureRegion(spriteSheet2, 96, 96, 32, 32);
        oilIcon = new TextureRegion(spriteSheet2, 128, 96, 32, 32);
        scrapMetalIcon = new TextureRegion(spriteSheet2, 64, 128, 32, 32);
        gasIcon = new TextureRegion(spriteSheet2, 96, 128, 32, 32);

        // The grey outlines fill row y 128 from x 128 to x 224 in the order plank, oil, scrap
        // metal, gas. The yellow outlines sit directly below at y 160 in the same columns.
        plankIconGreyOutline = new TextureRegion(spriteSheet2, 128, 128, 32, 32);
        oilIconGreyOutline = new TextureRegion(spriteSheet2, 160, 128, 32, 32);
        scrapMetalIconGreyOutline = new TextureRegion(spriteSheet2, 192, 128, 32, 32);
        gasIconGreyOutline = new TextureRegion(spriteSheet2, 224, 128, 32, 32);

        plankIconYellowOutline = new TextureRegion(spriteSheet2, 128, 160, 32, 32);
        oilIconYellowOutline = new TextureRegion(spriteSheet2, 160, 160, 32, 32);
        scrapMetalIconYellowOutline = new TextureRegion(spriteSheet2, 192, 160, 32, 32);
        gasIconYellowOutline = new TextureRegion(spriteSheet2, 224, 160, 32, 32);

        // Traps
        nailTrap = new TextureRegion(spriteSheet2, 0, 160, 32, 32);
        // The nail trap's later stages and its broken state run left to right along row y 224,
        // starting at x 0.
        nailTrap2 = new TextureRegion(spriteSheet2, 0, 224, 32, 32);
        nailTrap3 = new TextureRegion(spriteSheet2, 32, 224, 32, 32);
        nailTrap4 = new TextureRegion(spriteSheet2, 64, 224, 32, 32);
        nailTrapBroken = new TextureRegion(spriteSheet2, 96, 224, 32, 32);
        oilTrap = new TextureRegion(spriteSheet2, 32, 160, 32, 32);
        oilTrapOil1 = new TextureRegion(spriteSheet2, 0, 192, 32, 32);
        oilTrapOil2 = new TextureRegion(spriteSheet2, 32, 192, 32, 32);
        oilTrapOil3 = new TextureRegion(spriteSheet2, 64, 192, 32, 32);
        oilTrapBroken = new TextureRegion(spriteSheet2, 64, 160, 32, 32);

        // The closed and open box are 64 pixel squares side by side at y 192.
        boxClosed = new TextureRegion(spriteSheet2, 128, 192, 64, 64);
        boxOpen = new TextureRegion(spriteSheet2, 192, 192, 64, 64);
        // These two arrows come from miniGameSpriteSheet rather than sheet 2, so that sheet must
        // already be assigned, which it is above.
        arrowUp = new TextureRegion(miniGameSpriteSheet, 128, 32, 32, 64);
        arrowRound = new TextureRegion(miniGameSpriteSheet, 160, 0, 64, 64);
        boxIcon = new TextureRegion(spriteSheet2, 144, 208, 32, 32);

        // SpriteSheet 3
        exclamationMark = new TextureRegion(spriteSheet3, 32, 0, 32, 32);
        doorKeyhole = new TextureRegion(spriteSheet3, 64, 0, 32, 32);
        // keyIcon is the top 32 rows of key1's 32 by 64 rectangle at (96, 0), so both start at the
        // same pixel.
        keyIcon = new TextureRegion(spriteSheet3, 96, 0, 32, 32);
        key1 = new TextureRegion(spriteSheet3, 96, 0, 32, 64);
        key2 = new TextureRegion(spriteSheet3, 128, 0, 32, 64);
        key3 = new TextureRegion(spriteSheet3, 160, 0, 32, 64);
        fuseBox = new TextureRegion(spriteSheet3, 32, 32, 32, 32);
        teleporterPad = new TextureRegion(spriteSheet3, 192, 64, 64, 64);
        keyCard1 = new TextureRegion(spriteSheet3, 96, 64, 32, 32);
        keyCard2 = new TextureRegion(spriteSheet3, 128, 64, 32, 32);
        keyCard3 = new TextureRegion(spriteSheet3, 160, 64, 32, 32);
        electricalDoor = new TextureRegion(spriteSheet3, 64, 32, 32, 32);
        // keyCardIcon is an 18 by 16 cut inside keyCard1's cell, starting 6 pixels right of that
        // cell's left edge.
        keyCardIcon = new TextureRegion(spriteSheet3, 102, 64, 18, 16);
        speechBubble = new TextureRegion(spriteSheet3, 192, 192, 64, 32);
        needGasDialog = new TextureRegion(spriteSheet3, 0, 224, 64, 32);
        needFuses = new TextureRegion(spriteSheet3, 64, 224, 64, 32);

        gear = new TextureRegion(spriteSheet3, 128, 224, 32, 32);
        // actionButtonBackground and gear cover exactly the same cell, (128, 224) on sheet 3, as
        // two separate region objects.
        actionButtonBackground = new TextureRegion(spriteSheet3, 128, 224, 32, 32);
        note = new TextureRegion(spriteSheet3, 160, 224, 32, 32);
        planeControlBoard = new TextureRegion(spriteSheet3, 192, 224, 32, 32);
        blackScreenRegion = new TextureRegion(spriteSheet3, 224, 224, 32, 32);

        // SecondPlayer
        secondPlayerTexture = loadTexture("data/Misc/SecondPlayer.png");
        // The three second-player frames are consecutive 32 pixel cells in the top row of
        // SecondPlayer.png. They feed secondPlayerHit1 and secondPlayerHit2.
        secondPlayer1 = new TextureRegion(secondPlayerTexture, 0, 0, 32, 32);
        secondPlayer2 = new TextureRegion(secondPlayerTexture, 32, 0, 32, 32);
        secondPlayer3 = new TextureRegion(secondPlayerTexture, 64, 0, 32, 32);

        // SpriteSheet4
        pauseOverlayRegion = new TextureRegion(spriteSheet4, 160, 0, 32, 32);
        blackBarRegion = new TextureRegion(spriteSheet4, 192, 0, 32, 32);
        newRecordTexture = loadTexture("data/Misc/newRecord.png");
        // newRecord is a 1287 by 182 cut from the top-left of newRecord.png and is the visible
        // frame of newRecordAnim.
        newRecord = new TextureRegion(newRecordTexture, 0, 0, 1287, 182);
        placeOverlayRegion = new TextureRegion(spriteSheet4, 0, 64, 32, 64);
        redScreenRegion = new TextureRegion(spriteSheet4, 64, 32, 32, 32);
        whiteScreenRegion = new TextureRegion(spriteSheet4, 96, 32, 32, 32);
        joystickPadRegion = new TextureRegion(spriteSheet4, 32, 64, 64, 64);
        dpadRegion = new TextureRegion(spriteSheet4, 96, 64, 64, 64);
        pointingAnimationRegion1 = new TextureRegion(spriteSheet4, 160, 32, 32, 32);
        pointingAnimationRegion2 = new TextureRegion(spriteSheet4, 192, 32, 32, 32);
        gameOver = loadTexture("data/Misc/gameOver.png");
        // gameOverTextureRegion is a 1109 by 177 cut from the top-left of gameOver.png.
        // gameOverRegion below is a separate 32 pixel cell on sheet 4.
        gameOverTextureRegion = new TextureRegion(gameOver, 0, 0, 1109, 177);
        gameOverRegion = new TextureRegion(spriteSheet4, 224, 0, 32, 32);
        whiteScoreTextLineRegion = new TextureRegion(spriteSheet4, 160, 96, 32, 29);
        blackScoreTextLineRegion = new TextureRegion(spriteSheet4, 192, 96, 32, 29);
        bookshelf = new TextureRegion(spriteSheet4, 0, 0, 64, 64);
        blackboard = new TextureRegion(spriteSheet4, 64, 0, 64, 32);
        upAGradeBoxIcon = new TextureRegion(spriteSheet4, 128, 0, 32, 64);

        // MiniGame SpriteSheet
        lockNumber1 = new TextureRegion(miniGameSpriteSheet, 0, 224, 13, 32);
        // The lock digits are packed edge to edge with different widths. Each x is the previous x
        // plus the previous width: 13 = 0 + 13, 33 = 13 + 20, and so on up to lockNumber0 at 165 =
        // 146 + 19. The order runs 1 to 9, then 0.
        lockNumber2 = new TextureRegion(miniGameSpriteSheet, 13, 224, 20, 32);
        lockNumber3 = new TextureRegion(miniGameSpriteSheet, 33, 224, 18, 32);
        lockNumber4 = new TextureRegion(miniGameSpriteSheet, 51, 224, 19, 32);
        lockNumber5 = new TextureRegion(miniGameSpriteSheet, 70, 224, 19, 32);
        lockNumber6 = new TextureRegion(miniGameSpriteSheet, 89, 224, 19, 32);
        lockNumber7 = new TextureRegion(miniGameSpriteSheet, 108, 224, 20, 32);
        lockNumber8 = new TextureRegion(miniGameSpriteSheet, 128, 224, 18, 32);
        lockNumber9 = new TextureRegion(miniGameSpriteSheet, 146, 224, 19, 32);
        lockNumber0 = new TextureRegion(miniGameSpriteSheet, 165, 224, 19, 32);

        laserGun = new TextureRegion(spriteSheet3, 32, 192, 64, 32);
        laserBullet = new TextureRegion(spriteSheet3, 96, 192, 32, 32);

        // levelUpBar is a single 256 by 32 strip at the top-left of sheet 5.
        levelUpBar = new TextureRegion(spriteSheet5, 0, 0, 256, 32);
        levelUpYellow = new TextureRegion(spriteSheet5, 0, 32, 32, 32);
        bowIcon = new TextureRegion(spriteSheet5, 32, 32, 32, 32);
        bazookaIcon = new TextureRegion(spriteSheet5, 64, 32, 64, 32);
        bowArrow = new TextureRegion(spriteSheet5, 32, 64, 32, 32);
        redZombieCube1 = new TextureRegion(spriteSheet5, 128, 32, 32, 32);
        redZombieCube2 = new TextureRegion(spriteSheet5, 160, 32, 32, 32);
        redZombieCube3 = new TextureRegion(spriteSheet5, 192, 32, 32, 32);
        redZombieCube4 = new TextureRegion(spriteSheet5, 224, 32, 32, 32);
        slimeZombieCube1 = new TextureRegion(spriteSheet5, 128, 64, 32, 32);
        slimeZombieCube2 = new TextureRegion(spriteSheet5, 160, 64, 32, 32);
        slimeZombieCube3 = new TextureRegion(spriteSheet5, 192, 64, 32, 32);
        slimeZombieCube4 = new TextureRegion(spriteSheet5, 224, 64, 32, 32);
        rocketBullet = new TextureRegion(spriteSheet5, 64, 64, 32, 32);
        // The slime goo frames are 64 pixel squares: four across row y 96, then two more at the
        // start of row y 160.
        slimeGoo1 = new TextureRegion(spriteSheet5, 0, 96, 64, 64);
        slimeGoo2 = new TextureRegion(spriteSheet5, 64, 96, 64, 64);
        slimeGoo3 = new TextureRegion(spriteSheet5, 128, 96, 64, 64);
        slimeGoo4 = new TextureRegion(spriteSheet5, 192, 96, 64, 64);
        slimeGoo5 = new TextureRegion(spriteSheet5, 0, 160, 64, 64);
        slimeGoo6 = new TextureRegion(spriteSheet5, 64, 160, 64, 64);
        metalHeart = new TextureRegion(spriteSheet5, 224, 160, 32, 32);
        // The three vest frames sit side by side in row y 160. bulletProofVestAnim below plays
        // them with the middle frame reused.
        bulletProofVest1 = new TextureRegion(spriteSheet5, 128, 160, 32, 32);
        bulletProofVest2 = new TextureRegion(spriteSheet5, 160, 160, 32, 32);
        bulletProofVest3 = new TextureRegion(spriteSheet5, 192, 160, 32, 32);

        type3ZombieCube = new TextureRegion(spriteSheet5, 0, 64, 32, 32);

        pauseIcon = new TextureRegion(spriteSheet7, 32, 96, 32, 32);
        twitterButton = new TextureRegion(spriteSheet4, 224, 32, 32, 32);
        facebookButton = new TextureRegion(spriteSheet4, 224, 96, 32, 32);

        // volumeIcon is an 18 by 18 cut at (0, 128) on sheet 7. Its right edge meets
        // controllerButtonX, which starts at x 18.
        volumeIcon = new TextureRegion(spriteSheet7, 0, 128, 18, 18);
        robotSpeechBubble = new TextureRegion(spriteSheet6, 0, 0, 64, 32);

        // Achievement sprite sheet
        achievementSpriteSheet = loadTexture("data/SpriteSheets/achievementSpriteSheet.png");
        // The achievement sheet has a 256 by 32 overlay strip in its top row. The icons below fill
        // 32 pixel cells left to right, eight per row, starting at y 32.
        achievementOverlay = new TextureRegion(achievementSpriteSheet, 0, 0, 256, 32);

        onlyTheBeginningIcon = new TextureRegion(achievementSpriteSheet, 0, 32, 32, 32);
        killed100ZCIcon = new TextureRegion(achievementSpriteSheet, 32, 32, 32, 32);
        killed1000ZCIcon = new TextureRegion(achievementSpriteSheet, 64, 32, 32, 32);
        killed10000ZCIcon = new TextureRegion(achievementSpriteSheet, 96, 32, 32, 32);
        killed100000ZCIcon = new TextureRegion(achievementSpriteSheet, 128, 32, 32, 32);
        warmUpIcon = new TextureRegion(achievementSpriteSheet, 160, 32, 32, 32);
        houseMapCompletedIcon = new TextureRegion(achievementSpriteSheet, 192, 32, 32, 32);
        labMapCompletedIcon = new TextureRegion(achievementSpriteSheet, 224, 32, 32, 32);
        planeMapCompletedIcon = new TextureRegion(achievementSpriteSheet, 0, 64, 32, 32);
        reachedLevel10Icon = new TextureRegion(achievementSpriteSheet, 32, 64, 32, 32);
        reachedLevel25Icon = new TextureRegion(achievementSpriteSheet, 64, 64, 32, 32);
        reachedLevel50Icon = new TextureRegion(achievementSpriteSheet, 96, 64, 32, 32);
        reachedLevel100Icon = new TextureRegion(achievementSpriteSheet, 128, 64, 32, 32);
        cubelockHolmesIcon = new TextureRegion(achievementSpriteSheet, 160, 64, 32, 32);
        binaryExpertIcon = new TextureRegion(achievementSpriteSheet, 192, 64, 32, 32);
        neverAgainIcon = new TextureRegion(achievementSpriteSheet, 224, 64, 32, 32);
        consolationPrizeIcon = new TextureRegion(achievementSpriteSheet, 0, 96, 32, 32);
        reachedPlayerLevel10Icon = new TextureRegion(achievementSpriteSheet, 32, 96, 32, 32);
        reachedPlayerLevel25Icon = new TextureRegion(achievementSpriteSheet, 64, 96, 32, 32);
        reachedPlayerLevel50Icon = new TextureRegion(achievementSpriteSheet, 96, 96, 32, 32);
        foundLabSecretIcon = new TextureRegion(achievementSpriteSheet, 128, 96, 32, 32);
        fullyWeaponUpgradeIcon = new TextureRegion(achievementSpriteSheet, 160, 96, 32, 32);
        fullyLuckUpgradedIcon = new TextureRegion(achievementSpriteSheet, 192, 96, 32, 32);
        fullyUpgradedHealthKitIcon = new TextureRegion(achievementSpriteSheet, 224, 96, 32, 32);
        foundAllTheTrapsIcon = new TextureRegion(achievementSpriteSheet, 0, 128, 32, 32);
        bowMasterIcon = new TextureRegion(achievementSpriteSheet, 32, 128, 32, 32);
        rifleMasterIcon = new TextureRegion(achievementSpriteSheet, 64, 128, 32, 32);
        machineGunMasterIcon = new TextureRegion(achievementSpriteSheet, 96, 128, 32, 32);
        uziMasterIcon = new TextureRegion(achievementSpriteSheet, 128, 128, 32, 32);
        shotgunMasterIcon = new TextureRegion(achievementSpriteSheet, 160, 128, 32, 32);
        bazookaMasterIcon = new TextureRegion(achievementSpriteSheet, 192, 128, 32, 32);
        bugAbuserIcon = new TextureRegion(achievementSpriteSheet, 224, 128, 32, 32);
        pointCollector10000Icon = new TextureRegion(achievementSpriteSheet, 0, 160, 32, 32);
        pointCollector100000Icon = new TextureRegion(achievementSpriteSheet, 32, 160, 32, 32);
        pointCollector1000000Icon = new TextureRegion(achievementSpriteSheet, 64, 160, 32, 32);
        revolverMasterIcon = new TextureRegion(achievementSpriteSheet, 96, 160, 32, 32);
        casinoMapCompletedIcon = new TextureRegion(achievementSpriteSheet, 128, 160, 32, 32);
        imSorryMyFriendIcon = new TextureRegion(achievementSpriteSheet, 160, 160, 32, 32);
        reachedPlayerLevel75Icon = new TextureRegion(achievementSpriteSheet, 192, 160, 32, 32);
        reachedPlayerLevel100Icon = new TextureRegion(achievementSpriteSheet, 224, 160, 32, 32);
        tooEasyForMeIcon = new TextureRegion(achievementSpriteSheet, 0, 192, 32, 32);
        stillTooEasyForMeIcon = new TextureRegion(achievementSpriteSheet, 32, 192, 32, 32);
        imKindaAGameDevNowIcon = new TextureRegion(achievementSpriteSheet, 64, 192, 32, 32);
        burstGunMasterIcon = new TextureRegion(achievementSpriteSheet, 96, 192, 32, 32);
        cal50MasterIcon = new TextureRegion(achievementSpriteSheet, 128, 192, 32, 32);
        lightMachineGunMasterIcon = new TextureRegion(achievementSpriteSheet, 160, 192, 32, 32);
        sawedOffMasterIcon = new TextureRegion(achievementSpriteSheet, 192, 192, 32, 32);


        revolver = new TextureRegion(spriteSheet5, 96, 64, 32, 32);
        electronicParts = new TextureRegion(spriteSheet5, 128, 192, 32, 32);
        electronicPartsYellowOutline = new TextureRegion(spriteSheet5, 160, 192, 32, 32);
        electronicPartsGreyOutline = new TextureRegion(spriteSheet5, 192, 192, 32, 32);
        mine = new TextureRegion(spriteSheet5, 224, 192, 32, 32);
        mineBlinking = new TextureRegion(spriteSheet5, 224, 224, 32, 32);
        mineNotDiscovered = new TextureRegion(spriteSheet5, 192, 224, 32, 32);
        mineGreen = new TextureRegion(spriteSheet5, 160, 224, 32, 32);
        powerGenerator = new TextureRegion(spriteSheet3, 192, 0, 64, 32);
        doorElevatorPad = new TextureRegion(spriteSheet5, 128, 224, 32, 32);

        aimAssist = new TextureRegion(spriteSheet5, 0, 224, 32, 32);
        lightBulbOn = new TextureRegion(spriteSheet5, 64, 224, 32, 32);
        lightBulbOff = new TextureRegion(spriteSheet5, 32, 224, 32, 32);

        robotBoot = loadSound("robotBoot.mp3");
        robotLaser = loadSound("robotLaser.mp3");

        zombieAssKicker3000Off = new TextureRegion(spriteSheet3, 64, 128, 32, 32);
        zombieAssKicker3000 = new TextureRegion(spriteSheet3, 96, 128, 32, 32);
        robotHitRegion1 = new TextureRegion(spriteSheet3, 32, 160, 32, 32);
        robotHitRegion2 = new TextureRegion(spriteSheet3, 64, 160, 32, 32);
        robotHitRegion3 = new TextureRegion(spriteSheet3, 96, 160, 32, 32);
        // robotHitAnim is built as soon as its three frames exist: 3 × 0.05 s = 0.15 s. No play
        // mode is set, so libGDX's default NORMAL mode applies unless getKeyFrame is called with
        // looping true.
        robotHitAnim = new Animation<TextureRegion>(0.05f, robotHitRegion1,robotHitRegion2,robotHitRegion3);

        enemyWarning = new TextureRegion(spriteSheet6, 0, 32, 64, 64);
        laserEyeShooting = new TextureRegion(spriteSheet3, 0, 192, 32, 32);

        // player2's hand, pistol and big-gun cells on sheet 6 use the same coordinates as the
        // default set on sheet 1.
        player2Hand = new TextureRegion(spriteSheet6, 128, 0, 32, 32);
        player2Hand2 = new TextureRegion(spriteSheet6, 160, 0, 32, 32);
        player2Hand3 = new TextureRegion(spriteSheet6, 192, 0, 32, 32);
        player2Hand4 = new TextureRegion(spriteSheet6, 224, 0, 32, 32);

        player2PistolHand = new TextureRegion(spriteSheet6, 160, 32, 32, 32);
        player2PistolHandShoot = new TextureRegion(spriteSheet6, 192, 32, 32, 32);
        player2BigGunHand = new TextureRegion(spriteSheet6, 224, 32, 32, 32);
        player2BigGunHandShoot = new TextureRegion(spriteSheet6, 224, 64, 32, 32);

        player3Hand = new TextureRegion(spriteSheet6, 0, 96, 32, 32);
        player3Hand2 = new TextureRegion(spriteSheet6, 32, 96, 32, 32);
        player3Hand3 = new TextureRegion(spriteSheet6, 64, 96, 32, 32);
        player3Hand4 = new TextureRegion(spriteSheet6, 96, 96, 32, 32);

        player3PistolHand = new TextureRegion(spriteSheet6, 32, 160, 32, 32);
        player3PistolHandShoot = new TextureRegion(spriteSheet6, 32, 128, 32, 32);
        player3BigGunHand = new TextureRegion(spriteSheet6, 64, 128, 32, 32);
        player3BigGunHandShoot = new TextureRegion(spriteSheet6, 96, 128, 32, 32);

        playerMetalHand = new TextureRegion(spriteSheet6, 128, 96, 32, 32);
        playerMetalHand2 = new TextureRegion(spriteSheet6, 160, 96, 32, 32);
        playerMetalHand3 = new TextureRegion(spriteSheet6, 192, 96, 32, 32);
        playerMetalHand4 = new TextureRegion(spriteSheet6, 224, 96, 32, 32);

        playerMetalPistolHand = new TextureRegion(spriteSheet6, 128, 128, 32, 32);
        playerMetalPistolHandShoot = new TextureRegion(spriteSheet6, 160, 128, 32, 32);
        playerMetalBigGunHand = new TextureRegion(spriteSheet6, 192, 128, 32, 32);
        playerMetalBigGunHandShoot = new TextureRegion(spriteSheet6, 224, 128, 32, 32);

        // aimAssistLong is one cell wide and four cells tall, 32 by 128.
        aimAssistLong = new TextureRegion(spriteSheet6, 0, 128, 32, 128);
        cog = new TextureRegion(spriteSheet6, 192, 64, 32, 32);
        playerArmorVest = new TextureRegion(spriteSheet5, 96, 224, 32, 32);

        // Both suit-up frames are 32 by 46, side by side. suitUpMachineAnimation shows each for
        // one second.
        suitUpMachine1 = new TextureRegion(spriteSheet6, 64, 0, 32, 46);
        suitUpMachine2 = new TextureRegion(spriteSheet6, 96, 0, 32, 46);
        movieCameraIcon = new TextureRegion(spriteSheet6, 64, 160, 32, 32);
        revertArrow = new TextureRegion(spriteSheet6, 96, 168, 64, 49);
        bob = new TextureRegion(spriteSheet6, 160, 160, 32, 32);
        bobsHand = new TextureRegion(spriteSheet6, 192, 160, 32, 32);

        controllerPad = new TextureRegion(spriteSheet6, 160, 192, 96, 64);
        burstGun = new TextureRegion(spriteSheet6, 32, 192, 64, 32);
        cal50 = new TextureRegion(spriteSheet6, 32, 224, 64, 32);
        switchWeaponButtonIcon = new TextureRegion(spriteSheet6, 224, 160, 32, 32);
        redEnemyHealth = new TextureRegion(spriteSheet6, 128, 32, 32, 32);

        hourglass1 = new TextureRegion(spriteSheet7, 0, 0, 32, 32);
        hourglass2 = new TextureRegion(spriteSheet7, 32, 0, 32, 32);
        hourglass3 = new TextureRegion(spriteSheet7, 64, 0, 32, 32);
        hourglassIcon = new TextureRegion(spriteSheet7, 96, 0, 32, 32);

        weaponCrate = new TextureRegion(spriteSheet6, 96, 224, 64, 32);
        // The 6 pixel lid strip starts at y 218 and ends at y 224, exactly where weaponCrate
        // begins, so the lid is cut directly above the crate body in the same columns.
        weaponCrateTop = new TextureRegion(spriteSheet6, 96, 218, 64, 6);
        // The opened lid comes from sheet 7 and is 13 pixels tall, compared with 6 for the closed
        // one.
        weaponCrateTopOpened = new TextureRegion(spriteSheet7, 128, 32, 64, 13);

        metalZombieCube1 = new TextureRegion(spriteSheet7, 128, 0, 32, 32);
        metalZombieCube2 = new TextureRegion(spriteSheet7, 160, 0, 32, 32);
        metalZombieCube3 = new TextureRegion(spriteSheet7, 192, 0, 32, 32);
        metalZombieCube4 = new TextureRegion(spriteSheet7, 224, 0, 32, 32);

        fastZombieCube1 = new TextureRegion(spriteSheet7, 0, 32, 32, 32);
        fastZombieCube2 = new TextureRegion(spriteSheet7, 32, 32, 32, 32);
        fastZombieCube3 = new TextureRegion(spriteSheet7, 64, 32, 32, 32);
        fastZombieCube4 = new TextureRegion(spriteSheet7, 96, 32, 32, 32);
        questionMark = new TextureRegion(spriteSheet7, 192, 32, 32, 32);

        lightMachineGun = new TextureRegion(spriteSheet7, 0, 64, 64, 32);
        sawedOff = new TextureRegion(spriteSheet7, 64, 64, 64, 32);

        goldenZombieCube1 = new TextureRegion(spriteSheet7, 128, 64, 32, 32);
        goldenZombieCube2 = new TextureRegion(spriteSheet7, 160, 64, 32, 32);
        goldenZombieCube3 = new TextureRegion(spriteSheet7, 192, 64, 32, 32);
        goldenZombieCube4 = new TextureRegion(spriteSheet7, 224, 64, 32, 32);

        blueLaser = new TextureRegion(spriteSheet7, 224, 32, 32, 32);
        closeIcon = new TextureRegion(spriteSheet7, 0, 96, 32, 32);

        // The X, A, B and Y buttons form a 2 by 2 grid of 16 pixel cells at x 18 and 34, y 128 and
        // 144.
        controllerButtonX = new TextureRegion(spriteSheet7, 18, 128, 16, 16);
        controllerButtonA = new TextureRegion(spriteSheet7, 34, 128, 16, 16);
        controllerButtonB = new TextureRegion(spriteSheet7, 18, 144, 16, 16);
        controllerButtonY = new TextureRegion(spriteSheet7, 34, 144, 16, 16);
        controllerButtonBack = new TextureRegion(spriteSheet7, 0, 146, 12, 8);

        vendingMachine1 = new TextureRegion(spriteSheet7, 192, 96, 32, 46);
        vendingMachine2 = new TextureRegion(spriteSheet7, 224, 96, 32, 46);

        // The three booster icons are 64 pixel squares side by side in row y 160.
        powerUpBoosterIcon = new TextureRegion(spriteSheet7, 0, 160, 64, 64);
        trapImproverIcon = new TextureRegion(spriteSheet7, 64, 160, 64, 64);
        ammoBoosterIcon = new TextureRegion(spriteSheet7, 128, 160, 64, 64);
        steamIcon = new TextureRegion(spriteSheet7, 192, 142, 32, 32);

        // Box Text
        int addX = 0;
        // addX and addY are pixel offsets into sheet 2, shared by both loops below.
        int addY = 0;

        // First block: 10 columns of 4 strips, each 20 by 7. Columns step 21 pixels and strips
        // step 8, leaving a one-pixel gap. Column i, strip j starts at (32 + 21i, 32 + 8j), so the
        // last strip is at (221, 56). Regions are added to BoxText column by column, 40 in all.
        for (int i = 0; i < 10; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                tempBoxText = new TextureRegion(spriteSheet2, addX + 32, addY + 32, 20, 7);
                BoxText.add(tempBoxText);
                addY += 8;
            }
            addX += 21;
            addY = 0;
        }

        // addY is already 0 after the last column of the first block, so only addX needs resetting
        // here.
        addX = 0;

        // Second block: 4 columns at x 21i and y 64 + 8j, adding 16 more strips. Each load() call
        // therefore appends 56 entries to BoxText, and nothing in this class removes them.
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                tempBoxText = new TextureRegion(spriteSheet2, addX + 0, addY + 64, 20, 7);
                BoxText.add(tempBoxText);
                addY += 8;
            }
            addX += 21;
            addY = 0;
        }

        // Animations
        healthHUDAnim = new Animation<TextureRegion>(0.2f, heartFull1, heartFull1, heartFull1, heartFull1, heartFull1, heartFull1, heartFull2);
        // healthHUDAnim, just above, shows heartFull1 for six 0.2 s frames (1.2 s) and heartFull2
        // for one, giving a 1.4 s cycle. The three-frame pickups here are set to LOOP_PINGPONG
        // below, which walks frames 0, 1, 2, 1, so one cycle lasts 4 × 0.2 = 0.8 s.
        healthKitAnim = new Animation<TextureRegion>(0.2f, healthKit1, healthKit2, healthKit3);
        doublePointsAnim = new Animation<TextureRegion>(0.2f, doublePoints1, doublePoints2, doublePoints3);
        speedBoostAnim = new Animation<TextureRegion>(0.2f, speedBoost1, speedBoost2, speedBoost3);
        inviPotionAnim = new Animation<TextureRegion>(0.2f, inviPotion1, inviPotion2, inviPotion3);
        // hourglassAnim is not in the play-mode list below, so it stays in libGDX's default NORMAL
        // mode.
        hourglassAnim = new Animation<TextureRegion>(0.2f, hourglass1, hourglass2, hourglass3);
        keyAnimation = new Animation<TextureRegion>(0.2f, key1, key2, key3);
        // At 0.18 s per frame, with the LOOP_PINGPONG set below, one cycle of 0, 1, 2, 1 lasts
        // 0.72 s, slightly faster than the 0.8 s of the other dot animation.
        pointDotAnim = new Animation<TextureRegion>(0.18f, pointDot1, pointDot2, pointDot3);
        doublePointDotAnim = new Animation<TextureRegion>(0.2f, doublePointDot1, doublePointDot2, doublePointDot3);
        // (0.5f) / 4 gives 0.125 s per frame, so each four-frame hand cycle lasts 0.5 s. None of
        // the four hand animations gets a play mode, so they stay NORMAL.
        playerHandAnimation = new Animation<TextureRegion>((0.5f) / 4, playerHand, playerHand2, playerHand3, playerHand4);
        player2HandAnimation = new Animation<TextureRegion>((0.5f) / 4, player2Hand, player2Hand2, player2Hand3, player2Hand4);
        player3HandAnimation = new Animation<TextureRegion>((0.5f) / 4, player3Hand, player3Hand2, player3Hand3, player3Hand4);
        playerMetalHandAnimation = new Animation<TextureRegion>((0.5f) / 4, playerMetalHand, playerMetalHand2, playerMetalHand3, playerMetalHand4);
        // Each prompt shows for 0.3 s and then blank for 0.3 s, a 0.6 s blink when played looping.
        // These three get no setPlayMode call here.
        tapToReloadAnimation = new Animation<TextureRegion>(0.3f, tapToReload, blank);
        pressRToReloadAnimation = new Animation<TextureRegion>(0.3f, pressRToReload, blank);
        pressXToReloadAnimation = new Animation<TextureRegion>(0.3f, pressXToReload, blank);
        smokeAnim = new Animation<TextureRegion>(0.05f, smoke, smoke2, smoke3, smoke4);
        boxArrowAnim = new Animation<TextureRegion>(0.175f, BoxArrow1, BoxArrow2, BoxArrow3);
        // boxTextAnim takes the whole BoxText array, so its frame count follows how many strips
        // were added above. After one load() call that is 56 frames × 0.2 s = 11.2 s per LOOP
        // cycle.
        boxTextAnim = new Animation<TextureRegion>(0.2f, BoxText);
        // 11 frames at 0.075 s each make the explosion last 0.825 s.
        explosionAnim = new Animation<TextureRegion>(0.075f, explosive1, explosive2, explosive3, explosive4, explosive5,
                explosive6, explosive7, explosive8, explosive9, explosive10, explosive11);
        // Frame ten appears four times, so the last shot frame is held for 4 × 0.035 = 0.14 s of
        // the 13 × 0.035 = 0.455 s run.
        zombieCubeShotAnim = new Animation<TextureRegion>(0.035f, zombieCubeShot1, zombieCubeShot2, zombieCubeShot3,
                zombieCubeShot4, zombieCubeShot5, zombieCubeShot6, zombieCubeShot7, zombieCubeShot8, zombieCubeShot9, zombieCubeShot10,
                zombieCubeShot10, zombieCubeShot10, zombieCubeShot10);
        // 10 frames at 0.035 s each make the death animation last 0.35 s.
        zombieCubeDieAnim = new Animation<TextureRegion>(0.035f, zombieCubeDie1, zombieCubeDie2, zombieCubeDie3,
                zombieCubeDie4, zombieCubeDie5, zombieCubeDie6, zombieCubeDie7, zombieCubeDie8, zombieCubeDie9, zombieCubeDie10);
        // hit1 alternates player1 and player2 every 0.1 s for ten frames, 1 s in all, and hit2
        // does the same with player2 and player3. Both keep the region objects that exist at this
        // moment.
        hit1 = new Animation<TextureRegion>(0.1f, player1, player2, player1, player2, player1, player2, player1, player2, player1, player2);
        hit2 = new Animation<TextureRegion>(0.1f, player2, player3, player2, player3, player2, player3, player2, player3, player2, player3);

        // These use the same 1 s, ten-frame alternation as hit1 and hit2, but over the second
        // player's frames.
        secondPlayerHit1 = new Animation<TextureRegion>(0.1f, secondPlayer1, secondPlayer2,
                secondPlayer1, secondPlayer2, secondPlayer1, secondPlayer2, secondPlayer1, secondPlayer2, secondPlayer1, secondPlayer2);
        secondPlayerHit2 = new Animation<TextureRegion>(0.1f, secondPlayer2, secondPlayer3,
                secondPlayer2, secondPlayer3, secondPlayer2, secondPlayer3, secondPlayer2, secondPlayer3, secondPlayer2, secondPlayer3);
        // Each icon shows for 0.2 s and then blank for 0.2 s, a 0.4 s blink under the LOOP mode
        // set below.
        doublePointsIconAnim = new Animation<TextureRegion>(0.2f, doublePointsIcon, blank);
        speedBoostIconAnim = new Animation<TextureRegion>(0.2f, speedBoostIcon, blank);
        inviIconAnim = new Animation<TextureRegion>(0.2f, inviIcon, blank);
        hourglassIconAnim = new Animation<TextureRegion>(0.2f, hourglassIcon, blank);
        // newRecordAnim alternates every 0.38 s, so one full blink takes 0.76 s.
        newRecordAnim = new Animation<TextureRegion>(0.38f, newRecord, blank);
        // The animation ends on blank and stays in NORMAL mode. Once its 10 × 0.075 = 0.75 s run
        // is over, a non-looping getKeyFrame keeps returning blank.
        trapDestroyedAnim = new Animation<TextureRegion>(0.075f, trapDestroyed1, trapDestroyed2, trapDestroyed3,
                trapDestroyed4, trapDestroyed5, trapDestroyed6, trapDestroyed7, trapDestroyed8, trapDestroyed9, blank);
        // pointingAnimation shows region 1 for five frames and region 2 for one: 0.75 s, then 0.15
        // s, in a 0.9 s LOOP.
        pointingAnimation = new Animation<TextureRegion>(0.15f, pointingAnimationRegion1, pointingAnimationRegion1, pointingAnimationRegion1,
                pointingAnimationRegion1, pointingAnimationRegion1, pointingAnimationRegion2);
        keyCardAnimation = new Animation<TextureRegion>(0.2f, keyCard1, keyCard2, keyCard3);
        // Each blinking pickup alternates its first frame with blank every 0.2 s, a 0.4 s LOOP
        // period.
        healthKitBlinking = new Animation<TextureRegion>(0.2f, healthKit1, blank);
        doublePointsBlinking = new Animation<TextureRegion>(0.2f, doublePoints1, blank);
        speedBoostBlinking = new Animation<TextureRegion>(0.2f, speedBoost1, blank);
        inviPotionBlinking = new Animation<TextureRegion>(0.2f, inviPotion1, blank);
        ammoBlinking = new Animation<TextureRegion>(0.2f, ammoBox, blank);
        hourglassBlinking = new Animation<TextureRegion>(0.2f, hourglass1, blank);

        // At one second per frame, each machine switches between its two 46 pixel tall frames
        // every second under LOOP.
        suitUpMachineAnimation = new Animation<TextureRegion>(1f, suitUpMachine1, suitUpMachine2);
        vendingMachineAnim = new Animation<TextureRegion>(1f, vendingMachine1, vendingMachine2);

        // With LOOP_PINGPONG, this four-entry array is walked at indexes 0, 1, 2, 3, 2, 1. The
        // visible order over each 1.2 s cycle is therefore vest1, vest2, vest3, vest2, vest3,
        // vest2.
        TextureRegion[] bulletProofVestFrames = {bulletProofVest1,bulletProofVest2,bulletProofVest3,bulletProofVest2};
        bulletProofVestAnim = new Animation<TextureRegion>(0.2f, bulletProofVestFrames);

        // Six frames at 0.1 s give a 0.6 s loop.
        TextureRegion[] slimeGooFrames = {slimeGoo1,slimeGoo2,slimeGoo3,slimeGoo4,slimeGoo5,slimeGoo6};
        slimeGooAnimation = new Animation<TextureRegion>(0.1f, slimeGooFrames);

        // Set Animations Play Modes
        healthKitAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        // Animations not named in these calls keep libGDX's default NORMAL mode and stop on their
        // last frame unless getKeyFrame is called with looping true. That includes healthHUDAnim,
        // hourglassAnim, the hand, hit, smoke, explosion, shot, die, reload-prompt and
        // trap-destroyed animations.
        doublePointsAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        speedBoostAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        inviPotionAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        keyAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        pointDotAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        doublePointDotAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        boxArrowAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        boxTextAnim.setPlayMode(Animation.PlayMode.LOOP);
        doublePointsIconAnim.setPlayMode(Animation.PlayMode.LOOP);
        speedBoostIconAnim.setPlayMode(Animation.PlayMode.LOOP);
        inviIconAnim.setPlayMode(Animation.PlayMode.LOOP);
        hourglassIconAnim.setPlayMode(Animation.PlayMode.LOOP);
        newRecordAnim.setPlayMode(Animation.PlayMode.LOOP);
        pointingAnimation.setPlayMode(Animation.PlayMode.LOOP);
        keyCardAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        healthKitBlinking.setPlayMode(Animation.PlayMode.LOOP);
        doublePointsBlinking.setPlayMode(Animation.PlayMode.LOOP);
        speedBoostBlinking.setPlayMode(Animation.PlayMode.LOOP);
        inviPotionBlinking.setPlayMode(Animation.PlayMode.LOOP);
        ammoBlinking.setPlayMode(Animation.PlayMode.LOOP);
        hourglassBlinking.setPlayMode(Animation.PlayMode.LOOP);
        slimeGooAnimation.setPlayMode(Animation.PlayMode.LOOP);
        bulletProofVestAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        suitUpMachineAnimation.setPlayMode(Animation.PlayMode.LOOP);
        vendingMachineAnim.setPlayMode(Animation.PlayMode.LOOP);

        // Passing false for flip keeps the font drawing with y pointing up, as in libGDX's default
        // camera setup.
        black = new BitmapFont(Gdx.files.internal("data/Fonts/black.fnt"), false);
        white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
        whiteUpgradeName = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
        // Scaling this font's own data by 0.75 shrinks every glyph of whiteUpgradeName. white
        // parsed its own copy of the file, so it is unaffected.
        whiteUpgradeName.getData().setScale(0.75f);

        // Sounds
        gunShot = loadSound("gunShot.mp3");
        // loadSound accepts both MP3 and WAV files by name; two of the sounds below are WAV.
        machineGunShot = loadSound("machineGunShot.mp3");
        shotgunShot = loadSound("shotgunShot.mp3");
        rifleShot = loadSound("rifleShot.mp3");
        dryGun = loadSound("dryGun.mp3");
        reloadingSound = loadSound("reloading.mp3");
        zombieCubeHitSound = loadSound("zombieCubeHitSound.mp3");
        barrelExploding = loadSound("barrelExploding.mp3");
        click = loadSound("click.mp3");
        buySound = loadSound("buySound.mp3");
        buzz = loadSound("buzz.mp3");
        bite = loadSound("bite.mp3");
        zombieMoan = loadSound("zombieMoan.mp3");
        powerUp = loadSound("powerUp.mp3");
        doorOpen = loadSound("doorOpen.mp3");
        comedyBubble = loadSound("comedyBubble.mp3");
        doorClose = loadSound("doorClose.mp3");
        electricalDoorOpen = loadSound("electricalDoorOpen.mp3");
        keyOpen = loadSound("keyOpen.mp3");
        lockTurn = loadSound("lockTurn.mp3");
        powerOn = loadSound("powerOn.mp3");
        placeDown = loadSound("placeDown.mp3");
        clink = loadSound("clink.mp3");
        laserGunSound = loadSound("laserGun.mp3");
        bowShoot = loadSound("bowShoot.mp3");
        bazookaShoot = loadSound("bazookaShoot.wav");
        beep = loadSound("beep.mp3");
        cal50Shoot = loadSound("50cal.wav");

        //Music
        suspense = loadMusic("Suspense.mp3");
        mainTheme = loadMusic("MainTheme.mp3");
        bossTheme = loadMusic("bossTheme.mp3");
        wind = loadMusic("wind.mp3");
        // applause is loaded as an in-memory Sound, even though it sits among the streamed music
        // tracks.
        applause = loadSound("applause.mp3");
        song2 = loadMusic("Horror Music - Kevin MacLeod.mp3");
        song3 = loadMusic("The Shaft - Aaron Hayes.mp3");
        suspense2 = loadMusic("Suspense.mp3");
        complex = loadMusic("Kevin MacLeod - The Complex.mp3");
        descent = loadMusic("Kevin MacLeod - The Descent.mp3");

        // isBought chooses between two separately stored settings files, so a run with true and a
        // run with false never share settings.
        if(isBought)
        {
            prefs = Gdx.app.getPreferences("Settings");
        }
        else
        {
            prefs = Gdx.app.getPreferences("SettingsFreeVersion");
        }

        // pcSettings and the save stores are opened by fixed names regardless of isBought, so both
        // values share them.
        pcSettings = Gdx.app.getPreferences("pcSettings");

        // getPreferences returns the named store and starts it empty if it does not exist yet.
        // There are three numbered save stores and a separate multiplayer one.
        savePrefs1 = Gdx.app.getPreferences("Save");
        savePrefs2 = Gdx.app.getPreferences("Save2");
        savePrefs3 = Gdx.app.getPreferences("Save3");
        multiplayerSavePrefs = Gdx.app.getPreferences("MultiplayerSave");
    }

    /**
     * Cuts the key and keyhole regions from miniGameSpriteSheet for any map name. It then loads a
     * map-specific picture into houseKeyOpenTexture, but only for House or Casino; any other name
     * leaves that field unchanged. A null mapName throws at equals.
     */
    public static void loadOpenKeyholeMinigame(String mapName)
    {
        miniGameKey1 = new TextureRegion(miniGameSpriteSheet, 0, 0, 64, 96);
        miniGameKey2 = new TextureRegion(miniGameSpriteSheet, 64, 0, 64, 96);
        miniKeyHole = new TextureRegion(miniGameSpriteSheet, 0, 96, 96, 96);

        if(mapName.equals("House"))
        {
            houseKeyOpenTexture = loadTexture("data/MiniGame/HouseKeyOpen.png");
        }
        else if(mapName.equals("Casino"))
        {
            // The Casino picture goes into the same houseKeyOpenTexture field as the House
            // picture.
            houseKeyOpenTexture = loadTexture("data/MiniGame/CasinoKeyOpen.png");
        }
    }

    /**
     * Disposes houseKeyOpenTexture only for House or Casino, the two names that load it, and must
     * follow the matching load call. Any other name does nothing.
     */
    public static void disposeOpenKeyholeMinigame(String mapName)
    {
        if(mapName.equals("House"))
        {
            houseKeyOpenTexture.dispose();
        }
        else if(mapName.equals("Casino"))
        {
           houseKeyOpenTexture.dispose();
        }
    }

    /**
     * Both textures stay loaded until disposeShedLockTexture() runs.
     */
    public static void loadShedLockTexture()
    {
        shedLockTexture = loadTexture("data/MiniGame/LockToShed.png");
        shedLockOpenedTexture = loadTexture("data/MiniGame/LockToShedOpened.png");
    }

    /**
     * Calling this before loadShedLockTexture() throws a NullPointerException, because both fields
     * are still null.
     */
    public static void disposeShedLockTexture()
    {
        shedLockTexture.dispose();
        shedLockOpenedTexture.dispose();
    }

    public static void loadBookshelfTexture()
    {
        bookshelfTexture = loadTexture("data/MiniGame/Bookshelf.png");
    }

    /**
     * Must follow loadBookshelfTexture(); on a null field the dispose call throws.
     */
    public static void disposeBookshelfTexture()
    {
        bookshelfTexture.dispose();
    }

    /**
     * loadPlaneAssets() also loads these two files into the same fields. disposeLabKeyTextures()
     * frees whichever pair the fields hold when it is called.
     */
    public static void loadLabKeyTextures()
    {
        labKeyOpenTexture = loadTexture("data/MiniGame/LabKeyOpen.png");
        labKeyOpenOpenedTexture = loadTexture("data/MiniGame/LabKeyOpenOpened.png");
    }

    public static void disposeLabKeyTextures()
    {
        labKeyOpenTexture.dispose();
        labKeyOpenOpenedTexture.dispose();
    }

    /**
     * The left-side and keypad textures get regions here, 34 by 282 and 601 by 364 from their
     * top-left corners. The opened keypad texture gets no region and is kept whole.
     */
    public static void loadBlackBoard()
    {
        blackBoardKeypadOpenedTexture = loadTexture("data/MiniGame/blackBoardKeypadOpened.png");
        blackBoardLeftSideTexture = loadTexture("data/MiniGame/blackBoardLeftSide.png");
        blackBoardLeftSideRegion = new TextureRegion(blackBoardLeftSideTexture,0,0,34,282);

        blackBoardKeypad = loadTexture("data/MiniGame/blackBoardKeypad.png");
        blackBoardKeypadRegion  = new TextureRegion(blackBoardKeypad,0,0,601,364);

    }

    /**
     * Frees all three textures from loadBlackBoard(). blackBoardLeftSideRegion and
     * blackBoardKeypadRegion point into them and must not be drawn afterwards.
     */
    public static void disposeBlackBoard()
    {
        blackBoardKeypadOpenedTexture.dispose();
        blackBoardLeftSideTexture.dispose();
        blackBoardKeypad.dispose();
    }

    public static void loadPlaneNote()
    {
        planeNoteTexture = loadTexture("data/MiniGame/planeNote.png");
    }

    public static void disposePlaneNote()
    {
        planeNoteTexture.dispose();
    }

    /**
     * The four 256 by 32 text strips are stacked at y 0, 32, 64 and 96, in the order game over,
     * tap to restart, tap to start, winner. The flappy player frames and their animation are
     * created in loadPlaneAssets(), not here.
     */
    public static void loadFlappyCircle()
    {
        flappyCircleBackgroundTexture = loadTexture("data/MiniGame/flappyCircleGame.png");
        flappyCircleBackgroundOverlayTexture = loadTexture("data/MiniGame/flappyCircleGameOverlay.png");

        flappyTexts = loadTexture("data/MiniGame/FlappyTexts.png");
        flappyGameOverText = new TextureRegion(flappyTexts, 0, 0, 256, 32);
        flappyTapToRestartText = new TextureRegion(flappyTexts, 0, 32, 256, 32);
        flappyTapToStartText = new TextureRegion(flappyTexts, 0, 64, 256, 32);
        flappyWinnerText = new TextureRegion(flappyTexts, 0, 96, 256, 32);
    }

    /**
     * The four text regions point into flappyTexts, so they must not be drawn after this call.
     */
    public static void disposeFlappyCircle()
    {
        flappyCircleBackgroundTexture.dispose();
        flappyCircleBackgroundOverlayTexture.dispose();
        flappyTexts.dispose();
    }

    /**
     * The two button regions are 90 by 85 cuts side by side, at x 0 and x 90, from one texture.
     */
    public static void loadAutoPilot()
    {
        autoPilotButton = loadTexture("data/MiniGame/autoPilotButton.png");
        autoPilotButtonsSet = loadTexture("data/MiniGame/pilotButtons.png");
        autoPilotButtonsSetRegion1 = new TextureRegion(autoPilotButtonsSet, 0,0,90,85);
        autoPilotButtonsSetRegion2 = new TextureRegion(autoPilotButtonsSet, 90,0,90,85);
    }

    public static void disposeAutoPilot()
    {
        autoPilotButton.dispose();
        autoPilotButtonsSet.dispose();
    }

    /**
     * The two button states are 221 by 37 cuts stacked at y 0 and y 37 of one texture.
     */
    public static void loadElevator()
    {
        elevatorPadBackground = loadTexture("data/MiniGame/elevatorPad.png");
        elevatorButtonTexture = loadTexture("data/MiniGame/elevatorButton.png");
        elevatorButton = new TextureRegion(elevatorButtonTexture, 0,0,221,37);
        elevatorButtonPressed = new TextureRegion(elevatorButtonTexture, 0,37,221,37);
    }

    /**
     * Cuts house-map regions from sheets that load() created and opens one texture,
     * speakingBubbleAnimationTexture, which disposeHouseAssets() frees. The regions themselves
     * need no freeing, because a TextureRegion does not own its texture.
     */
    public static void loadHouseAssets()
    {
        // These use the same cells as player2 and player3, (32, 0) and (64, 0) on sheet 1, but as
        // separate objects. A later replacement of player2 or player3 does not reach them.
        bobTransform1 = new TextureRegion(spriteSheet, 32, 0, 32, 32);
        bobTransform2 = new TextureRegion(spriteSheet, 64, 0, 32, 32);

        // Ten alternating frames at 0.1 s last 1 s. No play mode is set, so the animation stays
        // NORMAL and stops on bobTransform2.
        bobTransformAnimation = new Animation<TextureRegion>(0.1f, bobTransform1, bobTransform2, bobTransform1,
                bobTransform2, bobTransform1, bobTransform2, bobTransform1, bobTransform2, bobTransform1, bobTransform2);

        speakingBubbleAnimationTexture = loadTexture("data/Misc/speakingBubbleAnimation.png");
        speakingBubbleAnimation1 = new TextureRegion(speakingBubbleAnimationTexture, 0, 0, 64, 32);
        speakingBubbleAnimation2 = new TextureRegion(speakingBubbleAnimationTexture, 64, 0, 64, 32);
        speakingBubbleAnimation3 = new TextureRegion(speakingBubbleAnimationTexture, 128, 0, 64, 32);
        speakingBubbleAnimation4 = new TextureRegion(speakingBubbleAnimationTexture, 192, 0, 64, 32);

        blueBook = new TextureRegion(miniGameSpriteSheet, 160, 64, 32, 64);

        // The sign digits are 3 by 5 cells in a grid with columns at x 184, 187 and 190. Rows at y
        // 224, 229 and 234 hold 1–3, 4–6 and 7–9, and 0 sits alone below the 7, at y 239.
        signNumber1 = new TextureRegion(miniGameSpriteSheet, 184, 224, 3, 5);
        signNumber2 = new TextureRegion(miniGameSpriteSheet, 187, 224, 3, 5);
        signNumber3 = new TextureRegion(miniGameSpriteSheet, 190, 224, 3, 5);
        signNumber4 = new TextureRegion(miniGameSpriteSheet, 184, 229, 3, 5);
        signNumber5 = new TextureRegion(miniGameSpriteSheet, 187, 229, 3, 5);
        signNumber6 = new TextureRegion(miniGameSpriteSheet, 190, 229, 3, 5);
        signNumber7 = new TextureRegion(miniGameSpriteSheet, 184, 234, 3, 5);
        signNumber8 = new TextureRegion(miniGameSpriteSheet, 187, 234, 3, 5);
        signNumber9 = new TextureRegion(miniGameSpriteSheet, 190, 234, 3, 5);
        signNumber0 = new TextureRegion(miniGameSpriteSheet, 184, 239, 3, 5);

        greenDot = new TextureRegion(spriteSheet3, 0, 0, 32, 31);

        // The lock arrow states share the column at x 224: up at y 0, up pressed at 32, down
        // pressed at 64 and down at 96.
        lockArrowUpButton = new TextureRegion(miniGameSpriteSheet, 224, 0, 32, 32);
        lockArrowUpButtonPressed = new TextureRegion(miniGameSpriteSheet, 224, 32, 32, 32);
        lockArrowDownButton = new TextureRegion(miniGameSpriteSheet, 224, 96, 32, 32);
        lockArrowDownButtonPressed = new TextureRegion(miniGameSpriteSheet, 224, 64, 32, 32);

        woodFloor64 = new TextureRegion(spriteSheet3, 192, 32, 64, 32);
        doorLock = new TextureRegion(spriteSheet3, 0, 32, 32, 32);

        // Four frames at 1.5 s each make a 6 s sequence. No play mode is set, so it stays NORMAL.
        speakingBubbleAnimation = new Animation<TextureRegion>(1.5f, speakingBubbleAnimation1, speakingBubbleAnimation2, speakingBubbleAnimation3, speakingBubbleAnimation4);
    }

    /**
     * Adds lab-map regions, two animations and the teleporter sound, and appends to both keypad
     * lists. It relies on load() for miniGameSpriteSheet, spriteSheet3 and the lockNumber regions.
     */
    public static void loadLabAssets()
    {
        blackBoardObjectTexture = loadTexture("data/MiniGame/blackBoardObject.png");
        blackBoardObjectRegion = new TextureRegion(blackBoardObjectTexture,0,0,487,281);

        // loadPlaneAssets() assigns the same 32 by 32 cell at (192, 64) to this field, so
        // whichever of the two ran last set it.
        miniGameKeyCard = new TextureRegion(miniGameSpriteSheet, 192, 64, 32, 32);

        // The lists are appended to, not replaced, so the digits' indexes are 0 to 9 only when the
        // list starts empty.
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 0, 192, 20, 32));
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 21, 192, 20, 32));
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 42, 192, 20, 32));
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 63, 192, 20, 32));
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 84, 192, 20, 32));
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 105, 192, 20, 32));
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 126, 192, 20, 32));
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 147, 192, 20, 32));
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 168, 192, 20, 32));
        keyPadNumberList.add(new TextureRegion(miniGameSpriteSheet, 189, 192, 20, 32));

        keyPadCe = new TextureRegion(miniGameSpriteSheet, 193, 224, 32, 32);
        keyPadButton = new TextureRegion(miniGameSpriteSheet, 96, 96, 64, 48);
        keyPadButtonPressed = new TextureRegion(miniGameSpriteSheet, 96, 144, 64, 48);

        // These reuse the lock digit regions from load() instead of cutting new ones, so the order
        // here, 1 through 9 then 0, fixes which digit each index holds.
        keyPadButtonNumberList.add(lockNumber1);
        keyPadButtonNumberList.add(lockNumber2);
        keyPadButtonNumberList.add(lockNumber3);
        keyPadButtonNumberList.add(lockNumber4);
        keyPadButtonNumberList.add(lockNumber5);
        keyPadButtonNumberList.add(lockNumber6);
        keyPadButtonNumberList.add(lockNumber7);
        keyPadButtonNumberList.add(lockNumber8);
        keyPadButtonNumberList.add(lockNumber9);
        keyPadButtonNumberList.add(lockNumber0);

        fuseIcon = new TextureRegion(spriteSheet3, 96, 96, 32, 32);
        fuse1 = new TextureRegion(spriteSheet3, 0, 64, 32, 64);
        fuse2 = new TextureRegion(spriteSheet3, 32, 64, 32, 64);
        fuse3 = new TextureRegion(spriteSheet3, 64, 64, 32, 64);
        // The three teleporter frames are 64 pixel squares scattered across sheet 3, not in a
        // single row.
        teleporterActive1 = new TextureRegion(spriteSheet3, 128, 96, 64, 64);
        teleporterActive2 = new TextureRegion(spriteSheet3, 192, 128, 64, 64);
        teleporterActive3 = new TextureRegion(spriteSheet3, 128, 160, 64, 64);

        codeLightOff = new TextureRegion(spriteSheet3, 0, 128, 32, 32);
        codeLightOn = new TextureRegion(spriteSheet3, 32, 128, 32, 32);

        // The two wall digits are 5 by 6, at x 0 and x 6 with a one-pixel gap. The blackboard
        // digits below are 4 wide, and all three end at y 174: 166 + 8 for the first two and 169 +
        // 5 for the smaller one.
        wallNumber0 = new TextureRegion(spriteSheet3, 0, 160, 5, 6);
        wallNumber1 = new TextureRegion(spriteSheet3, 6, 160, 5, 6);
        blackboard0 = new TextureRegion(spriteSheet3, 0, 166, 4, 8);
        blackboard1 = new TextureRegion(spriteSheet3, 4, 166, 4, 8);
        blackboardLittle2 = new TextureRegion(spriteSheet3, 8, 169, 4, 5);

        // teleporterActiveAnim under LOOP_PINGPONG walks 0, 1, 2, 1 at 0.15 s, a 0.6 s cycle.
        // fuseAnim does the same at 0.2 s, a 0.8 s cycle.
        teleporterActiveAnim = new Animation<TextureRegion>(0.15f, teleporterActive1, teleporterActive2, teleporterActive3);
        fuseAnim = new Animation<TextureRegion>(0.2f, fuse1, fuse2, fuse3);

        fuseAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        teleporterActiveAnim.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        // disposeLabAssets() frees this sound.
        teleporterSound = loadSound("teleporter.mp3");
    }

    /**
     * Loads the plane-map pieces, including the flappy-circle player frames and animation that
     * loadFlappyCircle() does not create. It also reopens the two lab key textures into the
     * labKeyOpen fields. note and planeControlBoard are reassigned to new regions over the same
     * cells load() used.
     */
    public static void loadPlaneAssets()
    {
        planeLeftWing = loadTexture("data/Misc/planeLeftWing.png");

        // The four motor frames are 28 by 16. Three sit in row y 64 at a 32 pixel step, and the
        // fourth wraps to (160, 80).
        planeMotorWingAnimationRegion1 = new TextureRegion(spriteSheet4,160, 64, 28, 16);
        planeMotorWingAnimationRegion2 = new TextureRegion(spriteSheet4,192, 64, 28, 16);
        planeMotorWingAnimationRegion3 = new TextureRegion(spriteSheet4,224, 64, 28, 16);
        planeMotorWingAnimationRegion4 = new TextureRegion(spriteSheet4,160, 80, 28, 16);

        labKeyOpenTexture = loadTexture("data/MiniGame/LabKeyOpen.png");
        labKeyOpenOpenedTexture = loadTexture("data/MiniGame/LabKeyOpenOpened.png");

        flappyCirclePlayer1 = new TextureRegion(miniGameSpriteSheet, 192, 96, 32, 32);
        flappyCirclePlayer2 = new TextureRegion(miniGameSpriteSheet, 160, 128, 32, 32);

        flappyCirclePlayerDead = new TextureRegion(miniGameSpriteSheet, 192, 128, 32, 32);
        flappyWall = new TextureRegion(miniGameSpriteSheet, 224, 128, 32, 32);

        miniGameKeyCard = new TextureRegion(miniGameSpriteSheet, 192, 64, 32, 32);

        note = new TextureRegion(spriteSheet3, 160, 224, 32, 32);

        planeControlBoard = new TextureRegion(spriteSheet3, 192, 224, 32, 32);

        flappyCirclePlayerAnimation = new Animation<TextureRegion>(0.2f, flappyCirclePlayer1, flappyCirclePlayer2);
        // At 0.01 s per frame the four-frame loop lasts 0.04 s. At 60 frames per second, each draw
        // advances about 0.0167 s, so roughly 1.7 animation frames pass between draws.
        planeMotorWingAnimation = new Animation<TextureRegion>(0.01f, planeMotorWingAnimationRegion1, planeMotorWingAnimationRegion2,
                planeMotorWingAnimationRegion3, planeMotorWingAnimationRegion4);

        flappyCirclePlayerAnimation.setPlayMode(Animation.PlayMode.LOOP);
        planeMotorWingAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // disposePlaneAssets() frees both of these sounds.
        flappyJump = loadSound("flappyJump.mp3");
        crash = loadSound("crash.mp3");
    }

    /**
     * The four help screen textures stay loaded until disposeHelpScreenTexture() runs.
     */
    public static void loadHelpScreenTexture()
    {
        helpScreen1Texture = loadTexture("data/HelpScreens/HelpScreen1.png");
        helpScreen2Texture = loadTexture("data/HelpScreens/HelpScreen2.png");
        helpScreen3Texture = loadTexture("data/HelpScreens/HelpScreen3.png");
        helpScreen4Texture = loadTexture("data/HelpScreens/HelpScreen4.png");
    }

    public static void disposeHelpScreenTexture()
    {
        helpScreen1Texture.dispose();
        helpScreen2Texture.dispose();
        helpScreen3Texture.dispose();
        helpScreen4Texture.dispose();
    }

    /**
     * Frees only the speaking bubble texture, because the other house regions are cut from sheets
     * that load() owns. speakingBubbleAnimation must not be drawn afterwards, since its frames
     * point into the freed texture.
     */
    public static void disposeHouseAssets()
    {
        speakingBubbleAnimationTexture.dispose();
    }

    /**
     * Releases what loadLabAssets() loads. robotBoot, robotLaser and laserGunSound, loaded once by
     * load() and played on other maps too, stay. keyPadNumberList is not
     * cleared here, so another loadLabAssets() call appends ten more regions to it.
     */
    public static void disposeLabAssets()
    {
        keyPadButtonNumberList.clear();
        teleporterSound.dispose();
        blackBoardObjectTexture.dispose();
    }

    /**
     * Frees planeLeftWing and the two plane sounds. Regions and animations cut from the shared
     * sheets stay usable.
     */
    public static void disposePlaneAssets()
    {
        planeLeftWing.dispose();

        flappyJump.dispose();
        crash.dispose();
    }

    /**
     * The region covers the full 800 by 480 of the loaded texture.
     */
    public static void loadSurvivalMapTexture()
    {
        survivalMapSelectTexture = loadTexture("data/Misc/survivalMapSelect.png");
        survivalMapSelectRegion = new TextureRegion(survivalMapSelectTexture,0,0,800,480);
    }

    public static void disposeSurvivalMapTexture()
    {
        survivalMapSelectTexture.dispose();
    }

    /**
     * Three icons sit in the top row, 179, 165 and 164 wide, starting at x 0, 179 (0 + 179) and
     * 344 (179 + 165). The fourth starts a second row at y 80.
     */
    public static void loadMapIcons()
    {
        mapIconsTexture = loadTexture("data/Misc/mapIcons.png");
        mapIcon1 = new TextureRegion(mapIconsTexture,0,0,179,80);
        mapIcon2 = new TextureRegion(mapIconsTexture,179,0,165,77);
        mapIcon3 = new TextureRegion(mapIconsTexture,344,0,164,77);
        mapIcon4 = new TextureRegion(mapIconsTexture,0,80,179,80);
    }

    public static void disposeMapIcons()
    {
        mapIconsTexture.dispose();
    }

    /**
     * Sets the flag before disposing, and must follow doMainMenuPictures(); before that the four
     * fields are null and the first dispose call throws.
     */
    public static void disposeMainMenuPictures()
    {
        mainMenuPicturesDisposed = true;
        randomMainMenuPic1.dispose();
        randomMainMenuPic2.dispose();
        randomMainMenuPic3.dispose();
        randomMainMenuPic4.dispose();
    }

    /**
     * Loads the 27 skin images and wraps each in a PlayerSkin, then equips the stored skin. It
     * reads prefs, so load() must have run first.
     */
    public static void loadPlayerSkins()
    {
        for(int i = 0 ; i < playerSkinsAmount ; i++)
        {
            // The get(i) call below returns the texture just added only if the list held exactly i
            // entries before this add, which is the case when both lists start empty.
            playerSkinTextureList.add(loadTexture("data/Skins/Player/" + i + ".png"));
            playerSkinList.add(new PlayerSkin(i,playerSkinTextureList.get(i)));
        }

        // equippedPlayerSkin defaults to 0 when unset. Example: a stored 5 equips skin 5, while a
        // stored 30 fails the check against 27 and equips skin 0.
        if(prefs.getInteger("equippedPlayerSkin",0) < playerSkinsAmount)
        {
            playerSkinList.get(prefs.getInteger("equippedPlayerSkin",0)).equipSkin();
        }
        else
        {
            playerSkinList.get(0).equipSkin();
        }
    }

    /**
     * Rebuilds player1 to player3 over the same sheet 1 cells that load() uses, rebuilds the two
     * hit animations over them, and then equips the stored skin again.
     */
    public static void resetSkinsAfterMultiplayer()
    {
        player1 = new TextureRegion(spriteSheet, 0, 0, 32, 32);
        player2 = new TextureRegion(spriteSheet, 32, 0, 32, 32);
        player3 = new TextureRegion(spriteSheet, 64, 0, 32, 32);

        // hit1 and hit2 keep the region objects they were built with, so they must be rebuilt to
        // show the new player1 to player3; replacing the fields alone would leave them on the old
        // objects.
        hit1 = new Animation<TextureRegion>(0.1f, player1, player2, player1, player2, player1, player2, player1, player2, player1, player2);
        hit2 = new Animation<TextureRegion>(0.1f, player2, player3, player2, player3, player2, player3, player2, player3, player2, player3);

        // The stored value, 0 when unset, is used directly as an index into playerSkinList, so
        // loadPlayerSkins() must have filled the list before this call.
        playerSkinList.get(prefs.getInteger("equippedPlayerSkin",0)).equipSkin();
    }
}
