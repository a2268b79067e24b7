// Stand-in for libGDX Mesh under its ProGuard name g; the class itself is Mesh.
package com.badlogic.gdx.graphics;

public class g extends Mesh {
    public g(boolean isStatic, int maxVertices, int maxIndices, u... attributes) {
        super(isStatic, maxVertices, maxIndices, attributes);
    }
}
