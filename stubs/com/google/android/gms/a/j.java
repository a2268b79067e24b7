// Stand-in for Google Analytics' Tracker: logs each hit it is sent instead of sending it.
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class j {
    private String screenName;

    /** setScreenName */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** send */
    public void a(Map<String, String> hit) {
        Log.i("Analytics", screenName);
    }
}
