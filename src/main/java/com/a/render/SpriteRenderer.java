package com.a.render;

import com.almevia.WorldViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.d;

public final class SpriteRenderer extends Renderer {

	/**
	 * Cast at field init, after the super constructor has set painter; holds because only a
	 * ShaderPainter is passed.
	 */
	ShaderPainter shaderPainter = (ShaderPainter) painter;
	d gl = Gdx.h;

	public SpriteRenderer() {
		super(new ShaderPainter());
	}
	
	@Override
	public final void prepare() {
		// Flat sprite pass: no depth test, no culling, no depth writes, and straight alpha
		// blending.
		gl.glDisable(d.GL_DEPTH_TEST);
		gl.glDisable(d.GL_CULL_FACE);
		gl.glDepthMask(false);
		gl.glBlendFunc(d.GL_SRC_ALPHA, d.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	@Override
	public final void setCamera(WorldViewport context) {
		context.applyTransform(batch);
		
		// The painter reads this matrix on its next draw, so the camera must be applied before
		// painting.
		shaderPainter.projectionViewMatrix.a(context.camera.f);
	}

}
