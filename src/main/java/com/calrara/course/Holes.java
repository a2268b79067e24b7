package com.calrara.course;

import com.badlogic.gdx.utils.a_2;

/**
 * Plain holder for a list of holes.
 */
public final class Holes
{
	public a_2 holes = new a_2();
}
