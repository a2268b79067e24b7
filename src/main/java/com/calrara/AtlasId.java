package com.calrara;

/** Texture atlases of the game; each loads data/hdpi/<name>.atlas. */
public enum AtlasId {
	/**
	 * getAtlas lowercases the name, so MENU loads menu.atlas.
	 */
	MENU,
	GAME
}
