package com.lanbevio.game.entity;

import com.a.a.ab;
import com.a.a.ae;
import com.a.a.af;
import com.a.a.o;
import com.a.a.t;
import com.a.a.y;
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

    private ae skeletonRenderer;
    private ab skeleton;
    private t skeletonData;
    private o animationState;

    /**
     * Leaves body and skeleton null; update, render and the state methods would fail on such an
     * instance.
     */
    public Player() {
    }

    public Player(Body body) {
        speed = 100f;
        heightOffset = 200;
        this.body = body;
        skeletonRenderer = new ae();
        skeleton = new ab(Assets.INSTANCE.cowAnim);
        skeleton.a(-400f);
        skeleton.b(-400f);
        skeleton.a();
        skeletonData = new t(Assets.INSTANCE.cowAnim);
        animationState = new o(skeletonData);
        af skin = (af) Assets.INSTANCE.cowAnim.a().c();
        skeleton.a(skin);
        // The run animation starts without setting running, so the first run() call still restarts
        // it at 1.5x speed.
        animationState.a("run", true);
        skeleton.a(false);

        y eventData = Assets.INSTANCE.cowAnim.e("dead");
        animationState.a(new DeadListener(this, eventData));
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
        // The animation restarts only on a change into running; the flags are reset on every call.
        if (!running && animationState != null) {
            animationState.a();
            skeleton.b();
            animationState.a("run", true);
            animationState.b(1.5f);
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
        skeleton.a(flipped);
    }

    int jumpFrames;

    public final void update(float delta) {
        if (skeleton != null) {
            skeleton.a(body.getPosition().x * 100f);
            // heightOffset / 4.5 lowers the skeleton by about 44 pixels below the scaled body
            // position (200 / 4.5).
            skeleton.b(body.getPosition().y * 100f - heightOffset / 4.5f);
        }

        animationState.a(delta);
        animationState.a(skeleton);
        skeleton.a();

        // jumpFrames keeps decreasing past zero; jump and doubleJump reset it to 30.
        jumpFrames--;
        if(jumpFrames > 0){

        }
    }

    public final void render(PolygonSpriteBatch spriteBatch) {
        spriteBatch.begin();
        skeletonRenderer.a(spriteBatch, skeleton);
        spriteBatch.end();
    }


    public final void die(int deathType) {
        if (!dead) {
            animationState.a();
            skeleton.b();
            standing = false;
            // Types 0 to 3 behave the same; only type 4 uses the fire animation and sound and
            // leaves standing true. Other values set no animation.
            switch (deathType) {
                case 0:
                    animationState.a("dead", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.deadSound);
                    break;
                case 1:
                    animationState.a("dead", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.deadSound);
                    break;
                case 2:
                    animationState.a("dead", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.deadSound);
                    break;
                case 3:
                    animationState.a("dead", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.deadSound);
                    break;
                case 4:
                    animationState.a("deadfire", false);
                    AudioController.INSTANCE.playSound(Assets.INSTANCE.burnSound);
                    standing = true;
                    break;
            }

            animationState.b(1f);
        }
        idling = false;
        jumping = false;
        running = false;
        dead = true;
        doubleJumping = false;
        hurt = false;
        landed = false;
    }

    public final void jump() {
        if (!jumping && animationState != null) {
            animationState.a();
            skeleton.b();
            animationState.a("jump", false);
            animationState.b(1.5f);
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
     * Unlike jump, no state flags change and the animation always restarts.
     */
    public final void springJump() {
        if (animationState != null) {
            animationState.a();
            skeleton.b();
            animationState.a("springjump", false);
            animationState.b(2.5f);
        }
    }

    public final void doubleJump() {
        if (!doubleJumping && animationState != null) {
            animationState.a();
            skeleton.b();
            animationState.a("djmp", false);
            animationState.b(1f);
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

    public final void idle() {
        // Randomly picks one of two idle animations, only when entering the idle state.
        if (!idling) {
            animationState.a();
            skeleton.b();
            if (MathUtils.randomBoolean()) {
                animationState.a("idle", true);
                animationState.b(1f);
            } else {
                animationState.a("idle2", true);
                animationState.b(1f);
            }
        }
        // idleCount decreases on every call, with no lower bound.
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

    public final void dispose() {
        skeleton = null;
        skeletonRenderer = null;
        animationState = null;
        skeletonData = null;
    }

}
