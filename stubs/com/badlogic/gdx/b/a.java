// Stand-in for libGDX Music (ProGuard name b.a): loads its file and plays silently.
package com.badlogic.gdx.b;

public class a {
    public a(com.badlogic.gdx.c.a file) {
        file.readBytes();
    }
}
