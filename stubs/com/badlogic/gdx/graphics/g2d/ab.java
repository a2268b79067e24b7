// Stand-in for libGDX TextureRegion under its ProGuard name ab; the class is TextureRegion.
package com.badlogic.gdx.graphics.g2d;

public class ab extends TextureRegion {
    public ab() {
    }

    public ab(com.badlogic.gdx.graphics.o texture) {
        super(texture);
    }
}
