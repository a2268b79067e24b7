/*
 * Launches the game and checks what startup does: the title screen, the analytics and ad log
 * lines, and the blank-texture fallback for a missing file. It also loads every level of every
 * chapter, expects 13 in all, and expects no log under the Level or CalraRa tags.
 */
package com.calrara.android;

import static org.junit.Assert.*;

import com.almevia.ParticleLoader;
import com.calrara.course.Hole;
import com.calrara.level.ShotInfo;
import com.calrara.screen2.TitleScreen;

import org.robolectric.shadows.ShadowLog;

import org.junit.Test;

public class StartTest extends GameDriver {
    @Test
    public void launcherLoadsAssetsAndShowsTheTitle() {
        launch();
        assertTrue(active(game.menu) instanceof TitleScreen);
        assertTrue(logged("Analytics", "Game Start"));
        assertTrue(logged("Ads", "load requested"));
        // Nothing is logged under Loader during a normal start; the only Loader line comes from
        // the deliberate missing-file load below.
        assertEquals(0, ShadowLog.getLogsForTag("Loader").size());
        // a texture whose file is absent falls back to the blank one
        assertSame(ParticleLoader.getBlankTexture(), ParticleLoader.loadTexture("absent.png"));
        assertTrue(logged("Loader", "Failed to load texture absent.png"));
    }

    @Test
    public void everyLevelOfTheIndexLoads() {
        launch();
        int levels = 0;
        for (int c = 0; c < game.levels.size; c++) {
            Hole chapter = (Hole) game.levels.get(c);
            for (int i = 0; i < chapter.shots.size; i++, levels++) {
                // Each level is loaded directly, without opening it through the menus.
                game.loadLevel((ShotInfo) chapter.shots.get(i));
            }
        }
        assertEquals(13, levels);
        assertEquals(0, ShadowLog.getLogsForTag("Level").size() + ShadowLog.getLogsForTag("CalraRa").size());
    }
}
