// Stand-in for libGDX JsonValue (ProGuard name n) over org.json's JSONArray and JSONObject.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class n {
    private final Object value;
    /** size: the number of children */
    public int e;

    n(Object value) {
        this.value = value;
        e = value instanceof JSONArray ? ((JSONArray) value).length() : value instanceof JSONObject ? ((JSONObject) value).length() : 0;
    }

    /** get(index) */
    public n a(int index) {
        return child(((JSONArray) value).opt(index));
    }

    /** get(name): null if absent */
    public n a(String name) {
        return child(((JSONObject) value).opt(name));
    }

    /** has(name) */
    public boolean b(String name) {
        return ((JSONObject) value).has(name);
    }

    /** getString(name) */
    public String c(String name) {
        return get(name).toString();
    }

    /** getInt(name) */
    public int d(String name) {
        return ((Number) get(name)).intValue();
    }

    /** getString(name, default) */
    public String a(String name, String defaultValue) {
        Object child = ((JSONObject) value).opt(name);
        return child == null ? defaultValue : child.toString();
    }

    /** getFloat(index) */
    public float b(int index) {
        return ((Number) ((JSONArray) value).opt(index)).floatValue();
    }

    private Object get(String name) {
        Object child = ((JSONObject) value).opt(name);
        if (child == null) {
            throw new IllegalArgumentException("Named value not found: " + name);
        }
        return child;
    }

    private static n child(Object child) {
        return child == null ? null : new n(child);
    }
}
