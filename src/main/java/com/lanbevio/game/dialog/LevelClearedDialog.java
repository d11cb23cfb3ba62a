/*
 * Shows the result of a finished level. It turns the coins taken into a one-to-three star rating,
 * raises the stored best rating for GameState.lastLevel, then slides in a panel with the rating,
 * the coin tally and three buttons. A button press sets choice and closing. When the panel gets
 * back to 480, the update advances lastLevel, may raise the saved maxLevel, and switches screen
 * and overlay for next, menu or retry. The win sound plays once on creation.
 */
package com.lanbevio.game.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.level.BaseScreen;
import com.lanbevio.game.level.GameState;

public final class LevelClearedDialog extends BaseScreen {
	/**
	 * Represents a popup that occurs when a level is cleared. Slides in from
	 * the top of the screen
	 */

	private float dialogX = 150;
	private float dialogY = 480;
	int choice;
	int maxLevels = 12;
	String message = "Good Job!";
	boolean shown = false;
	boolean closing;
	int bestLevel;
	private float elapsedTime = 0;
	int starCount;

	private TextureRegion panelTexture;
	com.badlogic.gdx.graphics.g2d.BitmapFont titleFont;
	com.badlogic.gdx.graphics.g2d.BitmapFont infoFont;

	private HoverButton nextButton;
	private HoverButton menuButton;
	private HoverButton retryButton;

	private TextureRegion starTexture;

	public LevelClearedDialog(ScreenManager game) {
		super(game);
		{
			Settings.INSTANCE.load();
			panelTexture = Assets.INSTANCE.gui.layerBase;
			titleFont = Assets.INSTANCE.fonts.largeFont;
			infoFont = Assets.INSTANCE.fonts.largeFont;

			nextButton = new HoverButton(Assets.INSTANCE.gui.resumeOff,
					Assets.INSTANCE.gui.resumeOn, (panelTexture.getRegionWidth() / 2),
					(panelTexture.getRegionHeight() / 2 - 25), 70, 70, camera);
			menuButton = new HoverButton(Assets.INSTANCE.gui.levelOff,
					Assets.INSTANCE.gui.levelOn, (panelTexture.getRegionWidth() / 2),
					(panelTexture.getRegionHeight() / 2 - 25), 70, 70, camera);
			retryButton = new HoverButton(Assets.INSTANCE.gui.restartOff,
					Assets.INSTANCE.gui.restartOn, (panelTexture.getRegionWidth() / 2),
					(panelTexture.getRegionHeight() / 2 - 25), 70, 70, camera);

			// The star rating is coins taken over the coin total. Below 0.5 gives one star, 0.5 to 0.8
			// inclusive gives two, and above 0.8 gives three. For example, 7 / 10 = 0.7 gives two
			// stars.
			if (((float) (game.getCoinCount()) / (game.getCoinTotal())) < 0.5f) {
				starTexture = Assets.INSTANCE.gui.levelOneStar;
				starCount = 1;
			} else if (((float) (game.getCoinCount()) / (game.getCoinTotal())) >= 0.5f
					&& ((float) (game.getCoinCount()) / (game.getCoinTotal())) <= 0.8f) {
				starTexture = Assets.INSTANCE.gui.levelTwoStar;
				starCount = 2;
			} else if (((float) (game.getCoinCount()) / (game.getCoinTotal())) > 0.8f) {
				starTexture = Assets.INSTANCE.gui.levelThreeStar;
				starCount = 3;
			}
	
			Settings settings = Settings.INSTANCE;
			
			// Settings is reloaded before the comparison, and a save happens only when the new
			// count is higher, so replaying a three-star level with one star keeps three.
			settings.load();

			if (settings.levelStars[GameState.lastLevel] < starCount) {
				settings.levelStars[GameState.lastLevel] = starCount;
				settings.save();
				
			}
			// bestLevel copies maxLevel now; the close step compares the advanced lastLevel
			// against this copy.
			bestLevel = settings.maxLevel;
			camera.setToOrtho(false, 800, 480);
			// Math.random() is in [0, 1), so the cast gives 0 to 4 and each case matches exactly
			// one value.
			switch ((int) (Math.random() * 5)) {
			case 0:
				message = "    Nice work";
				break;
			case 1:
				message = "  Good work!";
				break;
			case 2:
				message = "     That's it!";
				break;
			case 3:
				message = "Way to go...";
				break;
			case 4:
				message = "That's great!";
				break;

			}
		
			shown = true;
			
			AudioController.INSTANCE.playSound(Assets.INSTANCE.winSound);
			
		}

	}

	@Override
	public final void draw() {

		{
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
			batch.draw(panelTexture, dialogX, dialogY, 500, 370);

			batch.draw(starTexture, dialogX + 120, dialogY + 170, 270, 80);
			titleFont.setColor(1, 1, 1, 1f);

			 titleFont.draw(batch, "Level Cleared", dialogX + 110, dialogY +
			 350);
			titleFont.setColor(1, 1, 1, 1f);
			infoFont.setColor(1, 1, 1, 1f);
			infoFont.draw(batch, "X  " + game.getCoinCount() + " / "
					+ game.getCoinTotal(), dialogX + 190, dialogY + 140);
			// The coin frame is picked by time summed from frame deltas inside draw, so the
			// animation advances only while the dialog is drawn.
			elapsedTime += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
			batch.draw(Assets.INSTANCE.coinAnim.getKeyFrame(elapsedTime), dialogX + 110,
					dialogY + 105, 43, 50);
			batch.end();
			nextButton.draw(batch);
			retryButton.draw(batch);
			menuButton.draw(batch);

			
		}
	}

	@Override
	public final void update(float deltaTime) {
	
		/** Animations **/
		if (!closing && dialogY > 80) {
			// From 480 in steps of 15 the panel passes 90 and stops at 75.
			dialogY -= 15;
		}
		if (closing && dialogY <= 480) {
			dialogY += 15;
			// Rising from 75, the value hits exactly 480 after 27 steps, and the next update moves
			// it to 495, so this block runs once.
			if (dialogY == 480) {
				// when the animation finishes, move onto the appropriate
				// transition (level intro, game over, etc)
				
				GameState.lastLevel += 1;
	
				// lastLevel has just been advanced whatever the choice. For example, clearing
				// index 4 makes it 5, and a saved maxLevel of 4 becomes 5; levels past 23 are
				// never saved as maxLevel.
				if (bestLevel < GameState.lastLevel) {
					if (GameState.lastLevel <= 23) {
						bestLevel = GameState.lastLevel;

						Settings settings = Settings.INSTANCE;
						if (bestLevel > settings.maxLevel) {
							settings.maxLevel = bestLevel;
							settings.save();

						}

					}

				}
				switch (choice) {
				case 1:
					// Indexes 0 to 11 open world 1 and 12 to 23 open world 2, both with tips on;
					// past 23, a different screen and overlay pair is used.
					if (GameState.lastLevel <= 11) {
						GameState.showTips = true;

						GameState.worldIndex = 1;
						game.replaceScreen(9947551);
						game.replaceOverlay(7952612);

					} else if (GameState.lastLevel > 11
							&& GameState.lastLevel <= 23) {
						GameState.showTips = true;

						GameState.worldIndex = 2;
						game.replaceScreen(9947551);
						game.replaceOverlay(7952612);

					} else if (GameState.lastLevel > 23) {
						game.replaceScreen(83774392);
						game.replaceOverlay(485254879);

					}
					break;
				case 2:
					game.replaceScreen(9947551);
					game.replaceOverlay(7952612);
					break;
				case 3:
					// Retry undoes the increment above, so the same level index is played again.
					GameState.lastLevel -= 1;
					game.replaceScreen(388031654);
					game.replaceOverlay(7952612);
					break;

				}
			}
		}
		/** Interaction **/
		nextButton.update();
		// A press only records the choice; the transition waits until the slide-out ends in a
		// later update.
		if (nextButton.isPressed()) {
			closing = true;
			choice = 1;
		}
		// The constructor position is replaced every update by an offset from the panel corner, so
		// the buttons move with the sliding panel.
		nextButton.setPosition(dialogX + 400, dialogY + 40);
		menuButton.update();
		if (menuButton.isPressed()) {
			closing = true;
			choice = 2;
		}
		menuButton.setPosition(dialogX + 250, dialogY + 40);
		retryButton.update();
		if (retryButton.isPressed()) {
			closing = true;
			choice = 3;
		}
		retryButton.setPosition(dialogX + 100, dialogY + 40);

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
