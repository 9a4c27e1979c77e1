/*
 * Shows a screen with a scrolling background of four pictures and a single Back button that
 * returns to the main menu. The constructor creates the batch and loads the button atlas, skin and
 * white font. show() then builds the 800x480 stage and the button, and it must run before render()
 * or resize(), both of which use the stage. Each frame render() moves the four background
 * positions held in Assets left and wraps any that has scrolled off. The Back key and the button
 * both switch to MainMenu and then dispose this screen's resources.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;

public class SelectGameModeScreen implements Screen {

	private TextButton backButton;

	OrthographicCamera camera;
	Stage stage;
	/**
	 * Gates the scroll-and-draw block at the start of render(); when it is true the pictures are
	 * drawn before the stage, so the button appears on top.
	 */
	private boolean renderMainMenuBackgrounds = true;

	ZombieCubes zombieCubes;
	SpriteBatch batch;
	TextureAtlas atlas;
	Skin skin;
	BitmapFont white;
	BitmapFont whiteUpgradeName;

	/**
	 * Creates the batch, atlas, skin and white font that dispose() later releases;
	 * whiteUpgradeName is borrowed from Assets and is not disposed here.
	 */
	public SelectGameModeScreen(ZombieCubes zombieCubes, Preferences savePrefs) {
		this.zombieCubes = zombieCubes;
		batch = new SpriteBatch();
		atlas = new TextureAtlas("data/Misc/buttons.atlas");
		skin = new Skin();
		skin.addRegions(atlas);
		white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
		whiteUpgradeName = Assets.whiteUpgradeName;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (renderMainMenuBackgrounds) {
			// Each picture moves one unit per frame whatever delta is, so the scroll speed follows
			// the frame rate. The positions live in Assets, so this screen continues the scroll
			// from wherever it was left.
			Assets.mainMenuPicture1Class
					.setX(Assets.mainMenuPicture1Class.getX() - 1);
			Assets.mainMenuPicture2Class
					.setX(Assets.mainMenuPicture2Class.getX() - 1);
			Assets.mainMenuPicture3Class
					.setX(Assets.mainMenuPicture3Class.getX() - 1);
			Assets.mainMenuPicture4Class
					.setX(Assets.mainMenuPicture4Class.getX() - 1);

			batch.begin();
			batch.draw(Assets.randomMainMenuPic1,
					Assets.mainMenuPicture1Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic2,
					Assets.mainMenuPicture2Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic3,
					Assets.mainMenuPicture3Class.getX(), 0);
			batch.draw(Assets.randomMainMenuPic4,
					Assets.mainMenuPicture4Class.getX(), 0);
			batch.end();

			// Once a picture's x drops below -800 it is placed 800 to the right of the picture
			// before it in the cycle, keeping the four in a continuous strip. For example, picture
			// 1 at -801 with picture 4 at 1599 moves to 2399. The wrap runs after drawing, so it
			// shows from the next frame.
			if (Assets.mainMenuPicture1Class.getX() < -800) {
				Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class
						.getX() + 800);
			}
			if (Assets.mainMenuPicture2Class.getX() < -800) {
				Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class
						.getX() + 800);
			}
			if (Assets.mainMenuPicture3Class.getX() < -800) {
				Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class
						.getX() + 800);
			}
			if (Assets.mainMenuPicture4Class.getX() < -800) {
				Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class
						.getX() + 800);
			}
		}

		stage.act(delta);
		stage.draw();

		batch.begin();
		batch.end();

		// The key state is polled rather than handled as an event. The new screen is set before
		// this one's batch and stage are released.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			zombieCubes.setScreen(new MainMenu(zombieCubes));
			dispose();
		}
	}

	@Override
	public void show() {
		// Centring the camera at (400, 240) makes world coordinates 0–800 by 0–480 fill the view,
		// and StretchViewport scales that area to any window without bars.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(800 / 2, 480 / 2, 0);
		Viewport viewport = new StretchViewport(800, 480);
		viewport.setCamera(camera);

		// The stage is given the screen's own batch and does not own it, which is why dispose()
		// releases the batch separately.
		stage = new Stage(viewport, batch);
		stage.clear();

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		Gdx.input.setInputProcessor(stage);

		TextButtonStyle originalStyle = new TextButtonStyle();
		originalStyle.up = skin.getDrawable("button");
		originalStyle.down = skin.getDrawable("buttonpressed");
		originalStyle.font = white;
		backButton = new TextButton("Back", originalStyle);
		backButton.setWidth(300);
		backButton.setHeight(60);
		// Centres the 300x60 button horizontally near the bottom: x = 400 - 150 = 250 and y = 240
		// - 30 - 200 = 10.
		backButton.setX(400 - backButton.getWidth() / 2);
		backButton.setY(240 - backButton.getHeight() / 2 - 200);
		backButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch, which the stage requires before it delivers the
				// matching touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// touchUp fires on release even if the pointer has left the button, so any press
				// that began on the button leads back to the menu.
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);
				zombieCubes.setScreen(new MainMenu(zombieCubes));
				SelectGameModeScreen.this.dispose();
			}
		});
		stage.addActor(backButton);
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	/**
	 * stage is null if show() never ran, hence the check.
	 */
	@Override
	public void dispose() {
		if (stage != null)
			stage.dispose();
		skin.dispose();
		atlas.dispose();
		white.dispose();
		batch.dispose();
	}

}
