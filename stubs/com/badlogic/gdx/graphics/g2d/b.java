// Stand-in for libGDX BitmapFont (ProGuard name b): per the project's assets its font file is a TrueType font,
// measured by its data c; its one page is the given region; its cache e lays out nothing by itself.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class b {
    /** data */
    public final c c;
    /** regions, one per page */
    public final ab[] d;
    /** cache */
    public final g e;
    /** integer */
    public boolean f = true;
    /** markupEnabled */
    public boolean g_3;

    public b(com.badlogic.gdx.c.a fontFile, ab region) {
        d = new ab[] {region};
        c = new c(fontFile, region);
        e = new g(this);
    }

    /** setScale */
    public void a(float scale) {
        c.setScale(scale, scale);
    }

    /** setColor */
    public void a(com.badlogic.gdx.graphics.b color) {
        e.g = Color.toFloatBits(color.u, color.v, color.w, color.x);
    }

    /** isWhitespace */
    public static boolean a(char ch) {
        return ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t';
    }
}
