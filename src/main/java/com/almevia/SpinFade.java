/*
 * Fading sprite that also spins and scales while it fades, starting from a random angle or the
 * current one; update drives all three from the same elapsed time.
 */
package com.almevia;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public final class SpinFade extends TimedFade
{
  public float spinSpeed;
  private float rotationStart;
  public float scaleRate = -1;
  public boolean randomRotation;
  
	public SpinFade(TextureRegion tex, float scale)
	{
		super(tex, scale);
		
		spinSpeed = 20;
		randomRotation = true;
	}
	
  @Override
  public final void setRotation(float angle)
  {
    super.setRotation(angle);
    // rotationStart records the caller's angle; update uses super.setRotation so the spin does not
    // overwrite it.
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
        // With duration 1 and the default scaleRate of -1, an elapsed time of 0.3 gives a scale of
        // 0.7 and an alpha of 0.7.
        setScale(1 + (scaleRate * progress));
        super.setRotation(rotationStart + (elapsed * spinSpeed));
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
      rotationStart = MathUtils.random(0, 360);
    }
    else
    {
      rotationStart = rotation;
    }
  }
}
