// Stand-in for libGDX Array.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Comparator;

public class Array<T> {
    public T[] items;
    public int size;

    @SuppressWarnings("unchecked")
    public Array() {
        items = (T[]) new Object[16];
    }

    public void add(T value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    /**
     * No bounds check here, while libGDX throws IndexOutOfBoundsException for an index at or past
     * size.
     */
    public T get(int index) {
        return items[index];
    }

    public void sort(Comparator<? super T> comparator) {
        Arrays.sort(items, 0, size, comparator);
    }

    /** removes and returns the last item */
    public T pop() {
        T value = items[--size];
        items[size] = null;
        return value;
    }

    /**
     * An empty array gives null here, while libGDX throws IllegalStateException.
     */
    public T first() {
        return items[0];
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** by identity: the first item that is this object leaves, the later ones move down */
    public boolean removeValue(T value) {
        for (int i = 0; i < size; i++) {
            if (items[i] == value) {
                System.arraycopy(items, i + 1, items, i, size - i - 1);
                items[--size] = null;
                return true;
            }
        }
        return false;
    }

    public void addAll(Array<? extends T> array) {
        for (int i = 0; i < array.size; i++) {
            add(array.items[i]);
        }
    }
}
