package com.calrara.android;

import com.calrara.level.ShotInfo;
import com.calrara.listener.LevelHandler;
import com.google.android.gms.a.c;
import com.google.android.gms.a.e;
import com.google.android.gms.a.j;

/**
 * Sends level events to Analytics and shows an ad on every action.
 */
public final class AnalyticsTracker implements LevelHandler {

    private AndroidLauncher launcher;
    /** Google Analytics tracker */  
    private j tracker;

    @Override
    public final void onAction() {
        launcher.runOnUiThread(new ShowAdRunnable(launcher));
        // Gives the UI thread a chance to run the ad runnable; this does not wait for it.
        Thread.yield();
    }

    private void trackEvent(String eventKey) {
        j tracker = getTracker();
        tracker.a(eventKey);
        tracker.a(new e().a());       
    }

    @Override
    public final void onLevelSelected(ShotInfo shotInfo) {
        // The event name uses the chapter index followed by the slot id.
        trackEvent("Level Finished " + shotInfo.cowType.index + "-"
                + shotInfo.slotId);
    }

    @Override
    public final void onLevelDeselected(ShotInfo shotInfo) {
        trackEvent("Level Failed " + shotInfo.cowType.index + "-"
                + shotInfo.slotId);
    }

    /** Lazily creates the Analytics tracker */
    private synchronized j getTracker() {
        if (tracker == null) {
            // Synchronized so that concurrent events create only one tracker.
            tracker = c.a(launcher).c();
        }
        return tracker;
    }

    public AnalyticsTracker(AndroidLauncher launcher) {
        this .launcher = launcher;
        // Records an event at construction, so the launcher must already be usable here.
        trackEvent("Game Start");
    }
    
}
