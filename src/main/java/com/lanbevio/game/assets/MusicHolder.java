package com.lanbevio.game.assets;

public final class MusicHolder
{
	final Assets assets;
	 public final com.badlogic.gdx.audio.Music music;
	 
	 public MusicHolder(Assets assets, com.badlogic.gdx.assets.AssetManager manager)
	 {
		 this.assets = assets;
		 // The music has to be loaded before this runs.
		 music = manager.get("music/music.mp3", com.badlogic.gdx.audio.Music.class);
	 }
	 
}
