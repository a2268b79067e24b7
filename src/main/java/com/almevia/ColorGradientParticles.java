package com.almevia;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.k;

public final class ColorGradientParticles extends Emitter
{
	public ColorGradientParticles (ab region, float size, int maxPoints, float spacing)
	{
		super(region, size, maxPoints, spacing);
		
		startColor.a(1, 0, 0, 1);
		endColor.a(1, 1, 0, 1);
	}

  @Override
  public final void setColor (float red, float green, float blue, float alpha)
  {
    super.setColor(red, green, blue, alpha);
    setStartColor(red, green, blue, alpha);
    setEndColor(red, green, blue, alpha);
  }

  @Override
  public final void draw(t batch)
  {
    if (!(alpha > 0)) return;
    k pos;
    int index = head + count + 1;
    int activeCount = points.b - count;
    // Floors the divisor at 1, so a single active particle gives fade 0 rather than dividing by
    // zero.
    float activeHalf = Math.max(1, activeCount - 1);
    for (int i=0; i<activeCount; i++)
    {
	    // wrap the index around the end of the buffer
	    index %= points.b;
	    // Runs from 0 on the oldest particle to 1 on the newest; with 5 active the steps are 0,
	    // 0.25, 0.5, 0.75 and 1.
	    float fade = i / activeHalf;
	  	pos = (k) points.a(index);
	    sprite.b(pos.d, pos.e);
	    sprite.b(rotationOffset + values.a(index));
	    sprite.b(
	    	(endColor.u * fade) + (startColor.u * (1 - fade)),
	    	(endColor.v * fade) + (startColor.v * (1 - fade)),
	    	(endColor.w * fade) + (startColor.w * (1 - fade)),
	    	((endColor.x * fade) + (startColor.x * (1 - fade))) * alpha);
	    sprite.a(batch);
	    ++index;
    }
  }
  
  public final void setStartColor (float r, float g, float b, float a)
  {
  	startColor.a(r, g, b, a);
  }
  
  public final void setEndColor (float r, float g, float b, float a)
  {
  	endColor.a(r, g, b, a);
  }
  
	private b startColor = new b();
	private b endColor = new b();
}
