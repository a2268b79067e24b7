// Stand-in for libGDX Pixmap (ProGuard name j): its size and colour; filling draws nothing.
package com.badlogic.gdx.graphics;

public class j {
    final int width, height;
    private final Color color = new Color();

    public j(int width, int height, l format) {
        this.width = width;
        this.height = height;
    }

    /** setColor */
    public void a(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    /** fill */
    public void a() {
    }

    /** dispose */
    public void b() {
    }
}
