/*
 * Base for sprite actors tied to a Box2D body. update adds the frame delta to elapsedTime and
 * passes it to the frame animation. draw centres the current frame on the body position scaled by
 * 100.
 */
package com.lanbevio.game.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.lanbevio.game.core.FrameAnimation;

public class BodyActor {
    protected Body body;
    protected float width, height;
    protected FrameAnimation animation;
    public float elapsedTime;

    public BodyActor(Body body) {
        this.body = body;
        animation = new FrameAnimation();
    }

    public final Body getBody() {
        return body;
    }

    public final void update(float delta) {
        animation.update(delta);
        elapsedTime += delta;
    }

    public void draw(SpriteBatch batch) {
        batch.begin();
        // Example: body x 2.5 with width 80 draws at 250 - 40 = 210. Only the y coordinate is cast
        // to int, so it is truncated.
        batch.draw(animation.currentFrame(), (body.getPosition().x * 100f) - width / 2, (int) (body.getPosition().y * 100f - height / 2), width, height);
        batch.end();
    }

    public final float getX() {
        return (body.getPosition().x * 100f) - width / 2;
    }

    public void dispose(){
        animation = null;
    }
}
