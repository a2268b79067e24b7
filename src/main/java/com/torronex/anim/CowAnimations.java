package com.torronex.anim;

/**
 * Animation states of CowActor.setAnimation. None is 0, the state a new CowActor starts in, so the first
 * setAnimation call always starts the animation.
 */
public class CowAnimations {
    /**
     * All distinct, 1 to 14; the subclasses only give these values new names.
     */
    public static final int RUNNING = 1, JUMPING = 2, HAPPY = 3, DANCE = 4, GOTTEM = 5, FEAR = 6, CUTE = 7,
            SCARED = 8, TOO_MANY_WORDS = 9, MOTIVATED = 10, GROOVING = 11, HAPPY_IDLE = 12, FAST_CUTE = 13,
            REJECTED = 14;
}
