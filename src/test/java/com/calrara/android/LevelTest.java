/*
 * Plays levels the way a player would, through GameDriver's launcher, frames, touches and BACK,
 * and checks aiming, charging, panning, pinch zoom, terrain bounces, lost and grilled cows,
 * finishing a level, Game Over and grading. Each test launches the app again and opens a level
 * with openLevel, then reads game state directly and reads hidden fields through field. Some tests
 * first write to the saved preferences, so the launch finds unlocked chapters, completed levels or
 * an earlier best. The grading test builds a ShotInfo by hand and never launches.
 */
package com.calrara.android;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.almevia.WorldViewport;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.calrara.gameplay.Gameplay;
import com.calrara.level.ShotGrade;
import com.calrara.level.ShotInfo;
import com.calrara.menu.widgets.LifeBadge;
import com.calrara.screen2.GameOverScreen;
import com.calrara.screen2.LevelCompleteMenu;
import com.calrara.screen2.LevelCompleteScreen;
import com.calrara.screen2.LevelSelectScreen;
import com.calrara.shot.GrillPhase;
import com.calrara.shot.LosePhase;
import com.calrara.terrain2.LavaActor;
import com.calrara.terrain2.Terrain;
import com.engine.anim.Pose;
import com.torronex.anim.AnimatedSprite;
import com.torronex.anim.CowActor;

import org.junit.Test;

/** A level from the launcher: the shot, the terrain, finishing and failing. */
public class LevelTest extends GameDriver {
    /** Moves the listed pointers (screen pixels x, y each) with one event. */
    private void pointers(int action, float... xy) {
        // Each pointer takes an x and a y, so two values make one pointer and an odd last value is
        // dropped.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Ids match indexes, so the second finger is id 1, the index that the
            // ACTION_POINTER_INDEX bits of the action name.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = android.os.SystemClock.uptimeMillis();
        // All pointers go into one event, as a real multi-touch sends them, with no meta, button,
        // device, edge, source or flag bits.
        MotionEvent e = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        ((android.view.ViewGroup) view()).getChildAt(0).dispatchTouchEvent(e);
        e.recycle();
        // One short frame after each event lets the game handle it before the next one arrives.
        run(0.03f);
    }

    /**
     * Checks that a drag from the cow aims and charges, that a short pull does not fire, that one
     * finger pans and two fingers zoom, and that a real shot flies under gravity.
     */
    @Test
    public void aShotAimsChargesAndFliesAndTheViewPansAndZooms() {
        launch();
        // Chapter 0 is not swiped, sign 0 is the first level, and Pull is chosen if the game asks.
        openLevel(0, 0, true);
        Gameplay g = game.levelController;
        LevelCompleteMenu hud = game.overlays.mainPanel;
        assertEquals("Level  1/5", text(hud.hintLabel));
        assertTrue(hud.hintLabel.visible);
        assertEquals("Touch the cow, drag to aim and charge, let go to fire it into the portal", text(hud.helpLabel));
        assertTrue(hud.helpLabel.visible);
        // The counter shows the shot about to be fired, so it reads 1 before any shot; level 1's
        // par is also 1, and no best is shown on a first play.
        assertEquals("1", text(field(hud, "shotCount")));
        assertEquals("1", text(hud.parCount));
        assertFalse(hud.bestCount.visible);

        // a drag from the cow aims the cannon against it (Pull) and charges with its length; too short a pull does not fire
        Vector2 cow = new Vector2(g.cow.body.getPosition().x, g.cow.body.getPosition().y);
        touch(MotionEvent.ACTION_DOWN, toScreen(g.camera, cow.x, cow.y));
        run(0.05f);
        // Touching the cow sets state 1, LevelPhase.AIMING.
        assertEquals(1, g.state);
        touch(MotionEvent.ACTION_MOVE, toScreen(g.camera, cow.x - 10, cow.y - 5));
        run(0.05f);
        // With Pull the cannon points against the drag, so a drag of (-10, -5) aims at atan2(5,
        // 10), which is 26.6 degrees.
        assertEquals(26.6f, g.cow.cannon.aimAngle, 0.5f);
        // The drag length is sqrt(125) = 11.18; strength runs from 4 to 15, so the charge is
        // (11.18 - 4) / 11, about 0.65.
        assertEquals((11.18f - 4) / 11, g.cow.getCharge(), 0.02f);
        // A pull of (-2, -1) has length 2.24, under the minimum of 4, so releasing it leaves state
        // 0 (SETTLED) and no shot is counted.
        touch(MotionEvent.ACTION_MOVE, toScreen(g.camera, cow.x - 2, cow.y - 1));
        touch(MotionEvent.ACTION_UP, toScreen(g.camera, cow.x - 2, cow.y - 1));
        run(0.1f);
        assertEquals(0, g.state);
        assertEquals(0, g.shots);

        // one finger away from the cow pans (the finger moves 5 left and 2.5 down), two fingers pinch (apart 125 to 100 px)
        float[] from = toScreen(g.camera, 40, 30), to = toScreen(g.camera, 35, 27.5f);
        float x = g.camera.getX(), y = g.camera.getY();
        pointers(MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int i = 1; i <= 5; i++) {
            pointers(MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 5, from[1] + (to[1] - from[1]) * i / 5);
        }
        pointers(MotionEvent.ACTION_UP, to[0], to[1]);
        run(0.5f);
        assertEquals(x + 5, g.camera.getX(), 0.1f);
        assertEquals(y + 2.5f, g.camera.getY(), 0.1f);
        // The environment's terrain view is read through field; its root viewport is the sky
        // layer.
        WorldViewport sky = ((com.game.scene.SceneView) field(game.levelScreen.environment, "terrain")).root;
        assertEquals(0.1f * g.camera.getX(), sky.getX(), 0.01f);  // the sky follows the view at a tenth
        // Pointer index 1 shifted into the action's pointer-index bits, so that POINTER_DOWN or
        // POINTER_UP acts on the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The fingers start 383 - 258 = 125 px apart and end 370 - 270 = 100 px apart.
        pointers(MotionEvent.ACTION_DOWN, 258, 150);
        pointers(MotionEvent.ACTION_POINTER_DOWN | second, 258, 150, 383, 150);
        pointers(MotionEvent.ACTION_MOVE, 270, 150, 370, 150);
        pointers(MotionEvent.ACTION_POINTER_UP | second, 270, 150, 370, 150);
        pointers(MotionEvent.ACTION_UP, 270, 150);
        // The zoom starts at 1.25 and is scaled by 125 / 100, which gives 1.5625.
        assertEquals(1.25f * 125 / 100, g.camera.camera.zoom, 0.01f);

        // A drag of length 11.18 fires at charge about 0.65, and the cow should fly along (10, 5).
        fire(10, 5, 0.05f);
        assertEquals(1, g.shots);
        assertEquals(2, g.state);
        Vector2 v = g.cow.body.getLinearVelocity();
        // The flight follows the (10, 5) direction, so vy / vx is 5 / 10.
        assertEquals(0.5f, v.y / v.x, 0.05f);
        float vy = v.y;
        run(0.5f);
        assertTrue(g.cow.body.getPosition().x > cow.x + 10);
        // Half a second later vy has dropped by more than 5.
        assertTrue(g.cow.body.getLinearVelocity().y < vy - 5);  // gravity
        assertEquals(g.cow.body.getPosition().x, g.camera.snapTarget.x, 0.01f);  // the view follows the cow
    }

    /**
     * Checks that the scenery animates, then shoots into walls, soil, lava, a push field and out
     * of the level, and counts killed and lost cows.
     */
    @Test
    public void terrainBouncesLandsGrillsPushesAndLosesTheCow() throws Exception {
        // The save is seeded before launch so that chapter 1 is unlocked with 4 levels completed.
        saved().putBoolean("locked_chapter_1", false).putInt("highest_level_completed_chapter_1", 4).commit();
        launch();
        // One swipe moves to chapter 1; openLevel places sign 4 at column 0 of the second row, x =
        // (0 - 1.5) * width / 5 and y = 2 - (1 - 1) * 20 / 3 = 2.
        openLevel(1, 4, true);
        Gameplay g = game.levelController;

        // the scenery runs in every frame: wind, lava and the grass of the safe ground
        ParticleEmitter wind = ((ParticleEffect) field(field(game.levelScreen.environment, "wind"), "particles")).emitters.get(0);
        LavaActor lava = null;
        Terrain grass = null, plain = null;
        // From the actors this picks the lava, the first Terrain with saveMode true (the grass)
        // and the first with saveMode false (the plain soil).
        for (int i = 0; i < game.levelScreen.actorManager.actors.size; i++) {
            Object actor = game.levelScreen.actorManager.actors.get(i);
            if (actor instanceof LavaActor) lava = (LavaActor) actor;
            if (actor instanceof Terrain && grass == null && field(actor, "saveMode").equals(true)) grass = (Terrain) actor;
            if (actor instanceof Terrain && plain == null && field(actor, "saveMode").equals(false)) plain = (Terrain) actor;
        }
        // getDeclaredMethod with setAccessible reaches getInset whatever its access.
        java.lang.reflect.Method inset = Terrain.class.getDeclaredMethod("getInset");
        inset.setAccessible(true);
        // invoke returns a boxed Float, so these compare as objects and need the exact float
        // values.
        assertEquals(0.3f, inset.invoke(grass));  // grass edges round off more than plain ones
        assertEquals(0.2f, inset.invoke(plain));
        // One value each from the wind, the lava and the grass is saved, and each must change
        // within 0.1 s.
        float windTime = wind.durationTimer, lavaUv = ((float[]) field(lava, "vertices"))[3], grassY = ((float[]) field(grass, "vertexData"))[5];
        run(0.1f);
        // A delta of 0 means any change at all passes.
        assertNotEquals(windTime, wind.durationTimer, 0);
        assertNotEquals(lavaUv, ((float[]) field(lava, "vertices"))[3], 0);
        assertNotEquals(grassY, ((float[]) field(grass, "vertexData"))[5], 0);

        // flat out to the right: off the side of the stone island (safe ground only on top), down onto the soil, into the lava
        fire(15, 0, 0);
        boolean offTheSide = false, offTheSoil = false;
        float vx = 0, vy = 0;
        // The loop runs at most 250 frames of 0.02 s, 5 s in all, and stops as soon as an action
        // begins.
        for (int i = 0; i < 250 && !g.hasAction(); i++) {
            run(0.02f);
            Vector2 p = g.cow.body.getPosition(), v = g.cow.body.getLinearVelocity();
            // offTheSide sees vx go from above 10 to negative, left of x 38.5 and below y 20,
            // which is a bounce off the island's side; offTheSoil sees vy go from below -1 to
            // rising near y 14.
            offTheSide |= vx > 10 && v.x < 0 && p.x < 38.5f && p.y < 20;
            offTheSoil |= vy < -1 && v.y > 0 && Math.abs(p.y - 14) < 0.2f;
            // The velocity from the last frame is kept so the next frame can see its sign change.
            vx = v.x;
            vy = v.y;
            // The cow stays ACTIVE until an action takes over.
            assertEquals(2, g.state);
        }
        assertTrue(offTheSide && offTheSoil);
        assertTrue(g.currentAction instanceof GrillPhase);
        assertTrue(g.ghost.active);
        // The grill phase needs about 4 s before it counts the cow as killed.
        run(4f);
        assertEquals(1, game.worldList.cowsKilled);

        // up and right: the down-left field throws the cow back onto the island, where it lands and fires again
        fire(14.77f, 2.6f, 0);
        for (int i = 0; i < 100 && g.state != 0; i++) {
            run(0.02f);
            // While the push flash is strong the cow moves along the diagonal, with vx equal to
            // vy.
            if (g.cow.flashAmount > 0.9f) {
                assertEquals(1, g.cow.body.getLinearVelocity().x / g.cow.body.getLinearVelocity().y, 0.1f);
            }
        }
        assertTrue(g.cow.flashAmount > 0);
        // The cow settles at y 22.25, which is 20 + 2.25, and the cannon's aim point follows its
        // x.
        assertEquals(20 + 2.25f, g.cow.body.getPosition().y, 0.01f);
        assertEquals(g.cow.body.getPosition().x, g.cow.cannon.aimPoint.x, 0.01f);
        // Two shots have been fired, so the counter shows 3 for the next one.
        assertEquals("3", text(field(game.overlays.mainPanel, "shotCount")));

        // from there out through the level's left side: the cow is lost, and the next one starts from the spawn
        fire(-14.77f, 2.6f, 1f);
        assertTrue(g.currentAction instanceof LosePhase);
        assertTrue(g.cow.body.getPosition().x < 2.7f);
        // The loop runs at most 150 frames, 3 s, while the lose phase lasts.
        for (int i = 0; i < 150 && g.currentAction instanceof LosePhase; i++) {
            assertTrue(g.cow.opacity >= 0);  // the lost cow is squashed to nothing, not turned over
            run(0.02f);
        }
        run(3f);
        assertEquals(1, game.worldList.cowsLost);
        assertEquals(0, g.state);
        // The next cow comes back settled at the level's start.
        assertEquals(g.startPosition.x, g.cow.body.getPosition().x, 0.01f);
    }

    /**
     * Checks that a weak shot which rolls to a stop on plain soil loses the cow.
     */
    @Test
    public void aCowThatComesToRestOffTheSafeGroundIsLost() {
        launch();
        openLevel(0, 0, true);
        Gameplay g = game.levelController;
        // The drag length is sqrt(3.5² + 3.5²) = 4.95, which gives a charge of about (4.95 - 4) /
        // 11 = 0.09, a very weak shot.
        fire(3.5f, 3.5f, 5f);  // over the grass onto the plain soil, where it rolls out
        assertEquals(10, g.cow.body.getPosition().y, 0.1f);
        // The loop allows up to 60 s of game time while the cow, still ACTIVE, rolls out.
        for (int i = 0; i < 60 && !g.hasAction(); i++) {
            assertEquals(2, g.state);
            run(1f);
        }
        assertTrue(g.currentAction instanceof LosePhase);
        // The body is asleep, so the cow has come to rest.
        assertFalse(g.cow.body.isAwake());
    }

    /**
     * Checks that a new animation started in the middle of a blend starts from the pose that is
     * drawn, not from where the last animation was headed.
     */
    @Test
    public void aNewCowAnimationBlendsOnFromThePoseOnScreen() {
        launch();
        openLevel(0, 0, true);
        fire(10, 5, 0.5f);  // the cow animates while it flies
        CowActor cow = game.levelController.cow.actor;
        cow.setAnimation(Pose.HURT);
        // One short frame leaves the HURT blend only partly done.
        run(0.05f);  // a few frames into the blend
        AnimatedSprite[] parts = field(cow, "components");
        // The clones freeze the values on screen before SAD changes the live arrays.
        float[] shown = ((float[]) field(cow, "transform")).clone(), offset = parts[0].offset.clone();
        cow.setAnimation(Pose.SAD);
        assertArrayEquals(shown, field(cow, "savedTransform"), 1e-6f);
        assertArrayEquals(offset, parts[0].previous, 1e-6f);
    }

    /**
     * Checks the result screen after a win: shots, par, badge, analytics and saves, then the next
     * level with an earlier best, a worse finish that keeps that best, and the grid after the
     * chapter's last level.
     */
    @Test
    public void theExitOpensTheResultSavesTheBestAndGoesOnToTheNextLevelOrTheGrid() throws Exception {
        // Three levels are completed, level index 4 has a saved best of 1, and chapter 1 is open.
        saved().putInt("highest_level_completed_chapter_0", 3).putInt("level_shots_0_4", 1).putBoolean("locked_chapter_1", false).commit();
        launch();
        // Sign 3 opens levels/1-4.json, which WINS finishes in one shot.
        openLevel(0, 3, true);
        finishLevel();
        LevelCompleteScreen result = game.overlays.resultPanel;
        assertSame(result, active(game.overlays));
        assertEquals("shots: 1", text(field(result.shotsPanel, "label")));
        assertEquals("par: 2", text(field(result.parPanel, "label")));
        assertFalse(result.bestPanel.visible);
        assertTrue(result.badge.visible);  // a new best gets its badge: under par
        // One shot against a par of 2 is under par, so the grade is BELOW_TARGET.
        assertEquals(ShotGrade.BELOW_TARGET, game.levelScreen.shot.badge);
        assertTrue(logged("Analytics", "Level Finished 0-3"));
        // The store commits on its own thread, so the preferences are read only after its queue is
        // empty.
        awaitSaves();
        assertEquals(1, prefs().getInt("level_shots_0_3", -1));
        // Finishing level index 3 raises the highest completed level from 3 to 4.
        assertEquals(4, prefs().getInt("highest_level_completed_chapter_0", -1));

        // A tap on the result moves on to the next level, 1-5, and its HUD shows the seeded best
        // of 1.
        tap(game.overlays.renderContext, 0, 0);
        assertEquals("levels/1-5.json", game.levelScreen.shot.file);
        assertSame(game.overlays.mainPanel, active(game.overlays));
        assertEquals("Level  5/5", text(game.overlays.mainPanel.hintLabel));
        assertTrue(game.overlays.mainPanel.bestCount.visible);
        assertEquals("1", text(game.overlays.mainPanel.bestCount));

        // two shots do not beat the best of one: the best is shown beside them and kept
        run(1f);
        // The lost cow counts as a shot, so the one winning shot after it makes 2.
        fire(-14.77f, 2.6f, 3.5f);  // one cow lost out of the left side
        finishLevel();
        assertEquals("shots: 2", text(field(result.shotsPanel, "label")));
        assertTrue(result.bestPanel.visible);
        assertEquals("best: 1", text(field(result.bestPanel, "label")));
        // Two shots do not beat the best of 1, so no badge is shown.
        assertFalse(result.badge.visible);
        awaitSaves();
        assertEquals(1, prefs().getInt("level_shots_0_4", -1));

        // after the chapter's last level a tap opens the level grid
        tap(game.overlays.renderContext, 0, 0);
        assertTrue(active(game.menu) instanceof LevelSelectScreen);
    }

    /**
     * Checks that three lost cows bring up Game Over, which logs the failure, and that its restart
     * and exit buttons work.
     */
    @Test
    public void threeLostCowsEndInGameOverThatRestartsOrExits() {
        launch();
        openLevel(0, 0, true);
        Gameplay g = game.levelController;
        LevelCompleteMenu hud = game.overlays.mainPanel;
        // Each shot at full strength to the left leaves the level and loses a cow.
        fire(-14.77f, 2.6f, 3.5f);
        fire(-14.77f, 2.6f, 3.5f);
        assertSame(hud, active(game.overlays));
        assertFalse(((LifeBadge) hud.lives.get(1)).visible);  // one cow left on the HUD
        assertTrue(((LifeBadge) hud.lives.get(0)).visible);
        // The third lost cow ends the level.
        fire(-14.77f, 2.6f, 3.5f);
        GameOverScreen over = game.overlays.gameOverPanel;
        assertSame(over, active(game.overlays));
        assertTrue(logged("Analytics", "Level Failed 0-0"));

        tap(game.overlays.renderContext, 1.2f, 0);  // restart
        assertSame(hud, active(game.overlays));
        // The restart sets the shot count back to 0 and shows all three lives again.
        assertEquals(0, g.shots);
        assertTrue(((LifeBadge) hud.lives.get(2)).visible);
        run(1f);
        // The run of 1 s lets the restarted level settle before three more cows are lost.
        failLevel();
        assertSame(over, active(game.overlays));
        tap(game.overlays.renderContext, 60 / 7f, 0);  // exit
        assertTrue(active(game.menu) instanceof LevelSelectScreen);
    }

    /**
     * Checks each grade against a par of 4, which is the fourth constructor argument, as the table
     * shows.
     */
    @Test
    public void resultsAreGradedAgainstPar() {
        ShotInfo level = new ShotInfo(0, null, "", 4, 0, "", "");
        // A best of -1 means not played; 3 is under par, 4 is on par, 7 = par + 3 is WITHIN_THREE,
        // 8 and 9 = par + 5 are WITHIN_FIVE, and 10 = par + 6 is BEYOND_FIVE.
        int[][] grades = {{-1, ShotGrade.NOT_PLAYED}, {3, ShotGrade.BELOW_TARGET}, {4, ShotGrade.ON_TARGET}, {7, ShotGrade.WITHIN_THREE},
                {8, ShotGrade.WITHIN_FIVE}, {9, ShotGrade.WITHIN_FIVE}, {10, ShotGrade.BEYOND_FIVE}};
        for (int[] grade : grades) {
            level.bestShots = grade[0];
            // updateBadge works the badge out again from bestShots, so each row is checked on its
            // own.
            level.updateBadge();
            assertEquals(grade[1], level.badge);
        }
    }
}
