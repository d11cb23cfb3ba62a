/*
 * Drives the start menu through the real game on the harness. Each test calls start, which builds
 * a new GameScreen and runs past the splash, then taps points of the 800x480 view or presses keys.
 * It then checks what is on top of the manager's screen and overlay stacks, the saved preferences,
 * the mocked music and the platform calls recorded as strings. Preferences are cleared before each
 * test but not between starts inside one test, so a test that starts several times sees its saved
 * values carry over.
 */
package com.lanbevio.game;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.dialog.BlankDialog;
import com.lanbevio.game.dialog.ExitDialog;
import com.lanbevio.game.dialog.LevelIntroDialog;
import com.lanbevio.game.dialog.RateDialog;
import com.lanbevio.game.level.GameState;
import com.lanbevio.game.level.LevelScreen;
import com.lanbevio.game.level.MainMenuScreen;
import com.lanbevio.game.level.OptionsScreen;
import com.lanbevio.game.level.StoryScreen;
import org.junit.Test;

/** The start menu and its dialogs, driven through the real game. */
public class MenuJobsTest extends GameHarness
{
	@Test
	public void startShowsTheSplashThenTheMenuAndCountsLaunches()
	{
		for (int launch = 1; launch <= 5; launch++)
		{
			start();
			assertTrue(screen() instanceof OptionsScreen);
			// The preferences start cleared, so the nth start in this loop leaves notime at n:
			// after the fifth start it holds 5.
			assertEquals(launch, prefs.getInteger("notime"));
			// The third launch opens RateDialog and the fifth opens MainMenuScreen as the overlay;
			// launches 1, 2 and 4 leave BlankDialog.
			Class<?> expected = launch == 3 ? RateDialog.class : launch == 5 ? MainMenuScreen.class : BlankDialog.class;
			assertEquals(expected, overlay().getClass());
		}
	}

	@Test
	public void musicAndSoundTogglesFlipSaveAndDriveTheMusic()
	{
		start();
		assertTrue(Settings.INSTANCE.soundVolume > 0 && Settings.INSTANCE.musicVolume > 0);
		Music music = Assets.INSTANCE.music.music;
		// Discards the calls made during start, so the checks below count only the calls the two
		// music taps cause; verify works here because the track is a Mockito mock.
		clearInvocations(music);
		// The button at the lower left toggles music. Starting from on, the first tap saves false
		// and stops the track without playing it, and the second tap saves true and plays it.
		tap(40, 40);
		assertEquals(false, prefs.getBoolean("music"));
		verify(music).stop();
		verify(music, never()).play();
		tap(40, 40);
		assertEquals(true, prefs.getBoolean("music"));
		verify(music).play();
		// The button at (110, 40) toggles sound the same way, through the saved sound flag.
		tap(110, 40);
		assertEquals(false, prefs.getBoolean("sound"));
		tap(110, 40);
		assertEquals(true, prefs.getBoolean("sound"));
	}

	@Test
	public void levelMapKeepsLockedMarkersInertAndGoesBackByButtonOrEscape()
	{
		start();
		openMap();
		// Cleared preferences leave maxlevel at zero, so marker 2 is locked and tapping it opens
		// nothing.
		tap(120, 375); // marker 2, locked while the best level is the first
		assertEquals(BlankDialog.class, overlay().getClass());
		tap(40, 38); // back button
		assertEquals(OptionsScreen.class, screen().getClass());
		openMap();
		key(Keys.ESCAPE);
		assertEquals(OptionsScreen.class, screen().getClass());
		assertEquals(BlankDialog.class, overlay().getClass());
	}

	@Test
	public void levelIntroShowsTheBestStarsAndLeadsToTheLevelOrBackToTheMap() throws Exception
	{
		// maxlevel 1 unlocks marker 2, and level1 holds 2 stars. The intro dialog shows that index
		// as level number 2, with the two-star texture.
		prefs.putInteger("maxlevel", 1);
		prefs.putInteger("level1", 2);
		prefs.flush();
		start();
		openMap();
		tap(120, 375); // marker 2
		assertEquals(2, (int) field(overlay(), "levelNumber"));
		assertSame(Assets.INSTANCE.gui.levelTwoStar, field(overlay(), "levelTexture"));
		// The 27 frames let the dialog finish sliding in before its close button is tapped, and
		// let it slide out afterwards.
		frames(27);
		tap(600, 335); // close
		frames(27);
		assertEquals(LevelScreen.class, screen().getClass());
		assertEquals(BlankDialog.class, overlay().getClass());
		tap(120, 375);
		assertEquals(LevelIntroDialog.class, overlay().getClass());
		frames(27);
		tap(405, 175); // play
		frames(27);
		assertEquals(GameState.class, screen().getClass());

		// The second start keeps the saved preferences. Marker 1 leads through StoryScreen,
		// whereas marker 2 above led straight to GameState.
		start();
		openMap();
		tap(30, 370); // marker 1
		frames(27);
		tap(405, 175);
		frames(27);
		assertEquals(StoryScreen.class, screen().getClass());
	}

	@Test
	public void exitDialogNoSlidesAwayAndYesExits()
	{
		start();
		// Escape on the menu opens ExitDialog. No slides it away, and yes calls the application's
		// exit, which the harness overrides to set exitAsked.
		key(Keys.ESCAPE);
		assertEquals(ExitDialog.class, overlay().getClass());
		frames(23);
		tap(325, 205); // no
		frames(23);
		assertEquals(BlankDialog.class, overlay().getClass());
		assertTrue(!exitAsked);
		key(Keys.ESCAPE);
		frames(23);
		tap(475, 205); // yes
		assertTrue(exitAsked);
	}

	@Test
	public void rateYesSavesRatedAndOpensTheStoreAfterTheSlideLaterDoesNeither()
	{
		for (boolean yes : new boolean[] {true, false})
		{
			// notime 2 makes this start the third launch, which opens RateDialog as in the
			// launch-count test.
			prefs.putInteger("notime", 2);
			prefs.putBoolean("rated", false);
			prefs.flush();
			platform.clear();
			start();
			frames(23);
			tap(yes ? 475 : 325, 185);
			// rated is saved at the moment of the tap, but the store request reaches the platform
			// only after the 23 frames of the slide, and only for yes.
			assertEquals(yes, prefs.getBoolean("rated"));
			assertEquals(emptyList(), platform);
			frames(23);
			assertEquals(BlankDialog.class, overlay().getClass());
			assertEquals(yes ? asList("store") : emptyList(), platform);
		}
	}

	@Test
	public void moreGamesPickAsksThePlatformForThatGame() throws Exception
	{
		start();
		tap(760, 40);
		// The panel is kept now because the overlay changes once the panel slides away, and its
		// randomB field is read after that.
		Object panel = overlay();
		frames(24);
		tap(397, 220); // the middle game
		frames(32);
		// The platform records openGame as "game " plus the number, so the middle button must pass
		// the panel's randomB.
		assertEquals(asList("game " + (int) field(panel, "randomB")), platform);
		assertEquals(BlankDialog.class, overlay().getClass());
	}

	@Test
	public void helpButtonAsksThePlatformForHelp()
	{
		start();
		// The button at the top right asks the platform for help at once, with no extra frames.
		tap(760, 440);
		assertEquals(asList("help"), platform);
	}

	/** Presses Play and waits for the map's assets. */
	private void openMap()
	{
		tap(400, 270);
		// finishLoading blocks until every queued asset has loaded, so the map needs no loading
		// frames; the two frames let it show.
		Assets.INSTANCE.getManager().finishLoading();
		frames(2);
	}
}
