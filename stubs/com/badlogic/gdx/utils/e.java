// Stand-in for libGDX FloatArray (ProGuard name e): items a, size b.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class e {
    public float[] a = new float[16];
    public int b;

    /** add 0 */
    public void a() {
        if (b == a.length) {
            a = Arrays.copyOf(a, b * 2);
        }
        a[b++] = 0;
    }

    /** get */
    public float a(int index) {
        return a[index];
    }

    /** set */
    public void a(int index, float value) {
        a[index] = value;
    }
}
