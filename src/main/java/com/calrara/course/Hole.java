package com.calrara.course;

import com.badlogic.gdx.utils.a_2;

/**
 * One entry of a course, keyed by its position in the course's list of holes.
 */
public final class Hole
{
	public int index;
	public String label;
	public a_2 shots = new a_2();
	/**
	 * Counted up once per level of this hole finished for the first time; the next hole is handled
	 * when it reaches exactly 5.
	 */
	public int cowsSaved;
	public boolean active = true;
	
	public Hole(int index, String levelName)
	{
		this.index = index;
		this.label = levelName;
	}
}
