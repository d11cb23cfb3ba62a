package com.lanbevio.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.InputState;
import com.lanbevio.game.screen.GameScreen;
import com.lanbevio.game.screen.PlatformHandler;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the real game on libGDX's headless backend: a Mockito GL20 that reports shaders and programs
 * as built, an 800x480 screen with a 1/60 s frame, preferences in a temporary folder, and input
 * given through the processor the game itself installs.
 */
public abstract class GameHarness
{
	static HeadlessApplication app;
	static boolean exitAsked;
	static InputProcessor processor;
	static boolean touching, justTouched;

	protected GameScreen game;
	/** The game's saved settings, as Settings reads and writes them. */
	protected final Preferences prefs = Gdx.app.getPreferences("stemfarmcow.prefs");
	/**
	 * Names of the platform calls, in the order the game made them.
	 */
	protected final List<String> platform = new ArrayList<String>();

	@BeforeClass
	public static void boot() throws Exception
	{
		// Booted once per JVM, because the headless app and the Gdx globals are static and every
		// test class shares them.
		if (app != null) return;
		// user.home is pointed at a fresh temporary folder before the app exists, so the
		// preferences are written there.
		System.setProperty("user.home", Files.createTempDirectory("game-home").toString());
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative interval keeps the headless loop from calling render. Tests render explicitly
		// through frames.
		config.renderInterval = -1;
		app = new HeadlessApplication(new ApplicationAdapter() {}, config) {
			// Exit only sets a flag, so a test can assert it and the JVM keeps running.
			@Override public void exit() { exitAsked = true; }
		};
		final GL20 gl = mock(GL20.class);
		// Writes 1 into the status buffer, so shaders report a successful compile and programs a
		// successful link.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		// Nonzero handles, since zero would read as a failed creation.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return 800; }
			@Override public int getHeight() { return 480; }
			// A fixed step of 1/60 s makes frame counts in tests give the same game time on every
			// run.
			@Override public float getDeltaTime() { return 1 / 60f; }
			@Override public GL20 getGL20() { return gl; }
		};
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		Input input = mock(Input.class);
		// Captures the processor the game installs, so taps and keys go through the game's own
		// input path.
		doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
		when(input.isTouched()).thenAnswer(i -> touching);
		when(input.justTouched()).thenAnswer(i -> justTouched);
		Gdx.input = input;
	}

	/** Fresh preferences and input for every test. */
	@Before
	public void clean()
	{
		// Cleared, flushed, then reloaded, so Settings starts from defaults and not from whatever
		// the previous test saved.
		prefs.clear();
		prefs.flush();
		Settings.INSTANCE.load();
		exitAsked = false;
		touching = justTouched = false;
		// These static input flags outlive a test. Resetting them stops a stale touch or back
		// press from firing.
		InputState.touched = InputState.wasTouched = InputState.backPressed = false;
	}

	/** Starts the game as the launcher does and runs it past the splash. */
	protected void start()
	{
		game = new GameScreen(new PlatformHandler() {
			public void openStore() { platform.add("store"); }
			public void openGame(int g) { platform.add("game " + g); }
			public void showHelp() { platform.add("help"); }
			public void loadMusic() { platform.add("loadMusic"); }
			public void stopMusic() { platform.add("stopMusic"); }
			public void startEndMusic() { platform.add("startEndMusic"); }
			public void stopEndMusic() { platform.add("stopEndMusic"); }
		});
		game.create();
		// 76 frames at 1/60 s is about 1.27 s of game time.
		frames(76);
	}

	protected void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			game.render();
			// justTouched holds for a single frame only.
			justTouched = false;
		}
	}

	/** A tap at a point of the 800x480 view: touch down, a frame, touch up, then frames to settle. */
	protected void tap(float x, float y)
	{
		// Tests give y up from the bottom, but the processor takes screen y down from the top,
		// hence 480 - y.
		int sx = (int) x, sy = (int) (480 - y);
		touching = justTouched = true;
		processor.touchDown(sx, sy, 0, 0);
		frames(1);
		touching = false;
		processor.touchUp(sx, sy, 0, 0);
		// Two frames after release, so the game sees the touch end and rolls its previous state
		// over.
		frames(2);
	}

	protected void key(int keycode)
	{
		processor.keyDown(keycode);
		frames(1);
		processor.keyUp(keycode);
		frames(1);
	}

	protected Object overlay()
	{
		// Top of the overlay stack in GameScreen's field menu. The tests read BlankDialog there as
		// no dialog open.
		return ((java.util.Stack<?>) field(field(game, "menu"), "overlayStack")).peek();
	}

	protected Object screen()
	{
		return ((java.util.Stack<?>) field(field(game, "menu"), "screenStack")).peek();
	}

	/** A field of the game's that nothing outside it reads, found on the object's class or a superclass. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name)
	{
		// Walks up the hierarchy because getDeclaredField sees only the fields of the class
		// itself.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			}
			catch (NoSuchFieldException e)
			{
				continue;
			}
			catch (IllegalAccessException e)
			{
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
