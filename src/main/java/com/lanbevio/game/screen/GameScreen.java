package com.lanbevio.game.screen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;
import com.lanbevio.game.core.GameCamera;
import com.lanbevio.game.core.InputHandler;
import com.lanbevio.game.core.InputState;
import com.lanbevio.game.core.ScreenManager;

public final class GameScreen implements ApplicationListener
{	
	Settings settings;
	private PolygonSpriteBatch polygonBatch;
	public PlatformHandler platform;
	private SpriteBatch batch;
	private GameCamera gameCamera;
	private OrthographicCamera camera;
	private ScreenManager menu;
	private Texture logoTexture;
	private TextureRegion logoRegion;
	private Sprite logoSprite;
	// frames the splash logo stays on screen before the menu takes over
	int splashFrames = 75;
	
	public GameScreen (PlatformHandler platform) {  this.platform = platform; }
	
	@Override public final void create()
	{
		com.badlogic.gdx.Gdx.input.setInputProcessor(new InputHandler());
		com.badlogic.gdx.Gdx.input.setCatchBackKey(true);
		logoTexture = new Texture(com.badlogic.gdx.Gdx.files.internal("images/stemlogo.jpg"));
		logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		logoRegion = new TextureRegion(logoTexture, 0, 0, 800, 480);
		logoSprite = new Sprite(logoRegion);
		logoSprite.setSize(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());
		Assets.INSTANCE.loadGui();
		settings = Settings.INSTANCE;
		settings.load();
		// Launch counter; it is saved right away so the count survives even if the app exits
		// during the splash.
		settings.launchCount++;
		settings.save();
    	
		gameCamera = new GameCamera();
		gameCamera.setViewSize(800f, 480f);
	    	
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800.0f, 480.0f);
		batch = new SpriteBatch();
		polygonBatch = new PolygonSpriteBatch();
	}
	

	
	@Override
	public final void render()
	{
		// The splash shows for exactly splashFrames render calls; the counter stops at zero so the
		// menu branch runs on every later frame.
		if (splashFrames > 0) splashFrames--;
		if (splashFrames == 0)
		{
			// The menu is built once, on the first frame after the splash; the logo texture is
			// freed at that point because it is never drawn again.
			if (menu == null) {
				menu = new ScreenManager(this); 
				logoTexture.dispose();
				 if (!settings.rated)
		    	{
		    		
		    		// With launchCount incremented once per start in create(), this overlay shows on every
		    		// third launch until rated is set; e.g. launchCount 3, 6, 9.
		    		if (settings.launchCount % 3 == 0)
		    		{
		    			
		    			menu.replaceOverlay(7971911);
		    		}
		    	}
		    	// Runs regardless of rated, so on a launch where launchCount is a multiple of 15 both
		    	// overlays are requested and this one replaces the first.
		    	if (settings.launchCount % 5 == 0)
		    		menu.replaceOverlay(9955716);
		    	
			}
			 	

			menu.update(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
			menu.render();
		}
		else
		{
			com.badlogic.gdx.Gdx.gl.glClearColor(0.9f, 0.9f, 0.7f, 1.0f);
			com.badlogic.gdx.Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			batch.begin();
			logoSprite.draw(batch);
			batch.end();
		}
		// Must run after the menu update so the next frame compares against this frame's input.
		InputState.updatePrevious();
	}

	@Override
	public final void pause()
	{
	}

	@Override
	public final void resize(int width, int height)
	{
	}

	@Override
	public final void resume()
	{
	}
	

	@Override
	public final void dispose()
	{
		Assets.INSTANCE.dispose();
		batch.dispose();
		polygonBatch.dispose();
		// The logo is freed when the menu is built; closed during the splash, it is freed here.
		if (menu == null) logoTexture.dispose();
		
	}
	
	public final PolygonSpriteBatch getPolygonBatch()
	{
		return polygonBatch;
	}
	public final SpriteBatch getBatch()
	{
		return batch;
	}
	public final GameCamera getGameCamera()
	{
		return gameCamera;
	}
	public final OrthographicCamera getCamera()
	{
		return camera;
	}
}
