// Stand-in for libGDX BitmapFont.HAlignment (ProGuard name e), as the int constants the code uses.
package com.badlogic.gdx.graphics.g2d;

public class e {
    /** LEFT, CENTER, RIGHT */
    public static final int a = 0, b = 1, c = 2;
}
