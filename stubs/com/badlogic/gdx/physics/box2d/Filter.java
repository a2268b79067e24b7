// Stand-in for libGDX's Box2D Filter (not named in the files): a = categoryBits; masks stay at "collide with all".
package com.badlogic.gdx.physics.box2d;

public class Filter {
    /** categoryBits */
    public short a = 1;
}
