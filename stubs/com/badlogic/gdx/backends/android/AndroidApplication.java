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
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;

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
            if (graphics.getWidth() != width || graphics.getHeight() != height) {
                listener.resize(width = graphics.getWidth(), height = graphics.getHeight());
            }
            listener.render();
            // Frames are posted to the main thread every 16 ms here, unlike libGDX, which renders
            // on its GLSurfaceView's own GL thread.
            handler.postDelayed(this, 16);
        }
    };

    /** Sets the Gdx globals, shows the game's view, creates and sizes the listener */
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        View view = new View(this);
        graphics = new Graphics(view);
        input = new Input();
        view.setOnTouchListener(input);
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.audio = new Audio();
        Gdx.input = input;
        Gdx.files = new Files(getAssets());
        Gdx.gl = Gdx.gl20 = new com.badlogic.gdx.graphics.GL20();
        setContentView(view);
        // create and the first resize run inside initialize here, while libGDX calls them later on
        // the GL thread once the surface exists.
        listener.create();
        listener.resize(width = graphics.getWidth(), height = graphics.getHeight());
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
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }
}
