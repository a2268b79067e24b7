/*
 * Listens for the interstitial ad closing, then clears the transitioning flag on the launcher's
 * game.
 */
package com.calrara.android;

import com.google.android.gms.ads.AdListener;

final class AdClosedListener extends AdListener {
    @Override
    public final void onAdClosed() {
        launcher.game.transitioning = false;
    }
    final AndroidLauncher launcher;
    AdClosedListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
}
