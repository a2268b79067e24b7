// Stand-in for libGDX BoundingBox (ProGuard name math.a.a): 8 corners a, min b, max c, corners-dirty flag f.
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.l;

public class a {
    public final l[] a = {new l(), new l(), new l(), new l(), new l(), new l(), new l(), new l()};
    public final l b = new l(), c = new l();
    public boolean f;

    /** set: copies min and max and marks the corners for rebuilding */
    public a a(l min, l max) {
        b.a(min.a, min.b, min.c);
        c.a(max.a, max.b, max.c);
        f = true;
        return this;
    }
}
