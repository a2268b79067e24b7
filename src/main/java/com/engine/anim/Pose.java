package com.engine.anim;

import com.torronex.anim.CowAnimations;

/**
 * The cow's moods in play and on the result screen as cow animation states.
 */
public final class Pose extends CowAnimations {
    /**
     * NEUTRAL equals AnimEvents.IDLE, so a neutral pose is the idle state.
     */
    public static final int HURT = SCARED, SAD = REJECTED, ECSTATIC = GROOVING, THRILLED = DANCE, PLEASED = MOTIVATED,
            NEUTRAL = HAPPY_IDLE;
}
