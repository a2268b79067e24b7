/*
 * Starts the app under Robolectric for play.seconds seconds (10 by default) in 0.1 s frames. A
 * line with the time and the shown widget is printed whenever that widget changes.
 */
package com.calrara.android;

import com.a.scene.AbstractScene;
import com.game.scene.widget.Container;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The start command (README): runs the game's frame loop and prints what it shows as it goes. */
public class Play extends GameDriver {
    @Test
    public void play() {
        // Sends Android log output to standard output.
        ShadowLog.stream = System.out;
        float seconds = Float.parseFloat(System.getProperty("play.seconds", "10"));
        String shown = null;
        controller = org.robolectric.Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        game = launcher.game;
        for (float t = 0; t < seconds; t += 0.1f) {
            run(0.1f);
            // The menu is null until loading has finished.
            String now = game.menu == null ? "loading" : describe();
            if (!now.equals(shown)) {
                System.out.printf("%6.1f s  %s%n", t, shown = now);
            }
        }
    }

    private String describe() {
        // The overlays count only while they have an active widget; otherwise the menu is
        // described.
        AbstractScene scene = game.overlays != null && active(game.overlays) != null ? game.overlays : game.menu;
        Container widget = active(scene);
        return (scene == game.menu ? "menu: " : "in game: ") + (widget == null ? "-" : widget.getClass().getSimpleName());
    }
}
