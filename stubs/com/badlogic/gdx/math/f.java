// Stand-in for libGDX Plane (ProGuard name f): normal a and distance b; a point p lies on it where a.p + b = 0.
package com.badlogic.gdx.math;

public class f {
    public final l a = new l();
    public float b;
}
