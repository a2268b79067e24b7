// Stand-in for libGDX Color: the channels r, g, b, a.
package com.badlogic.gdx.graphics;

public class Color {
    public float r, g, b, a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        // There is no clamping to 0..1, unlike libGDX's set.
        return this;
    }

    public Color set(Color color) {
        return set(color.r, color.g, color.b, color.a);
    }

    /** the colour packed into a float as a vertex colour (alpha, blue, green, red bytes) */
    public static float toFloatBits(float r, float g, float b, float a) {
        return com.badlogic.gdx.utils.NumberUtils.intToFloatColor((int) (255 * a) << 24 | (int) (255 * b) << 16 | (int) (255 * g) << 8 | (int) (255 * r));
    }

    /** white with this alpha, packed into a float */
    public static float toFloatBits(float alpha) {
        return toFloatBits(1, 1, 1, alpha);
    }
}
