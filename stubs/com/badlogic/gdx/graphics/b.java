// Stand-in for libGDX Color under its ProGuard name b; the class itself is Color (b extends Color).
package com.badlogic.gdx.graphics;

public class b extends Color {
    /** set */
    public b a(float r, float g, float b, float a) {
        set(r, g, b, a);
        return this;
    }

    /** white with this alpha, packed into a float */
    public static float a(float alpha) {
        return toFloatBits(1, 1, 1, alpha);
    }
}
