// Stand-in for libGDX Plane.PlaneSide (ProGuard name g): a = on the plane, b = behind it, c = in front.
package com.badlogic.gdx.math;

public enum g {
    a, b, c
}
