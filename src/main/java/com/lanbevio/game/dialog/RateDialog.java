/*
 * Asks the player to rate the game on a panel that slides from 480 down to 135 and back. Yes
 * records the rating in Settings and saves it at once. After the panel has returned to 480, the
 * overlay is replaced and the store is opened. Later only slides the panel away, and each button
 * is released once its press is handled.
 */
package com.lanbevio.game.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.level.BaseScreen;

public final class RateDialog extends BaseScreen {
	/**
	 * Represents a popup that asks the player to rate the game
	 * Slides in from the top of the screen
	 */

	private float dialogX = 200;
	private float dialogY = 480;
	boolean closing = false;
	com.badlogic.gdx.graphics.g2d.BitmapFont messageFont;
	boolean shown = false;

	private TextureRegion panelTexture = Assets.INSTANCE.gui.layerBase;
	boolean rated;

	/**
	 * Field initializers run after super(game) returns, so camera exists, and they run in order,
	 * so panelTexture is set before the buttons read its size.
	 */
	private HoverButton yesButton = new HoverButton(Assets.INSTANCE.yesOff,
			Assets.INSTANCE.yesOn, panelTexture.getRegionWidth() / 2,
			panelTexture.getRegionHeight() / 2 - 25, 70, 70, camera);
	private HoverButton laterButton = new HoverButton(Assets.INSTANCE.noOff,
			Assets.INSTANCE.noOn, panelTexture.getRegionWidth() / 2,
			panelTexture.getRegionHeight() / 2 - 25, 70, 70, camera);

	{
		messageFont = Assets.INSTANCE.fonts.mediumFont;
	}

	public RateDialog(ScreenManager game) {
		super(game);
		{
			camera.setToOrtho(false, 800, 480);

			shown = true;

		}

	}

	@Override
	public final void draw() {

		{
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
			batch.draw(panelTexture, dialogX, dialogY, 400, 150);
			messageFont.setColor(1, 1, 1, 1f);

			messageFont.draw(batch, "please rate this game", dialogX + 90, dialogY + 110);
			messageFont.setColor(1, 1, 1, 1f);

			batch.end();
			yesButton.draw(batch);
			laterButton.draw(batch);

			
		}
	}

	@Override
	public final void update(float deltaTime) {

		/** Animations **/

		if (!closing && dialogY > 140) {
			// Steps of 15 from 480 move past 150 and stop at 135.
			dialogY -= 15;
		}
		if (closing && dialogY <= 480) {
			dialogY += 15;
			// Rising from 135, the value hits 480 after 23 steps, and the next update passes it,
			// so this block runs once.
			if (dialogY == 480) {
				// when the animation finishes, close the overlay and open
				// the store if the player chose to rate
				game.replaceOverlay(7952612);
				if (rated == true) {
					services.platform.openStore();
					

				}

			}

		}

		/** Interaction **/
		yesButton.update();
		if (yesButton.isPressed()) {
			// The saved flag is written at the moment of the press, before the slide-out, while
			// rated only controls the store opening when the panel has left.
			Settings.INSTANCE.rated = true;
			Settings.INSTANCE.save();
			rated = true;
			closing = true;
			yesButton.release();

		}
		yesButton.setPosition(dialogX + 275, dialogY + 50);

		laterButton.update();
		if (laterButton.isPressed()) {
			closing = true;
			laterButton.release();

		}
		laterButton.setPosition(dialogX + 125, dialogY + 50);

	}

	/**
	 * Clean up resources
	 */

	@Override
	public final void dispose() {

	}
}
