package com.calrara.android;

import static org.junit.Assert.*;

import com.calrara.screen2.TitleScreen;

import org.junit.Test;

public class StartTest extends GameDriver {
    @Test
    public void launcherLoadsAssetsAndShowsTheTitle() {
        launch();
        assertTrue(active(game.menu) instanceof TitleScreen);
        assertTrue(logged("Analytics", "Game Start"));
        assertTrue(logged("Ads", "load requested"));
        assertEquals(0, org.robolectric.shadows.ShadowLog.getLogsForTag("Loader").size());
    }
}
