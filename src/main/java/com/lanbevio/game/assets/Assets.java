/*
 * Keeps one shared set of game assets and loads them in phases, each building a fresh libGDX
 * AssetManager and copying atlas regions, Spine skeleton data, animations and sounds into public
 * fields that screens read. loadGui and loadStartScreen block with finishLoading. The level, map
 * and story phases are split: queueLevel, queueMap or queueStory queue files, the caller drives
 * the manager from getManager until it is done, and only then does the matching load method fetch
 * them, since AssetManager.get throws for unloaded assets. Because loadGui, loadStartScreen and
 * each queue method replace the manager field, getTiledMap, the unload methods and dispose act on
 * the latest one.
 */
package com.lanbevio.game.assets;

import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Disposable;

public class  Assets implements com.badlogic.gdx.assets.AssetErrorListener, Disposable {
	public static final String TAG = Assets.class.getName();
	/**
	 * Created eagerly through the private constructor, so this is the only instance; region,
	 * skeleton and sound fields stay null until their phase's load method runs.
	 */
	public static final Assets INSTANCE = new Assets();
	
	/**
	 * World index last passed to queueLevel, starting at 1; unloadLevel reads it to choose which
	 * world pack to release, independently of the index later given to loadLevel.
	 */
	int world = 1;
	
	public GuiAtlas gui;
	public FontSet fonts;
	public SoundHolder sounds;
	public MusicHolder music;
	
	public SkeletonData    cowAnim;
	public SkeletonData    snakeAnim;
	public SkeletonData    bulldogAnim;
	public SkeletonData    boarAnim;
	public SkeletonData    goatAnim;
	public SkeletonData    goatStoryAnim;
	public SkeletonData cowStoryAnim;
	public SkeletonData cow1StoryAnim;
	public AtlasRegion background1;
	public AtlasRegion midground1;
	public AtlasRegion background2;
	public AtlasRegion midground2;
	public AtlasRegion startScreen;
	public AtlasRegion story;
	public AtlasRegion musicOn;
	public AtlasRegion musicOff;
	public AtlasRegion soundOff;
	public AtlasRegion soundOn;
	public AtlasRegion playOn;
	public AtlasRegion playOff;
	public AtlasRegion stop;
	public AtlasRegion yesOn;
	public AtlasRegion yesOff;
	public AtlasRegion noOn;
	public AtlasRegion noOff;
	public AtlasRegion storyOn;
	public AtlasRegion storyOff;
	public AtlasRegion world1Off;
	public AtlasRegion world1On;
	public AtlasRegion world2Off;
	public AtlasRegion world2On;
	public AtlasRegion bigLock;
	public AtlasRegion worldSelect;
	
	public AtlasRegion bunny;
	public AtlasRegion monkeyRun2;
	public AtlasRegion monkey;
	public AtlasRegion panda;
	public AtlasRegion chicken;
	public AtlasRegion squirrel;
	public AtlasRegion zombie;
	public AtlasRegion turtleAdventure;
	public AtlasRegion turkey;
	public AtlasRegion crocodile;
	
	public AtlasRegion moreOn;
	public AtlasRegion moreOff;
	
	public AtlasRegion facebookOn;
	public AtlasRegion facebookOff;
	public AtlasRegion map1;
	public AtlasRegion map2;
	public AtlasRegion backOff;
	public AtlasRegion backOn;
	public AtlasRegion offLevel;
	public AtlasRegion onLevel;
	public AtlasRegion lockOffLevel;
	public AtlasRegion levelOneStar;
	public AtlasRegion levelTwoStar;
	public AtlasRegion levelThreeStar;
	
	/**
	 * Fixed-size frame arrays reused by every loadLevel call: slots 0-2 take regions c1-c3 and
	 * slots 0-5 take fire1-fire6.
	 */
	public AtlasRegion[] coinFramesArray = new AtlasRegion[3];
	public AtlasRegion[] fireFrames = new AtlasRegion[6];
	public AtlasRegion springOff;
	public AtlasRegion springOn;
	
	/**
	 * Fire cycles through 6 frames at 1/12 s each, 0.5 s per loop; coin cycles through 3 frames at
	 * 0.2 s each, 0.6 s per loop.
	 */
	public com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion> fireAnim;
	public com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion> coinAnim;
	
	public com.badlogic.gdx.audio.Sound burnSound;
	public com.badlogic.gdx.audio.Sound jumpSound;
	public com.badlogic.gdx.audio.Sound djumpSound;
	public com.badlogic.gdx.audio.Sound winSound;
	public com.badlogic.gdx.audio.Sound failedSound;
	public com.badlogic.gdx.audio.Sound huntercrySound;
	public com.badlogic.gdx.audio.Sound coinSound;
	public com.badlogic.gdx.audio.Sound deadSound;
	public com.badlogic.gdx.audio.Sound jumperSound;
	
	/**
	 * Atlases fetched from the manager and kept so unloadLevel, unloadMap and disposeStartScreen
	 * can dispose them; the story atlases come from the same goat and cow atlas files the level
	 * phase uses.
	 */
	TextureAtlas worldAtlas;
	TextureAtlas cowAtlas;
	TextureAtlas snakeAtlas;
	TextureAtlas bulldogAtlas;
	TextureAtlas boarAtlas;
	TextureAtlas goatAtlas;
	TextureAtlas goatStoryAtlas;
	TextureAtlas cowStoryAtlas;
	TextureAtlas itemsAtlas;
	TextureAtlas mapAtlas;
	TextureAtlas startScreenAtlas; 
	
	/**
	 * Null until loadGui or another phase creates it; every method that reads it assumes one of
	 * those has run.
	 */
	private com.badlogic.gdx.assets.AssetManager manager;
	
	private Assets() {}
	
	/**
	 * Registers the loader and queues the asset; returns it only if the manager has already loaded
	 * it, else null.
	 */
	public com.badlogic.gdx.maps.tiled.TiledMap queueTiledMap(String asset)
	{
		// Registers a TmxMapLoader that resolves paths as internal files; setLoader replaces any
		// TiledMap loader set on this manager by an earlier call.
		manager.setLoader(com.badlogic.gdx.maps.tiled.TiledMap.class, new TmxMapLoader(new com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver()));
		manager.load(asset, com.badlogic.gdx.maps.tiled.TiledMap.class);
		// Right after queueing nothing has loaded, because load only enqueues, so a first call
		// returns null; the caller then updates the manager and fetches the map with getTiledMap.
		return manager.isLoaded(asset) ? getTiledMap(asset) : null;
	}
	
	public void loadGui() {
		manager = new com.badlogic.gdx.assets.AssetManager();
		// Gui atlas, music and click sound are loaded synchronously with finishLoading() before
		// the holders read them from the manager.
		manager.load("images/gui.pack", TextureAtlas.class);
		manager.load("music/music.mp3", com.badlogic.gdx.audio.Music.class);
		manager.load("sounds/click.mp3", com.badlogic.gdx.audio.Sound.class);
			manager.finishLoading();
			TextureAtlas atlas = manager.get("images/gui.pack");
			// GuiAtlas copies its regions in its constructor, and SoundHolder and MusicHolder
			// fetch from the manager, so all four must come after finishLoading; the holders keep
			// what they fetched in final fields, so a later replacement of the manager field does
			// not reach them.
			gui = new GuiAtlas(this, atlas);
			fonts = new FontSet(this);
			sounds = new SoundHolder(this, manager);
			music = new MusicHolder(this, manager);
	}
	
	/**
	 * Queues one world pack, the items pack, five creature atlases and nine sounds on a new
	 * manager without loading them; loadLevel must run only after the manager reports everything
	 * loaded.
	 */
	public void queueLevel(int worldIndex)
	{
		manager = new com.badlogic.gdx.assets.AssetManager();
		// Recorded before queueing so unloadLevel can later release the matching world pack.
		world = worldIndex;
		 // World values other than 1 and 2 queue no world atlas; loadLevel then leaves worldAtlas
		 // as the empty atlas it creates.
		 if (worldIndex == 1)	manager.load("images/worldone.pack", TextureAtlas.class);
		 if (worldIndex == 2)	manager.load("images/worldtwo.pack", TextureAtlas.class);
		 
		manager.load("images/items.pack", TextureAtlas.class);
		manager.load("images/cow.atlas", TextureAtlas.class);
		manager.load("images/snake.atlas", TextureAtlas.class);
		manager.load("images/bulldog.atlas", TextureAtlas.class);
		manager.load("images/boar.atlas", TextureAtlas.class);
		manager.load("images/goat.atlas", TextureAtlas.class);
		
		manager.load("sounds/jump.mp3", com.badlogic.gdx.audio.Sound.class);
		manager.load("sounds/djump.mp3", com.badlogic.gdx.audio.Sound.class);
		manager.load("sounds/dead.mp3", com.badlogic.gdx.audio.Sound.class);
		manager.load("sounds/win.mp3", com.badlogic.gdx.audio.Sound.class);
		manager.load("sounds/coin.wav", com.badlogic.gdx.audio.Sound.class);
		manager.load("sounds/failed.mp3", com.badlogic.gdx.audio.Sound.class);
		manager.load("sounds/huntercry.ogg", com.badlogic.gdx.audio.Sound.class);
		manager.load("sounds/jumper.wav", com.badlogic.gdx.audio.Sound.class);
		manager.load("sounds/burn.mp3", com.badlogic.gdx.audio.Sound.class);
	}
	/**
	 * AssetManager.get throws if the map is not loaded on the current manager, so this follows a
	 * completed load queued by queueTiledMap.
	 */
	public com.badlogic.gdx.maps.tiled.TiledMap getTiledMap(String filename) 
	{
		return manager.get(filename);
	}
	
	public void loadStartScreen()
	{
		// The previous start-screen atlas is disposed before the manager field is replaced, so
		// calling this again frees the old atlas textures.
		if (startScreenAtlas != null)
		{
			startScreenAtlas.dispose();
		}
		
		manager = new com.badlogic.gdx.assets.AssetManager();
		manager.load("images/startscreen.pack", TextureAtlas.class);
		manager.finishLoading();
		startScreenAtlas = manager.get("images/startscreen.pack");
		// findRegion returns null for a name the pack lacks, so such a field stays null until
		// something draws it.
		startScreen = startScreenAtlas.findRegion("startscreen");
		story		= startScreenAtlas.findRegion("story");
		musicOn 	= startScreenAtlas.findRegion("musicon");
		musicOff 	= startScreenAtlas.findRegion("musicoff");
		soundOff	= startScreenAtlas.findRegion("soundoff");
		soundOn 	= startScreenAtlas.findRegion("soundon");
		playOff		= startScreenAtlas.findRegion("playoff");
		playOn 		= startScreenAtlas.findRegion("playon");
		stop		= startScreenAtlas.findRegion("stop");
		yesOn		= startScreenAtlas.findRegion("yeson");
		yesOff		= startScreenAtlas.findRegion("yesoff");
		noOn		= startScreenAtlas.findRegion("noon");
		noOff		= startScreenAtlas.findRegion("nooff");
		storyOn		= startScreenAtlas.findRegion("storyon");
		storyOff	= startScreenAtlas.findRegion("storyoff");
		bunny		= startScreenAtlas.findRegion("bunny");
		monkeyRun2	= startScreenAtlas.findRegion("monkeyrun2");
		monkey		= startScreenAtlas.findRegion("monkey");
		panda		= startScreenAtlas.findRegion("panda");
		chicken		= startScreenAtlas.findRegion("chicken");
		squirrel	= startScreenAtlas.findRegion("squirrel");
		zombie		= startScreenAtlas.findRegion("zombie");
		turtleAdventure	= startScreenAtlas.findRegion("turtleadventure");
		turkey		= startScreenAtlas.findRegion("turkey");
		crocodile	= startScreenAtlas.findRegion("crocodile");
		moreOff		= startScreenAtlas.findRegion("moreoff");
		moreOn		= startScreenAtlas.findRegion("moreon");
		facebookOn	= startScreenAtlas.findRegion("facebookon");
		facebookOff	= startScreenAtlas.findRegion("facebookoff");
		world1Off	= startScreenAtlas.findRegion("world1off");
		world1On	= startScreenAtlas.findRegion("world1on");
		world2Off	= startScreenAtlas.findRegion("world2off");
		world2On	= startScreenAtlas.findRegion("world2on");
		bigLock		= startScreenAtlas.findRegion("biglock");
		worldSelect = startScreenAtlas.findRegion("worldselect");
	}
	
	/**
	 * Fetches what queueLevel queued; worldIndex must equal the index given to queueLevel, because
	 * asking for a world pack that was not queued makes get throw, e.g. queueLevel(1) followed by
	 * loadLevel(2).
	 */
	public void loadLevel(int worldIndex)
	{ 
		// Only worldAtlas can keep its placeholder; the other three are reassigned from the
		// manager below.
		worldAtlas = new TextureAtlas();
		cowAtlas = new TextureAtlas();
		snakeAtlas = new TextureAtlas();
		itemsAtlas = new TextureAtlas();
		
		if (worldIndex == 1)
		{
			worldAtlas = manager.get("images/worldone.pack");
			background1 = worldAtlas.findRegion("background1");
			midground1 = worldAtlas.findRegion("midground1");
		}
		else if (worldIndex == 2) {
			worldAtlas = manager.get("images/worldtwo.pack");
			background2 = worldAtlas.findRegion("background2");
			midground2 = worldAtlas.findRegion("midground2");
		}
		
		cowAtlas = manager.get("images/cow.atlas");
		// SkeletonJson resolves attachments against the atlas and multiplies coordinates by the
		// scale while reading, so setScale must precede readSkeletonData; each creature has its
		// own factor (cow 0.17, snake 0.1, bulldog 0.12, boar 0.05, goat 0.06).
		SkeletonJson cowLoader = new SkeletonJson(cowAtlas);
		cowLoader.setScale(0.17f);
		// The skeleton JSON is read straight from internal files, outside the manager; only the
		// atlas comes from it.
		cowAnim = cowLoader.readSkeletonData(com.badlogic.gdx.Gdx.files.internal("images/cow.json"));
		
		snakeAtlas = manager.get("images/snake.atlas");
		SkeletonJson snakeLoader = new SkeletonJson(snakeAtlas);
		snakeLoader.setScale(0.1f);
		snakeAnim = snakeLoader.readSkeletonData(com.badlogic.gdx.Gdx.files.internal("images/snake.json"));
		
		bulldogAtlas = manager.get("images/bulldog.atlas");
		SkeletonJson bulldogLoader = new SkeletonJson(bulldogAtlas);
		bulldogLoader.setScale(0.12f);
		bulldogAnim = bulldogLoader.readSkeletonData(com.badlogic.gdx.Gdx.files.internal("images/bulldog.json"));
		
		boarAtlas = manager.get("images/boar.atlas");
		SkeletonJson boarLoader = new SkeletonJson(boarAtlas);
		boarLoader.setScale(0.05f);
		boarAnim = boarLoader.readSkeletonData(com.badlogic.gdx.Gdx.files.internal("images/boar.json"));
		
		goatAtlas = manager.get("images/goat.atlas");
		SkeletonJson goatLoader = new SkeletonJson(goatAtlas);
		goatLoader.setScale(0.06f);
		goatAnim = goatLoader.readSkeletonData(com.badlogic.gdx.Gdx.files.internal("images/goat.json"));
		
		itemsAtlas = manager.get("images/items.pack");
		
		coinFramesArray[0] = itemsAtlas.findRegion("c1");
		coinFramesArray[1] = itemsAtlas.findRegion("c2");
		coinFramesArray[2] = itemsAtlas.findRegion("c3");
		// Built from the frame array with 0.2 s per frame.
		coinAnim = new com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion>(0.2f, coinFramesArray);
		
		fireFrames[0] = itemsAtlas.findRegion("fire1");
		fireFrames[1] = itemsAtlas.findRegion("fire2");
		fireFrames[2] = itemsAtlas.findRegion("fire3");
		fireFrames[3] = itemsAtlas.findRegion("fire4");
		fireFrames[4] = itemsAtlas.findRegion("fire5");
		fireFrames[5] = itemsAtlas.findRegion("fire6");
		
		springOff = itemsAtlas.findRegion("springoff");
		springOn = itemsAtlas.findRegion("springon");
		// 1/12f is float division, about 0.083 s per frame; with integer 1/12 the duration would
		// be 0.
		fireAnim = new com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion>(1/12f, fireFrames);
		
		// Sounds come from the same manager, and unloadLevel releases each of these nine paths.
		jumpSound = manager.get("sounds/jump.mp3", com.badlogic.gdx.audio.Sound.class);
		djumpSound= manager.get("sounds/djump.mp3", com.badlogic.gdx.audio.Sound.class);
		winSound = manager.get("sounds/win.mp3", com.badlogic.gdx.audio.Sound.class);
		burnSound = manager.get("sounds/burn.mp3", com.badlogic.gdx.audio.Sound.class);
		failedSound = manager.get("sounds/failed.mp3", com.badlogic.gdx.audio.Sound.class);
		coinSound = manager.get("sounds/coin.wav", com.badlogic.gdx.audio.Sound.class);
		huntercrySound = manager.get("sounds/huntercry.ogg", com.badlogic.gdx.audio.Sound.class);
		jumperSound = manager.get("sounds/jumper.wav", com.badlogic.gdx.audio.Sound.class);
		deadSound = manager.get("sounds/dead.mp3", com.badlogic.gdx.audio.Sound.class);
	}
	
	/**
	 * Queues the map pack and the cow atlas on a new manager; loadMap must follow once both have
	 * loaded.
	 */
	public void queueMap()
	{
		manager = new com.badlogic.gdx.assets.AssetManager();
	 	// Placeholder until loadMap assigns the loaded pack.
	 	mapAtlas = new TextureAtlas();
		manager.load("images/map.pack", TextureAtlas.class);
        manager.load("images/cow.atlas", TextureAtlas.class);
	}
	
	public void loadMap()
	{
		mapAtlas = manager.get("images/map.pack");
		map1 = mapAtlas.findRegion("map1");
		map2 = mapAtlas.findRegion("map2");
		backOff = mapAtlas.findRegion("backoff");
		backOn = mapAtlas.findRegion("backon");
		offLevel = mapAtlas.findRegion("offlevel");
		onLevel = mapAtlas.findRegion("onlevel");
		lockOffLevel = mapAtlas.findRegion("lockofflevel");
		levelOneStar = mapAtlas.findRegion("levelonestar");
		levelTwoStar = mapAtlas.findRegion("leveltwostar");
		levelThreeStar = mapAtlas.findRegion("levelthreestar");

		
		cowAtlas = manager.get("images/cow.atlas");
		SkeletonJson cowLoader = new SkeletonJson(cowAtlas);
	
		// The map phase reads cow.json at 0.1 into the shared cowAnim field while loadLevel uses
		// 0.17, so cowAnim carries the scale of whichever of the two ran last.
		cowLoader.setScale(0.1f);

		cowAnim = cowLoader.readSkeletonData(com.badlogic.gdx.Gdx.files.internal("images/cow.json"));	
	}
	
	/**
	 * Releases the map phase's two files from the manager, then disposes the atlases held in
	 * cowAtlas and mapAtlas.
	 */
	public void unloadMap()
	{
		manager.unload("images/map.pack");
		manager.unload("images/cow.atlas");
		cowAtlas.dispose();
		mapAtlas.dispose();
	}
	
	/**
	 * Queues the goat and cow atlases on a new manager for the story skeletons; loadStory must
	 * follow once they are loaded.
	 */
	public void queueStory()
	{
		manager = new com.badlogic.gdx.assets.AssetManager();
		manager.load("images/goat.atlas", TextureAtlas.class);
		manager.load("images/cow.atlas", TextureAtlas.class);
	}
	
	/**
	 * Reads three story skeletons at scale 0.3: two cow skeletons from different JSON files share
	 * the cow atlas, and one goat skeleton uses the goat atlas.
	 */
	public void loadStory()
	{
		cowStoryAtlas = manager.get("images/cow.atlas");
		SkeletonJson cowStoryLoader = new SkeletonJson(cowStoryAtlas);
		cowStoryLoader.setScale(0.3f);
		cowStoryAnim = cowStoryLoader.readSkeletonData(com.badlogic.gdx.Gdx.files.internal("images/cow_stry.json"));
		
		SkeletonJson cow1StoryLoader = new SkeletonJson(cowStoryAtlas);
		cow1StoryLoader.setScale(0.3f);
		cow1StoryAnim = cow1StoryLoader.readSkeletonData(com.badlogic.gdx.Gdx.files.internal("images/cow1_stry.json"));
		
		goatStoryAtlas = manager.get("images/goat.atlas");
		SkeletonJson goatStoryLoader = new SkeletonJson(goatStoryAtlas);
		goatStoryLoader.setScale(0.3f);
		goatStoryAnim = goatStoryLoader.readSkeletonData(com.badlogic.gdx.Gdx.files.internal("images/goat_stry.json"));
	}
	
	/**
	 * Only releases the two atlases from the manager; cowStoryAnim, cow1StoryAnim and
	 * goatStoryAnim keep their references.
	 */
	public void unloadStory()
	{
		manager.unload("images/goat.atlas");
		manager.unload("images/cow.atlas");
	}
	
	/**
	 * Unloads the same items pack, five atlases and nine sounds that queueLevel queued, then
	 * disposes the atlas fields.
	 */
	public void unloadLevel()
	{
		
		// Unloads whichever world pack queueLevel last recorded in world.
		if (world == 1) manager.unload("images/worldone.pack");
		if (world == 2)
		manager.unload("images/worldtwo.pack");
		manager.unload("images/items.pack");
		manager.unload("images/cow.atlas");
		manager.unload("images/snake.atlas");
		manager.unload("images/bulldog.atlas");
		manager.unload("images/boar.atlas");
		manager.unload("images/goat.atlas");
		manager.unload("sounds/jump.mp3");
		manager.unload("sounds/win.mp3");
		manager.unload("sounds/djump.mp3");
		manager.unload("sounds/coin.wav");
		manager.unload("sounds/failed.mp3");
		manager.unload("sounds/huntercry.ogg");
		manager.unload("sounds/jumper.wav");
		manager.unload("sounds/dead.mp3");
		manager.unload("sounds/burn.mp3");
		
		// These fields are null until loadLevel (or loadMap, for cowAtlas) assigns them, so each
		// dispose is guarded.
		if (worldAtlas != null)
			worldAtlas.dispose();
		if(cowAtlas != null)
			cowAtlas.dispose();
		if(snakeAtlas != null)
			snakeAtlas.dispose();
		if(itemsAtlas != null)
			itemsAtlas.dispose();
		
		
	}
	
	 /**
	  * Setting the field to null makes a later call, including the one inside dispose(), do
	  * nothing.
	  */
	 public void disposeStartScreen()
	{
		if (startScreenAtlas != null)
		{
			startScreenAtlas.dispose();
			startScreenAtlas = null;
		}
	}
	 
	/**
	 * Lets callers drive a queued phase, e.g. calling update() each frame until it returns true
	 * before running the matching load method.
	 */
	public com.badlogic.gdx.assets.AssetManager getManager()
	{
		return manager;
	}

	/**
	 * Frees the start-screen atlas, the current manager with whatever it still holds, and the
	 * three fonts; fonts is dereferenced, so loadGui must have run first.
	 */
	@Override
	public void dispose() {
		disposeStartScreen();
		manager.dispose();
		
		if (fonts.smallFont!=null)  fonts.smallFont.dispose();
		if (fonts.mediumFont!=null) fonts.mediumFont.dispose();
		if (fonts.largeFont!=null)  fonts.largeFont.dispose();
		
		
	}

	/**
	 * Logs the failed file name and the cause under TAG.
	 */
	@Override
	public void error(com.badlogic.gdx.assets.AssetDescriptor asset, Throwable throwable) {
		com.badlogic.gdx.Gdx.app.error(TAG, "Couldn't load asset '" + asset.fileName + "'", throwable);
	}
}
