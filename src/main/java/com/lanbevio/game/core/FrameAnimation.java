/*
 * Plays a frame sequence. setFrames loads the regions and a per-frame duration and rewinds, update
 * advances the index by elapsed time, and currentFrame returns the region to draw.
 */
package com.lanbevio.game.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class FrameAnimation
{
    private TextureRegion[] frames;
    private float frameDuration;

    private float accumulator;

    private int frameIndex; 
    /**
     * Number of wraps back to frame 0, reset by setFrames.
     */
    private int loops;

    public FrameAnimation()
    {
        super();
    }

    public void update(float delta)
    {
        // A zero or negative duration, including the default before setFrames, freezes the
        // animation instead of spinning in the loop below.
        if(frameDuration <= 0f)
            return;

        accumulator += delta;

        // Loops so that one long delta can skip several frames: with duration 0.1, carry 0.05 and
        // delta 0.27 the total is 0.32, giving three steps with 0.02 left.
        while(accumulator >= frameDuration)
        {
            accumulator -= frameDuration;

            frameIndex = frameIndex + 1;

            if(frameIndex == frames.length)
            {
                frameIndex = 0;
                loops += 1;
            }
        }
    }

    public TextureRegion currentFrame()
    {
        return frames[frameIndex];
    }

    public void setFrames(TextureRegion[] frames, float frameDuration)
    {
        this.frames = frames;
        this.accumulator = 0;
        this.frameIndex = 0;
        this.loops = 0;
        this.frameDuration = frameDuration;
    }
}
