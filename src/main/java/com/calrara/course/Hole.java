/*
 * Holds one hole's index, label, shot list and completed-level count; new holes start locked.
 */
package com.calrara.course;

import com.badlogic.gdx.utils.Array;

public final class Hole
{
	public int index;
	public String label;
	public Array shots = new Array();
	public int completedLevels;
	public boolean locked = true;
	
	public Hole(int index, String levelName)
	{
		this.index = index;
		this.label = levelName;
	}
}
