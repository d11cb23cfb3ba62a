package com.lanbevio.game.assets;

import com.badlogic.gdx.graphics.p;

public final class FontSet
{
	final Assets assets;
	public final com.badlogic.gdx.graphics.g2d.e smallFont;
	public final com.badlogic.gdx.graphics.g2d.e mediumFont;
	public final com.badlogic.gdx.graphics.g2d.e largeFont;
	
	public FontSet(Assets assets)
	{
		this.assets = assets;
		
		// All three sizes load the same font file; only the scale set below tells them apart.
		smallFont  = new com.badlogic.gdx.graphics.g2d.e(com.badlogic.gdx.g.e.b("images/font.fnt"), false); 
		mediumFont = new com.badlogic.gdx.graphics.g2d.e(com.badlogic.gdx.g.e.b("images/font.fnt"), false);
		largeFont  = new com.badlogic.gdx.graphics.g2d.e(com.badlogic.gdx.g.e.b("images/font.fnt"), false);
		
		// The small font uses the two-argument form to scale x and y by 0.5 each.
		smallFont.a(0.5f, 0.5f);
		mediumFont.a(1.0f);
		largeFont.a(1.2f);
		
		// Linear filtering on the font page texture keeps scaled glyphs smooth.
		smallFont.a().h().a(p.Linear, p.Linear);
		mediumFont.a().h().a(p.Linear, p.Linear);
		largeFont.a().h().a(p.Linear, p.Linear);
	}
}
