/*
 * Draws one row of repeated tiles that scrolls against the camera, with the camera offset scaled
 * by zoom before it wraps to a tile width.
 */
package com.lanbevio.game.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;

public final class TiledBackground
{
    private TextureRegion tile;
    private OrthographicCamera camera;
    private float zoom;
    private int columns;
    private int rows;
    private float drawWidth;
    private float drawHeight;
    float tileWidth;

    public TiledBackground(TextureRegion tile, OrthographicCamera camera, float zoom, float drawHeight)
    {
        super();

        this.tile = tile;
        this.camera = camera;
        this.zoom = zoom;

        // Enough columns to span 800 units plus one spare. A 256-wide tile gives 800 / 256 + 1 =
        // 4.
        columns = 800 / tile.getRegionWidth() + 1;
        rows = 1;
        drawWidth = 800;

        this.drawHeight = drawHeight;

        tileWidth = tile.getRegionWidth();
    }

    public void dispose()
    {
        tile = null;
    }

    public void render(SpriteBatch batch)
    {
        // Java % keeps the sign, so the offset lies within one tile either way. For example,
        // viewport 800, camera x 300, zoom 0.5 and tile 256 give (400 - 300) * 0.5 = 50.
        float offsetX = (originX + camera.viewportWidth / 2f - camera.position.x) * zoom % tileWidth;
        float offsetY = (originY + camera.viewportHeight / 2f - camera.position.y) * zoom % tile.getRegionHeight();

        int px = 0;
        int py = 0;

        batch.begin();

        // A positive offset would leave a gap at the left edge, so drawing starts one tile
        // earlier: 50 - 256 = -206.
        if(offsetX > 0) px = -1;
        if(offsetY > 0) py = -1;

        for(int r = 0; r < rows; r++)
        {
            for(int c = 0; c < columns; c++)
            {
                // Each tile is drawn drawWidth wide and drawHeight high, not at the tile's own size.
                batch.draw(tile, offsetX + (px + c) * tile.getRegionWidth(), offsetY + (py + r) * tile.getRegionHeight(), drawWidth, drawHeight);
            }
        }

        batch.end();
    }

    /**
     * Both stay 0 in this class, so the offset depends on the camera alone.
     */
    private float originX;
    private float originY;
}
