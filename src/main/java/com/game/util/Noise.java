package com.game.util;

/**
 * Values for spreading particles and cells.
 */
public final class Noise {
	/** Blends from a to b: t 0 gives a and t 1 gives b. */
	public static float interpolate(float a, float b, float t) {
		return a * (1 - t) + b * t;
	}

	/** The angle in degrees from the centre of a grid to the centre of its cell (x, y). */
	public static float sample(int x, int y) {
		// Cell (0, 0) gives 45 degrees; results lie in -180 to 180.
		return (float) Math.toDegrees(Math.atan2(y + 0.5f, x + 0.5f));
	}
}
