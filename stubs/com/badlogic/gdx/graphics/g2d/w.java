// Stand-in for libGDX TextureAtlas.AtlasRegion (ProGuard name w): a region of an atlas page with its name,
// index and rotate flag i.
package com.badlogic.gdx.graphics.g2d;

public class w extends ab {
    /** rotate: the packer turned the image 90 degrees */
    public boolean i;
    public final String name;
    int index = -1;

    public w(com.badlogic.gdx.graphics.o page, String name) {
        y = page;
        this.name = name;
    }
}
