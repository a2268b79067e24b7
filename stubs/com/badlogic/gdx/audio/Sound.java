// Stand-in for libGDX Sound: loads its file and plays silently.
package com.badlogic.gdx.audio;

public class Sound {
    public Sound(com.badlogic.gdx.files.FileHandle file) {
        file.readBytes();
    }

    /**
     * Plays nothing and returns no id, unlike libGDX Sound.play.
     */
    public void play(float volume) {
    }
}
