package com.almevia;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;

public final class FadingParticles extends Emitter
{
	public FadingParticles (TextureRegion region, float size, int maxPoints, float spacing, float decay)
	{ 
		super(region, size, maxPoints, spacing);
		
		this.decay = decay;
		// Preallocates one alpha per slot so the indexed reads and writes in advance and draw stay
		// within range.
		for (int i=0; i<maxPoints; i++)
			alphas.add();
	}

  @Override
  protected final void onPointAdded(int index)
  {
  	// A new particle starts fully opaque and fades from there.
  	alphas.set(index, 1);
  }

  @Override
  public final void reset()
  {
  	super.reset();
  	
  	for (int i=0; i<points.size; i++)
  		alphas.set(i, 0);
  }
  
  @Override
  public final int advance(float tpf)
  {
  	// fade out the particles based on their age
  	float delta = decay * tpf;
  	float a;
  	// Walks the active slots oldest first, the same order draw uses.
  	int index = head + count + 1;
  	int activeCount = points.size - count;
  	int switchCount = 0;
  	for (int i=0; i<activeCount; i++)
  	{
  		 index %= points.size;
  		a = alphas.get(index) - delta;
  		// Clamps at zero and counts the particle once, because only its first crossing moves the
  		// loop.
  		if (a <= 0)
  		{
  			++switchCount;
  			a = 0;
  		}
  		alphas.set(index, a);
  		++index;
  	}
  	
  	// particles that have faded out count as inactive and are no longer drawn
  	count = Math.min(points.size, count + switchCount);
  	return super.advance(tpf);
  }

  @Override
  public final void draw(SpriteBatch batch)
  {
    if (alpha <= 0) return;
    Vector2 pos;
    // start drawing on the element right *after* the head so that the entire buffer is traversed
    int index = head + count + 1;
    int activeCount = points.size - count;
    for (int i=0; i<activeCount; i++)
    {
	    // wrap the index around the end of the buffer
	    index %= points.size;
	  	pos = (Vector2) points.get(index);
	    sprite.setPosition(pos.x, pos.y);
	    sprite.setRotation(rotationOffset + values.get(index));
	    sprite.draw(batch, alpha * alphas.get(index));
	    ++index;
    }
  }

	private FloatArray alphas = new FloatArray();
	private float decay; 	// decay rate
}
