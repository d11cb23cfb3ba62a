package com.lanbevio.game.assets;

import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.graphics.g2d.z;

public final class GuiAtlas
{
	final Assets assets;
	public final z layerBase;
	public final z levelSelect;
	public final z pauseScreen;
	public final z levelCleared;
	public final z pauseButtonOff;
	public final z pauseButtonOn;
	public final z gameOver;
	public final z closeButtonOff;
	public final z closeButtonOn;
	public final z levelOff;
	public final z levelOn;
	public final z resumeOff;
	public final z restartOff;
	public final z mainMenuOff;
	public final z resumeOn;
	public final z restartOn;
	public final z mainMenuOn;
	public final z videoButtonOff;
	public final z videoButtonOn;
	public final z levelZeroStar;
	public final z levelOneStar;
	public final z levelTwoStar;
	public final z levelThreeStar;
	public final z worldImage;
	
	/**
	 * Every region is looked up by name in the given atlas, so each name must exist in the gui
	 * pack.
	 */
	public GuiAtlas(Assets assets, x layer)
	{
		this.assets = assets;
		// These names have to match the region names in the packed gui atlas exactly.
		layerBase = layer.a("layerbase");
		levelSelect = layer.a("levelselect");
		pauseScreen = layer.a("pause");
		levelCleared = layer.a("levelcleared");
		pauseButtonOff = layer.a("pausebuttonoff");
		pauseButtonOn = layer.a("pausebuttonon");
		gameOver = layer.a("gameover");
		closeButtonOff = layer.a("closebtnoff");
		closeButtonOn = layer.a("closebtnon");
		levelOff = layer.a("leveloff");
		levelOn = layer.a("levelon");
		resumeOff = layer.a("resumeoff");
		restartOff = layer.a("restartoff");
		mainMenuOff = layer.a("mainmenuoff");
		resumeOn = layer.a("resumeon");
		restartOn = layer.a("restarton");
		mainMenuOn = layer.a("mainmenuon");
		videoButtonOff = layer.a("videobtnoff");
		videoButtonOn = layer.a("videobtnon");
		// The zero-to-three star regions are kept as separate fields, one per star count.
		levelZeroStar = layer.a("levelzerostar");
		levelOneStar = layer.a("levelonestar");
		levelTwoStar = layer.a("leveltwostar");
		levelThreeStar = layer.a("levelthreestar");
		worldImage = layer.a("world");
		
		
	}
	

}
