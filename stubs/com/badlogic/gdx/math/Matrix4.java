// Stand-in for libGDX Matrix4: 16 floats in b, column-major (b[12..14] is the translation).
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] b = new float[16];

    public Matrix4() {
        b[0] = b[5] = b[10] = b[15] = 1;
    }

    /** set */
    public Matrix4 a(Matrix4 m) {
        System.arraycopy(m.b, 0, b, 0, 16);
        return this;
    }
}
