package com.engine.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.graphics.q;

public final class TextureAsset {
	public String path;
	/** Null keeps the file's own format. */
	public l format;
	public boolean mipMaps;
	public Texture.TextureWrap wrapU, wrapV;
	public q filter = q.Linear;
	public o texture;
	
	public TextureAsset (String path, Texture.TextureWrap wrap) {
		this.path = path;
		wrapU = wrapV = wrap;
	}
}
