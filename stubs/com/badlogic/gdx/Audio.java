// Stand-in for libGDX Audio (type of Gdx.audio): sounds and music that load their files and play silently.
package com.badlogic.gdx;

public class Audio {
    public com.badlogic.gdx.audio.Sound newSound(com.badlogic.gdx.files.FileHandle file) {
        return new com.badlogic.gdx.audio.Sound(file);
    }

    public com.badlogic.gdx.audio.Music newMusic(com.badlogic.gdx.files.FileHandle file) {
        return new com.badlogic.gdx.audio.Music(file);
    }
}
