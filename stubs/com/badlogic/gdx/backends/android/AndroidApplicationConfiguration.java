// Stand-in for libGDX AndroidApplicationConfiguration: the fields the launcher sets (h, i: the
// accelerometer and compass, which the stand-in never reads).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean h = true, i = true;
}
