/*
 * Takes the click sound from a manager that has already loaded it and keeps it in a final field.
 */
package com.lanbevio.game.assets;

public final class SoundHolder
{
	 final Assets assets;
	 public final com.badlogic.gdx.audio.Sound clickSound;
	 
	 public SoundHolder(Assets assets, com.badlogic.gdx.assets.AssetManager manager)
	 {
		 this.assets = assets;
		 clickSound = manager.get("sounds/click.mp3", com.badlogic.gdx.audio.Sound.class);
	 }
}
