package com.telbezo.zombiecubes.mapObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.World;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.screens.GameScreen;

import java.util.Random;

/**
 * The code hidden on the map's walls. House: four digits 0-9 that open the lock door. Lab: six 0/1
 * numbers for the code lights and eight binary digits on the blackboard.
 */
public class SignCode {
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	private World world;
	
	private int number1, number2, number3, number4, number5, number6;
	private int binaryNumber1, binaryNumber2, binaryNumber3, binaryNumber4, binaryNumber5, binaryNumber6, binaryNumber7, binaryNumber8;
	
	// House: the sign on the wall tile above the moveable bookshelf.
	private float signX = 1344, signY = 1472;
	// Lab: the wall numbers beside the blackboard, and the blackboard itself.
	private float wallX = 3584, wallY = 742;
	private float blackboardX = 3456, blackboardY = 704;
	
	public SignCode(ZombieCubes zombieCubes, GameScreen gameScreen, World world) {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		this.world = world;
		
		// A random code for a new game. A loaded save or the host's code replaces it.
		Random random = new Random();
		if (world.getMapName().equals("Lab")) {
			// All six lights start off, so a code of all zeros would be entered at once.
			do {
				number1 = random.nextInt(2);
				number2 = random.nextInt(2);
				number3 = random.nextInt(2);
				number4 = random.nextInt(2);
				number5 = random.nextInt(2);
				number6 = random.nextInt(2);
			} while (number1 + number2 + number3 + number4 + number5 + number6 == 0);
		} else {
			number1 = random.nextInt(10);
			number2 = random.nextInt(10);
			number3 = random.nextInt(10);
			number4 = random.nextInt(10);
		}
		binaryNumber1 = random.nextInt(2);
		binaryNumber2 = random.nextInt(2);
		binaryNumber3 = random.nextInt(2);
		binaryNumber4 = random.nextInt(2);
		binaryNumber5 = random.nextInt(2);
		binaryNumber6 = random.nextInt(2);
		binaryNumber7 = random.nextInt(2);
		binaryNumber8 = random.nextInt(2);
	}
	
	public void render(SpriteBatch batch) {
		if (world.getMapName().equals("House")) {
			// The 3x5 digits are drawn twice their size, four across one 32-wide tile.
			int[] numbers = {number1, number2, number3, number4};
			for (int i = 0; i < numbers.length; i++) {
				batch.draw(signNumber(numbers[i]), signX + 1 + i * 8, signY + 11, 0, 0, 3, 5, 2, 2, 0);
			}
		} else if (world.getMapName().equals("Lab")) {
			int[] numbers = {number1, number2, number3, number4, number5, number6};
			for (int i = 0; i < numbers.length; i++) {
				batch.draw(numbers[i] == 1 ? Assets.wallNumber1 : Assets.wallNumber0, wallX + i * 12, wallY, 0, 0, 5, 6, 2, 2, 0);
			}
			// Eight binary digits across the blackboard, followed by a small 2 for base two.
			int[] binaries = {binaryNumber1, binaryNumber2, binaryNumber3, binaryNumber4, binaryNumber5, binaryNumber6, binaryNumber7, binaryNumber8};
			for (int i = 0; i < binaries.length; i++) {
				batch.draw(binaries[i] == 1 ? Assets.blackboard1 : Assets.blackboard0, blackboardX + 10 + i * 5, blackboardY + 12, 0, 0, 4, 8, 1, 1, 0);
			}
			batch.draw(Assets.blackboardLittle2, blackboardX + 10 + binaries.length * 5, blackboardY + 10, 0, 0, 4, 5, 1, 1, 0);
		}
	}
	
	private TextureRegion signNumber(int number) {
		switch (number) {
			case 1: return Assets.signNumber1;
			case 2: return Assets.signNumber2;
			case 3: return Assets.signNumber3;
			case 4: return Assets.signNumber4;
			case 5: return Assets.signNumber5;
			case 6: return Assets.signNumber6;
			case 7: return Assets.signNumber7;
			case 8: return Assets.signNumber8;
			case 9: return Assets.signNumber9;
			default: return Assets.signNumber0;
		}
	}

	public int getNumber1() {
		return number1;
	}

	public void setNumber1(int number1) {
		this.number1 = number1;
	}

	public int getNumber2() {
		return number2;
	}

	public void setNumber2(int number2) {
		this.number2 = number2;
	}

	public int getNumber3() {
		return number3;
	}

	public void setNumber3(int number3) {
		this.number3 = number3;
	}

	public int getNumber4() {
		return number4;
	}

	public void setNumber4(int number4) {
		this.number4 = number4;
	}

	public int getNumber5() {
		return number5;
	}

	public void setNumber5(int number5) {
		this.number5 = number5;
	}

	public int getNumber6() {
		return number6;
	}

	public void setNumber6(int number6) {
		this.number6 = number6;
	}

	public int getBinaryNumber1() {
		return binaryNumber1;
	}

	public void setBinaryNumber1(int binaryNumber1) {
		this.binaryNumber1 = binaryNumber1;
	}

	public int getBinaryNumber2() {
		return binaryNumber2;
	}

	public void setBinaryNumber2(int binaryNumber2) {
		this.binaryNumber2 = binaryNumber2;
	}

	public int getBinaryNumber3() {
		return binaryNumber3;
	}

	public void setBinaryNumber3(int binaryNumber3) {
		this.binaryNumber3 = binaryNumber3;
	}

	public int getBinaryNumber4() {
		return binaryNumber4;
	}

	public void setBinaryNumber4(int binaryNumber4) {
		this.binaryNumber4 = binaryNumber4;
	}

	public int getBinaryNumber5() {
		return binaryNumber5;
	}

	public void setBinaryNumber5(int binaryNumber5) {
		this.binaryNumber5 = binaryNumber5;
	}

	public int getBinaryNumber6() {
		return binaryNumber6;
	}

	public void setBinaryNumber6(int binaryNumber6) {
		this.binaryNumber6 = binaryNumber6;
	}

	public int getBinaryNumber7() {
		return binaryNumber7;
	}

	public void setBinaryNumber7(int binaryNumber7) {
		this.binaryNumber7 = binaryNumber7;
	}

	public int getBinaryNumber8() {
		return binaryNumber8;
	}

	public void setBinaryNumber8(int binaryNumber8) {
		this.binaryNumber8 = binaryNumber8;
	}
}
