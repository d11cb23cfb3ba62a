/*
 * Body actor drawn rotated about its centre by the body's angle, converted from radians to
 * degrees.
 */
package com.lanbevio.game.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class SpinningActor extends BodyActor{
    @Override
    public final void draw(SpriteBatch batch) {
        batch.begin();
        batch.draw(animation.currentFrame(), (body.getPosition().x * 100f) - width / 2, (int) (body.getPosition().y * 100f - height / 2), width / 2, height / 2, width, height, 1, 1, (float)Math.toDegrees(body.getTransform().getRotation()));
        batch.end();
    }

    /**
     * Passes a null body, so body must be assigned before draw or getX is used.
     */
    protected SpinningActor(){
        super(null);
    }

    @Override
    public final void dispose(){
        animation = null;
    }
}
