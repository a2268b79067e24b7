// Stand-in for libGDX IntArray (not named in the files; BitmapFontCache holds them): items a, size b.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class IntArray {
    public int[] a = new int[16];
    public int b;

    public void add(int value) {
        if (b == a.length) {
            a = Arrays.copyOf(a, b * 2);
        }
        a[b++] = value;
    }
}
