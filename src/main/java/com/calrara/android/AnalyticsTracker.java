/*
 * Reports game events to Google Analytics as screen-view hits, and turns the level action callback
 * into an interstitial ad request posted to the UI thread. Each event sets the tracker's screen
 * name to a text key, then sends an app view. The tracker is created on first use while holding
 * the object's lock. The constructor sends "Game Start" at once, so the launcher must be assigned
 * before that call.
 */
package com.calrara.android;

import com.calrara.level.ShotInfo;
import com.calrara.listener.LevelHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.AppViewBuilder;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsTracker implements LevelHandler {

    private AndroidLauncher launcher;
    /** Google Analytics tracker */  
    private Tracker tracker;

    @Override
    public final void onAction() {
        launcher.runOnUiThread(new ShowAdRunnable(launcher));
        Thread.yield();
    }

    private void trackEvent(String eventKey) {
        Tracker tracker = getTracker();
        tracker.setScreenName(eventKey);
        tracker.send(new AppViewBuilder().build());       
    }

    @Override
    public final void onLevelFinished(ShotInfo shotInfo) {
        // The event name uses the chapter index followed by the slot id.
        trackEvent("Level Finished " + shotInfo.chapter.index + "-"
                + shotInfo.index);
    }

    @Override
    public final void onLevelFailed(ShotInfo shotInfo) {
        // For chapter 2, slot 5 this sends "Level Failed 2-5".
        trackEvent("Level Failed " + shotInfo.chapter.index + "-"
                + shotInfo.index);
    }

    /** Lazily creates the Analytics tracker */
    private synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(launcher).newTracker();
        }
        return tracker;
    }

    public AnalyticsTracker(AndroidLauncher launcher) {
        this .launcher = launcher;
        trackEvent("Game Start");
    }
    
}
