/*
 * Touch events are turned into calls to GameState.jump, reusing the level's tmpVector and camera
 * to convert touch points into world coordinates. Touches are ignored while the ScreenManager
 * shows an overlay. Every handler returns false, so no event is reported as consumed and later
 * processors in a chain still receive it.
 */
package com.lanbevio.game.level;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

/**
 * Touch and key listener for a level; any tap or the listened key makes the player jump while it
 * is still alive.
 */
final class InputHandler implements InputProcessor
{
    final GameState screen;
    
    InputHandler(final GameState screen) {
        this.screen = screen;
    }
    
    @Override
    public final boolean touchDragged(final int screenX, final int screenY, final int pointer) {
        return false;
    }
    
    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        if (!this.screen.game.hasOverlay()) {
            this.screen.tmpVector.set(screenX, screenY, 0.0f);
            // unproject flips the screen's downward y and maps the pixel point into the camera's
            // world units; the 600 test compares against those units.
            this.screen.camera.unproject(this.screen.tmpVector);
            // Both branches do the same thing, so a tap anywhere jumps.
            if (this.screen.tmpVector.x > 600.0f) {
                if (!this.screen.player.isDead()) {
                    this.screen.jump();
                }
            }
            else if (!this.screen.player.isDead()) {
                this.screen.jump();
            }
        }
        return false;
    }
    
    @Override
    public final boolean keyTyped(final char character) {
        return false;
    }
    
    @Override
    public final boolean keyDown(final int keycode) {
        // Z acts like a tap
        if (!this.screen.player.isDead() && keycode == Keys.Z) {
            this.screen.jump();
        }
        return false;
    }
    
    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
        if (!this.screen.game.hasOverlay()) {
            // touchUp only converts the point into the shared tmpVector; nothing else is done with
            // it here.
            this.screen.tmpVector.set(screenX, screenY, 0.0f);
            this.screen.camera.unproject(this.screen.tmpVector);
        }
        return false;
    }
    
    @Override
    public final boolean keyUp(final int keycode) {
        return false;
    }
    
    @Override
    public final boolean mouseMoved(final int screenX, final int screenY) {
        return false;
    }
    
    @Override
    public final boolean scrolled(final float amountX, final float amountY) {
        return false;
    }
}
