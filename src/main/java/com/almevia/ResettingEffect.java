/*
 * Copies a particle effect and, on start, clears each emitter's timers and live-particle flags
 * first, so a restart shows none of the previous run's particles.
 */
package com.almevia;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

public final class ResettingEffect extends ParticleEffect
{
	public ResettingEffect (ParticleEffect effect)
	{
		super(effect);
	}
	
	// clears the state of every emitter before restarting the effect
	@Override
	public final void start()
	{
		int count = emitters.size;
		for (int i=0; i<count; ++i)
		{
			ParticleEmitter pe = emitters.get(i);
      pe.emissionDelta = 0;
      pe.durationTimer = pe.duration;
      boolean[] flags = pe.active;
      for (int j=0; j<flags.length; j++)
      	flags[j] = false;
      // Clearing activeCount together with the flags keeps the two consistent.
      pe.activeCount = 0;
			pe.start();
		}
		super.start();
	}
}
