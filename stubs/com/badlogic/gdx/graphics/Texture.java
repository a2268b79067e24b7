// Stand-in for libGDX Texture under its real name; the class itself is o (Texture extends o).
package com.badlogic.gdx.graphics;

public class Texture extends o {
    public Texture(com.badlogic.gdx.c.a file, l format, boolean useMipMaps) {
        super(file, format, useMipMaps);
    }

    public Texture(j pixmap) {
        super(pixmap);
    }

    public int getWidth() {
        return k();
    }

    public int getHeight() {
        return l();
    }
}
