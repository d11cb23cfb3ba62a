/*
 * Body actor that shows the coin frames for 0.2 seconds each, drawn 25 wide and 30 high.
 */
package com.lanbevio.game.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.lanbevio.game.assets.Assets;

public final class Coin extends BodyActor {

    public Coin(Body body) {
        super(body);
        animation.setFrames(Assets.INSTANCE.coinFramesArray, 0.2f);
        width = 25;
        height = 30;
    }
}
