/*
 * Copies raw libGDX key and touch events into the static InputState fields, which game code reads
 * each frame. Space and X map to key slots 0 and 1, and escape or back sets backPressed.
 */
package com.lanbevio.game.core;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

public final class InputHandler extends InputAdapter
{
    public InputHandler()
    {
        super();
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // space
        if(keycode == Keys.SPACE)
        {
            InputState.setKeyState(0, true);
        }

        // X
        if(keycode == Keys.X)
        {
            InputState.setKeyState(1, true);
        }
        
        // escape or back
        if(keycode == Keys.ESCAPE || keycode == Keys.BACK)
        {
            InputState.backPressed = true;
        }

        // Returning true reports the event to libGDX as handled.
        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer)
    {
        InputState.touchX = x;
        InputState.touchY = y;

        InputState.touched = true;

        // Records which finger moved last, because touchUp only ends the touch for that same
        // pointer.
        InputState.touchPointer = pointer;

        return true;
    }
    
    @Override
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        InputState.touchX = x;
        InputState.touchY = y;

        InputState.touched = true;

        InputState.touchPointer = pointer;

        return true;
    }

    @Override
    public boolean keyUp(int keycode)
    {
        // space
        if(keycode == Keys.SPACE)
        {
            InputState.setKeyState(0, false);
        }

        // X
        if(keycode == Keys.X)
        {
            InputState.setKeyState(1, false);
        }
        
        // escape or back
        if(keycode == Keys.ESCAPE || keycode == Keys.BACK)
        {
            InputState.backPressed = false;
        }

        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button)
    {
    	// Lifting a different finger leaves touched set, so with two fingers down the touch lasts
    	// until the most recently pressed or dragged one lifts.
    	if(InputState.touchPointer == pointer)
    	{
	        InputState.touchX = x;
	        InputState.touchY = y;
	
	        InputState.touched = false;
    	}

        return true;
    }
}
