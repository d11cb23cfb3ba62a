/*
 * Tests GameCamera's clamping, when HoverButton fires, the edge flags InputState derives from
 * InputHandler's events, and FrameAnimation's stepping. It runs on the harness so the Gdx fakes
 * are in place. The harness resets InputState's static flags before each test, because a touch
 * would otherwise carry over between tests.
 */
package com.lanbevio.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanbevio.game.GameHarness;
import com.lanbevio.game.assets.Assets;
import org.junit.BeforeClass;
import org.junit.Test;

/** The camera, button, input and animation rules the screens rest on. */
public class CoreRulesTest extends GameHarness
{
	final InputHandler input = new InputHandler();

	@BeforeClass
	public static void gui()
	{
		// JUnit runs the superclass's boot before this method, so the gui assets load against the
		// fake GL and graphics.
		Assets.INSTANCE.loadGui();
	}

	@Test
	public void cameraKeepsItsViewInsideTheBounds()
	{
		GameCamera camera = new GameCamera();
		camera.setViewSize(800, 480);
		camera.setBounds(1600, 960);
		// A view of 800x480 in bounds of 1600x960 keeps x within 400..1200 and y within 240..720.
		// So (-50, -50) becomes (400, 240), (5000, 5000) becomes (1200, 720), and (900, 500) is
		// inside and stays as it is.
		camera.setPosition(-50, -50);
		assertEquals(400, camera.position.x, 0);
		assertEquals(240, camera.position.y, 0);
		camera.setPosition(5000, 5000);
		assertEquals(1200, camera.position.x, 0);
		assertEquals(720, camera.position.y, 0);
		camera.setPosition(900, 500);
		assertEquals(900, camera.position.x, 0);
		assertEquals(500, camera.position.y, 0);
	}

	/** A 60x60 button centred at (100, 100) of the 800x480 view. */
	HoverButton button()
	{
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		// Touches come in screen coordinates with y downward, so the screen point (100, 380) maps
		// to (100, 100) of the view, the button's centre. The button spans x 70 to 130.
		return new HoverButton(new TextureRegion(), new TextureRegion(), 100, 100, 60, 60, camera);
	}

	/** One frame as the game runs it: the screen updates, then the input is rolled over. */
	void frame(HoverButton button)
	{
		// The button must read the input before updatePrevious rolls it over, or the release edge
		// would already be gone.
		button.update();
		InputState.updatePrevious();
	}

	@Test
	public void buttonFiresOnReleaseInsideIt()
	{
		HoverButton button = button();
		input.touchDown(100, 380, 0, 0);
		frame(button);
		// Touching down does not fire the button. Only the frame after the release inside it
		// reports isPressed.
		assertFalse(button.isPressed());
		input.touchUp(100, 380, 0, 0);
		frame(button);
		assertTrue(button.isPressed());
	}

	@Test
	public void buttonIgnoresATouchSlidOffBeforeRelease()
	{
		HoverButton button = button();
		input.touchDown(100, 380, 0, 0);
		frame(button);
		// Dragging to x 300 takes the touch outside the 70..130 span, so the release there does
		// not fire the button.
		input.touchDragged(300, 380, 0);
		frame(button);
		input.touchUp(300, 380, 0, 0);
		frame(button);
		assertFalse(button.isPressed());
	}

	@Test
	public void keyIsJustPressedOnItsFirstFrameOnly()
	{
		// The key is released and the frame rolled over first, so the previous state has space up
		// before it goes down.
		input.keyUp(Keys.SPACE);
		InputState.updatePrevious();
		input.keyDown(Keys.SPACE);
		assertTrue(InputState.isKeyJustPressed(0));
		InputState.updatePrevious();
		assertFalse(InputState.isKeyJustPressed(0));
	}

	@Test
	public void touchIsJustTouchedOnItsFirstFrameOnly()
	{
		input.touchDown(10, 10, 0, 0);
		assertTrue(InputState.isJustTouched());
		InputState.updatePrevious();
		assertTrue(InputState.isTouched());
		assertFalse(InputState.isJustTouched());
	}

	@Test
	public void releaseIsJustReleasedOnItsFirstFrameOnly()
	{
		input.touchDown(10, 10, 0, 0);
		InputState.updatePrevious();
		assertFalse(InputState.isJustReleased());
		input.touchUp(10, 10, 0, 0);
		assertTrue(InputState.isJustReleased());
		InputState.updatePrevious();
		assertFalse(InputState.isJustReleased());
	}

	TextureRegion[] regions(int n)
	{
		TextureRegion[] frames = new TextureRegion[n];
		for (int i = 0; i < n; i++) frames[i] = new TextureRegion();
		return frames;
	}

	@Test
	public void animationSkipsFramesOnALongStepAndKeepsTheRest()
	{
		TextureRegion[] frames = regions(4);
		FrameAnimation animation = new FrameAnimation();
		animation.setFrames(frames, 0.25f);
		// At 0.25 s a frame, 0.625 s covers 2.5 frames: index 2, with 0.125 s carried over. Adding
		// 0.125 s reaches 0.25 s and moves on to frame 3.
		animation.update(0.625f);
		assertSame(frames[2], animation.currentFrame());
		animation.update(0.125f);
		assertSame(frames[3], animation.currentFrame());
	}

	@Test
	public void animationWrapsAroundToTheFirstFrame()
	{
		TextureRegion[] frames = regions(3);
		FrameAnimation animation = new FrameAnimation();
		animation.setFrames(frames, 0.25f);
		// With three frames, 0.75 s is exactly one full cycle and wraps to frame 0; another 0.25 s
		// gives frame 1.
		animation.update(0.75f);
		assertSame(frames[0], animation.currentFrame());
		animation.update(0.25f);
		assertSame(frames[1], animation.currentFrame());
	}
}
