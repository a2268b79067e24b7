// Stand-in for libGDX EarClippingTriangulator: ear clipping of a simple polygon.
package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.ShortArray;

public class EarClippingTriangulator {
    private final ShortArray triangles = new ShortArray();

    /** vertex indices, three per triangle, of the polygon given as x,y pairs; the result is reused */
    public ShortArray computeTriangles(float[] xy) {
        int n = xy.length / 2, count = n;
        float area = 0;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            area += xy[i * 2] * xy[j * 2 + 1] - xy[j * 2] * xy[i * 2 + 1];
        }
        // the remaining vertices in counter-clockwise order
        int[] left = new int[n];
        for (int i = 0; i < n; i++) {
            left[i] = area >= 0 ? i : n - 1 - i;
        }
        triangles.size = 0;
        while (count >= 3) {
            int ear = -1, convex = -1;
            for (int i = 0; i < count && ear < 0; i++) {
                int p = left[(i + count - 1) % count], v = left[i], q = left[(i + 1) % count];
                if (cross(xy, p, v, q) > 0) {
                    if (convex < 0) {
                        convex = i;
                    }
                    if (noneInside(xy, left, count, p, v, q)) {
                        ear = i;
                    }
                }
            }
            // a degenerate polygon (no ear) still gets clipped, so the loop always ends
            if (ear < 0) {
                ear = convex < 0 ? 0 : convex;
            }
            triangles.add(left[(ear + count - 1) % count]);
            triangles.add(left[ear]);
            triangles.add(left[(ear + 1) % count]);
            System.arraycopy(left, ear + 1, left, ear, count - ear - 1);
            count--;
        }
        return triangles;
    }

    private static float cross(float[] xy, int p, int v, int q) {
        return (xy[v * 2] - xy[p * 2]) * (xy[q * 2 + 1] - xy[v * 2 + 1]) - (xy[v * 2 + 1] - xy[p * 2 + 1]) * (xy[q * 2] - xy[v * 2]);
    }

    private static boolean noneInside(float[] xy, int[] left, int count, int p, int v, int q) {
        for (int i = 0; i < count; i++) {
            int r = left[i];
            if (r != p && r != v && r != q && cross(xy, p, v, r) >= 0 && cross(xy, v, q, r) >= 0 && cross(xy, q, p, r) >= 0) {
                return false;
            }
        }
        return true;
    }
}
