/*
 * Tests for the menu scene of a launched game. Each test optionally writes saved progress,
 * launches, then presses nodes by tapping their world position in the menu viewport. It also reads
 * private fields by name and steps frames with run. saveProgress has to come before launch so that
 * the launched game starts from that progress.
 */
package com.calrara.android;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;
import com.calrara.menu.widgets.ChapterSign;
import com.calrara.menu.widgets.WoodSign;
import com.calrara.screen.world.BirdParticle;
import com.calrara.screen2.ChapterSelectMenu;
import com.calrara.screen2.LevelSelectScreen;
import com.game.ui.node.BaseNode;

import org.junit.Test;

/** The menus from the launcher: backdrop, chapter signs, level grid and input style. */
public class MenuTest extends GameDriver {
    /** Meadow done (badges cyan, gold x2, silver, bronze), Caves open with 2 of 5 (gold, silver), Peaks locked. */
    static void saveProgress() {
        // Keys are indexed by chapter and level: chapter 0 has five levels completed, and chapter
        // 1 is unlocked with two completed. Chapter 2 gets no entry, and the tests expect it to
        // stay locked.
        saved()
                .putInt("highest_level_completed_chapter_0", 5).putInt("level_shots_0_0", 1).putInt("level_shots_0_1", 2)
                .putInt("level_shots_0_2", 4).putInt("level_shots_0_3", 6).putInt("level_shots_0_4", 0)
                .putBoolean("locked_chapter_1", false).putInt("highest_level_completed_chapter_1", 2)
                .putInt("level_shots_1_0", 2).putInt("level_shots_1_1", 5).commit();
    }

    void press(BaseNode node) {
        // The node's position is in menu-viewport units, so this only suits nodes of the menu
        // scene, not of the overlays.
        tap(game.menu.renderContext, node.position.x, node.position.y);
    }

    ChapterSign sign(int chapter) {
        // The private chapterButtons list is in chapter order; the tests use 0 for Meadow, 1 for
        // Caves and 2 for Peaks.
        return (ChapterSign) ((Array) field(game.menu.chapterPanel, "chapterButtons")).get(chapter);
    }

    void openChapters() {
        press(field(game.menu.titlePanel, "playButton"));
    }

    @Test
    public void menuBackdropAdvancesEveryFrame() {
        launch();
        Object backdrop = field(game.menu, "backdrop");
        Array actors = field(backdrop, "actors");
        ParticleEmitter wind = ((ParticleEffect) field(backdrop, "wind")).emitters.get(0);
        // One slot per actor plus a last slot for the wind emitter's timer.
        float[] before = new float[actors.size + 1];
        for (int frame = 0; frame < 2; frame++) {
            for (int i = 0; i < actors.size; i++) {
                Object actor = actors.get(i);
                // Birds advance kindTimer and every other actor advances swayPhase; frame 0 only
                // records, and frame 1 checks that each value moved during the 0.05 s step.
                float now = field(actor, actor instanceof BirdParticle ? "kindTimer" : "swayPhase");
                assertTrue(frame == 0 || now != before[i]);
                before[i] = now;
            }
            assertTrue(frame == 0 || wind.durationTimer != before[actors.size]);
            before[actors.size] = wind.durationTimer;
            run(0.05f);
        }
    }

    @Test
    public void playShowsChapterSignsThatSwipeTapAndRefuseWhenLocked() {
        saveProgress();
        launch();
        openChapters();
        ChapterSign meadow = sign(0), caves = sign(1), peaks = sign(2);
        ChapterSelectMenu chapters = game.menu.chapterPanel;
        assertSame(chapters, active(game.menu));
        assertEquals("Meadow", text(field(meadow, "nameLabel")));
        // A completed chapter shows badges instead of progress, while an open one in progress
        // shows "2 / 5" and no badges.
        assertTrue(meadow.badgeBar.visible);
        assertFalse(meadow.progress.visible);
        assertFalse(caves.locked || caves.badgeBar.visible);
        assertEquals("2 / 5", text(field(caves.progress, "label")));
        assertTrue(peaks.locked && peaks.lockIcon.visible);
        String[] counts = {"x 3", "x 2", "x 1", "x 0"};
        for (int i = 0; i < 4; i++) {
            // The labels are named hint1Label to hint4Label.
            assertEquals(counts[i], text(field(chapters, "hint" + (i + 1) + "Label")));
        }

        // A 10-unit leftward drag moves the carousel on by one sign, and one second lets it settle
        // with Caves at x 0.
        drag(game.menu.renderContext, 5, 0, -5, 0);
        run(1);
        assertEquals(0, caves.position.x, 0.01f);
        // Pressing a sign that is not centred scrolls it to the centre rather than opening it.
        press(peaks);
        run(1);
        assertEquals(0, peaks.position.x, 0.01f);

        // Raw down and up events at the sign's pixel position; a locked sign only flashes, and the
        // chapter panel stays active.
        float[] at = toScreen(game.menu.renderContext, peaks.position.x, peaks.position.y);
        touch(MotionEvent.ACTION_DOWN, at);
        run(0.05f);
        touch(MotionEvent.ACTION_UP, at);
        run(0.05f);
        assertTrue(peaks.flashTime > 0);
        run(1);
        assertSame(chapters, active(game.menu));
    }

    @Test
    public void aShortDragOnTheCentredChapterIsATap() {
        launch();
        openChapters();
        // A 2.5-unit drag is short enough to count as a tap, which opens the level grid of the
        // centred chapter.
        drag(game.menu.renderContext, 0, 1, 2.5f, 1);
        assertTrue(active(game.menu) instanceof LevelSelectScreen);
    }

    @Test
    public void aChapterOpensItsLevelGridAndBackReturns() {
        saveProgress();
        launch();
        openChapters();
        ChapterSign caves = sign(1);
        // Caves has to be centred first, so that pressing it opens it instead of scrolling to it.
        drag(game.menu.renderContext, 5, 0, -5, 0);
        run(1);
        press(caves);
        LevelSelectScreen grid = (LevelSelectScreen) active(game.menu);
        assertEquals("Caves", text(grid.title));
        for (int i = 0; i < 12; i++) {
            WoodSign sign = (WoodSign) grid.levelButtons.get(i);
            // Caves has five levels, so only five of the twelve buttons show. Badges appear on the
            // two completed ones. Index 2, the next level to play, keeps full scale, and the later
            // ones are shrunk to 0.8.
            assertEquals(i < 5, sign.visible);
            assertEquals(i < 2, sign.visible && sign.badgeBar.visible);
            assertEquals(i > 2, sign.scale == 0.8f);
        }

        // Level 3 is past the next playable one, so nothing starts: the grid stays and no overlay
        // is active.
        press((BaseNode) grid.levelButtons.get(3));
        assertSame(grid, active(game.menu));
        assertNull(active(game.overlays));

        press(field(grid, "backImage"));
        assertSame(game.menu.chapterPanel, active(game.menu));
        press(caves);
        assertSame(grid, active(game.menu));
        back();
        assertSame(game.menu.chapterPanel, active(game.menu));
    }

    @Test
    public void firstLevelStartAsksPullOrPushAndPauseSwitchesIt() throws Exception {
        launch();
        openChapters();
        press(sign(0));
        LevelSelectScreen grid = (LevelSelectScreen) active(game.menu);
        press((BaseNode) grid.levelButtons.get(0));
        assertSame(game.menu.inputStylePanel, active(game.menu));

        // The choice at x 6 saves input_inverted as false; the default passed to getBoolean is the
        // opposite value, so a missing key fails the check.
        tap(game.menu.renderContext, 6, 0);
        assertSame(game.overlays.mainPanel, active(game.overlays));
        // Saves finish on another thread, so they must be awaited before prefs are read.
        awaitSaves();
        assertFalse(prefs().getBoolean("input_inverted", true));
        assertFalse(game.levelScreen.cow.controlsInverted);

        back();
        BaseNode toggle = field(game.overlays.pausePanel, "inputToggle");
        // The pause panel's input toggle flips the saved style and the cow's controls together.
        tap(game.overlays.renderContext, 0, toggle.position.y);
        awaitSaves();
        assertTrue(prefs().getBoolean("input_inverted", false));
        assertTrue(game.levelScreen.cow.controlsInverted);

        back();
        // Once a style is saved, a new start goes straight into the level.
        press((BaseNode) grid.levelButtons.get(0));
        assertSame(game.overlays.mainPanel, active(game.overlays));
    }
}
