/*
 * A sliding panel offers three other games to open, plus a close button. The constructor draws one
 * random id from each of three ranges and uses it to pick that option's icon; the same id is later
 * handed to the platform to open that game. update turns button presses into a chosen action and a
 * leaving flag, then slides the panel 15 units per frame. When the panel has slid fully out,
 * update hands control back to the ScreenManager according to the action. All buttons and the
 * panel are placed from one scroll offset, so they move as a unit.
 */
package com.lanbevio.game.level;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.lanbevio.game.core.HoverButton;
import com.lanbevio.game.core.InputState;
import com.lanbevio.game.core.ScreenManager;
import com.lanbevio.game.assets.Assets;

public final class MainMenuScreen extends BaseScreen
{
    private HoverButton closeButton;
    private HoverButton optionButtonA;
    private HoverButton optionButtonB;
    private HoverButton optionButtonC;
    private TextureRegion backgroundRegion;
    int selectedAction;
    private float scrollY;
    boolean ready;
    boolean leaving;
    int randomA;
    int randomB;
    int randomC;
    com.badlogic.gdx.graphics.g2d.BitmapFont moreGamesFont;
    
    public MainMenuScreen(final ScreenManager game) {
        super(game);
        this.selectedAction = 0;
        this.scrollY = 480.0f;
        this.ready = false;
        // MathUtils.random(int, int) includes both ends, so randomA is 1 or 2, randomB 3 to 6 and
        // randomC 7 to 10. Because the ranges do not overlap, the three options always carry
        // different ids.
        this.randomA = MathUtils.random(1, 2);
        this.randomB = MathUtils.random(3, 6);
        this.randomC = MathUtils.random(7, 10);
        this.moreGamesFont = Assets.INSTANCE.fonts.largeFont;
        // Each switch maps its id to an icon; the same id is passed to openGame when that option
        // is chosen.
        switch (this.randomA) {
            case 1: {
                this.optionButtonA = new HoverButton(Assets.INSTANCE.bunny, -100.0f, this.camera);
                break;
            }
            case 2: {
                this.optionButtonA = new HoverButton(Assets.INSTANCE.monkeyRun2, -100.0f, this.camera);
                break;
            }
            default: {
                this.optionButtonA = new HoverButton(Assets.INSTANCE.bunny, -100.0f, this.camera);
                break;
            }
        }
        switch (this.randomB) {
            case 3: {
                this.optionButtonB = new HoverButton(Assets.INSTANCE.monkey, 100.0f, this.camera);
                break;
            }
            case 4: {
                this.optionButtonB = new HoverButton(Assets.INSTANCE.panda, 100.0f, this.camera);
                break;
            }
            case 5: {
                this.optionButtonB = new HoverButton(Assets.INSTANCE.chicken, 100.0f, this.camera);
                break;
            }
            case 6: {
                this.optionButtonB = new HoverButton(Assets.INSTANCE.squirrel, 100.0f, this.camera);
                break;
            }
            default: {
                this.optionButtonB = new HoverButton(Assets.INSTANCE.chicken, 100.0f, this.camera);
                break;
            }
        }
        switch (this.randomC) {
            case 7: {
                this.optionButtonC = new HoverButton(Assets.INSTANCE.zombie, 100.0f, this.camera);
                break;
            }
            case 8: {
                this.optionButtonC = new HoverButton(Assets.INSTANCE.turtleAdventure, 100.0f, this.camera);
                break;
            }
            case 9: {
                this.optionButtonC = new HoverButton(Assets.INSTANCE.turkey, 100.0f, this.camera);
                break;
            }
            case 10: {
                this.optionButtonC = new HoverButton(Assets.INSTANCE.crocodile, 100.0f, this.camera);
                break;
            }
            default: {
                this.optionButtonC = new HoverButton(Assets.INSTANCE.chicken, 100.0f, this.camera);
                break;
            }
        }
        this.backgroundRegion = Assets.INSTANCE.gui.layerBase;
        // The close button starts off-screen; update places every button from the scroll offset on
        // each frame.
        this.closeButton = new HoverButton(Assets.INSTANCE.gui.closeButtonOff, Assets.INSTANCE.gui.closeButtonOn, -100.0f, -100.0f, 50.0f, 50.0f, this.camera);
        this.camera.setToOrtho(false, 800.0f, 480.0f);
        this.ready = true;
    }
    
    @Override
    public void draw() {
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
        // Panel and title are both drawn relative to scrollY, so the text sits 330 units above the
        // panel's bottom edge (scrollY + 300 against scrollY - 30).
        this.batch.draw(this.backgroundRegion, 75.0f, this.scrollY - 30.0f, 650.0f, 350.0f);
        this.moreGamesFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.moreGamesFont.draw(this.batch, "More Games", 280.0f, this.scrollY + 300.0f);
        this.moreGamesFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.batch.end();
        // The buttons are drawn after the batch is ended, so they appear over the panel.
        this.closeButton.draw(this.batch);
        this.optionButtonA.draw(this.batch);
        this.optionButtonB.draw(this.batch);
        this.optionButtonC.draw(this.batch);
    }
    
    @Override
    public void update(final float delta) {
        // Presses are checked in the order close, A, B, C, and each one overwrites selectedAction,
        // so when several land in one frame the last one checked wins. Presses are still read
        // while the panel slides out and can change the action until it reaches 600.
        if (this.closeButton.isPressed() || InputState.backPressed) {
            this.leaving = true;
            this.selectedAction = 2;
            this.closeButton.release();
        }
        if (this.optionButtonA.isPressed()) {
            this.leaving = true;
            this.selectedAction = 3;
            this.optionButtonA.release();
        }
        if (this.optionButtonB.isPressed()) {
            this.leaving = true;
            this.selectedAction = 4;
            this.optionButtonB.release();
        }
        if (this.optionButtonC.isPressed()) {
            this.leaving = true;
            this.selectedAction = 5;
            this.optionButtonC.release();
        }
        // slide the panel in, and back out once an action was chosen
        if (!this.leaving && this.scrollY > 120.0f) {
            this.scrollY -= 15.0f;
        }
        if (this.leaving && this.scrollY <= 600.0f) {
            this.scrollY += 15.0f;
        }
        // Every step keeps scrollY a multiple of 15, so this test is true on exactly one frame;
        // the next update moves the panel to 615, and the action is not repeated.
        if (this.scrollY == 600.0f) {
            if (this.selectedAction == 1) {
                this.game.replaceScreen(388031654);
                this.game.replaceOverlay(7952612);
            }
            else if (this.selectedAction == 2) {
                // With close or back in a mode other than 1 or 2, the panel slides out without
                // switching anything.
                if (this.game.mode == 1) {
                    this.game.replaceOverlay(7952612);
                }
                else if (this.game.mode == 2) {
                    this.game.replaceOverlay(7952612);
                    this.game.replaceScreen(83774392);
                }
            }
            else if (this.selectedAction == 3) {
                // The chosen option's random id goes to the platform before the overlay and screen
                // are replaced.
                this.services.platform.openGame(this.randomA);
                this.game.replaceOverlay(7952612);
                this.game.replaceScreen(83774392);
            }
            else if (this.selectedAction == 4) {
                this.services.platform.openGame(this.randomB);
                this.game.replaceOverlay(7952612);
                this.game.replaceScreen(83774392);
            }
            else if (this.selectedAction == 5) {
                this.services.platform.openGame(this.randomC);
                this.game.replaceOverlay(7952612);
                this.game.replaceScreen(83774392);
            }
        }
        this.closeButton.update();
        // Each button is updated before it is moved. The offsets keep the close button 280 units
        // above scrollY and the three options in a row 100 units above it, at x 210, 397 and 585.
        this.closeButton.setPosition(710.0f, this.scrollY + 280.0f);
        this.optionButtonA.update();
        this.optionButtonA.setPosition(210.0f, this.scrollY + 100.0f);
        this.optionButtonB.update();
        this.optionButtonB.setPosition(397.0f, this.scrollY + 100.0f);
        this.optionButtonC.update();
        this.optionButtonC.setPosition(585.0f, this.scrollY + 100.0f);
    }
    
    @Override
    public void dispose() {
        // Only the reference to the Assets region is dropped; no texture is disposed here.
        this.backgroundRegion = null;
    }
}
