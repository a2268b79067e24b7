// Stand-in for libGDX Mesh (also named g): keeps its vertices and indices; render draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Mesh {
    public final VertexData b;
    private final ShortBuffer indices;

    public Mesh(boolean isStatic, int maxVertices, int maxIndices, u... attributes) {
        b = new VertexData(maxVertices, new VertexAttributes(attributes));
        indices = ShortBuffer.allocate(maxIndices);
    }

    /** setVertices */
    public void a(float[] vertices) {
        b.buffer.clear();
        b.buffer.put(vertices).flip();
    }

    /** setIndices */
    public void a(short[] values) {
        indices.clear();
        indices.put(values).flip();
    }

    /** getNumVertices */
    public int a() {
        return b.buffer.limit() * 4 / b.attributes.b;
    }

    /** getVerticesBuffer */
    public FloatBuffer c() {
        return b.buffer;
    }

    /** dispose */
    public void b() {
    }

    public void render(ShaderProgram shader, int primitiveType) {
    }
}
