/*
 * Shows the next level number and its best saved star rating on a panel that slides down, with a
 * play button and a close button. Pressing either one sets choice and closing. Once the panel has
 * slid back to 480, the update starts the level for play, choosing the world from
 * GameState.lastLevel, or replaces only the overlay for close. It reads Settings and GameState; of
 * the shared state it writes only GameState.worldIndex.
 */
package com.lanbevio.game.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.level.BaseScreen;
import com.lanbevio.game.level.GameState;

public final class LevelIntroDialog extends BaseScreen {
	/**
	 * Represents a popup that shows the level number and its best star
	 * rating before the level starts
	 */

	private float dialogX = 150;
	private float dialogY = 480;
	int choice;
	int maxLevels = 12;
	String message = "Good Job!";
	boolean shown = false;
	boolean closing;
	Settings settings;
	/**
	 * This is read when the object is created, so the shown number is one above the zero-based
	 * lastLevel at that moment.
	 */
	int levelNumber = GameState.lastLevel + 1;

	private TextureRegion panelTexture;
	com.badlogic.gdx.graphics.g2d.BitmapFont titleFont;
	com.badlogic.gdx.graphics.g2d.BitmapFont infoFont;

	private HoverButton nextButton;
	private HoverButton closeButton;

	private TextureRegion levelTexture;

	public LevelIntroDialog(ScreenManager game) {
		super(game);
		{
			settings = Settings.INSTANCE;
			settings.load();
			panelTexture = Assets.INSTANCE.gui.layerBase;
			titleFont = Assets.INSTANCE.fonts.largeFont;
			infoFont = Assets.INSTANCE.fonts.mediumFont;

			nextButton = new HoverButton(Assets.INSTANCE.gui.resumeOff,
					Assets.INSTANCE.gui.resumeOn, (panelTexture.getRegionWidth() / 2),
					(panelTexture.getRegionHeight() / 2 - 25), 80, 80, camera);
			closeButton = new HoverButton(Assets.INSTANCE.gui.closeButtonOff,
					Assets.INSTANCE.gui.closeButtonOn, (panelTexture.getRegionWidth() / 2),
					(panelTexture.getRegionHeight() / 2 - 25), 40, 40, camera);

			// The texture comes from the stored rating for lastLevel. A value outside 0 to 3
			// leaves levelTexture null, which draw checks before drawing it.
			if (settings.levelStars[GameState.lastLevel] == 0) {
				levelTexture = Assets.INSTANCE.gui.levelZeroStar;

			}
			if (settings.levelStars[GameState.lastLevel] == 1) {
				levelTexture = Assets.INSTANCE.gui.levelOneStar;

			}
			if (settings.levelStars[GameState.lastLevel] == 2) {
				levelTexture = Assets.INSTANCE.gui.levelTwoStar;

			}
			if (settings.levelStars[GameState.lastLevel] == 3) {
				levelTexture = Assets.INSTANCE.gui.levelThreeStar;

			}

			camera.setToOrtho(false, 800, 480);

			shown = true;

		}

	}

	@Override
	public final void draw() {

		{
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
			batch.draw(panelTexture, dialogX + 25, dialogY + 50, 450, 250);
			if (levelTexture != null) {
				batch.draw(levelTexture, dialogX + 115, dialogY + 140, 270, 90);

			}
			titleFont.setColor(1, 1, 1, 1f);

			titleFont.draw(batch, "Level " + String.valueOf(levelNumber), dialogX
					+ 190, dialogY + 290);

			batch.end();
			nextButton.draw(batch);

			closeButton.draw(batch);

		}
	}

	@Override
	public final void update(float deltaTime) {

		/** Animations **/
		if (!closing && dialogY > 80) {
			// The panel moves down from 480 in steps of 15 and rests at 75.
			dialogY -= 15;
		}
		if (closing && dialogY <= 480) {
			dialogY += 15;
			// Rising from 75, the value reaches exactly 480 after 27 steps and then passes it, so
			// the transition fires once.
			if (dialogY == 480) {
				// when the animation finishes, move onto the appropriate
				// transition
				switch (choice) {
				case 1:
					if (GameState.lastLevel <= 11) {
						GameState.worldIndex = 1;
						// Index 0 uses its own screen code; indexes 1 to 11 and 12 to 23 share
						// another code and differ only in worldIndex.
						if (GameState.lastLevel == 0) {
							game.replaceScreen(9927716);
						} else
							game.replaceScreen(388031654);
						game.replaceOverlay(7952612);

					} else if (GameState.lastLevel > 11
							&& GameState.lastLevel <= 23) {
						GameState.worldIndex = 2;
						game.replaceScreen(388031654);
						game.replaceOverlay(7952612);

					} else if (GameState.lastLevel > 23) {
						game.replaceScreen(83774392);
						game.replaceOverlay(9927716);

					}
					break;
				case 2:
					// Close replaces only the overlay and leaves the current screen as it is.
					closing = true;
					game.replaceOverlay(7952612);
					break;

				}
			}
		}
		/** Interaction **/
		nextButton.update();
		if (nextButton.isPressed()) {
			closing = true;
			choice = 1;
		}
		// Buttons are placed again each update relative to the panel, so they slide with it; the
		// close button sits near the panel's top-right corner.
		nextButton.setPosition(dialogX + 255, dialogY + 100);
		closeButton.update();
		if (closeButton.isPressed()) {
			closing = true;
			choice = 2;
		}
		closeButton.setPosition(dialogX + 450, dialogY + 260);

	}

	/**
	 * Clean up resources
	 */

	@Override
	public final void dispose() {
		// Release texture & screen objects

		panelTexture = null;

	}

}
