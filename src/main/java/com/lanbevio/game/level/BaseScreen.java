package com.lanbevio.game.level;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.h;
import com.lanbevio.game.core.GameViewport;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.screen.GameScreen;

/**
 * Common base for screens; pulls the shared batch, camera, viewport and font from the game so each
 * screen draws with the same objects.
 */
public abstract class BaseScreen
{
    protected ScreenManager game;
    protected GameScreen services;
    protected w batch;
    protected GameViewport viewport;
    protected h camera;
    protected u font;
    
    protected BaseScreen(final ScreenManager game) {
        this.game = game;
        this.services = game.getGame();
        this.batch = this.services.getBatch();
        // Getter names do not match the field types; the assignments go by type, not by name.
        this.viewport = this.services.getCamera();
        this.camera = this.services.getViewport();
        this.font = this.services.getStage();
    }
    
    public abstract void draw();
    
    /**
     * Called once per frame with the frame time before draw.
     */
    public abstract void update(final float p0);
    
    public abstract void dispose();
}
