// Stand-in for libGDX Music: loads its file and plays silently.
package com.badlogic.gdx.audio;

public class Music {
    public Music(com.badlogic.gdx.files.FileHandle file) {
        // Reads the bytes and drops them; libGDX Music streams and plays them.
        file.readBytes();
    }
}
