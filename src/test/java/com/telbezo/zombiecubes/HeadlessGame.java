package com.telbezo.zombiecubes;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntSet;
import com.telbezo.zombiecubes.desktop.PlainAdHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs the game's real classes without a window: libGDX's headless backend, a GL that does
 * nothing but report shaders compiled and frame buffers complete, an 800x480 screen with a fixed
 * frame time, and an input whose keys and pointer the test sets. Frames run on the test thread.
 */
public final class HeadlessGame {

	public static final TestInput input = new TestInput();

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.renderInterval = -1;
		new HeadlessApplication(new ApplicationAdapter() { }, config);
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
							&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
						((IntBuffer) args[2]).put(0, 1);
					if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
					Class<?> type = method.getReturnType();
					if (type == String.class) return "";
					if (type == boolean.class) return false;
					if (type == int.class) return 1;
					if (type == float.class) return 0f;
					return null;
				});
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return 800; }
			@Override public int getHeight() { return 480; }
			@Override public int getBackBufferWidth() { return 800; }
			@Override public int getBackBufferHeight() { return 480; }
			@Override public float getDeltaTime() { return 1 / 60f; }
			@Override public GL20 getGL20() { return Gdx.gl20; }
		};
		Gdx.input = input;
	}

	private HeadlessGame() {
	}

	/**
	 * A new player's PC game (or a mobile one, as MainActivity builds it) after create(): the
	 * splash screen, with every preference store empty.
	 */
	public static ZombieCubes start(boolean pcVersion, IActivityRequestHandler handler) {
		for (String store : new String[] {"Settings", "SettingsFreeVersion", "pcSettings", "Save", "Save2", "Save3", "MultiplayerSave"}) {
			Gdx.app.getPreferences(store).clear();
			Gdx.app.getPreferences(store).flush();
		}
		// create() appends the skins to Assets' static lists, which a program does once.
		Assets.playerSkinList.clear();
		Assets.playerSkinTextureList.clear();
		ZombieCubes game = new ZombieCubes(handler, pcVersion, false);
		game.create();
		return game;
	}

	public static ZombieCubes start() {
		return start(true, new PlainAdHandler());
	}

	/** Runs n frames of the current screen, each with a new frame id as the desktop loop gives. */
	public static void frames(ZombieCubes game, int n) {
		for (int i = 0; i < n; i++) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			((MockGraphics) Gdx.graphics).incrementFrameId();
			game.render();
		}
	}

	/** Presses and releases a key over one frame each. */
	public static void key(ZombieCubes game, int keycode) {
		input.keys.add(keycode);
		frames(game, 1);
		input.keys.remove(keycode);
		frames(game, 1);
	}

	/** A tap at (x, y) of the 800x480 screen, y up, through the current input processor. */
	public static void tap(float x, float y) {
		InputProcessor processor = Gdx.input.getInputProcessor();
		int sx = (int) x, sy = (int) (480 - y);
		processor.touchDown(sx, sy, 0, 0);
		processor.touchUp(sx, sy, 0, 0);
	}

	/** Reads a private field of a screen or object. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return (T) f.get(owner);
				} catch (NoSuchFieldException ignored) {
				}
			}
			throw new IllegalArgumentException(name);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends Screen> T screen(ZombieCubes game) {
		return (T) game.getScreen();
	}

	/** A gamepad plugged in, that reports nothing pressed: Controllers lists it until the test unplugs it. */
	public static void plugInPad() {
		Controllers.getControllers().add(new Controller() {
			@Override public boolean getButton(int buttonCode) { return false; }
			@Override public float getAxis(int axisCode) { return 0; }
			@Override public PovDirection getPov(int povCode) { return PovDirection.center; }
			@Override public boolean getSliderX(int sliderCode) { return false; }
			@Override public boolean getSliderY(int sliderCode) { return false; }
			@Override public Vector3 getAccelerometer(int accelerometerCode) { return Vector3.Zero; }
			@Override public void setAccelerometerSensitivity(float sensitivity) { }
			@Override public String getName() { return "Test pad"; }
			@Override public void addListener(ControllerListener listener) { }
			@Override public void removeListener(ControllerListener listener) { }
		});
	}

	public static void unplugPads() {
		Controllers.getControllers().clear();
	}

	/** Keys held down, the pointer position and the input processor, set by the tests. */
	public static class TestInput extends MockInput {
		public final IntSet keys = new IntSet();
		public int x, y;
		public boolean touched;
		private InputProcessor processor;

		@Override public boolean isKeyPressed(int key) { return keys.contains(key); }
		@Override public boolean isKeyJustPressed(int key) { return keys.contains(key); }
		@Override public int getX() { return x; }
		@Override public int getY() { return y; }
		@Override public int getX(int pointer) { return x; }
		@Override public int getY(int pointer) { return y; }
		@Override public boolean isTouched() { return touched; }
		@Override public boolean isTouched(int pointer) { return touched && pointer == 0; }
		@Override public boolean justTouched() { return touched; }
		@Override public boolean isButtonPressed(int button) { return touched; }
		@Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
		@Override public InputProcessor getInputProcessor() { return processor; }
	}
}
