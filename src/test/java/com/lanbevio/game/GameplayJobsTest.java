package com.lanbevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.dialog.BlankDialog;
import com.lanbevio.game.dialog.GameOverDialog;
import com.lanbevio.game.dialog.LevelClearedDialog;
import com.lanbevio.game.dialog.LevelIntroDialog;
import com.lanbevio.game.dialog.PauseDialog;
import com.lanbevio.game.level.EndScreen;
import com.lanbevio.game.level.GameState;
import com.lanbevio.game.level.LevelScreen;
import com.lanbevio.game.level.OptionsScreen;
import com.lanbevio.game.level.StoryScreen;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/**
 * Playing a level of the shipped layout (ground with a pit at x 768-832, fire at 480, coins at
 * 160/224/288 on the path and one over the pit, a spring at 1088, an enemy between 1280 and 1536,
 * the end at 1920) and the dialogs and screens that follow it.
 */
public class GameplayJobsTest extends GameHarness
{
	/** Frames after loading at which a tap jumps the fire, the pit, onto the spring and onto the enemy. */
	static final int[] CLEAR = {104, 200, 270, 372};
	/** As CLEAR, with a double jump over the first two coins at the start: 3 of 4 coins. */
	static final int[] CLEAR_3_OF_4 = {14, 30, 104, 200, 270, 372};
	/** Jumps the fire only, then runs into the pit. */
	static final int[] PIT = {104};

	@Before
	public void levelState()
	{
		// GameState keeps these as statics, so each test starts from level index 0 of world 1 with
		// tips off.
		GameState.lastLevel = 0;
		GameState.worldIndex = 1;
		GameState.showTips = false;
	}

	@Test
	public void levelLoadsThenThePlayerRunsJumpsTwiceAndCountsACoin()
	{
		start();
		level(23, 2);
		GameState.lastLevel = 0;
		GameState.worldIndex = 1;
		// The same screen id that level() passes.
		manager().replaceScreen(388031654);
		frames(1);
		manager().replaceScreen(83774392); // left while still loading
		assertTrue(screen() instanceof OptionsScreen);
		// The level left mid-load is loaded again from scratch. loaded() asserts that it starts
		// unloaded.
		GameState level = level(0, 1);
		Body body = field(level, "playerBody");
		float x = body.getPosition().x;
		frames(25);
		assertTrue(body.getPosition().x > x + 0.7f);
		// The first coin at 160 lies on the path, so 25 frames of running take it. The total of 4
		// includes the coin over the pit.
		assertEquals(1, manager().getCoinCount());
		assertEquals(4, manager().getCoinTotal());
		tap(400, 240);
		// An upward speed above 4 after a tap on the ground means a jump.
		assertTrue(body.getLinearVelocity().y > 4);
		frames(10);
		float falling = body.getLinearVelocity().y;
		tap(400, 240);
		// A second tap in the air adds upward speed: the double jump.
		assertTrue(body.getLinearVelocity().y > falling + 2);
		Assets.INSTANCE.queueLevel(1);
		assertNull(Assets.INSTANCE.queueTiledMap("levels/level2.tmx")); // only queued: not the last map
	}

	@Test
	public void pauseButtonAndEscapeOpenThePauseDialogWhoseChoicesLeadWhereTheySay()
	{
		start();
		GameState level = level(0, 1);
		Body body = field(level, "playerBody");
		press(770, 450);
		assertTrue(overlay() instanceof PauseDialog);
		float x = body.getPosition().x;
		frames(10);
		// Delta 0, so while paused the body does not move at all.
		assertEquals(x, body.getPosition().x, 0);
		press(500, 190); // resume
		assertTrue(overlay() instanceof BlankDialog);
		assertSame(level, screen());
		assertTrue(body.getPosition().x > x);

		key(Keys.ESCAPE);
		// 30 frames let the dialog slide in before its buttons are pressed.
		frames(30);
		assertTrue(overlay() instanceof PauseDialog);
		press(400, 190); // retry
		assertNotSame(level, screen());
		assertTrue(screen() instanceof GameState);
		// Retry keeps the same level index.
		assertEquals(0, GameState.lastLevel);

		loaded();
		key(Keys.ESCAPE);
		frames(30);
		press(300, 190); // menu
		assertTrue(screen() instanceof LevelScreen);

		level(0, 1);
		key(Keys.ESCAPE);
		frames(30);
		key(Keys.ESCAPE); // while the dialog rests
		frames(30);
		assertTrue(screen() instanceof OptionsScreen);
		assertTrue(overlay() instanceof BlankDialog);
	}

	@Test
	public void fallingIntoThePitOpensGameOverWhoseButtonsLeadWhereTheySay()
	{
		start();
		GameState level = level(0, 1);
		run(PIT);
		// fell is the level's own flag for dropping into the pit.
		assertTrue(field(level, "fell"));
		assertTrue(overlay() instanceof GameOverDialog);
		press(510, 210); // replay
		assertTrue(screen() instanceof GameState);
		assertNotSame(level, screen());
		assertTrue(overlay() instanceof BlankDialog);

		loaded();
		run(PIT);
		press(400, 210); // the map
		assertTrue(screen() instanceof LevelScreen);
		assertTrue(overlay() instanceof BlankDialog);

		level(0, 1);
		run(PIT);
		press(290, 210); // the start menu
		assertTrue(screen() instanceof OptionsScreen);
		assertTrue(overlay() instanceof BlankDialog);
	}

	@Test
	public void clearingALevelRatesItUnlocksTheNextAndItsButtonsLeadWhereTheySay()
	{
		// A best of 3 stored for level 1 before play, so a later clear of 2 stars can be shown not
		// to lower it.
		prefs.putInteger("level1", 3);
		prefs.flush();
		start();
		level(0, 1);
		run(CLEAR);
		assertTrue(overlay() instanceof LevelClearedDialog);
		assertEquals(3, (int) field(overlay(), "starCount"));
		// All four coins taken, so 3 stars are stored under level0.
		assertEquals(3, prefs.getInteger("level0"));
		press(550, 115); // next
		// Next unlocks level index 1.
		assertEquals(1, prefs.getInteger("maxlevel"));
		LevelScreen map = (LevelScreen) screen();
		until(() -> field(map, "loaded"));
		frames(70);
		Sprite cow = field(map, "playerSprite");
		// 70 frames after the map loads, its player sprite stands at marker 2. The map then opens
		// level 1 by itself.
		assertEquals(120, cow.getX(), 0.5f);
		assertEquals(105, cow.getY(), 0.5f);
		until(() -> screen() instanceof GameState);
		assertEquals(1, GameState.lastLevel);

		GameState level = loaded();
		run(CLEAR_3_OF_4);
		assertEquals(3, manager().getCoinCount());
		// 3 of 4 coins is 0.75, which is not above four fifths, so 2 stars.
		assertEquals(2, (int) field(overlay(), "starCount"));
		assertEquals(3, prefs.getInteger("level1")); // not lowered
		press(250, 115); // retry
		assertNotSame(level, screen());
		assertEquals(1, GameState.lastLevel);

		loaded();
		run(CLEAR);
		press(400, 115); // menu
		assertTrue(screen() instanceof LevelScreen);
		// Clearing level 1 raises maxlevel to 2 even when leaving by the menu button.
		assertEquals(2, prefs.getInteger("maxlevel"));
	}

	@Test
	public void storyStartEventLeadsToTheLevelFromTheMapOrBackToTheMenu()
	{
		start();
		press(400, 270); // Play
		until(() -> field(screen(), "loaded"));
		press(30, 370); // marker 1
		assertTrue(overlay() instanceof LevelIntroDialog);
		press(405, 175); // play
		// Level index 0 is preceded by the story, which then hands over to the level.
		assertTrue(screen() instanceof StoryScreen);
		until(() -> !(screen() instanceof StoryScreen));
		assertTrue(screen() instanceof GameState);
		assertEquals(0, GameState.lastLevel);

		// start() builds a new GameScreen, so this half begins from the menu.
		start();
		press(690, 40); // story
		assertTrue(screen() instanceof StoryScreen);
		until(() -> !(screen() instanceof StoryScreen));
		// The story opened from the menu returns to the menu, not to a level.
		assertTrue(screen() instanceof OptionsScreen);
	}

	@Test
	public void afterTheLastLevelTheEndPictureSlidesInAndItsButtonOrEscapeSlidesItAway()
	{
		start();
		for (boolean escape : new boolean[] {false, true})
		{
			// Level index 23 of world 2 is the last, so next leads to the end picture.
			level(23, 2);
			run(CLEAR);
			press(550, 115); // next
			assertTrue(screen() instanceof OptionsScreen);
			assertTrue(overlay() instanceof EndScreen);
			frames(35); // slid in
			// 735, 50 is the end picture's button.
			if (escape) key(Keys.ESCAPE); else tap(735, 50);
			frames(45);
			assertTrue(overlay() instanceof BlankDialog);
			assertTrue(screen() instanceof OptionsScreen);
		}
	}

	// ---- helpers ----

	/** Starts level index n of world w as LevelIntroDialog does, and waits out its loading screen. */
	private GameState level(int n, int w)
	{
		GameState.lastLevel = n;
		GameState.worldIndex = w;
		manager().replaceScreen(388031654);
		manager().replaceOverlay(7952612);
		return loaded();
	}

	/** The level on screen is still loading; runs frames until it has loaded. */
	private GameState loaded()
	{
		GameState level = (GameState) screen();
		// Fails if the level has already loaded, so call this right after a new level screen
		// appears.
		assertFalse(field(level, "loaded"));
		until(() -> field(level, "loaded"));
		return level;
	}

	/** Plays on, tapping at the given frames, until a dialog opens; then lets it come to rest. */
	private void run(int... taps)
	{
		// i counts loop passes, not game frames: each tap itself runs 3 frames. 700 passes cap a
		// run that never opens a dialog.
		for (int i = 0; i < 700 && overlay() instanceof BlankDialog; i++)
		{
			// binarySearch needs the taps sorted in ascending order, as CLEAR, CLEAR_3_OF_4 and
			// PIT are.
			if (Arrays.binarySearch(taps, i) >= 0) tap(400, 240);
			frames(1);
		}
		// 30 frames for the dialog to come to rest.
		frames(30);
	}

	/** Taps a button and runs the frames a dialog needs to slide in or out. */
	private void press(float x, float y)
	{
		tap(x, y);
		frames(30);
	}

	private void until(java.util.function.BooleanSupplier done)
	{
		for (int i = 0; !done.getAsBoolean(); i++)
		{
			// Gives up after 600 frames, which is 10 s of game time.
			assertTrue("timed out", i < 600);
			frames(1);
		}
	}

	private ScreenManager manager()
	{
		// The ScreenManager is held in GameScreen's field menu.
		return field(game, "menu");
	}
}
