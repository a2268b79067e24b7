/*
 * Shows the interstitial ad if one is loaded. With none loaded, it clears the game's transitioning
 * flag itself, which the close listener otherwise does.
 */
package com.calrara.android;

final class ShowAdRunnable implements Runnable {
    @Override
    public final void run() {
        // Advert loaded and can be shown
        if (launcher.interstitialAd.isLoaded()) {
            launcher.interstitialAd.show();
        } else {
            launcher.game.transitioning = false;
        }
    }
    final AndroidLauncher launcher;
    ShowAdRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
}
