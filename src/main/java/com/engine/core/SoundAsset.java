/*
 * A sound file's path and its Sound; Game.play skips the sound while it is null.
 */
package com.engine.core;

import com.badlogic.gdx.audio.Sound;

public final class SoundAsset {
	public String path;
	public Sound sound;
	
	public SoundAsset (String path) {
		this.path = path;
	}
}
