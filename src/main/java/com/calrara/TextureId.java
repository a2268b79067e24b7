package com.calrara;

/** Particle effects of the game; each loads data/particle_effects/<name>.p. */
public enum TextureId {
	/**
	 * Order matters: Game.get(TextureId) takes the effect at this ordinal.
	 */
	SPAWN,
	LAUNCH,
	LOST,
	LAVA,
	DIRT_LARGE,
	DIRT_SMALL,
	CAVE_WIND,
	EAGLE_EYE_WIND,
	GREEN_WIND,
	CHAPTER_UNLOCKED
}
