// Stand-in for libGDX VertexData (a mesh's vertices): a float buffer.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.VertexAttributes;

import java.nio.FloatBuffer;

/**
 * A concrete class here, whereas libGDX's VertexData is an interface.
 */
public class VertexData {
    public final VertexAttributes attributes;
    public final FloatBuffer buffer;
    private final int maxVertices;

    public VertexData(int maxVertices, VertexAttributes attributes) {
        this.maxVertices = maxVertices;
        this.attributes = attributes;
        buffer = FloatBuffer.allocate(maxVertices * attributes.vertexSize / 4);
        buffer.limit(0);
    }

    public int getNumMaxVertices() {
        return maxVertices;
    }

    public VertexAttributes getAttributes() {
        return attributes;
    }
}
