package com.lanbevio.game.level;

import com.badlogic.gdx.p;

/**
 * Touch and key listener for a level; any tap or the listened key ends the level while it is still
 * running.
 */
final class InputHandler implements p
{
    final LevelScreen screen;
    
    InputHandler(final LevelScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final boolean a(final int screenX, final int screenY, final int pointer) {
        return false;
    }
    
    @Override
    public final boolean a(final int screenX, final int screenY, final int pointer, final int button) {
        // Taps pass through untouched while an overlay is open.
        if (!this.screen.game.hasOverlay()) {
            this.screen.touchVector.a(screenX, screenY, 0.0f);
            // Turns screen pixels into world units so the x test uses the 800-wide world.
            this.screen.camera.a(this.screen.touchVector);
            // Both branches do the same thing, so a tap anywhere ends the level.
            if (this.screen.touchVector.a > 600.0f) {
                if (!this.screen.gameState.isOver()) {
                    LevelScreen.finishLevel(this.screen);
                }
            }
            else if (!this.screen.gameState.isOver()) {
                LevelScreen.finishLevel(this.screen);
            }
        }
        // Returns false so other listeners still get the event.
        return false;
    }
    
    @Override
    public final boolean a(final char character) {
        return false;
    }
    
    @Override
    public final boolean a(final int keycode) {
        // key code 54 acts like a tap
        if (!this.screen.gameState.isOver() && keycode == 54) {
            LevelScreen.finishLevel(this.screen);
        }
        return false;
    }
    
    /**
     * Converts the point but does not yet act on it.
     */
    @Override
    public final boolean b(final int screenX, final int screenY, final int pointer, final int button) {
        if (!this.screen.game.hasOverlay()) {
            this.screen.touchVector.a(screenX, screenY, 0.0f);
            this.screen.camera.a(this.screen.touchVector);
            final float touchX = this.screen.touchVector.a;
        }
        return false;
    }
    
    @Override
    public final boolean b(final int keycode) {
        return false;
    }
}
