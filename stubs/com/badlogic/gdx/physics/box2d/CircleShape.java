// Stand-in for libGDX's Box2D CircleShape over a jbox2d circle centred on the body's origin.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
    public CircleShape() {
        super(new org.jbox2d.collision.shapes.CircleShape());
    }

    CircleShape(org.jbox2d.collision.shapes.CircleShape shape) {
        super(shape);
    }

    public void setRadius(float radius) {
        shape.m_radius = radius;
    }
}
