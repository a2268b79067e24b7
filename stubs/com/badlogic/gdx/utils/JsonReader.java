// Stand-in for libGDX JsonReader: parsing is handed to org.json.
package com.badlogic.gdx.utils;

import org.json.JSONException;
import org.json.JSONTokener;

public class JsonReader {
    public JsonValue parse(com.badlogic.gdx.files.FileHandle file) {
        try {
            return new JsonValue(new JSONTokener(file.readString()).nextValue());
        } catch (JSONException e) {
            // libGDX throws SerializationException here.
            throw new RuntimeException("Error parsing file: " + file, e);
        }
    }
}
