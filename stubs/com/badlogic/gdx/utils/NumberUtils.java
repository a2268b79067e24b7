// Stand-in for libGDX NumberUtils: colours packed as ABGR ints and as floats.
package com.badlogic.gdx.utils;

public class NumberUtils {
    /** the alpha's lowest bit is dropped so the float is never a NaN */
    public static float intToFloatColor(int abgr) {
        return Float.intBitsToFloat(abgr & 0xfeffffff);
    }

    /** alpha 254 read back as 255 */
    public static int floatToIntColor(float color) {
        int bits = Float.floatToRawIntBits(color);
        return bits & 0xffffff | (int) ((bits >>> 24) * 255f / 254f) << 24;
    }
}
