// Stand-in for Google Mobile Ads' InterstitialAd: no ad service here, so an ad never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdRequest request;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** only a loaded ad is shown, and none loads */
    public void show() {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** the request is kept, and no ad arrives for it */
    public void loadAd(AdRequest request) {
        this.request = request;
        Log.i("Ads", "load requested");
    }

    public void setAdListener(AdListener listener) {
        // Stored only; real ads call onAdClosed, this never does.
        this.listener = listener;
    }
}
