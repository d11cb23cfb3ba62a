package com.lanbevio.game.assets;

public final class AudioController {
	public final static AudioController INSTANCE = new AudioController();
	
	
	 private com.badlogic.gdx.b.a_2 currentMusic;
	 
	 private AudioController() {
		 
	 }
	 
	 public static void playSound(com.badlogic.gdx.b.c sound)
	 {
		 if (Settings.INSTANCE.soundEnabled)
		 { 
			 // Sound volume comes straight from settings, which load clamps to at least 0.
			 float volume = 1 * Settings.INSTANCE.soundVolume;
			 sound.a(volume);
		 }
	 }
	 
	 public final void pauseMusic()
	 {
		 if (currentMusic != null) currentMusic.c();
	 }
	 
	 public final void setMusic(com.badlogic.gdx.b.a_2 music)
	 {
		currentMusic = music;
		if (Settings.INSTANCE.musicEnabled)
		{
			// Starts music at a fixed 0.3 volume; playMusic later applies the volume from
			// settings.
			music.f();
			music.a(0.3f);
			// The isPlaying check means a track that is already running is not restarted.
			if (!music.e())
				music.a();
		}
	 }

	 public final com.badlogic.gdx.b.a_2 getCurrentMusic()
	 {
		 return currentMusic;
	 }
	 
	 public final void playMusic()
	 {
		 if (currentMusic != null)
		 {
			 currentMusic.a(Settings.INSTANCE.musicVolume);
			 if (Settings.INSTANCE.musicEnabled)
			 {
				 if (!currentMusic.e())
					 currentMusic.a();
			 }
			 else
			 {
				 // When music is disabled the current track is stopped, not just paused.
				 currentMusic.b();
			 }
		 }
	 }
	
}
