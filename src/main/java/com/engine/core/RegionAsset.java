package com.engine.core;

import com.badlogic.gdx.graphics.g2d.h;

/** A particle effect, whose images are regions of the named atlas. */
public final class RegionAsset {
	public String path;
	public String atlasName;
	public h region;
	
	public RegionAsset (String path, String atlasName) {
		this.path = path;
		this.atlasName = atlasName;
	}
}
