package com.calrara.level;

/**
 * Grades of a level's best result against par; each grade is the badge it earns.
 */
public final class ShotGrade extends BadgeColor {
	/**
	 * With par 4, 3 shots is below, 4 on, 7 within three and 10 beyond five.
	 */
	public static final int NOT_PLAYED = NONE, BELOW_TARGET = CYAN, ON_TARGET = GOLD, WITHIN_THREE = SILVER,
			WITHIN_FIVE = BRONZE, BEYOND_FIVE = WOOD;
}
