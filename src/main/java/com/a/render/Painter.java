package com.a.render;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;

public abstract class Painter {

	/**
	 * Slot numbers are set by each subclass; ShaderPainter uses 4, 5 and 6.
	 */
	public int triangles, triangleStrip, triangleFan; 
	
	/**
	 * numberOfPrimitives is passed unchanged to Mesh.render as the count.
	 */
	public abstract void paintEdges(int numberOfPrimitives, Mesh mesh, Texture texture);
	public abstract void paintBlended(int numberOfPrimitives, Mesh mesh, Texture texture, Texture textureB);
	public abstract void paintOpaque(int numberOfPrimitives, Mesh mesh, Texture textureA, Texture textureB);
	public abstract void flush();
	
}
