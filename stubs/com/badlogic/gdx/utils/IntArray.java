// Stand-in for libGDX IntArray (not named in the files; BitmapFontCache holds them).
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class IntArray {
    public int[] items = new int[16];
    public int size;

    public void add(int value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }
}
