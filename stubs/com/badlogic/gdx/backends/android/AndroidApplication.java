// Stand-in for libGDX AndroidApplication: an Activity whose content view is the game's. It runs the
// ApplicationListener on the main Looper, a frame about every 16 ms while resumed, and hands the view's
// touches and keys to Gdx.input.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.b_2;

public class AndroidApplication extends Activity implements Application {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApplicationListener listener;
    private Graphics graphics;
    private Input input;
    private boolean resumed, paused;
    private int width, height;
    private long lastFrame;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            graphics.deltaTime = (now - lastFrame) / 1000f;
            lastFrame = now;
            if (graphics.a() != width || graphics.b() != height) {
                listener.resize(width = graphics.a(), height = graphics.b());
            }
            listener.render();
            handler.postDelayed(this, 16);
        }
    };

    /** initialize: sets the Gdx globals, shows the game's view, creates and sizes the listener */
    public void a(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        View view = new View(this);
        graphics = new Graphics(view);
        input = new Input();
        view.setOnTouchListener(input);
        Gdx.app = Gdx.a = this;
        Gdx.graphics = Gdx.b = graphics;
        Gdx.c = new Audio();
        Gdx.d = input;
        Gdx.e = new Files(getAssets());
        Gdx.g = Gdx.h = new com.badlogic.gdx.graphics.d();
        setContentView(view);
        listener.create();
        listener.resize(width = graphics.a(), height = graphics.b());
        if (resumed) {
            start();
        }
    }

    private void start() {
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, 16);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (listener != null) {
            if (paused) {
                listener.resume();
            }
            start();
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(frame);
        resumed = false;
        if (listener != null) {
            paused = true;
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            listener.dispose();
        }
        super.onDestroy();
    }

    /** Keys go to Gdx.input first; the Activity also gets them, BACK only while the game does not catch it. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return input != null && input.onKey(null, event.getKeyCode(), event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void a(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void b(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public b_2 c() {
        return b_2.a;
    }
}
