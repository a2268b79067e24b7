// Stand-in for libGDX Graphics (type of Gdx.graphics): the size of the game's Android view in pixels.
package com.badlogic.gdx;

import android.util.DisplayMetrics;
import android.view.View;

public class Graphics {
    private final View view;
    /** seconds since the frame before, set by AndroidApplication each frame */
    public float deltaTime;

    public Graphics(View view) {
        this.view = view;
    }

    private DisplayMetrics metrics() {
        return view.getResources().getDisplayMetrics();
    }

    /** getWidth; the display's width until the view is laid out */
    public int a() {
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    /** getHeight */
    public int b() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    /** getPpiX */
    public float f() {
        return metrics().xdpi;
    }

    /** getPpiY */
    public float g() {
        return metrics().ydpi;
    }

    public int getWidth() {
        return a();
    }

    public int getHeight() {
        return b();
    }

    public float getDeltaTime() {
        return deltaTime;
    }
}
