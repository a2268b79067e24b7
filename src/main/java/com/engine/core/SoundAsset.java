package com.engine.core;

public final class SoundAsset {
	public String path;
	public com.badlogic.gdx.audio.Sound sound;
	
	public SoundAsset (String path) {
		this.path = path;
	}
}
