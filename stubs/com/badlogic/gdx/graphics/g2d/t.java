// Stand-in for libGDX SpriteBatch (ProGuard name t): keeps its drawing and blending flags and its
// projection matrix; it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class t implements a {
    /** drawing */
    public boolean a;
    /** blendingDisabled */
    public boolean c;
    /** projection matrix */
    public final Matrix4 b_3 = new Matrix4();

    /** begin */
    public void a() {
        a = true;
    }

    /** end */
    public void c() {
        a = false;
    }

    /** flush */
    public void d() {
    }

    /** setupMatrices */
    public void e() {
    }

    /** draw vertices of a texture: x, y, colour, u, v each */
    public void a(com.badlogic.gdx.graphics.o texture, float[] vertices, int offset, int count) {
    }
}
