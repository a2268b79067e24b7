// Stand-in for libGDX Sprite under its ProGuard name s; the class is Sprite.
package com.badlogic.gdx.graphics.g2d;

public class s extends Sprite {
    public s() {
    }

    public s(TextureRegion region) {
        super(region);
    }

    public s(com.badlogic.gdx.graphics.o texture) {
        super(texture);
    }

    public s(Sprite sprite) {
        super(sprite);
    }
}
