// Stand-in for libGDX AndroidApplicationConfiguration: the fields the launcher sets (the
// accelerometer and the compass, which the stand-in never reads).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    /**
     * Never read here; libGDX turns these sensors on when they are true.
     */
    public boolean useAccelerometer = true, useCompass = true;
}
