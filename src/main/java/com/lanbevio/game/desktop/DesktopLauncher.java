/*
 * Starts the game in an 800x480 desktop window titled Stem Game, handing it the desktop platform,
 * whose store, game and help hooks only log.
 */
package com.lanbevio.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lanbevio.game.screen.GameScreen;

public final class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Stem Game");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new GameScreen(new DesktopPlatform()), config);
	}
}
