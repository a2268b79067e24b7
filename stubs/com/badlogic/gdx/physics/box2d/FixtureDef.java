// Stand-in for libGDX's Box2D FixtureDef.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    public float friction = 0.2f, restitution, density;
    public boolean isSensor;
    public final Filter filter = new Filter();
}
