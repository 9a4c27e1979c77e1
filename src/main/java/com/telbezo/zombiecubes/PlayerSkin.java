/*
 * Describes one selectable player skin chosen by a numeric id. loadSkin fills in its name, points
 * cost and unlock state from Assets.prefs, and cuts three 32x32 frames from the top row of the
 * given texture. The equip methods copy those frames into shared static Assets fields and build
 * ten-frame hit animations for the local or second player. unlockSkin and lockSkin persist the
 * unlock flag under a key made from the skin name. Only equipSkin records the id as the equipped
 * skin, and it does nothing for a locked skin.
 */
package com.telbezo.zombiecubes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PlayerSkin {
    /**
     * An id with no case falls back to the Original name, cost and unlock state, but this field
     * keeps the value the constructor was given.
     */
    private int id;
    private String playerSkinName;
    /**
     * Points price shown for the skin. Only the Original skin costs 0.
     */
    private int zombieCubePointsCost;
    private boolean unlocked;

    // Skin textures
    private TextureRegion player1Skin;
    private TextureRegion player2Skin;
    private TextureRegion player3Skin;
    private TextureRegion playerHandSkin;

    // Asset Loading
    private Texture playerSkinTexture;

    /**
     * The texture must be assigned before loadSkin runs, because loadSkin cuts its frames from it.
     */
    public PlayerSkin(int id, Texture playerSkinTexture){
        this.id = id;
        this.playerSkinTexture = playerSkinTexture;
        loadSkin(id);
    }

    /**
     * Each case sets the name, unlock state and cost. The frames below are cut the same way for
     * every id, so the skin's look depends only on the texture passed in.
     */
    public void loadSkin(int id){
        switch (id) {
            case 0: // Basic
                playerSkinName = "Original";
                unlocked = true;
                zombieCubePointsCost = 0;
                break;
            case 1: // Robot
                playerSkinName = "Robot";
                // Unlock state is read from the "<name> unlocked" key and is false when the key is
                // missing. unlockSkin and lockSkin write the same key.
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            case 2: // Blue
                playerSkinName = "Blue";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 1000;
                break;
            case 3: // Zombie Cube
                playerSkinName = "Zombie Cube";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            case 4: // Eyes
                playerSkinName = "Eyes";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 1750;
                break;
            case 5: // Googly Eyes
                playerSkinName = "Googly Eyes";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 2000;
                break;
            case 6: // Smiley
                playerSkinName = "Smiley";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 2500;
                break;
            case 7: // Orange
                playerSkinName = "Orange";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 1000;
                break;
            case 8: // White
                playerSkinName = "White";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 1000;
                break;
            case 9: // Very First
                playerSkinName = "Very First";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 1000;
                break;
            case 10: // Lenny
                playerSkinName = "Lenny";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            case 11: // Mini Gusta
                playerSkinName = "Mini Gusta";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 7500;
                break;
            case 12: // Zebra
                playerSkinName = "Zebra";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 2500;
                break;
            case 13: // Mini Cubes
                playerSkinName = "Mini Cubes";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 1500;
                break;
            case 14: // Light Bulb
                playerSkinName = "Light Bulb";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 3000;
                break;
            case 15: // Transparent
                playerSkinName = "Transparent";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            case 16: // Inverted
                playerSkinName = "Inverted";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 3500;
                break;
            case 17: // Old Times
                playerSkinName = "Old Times";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 5000;
                break;
            case 18: // Wrong Way
                playerSkinName = "Wrong Way";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 5000;
                break;
            case 19: // Clock
                playerSkinName = "Clock";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 4000;
                break;
            case 20: // Cheese
                playerSkinName = "Cheese";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            case 21: // Pizza
                playerSkinName = "Pizza";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            case 22: // Cookie
                playerSkinName = "Cookie";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            case 23: // Cake
                playerSkinName = "Cake";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            case 24: // Hat
                playerSkinName = "Hat";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            case 25: // Old
                playerSkinName = "Old";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 5000;
                break;
            case 26: // Santa
                playerSkinName = "Santa";
                unlocked = Assets.prefs.getBoolean(playerSkinName + " unlocked", false);
                zombieCubePointsCost = 10000;
                break;
            // Recurses once with 0, whose case does not recurse again. Frames are then cut twice,
            // the second time by this outer call.
            default: // Basic
                loadSkin(0);
                break;
        }
        // Frames are taken left to right from the texture's top row.
        player1Skin = new TextureRegion(playerSkinTexture, 0, 0, 32, 32);
        player2Skin = new TextureRegion(playerSkinTexture, 32, 0, 32, 32);
        player3Skin = new TextureRegion(playerSkinTexture, 64, 0, 32, 32);
    }

    /**
     * flush writes the preference to storage, so the unlock outlasts the current run.
     */
    public void unlockSkin(){
        unlocked = true;
        Assets.prefs.putBoolean(playerSkinName + " unlocked", true);
        Assets.prefs.flush();
    }

    public void lockSkin(){
        // The Original skin can never be locked. Calling this on it equips it instead, which
        // succeeds because its unlocked flag is always true.
        if(!playerSkinName.equals("Original")){
            unlocked = false;
            Assets.prefs.putBoolean(playerSkinName + " unlocked", false);
            Assets.prefs.flush();
        }
        else equipSkin();
    }

    /**
     * A locked skin is ignored entirely, so Assets and preferences stay unchanged.
     */
    public void equipSkin(){
        if(unlocked){
            Assets.player1 = player1Skin;
            Assets.player2 = player2Skin;
            Assets.player3 = player3Skin;
            // Both hit animations alternate two frames for ten frames at 0.1 each, 1.0 in total.
            // hit1 uses frames 1 and 2, and hit2 uses frames 2 and 3.
            Assets.hit1 = new Animation<>(.1f, player1Skin, player2Skin, player1Skin, player2Skin, player1Skin, player2Skin, player1Skin, player2Skin, player1Skin, player2Skin);
            Assets.hit2 = new Animation<>(.1f, player2Skin, player3Skin, player2Skin, player3Skin, player2Skin, player3Skin, player2Skin, player3Skin, player2Skin, player3Skin);

            // Stores the id field under "equippedPlayerSkin". For a fallback skin, that is the
            // unmatched id, not 0.
            Assets.prefs.putInteger("equippedPlayerSkin", id);
            Assets.prefs.flush();
        }
    }

    /**
     * Replaces the three shared frames whatever the unlock state is. It leaves the hit animations
     * and stored preferences untouched.
     */
    public void equipMultiplayerSkin(){
        Assets.player1 = player1Skin;
        Assets.player2 = player2Skin;
        Assets.player3 = player3Skin;
        System.out.println("Client: Setting host skin to = " + id);
    }

    /**
     * Fills the second player's frames and hit animations from this skin, with no unlock check and
     * no preference write.
     */
    public void equipSecondPlayerSkin(){
        Assets.secondPlayer1 = player1Skin;
        Assets.secondPlayer2 = player2Skin;
        Assets.secondPlayer3 = player3Skin;
        Assets.secondPlayerHit1 = new Animation<>(.1f, player1Skin, player2Skin, player1Skin, player2Skin, player1Skin, player2Skin, player1Skin, player2Skin, player1Skin, player2Skin);
        Assets.secondPlayerHit2 = new Animation<>(.1f, player2Skin, player3Skin, player2Skin, player3Skin, player2Skin, player3Skin, player2Skin, player3Skin, player2Skin, player3Skin);
    }

    /**
     * Rebuilds only the second player's hit animations and leaves secondPlayer1 to secondPlayer3
     * as they are.
     */
    public void equipSecondPlayerHitAnimation(){
        Assets.secondPlayerHit1 = new Animation<>(.1f, player1Skin, player2Skin, player1Skin, player2Skin, player1Skin, player2Skin, player1Skin, player2Skin, player1Skin, player2Skin);
        Assets.secondPlayerHit2 = new Animation<>(.1f, player2Skin, player3Skin, player2Skin, player3Skin, player2Skin, player3Skin, player2Skin, player3Skin, player2Skin, player3Skin);
    }



    // Getters and Setters
    public int getId() {
        return id;
    }
    /**
     * Changes only the id that equipSkin records. The name, cost and frames are not reloaded.
     */
    public void setId(int id) {
        this.id = id;
    }
    public String getPlayerSkinName() {
        return playerSkinName;
    }
    public void setPlayerSkinName(String playerSkinName) {
        this.playerSkinName = playerSkinName;
    }
    public int getZombieCubePointsCost() {
        return zombieCubePointsCost;
    }
    /**
     * Affects only this object. The cost for each id is set again whenever loadSkin runs.
     */
    public void setZombieCubePointsCost(int zombieCubePointsCost) {
        this.zombieCubePointsCost = zombieCubePointsCost;
    }
    public boolean isUnlocked() {
        return unlocked;
    }
    /**
     * Changes only the in-memory flag. Unlike unlockSkin and lockSkin, nothing is written to
     * preferences.
     */
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
    public TextureRegion getPlayer1Skin() {
        return player1Skin;
    }
    /**
     * Replaces the region that later equip calls copy. Assets keeps its current frame until an
     * equip method runs again.
     */
    public void setPlayer1Skin(TextureRegion player1Skin) {
        this.player1Skin = player1Skin;
    }
    public TextureRegion getPlayer2Skin() {
        return player2Skin;
    }
    public void setPlayer2Skin(TextureRegion player2Skin) {
        this.player2Skin = player2Skin;
    }
    public TextureRegion getPlayer3Skin() {
        return player3Skin;
    }
    public void setPlayer3Skin(TextureRegion player3Skin) {
        this.player3Skin = player3Skin;
    }
}
