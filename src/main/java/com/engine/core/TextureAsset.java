/*
 * A texture file's path, how it is to load (format, mipmaps, wrap and a filter that is Linear
 * unless changed) and the Texture that Game.get(Chapter) returns.
 */
package com.engine.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class TextureAsset {
	public String path;
	/** Null keeps the file's own format. */
	public Format format;
	public boolean mipMaps;
	public Texture.TextureWrap wrapU, wrapV;
	public TextureFilter filter = TextureFilter.Linear;
	public Texture texture;
	
	/**
	 * The one wrap mode is used on both axes; GameAssets passes Repeat for MESH_ chapters.
	 */
	public TextureAsset (String path, Texture.TextureWrap wrap) {
		this.path = path;
		wrapU = wrapV = wrap;
	}
}
