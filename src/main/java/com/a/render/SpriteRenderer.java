/*
 * Renderer for flat drawing: prepare turns off depth testing, culling and depth writes and picks
 * standard alpha blending; setCamera sends one viewport to both the batch and the painter.
 */
package com.a.render;

import com.almevia.WorldViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public final class SpriteRenderer extends Renderer {

	/**
	 * Field initializers run after super(), so painter already holds the ShaderPainter.
	 */
	ShaderPainter shaderPainter = (ShaderPainter) painter;
	GL20 gl = Gdx.gl20;

	public SpriteRenderer() {
		super(new ShaderPainter());
	}
	
	@Override
	public final void prepare() {
		gl.glDisable(GL20.GL_DEPTH_TEST);
		gl.glDisable(GL20.GL_CULL_FACE);
		gl.glDepthMask(false);
		gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	@Override
	public final void setCamera(WorldViewport context) {
		context.applyTransform(batch);
		
		shaderPainter.projectionViewMatrix.set(context.camera.combined);
	}

}
