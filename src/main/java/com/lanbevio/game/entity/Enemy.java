/*
 * Animated enemy: a Box2D body patrols back and forth and a Spine skeleton follows it. The
 * constructor picks one of four skeletons at random, starts a looping run and hooks death and
 * catch listeners. update must run each frame before render so the pose and position are current.
 * attack and die replace the single animation track and set the flags that update reads to decide
 * whether to keep patrolling.
 */
package com.lanbevio.game.entity;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.EventData;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Assets;

public final class Enemy {
    Body body;
    Player player;

    float speed;
    /**
     * Toggled whenever update sees zero x velocity while not attacking. It decides both the
     * skeleton flip and which velocity is applied.
     */
    Boolean facingLeft = false;
    /**
     * pausing and moving alternate as latches, so each direction's velocity is set once per turn
     * rather than every frame.
     */
    boolean pausing = false;
    boolean moving = true;
    boolean blocked;

    boolean finished;
    SkeletonData animationData;

    /**
     * update lowers the skeleton by 200 / 6, about 33.3 drawing units, below the body centre.
     */
    float heightOffset;
    private SkeletonRenderer skeletonRenderer;

    boolean initialized;
    boolean attacking;
    boolean dying;
    boolean dead;
    private Skeleton skeleton;
    private AnimationStateData stateData;
    private AnimationState animationState;


    public Enemy(Body body, Player player) {
        this.player = player;
        speed = 100;
        heightOffset = 200;
        hitCount = 0;

        // MathUtils.random(int, int) includes both ends, so all four cases can occur.
        int randomNum = MathUtils.random(0, 3);
        switch (randomNum) {
            case 0:
                animationData = Assets.INSTANCE.snakeAnim;
                break;
            case 1:
                animationData = Assets.INSTANCE.bulldogAnim; //bulldog
                break;
            case 2:
                animationData = Assets.INSTANCE.boarAnim;
                break;
            case 3:
                animationData = Assets.INSTANCE.goatAnim; // goat
                break;

        }
        skeletonRenderer = new SkeletonRenderer();
        skeleton = new Skeleton(animationData);
        skeleton.setX(0f);
        skeleton.setY(-200f);
        skeleton.updateWorldTransform();
        stateData = new AnimationStateData(animationData);
        animationState = new AnimationState(stateData);
        // Array.first() throws if the skeleton data defines no skins.
        Skin skin = animationData.getSkins().first();
        skeleton.setSkin(skin);

        // initialized is false on a new object, so the run animation at 1.2x and health 100 are
        // always set here.
        if (!initialized) {
            animationState.clearTracks();
            skeleton.setToSetupPose();
            animationState.setAnimation(0, "run", true);
            animationState.setTimeScale(1.2f);
            health = 100;
        }
        initialized = true;
        attacking = false;
        dying = false;
        dead = false;

        EventData eventDataDeath = animationData.findEvent("death");
        animationState.addListener(new DeathListener(this, eventDataDeath));

        EventData eventDataCatch = animationData.findEvent("catch");
        animationState.addListener(new CatchListener(this, eventDataCatch));

        this.body = body;
    }

    int health;
    int hitCount;

    /**
     * Faces the player, plays the one-shot attack animation and stops the body. The attacking
     * guard keeps repeat calls from restarting the animation, but the flags below are set on every
     * call.
     */
    public final void attack() {
        if (!attacking) {
            // When blocked, facing is left as is. Otherwise the skeleton is flipped if the player
            // is to the right and unflipped if to the left; equal x positions change nothing.
            if (!blocked) {
                if (player.body.getPosition().x < body.getPosition().x && !skeleton.getFlipX()) {

                } else if (player.body.getPosition().x < body.getPosition().x && skeleton.getFlipX()) {
                    skeleton.setFlipX(false);
                } else if (player.body.getPosition().x > body.getPosition().x && skeleton.getFlipX()) {

                } else if (player.body.getPosition().x > body.getPosition().x && !skeleton.getFlipX()) {
                    skeleton.setFlipX(true);
                }
            }
            animationState.clearTracks();
            skeleton.setToSetupPose();
            animationState.setAnimation(0, "attack", false);
            animationState.setTimeScale(1f);

            // Zero velocity means update next sees x velocity 0, but the attacking flag stops it
            // from turning the enemy around.
            body.setLinearVelocity(0, 0);
        }
        initialized = false;
        attacking = true;
        dying = false;
        dead = false;
    }

    /**
     * Moves the skeleton to the body at 100 drawing units per physics unit, then advances and
     * applies the animation. The patrol step follows unless the enemy is dead.
     */
    public final void update(float dt) {
        if (skeleton != null && body != null) {
            skeleton.setX(body.getPosition().x * 100f);
            skeleton.setY(body.getPosition().y * 100f - heightOffset / 6);
        }

        animationState.update(dt);
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();

        if (!dead) {
            if (body != null) {
                // A body stopped exactly at x velocity 0 while not attacking makes the enemy turn
                // around.
                if (body.getLinearVelocity().x == 0 && !attacking) {
                    facingLeft = !facingLeft;
                    if (facingLeft) {
                        skeleton.setFlipX(true);
                    } else {
                        skeleton.setFlipX(false);
                    }
                }
                // Example: facingLeft true with pausing set applies +0.5 once, clears pausing and
                // sets moving. The next turn then applies -0.5 once.
                if (facingLeft) {
                    if (pausing) {
                        if (!attacking) {
                            body.setLinearVelocity(0.5f, 0f);
                        }
                        pausing = false;
                        moving = true;
                        speed = -speed;
                    }
                } else {
                    if (moving) {
                        if (!attacking) {
                            body.setLinearVelocity(-0.5f, 0f);
                        }
                        moving = false;
                        pausing = true;
                        speed = -speed;
                    }
                }
            }
        } else {
            body.setLinearVelocity(0, 0);
        }
    }

    public final void render(PolygonSpriteBatch polyBatch) {
        polyBatch.begin();
        skeletonRenderer.draw(polyBatch, skeleton);
        polyBatch.end();
    }


    /**
     * The dead animation, the body deactivation (taking it out of the physics step) and the cry
     * sound happen only on the first call. Later calls only restate the flags.
     */
    public final void die() {
        if (!dead) {
            animationState.clearTracks();
            skeleton.setToSetupPose();

            animationState.setAnimation(0, "dead", false);
            animationState.setTimeScale(1f);
            body.setActive(false);
            AudioController.INSTANCE.playSound(Assets.INSTANCE.huntercrySound);
        }
        dying = false;
        attacking = false;
        initialized = false;
        dead = true;
    }

    public final Body getBody() {
        return body;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final float getSkeletonX() {
        return skeleton.getX();
    }

    /**
     * Afterwards update, render and getSkeletonX would fail on the null fields, so this must be
     * the last call.
     */
    public final void dispose() {
        skeleton = null;
        skeletonRenderer = null;
        animationState = null;
        stateData = null;
    }
}
