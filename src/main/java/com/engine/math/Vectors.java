package com.engine.math;

import com.badlogic.gdx.math.Vector2;

/**
 * Vector helpers.
 */
public final class Vectors {
	private static final Vector2 tmp = new Vector2();

	/**
	 * The unit vector at the given angle in degrees. It is one shared vector, valid until the next call.
	 */
	public static Vector2 fromAngle(float degrees) {
		// set(1, 0) comes first, so no earlier result carries over: 90 gives (0, 1).
		return tmp.set(1, 0).rotate(degrees);
	}
}
