// Stand-in for libGDX Audio (type of Gdx.audio): sounds and music that load their files and play silently.
package com.badlogic.gdx;

public class Audio {
    /** newSound */
    public com.badlogic.gdx.b.c a(com.badlogic.gdx.c.a file) {
        return new com.badlogic.gdx.b.c(file);
    }

    /** newMusic */
    public com.badlogic.gdx.b.a b(com.badlogic.gdx.c.a file) {
        return new com.badlogic.gdx.b.a(file);
    }
}
