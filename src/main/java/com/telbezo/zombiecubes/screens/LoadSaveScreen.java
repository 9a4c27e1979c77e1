/*
 * Shows three save slots over the scrolling menu background and opens the chosen one. show()
 * builds the stage and one button per slot. render() reads each slot's Preferences every frame to
 * draw its summary, and a touch on a slot button hands that same Preferences object to the next
 * screen. render() and resize() use the stage made in show(), so show() must run before them.
 * dispose() releases the batch, stage, skin, atlas and font once, however often it is called.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;

/**
 * Three save slots. An empty slot starts a new game through the difficulty screen; a saved one
 * continues its game where it stopped.
 */
public class LoadSaveScreen implements Screen {

	OrthographicCamera camera;
	ZombieCubes zombieCubes;
	SpriteBatch batch;
	TextureAtlas atlas;
	Skin skin;
	BitmapFont white;
	Stage stage;
	private TextButton backButton;
	/**
	 * Index i is "Save i+1". The same index places the button in show() and the text column in
	 * render(), so button and text always describe the same Preferences.
	 */
	private final Preferences[] slots = {Assets.savePrefs1, Assets.savePrefs2, Assets.savePrefs3};
	private GlyphLayout glyphLayout = new GlyphLayout();
	/**
	 * Set after the first dispose(), so later calls release nothing twice.
	 */
	private boolean disposed;

	public LoadSaveScreen(ZombieCubes zombieCubes) {
		this.zombieCubes = zombieCubes;

		// These resources live until dispose(). The stage is not made here but in show().
		batch = new SpriteBatch();
		atlas = new TextureAtlas("data/Misc/buttons.atlas");

		skin = new Skin();
		skin.addRegions(atlas);

		white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The same scrolling background as the other menus
		Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture1Class.getX() - 1);
		Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture2Class.getX() - 1);
		Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture3Class.getX() - 1);
		Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture4Class.getX() - 1);

		batch.begin();
		batch.draw(Assets.randomMainMenuPic1, Assets.mainMenuPicture1Class.getX(), 0);
		batch.draw(Assets.randomMainMenuPic2, Assets.mainMenuPicture2Class.getX(), 0);
		batch.draw(Assets.randomMainMenuPic3, Assets.mainMenuPicture3Class.getX(), 0);
		batch.draw(Assets.randomMainMenuPic4, Assets.mainMenuPicture4Class.getX(), 0);
		batch.end();

		// A picture that has scrolled more than 800 units off the left edge is placed 800 to the
		// right of the picture before it in the cycle (1 after 4, 2 after 1, and so on), so the
		// four keep forming an endless strip. For example, picture 1 at -801 with picture 4 at
		// 1599 jumps to 2399.
		if (Assets.mainMenuPicture1Class.getX() < -800)
			Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class.getX() + 800);
		if (Assets.mainMenuPicture2Class.getX() < -800)
			Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class.getX() + 800);
		if (Assets.mainMenuPicture3Class.getX() < -800)
			Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class.getX() + 800);
		if (Assets.mainMenuPicture4Class.getX() < -800)
			Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class.getX() + 800);

		stage.act(delta);
		stage.draw();

		// Drawn after stage.draw so the slot texts sit on top of the slot buttons.
		batch.begin();
		glyphLayout.setText(white, "Select Save");
		white.draw(batch, "Select Save", 400 - glyphLayout.width / 2, 460);
		// Assets.whiteUpgradeName is a shared static font, so the smaller scale is set only around
		// the slot details and put back to 0.75 after the loop.
		Assets.whiteUpgradeName.getData().setScale(0.53f);
		for (int i = 0; i < slots.length; i++) {
			// This matches the slot button x set in show(): slots 0, 1 and 2 start at 35, 285 and
			// 535, and the texts are offset inside each 200-wide button.
			float x = 35 + i * 250;
			white.draw(batch, "Save " + (i + 1), x + 45, 380);
			// A slot with no "gameSaved" key reads as false and shows as empty.
			if (slots[i].getBoolean("gameSaved", false)) {
				Assets.whiteUpgradeName.draw(batch, "Map: " + slots[i].getString("currentMap"), x + 15, 320);
				Assets.whiteUpgradeName.draw(batch, "Difficulty: " + slots[i].getString("difficulty"), x + 15, 290);
				Assets.whiteUpgradeName.draw(batch, "Round: " + slots[i].getInteger("level"), x + 15, 260);
				Assets.whiteUpgradeName.draw(batch, "Points: " + slots[i].getInteger("points"), x + 15, 230);
				// The stored float is cast to int before formatting, which drops any fraction.
				Assets.whiteUpgradeName.draw(batch, "Time: " + GameScreen.formatIntoHHMMSS((int) slots[i].getFloat("timer")), x + 15, 200);
			} else {
				Assets.whiteUpgradeName.draw(batch, "Empty", x + 15, 320);
				Assets.whiteUpgradeName.draw(batch, "Start a new game", x + 15, 290);
			}
		}
		Assets.whiteUpgradeName.getData().setScale(0.75f);
		batch.end();

		// The BACK key is polled every frame, not handled through the stage.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK))
			zombieCubes.setScreen(new MainMenu(zombieCubes));
	}

	/**
	 * A saved slot continues its game; an empty one goes on to the difficulty choice.
	 */
	private void openSlot(Preferences slot) {
		// A saved slot releases the menu pictures before the game screen starts. The difficulty
		// falls back to "Normal" if the slot has no "difficulty" key. An empty slot hands the same
		// Preferences object on to the difficulty screen.
		if (slot.getBoolean("gameSaved", false)) {
			Assets.disposeMainMenuPictures();
			zombieCubes.setScreen(new GameScreen(zombieCubes, slot.getString("currentMap"), true, slot.getString("difficulty", "Normal"), true, false, false, slot));
		} else {
			zombieCubes.setScreen(new ClassicDifficultyScreen(zombieCubes, slot));
		}
	}

	@Override
	public void resize(int width, int height) {
		// Passing true re-centres the camera, so the 800x480 layout stays in place after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// Every position in this screen is in this 800x480 space; the StretchViewport stretches it
		// to the window.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(800 / 2, 480 / 2, 0);

		Viewport viewport = new StretchViewport(800, 480);
		viewport.setCamera(camera);
		// The batch is passed in, so the stage does not own it; that is why dispose() releases the
		// batch separately.
		stage = new Stage(viewport, batch);
		stage.clear();

		Gdx.input.setInputProcessor(stage);

		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.up = skin.getDrawable("button");
		style.down = skin.getDrawable("buttonpressed");
		style.font = white;

		TextButton.TextButtonStyle slotStyle = new TextButton.TextButtonStyle();
		slotStyle.up = skin.getDrawable("gamemodeButton");
		slotStyle.down = skin.getDrawable("gamemodeButtonPressed");
		slotStyle.font = white;

		for (int i = 0; i < slots.length; i++) {
			// Each listener captures its own final copy of the slot, not the loop index.
			final Preferences slot = slots[i];
			TextButton slotButton = new TextButton("", slotStyle);
			slotButton.setWidth(200);
			slotButton.setHeight(300);
			slotButton.setX(35 + i * 250);
			slotButton.setY(100);
			slotButton.addListener(new InputListener() {
				// Returning true claims the touch, so this listener also receives the touchUp that
				// opens the slot.
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (Assets.prefs.getBoolean("sound"))
						Assets.click.play(Assets.clickVolume);
					openSlot(slot);
				}
			});
			stage.addActor(slotButton);
		}

		backButton = new TextButton("Back", style);
		backButton.setWidth(300);
		backButton.setHeight(60);
		// 400 - 300/2 = 250 centres the button on the 800-wide screen.
		backButton.setX(400 - (backButton.getWidth() / 2));
		backButton.setY(20);
		backButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (Assets.prefs.getBoolean("sound"))
					Assets.click.play(Assets.clickVolume);
				zombieCubes.setScreen(new MainMenu(zombieCubes));
			}
		});
		stage.addActor(backButton);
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

	@Override
	public void dispose() {
		if (!disposed) {
			batch.dispose();
			stage.dispose();
			skin.dispose();
			atlas.dispose();
			white.dispose();
			disposed = true;
		}
	}
}
