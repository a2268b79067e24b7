package com.a.render;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.o;

public abstract class Painter {

	/**
	 * Slot numbers are set by each subclass; ShaderPainter uses 4, 5 and 6.
	 */
	public int firstSlot, secondSlot, thirdSlot; 
	
	/**
	 * numberOfPrimitives is passed unchanged to Mesh.render as the count.
	 */
	public abstract void paintEdges(int numberOfPrimitives, Mesh mesh, o texture);
	public abstract void paintBlended(int numberOfPrimitives, Mesh mesh, o texture, o textureB);
	public abstract void paintOpaque(int numberOfPrimitives, Mesh mesh, o textureA, o textureB);
	public abstract void flush();
	
}
