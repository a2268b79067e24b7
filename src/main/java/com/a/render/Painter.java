package com.a.render;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;

public abstract class Painter {

	/**
	 * Primitive types, set by each subclass; ShaderPainter uses 4, 5 and 6 (triangles, triangle
	 * strip, triangle fan).
	 */
	public int triangles, triangleStrip, triangleFan; 
	
	/**
	 * primitiveType is passed unchanged to Mesh.render as the primitive type.
	 */
	public abstract void paintEdges(int primitiveType, Mesh mesh, Texture texture);
	public abstract void paintBlended(int primitiveType, Mesh mesh, Texture texture, Texture textureB);
	public abstract void paintOpaque(int primitiveType, Mesh mesh, Texture textureA, Texture textureB);
	public abstract void flush();
	
}
