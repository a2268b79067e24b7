/*
 * Draws the inherited particle trail with each sprite tinted by a linear blend from a start color
 * to an end color, red to yellow by default; positions, rotations, alpha and the shared sprite all
 * come from Emitter.
 */
package com.almevia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public final class ColorGradientParticles extends Emitter
{
	public ColorGradientParticles (TextureRegion region, float size, int maxPoints, float spacing)
	{
		super(region, size, maxPoints, spacing);
		
		startColor.set(1, 0, 0, 1);
		endColor.set(1, 1, 0, 1);
	}

  @Override
  public final void setColor (float red, float green, float blue, float alpha)
  {
    super.setColor(red, green, blue, alpha);
    // Giving both endpoints the same color produces a flat tint, because draw sets the sprite
    // color again for every particle.
    setStartColor(red, green, blue, alpha);
    setEndColor(red, green, blue, alpha);
  }

  @Override
  public final void draw(SpriteBatch batch)
  {
    if (!(alpha > 0)) return;
    Vector2 pos;
    int index = head + count + 1;
    int activeCount = points.size - count;
    float activeHalf = Math.max(1, activeCount - 1);
    for (int i=0; i<activeCount; i++)
    {
	    // wrap the index around the end of the buffer
	    index %= points.size;
	    // The walk goes from oldest to newest, so five active particles get fades 0, 0.25, 0.5,
	    // 0.75 and 1; the max(1, …) keeps a lone particle at fade 0 instead of computing 0/0.
	    float fade = i / activeHalf;
	  	pos = (Vector2) points.get(index);
	    sprite.setPosition(pos.x, pos.y);
	    sprite.setRotation(rotationOffset + values.get(index));
	    sprite.setColor(
	    	(endColor.r * fade) + (startColor.r * (1 - fade)),
	    	(endColor.g * fade) + (startColor.g * (1 - fade)),
	    	(endColor.b * fade) + (startColor.b * (1 - fade)),
	    	((endColor.a * fade) + (startColor.a * (1 - fade))) * alpha);
	    sprite.draw(batch);
	    ++index;
    }
  }
  
  public final void setStartColor (float r, float g, float b, float a)
  {
  	startColor.set(r, g, b, a);
  }
  
  public final void setEndColor (float r, float g, float b, float a)
  {
  	endColor.set(r, g, b, a);
  }
  
	private Color startColor = new Color();
	private Color endColor = new Color();
}
