/*
 * Compiles six GLSL programs at construction and draws libGDX meshes with them through the Painter
 * calls. Each paint call sets the blend state, binds one or two textures to units 0 and 1, uploads
 * projectionViewMatrix as u_projectionViewMatrix and renders the mesh with the caller's primitive
 * type. projectionViewMatrix is package state that SpriteRenderer.setCamera fills, so it must be
 * set before drawing. flush disposes every program, so it ends the painter's use.
 */
package com.a.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public final class ShaderPainter extends Painter {

	private ShaderProgram textureShader, colorShader, blendShader, blendColorShader, litShader, litBlendShader;
	
	/**
	 * Package-private so SpriteRenderer can copy the camera's combined matrix into it; each draw
	 * call uploads it.
	 */
	Matrix4 projectionViewMatrix = new Matrix4();

	private Matrix4 scratchMatrixA = new Matrix4();
	private Matrix4 scratchMatrixB = new Matrix4();
	private Vector3 scratchVector = new Vector3();

	/**
	 * Read once when the painter is built, so the GL context must already exist then.
	 */
	private GL20 gl= Gdx.gl20;

	public ShaderPainter() {
		// These equal the GL20 constants GL_TRIANGLES, GL_TRIANGLE_STRIP and GL_TRIANGLE_FAN,
		// which Mesh.render takes as the primitive type.
		triangles = 4;
		triangleStrip = 5;
		triangleFan = 6;

		// Samples one texture at a_texcoords1 with no vertex colour.
		this.textureShader = new ShaderProgram(
				"attribute vec4 a_position;\n" + 
				"attribute vec2 a_texcoords1;\n" +
				"uniform mat4 u_projectionViewMatrix;\n" +
				"varying vec2 v_texCoords1;\n" +
				"\n" + 
				"void main()\n" + 
				"{\n" + 
				"   v_texCoords1 = a_texcoords1;\n" +
				"   gl_Position = u_projectionViewMatrix * a_position;\n" + 
				"}\n",
				"#ifdef GL_ES\n" + 
				"precision mediump float;\n" + 
				"#endif\n" + 
				"varying vec2 v_texCoords1;\n" + 
				"uniform sampler2D u_texture;\n" + 
				"void main()\n" + 
				"{\n" + 
				"  gl_FragColor = texture2D(u_texture, v_texCoords1);\n" + 
				"}\n");
		checkShader(this.textureShader);
		
		// Multiplies the texel by the per-vertex colour, so a vertex colour of (1,1,1,0.5) halves
		// the alpha; paintEdges draws with this program.
		this.colorShader = new ShaderProgram(
				"attribute vec4 a_position;\n" + 
				"attribute vec2 a_texcoords1;\n" +
				"attribute vec4 a_color;\n" +
				"uniform mat4 u_projectionViewMatrix;\n" +
				"varying vec2 v_texCoords1;\n" +
				"varying vec4 v_color;\n" +
				"\n" + 
				"void main()\n" + 
				"{\n" + 
				"   v_texCoords1 = a_texcoords1;\n" +
				"   v_color = a_color;\n" +
				"   gl_Position = u_projectionViewMatrix * a_position;\n" + 
				"}\n",
				"#ifdef GL_ES\n" + 
				"precision mediump float;\n" + 
				"#endif\n" + 
				"varying vec2 v_texCoords1;\n" + 
				"varying vec4 v_color;\n" + 
				"uniform sampler2D u_texture;\n" + 
				"void main()\n" + 
				"{\n" + 
				"  gl_FragColor = texture2D(u_texture, v_texCoords1) * v_color;\n" + 
				"}\n");
		checkShader(this.colorShader);

		// The mix weight is the second texture's alpha: at alpha 0.25 the output is 0.75 of
		// texture 1 plus 0.25 of texture 2 in all four channels, and at alpha 0 only texture 1
		// shows.
		this.blendShader = new ShaderProgram(
				"attribute vec4 a_position;\n" + 
				"attribute vec2 a_texcoords1;\n" +
				"attribute vec2 a_texcoords2;\n" +
				"uniform mat4 u_projectionViewMatrix;\n" +
				"varying vec2 v_texCoords1;\n" +
				"varying vec2 v_texCoords2;\n" +
				"\n" + 
				"void main()\n" + 
				"{\n" + 
				"   v_texCoords1 = a_texcoords1;\n" +
				"   v_texCoords2 = a_texcoords2;\n" +
				"   gl_Position = u_projectionViewMatrix * a_position;\n" + 
				"}\n",
				"#ifdef GL_ES\n" + 
				"precision mediump float;\n" + 
				"#endif\n" + 
				"varying vec2 v_texCoords1;\n" + 
				"varying vec2 v_texCoords2;\n" + 
				"uniform sampler2D u_texture1;\n" + 
				"uniform sampler2D u_texture2;\n" + 
				"void main()\n" + 
				"{\n" + 
				"  gl_FragColor.rgba = mix(texture2D(u_texture1, v_texCoords1).rgba, texture2D(u_texture2, v_texCoords2).rgba, texture2D(u_texture2, v_texCoords2).a);\n" + 
				"}\n");
		checkShader(this.blendShader);

		// Same mix as the blend program, then multiplied by the per-vertex colour.
		this.blendColorShader = new ShaderProgram(
				"attribute vec4 a_position;\n" + 
				"attribute vec2 a_texcoords1;\n" +
				"attribute vec2 a_texcoords2;\n" +
				"attribute vec4 a_color;\n" +
				"uniform mat4 u_projectionViewMatrix;\n" +
				"varying vec2 v_texCoords1;\n" +
				"varying vec2 v_texCoords2;\n" +
				"varying vec4 v_color;\n" +
				"\n" + 
				"void main()\n" + 
				"{\n" + 
				"   v_texCoords1 = a_texcoords1;\n" +
				"   v_texCoords2 = a_texcoords2;\n" +
				"   v_color = a_color;\n" +
				"   gl_Position = u_projectionViewMatrix * a_position;\n" + 
				"}\n",
				"#ifdef GL_ES\n" + 
				"precision mediump float;\n" + 
				"#endif\n" + 
				"varying vec2 v_texCoords1;\n" + 
				"varying vec2 v_texCoords2;\n" + 
				"varying vec4 v_color;\n" + 
				"uniform sampler2D u_texture1;\n" + 
				"uniform sampler2D u_texture2;\n" + 
				"void main()\n" + 
				"{\n" + 
				"  gl_FragColor.rgba = mix(texture2D(u_texture1, v_texCoords1).rgba, texture2D(u_texture2, v_texCoords2).rgba, texture2D(u_texture2, v_texCoords2).a) * v_color;\n" + 
				"}\n");
		checkShader(this.blendColorShader);

		// The normal goes through u_modelViewMatrix with w set to 0 so translation is ignored, and
		// the diffuse term is floored at 0.2, so faces turned away from the light keep a fifth of
		// their brightness. Its attributes are named a_texCoord0 and a_normal, unlike the other
		// programs.
		this.litShader = new ShaderProgram(
				"attribute vec4 a_position;\n" + 
				"attribute vec3 a_normal;\n" +
				"attribute vec2 a_texCoord0;\n" +
				"uniform mat4 u_projectionViewMatrix;\n" +
				"uniform mat4 u_modelViewMatrix;\n" +
				"uniform vec3 u_lightDirection;\n" +
				"varying vec2 v_texCoords1;\n" +
				"varying float v_diffuse;\n" +
				"\n" + 
				"void main()\n" + 
				"{\n" + 
				"   v_texCoords1 = a_texCoord0;\n" +
				"   vec3 model_view_normal = normalize(vec3(u_modelViewMatrix * vec4(a_normal, 0.0)));\n" +
				"   v_diffuse = max(dot(model_view_normal, u_lightDirection), 0.2);\n" +
				"   gl_Position = u_projectionViewMatrix * a_position;\n" + 
				"}\n",
				"#ifdef GL_ES\n" + 
				"precision mediump float;\n" + 
				"#endif\n" + 
				"varying float v_diffuse;\n" + 
				"varying vec2 v_texCoords1;\n" + 
				"uniform sampler2D u_texture;\n" + 
				"void main()\n" + 
				"{\n" + 
				"  gl_FragColor = texture2D(u_texture, v_texCoords1) * v_diffuse;\n" + 
				"}\n");
		checkShader(this.litShader);

		// Texture weights come from the second coordinate pair rather than from alpha: a_texCoord1
		// of (0.7, 0.3) gives 70% of texture 1 plus 30% of texture 2, both sampled at the first
		// coordinates. Only rgb is scaled by the diffuse term, so alpha stays the weighted sum.
		this.litBlendShader = new ShaderProgram(
				"attribute vec4 a_position;\n" + 
				"attribute vec3 a_normal;\n" +
				"attribute vec2 a_texCoord0;\n" +
				"attribute vec2 a_texCoord1;\n" +
				"uniform mat4 u_projectionViewMatrix;\n" +
				"uniform mat4 u_modelViewMatrix;\n" +
				"uniform vec3 u_lightDirection;\n" +
				"varying vec2 v_texCoords1;\n" +
				"varying vec2 v_texCoords2;\n" +
				"varying float v_diffuse;\n" +
				"\n" + 
				"void main()\n" + 
				"{\n" + 
				"   v_texCoords1 = a_texCoord0;\n" +
				"   v_texCoords2 = a_texCoord1;\n" +
				"   vec3 model_view_normal = normalize(vec3(u_modelViewMatrix * vec4(a_normal, 0.0)));\n" +
				"   v_diffuse = max(dot(model_view_normal, u_lightDirection), 0.2);\n" +
				"   gl_Position = u_projectionViewMatrix * a_position;\n" + 
				"}\n",
				"#ifdef GL_ES\n" + 
				"precision mediump float;\n" + 
				"#endif\n" + 
				"varying float v_diffuse;\n" + 
				"varying vec2 v_texCoords1;\n" + 
				"varying vec2 v_texCoords2;\n" + 
				"uniform sampler2D u_texture1;\n" + 
				"uniform sampler2D u_texture2;\n" + 
				"void main()\n" + 
				"{\n" +
				"  gl_FragColor = texture2D(u_texture1, v_texCoords1) * v_texCoords2.x + texture2D(u_texture2, v_texCoords1) * v_texCoords2.y;\n" + 
				"  gl_FragColor.rgb *= v_diffuse;\n" +
				"}\n");
		checkShader(this.litBlendShader);
	}

	/**
	 * A failed compile does not throw; the log is written and the program keeps isCompiled false.
	 */
	private static void checkShader(ShaderProgram shader) {
		if (!shader.isCompiled) {
			Gdx.app.log("TriangleStripPainterGl20", shader.getLog());
		}
	}

	/**
	 * Disposes all six programs, so no paint call may follow.
	 */
	@Override
	public final void flush() {
		this.textureShader.dispose();
		this.colorShader.dispose();
		this.blendShader.dispose();
		this.blendColorShader.dispose();
		this.litShader.dispose();
		this.litBlendShader.dispose();
	}

	/**
	 * Turns blending on and leaves it on; the blend function is whatever was set before, such as
	 * in SpriteRenderer.prepare.
	 */
	@Override
	public final void paintEdges(int primitiveType, Mesh mesh, Texture texture) {
		// BLEND
		gl.glEnable(GL20.GL_BLEND);

		// DRAW
		ShaderProgram shader = this.colorShader;
		shader.begin();
		shader.setUniformMatrix("u_projectionViewMatrix", this.projectionViewMatrix);
		// Sampler index 0 must match the unit used by texture.bind(0) below.
		shader.setUniformi("u_texture", 0);

		texture.bind(0);
		mesh.render(shader, primitiveType);

		ShaderProgram.end();
	}

	/**
	 * Shared by both two-texture paths; the caller sets the blend state first and the shader mixes
	 * the two textures.
	 */
	private void drawPair(ShaderProgram shader, int primitiveType, Mesh mesh, Texture texture,
			Texture textureB) {
		shader.begin();

		shader.setUniformMatrix("u_projectionViewMatrix", this.projectionViewMatrix);
	
		// Sampler indices 0 and 1 must match the units the textures are bound to.
		shader.setUniformi("u_texture1", 0);
		shader.setUniformi("u_texture2", 1);
	
		texture.bind(0);
		textureB.bind(1);

		mesh.render(shader, primitiveType);
		gl.glDisable(GL20.GL_TEXTURE_2D);
		// bind(1) left unit 1 active; switching back to unit 0 keeps later single-texture binds on
		// the expected unit.
		gl.glActiveTexture(GL20.GL_TEXTURE0);

		ShaderProgram.end();
	}

	/**
	 * Draws the two-texture mix with blending, so the result is alpha-blended over what is already
	 * drawn.
	 */
	@Override
	public final void paintBlended(int primitiveType, Mesh mesh,
			Texture texture, Texture textureB) {
		gl.glEnable(GL20.GL_BLEND);
		drawPair(this.blendShader, primitiveType, mesh, texture,
				textureB);
	}

	@Override
	public final void paintOpaque(int primitiveType, Mesh mesh,
			Texture textureA, Texture textureB) {
		// With blending off the mixed colour replaces the framebuffer pixels, though the second
		// texture's alpha still weights the mix inside the shader.
		gl.glDisable(GL20.GL_BLEND);

		drawPair(this.blendShader, primitiveType, mesh, textureA,
				textureB);

		// Turned back on so later draws find blending enabled, as the other paint paths leave it.
		gl.glEnable(GL20.GL_BLEND);
	}
}
