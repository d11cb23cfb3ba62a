/*
 * Shows a two-panel level map that the player can scroll by dragging, with a loading picture until
 * its assets are ready. The constructor queues the map assets, and update() polls the asset
 * manager until it reports completion. It then builds 24 waypoints, level markers, star badges and
 * a Spine skeleton that stands on the player's spot. Later updates pan the camera, switch screens
 * or overlays on back or marker presses, and advance tweens and the skeleton animation. When
 * GameState.showTips is set, a tween carries the player from the last played waypoint to the next,
 * and a countdown then leaves the screen. Both draw() and update() branch on the loaded flag,
 * which update() sets once.
 */
package com.lanbevio.game.level;

import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenManager;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.InputState;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.entity.PositionAccessor;

/**
 * Fields not set in the constructor stay null until the first update that finds the assets loaded.
 */
public final class LevelScreen extends BaseScreen {
    int stepCount = 0;
    boolean paused = false;
    private HoverButton backButton;
    private HoverButton[] markers;
    /**
     * Map coordinates of the 24 level spots with y measured from the top, so drawing and marker
     * placement convert it as 480 minus y.
     */
    Vector2[] waypoints;
    /**
     * Star badge per level, indexed like waypoints; an entry stays null when the level has no
     * stars.
     */
    private TextureRegion[] icons;
    boolean firstFrame = true;
    private Texture loadingImage;
    Settings settings = Settings.INSTANCE;
    /**
     * Makes the back-button exit request its screen and overlay changes at most once.
     */
    boolean finishShown = false;
	private com.esotericsoftware.spine.SkeletonRenderer renderer;
	private Skeleton player;
	/**
	 * Never drawn; it only carries the position that the tween moves and that update copies onto
	 * the skeleton.
	 */
	Sprite playerSprite;
	private AnimationStateData stateData;
	private AnimationState animationState;
	private TweenManager tweenManager;
    
	/**
	 * Only the x part is used for panning: the pixel distance from the touch-down point to the
	 * current touch.
	 */
	Vector3 dragOffset;
    Vector3 touchStart;
    /**
     * Camera x at the first touched frame of a drag, the base that the scaled drag offset is added
     * to.
     */
    float savedCameraX;
    /**
     * Set on touch-down and cleared on the first touched frame, so savedCameraX is captured once
     * per drag.
     */
    boolean dragging;
    int currentPoint;
    TextureRegion backgroundLeft;
    TextureRegion backgroundRight;
    com.badlogic.gdx.graphics.g2d.BitmapFont mapFont;
    boolean transitioning;
    
    /**
     * Camera y used while dragging; the back button is placed 10 above it.
     */
    int hudY = 28;
    boolean loaded = false;
    boolean won = false;
    float speedX =10;
    float speedY = 10;
    int lastIndex=0;
    
    /**
     * Updates left before the automatic exit; the constructor overrides this start value with 200.
     */
    int countdown=100;
    boolean idleStarted = false;
    int offsetY=0;
	
    com.badlogic.gdx.graphics.g2d.BitmapFont font;
	
    /**
     * Only the loading picture and font are ready here; the queued map assets load across later
     * update calls. Music changes only when the current track is not playing.
     */
    public LevelScreen(ScreenManager game) {
        super(game);
        loadingImage = new Texture(com.badlogic.gdx.Gdx.files.internal("images/loading.jpg"));
        loadingImage.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        font = Assets.INSTANCE.fonts.mediumFont;
        if (!AudioController.INSTANCE.getCurrentMusic().isPlaying()) {
            AudioController.INSTANCE.setMusic(Assets.INSTANCE.music.music);
        }
        countdown = 200;
        Assets.INSTANCE.queueMap();
    }

    @Override
    public final void draw() {
        // Map content uses the panned gameCamera, while the back button and loading picture use
        // the fixed camera.
        batch.setProjectionMatrix(gameCamera.combined);        
        if (loaded) {
            
            batch.begin();
            // The two halves sit side by side, making a map 1600 wide and 480 high.
            batch.draw(backgroundLeft, 0, 0, 800, 480);
            batch.draw(backgroundRight, 800, 0, 800, 480);
            batch.end();
            
            for (int i = 0; i < markers.length; i++) {
                markers[i].draw(batch);
            }
            batch.begin();
            for (int i = 0; i < settings.maxLevel+1; i++) {
                if (icons[i] != null) {
                    
                    // The badge is placed just off the waypoint: waypoint 1 at (120, 105) draws
                    // its 60 by 60 badge from (88, 340).
                    batch.draw(icons[i], 
                    		waypoints[i].x - 32, 480-waypoints[i].y - 35, 
                    		60,
                    		60
                    		);
                }
            }
            batch.end();
            
            /* Draw the player skeleton with the camera of the entire map. */           
            polygonBatch.setProjectionMatrix(gameCamera.combined);
            polygonBatch.begin();
            renderer.draw(polygonBatch, player);
            polygonBatch.end();
            batch.begin();
            batch.end();
            batch.setProjectionMatrix(camera.combined);
            backButton.draw(batch);
        } else {
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            batch.draw(loadingImage, 0, 0);
            batch.end();
        }
    }   
    
    @Override
    public final void update(float delta) {
    	
    	
    	// Before loading ends this branch is skipped and the code after it polls the asset manager
    	// instead.
    	if (loaded) {

            if (com.badlogic.gdx.Gdx.input.justTouched()) {
                touchStart.set(InputState.touchX, InputState.touchY, 0);
                dragging = true;
                firstFrame = false;
            }

            if (com.badlogic.gdx.Gdx.input.isTouched()) {
                // The horizontal offset is measured from the touch-down point, and it is scaled by
                // 800 over the screen width reported by com.badlogic.gdx.Gdx.graphics so that a full-screen
                // swipe pans 800 map units; at 1600 pixels wide a 400-pixel drag moves 200 units.
                dragOffset.set(touchStart.x - InputState.touchX, InputState.touchY, 0);
                if (dragging) {
                    savedCameraX = gameCamera.position.x;
                }
                dragging = false;
                gameCamera.setPosition(savedCameraX + dragOffset.x * (800f / com.badlogic.gdx.Gdx.graphics.getWidth()), hudY);
                gameCamera.update();
            }
            
            // Either the on-screen button or the device back key leaves the map.
            if (backButton.isPressed() || InputState.backPressed) {
                backButton.release();
                transitioning = true;
                if (!finishShown) {
                    if (transitioning) {
                        game.replaceScreen(83774392);
                    } else {
                        game.replaceScreen(388031654);
                    }
                    game.replaceOverlay(7952612);
                    finishShown = true;
                }
            }            
            for (int i = 0; i < markers.length; i++) {
                // A marker index is published to GameState.lastLevel before the screen change
                // so the next screen can read which level was picked.
                if (markers[i].isPressed()) {
                    GameState.lastLevel = i;
                    game.replaceOverlay(999777555);
                    markers[i].release();
                }
            }                     
            
            // Tweens advance before the running count is checked below, so the frame that ends the
            // arrival tween also starts the countdown.
            tweenManager.update(delta);
            
            // The countdown only runs once the marker tween in tweenManager has finished, so the
            // idle animation starts after the player marker has arrived.
            if (GameState.showTips && tweenManager.getRunningTweensCount() == 0) {
            	// The countdown only falls while showTips is set, so a normal visit never leaves
            	// by itself.
            	countdown--;
            	if (!idleStarted) {
					idleStarted = true;
					// Clearing the tracks and resetting to the setup pose removes leftover run
					// bone poses before idle starts; idleStarted keeps this to one time.
					animationState.clearTracks();
					player.setToSetupPose();
					switch (com.badlogic.gdx.math.MathUtils.random(0, 4)) {						
					case 0: 
						animationState.setAnimation(0, "idle", true); 
						break;
					case 1: 
						animationState.setAnimation(0, "idle", true); 
						break;
					case 2: 
						animationState.setAnimation(0, "idle", true); 
						break;
					case 3: 
						animationState.setAnimation(0, "idle", true); 
						break;
					case 4: 
						animationState.setAnimation(0, "idle", true); 
						break;
					}
            	}
            }
            
            // The starting value is 200, so the screen leaves by itself about 200 updates after
            // the arrival tween ends, and GameState.showTips is cleared first so the next visit
            // does not replay the move.
            if (countdown < 0) {            	
            	GameState.showTips = false;
                game.replaceScreen(388031654);
                game.replaceOverlay(7952612);
            }

            backButton.update();
            
            // The skeleton follows the sprite, shifted 15 left and with y flipped: a sprite at
            // (120, 105) with offsetY 0 puts it at (105, 375). The world transform is rebuilt so
            // draw shows the new pose.
            if (player != null) {
            	animationState.update(delta);
            	animationState.apply(player);
            	player.setX(playerSprite.getX() - 15);
            	player.setY(480-playerSprite.getY() + offsetY);
            	player.updateWorldTransform();
            }
                        
            // While the arrival sequence runs, the back button keeps the position it was created
            // with and the markers get no update.
            if (!GameState.showTips) {
                backButton.setPosition(40, hudY+10);
	            for (int i = 0; i < settings.maxLevel+1; i++) {
	                markers[i].update();
	            }
            }
            
            for (int i = 0; i < (markers.length ); i++) {
                // Positions are reapplied every frame from waypoints, converting y as 480 minus y.
                markers[i].setPosition(waypoints[i].x, 480 - waypoints[i].y);
            }

            // Returning here keeps the asset manager from being polled again once loaded.
            return;
        }
    	/* Check if we have loaded yet... */
        if (Assets.INSTANCE.getManager().update()) {
        	Assets.INSTANCE.loadMap();
            loaded = true;            
            gameCamera.setBounds(1600, 960);
            dragOffset = new Vector3();
            touchStart = new Vector3();
            mapFont = Assets.INSTANCE.fonts.mediumFont;  
            backgroundLeft = Assets.INSTANCE.map1;
            backgroundRight = Assets.INSTANCE.map2;
            transitioning = false;
            currentPoint = 0;
            // Markers and badges below are built from settings values read at this moment, so
            // progress changed later shows only on a new screen.
            lastIndex = settings.maxLevel;
            icons = new TextureRegion[24];
            waypoints = new Vector2[24];

            waypoints[0] = new Vector2(30, 110);
            waypoints[1] = new Vector2(120, 105);
            waypoints[2] = new Vector2(225, 120);
            waypoints[3] = new Vector2(295, 190);
            waypoints[4] = new Vector2(325, 290);
            waypoints[5] = new Vector2(385, 400);
            waypoints[6] = new Vector2(500, 425);
            waypoints[7] = new Vector2(625, 385);
            waypoints[8] = new Vector2(640, 265);
            waypoints[9] = new Vector2(645, 145);
            waypoints[10] = new Vector2(700, 40);
            waypoints[11] = new Vector2(810, 20);
            waypoints[12] = new Vector2(910, 70);
            waypoints[13] = new Vector2(950, 180);
            waypoints[14] = new Vector2(950, 290);
            waypoints[15] = new Vector2(980, 410);
            waypoints[16] = new Vector2(1100, 450);
            waypoints[17] = new Vector2(1225, 440);
            waypoints[18] = new Vector2(1310, 370);
            waypoints[19] = new Vector2(1320, 260);
            waypoints[20] = new Vector2(1325, 160);
            waypoints[21] = new Vector2(1365, 80);
            waypoints[22] = new Vector2(1470, 33);
            waypoints[23] = new Vector2(1570, 25);

            backButton = new HoverButton(Assets.INSTANCE.backOff,
            		Assets.INSTANCE.backOn, 100, -100, 70, 70, camera);
    		markers = new HoverButton[24];
            for (int i = 0; i < markers.length; i++) {
                // Levels up to settings.maxLevel get the normal pressable textures; later ones use
                // the lock texture for both states.
                if (i <= settings.maxLevel) {
                    markers[i] = new HoverButton(Assets.INSTANCE.offLevel,
                    	Assets.INSTANCE.onLevel, -500, -500, 60, 60, gameCamera);
                } else {
                    markers[i] = new HoverButton(Assets.INSTANCE.lockOffLevel,
                    	Assets.INSTANCE.lockOffLevel, -500, -500, 60, 60, gameCamera);
                }
                markers[i].setLabelOffsetX(-5);
                // Markers from index 9 on shift their label 12 left instead of 5.
                if (i >= 9) {
                    markers[i].setLabelOffsetX(-12); 
                }
            }

            // Values 1 to 3 select a badge; 0 and any other value leave the entry null.
            for (int i = 0; i <  settings.levelStars.length; i++) {
                if (settings.levelStars[i] == 0) {
                    icons[i] = null;
                }
                if (settings.levelStars[i] == 1) {
                    icons[i] = Assets.INSTANCE.levelOneStar;
                }
                if (settings.levelStars[i] == 2) {
                    icons[i] = Assets.INSTANCE.levelTwoStar;
                }
                if (settings.levelStars[i] == 3) {
                    icons[i] = Assets.INSTANCE.levelThreeStar;
                }
            }

            renderer = new com.esotericsoftware.spine.SkeletonRenderer();
            // The skeleton starts at (-400, -400) and takes its position from the sprite on the
            // first loaded update.
            player = new Skeleton(Assets.INSTANCE.cowAnim);
            player.setX(-400);
            player.setY(-400);
            player.updateWorldTransform();
            
            stateData = new AnimationStateData(Assets.INSTANCE.cowAnim);            
			animationState = new AnimationState(stateData);
			player.setSkin(Assets.INSTANCE.cowAnim.getSkins().first());
			player.setFlipX(false);
			
			tweenManager = new TweenManager();
			
			playerSprite = new Sprite(Assets.INSTANCE.gui.levelOn);
			// Places the sprite on the last played waypoint, so settings.lastPlayed must be an
			// index from 0 to 23.
			playerSprite.setPosition(waypoints[settings.lastPlayed].x, waypoints[settings.lastPlayed].y);
			
			
			// When GameState.showTips is set, the marker tweens from the last played waypoint to
			// the next one, so lastPlayed must be at most 22 here.
			if (GameState.showTips) {
				animationState.setAnimation(0, "run", true);	
				
				aurelienribon.tweenengine.Tween.registerAccessor(Sprite.class, new PositionAccessor());	
									
				// Move the player marker from the last played level to the next one
				aurelienribon.tweenengine.Tween.to(playerSprite, PositionAccessor.XY, 1.0f)
		            .target(waypoints[settings.lastPlayed+1].x, waypoints[settings.lastPlayed+1].y)            
		            .ease(aurelienribon.tweenengine.TweenEquations.easeOutBounce)
		            .ease(Linear.INOUT)
		            .start(tweenManager);
				
				// The test is strictly greater: moving from waypoint 13 to 14, both at x 950,
				// keeps the skeleton unflipped.
				if (waypoints[settings.lastPlayed].x > waypoints[settings.lastPlayed+1].x) {
					player.setFlipX(true);
				}
				// Settings are saved as soon as the move starts.
				settings.save();   
	        } else {
	        	// With showTips off, the idle loop starts at once instead of after a tween.
	        	switch (com.badlogic.gdx.math.MathUtils.random(0, 4)) {
				
				case 0: animationState.setAnimation(0, "idle", true); break;
				case 1: animationState.setAnimation(0, "idle", true); break;
				case 2: animationState.setAnimation(0, "idle", true); break;
				case 3: animationState.setAnimation(0, "idle", true); break;
				case 4: animationState.setAnimation(0, "idle", true); break;				
	        	}
			}
						
			// The camera starts centred horizontally on the last played waypoint.
			gameCamera.setPosition(waypoints[settings.lastPlayed].x, 0);
			// The y here is 0; the first drag moves it to hudY.
			gameCamera.update();
			
            /* Dispose of unused memory */
            loadingImage.dispose();
            loadingImage = null;
        }
    }

    @Override
    public final void dispose() {
    	// Left while the map still loads, the loading picture is still held.
    	if (loadingImage != null) loadingImage.dispose();
    	player = null;
    	renderer = null;
    	animationState = null;
		stateData = null;
		// Releases the map assets that the constructor queued on Assets.
		Assets.INSTANCE.unloadMap();
    }
}
