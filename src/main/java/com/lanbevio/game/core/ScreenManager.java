/*
 * Holds the current base screen and an overlay on top of it, each in its own stack, and sends
 * render and update to the top of each. Screens and overlays are chosen by integer ids matched
 * against the named constants in pushScreen and pushOverlay. replaceScreen and replaceOverlay
 * dispose the old top before pushing, so after construction each stack always holds one entry. It
 * also carries counters shared across screens: mode, gameOverCount and coins.
 */
package com.lanbevio.game.core;

import com.badlogic.gdx.graphics.GL20;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.dialog.BlankDialog;
import com.lanbevio.game.dialog.GameOverDialog;
import com.lanbevio.game.dialog.ExitDialog;
import com.lanbevio.game.dialog.LevelClearedDialog;
import com.lanbevio.game.dialog.LevelIntroDialog;
import com.lanbevio.game.dialog.PauseDialog;
import com.lanbevio.game.dialog.RateDialog;
import com.lanbevio.game.level.BaseScreen;
import com.lanbevio.game.level.EndScreen;
import com.lanbevio.game.level.GameState;
import com.lanbevio.game.level.LevelScreen;
import com.lanbevio.game.level.MainMenuScreen;
import com.lanbevio.game.level.OptionsScreen;
import com.lanbevio.game.level.StoryScreen;
import com.lanbevio.game.screen.GameScreen;

import java.util.Stack;

public final class ScreenManager
{
    private GameScreen game;

    private Stack<BaseScreen> screenStack;
    private Stack<BaseScreen> overlayStack;

    OptionsScreen menuScreen;
    GameState gameState;

    PauseDialog pauseDialog;
    GameOverDialog gameOverDialog;
    LevelClearedDialog levelClearedDialog;
    ExitDialog exitDialog;
    LevelIntroDialog levelIntroDialog;
    MainMenuScreen mainMenuScreen;
    EndScreen endScreen;
    StoryScreen storyScreen;
    
    BlankDialog blankDialog;
    
    /**
     * True while the base screen should be dimmed and paused. pushOverlay sets it for every
     * overlay except the blank dialog, which clears it, and pushScreen sets it for the story
     * screen. Other screens leave it unchanged.
     */
    private boolean overlayActive;
    
    public ScreenManager(GameScreen game)
    {
        super();

        overlayActive = false;
        
        this.game = game;

        screenStack = new Stack<BaseScreen>();
        overlayStack = new Stack<BaseScreen>();

        // Starts on the HASH_MAIN_MENU screen with the blank overlay, which leaves overlayActive
        // false so the menu screen updates.
        pushScreen(83774392);
        pushOverlay(7952612);

        mode = 1;
    }

    private void pushScreen(int id)
    {
        int HASH_MAIN_MENU = 83774392;
        int HASH_GAME_STATE = 388031654;
        int HASH_LEVEL_SCREEN = 9947551;
        int HASH_STORY_SCREEN = 9927716;
        
        // An id that matches no constant leaves screen null and pushes it, so the next render or
        // update throws NullPointerException. pushOverlay behaves the same way.
        BaseScreen screen = null;

        if(id == HASH_MAIN_MENU)
        {
        	// Start-screen assets load here and are disposed on moving to the game state or level
        	// screen. The story screen neither loads nor disposes them.
        	Assets.INSTANCE.loadStartScreen();
        	
        	mode = 1;
        	
            menuScreen = new OptionsScreen(this);

            screen = menuScreen;            
        }
        
        else if(id == HASH_GAME_STATE)
        {
        	Assets.INSTANCE.disposeStartScreen();
        	
        	mode = 2;
        	
            gameState = new GameState(this);

            screen = gameState;
        }
        
        else if(id == HASH_LEVEL_SCREEN)
        {
        	Assets.INSTANCE.disposeStartScreen();
        	
        	mode = 3;
        	
        	screen = new LevelScreen(this);           
        }
        
        else if(id == HASH_STORY_SCREEN)
        {
            overlayActive = true;
            storyScreen = new StoryScreen(this);
            screen = storyScreen;
        }

        screenStack.push(screen);
    }

    private void pushOverlay(int id)
    {
        int HASH_PAUSE_DIALOG = 4852677;
        int HASH_GAME_OVER_DIALOG = 94571679;
        int HASH_LEVEL_CLEARED_DIALOG = 957178;
        int HASH_BLANK_DIALOG = 7952612;
        int HASH_MAIN_MENU_SCREEN = 9955716;
        int HASH_EXIT_DIALOG = 3561610;
        int HASH_END_SCREEN = 485254879;
        int HASH_LEVEL_INTRO_DIALOG = 999777555;
        int HASH_RATE_DIALOG = 7971911;
        
    	BaseScreen overlay = null;
    	
        if(id == HASH_PAUSE_DIALOG)
        {
        	overlayActive = true;
            pauseDialog = new PauseDialog(this);

            overlay = pauseDialog;
        }
        
        else if(id == HASH_GAME_OVER_DIALOG)
        {
        	overlayActive = true;
        	
        	// Counts every game-over overlay shown.
        	gameOverCount++;
        	
        	mode = 0;
        	
            gameOverDialog = new GameOverDialog(this);

            overlay = gameOverDialog;
        }
        
        else if(id == HASH_LEVEL_CLEARED_DIALOG)
        {
        	overlayActive = true;
        	
        	mode = 0;
        	
        	levelClearedDialog = new LevelClearedDialog(this);

            overlay = levelClearedDialog;
        }
        
        else if(id == HASH_BLANK_DIALOG)
        {
        	overlayActive = false;
        	
        	blankDialog = new BlankDialog(this);
        	
        	overlay = blankDialog;
        }
        
        else if(id == HASH_MAIN_MENU_SCREEN)
        {
        	overlayActive = true;
        	
        	mainMenuScreen = new MainMenuScreen(this);
        	
        	overlay = mainMenuScreen;
        }
        
        else if(id == HASH_EXIT_DIALOG)
        {
        	overlayActive = true;
        	
        	exitDialog = new ExitDialog(this);
        	
        	overlay = exitDialog;
        }
        
        else if(id == HASH_END_SCREEN)
        {
        	overlayActive = true;
        	
        	endScreen = new EndScreen(this);
        	
        	overlay = endScreen;
        }
        
        else if(id == HASH_LEVEL_INTRO_DIALOG)
        {
        	overlayActive = true;
        	
        	levelIntroDialog = new LevelIntroDialog(this);
        	
        	overlay = levelIntroDialog;
        }
        
        else if(id == HASH_RATE_DIALOG)
        {
        	overlayActive = true;
        	
        	// Unlike the other overlays, the rate dialog is not kept in a field, so the stack
        	// holds its only reference.
        	RateDialog rateDialog = new RateDialog(this);
        	
        	overlay = rateDialog;
        }
        
        overlayStack.push(overlay);
    }

    public void render()
    {  	
        com.badlogic.gdx.Gdx.graphics.getGL20().glClearColor(1, 1, 1, 1);
        com.badlogic.gdx.Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // A half-grey batch color dims what the base screen draws with this batch. It is set back
        // to white before the overlay draws, so the overlay is not dimmed.
        if(overlayActive == true)
        {
            game.getBatch().setColor(0.5f, 0.5f, 0.5f, 1f);
        }

        screenStack.peek().draw();

        if(overlayActive == true)
        {
            game.getBatch().setColor(1f, 1f, 1f, 1f);
        }
        
	    overlayStack.peek().draw();
    }

    public void update(float delta)
    {
        // While an overlay is active the base screen is frozen, but the overlay still updates.
        if(overlayActive == false)
            screenStack.peek().update(delta);

        overlayStack.peek().update(delta);
    }

    public void replaceScreen(int id)
    {
      // The old screen is disposed before pushScreen builds the new one, so the two are never live
      // together.
      screenStack.pop().dispose();

        pushScreen(id);
    }

    public GameScreen getGame()
    {
        return game;
    }

    public void replaceOverlay(int id)
    {
        overlayStack.pop().dispose();

        pushOverlay(id);
    }
    
    public boolean hasOverlay()
    {
    	return overlayActive;
    }
    
    /**
     * Set only from outside through setCoinTotal, while coinCount grows by one per addCoin.
     */
    private int coinTotal;
    
    public void setCoinTotal(int coinTotal)
    {
    	this.coinTotal = coinTotal;
    }
    
    private int coinCount;
    
    public void addCoin()
    {
    	coinCount++;
    }

    /**
     * pushScreen sets this to 1, 2 or 3 for the menu, game state and level screen. The game-over
     * and level-cleared overlays set it to 0.
     */
    public int mode;
    
    public int gameOverCount;
	
	public int getCoinCount()
	{
		return coinCount;
	}
	
	public int getCoinTotal()
	{
		return coinTotal;
	}
	
	/**
	 * Clears the coin total and count but leaves mode and gameOverCount untouched.
	 */
	public void reset()
	{
		coinTotal = 0;
		coinCount = 0;
	}
}
