package com.engine.anim;

import com.torronex.anim.CowAnimations;

/**
 * The cow animation state the cow returns to when its pose runs out.
 */
public final class AnimEvents extends CowAnimations {
    /**
     * The same value as Pose.NEUTRAL and CowAnimation.IDLE: HAPPY_IDLE.
     */
    public static final int IDLE = HAPPY_IDLE;
}
