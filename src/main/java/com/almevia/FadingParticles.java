package com.almevia;

import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.k;

public final class FadingParticles extends Emitter
{
	public FadingParticles (ab region, float size, int maxPoints, float spacing, float decay)
	{ 
		super(region, size, maxPoints, spacing);
		
		this.decay = decay;
		// Preallocates one alpha per slot so the indexed reads and writes in advance and draw stay
		// within range.
		for (int i=0; i<maxPoints; i++)
			alphas.a();
	}

  @Override
  protected final void onPointAdded(int index)
  {
  	// A new particle starts fully opaque and fades from there.
  	alphas.a(index, 1);
  }

  @Override
  public final void reset()
  {
  	super.reset();
  	
  	for (int i=0; i<points.b; i++)
  		alphas.a(i, 0);
  }
  
  @Override
  public final int advance(float tpf)
  {
  	// fade out the particles based on their age
  	float delta = decay * tpf;
  	float a;
  	// Walks the active slots oldest first, the same order draw uses.
  	int index = head + count + 1;
  	int activeCount = points.b - count;
  	int switchCount = 0;
  	for (int i=0; i<activeCount; i++)
  	{
  		 index %= points.b;
  		a = alphas.a(index) - delta;
  		// Clamps at zero and counts the particle once, because only its first crossing moves the
  		// loop.
  		if (a <= 0)
  		{
  			++switchCount;
  			a = 0;
  		}
  		alphas.a(index, a);
  		++index;
  	}
  	
  	// particles that have faded out count as inactive and are no longer drawn
  	count = Math.min(points.b, count + switchCount);
  	return super.advance(tpf);
  }

  @Override
  public final void draw(t batch)
  {
    if (alpha <= 0) return;
    k pos;
    // start drawing on the element right *after* the head so that the entire buffer is traversed
    int index = head + count + 1;
    int activeCount = points.b - count;
    for (int i=0; i<activeCount; i++)
    {
	    // wrap the index around the end of the buffer
	    index %= points.b;
	  	pos = (k) points.a(index);
	    sprite.b(pos.d, pos.e);
	    sprite.b(rotationOffset + values.a(index));
	    sprite.a(batch, alpha * alphas.a(index));
	    ++index;
    }
  }

	private com.badlogic.gdx.utils.e alphas = new com.badlogic.gdx.utils.e();
	private float decay; 	// decay rate
}
