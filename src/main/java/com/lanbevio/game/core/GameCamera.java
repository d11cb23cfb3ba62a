package com.lanbevio.game.core;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The shared camera: an orthographic view of a given size whose centre is kept inside the bounds
 * of the map, so the view never leaves them.
 */
public class GameCamera extends OrthographicCamera
{
	private float boundsWidth;
	private float boundsHeight;

	public void setViewSize(float width, float height)
	{
		setToOrtho(false, width, height);
	}

	public void setBounds(float width, float height)
	{
		boundsWidth = width;
		boundsHeight = height;
	}

	public void setPosition(float x, float y)
	{
		// Keeps the centre half a view from each edge. A view 800 wide in bounds 1600 clamps x to
		// 400..1200. A bound of zero leaves that axis unclamped.
		if (boundsWidth > 0)
			x = Math.max(viewportWidth / 2, Math.min(x, boundsWidth - viewportWidth / 2));
		if (boundsHeight > 0)
			y = Math.max(viewportHeight / 2, Math.min(y, boundsHeight - viewportHeight / 2));
		position.set(x, y, 0);
	}
}
