package com.lanbevio.game.desktop;

import com.badlogic.gdx.Gdx;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.screen.PlatformHandler;

/**
 * The desktop platform. Stand-in: there is no store, game page or help page on the desktop, so
 * openStore, openGame and showHelp only log what was asked. The music hooks act on the game's one
 * music track.
 */
public final class DesktopPlatform implements PlatformHandler
{
	private static final String TAG = "Platform";

	@Override
	public void openStore()
	{
		Gdx.app.log(TAG, "open the store page");
	}

	@Override
	public void openGame(int game)
	{
		Gdx.app.log(TAG, "open the page of game " + game);
	}

	@Override
	public void showHelp()
	{
		Gdx.app.log(TAG, "show help");
	}

	@Override
	public void loadMusic()
	{
		// Reads the track from Assets, so their music must already be loaded.
		AudioController.INSTANCE.setMusic(Assets.INSTANCE.music.music);
	}

	@Override
	public void stopMusic()
	{
		// The normal stop and the end stop both pause the one track.
		AudioController.INSTANCE.pauseMusic();
	}

	@Override
	public void startEndMusic()
	{
		// The end music is the same single track as the game's music.
		AudioController.INSTANCE.playMusic();
	}

	@Override
	public void stopEndMusic()
	{
		AudioController.INSTANCE.pauseMusic();
	}
}
