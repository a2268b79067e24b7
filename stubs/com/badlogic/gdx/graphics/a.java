// Stand-in for libGDX Camera (ProGuard name a), looking down -z as an OrthographicCamera does: a() update
// builds the combined and inverse matrices and the frustum from position, viewport and zoom.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class a {
    /** position */
    public final com.badlogic.gdx.math.l a = new com.badlogic.gdx.math.l();
    /** combined projection-view matrix */
    public final Matrix4 f = new Matrix4();
    /** its inverse */
    public final Matrix4 g = new Matrix4();
    /** viewport width and height */
    public float j, k;
    /** frustum */
    public final com.badlogic.gdx.math.b l = new com.badlogic.gdx.math.b();
    /** zoom */
    public float m = 1;
    private final float near = 0, far = 100;

    /** update */
    public void a() {
        float halfWidth = m * j / 2, halfHeight = m * k / 2, depth = far - near;
        // orthographic projection times the view's translation by -position
        float[] c = f.b;
        c[0] = 1 / halfWidth;
        c[5] = 1 / halfHeight;
        c[10] = -2 / depth;
        c[12] = -a.a / halfWidth;
        c[13] = -a.b / halfHeight;
        c[14] = (2 * a.c - far - near) / depth;
        float[] inverse = g.b;
        inverse[0] = halfWidth;
        inverse[5] = halfHeight;
        inverse[10] = 1 / c[10];
        inverse[12] = a.a;
        inverse[13] = a.b;
        inverse[14] = -c[14] / c[10];
        l.a(g);
    }
}
