package com.calrara.screen.world;

/**
 * Behaviours of a menu cow, numbered from 1 in the order all() lists them.
 */
public final class BirdKind {
	public static final int WALKING = 1, JUMPING = 2, MOOING = 3, IDLING = 4, GRAZING = 5, CALLING = 6, LOOKING = 7,
			KICKING = 8;

	/**
	 * Returns a new array on each call, so callers may change it.
	 */
	public static int[] all() {
		return new int[] {WALKING, JUMPING, MOOING, IDLING, GRAZING, CALLING, LOOKING, KICKING};
	}
}
