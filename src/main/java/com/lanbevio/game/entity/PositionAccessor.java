/*
 * Universal Tween Engine accessor that lets tweens read and write a Sprite's position. getValues
 * fills the array for the tween type and returns how many values it wrote. setValues writes
 * interpolated values back in the same order, x before y.
 */
package com.lanbevio.game.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class PositionAccessor implements aurelienribon.tweenengine.TweenAccessor {
    // tween types handled by this accessor
    private static final int X = 1;
    /**
     * X and Y are private, so callers outside this class can only name the combined XY type.
     */
    private static final int Y = 2;
    public static final int XY = 3;

    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        Sprite sprite = (Sprite) target;
        switch (tweenType) {
            case X:
                returnValues[0] = sprite.getX();
                return 1;
            case Y:
                returnValues[0] = sprite.getY();
                return 1;
            case XY:
                returnValues[0] = sprite.getX();
                returnValues[1] = sprite.getY();
                return 2;
            // An unknown type fails the assertion when assertions are enabled; otherwise -1 is
            // returned and nothing is written.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public final void setValues(Object target, int tweenType, float[] newValues) {
        Sprite sprite = (Sprite) target;
        switch (tweenType) {
            case X:
                sprite.setX(newValues[0]);
                break;
            case Y:
                sprite.setY(newValues[0]);
                break;
            case XY:
                sprite.setX(newValues[0]);
                sprite.setY(newValues[1]);
                break;
            default:
                assert false;
                break;
        }
    }
}
