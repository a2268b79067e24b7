// Stand-in for libGDX Rectangle under its ProGuard name j (the class itself is Rectangle).
package com.badlogic.gdx.math;

public class j extends Rectangle {
    public j(byte unused) {
    }
}
