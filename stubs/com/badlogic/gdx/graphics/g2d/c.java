// Stand-in for libGDX BitmapFont.BitmapFontData (ProGuard name c): the metrics of a TrueType font read with
// java.awt (headless) at 32 pixels. e = lineHeight, f = capHeight, g = ascent (from the top of the
// capitals up to the line's top), i = down, j, k = scaleX, scaleY.
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphMetrics;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class c {
    private static final Map<String, Font> fonts = new HashMap<String, Font>();
    private static final FontRenderContext context = new FontRenderContext(null, true, true);
    public float e, f, g, i, j = 1, k = 1;
    private final Font font;
    private final float baseline;
    private final TextureRegion page;
    private final d[][] glyphs = new d[256][];

    c(com.badlogic.gdx.c.a fontFile, TextureRegion page) {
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
        e = (float) Math.ceil(metrics.getAscent() + metrics.getDescent());
        f = a('M').e;
        g = baseline - f;
        i = -e;
    }

    /** getGlyph; null for a character the font has not */
    public d a(char ch) {
        d[] row = glyphs[ch >>> 8];
        if (row == null) {
            row = glyphs[ch >>> 8] = new d[256];
        }
        if (row[ch & 255] == null && font.canDisplay(ch)) {
            GlyphMetrics metrics = font.createGlyphVector(context, new char[] {ch}).getGlyphMetrics(0);
            Rectangle2D bounds = metrics.getBounds2D();
            d glyph = new d();
            glyph.d = (int) Math.ceil(bounds.getWidth());
            glyph.e = (int) Math.ceil(bounds.getHeight());
            glyph.j = (int) Math.floor(bounds.getX());
            glyph.k = -Math.round(baseline + (float) bounds.getMaxY());
            glyph.l = Math.round(metrics.getAdvanceX());
            glyph.f = page.z;
            glyph.g = page.A;
            glyph.h = page.B;
            glyph.i = page.C;
            row[ch & 255] = glyph;
        }
        return row[ch & 255];
    }

    /** setScale: the line metrics follow the scale, glyph metrics stay in pixels */
    void setScale(float scaleX, float scaleY) {
        float ratio = scaleY / k;
        e *= ratio;
        f *= ratio;
        g *= ratio;
        i *= ratio;
        j = scaleX;
        k = scaleY;
    }
}
