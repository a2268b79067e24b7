// Stand-in for libGDX Vector2.
package com.badlogic.gdx.math;

/**
 * equals compares with ==, so 0 equals -0 and NaN never equals NaN, where libGDX's Vector2
 * compares the floats' bit patterns.
 */
public class Vector2 {
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(Vector2 v) {
        return set(v.x, v.y);
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 scl(float s) {
        x *= s;
        y *= s;
        return this;
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public Vector2 nor() {
        float len = len();
        return len == 0 ? this : scl(1 / len);
    }

    /** rotate by degrees, counter-clockwise */
    public Vector2 rotate(float degrees) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        return set(x * cos - y * sin, x * sin + y * cos);
    }

    public Vector2 sub(Vector2 v) {
        return set(x - v.x, y - v.y);
    }

    public Vector2 add(float x, float y) {
        return set(this.x + x, this.y + y);
    }

    public Vector2 add(Vector2 v) {
        return add(v.x, v.y);
    }

    public float dst(Vector2 v) {
        float dx = v.x - x, dy = v.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector2 && ((Vector2) o).x == x && ((Vector2) o).y == y;
    }

    @Override
    public int hashCode() {
        // 0 and -0 are equal, so both hash alike
        return 31 * Float.floatToIntBits(x + 0f) + Float.floatToIntBits(y + 0f);
    }
}
