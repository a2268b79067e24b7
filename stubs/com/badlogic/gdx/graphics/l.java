// Stand-in for libGDX Pixmap.Format (ProGuard name l).
package com.badlogic.gdx.graphics;

public enum l {
    RGBA8888
}
