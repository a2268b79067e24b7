package com.almevia;

import com.badlogic.gdx.graphics.g2d.ab;

public final class SpinFade extends TimedFade
{
  public float spinSpeed;
  private float rotationStart;
  public float scaleRate = -1;
  public boolean randomRotation;
  
	public SpinFade(ab tex, float scale)
	{
		super(tex, scale);
		
		spinSpeed = 20;
		randomRotation = true;
	}
	
  @Override
  public final void b(float angle)
  {
    super.b(angle);
    rotationStart = angle;
  }
  
  @Override
  public final void update (float tpf)
  {
    if (active)
    {
      float speed = 3.0f;
      elapsed += (speed * tpf);
      if (elapsed < duration)
      {
        float progress = elapsed / duration;
        // scaleRate of -1 shrinks the sprite from full size to nothing over the fade; 0 keeps its
        // size.
        c(1 + (scaleRate * progress));
        // Calls the base setter on purpose, because this class's b override would overwrite
        // rotationStart every frame.
        super.b(rotationStart + (elapsed * spinSpeed));
        alpha = 1.0f - progress;
      }
      else
      {
        elapsed = duration;
        active = false;
      }
    }
  }

  @Override
  public final void start()
  {
  	super.start();
    if (randomRotation)
    {
      // Picks a fresh starting angle on each start when randomRotation is set.
      rotationStart = com.badlogic.gdx.math.c.b(0, 360);
    }
    else
    {
      rotationStart = w;
    }
  }
}
