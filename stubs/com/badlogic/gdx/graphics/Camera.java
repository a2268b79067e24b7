// Stand-in for libGDX Camera, looking down -z as an OrthographicCamera does: update() builds the combined and
// inverse matrices and the frustum from position, viewport and zoom (in libGDX, zoom and this update belong to
// OrthographicCamera).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class Camera {
    public final com.badlogic.gdx.math.Vector3 position = new com.badlogic.gdx.math.Vector3();
    public final Matrix4 combined = new Matrix4();
    /** the inverse of combined */
    public final Matrix4 invProjectionView = new Matrix4();
    public float viewportWidth, viewportHeight;
    public final com.badlogic.gdx.math.Frustum frustum = new com.badlogic.gdx.math.Frustum();
    public float zoom = 1;
    /**
     * These are fixed here; libGDX exposes near and far as public fields.
     */
    private final float near = 0, far = 100;

    public void update() {
        float halfWidth = zoom * viewportWidth / 2, halfHeight = zoom * viewportHeight / 2, depth = far - near;
        // orthographic projection times the view's translation by -position
        float[] c = combined.val;
        c[0] = 1 / halfWidth;
        c[5] = 1 / halfHeight;
        c[10] = -2 / depth;
        c[12] = -position.x / halfWidth;
        c[13] = -position.y / halfHeight;
        c[14] = (2 * position.z - far - near) / depth;
        float[] inverse = invProjectionView.val;
        inverse[0] = halfWidth;
        inverse[5] = halfHeight;
        inverse[10] = 1 / c[10];
        inverse[12] = position.x;
        inverse[13] = position.y;
        inverse[14] = -c[14] / c[10];
        frustum.update(invProjectionView);
    }
}
