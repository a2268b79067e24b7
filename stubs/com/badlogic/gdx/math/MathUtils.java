// Stand-in for libGDX MathUtils.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    static final Random random = new Random();

    /** sin of radians */
    public static float sin(float radians) {
        // Exact here; libGDX reads sin and cos from a lookup table.
        return (float) Math.sin(radians);
    }

    /** cos of radians */
    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    /** random from start to end */
    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    /** random from 0 to range */
    public static float random(float range) {
        return random.nextFloat() * range;
    }

    /** random from 0 to range, both inclusive */
    public static int random(int range) {
        return random.nextInt(range + 1);
    }

    /** the larger of a and b */
    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    public static int ceil(float value) {
        return (int) Math.ceil(value);
    }

    public static int round(float value) {
        return Math.round(value);
    }
}
