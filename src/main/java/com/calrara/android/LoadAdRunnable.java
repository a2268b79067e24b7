/*
 * Calls the launcher's loadAd, so the ad load can be posted to the UI thread.
 */
package com.calrara.android;

final class LoadAdRunnable implements Runnable {
    @Override
    public final void run() {
        launcher.loadAd();
    }
    final AndroidLauncher launcher;
    LoadAdRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
}
