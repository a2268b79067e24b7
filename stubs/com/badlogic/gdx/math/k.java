// Stand-in for libGDX Vector2 (ProGuard name k): fields d = x, e = y; the renamed and the real method names.
package com.badlogic.gdx.math;

public class k {
    public float d, e;

    public k() {
    }

    public k(float x, float y) {
        d = x;
        e = y;
    }

    /** set */
    public k a(k v) {
        return a(v.d, v.e);
    }

    /** set */
    public k a(float x, float y) {
        d = x;
        e = y;
        return this;
    }

    /** scl */
    public k a(float s) {
        d *= s;
        e *= s;
        return this;
    }

    /** len */
    public float a() {
        return (float) Math.sqrt(d * d + e * e);
    }

    /** nor */
    public k b() {
        float len = a();
        return len == 0 ? this : a(1 / len);
    }

    /** rotate by degrees, counter-clockwise */
    public k b(float degrees) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        return a(d * cos - e * sin, d * sin + e * cos);
    }

    /** sub */
    public k b(k v) {
        return a(d - v.d, e - v.e);
    }

    /** add */
    public k b(float x, float y) {
        return a(d + x, e + y);
    }

    /** add */
    public k c(k v) {
        return b(v.d, v.e);
    }

    /** dst */
    public float d(k v) {
        float dx = v.d - d, dy = v.e - e;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public k set(k v) {
        return a(v);
    }

    public k set(float x, float y) {
        return a(x, y);
    }

    public k sub(k v) {
        return b(v);
    }

    public float dst(k v) {
        return d(v);
    }

    public float len() {
        return a();
    }

    public k nor() {
        return b();
    }

    public k rotate(float degrees) {
        return b(degrees);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof k && ((k) o).d == d && ((k) o).e == e;
    }

    @Override
    public int hashCode() {
        // 0 and -0 are equal, so both hash alike
        return 31 * Float.floatToIntBits(d + 0f) + Float.floatToIntBits(e + 0f);
    }
}
