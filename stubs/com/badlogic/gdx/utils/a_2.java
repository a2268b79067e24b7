// Stand-in for libGDX Array (ProGuard name a_2; also named a and Array): items a, size b, and size kept equal to b.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Comparator;

public class a_2<T> {
    public T[] a;
    public int b;
    public int size;

    @SuppressWarnings("unchecked")
    public a_2() {
        a = (T[]) new Object[16];
    }

    /** add */
    public void a(T value) {
        if (b == a.length) {
            a = Arrays.copyOf(a, b * 2);
        }
        a[b] = value;
        size = ++b;
    }

    /** get */
    public T a(int index) {
        return a[index];
    }

    /** sort */
    public void a(Comparator<? super T> comparator) {
        Arrays.sort(a, 0, b, comparator);
    }

    /** pop: removes and returns the last item */
    public T a() {
        T value = a[--b];
        a[b] = null;
        size = b;
        return value;
    }

    /** first */
    public T c() {
        return a[0];
    }

    /** clear */
    public void d() {
        Arrays.fill(a, 0, b, null);
        size = b = 0;
    }

    /** removeValue by identity: the first item that is this object leaves, the later ones move down */
    public boolean b(T value) {
        for (int i = 0; i < b; i++) {
            if (a[i] == value) {
                System.arraycopy(a, i + 1, a, i, b - i - 1);
                a[--b] = null;
                size = b;
                return true;
            }
        }
        return false;
    }

    public void addAll(a_2<? extends T> array) {
        for (int i = 0; i < array.b; i++) {
            a(array.a[i]);
        }
    }

    public void add(T value) {
        a(value);
    }

    public T get(int index) {
        return a(index);
    }

    public T pop() {
        return a();
    }
}
