// Stand-in for libGDX's Box2D Fixture over a jbox2d fixture: its body, its filter and its own copy of the shape.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    public Body body;
    private final Filter filter = new Filter();
    private final Shape shape;

    Fixture(Body body, org.jbox2d.dynamics.Fixture fixture) {
        this.body = body;
        fixture.setUserData(this);
        filter.categoryBits = (short) fixture.getFilterData().categoryBits;
        org.jbox2d.collision.shapes.Shape copy = fixture.getShape();
        shape = copy instanceof org.jbox2d.collision.shapes.ChainShape
                ? new ChainShape((org.jbox2d.collision.shapes.ChainShape) copy) : new CircleShape((org.jbox2d.collision.shapes.CircleShape) copy);
    }

    public Filter getFilterData() {
        return filter;
    }

    public Shape getShape() {
        return shape;
    }
}
