// Stand-in for libGDX FloatArray.
package com.badlogic.gdx.utils;

import java.util.Arrays;

/**
 * Neither get nor set checks the index against size here, while libGDX throws
 * IndexOutOfBoundsException.
 */
public class FloatArray {
    public float[] items = new float[16];
    public int size;

    /** adds a 0 */
    public void add() {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = 0;
    }

    public float get(int index) {
        return items[index];
    }

    public void set(int index, float value) {
        items[index] = value;
    }
}
