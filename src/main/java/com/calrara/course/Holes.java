/*
 * Holds a libGDX Array named chapters, created empty with each instance.
 */
package com.calrara.course;

import com.badlogic.gdx.utils.Array;

public final class Holes
{
	public Array chapters = new Array();
}
