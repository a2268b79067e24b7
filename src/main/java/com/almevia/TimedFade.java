/*
 * Sprite that, once started, fades from full to zero opacity over duration and then stops drawing;
 * the two-argument draw advances the fade before drawing.
 */
package com.almevia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Batch;

public class TimedFade extends FitSprite
{
	protected float elapsed, alphaScale, alpha;
	protected float duration;
	protected boolean active;
	
	public TimedFade (TextureRegion tex, float scale)
	{
		super(tex, scale);
		active = false;
		this.alphaScale = alpha = 1;
		duration = 1;
	}
	
	// sets the extra alpha multiplier applied while fading
	@Override
	public final void setAlpha (float scale)
	{
		this.alphaScale = scale;
	}
	
  // draws only while the fade is running, with the faded alpha
  @Override
  public final void draw(Batch batcher)
  {
    if (!active) return;
    Color c = getColor();
    float oldAlpha = c.a;
    // The original alpha is put back after drawing, so the fade factor does not compound across
    // frames.
    c.a = oldAlpha * (alpha * alphaScale);
    setColor(c);
    super.draw(batcher);
    c.a = oldAlpha;
    setColor(c);
  }
  
  @Override
  public final void draw (SpriteBatch batcher, float tpf)
  {
    update(tpf);
    draw(batcher);
  }

  /**
   * Update the fade animation.
   */
  public void update(float tpf)
  {
    if (!active) return;
    float speed = 3.0f;
    // Time runs three times faster than tpf: with duration 1 at 60 frames per second, the fade
    // ends after 20 frames, and a duration of 0 ends on the first update without any division.
    elapsed += (speed * tpf);
    if (elapsed < duration)
    {
      alpha = 1.0f - (elapsed / duration);
    }
    else
    {
      elapsed = duration;
      active = false;
    }
  }

  public final void setDuration (float duration)
  {
    this.duration = duration;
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
