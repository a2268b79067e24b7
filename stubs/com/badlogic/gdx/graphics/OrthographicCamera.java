// Stand-in for libGDX OrthographicCamera: the Camera with its fields and update.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
    public OrthographicCamera() {
    }

    /** the byte is a dummy parameter added by ProGuard; most likely this is the real no-argument constructor */
    public OrthographicCamera(byte unused) {
    }
}
