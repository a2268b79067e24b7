// Stand-in for libGDX's Box2D Filter (not named in the files): only categoryBits; the masks stay at "collide with all".
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short categoryBits = 1;
}
