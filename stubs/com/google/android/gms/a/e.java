// Stand-in for Google Analytics' screen-view hit builder.
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class e {
    /** build */
    public Map<String, String> a() {
        return new HashMap<String, String>();
    }
}
