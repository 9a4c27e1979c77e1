/*
 * Fades a splash image in, holds it, and fades it out. It then runs one-time preference setup,
 * starts the main theme when sound is on, and chooses the next screen. The constructor reloads the
 * main menu pictures if they were flagged as disposed, installs a custom cursor, and may start an
 * interstitial ad load. show() builds the stage and its timed actions and must run before
 * render(). hide() disposes everything, including the shared splash texture.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;

public class SplashScreen implements Screen {

	OrthographicCamera camera;
	ZombieCubes zombieCubes;
	Stage stage;
	SpriteBatch batch;
	Button arrowLeftButton;
	Button arrowRightButton;
	/**
	 * The final splash action calls setScreen from inside stage.act(). If that leads to hide() and
	 * so to dispose(), this flag stops render() from drawing the disposed stage.
	 */
	boolean disposed;

	public SplashScreen(ZombieCubes zombieCubes) {
		this.zombieCubes = zombieCubes;

		if (Assets.mainMenuPicturesDisposed == true)
			Assets.doMainMenuPictures();

		Pixmap pm = new Pixmap(
				Gdx.files.internal("data/Misc/cursorImage.png"));
		// The hotspot (16, 16) is the pixel in the cursor image that marks the click point. The
		// pixmap is only needed to build the cursor, so it is released immediately afterwards.
		Gdx.graphics.setCursor(Gdx.graphics.newCursor(pm, 16, 16));
		pm.dispose();

		// An ad is requested only when the game is not bought, the first ad is enabled, and none
		// is already loaded.
		if (zombieCubes.isBought() == false && zombieCubes.isShowFirstAd()
				&& zombieCubes.getMyRequestHandler().isZcAdIsLoaded() == false) {
			zombieCubes.getMyRequestHandler().setZcAdLoadAd(true);
			zombieCubes.getMyRequestHandler().loadInterstital();
		}
	}

	@Override
	public void render(float delta) {
		Gdx.graphics.getGL20();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		if (!disposed)
			stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		batch = new SpriteBatch();
		camera = new OrthographicCamera(800, 480);
		camera.position.set(800 / 2, 480 / 2, 0);
		Viewport viewport = new StretchViewport(800, 480);
		viewport.setCamera(camera);
		stage = new Stage(viewport, batch);
		stage.clear();
		Image splashImage = new Image(Assets.splashTexture);
		splashImage.setX(0);
		splashImage.setY(10);
		// Starting at alpha 0 hides the image until the fade begins. The sequence runs 0.75 s
		// fade-in, 1.75 s hold and 0.75 s fade-out, so the final action starts after 3.25 s.
		splashImage.getColor().a = 0;
		splashImage.addAction(Actions.sequence(Actions.fadeIn(0.75f), Actions
				.delay(1.75f), Actions.fadeOut(0.75f), new Action() {
			public boolean act(float delta) {
				// A missing "init" key reads as false, so these defaults are written only on the
				// first launch.
				if (!Assets.prefs.getBoolean("init")) {
					Assets.prefs.putBoolean("sound", true);
					Assets.prefs.putBoolean("init", true);
					Assets.prefs.putBoolean("useTouchpad", true);
					Assets.prefs.putBoolean("useDpad", false);
					Assets.prefs.putBoolean("useActionButtonOn", true);
					Assets.prefs.flush();
				}
				
				// This is a one-time repair. If any of the five counters is negative, spare points
				// are reset to playerLevel - 1 and each per-skill count is zeroed; level 12 gives
				// 11 points, and an absent level gives 0. The checked flag is set whether or not a
				// reset happened.
				if(Assets.prefs.getBoolean("skillPointsBugChecked", false) == false) {
					if(Assets.prefs.getInteger("skillPoints") < 0
							|| Assets.prefs.getInteger("damageSkillPoints") < 0 
							|| Assets.prefs.getInteger("pointGainSkillPoints") < 0 
							|| Assets.prefs.getInteger("speedSkillPoints") < 0 
							|| Assets.prefs.getInteger("luckSkillPoints") < 0) {
						
						Assets.prefs.putInteger("skillPoints", Assets.prefs.getInteger("playerLevel", 1) - 1);
						Assets.prefs.putInteger("damageSkillPoints", 0);
						Assets.prefs.putInteger("pointGainSkillPoints", 0);
						Assets.prefs.putInteger("speedSkillPoints", 0);
						Assets.prefs.putInteger("luckSkillPoints", 0);
						Assets.prefs.flush();
					}
					Assets.prefs.putBoolean("skillPointsBugChecked", true);
					Assets.prefs.flush();
				}

				if (Assets.prefs.getBoolean("sound", true)) {
					Assets.mainTheme.play();

					if (zombieCubes.isPcVersion())
						Assets.mainTheme.setVolume(Assets.pcSettings.getFloat(
								"musicVolume", 1f));

					Assets.mainTheme.setLooping(true);
				}

				// Only the first matching branch runs, in this order: the old-player info screen,
				// the first-time info, controller setup, then the main menu. The old-player branch
				// needs version "2.1", a positive "seconds" value, a player name changed from
				// "Player", and that screen not yet completed.
				if (zombieCubes.getZombieCubesVersion().equals("2.1")
						&& Assets.prefs.getInteger("seconds", 0) > 0
						&& !Assets.prefs.getString("playerName", "Player")
								.equals("Player")
						&& Assets.prefs.getBoolean("doneOldPlayerInfoScreen",
								false) == false) {
					zombieCubes.setScreen(new InfoScreen(zombieCubes, "OldPlayer"));
				} else if (Assets.prefs.getBoolean(
						"doneFirstTimeInfoScreen", false) == false) {
					zombieCubes.setScreen(new InfoScreen(zombieCubes, "FirstTime"));
				} else if (Controllers.getControllers().size > 0
						&& Controllers.getControllers().get(0) != null
						&& Assets.prefs.getBoolean("ControllerSetup",
								false) == false) {
					zombieCubes.setScreen(new InfoScreen(zombieCubes, "ControllerSetup"));
				}else {
					zombieCubes.setScreen(new MainMenu(zombieCubes));
				}

				// Returning true marks the action as finished, so the sequence ends and this block
				// runs once.
				return true;
			}
		}));
		stage.addActor(splashImage);
	}

	@Override
	public void hide() {
		// Leaving the splash screen frees its resources immediately.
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
		disposed = true;
		batch.dispose();
		stage.dispose();
		// This releases the texture held in Assets that show() wraps in the splash image.
		Assets.splashTexture.dispose();
	}

}
