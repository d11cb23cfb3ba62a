/*
 * Body actor that plays the fire frames at twelve frames per second in an 80 by 90 box.
 */
package com.lanbevio.game.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.lanbevio.game.assets.Assets;

public final class Chest extends BodyActor {

    public Chest(Body body) {
        super(body);
        animation.setFrames(Assets.INSTANCE.fireFrames, (1f/12f));
        width = 80;
        height = 90;
    }
}
