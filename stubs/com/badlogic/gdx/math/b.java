// Stand-in for libGDX Frustum (ProGuard name b): six planes c whose normals point into the view volume.
package com.badlogic.gdx.math;

public class b {
    public final f[] c = {new f(), new f(), new f(), new f(), new f(), new f()};
    private final l[] corners = new l[8];

    public b() {
        for (int i = 0; i < 8; i++) {
            corners[i] = new l();
        }
    }

    /** update: the planes of the box that the inverse projection-view matrix maps the clip cube to */
    public void a(Matrix4 inverseProjectionView) {
        float[] m = inverseProjectionView.b;
        float cx = 0, cy = 0, cz = 0;
        for (int i = 0; i < 8; i++) {
            float x = (i & 1) == 0 ? -1 : 1, y = (i & 2) == 0 ? -1 : 1, z = (i & 4) == 0 ? -1 : 1;
            float w = m[3] * x + m[7] * y + m[11] * z + m[15];
            l p = corners[i].a((m[0] * x + m[4] * y + m[8] * z + m[12]) / w,
                    (m[1] * x + m[5] * y + m[9] * z + m[13]) / w, (m[2] * x + m[6] * y + m[10] * z + m[14]) / w);
            cx += p.a / 8;
            cy += p.b / 8;
            cz += p.c / 8;
        }
        // each face of the cube by three of its corners: x = -1, x = 1, y = -1, y = 1, z = -1, z = 1
        int[][] faces = {{0, 2, 4}, {1, 3, 5}, {0, 1, 4}, {2, 3, 6}, {0, 1, 2}, {4, 5, 6}};
        for (int i = 0; i < 6; i++) {
            l p = corners[faces[i][0]], q = corners[faces[i][1]], r = corners[faces[i][2]];
            float ux = q.a - p.a, uy = q.b - p.b, uz = q.c - p.c, vx = r.a - p.a, vy = r.b - p.b, vz = r.c - p.c;
            float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
            float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            f plane = c[i];
            plane.a.a(nx / len, ny / len, nz / len);
            plane.b = -plane.a.d(p);
            // turn the normal towards the centre of the volume
            if (plane.a.a * cx + plane.a.b * cy + plane.a.c * cz + plane.b < 0) {
                plane.a.a(-plane.a.a, -plane.a.b, -plane.a.c);
                plane.b = -plane.b;
            }
        }
    }
}
