package com.game.anim;

import com.torronex.anim.CowAnimations;

/**
 * The result screen cow's pose as a cow animation state.
 */
public final class CowPose extends CowAnimations {
    /**
     * DANCE, the same state as Pose.THRILLED.
     */
    public static final int CHEER = DANCE;
}
