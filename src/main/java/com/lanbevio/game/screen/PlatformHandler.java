package com.lanbevio.game.screen;

/**
 * What the game asks of the platform it runs on: the store, other games, help and the music hooks.
 */
public interface PlatformHandler
{
	/**
	 * Desktop only logs these three, and the test harness records every call in order.
	 */
	void openStore();

	void openGame(int game);

	void showHelp();

	void loadMusic();

	void stopMusic();

	void startEndMusic();

	void stopEndMusic();
}
