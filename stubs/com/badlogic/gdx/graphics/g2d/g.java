// Stand-in for libGDX BitmapFontCache (ProGuard name g): the per-page glyph vertices a caller lays out;
// b_3 = vertices, c_3 = floats used, d = glyph counts, e, f = x, y, g = packed colour, h = spare colour,
// i = bounds, j = integer, k = glyph count, l = glyph indices.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntArray;
import java.util.Arrays;

public class g {
    public final b a;
    public final float[][] b_3;
    public final int[] c_3, d;
    public float e, f, g = Color.toFloatBits(1, 1, 1, 1);
    public final com.badlogic.gdx.graphics.b h = new com.badlogic.gdx.graphics.b();
    public final f i = new f();
    public boolean j = true;
    public int k;
    public final IntArray[] l;

    g(b font) {
        a = font;
        int pages = font.d.length;
        b_3 = new float[pages][0];
        c_3 = new int[pages];
        d = new int[pages];
        l = new IntArray[pages];
        for (int page = 0; page < pages; page++) {
            l[page] = new IntArray();
        }
    }

    /** requireSequence: room for this many more glyphs on the page */
    public void a(int page, int glyphCount) {
        if (b_3[page].length < c_3[page] + glyphCount * 20) {
            b_3[page] = Arrays.copyOf(b_3[page], c_3[page] + glyphCount * 20);
        }
    }

    /** parseAndSetColor: the colour tag that starts here ("#RRGGBB" or "#RRGGBBAA"; a name leaves the
     *  colour) runs to ']'; returns its length, or -1 when it is not closed */
    public int a(CharSequence str, int start, int end) {
        for (int index = start; index < end; index++) {
            if (str.charAt(index) == ']') {
                String tag = str.subSequence(start, index).toString();
                if (tag.startsWith("#") && (tag.length() == 7 || tag.length() == 9)) {
                    long rgba = Long.parseLong(tag.substring(1), 16) << (tag.length() == 7 ? 8 : 0) | (tag.length() == 7 ? 255 : 0);
                    g = Color.toFloatBits((rgba >>> 24 & 255) / 255f, (rgba >>> 16 & 255) / 255f, (rgba >>> 8 & 255) / 255f, (rgba & 255) / 255f);
                }
                return index - start;
            }
        }
        return -1;
    }

    /** addGlyph: a quad of four vertices x, y, colour, u, v */
    public void a(d glyph, float x, float y, float width, float height) {
        int page = glyph.n, offset = c_3[page];
        float[] quad = {x, y, g, glyph.f, glyph.i, x, y + height, g, glyph.f, glyph.g,
            x + width, y + height, g, glyph.h, glyph.g, x + width, y, g, glyph.h, glyph.i};
        System.arraycopy(quad, 0, b_3[page], offset, 20);
        c_3[page] = offset + 20;
        l[page].add(k++);
    }
}
