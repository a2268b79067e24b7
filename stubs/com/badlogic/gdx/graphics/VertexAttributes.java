// Stand-in for libGDX VertexAttributes (a mesh's attributes): vertexSize is the vertex size in bytes.
package com.badlogic.gdx.graphics;

public class VertexAttributes {
    public final int vertexSize;

    VertexAttributes(VertexAttribute... attributes) {
        int size = 0;
        for (VertexAttribute attribute : attributes) {
            size += attribute.size;
        }
        vertexSize = size;
    }
}
