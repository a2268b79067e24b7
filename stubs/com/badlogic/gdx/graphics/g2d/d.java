// Stand-in for libGDX BitmapFont.Glyph (ProGuard name d), in pixels: d, e = width, height; f, g, h, i = u, v,
// u2, v2; j, k = x and y offset (k from the line's top up to the glyph's bottom); l = xadvance; n = page.
package com.badlogic.gdx.graphics.g2d;

public class d {
    public int d, e, j, k, l, n;
    public float f, g, h, i;

    /** getKerning: TrueType kerning is not read, so there is none */
    public int a(char next) {
        return 0;
    }
}
