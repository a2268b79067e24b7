// Stand-in for libGDX Vector3 (ProGuard name l): fields a = x, b = y, c = z.
package com.badlogic.gdx.math;

public class l {
    public float a, b, c;

    public l() {
    }

    public l(float x, float y, float z) {
        a(x, y, z);
    }

    /** set */
    public l a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }

    /** dot */
    public float d(l v) {
        return a * v.a + b * v.b + c * v.c;
    }
}
