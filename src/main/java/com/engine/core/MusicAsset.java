package com.engine.core;

public final class MusicAsset {
	public String path;
	public com.badlogic.gdx.audio.Music music;
}
