// Stand-in for libGDX Pixmap (ProGuard name j): its size; colour and filling draw nothing.
package com.badlogic.gdx.graphics;

public class j {
    final int width, height;

    public j(int width, int height, l format) {
        this.width = width;
        this.height = height;
    }

    /** setColor */
    public void a(float r, float g, float b, float a) {
    }

    /** fill */
    public void a() {
    }

    /** dispose */
    public void b() {
    }
}
