package com.calrara.gameplay;

/**
 * States of a level's cow: settled and ready to aim (IDLE is the same state), aiming, or in play.
 */
public final class LevelPhase {
	/**
	 * IDLE aliases SETTLED, so both compare equal to state 0.
	 */
	public static final int SETTLED = 0, IDLE = SETTLED, AIMING = 1, ACTIVE = 2;
}
