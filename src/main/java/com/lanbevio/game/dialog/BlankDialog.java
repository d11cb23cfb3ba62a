package com.lanbevio.game.dialog;

import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.level.BaseScreen;

/**
 * This overlay is used where no popup should show. Every method is intentionally empty, so
 * swapping to it costs nothing per frame.
 */
public final class BlankDialog extends BaseScreen {

	/**
	 * Overlay that draws and updates nothing
	 */
	
	public BlankDialog(ScreenManager game) {
		super(game);
		{
			
		}
	}
	
	@Override
	public final void draw() {

	}

	@Override
	public final void update(float deltaTime) {
			
}

	/**
	 * Clean up resources
	 */
	@Override
	public final void dispose() {
		
	}
	
}
