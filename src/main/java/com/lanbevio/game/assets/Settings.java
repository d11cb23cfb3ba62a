/*
 * Keeps player options and progress in one libGDX Preferences file: load copies the stored values
 * into public fields, the game changes those fields directly, and save writes them all back and
 * flushes.
 */
package com.lanbevio.game.assets;

import com.badlogic.gdx.Preferences;

public class Settings 
{
	public static final String TAG = Settings.class.getName();
	/**
	 * Created at class initialization, and the constructor calls Gdx.app.getPreferences, so the
	 * class must not be touched before the libGDX application is running.
	 */
	public static final Settings INSTANCE = new Settings();
	public boolean soundEnabled;
	public boolean musicEnabled;
	public boolean rated;
	public boolean storyPlayed;
	public float soundVolume;
	public float musicVolume;
	public int maxLevel;
	public int[] levelStars;
	public int lastPlayed;
	public int nextLevelToPlay;
	public int launchCount;
	
	private Preferences prefs;
	
	private Settings() {
		prefs = com.badlogic.gdx.Gdx.app.getPreferences("stemfarmcow.prefs");
	}
	
	public void load()
	{
		// Allocated anew on each load, one slot per key level0 through level23; save loops over
		// this array, so it must not run before load.
		levelStars = new int[24];
		soundEnabled = prefs.getBoolean("sound", true);
		musicEnabled = prefs.getBoolean("music", true);
		rated = prefs.getBoolean("rated", false);
		storyPlayed = prefs.getBoolean("story",false);
		// Volumes are clamped at 0 from below; a missing key reads as 0.5.
		soundVolume = com.badlogic.gdx.math.MathUtils.clamp(prefs.getFloat("volSound", 0.5f), 0.0f, 1f);
		musicVolume = com.badlogic.gdx.math.MathUtils.clamp(prefs.getFloat("volMusic", 0.5f), 0.0f, 1f);
		// Int keys with no stored value fall back to the preferences default, so a first run
		// starts launchCount from that value.
		nextLevelToPlay = prefs.getInteger("nextleveltoplay");
		lastPlayed = prefs.getInteger("lastplayed");
		launchCount = prefs.getInteger("notime");
		maxLevel = prefs.getInteger("maxlevel");
		
		for (int i = 0; i < levelStars.length; i++)
		{
			levelStars[i] = prefs.getInteger("level" + i);
		}
	}
	
	public void save()
	{
		prefs.putBoolean("sound", soundEnabled);
		prefs.putBoolean("music", musicEnabled);
		prefs.putFloat("volSound", soundVolume);
	    prefs.putFloat("volMusic", musicVolume);
	    prefs.putInteger("maxlevel", maxLevel);
	    prefs.putInteger("notime", launchCount);
	    
	    for (int i = 0; i < levelStars.length; i++)
	    {
	    	prefs.putInteger("level" + i, levelStars[i]); 
	    }
	    
	    prefs.putBoolean("rated", rated);
	    prefs.putBoolean("story", storyPlayed);
	    prefs.putInteger("lastplayed", lastPlayed);
	    prefs.putInteger("nextleveltoplay", nextLevelToPlay);
		// flush writes the batched puts to storage; without it the values may be lost.
		prefs.flush(); 
	}

	

}
