package com.lanbevio.game.assets;

public final class MusicHolder
{
	final Assets assets;
	 public final com.badlogic.gdx.b.a_2 music;
	 
	 public MusicHolder(Assets assets, com.badlogic.gdx.a.f manager)
	 {
		 this.assets = assets;
		 // The cast matches the type requested from the manager; the music has to be loaded before
		 // this runs.
		 music =(com.badlogic.gdx.b.a_2) manager.a("music/music.mp3", com.badlogic.gdx.b.a_2.class);
	 }
	 
}
