/*
 * Looks up twenty-four named regions from an already loaded atlas once, in its constructor, and
 * keeps them in final fields. They cannot be reassigned later and stay tied to that atlas for as
 * long as it lives.
 */
package com.lanbevio.game.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public final class GuiAtlas
{
	final Assets assets;
	public final AtlasRegion layerBase;
	public final AtlasRegion levelSelect;
	public final AtlasRegion pauseScreen;
	public final AtlasRegion levelCleared;
	public final AtlasRegion pauseButtonOff;
	public final AtlasRegion pauseButtonOn;
	public final AtlasRegion gameOver;
	public final AtlasRegion closeButtonOff;
	public final AtlasRegion closeButtonOn;
	public final AtlasRegion levelOff;
	public final AtlasRegion levelOn;
	public final AtlasRegion resumeOff;
	public final AtlasRegion restartOff;
	public final AtlasRegion mainMenuOff;
	public final AtlasRegion resumeOn;
	public final AtlasRegion restartOn;
	public final AtlasRegion mainMenuOn;
	public final AtlasRegion videoButtonOff;
	public final AtlasRegion videoButtonOn;
	public final AtlasRegion levelZeroStar;
	public final AtlasRegion levelOneStar;
	public final AtlasRegion levelTwoStar;
	public final AtlasRegion levelThreeStar;
	public final AtlasRegion worldImage;
	
	/**
	 * The atlas must already be loaded; Assets.loadGui passes the atlas it got after
	 * finishLoading. findRegion returns null for a name the atlas lacks, which leaves that field
	 * null.
	 */
	public GuiAtlas(Assets assets, TextureAtlas layer)
	{
		this.assets = assets;
		layerBase = layer.findRegion("layerbase");
		levelSelect = layer.findRegion("levelselect");
		pauseScreen = layer.findRegion("pause");
		levelCleared = layer.findRegion("levelcleared");
		pauseButtonOff = layer.findRegion("pausebuttonoff");
		pauseButtonOn = layer.findRegion("pausebuttonon");
		gameOver = layer.findRegion("gameover");
		// Several atlas names differ from the field names, e.g. pauseScreen reads "pause" and
		// closeButtonOff reads "closebtnoff", so a search by field name will not find the atlas
		// entry.
		closeButtonOff = layer.findRegion("closebtnoff");
		closeButtonOn = layer.findRegion("closebtnon");
		levelOff = layer.findRegion("leveloff");
		levelOn = layer.findRegion("levelon");
		resumeOff = layer.findRegion("resumeoff");
		restartOff = layer.findRegion("restartoff");
		mainMenuOff = layer.findRegion("mainmenuoff");
		resumeOn = layer.findRegion("resumeon");
		restartOn = layer.findRegion("restarton");
		mainMenuOn = layer.findRegion("mainmenuon");
		videoButtonOff = layer.findRegion("videobtnoff");
		videoButtonOn = layer.findRegion("videobtnon");
		// levelZeroStar exists only here; the map atlas in Assets has one-, two- and three-star
		// regions but none for zero.
		levelZeroStar = layer.findRegion("levelzerostar");
		levelOneStar = layer.findRegion("levelonestar");
		levelTwoStar = layer.findRegion("leveltwostar");
		levelThreeStar = layer.findRegion("levelthreestar");
		worldImage = layer.findRegion("world");
		
		
	}
	

}
