/*
 * Shows an end picture that slides down into view, then slides back up after the exit button or
 * back key is used. Once the picture is fully out, it tells the ScreenManager which screen and
 * overlay to show next. update moves one scroll offset by 15 units per frame, and both the picture
 * and the exit button are placed from that offset, so they move together.
 */
package com.lanbevio.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Vector3;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.InputState;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.Settings;

public final class EndScreen extends BaseScreen
{
    private HoverButton exitButton;
    Texture background;
    private TextureRegion backgroundRegion;
    Vector3 tempVector;
    int phase;
    private float scrollY;
    boolean ready;
    boolean leaving;
    int savedLevel;

    public EndScreen(final ScreenManager game)
    {
        super(game);
        this.scrollY = 480.0f;
        this.phase = 0;
        this.ready = false;
        final Settings settings = Settings.INSTANCE;
        settings.load();
        this.savedLevel = settings.maxLevel;
        (this.background = new Texture(Gdx.files.internal("images/end.jpg"))).setFilter(TextureFilter.Linear, TextureFilter.Linear);
        this.backgroundRegion = new TextureRegion(this.background, 0, 0, 800, 480);
        this.tempVector = new Vector3();
        // The button starts off-screen at (-100, -100); update moves it to its real place every
        // frame.
        this.exitButton = new HoverButton(Assets.INSTANCE.yesOff, Assets.INSTANCE.yesOn, -100.0f, -100.0f, 70.0f, 70.0f, this.camera);
        this.camera.setToOrtho(false, 800.0f, 480.0f);
        this.ready = true;
    }

    @Override
    public final void draw() {
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
        this.batch.draw(this.backgroundRegion, 0.0f, this.scrollY, 800.0f, 480.0f);
        this.batch.end();
        this.exitButton.draw(this.batch);
    }

    @Override
    public final void update(final float delta) {
        // Exit and back both select phase 2 and set leaving, which is never cleared, so the
        // picture keeps sliding out after the button is let go.
        if (this.exitButton.isPressed() || InputState.backPressed) {
            this.leaving = true;
            this.phase = 2;
            this.exitButton.release();
        }
        // slide the picture in, and back out once leaving
        if (!this.leaving && this.scrollY > 0.0f) {
            this.scrollY -= 15.0f;
        }
        if (this.leaving && this.scrollY <= 600.0f) {
            this.scrollY += 15.0f;
        }
        // From 480 the picture reaches exactly 0 after 32 steps of 15, and on leaving it reaches
        // 600 after 40 more. Every value stays a whole multiple of 15, so this test is true on
        // exactly one frame; the next update carries the offset on to 615.
        if (this.scrollY == 600.0f) {
            if (this.phase == 1) {
                this.game.replaceScreen(388031654);
                this.game.replaceOverlay(7952612);
            }
            else if (this.phase == 2) {
                // In any mode other than 1 or 2, nothing is switched when the picture leaves.
                if (this.game.mode == 1) {
                    this.game.replaceOverlay(7952612);
                }
                else if (this.game.mode == 2) {
                    this.game.replaceOverlay(7952612);
                    this.game.replaceScreen(83774392);
                }
            }
        }
        // The button is updated before it is moved, and its position follows the scroll offset, 50
        // units above the picture's bottom edge.
        this.exitButton.update();
        this.exitButton.setPosition(735.0f, this.scrollY + 50.0f);
    }

    @Override
    public final void dispose() {
        this.backgroundRegion = null;
        if (this.background != null) {
            this.background.dispose();
        }
    }
}
