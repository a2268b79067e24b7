// Stand-in for libGDX BitmapFont: per the project's assets its font file is a TrueType font, measured by its
// data; its one page is the given region; its cache lays out nothing by itself.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphMetrics;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class BitmapFont {
    public final BitmapFontData data;
    /** regions, one per page */
    public final TextureRegion[] regions;
    public final BitmapFontCache cache;
    public boolean integer = true;
    public boolean markupEnabled;

    /**
     * Reads a TrueType file; libGDX BitmapFont reads a BMFont .fnt file with its page images.
     */
    public BitmapFont(com.badlogic.gdx.files.FileHandle fontFile, TextureRegion region) {
        regions = new TextureRegion[] {region};
        data = new BitmapFontData(fontFile, region);
        cache = new BitmapFontCache(this);
    }

    public void setScale(float scale) {
        data.setScale(scale, scale);
    }

    public void setColor(com.badlogic.gdx.graphics.Color color) {
        cache.color = Color.toFloatBits(color.r, color.g, color.b, color.a);
    }

    public static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t';
    }

    /** The metrics of a TrueType font read with java.awt (headless) at 32 pixels. ascent runs from the top of
     *  the capitals up to the line's top. */
    public static class BitmapFontData {
        private static final Map<String, Font> fonts = new HashMap<String, Font>();
        private static final FontRenderContext context = new FontRenderContext(null, true, true);
        public float lineHeight, capHeight, ascent, down, scaleX = 1, scaleY = 1;
        private final Font font;
        private final float baseline;
        private final TextureRegion page;
        private final Glyph[][] glyphs = new Glyph[256][];

        BitmapFontData(com.badlogic.gdx.files.FileHandle fontFile, TextureRegion page) {
            this.page = page;
            Font loaded = fonts.get(fontFile.toString());
            if (loaded == null) {
                try {
                    loaded = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(fontFile.readBytes()));
                } catch (Exception e) {
                    throw new RuntimeException("Error loading font file: " + fontFile, e);
                }
                fonts.put(fontFile.toString(), loaded);
            }
            font = loaded.deriveFont(32f);
            LineMetrics metrics = font.getLineMetrics("M", context);
            baseline = metrics.getAscent();
            lineHeight = (float) Math.ceil(metrics.getAscent() + metrics.getDescent());
            capHeight = getGlyph('M').height;
            ascent = baseline - capHeight;
            down = -lineHeight;
        }

        /** null for a character the font has not */
        public Glyph getGlyph(char ch) {
            Glyph[] row = glyphs[ch >>> 8];
            if (row == null) {
                row = glyphs[ch >>> 8] = new Glyph[256];
            }
            if (row[ch & 255] == null && font.canDisplay(ch)) {
                GlyphMetrics metrics = font.createGlyphVector(context, new char[] {ch}).getGlyphMetrics(0);
                Rectangle2D bounds = metrics.getBounds2D();
                Glyph glyph = new Glyph();
                glyph.width = (int) Math.ceil(bounds.getWidth());
                glyph.height = (int) Math.ceil(bounds.getHeight());
                glyph.xoffset = (int) Math.floor(bounds.getX());
                glyph.yoffset = -Math.round(baseline + (float) bounds.getMaxY());
                glyph.xadvance = Math.round(metrics.getAdvanceX());
                // Every glyph gets the whole page's UVs; libGDX maps each glyph to its own
                // rectangle.
                glyph.u = page.u;
                glyph.v = page.v;
                glyph.u2 = page.u2;
                glyph.v2 = page.v2;
                row[ch & 255] = glyph;
            }
            return row[ch & 255];
        }

        /** the line metrics follow the scale, glyph metrics stay in pixels */
        void setScale(float scaleX, float scaleY) {
            float ratio = scaleY / this.scaleY;
            lineHeight *= ratio;
            capHeight *= ratio;
            ascent *= ratio;
            down *= ratio;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    /** A glyph, in pixels; yoffset runs from the line's top up to the glyph's bottom. */
    public static class Glyph {
        public int width, height, xoffset, yoffset, xadvance, page;
        public float u, v, u2, v2;

        /** TrueType kerning is not read, so there is none */
        public int getKerning(char next) {
            return 0;
        }
    }

    /** Horizontal alignment, as the int constants the code uses. */
    public static class HAlignment {
        public static final int LEFT = 0, CENTER = 1, RIGHT = 2;
    }

    public static class TextBounds {
        public float width, height;
    }
}
