package com.lanbevio.game.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.level.BaseScreen;
import com.lanbevio.game.screen.GameScreen;

/**
 * The panel drops from 480 to rest at exactly 120. On close it rises 25 steps to 495, where the
 * chosen transition runs once.
 */
public final class GameOverDialog extends BaseScreen {
	/**
	 * Represents a popup that occurs when the game is over
	 * Slides in from the top of the screen
	 */

	int pendingAction = 0;
	com.badlogic.gdx.graphics.g2d.BitmapFont infoFont;
	Settings saveData = Settings.INSTANCE;
	boolean dismissed;

	boolean gameEnded = false;
	boolean ready = false;
	boolean finished = false;
	private float dialogX = 200;
	private float dialogY = 480;
	GameScreen gameScreen;

	private TextureRegion panelTexture;
	com.badlogic.gdx.graphics.g2d.BitmapFont titleFont;

	private HoverButton videoButton;
	private HoverButton mapButton;
	private HoverButton quitButton;
	private HoverButton replayButton;

	public GameOverDialog(ScreenManager game) {
		super(game);
		gameScreen = game.getGame();
		
			
		{
			
			// On an even game-over count the regular music is loaded and stopped. On an odd count the
			// end music starts, and gameEnded records that dispose must stop it.
			if (game.gameOverCount % 2 == 0) {
				gameScreen.platform.loadMusic();
				gameScreen.platform.stopMusic();

			} else {
				gameScreen.platform.stopMusic();
				gameScreen.platform.startEndMusic();

				gameEnded = true;
			}
			infoFont = Assets.INSTANCE.fonts.mediumFont;
			panelTexture = Assets.INSTANCE.gui.layerBase;
			titleFont = Assets.INSTANCE.fonts.largeFont;
			videoButton = new HoverButton(Assets.INSTANCE.gui.videoButtonOff,
					Assets.INSTANCE.gui.videoButtonOn, 100, 100, 50, 50, camera);
			replayButton = new HoverButton(Assets.INSTANCE.gui.resumeOff,
					Assets.INSTANCE.gui.resumeOn, 100, 100, 70, 70, camera);
			mapButton = new HoverButton(Assets.INSTANCE.gui.levelOff,
					Assets.INSTANCE.gui.levelOn, 100, 100, 70, 70, camera);
			quitButton = new HoverButton(Assets.INSTANCE.gui.mainMenuOff,
					Assets.INSTANCE.gui.mainMenuOn, 100, 100, 70, 70, camera);
			camera.setToOrtho(false, 800, 480);
			ready = true;

		}
	}

	@Override
	public final void draw() {
			// The projection is set before begin so the panel uses the 800x480 camera.
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
		{
			batch.draw(panelTexture, dialogX, dialogY + 10, 400, 200);
			titleFont.setColor(0, 0, 1, 1f);
			titleFont.draw(batch, "Game Over", dialogX + 85, dialogY + 205);
			titleFont.setColor(1, 1, 1, 1f);
			// The batch is ended before the buttons draw, because each button is drawn through the
			// same batch on its own.
			batch.end();
			replayButton.draw(batch);
			mapButton.draw(batch);
			quitButton.draw(batch);
		}
	}

	@Override
	public final void update(float deltaTime) {

		/** Animations **/

		if (!dismissed && dialogY > 120) {
			dialogY -= 15;
		}
		if (dismissed && dialogY <= 495) {
			dialogY += 15;
			// This exact match relies on the 120 start and the 15 step. A different step would
			// miss 495 and no transition would fire.
			if (dialogY == 495) {
				// when the animation finishes, move onto the appropriate
				// transition
				switch (pendingAction) {
				case 1:
					game.replaceOverlay(7952612);
					game.replaceScreen(388031654);
					break;
				case 2:
					game.replaceScreen(9947551);
					game.replaceOverlay(7952612);
					break;
				case 3:
					game.replaceOverlay(7952612);

					game.replaceScreen(83774392);
					break;
				// The video button only sets finished. No screen or overlay change happens here.
				case 4: {
					finished = true;
					break;
				}

				}
			}
		}

		/** Interaction **/
		// the video button is neither updated nor drawn
		if (videoButton.isPressed()) {
			pendingAction = 4;
			dismissed = true;
		}
		// Positions are refreshed every frame so the buttons follow the sliding panel.
		videoButton.setPosition(dialogX + 280, dialogY + 40);

		replayButton.update();
		if (replayButton.isPressed()) {
			pendingAction = 1;
			dismissed = true;
		}
		replayButton.setPosition(dialogX + 310, dialogY + 90);

		mapButton.update();
		if (mapButton.isPressed()) {
			pendingAction = 2;
			dismissed = true;
		}
		mapButton.setPosition(dialogX + 200, dialogY + 90);

		quitButton.update();
		if (quitButton.isPressed()) {
			pendingAction = 3;
			dismissed = true;
		}
		quitButton.setPosition(dialogX + 90, dialogY + 90);

	}

	/**
	 * Clean up resources
	 */

	@Override
	public final void dispose() {
		// Release texture & screen objects
		if (gameEnded) {
			gameScreen.platform.stopEndMusic();
		}
		panelTexture = null;

	}

}
