package com.lanbevio.game.assets;

import com.badlogic.gdx.r;

public class Settings 
{
	public static final String TAG = Settings.class.getName();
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
	public int noTime;
	
	private r prefs;
	
	private Settings() {
		prefs = com.badlogic.gdx.g.a.a("stemfarmcow.prefs");
	}
	
	public void load()
	{
		// Holds 24 star slots saved as keys level0 to level23; the array is rebuilt on every load.
		levelStars = new int[24];
		soundEnabled = prefs.b("sound", true);
		musicEnabled = prefs.b("music", true);
		rated = prefs.b("rated", false);
		storyPlayed = prefs.b("story",false);
		// Volumes are clamped at 0 from below; a missing key reads as the preferences default.
		soundVolume = com.badlogic.gdx.math.c.a(prefs.b("volSound"), 0.0f);
		musicVolume = com.badlogic.gdx.math.c.a(prefs.b("volMusic"), 0.0f);
		// Int keys with no stored value fall back to the preferences default, so a first run
		// starts noTime from that value.
		nextLevelToPlay = prefs.a("nextleveltoplay");
		lastPlayed = prefs.a("lastplayed");
		noTime = prefs.a("notime");
		maxLevel = prefs.a("maxlevel");
		
		for (int i = 0; i < levelStars.length; i++)
		{
			levelStars[i] = prefs.a("level" + i);
		}
	}
	
	public void save()
	{
		prefs.a("sound", soundEnabled);
		prefs.a("music", musicEnabled);
		prefs.a("volSound", soundVolume);
	    prefs.a("volMusic", musicVolume);
	    prefs.a("maxlevel", maxLevel);
	    prefs.a("notime", noTime);
	    
	    for (int i = 0; i < levelStars.length; i++)
	    {
	    	prefs.a("level" + i, levelStars[i]); 
	    }
	    
	    prefs.a("rated", rated);
	    prefs.a("story", storyPlayed);
	    prefs.a("lastplayed", lastPlayed);
	    prefs.a("nextleveltoplay", nextLevelToPlay);
		// Nothing is written to storage until this flush call.
		prefs.a(); 
	}

	

}
