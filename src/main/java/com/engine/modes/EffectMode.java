package com.engine.modes;

import com.torronex.anim.CowAnimations;

/**
 * The cow animation state of a cow entering the exit.
 */
public final class EffectMode extends CowAnimations {
    /**
     * HAPPY (3), not the HAPPY_IDLE that the idle states use.
     */
    public static final int EXIT = HAPPY;
}
