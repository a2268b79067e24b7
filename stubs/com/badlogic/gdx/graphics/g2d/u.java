// Stand-in for libGDX TextureAtlas under its ProGuard name u; the class is TextureAtlas.
package com.badlogic.gdx.graphics.g2d;

public class u extends TextureAtlas {
    public u(com.badlogic.gdx.c.a packFile) {
        super(packFile);
    }
}
