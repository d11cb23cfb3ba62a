/*
 * Builds three bitmap fonts from the same font file at scales 0.5, 1.0 and 1.2, each with linear
 * texture filtering, for Assets to expose and dispose.
 */
package com.lanbevio.game.assets;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class FontSet
{
	final Assets assets;
	public final com.badlogic.gdx.graphics.g2d.BitmapFont smallFont;
	public final com.badlogic.gdx.graphics.g2d.BitmapFont mediumFont;
	public final com.badlogic.gdx.graphics.g2d.BitmapFont largeFont;
	
	public FontSet(Assets assets)
	{
		this.assets = assets;
		
		// Three separate instances are needed because the scale is held in each font's own data,
		// so one instance could not serve three sizes at once.
		smallFont  = new com.badlogic.gdx.graphics.g2d.BitmapFont(com.badlogic.gdx.Gdx.files.internal("images/font.fnt"), false); 
		mediumFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(com.badlogic.gdx.Gdx.files.internal("images/font.fnt"), false);
		largeFont  = new com.badlogic.gdx.graphics.g2d.BitmapFont(com.badlogic.gdx.Gdx.files.internal("images/font.fnt"), false);
		
		smallFont.getData().setScale(0.5f, 0.5f);
		mediumFont.getData().setScale(1.0f);
		largeFont.getData().setScale(1.2f);
		
		// Linear filtering smooths glyphs drawn at the scaled sizes.
		smallFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mediumFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		largeFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
}
