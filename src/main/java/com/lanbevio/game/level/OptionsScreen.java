/*
 * A start screen with play, story, more-games, help, music and sound buttons, all on the shared
 * gameCamera. The constructor loads the saved settings into local music, sound and story flags and
 * starts the menu music. The two audio buttons flip their flag and write all three flags back
 * through saveSettings. update acts on a button only while the ScreenManager shows no overlay,
 * releasing it once handled. draw paints the background, the buttons and a stop mark for each
 * disabled audio option.
 */
package com.lanbevio.game.level;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.InputState;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Settings;

public final class OptionsScreen extends BaseScreen
{
    private HoverButton moreGamesButton;
    private HoverButton storyButton;
    private HoverButton playButton;
    private HoverButton helpButton;
    private HoverButton musicButton;
    private HoverButton soundButton;
    private boolean zoomed;
    boolean soundEnabled;
    boolean storyPlayed;
    boolean initialized;
    private TextureRegion iconRegion;
    com.lanbevio.game.screen.GameScreen gameScreen;
    boolean musicEnabled;
    
    public OptionsScreen(final ScreenManager game) {
        super(game);
        this.zoomed = false;
        this.initialized = false;
        this.gameScreen = game.getGame();
        this.iconRegion = Assets.INSTANCE.stop;
        this.playButton = new HoverButton(Assets.INSTANCE.playOff, Assets.INSTANCE.playOn, 400.0f, 270.0f, 150.0f, 150.0f, this.gameCamera);
        this.musicButton = new HoverButton(Assets.INSTANCE.musicOff, Assets.INSTANCE.musicOn, 40.0f, 40.0f, 70.0f, 70.0f, this.gameCamera);
        this.soundButton = new HoverButton(Assets.INSTANCE.soundOff, Assets.INSTANCE.soundOn, 110.0f, 40.0f, 70.0f, 70.0f, this.gameCamera);
        this.moreGamesButton = new HoverButton(Assets.INSTANCE.moreOff, Assets.INSTANCE.moreOn, 760.0f, 40.0f, 70.0f, 70.0f, this.gameCamera);
        this.storyButton = new HoverButton(Assets.INSTANCE.storyOff, Assets.INSTANCE.storyOn, 690.0f, 40.0f, 70.0f, 70.0f, this.gameCamera);
        this.helpButton = new HoverButton(Assets.INSTANCE.facebookOff, Assets.INSTANCE.facebookOn, 760.0f, 440.0f, 70.0f, 70.0f, this.gameCamera);
        // The view is set to 800 by 480, the same size draw uses for the background, so the
        // picture fills it.
        this.gameCamera.setViewSize(800.0f, 480.0f);
        final Settings settings = Settings.INSTANCE;
        settings.load();
        // These flags are stored back unchanged by saveSettings.
        this.soundEnabled = settings.soundEnabled;
        this.musicEnabled = settings.musicEnabled;
        this.storyPlayed = settings.storyPlayed;
        AudioController.INSTANCE.playMusic();
        AudioController.INSTANCE.setMusic(Assets.INSTANCE.music.music);
        this.initialized = true;
    }
    
    /**
     * All three flags are copied into Settings before save, so each toggle stores the full current
     * state; playMusic is then called again after the change.
     */
    private void saveSettings() {
        final Settings settings = Settings.INSTANCE;
        settings.soundEnabled = this.soundEnabled;
        settings.musicEnabled = this.musicEnabled;
        settings.storyPlayed = this.storyPlayed;
        settings.save();
        AudioController.INSTANCE.playMusic();
    }
    
    @Override
    public void draw() {
        this.batch.setProjectionMatrix(this.gameCamera.combined);
        this.polygonBatch.setProjectionMatrix(this.gameCamera.combined);
        this.batch.begin();
        this.batch.draw(Assets.INSTANCE.startScreen, 0.0f, 0.0f, 800.0f, 480.0f);
        this.batch.end();
        // The batch is ended before the buttons draw with it, then begun again, so the stop marks
        // land on top of the buttons.
        this.playButton.draw(this.batch);
        this.musicButton.draw(this.batch);
        this.soundButton.draw(this.batch);
        this.moreGamesButton.draw(this.batch);
        this.storyButton.draw(this.batch);
        this.helpButton.draw(this.batch);
        this.batch.begin();
        // a stop mark over the music and sound buttons while they are off
        if (!this.musicEnabled) {
            this.batch.draw(this.iconRegion, 5.0f, 5.0f, 70.0f, 70.0f);
        }
        if (!this.soundEnabled) {
            this.batch.draw(this.iconRegion, 75.0f, 5.0f, 70.0f, 70.0f);
        }
        this.batch.end();
        if (this.zoomed) {
            this.gameCamera.setViewSize(8.0f, 4.8f);
            this.gameCamera.setViewSize(800.0f, 480.0f);
        }
    }
    
    @Override
    public void update(final float delta) {
        // Every check also requires no overlay, so while one is shown none of these buttons act;
        // each press is released after it is handled.
        if (this.playButton.isPressed() && !this.game.hasOverlay()) {
            this.game.replaceScreen(9947551);
            this.playButton.release();
        }
        if (this.moreGamesButton.isPressed() && !this.game.hasOverlay()) {
            this.game.replaceOverlay(9955716);
            this.moreGamesButton.release();
        }
        if (this.storyButton.isPressed() && !this.game.hasOverlay()) {
            // The story button replaces the screen first and then the overlay.
            this.game.replaceScreen(9927716);
            this.game.replaceOverlay(7952612);
            this.storyButton.release();
        }
        if (this.helpButton.isPressed() && !this.game.hasOverlay()) {
            this.gameScreen.platform.showHelp();
            this.helpButton.release();
        }
        if (this.musicButton.isPressed() && !this.game.hasOverlay()) {
            // The flag flips and is saved at once; draw picks up the stop mark from this flag on
            // the next frame.
            this.musicEnabled = !this.musicEnabled;
            this.saveSettings();
            this.musicButton.release();
        }
        if (this.soundButton.isPressed() && !this.game.hasOverlay()) {
            this.soundEnabled = !this.soundEnabled;
            this.saveSettings();
            this.soundButton.release();
        }
        // Back is read from the static InputState flag rather than from a button, and nothing is
        // released here.
        if (InputState.backPressed && !this.game.hasOverlay()) {
            this.game.replaceOverlay(3561610);
        }
        if (!this.game.hasOverlay()) {
            this.playButton.update();
            this.musicButton.update();
            this.soundButton.update();
            this.moreGamesButton.update();
            this.storyButton.update();
            this.helpButton.update();
        }
    }
    
    @Override
    public void dispose() {
    }
}
