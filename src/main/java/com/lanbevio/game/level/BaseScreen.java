package com.lanbevio.game.level;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.lanbevio.game.core.GameCamera;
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
    protected SpriteBatch batch;
    protected GameCamera viewport;
    protected OrthographicCamera camera;
    protected PolygonSpriteBatch font;
    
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
