package com.lanbevio.game.level;

import com.a.a.ab;
import com.a.a.ae;
import com.a.a.af;
import com.a.a.o;
import com.a.a.t;
import com.a.a.y;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.graphics.p;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.AudioController;

/**
 * Plays three story animations once their assets finish loading; draws only the backdrop until
 * then.
 */
public final class StoryScreen extends BaseScreen
{
    private ae scene1Root;
    private ae scene2Root;
    private ae scene3Root;
    private n storyTexture;
    private t scene1Clip;
    private t scene2Clip;
    private t scene3Clip;
    private o scene1Player;
    private o scene2Player;
    private o scene3Player;
    private ab scene1Tween;
    private ab scene2Tween;
    private ab scene3Tween;
    boolean started;
    
    public StoryScreen(final ScreenManager game) {
        super(game);
        this.started = false;
        this.storyTexture = new n(g.e.b("images/storyback.jpg"));
        this.storyTexture.a(p.Linear, p.Linear);
        // Switches to the theme only when no music is playing, so a running track is not
        // restarted.
        if (!AudioController.INSTANCE.getCurrentMusic().e()) {
            AudioController.INSTANCE.setMusic(Assets.INSTANCE.music.theme);
        }
        // Queues loading here; update polls the manager each frame and builds the scenes once it
        // reports done.
        Assets.INSTANCE.queueStory();
    }
    
    @Override
    public final void draw() {
        if (this.started) {
            this.batch.a();
            this.batch.a(this.storyTexture);
            this.batch.b();
            this.font.a();
            // Scene 3 is drawn first so scenes 1 and 2 sit on top of it.
            this.scene3Root.a(this.font, this.scene3Tween);
            this.scene1Root.a(this.font, this.scene1Tween);
            this.scene2Root.a(this.font, this.scene2Tween);
            this.font.b();
        }
        else {
            this.batch.a(this.viewport.f);
            this.batch.a();
            this.batch.a(this.storyTexture);
            this.batch.b();
        }
    }
    
    @Override
    public final void update(final float delta) {
        if (this.started) {
            // Each frame advances the clip, applies it to the pose, then pins the root at 50, 25.
            this.scene1Player.a(delta);
            this.scene1Player.a(this.scene1Tween);
            this.scene1Tween.a();
            this.scene1Tween.a(50.0f);
            this.scene1Tween.b(25.0f);
            this.scene2Player.a(delta);
            this.scene2Player.a(this.scene2Tween);
            this.scene2Tween.a();
            this.scene2Tween.a(50.0f);
            this.scene2Tween.b(25.0f);
            this.scene3Player.a(delta);
            this.scene3Player.a(this.scene3Tween);
            this.scene3Tween.a();
            this.scene3Tween.a(50.0f);
            this.scene3Tween.b(25.0f);
        }
        else if (Assets.INSTANCE.getManager().a()) {
            // build the three story animations once their assets are loaded
            Assets.INSTANCE.loadStory();
            this.started = true;
            this.scene1Root = new ae();
            (this.scene1Tween = new ab(Assets.INSTANCE.cowStoryAnim)).a(0.0f);
            this.scene1Tween.b(0.0f);
            this.scene1Tween.a();
            this.scene1Clip = new t(Assets.INSTANCE.cowStoryAnim);
            this.scene1Player = new o(this.scene1Clip);
            this.scene1Tween.a((af)Assets.INSTANCE.cowStoryAnim.a().c());
            // Each clip plays once without looping.
            this.scene1Player.a("story", false);
            this.scene1Tween.a(false);
            this.scene2Root = new ae();
            (this.scene2Tween = new ab(Assets.INSTANCE.cow1StoryAnim)).a(0.0f);
            this.scene2Tween.b(0.0f);
            this.scene2Tween.a();
            this.scene2Clip = new t(Assets.INSTANCE.cow1StoryAnim);
            this.scene2Player = new o(this.scene2Clip);
            this.scene2Tween.a((af)Assets.INSTANCE.cow1StoryAnim.a().c());
            this.scene2Player.a("story", false);
            this.scene2Tween.a(false);
            this.scene3Root = new ae();
            (this.scene3Tween = new ab(Assets.INSTANCE.goatStoryAnim)).a(0.0f);
            this.scene3Tween.b(0.0f);
            this.scene3Tween.a();
            this.scene3Clip = new t(Assets.INSTANCE.goatStoryAnim);
            this.scene3Player = new o(this.scene3Clip);
            this.scene3Tween.a((af)Assets.INSTANCE.goatStoryAnim.a().c());
            this.scene3Player.a("story", false);
            this.scene3Tween.a(false);
            // Only scene 1 is listened to; its start event decides when the story ends.
            final y startEvent = Assets.INSTANCE.cowStoryAnim.e("start");
            this.scene1Player.a(new StoryListener(this, startEvent));
        }
    }
    
    @Override
    public final void dispose() {
        // Texture is nulled after release so it is not used again; the screen cannot draw after
        // this.
        this.storyTexture.d();
        this.storyTexture = null;
        Assets.INSTANCE.unloadStory();
    }
}
