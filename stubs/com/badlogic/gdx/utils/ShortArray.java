// Stand-in for libGDX ShortArray.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class ShortArray {
    public short[] items;
    public int size;

    public ShortArray() {
        items = new short[16];
    }

    /** copy */
    public ShortArray(ShortArray other) {
        items = Arrays.copyOf(other.items, other.size);
        size = other.size;
    }

    public void add(int value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2 + 8);
        }
        items[size++] = (short) value;
    }
}
