/*
 * Player character whose Spine skeleton follows a Box2D body; action methods switch its single
 * animation track. run, jump, doubleJump and idle restart the track only when their own flag is
 * not yet set, and die only when dead is not yet set. Each then rewrites the shared state flags to
 * mark the chosen state. update must run every frame before render. The animation's dead event
 * reaches DeadListener, which sets finished.
 */
package com.lanbevio.game.entity;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.EventData;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Assets;

public final class Player {
    boolean running;
    boolean jumping;
    boolean doubleJumping;
    boolean sliding;
    boolean dead;
    boolean finished;
    boolean landed;
    boolean springing;

    float speed;
    float heightOffset;
    boolean idling;
    boolean hurt;

    int idleCount = 0;
    boolean standing = true;
    Body body;

    private SkeletonRenderer skeletonRenderer;
    private Skeleton skeleton;
    private AnimationStateData stateData;
    private AnimationState animationState;

    /**
     * Leaves body and all Spine fields null. run, jump, doubleJump and springJump then skip the
     * animation change, but idle, die, update and render need the full constructor.
     */
    public Player() {
    }

    public Player(Body body) {
        speed = 100f;
        heightOffset = 200;
        this.body = body;
        skeletonRenderer = new SkeletonRenderer();
        skeleton = new Skeleton(Assets.INSTANCE.cowAnim);
        // Starting spot until the first update places the skeleton on the body.
        skeleton.setX(-400f);
        skeleton.setY(-400f);
        skeleton.updateWorldTransform();
        stateData = new AnimationStateData(Assets.INSTANCE.cowAnim);
        animationState = new AnimationState(stateData);
        Skin skin = Assets.INSTANCE.cowAnim.getSkins().first();
        skeleton.setSkin(skin);
        animationState.setAnimation(0, "run", true);
        skeleton.setFlipX(false);

        // Only events whose data is this exact object trigger DeadListener.
        EventData eventData = Assets.INSTANCE.cowAnim.findEvent("dead");
        animationState.addListener(new DeadListener(this, eventData));
    }


    public final boolean isDead() {
        return dead;
    }

    public final Body getBody() {
        return body;
    }


    public final Vector2 getPosition() {
        return body.getPosition();
    }

    public final float getSpeed() {
        return speed;
    }


    public final void run() {
        // The running check stops per-frame calls from restarting the looping run at 1.5x. The
        // flags are reset on every call.
        if (!running && animationState != null) {
            animationState.clearTracks();
            skeleton.setToSetupPose();
            animationState.setAnimation(0, "run", true);
            animationState.setTimeScale(1.5f);
        }
        landed = false;
        running = true;
        jumping = false;
        idling = false;
        dead = false;
        doubleJumping = false;
        hurt = false;
        sliding = false;
    }

    public final void setFlipped(boolean flipped) {
        skeleton.setFlipX(flipped);
    }

    int jumpFrames;

    public final void update(float delta) {
        if (skeleton != null) {
            // The skeleton sits 200 / 4.5, about 44.4 units, below the body centre.
            skeleton.setX(body.getPosition().x * 100f);
            skeleton.setY(body.getPosition().y * 100f - heightOffset / 4.5f);
        }

        animationState.update(delta);
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();

        // Counts down once per update from the 30 set by jump and doubleJump, and keeps going
        // below zero afterwards.
        jumpFrames--;
        if(jumpFrames > 0){

        }
    }

    public final void render(PolygonSpriteBatch spriteBatch) {
        spriteBatch.begin();
        skeletonRenderer.draw(spriteBatch, skeleton);
        spriteBatch.end();
    }


    /**
     * deathType 0 to 3 play dead with the dead sound and leave standing false. 4 plays deadfire
     * with the burn sound and sets standing true. Other values clear the track without starting
     * any animation.
     */
    public final void die(int deathType) {
        // The animation and sound happen only on the first call; later calls only restate the
        // flags.
        if (!dead) {
            animationState.clearTracks();
            skeleton.setToSetupPose();
            standing = false;
            switch (deathType) {
                case 0:
                    animationState.setAnimation(0, "dead", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.deadSound);
                    break;
                case 1:
                    animationState.setAnimation(0, "dead", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.deadSound);
                    break;
                case 2:
                    animationState.setAnimation(0, "dead", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.deadSound);
                    break;
                case 3:
                    animationState.setAnimation(0, "dead", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.deadSound);
                    break;
                case 4:
                    animationState.setAnimation(0, "deadfire", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.burnSound);
                    standing = true;
                    break;
            }

            animationState.setTimeScale(1f);
        }
        idling = false;
        jumping = false;
        running = false;
        dead = true;
        doubleJumping = false;
        hurt = false;
        landed = false;
    }

    /**
     * Restarts the one-shot jump at 1.5x only when not already jumping. A repeat call changes
     * flags and resets jumpFrames to 30 but not the animation.
     */
    public final void jump() {
        if (!jumping && animationState != null) {
            animationState.clearTracks();
            skeleton.setToSetupPose();
            animationState.setAnimation(0, "jump", false);
            animationState.setTimeScale(1.5f);
        }
        landed = false;
        jumping = true;
        running = false;
        idling = false;
        dead = false;
        doubleJumping = false;
        hurt = false;
        sliding = false;
        jumpFrames = 30;
        springing = false;
    }

    /**
     * Starts springjump at 2.5x on every call with no guard, and leaves all state flags unchanged.
     */
    public final void springJump() {
        if (animationState != null) {
            animationState.clearTracks();
            skeleton.setToSetupPose();
            animationState.setAnimation(0, "springjump", false);
            animationState.setTimeScale(2.5f);
        }
    }

    /**
     * Guarded by its own flag, so it can follow jump, which clears doubleJumping, but cannot
     * repeat itself.
     */
    public final void doubleJump() {
        if (!doubleJumping && animationState != null) {
            animationState.clearTracks();
            skeleton.setToSetupPose();
            animationState.setAnimation(0, "djmp", false);
            animationState.setTimeScale(1f);
        }
        landed = false;
        jumping = false;
        running = false;
        idling = false;
        dead = false;
        doubleJumping = true;
        hurt = false;
        sliding = false;
        jumpFrames = 30;
        springing = false;
    }

    /**
     * Picks one of two looping idle animations at random only when entering idle. idleCount drops
     * by one on every call.
     */
    public final void idle() {
        if (!idling) {
            animationState.clearTracks();
            skeleton.setToSetupPose();
            if (MathUtils.randomBoolean()) {
                animationState.setAnimation(0, "idle", true);
                animationState.setTimeScale(1f);
            } else {
                animationState.setAnimation(0, "idle2", true);
                animationState.setTimeScale(1f);
            }
        }
        idleCount--;
        idling = true;
        jumping = false;
        running = false;
        dead = false;
        doubleJumping = false;
        landed = false;
        sliding = false;
    }

    public final boolean isFinished() {
        return finished;
    }

    /**
     * Afterwards update, render, idle and die would fail. run, jump and doubleJump only skip their
     * animation changes.
     */
    public final void dispose() {
        skeleton = null;
        skeletonRenderer = null;
        animationState = null;
        stateData = null;
    }

}
