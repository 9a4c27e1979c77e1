package com.telbezo.zombiecubes.cutscene;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.BigZombieCube;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.entities.ZombieAssKicker3000;
import com.telbezo.zombiecubes.multiplayer.MultiplayerRenderObject;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.LinkedList;
import java.util.Map;

public class CutsceneObject {	
	
	private int cutsceneSpeechBubbleSpeed = 3;
	
	private PointLight pointLight, pointLight2;
	
	private float destinationX, destinationY, destinationDuration, oldX, oldY, speedX, speedY, x, y, timer, dialogTimer, durationTimer,
	addTextX, addTextY;
	private boolean destinationSet;
	
	private LinkedList<Float> timerDestinationList = new LinkedList<Float>();
	private LinkedList<Vector2> delayDestinationPosList = new LinkedList<Vector2>();
	private LinkedList<Float> delayDestinationDurationList = new LinkedList<Float>();
	private LinkedList<Integer> delayIdList = new LinkedList<Integer>();
	private LinkedList<Vector2> destinationPosList = new LinkedList<Vector2>();
	private LinkedList<Float> destinationDurationList = new LinkedList<Float>();
	
	private TextureRegion currentSpeechRegion;
	private String currentSpeechText;
	
	private int queueCounter = 0, delayCounter = 0, moves = 0;
	private String objectName;
	
	private boolean  cameraMovement = false;
	private float stateTime = 0f;
	
	private boolean renderZombieTransformation = false;
	
	private Player player;
	
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	
	private float textScale = 0.75f;
	
	private boolean assKickerOn = false;
	
	public CutsceneObject(ZombieCubes zombieCubes, GameScreen gameScreen, Player player, String objectName, float x, float y){
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.player = player;
		this.objectName = objectName;
		this.x = x;
		this.y = y;
		
		if(objectName.equals("ZombieCubeBoss")){
			// The boss is drawn 32x32 at scale 3, so 96 wide, and the offset 48 centres the light
			// on it. Only objects with this name get a point light, and getPointLight callers rely
			// on that.
			pointLight = new PointLight(gameScreen.getRayHandler(), 128, new Color(0f, 0.8f, 0f, 0.7f), 100f, x + 48, y + 48);
		}else if(objectName.equals("Dialog")){
			// Dialog objects need a region from the start because render draws it unconditionally.
			currentSpeechRegion = Assets.blank;
		}
	}
	
	public void tick(){
		
		x += speedX;
		y += speedY;
		
		if(destinationSet){
			
			updateMoveTo();
			
		}
		
		// Delays are checked after movement, so a move released here starts moving on the next
		// tick.
		if(delayCounter < timerDestinationList.size()){
			
			updateDelay();
			
		}
		
		if(objectName.equals("Dialog")){
			dialogTick();
		}
		
	}
	
	public void render(SpriteBatch batch){
		
		if(objectName.equals("SmallZombieCube")){
			
			batch.draw(Assets.zombieCube, x, y, 0, 0, 32, 32, 0.5f, 0.5f, 0);
			
		}else if(objectName.equals("ZombieCubeBoss")){
			
			batch.draw(Assets.zombieCube, x, y, 0, 0, 32, 32, 3, 3, 0);
			
		}else if(objectName.equals("ExclamationMark")){
			
			batch.draw(Assets.exclamationMark, x, y, 0, 0, 32, 32, 1, 1, 0);
			
		}else if(objectName.equals("SpeakingBubblePlayerKillsZombies")){
			
			// The animation is shown only between the first and second finished moves.
			if(moves == 1){
				stateTime += Gdx.graphics.getDeltaTime();
			    TextureRegion currentFrame = Assets.speakingBubbleAnimation.getKeyFrame(stateTime);
				batch.draw(currentFrame, x, y, 0, 0, 64, 32, 1, 1, 0);
			}
			
		}else if(objectName.equals("Dialog")){
			
			// The 64x32 region is drawn at scale 3, i.e. 192x96, and addTextX/addTextY place the
			// text inside that area.
			batch.draw(currentSpeechRegion, x, y, 0, 0, 64, 32, 3, 3, 0);
			
			// The font is shared through Assets, so its scale is set per bubble and put back to
			// 0.75 afterwards.
			Assets.whiteUpgradeName.getData().setScale(textScale);
			if(currentSpeechText != null){
				Assets.whiteUpgradeName.draw(batch, currentSpeechText, x + addTextX, y + addTextY);
			}
			Assets.whiteUpgradeName.getData().setScale(0.75f);
			
		}else if(objectName.equals("ZombieAssKicker3000")){
			
			if(!assKickerOn){
				batch.draw(Assets.zombieAssKicker3000Off, x, y, 0, 0, 32, 32, 1, 1, 0);
			}else{
				batch.draw(Assets.zombieAssKicker3000, x, y, 0, 0, 32, 32, 1, 1, 0);
			}
			
		}
		
		if(renderZombieTransformation){
			// stateTime is shared with the bubble animation above; here it wraps to 0 after 0.2 so
			// the transformation loops. It is drawn at 2400,1312, where Bob is spawned when the
			// transformation ends.
			stateTime += Gdx.graphics.getDeltaTime();
			TextureRegion currentTransformationFrame = Assets.bobTransformAnimation.getKeyFrame(stateTime);
			if(stateTime >= 0.2f) stateTime = 0;
			batch.draw(currentTransformationFrame, 2400, 1312, 0, 0, 32, 32, 1, 1, 0);
		}
		
	}
	
	//clears the speech bubble once its duration has passed
	public void dialogTick(){
		
		// A bubble stays up for durationTimer timer units after renderSpeechBubble, then the blank
		// region replaces it.
		if(gameScreen.getTimer() - dialogTimer > durationTimer){
			currentSpeechRegion = Assets.blank;
			currentSpeechText = "";
		}
		
	}
	
	/**
	 * The text is looked up by map name, cutscene number and id. An id with no match still moves
	 * the object and restarts the timer but keeps the previous bubble.
	 */
	public void renderSpeechBubble(int id, float x, float y, float duration){
		
		this.x = x;
		this.y = y;
		durationTimer = duration;
		dialogTimer = gameScreen.getTimer();
		
		if(gameScreen.getMapName().equals("House")){//House start
			
			if(gameScreen.getCutscenes().getCutsceneNumber() == 1){
				
				if(id == 1){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "Hello?";
					addTextX = 40;
					addTextY = 75;
					textScale = 1.25f;
					
				}else if(id == 2){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "Is anyone \n in there?";
					addTextX = 35;
					addTextY = 85;
					textScale = 0.8f;
					
				}else if(id == 3){

					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = " Yeah... But \n I got bit by";
					addTextX = 28;
					addTextY = 85;
					textScale = 0.8f;
					
				}else if(id == 4){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "  a son of \n a square.";
					addTextX = 30;
					addTextY = 85;
					textScale = 0.8f;
					
				}else if(id == 5){

					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "   It's over \n for me, but";
					addTextX = 25;
					addTextY = 85;
					textScale = 0.8f;
					
				}else if(id == 6){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "you can still \n     make it.";
					addTextX = 20;
					addTextY = 80;
					textScale = 0.8f;
					
				}else if(id == 7){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "    There's a \n generator in";
					addTextX = 20;
					addTextY = 85;
					textScale = 0.7f;
					
				}else if(id == 8){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "here. The code \n for the door is";
					addTextX = 18;
					addTextY = 77;
					textScale = 0.65f;
					
				}else if(id == 9){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "It's..It's.. \n on the...";
					addTextX = 45;
					addTextY = 85;
					textScale = 0.8f;
					
				}else if(id == 10){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "signs...";
					addTextX = 30;
					addTextY = 78;
					textScale = 1.25f;
					
				}
				
			}else if(gameScreen.getCutscenes().getCutsceneNumber() == 2){
				
				if(id == 1){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "You did it...";
					addTextX = 17;
					addTextY = 70;
					textScale = 1f;
					
				}else if(id == 2){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "The generator \n    needs gas.";
					addTextX = 20;
					addTextY = 75;
					textScale = 0.65f;
					
				}else if(id == 3){

					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "   After you \n have turned";
					addTextX = 23;
					addTextY = 85;
					textScale = 0.7f;
					
				}else if(id == 4){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "     it on. Go to \n the bookshelf..";
					addTextX = 20;
					addTextY = 80;
					textScale = 0.65f;
					
				}else if(id == 5){

					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "     The.. blue \n book without a \n         label...";
					addTextX = 27;
					addTextY = 85;
					textScale = 0.6f;
					
				}else if(id == 6){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "Right side... \n pull out...";
					addTextX = 35;
					addTextY = 85;
					textScale = 0.8f;
					
				}else if(id == 7){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "     Oh no! I'm \n transforming!";
					addTextX = 18;
					addTextY = 85;
					textScale = 0.7f;
					
				}else if(id == 8){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "RUN!!!";
					addTextX = 45;
					addTextY = 80;
					textScale = 1.35f;
					
				}
				
			}
			
			
			
		}else if(gameScreen.getMapName().equals("Lab")){//Lab start
			
			if(gameScreen.getCutscenes().getCutsceneNumber() == 0){//1st intro cutscene
				
				if(id == 1){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "Hey! It's \n you again!";
					addTextX = 18;
					addTextY = 85;
					textScale = 0.7f;
					
				}else if(id == 2){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "INTRUDER \n ALERT!!";
					addTextX = 18;
					addTextY = 85;
					textScale = 0.7f;
					
				}else if(id == 3){

					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "TERMINATE \n EVERY";
					addTextX = 18;
					addTextY = 85;
					textScale = 0.7f;
					
				}else if(id == 4){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "THING \n THAT MOVES!";
					addTextX = 18;
					addTextY = 85;
					textScale = 0.7f;
					
				}else if(id == 5){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "Hey! It's \n you again!";
					addTextX = 18;
					addTextY = 85;
					textScale = 0.7f;
					
				}
				
			}else if(gameScreen.getCutscenes().getCutsceneNumber() == 1){//2nd
				
				if(id == 1){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "     Hey! It's \n   you again!";
					addTextX = 18;
					addTextY = 87;
					textScale = 0.8f;
					
				}else if(id == 2){
					
					// From this id on the robot's bubble region is used.
					currentSpeechRegion = Assets.robotSpeechBubble;
					currentSpeechText = "INTRUDER \n  ALERT!!";
					addTextX = 39;
					addTextY = 85;
					textScale = 0.8f;
					
				}else if(id == 3){

					currentSpeechRegion = Assets.robotSpeechBubble;
					currentSpeechText = " TERMINATE \n     EVERY-";
					addTextX = 23;
					addTextY = 85;
					textScale = 0.8f;
					
				}else if(id == 4){
					
					currentSpeechRegion = Assets.robotSpeechBubble;
					currentSpeechText = "        THING \n THAT MOVES!";
					addTextX = 15;
					addTextY = 90;
					textScale = 0.8f;
					
				}
				
			}
			
		}else if(gameScreen.getMapName().equals("Casino")){//casino start
			
			if(gameScreen.getCutscenes().getCutsceneNumber() == 0){
				
				if(id == 1){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "Isn't that...?";
					addTextX = 25;
					addTextY = 70;
					textScale = 0.8f;
					
				}else if(id == 2){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "It is! The robot \n from before!";
					addTextX = 27;
					addTextY = 75;
					textScale = 0.65f;
					
				}else if(id == 3){

					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "Something seems \n      different.";
					addTextX = 23;
					addTextY = 75;
					textScale = 0.6f;
					
				}else if(id == 4){
					
					currentSpeechRegion = Assets.speechBubble;
					currentSpeechText = "Uh-oh...";
					addTextX = 25;
					addTextY = 75;
					textScale = 1.25f;
					
				}
				
			}
			
		}
		
	}
	
	//add something to cut scene list
	public void moveTo(float delay, float destinationX, float destinationY, float destinationDuration, int id){
		
		if(delay > 0){
			// Any positive delay goes through the delay queue, which later calls back with delay
			// 0.
			delay(delay, destinationX, destinationY, destinationDuration, id);
		}else{
			// Only a move started here triggers the name-specific actions below. Moves queued in
			// the else branch only change position when their turn comes.
			if(!destinationSet){
				
				oldX = x;
				oldY = y;
				
				this.destinationX = destinationX;
				this.destinationY = destinationY;
				// Durations are stored times ten. The checks below use the unscaled argument, so
				// for Camera, Sound and Player objects the duration argument also serves as a
				// command code.
				this.destinationDuration = destinationDuration * 10;
				
				destinationSet = true;
				
				if(objectName.equals("Camera")){
					// A camera command with duration 1000 releases the camera from cutscene
					// movement; any other value puts it under cutscene control.
					if(destinationDuration == 1000){
						gameScreen.setCameraCutsceneMovement(false);
					}else{
						gameScreen.setCameraCutsceneMovement(true);
					}
				}else if(objectName.equals("Sound")){
					// For a Sound object the duration argument is the sound number. The object
					// still travels to the destination over that number times ten ticks.
					doSound((int)destinationDuration);
				}else if(objectName.equals("Player")){
					// A Player command with duration 1000 ends the cutscene through
					// disableCutscene.
					if(destinationDuration == 1000){
						disableCutscene(gameScreen.getCutscenes().getCutsceneNumber());
					}
				}else if(objectName.equals("Dialog")){
					// The bubble lasts cutsceneSpeechBubbleSpeed timer units whatever the duration
					// argument is. renderSpeechBubble puts the object on the destination, so the
					// next updateMoveTo finishes the move at once and each bubble counts as one
					// move.
					renderSpeechBubble(id, destinationX, destinationY, cutsceneSpeechBubbleSpeed);
				}
				
			}else{//get called only second time etc. (only after destinationSet is true already)
				
				// Queued legs keep call order and are consumed through queueCounter. The counter
				// is never reset, so one object serves a single cutscene.
				destinationPosList.add(new Vector2(destinationX, destinationY));
				destinationDurationList.add(destinationDuration * 10);
				
			}
		}
		
	}
	
	public void delay(float delay, float x, float y, float destinationDuration, int id){
		
		// Every delay is measured from the timer value at the first queued delay, not from the
		// previous one, so a script gives absolute offsets.
		if(timerDestinationList.size() == 0){
			timer = gameScreen.getTimer();
		}
		
		// The value is stored times ten and divided by ten again in updateDelay, so the comparison
		// is in plain timer units.
		timerDestinationList.add(10f * delay);
		delayDestinationPosList.add(new Vector2(x, y));
		delayDestinationDurationList.add(destinationDuration);
		delayIdList.add(id);
		
	}
	
	public void updateDelay(){
		// Only the entry at delayCounter is checked, so delays must be queued in non-decreasing
		// order; a shorter one behind a longer one waits for it. At most one delayed move fires
		// per tick. If a move is still running when it fires, moveTo queues it as a plain leg
		// without its action.
		if(gameScreen.getTimer() - timer > timerDestinationList.get(delayCounter) / 10){
			moveTo(0, delayDestinationPosList.get(delayCounter).x, delayDestinationPosList.get(delayCounter).y, 
					delayDestinationDurationList.get(delayCounter), delayIdList.get(delayCounter));
			delayCounter++;
		}
	}
	
	public void checkIfFinished(){
		
		// The count rises before the map hooks run, so the hooks see the 1-based number of the
		// move that just finished.
		moves++;//counts finished movements
		
		
		if(gameScreen.getMapName().equals("House")){

			doHouseCutsceneStuff();
			
		}else if(gameScreen.getMapName().equals("Lab")){
			
			doLabCutsceneStuff();
			
		}else if(gameScreen.getMapName().equals("Casino")){
			
			doCasinoCutsceneStuff();
			
		}
		
		//do new movement if we still have more in the list
		if(queueCounter < destinationPosList.size()){
			// The next queued leg starts from the current position; oldX/oldY anchor its constant
			// speed.
			destinationX = destinationPosList.get(queueCounter).x;
			destinationY = destinationPosList.get(queueCounter).y;
			destinationDuration = destinationDurationList.get(queueCounter);
			oldX = x;
			oldY = y;
			queueCounter++;
		}else{
			// With nothing left, tick() stops calling updateMoveTo; the last speed was already
			// zeroed on arrival.
			destinationSet = false;
		}
		
	}
	
	/**
	 * Speed is recomputed each tick for the current leg. tick() applies the speed before calling
	 * this, so a snap here overrides that tick's advance.
	 */
	public void updateMoveTo(){
		
		//move x
		if(destinationX > x){
			// The step per tick is the whole leg divided by the scaled duration. It is measured
			// from the leg start, not the current position, so it stays constant. Example: oldX
			// 100, destinationX 200 and a duration argument of 5 give destinationDuration 50 and
			// speedX 2, so about 50 ticks.
			speedX = -(oldX-destinationX) / destinationDuration;
			
			// Reaching this branch with a negative speedX means a leftward step overshot the
			// target. If the overshoot is smaller than one step, x snaps onto the target so the
			// equality test below can fire.
			if(destinationX - x < -speedX){
				x = destinationX;
			}
			
		}else if(destinationX < x){
			speedX = -(oldX-destinationX) / destinationDuration;
			
			// This is the mirror case: a rightward step carried x past the target by less than one
			// step, so x is pulled back exactly onto it.
			if(x - destinationX < speedX){
				x = destinationX;
			}
		}else{
			speedX = 0;
		}
		
		// The speed is zeroed on arrival, otherwise the next tick() would push the object off the
		// destination again.
		if(destinationX == x){
			speedX = 0;
		}
		
		
		//move y
		if(destinationY > y){
			speedY = -(oldY-destinationY) / destinationDuration;
			
			if(destinationY - y < -speedY){
				y = destinationY;
			}
			
		}else if(destinationY < y){
			speedY = -(oldY-destinationY) / destinationDuration;
			
			if(y - destinationY < speedY){
				y = destinationY;
			}
		}else{
			speedY = 0;
		}
		
		if(destinationY == y){
			speedY = 0;
		}
		
		// A step too small to change the float position would never arrive, so it snaps. A leg
		// starts that short when an earlier cutscene left the player a hair off the same spot.
		if(x + speedX == x) x = destinationX;
		if(y + speedY == y) y = destinationY;
		
		// Both axes must match exactly; the snaps above let float steps reach this equality.
		if(destinationX == x && destinationY == y){
			checkIfFinished();
		}
		
	}
	
	public void doSound(int soundNumber){
		
		// Nothing plays when the sound preference is off or the number is outside 1 to 4.
		if(Assets.prefs.getBoolean("sound")){
			
			switch(soundNumber){
			
			case 1: Assets.zombieMoan.play(0.8f); break;
			case 2: Assets.comedyBubble.play(); break;
			case 3: Assets.doorClose.play(); break;
			case 4: Assets.robotBoot.play(); break;
			
			}
			
		}
		
	}
	
	public void doHouseCutsceneStuff(){
		
		switch(gameScreen.getCutscenes().getCutsceneNumber()){
		
		case 0:
			
			if(objectName.equals("Player") && moves == 4){
				// Tiles from cells (0,0) and (1,0) are copied over cells 15,85 and 16,85.
				// skipCutscene does the same, so both paths end with the same map.
				gameScreen.getWorld().getLayer().getCell(15, 85).setTile(gameScreen.getWorld().getLayer().getCell(0, 0).getTile());
				gameScreen.getWorld().getLayer().getCell(16, 85).setTile(gameScreen.getWorld().getLayer().getCell(1, 0).getTile());
			}
			
			break;
			
		case 2:
			
			if(objectName.equals("Dialog")){
				// Here the Dialog object's moves count finished bubbles. The seventh starts the
				// transformation and changes cell 75,41 as skipCutscene does; the tenth ends it
				// and spawns Bob where it was drawn.
				if(moves == 7){
					renderZombieTransformation = true;
					gameScreen.getWorld().getLayer().getCell(75, 41).setTile(gameScreen.getWorld().getLayer().getCell(0, 1).getTile());
				}else if(moves == 10){
					renderZombieTransformation = false;
					gameScreen.getSpawn().spawnEnemyWithName(2400, 1312, 1, 0, "Bob");
				}
			}
			
			break;
			
		}
		
	}
	
	public void doLabCutsceneStuff(){
		
		switch(gameScreen.getCutscenes().getCutsceneNumber()){
		
		case 1:
			
			if(objectName.equals("Camera")){
				
				// At move 2 this switches on whatever object sits at index 2 of the cutscene list,
				// so reordering that list changes which prop it affects.
				if(moves == 1){
					gameScreen.getController().getEnemyList().clear();
					if(gameScreen.isMultiplayer() && !gameScreen.isHost()){
						gameScreen.getMultiplayerRenderObjectList().clear();
					}
				}else if(moves == 2){
					gameScreen.getCutscenes().getCutsceneObjectList().get(2).setAssKickerOn(true);
				}
				
			}else if(objectName.equals("SmallZombieCube")){
				if(moves == 3){
					gameScreen.getWorld().getLayer().getCell(97, 47).setTile(gameScreen.getWorld().getLayer().getCell(0, 0).getTile());
					gameScreen.getWorld().getLayer().getCell(98, 47).setTile(gameScreen.getWorld().getLayer().getCell(1, 0).getTile());
				}
			}
			
			break;
			
		}
		
	}
	
	public void doCasinoCutsceneStuff(){
		
		// There is no name check: any object on this map whose sixth move finishes switches on the
		// object at index 1 and plays the power-on sound.
		if(moves == 6){
			
			gameScreen.getCutscenes().getCutsceneObjectList().get(1).setAssKickerOn(true);
			gameScreen.playSound(Assets.powerOn);
			
		}
		
	}
	
	/**
	 * Runs the end-of-cutscene setup for the given map and number, then the shared teardown below.
	 * Other combinations only get the teardown.
	 */
	public void disableCutscene(int cutsceneNumber){
		
		if(gameScreen.getWorld().getMapName().equals("House")){//house disable
			
			switch(cutsceneNumber){
			
			case 0:
				
				if(Assets.prefs.getBoolean("sound")){
					Assets.wind.stop();
				}
				
				// The light removed next belongs to the object at index 1. That object must have
				// been built as ZombieCubeBoss, since no other name gets a light.
				gameScreen.setBossMode(true);
				
				//remove pointlight from screen
				gameScreen.getCutscenes().getCutsceneObjectList().get(1).getPointLight().remove();
				
				if(gameScreen.isMultiplayer() && !gameScreen.isHost()){ 
					gameScreen.removeAllZombieCubesFromMPRL();
				}
				
				// The boss is only created in single player or on the host; clients instead drop
				// their zombie cubes from the render list above.
				if(!gameScreen.isMultiplayer() || gameScreen.isHost()){
					
					// Custom uses the Normal value, and any other difficulty spawns no boss.
					if(gameScreen.getDifficulty().equals("Easy")){
					
						gameScreen.getController().addEnemy(new BigZombieCube(zombieCubes, gameScreen, player, gameScreen.getBullet(), 
							gameScreen.getController(), gameScreen.getWorld(), 460, 2432, 300, false));
						
					}else if(gameScreen.getDifficulty().equals("Normal") || gameScreen.getDifficulty().equals("Custom")){
						
						gameScreen.getController().addEnemy(new BigZombieCube(zombieCubes, gameScreen, player, gameScreen.getBullet(), 
							gameScreen.getController(), gameScreen.getWorld(), 460, 2432, 400, false));
						
						
					}else if(gameScreen.getDifficulty().equals("Hard")){
						
						gameScreen.getController().addEnemy(new BigZombieCube(zombieCubes, gameScreen, player, gameScreen.getBullet(), 
								gameScreen.getController(), gameScreen.getWorld(), 460, 2432, 500, false));
						
					}
					
				}
				
				break;
				
			}
			
		}else if(gameScreen.getWorld().getMapName().equals("Lab")){//lab disable
			
			switch(cutsceneNumber){
			
			case 1:
				
				gameScreen.setBossMode(true);
				
				// The same difficulty mapping applies. Unlike the House boss, this one is set on
				// clients too, and clients also get a RobotLaser render object.
				if(gameScreen.getDifficulty().equals("Easy")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 3120, 1856, 400));
					
				}else if(gameScreen.getDifficulty().equals("Normal") || gameScreen.getDifficulty().equals("Custom")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 3120, 1856, 500));
					
				}else if(gameScreen.getDifficulty().equals("Hard")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 3120, 1856, 600));
				}
				
				if(gameScreen.isMultiplayer() && !gameScreen.isHost()){
					gameScreen.getMultiplayerRenderObjectList().add(new MultiplayerRenderObject(zombieCubes, gameScreen, "RobotLaser"));
				}
				
				break;
				
			}
			
		}else if(gameScreen.getWorld().getMapName().equals("Casino")){//casino disable
			
			switch(cutsceneNumber){
			
			case 0:
				
				gameScreen.setBossMode(true);
				gameScreen.getController().getEnemyList().clear();
				
				if(gameScreen.getDifficulty().equals("Easy")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 672, 3040, 500));
					
				}else if(gameScreen.getDifficulty().equals("Normal") || gameScreen.getDifficulty().equals("Custom")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 672, 3040, 800));
					
				}else if(gameScreen.getDifficulty().equals("Hard")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 672, 3040, 1000));
					
				}
				
				//close door
				gameScreen.getWorld().getLayer().getCell(24, 101).setTile(gameScreen.getWorld().getLayer().getCell(4, 2).getTile());
				
				if(gameScreen.isMultiplayer() && !gameScreen.isHost()){
					gameScreen.getMultiplayerRenderObjectList().add(new MultiplayerRenderObject(zombieCubes, gameScreen, "RobotLaser"));
				}
				
				break;
				
			}
			
		}
		
		// This teardown is shared with skipCutscene. It clears the list that holds this object
		// itself.
		gameScreen.getCutscenes().getCutsceneObjectList().clear();
		gameScreen.setCameraCutsceneMovement(false);
		gameScreen.getCutscenes().removeBlackBars();
		gameScreen.setDoingCutscene(false);
		
	}
	
	//
	//SKIP
	//
	
	public void skipCutscene(){
		
		// Builds the end state the cutscene would reach (gates, boss, positions), then runs the
		// same teardown as disableCutscene.
		gameScreen.doBlackFadeInAndOut();
		
		if(gameScreen.getWorld().getMapName().equals("House")){//skip in house
			
			switch(gameScreen.getCutscenes().getCutsceneNumber()){
			
			case 0:
				
				Assets.wind.stop();
				
				if(gameScreen.getCurrentSong() != null){
					gameScreen.getCurrentSong().stop(); 
				}
				
				//Remove all enemies
				gameScreen.getController().getEnemyList().clear();
				if(gameScreen.isMultiplayer() && !gameScreen.isHost()){ 
					gameScreen.removeAllZombieCubesFromMPRL();
				}
				
				//Open gate
				gameScreen.getWorld().getLayer().getCell(15, 85).setTile(gameScreen.getWorld().getLayer().getCell(0, 0).getTile());
				gameScreen.getWorld().getLayer().getCell(16, 85).setTile(gameScreen.getWorld().getLayer().getCell(1, 0).getTile());
						
				gameScreen.setBossMode(true);
				
				//remove pointlight from screen
				gameScreen.getCutscenes().getCutsceneObjectList().get(1).getPointLight().remove();
				
				if(!gameScreen.isMultiplayer() || gameScreen.isHost()){
					
					if(gameScreen.getDifficulty().equals("Easy")){
					
						gameScreen.getController().addEnemy(new BigZombieCube(zombieCubes, gameScreen, player, gameScreen.getBullet(), 
								gameScreen.getController(), gameScreen.getWorld(), 460, 2432, 300, false));
						
					}else if(gameScreen.getDifficulty().equals("Normal") || gameScreen.getDifficulty().equals("Custom")){
						
						gameScreen.getController().addEnemy(new BigZombieCube(zombieCubes, gameScreen, player, gameScreen.getBullet(), 
								gameScreen.getController(), gameScreen.getWorld(), 460, 2432, 400, false));
						
					}else if(gameScreen.getDifficulty().equals("Hard")){
						
						gameScreen.getController().addEnemy(new BigZombieCube(zombieCubes, gameScreen, player, gameScreen.getBullet(), 
								gameScreen.getController(), gameScreen.getWorld(), 460, 2432, 500, false));
						
					}
					
				}
				
				//set player pos
				player.setX(490);
				player.setY(2684);
				
				if(gameScreen.isMultiplayer()){
					
					// In multiplayer every entry of getPlayers goes to the same spot as the local
					// player.
					for (Map.Entry<Integer, Player> entry : gameScreen.getPlayers().entrySet()) {
						
						Player curPlayer = entry.getValue();
						
						curPlayer.setX(490);
						curPlayer.setY(2684);
						
					}
					
				}
				
				break;
				
			case 2:
				
				// Skipping the second House cutscene spawns Bob at once, unless this Dialog's tenth
				// move already did, and moves only the local player.
				if(moves < 10){
					gameScreen.getSpawn().spawnEnemyWithName(2400, 1312, 1, 0, "Bob");
				}
				
				//open gate
				gameScreen.getWorld().getLayer().getCell(75, 41).setTile(gameScreen.getWorld().getLayer().getCell(0, 1).getTile());
				
				player.setX(2464.4f);
				player.setY(1232);
				
				break;
				
			}
			
		}else if(gameScreen.getWorld().getMapName().equals("Lab")){//skip in lab
			
			switch(gameScreen.getCutscenes().getCutsceneNumber()){
			
			case 0:
				
				//set player pos
				player.setX(2336);
				player.setY(640);
				
				break;
				
			case 1:
				
				//set player pos
				player.setX(3120);
				player.setY(1567);
				
				//Remove all enemies
				gameScreen.getController().getEnemyList().clear();
				if(gameScreen.isMultiplayer() && !gameScreen.isHost()){ 	
					gameScreen.getMultiplayerRenderObjectList().clear();
				}
				
				//open door 
				gameScreen.getWorld().getLayer().getCell(97, 47).setTile(gameScreen.getWorld().getLayer().getCell(0, 0).getTile());
				gameScreen.getWorld().getLayer().getCell(98, 47).setTile(gameScreen.getWorld().getLayer().getCell(1, 0).getTile());
				
				gameScreen.setBossMode(true);
				
				if(gameScreen.getDifficulty().equals("Easy")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 3120, 1856, 400));
					
				}else if(gameScreen.getDifficulty().equals("Normal") || gameScreen.getDifficulty().equals("Custom")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 3120, 1856, 500));
					
				}else if(gameScreen.getDifficulty().equals("Hard")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 3120, 1856, 600));
					
				}
				
				if(gameScreen.isMultiplayer() && !gameScreen.isHost()){
					
					gameScreen.getMultiplayerRenderObjectList().add(new MultiplayerRenderObject(zombieCubes, gameScreen, "RobotLaser"));
					
				}
				
				break;
				
			}
			
		}else if(gameScreen.getWorld().getMapName().equals("Casino")){//skip in casino
			
			switch(gameScreen.getCutscenes().getCutsceneNumber()){
			
			case 0:
				
				//set player pos
				player.setX(768);
				player.setY(2977);
				
				gameScreen.setBossMode(true);
				
				//Remove all enemies
				gameScreen.getController().getEnemyList().clear();
				if(gameScreen.isMultiplayer() && !gameScreen.isHost()){ 	
					gameScreen.removeAllZombieCubesFromMPRL();
					gameScreen.getMultiplayerRenderObjectList().add(new MultiplayerRenderObject(zombieCubes, gameScreen, "RobotLaser"));
				}
				
				if(gameScreen.getDifficulty().equals("Easy")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 672, 3040, 500));
					
				}else if(gameScreen.getDifficulty().equals("Normal") || gameScreen.getDifficulty().equals("Custom")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 672, 3040, 800));
					
				}else if(gameScreen.getDifficulty().equals("Hard")){
					
					gameScreen.getController().setZombieAssKicker3000(new ZombieAssKicker3000(zombieCubes, gameScreen, player, gameScreen.getWorld(), 672, 3040, 1000));
					
				}
				
				//close door 
				gameScreen.getWorld().getLayer().getCell(24, 101).setTile(gameScreen.getWorld().getLayer().getCell(4, 2).getTile());
				
				break;
				
			}
			
		}
		
		//sync player skip with other players
		if(gameScreen.isMultiplayer()){
			
			// Sends the local player's new position and floor. A client sends it to the server;
			// the host sends it to every connection except its own client id.
			ServerNetwork.SendMovePlayer msgSendMovePlayer = 
					new ServerNetwork.SendMovePlayer(player.getX(), player.getY(), player.getFloor());
			
			if(!gameScreen.isHost()){
				
				gameScreen.getServerClient().sendMessageTCP(msgSendMovePlayer);
				
			}else{
				
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendMovePlayer);
				
			}
			
		}
		
		gameScreen.getCutscenes().getCutsceneObjectList().clear();
		gameScreen.setCameraCutsceneMovement(false);
		gameScreen.getCutscenes().removeBlackBars();
		gameScreen.setDoingCutscene(false);
		
	}
	
	//
	//Getters and Setters
	//
	
	public float getSpeedX() {
		return speedX;
	}

	public void setSpeedX(float speedX) {
		this.speedX = speedX;
	}

	public float getSpeedY() {
		return speedY;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
	
	public PointLight getPointLight() {
		return pointLight;
	}

	public PointLight getPointLight2() {
		return pointLight2;
	}

	public void setPointLight2(PointLight pointLight2) {
		this.pointLight2 = pointLight2;
	}

	public boolean isAssKickerOn() {
		return assKickerOn;
	}

	public void setAssKickerOn(boolean assKickerOn) {
		this.assKickerOn = assKickerOn;
	}
	
}
