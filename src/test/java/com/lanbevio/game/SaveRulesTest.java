package com.lanbevio.game;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.audio.Sound;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.dialog.LevelClearedDialog;
import com.lanbevio.game.level.GameState;
import java.util.Arrays;
import org.junit.Test;

/** What is saved: the stars a cleared level earns, and the settings round trip. */
public class SaveRulesTest extends GameHarness
{
	@Test
	public void clearedLevelStarsFollowTheShareOfCoinsTaken()
	{
		start();
		Assets.INSTANCE.winSound = mock(Sound.class); // loaded with a level, which is not played here
		// A separate manager, so these coin counts leave the game's own counts untouched.
		ScreenManager manager = new ScreenManager(game);
		// coins taken, coins in the level, stars: under one half, one half, four fifths, above
		int[][] cases = { { 49, 100, 1 }, { 1, 2, 2 }, { 4, 5, 2 }, { 81, 100, 3 } };
		int played = GameState.lastLevel;
		for (int level = 0; level < cases.length; level++)
		{
			// reset clears the coins of the case before.
			manager.reset();
			manager.setCoinTotal(cases[level][1]);
			for (int c = 0; c < cases[level][0]; c++) manager.addCoin();
			GameState.lastLevel = level;
			// Constructing the dialog saves the stars for GameState.lastLevel.
			new LevelClearedDialog(manager);
			assertEquals(cases[level][0] + "/" + cases[level][1], cases[level][2],
					prefs.getInteger("level" + level));
		}
		// Restores the static for later tests.
		GameState.lastLevel = played;
	}

	/** Gives every setting a value from on and n; two calls with other on and n differ in all. */
	static String fill(boolean on, int n)
	{
		Settings s = Settings.INSTANCE;
		s.soundEnabled = s.storyPlayed = on;
		s.musicEnabled = s.rated = !on;
		// Eighths and sixteenths of a small n are exact in float, so the round trip compares equal
		// as strings.
		s.soundVolume = n / 8f;
		s.musicVolume = n / 16f;
		s.maxLevel = n;
		s.lastPlayed = n + 1;
		s.nextLevelToPlay = n + 2;
		s.launchCount = n + 3;
		// Stars 0..3 wrap from level to level, so neighbouring levels differ.
		for (int i = 0; i < s.levelStars.length; i++) s.levelStars[i] = (i + n) % 4;
		return snapshot();
	}

	static String snapshot()
	{
		Settings s = Settings.INSTANCE;
		return s.soundEnabled + " " + s.musicEnabled + " " + s.rated + " " + s.storyPlayed + " " + s.soundVolume + " "
				+ s.musicVolume + " " + s.maxLevel + " " + s.lastPlayed + " " + s.nextLevelToPlay + " " + s.launchCount + " "
				+ Arrays.toString(s.levelStars);
	}

	@Test
	public void settingsSavedAreTheSettingsLoaded()
	{
		String saved = fill(false, 5);
		Settings.INSTANCE.save();
		// Overwrites every field in memory, so load must bring back the saved values.
		fill(true, 2);
		Settings.INSTANCE.load();
		assertEquals(saved, snapshot());
	}
}
