/*
 * Shows the pause panel, which slides down to y 120 and back up to 480. The resume, menu and retry
 * buttons, and the back key once the panel has fully arrived, each set choice and closing. The
 * screen and overlay change happens only when the slide-out ends, in the update that brings
 * dialogY to 480. Resume replaces only the overlay; the other choices also replace the screen.
 */
package com.lanbevio.game.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.InputState;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.level.BaseScreen;

public final class PauseDialog extends BaseScreen {

	/**
	 * Represents the pause menu popup
	 * Slides in from the top of the screen
	 */

	private float dialogX = 200;
	private float dialogY = 480;
	com.badlogic.gdx.graphics.g2d.BitmapFont titleFont;
	int choice;

	private TextureRegion panelTexture;
	
	boolean closing;
	
	private HoverButton resumeButton;
	private HoverButton menuButton;
	private HoverButton retryButton;
	
	boolean shown = false;

	

	public PauseDialog(ScreenManager game) {
		super(game);
		{
			Settings.INSTANCE.load();
			choice = 0;
			panelTexture = Assets.INSTANCE.gui.layerBase;			
			titleFont = Assets.INSTANCE.fonts.largeFont;
			resumeButton = new HoverButton(Assets.INSTANCE.gui.resumeOff,
					Assets.INSTANCE.gui.resumeOn, (panelTexture.getRegionWidth() / 2),
					(panelTexture.getRegionHeight() / 2 - 25), 70, 70, camera);
			menuButton = new HoverButton(Assets.INSTANCE.gui.levelOff,
					Assets.INSTANCE.gui.levelOn, (panelTexture.getRegionWidth() / 2),
					(panelTexture.getRegionHeight() / 2 - 25), 70, 70, camera);
			retryButton = new HoverButton(Assets.INSTANCE.gui.restartOff,
					Assets.INSTANCE.gui.restartOn, (panelTexture.getRegionWidth() / 2),
					(panelTexture.getRegionHeight() / 2 - 25), 70, 70, camera);
			camera.setToOrtho(false, 800,480);
			shown = true;
			
		}
	}
	
	@Override
	public final void draw() {
	
		{
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
			batch.draw(panelTexture, dialogX, dialogY, 400, 180);
			titleFont.setColor(1, 1, 1, 1f);

			titleFont.draw(batch, "Paused", dialogX + 130, dialogY + 180);
			titleFont.setColor(1, 1, 1, 1f);

			batch.end();
			resumeButton.draw(batch);
			retryButton.draw(batch);
			menuButton.draw(batch);
			
		}
	}

	@Override
	public final void update(float deltaTime) {

	
		/** Animations **/

		if (!closing && dialogY > 120) {
			// From 480 in steps of 15, the panel lands exactly on 120 after 24 steps, and the
			// back-key check depends on that.
			dialogY -= 15;
		}
		if (closing && dialogY <= 480) {
			dialogY += 15;
			// Rising from 120, the value hits 480 after 24 steps, and the next update moves it to
			// 495, so the switch runs once.
			if (dialogY == 480) {
				// when the animation finishes, move onto the appropriate
				// transition
				switch (choice) {
				// resume
				case 1:
					game.replaceOverlay(7952612);
					break;
				// menu
				case 2:
					game.replaceScreen(9947551);
					game.replaceOverlay(7952612);
					break;
				// retry
				case 3:
					game.replaceScreen(388031654);
					game.replaceOverlay(7952612);
					
					break;
				// back key pressed
				case 4:
					game.replaceScreen(83774392);
					game.replaceOverlay(7952612);
					break;

				}
			}
		}
		/** Interaction **/
		resumeButton.update();
		if (resumeButton.isPressed()) {
			closing = true;
			choice = 1;
		}
		// Each button is placed again every update relative to the panel, overriding its
		// constructor position so it slides with the panel.
		resumeButton.setPosition(dialogX + 300, dialogY + 70);
		menuButton.update();
		if (menuButton.isPressed()) {
			closing = true;
			choice = 2;
		}
		menuButton.setPosition(dialogX + 100, dialogY + 70);
		retryButton.update();
		if (retryButton.isPressed()) {
			closing = true;
			choice = 3;
		}
		retryButton.setPosition(dialogX + 200, dialogY + 70);
		// Requiring dialogY == 120 ignores the back key until the panel has finished sliding in;
		// once the panel starts rising, the check no longer matches.
		if (InputState.backPressed && dialogY == 120) {
			closing = true;
			choice = 4;
		}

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
