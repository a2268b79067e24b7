// Stand-in for libGDX JsonValue over org.json's JSONArray and JSONObject.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonValue {
    private final Object value;
    /** the number of children */
    public int size;

    JsonValue(Object value) {
        this.value = value;
        size = value instanceof JSONArray ? ((JSONArray) value).length() : value instanceof JSONObject ? ((JSONObject) value).length() : 0;
    }

    /**
     * Works only on arrays here, while libGDX also indexes an object's children.
     */
    public JsonValue get(int index) {
        return child(((JSONArray) value).opt(index));
    }

    /** null if absent */
    public JsonValue get(String name) {
        return child(((JSONObject) value).opt(name));
    }

    public boolean has(String name) {
        return ((JSONObject) value).has(name);
    }

    public String getString(String name) {
        return requireValue(name).toString();
    }

    /**
     * A string value throws ClassCastException here, while libGDX parses it.
     */
    public int getInt(String name) {
        return ((Number) requireValue(name)).intValue();
    }

    public String getString(String name, String defaultValue) {
        Object child = ((JSONObject) value).opt(name);
        return child == null ? defaultValue : child.toString();
    }

    public float getFloat(int index) {
        return ((Number) ((JSONArray) value).opt(index)).floatValue();
    }

    private Object requireValue(String name) {
        Object child = ((JSONObject) value).opt(name);
        if (child == null) {
            throw new IllegalArgumentException("Named value not found: " + name);
        }
        return child;
    }

    private static JsonValue child(Object child) {
        return child == null ? null : new JsonValue(child);
    }
}
