// Stand-in for libGDX MathUtils under its ProGuard name c (the statics are in MathUtils).
package com.badlogic.gdx.math;

public class c extends MathUtils {
}
