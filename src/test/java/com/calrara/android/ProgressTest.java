/*
 * Tests for pause, unlocks, milestones, breaks and persistence through the launcher. Preferences
 * are seeded before launch. Levels are driven with openLevel, fire and finishLevel, and the
 * overlays scene is then checked. restartApp closes and relaunches the app so that saved state is
 * read back.
 */
package com.calrara.android;

import static org.junit.Assert.*;

import com.almevia.WorldViewport;
import com.calrara.course.Course;
import com.calrara.course.Hole;
import com.calrara.screen2.ChapterUnlockedMenu;
import com.calrara.screen2.LevelCompleteMenu;
import com.calrara.screen2.LevelCompleteScreen;
import com.calrara.screen2.PauseMenu;

import org.junit.Test;

/** Pause, chapter unlock, milestones, saved progress and breaks, from the launcher. */
public class ProgressTest extends GameDriver {
    /** Saves a value as an earlier run of the app would have. */
    private static void seed(String key, Object value) {
        android.content.SharedPreferences.Editor e = saved();
        // Only Boolean or Integer values are accepted; any other type fails the cast with a
        // ClassCastException.
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value); else e.putInt(key, (Integer) value);
        e.commit();
    }

    private void pause() {
        WorldViewport v = game.overlays.renderContext;
        // The pause button is found by offsets from the viewport's bottom-right corner, so it
        // follows the viewport's size.
        tap(v, v.getRight() - 2.275f, v.getBottom() + 2.1f);
    }

    /** Taps a button of the pause menu's bottom row: -1 restart, 0 sound, 1 exit. */
    private void pauseRow(int column) {
        // The three buttons are 6 units apart on one row below the centre.
        tap(game.overlays.renderContext, 6f * column, -11.2f);
    }

    /** Fires the cow along (dx, dy) and lets the shot play out; returns the achievement notice it brought up. */
    private String shoot(float dx, float dy) {
        fire(dx, dy, 0);
        String notice = null;
        // 24 steps of 0.25 s give six seconds of play. The first notice that is active with its
        // timer past 3 is kept, and null is returned when none appears.
        for (int i = 0; i < 24; i++) {
            run(0.25f);
            if (notice == null && game.overlays.achievementMenu.active && game.overlays.achievementMenu.timer > 3) {
                notice = text(game.overlays.achievementMenu.title);
            }
        }
        return notice;
    }

    /** Lets the save thread finish, closes the app and starts it again. */
    private void restartApp() throws Exception {
        awaitSaves();
        // Robolectric's pause, stop and destroy, then a fresh launch that reads the saved
        // preferences.
        controller.pause().stop().destroy();
        launch();
    }

    private Hole chapter(int i) {
        return (Hole) game.worldList.holes.get(i);
    }

    private void assertLevelGrid() {
        assertEquals(false, field(game, "inGame"));
        // The menu's third widget is the level grid.
        assertSame(game.menu.widgets.get(2), active(game.menu));
    }

    @Test
    public void pauseMenuResumesRestartsMutesAndExits() throws Exception {
        launch();
        openLevel(0, 0, true);
        assertTrue(active(game.overlays) instanceof LevelCompleteMenu);
        pause();
        assertTrue(active(game.overlays) instanceof PauseMenu);
        // Pausing stops the level controller, and a tap at the centre resumes it.
        assertFalse(game.levelController.running);
        tap(game.overlays.renderContext, 0, 0);
        assertTrue(active(game.overlays) instanceof LevelCompleteMenu);
        assertTrue(game.levelController.running);

        // A shot is fired so that the restart below is seen to reset the shot count to 0.
        fire(14.77f, 2.6f, 1);
        back();
        assertTrue(active(game.overlays) instanceof PauseMenu);
        pauseRow(0);
        assertTrue(game.isSoundMuted());
        awaitSaves();
        // Muting is also written to the "mute" preference.
        assertTrue(prefs().getBoolean("mute", false));
        pauseRow(-1);
        assertTrue(active(game.overlays) instanceof LevelCompleteMenu);
        assertEquals(0, game.levelController.shots);

        back();
        pauseRow(1);
        assertLevelGrid();
    }

    @Test
    public void finishingTheFifthLevelUnlocksTheNextChapterForGood() throws Exception {
        // With four levels done, level index 4 is the fifth, and finishing it unlocks Caves.
        seed("highest_level_completed_chapter_0", 4);
        launch();
        openLevel(0, 4, true);
        finishLevel();
        assertTrue(active(game.overlays) instanceof ChapterUnlockedMenu);
        assertEquals("Caves", text(game.overlays.unlockPanel.nameLabel));
        // The unlock notice comes first, then the level-complete screen, then the grid.
        tap(game.overlays.renderContext, 0, 0);
        assertTrue(active(game.overlays) instanceof LevelCompleteScreen);
        tap(game.overlays.renderContext, 0, 0);
        assertLevelGrid();

        // Relaunching checks that the unlock was saved: chapter 1's first level opens.
        restartApp();
        openLevel(1, 0, true);
        assertTrue(active(game.overlays) instanceof LevelCompleteMenu);
        assertSame(chapter(1).shots.get(0), game.levelScreen.shot);
    }

    @Test
    public void cowsGrilledLostAndSavedAreCountedSavedAndNoticedAtMilestones() throws Exception {
        seed("highest_level_completed_chapter_0", 3);
        // Each counter is seeded one below a milestone (10, 25, 50), so every event below crosses
        // exactly one.
        seed("cows_killed", 9);
        seed("cows_lost", 24);
        seed("cows_saved", 49);
        launch();
        openLevel(0, 3, true);  // the lava level
        assertEquals("10 cows grilled", shoot(5, 2));
        assertEquals("25 cows lost", shoot(-15, 3));
        finishLevel();
        assertEquals("50 cows saved", text(game.overlays.achievementMenu.title));
        awaitSaves();
        assertEquals(10, prefs().getInt("cows_killed", 0));
        assertEquals(25, prefs().getInt("cows_lost", 0));
        assertEquals(50, prefs().getInt("cows_saved", 0));
    }

    @Test
    public void milestonesAreTheListedTotalsOnly() {
        int[] at = {10, 25, 50, 100, 250, 500, 1000, 2500, 5000, 10000};
        // Every total from 0 to 10000 is checked against the list; binarySearch works because the
        // list is sorted.
        for (int total = 0; total <= 10000; total++) {
            assertEquals(java.util.Arrays.binarySearch(at, total) >= 0, Course.isMilestone(total));
        }
    }

    @Test
    public void bestShotsProgressLocksSettingsAndCountersSurviveARestart() throws Exception {
        launch();
        openLevel(0, 0, false);
        finishLevel();
        tap(game.overlays.renderContext, 0, 0);  // on to the next level
        pause();
        pauseRow(0);
        restartApp();

        // Mute, the chosen input style, one saved cow and one completed level all survive the
        // relaunch, while chapter 1 stays locked.
        assertTrue(game.isSoundMuted());
        assertFalse(game.isInputInverted());
        assertEquals(1, game.worldList.cowsSaved);
        assertEquals(1, chapter(0).completedLevels);
        assertTrue(chapter(1).locked);
        openLevel(0, 0, true);  // not asked again: the Push style stays
        assertFalse(game.levelController.cow.controlsInverted);
        assertTrue(game.overlays.mainPanel.bestCount.visible);
        assertEquals("1", text(game.overlays.mainPanel.bestCount));
    }

    @Test
    public void aSaveFromAnOlderVersionGetsTheChapterLocksOnce() throws Exception {
        // Version 1 marks a save from an older version that still has chapter 1 unlocked with only
        // four levels done.
        seed("achievements_version", 1);
        seed("highest_level_completed_chapter_0", 4);
        seed("locked_chapter_1", false);
        launch();
        // fewer than five levels of the first chapter done: every later chapter is locked, and saved so
        assertTrue(chapter(1).locked);
        assertTrue(chapter(2).locked);
        awaitSaves();
        assertTrue(prefs().getBoolean("locked_chapter_1", false));
        // Clearing the lock again and relaunching shows that the relock runs only once.
        seed("locked_chapter_1", false);  // as unlocking it in play saves it
        restartApp();
        assertFalse(chapter(1).locked);
        assertTrue(chapter(2).locked);
    }

    @Test
    public void afterThirtySecondsNextLevelRestartAndExitWaitForABreakThatGoesOnAtOnce() {
        launch();
        openLevel(0, 0, true);
        pause();
        pauseRow(-1);
        assertTrue(game.timeSinceBreak > 3);  // under 30 s: no break, the clock runs on
        // Thirty seconds pass the break threshold, so the next action waits for the break, which
        // ends at once here and resets the clock.
        run(30);
        finishLevel();
        tap(game.overlays.renderContext, 0, 0);
        assertTrue(game.timeSinceBreak < 1);  // the break started the clock anew
        assertFalse(game.transitioning);
        assertTrue(active(game.overlays) instanceof LevelCompleteMenu);
        assertSame(chapter(0).shots.get(1), game.levelScreen.shot);
        run(30);
        pause();
        pauseRow(-1);
        assertTrue(game.timeSinceBreak < 1);
        assertTrue(active(game.overlays) instanceof LevelCompleteMenu);
        run(30);
        pause();
        pauseRow(1);
        assertTrue(game.timeSinceBreak < 1);
        assertLevelGrid();
    }
}
