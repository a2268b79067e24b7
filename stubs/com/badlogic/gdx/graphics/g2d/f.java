// Stand-in for libGDX BitmapFont.TextBounds (ProGuard name f): a = width, b = height.
package com.badlogic.gdx.graphics.g2d;

public class f {
    public float a, b;
}
