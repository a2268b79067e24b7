package com.calrara.level;

/**
 * Badge tiers of a shot, best first, as ShotInfo.badge holds them. NONE (no badge) is 1 and the
 * tiers follow it, so tier i shows frame i - 2 of the "badge" atlas list.
 */
public class BadgeColor {
	public static final int NONE = 1, CYAN = 2, GOLD = 3, SILVER = 4, BRONZE = 5, WOOD = 6;
	/**
	 * Aliases: GREEN is the WOOD tier, BEST and GOOD the top two.
	 */
	public static final int GREEN = WOOD, BEST = CYAN, GOOD = GOLD;
}
