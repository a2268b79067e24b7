package com.engine.core;

public final class SoundAsset {
	public String path;
	public com.badlogic.gdx.b.c sound;
	
	public SoundAsset (String path) {
		this.path = path;
	}
}
