// Stand-in for libGDX ShortArray (ProGuard name aq): items a, size b.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class aq {
    public short[] a;
    public int b;

    public aq() {
        a = new short[16];
    }

    /** copy */
    public aq(aq other) {
        a = Arrays.copyOf(other.a, other.b);
        b = other.b;
    }

    public void add(int value) {
        if (b == a.length) {
            a = Arrays.copyOf(a, b * 2 + 8);
        }
        a[b++] = (short) value;
    }
}
