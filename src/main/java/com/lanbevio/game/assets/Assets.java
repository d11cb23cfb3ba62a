package com.lanbevio.game.assets;

import com.a.a.ac;
import com.a.a.ad;
import com.badlogic.gdx.d.b.j;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.utils.h;

public class  Assets implements com.badlogic.gdx.a.b, h {
	public static final String TAG = Assets.class.getName();
	public static final Assets INSTANCE = new Assets();
	
	int world = 1;
	
	public GuiAtlas gui;
	public FontSet fonts;
	public SoundHolder sounds;
	public MusicHolder music;
	
	public ac    cowAnim;
	public ac    snakeAnim;
	public ac    bulldogAnim;
	public ac    boarAnim;
	public ac    goatAnim;
	public ac    goatStoryAnim;
	public ac cowStoryAnim;
	public ac cow1StoryAnim;
	public z background1;
	public z midground1;
	public z background2;
	public z midground2;
	public z startScreen;
	public z story;
	public z musicOn;
	public z musicOff;
	public z soundOff;
	public z soundOn;
	public z playOn;
	public z playOff;
	public z stop;
	public z yesOn;
	public z yesOff;
	public z noOn;
	public z noOff;
	public z storyOn;
	public z storyOff;
	public z world1Off;
	public z world1On;
	public z world2Off;
	public z world2On;
	public z bigLock;
	public z worldSelect;
	
	public z bunny;
	public z monkeyRun2;
	public z monkey;
	public z panda;
	public z chicken;
	public z squirrel;
	public z zombie;
	public z turtleAdventure;
	public z turkey;
	public z crocodile;
	
	public z moreOn;
	public z moreOff;
	
	public z facebookOn;
	public z facebookOff;
	public z map1;
	public z map2;
	public z backOff;
	public z backOn;
	public z offLevel;
	public z onLevel;
	public z lockOffLevel;
	public z levelOneStar;
	public z levelTwoStar;
	public z levelThreeStar;
	
	public z[] coinFramesArray = new z[3];
	public z[] fireFrames = new z[6];
	public z springOff;
	public z springOn;
	
	public com.badlogic.gdx.graphics.g2d.a_2 fireAnim;
	public com.badlogic.gdx.graphics.g2d.a_2 coinAnim;
	
	public com.badlogic.gdx.b.c burnSound;
	public com.badlogic.gdx.b.c jumpSound;
	public com.badlogic.gdx.b.c djumpSound;
	public com.badlogic.gdx.b.c winSound;
	public com.badlogic.gdx.b.c failedSound;
	public com.badlogic.gdx.b.c huntercrySound;
	public com.badlogic.gdx.b.c coinSound;
	public com.badlogic.gdx.b.c deadSound;
	public com.badlogic.gdx.b.c jumperSound;
	
	x worldAtlas;
	x cowAtlas;
	x snakeAtlas;
	x bulldogAtlas;
	x boarAtlas;
	x goatAtlas;
	x goatStoryAtlas;
	x cowStoryAtlas;
	x itemsAtlas;
	x mapAtlas;
	x startScreenAtlas; 
	
	private com.badlogic.gdx.a.f manager;
	com.badlogic.gdx.d.b.a_2 lastLoaded;
	
	private Assets() {}
	
	/**
	 * Registers the loader and queues the asset, but returns whatever getAsset last stored rather
	 * than the asset just queued.
	 */
	public com.badlogic.gdx.d.b.a_2 loadSkeleton(String asset)
	{
		manager.a(com.badlogic.gdx.d.b.a_2.class, new j(new com.badlogic.gdx.a.a.a.a_2()));
		manager.b(asset, com.badlogic.gdx.d.b.a_2.class);
		return lastLoaded;
	}
	
	public void loadGui() {
		manager = new com.badlogic.gdx.a.f();
		// Gui atlas, music and click sound are loaded synchronously with b() before the holders
		// read them from the manager.
		manager.b("images/gui.pack", x.class);
		manager.b("music/music.mp3", com.badlogic.gdx.b.a_2.class);
		manager.b("sounds/click.mp3", com.badlogic.gdx.b.c.class);
			manager.b();
			x atlas = manager.a("images/gui.pack");
			gui = new GuiAtlas(this, atlas);
			fonts = new FontSet(this);
			sounds = new SoundHolder(this, manager);
			music = new MusicHolder(this, manager);
	}
	
	public void queueLevel(int level)
	{
		// Each queue method replaces the manager, so any asset still held by the previous manager
		// is no longer tracked by it.
		manager = new com.badlogic.gdx.a.f();
		 // Level values other than 1 and 2 queue no world atlas; loadLevel then leaves worldAtlas
		 // as the empty atlas it creates.
		 if (level == 1)	manager.b("images/worldone.pack", x.class);
		 if (level == 2)	manager.b("images/worldtwo.pack", x.class);
		 
		manager.b("images/items.pack", x.class);
		manager.b("images/cow.atlas", x.class);
		manager.b("images/snake.atlas", x.class);
		manager.b("images/bulldog.atlas", x.class);
		manager.b("images/boar.atlas", x.class);
		manager.b("images/goat.atlas", x.class);
		
		manager.b("sounds/jump.mp3", com.badlogic.gdx.b.c.class);
		manager.b("sounds/djump.mp3", com.badlogic.gdx.b.c.class);
		manager.b("sounds/dead.mp3", com.badlogic.gdx.b.c.class);
		manager.b("sounds/win.mp3", com.badlogic.gdx.b.c.class);
		manager.b("sounds/coin.wav", com.badlogic.gdx.b.c.class);
		manager.b("sounds/failed.mp3", com.badlogic.gdx.b.c.class);
		manager.b("sounds/huntercry.ogg", com.badlogic.gdx.b.c.class);
		manager.b("sounds/jumper.wav", com.badlogic.gdx.b.c.class);
		manager.b("sounds/burn.mp3", com.badlogic.gdx.b.c.class);
	}
	public com.badlogic.gdx.d.b.a_2 getAsset(String filename) 
	{
		lastLoaded = manager.a(filename);
		return lastLoaded;
	}
	
	public void loadStartScreen()
	{
		// Frees the previous start-screen atlas so that calling this again does not keep two
		// copies.
		if (startScreenAtlas != null)
		{
			startScreenAtlas.d();
		}
		
		manager = new com.badlogic.gdx.a.f();
		startScreenAtlas  = new x();
		manager.b("images/startscreen.pack", x.class);
		manager.b();
		startScreenAtlas = manager.a("images/startscreen.pack");
		startScreen = startScreenAtlas.a("startscreen");
		story		= startScreenAtlas.a("story");
		musicOn 	= startScreenAtlas.a("musicon");
		musicOff 	= startScreenAtlas.a("musicoff");
		soundOff	= startScreenAtlas.a("soundoff");
		soundOn 	= startScreenAtlas.a("soundon");
		playOff		= startScreenAtlas.a("playoff");
		playOn 		= startScreenAtlas.a("playon");
		stop		= startScreenAtlas.a("stop");
		yesOn		= startScreenAtlas.a("yeson");
		yesOff		= startScreenAtlas.a("yesoff");
		noOn		= startScreenAtlas.a("noon");
		noOff		= startScreenAtlas.a("nooff");
		storyOn		= startScreenAtlas.a("storyon");
		storyOff	= startScreenAtlas.a("storyoff");
		bunny		= startScreenAtlas.a("bunny");
		monkeyRun2	= startScreenAtlas.a("monkeyrun2");
		monkey		= startScreenAtlas.a("monkey");
		panda		= startScreenAtlas.a("panda");
		chicken		= startScreenAtlas.a("chicken");
		squirrel	= startScreenAtlas.a("squirrel");
		zombie		= startScreenAtlas.a("zombie");
		turtleAdventure	= startScreenAtlas.a("turtleadventure");
		turkey		= startScreenAtlas.a("turkey");
		crocodile	= startScreenAtlas.a("crocodile");
		moreOff		= startScreenAtlas.a("moreoff");
		moreOn		= startScreenAtlas.a("moreon");
		facebookOn	= startScreenAtlas.a("facebookon");
		facebookOff	= startScreenAtlas.a("facebookoff");
		world1Off	= startScreenAtlas.a("world1off");
		world1On	= startScreenAtlas.a("world1on");
		world2Off	= startScreenAtlas.a("world2off");
		world2On	= startScreenAtlas.a("world2on");
		bigLock		= startScreenAtlas.a("biglock");
		worldSelect = startScreenAtlas.a("worldselect");
	}
	
	/**
	 * Only reads from the manager, so queueLevel must have been called and loading finished before
	 * this runs.
	 */
	public void loadLevel(int level)
	{ 
		worldAtlas = new x();
		cowAtlas = new x();
		snakeAtlas = new x();
		itemsAtlas = new x();
		
		if (level == 1)
		{
			worldAtlas = manager.a("images/worldone.pack");
			background1 = worldAtlas.a("background1");
			midground1 = worldAtlas.a("midground1");
			// world records which world pack unloadLevel has to unload.
			world = 1;
		}
		else if (level == 2) {
			worldAtlas = manager.a("images/worldtwo.pack");
			background2 = worldAtlas.a("background2");
			midground2 = worldAtlas.a("midground2");
			world = 2;
		}
		
		cowAtlas = manager.a("images/cow.atlas");
		ad cowLoader = new ad(cowAtlas);
		// Each loader gets its own scale before parsing its json, e.g. the cow at 0.17 and the
		// boar at 0.05.
		cowLoader.a(0.17f);
		cowAnim = cowLoader.a(com.badlogic.gdx.g.e.b("images/cow.json"));
		
		snakeAtlas = manager.a("images/snake.atlas");
		ad snakeLoader = new ad(snakeAtlas);
		snakeLoader.a(0.1f);
		snakeAnim = snakeLoader.a(com.badlogic.gdx.g.e.b("images/snake.json"));
		
		bulldogAtlas = manager.a("images/bulldog.atlas");
		ad bulldogLoader = new ad(bulldogAtlas);
		bulldogLoader.a(0.12f);
		bulldogAnim = bulldogLoader.a(com.badlogic.gdx.g.e.b("images/bulldog.json"));
		
		boarAtlas = manager.a("images/boar.atlas");
		ad boarLoader = new ad(boarAtlas);
		boarLoader.a(0.05f);
		boarAnim = boarLoader.a(com.badlogic.gdx.g.e.b("images/boar.json"));
		
		goatAtlas = manager.a("images/goat.atlas");
		ad goatLoader = new ad(goatAtlas);
		goatLoader.a(0.06f);
		goatAnim = goatLoader.a(com.badlogic.gdx.g.e.b("images/goat.json"));
		
		itemsAtlas = manager.a("images/items.pack");
		
		coinFramesArray[0] = itemsAtlas.a("c1");
		coinFramesArray[1] = itemsAtlas.a("c2");
		coinFramesArray[2] = itemsAtlas.a("c3");
		coinAnim = new com.badlogic.gdx.graphics.g2d.a_2(coinFramesArray);
		
		fireFrames[0] = itemsAtlas.a("fire1");
		fireFrames[1] = itemsAtlas.a("fire2");
		fireFrames[2] = itemsAtlas.a("fire3");
		fireFrames[3] = itemsAtlas.a("fire4");
		fireFrames[4] = itemsAtlas.a("fire5");
		fireFrames[5] = itemsAtlas.a("fire6");
		
		springOff = itemsAtlas.a("springoff");
		springOn = itemsAtlas.a("springon");
		fireAnim = new com.badlogic.gdx.graphics.g2d.a_2(fireFrames);
		
		jumpSound = manager.a("sounds/jump.mp3", com.badlogic.gdx.b.c.class);
		djumpSound= manager.a("sounds/djump.mp3", com.badlogic.gdx.b.c.class);
		winSound = manager.a("sounds/win.mp3", com.badlogic.gdx.b.c.class);
		burnSound = manager.a("sounds/burn.mp3", com.badlogic.gdx.b.c.class);
		failedSound = manager.a("sounds/failed.mp3", com.badlogic.gdx.b.c.class);
		coinSound = manager.a("sounds/coin.wav", com.badlogic.gdx.b.c.class);
		huntercrySound = manager.a("sounds/huntercry.ogg", com.badlogic.gdx.b.c.class);
		jumperSound = manager.a("sounds/jumper.wav", com.badlogic.gdx.b.c.class);
		deadSound = manager.a("sounds/dead.mp3", com.badlogic.gdx.b.c.class);
	}
	
	public void queueMap()
	{
		manager = new com.badlogic.gdx.a.f();
	 	mapAtlas = new x();
		manager.b("images/map.pack", x.class);
        manager.b("images/cow.atlas", x.class);
	}
	
	/**
	 * Requires queueMap and a finished load; cow is loaded here at scale 0.1, not the 0.17 used in
	 * levels.
	 */
	public void loadMap()
	{
		mapAtlas = manager.a("images/map.pack");
		map1 = mapAtlas.a("map1");
		map2 = mapAtlas.a("map2");
		backOff = mapAtlas.a("backoff");
		backOn = mapAtlas.a("backon");
		offLevel = mapAtlas.a("offlevel");
		onLevel = mapAtlas.a("onlevel");
		lockOffLevel = mapAtlas.a("lockofflevel");
		levelOneStar = mapAtlas.a("levelonestar");
		levelTwoStar = mapAtlas.a("leveltwostar");
		levelThreeStar = mapAtlas.a("levelthreestar");

		
		cowAtlas = manager.a("images/cow.atlas");
		ad cowLoader = new ad(cowAtlas);
	
		cowLoader.a(0.1f);

		cowAnim = cowLoader.a(com.badlogic.gdx.g.e.b("images/cow.json"));	
	}
	
	/**
	 * Unloads through the manager and then disposes the same atlases directly.
	 */
	public void unloadMap()
	{
		manager.b("images/map.pack");
		manager.b("images/cow.atlas");
		cowAtlas.d();
		mapAtlas.d();
	}
	
	public void queueStory()
	{
		manager = new com.badlogic.gdx.a.f();
		manager.b("images/goat.atlas", x.class);
		manager.b("images/cow.atlas", x.class);
	}
	
	/**
	 * Both cow story animations share one atlas; only the json files differ.
	 */
	public void loadStory()
	{
		cowStoryAtlas = manager.a("images/cow.atlas");
		ad cowStoryLoader = new ad(cowStoryAtlas);
		cowStoryLoader.a(0.3f);
		cowStoryAnim = cowStoryLoader.a(com.badlogic.gdx.g.e.b("images/cow_stry.json"));
		
		ad cow1StoryLoader = new ad(cowStoryAtlas);
		cow1StoryLoader.a(0.3f);
		cow1StoryAnim = cow1StoryLoader.a(com.badlogic.gdx.g.e.b("images/cow1_stry.json"));
		
		goatStoryAtlas = manager.a("images/goat.atlas");
		ad goatStoryLoader = new ad(goatStoryAtlas);
		goatStoryLoader.a(0.3f);
		goatStoryAnim = goatStoryLoader.a(com.badlogic.gdx.g.e.b("images/goat_stry.json"));
	}
	
	public void unloadStory()
	{
		manager.b("images/goat.atlas");
		manager.b("images/cow.atlas");
	}
	
	public void unloadLevel()
	{
		
		// Unloads whichever world pack loadLevel last recorded in world.
		if (world == 1) manager.b("images/worldone.pack");
		if (world == 2)
		manager.b("images/worldtwo.pack");
		manager.b("images/items.pack");
		manager.b("images/cow.atlas");
		manager.b("images/snake.atlas");
		manager.b("images/bulldog.atlas");
		manager.b("images/boar.atlas");
		manager.b("images/goat.atlas");
		manager.b("sounds/jump.mp3");
		manager.b("sounds/win.mp3");
		manager.b("sounds/djump.mp3");
		manager.b("sounds/coin.wav");
		manager.b("sounds/failed.mp3");
		manager.b("sounds/huntercry.ogg");
		manager.b("sounds/jumper.wav");
		manager.b("sounds/dead.mp3");
		manager.b("sounds/burn.mp3");
		
		// The null checks skip atlases that loadLevel never assigned.
		if (worldAtlas != null)
			worldAtlas.d();
		if(cowAtlas != null)
			cowAtlas.d();
		if(snakeAtlas != null)
			snakeAtlas.d();
		if(itemsAtlas != null)
			itemsAtlas.d();
		
		
	}
	
	 public void disposeStartScreen()
	{
		if (startScreenAtlas != null)
		{
			startScreenAtlas.d();
			startScreenAtlas = null;
		}
	}
	 
	public com.badlogic.gdx.a.f getManager()
	{
		return manager;
	}

	@Override
	public void d() {
		disposeStartScreen();
		manager.d();
		
		if (fonts.smallFont!=null)  fonts.smallFont.d();
		if (fonts.mediumFont!=null) fonts.mediumFont.d();
		if (fonts.largeFont!=null)  fonts.largeFont.d();
		
		
	}
}
