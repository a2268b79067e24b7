// Stand-in for libGDX VertexAttribute (ProGuard name u): usage 4 is a colour packed into one float.
package com.badlogic.gdx.graphics;

public class u {
    /** size in bytes */
    final int size;

    public u(int usage, int numComponents, String alias) {
        size = usage == 4 ? 4 : 4 * numComponents;
    }
}
