// Stand-in for libGDX VertexAttribute: usage 4 is a colour packed into one float.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
    /** size in bytes */
    final int size;

    public VertexAttribute(int usage, int numComponents, String alias) {
        size = usage == 4 ? 4 : 4 * numComponents;
    }
}
