/*
 * Runs the multiplayer entry menu: after a beta notice is dismissed, the player chooses to host,
 * which hands off to a map-select screen, or to join, either by LAN discovery or by typing an IP
 * and picking a map. The constructor loads the drawing resources and a ServerClient, and show()
 * builds the stage and its buttons. The button listeners only flip the boolean fields and actor
 * visibility. render() reads those flags each frame to decide which text and map icons to draw,
 * and while a LAN connection is pending it polls tryConnect until the host's map name arrives.
 * hide() disposes the screen's resources.
 */
package com.telbezo.zombiecubes.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.multiplayer.ServerClient;
import com.telbezo.zombiecubes.multiplayer.ServerNetwork;

public class MultiplayerScreen implements Screen{

	ZombieCubes zombieCubes;
	SpriteBatch batch;

	TextureAtlas atlas;
	Skin skin;

	BitmapFont white;

	Stage stage;
	
	/**
	 * Starts true, so the host-or-join prompt appears once the beta notice is gone; the join, host
	 * and manual-join listeners clear it.
	 */
	private boolean renderHostOrJoinText = true;

	TextButton joinButton;
	TextButton hostButton;
	TextButton backButton;
	TextButton acceptBETA;
	TextButton manualJoinButton;
	TextButton searchLANButton;

	Button arrowLeftButton;
	Button arrowRightButton;
	Button map1Button;
	Button map2Button;
	Button map3Button;
	Button map4Button;

	OrthographicCamera camera;
	private TextField textfield;

	/**
	 * Set by the LAN search after connect is called; while true, render calls tryConnect every
	 * frame.
	 */
	private boolean updateTryConnecting;
	/**
	 * Set once by the manual-join listener; render then draws the IP prompt and map icons and
	 * calls setMapButtons each frame.
	 */
	private boolean enterIPScreen = false;

	/**
	 * Created in the constructor so the LAN search can reach getClient().discoverHost; the search
	 * listener builds a new one when getClient returns null.
	 */
	private ServerClient serverClient;
	/**
	 * Address part of the discovered host string; tryConnect passes it to GameScreen.
	 */
	private String IP;

	/**
	 * True until the "Got it!" button is pressed; it also holds back the host-or-join prompt.
	 */
	private boolean showBETAText = true;
	/**
	 * Shows the two text fragments placed around the LAN-search and manual-join buttons.
	 */
	private boolean showJoinText = false;

	private boolean renderMainMenuBackgrounds = true;

	BitmapFont whiteUpgradeName;

	/**
	 * Guards dispose so a second call, for example from hide and then from the game, releases
	 * nothing twice.
	 */
	private boolean disposed;
	/**
	 * Set when LAN discovery returns nothing; render then shows the failure line in the spot the
	 * connecting line would use.
	 */
	private boolean failedGettingIP;

	/**
	 * Creates the batch, atlas, skin and font that dispose releases. whiteUpgradeName is shared
	 * from Assets and is not disposed here. The map icons loaded here are released through
	 * Assets.disposeMapIcons by the back paths and by the map buttons.
	 */
	public MultiplayerScreen(final ZombieCubes zc) {
		this.zombieCubes = zc;

		batch = new SpriteBatch();
		atlas = new TextureAtlas("data/Misc/buttons.atlas");
		skin = new Skin();
		skin.addRegions(atlas);

		white = new BitmapFont(Gdx.files.internal("data/Fonts/white.fnt"), false);
		whiteUpgradeName = Assets.whiteUpgradeName;
		Assets.loadMapIcons();

		serverClient = new ServerClient(zc, null, true);

		// Cleared on entry; tryConnect sets it to true just before entering a game that was found
		// over LAN.
		Assets.prefs.putBoolean("AutoJoined", false);
		Assets.prefs.flush();


	}

	/**
	 * Reused to measure text width for centring, so render does not allocate a layout every frame.
	 */
	private GlyphLayout glyphLayout = new GlyphLayout();

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		// The four background pictures scroll left one unit per frame. Because the wrap test below
		// puts a picture 800 units after its predecessor, each picture is 800 wide and they tile
		// in the order 1,2,3,4. Example: at -801, -1, 799 and 1599, picture 1 is moved to
		// 1599+800=2399.
		if(renderMainMenuBackgrounds){
			Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture1Class.getX() - 1);
			Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture2Class.getX() - 1);
			Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture3Class.getX() - 1);
			Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture4Class.getX() - 1);

			batch.begin();
			batch.draw(Assets.randomMainMenuPic1, Assets.mainMenuPicture1Class.getX(), 0f);
			batch.draw(Assets.randomMainMenuPic2, Assets.mainMenuPicture2Class.getX(), 0f);
			batch.draw(Assets.randomMainMenuPic3, Assets.mainMenuPicture3Class.getX(), 0f);
			batch.draw(Assets.randomMainMenuPic4, Assets.mainMenuPicture4Class.getX(), 0f);
			batch.end();


			// These checks run after all four pictures have moved and been drawn, so each one is
			// placed against its predecessor's position for the current frame.
			if (Assets.mainMenuPicture1Class.getX() < -800) {
				Assets.mainMenuPicture1Class.setX(Assets.mainMenuPicture4Class.getX() + 800);

			}
			if (Assets.mainMenuPicture2Class.getX() < -800) {
				Assets.mainMenuPicture2Class.setX(Assets.mainMenuPicture1Class.getX() + 800);
			}
			if (Assets.mainMenuPicture3Class.getX() < -800) {
				Assets.mainMenuPicture3Class.setX(Assets.mainMenuPicture2Class.getX() + 800);
			}
			if (Assets.mainMenuPicture4Class.getX() < -800) {
				Assets.mainMenuPicture4Class.setX(Assets.mainMenuPicture3Class.getX() + 800);
			}
		}
		// The stage is drawn between the background and the text batch, so the text overlays the
		// buttons.
		stage.act(delta);
		stage.draw();
		batch.begin();
		if(showBETAText){
			white.setColor(Color.RED);
			// The view is 800 wide, so 400-45 roughly centres the short label.
			white.draw(batch, "NOTE:", 400.0f - 45f, 450f);
			white.setColor(Color.WHITE);
			white.draw(batch, "Multiplayer is only in BETA so don't be suprised if", 15f, 400f);
			white.draw(batch, "  you encounter any bugs. All of the logical stuff", 15f, 370f);
			white.draw(batch, "      should work, but there's still some work to do ", 15f, 340f);
			white.draw(batch, "    with graphics, light system, saving and sounds.", 15f, 310f);
			white.draw(batch, "              Most statistics have been disabled!", 15f, 280f);
			white.draw(batch, "       The lightning system has been turned off", 15f, 250f);
			white.draw(batch, "                           to avoid crashes.", 70f, 220f);
		}
		if(showJoinText){
			// Together with the button labels, these fragments read as a sentence: "Will you" sits
			// above the LAN button at y 300, and the second fragment sits between that button and
			// Manual Join at y 150.
			white.draw(batch, "Will you", 400.0f - 60f, 440f);
			white.draw(batch, ",or if that doesn't work, try", 190f, 275f);
		}
		if(updateTryConnecting){
			glyphLayout.setText(white, "Found a game! Getting info...");
			// x = 400 - width/2 centres the line in the 800-wide view. The failure message below
			// uses the same spot.
			white.draw(batch, "Found a game! Getting info...", 400.0f - glyphLayout.width / 2.0f, 275f);
		}
		if(failedGettingIP){
			glyphLayout.setText(white, "Failed to get IP. Try Manual Join!");
			white.draw(batch, "Failed to get IP. Try Manual Join!", 400.0f - glyphLayout.width / 2.0f, 275f);
		}
		if(renderHostOrJoinText && !showBETAText){
			white.draw(batch, "Will you host or join a game?", 175f, 350f);
		}
		if(enterIPScreen){
			// Runs every frame so the map buttons follow mapPageNumber, which the arrow listeners
			// change.
			setMapButtons();

			white.draw(batch, "Step 1: Enter the hosts IP address:", 130f, 465f);
			white.draw(batch, "Step 2: Select the map you are going to play:", 60f, 335f);

			if(mapPageNumber == 1){
				batch.draw(Assets.mapIcon1, 45f, 150f);
				batch.draw(Assets.mapIcon2, 315f, 150f);
				batch.draw(Assets.mapIcon3, 590f, 150f);
				// (200/2) - 200/2 cancels to zero, so each label's x is its icon's x plus a fixed
				// offset, e.g. 45+42=87 for House.
				white.draw(batch, "House", 45f + (200f / 2f) - 200f / 2f + 42f, 283f);
				white.draw(batch, "Lab", 315 + (200f / 2f) - (200f / 2f) + 53f, 283f);
				white.draw(batch, "Plane", 590 + (200f / 2f) - (200f / 2f) + 40f, 283f);
			}else if(mapPageNumber == 2){
				batch.draw(Assets.mapIcon4, 45f, 150f);
				white.draw(batch, "Casino", 45f + (200f / 2f) - 200f / 2f + 39f, 283f);
			}

		}
		batch.end();
		// Runs after batch.end, so a screen switch inside tryConnect happens outside the drawing
		// pass.
		if(updateTryConnecting)
			tryConnect();

		// Checked every frame, so holding the back key returns to the main menu just as the Back
		// button does.
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
			zombieCubes.setScreen(new MainMenu(zombieCubes));
			Assets.disposeMapIcons();
		}

	}

	/**
	 * Page 1 shows maps 1 to 3 with only the right arrow, and page 2 shows map 4 with only the
	 * left arrow. Any other page value leaves visibility unchanged, but the arrow listeners keep
	 * the page within 1 and 2.
	 */
	public void setMapButtons(){
		if(mapPageNumber == 1){
			map1Button.setVisible(true);
			map2Button.setVisible(true);
			map3Button.setVisible(true);
			map4Button.setVisible(false);
			arrowLeftButton.setVisible(false);
			arrowRightButton.setVisible(true);
		}else if(mapPageNumber == 2){
			map1Button.setVisible(false);
			map2Button.setVisible(false);
			map3Button.setVisible(false);
			map4Button.setVisible(true);
			arrowLeftButton.setVisible(true);
			arrowRightButton.setVisible(false);
		}
	}

	@Override
	public void resize(int width, int height) {
		// The true argument recentres the camera on the 800x480 virtual area after each resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// All positions below are in this 800x480 virtual space; the StretchViewport scales it to
		// fill the window whatever its aspect ratio.
		camera = new OrthographicCamera(800f, 480f);
		camera.position.set(400f, 240f, 0);
		StretchViewport stretchViewport = new StretchViewport(800f, 480f);
		stretchViewport.setCamera(camera);
		// The stage draws through the screen's own batch, so disposing the batch in dispose
		// affects the stage as well.
		stage = new Stage(stretchViewport, batch);
		stage.clear();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		// Routes touches to the stage; without this none of the button listeners would fire.
		Gdx.input.setInputProcessor(stage);

		ButtonStyle arrowLeftStyle = new ButtonStyle();
		arrowLeftStyle.up = skin.getDrawable("arrowLeft");
		arrowLeftStyle.down = skin.getDrawable("arrowLeftPressed");

		ButtonStyle arrowRightStyle = new ButtonStyle();
		arrowRightStyle.up = skin.getDrawable("arrowRight");
		arrowRightStyle.down = skin.getDrawable("arrowRightPressed");

		TextButtonStyle style = new TextButtonStyle();
		style.up = skin.getDrawable("gamemodeButton");
		style.down = skin.getDrawable("gamemodeButtonPressed");
		style.font = white;

		TextButtonStyle originalStyle = new TextButtonStyle();
		originalStyle.up = skin.getDrawable("button");
		originalStyle.down = skin.getDrawable("buttonpressed");
		originalStyle.font = white;

		arrowLeftButton = new Button(arrowLeftStyle);
		arrowLeftButton.setWidth(64f);
		arrowLeftButton.setHeight(64f);
		arrowLeftButton.setX(1f);
		arrowLeftButton.setY(5f);
		arrowLeftButton.setVisible(false);
		// Every listener returns true from touchDown so that the stage delivers the matching
		// touchUp; each action therefore runs on release.
		arrowLeftButton.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				// Keeps the page at 1 or more: on page 1 the test 0 > 0 fails and the page stays
				// 1.
				if(mapPageNumber - 1 > 0){
					mapPageNumber = mapPageNumber - 1;
				}
			}
		});

		arrowRightButton = new Button(arrowRightStyle);
		arrowRightButton.setWidth(64f);
		arrowRightButton.setHeight(64f);
		arrowRightButton.setX(800f - 65f);
		arrowRightButton.setY(5f);
		arrowRightButton.setVisible(false);
		arrowRightButton.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				// Keeps the page at 2 or less: on page 2 the test 3 <= 2 fails.
				if(mapPageNumber + 1 <= 2){
					mapPageNumber = mapPageNumber + 1;
				}
			}
		});
		stage.addActor(arrowLeftButton);
		stage.addActor(arrowRightButton);

		joinButton = new TextButton("Join", originalStyle);
		joinButton.setWidth(300f);
		joinButton.setHeight(60f);
		joinButton.setX(120f + 300f);
		joinButton.setY(150f);
		joinButton.setVisible(false);
		// Replaces the host/join choice with the LAN-search and manual-join options. An
		// interstitial ad is requested only when the game is not bought and isShowFirstAd is true,
		// and afterwards the handler's showed-ad flag is reset if it was set.
		joinButton.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				hostButton.setVisible(false);
				renderHostOrJoinText = false;
				joinButton.setVisible(false);
				searchLANButton.setVisible(true);
				manualJoinButton.setVisible(true);
				showJoinText = true;
				if(!zombieCubes.isBought() && zombieCubes.isShowFirstAd()){
					zombieCubes.getMyRequestHandler().showInterstital();
					if(zombieCubes.getMyRequestHandler().isZcAdShowedAd()){
						zombieCubes.getMyRequestHandler().setZcAdShowedAd(false);
					}
				}
			}
		});

		hostButton = new TextButton("Host", originalStyle);
		hostButton.setWidth(300f);
		hostButton.setHeight(60f);
		hostButton.setX(80f);
		hostButton.setY(150f);
		hostButton.setVisible(false);
		hostButton.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				hostButton.setVisible(false);
				joinButton.setVisible(false);
				renderHostOrJoinText = false;
				// Hosting goes through ClassicMapSelect with its flag set to true; this screen
				// plays no part in it afterwards.
				zombieCubes.setScreen(new ClassicMapSelect(zombieCubes, true));
			}
		});

		backButton = new TextButton("Back", originalStyle);
		backButton.setWidth(300f);
		backButton.setHeight(60f);
		backButton.setX(400.0f - backButton.getWidth() / 2.0f);
		// y = 240 - 30 - 200 = 10, which places the button just above the bottom edge.
		backButton.setY(240 - backButton.getHeight() / 2.0f - 200f);
		backButton.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				zombieCubes.setScreen(new MainMenu(zombieCubes));
				Assets.disposeMapIcons();
			}
		});

		stage.addActor(backButton);
		stage.addActor(hostButton);
		stage.addActor(joinButton);

		TextFieldStyle txtStyle = new TextFieldStyle();
		txtStyle.fontColor = Color.WHITE;
		txtStyle.background = skin.getDrawable("buttonpressed");
		txtStyle.font = Assets.white;
		// Hidden until Manual Join is pressed. The listener hides the on-screen keyboard when
		// Enter ('\n') is typed.
		textfield = new TextField("", txtStyle);
		textfield.setMessageText(" Enter IP here...");
		textfield.setWidth(300f);
		textfield.setHeight(50f);
		textfield.setX(250f);
		textfield.setY(355f);
		textfield.setVisible(false);
		textfield.setTextFieldListener(new TextField.TextFieldListener()
		{
			public void keyTyped(TextField textField, char key) {
				if (key == '\n')
					textField.getOnscreenKeyboard().show(false);
			}
		});
		stage.addActor(textfield);

		acceptBETA = new TextButton("Got it!", originalStyle);
		acceptBETA.setWidth(350f);
		acceptBETA.setHeight(60f);
		acceptBETA.setX(225f);
		acceptBETA.setY(100f);
		acceptBETA.setVisible(true);
		// Dismisses the beta notice and reveals Host and Join. renderHostOrJoinText is still true,
		// so the prompt now appears.
		acceptBETA.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				acceptBETA.setVisible(false);
				showBETAText = false;
				hostButton.setVisible(true);
				joinButton.setVisible(true);
			}
		});
		stage.addActor(acceptBETA);

		map1Button = new Button(style);
		map1Button.setWidth(200f);
		map1Button.setHeight(150f);
		// Works out to 35 with y 140, so the button sits 10 units left of and below House's icon
		// at (45,150), framing it.
		map1Button.setX(45.0f + (200f / 2f) - 200f / 2f - 10f);
		map1Button.setY(150f - 10f);
		map1Button.setVisible(false);
		map1Button.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				// Requires some typed text other than the literal hint string. The text is then
				// passed to GameScreen as the host address, together with the map name and the
				// saved difficulty, which defaults to "Normal".
				if(textfield.getText() != null && !textfield.getText().isEmpty() && !textfield.getText().equals("Enter IP here...")){
					Gdx.input.setOnscreenKeyboardVisible(false);
					zombieCubes.setScreen(new GameScreen(zombieCubes, "House", false, Assets.prefs.getString("Difficulty", "Normal"), true, true, false, textfield.getText()));
					Assets.disposeMapIcons();
				}
			}
		});

		map2Button = new Button(style);
		map2Button.setWidth(200f);
		map2Button.setHeight(150f);
		// The Lab icon is at x 315, so this button starts 20 units to its left.
		map2Button.setX(295f);
		map2Button.setY(150f - 10f);
		map2Button.setVisible(false);
		map2Button.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				if(textfield.getText() != null && !textfield.getText().isEmpty() && !textfield.getText().equals("Enter IP here...")){
					Gdx.input.setOnscreenKeyboardVisible(false);
					zombieCubes.setScreen(new GameScreen(zombieCubes, "Lab", false, Assets.prefs.getString("Difficulty", "Normal"), true, true, false, textfield.getText()));
					Assets.disposeMapIcons();
				}
			}
		});

		map3Button = new Button(style);
		map3Button.setWidth(200f);
		map3Button.setHeight(150f);
		map3Button.setX(570f);
		map3Button.setY(150f - 10f);
		map3Button.setVisible(false);
		map3Button.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				if(textfield.getText() != null && !textfield.getText().isEmpty() && !textfield.getText().equals("Enter IP here...")){
					Gdx.input.setOnscreenKeyboardVisible(false);
					zombieCubes.setScreen(new GameScreen(zombieCubes, "Plane", false, Assets.prefs.getString("Difficulty", "Normal"), true, true, false, textfield.getText()));
					Assets.disposeMapIcons();
				}
			}
		});

		map4Button = new Button(style);
		map4Button.setWidth(200f);
		map4Button.setHeight(150f);
		// Uses the same slot as map1Button; setMapButtons ensures only one of the two is visible
		// at a time.
		map4Button.setX(45.0f + (200f / 2f) - 200f / 2f - 10f);
		map4Button.setY(150f - 10f);
		map4Button.setVisible(false);
		map4Button.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				if(textfield.getText() != null && !textfield.getText().isEmpty() && !textfield.getText().equals("Enter IP here...")){
					Gdx.input.setOnscreenKeyboardVisible(false);
					zombieCubes.setScreen(new GameScreen(zombieCubes, "Casino", false, Assets.prefs.getString("Difficulty", "Normal"), true, true, false, textfield.getText()));
					Assets.disposeMapIcons();
				}
			}
		});

		stage.addActor(map1Button);
		stage.addActor(map2Button);
		stage.addActor(map3Button);
		stage.addActor(map4Button);

		searchLANButton = new TextButton("Search LAN for a game", originalStyle);
		searchLANButton.setWidth(400f);
		searchLANButton.setHeight(60f);
		searchLANButton.setX(400.0f - searchLANButton.getWidth() / 2.0f);
		searchLANButton.setY(300f);
		searchLANButton.setVisible(false);
		// Hides both join options first, so a failed search leaves only the failure text and the
		// Back button.
		searchLANButton.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}

				showJoinText = false;
				manualJoinButton.setVisible(false);
				searchLANButton.setVisible(false);

				// discoverHost listens on the UDP port for up to 1000 ms. The second call on the
				// next line is a separate discovery whose result supplies the address.
				if(serverClient.getClient() != null && serverClient.getClient().discoverHost(ServerNetwork.portUdp, 1000) != null){
					String fromAddress = serverClient.getClient().discoverHost(ServerNetwork.portUdp, 1000) + "";
					// InetAddress.toString() gives "hostname/address"
					String[] addressSplit = fromAddress.split("/");
					String host = addressSplit[0];
					String address = addressSplit[1];
					IP =  address;

					// The connection is made here, but the map name arrives later; render keeps
					// polling tryConnect until it does.
					serverClient.connect(IP);
					updateTryConnecting = true;
				}else{
					if(serverClient.getClient() == null){
						serverClient = new ServerClient(zombieCubes, null, true);
					}
					failedGettingIP = true;
				}
			}
		});
		stage.addActor(searchLANButton);

		manualJoinButton = new TextButton("Manual Join", originalStyle);
		manualJoinButton.setWidth(300f);
		manualJoinButton.setHeight(60f);
		manualJoinButton.setX(400.0f - manualJoinButton.getWidth() / 2.0f);
		manualJoinButton.setY(150f);
		manualJoinButton.setVisible(false);
		manualJoinButton.addListener(new InputListener(){
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){return true;}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(Assets.prefs.getBoolean("sound")){
					Assets.click.play(Assets.clickVolume);
				}
				showJoinText = false;
				hostButton.setVisible(false);
				renderHostOrJoinText = false;
				manualJoinButton.setVisible(false);
				searchLANButton.setVisible(false);
				// Guarded so the reveal happens once; after that, setMapButtons takes over map
				// visibility in render.
				if(!enterIPScreen){
					enterIPScreen = true;
					textfield.setVisible(true);
					map1Button.setVisible(true);
					map2Button.setVisible(true);
					map3Button.setVisible(true);
				}
			}
		});
		stage.addActor(manualJoinButton);
	}

	/**
	 * A null map name means the host has not yet sent its info, so nothing happens until a later
	 * frame. Once the name is set, the client is closed, AutoJoined is saved as true, and
	 * GameScreen opens on that map with the discovered IP.
	 */
	public void tryConnect(){
		if(serverClient.getMapName() != null){
			serverClient.getClient().close();
			Assets.prefs.putBoolean("AutoJoined", true);
			Assets.prefs.flush();
			zombieCubes.setScreen(new GameScreen(zombieCubes, serverClient.getMapName(), false, Assets.prefs.getString("Difficulty", "Normal"), true, true, false, IP));
		}
	}

	@Override
	public void hide() {
		// Leaving this screen frees its resources; the disposed flag makes any later dispose call
		// do nothing.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
	/**
	 * Page of map icons on the manual-join view: 1 shows House, Lab and Plane, and 2 shows Casino.
	 */
	private int mapPageNumber = 1;

	@Override
	public void dispose() {
		// Releases the objects created in the constructor and show. The shared Assets fonts and
		// the map icons are left to Assets.
		if(!disposed){
			batch.dispose();
			stage.dispose();
			skin.dispose();
			atlas.dispose();
			white.dispose();
			disposed = true;
		}

	}

}
