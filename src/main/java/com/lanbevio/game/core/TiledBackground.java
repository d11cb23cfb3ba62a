package com.lanbevio.game.core;

import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.h;

public final class TiledBackground
{
    private ae tile;
    private h camera;
    private float zoom;
    private int columns;
    private int rows;
    private float drawWidth;
    private float spacing;
    float tileWidth;

    public TiledBackground(ae tile, h camera, float zoom, float spacing)
    {
        super();

        this.tile = tile;
        this.camera = camera;
        this.zoom = zoom;

        // One more column than fits in 800 units lets a partly shifted row still cover the width;
        // for a 256 wide tile that is 800 / 256 + 1 = 4 columns.
        columns = 800 / tile.m() + 1;
        rows = 1;
        drawWidth = 800;

        this.spacing = spacing;

        tileWidth = tile.m();
    }

    public void dispose()
    {
        tile = null;
    }

    public void render(w batch)
    {
        // The modulo keeps the offset within one tile, so the pattern repeats as the camera moves
        // instead of drifting away.
        float offsetX = (originX + camera.j / 2f - camera.a.a) * zoom % tileWidth;
        float offsetY = (originY + camera.k / 2f - camera.a.b) * zoom % tile.n();

        int px = 0;
        int py = 0;

        batch.a();

        // A positive offset would leave a gap at the left or bottom edge, so drawing starts one
        // tile earlier.
        if(offsetX > 0) px = -1;
        if(offsetY > 0) py = -1;

        for(int r = 0; r < rows; r++)
        {
            for(int c = 0; c < columns; c++)
            {
                // Each tile is drawn drawWidth wide and spacing high, not at the tile's own size.
                batch.a(tile, offsetX + (px + c) * tile.m(), offsetY + (py + r) * tile.n(), drawWidth, spacing);
            }
        }

        batch.b();
    }

    private float originX;
    private float originY;
}
