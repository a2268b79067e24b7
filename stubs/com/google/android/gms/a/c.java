// Stand-in for Google Analytics (GoogleAnalytics): hands out trackers that log locally.
package com.google.android.gms.a;

import android.content.Context;

public class c {
    /** getInstance */
    public static c a(Context context) {
        return new c();
    }

    /** newTracker */
    public j c() {
        return new j();
    }
}
