/*
 * Every screen gets its drawing objects from one place: the constructor asks the ScreenManager for
 * its game object once and caches that object's sprite batch, polygon batch and both cameras in
 * protected fields. Subclasses then implement draw, update with the frame delta, and dispose.
 */
package com.lanbevio.game.level;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.lanbevio.game.core.GameCamera;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.screen.GameScreen;

/**
 * Common base for screens; pulls the shared batches and cameras from the game so each
 * screen draws with the same objects.
 */
public abstract class BaseScreen
{
    protected ScreenManager game;
    protected GameScreen services;
    protected SpriteBatch batch;
    protected GameCamera gameCamera;
    protected OrthographicCamera camera;
    protected PolygonSpriteBatch polygonBatch;
    
    protected BaseScreen(final ScreenManager game) {
        this.game = game;
        // game.getGame() must already return a fully set up object here, because its batches and
        // cameras are read straight away.
        this.services = game.getGame();
        this.batch = this.services.getBatch();
        this.gameCamera = this.services.getGameCamera();
        this.camera = this.services.getCamera();
        this.polygonBatch = this.services.getPolygonBatch();
    }
    
    public abstract void draw();
    
    public abstract void update(final float p0);
    
    public abstract void dispose();
}
