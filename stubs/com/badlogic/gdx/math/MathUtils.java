// Stand-in for libGDX MathUtils: the statics under their ProGuard names.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    static final Random random = new Random();

    /** sin of radians */
    public static float a(float radians) {
        return (float) Math.sin(radians);
    }

    /** cos of radians */
    public static float b(float radians) {
        return (float) Math.cos(radians);
    }

    /** randomBoolean */
    public static boolean a() {
        return random.nextBoolean();
    }

    /** random from start to end */
    public static float b(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    /** random from 0 to range */
    public static float e(float range) {
        return random.nextFloat() * range;
    }

    /** random from 0 to range, both inclusive */
    public static int a(int range) {
        return random.nextInt(range + 1);
    }

    /** max */
    public static float c(float a, float b) {
        return Math.max(a, b);
    }

    /** floor */
    public static int f(float value) {
        return (int) Math.floor(value);
    }

    /** ceil */
    public static int g(float value) {
        return (int) Math.ceil(value);
    }

    /** round */
    public static int h(float value) {
        return Math.round(value);
    }
}
