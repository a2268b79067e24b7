package com.engine.math;

import com.badlogic.gdx.math.k;

/**
 * Vector helpers.
 */
public final class Vectors {
	private static final k tmp = new k();

	/**
	 * The unit vector at the given angle in degrees. It is one shared vector, valid until the next call.
	 */
	public static k fromAngle(float degrees) {
		return tmp.a(1, 0).b(degrees);
	}
}
