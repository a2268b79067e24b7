// Stand-in for libGDX Rectangle: fields c = x, d = y, e = width, f = height.
package com.badlogic.gdx.math;

public class Rectangle {
    public float c, d, e, f;
}
