package com.calrara.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.a.scene.AbstractScene;
import com.almevia.WorldViewport;
import com.calrara.GameScreen;
import com.calrara.screen2.InputStyleMenu;
import com.game.scene.widget.Container;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Drives the game as a player does: the launcher under Robolectric, its frames, touches on its view and BACK. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {
    protected ActivityController<AndroidLauncher> controller;
    protected AndroidLauncher launcher;
    protected GameScreen game;

    /** Starts the app (again) and runs frames until loading is done. */
    protected void launch() {
        // setup() takes the activity through create, start and resume until it is visible, as a
        // real launch does.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        game = launcher.game;
        run(3f);
    }

    /** Runs the frame loop for this much of the fake clock. */
    protected void run(float seconds) {
        // The cast drops fractions of a millisecond, so 0.0305 seconds runs 30 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected View view() {
        return launcher.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /** The screen pixel (y down) at which a world point of the view shows. */
    protected float[] toScreen(WorldViewport viewport, float x, float y) {
        // val is column-major, so entries 0, 4 and 12 form the x row, 1, 5 and 13 the y row and 3,
        // 7 and 15 the w row.
        float[] m = viewport.camera.combined.val;
        float nx = m[0] * x + m[4] * y + m[12], ny = m[1] * x + m[5] * y + m[13], w = m[3] * x + m[7] * y + m[15];
        View v = ((android.view.ViewGroup) view()).getChildAt(0);
        // Dividing by w gives -1 to 1, which is scaled to pixels with y flipped: the centre on a
        // 480x320 view gives (240, 159).
        return new float[] {(nx / w + 1) / 2 * v.getWidth(), v.getHeight() - 1 - (ny / w + 1) / 2 * v.getHeight()};
    }

    protected void touch(int action, float[] p) {
        long now = SystemClock.uptimeMillis();
        View v = ((android.view.ViewGroup) view()).getChildAt(0);
        MotionEvent e = MotionEvent.obtain(now, now, action, p[0], p[1], 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps the world point (x, y) of the viewport, with a frame between press and release. */
    protected void tap(WorldViewport viewport, float x, float y) {
        // Computed once, so press and release land on the same pixel.
        float[] p = toScreen(viewport, x, y);
        touch(MotionEvent.ACTION_DOWN, p);
        run(0.05f);
        touch(MotionEvent.ACTION_UP, p);
        run(0.5f);
    }

    /** Drags from one world point to another in steps, then releases. */
    protected void drag(WorldViewport viewport, float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, toScreen(viewport, x0, y0));
        run(0.05f);
        // Ten moves, each a tenth further on: from x 0 to 10 the finger passes 1, 2, and so on up
        // to 10.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, toScreen(viewport, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10));
            run(0.03f);
        }
        touch(MotionEvent.ACTION_UP, toScreen(viewport, x1, y1));
        run(0.05f);
    }

    /** Presses and releases BACK, with frames between. */
    protected void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(0.05f);
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(0.5f);
    }

    /** The first active widget of a scene, the one that takes its input. */
    protected static Container active(AbstractScene scene) {
        for (int i = 0; i < scene.widgets.size; i++) {
            if (scene.widgets.get(i).active) {
                return scene.widgets.get(i);
            }
        }
        return null;
    }

    /** Each level's winning shots from its spawn, as the way the cow is to fly (x, y per shot; 2-3 lands once first). */
    protected static final java.util.Map<String, float[]> WINS = java.util.Map.ofEntries(
            java.util.Map.entry("levels/1-1.json", new float[] {14.77f, 2.6f}), java.util.Map.entry("levels/1-2.json", new float[] {3.88f, 14.49f}),
            java.util.Map.entry("levels/1-3.json", new float[] {4.13f, 14.42f}), java.util.Map.entry("levels/1-4.json", new float[] {14.42f, 4.13f}),
            java.util.Map.entry("levels/1-5.json", new float[] {3.63f, 14.55f}), java.util.Map.entry("levels/2-1.json", new float[] {7.31f, 6.82f}),
            java.util.Map.entry("levels/2-2.json", new float[] {14.27f, 4.64f}), java.util.Map.entry("levels/2-3.json", new float[] {9.64f, 11.49f, 14.77f, 2.6f}),
            java.util.Map.entry("levels/2-4.json", new float[] {-14.34f, 4.39f}), java.util.Map.entry("levels/2-5.json", new float[] {10.94f, 3.55f}),
            java.util.Map.entry("levels/3-1.json", new float[] {9.64f, 11.49f}), java.util.Map.entry("levels/3-2.json", new float[] {10.42f, 10.79f}),
            java.util.Map.entry("levels/3-3.json", new float[] {8.6f, 12.29f}));

    /** Fires the cow from where it sits so that it flies along (dx, dy) level units (the length is the strength, 4 to 15),
     *  dragging the way the chosen input style wants, then runs the frames for the given seconds. */
    protected void fire(float dx, float dy, float seconds) {
        com.calrara.gameplay.Gameplay g = game.levelController;
        // Inverted controls want the drag the other way, so (dx, dy) stays the flight direction in
        // either style.
        float sign = g.cow.controlsInverted ? -1 : 1;
        com.badlogic.gdx.math.Vector2 c = g.cow.body.getPosition();
        drag(g.camera, c.x, c.y, c.x + sign * dx, c.y + sign * dy);
        run(seconds);
    }

    /** Finishes the level that is up with its winning shots and runs until the result (or unlock) screen has faded in. */
    protected void finishLevel() {
        // A level missing from WINS gives null here and a NullPointerException below.
        float[] shots = WINS.get(game.levelScreen.shot.file);
        for (int i = 0; i < shots.length; i += 2) {
            fire(shots[i], shots[i + 1], 0.1f);
            // Waits up to 150 × 0.1 = 15 s, until the HUD gives way or the cow settles (state 0)
            // for the next shot.
            for (int t = 0; t < 150 && game.overlays.mainPanel.active && game.levelController.state != 0; t++) {
                run(0.1f);
            }
        }
        run(1f);
    }

    /** Loses the level's three cows out of its side wall, away from the exit; the Game Over screen is then up. */
    protected void failLevel() {
        for (int i = 0; i < 3; i++) {
            // 1 when the exit lies left of the cow, so every shot leaves on the far side.
            float away = game.levelScreen.exit.position.x < game.levelController.cow.body.getPosition().x ? 1 : -1;
            // (14.77, 2.6) has a length of about 15, the strongest shot; 3.5 s lets each loss play
            // out.
            fire(away * 14.77f, 2.6f, 3.5f);
        }
    }

    /** Waits until the store's save thread has committed every value saved so far. */
    protected static void awaitSaves() throws Exception {
        // get() blocks until this empty task has run on the store's executor.
        SharedPreferencesStore.saves.submit(() -> { }).get();
    }

    /** Title → Play → the centred chapter (swiped `chapter` times) → level sign n; answers the input-style question
     *  if asked, left (Pull) or right (Push). */
    protected void openLevel(int chapter, int n, boolean pull) {
        WorldViewport v = game.menu.renderContext;
        tap(v, 0, 0);
        for (int i = 0; i < chapter; i++) {
            // One right-to-left swipe per chapter brings the next one to the centre.
            drag(v, 5, 1, -5, 1);
            run(0.5f);
        }
        tap(v, 0, 1);
        // Four signs to a row: n % 4 picks the column and n / 4 the row, so n 0 sits at x -1.5 *
        // width / 5, y 2 + 20 / 3.
        tap(v, (n % 4 - 1.5f) * v.camera.viewportWidth / 5f, 2 - (n / 4 - 1) * 20f / 3f);
        if (active(game.menu) instanceof InputStyleMenu) {
            tap(v, pull ? -10 : 10, 0);
        }
        run(1);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        // Walks up the superclasses; a name no class declares ends in a NullPointerException once
        // the walk passes Object.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                continue;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(Object node) {
        return field(node, "text");
    }

    /** The saved state's editor, to seed it as an earlier run of the app would have left it. */
    protected static SharedPreferences.Editor saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LEVEL_STATE", 0).edit();
    }

    protected SharedPreferences prefs() {
        return launcher.getSharedPreferences("LEVEL_STATE", 0);
    }

    protected static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
