// Stand-in for libGDX VertexAttributes (a mesh's attributes; not named in the files): b is the vertex size in bytes.
package com.badlogic.gdx.graphics;

public class VertexAttributes {
    public final int b;

    VertexAttributes(u... attributes) {
        int size = 0;
        for (u attribute : attributes) {
            size += attribute.size;
        }
        b = size;
    }
}
