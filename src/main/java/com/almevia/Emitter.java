package com.almevia;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.FloatArray;
import com.game.util.Noise;

public class Emitter
{
	public Emitter(TextureRegion region, float size, int maxPoints, float spacing)
	{
		this.spacing = spacing;
		sprite = new Sprite(region);
		sprite.setSize(size, size);
		// center the origin so the particles rotate around their middle
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		
		for (int i=0; i<maxPoints; i++)
		{
		  points.add(new Vector2(0, 0));
		  values.add();
		}
	}
	
  public int advance(float tpf)
  {
  	int newPointCount = 0;
  	// advance emitter
  	Vector2 f = (Vector2) points.get(head);
  	float a = values.get(head);
  	// A new particle is laid down only after the emitter has moved further than spacing from the
  	// newest one.
  	float d = f.dst(origin);
  	if (d > spacing)
  	{
	  	float x = f.x, y = f.y;
	  	// When the whole buffer is inactive, the trail restarts with a single particle and the
	  	// rest stay inactive.
	  	if (count == points.size)
	    {
	  		// if every slot is inactive, restart the trail at this position
	      head = 0;
	      f = (Vector2) points.get(head);
	      f.set(origin);
	      values.set(head, angle);
	      newPointCount = 1;
	      // Floored at 0 so a one-slot buffer does not give a negative count.
	      count = Math.max(0, points.size - 1);
	      onPointAdded(head);
	    }
	  	else
	  	{
	    	// Fills the gap with evenly spaced particles, capped at the buffer size; a distance of
	    	// 3.5 with spacing 1 adds 3, at t = 1/3.5, 2/3.5 and 3/3.5.
	    	newPointCount = Math.min(points.size, MathUtils.floor(d / spacing));
	      for (int i=1; i<=newPointCount; i++)
	      {
	        float t = i * spacing / d;
	        head = (head + 1) % points.size;
	        f = (Vector2) points.get(head);
	        f.set(x, y);
	        f.x = (f.x * (1 - t)) + (origin.x * t);
	        f.y = (f.y * (1 - t)) + (origin.y * t);
	        values.set(head, Noise.interpolate(a, angle, t));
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
  	for (int i=0; i<points.size; i++)
    {
      ((Vector2) points.get(i)).set(origin);
      values.set(i, 0);
    }
  	head = 0;
    // Marks every slot inactive, so nothing is drawn and isFinished holds until the emitter moves.
    count = points.size;
  }
  
  public final void setPosition(float x, float y)
  {
    // Stores the sprite's corner position so that (x, y) is its centre.
    origin.set(x - sprite.getOriginX(), y - sprite.getOriginY());
  }

  public final void setPositionAndAngle(float x, float y, float a)
  {
    origin.set(x - sprite.getOriginX(), y - sprite.getOriginY());
    angle = a;
  }

  public final void setPosition(Vector2 pos)
  {
  	setPosition(pos.x, pos.y);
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
		sprite.setColor(r, g, b, a);
	}
	
  protected void onPointAdded (int index)
  {
  	
  }
  
  public void draw(SpriteBatch batch)
  {
    if (!(alpha > 0)) return;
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
	    sprite.draw(batch, alpha);
	    ++index;
    }
  }
  
	public final void setAlpha(float a)
	{
		alpha = a;
	}

  public final void render (SpriteBatch batcher, float tpf)
  {
  	advance(tpf);// update all the particles
    draw(batcher);// draw the particles
  }
  
  public final boolean isFinished ()
  {
    return count == points.size;
  }
  
  protected float angle, rotationOffset, alpha = 1;
  protected Array points = new Array(); // particle positions
  protected FloatArray values = new FloatArray(); // per-particle rotation
  protected int head, count; // index of the newest particle; number of inactive slots
  protected Vector2 origin = new Vector2(); // emitter position, set by the setPosition methods
  protected float spacing = 1; // particle spacing
  protected Sprite sprite; // single sprite to do all drawing for each particle
}
