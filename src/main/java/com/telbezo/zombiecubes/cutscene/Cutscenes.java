package com.telbezo.zombiecubes.cutscene;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.mapObjects.Door;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a map's cutscenes when a player walks into their trigger boxes and scripts the
 * CutsceneObjects that play them. The objects end (Player duration 1000) or skip them.
 */
public class Cutscenes {
	
	private static final float BLACK_BAR_HEIGHT = 60;
	
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private Player player;
	private Stage stage;
	private OrthographicCamera camera;
	
	// Ticked by GameScreen on their own; a new set is made per cutscene because a CutsceneObject
	// serves a single script.
	private CutsceneObject playerObject, cameraObject, soundObject;
	private List<CutsceneObject> cutsceneObjectList = new ArrayList<CutsceneObject>();
	
	private List<Rectangle> cutsceneBoxes = new ArrayList<Rectangle>();
	private List<Boolean> cutsceneWatched = new ArrayList<Boolean>();
	private int cutsceneNumber = 0;
	
	private Image topBlackBar, bottomBlackBar;
	private Rectangle playerRect = new Rectangle();
	
	public Cutscenes(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, Stage stage, OrthographicCamera camera){
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.stage = stage;
		this.camera = camera;
		
		// Boxes are indexed by cutscene number. Their x/y is the cutscene's player spot: scripts
		// walk the player there, and a save made during a cutscene puts the player there.
		if(gameScreen.getMapName().equals("House")){
			cutsceneBoxes.add(new Rectangle(490, 2684, 32, 32));//boss intro, just below the boss gate (15,85)
			cutsceneBoxes.add(new Rectangle(2464, 1232, 32, 32));//Bob through his locked door (2464,1280)
			cutsceneBoxes.add(new Rectangle(2464, 1232, 32, 32));//same spot once that door is open
		}else if(gameScreen.getMapName().equals("Lab")){
			cutsceneBoxes.add(new Rectangle(2336, 640, 32, 32));//left of the upgrade box
			cutsceneBoxes.add(new Rectangle(3120, 1567, 32, 32));//just past the code door (97,47)
		}else if(gameScreen.getMapName().equals("Casino")){
			cutsceneBoxes.add(new Rectangle(768, 2977, 32, 223));//from the spot up to the door (24,101)
		}
		
		for(int i = 0; i < cutsceneBoxes.size(); i++){
			cutsceneWatched.add(false);
		}
		
		topBlackBar = createBlackBar(480 - BLACK_BAR_HEIGHT);
		bottomBlackBar = createBlackBar(0);
	}
	
	private Image createBlackBar(float y){
		
		Image blackBar = new Image(Assets.blackBarRegion);
		blackBar.setBounds(0, y, 800, BLACK_BAR_HEIGHT);
		blackBar.setTouchable(Touchable.disabled);
		return blackBar;
		
	}
	
	//trigger check, GameScreen calls it only while no cutscene runs
	public void tick(){
		
		for(int i = 0; i < cutsceneBoxes.size(); i++){
			
			if(cutsceneWatched.get(i) || !isPlayerInBox(cutsceneBoxes.get(i))){
				continue;
			}
			
			if(gameScreen.getMapName().equals("House")){
				// House 1 is talked through Bob's locked door; House 2 plays once it is open.
				if(i == 1 && !isBobDoorClosed() || i == 2 && isBobDoorClosed()){
					continue;
				}
				doHouseCutscene(i);
			}else if(gameScreen.getMapName().equals("Lab")){
				doLabCutscene(i);
			}else if(gameScreen.getMapName().equals("Casino")){
				doCasinoCutscene(i);
			}
			
			break;
			
		}
		
	}
	
	private boolean isPlayerInBox(Rectangle box){
		
		// Every machine plays the cutscene (the host's skip is sent to all), so in multiplayer any
		// player walking in starts it.
		if(gameScreen.isMultiplayer()){
			for(Player curPlayer : gameScreen.getPlayers().values()){
				if(box.overlaps(playerRect.set(curPlayer.getX(), curPlayer.getY(), 32, 32))){
					return true;
				}
			}
			return false;
		}
		
		return box.overlaps(playerRect.set(player.getX(), player.getY(), 32, 32));
		
	}
	
	private boolean isBobDoorClosed(){
		
		for(Door door : gameScreen.getWorld().getDoorList()){
			if(door.getId() == 7){
				return true;
			}
		}
		return false;
		
	}
	
	private void startCutscene(int cutsceneNumber){
		
		this.cutsceneNumber = cutsceneNumber;
		cutsceneWatched.set(cutsceneNumber, true);
		
		gameScreen.setDoingCutscene(true);
		player.setDoCutsceneMovement(true);
		gameScreen.setSkipCutsceneButtonTimer(gameScreen.getTimer());
		
		stage.addActor(topBlackBar);
		stage.addActor(bottomBlackBar);
		
		cutsceneObjectList.clear();
		// The real player copies the Player object's speed, so both start from the player's spot.
		playerObject = new CutsceneObject(zombieCubes, gameScreen, player, "Player", player.getX(), player.getY());
		cameraObject = new CutsceneObject(zombieCubes, gameScreen, player, "Camera", camera.position.x, camera.position.y);
		// Sound moves go to where the object is, so each one finishes on the next tick.
		soundObject = new CutsceneObject(zombieCubes, gameScreen, player, "Sound", 0, 0);
		
	}
	
	/**
	 * Delays are seconds from the start; a dialog bubble stays up 3 seconds. Player moves that end
	 * the cutscene (duration 1000) are timed well after the last walk, since they only act when
	 * the object stands still.
	 */
	public void doHouseCutscene(int cutsceneNumber){
		
		startCutscene(cutsceneNumber);
		
		switch(cutsceneNumber){
		
		case 0://boss intro
			
			if(Assets.prefs.getBoolean("sound")){
				Assets.wind.setLooping(true);
				Assets.wind.play();
			}
			
			// Index 1 must be the boss: disableCutscene removes its light.
			CutsceneObject smallZombieCube = new CutsceneObject(zombieCubes, gameScreen, player, "SmallZombieCube", 620, 2600);
			cutsceneObjectList.add(smallZombieCube);
			cutsceneObjectList.add(new CutsceneObject(zombieCubes, gameScreen, player, "ZombieCubeBoss", 460, 2432));
			
			// Walk in, back off, turn to the gate and back: the fourth move shuts the gate.
			playerObject.moveTo(0.5f, 490, 2620, 5, 0);
			playerObject.moveTo(5, 490, 2684, 5, 0);
			playerObject.moveTo(8, 490, 2700, 3, 0);
			playerObject.moveTo(9.5f, 490, 2684, 2, 0);
			playerObject.moveTo(14, 490, 2684, 1000, 0);
			
			cameraObject.moveTo(1, 508, 2560, 15, 0);
			cameraObject.moveTo(10.5f, 506, 2700, 10, 0);
			cameraObject.moveTo(13, 506, 2700, 1000, 0);
			
			// The small cube runs into the boss and disappears behind it.
			smallZombieCube.moveTo(2, 500, 2470, 8, 0);
			
			soundObject.moveTo(2, 0, 0, 1, 0);
			soundObject.moveTo(10, 0, 0, 3, 0);
			
			break;
			
		case 1://Bob behind his locked door
			
			CutsceneObject dialog = new CutsceneObject(zombieCubes, gameScreen, player, "Dialog", 2424, 1264);
			cutsceneObjectList.add(dialog);
			
			playerObject.moveTo(0.5f, 2464, 1232, 3, 0);
			// The camera rises enough to show Bob's bubbles above the door under the black bar.
			cameraObject.moveTo(0.5f, 2440, 1320, 5, 0);
			
			// Ids 1-2 are the player's, 3-10 Bob's (at 2400,1312).
			for(int id = 1; id <= 10; id++){
				if(id <= 2){
					dialog.moveTo(1 + 3 * (id - 1), 2424, 1264, 1, id);
				}else{
					dialog.moveTo(1 + 3 * (id - 1), 2360, 1344, 1, id);
				}
			}
			
			playerObject.moveTo(31, 2464, 1232, 1000, 0);
			
			break;
			
		case 2://Bob transforms
			
			CutsceneObject bobDialog = new CutsceneObject(zombieCubes, gameScreen, player, "Dialog", 2360, 1344);
			cutsceneObjectList.add(bobDialog);
			
			playerObject.moveTo(0.5f, 2464, 1232, 3, 0);
			cameraObject.moveTo(0.5f, 2440, 1320, 5, 0);
			
			// The seventh bubble starts the transformation and the tenth move spawns Bob, so two
			// empty moves follow the eighth bubble once it has gone.
			for(int id = 1; id <= 8; id++){
				bobDialog.moveTo(1 + 3 * (id - 1), 2360, 1344, 1, id);
			}
			bobDialog.moveTo(25.5f, 2360, 1344, 1, 0);
			bobDialog.moveTo(26, 2360, 1344, 1, 0);
			
			soundObject.moveTo(19.5f, 0, 0, 1, 0);
			
			playerObject.moveTo(27, 2464, 1232, 1000, 0);
			
			break;
			
		}
		
	}
	
	public void doLabCutscene(int cutsceneNumber){
		
		startCutscene(cutsceneNumber);
		
		switch(cutsceneNumber){
		
		case 0:
			
			CutsceneObject dialog = new CutsceneObject(zombieCubes, gameScreen, player, "Dialog", 2296, 672);
			cutsceneObjectList.add(dialog);
			
			playerObject.moveTo(0.5f, 2336, 640, 3, 0);
			
			for(int id = 1; id <= 5; id++){
				dialog.moveTo(1 + 3 * (id - 1), 2296, 672, 1, id);
			}
			
			playerObject.moveTo(16, 2336, 640, 1000, 0);
			
			break;
			
		case 1://robot intro
			
			// Index 2 must be the robot: the Camera's second move switches it on.
			CutsceneObject robotDialog = new CutsceneObject(zombieCubes, gameScreen, player, "Dialog", 3080, 1599);
			CutsceneObject smallZombieCube = new CutsceneObject(zombieCubes, gameScreen, player, "SmallZombieCube", 3200, 1780);
			cutsceneObjectList.add(robotDialog);
			cutsceneObjectList.add(smallZombieCube);
			cutsceneObjectList.add(new CutsceneObject(zombieCubes, gameScreen, player, "ZombieAssKicker3000", 3120, 1856));
			
			playerObject.moveTo(0.5f, 3120, 1567, 3, 0);
			
			// Up to the robot (the first move clears the enemies out of sight), then back to show
			// both; the second move switches the robot on.
			cameraObject.moveTo(0.5f, 3136, 1872, 12, 0);
			cameraObject.moveTo(4, 3136, 1740, 6, 0);
			// Up a little for the robot's bubbles, which sit above it.
			cameraObject.moveTo(12, 3136, 1790, 3, 0);
			cameraObject.moveTo(21, 3136, 1583, 6, 0);
			cameraObject.moveTo(24.5f, 3136, 1583, 1000, 0);
			
			soundObject.moveTo(4.5f, 0, 0, 4, 0);
			
			// The cube flees out through the door, which shuts behind it on its third move.
			smallZombieCube.moveTo(6, 3136, 1600, 6, 0);
			smallZombieCube.moveTo(7.5f, 3136, 1480, 4, 0);
			smallZombieCube.moveTo(8.5f, 3136, 1380, 4, 0);
			soundObject.moveTo(9.5f, 0, 0, 3, 0);
			
			// Id 1 is the player's, 2-4 the robot's.
			robotDialog.moveTo(10, 3080, 1599, 1, 1);
			robotDialog.moveTo(13, 3160, 1820, 1, 2);
			robotDialog.moveTo(16, 3160, 1820, 1, 3);
			robotDialog.moveTo(19, 3160, 1820, 1, 4);
			
			playerObject.moveTo(25, 3120, 1567, 1000, 0);
			
			break;
			
		}
		
	}
	
	private void doCasinoCutscene(int cutsceneNumber){
		
		startCutscene(cutsceneNumber);
		
		switch(cutsceneNumber){
		
		case 0:
			
			// Index 1 must be the robot. On this map the sixth finished move of any object
			// switches it on, and only the dialog gets that far.
			CutsceneObject dialog = new CutsceneObject(zombieCubes, gameScreen, player, "Dialog", 728, 3009);
			cutsceneObjectList.add(dialog);
			cutsceneObjectList.add(new CutsceneObject(zombieCubes, gameScreen, player, "ZombieAssKicker3000", 672, 3040));
			
			playerObject.moveTo(0.5f, 768, 2977, 10, 0);
			
			// Two empty moves after the third bubble has gone make "Uh-oh..." the sixth move.
			dialog.moveTo(3, 728, 3009, 1, 1);
			dialog.moveTo(6, 728, 3009, 1, 2);
			dialog.moveTo(9, 728, 3009, 1, 3);
			dialog.moveTo(12.5f, 728, 3009, 1, 0);
			dialog.moveTo(13, 728, 3009, 1, 0);
			dialog.moveTo(13.5f, 728, 3009, 1, 4);
			
			soundObject.moveTo(16.5f, 0, 0, 3, 0);
			
			playerObject.moveTo(17, 768, 2977, 1000, 0);
			
			break;
			
		}
		
	}
	
	public void removeBlackBars(){
		topBlackBar.remove();
		bottomBlackBar.remove();
	}
	
	//
	//Getters
	//
	
	public CutsceneObject getPlayerObject() {
		return playerObject;
	}

	public CutsceneObject getCameraObject() {
		return cameraObject;
	}

	public CutsceneObject getSoundObject() {
		return soundObject;
	}

	public List<CutsceneObject> getCutsceneObjectList() {
		return cutsceneObjectList;
	}

	public int getCutsceneNumber() {
		return cutsceneNumber;
	}

	public List<Rectangle> getCutsceneBoxes() {
		return cutsceneBoxes;
	}

	public List<Boolean> getCutsceneWatched() {
		return cutsceneWatched;
	}
	
}
