package com.almevia;

import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.utils.a_2;

public class Emitter
{
	public Emitter(ab region, float size, int maxPoints, float spacing)
	{
		this.spacing = spacing;
		sprite = new s(region);
		sprite.a(size, size);
		// center the origin so the particles rotate around their middle
		sprite.d(sprite.c() / 2, sprite.d() / 2);
		
		for (int i=0; i<maxPoints; i++)
		{
		  points.a(new k(0, 0));
		  values.a();
		}
	}
	
  public int advance(float tpf)
  {
  	int newPointCount = 0;
  	// advance emitter
  	k f = (k) points.a(head);
  	float a = values.a(head);
  	// A new particle is laid down only after the emitter has moved further than spacing from the
  	// newest one.
  	float d = f.d(origin);
  	if (d > spacing)
  	{
	  	float x = f.d, y = f.e;
	  	// When the whole buffer is inactive, the trail restarts with a single particle and the
	  	// rest stay inactive.
	  	if (count == points.b)
	    {
	  		// if every slot is inactive, restart the trail at this position
	      head = 0;
	      f = (k) points.a(head);
	      f.a(origin);
	      values.a(head, angle);
	      newPointCount = 1;
	      // Floored at 0 so a one-slot buffer does not give a negative count.
	      count = Math.max(0, points.b - 1);
	      onPointAdded(head);
	    }
	  	else
	  	{
	    	// Fills the gap with evenly spaced particles, capped at the buffer size; a distance of
	    	// 3.5 with spacing 1 adds 3, at t = 1/3.5, 2/3.5 and 3/3.5.
	    	newPointCount = Math.min(points.b, com.badlogic.gdx.math.c.f(d / spacing));
	      for (int i=1; i<=newPointCount; i++)
	      {
	        float t = i * spacing / d;
	        head = (head + 1) % points.b;
	        f = (k) points.a(head);
	        f.a(x, y);
	        f.d = (f.d * (1 - t)) + (origin.d * t);
	        f.e = (f.e * (1 - t)) + (origin.e * t);
	        values.a(head, com.game.util.Noise.interpolate(a, angle, t));
	        // Each new particle takes over one inactive slot, or overwrites the oldest one once
	        // count reaches 0.
	        count = Math.max(0, count - 1);
	        onPointAdded(head);
	      }
	  	}
  	}
  	return newPointCount;
  }
  
  public void reset ()
  {
  	for (int i=0; i<points.b; i++)
    {
      ((k) points.a(i)).a(origin);
      values.a(i, 0);
    }
  	head = 0;
    // Marks every slot inactive, so nothing is drawn and isFinished holds until the emitter moves.
    count = points.b;
  }
  
  public final void setPosition(float x, float y)
  {
    // Stores the sprite's corner position so that (x, y) is its centre.
    origin.a(x - sprite.e(), y - sprite.f());
  }

  public final void setPositionAndAngle(float x, float y, float a)
  {
    origin.a(x - sprite.e(), y - sprite.f());
    angle = a;
  }

  public final void setPosition(k pos)
  {
  	setPosition(pos.d, pos.e);
  }
  
  public final float getRotationOffset()
  {
		return rotationOffset;
	}

	public final void setRotationOffset(float rotationOffset)
	{
		this.rotationOffset = rotationOffset;
	}

	public void setColor (float r, float g, float b, float a)
	{
		sprite.b(r, g, b, a);
	}
	
  protected void onPointAdded (int index)
  {
  	
  }
  
  public void draw(t batch)
  {
    if (!(alpha > 0)) return;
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
	    sprite.a(batch, alpha);
	    ++index;
    }
  }
  
	public final void setAlpha(float a)
	{
		alpha = a;
	}

  public final void render (t batcher, float tpf)
  {
  	advance(tpf);// update all the particles
    draw(batcher);// draw the particles
  }
  
  public final boolean isFinished ()
  {
    return count == points.b;
  }
  
  protected float angle, rotationOffset, alpha = 1;
  protected a_2 points = new a_2(); // particle positions
  protected com.badlogic.gdx.utils.e values = new com.badlogic.gdx.utils.e(); // per-particle rotation
  protected int head, count; // index of the newest particle; number of inactive slots
  protected k origin = new k(); // emitter position, set by the setPosition methods
  protected float spacing = 1; // particle spacing
  protected s sprite; // single sprite to do all drawing for each particle
}
