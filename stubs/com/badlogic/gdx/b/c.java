// Stand-in for libGDX Sound (ProGuard name b.c): loads its file and plays silently.
package com.badlogic.gdx.b;

public class c {
    public c(com.badlogic.gdx.c.a file) {
        file.readBytes();
    }

    /** play */
    public void a(float volume) {
    }
}
