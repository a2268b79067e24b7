// Stand-in for libGDX BitmapFontCache: the per-page glyph vertices a caller lays out. vertexData holds the
// vertices, idx the floats used on each page, color the packed colour, tempColor a spare colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.utils.IntArray;
import java.util.Arrays;

public class BitmapFontCache {
    public final BitmapFont font;
    public final float[][] vertexData;
    public final int[] idx, tmpGlyphCount;
    public float x, y, color = Color.toFloatBits(1, 1, 1, 1);
    public final com.badlogic.gdx.graphics.Color tempColor = new com.badlogic.gdx.graphics.Color();
    public final TextBounds textBounds = new TextBounds();
    public boolean integer = true;
    public int glyphCount;
    public final IntArray[] glyphIndices;

    BitmapFontCache(BitmapFont font) {
        this.font = font;
        int pages = font.regions.length;
        vertexData = new float[pages][0];
        idx = new int[pages];
        tmpGlyphCount = new int[pages];
        glyphIndices = new IntArray[pages];
        for (int page = 0; page < pages; page++) {
            glyphIndices[page] = new IntArray();
        }
    }

    /** room for this many more glyphs on the page */
    public void require(int page, int glyphCount) {
        if (vertexData[page].length < idx[page] + glyphCount * 20) {
            vertexData[page] = Arrays.copyOf(vertexData[page], idx[page] + glyphCount * 20);
        }
    }

    /** the colour tag that starts here ("#RRGGBB" or "#RRGGBBAA"; a name leaves the
     *  colour) runs to ']'; returns its length, or -1 when it is not closed */
    public int parseAndSetColor(CharSequence str, int start, int end) {
        for (int index = start; index < end; index++) {
            if (str.charAt(index) == ']') {
                String tag = str.subSequence(start, index).toString();
                // Named colours and "[]" change nothing here; libGDX looks names up in Colors and
                // pops the previous colour on "[]".
                if (tag.startsWith("#") && (tag.length() == 7 || tag.length() == 9)) {
                    long rgba = Long.parseLong(tag.substring(1), 16) << (tag.length() == 7 ? 8 : 0) | (tag.length() == 7 ? 255 : 0);
                    color = Color.toFloatBits((rgba >>> 24 & 255) / 255f, (rgba >>> 16 & 255) / 255f, (rgba >>> 8 & 255) / 255f, (rgba & 255) / 255f);
                }
                return index - start;
            }
        }
        return -1;
    }

    /** a quad of four vertices x, y, colour, u, v */
    public void addGlyph(Glyph glyph, float x, float y, float width, float height) {
        int page = glyph.page, offset = idx[page];
        float[] quad = {x, y, color, glyph.u, glyph.v2, x, y + height, color, glyph.u, glyph.v,
            x + width, y + height, color, glyph.u2, glyph.v, x + width, y, color, glyph.u2, glyph.v2};
        System.arraycopy(quad, 0, vertexData[page], offset, 20);
        idx[page] = offset + 20;
        glyphIndices[page].add(glyphCount++);
    }
}
