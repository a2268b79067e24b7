// Stand-in for libGDX Frustum: six planes whose normals point into the view volume.
package com.badlogic.gdx.math;

public class Frustum {
    public final Plane[] planes = {new Plane(), new Plane(), new Plane(), new Plane(), new Plane(), new Plane()};
    private final Vector3[] corners = new Vector3[8];

    public Frustum() {
        for (int i = 0; i < 8; i++) {
            corners[i] = new Vector3();
        }
    }

    /** the planes of the box that the inverse projection-view matrix maps the clip cube to */
    public void update(Matrix4 inverseProjectionView) {
        float[] m = inverseProjectionView.val;
        float cx = 0, cy = 0, cz = 0;
        for (int i = 0; i < 8; i++) {
            float x = (i & 1) == 0 ? -1 : 1, y = (i & 2) == 0 ? -1 : 1, z = (i & 4) == 0 ? -1 : 1;
            float w = m[3] * x + m[7] * y + m[11] * z + m[15];
            Vector3 p = corners[i].set((m[0] * x + m[4] * y + m[8] * z + m[12]) / w,
                    (m[1] * x + m[5] * y + m[9] * z + m[13]) / w, (m[2] * x + m[6] * y + m[10] * z + m[14]) / w);
            cx += p.x / 8;
            cy += p.y / 8;
            cz += p.z / 8;
        }
        // each face of the cube by three of its corners: x = -1, x = 1, y = -1, y = 1, z = -1, z = 1
        int[][] faces = {{0, 2, 4}, {1, 3, 5}, {0, 1, 4}, {2, 3, 6}, {0, 1, 2}, {4, 5, 6}};
        // So planes[0..5] follow these faces in turn; libGDX orders its planes near, far, left,
        // right, top, bottom.
        for (int i = 0; i < 6; i++) {
            Vector3 p = corners[faces[i][0]], q = corners[faces[i][1]], r = corners[faces[i][2]];
            float ux = q.x - p.x, uy = q.y - p.y, uz = q.z - p.z, vx = r.x - p.x, vy = r.y - p.y, vz = r.z - p.z;
            float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
            float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            Plane plane = planes[i];
            plane.normal.set(nx / len, ny / len, nz / len);
            plane.d = -plane.normal.dot(p);
            // turn the normal towards the centre of the volume
            if (plane.normal.x * cx + plane.normal.y * cy + plane.normal.z * cz + plane.d < 0) {
                plane.normal.set(-plane.normal.x, -plane.normal.y, -plane.normal.z);
                plane.d = -plane.d;
            }
        }
    }
}
