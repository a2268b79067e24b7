// Stand-in for libGDX VertexData (a mesh's vertices; not named in the files): a float buffer.
package com.badlogic.gdx.graphics;

import java.nio.FloatBuffer;

public class VertexData {
    final VertexAttributes attributes;
    final FloatBuffer buffer;
    private final int maxVertices;

    VertexData(int maxVertices, VertexAttributes attributes) {
        this.maxVertices = maxVertices;
        this.attributes = attributes;
        buffer = FloatBuffer.allocate(maxVertices * attributes.b / 4);
        buffer.limit(0);
    }

    /** getNumMaxVertices */
    public int d() {
        return maxVertices;
    }

    /** getAttributes */
    public VertexAttributes e() {
        return attributes;
    }
}
