/*
 * Spring trap that draws the on texture for a short flash after activate and the off texture
 * otherwise, placed on its body scaled by 100.
 */
package com.lanbevio.game.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Assets;

public final class Trap extends BodyActor {


    public Trap(Body body) {
        super(body);
        width = 80;
        height = 90;
    }

    int flashFrames;
    TextureRegion currentRegion;

    @Override
    public final void draw(SpriteBatch batch) {
        // The decrement runs before the check, once per draw call. After activate sets 50, the on
        // texture shows for 49 draws.
        if(flashFrames > 0){
            flashFrames--;
        }
        if(flashFrames > 0){
            currentRegion = Assets.INSTANCE.springOn;
        }else {
            currentRegion = Assets.INSTANCE.springOff;
        }
        batch.begin();
        batch.draw(currentRegion, (body.getPosition().x * 100f) - width / 2, (int) (body.getPosition().y * 100f - height / 3), width, height);
        batch.end();
    }

    public final void activate(){
        flashFrames = 50;
        AudioController.INSTANCE.playSound(Assets.INSTANCE.jumperSound);
    }
}
