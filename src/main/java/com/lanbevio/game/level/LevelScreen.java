package com.lanbevio.game.level;

import a.a.a.y;
import a.a.p;

import com.a.a.ab;
import com.a.a.af;
import com.a.a.o;
import com.a.a.t;
import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.math.k;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.InputState;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.entity.PositionAccessor;

/**
 * Map screen that shows a loading image until the queued map assets finish, then lays out 24 level
 * markers over a 1600-pixel-wide map, two 800x480 halves side by side.
 */
public final class LevelScreen extends BaseScreen {
    int stepCount = 0;
    boolean paused = false;
    private HoverButton hud;
    private HoverButton[] markers;
    j[] waypoints;
    private ae[] icons;
    boolean firstFrame = true;
    private n loadingImage;
    Settings mode = Settings.INSTANCE;
    boolean finishShown = false;
	private com.a.a.ae renderer;
	private ab player;
	v playerSprite;
	private t skeletonData;
	private o animationState;
	private p waitTimer;
    
	k dragOffset;
    k touchStart;
    float savedCameraX;
    boolean dragging;
    int currentPoint;
    ae backgroundLeft;
    ae backgroundRight;
    com.badlogic.gdx.graphics.g2d.e mapTexture;
    boolean transitioning;
    
    int hudY = 28;
    boolean loaded = false;
    boolean won = false;
    float speedX =10;
    float speedY = 10;
    int lastIndex=0;
    
    int countdown=100;
    boolean idleStarted = false;
    int offsetY=0;
	
    com.badlogic.gdx.graphics.g2d.e background;
	
    public LevelScreen(ScreenManager game) {
        super(game);
        loadingImage = new n(com.badlogic.gdx.g.e.b("images/loading.jpg"));
        loadingImage.a(com.badlogic.gdx.graphics.p.Linear, com.badlogic.gdx.graphics.p.Linear);
        background = Assets.INSTANCE.fonts.background;
        if (!AudioController.INSTANCE.getCurrentMusic().e()) {
            AudioController.INSTANCE.setMusic(Assets.INSTANCE.music.theme);
        }
        countdown = 200;
        Assets.INSTANCE.queueMap();
    }

    @Override
    public final void draw() {
        batch.a(viewport.f);        
        if (loaded) {
            
            batch.a();
            batch.a(backgroundLeft, 0, 0, 800, 480);
            batch.a(backgroundRight, 800, 0, 800, 480);
            batch.b();
            
            for (int i = 0; i < markers.length; i++) {
                markers[i].draw(batch);
            }
            batch.a();
            for (int i = 0; i < mode.maxLevel+1; i++) {
                if (icons[i] != null) {
                    
                    batch.a(icons[i], 
                    		waypoints[i].d - 32, 480-waypoints[i].e - 35, 
                    		60,
                    		60
                    		);
                }
            }
            batch.b();
            
            /* Draw the player skeleton with the camera of the entire map. */           
            font.a(viewport.f);
            font.a();
            renderer.a(font, player);
            font.b();
            batch.a();
            batch.b();
            batch.a(camera.f);
            hud.draw(batch);
        } else {
            batch.a(camera.f);
            batch.a();
            batch.a(loadingImage);
            batch.b();
        }
    }   
    
    @Override
    public final void update(float delta) {
    	
    	
    	if (loaded) {

            if (com.badlogic.gdx.g.d.b()) {
                touchStart.a(InputState.touchX, InputState.touchY, 0);
                dragging = true;
                firstFrame = false;
            }

            if (com.badlogic.gdx.g.d.a()) {
                // The horizontal offset is measured from the touch-down point, and it is scaled by
                // 800 over the screen width reported by com.badlogic.gdx.g.b so that a full-screen
                // swipe pans 800 map units; at 1600 pixels wide a 400-pixel drag moves 200 units.
                dragOffset.a(touchStart.a - InputState.touchX, InputState.touchY, 0);
                // The camera position is captured only on the first held frame after a touch-down,
                // so each drag pans relative to where the camera stood when that touch began.
                if (dragging) {
                    savedCameraX = viewport.a.a;
                }
                dragging = false;
                viewport.c(savedCameraX + dragOffset.a * (800f / com.badlogic.gdx.g.b.b()), hudY);
                viewport.a();
            }
            
            if (hud.isPressed() || InputState.backPressed) {
                hud.release();
                transitioning = true;
                // finishShown keeps a held back button from requesting the screen change on every
                // frame.
                if (!finishShown) {
                    // transitioning was set to true just above, so this branch always picks the
                    // first transition code.
                    if (transitioning) {
                        game.setTransition(83774392);
                    } else {
                        game.setTransition(388031654);
                    }
                    game.changeScreen(7952612);
                    finishShown = true;
                }
            }            
            for (int i = 0; i < markers.length; i++) {
                // A marker index is published to GameState.selectedIndex before the screen change
                // so the next screen can read which level was picked.
                if (markers[i].isPressed()) {
                    GameState.selectedIndex = i;
                    game.changeScreen(999777555);
                    markers[i].release();
                }
            }                     
            
            waitTimer.a();
            
            // The countdown only runs once the marker tween attached to waitTimer has finished, so
            // the idle animation starts after the player marker has arrived.
            if (GameState.running && waitTimer.b() == 0) {
            	countdown--;
            	if (!idleStarted) {
					idleStarted = true;
					animationState.a();
					player.b();
					// Every case sets the same looping "idle" animation, so the random pick has no
					// visible effect.
					switch (com.badlogic.gdx.math.c.a(0, 4)) {						
					case 0: 
						animationState.a("idle", true); 
						break;
					case 1: 
						animationState.a("idle", true); 
						break;
					case 2: 
						animationState.a("idle", true); 
						break;
					case 3: 
						animationState.a("idle", true); 
						break;
					case 4: 
						animationState.a("idle", true); 
						break;
					}
            	}
            }
            
            // The starting value is 200, so the screen leaves by itself about 200 updates after
            // the arrival tween ends, and GameState.running is cleared first so the next visit
            // does not replay the move.
            if (countdown < 0) {            	
            	GameState.running = false;
                game.setTransition(388031654);
                game.changeScreen(7952612);
            }

            hud.update();
            
            if (player != null) {
            	animationState.a(delta);
            	animationState.a(player);
            	// The skeleton follows the tweened sprite, and the y axis is flipped against the
            	// 480-pixel map height because waypoints are stored with y growing downward.
            	player.a(playerSprite.b() - 15);
            	player.b(480-playerSprite.c() + offsetY);
            	player.a();
            }
                        
            if (!GameState.running) {
                hud.setPosition(40, hudY+10);
	            // Only unlocked markers, indices 0 to maxLevel, are updated and so react to hover
	            // and press, which keeps locked markers inert even though they are drawn.
	            for (int i = 0; i < mode.maxLevel+1; i++) {
	                markers[i].update();
	            }
            }
            
            for (int i = 0; i < (markers.length ); i++) {
                // Waypoint y values are flipped to 480 minus y to match the marker coordinate
                // system; waypoint 0 at (30, 110) puts its marker at (30, 370).
                markers[i].setPosition(waypoints[i].d, 480 - waypoints[i].e);
            }

            return;
        }
    	/* Check if we have loaded yet... */
        if (Assets.INSTANCE.getManager().a()) {
        	Assets.INSTANCE.loadMap();
            loaded = true;            
            viewport.b(1600, 960);
            dragOffset = new k();
            touchStart = new k();
            mapTexture = Assets.INSTANCE.fonts.map;  
            backgroundLeft = Assets.INSTANCE.map1;
            backgroundRight = Assets.INSTANCE.map2;
            transitioning = false;
            currentPoint = 0;
            // Both waypoints and markers hold exactly 24 entries, so maxLevel must stay below 24
            // or the loops that run to maxLevel+1 go out of range.
            lastIndex = mode.maxLevel;
            icons = new ae[24];
            waypoints = new j[24];

            waypoints[0] = new j(30, 110);
            waypoints[1] = new j(120, 105);
            waypoints[2] = new j(225, 120);
            waypoints[3] = new j(295, 190);
            waypoints[4] = new j(325, 290);
            waypoints[5] = new j(385, 400);
            waypoints[6] = new j(500, 425);
            waypoints[7] = new j(625, 385);
            waypoints[8] = new j(640, 265);
            waypoints[9] = new j(645, 145);
            waypoints[10] = new j(700, 40);
            waypoints[11] = new j(810, 20);
            waypoints[12] = new j(910, 70);
            waypoints[13] = new j(950, 180);
            waypoints[14] = new j(950, 290);
            waypoints[15] = new j(980, 410);
            waypoints[16] = new j(1100, 450);
            waypoints[17] = new j(1225, 440);
            waypoints[18] = new j(1310, 370);
            waypoints[19] = new j(1320, 260);
            waypoints[20] = new j(1325, 160);
            waypoints[21] = new j(1365, 80);
            waypoints[22] = new j(1470, 33);
            waypoints[23] = new j(1570, 25);

            hud = new HoverButton(Assets.INSTANCE.backOff,
            		Assets.INSTANCE.backOn, 100, -100, 70, 70, camera);
    		markers = new HoverButton[24];
            for (int i = 0; i < markers.length; i++) {
                if (i <= mode.maxLevel) {
                    markers[i] = new HoverButton(Assets.INSTANCE.levelMarkerOff,
                    	Assets.INSTANCE.levelMarkerOn, -500, -500, 60, 60, viewport);
                } else {
                    markers[i] = new HoverButton(Assets.INSTANCE.levelLocked,
                    	Assets.INSTANCE.levelLocked, -500, -500, 60, 60, viewport);
                }
                markers[i].setLabelOffsetX(-5);
                // Markers from index 9 on shift their label further left, which fits two-digit
                // level numbers when labels are one more than the index.
                if (i >= 9) {
                    markers[i].setLabelOffsetX(-12); 
                }
            }

            // A star count outside 1 to 3 leaves the icon null, and draw skips null icons.
            for (int i = 0; i <  mode.levelStars.length; i++) {
                if (mode.levelStars[i] == 0) {
                    icons[i] = null;
                }
                if (mode.levelStars[i] == 1) {
                    icons[i] = Assets.INSTANCE.levelOneStar;
                }
                if (mode.levelStars[i] == 2) {
                    icons[i] = Assets.INSTANCE.levelTwoStar;
                }
                if (mode.levelStars[i] == 3) {
                    icons[i] = Assets.INSTANCE.levelThreeStar;
                }
            }

            renderer = new com.a.a.ae();
            player = new ab(Assets.INSTANCE.cowAnim);
            player.a(-400);
            player.b(-400);
            player.a();
            
            skeletonData = new t(Assets.INSTANCE.cowAnim);            
			animationState = new o(skeletonData);
			// The skeleton starts at (-400, -400), off screen, until the first loaded update moves
			// it onto the sprite.
			player.a((af)Assets.INSTANCE.cowAnim.a().c());
			player.a(false);
			
			waitTimer = new p();
			
			playerSprite = new v(Assets.INSTANCE.gui.playerMarker);
			playerSprite.b(waypoints[mode.lastPlayed].d, waypoints[mode.lastPlayed].e);
			
			
			// When GameState.running is set, the marker tweens from the last played waypoint to
			// the next one, so lastPlayed must be at most 22 here.
			if (GameState.running) {
				animationState.a("run", true);	
				
				a.a.i.a(v.class, new PositionAccessor());	
									
				// Move the player marker from the last played level to the next one
				a.a.i.a(playerSprite)
		            .a(waypoints[mode.lastPlayed+1].d, waypoints[mode.lastPlayed+1].e)            
		            .a(a.a.o.A)
		            .a(y.a)
		            .a(waitTimer);
				
				// The skeleton is flipped when the next waypoint lies to the left of the current
				// one, so it faces its direction of travel.
				if (waypoints[mode.lastPlayed].d > waypoints[mode.lastPlayed+1].d) {
					player.a(true);
				}
				mode.save();   
	        } else {
	        	switch (com.badlogic.gdx.math.c.a(0, 4)) {
				
				case 0: animationState.a("idle", true); break;
				case 1: animationState.a("idle", true); break;
				case 2: animationState.a("idle", true); break;
				case 3: animationState.a("idle", true); break;
				case 4: animationState.a("idle", true); break;				
	        	}
			}
						
			// The viewport starts centred horizontally on the last played waypoint.
			viewport.c(waypoints[mode.lastPlayed].d, 0);
			viewport.a();
			
            /* Dispose of unused memory */
            loadingImage.d();
            loadingImage = null;
        }
    }

    @Override
    public final void dispose() {
    	player = null;
    	renderer = null;
    	animationState = null;
		skeletonData = null;
		Assets.INSTANCE.unloadMap();
    }
}
