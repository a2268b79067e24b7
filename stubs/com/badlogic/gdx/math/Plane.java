// Stand-in for libGDX Plane: a point p lies on it where normal.p + d = 0.
package com.badlogic.gdx.math;

public class Plane {
    public final Vector3 normal = new Vector3();
    public float d;

    /** on the plane, behind it, in front of it */
    public enum PlaneSide {
        OnPlane, Back, Front
    }
}
