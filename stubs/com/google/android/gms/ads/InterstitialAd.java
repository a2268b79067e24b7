// Stand-in for Google Mobile Ads' InterstitialAd: no ad service here, so an ad never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private c_2 request;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show: only a loaded ad is shown, and none loads */
    public void b() {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** loadAd: the request is kept, and no ad arrives for it */
    public void a(c_2 request) {
        this.request = request;
        Log.i("Ads", "load requested");
    }

    /** setAdListener */
    public void a(AdListener listener) {
        this.listener = listener;
    }
}
