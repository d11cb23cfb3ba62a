/*
 * Shows a confirm-exit panel that slides down from y 480 to a resting spot and back up. Each
 * update first moves the panel, then polls the two buttons and moves them to offsets from the
 * panel corner, so they travel with it. Draw renders the panel and title inside one batch pass and
 * draws the buttons after it ends. Yes quits the application at once; no starts the upward slide,
 * and the overlay is replaced when the panel gets back to 480.
 */
package com.lanbevio.game.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.level.BaseScreen;

public final class ExitDialog extends BaseScreen {
	/**
	 * Represents a popup that asks whether to exit the game
	 * Slides in from the top of the screen
	 */

	private float dialogX = 200;
	private float dialogY = 480;
	boolean initialized = false;

	private TextureRegion panelTexture = Assets.INSTANCE.gui.layerBase;
	com.badlogic.gdx.graphics.g2d.BitmapFont titleFont;

	private HoverButton yesButton;
	private HoverButton noButton;

	boolean exiting;

	{
		
		// This initializer runs after super(game), so camera is already set, and after
		// panelTexture's field initializer, so the region size can be read.
		titleFont = Assets.INSTANCE.fonts.largeFont;
		yesButton = new HoverButton(Assets.INSTANCE.yesOff,
				Assets.INSTANCE.yesOn, panelTexture.getRegionWidth() / 2,
				panelTexture.getRegionHeight() / 2 - 25, 70, 70, camera);
		noButton = new HoverButton(Assets.INSTANCE.noOff,
				Assets.INSTANCE.noOn, panelTexture.getRegionWidth() / 2,
				panelTexture.getRegionHeight() / 2 - 25, 70, 70, camera);
	}

	public ExitDialog(ScreenManager game) {
		super(game);
		camera.setToOrtho(false, 800, 480);
		initialized = true;
	}
	
	@Override
	public final void draw() {

		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(panelTexture, dialogX, dialogY, 400, 200);
		titleFont.setColor(1, 1, 1, 1f);

		titleFont.draw(batch, "Exit ?", dialogX + 140, dialogY + 195);
		titleFont.setColor(1, 1, 1, 1f);

		batch.end();
		
		yesButton.draw(batch);
		noButton.draw(batch);
	}

	@Override
	public final void update(float deltaTime) {

		
		/** Animations **/

		if (!exiting && dialogY > 140) {
			// Stepping by 15 from 480, the last move is from 150 to 135, so the panel rests at
			// 135.
			dialogY -= 15;
		}
		if (exiting && dialogY <= 480) {
			dialogY += 15;
			// Rising from 135, the value hits exactly 480 after 23 steps and the next update
			// pushes it to 495, so this branch runs once.
			if (dialogY == 480) {
				// when the animation finishes, close the overlay
				game.replaceOverlay(7952612);
				
			}
		}

		/** Interaction **/
		yesButton.update();
		if (yesButton.isPressed()) {
			com.badlogic.gdx.Gdx.app.exit();
		
		}
		yesButton.setPosition(dialogX + 275, dialogY + 70);

		noButton.update();
		if (noButton.isPressed()) {
			exiting = true;
		noButton.release();

		}
		noButton.setPosition(dialogX + 125, dialogY + 70);

	}

	/**
	 * Clean up resources
	 */

	@Override
	public final void dispose() {
		

	}

}
