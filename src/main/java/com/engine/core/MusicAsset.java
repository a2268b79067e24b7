/*
 * A music file's path and the Music object that Game.music lists.
 */
package com.engine.core;

import com.badlogic.gdx.audio.Music;

public final class MusicAsset {
	public String path;
	public Music music;
}
