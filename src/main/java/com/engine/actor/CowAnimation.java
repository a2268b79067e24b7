package com.engine.actor;

import com.torronex.anim.CowAnimations;

/**
 * The menu cows' behaviours as cow animation states.
 */
public final class CowAnimation extends CowAnimations {
    /**
     * Each name maps to a different state, so no two behaviours share one.
     */
    public static final int WALK = RUNNING, JUMP = JUMPING, MOO = TOO_MANY_WORDS, IDLE = HAPPY_IDLE, GRAZE = CUTE,
            LOOK = FEAR, KICK = GOTTEM;
}
