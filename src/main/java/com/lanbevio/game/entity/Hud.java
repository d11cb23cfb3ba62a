/*
 * Draws the heads-up display at fixed screen coordinates. It shows an animated coin keyed by time
 * summed from the frame delta, the coin count against the total from the screen manager, and a
 * world and level label.
 */
package com.lanbevio.game.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.level.GameState;

public final class Hud {
    ScreenManager progress;
    BitmapFont font;
    private float elapsed = 0;

    public Hud(ScreenManager progress){
        this.progress = progress;
        font = Assets.INSTANCE.fonts.mediumFont;
    }

    public final void draw(SpriteBatch batch) {
        batch.begin();
        elapsed += Gdx.graphics.getDeltaTime();
        batch.draw(Assets.INSTANCE.coinAnim.getKeyFrame(elapsed), 7, 405, 43, 50);
        batch.draw(Assets.INSTANCE.gui.worldImage, 370, 410, 50, 50);
        font.setColor(1, 1, 1, 1f);
        font.draw(batch, progress.getCoinCount() + " / " + progress.getCoinTotal(), 70, 440);
        // The level label is relative to each world. In world 1, lastLevel 0 shows .1; in world 2,
        // lastLevel 12 also shows .1.
        if(GameState.worldIndex == 1){
            font.draw(batch, "."+ String.valueOf(GameState.lastLevel + 1), 470, 450);
        }
        if(GameState.worldIndex == 2){
            font.draw(batch, "."+ String.valueOf(GameState.lastLevel - 11), 470, 450);
        }
        font.draw(batch, ":"+ String.valueOf(GameState.worldIndex), 430, 450);
        batch.end();
    }
}
