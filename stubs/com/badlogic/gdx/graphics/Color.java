// Stand-in for libGDX Color (also named b): the channels keep their ProGuard names u, v, w, x = r, g, b, a.
package com.badlogic.gdx.graphics;

public class Color {
    public float u, v, w, x;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color set(float r, float g, float b, float a) {
        u = r;
        v = g;
        w = b;
        x = a;
        return this;
    }

    public Color set(Color color) {
        return set(color.u, color.v, color.w, color.x);
    }

    /** the colour packed into a float as a vertex colour (alpha, blue, green, red bytes) */
    public static float toFloatBits(float r, float g, float b, float a) {
        return com.badlogic.gdx.utils.ab.a((int) (255 * a) << 24 | (int) (255 * b) << 16 | (int) (255 * g) << 8 | (int) (255 * r));
    }
}
