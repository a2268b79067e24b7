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

    /** the view's width; the display's until the view is laid out (the same for getHeight) */
    public int getWidth() {
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    public int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    public float getPpiX() {
        return metrics().xdpi;
    }

    public float getPpiY() {
        return metrics().ydpi;
    }

    public float getDeltaTime() {
        return deltaTime;
    }
}
