package com.almevia;

public final class ResettingEffect extends com.badlogic.gdx.graphics.g2d.h
{
	public ResettingEffect (com.badlogic.gdx.graphics.g2d.h effect)
	{
		super(effect);
	}
	
	// clears the state of every emitter before restarting the effect
	@Override
	public final void a()
	{
		int count = a.b;
		for (int i=0; i<count; ++i)
		{
			// Zeroes this emitter's counters and active flags so the restarted effect begins from
			// a clean emitter.
			com.badlogic.gdx.graphics.g2d.i pe = (com.badlogic.gdx.graphics.g2d.i) a.a(i);
      pe.s = 0;
      pe.u = pe.t;
      boolean[] flags = pe.n;
      for (int j=0; j<flags.length; j++)
      	flags[j] = false;
      pe.m = 0;
			pe.b();
		}
		super.a();
	}
}
