package com.engine.anim;

import com.torronex.anim.CowAnimations;

/**
 * The cow animation state of a cow fired from the cannon.
 */
public final class AnimationState extends CowAnimations {
    /**
     * FAST_CUTE, not the CUTE that CowAnimation.GRAZE already uses.
     */
    public static final int LAUNCHED = FAST_CUTE;
}
