package com.telbezo.zombiecubes.desktop;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.telbezo.zombiecubes.ZombieCubes;

/**
 * The PC start: the PC version in the video mode SettingsScreen saved, an 800x480 window when
 * nothing is saved.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		new Lwjgl3Application(new ZombieCubes(new PlainAdHandler(), true, false), config());
	}

	/**
	 * Reads pcSettings from the file Gdx.app.getPreferences("pcSettings") uses, before there is a
	 * Gdx.app: the display's mode when fullscreen is set, as saveVideoSettings applies it, else the
	 * saved size in a window.
	 */
	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Zombie Cubes");
		Preferences pcSettings = new Lwjgl3Preferences("pcSettings", ".prefs/");
		if (pcSettings.getBoolean("fullscreen")) {
			config.setFullscreenMode(Lwjgl3ApplicationConfiguration.getDisplayMode());
		} else {
			config.setWindowedMode(pcSettings.getInteger("screenWidth", 800), pcSettings.getInteger("screenHeight", 480));
		}
		return config;
	}
}
