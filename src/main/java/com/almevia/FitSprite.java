/*
 * Sprite sized to fit a square of side scale while keeping the region's aspect ratio, with its
 * origin kept at the centre so rotation, scaling and moveTo all work about the middle.
 */
package com.almevia;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FitSprite extends Sprite
{
	public FitSprite (TextureRegion tex, float scale)
	{
		super(tex);
    float w = scale;
    float h = scale;
    // A 200x100 region at scale 4 gives aspect 2, so the sprite is 4 wide and 2 high.
    float aspect = ((float) tex.regionWidth) / tex.regionHeight;
    if (aspect > 1)
    {
      h = w / aspect;
    }
    else
    {
      w = h * aspect;
    }
    setWorldSize(w, h);
	}
	
  // the second argument is ignored here; subclasses use it as the frame time
  public void draw (SpriteBatch batcher, float tpf)
  {
    draw(batcher);
  }
	
  public final void setWorldSize (float width, float height)
  {
    setSize(width, height);
    setOrigin(width / 2, height / 2);
  }

  public final void moveTo (float x, float y)
  {
    setPosition(x - getOriginX(), y - getOriginY());
  }
}
