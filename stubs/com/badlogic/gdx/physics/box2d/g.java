// Stand-in for libGDX's Box2D FixtureDef (ProGuard name g): shape a, friction b, restitution c, density d, isSensor e, filter f.
package com.badlogic.gdx.physics.box2d;

public class g {
    public Shape a;
    public float b = 0.2f, c, d;
    public boolean e;
    public final Filter f = new Filter();
}
