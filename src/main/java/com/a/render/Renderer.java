/*
 * Base for renderers that owns a painter and a sprite batch made at construction, and leaves frame
 * setup and camera handling to subclasses.
 */
package com.a.render;

import com.almevia.ParticleLoader;
import com.almevia.WorldViewport;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Renderer {

	public Painter painter;
	public SpriteBatch batch;
	
	public Renderer(Painter painter) {
		this.painter = painter;
		this.batch = new SpriteBatch();
		
		ParticleLoader.init();
	}
	
	
	public abstract void prepare();
	public abstract void setCamera(WorldViewport context);

}
