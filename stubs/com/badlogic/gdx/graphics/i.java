// Stand-in for libGDX OrthographicCamera under its ProGuard name i; the class is OrthographicCamera.
package com.badlogic.gdx.graphics;

public class i extends OrthographicCamera {
    public i(byte unused) {
    }
}
