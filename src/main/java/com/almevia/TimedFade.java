package com.almevia;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.t;

public class TimedFade extends FitSprite
{
	protected float elapsed, scale, alpha;
	protected float duration;
	protected boolean active;
	
	public TimedFade (ab tex, float scale)
	{
		super(tex, scale);
		active = false;
		this.scale = alpha = 1;
		duration = 1;
	}
	
	// sets the extra alpha multiplier applied while fading
	@Override
	public final void a (float scale)
	{
		this.scale = scale;
	}
	
  // draws only while the fade is running, with the faded alpha
  @Override
  public final void a(com.badlogic.gdx.graphics.g2d.a batcher)
  {
    if (!active) return;
    b c = g();
    float oldAlpha = c.x;
    // Multiplies the fade into the sprite's own alpha for this draw only; the original value is
    // put back afterwards.
    c.x = oldAlpha * (alpha * scale);
    a(c);
    super.a(batcher);
    c.x = oldAlpha;
    a(c);
  }
  
  @Override
  public final void draw (t batcher, float tpf)
  {
    update(tpf);
    a(batcher);
  }

  /**
   * Update the fade animation.
   */
  public void update(float tpf)
  {
    if (!active) return;
    float speed = 3.0f;
    // The clock runs three times faster than tpf, so a duration of 1 lasts about a third of a
    // second.
    elapsed += (speed * tpf);
    if (elapsed < duration)
    {
      alpha = 1.0f - (elapsed / duration);
    }
    else
    {
      // Clamps elapsed and stops, so draw skips the sprite and alpha keeps its last value.
      elapsed = duration;
      active = false;
    }
  }

  public final void setDuration (float tpf)
  {
    duration = tpf;
  }

  public void start()
  {
    active = true;
    elapsed = 0;
  }

  public final void stop()
  {
    active = false;
  }
}
