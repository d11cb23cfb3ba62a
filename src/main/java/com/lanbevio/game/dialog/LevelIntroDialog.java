package com.lanbevio.game.dialog;

import com.badlogic.gdx.graphics.g2d.ae;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.level.BaseScreen;
import com.lanbevio.game.level.GameState;

/**
 * The panel rests at 75 and leaves at exactly 480, following the same 15-unit steps as the cleared
 * dialog.
 */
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
	 * currentLevel at that moment.
	 */
	int levelNumber = GameState.currentLevel + 1;

	private ae panelTexture;
	com.badlogic.gdx.graphics.g2d.e titleFont;
	com.badlogic.gdx.graphics.g2d.e infoFont;

	private HoverButton nextButton;
	private HoverButton menuButton;

	private ae levelTexture;
	ScreenManager game3;

	public LevelIntroDialog(ScreenManager game) {
		super(game);
		this.game3 = game;
		{
			settings = Settings.INSTANCE;
			settings.load();
			panelTexture = Assets.INSTANCE.gui.panel;
			titleFont = Assets.INSTANCE.fonts.titleFont;
			infoFont = Assets.INSTANCE.fonts.infoFont;

			nextButton = new HoverButton(Assets.INSTANCE.gui.buttonA,
					Assets.INSTANCE.gui.buttonAHover, (panelTexture.m() / 2),
					(panelTexture.n() / 2 - 25), 80, 80, camera);
			menuButton = new HoverButton(Assets.INSTANCE.gui.buttonF,
					Assets.INSTANCE.gui.buttonFHover, (panelTexture.m() / 2),
					(panelTexture.n() / 2 - 25), 40, 40, camera);

			// Star counts 0 to 3 select a texture. Any other stored value leaves levelTexture
			// null, and draw then skips it.
			if (Integer.valueOf(settings.levelStars[GameState.currentLevel]) == 0) {
				levelTexture = Assets.INSTANCE.gui.star0;

			}
			if (Integer.valueOf(settings.levelStars[GameState.currentLevel]) == 1) {
				levelTexture = Assets.INSTANCE.gui.star1;

			}
			if (Integer.valueOf(settings.levelStars[GameState.currentLevel]) == 2) {
				levelTexture = Assets.INSTANCE.gui.star2;

			}
			if (Integer.valueOf(settings.levelStars[GameState.currentLevel]) == 3) {
				levelTexture = Assets.INSTANCE.gui.star3;

			}

			camera.a(800, 480);

			shown = true;

		}

	}

	@Override
	public final void draw() {

		{
			batch.a(camera.f);
			batch.a();
			batch.a(panelTexture, dialogX + 25, dialogY + 50, 450, 250);
			// The star row is drawn only when a texture was matched in the constructor.
			if (levelTexture != null) {
				batch.a(levelTexture, dialogX + 115, dialogY + 140, 270, 90);

			}
			titleFont.a(1, 1, 1);

			titleFont.a(batch, "Level " + String.valueOf(levelNumber), dialogX
					+ 190, dialogY + 290);

			batch.b();
			nextButton.draw(batch);

			menuButton.draw(batch);

		}
	}

	@Override
	public final void update(float deltaTime) {

		/** Animations **/
		if (!closing && dialogY > 80) {
			dialogY -= 15;
		}
		if (closing && dialogY <= 480) {
			dialogY += 15;
			if (dialogY == 480) {
				// when the animation finishes, move onto the appropriate
				// transition
				switch (choice) {
				case 1:
					// Level 0 of world 1 opens its own screen. Every other level uses the regular
					// level screen.
					if (GameState.currentLevel <= 11) {
						GameState.world = 1;
						if (GameState.currentLevel == 0) {
							game3.replaceScreen(9927716);
						} else
							game3.replaceScreen(388031654);
						game3.replaceOverlay(7952612);

					} else if (GameState.currentLevel > 11
							&& GameState.currentLevel <= 23) {
						GameState.world = 2;
						game3.replaceScreen(388031654);
						game3.replaceOverlay(7952612);

					} else if (GameState.currentLevel > 23) {
						game3.replaceScreen(83774392);
						game3.replaceOverlay(9927716);

					}
					break;
				case 2:
					// Setting closing again has no effect here. The overlay is swapped out right
					// after.
					closing = true;
					game3.replaceOverlay(7952612);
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
		nextButton.setPosition(dialogX + 255, dialogY + 100);
		menuButton.update();
		if (menuButton.isPressed()) {
			closing = true;
			choice = 2;
		}
		// This button sits at the top right corner of the panel.
		menuButton.setPosition(dialogX + 450, dialogY + 260);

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
