// Stand-in for Google Mobile Ads' AdRequest.Builder; the built request is the builder itself.
package com.google.android.gms.ads;

public class c_2 {
    /** build */
    public c_2 a() {
        return this;
    }
}
