/*
 * Plays an intro story made of three Spine skeletons over a background picture. The constructor
 * loads the background, makes sure music is playing and queues the story assets. update then polls
 * the asset manager each frame, and only the background is drawn until loading finishes. On the
 * frame loading completes, update builds a skeleton, animation state and renderer for each scene,
 * starts each one-shot story animation, and attaches a StoryListener to the first scene so its
 * start event ends the story. After that, update advances all three animations by the frame delta
 * and draw renders them over the background.
 */
package com.lanbevio.game.level;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.EventData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.AudioController;

public final class StoryScreen extends BaseScreen
{
    private SkeletonRenderer scene1Renderer;
    private SkeletonRenderer scene2Renderer;
    private SkeletonRenderer scene3Renderer;
    private Texture storyTexture;
    private AnimationStateData scene1StateData;
    private AnimationStateData scene2StateData;
    private AnimationStateData scene3StateData;
    private AnimationState scene1State;
    private AnimationState scene2State;
    private AnimationState scene3State;
    private Skeleton scene1Skeleton;
    private Skeleton scene2Skeleton;
    private Skeleton scene3Skeleton;
    boolean started;
    
    public StoryScreen(final ScreenManager game) {
        super(game);
        this.started = false;
        this.storyTexture = new Texture(Gdx.files.internal("images/storyback.jpg"));
        this.storyTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Music is switched only when the current track is not playing, so music already running
        // from the previous screen carries on.
        if (!AudioController.INSTANCE.getCurrentMusic().isPlaying()) {
            AudioController.INSTANCE.setMusic(Assets.INSTANCE.music.music);
        }
        // The story assets are only queued here; they load gradually through the manager.update
        // calls in update.
        Assets.INSTANCE.queueStory();
    }
    
    @Override
    public final void draw() {
        // started also tells whether the skeletons and renderers exist; before it is set they are
        // null, so only the background can be drawn.
        if (this.started) {
            this.batch.begin();
            this.batch.draw(this.storyTexture, 0, 0);
            this.batch.end();
            this.polygonBatch.begin();
            // The third scene is drawn first, so the first and second scenes are layered over it.
            this.scene3Renderer.draw(this.polygonBatch, this.scene3Skeleton);
            this.scene1Renderer.draw(this.polygonBatch, this.scene1Skeleton);
            this.scene2Renderer.draw(this.polygonBatch, this.scene2Skeleton);
            this.polygonBatch.end();
        }
        else {
            // Within this class, only this branch sets the batch's projection; the started branch
            // reuses the matrix the batch was last given.
            this.batch.setProjectionMatrix(this.gameCamera.combined);
            this.batch.begin();
            this.batch.draw(this.storyTexture, 0, 0);
            this.batch.end();
        }
    }
    
    @Override
    public final void update(final float delta) {
        if (this.started) {
            // Each scene follows the same order: advance time, apply the animation to the
            // skeleton, compute bone transforms, then set the position.
            this.scene1State.update(delta);
            this.scene1State.apply(this.scene1Skeleton);
            this.scene1Skeleton.updateWorldTransform();
            // The position is set after updateWorldTransform, so it takes effect on the next
            // frame. The first animated frame is still posed at the (0, 0) set at creation, and
            // later frames at (50, 25).
            this.scene1Skeleton.setX(50.0f);
            this.scene1Skeleton.setY(25.0f);
            this.scene2State.update(delta);
            this.scene2State.apply(this.scene2Skeleton);
            this.scene2Skeleton.updateWorldTransform();
            this.scene2Skeleton.setX(50.0f);
            this.scene2Skeleton.setY(25.0f);
            this.scene3State.update(delta);
            this.scene3State.apply(this.scene3Skeleton);
            this.scene3Skeleton.updateWorldTransform();
            this.scene3Skeleton.setX(50.0f);
            this.scene3Skeleton.setY(25.0f);
        }
        else if (Assets.INSTANCE.getManager().update()) {
            // build the three story animations once their assets are loaded
            Assets.INSTANCE.loadStory();
            this.started = true;
            this.scene1Renderer = new SkeletonRenderer();
            (this.scene1Skeleton = new Skeleton(Assets.INSTANCE.cowStoryAnim)).setX(0.0f);
            this.scene1Skeleton.setY(0.0f);
            this.scene1Skeleton.updateWorldTransform();
            this.scene1StateData = new AnimationStateData(Assets.INSTANCE.cowStoryAnim);
            this.scene1State = new AnimationState(this.scene1StateData);
            this.scene1Skeleton.setSkin(Assets.INSTANCE.cowStoryAnim.getSkins().first());
            // Track 0 with loop false plays the story animation once without repeating.
            this.scene1State.setAnimation(0, "story", false);
            this.scene1Skeleton.setFlipX(false);
            this.scene2Renderer = new SkeletonRenderer();
            (this.scene2Skeleton = new Skeleton(Assets.INSTANCE.cow1StoryAnim)).setX(0.0f);
            this.scene2Skeleton.setY(0.0f);
            this.scene2Skeleton.updateWorldTransform();
            this.scene2StateData = new AnimationStateData(Assets.INSTANCE.cow1StoryAnim);
            this.scene2State = new AnimationState(this.scene2StateData);
            this.scene2Skeleton.setSkin(Assets.INSTANCE.cow1StoryAnim.getSkins().first());
            this.scene2State.setAnimation(0, "story", false);
            this.scene2Skeleton.setFlipX(false);
            this.scene3Renderer = new SkeletonRenderer();
            (this.scene3Skeleton = new Skeleton(Assets.INSTANCE.goatStoryAnim)).setX(0.0f);
            this.scene3Skeleton.setY(0.0f);
            this.scene3Skeleton.updateWorldTransform();
            this.scene3StateData = new AnimationStateData(Assets.INSTANCE.goatStoryAnim);
            this.scene3State = new AnimationState(this.scene3StateData);
            this.scene3Skeleton.setSkin(Assets.INSTANCE.goatStoryAnim.getSkins().first());
            this.scene3State.setAnimation(0, "story", false);
            this.scene3Skeleton.setFlipX(false);
            // Only the first scene carries the listener, so only its start event leaves the story.
            final EventData startEvent = Assets.INSTANCE.cowStoryAnim.findEvent("start");
            this.scene1State.addListener(new StoryListener(this, startEvent));
        }
    }
    
    @Override
    public final void dispose() {
        // The background texture is released and Assets is asked to unload the story assets; the
        // skeletons built from those assets must not be drawn after this.
        this.storyTexture.dispose();
        this.storyTexture = null;
        Assets.INSTANCE.unloadStory();
    }
}
