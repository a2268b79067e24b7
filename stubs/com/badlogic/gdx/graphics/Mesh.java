// Stand-in for libGDX Mesh: keeps its vertices and indices; render draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.VertexData;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Mesh {
    public final VertexData vertices;
    private final ShortBuffer indices;

    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        vertices = new VertexData(maxVertices, new VertexAttributes(attributes));
        indices = ShortBuffer.allocate(maxIndices);
    }

    public void setVertices(float[] vertices) {
        this.vertices.buffer.clear();
        this.vertices.buffer.put(vertices).flip();
    }

    public void setIndices(short[] values) {
        indices.clear();
        indices.put(values).flip();
    }

    public int getNumVertices() {
        return vertices.buffer.limit() * 4 / vertices.attributes.vertexSize;
    }

    public FloatBuffer getVerticesBuffer() {
        return vertices.buffer;
    }

    /**
     * Empty here; libGDX's Mesh.dispose frees the vertex and index buffers it holds on the GPU.
     */
    public void dispose() {
    }

    public void render(ShaderProgram shader, int primitiveType) {
    }
}
