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

/**
 * Plays three story animations once their assets finish loading; draws only the backdrop until
 * then.
 */
public final class StoryScreen extends BaseScreen
{
    private SkeletonRenderer scene1Root;
    private SkeletonRenderer scene2Root;
    private SkeletonRenderer scene3Root;
    private Texture storyTexture;
    private AnimationStateData scene1Clip;
    private AnimationStateData scene2Clip;
    private AnimationStateData scene3Clip;
    private AnimationState scene1Player;
    private AnimationState scene2Player;
    private AnimationState scene3Player;
    private Skeleton scene1Tween;
    private Skeleton scene2Tween;
    private Skeleton scene3Tween;
    boolean started;
    
    public StoryScreen(final ScreenManager game) {
        super(game);
        this.started = false;
        this.storyTexture = new Texture(Gdx.files.internal("images/storyback.jpg"));
        this.storyTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Switches to the theme only when no music is playing, so a running track is not
        // restarted.
        if (!AudioController.INSTANCE.getCurrentMusic().isPlaying()) {
            AudioController.INSTANCE.setMusic(Assets.INSTANCE.music.music);
        }
        // Queues loading here; update polls the manager each frame and builds the scenes once it
        // reports done.
        Assets.INSTANCE.queueStory();
    }
    
    @Override
    public final void draw() {
        if (this.started) {
            this.batch.begin();
            this.batch.draw(this.storyTexture, 0, 0);
            this.batch.end();
            this.polygonBatch.begin();
            // Scene 3 is drawn first so scenes 1 and 2 sit on top of it.
            this.scene3Root.draw(this.polygonBatch, this.scene3Tween);
            this.scene1Root.draw(this.polygonBatch, this.scene1Tween);
            this.scene2Root.draw(this.polygonBatch, this.scene2Tween);
            this.polygonBatch.end();
        }
        else {
            this.batch.setProjectionMatrix(this.gameCamera.combined);
            this.batch.begin();
            this.batch.draw(this.storyTexture, 0, 0);
            this.batch.end();
        }
    }
    
    @Override
    public final void update(final float delta) {
        if (this.started) {
            // Each frame advances the clip, applies it to the pose, then pins the root at 50, 25.
            this.scene1Player.update(delta);
            this.scene1Player.apply(this.scene1Tween);
            this.scene1Tween.updateWorldTransform();
            this.scene1Tween.setX(50.0f);
            this.scene1Tween.setY(25.0f);
            this.scene2Player.update(delta);
            this.scene2Player.apply(this.scene2Tween);
            this.scene2Tween.updateWorldTransform();
            this.scene2Tween.setX(50.0f);
            this.scene2Tween.setY(25.0f);
            this.scene3Player.update(delta);
            this.scene3Player.apply(this.scene3Tween);
            this.scene3Tween.updateWorldTransform();
            this.scene3Tween.setX(50.0f);
            this.scene3Tween.setY(25.0f);
        }
        else if (Assets.INSTANCE.getManager().update()) {
            // build the three story animations once their assets are loaded
            Assets.INSTANCE.loadStory();
            this.started = true;
            this.scene1Root = new SkeletonRenderer();
            (this.scene1Tween = new Skeleton(Assets.INSTANCE.cowStoryAnim)).setX(0.0f);
            this.scene1Tween.setY(0.0f);
            this.scene1Tween.updateWorldTransform();
            this.scene1Clip = new AnimationStateData(Assets.INSTANCE.cowStoryAnim);
            this.scene1Player = new AnimationState(this.scene1Clip);
            this.scene1Tween.setSkin(Assets.INSTANCE.cowStoryAnim.getSkins().first());
            // Each clip plays once without looping.
            this.scene1Player.setAnimation(0, "story", false);
            this.scene1Tween.setFlipX(false);
            this.scene2Root = new SkeletonRenderer();
            (this.scene2Tween = new Skeleton(Assets.INSTANCE.cow1StoryAnim)).setX(0.0f);
            this.scene2Tween.setY(0.0f);
            this.scene2Tween.updateWorldTransform();
            this.scene2Clip = new AnimationStateData(Assets.INSTANCE.cow1StoryAnim);
            this.scene2Player = new AnimationState(this.scene2Clip);
            this.scene2Tween.setSkin(Assets.INSTANCE.cow1StoryAnim.getSkins().first());
            this.scene2Player.setAnimation(0, "story", false);
            this.scene2Tween.setFlipX(false);
            this.scene3Root = new SkeletonRenderer();
            (this.scene3Tween = new Skeleton(Assets.INSTANCE.goatStoryAnim)).setX(0.0f);
            this.scene3Tween.setY(0.0f);
            this.scene3Tween.updateWorldTransform();
            this.scene3Clip = new AnimationStateData(Assets.INSTANCE.goatStoryAnim);
            this.scene3Player = new AnimationState(this.scene3Clip);
            this.scene3Tween.setSkin(Assets.INSTANCE.goatStoryAnim.getSkins().first());
            this.scene3Player.setAnimation(0, "story", false);
            this.scene3Tween.setFlipX(false);
            // Only scene 1 is listened to; its start event decides when the story ends.
            final EventData startEvent = Assets.INSTANCE.cowStoryAnim.findEvent("start");
            this.scene1Player.addListener(new StoryListener(this, startEvent));
        }
    }
    
    @Override
    public final void dispose() {
        // Texture is nulled after release so it is not used again; the screen cannot draw after
        // this.
        this.storyTexture.dispose();
        this.storyTexture = null;
        Assets.INSTANCE.unloadStory();
    }
}
