// Stand-in for libGDX JsonReader (ProGuard name m): parsing is handed to org.json.
package com.badlogic.gdx.utils;

import org.json.JSONException;
import org.json.JSONTokener;

public class m {
    /** parse */
    public n a(com.badlogic.gdx.c.a file) {
        try {
            return new n(new JSONTokener(file.readString()).nextValue());
        } catch (JSONException e) {
            throw new RuntimeException("Error parsing file: " + file, e);
        }
    }
}
