package com.lanbevio.game.screen;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.h;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.graphics.p;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.GameCamera;
import com.lanbevio.game.core.InputHandler;
import com.lanbevio.game.core.InputState;
import com.lanbevio.game.core.ScreenManager;

public final class GameScreen implements c_2
{	
	Settings settings;
	private u stage;
	public PlatformHandler assets;
	private w batch;
	private GameCamera camera;
	private h viewport;
	private ScreenManager menu;
	private n logoTexture;
	private ae logoRegion;
	private v logoSprite;
	// frames the splash logo stays on screen before the menu takes over
	int splashFrames = 75;
	
	public GameScreen (PlatformHandler assets) {  this.assets = assets; }
	
	@Override public final void a()
	{
		com.badlogic.gdx.g.d.a(new InputHandler());
		com.badlogic.gdx.g.d.c();
		logoTexture = new n(com.badlogic.gdx.g.e.b("images/stemlogo.jpg"));
		logoTexture.a(p.Linear, p.Linear);
		logoRegion = new ae(logoTexture, 0, 0, 800, 480);
		logoSprite = new v(logoRegion);
		logoSprite.a(com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c());
		Assets.INSTANCE.loadGui();
		settings = Settings.INSTANCE;
		settings.load();
		// Launch counter; it is saved right away so the count survives even if the app exits
		// during the splash.
		settings.noTime++;
		settings.save();
    	
		camera = new GameCamera();
		camera.a(800f, 480f);
	    	
		viewport = new h();
		viewport.a(800.0f, 480.0f);
		batch = new w();
		stage = new u();
	}
	

	
	@Override
	public final void b()
	{
		com.badlogic.gdx.h b1 = com.badlogic.gdx.g.b; 
		String s = "Stem Game -- FPS: " + com.badlogic.gdx.g.b.e();
		
		// The splash shows for exactly splashFrames render calls; the counter stops at zero so the
		// menu branch runs on every later frame.
		if (splashFrames > 0) splashFrames--;
		if (splashFrames == 0)
		{
			// The menu is built once, on the first frame after the splash; the logo texture is
			// freed at that point because it is never drawn again.
			if (menu == null) {
				menu = new ScreenManager(this); 
				logoTexture.d();
				 if (!settings.rated)
		    	{
		    		
		    		// With noTime incremented once per start in a(), this overlay shows on every
		    		// third launch until rated is set; e.g. noTime 3, 6, 9.
		    		if (settings.noTime % 3 == 0)
		    		{
		    			
		    			menu.replaceOverlay(7971911);
		    		}
		    	}
		    	// Runs regardless of rated, so on a launch where noTime is a multiple of 15 both
		    	// overlays are requested and this one replaces the first.
		    	if (settings.noTime % 5 == 0)
		    		menu.replaceOverlay(9955716);
		    	
			}
			 	

			menu.update(com.badlogic.gdx.g.b.d());
			menu.render();
		}
		else
		{
			com.badlogic.gdx.g.g.glClearColor(0.9f, 0.9f, 0.7f, 1.0f);
			com.badlogic.gdx.g.g.glClear(16384);
			batch.a();
			logoSprite.a(batch);
			batch.b();
		}
		// Must run after the menu update so the next frame compares against this frame's input.
		InputState.updatePrevious();
	}

	@Override
	public final void c()
	{
			// Nothing to do before the splash has finished and the menu exists.
			if (menu == null) return;
			int mode = menu.mode;
	}
	

	@Override
	public final void d()
	{
		Assets.INSTANCE.d();
		
	}
	
	public final u e()
	{
		return stage;
	}
	public final w f()
	{
		return batch;
	}
	public final GameCamera g()
	{
		return camera;
	}
	public final h h()
	{
		return viewport;
	}
}
