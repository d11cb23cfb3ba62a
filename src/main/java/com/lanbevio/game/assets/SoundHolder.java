package com.lanbevio.game.assets;

public final class SoundHolder
{
	 final Assets assets;
	 public final com.badlogic.gdx.b.c clickSound;
	 
	 public SoundHolder(Assets assets, com.badlogic.gdx.a.f manager)
	 {
		 this.assets = assets;
		 // Reads the click sound that loadGui loaded synchronously before building this holder.
		 clickSound = manager.a("sounds/click.mp3", com.badlogic.gdx.b.c.class);
	 }
}
