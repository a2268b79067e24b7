package com.engine.core;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/** A particle effect, whose images are regions of the named atlas. */
public final class RegionAsset {
	public String path;
	public String atlasName;
	/**
	 * Starts null; the constructor sets only the two names.
	 */
	public ParticleEffect effect;
	
	public RegionAsset (String path, String atlasName) {
		this.path = path;
		this.atlasName = atlasName;
	}
}
