package com.telbezo.zombiecubes;

import com.telbezo.zombiecubes.screens.InfoScreen;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MenuScreensTest {

	@Test
	public void splashLeadsANewPlayerToTheFirstTimeInfo() {
		ZombieCubes game = HeadlessGame.start();
		HeadlessGame.frames(game, 220);
		assertTrue(game.getScreen() instanceof InfoScreen);
	}
}
