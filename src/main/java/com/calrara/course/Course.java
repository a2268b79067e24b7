package com.calrara.course;

import com.badlogic.gdx.utils.Array;
import com.calrara.GameScreen;
import com.calrara.level.ShotInfo;
import com.calrara.listener.LevelNavigator;

/**
 * Loads saved progress for every hole and level of the screen, then reads the three cow counters
 * (saved, lost, killed) from the same listener.
 */
public final class Course
{
	public Array holes;
	public int cowsSaved;
	public int cowsLost;
	public int cowsKilled;
	public GameScreen game;
	public LevelNavigator listener;
	
	public Course(GameScreen game, LevelNavigator listener)
	{
		this.game = game;
		this.listener = listener;
		holes = game.levels;
		// Each level's badge is recomputed only after its saved data has been loaded, so the badge
		// reflects stored results.
		for (int index = 0; index < holes.size; ++index)
		{
			Hole hole = (Hole) holes.get(index);
			listener.loadProgress(hole);
			for (int j = 0; j < hole.shots.size; ++j)
			{
				ShotInfo shot = (ShotInfo) hole.shots.get(j);
				listener.loadBestShots(shot);
				shot.updateBadge();
			}
		}
		((Hole) holes.get(0)).locked = false;
		
		if (listener.wasUpgraded())
		{
			// the other holes depend on how many levels of the first hole were completed
			boolean locked = ((Hole) holes.get(0)).completedLevels < 5;
			
			// Index 0 is skipped on purpose. Every later hole receives the same value and is saved
			// back at once.
			for (int index = 1; index < holes.size; ++index)
			{
				Hole hole = (Hole) holes.get(index);
				hole.locked = locked;
				listener.save(hole);
			}
		}
		cowsSaved = listener.getCowsSaved();
		cowsLost = listener.getCowsLost();
		cowsKilled = listener.getCowsKilled();
	}
	
	/**
	 * True only for these exact totals, so a notice fires once as the counter passes each value.
	 */
	public static boolean isMilestone(int total)
	{
		return 
			total == 10 ||
			total == 25 ||
			total == 50 ||
			total == 100 ||
			total == 250 ||
			total == 500 ||
			total == 1000 ||
			total == 2500 ||
			total == 5000 ||
			total == 10000;
	}
	
	/**
	 * Counts levels across all holes whose badge kind equals the given kind. For example, with 3
	 * such levels in one hole and 2 in another, it returns 5.
	 */
	public final int countShotsByKind(int kind)
	{
		int count = 0;
		
		for(int i = 0; i < holes.size; ++i)
		{
			Hole hole = (Hole) holes.get(i);
			int shotCount = 0;
			for (int j = 0; j < hole.shots.size; ++j)
			{
				ShotInfo info = (ShotInfo) hole.shots.get(j);
				if (info.badge == kind)
				{
					shotCount++;
				}
			}
			count += shotCount;
		}
		return count;
	}
}
