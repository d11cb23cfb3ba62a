/*
 * A touch button drawn centred on (x, y) that reports a press when a touch is released inside its
 * bounds. update reads the shared InputState, maps the touch into world space with the camera,
 * sets pressed, and picks the texture or scale. draw then renders the current texture and the
 * optional label. pressed stays set until release() is called, so callers poll isPressed and then
 * release it.
 */
package com.lanbevio.game.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.lanbevio.game.assets.Assets;
import com.lanbevio.game.assets.AudioController;

public final class HoverButton
{
  private TextureRegion normalTexture;
  private TextureRegion hoverTexture;
  private TextureRegion currentTexture;

  private float x;
  private float y;

  private float width;
  private float height;

  private float labelOffsetX;
  private float labelOffsetY;

  private String label;

  private OrthographicCamera camera;

  Vector3 touchPoint;

  private boolean pressed;
  boolean hoverScalable;

  float scale;

  BitmapFont font;

  public HoverButton(TextureRegion normalTexture, float x, OrthographicCamera camera)
  {
    super();

    // Single-texture form: all three textures are the same, so hover feedback comes only from
    // scaling. y stays -100 until setPosition is called.
    this.normalTexture = this.currentTexture = this.hoverTexture = normalTexture;

    this.x = x;
    this.y = -100;

    this.camera = camera;

    hoverScalable = true;
    
    width = 180;
    height = 180;
    
    touchPoint = new Vector3();
    
    scale = 1;
    
    font = Assets.INSTANCE.fonts.mediumFont;
  }

  /**
   * Two-texture form: holding a touch over the button swaps in hoverTexture and keeps scale at 1.
   */
  public HoverButton(TextureRegion normalTexture, TextureRegion hoverTexture,
                     float x, float y,
                     float width, float height, OrthographicCamera camera)
  {
    super();

    this.normalTexture = this.currentTexture = normalTexture;
    this.hoverTexture = hoverTexture;

    this.x = x;
    this.y = y;

    this.camera = camera;

    this.width = width;
    this.height = height;

    touchPoint = new Vector3();

    hoverScalable = false;

    scale = 1;
    
    font = Assets.INSTANCE.fonts.mediumFont;
  }

  public void setLabelOffsetX(float offset)
  {
    labelOffsetX = offset;
    // Setting the X offset always fixes the Y label offset at 10.
    labelOffsetY = 10;
  }

  public void setPosition(float x, float y)
  {
    this.x = x;
    this.y = y;
  }

  public void draw(SpriteBatch batch)
  {
    batch.begin();

    // x and y are the centre. The corner is offset by half the size, and the origin (width/2,
    // height/2) makes scale grow about the centre.
    batch.draw(currentTexture,
             x - width / 2,
             y - height / 2,
             width / 2,
             height / 2,
             width,
             height,
             scale, scale,
             0);
    
    if(label != null)
      font.draw(batch,
              label,
              x + labelOffsetX,
              y + labelOffsetY);

    batch.end();
  }

  public boolean isPressed()
  {
    return pressed;
  }

  public void release()
  {
    pressed = false;
  }

  public void update()
  {
    touchPoint.set(InputState.touchX, InputState.touchY, 0);
    // Converts screen pixels to world units, so the bounds tests compare against the same space
    // that draw uses.
    camera.unproject(touchPoint);

    // Fires once per release, because isJustReleased holds only until InputState.updatePrevious
    // runs. Bounds are strict, so a release exactly on an edge misses.
    if(InputState.isJustReleased() &&
       touchPoint.x > x - width / 2 &&
       touchPoint.x < x + width / 2 &&
       touchPoint.y > y - height / 2 &&
       touchPoint.y < y + height / 2)
    {
      AudioController.playSound(Assets.INSTANCE.sounds.clickSound);

      pressed = true;
    }

    if(!hoverScalable)
    {
      if(InputState.isTouched() &&
         touchPoint.x > x - width / 2 &&
         touchPoint.x < x + width / 2 &&
         touchPoint.y > y - height / 2 &&
         touchPoint.y < y + height / 2)
      {
        currentTexture = hoverTexture;
        scale = 1f;
      }
    
      else
      {
        currentTexture = normalTexture;
      }
    }

    else
    {  
      if(InputState.isTouched() &&
         touchPoint.x > x - width / 2 &&
         touchPoint.x < x + width / 2 &&
         touchPoint.y > y - height / 2 &&
         touchPoint.y < y + height / 2)
      {
        // Grows 0.02 per update while held over the button: 1.00, 1.02, 1.04, about 1.06, then
        // stops. It shrinks back by the same step once the touch leaves.
        if(scale < 1.05f)
          scale += 0.02f;
      }
      
      else
      {
        if(scale > 1f)
          scale -= 0.02f;
      }
    }
  }
}
