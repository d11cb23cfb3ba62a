/*
 * A static input snapshot: InputHandler writes the current values, and per-frame code compares
 * them with the previous frame's values to detect presses and releases.
 */
package com.lanbevio.game.core;

public final class InputState
{
    public static int touchX;
    public static int touchY;

    public static boolean touched;
    public static boolean wasTouched;

    public static boolean paused;
    public static boolean wasPaused;

    /**
     * Only slots 0 and 1 exist. Any other index throws ArrayIndexOutOfBoundsException in
     * setKeyState or isKeyJustPressed.
     */
    public static boolean[] keysDown;
    public static boolean[] keysDownPrev;

    public static boolean backPressed;

    public static int touchPointer;

    static
    {
        keysDown = new boolean[2];
        keysDownPrev = new boolean[2];
    }

    /**
     * Must run once per frame, after that frame's input checks. isJustTouched, isJustReleased and
     * isKeyJustPressed stay true only until this runs.
     */
    public static void updatePrevious()
    {
        wasPaused = paused;
        wasTouched = touched;

        for (int i = 0; i < 2; i++)
        {
            keysDownPrev[i] = keysDown[i];
        }
    }

    public static void setKeyState(int key, boolean value)
    {
        keysDown[key] = value;
    }

    public static boolean isKeyJustPressed(int key)
    {
        return keysDown[key] && !keysDownPrev[key];
    }

    public static boolean isTouched()
    {
        return touched;
    }

    public static boolean isJustTouched()
    {
        return touched && !wasTouched;
    }
    
    public static boolean isJustReleased()
    {
    	return !touched && wasTouched;
    }
}
