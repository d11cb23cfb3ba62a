/*
 * Plays audio according to Settings: playSound plays a sound once at the stored sound volume only
 * when sound is enabled, and one current music track is kept so later calls can pause, restart or
 * stop it.
 */
package com.lanbevio.game.assets;

public final class AudioController {
	public final static AudioController INSTANCE = new AudioController();
	
	
	 private com.badlogic.gdx.audio.Music currentMusic;
	 
	 private AudioController() {
		 
	 }
	 
	 public static void playSound(com.badlogic.gdx.audio.Sound sound)
	 {
		 if (Settings.INSTANCE.soundEnabled)
		 { 
			 sound.play(Settings.INSTANCE.soundVolume);
		 }
	 }
	 
	 public final void pauseMusic()
	 {
		 if (currentMusic != null) currentMusic.pause();
	 }
	 
	 public final void setMusic(com.badlogic.gdx.audio.Music music)
	 {
		currentMusic = music;
		if (Settings.INSTANCE.musicEnabled)
		{
			music.setLooping(true);
			// setMusic starts the track at a fixed 0.3 volume; the stored musicVolume applies only
			// once playMusic runs.
			music.setVolume(0.3f);
			if (!music.isPlaying())
				music.play();
		}
	 }

	 public final com.badlogic.gdx.audio.Music getCurrentMusic()
	 {
		 return currentMusic;
	 }
	 
	 public final void playMusic()
	 {
		 if (currentMusic != null)
		 {
			 currentMusic.setVolume(Settings.INSTANCE.musicVolume);
			 if (Settings.INSTANCE.musicEnabled)
			 {
				 if (!currentMusic.isPlaying())
					 currentMusic.play();
			 }
			 else
			 {
				 currentMusic.stop();
			 }
		 }
	 }
	
}
